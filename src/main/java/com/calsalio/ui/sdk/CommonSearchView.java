/*
 * Provides a FrameLayout that inflates a search bar with two alternative contents: a tappable
 * placeholder, and a row with an EditText, a delete button and a cancel button. setSearchType
 * toggles which content is visible, and the search_type attribute picks the first one. Tapping the
 * placeholder switches to the edit row unless a listener takes over. One onClick handles all three
 * clickable views by identity. A TextWatcher shows the delete button only while text is present
 * and forwards each change to the registered callback.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 用于搜索的view,可设置为没有输入框或有输入框的模式
 */
public class CommonSearchView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private View mRootView;
    private View mContentWithNoEditText;
    private View mContentWithEditText;
    private View mDeleteBtn;
    private TextView mCancelBtn;
    private InputMethodManager mInputMethodManager;
    private EditText mEditText;
    private View.OnClickListener mCancelBtnListener;
    private View.OnClickListener mContentWithNoEditTextListener;

    /**
     * These are instance fields, not static, so callers need a view reference to pass them.
     * setSearchType leaves both contents unchanged for any other value.
     */
    public final int WITHNOEDITTEXT = 0;
    public final int WITHEDITTEXT = 1;
    private int mSearchType;
    private CommonSearchViewCallBack commonSearchViewCallBack;

    public CommonSearchView(Context context) {
        this(context, null);
    }

    public CommonSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchView);
            // A missing attribute, or construction from code without attrs, both default to
            // edit-text mode.
            mSearchType = typedArray.getInt(R.styleable.SearchView_search_type, WITHEDITTEXT);
            // recycle returns the TypedArray to the pool, so it must not be read after this.
            typedArray.recycle();
        } else {
            mSearchType = WITHEDITTEXT;
        }

        mContext = context;
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false so the root gets layout params from this FrameLayout,
        // then added explicitly.
        mRootView = layoutInflater.inflate(R.layout.common_search_view, this, false);
        addView(mRootView);

        mContentWithNoEditText = mRootView.findViewById(R.id.search_content1);
        mContentWithEditText = mRootView.findViewById(R.id.search_content2);
        mEditText = (EditText) mRootView.findViewById(R.id.search_edit);
        mDeleteBtn = mRootView.findViewById(R.id.search_delete);
        mCancelBtn = (TextView) mRootView.findViewById(R.id.search_cancel);
        mDeleteBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mContentWithNoEditText.setOnClickListener(this);

        // Starts hidden because the field starts empty; the watcher below updates it on every
        // edit.
        mDeleteBtn.setVisibility(GONE);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Null or empty text hides the delete button; clearing through delete or cancel
                // fires this again and hides it.
                int visibility = (s == null || s.length() <= 0) ? GONE : VISIBLE;
                mDeleteBtn.setVisibility(visibility);
                if (commonSearchViewCallBack != null) {
                    commonSearchViewCallBack.onSearchViewTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The chosen mode is applied last, after both content views have been looked up, because
        // setSearchType changes both.
        setSearchType(mSearchType);
    }

    /**
     * 设置搜索类型，可以通过布局的search_type属性设置
     *
     * @param type WITHNOEDITTEXT:没有输入框；
     *             WITHEDITTEXT:带有输入框
     */
    public void setSearchType(int type) {
        mSearchType = type;
        if (type == WITHNOEDITTEXT) {
            mContentWithEditText.setVisibility(GONE);
            mContentWithNoEditText.setVisibility(VISIBLE);
        } else if (type == WITHEDITTEXT) {
            mContentWithEditText.setVisibility(VISIBLE);
            mContentWithNoEditText.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mContentWithNoEditText) {
            // Without a listener, the placeholder switches the view into edit mode. With one, the
            // caller decides and the mode stays as it is.
            if (mContentWithNoEditTextListener == null) {
                setSearchType(WITHEDITTEXT);
            } else {
                mContentWithNoEditTextListener.onClick(v);
            }
        } else if (v == mDeleteBtn) {
            mEditText.setText("");
        } else if (v == mCancelBtn) {
            // By default cancel only clears the text. In both cases the soft keyboard is then
            // hidden through the EditText's window token.
            if (mCancelBtnListener == null) {
                mEditText.setText("");
            } else {
                mCancelBtnListener.onClick(v);
            }
            mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    /**
     * 设置取消按钮文字
     */
    public void setCancleText(String text) {
        mCancelBtn.setText(text);
    }

    public void setCommonSearchViewCallBack(CommonSearchViewCallBack commonSearchViewCallBack) {
        this.commonSearchViewCallBack = commonSearchViewCallBack;
    }

    /**
     * 取消按钮监听器
     */
    public void setCancelBtnListener(OnClickListener cancelBtnListener) {
        mCancelBtnListener = cancelBtnListener;
    }

    /**
     * 没有输入框模式下，搜索框的监听器
     */
    public void setContentWithNoEditTextListener(OnClickListener contentWithNoEditTextListener) {
        mContentWithNoEditTextListener = contentWithNoEditTextListener;
    }

    /**
     * 获得输入框的文字
     */
    public String getEidttableText() {
        // Returns the current text, or "" when the field is empty.
        return mEditText.getEditableText().toString();
    }

    public interface CommonSearchViewCallBack {
        public void onSearchViewTextChanged(CharSequence s);
    }
}
