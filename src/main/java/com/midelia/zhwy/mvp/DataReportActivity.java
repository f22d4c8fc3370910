/*
 * Shows a sleep data report as three tabbed pages. The constructor injects mPresenter through a
 * DataReportComponent built on DataReportModule.getInstant. ToolbarActivity gets the layout from
 * provideContentViewId and the presenter from providePresenter. onCreate then fills a ViewPager
 * with a day page, a week page and a month page and links it to the TabLayout.
 */
package com.midelia.zhwy.mvp;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.fragment.DataReportOfDayFragment;
import com.midelia.zhwy.modules.clife.fragment.DataReportOfWeekFragment;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.mvp.contract.IDataReportContract;
import com.midelia.zhwy.mvp.dagger.DaggerDataReportComponent;
import com.midelia.zhwy.mvp.dagger.DataReportModule;
import com.midelia.zhwy.mvp.presenter.IDataReportPresenter;

import javax.inject.Inject;

/**
 * The sleep data report: one page each for a day, a week and a month.
 */
public class DataReportActivity extends ToolbarActivity implements IDataReportContract {
    /**
     * Index 0 is the day, 1 the week and 2 the month; the array length sets how many pages
     * getCount reports.
     */
    private static final String[] TITLES = {"日", "周", "月"};

    @Inject
    IDataReportPresenter mPresenter;

    public DataReportActivity() {
        // Injection runs in the constructor, so mPresenter is already set when onCreate starts and
        // the base class calls providePresenter.
        DaggerDataReportComponent.builder().dataReportModule(DataReportModule.getInstant(this)).build().inject(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_data_report;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        // Hands the injected presenter to ToolbarActivity; it is null if injection failed.
        return mPresenter;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set after super.onCreate so that the base class has already set up its
        // content view.
        setTitle("数据报告");
        ViewPager pager = (ViewPager) findViewById(R.id.data_report_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives the day fragment and 1 the week fragment. Every other position
                // falls to the default "MONTH" page, which in practice is only 2, since getCount
                // returns 3.
                switch (position) {
                    case 0:
                        return new DataReportOfDayFragment();
                    case 1:
                        return new DataReportOfWeekFragment("WEEK");
                    default:
                        return new DataReportOfWeekFragment("MONTH");
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.data_report_tabs)).setupWithViewPager(pager);
    }
}
