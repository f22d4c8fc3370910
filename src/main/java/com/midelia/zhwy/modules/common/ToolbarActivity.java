/*
 * Sets up every toolbar screen in onCreate: a translucent status bar, the subclass layout, the
 * app's own title view attached to the layout root, then the toolbar as support action bar with an
 * optional back arrow. Titles pass through setTitle, which blanks the action bar title and hands
 * the text to the title view. The back arrow and the back key both end in onBackPressed.
 */
package com.midelia.zhwy.modules.common;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.StatusBarUtils;
import com.midelia.zhwy.widget.MainToolbarView;

/**
 * A screen without presenter whose layout holds the toolbar ({@code R.id.toolbar}); the title
 * shows in the app's own title view, and {@link #canBack()} adds the back arrow.
 */
public abstract class ToolbarActivity extends BaseActivity {

    protected Toolbar mToolbar;
    protected View mAppBar;
    MainToolbarView mainToolbarView;

    protected abstract int provideContentViewId();

    /**
     * click into toolbar
     */
    public void onToolbarClick() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setWebTranslucentStatusBar(this, true);
        setContentView(provideContentViewId());

        // The first child of the content frame is the root of the layout just set; if there is
        // none, no title view is made and later titles are dropped.
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (rootView != null) {
            mainToolbarView = new MainToolbarView(this);
            mainToolbarView.initTitle(rootView);
        }

        mAppBar = findViewById(R.id.include);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar == null) {
            // Every subclass layout must contain R.id.toolbar, or the screen fails while being
            // created.
            throw new IllegalStateException("No toolbar");
        }
        mToolbar.setOnClickListener(v -> onToolbarClick());
        setSupportActionBar(mToolbar);
        if (canBack()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    public boolean canBack() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The action bar title stays blank so only the title view shows the text; a title set
        // before onCreate builds the title view is lost.
        super.setTitle("");
        if (mainToolbarView != null) {
            mainToolbarView.setTitle(title);
        }
    }
}
