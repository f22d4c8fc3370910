/*
 * Hook that decides how a request's string result and code reach an ICallback.
 */
package com.calsalio.open.lib.request;

import com.calsalio.open.lib.callback.ICallback;

public interface CallbackFilter {

  boolean handle(ICallback<String> cb, String data, int code);

}
