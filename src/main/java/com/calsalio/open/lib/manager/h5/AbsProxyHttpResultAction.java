/*
 * Adapts an RxJava success callback to the bridge: each emitted result is forwarded as an
 * ApiResult, together with the proxy URL captured at creation, to onAbsProxyHttpSuccess.
 */
package com.calsalio.open.lib.manager.h5;

import com.calsalio.basic.model.ApiResult;

import rx.functions.Action1;

final class AbsProxyHttpResultAction implements Action1 {

  private final ClifeAppJavaScriptsBridge bridge;
  private final String proxyUrl;

  private AbsProxyHttpResultAction(ClifeAppJavaScriptsBridge bridge, String proxyUrl) {

    this.bridge = bridge;
    this.proxyUrl = proxyUrl;
  }

  public static Action1 create(ClifeAppJavaScriptsBridge bridge, String proxyUrl) {
    return new AbsProxyHttpResultAction(bridge, proxyUrl);
  }

  @Override
  public void call(Object result) {
    // The cast throws ClassCastException for any value that is not an ApiResult.
    bridge.onAbsProxyHttpSuccess(proxyUrl, (ApiResult) result);
  }
}
