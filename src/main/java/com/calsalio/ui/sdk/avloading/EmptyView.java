/*
 * Overlays a content view with one of three centred panels, all built in code: a loading animation
 * with text, an empty message with an image, or an error message with an image and a retry button.
 * The constructor reads styled attributes, fills gaps with resource defaults and builds the
 * panels. It leaves the loading panel visible with its animation running. After bindView supplies
 * the content view, showLoading, showEmpty and showErr hide that view and show one panel, while
 * showContent hides this overlay and shows the content again. Clicks on the empty and error panels
 * call a named method on a caller's object through reflection.
 */
package com.calsalio.ui.sdk.avloading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calsalio.ui.sdk.R;
import com.calsalio.ui.sdk.avloading.util.DensityUtil;

import java.lang.reflect.Method;

//Description:
//此类中主要分三个部分。
//第一部分中，对bindView等传入参数以及自定义属性初始化。
//第二部分中，对UI布局的代码编写（代码生成布局，而不是xml.)
//第三部分中，对外部调用setting方法处理。

public class EmptyView extends RelativeLayout {

    private Drawable mEmptyImg;
    private Drawable mErrImg;

    private String mLoadingText;
    private String mEmptyText;
    private String mErrText;
    private float mTextSize;
    private int mTextColor;
    private int mBackgroundColor;

    /**
     * This is taken from the loading image's drawable. start, stop and isLoading all test it, and
     * isLoading reports whether it is running.
     */
    private AnimationDrawable mAnimationDrawable;//加载动画

    /**
     * This is the optional content view, toggled opposite to the overlay. While it is null, the
     * show methods change only this view and its panels.
     */
    private View mBindView;

    private LinearLayout mEmptyView;
    private LinearLayout mErrView;
    private LinearLayout mLoadingView;

    private TextView emptytextTextView;
    private TextView errTextView;
    private TextView loadingTextView;

    public EmptyView(Context context) {
        // Null attributes make every value fall back to the defaults in the constructor and in
        // initView.
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.EmptyView, 0, 0);

        mLoadingText = ta.getString(R.styleable.EmptyView_loadingText);
        mEmptyText = ta.getString(R.styleable.EmptyView_emptyText);
        mErrText = ta.getString(R.styleable.EmptyView_errText);
        mEmptyImg = ta.getDrawable(R.styleable.EmptyView_emptyImg);
        mErrImg = ta.getDrawable(R.styleable.EmptyView_errImg);
        // The raw dimension is in pixels, with 42 px when unset. It goes through DensityUtil.px2sp
        // because TextView.setTextSize(float) takes sp units.
        mTextSize = DensityUtil.px2sp(getContext(),ta.getDimension(R.styleable.EmptyView_textSize, 42));

        // The background is fully transparent when the attribute is unset.
        mBackgroundColor = ta.getColor(R.styleable.EmptyView_backgroundColor, 0x00000000);
        mTextColor = ta.getColor(R.styleable.EmptyView_textColor, getResources().getColor(R.color.textcolor_99));

