/*
 * Hosts a tab bar over a pager of web fragments and forwards lifecycle, new-intent and result
 * callbacks to a presenter injected in the constructor. Each TabInfo from the presenter supplies
 * both a tab title and the fragment shown for it, so the tab bar and the pager line up by
 * position. refleshTabs and refleshFragmentAdapter rebuild the bar and the pager from the lists
 * they receive. updateMark and hideMark post badge changes to the main thread, and setAreaTabBadge
 * turns a SetTabBadgeEvent into one of them.
 */
package com.midelia.zhwy.modules.homepage.mingshi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.growingio.android.sdk.collection.GrowingIO;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.StatusBarUtils;
import com.midelia.zhwy.event.SetTabBadgeEvent;
import com.midelia.zhwy.modules.common.BaseViewPager;
import com.midelia.zhwy.modules.common.BaseWebViewFragment;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.homepage.base.BaseMainTabActivity;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;
import com.midelia.zhwy.modules.homepage.mingshi.dagger.DaggerMsMainTabComponent;
import com.midelia.zhwy.modules.homepage.mingshi.dagger.MsMainTabModule;
import com.midelia.zhwy.vo.TabInfo;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class   MsMainTabActivity extends BaseMainTabActivity {

  private final static String TAG = "MsMainTabActivity";


  @Inject
  BaseMainTabPresenter tabActivityPresenter;

  @Bind(R.id.baseViewPager)
  BaseViewPager baseViewPager;

  @Bind(R.id.commonTabLayout)
  CommonTabLayout commonTabLayout;


  BaseViewPagerAdapter pagerAdapter;

  private ArrayList<String> tabTitles;

  /**
   * Injecting in the constructor sets tabActivityPresenter before onCreate runs; the module keeps
   * this activity as the presenter's contract.
   */
  public MsMainTabActivity() {
    DaggerMsMainTabComponent.builder()
        .msMainTabModule(new MsMainTabModule(this))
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
    setContentView(R.layout.activity_main_tab);
    // Binding must follow setContentView, since the lookups need the inflated layout;
    // initGrowingIO below reads baseViewPager.
    ButterKnife.bind(this);
    //设置web 沉静式状态栏,不需要黑色字体
    StatusBarUtils.setWebTranslucentStatusBar(this, false);
    tabActivityPresenter.onCreate(savedInstanceState);
    initGrowingIO();
  }

  /**
   * 设置角标
   */
  @SuppressWarnings("unused")
  @Subscribe
  public void setAreaTabBadge(SetTabBadgeEvent setTabBadgeEvent) {
    // Only the first tab whose tag equals the literal is updated, and nothing changes if none
    // matches. The event data is parsed as an integer, so a non-numeric value throws
    // NumberFormatException; a count of zero or less hides the badge.
    List<TabInfo> tabInfos = tabActivityPresenter.getTabInfo();
    for (int i = 0; i < tabInfos.size(); i++) {
      if (tabInfos.get(i).getTabTag().equals("物业")) {
        int count = Integer.valueOf(setTabBadgeEvent.getData());
        if (count > 0) {
          updateMark(count, i);
        } else {
          hideMark(i);
        }
        break;
      }

    }

  }

  @Override
  public void onResume() {
    super.onResume();
    tabActivityPresenter.onResume();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent != null) {
      tabActivityPresenter.onNewInstance(intent);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    tabActivityPresenter.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * 初始化GrowingIO的tab追踪
   */
  private void initGrowingIO() {
    // Rebuilt on each call, with titles in the order of the presenter's tab list; the cast holds
    // because the list is of TabInfo.
    tabTitles = new ArrayList<>();
    List<TabInfo> tabInfos = tabActivityPresenter.getTabInfo();
    for (CustomTabEntity info : tabInfos) {
      tabTitles.add(((TabInfo) info).getTabTitle());
    }
    GrowingIO.getInstance().trackBanner(baseViewPager, tabTitles);
  }

  @Override
  public void updateMark(final int num, final int position) {
    // Posting to the main looper lets a caller on any thread request a badge change; it is applied
    // later, in posting order with hideMark.
    Handler mainHandler = new Handler(Looper.getMainLooper());
    mainHandler.post(() -> {
      commonTabLayout.showMsg(position, num);
      commonTabLayout.setMsgMargin(position, -5, 5);
    });
  }

  @Override
  public void hideMark(final int position) {
    Handler mainHandler = new Handler(Looper.getMainLooper());
    mainHandler.post(() -> commonTabLayout.hideMsg(position));
  }

  @Override
  public void refleshFragmentAdapter(List<TabInfo> mTabs) {
    // No list and no adapter logs and returns; a list but no adapter creates one, attaches it and
    // applies setScanScroll(false); a list with an adapter swaps the fragments in. Since
    // getItemPosition returns POSITION_NONE, every notifyDataSetChanged here recreates all pages.
    if (mTabs == null && pagerAdapter == null) {
      Log.e(TAG, "reflesh erro");
      return;
    } else if (mTabs == null) {
      pagerAdapter.notifyDataSetChanged();
    } else {
      if (pagerAdapter == null) {
        pagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), mTabs);
        baseViewPager.setAdapter(pagerAdapter);
        baseViewPager.setScanScroll(false);
      } else {
        pagerAdapter.setmTabs(mTabs);
      }
      pagerAdapter.notifyDataSetChanged();
    }
  }

  /**
   * 刷新tabs
   *
   * @param mTabs mTab数据
   */
  @Override
  public void refleshTabs(List<CustomTabEntity> mTabs) {
    // A full rebuild, which also sets the listener and returns to tab 0, runs when the bar is
    // empty or the presenter asks for a complete refresh; otherwise only the data is replaced, or,
    // for a null list, redrawn. The casts throw ClassCastException unless the list is an
    // ArrayList.
    if (commonTabLayout.getTabCount() == 0 || tabActivityPresenter.isCompleteRefresh()) {
      initTabEvent((ArrayList<CustomTabEntity>) mTabs);
    } else {
      if (mTabs != null) {
        commonTabLayout.setTabData((ArrayList<CustomTabEntity>) mTabs);
      }
      commonTabLayout.notifyDataSetChanged();
    }
  }

  /**
   * 初始化固定的tab事件
   *
   * @param mTabs tab数据
   */
  private void initTabEvent(final ArrayList<CustomTabEntity> mTabs) {
    commonTabLayout.setTabData(mTabs);
    // The listener indexes into the list passed here; getFragment must return a
    // BaseWebViewFragment or the cast throws.
    commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // 点击哪个界面都刷新
        BaseWebViewFragment baseWebViewFragment =
            (BaseWebViewFragment) ((TabInfo) mTabs.get(position)).getFragment();
        baseWebViewFragment.refresh();
        // The fragment is refreshed before the page switch, both on a new selection and on a
        // reselect.
        baseViewPager.setCurrentItem(position);
      }

      @Override
      public void onTabReselect(int position) {
         // 重复点击当前tab时也刷新
        BaseWebViewFragment baseWebViewFragment =
            (BaseWebViewFragment) ((TabInfo) mTabs.get(position)).getFragment();
        baseWebViewFragment.refresh();
      }

    });

    // Bar and pager are reset together so both start at position 0.
    commonTabLayout.setCurrentTab(0);
    baseViewPager.setCurrentItem(0);
  }

  @SuppressWarnings("NullableProblems")
  private class BaseViewPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<TabInfo> mTabs;

    public BaseViewPagerAdapter(FragmentManager fm, List<TabInfo> tabs) {
      super(fm);
      fragmentManager = fm;
      mTabs = tabs;
    }

    public void setmTabs(List<TabInfo> mTabs) {
      if (this.mTabs != null) {
        // The old fragments are removed, and the removal is executed at once before the list
        // changes, because FragmentPagerAdapter otherwise reattaches the fragment it already holds
        // for a position instead of calling getItem for the new one.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < this.mTabs.size(); i++) {
          Fragment f = this.mTabs.get(i).getFragment();
          ft.remove(f);
        }

        ft.commit();
        fragmentManager.executePendingTransactions();
      }
      this.mTabs = mTabs;

    }

    @Override
    public int getItemPosition(Object object) {
      // POSITION_NONE marks every current page as stale, so ViewPager destroys and recreates them
      // all.
      return PagerAdapter.POSITION_NONE;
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
