/*
 * Wraps one bridge.applyConfig() call in a Runnable, so the call runs later on whichever thread
 * runs the task.
 */
package com.calsalio.open.lib.manager.h5;

final class ConfigTask implements Runnable {

  private final ClifeAppJavaScriptsBridge bridge;

  private ConfigTask(ClifeAppJavaScriptsBridge bridge) {
    this.bridge = bridge;
  }

  public static Runnable create(ClifeAppJavaScriptsBridge bridge) {
    return new ConfigTask(bridge);
  }

  @Override
  public void run() {
    bridge.applyConfig();
  }
}
