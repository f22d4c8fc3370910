/*
 * Adds a toolbar on top of BaseActivity: onCreate sets the layout from provideContentViewId,
 * attaches a MainToolbarView to the layout root, and installs the toolbar as the action bar. A
 * subclass that returns true from canBack gets an up arrow whose tap goes to onBackPressed.
 * setTitle shows titles through the MainToolbarView rather than the action bar.
 */
package com.midelia.zhwy.modules.common.mvp;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.StatusBarUtils;
import com.midelia.zhwy.widget.MainToolbarView;

public abstract class ToolbarActivity extends BaseActivity {

    protected Toolbar mToolbar;
    protected View mAppBar;
    protected boolean mIsHidden = false;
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
        // Has to run before the lookups below, since the root view, app bar and toolbar all come
        // from this layout.
        setContentView(provideContentViewId());

        // The first child of the content frame is the inflated layout root, which is handed to
        // MainToolbarView.initTitle.
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (rootView != null) {
            mainToolbarView = new MainToolbarView(this);
            mainToolbarView.initTitle(rootView);
        }

        mAppBar = findViewById(R.id.include);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Every subclass layout has to contain a view with id toolbar, or creation stops here with
        // an exception.
        if (mToolbar == null) {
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
        // The literal gswl matches no case, so the default branch runs and the navigation icon is
        // left unchanged.
        switch ("gswl") {
            case "yyb":
                mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                break;
            default:
                break;
        }
    }

    public boolean canBack() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Clears the platform title so that only the MainToolbarView shows text; this relies on
        // mainToolbarView, which onCreate creates only when the layout has a root view.
        super.setTitle("");


        mainToolbarView.setTitle(title);
    }

    public void setNavigationIcon(int drawable) {
        mToolbar.setNavigationIcon(drawable);
    }
}
