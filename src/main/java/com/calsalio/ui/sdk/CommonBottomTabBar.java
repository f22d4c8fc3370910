/*
 * Builds a bottom bar of equal-width tabs from a list of TabBarItem, each tab inflated from an
 * item layout with an icon, a title and an optional count badge. Colours come from XML attributes
 * with built-in fallbacks and are applied while tabs are built and selected. initTabs stores the
 * list, rebuilds every tab view and then selects tab 0. Taps, setCurrentItem and that rebuild all
 * go through one selection routine, which highlights the chosen tab, clears the others and reports
 * the index to the registered OnTabBarItemClick. Nothing is shown until initTabs is called with a
 * non-empty list.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 底部 tab 切换
 */
public class CommonBottomTabBar extends FrameLayout implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View mRootView;
    private LinearLayout mContentView;
    private View mLineView;

    //数据源
    private List<TabBarItem> mTabBarItemList;
    //itemview 集合
    private List<View> mListView;

    /**
     * Fallback colours. SELECTBACKGROUND and TEXTCOLOR are used when the tab background or text
     * colour is not given. LINECOLOR is the default divider colour when the attribute is absent.
     */
    private final int SELECTBACKGROUND = 0xFFFFFFFF;
    private final int TEXTCOLOR = 0xFF000000;
    private final int LINECOLOR = 0x33c6c6c6;
    /**
     * Background states for tab views: the selected tab takes the colour matching its drawable
     * state, and the other tabs take the list's default colour.
     */
    private ColorStateList mTabBackground;
    private ColorStateList mTabTextColor;
    private int mLineViewColor;



    /**
     * 点击之后的索引
     */
    private int mSelectIndex;


    public CommonBottomTabBar(Context context) {
        this(context, null);
    }

    public CommonBottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        // The layout is inflated without a parent, so layout params on its root are not applied;
        // addView then gives it this FrameLayout's default params.
        mRootView = mLayoutInflater.inflate(R.layout.common_tab_bar, null, false);
        addView(mRootView);
        mLineView = mRootView.findViewById(R.id.common_tab_bar_line);
        mContentView = (LinearLayout) mRootView.findViewById(R.id.common_tab_bar_content);
        mListView = new ArrayList<>();

        // Without attrs, the divider colour stays 0.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_bottom_tab);
            mTabBackground = typedArray.getColorStateList(R.styleable.common_bottom_tab_tab_view_backgroundcolor);
            mTabTextColor = typedArray.getColorStateList(R.styleable.common_bottom_tab_tab_text_color);
            // LINECOLOR applies only when an attribute set is present but this attribute is
            // missing from it.
            mLineViewColor = typedArray.getColor(R.styleable.common_bottom_tab_tab_lineview_color, LINECOLOR);
            // recycle hands the TypedArray back to the framework, so it must not be read after
            // this line.
            typedArray.recycle();
        }
        // These fallbacks cover both a missing attribute set and a missing attribute, so later
        // code can use both state lists without null checks.
        if (mTabBackground == null) {
            mTabBackground = ColorStateList.valueOf(SELECTBACKGROUND);
        }
        if (mTabTextColor == null) {
            mTabTextColor = ColorStateList.valueOf(TEXTCOLOR);
        }
        setLineViewColor(mLineViewColor);

    }

    public List<TabBarItem> getmTabBarItemList() {
        return mTabBarItemList;
    }

    public void setLineViewColor(int resColor) {
        mLineView.setBackgroundColor(resColor);
    }

    public void setLineViewVisiable(int visiable){
        mLineView.setVisibility(visiable);
    }


    /**
     * Keeps a reference to the caller's list, which is read only during a rebuild, so edits to the
     * list or its items show only after initTabs is called again. mListView is cleared first so
     * the selection loop never walks views from an earlier list.
     */
    public void initTabs(List<TabBarItem> mTabBarItemList) {
        this.mTabBarItemList = mTabBarItemList;
        mListView.clear();
        notiflyDataChange();
    }

    private void notiflyDataChange() {
        mContentView.removeAllViews();
        // A null or empty list leaves the bar with no tabs and skips the selection callback.
        if (mTabBarItemList == null || mTabBarItemList.size() == 0) {
            return;
        }
        // One params object is shared by every tab: width 0 with weight 1 splits the row evenly,
        // so four tabs each get a quarter of the width.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        for (int i = 0; i < mTabBarItemList.size(); i++) {
            TabBarItem tabBarItem = mTabBarItemList.get(i);
            View tempTabBarItem = mLayoutInflater.inflate(R.layout.common_tab_bar_item, null);
            ImageView itemImageView = (ImageView) tempTabBarItem.findViewById(R.id.common_tab_bar_item_image);
            TextView itemTextView = (TextView) tempTabBarItem.findViewById(R.id.common_tab_bar_item_text);
            TextView itemCountView = (TextView) tempTabBarItem.findViewById(R.id.common_tab_bar_item_count);
            itemImageView.setImageResource(tabBarItem.getImageRes());
            itemTextView.setText(tabBarItem.getItemTitle());
            tempTabBarItem.setLayoutParams(itemParams);
            // The tag holds the tab's position; onClick and onItemClick read it back as an int to
            // find and match the tab.
            tempTabBarItem.setTag(i);
            tempTabBarItem.setOnClickListener(this);
            itemTextView.setTextColor(mTabTextColor);
            // The badge shows only when isShowCount is true and count is above zero, e.g. count 3
            // shows "3" while 0 or a negative count hides it; the visibility checks skip redundant
            // set calls.
            if (tabBarItem.isShowCount) {
                if (tabBarItem.count <= 0) {
                    if (itemCountView.getVisibility() != View.GONE) {
                        itemCountView.setVisibility(View.GONE);
                    }
                } else {
                    itemCountView.setText(tabBarItem.getCount() + "");
                    if (itemCountView.getVisibility() != View.VISIBLE) {
                        itemCountView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (itemCountView.getVisibility() != View.GONE) {
                    itemCountView.setVisibility(View.GONE);
                }
            }
            // Views are added in list order, so child position, position in mListView and tag all
            // agree.
            mContentView.addView(tempTabBarItem, i);
            mListView.add(tempTabBarItem);
        }
        // Every rebuild resets the selection to the first tab and fires the listener with index 0.
        mSelectIndex = 0;
        onItemClick(mSelectIndex);
    }


    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        onItemClick(index);

    }

    /**
     * Walks every tab, marks the one whose tag equals index and unmarks the rest. An index that
     * matches no tab leaves all tabs unselected but is still passed to the listener. The listener
     * fires on every call, including a second tap on the current tab.
     */
    private void onItemClick(int index) {
        mSelectIndex = index;
        for (View v : mListView) {
            ImageView itemImageView = (ImageView) v.findViewById(R.id.common_tab_bar_item_image);
            TextView itemTextView = (TextView) v.findViewById(R.id.common_tab_bar_item_text);

            if (((int) v.getTag() == index)) {
                itemImageView.setSelected(true);
                itemTextView.setSelected(true);
                v.setSelected(true);
                // setSelected has just refreshed the drawable state, so this lookup finds the
                // state list's selected colour and uses its default colour if no state matches.
                v.setBackgroundColor(mTabBackground.getColorForState(v.getDrawableState(), mTabBackground.getDefaultColor()));

            }
            // 非选中状态
            else {
                itemImageView.setSelected(false);
                itemTextView.setSelected(false);
                v.setSelected(false);
                v.setBackgroundColor(mTabBackground.getDefaultColor());
            }
        }

        if (onTabBarItemClick != null) {
            onTabBarItemClick.onItemClick(this, mSelectIndex);
        }
    }

    /**
     * 设置当前索引
     *
     * @param current
     */
    public void setCurrentItem(int current) {
        // Takes the same path as a tap, so the listener is called here too.
        onItemClick(current);
    }

    public interface OnTabBarItemClick {
        void onItemClick(CommonBottomTabBar tabBarView, int index);

    }

    private OnTabBarItemClick onTabBarItemClick;

    public void setOnTabBarItemClick(OnTabBarItemClick onTabBarItemClick) {
        this.onTabBarItemClick = onTabBarItemClick;
    }

    /**
     * Serializable data for one tab: icon resource, title, badge count and whether the badge may
     * show.
     */
    public static class TabBarItem implements Serializable{
        private int imageRes;
        private String itemTitle;
        private int count;
        private boolean isShowCount;

        public TabBarItem() {
        }

        public TabBarItem(int imageRes, String itemTitle, int count, boolean isShowCount) {
            this.imageRes = imageRes;
            this.itemTitle = itemTitle;
            this.count = count;
            this.isShowCount = isShowCount;
        }

        public int getImageRes() {
            return imageRes;
        }

        public void setImageRes(int imageRes) {
            this.imageRes = imageRes;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public boolean isShowCount() {
            return isShowCount;
        }

        public void setShowCount(boolean showCount) {
            isShowCount = showCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

}
