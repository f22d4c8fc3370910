/*
 * Bottom-anchored dialog that by default lists a column of text items built from a string list,
 * followed by a cancel row. initUI inflates a frame with a content container, fixes the window to
 * full width at the bottom with an animation, and puts the default menu into that container.
 * setViewContent swaps in any other view, which is how subclasses replace the menu. Clicking an
 * item reports its TextView and index to the listener and then dismisses; setmDatas rebuilds the
 * menu from a new list.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class CommonBottomDialog extends BaseDialog {
    public static final String TAG = "CommonBottomDialog";
    private ClickMenuListener mClickMenuListener;
    private List<String> mDatas;
    private Context mContext;
    private LinearLayout mContainer;

    public CommonBottomDialog(Context context) {
        super(context, R.style.HetUi_Style_Dialog);
        mContext = context;
        // mDatas is still null here, so the menu has only the separator band and the cancel row
        // until setmDatas is called.
        initUI();
    }

    public CommonBottomDialog(Context context, List<String> datas) {
        super(context, R.style.HetUi_Style_Dialog);
        mContext = context;
        mDatas = datas;
        initUI();
    }

    private void initUI() {
        View dlgView = LayoutInflater.from(mContext).inflate(
                R.layout.common_vertical_dialog_layout, null);
        mContainer = (LinearLayout) dlgView
                .findViewById(R.id.common_dialog_content_container);
        setContentView(dlgView);
        setCanceledOnTouchOutside(true);

        // The window spans the full width and wraps its content height, sitting at the bottom of
        // the screen.
        Window window = getWindow();
        window.setWindowAnimations(R.style.HetUi_AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        /*
         * 直接使用默认值
		 */
        setViewContent(getDefaultView());
    }

    /**
     * 获取默认布局
     */
    private LinearLayout getDefaultView() {
        // Builds a vertical column, e.g. 3 items give text, divider, text, divider, text, then a
        // 10px gray band with 5px side margins and a cancel row: 7 children.
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setBackgroundResource(R.color.color29);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        /**
         * 初始化控件点击事件监听
         */
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag holds the item's index, set in the loop below; a null listener still
                // dismisses.
                if (null != mClickMenuListener) {
                    mClickMenuListener.setClickMenuListener((TextView) v,
                            (int) v.getTag());
                }

                dismiss();
            }
        };

		/*
         * textview部分
		 */
        TextView textview = null;
        View view = null;
        LinearLayout.LayoutParams params = null;
        // A null list skips all item rows.
        if (null != mDatas) {
            for (int i = 0; i < mDatas.size(); i++) {
                textview = new TextView(mContext);
                textview.setText(mDatas.get(i));
                textview.setGravity(Gravity.CENTER);
                textview.setTextSize(20);
                textview.setPadding(0, 20, 0, 20);
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                textview.setTextColor(mContext.getResources().getColor(
                        R.color.color1));
                linearLayout.addView(textview, params);
                // A 1px divider follows every item except the last.
                if (i != mDatas.size() - 1) {
                    // 添加分割线 除最后一项外
                    view = new View(mContext);
                    params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    view.setBackgroundColor(mContext.getResources().getColor(
                            R.color.color5));
                    linearLayout.addView(view, params);
                }

				/*
                 * 设置控件点击事件监听
				 */
                textview.setTag(i);
                // The index tagged just above is the position reported to ClickMenuListener.
                textview.setOnClickListener(listener);

            }
        }

		/*
		 * view
		 */
        view = new View(mContext);
        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 10);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.color3));
        params.setMargins(5, 0, 5, 0);
        linearLayout.addView(view, params);

		/*
		 * textview
		 */
        textview = new TextView(mContext);
        textview.setText(mContext.getResources().getString(R.string.btn_cancel));
        textview.setGravity(Gravity.CENTER);
        textview.setTextSize(20);
        textview.setPadding(0, 20, 0, 20);
        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        textview.setTextColor(mContext.getResources().getColor(R.color.color7));
        params.setMargins(0, 10, 0, 15);
        linearLayout.addView(textview, params);
        // The cancel row only dismisses and is never reported to the listener.
        textview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return linearLayout;
    }

    /**
     * 设置内容
     */
    public void setViewContent(View view) {
        // Clearing first keeps exactly one content child, so each call replaces the previous
        // content.
        mContainer.removeAllViews();
        mContainer.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

    }

    /**
     * 重置数据源
     */
    public void setmDatas(List<String> mDatas) {
        // Rebuilds the default menu and replaces whatever the container held, including a custom
        // view set with setViewContent.
        this.mDatas = mDatas;
        this.setViewContent(getDefaultView());
    }

    /**
     * 设置Item点击事件回调
     */
    public void setmClickMenuListener(ClickMenuListener mClickMenuListener) {
        // The listener is read at click time, so it can be set before or after the menu is built.
        this.mClickMenuListener = mClickMenuListener;
    }

    /**
     * item点击事件回调接口，0,1,2,顺序回调
     */
    public interface ClickMenuListener {

        /**
         * Receives the clicked TextView and its zero-based index in the data list.
         */
        void setClickMenuListener(TextView view, int position);

    }

}
