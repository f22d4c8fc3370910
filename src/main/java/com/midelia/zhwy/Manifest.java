package com.midelia.zhwy;

public final class Manifest {
  /**
   * The value is the getui prefix followed by this app's package name.
   */
  public static final class permission {
    /**
     * Permission required by getui sdk.
     */
    public static final String zhwy = "getui.permission.GetuiService.com.midelia.zhwy";
  }
}
