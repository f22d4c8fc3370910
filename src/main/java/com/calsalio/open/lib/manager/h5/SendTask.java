/*
 * Captures a method name, its parameter string and a callback id, then calls applySend with them
 * when run. The bridge can then answer the request identified by that id on the executing thread.
 */
package com.calsalio.open.lib.manager.h5;

final class SendTask implements Runnable {

  private final ClifeAppJavaScriptsBridge bridge;
  private final String method;
  private final String params;
  private final String callbackId;

  private SendTask(ClifeAppJavaScriptsBridge bridge, String method, String params,
      String callbackId) {
    this.bridge = bridge;
    this.method = method;
    this.params = params;
    this.callbackId = callbackId;
  }

  public static Runnable create(ClifeAppJavaScriptsBridge bridge, String method, String params,
      String callbackId) {
    return new SendTask(bridge, method, params, callbackId);
  }

  @Override
  public void run() {
    // The callbackId is passed through unchanged, so it links this request to its later reply.
    bridge.applySend(method, params, callbackId);
  }
}
