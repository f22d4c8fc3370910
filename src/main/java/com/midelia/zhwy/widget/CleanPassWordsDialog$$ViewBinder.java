/*
 * Binds CleanPassWordsDialog's views through ButterKnife. bind looks up each required view by id
 * in the source and casts it into the matching target field. For the cancel and confirm views it
 * also attaches a click listener that calls target.cancel() or target.confirm(). unbind only nulls
 * the four view fields.
 */
package com.midelia.zhwy.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class CleanPassWordsDialog$$ViewBinder<T extends CleanPassWordsDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every id
        // bound here must exist in the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'cancel'");
        target.tv_cancle = (TextView) finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
        // DebouncingOnClickListener drops a rapid second click, so a quick double tap calls the
        // target method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'confirm'");
        target.tv_confirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        // tv_content and tv_content2 are bound as fields only, with no click handling.
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = (View) finder.findRequiredView(source, R.id.tv_content2, "field 'tv_content2'");
        target.tv_content2 = (TextView) finder.castView(view, R.id.tv_content2, "field 'tv_content2'");
    }

    @Override
    public void unbind(T target) {
        target.tv_cancle = null;
        target.tv_confirm = null;
        target.tv_content = null;
        target.tv_content2 = null;
    }
}
