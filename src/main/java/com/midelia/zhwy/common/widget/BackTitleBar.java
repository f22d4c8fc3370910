package com.midelia.zhwy.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelia.zhwy.R;

/**
 * 自定义标题栏，主要定制了返回键。
 *
 */

public class BackTitleBar extends Toolbar implements View.OnClickListener {
    private TextView tvBack;
    private TextView tvTitleBar;
    private TextView tvAction;
    private ImageView ivUnreadMsg;
    /**
     * Starts with a default listener so back works without setup; passing null to
     * setOnBackTitleListener turns off all click handling.
     */
    private OnBackTitleListener onBackTitleListener = new OnBackTitleListener();

    public BackTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public BackTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public BackTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // The child views must be inflated before the lookups below, otherwise every findViewById
        // returns null and the later setters throw.
        inflate(context, R.layout.view_back_title_bar, this);
        tvBack = (TextView) findViewById(R.id.tv_back);
        ivUnreadMsg = (ImageView) findViewById(R.id.iv_unread_msg);
        tvTitleBar = (TextView) findViewById(R.id.tv_bar_title);
        tvAction = (TextView) findViewById(R.id.tv_action);

        tvBack.setOnClickListener(this);
        tvAction.setOnClickListener(this);
        // The unread-message icon shares this click handler, but onClick has no case for its id,
        // so its clicks are dropped.
        ivUnreadMsg.setOnClickListener(this);

        /*处理高度问题*/
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        // A freshly constructed view usually has no layout params yet, so new ones are built from
        // the XML attributes.
        if (layoutParams == null) {
            layoutParams = new LayoutParams(context, attrs);
        }

        layoutParams.width = LayoutParams.MATCH_PARENT;
        TypedArray themeArray = context.obtainStyledAttributes(attrs, R.styleable.AppCompatTheme,
                defStyleAttr,
                0);
        // Height comes from the theme's actionBarSize; if the theme leaves it
        // unset, the height is 0.
        layoutParams.height = (int) themeArray.getDimension(R.styleable.AppCompatTheme_actionBarSize, 0);
        // The styled array must be recycled before the next obtainStyledAttributes call.
        themeArray.recycle();

        setLayoutParams(layoutParams);


