/*
 * Stores and reads a long time difference under the timeDiff preferences key, using the context
 * from ClifeOpenManager, so it relies on init3 having set that context first.
 */
package com.calsalio.open.lib.request;

import com.calsalio.open.lib.core.ClifeOpenManager;
import com.calsalio.basic.utils.SharePreferencesUtil;

final public class TimeDiffStore {

  public static final String TIME_DIFF_KEY = "timeDiff";

  public static void setTimeDiff(long timeDiff) {
    SharePreferencesUtil.putLong(ClifeOpenManager.getInstance().getContext(), TIME_DIFF_KEY, timeDiff);
  }

  public static long getTimeDiff() {
    return SharePreferencesUtil.getLong(ClifeOpenManager.getInstance().getContext(), TIME_DIFF_KEY);
  }

}
