// Stand-in for FlycoTabLayout, which no registry here serves: a row of tabs (icon over title) with a badge each.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Shows one tab per {@link CustomTabEntity}: its selected or unselected icon over its title, the
 * current tab in the selected colour, and a red badge that {@link #showMsg} fills with a count.
 * A tap on another tab makes it current and calls {@link OnTabSelectListener#onTabSelect}; a tap
 * on the current one calls {@link OnTabSelectListener#onTabReselect}.
 */
public class CommonTabLayout extends FrameLayout {
    /**
     * The title colours are fixed in this stub, whereas FlycoTabLayout lets layout attributes and
     * setters choose the selected and unselected text colours.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#1E88E5");
    private static final int UNSELECTED_COLOR = Color.parseColor("#757575");

    private final LinearLayout tabsContainer;
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the FrameLayout sees attrs here; FlycoTabLayout also reads its own tab, text, icon and
     * indicator attributes from them.
     */
    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        notifyDataSetChanged();
    }

    /** Builds the tab views again from the tab data. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            tabsContainer.addView(createTab(i, tabEntities.get(i)),
                    new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabSelection();
    }

    private View createTab(final int position, CustomTabEntity entity) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setTag("icon");
        int iconSize = dp(entity.isSupper() && entity.getSupWidth() > 0 ? entity.getSupWidth() : 24);
        int iconHeight = dp(entity.isSupper() && entity.getSupHeight() > 0 ? entity.getSupHeight() : 24);
        column.addView(icon, new LinearLayout.LayoutParams(iconSize, iconHeight));
        TextView title = new TextView(context);
        title.setTag("title");
        title.setText(entity.getTabTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        column.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.addView(column, new LayoutParams(LayoutParams.MATCH_PARENT,
                entity.getTabHeight() > 0 ? dp(entity.getTabHeight()) : LayoutParams.MATCH_PARENT));
        TextView badge = new TextView(context);
        badge.setTag("badge");
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        GradientDrawable round = new GradientDrawable();
        round.setColor(Color.parseColor("#F44336"));
        round.setCornerRadius(dp(9));
        badge.setBackground(round);
        badge.setMinWidth(dp(18));
        badge.setVisibility(GONE);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(18), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = dp(16);
        tab.addView(badge, badgeParams);
        tab.setOnClickListener(v -> {
            if (currentTab != position) {
                setCurrentTab(position);
                if (listener != null) {
                    listener.onTabSelect(position);
                }
            } else if (listener != null) {
                listener.onTabReselect(position);
            }
        });
        return tab;
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            ImageView icon = tab.findViewWithTag("icon");
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
                icon.setVisibility(VISIBLE);
            } else {
                icon.setVisibility(GONE);
            }
            TextView title = tab.findViewWithTag("title");
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setSelected(selected);
        }
    }

    /**
     * Only recolours the tabs and swaps their icons here, whereas FlycoTabLayout also moves the
     * indicator it draws for the current tab, animated when that is enabled.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the badge of a tab with {@code num}; 0 or less shows a plain dot. */
    public void showMsg(int position, int num) {
        if (position >= getTabCount()) {
            position = getTabCount() - 1;
        }
        TextView badge = tabsContainer.getChildAt(position).findViewWithTag("badge");
        badge.setText(num <= 0 ? "" : num > 99 ? "99+" : String.valueOf(num));
        badge.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        if (position >= getTabCount()) {
            position = getTabCount() - 1;
        }
        tabsContainer.getChildAt(position).findViewWithTag("badge").setVisibility(GONE);
    }

    /** Moves the badge of a tab from its place by the given dp. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        if (position >= getTabCount()) {
            position = getTabCount() - 1;
        }
        View badge = tabsContainer.getChildAt(position).findViewWithTag("badge");
        LayoutParams params = (LayoutParams) badge.getLayoutParams();
        params.leftMargin = dp(16 + leftPadding);
        params.topMargin = bottomPadding > 0 ? 0 : dp(-bottomPadding);
        badge.setLayoutParams(params);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
