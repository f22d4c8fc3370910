/*
 * Connects the remote-control activity's views to its fields and its click handler. bind looks up
 * each required view in the source by resource id, casts it to the field's declared type and
 * stores it on the target. For the nine key buttons it also adds a listener that sends taps to the
 * target's one onClick method. unbind later clears every field that bind set, so the two calls run
 * as a pair around the views' lifetime. The fields and ids here match the @Bind fields and the
 * @OnClick id list declared on the activity.
 */
package com.midelia.zhwy.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

/**
 * 遥控器
 */
public class RemoteControlByUdpActivity$$ViewBinder<T extends RemoteControlByUdpActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once after the layout is inflated; the finder searches source, which for an activity is
     * the activity itself. A missing id stops binding with an exception, so fields assigned before
     * the failing id stay set and later ones stay null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The quoted description only goes into the error text raised when the id is absent or the
        // view has the wrong type; it does not change which view is found.
        View vtvTitle =  finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(vtvTitle, R.id.tv_title, "field 'mTvTitle'");
        // This view backs both a field and the click method, so its lookup message names both.
        View vbtnScan =  finder.findRequiredView(source, R.id.btn_scan, "field 'mBtnScan' and method 'onClick'");
        target.mBtnScan = (ImageButton) finder.castView(vbtnScan, R.id.btn_scan, "field 'mBtnScan'");
        // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so a
        // fast double tap sends one key command instead of two.
        vbtnScan.setOnClickListener(new DebouncingOnClickListener() {
            // The tapped view is passed through unchanged so onClick can pick the key by the
            // view's id; every button shares this one handler.
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View vtoolbar =  finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(vtoolbar, R.id.toolbar, "field 'mToolbar'");
        View viIvOk =  finder.findRequiredView(source, R.id.iv_ok, "field 'mIvOk' and method 'onClick'");
        target.mIvOk = (ImageButton) finder.castView(viIvOk, R.id.iv_ok, "field 'mIvOk'");
        viIvOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viIvDown =  finder.findRequiredView(source, R.id.iv_down, "field 'mIvDown' and method 'onClick'");
        target.mIvDown = (ImageView) finder.castView(viIvDown, R.id.iv_down, "field 'mIvDown'");
        viIvDown.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viIvLeft =  finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
        target.mIvLeft = (ImageView) finder.castView(viIvLeft, R.id.iv_left, "field 'mIvLeft'");
        viIvLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viIvRight =  finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClick'");
        target.mIvRight = (ImageView) finder.castView(viIvRight, R.id.iv_right, "field 'mIvRight'");
        viIvRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viIvUp =  finder.findRequiredView(source, R.id.iv_up, "field 'mIvUp' and method 'onClick'");
        target.mIvUp = (ImageView) finder.castView(viIvUp, R.id.iv_up, "field 'mIvUp'");
        viIvUp.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three container layouts are stored as fields only and get no listener.
        View vkeycontrolPanel =  finder.findRequiredView(source, R.id.keycontrol_panel, "field 'mKeycontrolPanel'");
        target.mKeycontrolPanel = (RelativeLayout) finder.castView(vkeycontrolPanel, R.id.keycontrol_panel, "field 'mKeycontrolPanel'");
        View vremoteControl =  finder.findRequiredView(source, R.id.remoteControl, "field 'mRemoteControl'");
        target.mRemoteControl = (FrameLayout) finder.castView(vremoteControl, R.id.remoteControl, "field 'mRemoteControl'");
        View vkeyMouseLayout =  finder.findRequiredView(source, R.id.key_mouse_layout, "field 'mKeyMouseLayout'");
        target.mKeyMouseLayout = (FrameLayout) finder.castView(vkeyMouseLayout, R.id.key_mouse_layout, "field 'mKeyMouseLayout'");
        View vmenuBtn =  finder.findRequiredView(source, R.id.menu_btn, "field 'mMenuBtn' and method 'onClick'");
        target.mMenuBtn = (ImageView) finder.castView(vmenuBtn, R.id.menu_btn, "field 'mMenuBtn'");
        vmenuBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View homeBtn =  finder.findRequiredView(source, R.id.home_btn, "field 'mHomeBtn' and method 'onClick'");
        target.mHomeBtn = (ImageView) finder.castView(homeBtn, R.id.home_btn, "field 'mHomeBtn'");
        homeBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View vbackBtn =  finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
        target.mBackBtn = (ImageView) finder.castView(vbackBtn, R.id.back_btn, "field 'mBackBtn'");
        vbackBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls each field that bind assigned so the activity stops holding the views. The listeners
     * set on the views are not removed, so a view that outlives this call would still forward taps
     * to target.
     */
    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mBtnScan = null;
        target.mToolbar = null;
        target.mIvOk = null;
        target.mIvDown = null;
        target.mIvLeft = null;
        target.mIvRight = null;
        target.mIvUp = null;
        target.mKeycontrolPanel = null;
        target.mRemoteControl = null;
        target.mKeyMouseLayout = null;
        target.mMenuBtn = null;
        target.mHomeBtn = null;
        target.mBackBtn = null;

    }
}
