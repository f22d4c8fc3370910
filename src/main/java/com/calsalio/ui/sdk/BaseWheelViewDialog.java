/*
 * Abstract bottom dialog that shows up to three wheel pickers, each with a label, under a title
 * with left and right buttons and a bottom bar holding repeat and every-day buttons. The
 * constructor inflates a layout, swaps it into the CommonBottomDialog container in place of the
 * default menu, binds the widgets and then calls the subclass's initData. Clicks go to four
 * abstract hooks. setWheelViewType hides unused columns, and show refuses to open unless each
 * column that the current type uses has an adapter.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calsalio.ui.sdk.wheelview.WheelView;

public abstract class BaseWheelViewDialog extends CommonBottomDialog implements View.OnClickListener {
    public enum WheelViewType {
        ONE, TWO, THREE
    }

    /**
     * Defaults to THREE, so show requires adapters on all three wheels unless a subclass picks a
     * smaller type.
     */
    private WheelViewType wheelViewType = WheelViewType.THREE;

    private View rootView;
    private View contentView1;
    private View contentView2;
    private View contentView3;
    protected WheelView wheelView1;
    protected WheelView wheelView2;
    protected WheelView wheelView3;
    protected TextView titleView;
    protected TextView btnLeft;
    protected TextView btnRight;
    protected TextView repeatView;
    protected TextView everyDayView;
    private View bottomView;
    protected TextView wheelViewText1;
    protected TextView wheelViewText2;
    protected TextView wheelViewText3;


    public BaseWheelViewDialog(Context context) {
        super(context);
        initView();
    }

    /**
     * Order matters: widgets must be bound in initDialog before initData, which usually sets
     * adapters on them. Because this runs from the constructor, a subclass's initData executes
     * before that subclass's own field initializers and constructor body.
     */
    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.base_wheel_view_dialog, null, false);
        setViewContent(rootView);
        initDialog();
        initData();
    }

    private void initDialog() {
        contentView1 = rootView.findViewById(R.id.base_wheel_view_content1);
        contentView2 = rootView.findViewById(R.id.base_wheel_view_content2);
        contentView3 = rootView.findViewById(R.id.base_wheel_view_content3);
        wheelView1 = (WheelView) rootView.findViewById(R.id.base_wheel_view_1);
        wheelView2 = (WheelView) rootView.findViewById(R.id.base_wheel_view_2);
        wheelView3 = (WheelView) rootView.findViewById(R.id.base_wheel_view_3);
        // Each wheel displays three rows at a time.
        wheelView1.setVisibleItems(3);
        wheelView2.setVisibleItems(3);
        wheelView3.setVisibleItems(3);
        titleView = (TextView) rootView.findViewById(R.id.base_wheel_view_btn_title);
        btnLeft = (TextView) rootView.findViewById(R.id.base_wheel_view_btn_left);
        btnRight = (TextView) rootView.findViewById(R.id.base_wheel_view_btn_right);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        bottomView = rootView.findViewById(R.id.base_wheel_view_bottom);
        repeatView = (TextView) rootView.findViewById(R.id.base_wheel_view_bottom_repeat);
        everyDayView = (TextView) rootView.findViewById(R.id.base_wheel_view_bottom_everyday);
        repeatView.setOnClickListener(this);
        everyDayView.setOnClickListener(this);
        wheelViewText1 = (TextView) rootView.findViewById(R.id.base_wheel_view_1_text);
        wheelViewText2 = (TextView) rootView.findViewById(R.id.base_wheel_view_2_text);
        wheelViewText3 = (TextView) rootView.findViewById(R.id.base_wheel_view_3_text);
    }

    /**
     * Hook for subclasses to fill the wheels and labels; it must leave every wheel required by the
     * current type with an adapter, or show throws.
     */
    protected abstract void initData();

    @Override
    public void onClick(View v) {
        if (v == btnLeft) {
            onCancelClick();
        } else if (v == btnRight) {
            onConfirmClick();
        } else if (v == repeatView) {
            onRepeatClick();
        } else if (v == everyDayView) {
            onEveryDayClick();
        }
    }

    protected abstract void onCancelClick();

    protected abstract void onConfirmClick();

    protected abstract void onRepeatClick();

    protected abstract void onEveryDayClick();

    /**
     * Column 1 is always visible. ONE hides columns 2 and 3, TWO hides only column 3, and THREE
     * shows all three; show later checks adapters according to the same type.
     */
    protected void setWheelViewType(WheelViewType wheelViewType) {
        this.wheelViewType = wheelViewType;
        contentView2.setVisibility(wheelViewType == WheelViewType.ONE ? View.GONE : View.VISIBLE);
        contentView3.setVisibility(wheelViewType != WheelViewType.THREE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        switch (wheelViewType) {
            case ONE:
                if (wheelView1.getViewAdapter() == null) {
                    throw new IllegalArgumentException("wheelView1 Adapter is null");
                }
                break;
            case TWO:
                if (wheelView1.getViewAdapter() == null || wheelView2.getViewAdapter() == null) {
                    throw new IllegalArgumentException("wheelView1 or wheelView2 Adapter is null");
                }
                break;
            case THREE:
                if (wheelView1.getViewAdapter() == null || wheelView2.getViewAdapter() == null || wheelView3.getViewAdapter() == null) {
                    throw new IllegalArgumentException("wheelView1 or wheelView2 or wheelView3 Adapter is null");
                }
                break;
        }
        super.show();
    }

    /**
     * GONE removes the repeat and every-day bar from the layout entirely, instead of just hiding
     * it.
     */
    public void setBottomViewVisible(boolean visible) {
        bottomView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