        // The array can be recycled before initView because initView uses only the fields copied
        // out above.
        ta.recycle();
        initView();
    }

    /**
     * Missing images are replaced by resource defaults, and so are missing or empty texts, so each
     * panel gets an image and a message. The three panels are then built, and only the loading
     * panel starts out visible.
     */
    private void initView() {
        /////////////////////////////////////////////////////////////////////
        //              初始化传入参数以及自定义属性                         //
        /////////////////////////////////////////////////////////////////////

        if (mErrImg == null) {
            mErrImg = ContextCompat.getDrawable(getContext() , R.mipmap.common_icon_err_img);
        }

        if (mEmptyImg == null) {
            mEmptyImg = ContextCompat.getDrawable(getContext(), R.mipmap.common_icon_empty_img);
        }

        if (TextUtils.isEmpty(mLoadingText)) {
            mLoadingText = getContext().getString(R.string.cb_loading);
        }

        if (TextUtils.isEmpty(mErrText)) {
            mErrText = getContext().getString(R.string.cb_network_err);
        }

        if (TextUtils.isEmpty(mEmptyText)) {
            mEmptyText = getContext().getString(R.string.no_data);
        }

        setBackgroundColor(mBackgroundColor);

        /////////////////////////////////////////////////////////////////////
        //             布局的代码编写，而不是加载xml                         //
        ////////////////////////////////////////////////////////////////////

        mLoadingView = new LinearLayout(getContext());
        mLoadingView.setOrientation(LinearLayout.VERTICAL);
        mLoadingView.setGravity(Gravity.CENTER);

        ImageView loadingImg = new ImageView(getContext());
        loadingImg.setImageResource(R.drawable.icon_loading_animation);
        loadingImg.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 14));
        loadingImg.setBackgroundResource(0);
        loadingImg.setScaleType(ImageView.ScaleType.CENTER);
        mLoadingView.addView(loadingImg);

        // The cast requires icon_loading_animation to resolve to an AnimationDrawable. Starting it
        // here means a new view is already animating, and isLoading returns true before any show
        // method is called.
        mAnimationDrawable = (AnimationDrawable) loadingImg.getDrawable();
        mAnimationDrawable.start();

        loadingTextView = new TextView(getContext());
        loadingTextView.setText(mLoadingText);
        loadingTextView.setTextColor(mTextColor);
        loadingTextView.setTextSize(mTextSize);
        loadingTextView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams loadingTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingTextParams.gravity = Gravity.CENTER;
        // This adds a 14 dp gap on top of the image's own 14 dp bottom padding.
        loadingTextParams.topMargin = DensityUtil.dip2px(getContext(), 14);

        mLoadingView.addView(loadingTextView, loadingTextParams);

        RelativeLayout.LayoutParams mLoadingParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // All three panels are centred in this layout and overlap, so only visibility decides
        // which one is seen.
        mLoadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mLoadingView, mLoadingParams);


        mEmptyView = new LinearLayout(getContext());
        // The panel starts INVISIBLE so that the loading panel is the only one shown after
        // construction.
        mEmptyView.setVisibility(View.INVISIBLE);
        mEmptyView.setOrientation(LinearLayout.VERTICAL);
        mEmptyView.setGravity(Gravity.CENTER);

        ImageView emptyImg = new ImageView(getContext());
        emptyImg.setImageDrawable(mEmptyImg);
        mEmptyView.addView(emptyImg);

        emptytextTextView = new TextView(getContext());
        emptytextTextView.setText(mEmptyText);
        emptytextTextView.setTextColor(mTextColor);
        emptytextTextView.setGravity(Gravity.CENTER);
        emptytextTextView.setTextSize(mTextSize);
        mEmptyView.addView(emptytextTextView);
        // The parameters exist only after addView, which gives the child LinearLayout parameters
        // from its parent. Before that, getLayoutParams returns null, so this order is required.
        LinearLayout.LayoutParams empty_params = (LinearLayout.LayoutParams)emptytextTextView.getLayoutParams();
        empty_params.setMargins(0, DensityUtil.dip2px(getContext(), 14), 0,
                DensityUtil.dip2px(getContext(), 14));
        emptytextTextView.setLayoutParams(empty_params);
        RelativeLayout.LayoutParams mEmptyParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mEmptyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mEmptyView, mEmptyParams);

        mErrView = new LinearLayout(getContext());
        mErrView.setVisibility(View.INVISIBLE);
        mErrView.setGravity(Gravity.CENTER);
        mErrView.setOrientation(LinearLayout.VERTICAL);

        ImageView errImg = new ImageView(getContext());
        errImg.setImageDrawable(mErrImg);
        mErrView.addView(errImg);

        errTextView = new TextView(getContext());
        errTextView.setText(mErrText);
        errTextView.setTextColor(mTextColor);
        errTextView.setTextSize(mTextSize);
        errTextView.setVisibility(View.VISIBLE);
        errTextView.setGravity(Gravity.CENTER);
        mErrView.addView(errTextView);

        // The error text gets the same 14 dp margins as the empty message, which also spaces it
        // from the retry button below.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) errTextView
                .getLayoutParams();
        params.setMargins(0, DensityUtil.dip2px(getContext(), 14), 0,
                DensityUtil.dip2px(getContext(), 14));
        errTextView.setLayoutParams(params);

        TextView mErrbtnView = new TextView(getContext());
        mErrbtnView.setText(getContext().getString(R.string.cb_reset));
        mErrbtnView.setGravity(Gravity.CENTER);
        mErrbtnView.setTextColor(Color.parseColor("#ff8077"));
        // The button's text size is a fixed 48 px converted to sp, independent of the textSize
        // attribute.
        mErrbtnView.setTextSize(DensityUtil.px2sp(getContext(), 48));
        mErrbtnView.setBackgroundResource(R.drawable.empty_err_btn_selector);
        RelativeLayout.LayoutParams mBtnParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These dp sizes replace the WRAP_CONTENT values given to the constructor. When the button
        // is added to the LinearLayout panel, the parameters are converted to that panel's type,
        // keeping width and height.
        mBtnParams.width = DensityUtil.dip2px(getContext(), 236);
        mBtnParams.height = DensityUtil.dip2px(getContext(), 43);
        mErrView.addView(mErrbtnView, mBtnParams);

        RelativeLayout.LayoutParams mErrParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mErrParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mErrView, mErrParams);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /////////////////////////////////////////////////////////////
    //                     对外部调用setting方法处理              //
    ////////////////////////////////////////////////////////////
    public void bindView(View view) {
        // Only the reference is stored, and the view's visibility is not changed until one of the
        // show methods runs.
        mBindView = view;
    }

    public void showLoading() {
        // This restarts the animation that showContent, showEmpty or showErr stopped.
        start();

        if (null != mBindView) {
            mBindView.setVisibility(View.GONE);
        }

        // The overlay itself may have been hidden by showContent, so it is made visible again
        // before a panel is chosen.
        setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.INVISIBLE);
        mErrView.setVisibility(View.INVISIBLE);
    }

    public void setLoadingMsg(String loadingMsg) {
        // Null or empty messages are ignored, and the current text stays.
        if (!TextUtils.isEmpty(loadingMsg)) {
            loadingTextView.setText(loadingMsg);
        }
    }

    public void showContent() {
        stop();
        setVisibility(View.GONE);
        if (null != mBindView) {
            mBindView.setVisibility(View.VISIBLE);
        }
    }

    public void showEmpty() {
        stop();

        if (null != mBindView) {
            mBindView.setVisibility(View.GONE);
        }

        setVisibility(View.VISIBLE);

        mEmptyView.setVisibility(View.VISIBLE);
        mErrView.setVisibility(View.INVISIBLE);
        mLoadingView.setVisibility(View.INVISIBLE);
    }

    public void setEmptyMsg(String emptyMsg) {
        if (!TextUtils.isEmpty(emptyMsg)) {
            emptytextTextView.setText(emptyMsg);
        }
    }

    public void showErr() {
        stop();

        if (null != mBindView) {
            mBindView.setVisibility(View.GONE);
        }

        setVisibility(View.VISIBLE);
        mErrView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.INVISIBLE);
        mLoadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * Null or empty input is ignored; otherwise the error text is also made visible again before
     * it is set.
     */
    public void setErrMsg(String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            errTextView.setVisibility(View.VISIBLE);
            errTextView.setText(errMsg);
        }
    }

    //--------------------------------------------------------
    //                     反射：获取按钮点击事件
    //-----------------------------------------------------------
    public void buttonClick(final Object base, final String method, final Object... parameters) {
        // The listener is on the whole error panel, not only the retry button, and it replaces any
        // listener set by an earlier call.
        mErrView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Parameter types come from the runtime classes of the arguments, so the target
                // must declare those exact types. An Integer argument matches a method taking
                // Integer, not int, and a String argument does not match a CharSequence parameter.
                int length = parameters.length;
                Class<?>[] paramsTypes = new Class[length];
                for (int i = 0; i < length; i++) {
                    paramsTypes[i] = parameters[i].getClass();
                }
                try {
                    // getDeclaredMethod searches only base's own class, so an inherited method is
                    // not found, and setAccessible allows private targets. The lookup runs on
                    // every click, so a wrong name only shows up then.
                    Method m = base.getClass().getDeclaredMethod(method, paramsTypes);
                    m.setAccessible(true);
                    m.invoke(base, parameters);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }
    //--------------------------------------------------------
    //                     反射：获取空布局点击事件
    //-----------------------------------------------------------
    public void emptyClick(final Object base, final String method, final Object... parameters) {
        // This is the same reflective dispatch as buttonClick, attached to the whole empty panel.
        mEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int length = parameters.length;
                Class<?>[] paramsTypes = new Class[length];
                for (int i = 0; i < length; i++) {
                    paramsTypes[i] = parameters[i].getClass();
                }
                try {
                    Method m = base.getClass().getDeclaredMethod(method, paramsTypes);
                    m.setAccessible(true);
                    m.invoke(base, parameters);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }
    //开始加载动画
    private void start() {
        // The null check guards against a missing animation.
        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
    }

    //结束加载动画
    private void stop() {
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
    }

    //加载动画状态返回
    public boolean isLoading() {
        // This is true right after construction and after showLoading, and false after
        // showContent, showEmpty or showErr.
        return mAnimationDrawable != null && mAnimationDrawable.isRunning();
    }

}
