/*
 * Sends a request through ParamsApi and reports the outcome to an IHetCallback as either a JSON
 * string or an error code. Each public method picks one ParamsApi call (postWithParams,
 * getWithParams or getRaw) and subscribes with a result action and an error action that share the
 * same logic. The methods return no value. The WithProgress variants wrap the same flow between
 * AppConfig.beforeRequest and AppConfig.afterRequest. Every handler checks callback for null, so a
 * null callback silently drops the outcome.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.open.lib.config.AppConfig;
import com.calsalio.open.lib.api2.ParamsApi;
import com.calsalio.open.lib.callback.IHetCallback;

import java.util.TreeMap;

import rx.functions.Action1;

/**
 * Module: 通用Map请求调度器
 * Description: 统一的请求发起、结果解析、成功/失败回调
 */
public class MapRequestHelper {

    /**
     * 通过 postWithParams 发送带参请求，前后调用 AppConfig 的钩子
     * @param url 请求URL
     * @param params 请求参数
     * @param callback 回调
     */
    public static void getMapWithProgress(String url, TreeMap<String, String> params, final IHetCallback callback) {
        // Runs before the Observable is built, so whatever AppConfig prepares is in place before
        // ParamsApi is called.
        AppConfig.beforeRequest();
        // postWithParams builds the Observable and subscribe starts it; the two actions below are
        // the only route by which the outcome reaches callback.
        ParamsApi.getInstance().postWithParams(url, params)
                .subscribe(new Action1<ApiResult<Object>>() {
                    @Override
                    public void call(ApiResult<Object> response) {
                        handleResult(response);
                    }

                    // Declared inside the anonymous Action1 so it can read the captured final
                    // callback; each public method in this class carries its own copy of this
                    // logic.
                    private void handleResult(ApiResult<Object> response) {
                        if (response != null) {
                            // Code 0 is the only success code; any other value, positive or
                            // negative, takes the failure branch below.
                            if (response.getCode() == 0) {
                                Object data = response.getData();
                                if (callback != null) {
                                    // Gson turns data into a JSON tree and then into text, e.g. a
                                    // map {name=abc} becomes {"name":"abc"}. When data is null,
                                    // Gson yields JsonNull and the callback receives the text
                                    // "null", not a null string. No serialization happens when
                                    // there is no callback.
                                    String jsonStr = GsonUtil.getInstance().getGson().toJsonTree(data).toString();
                                    callback.onSuccess(0, jsonStr);
                                }
                            } else if (callback != null) {
                                int code = response.getCode();
                                String msg = response.getMsg();
                                // The server's own code is kept and only a missing message is
                                // replaced, e.g. code 1001 with msg null arrives as onFailed(1001,
                                // "server error").
                                callback.onFailed(code, msg != null ? msg : "server error");
                            }
                        } else if (callback != null) {
                            // A null response has no code to report, so -1 stands for a missing
                            // reply.
                            callback.onFailed(-1, "server error");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        // An ApiException's code and message are passed on unchanged. Every other
                        // Throwable collapses to -1 and "server error", and its own message is
                        // dropped.
                        if (throwable instanceof ApiException) {
                            if (callback != null) {
                                callback.onFailed(((ApiException) throwable).getCode(), throwable.getMessage());
                            }
                        } else if (callback != null) {
                            // For example, an IOException reaching this action unwrapped is
                            // reported as onFailed(-1, "server error").
                            callback.onFailed(-1, "server error");
                        }
                    }
                });
        // Called as soon as subscribe returns, not from either action. Whether the response has
        // already been handled by then depends on the schedulers ParamsApi applies to the
        // Observable.
        AppConfig.afterRequest();
    }

    /**
     * 发送无参请求，前后调用 AppConfig 的钩子
     * @param url 请求URL
     * @param callback 回调
     */
    public static void getWithProgress(String url, final IHetCallback callback) {
        // Same hook order as getMapWithProgress, but no parameter map is sent.
        AppConfig.beforeRequest();
        // getRaw receives only the URL, so any values the server needs must already be part of it.
        ParamsApi.getInstance().getRaw(url)
                .subscribe(new Action1<ApiResult<Object>>() {
                    @Override
                    public void call(ApiResult<Object> response) {
                        handleResult(response);
                    }

                    // Same rules as handleResult in getMapWithProgress; a change to the success or
                    // failure rules has to be repeated in all six copies in this class.
                    private void handleResult(ApiResult<Object> response) {
                        if (response != null) {
                            if (response.getCode() == 0) {
                                Object data = response.getData();
                                if (callback != null) {
                                    String jsonStr = GsonUtil.getInstance().getGson().toJsonTree(data).toString();
                                    callback.onSuccess(0, jsonStr);
                                }
                            } else if (callback != null) {
                                int code = response.getCode();
                                String msg = response.getMsg();
                                callback.onFailed(code, msg != null ? msg : "server error");
                            }
                        } else if (callback != null) {
                            callback.onFailed(-1, "server error");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            if (callback != null) {
                                callback.onFailed(((ApiException) throwable).getCode(), throwable.getMessage());
                            }
                        } else if (callback != null) {
                            callback.onFailed(-1, "server error");
                        }
                    }
                });
        // Runs once subscribe returns, whichever action the outcome is delivered to.
        AppConfig.afterRequest();
    }

    /**
     * 通过 postWithParams 发送带参请求
     * @param url 请求URL
     * @param params 请求参数
     * @param callback 回调
     */
    public static void getMap(String url, TreeMap<String, String> params, final IHetCallback callback) {
        // No AppConfig hooks here. DeviceDataListApi sends its TreeMap through this method. The
        // map iterates keys in ascending order, so ParamsApi receives them as deviceId, endDate,
        // pageIndex, pageRows, startDate, with endDate absent when it was empty.
        ParamsApi.getInstance().postWithParams(url, params)
                .subscribe(new Action1<ApiResult<Object>>() {
                    @Override
                    public void call(ApiResult<Object> response) {
                        handleResult(response);
                    }

                    private void handleResult(ApiResult<Object> response) {
                        if (response != null) {
                            if (response.getCode() == 0) {
                                Object data = response.getData();
                                // The null check sits inside the success branch, so with no
                                // callback a successful response does nothing at all.
                                if (callback != null) {
                                    String jsonStr = GsonUtil.getInstance().getGson().toJsonTree(data).toString();
                                    callback.onSuccess(0, jsonStr);
                                }
                            } else if (callback != null) {
                                int code = response.getCode();
                                String msg = response.getMsg();
                                callback.onFailed(code, msg != null ? msg : "server error");
                            }
                        } else if (callback != null) {
                            callback.onFailed(-1, "server error");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            if (callback != null) {
                                callback.onFailed(((ApiException) throwable).getCode(), throwable.getMessage());
                            }
                        } else if (callback != null) {
                            callback.onFailed(-1, "server error");
                        }
                    }
                });
    }

    /**
     * 发送无参请求
     * @param url 请求URL
     * @param callback 回调
     */
    public static void get(String url, final IHetCallback callback) {
        // Plain counterpart of getWithProgress: getRaw with only the URL and no AppConfig hooks.
        ParamsApi.getInstance().getRaw(url)
                .subscribe(new Action1<ApiResult<Object>>() {
                    @Override
                    public void call(ApiResult<Object> response) {
                        handleResult(response);
                    }

                    private void handleResult(ApiResult<Object> response) {
                        if (response != null) {
                            if (response.getCode() == 0) {
                                Object data = response.getData();
                                if (callback != null) {
                                    String jsonStr = GsonUtil.getInstance().getGson().toJsonTree(data).toString();
                                    callback.onSuccess(0, jsonStr);
                                }
                            } else if (callback != null) {
                                int code = response.getCode();
                                String msg = response.getMsg();
                                callback.onFailed(code, msg != null ? msg : "server error");
                            }
                        } else if (callback != null) {
                            callback.onFailed(-1, "server error");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            if (callback != null) {
                                callback.onFailed(((ApiException) throwable).getCode(), throwable.getMessage());
                            }
                        } else if (callback != null) {
                            callback.onFailed(-1, "server error");
                        }
                    }
                });
    }

    /**
     * 通过 getWithParams 发送带参请求
     * @param url 请求URL
     * @param params 请求参数
     * @param callback 回调
     */
    public static void postMap(String url, TreeMap<String, String> params, final IHetCallback callback) {
        // Sends through getWithParams, while getMap sends through postWithParams, so the choice
        // between getMap and postMap is a choice between those two ParamsApi calls.
        ParamsApi.getInstance().getWithParams(url, params)
                .subscribe(new Action1<ApiResult<Object>>() {
                    @Override
                    public void call(ApiResult<Object> response) {
                        handleResult(response);
                    }

                    private void handleResult(ApiResult<Object> response) {
                        if (response != null) {
                            if (response.getCode() == 0) {
                                Object data = response.getData();
                                if (callback != null) {
                                    String jsonStr = GsonUtil.getInstance().getGson().toJsonTree(data).toString();
                                    callback.onSuccess(0, jsonStr);
                                }
                            } else if (callback != null) {
                                int code = response.getCode();
                                String msg = response.getMsg();
                                callback.onFailed(code, msg != null ? msg : "server error");
                            }
                        } else if (callback != null) {
                            callback.onFailed(-1, "server error");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // Same error rules as every other handleError here: an ApiException keeps its
                    // code and message, and everything else becomes -1.
                    private void handleError(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            if (callback != null) {
                                callback.onFailed(((ApiException) throwable).getCode(), throwable.getMessage());
                            }
                        } else if (callback != null) {
                            callback.onFailed(-1, "server error");
                        }
                    }
                });
    }

    /**
     * 通过 getWithParams 发送带参请求，前后调用 AppConfig 的钩子
     * @param url 请求URL
     * @param params 请求参数
     * @param callback 回调
     */
    public static void postMapWithProgress(String url, TreeMap<String, String> params, final IHetCallback callback) {
        // Hook-wrapped form of postMap: beforeRequest, then getWithParams, then afterRequest.
        AppConfig.beforeRequest();
        ParamsApi.getInstance().getWithParams(url, params)
                .subscribe(new Action1<ApiResult<Object>>() {
                    @Override
                    public void call(ApiResult<Object> response) {
                        handleResult(response);
                    }

                    private void handleResult(ApiResult<Object> response) {
                        if (response != null) {
                            if (response.getCode() == 0) {
                                Object data = response.getData();
                                if (callback != null) {
                                    String jsonStr = GsonUtil.getInstance().getGson().toJsonTree(data).toString();
                                    callback.onSuccess(0, jsonStr);
                                }
                            } else if (callback != null) {
                                int code = response.getCode();
                                String msg = response.getMsg();
                                callback.onFailed(code, msg != null ? msg : "server error");
                            }
                        } else if (callback != null) {
                            callback.onFailed(-1, "server error");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            if (callback != null) {
                                callback.onFailed(((ApiException) throwable).getCode(), throwable.getMessage());
                            }
                        } else if (callback != null) {
                            callback.onFailed(-1, "server error");
                        }
                    }
                });
        // Placed as in getMapWithProgress: it runs after subscribe returns and does not depend on
        // the result or error action.
        AppConfig.afterRequest();
    }
}