        // Without XML attributes none of the styling below runs, so the back icon, colors and text
        // sizes stay as the layout defines them.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BackTitleBar, defStyleAttr, 0);
            try {
                boolean showBack = typedArray.getBoolean(R.styleable.BackTitleBar_btb_h_showBack, true);
                if (showBack) {
                    tvBack.setVisibility(VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the back view's space, so the title does
                    // not shift when the back button is hidden.
                    tvBack.setVisibility(INVISIBLE);
                }

                //设置左侧显示的drawable
                int resourseBack = typedArray.getResourceId(R.styleable.BackTitleBar_btb_k_backIcon, R.drawable.back_title_bar_arrow_back_common);
                tvBack.setCompoundDrawablesWithIntrinsicBounds(resourseBack, 0, 0, 0);

                //设置backText，只在showBack为true的时候显示
                String backText = typedArray.getString(R.styleable.BackTitleBar_btb_l_backText);
                // A null back text is shown as an empty string.
                tvBack.setText(TextUtils.isEmpty(backText) ? "" : backText);

                /*设置titlebar文本*/
                String title = typedArray.getString(R.styleable.BackTitleBar_btb_b_titleText);
                tvTitleBar.setText(title);

                float titleTextSize = typedArray.getDimension(R.styleable.BackTitleBar_btb_c_titleTextSize, getResources().getDimension(R.dimen.size_back_title_bar_text));
                // getDimension already returns pixels, so the size is applied in PX to avoid
                // scaling it a second time.
                tvTitleBar.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

                int titleTextColor = typedArray.getColor(R.styleable.BackTitleBar_btb_f_titleTextColor, getResources().getColor(R.color.color_back_title_bar_text));

                tvTitleBar.setTextColor(titleTextColor);

                /*设置actionText*/
                String actionText = typedArray.getString(R.styleable.BackTitleBar_btb_d_actionText);
                if (!TextUtils.isEmpty(actionText)) {
                    tvAction.setText(actionText);
                    tvAction.setVisibility(VISIBLE);
                } else {
                    // With no action text the action view is removed from the layout; an action
                    // icon below can show it again.
                    tvAction.setVisibility(GONE);
                }

                /*设置actionIcon*/
                int actionIcon = typedArray.getResourceId(R.styleable.BackTitleBar_btb_n_actionIcon, 0);
                if (actionIcon != 0) {
                    // An icon with no text shows the icon only, with an empty label.
                    if (TextUtils.isEmpty(actionText)) {
                        tvAction.setText("");
                    }
                    tvAction.setVisibility(VISIBLE);
                    tvAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, actionIcon, 0);
                } else {
                    tvAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                //设置action的背景
                int actionBackground = typedArray.getResourceId(R.styleable.BackTitleBar_btb_g_actionBackground, 0);
                if (actionBackground != 0) {
                    tvAction.setBackgroundResource(actionBackground);
                    LayoutParams lp = (LayoutParams) tvAction.getLayoutParams();
                    // Casts the action view's params to Toolbar.LayoutParams, so the layout must
                    // give it a Toolbar parent; the 10dp right margin only applies when a
                    // background is set.
                    lp.setMargins(0, 0, dp2px(10), 0);

                } else {
                    tvAction.setBackgroundDrawable(null);
                }

                /*设置action文本颜色*/
                int textColor = typedArray.getColor(R.styleable.BackTitleBar_btb_e_actionTextColor, getResources().getColor(R.color.color_back_title_bar_action_text));
                tvAction.setTextColor(textColor);

                /*设置action textSize*/
                float textSize = typedArray.getDimension(R.styleable.BackTitleBar_btb_o_actionTextSize, getResources().getDimension(R.dimen.size_back_title_bar_action_text));
                tvAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                //解析showUnReadMsg属性
                boolean showUnReadMsg = typedArray.getBoolean(R.styleable.BackTitleBar_btb_i_showUnReadMsg, false);
                ivUnreadMsg.setVisibility(showUnReadMsg ? VISIBLE : GONE);

                //解析unReadMsgImage属性
                int unReadMsgImageId = typedArray.getResourceId(R.styleable.BackTitleBar_btb_j_unReadMsgImage,
                        R.drawable.aliwx_topbar_at_icon_new);

                // Applied even when showUnReadMsg is false, so a later showUnReadMsg() displays
                // the icon from XML.
                setUnReadMsgIcon(unReadMsgImageId);


                //设置titlebar的背景颜色
                int titleBarBackGroundResId = typedArray.getResourceId(R.styleable.BackTitleBar_btb_a_titleBarBackground, R.color.color_back_title_bar_bg);

                setBgColor(titleBarBackGroundResId);
            } finally {
                // Recycled in finally so the array is returned even if a lookup throws.
                typedArray.recycle();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (onBackTitleListener != null) {
            switch (v.getId()) {
                // The title view is looked up as tv_bar_title, and no click listener is set on it,
                // so onTitleClick is never triggered from here.
                case R.id.tv_title:
                    onBackTitleListener.onTitleClick(this, tvTitleBar);
                    break;
                case R.id.tv_back:
                    onBackTitleListener.onBack(this, tvBack);
                    break;
                case R.id.tv_action:
                    onBackTitleListener.onActionTextClick(this, tvAction);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * There is no matching hide method; visibility can only be reset through the XML attribute at
     * inflation.
     */
    public void showUnReadMsg() {
        ivUnreadMsg.setVisibility(View.VISIBLE);
    }

    /**
     * @param unReadMsgIcon show on the right when you have Unread message
     */
    public void setUnReadMsgIcon(@DrawableRes int unReadMsgIcon) {
        ivUnreadMsg.setImageResource(unReadMsgIcon);
    }

    public void setBgColor(@ColorRes int bgColor) {
        // Expects a color resource id, not a color value; passing an ARGB int fails the resource
        // lookup.
        setBackgroundColor(getResources().getColor(bgColor));
    }

    @Override
    public void setTitle(@StringRes int resId) {
        tvTitleBar.setText(resId);
    }

    public void setTitle(String title) {
        tvTitleBar.setText(title);
    }

    public void setTitleTextSize(float size) {
        // Unlike the XML path, this size is read as scaled pixels (sp), not raw pixels.
        tvTitleBar.setTextSize(size);
    }

    public void setActionText(@StringRes int resId) {
        // This overload leaves visibility unchanged, so the text stays hidden if the action view
        // was GONE; the String overload shows it.
        tvAction.setText(resId);
    }

    public void setActionText(String actionText) {
        showActionText(true);
        tvAction.setText(actionText);
    }

    public void setBackgroundAlpha(@IntRange(from = 0, to = 255) int alpha) {
        final Drawable drawable = getBackground();
        if (drawable != null) {
            // mutate() keeps the alpha change from reaching other views that share the same
            // drawable state.
            drawable.mutate().setAlpha(alpha);
            ViewCompat.postInvalidateOnAnimation(BackTitleBar.this);
        }
    }

    public void showActionText(boolean show) {
        tvAction.setVisibility(show ? VISIBLE : GONE);
    }

    public void setActionIcon(int res, @StringRes int actionText) {
        String actionString = "";
        // A string id of 0 means no text, so the action shows only the icon.
        if (actionText != 0) {
            actionString = getResources().getString(actionText);
        }
        setActionIcon(res, actionString);
    }

    /**
     * Always shows the action view, even when res is 0 and there is no icon or text.
     */
    public void setActionIcon(int res) {
        tvAction.setVisibility(VISIBLE);
        if (res != 0) {
            tvAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
        } else {
            tvAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * 设置返回键图标
     */
    public void setBackIcon(int res) {
        // A res of 0 is ignored, keeping the current back icon; the action setters clear theirs
        // instead.
        if (res != 0) {
            tvBack.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        }
    }

    public void setActionIcon(int res, String actionText) {
        if (TextUtils.isEmpty(actionText)) {
            tvAction.setText("");
        } else {
            tvAction.setText(actionText);
        }
        tvAction.setVisibility(VISIBLE);
        if (res != 0) {
            tvAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
        } else {
            tvAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void setOnBackTitleListener(OnBackTitleListener onBackTitleListener) {
        this.onBackTitleListener = onBackTitleListener;
    }

    private int dp2px(int dp) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
        return size;
    }

    /**
     * Concrete class so callers override only the callbacks they need; onBack defaults to the host
     * Activity's back press.
     */
    public static class OnBackTitleListener {
        public void onBack(BackTitleBar titleBar, TextView tvBack) {
            // Only an Activity context can be pressed back; under a wrapped context such as
            // ContextThemeWrapper nothing happens.
            if (titleBar != null && (titleBar.getContext() instanceof Activity)) {
                ((Activity) titleBar.getContext()).onBackPressed();
            }
        }

        public void onActionTextClick(BackTitleBar titleBar, TextView tvAction) {

        }

        public void onTitleClick(BackTitleBar titleBar, TextView tvTitle) {

        }
    }
}
