/*
 * Hosts a tabbed home screen: a view pager of web-view fragments kept in step with a
 * CommonTabLayout, while a presenter does the data work. The constructor has Dagger inject the
 * presenter, and lifecycle callbacks, new intents and activity results are passed on to it.
 * updateMark, hideMark, refleshFragmentAdapter and refleshTabs are the entry points that fill and
 * update the pager and tab strip. Tapping a tab switches the page and refreshes that page's
 * fragment. For one OEM code, the back key opens an exit dialog instead of falling through to the
 * default handling.
 */
package com.midelia.zhwy.modules.homepage.skd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.growingio.android.sdk.collection.GrowingIO;
import com.midelia.zhwy.LfActivityManager;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.StatusBarUtils;
import com.midelia.zhwy.modules.common.BaseViewPager;
import com.midelia.zhwy.modules.common.BaseWebViewFragment;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.homepage.base.BaseMainTabActivity;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;
import com.midelia.zhwy.modules.homepage.skd.dagger.DaggerShunKangDaMainTabComponent;
import com.midelia.zhwy.modules.homepage.skd.dagger.ShunKangDaMainTabModule;
import com.midelia.zhwy.util.BLog;
import com.midelia.zhwy.vo.TabInfo;
import com.midelia.zhwy.widget.UIDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShunKangDaMainTabActivity extends BaseMainTabActivity {


    private static final String TAG = "MsMainTabActivity";

    @Bind(R.id.baseViewPager)
    BaseViewPager baseViewPager;

    @Bind(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;

    @Inject
    BaseMainTabPresenter tabActivityPresenter;

    BaseViewPagerAdapter pagerAdapter;

    private ArrayList<String> tabTitles;

    /**
     * Injection runs here, before onCreate, so tabActivityPresenter is already set when
     * providePresenter or onCreate uses it. The module receives this activity as the presenter's
     * contract.
     */
    public ShunKangDaMainTabActivity() {
        DaggerShunKangDaMainTabComponent.builder()
                .shunKangDaMainTabModule(new ShunKangDaMainTabModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return tabActivityPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setWebTranslucentStatusBar(this,false);
        // The layout must be inflated before binding, and binding must happen before
        // initGrowingIO, which reads baseViewPager.
        setContentView(R.layout.activity_main_tab);
        ButterKnife.bind(this);
        // initGrowingIO runs after the presenter's onCreate because it reads the presenter's
        // getTabInfo list.
        tabActivityPresenter.onCreate(savedInstanceState);
        initGrowingIO();
    }

    @Override
    public void onResume() {
        super.onResume();
        tabActivityPresenter.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a non-null intent is forwarded to the presenter.
        if (null != intent) {
            tabActivityPresenter.onNewInstance(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        tabActivityPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Collects the tab titles in the same order as the presenter's tab list, so three tabs give a
     * three-title list. It then registers the pager with GrowingIO banner tracking under those
     * titles.
     */
    private void initGrowingIO() {
        tabTitles = new ArrayList<>();
        List<TabInfo> tabInfos = tabActivityPresenter.getTabInfo();
        for (CustomTabEntity tabInfo : tabInfos) {
            TabInfo info = (TabInfo) tabInfo;
            tabTitles.add(info.getTabTitle());
        }
        GrowingIO.getInstance().trackBanner(baseViewPager, tabTitles);
    }

    /**
     * Rebuilds the tab strip from mTabs and wires tab taps to the pager. The tab position is used
     * directly as the page index. Each entry must be a TabInfo whose fragment is a
     * BaseWebViewFragment, or the casts in the listener fail.
     */
    private void initTabEvent(ArrayList<CustomTabEntity> mTabs) {
        commonTabLayout.setTabData(mTabs);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                BaseWebViewFragment fragment = (BaseWebViewFragment) ((TabInfo) mTabs.get(position)).getFragment();
                // Selecting a tab refreshes its fragment before switching the pager to that page.
                fragment.refresh();
                baseViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the current tab again only refreshes its fragment; the page does not
                // change.
                BaseWebViewFragment fragment = (BaseWebViewFragment) ((TabInfo) mTabs.get(position)).getFragment();
                fragment.refresh();
            }
        });
        // The strip and the pager both start on the first tab so they agree.
        commonTabLayout.setCurrentTab(0);
        baseViewPager.setCurrentItem(0);
    }


    @Override
    public void updateMark(int count, int index) {
        // Posting to the main looper lets this be called from any thread, since the tab layout is
        // a view. For example, updateMark(3, 1) shows a badge of 3 on the second tab.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            commonTabLayout.showMsg(index, count);
            commonTabLayout.setMsgMargin(index, -5, 5);
        });
    }

    @Override
    public void hideMark(int index) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Uses the same main-thread posting as updateMark.
        handler.post(() -> commonTabLayout.hideMsg(index));
    }

    @Override
    public void refleshFragmentAdapter(List<TabInfo> fragments) {
        if (fragments == null && pagerAdapter == null) {
            Log.e(TAG, "reflesh erro");
        } else if (fragments == null) {
            pagerAdapter.notifyDataSetChanged();
        } else {
            if (pagerAdapter == null) {
                pagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments);
                baseViewPager.setAdapter(pagerAdapter);
                baseViewPager.setScanScroll(false);
            } else {
                pagerAdapter.setmTabs(fragments);
            }
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refleshTabs(List<CustomTabEntity> tabs) {
        if (commonTabLayout.getTabCount() == 0
                || tabActivityPresenter.isCompleteRefresh()) {
            initTabEvent((ArrayList<CustomTabEntity>)tabs);
        } else {
            if (tabs != null) {
                commonTabLayout.setTabData((ArrayList<CustomTabEntity>) tabs);
            }
            commonTabLayout.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BLog.e(" ---->onKeyDown  getResources().getString(R.string.app_oemcode)="+getResources().getString(R.string.app_oemcode));
        String str = "shunkangda";
        String strAppOemCode = getResources().getString(R.string.app_oemcode);
        // The exit dialog is shown only for the back key under this OEM code, which then consumes
        // the key; other keys go on to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && str.equals(strAppOemCode)){
            new UIDialog(this,getString(R.string.dialog_content))
                    .setPositiveButtonTextColor(getResources().getColor(R.color.ui_dialog_red)).setOnPositiveClickListener(new UIDialog.OnPositiveClickListener() {
                @Override
                public void onClick(View v) {
                    // The positive button ends the process.
                    BLog.e("------>setOnPositiveClickListener");
                    System.exit(0);
                    Activity currentActivity = (Activity) LfActivityManager.getInstance().getCurrentActivity();
                    if (currentActivity != null) {
                        currentActivity.finish();
                    }
                }
            }).setOnNegativeClickListener(new UIDialog.OnNegativeClickListener() {
                @Override
                public void onClick(View v) {
                    // The negative button sends the user to the home screen without finishing this
                    // activity.
                    BLog.e("------>setOnPositiveClickListener");
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                }
            }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pager adapter backed by the TabInfo list; each page's fragment is taken from its TabInfo
     * rather than created here.
     */
    private class BaseViewPagerAdapter extends FragmentPagerAdapter {


        private List<TabInfo> mTabs;
        private FragmentManager fragmentManager;

        public BaseViewPagerAdapter(FragmentManager fm, List<TabInfo> list) {
            super(fm);
            this.fragmentManager = fm;
            this.mTabs = list;
        }


        /**
         * FragmentPagerAdapter reuses fragments it has already added before it calls getItem. The
         * old fragments are therefore removed and the removal run at once, otherwise the pager
         * could reattach the old pages after the list is replaced.
         */
        public void setmTabs(List<TabInfo> mTabs) {
            //如果原来的list 不等于 null
            if (this.mTabs != null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                //循环中的size是原来旧的list的大小
                for (int k = 0; k < this.mTabs.size(); k++) {
                    Fragment f = this.mTabs.get(k).getFragment();
                    ft.remove(f);
                }
                ft.commit();
                fragmentManager.executePendingTransactions();
            }
            this.mTabs = mTabs;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).getTabTitle();
        }

        @Override
        public Fragment getItem(int position) {
            return mTabs.get(position).getFragment();
        }
    }
}
