/*
 * Adapts an RxJava error callback to the bridge: each call forwards the Throwable, together with
 * the proxy URL captured at creation, to onAbsProxyHttpError.
 */
package com.calsalio.open.lib.manager.h5;

import rx.functions.Action1;

final class AbsProxyHttpErrorAction implements Action1 {

  private final ClifeAppJavaScriptsBridge bridge;
  private final String proxyUrl;

  private AbsProxyHttpErrorAction(ClifeAppJavaScriptsBridge bridge, String proxyUrl) {

    this.bridge = bridge;
    this.proxyUrl = proxyUrl;
  }

  public static Action1 create(ClifeAppJavaScriptsBridge bridge, String proxyUrl) {
    return new AbsProxyHttpErrorAction(bridge, proxyUrl);
  }

  @Override
  public void call(Object throwable) {
    // The raw Object is cast, so a value that is not a Throwable fails with ClassCastException
    // before the bridge is reached.
    bridge.onAbsProxyHttpError(proxyUrl, (Throwable) throwable);
  }
}
