/*
 * Shows which measurement the three-in-one meter will take and starts it. The type comes from the
 * "type" extra, and blood sugar is the default. The before/after-meal choice is shown only for
 * blood sugar. Measuring needs a bound device address in the preferences that
 * DeviceBLESearchAcitivity writes; without one, the user is sent to bind first. A successful
 * result from MeterCheckActivity can switch the screen to another type.
 */
package com.midelia.zhwy.modules.healthmanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.ToolbarActivity;

/**
 * The three-in-one meter ("type": 血糖, 尿酸 or 总胆固醇): for blood sugar it asks whether the user has eaten, then
 * measures with MeterCheckActivity; the meter screen may hand back another type to measure next. Without a bound
 * meter it opens DeviceBLESearchAcitivity first.
 */
public class TripletAnalyzerActivity extends ToolbarActivity {
    /**
     * Request codes that tell the measuring result apart from the binding result in
     * onActivityResult.
     */
    private static final int REQUEST_MEASURE = 2001;
    private static final int REQUEST_BIND = 2002;

    private String mType;
    private TextView mTypeText;
    private RadioGroup mMeal;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_triplet_analyzer;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTypeText = (TextView) findViewById(R.id.triplet_type);
        mMeal = (RadioGroup) findViewById(R.id.triplet_meal);
        ((Button) findViewById(R.id.triplet_start)).setOnClickListener(v -> measure());
        findViewById(R.id.triplet_bind).setOnClickListener(v ->
                startActivityForResult(new Intent(this, DeviceBLESearchAcitivity.class), REQUEST_BIND));
        // The starting type comes from the launching intent; a missing extra falls back to the
        // default in showType.
        showType(getIntent().getStringExtra("type"));
    }

    private void showType(String type) {
        // Null and empty both count as no type, so, for example, a missing extra gives 血糖 and the
        // title 血糖检测.
        mType = TextUtils.isEmpty(type) ? "血糖" : type;
        setTitle(mType + "检测");
        mTypeText.setText(mType);
        // Only blood sugar depends on meals, so the meal choice is hidden for any other type.
        mMeal.setVisibility("血糖".equals(mType) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    private void measure() {
        // An empty default marks an unbound meter, because the search screen stores an address
        // only when the user taps a device.
        String mac = getSharedPreferences(DeviceBLESearchAcitivity.PREFERENCES, Context.MODE_PRIVATE)
                .getString(DeviceBLESearchAcitivity.KEY_MAC, "");
        if (TextUtils.isEmpty(mac)) {
            showToast("请先绑定设备");
            // The bind result brings no follow-up, so once a device is bound the user taps start
            // again.
            startActivityForResult(new Intent(this, DeviceBLESearchAcitivity.class), REQUEST_BIND);
            return;
        }
        Intent intent = new Intent(this, MeterCheckActivity.class);
        // true only when the before-meal button is checked; for types other than blood sugar the
        // group is hidden but is still read.
        intent.putExtra("isBefor", mMeal.getCheckedRadioButtonId() == R.id.triplet_before_meal);
        startActivityForResult(intent, REQUEST_MEASURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful measurement with data changes the type; a result without a "type"
        // extra resets the screen to 血糖.
        if (requestCode == REQUEST_MEASURE && resultCode == RESULT_OK && data != null) {
            showType(data.getStringExtra("type"));
        }
    }
}
