/*
 * Turns a QR-code URL into a product lookup. parseQrCode reads the a field of the JSON in the
 * URL's param and asks ProductApi for it, while fetchQrCode looks up a given code directly.
 * Results and errors return through small Action1 classes into the package-private handlers here.
 */
package com.calsalio.open.lib.api.facade;

import android.net.Uri;
import android.text.TextUtils;

import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.api2.ProductApi;
import com.calsalio.open.lib.callback.IHetCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：二维码解析
 */

public class QrCodeHelper
{
    public static void parseQrCode(String qcodeUrl,IHetCallback callback)
    {
        String paramValue;
        Uri uri= Uri.parse(qcodeUrl);
        // A URL whose query is param={"a":"p1"} leads to a product lookup for p1; a missing or
        // empty param fails at once.
        String paramStr=uri.getQueryParameter("param");

        if(TextUtils.isEmpty(paramStr))
        {
            callback.onFailed(-1,"qcode error");
            return;
        }
        try
        {
            JSONObject rootJson=new JSONObject(paramStr);
            // getString throws JSONException when a is absent, which lands in the JSON error
            // branch below.
            paramValue=rootJson.getString("a");

            if(TextUtils.isEmpty(paramValue))
            {
                callback.onFailed(-1,"qcode error");
            }else
            {
                ProductApi.getInstance().getProduct(paramValue).subscribe(QrCodeResultAction.create(callback),QrCodeErrorAction.create(callback));
            }

        } catch (JSONException e)
        {
            callback.onFailed(-1,"JSON error");
        }
    }

    static void onQrResult(IHetCallback callback,ApiResult<String> result)
    {
        // A non-zero code is reported as -1 with the text qcode no support, and the server's own
        // code is dropped.
        if(result.getCode()==0)
        {
            // Code 0 with no data still counts as a failure.
            if(result.getData()==null)
            {
                callback.onFailed(-1,"qcode error");
            }else
            {
                callback.onSuccess(0,result.getData());
            }
        }else
        {
            callback.onFailed(-1,"qcode no support");
        }
    }

    static void onQrError(IHetCallback callback,Throwable e)
    {
        // Other throwables lose their message and report the fixed text qcode error.
        if(e instanceof ApiException)
        {
            callback.onFailed(((ApiException)e).getCode(),e.getMessage());
        }else
        {
            callback.onFailed(-1,"qcode error");
        }
    }

    public static void fetchQrCode(String qcode,IHetCallback callback)
    {
        // Skips URL parsing and sends the given code straight to ProductApi, with its own result
        // and error actions.
        ProductApi.getInstance().getProduct(qcode).subscribe(QrRetryResultAction.create(callback),QrRetryErrorAction.create(callback));
    }

    static void onRetryResult(IHetCallback callback,ApiResult<String> result)
    {
        // Handles results exactly as onQrResult does: the data on code 0, otherwise a -1 failure.
        if(result.getCode()==0)
        {
            if(result.getData()==null)
            {
                callback.onFailed(-1,"qcode error");
            }else
            {
                callback.onSuccess(0,result.getData());
            }
        }else
        {
            callback.onFailed(-1,"qcode no support");
        }
    }

    static void onRetryError(IHetCallback callback,Throwable e)
    {
        if(e instanceof ApiException)
        {
            callback.onFailed(((ApiException)e).getCode(),e.getMessage());
        }else
        {
            callback.onFailed(-1,"qcode error");
        }
    }
}
