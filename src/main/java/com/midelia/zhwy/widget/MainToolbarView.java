/*
 * Drives a title bar inside a given view: a TextSwitcher title that fades between texts and is
 * sized to half the screen width, plus optional left and right buttons that forward clicks to
 * caller callbacks. initTitle(View) must run before setTitle, which only logs when no switcher was
 * found.
 */
package com.midelia.zhwy.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.midelia.zhwy.R;

public class MainToolbarView {

	private TextSwitcher mTextSwitcher;
	private Context mContext;
	private OnLeftBtnClick onLeftBtnClick;
	private OnRightBtnClick onRightBtnClick;
	
	public interface OnLeftBtnClick{
		void leftClick();
	}
	public interface  OnRightBtnClick{
		void rightClick();
	}
	
	public MainToolbarView(Context context){
		this.mContext = context;
	}
	/** 设置标题View **/
	public void initTitle(View view) {
		mTextSwitcher = (TextSwitcher) view.findViewById(R.id.tv_title);
		// When the view has no tv_title switcher, the factory, animations, width and bar padding
		// are all left unset.
		if(mTextSwitcher == null)
			Log.e("","mTextSwitcher is null");
		else {
			initTitle();
			View barPaddingView = (View) view.findViewById(R.id.v_barpadding);
			if (barPaddingView != null) {
				// The padding view shows only on API 19 and above and is hidden on older versions.
				if (Build.VERSION.SDK_INT >= 19) {
					barPaddingView.setVisibility(View.VISIBLE);
				} else {
					barPaddingView.setVisibility(View.GONE);
				}
			}
		}
	}


	public void setTitle(CharSequence title) {
		if(mTextSwitcher == null)
			Log.e("","mTextSwitcher is null");
		else
			mTextSwitcher.setText(title);
	}
	private void initTitle() {
		mTextSwitcher.setFactory(() -> {
			TextView textView = new TextView(mContext);
			textView.setTextAppearance(mContext, R.style.WebTitle);
			textView.setSingleLine(true);
			// Each title view created by the factory is marked selected 1738 ms after creation.
			textView.postDelayed(() -> textView.setSelected(true), 1738L);
			textView.setEllipsize(TextUtils.TruncateAt.END);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			textView.setLayoutParams(lp);
			return textView;
		});
		mTextSwitcher.setInAnimation(mContext, android.R.anim.fade_in);
		mTextSwitcher.setOutAnimation(mContext, android.R.anim.fade_out);

		// Runs after the factory is set, and needs getLayoutParams to be non-null, which holds
		// once the switcher sits inside a layout.
		titleAdapted();
	}

	public void titleAdapted() {
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		int windowWidthInt = wm.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams layoutParams = mTextSwitcher.getLayoutParams();
		// Half the display width, e.g. 1080 px gives 540 px; integer division drops the odd pixel.
		layoutParams.width = windowWidthInt / 2;
		mTextSwitcher.setLayoutParams(layoutParams);
	}
	/** 设置左侧View **/
	public void initLeftButton(View view, OnLeftBtnClick onLeftBtnClick) {
		this.onLeftBtnClick = onLeftBtnClick;
		View btn = view.findViewById(R.id.tv_title_left);
		if(btn != null) {
			btn.setClickable(true);
			// The lambda reads the field at click time, so a later call with a new callback
			// replaces it for the same button.
			btn
					.setOnClickListener((View v) -> this.onLeftBtnClick
							.leftClick());
		}
	}
	/** 设置右侧View **/
	public void initRightButton(View view,OnRightBtnClick onRightBtnClick){
		this.onRightBtnClick = onRightBtnClick;
		View btn = view.findViewById(R.id.tv_title_right);
		if(btn != null) {
			btn.setClickable(true);
			// Unlike the left button, the right one is forced visible when it is found.
			btn.setVisibility(View.VISIBLE);
			btn
					.setOnClickListener((View v) -> this.onRightBtnClick
							.rightClick());
		}

	}

}
