/*
 * Shows the detail of one daily box record. The level and date come from the intent that enter
 * builds. Temperature, humidity and data source are fetched from the server for that date and
 * device. onCreate binds the views, runs initView, which fills in the level and date and stores
 * date, and then runs loadData, which needs that stored date as the dataTime parameter.
 */
package com.midelia.zhwy.modules.clife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.open.lib.api.HetHttpApi;
import com.calsalio.open.lib.callback.IHetCallback;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.bean.DataBean;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.util.StatusBarUtil;
import com.midelia.zhwy.util.TimeFormatUtil;
import com.midelia.zhwy.widget.ClifeTitlebar;

import java.util.TreeMap;

public class CLifeBoxReCordDetailActivity extends BaseActivity {
    private static final String TAG = "CLifeBoxReCordDetailAct";
    @Bind(R.id.title_bar)
    ClifeTitlebar titlebar;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_temperature)
    TextView tvTemp;
    @Bind(R.id.tv_humidity)
    TextView tvHumidity;
    @Bind(R.id.tv_data_source)
    TextView tvDataSource;

    private String asseToken;
    /**
     * Raw date string in yyyy-MM-dd form; initView sets it and loadData sends it, so initView must
     * run first.
     */
    private String date;

    /**
     * The extra keys "level", "date" and "deviceId" are the ones initView and loadData read back.
     */
    public static void enter(Context context, String level, String date, String deviceId) {
        Intent intent = new Intent(context, CLifeBoxReCordDetailActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("date", date);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.clife_titile_bg));
        setContentView(R.layout.activity_clife_box_record_detail);
        ButterKnife.bind(this);

        AuthModel authModel = TokenManager.getInstance().getAuthModel();
        String s = new Gson().toJson(authModel);
        if (!TextUtils.isEmpty(s)) {
            asseToken = s;
        }
        // This order matters: loadData reads date, which initView sets.
        initView();
        loadData();
    }

    private void loadData() {
        long timestamp = System.currentTimeMillis() / 1000;
        TreeMap<String, Object> params = new TreeMap<>();
        // deviceId is taken straight from the intent; it is not stored in a field.
        params.put("deviceId", getIntent().getStringExtra("deviceId"));
        params.put("dataTime", date);
        HetHttpApi.getInstance().hetGet("v1/app/clife/wisdomBox/dayDataDetail", params, new IHetCallback() {
            @Override
            public void onSuccess(int i, String s) {
                Log.i(TAG, "onSuccess: code: " + i + "==msg: " + s);
                try {
                    // Parsing sits in the try block, so a malformed response or a failed view
                    // update is logged instead of propagating out of the callback.
                    DataBean dataBean = GsonUtil.getInstance().toObject(s, DataBean.class);
                    // The views are updated with runOnUiThread, so they change on the main thread
                    // whichever thread delivers the callback.
                    CLifeBoxReCordDetailActivity.this.runOnUiThread(() -> {
                        // The unit is joined to the value before valueOf is called, so valueOf
                        // only receives the finished string.
                        tvTemp.setText(String.valueOf(dataBean.getTemperature() + "℃"));
                        tvHumidity.setText(String.valueOf(dataBean.getHumidity() + "%"));
                        tvDataSource.setText(dataBean.getDataSource());
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onSuccess: " + e.toString());
                }
            }

            @Override
            public void onFailed(int i, String s) {
                // A failure is only logged; the three server fields keep whatever the layout
                // shows.
                Log.e(TAG, "onFailed: code" + i + "==msg" + s);
            }
        });
    }

    private void initView() {
        // Hides the title bar's settings control on this screen.
        titlebar.isSettingVisible(false);
        titlebar.setTitleBarName("详细信息");
        titlebar.setTitleBarBackground(ContextCompat.getColor(this, R.color.setting_title_5));
        String level = getIntent().getStringExtra("level");
        date = getIntent().getStringExtra("date");
        // Shows the date as month and day only; for display the year is dropped from the
        // yyyy-MM-dd input.
        String dateTime = TimeFormatUtil.changeTimeFormat(date, "yyyy-MM-dd", "MM-dd");
        tvLevel.setText(level);
        tvDate.setText(dateTime);
    }
}
