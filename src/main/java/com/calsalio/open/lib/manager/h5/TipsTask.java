/*
 * Defers a tip message by holding the text and passing it to applyTips when the Runnable is
 * executed.
 */
package com.calsalio.open.lib.manager.h5;

final class TipsTask implements Runnable {

  private final ClifeAppJavaScriptsBridge bridge;
  private final String message;

  private TipsTask(ClifeAppJavaScriptsBridge bridge, String message) {
    this.bridge = bridge;
    this.message = message;
  }

  public static Runnable create(ClifeAppJavaScriptsBridge bridge, String message) {
    return new TipsTask(bridge, message);
  }

  @Override
  public void run() {
    bridge.applyTips(message);
  }
}
