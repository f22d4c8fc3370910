/*
 * Connects the annotated fields of CLifeWifiBindActivity to views in its inflated layout, and
 * sends clicks on two of those views to its onClick. bind must run before any of those fields is
 * read. unbind sets every field that bind filled back to null, so the activity no longer holds the
 * views afterwards.
 */
package com.midelia.zhwy.modules.clife;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;
import com.midelia.zhwy.widget.HidePwdEditText;

public class CLifeWifiBindActivity$$ViewBinder<T extends CLifeWifiBindActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through findRequiredView, so an id missing from the layout fails the
        // bind here instead of leaving a null field. The quoted string only names the field in
        // that failure message.
        View view;
        view = finder.findRequiredView(source, R.id.bind_webview, "field 'mBindWebview'");
        target.mBindWebview = finder.castView(view, R.id.bind_webview, "field 'mBindWebview'");
        view = finder.findRequiredView(source, R.id.ssid, "field 'mSsid'");
        target.mSsid = finder.castView(view, R.id.ssid, "field 'mSsid'");
        view = finder.findRequiredView(source, R.id.switch_wifi, "field 'mSwitchWifi'");
        target.mSwitchWifi = finder.castView(view, R.id.switch_wifi, "field 'mSwitchWifi'");
        view = finder.findRequiredView(source, R.id.pass, "field 'mPass'");
        target.mPass = finder.castView(view, R.id.pass, "field 'mPass'");
        view = finder.findRequiredView(source, R.id.remeber, "field 'mRemeber'");
        target.mRemeber = finder.castView(view, R.id.remeber, "field 'mRemeber'");
        view = finder.findRequiredView(source, R.id.bind_next, "field 'mBindNext' and method 'onClick'");
        target.mBindNext = finder.castView(view, R.id.bind_next, "field 'mBindNext'");
        // A DebouncingOnClickListener ignores taps that arrive before its debounce resets, so a
        // quick double tap on next does not start the scan screen twice. target is final because
        // this anonymous class captures it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Wired the same way as the next button. Both ids share target.onClick, which tells them
        // apart by view id.
        view = finder.findRequiredView(source, R.id.iv_jump_setting, "field 'mIvJumpSetting' and method 'onClick'");
        target.mIvJumpSetting = finder.castView(view, R.id.iv_jump_setting, "field 'mIvJumpSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mBindWebview = null;
        target.mSsid = null;
        target.mSwitchWifi = null;
        target.mPass = null;
        target.mRemeber = null;
        target.mBindNext = null;
        target.mIvJumpSetting = null;
    }
}
