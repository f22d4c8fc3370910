/*
 * Binds the nine view fields of CLifeWifiScanActivity to their layout ids in bind and clears them
 * again in unbind. Unlike the Wi-Fi input screen's binder, it attaches no click listeners. The
 * screen's layout changes come from the device bind callbacks in the activity.
 */
package com.midelia.zhwy.modules.clife;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;
import com.midelia.zhwy.widget.RippleBackground;

public class CLifeWifiScanActivity$$ViewBinder<T extends CLifeWifiScanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is required: findRequiredView fails when the id is absent from the inflated
        // layout, and castView checks the view against the field type, such as RippleBackground
        // for mRlRipple. A mismatched layout therefore surfaces here at bind time.
        View view;
        view = finder.findRequiredView(source, R.id.iv_rotate, "field 'mIvRotate'");
        target.mIvRotate = finder.castView(view, R.id.iv_rotate, "field 'mIvRotate'");
        view = finder.findRequiredView(source, R.id.progress_num, "field 'mProgressNum'");
        target.mProgressNum = finder.castView(view, R.id.progress_num, "field 'mProgressNum'");
        view = finder.findRequiredView(source, R.id.ll_bind_scan, "field 'mLlBindScan'");
        target.mLlBindScan = finder.castView(view, R.id.ll_bind_scan, "field 'mLlBindScan'");
        view = finder.findRequiredView(source, R.id.centerImage, "field 'mCenterImage'");
        target.mCenterImage = finder.castView(view, R.id.centerImage, "field 'mCenterImage'");
        view = finder.findRequiredView(source, R.id.tv_caption, "field 'mTvCaption'");
        target.mTvCaption = finder.castView(view, R.id.tv_caption, "field 'mTvCaption'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
        target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
        view = finder.findRequiredView(source, R.id.rl_ripple, "field 'mRlRipple'");
        target.mRlRipple = finder.castView(view, R.id.rl_ripple, "field 'mRlRipple'");
        view = finder.findRequiredView(source, R.id.ll_bind_success, "field 'mLlBindSuccess'");
        target.mLlBindSuccess = finder.castView(view, R.id.ll_bind_success, "field 'mLlBindSuccess'");
        view = finder.findRequiredView(source, R.id.ll_bind_fail, "field 'mLlBindFail'");
        target.mLlBindFail = finder.castView(view, R.id.ll_bind_fail, "field 'mLlBindFail'");
    }

    /**
     * Nulls the same set of fields that bind fills. A field added to bind needs a matching line
     * here.
     */
    @Override
    public void unbind(T target) {
        target.mIvRotate = null;
        target.mProgressNum = null;
        target.mLlBindScan = null;
        target.mCenterImage = null;
        target.mTvCaption = null;
        target.mTvType = null;
        target.mRlRipple = null;
        target.mLlBindSuccess = null;
        target.mLlBindFail = null;
    }
}
