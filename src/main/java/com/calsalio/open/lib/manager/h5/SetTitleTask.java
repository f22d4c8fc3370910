/*
 * Defers a title change by holding the title and passing it to applySetTitle when the Runnable is
 * executed.
 */
package com.calsalio.open.lib.manager.h5;

final class SetTitleTask implements Runnable {

  private final ClifeAppJavaScriptsBridge bridge;
  private final String title;

  private SetTitleTask(ClifeAppJavaScriptsBridge bridge, String title) {
    this.bridge = bridge;
    this.title = title;
  }

  public static Runnable create(ClifeAppJavaScriptsBridge bridge, String title) {
    return new SetTitleTask(bridge, title);
  }

  @Override
  public void run() {
    bridge.applySetTitle(title);
  }
}
