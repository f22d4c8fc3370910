/*
 * Base for warnings that carry text and a page. Subclasses supply only the title resource, and
 * createDialog builds an AlertDialog from the "content" and "pageUrl" extras. The view button is
 * added only when a page URL is present, and it opens the page under the same warning title.
 */
package com.midelia.zhwy.modules.pushpopup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.pushpopup.base.BasePushPopupActivity;

/**
 * A warning pushed with a page ("content", "pageUrl"): shows the text; "view" opens the page.
 */
public abstract class PageWarningActivity extends BasePushPopupActivity {

    /** The title of this kind of warning. */
    protected abstract int titleRes();

    @Override
    protected Dialog createDialog() {
        String content = getIntent().getStringExtra("content");
        final String pageUrl = getIntent().getStringExtra("pageUrl");
        // Content is required; a pageUrl on its own shows no warning.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(titleRes())
                .setMessage(content)
                .setNegativeButton(R.string.push_ignore, null);
        if (!TextUtils.isEmpty(pageUrl)) {
            builder.setPositiveButton(R.string.push_view, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The title is passed as a non-empty string, so openPage does not mark the
                    // page as "noTitle".
                    openPage(pageUrl, getString(titleRes()));
                }
            });
        }
        return builder.create();
    }
}
