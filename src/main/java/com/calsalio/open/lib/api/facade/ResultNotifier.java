/*
 * Declares a static dispatch method whose empty body ignores its callback, result, message and
 * code arguments.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.open.lib.callback.IHetCallback;

public class ResultNotifier
{
    /**
     * 功能：空实现，不做任何处理
     */
    public static void dispatch(IHetCallback callback,String result,String msg,int code)
    {
    }
}
