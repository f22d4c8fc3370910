/*
 * Terms-of-use screen. onCreate fetches the terms from the API singleton on an IO thread, switches
 * to the main thread, and renders the returned HTML in a WebView. An unsuccessful reply or an
 * error is only logged.
 */
package com.midelia.zhwy.modules.setting.gs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.setting.gs.presenter.GsTermPresenterIml;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GsTermsActivitiy extends ToolbarActivity {

    private static final String TAG = "GsTermsActivitiy";
    WebView webview;

    public static void enter(Context context) {
        Intent intent = new Intent(context, GsTermsActivitiy.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_gs_terms;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        // Returns a new GsTermPresenterIml, built around this activity, on each call.
        return new GsTermPresenterIml(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate, and the success callback below writes to this field.
        webview = (WebView) findViewById(R.id.gs_webview);
        setTitle("使用条款");
        setNavigationIcon(R.drawable.ic_arrow_back);

        // observeOn the main thread is needed because the success callback uses the WebView, which
        // must be touched on the UI thread.
        SelrorelFactory.getGsBasicApiSingleton()
                .sysTerm()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(termVoDataValue -> {
                    if (termVoDataValue.isSuccess()) {
                        String content = termVoDataValue.getData().getTermVal();
                        // A null base URL loads the HTML with no real origin, so relative links or
                        // resources in the terms content do not resolve.
                        webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                    } else {
                        Log.i(TAG, "sysTerm: " + termVoDataValue.getDesc());
                    }
                }, throwable -> {
                    Log.i(TAG, "sysTerm: " + throwable.toString());
                });
    }
}
