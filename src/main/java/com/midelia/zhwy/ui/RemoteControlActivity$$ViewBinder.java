/*
 * Binds the remote-control screen's title, scan button and toolbar into a RemoteControlActivity.
 * unbind nulls all three fields. No click listeners are set here, because the activity attaches
 * the scan button's listener itself.
 */
package com.midelia.zhwy.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;

public class RemoteControlActivity$$ViewBinder<T extends RemoteControlActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        // The view with id btn_scan is stored in the field named btn_search.
        view = finder.findRequiredView(source, R.id.btn_scan, "field 'btn_search'");
        target.btn_search = finder.castView(view, R.id.btn_scan, "field 'btn_search'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.btn_search = null;
        target.mToolbar = null;
    }
}
