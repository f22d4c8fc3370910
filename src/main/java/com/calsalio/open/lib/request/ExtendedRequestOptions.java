/*
 * Request options that can also be paused, resumed, cancelled and retried.
 */
package com.calsalio.open.lib.request;

public interface ExtendedRequestOptions extends RequestOptions {
  void pause();

  void resume();

  void cancel();

  void retry();
}
