/*
 * Filter that forwards the data and code straight to onSuccess and always returns false.
 */
package com.calsalio.open.lib.request;

import com.calsalio.open.lib.callback.ICallback;

public class PassThroughCallbackFilter implements CallbackFilter {
  @Override
  public boolean handle(ICallback callback, String data, int success) {
    callback.onSuccess(data, success);
    return false;
  }
}
