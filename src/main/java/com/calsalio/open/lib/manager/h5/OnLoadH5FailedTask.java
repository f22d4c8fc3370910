/*
 * Holds a failure status code and message, and passes them to applyOnLoadH5Failed when run. Each
 * construction delivers one failure report on whichever thread executes the task.
 */
package com.calsalio.open.lib.manager.h5;

final class OnLoadH5FailedTask implements Runnable {

  private final ClifeAppJavaScriptsBridge bridge;
  private final int status;
  private final String message;

  private OnLoadH5FailedTask(ClifeAppJavaScriptsBridge bridge, int status, String message) {
    this.bridge = bridge;
    this.status = status;
    this.message = message;
  }

  public static Runnable create(ClifeAppJavaScriptsBridge bridge, int status, String message) {
    return new OnLoadH5FailedTask(bridge, status, message);
  }

  @Override
  public void run() {
    bridge.applyOnLoadH5Failed(status, message);
  }
}
