/*
 * Setter-style contract for one HTTP request: tag, retries, URL, callback, plain or sorted params,
 * mode, timeout and result filter are set, then execute runs it, and getTag and clear serve lookup
 * and cleanup.
 */
package com.calsalio.open.lib.request;

import com.calsalio.open.lib.callback.ICallback;

import java.util.Map;
import java.util.TreeMap;

public interface RequestOptions {
  public void setTag(Object tag);

  public void setRetryTimes(int retryTimes);


  public void setUrl(String url);

  public void setCallback(ICallback callback);

  public void setParams(Map<String, String> params);

  public void setSortedParams(TreeMap<String, String> params);

  public void setMode(int mode);

  public void setTimeout(int timeout);

  public void execute();

  public Object getTag();

  public void clear();

  public void setFilter(CallbackFilter filter);
}
