/*
 * Provides a FrameLayout title bar with a left navigation area, a title, a right text option and
 * up to two right icons, all inflated from one layout. Each setter shows and fills one slot. When
 * tinting is on, through the isTint attribute or setIsTint, icons are recoloured by
 * setImageViewColor as they are set. If the theme enables a translucent status bar, construction
 * adds the status bar height to the bar's top padding. The left area has no listener until
 * setLeftClick, setUpNavigate or setUpNavigateMode gives it one; the last finishes the hosting
 * Activity.
 */
package com.calsalio.ui.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class CommonTopBar extends FrameLayout implements View.OnClickListener {
    public static final int NORMAL_MODE = 0;
    public static final int NAVIGATION_MODE = 1;
    /**
     * In dp; setUpTextOption multiplies it by display density, so a density of 3.0 gives 15 px.
     */
    private static final int DEFAULT_DRAWABLE_PADDING = 5;
    private Context mContext;
    private View mTopBar;
    private View mRedDot;
    private boolean mIsAnimate = false;
    private boolean mIsTint = false;
    private ImageView mLeftImage;
    private TextView mTitleView;
    private TextView mRightText;
    private ImageView mRightImgOne;
    private ImageView mRightImgTwo;
    private View mLeftClick;
    /**
     * Finishes the host only when the context is an Activity; with any other context a click does
     * nothing.
     */
    private OnClickListener mLeftClickListener = new OnClickListener() {
        public void onClick(View v) {
            if (mContext instanceof Activity){
                ((Activity) mContext).finish();
            }
        }
    };
    private int mMode = NORMAL_MODE;

    public CommonTopBar(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CommonTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTopBarAttr);
        // Read before init so that icons set by later setters get tinted; tinting stays off when
        // the attribute is absent.
        mIsTint = ta.getBoolean(R.styleable.CommonTopBarAttr_isTint,false);
        ta.recycle();

        init();
    }

    public CommonTopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTopBarAttr);
        mIsTint = ta.getBoolean(R.styleable.CommonTopBarAttr_isTint,false);
        ta.recycle();

        init();
    }

    private void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        // Inflated without attaching so the top padding can be adjusted before addView at the end
        // of init.
        mTopBar = mLayoutInflater.inflate(R.layout.common_topbar_layout, this, false);
        mRedDot = mTopBar.findViewById(R.id.red_dot);
        mLeftImage = (ImageView) mTopBar.findViewById(R.id.left_image);
        mLeftClick = (View) mTopBar.findViewById(R.id.left_click);
        mTitleView = (TextView) mTopBar.findViewById(R.id.title);
        mRightText = (TextView) mTopBar.findViewById(R.id.right_text);
        mRightImgOne = (ImageView) mTopBar.findViewById(R.id.right_img_one);
        mRightImgTwo = (ImageView) mTopBar.findViewById(R.id.right_img_two);

        mRightText.setOnClickListener(this);
        mRightImgOne.setOnClickListener(this);
        mRightImgTwo.setOnClickListener(this);

        if (getImmersionValue()) {
            // Adds the status bar height to the existing top padding, so 8 px of padding and a 60
            // px status bar give 68 px. The right padding becomes 0.
            mTopBar.setPadding(mTopBar.getPaddingLeft(), getStatusHeight(mContext) + mTopBar.getPaddingTop(),
                    0, mTopBar.getPaddingBottom());
        }
        addView(mTopBar);
    }

    public void HideLeftImage(){
        mLeftImage.setVisibility(GONE);
    }

    public void setLeftClick(OnClickListener leftListener){
        mLeftClick.setOnClickListener(leftListener);
    }

    /**
     * 获得状态栏的高度
     */
    private int getStatusHeight(Context context) {
        // Returned unchanged if the reflective lookup below throws.
        int statusHeight = 20;
        try {
            // Reads the status_bar_height dimension id from the platform's internal R.dimen class
            // by reflection, then resolves it to pixels through the context's resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 判断主题是否设置了半透明状态栏（沉浸式）
     */
    private boolean getImmersionValue() {
        boolean isImmersion = false;
        TypedArray mTypedArray = mContext.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowTranslucentStatus});
        // Index 0 is the only requested attribute, windowTranslucentStatus; the result is false
        // when the theme does not set it.
        isImmersion = mTypedArray.getBoolean(0, isImmersion);
        mTypedArray.recycle();
        return isImmersion;
    }

    /**
     * 设置主标题
     */
    public void setTitle(String title) {
        // A null title leaves the current text in place.
        if (title != null)
            mTitleView.setText(title);
    }

    public void setTitle(int res) {
        mTitleView.setText(res);
    }

    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }

    public void setLeftRedDot(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the dot's space in the layout.
        mRedDot.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void setBackground(int color) {
        mTopBar.setBackgroundColor(color);
    }

    /**
     * 选择显示模式
     */
    @Deprecated
    public void setMode(int mode) {
        this.mMode = mode;
        setUpMode();
    }

    private void setUpMode() {
        // Only NAVIGATION_MODE acts here; NORMAL_MODE and any other value leave the left listener
        // as it was.
        switch (mMode) {
            case NAVIGATION_MODE:
                setUpNavigateMode();
                break;
            default:
                break;
        }
    }


    public void setUpNavigate(int res, OnClickListener onClickListener) {
        setUpNavigate(mContext.getResources().getDrawable(res), onClickListener);
    }

    /**
     * 设置左边图标以及左边图标的点击事件
     */
    public void setUpNavigate(Drawable drawable, OnClickListener onClickListener) {
        // A null drawable keeps the current icon but still replaces the listener.
        if (drawable != null) {
            mLeftImage.setImageDrawable(drawable);
        }

        // Tints whatever drawable the left image holds at this point; setImageViewColor calls
        // getDrawable().mutate(), so the image must already have a drawable.
        if(mIsTint){
            setImageViewColor(mLeftImage);
        }
        mLeftClick.setOnClickListener(onClickListener);
    }


    /**
     * 设置返回按钮的监听器（关闭当前Activity）
     */
    public void setUpNavigateMode() {
        mLeftClick.setOnClickListener(mLeftClickListener);
    }

    /**
     * 设置右边的文字以及图标，其中图标可以为-1（不显示）
     */
    public void setUpTextOption(int res, String tag, OnClickListener onClickListener) {
        mRightText.setVisibility(VISIBLE);
        // -1 means no icon. Any other value is loaded at its intrinsic size and drawn to the left
        // of the text.
        if (res != -1) {
            Drawable drawable = getResources().getDrawable(res);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mRightText.setCompoundDrawables(drawable, null, null, null);
            mRightText.setCompoundDrawablePadding((int) (DEFAULT_DRAWABLE_PADDING * getResources().getDisplayMetrics().density));
        }
        // An empty tag keeps the existing text, and a null listener keeps the existing one, which
        // is initially this view's empty onClick.
        if (!TextUtils.isEmpty(tag)) {
            mRightText.setText(tag);
        }
        if (onClickListener != null) {
            mRightText.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置右边文字以及图标
     */
    public void setUpTextOption(int res, String tag) {
        setUpTextOption(res, tag, null);
    }

    /**
     * 设置右边的文字以及点击事件，不显示图标
     */
    public void setUpTextOption(String tag, OnClickListener onClickListener) {
        setUpTextOption(-1, tag, onClickListener);
    }

    /**
     * 设置右边第一个图标
     */
    public void setUpImgOption(int res1) {
        mRightImgOne.setVisibility(VISIBLE);
        mRightImgOne.setImageResource(res1);
        if(mIsTint){
            setImageViewColor(mRightImgOne);
        }
    }

    /**
     * 设置右边第一个图标的点击事件
     */
    public void setUpImgOption(int res1, OnClickListener onClickListener) {
        setUpImgOption(res1);
        mRightImgOne.setOnClickListener(onClickListener);
    }

    /**
     * 设置右边两个图标的图标和点击事件
     */
    public void setUpImgOption(int res1, OnClickListener onClickListener1, int res2, OnClickListener onClickListener2) {
        // The second icon is filled before the first; the first icon is tinted inside
        // setUpImgOption(res1).
        mRightImgTwo.setVisibility(VISIBLE);
        mRightImgTwo.setImageResource(res2);
        mRightImgTwo.setOnClickListener(onClickListener2);
        setUpImgOption(res1, onClickListener1);

        if(mIsTint) {
            setImageViewColor(mRightImgTwo);
        }
    }

    /**
     * Registered on the right text and both icons in init, so their clicks do nothing until
     * callers install their own listeners.
     */
    @Override
    public void onClick(View v) {
    }

    public static void setImageViewColor(ImageView mImgView){
        // mutate gives this ImageView its own drawable state, so the tint does not change other
        // views that share the same resource drawable.
        Drawable mModeDrawable = mImgView.getDrawable().mutate();
        Drawable mWrappedDrawable = DrawableCompat.wrap(mModeDrawable);
        // One colour for every state, taken from the tint_color resource.
        ColorStateList colorStateList = ColorStateList.valueOf(mImgView.getResources().getColor(R.color.tint_color));
        DrawableCompat.setTintList(mWrappedDrawable, colorStateList);
        mImgView.setImageDrawable(mWrappedDrawable);
    }

    public void setIsTint(boolean mIsTint) {
        this.mIsTint = mIsTint;
    }
}
