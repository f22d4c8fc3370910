/*
 * Captures a name, a data string and an extra string, and passes them to applyH5GetDataFromNative
 * when run. The call then happens on the thread that runs this Runnable, not the caller's.
 */
package com.calsalio.open.lib.manager.h5;

final class H5DataFromNativeTask implements Runnable {

  private final ClifeAppJavaScriptsBridge bridge;
  private final String name;
  private final String data;
  private final String extra;

  private H5DataFromNativeTask(ClifeAppJavaScriptsBridge bridge, String name,
      String data, String extra) {
    this.bridge = bridge;
    this.name = name;
    this.data = data;
    this.extra = extra;
  }

  public static Runnable create(ClifeAppJavaScriptsBridge bridge, String name,
      String data, String extra) {
    return new H5DataFromNativeTask(bridge, name, data, extra);
  }

  @Override
  public void run() {
    // The arguments go through in the same order they were captured, with nothing checked or
    // changed.
    bridge.applyH5GetDataFromNative(name, data, extra);
  }
}
