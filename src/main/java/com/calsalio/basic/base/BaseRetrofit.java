package com.calsalio.basic.base;

import android.app.Activity;

import com.calsalio.basic.base.util.TUtil;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;

/**
 * A model whose requests go through the Retrofit service S on the cloud's host. With an activity
 * and a progress message, the requests show that message on the activity while they run.
 */
public abstract class BaseRetrofit<S> implements BaseModel {
    protected S api;
    protected Activity activity;
    protected OkHttpTag mOkHttpTag;

    /**
     * Built with no tag, so requests show nothing until setProgressMessage runs.
     */
    public BaseRetrofit() {
        createApi();
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    /** Requests made from now on show msg on activity while they run. */
    public void setProgressMessage(Activity activity, String msg, String path) {
        mOkHttpTag = new OkHttpTag(activity, path, true, msg);
        mOkHttpTag.setPath(path);
        // The service is made again so the new tag reaches its Retrofit. References to the former
        // api keep the old one.
        createApi();
    }

    @SuppressWarnings("unchecked")
    private void createApi() {
        Class<S> service = (Class<S>) TUtil.getTT(this);
        // With no service class found, api keeps its previous value: null right after
        // construction.
        if (service != null) {
            api = RetrofitManager.getRetrofit(mOkHttpTag).create(service);
        }
    }
}
