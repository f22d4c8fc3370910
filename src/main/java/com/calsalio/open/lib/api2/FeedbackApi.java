/*
 * Submits user feedback. getInstance returns the shared FeedbackApi after rebuilding its QueryApi
 * service. addFeedback puts the fields in a HetParamsMerge, picks the path by host URL, sets the
 * path and flags, and sends the map through getQuery. The call runs only once the returned
 * Observable is subscribed.
 */
package com.calsalio.open.lib.api2;

import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.StringUtils;
import com.calsalio.open.lib.config.AppConfig;
import com.calsalio.open.lib.api.http.QueryApi;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * 意见反馈
 *
 */
public class FeedbackApi {
    static private FeedbackApi instance = null;

    private QueryApi service;

    private void initService() {
        OkHttpTag mOkHttpTag = new OkHttpTag(this.getClass().getName());
        Retrofit retrofit = RetrofitManager.getRetrofit(mOkHttpTag);
        service = retrofit.create(QueryApi.class);
    }

    public static FeedbackApi getInstance() {
        if (instance == null) {
            synchronized (FeedbackApi.class) {
                if (instance == null) {
                    instance = new FeedbackApi();
                }
            }
        }
        instance.initService();
        return instance;
    }

    /**
     * 添加反馈
     */
    public Observable<ApiResult<Object>> addFeedback(String contact, String content) {

        HetParamsMerge query = new HetParamsMerge();

        // A contact that StringUtils.isNull rejects is omitted; content is added as given, and
        // feedbackType and source are fixed values.
        if(!StringUtils.isNull(contact)){
            query.add("contact", contact);
        }
        query.add("feedbackType", "4");
        query.add("content", content);
        query.add("source", "2");

        String path = "/v1/feedback/addFeedback";
        // This is the same host test as the other APIs here: a host URL containing "dp" or "50"
        // selects the /v1/app/open path.
        if(AppConfig.hostUrl.contains("dp")||AppConfig.hostUrl.contains("50")) {
            path = "/v1/app/open/feedback/addFeedback";
        }
        query.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true);
        return service.getQuery(path, query.getParams()).compose(RxSchedulers.<ApiResult<Object>>io_main());
    }



}
