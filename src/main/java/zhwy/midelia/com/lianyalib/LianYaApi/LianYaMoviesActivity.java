/*
 * Shows the movie on-demand screen: a title bar with a back button, and five tabs bound to a
 * ViewPager of fragments. onCreate inflates the layout and then calls initView before
 * initViewPager, because the pager setup uses the tab and pager views that initView looks up.
 * initViewPager builds matching title and fragment lists and hands both to a FragmentAdapter,
 * which then drives the pages and the tab labels.
 */
package zhwy.midelia.com.lianyalib.LianYaApi;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zhwy.midelia.com.lianyalib.R;
import zhwy.midelia.com.lianyalib.adapter.FragmentAdapter;
import zhwy.midelia.com.lianyalib.fragment.LianYaMovesFragment;
import zhwy.midelia.com.lianyalib.fragment.LianYaMovesFragment1;
import zhwy.midelia.com.lianyalib.fragment.LianYaMovesFragment2;
import zhwy.midelia.com.lianyalib.fragment.LianYaMovesFragment3;
import zhwy.midelia.com.lianyalib.fragment.LianYaMovesFragment4;

public class LianYaMoviesActivity extends AppCompatActivity {

    ImageView mIvBack;
    TextView mTvTitle;
    TabLayout mTabs;
    ViewPager mViewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lianya_movies);

        initView();
        initViewPager();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTabs = (TabLayout) findViewById(R.id.tabs);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);

        // Back only finishes this activity and returns to whatever started it.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LianYaMoviesActivity.this.finish();
            }
        });
        mTvTitle.setText("电影点播");
    }

    private void initViewPager() {

        // Titles and fragments are paired by index, so entry 0 here goes with the fragment at
        // index 0 below. Both lists must keep the same length and order.
        final List<String> titles = new ArrayList<>();
        titles.add("排行");
        titles.add("大陆");
        titles.add("港台");
        titles.add("欧美");
        titles.add("其他");

        //创建tab
        for (int i = 0; i < titles.size(); i++) {
            mTabs.addTab(mTabs.newTab().setText(titles.get(i)));
        }

        // Each tab gets its own fragment class rather than one class with an argument.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new LianYaMovesFragment());
        fragments.add(new LianYaMovesFragment1());
        fragments.add(new LianYaMovesFragment2());
        fragments.add(new LianYaMovesFragment3());
        fragments.add(new LianYaMovesFragment4());

        // The adapter receives the same titles list, so it can supply page titles to the tabs.
        FragmentAdapter mFragmentAdapteradapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewpager.setAdapter(mFragmentAdapteradapter);
        // Links the tabs and pager so that selecting a tab changes the page and swiping changes
        // the selected tab.
        mTabs.setupWithViewPager(mViewpager);
        mTabs.setTabsFromPagerAdapter(mFragmentAdapteradapter);
    }

}
