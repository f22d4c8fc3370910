package com.calsalio.h5.sdk.callback;

/**
 * What the app does for an H5 device page: the page's calls through the JS bridge arrive here.
 */
public interface IAppJavaScriptsInterface {
    /** The page is ready: the device's data can be handed to it. */
    void onWebViewCreate();

    /** The model the page is configured with, as JSON. */
    String getModeJson();

    /** Sends the page's command (JSON) to the device; the outcome goes back to the page. */
    void send(String data, IMethodCallBack callBack);

    /**
     * The title the page asks the app to show.
     */
    void setTitle(String title);

    /**
     * A message the page asks the app to show the user.
     */
    void tips(String msg);

    /**
     * The H5 page could not be loaded; errorCode and errorMessage say why.
     */
    void onLoadH5Failed(int errorCode, String errorMessage);

    /** The page hands data to the app; code tells the kind (10001 title, 10002 right, 10003 left, 10004 dialog). */
    void h5SendDataToNative(int code, String path, String data, IH5CallBack callBack);

    /** The page asks the app for data under the path. */
    void h5GetDataFromNative(int code, String path, IH5CallBack callBack);
}
