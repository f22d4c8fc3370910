/*
 * Builds a row with a top label, left text, right text and left and right images, driven by XML
 * attributes. The constructor inflates the layout and caches the five child views. It then reads
 * the attributes and routes every value through its public setter, so code and XML share one path.
 * Visibility setters take effect on every call, while drawable and text setters update the view
 * only for non-null values. The text getters read back from the views rather than from the fields.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemView extends FrameLayout {
    private TextView topTextView;
    private TextView leftTextView;
    private TextView rightTextView;
    private ImageView leftImageView;
    private ImageView rightImageView;

    private boolean item_showTopText;
    private boolean item_showLeftImage;
    private boolean item_showRightImage;
    private boolean item_showRightText;
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private String topText;
    private String leftText;
    private String rightText;

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attributeSet) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.common_item_view, this);
        topTextView = (TextView) findViewById(R.id.item_view_top_text);
        leftTextView = (TextView) findViewById(R.id.item_view_left_text);
        rightTextView = (TextView) findViewById(R.id.item_view_right_text);
        leftImageView = (ImageView) findViewById(R.id.item_view_left_image);
        rightImageView = (ImageView) findViewById(R.id.item_view_right_image);

        // This must follow the view lookups, since every setter called from initData dereferences
        // them.
        initData(attributeSet);
    }

    private void initData(AttributeSet attributeSet) {
        TypedArray ta = getContext()
                .obtainStyledAttributes(attributeSet, R.styleable.ItemView);
        // All four visibility flags default to true, so an element is hidden only when its
        // attribute is set to false.
        item_showTopText = ta.getBoolean(R.styleable.ItemView_ui_item_showTopText, true);
        item_showLeftImage = ta.getBoolean(R.styleable.ItemView_ui_item_showLeftImage, true);
        item_showRightImage = ta.getBoolean(R.styleable.ItemView_ui_item_showRightImage, true);
        item_showRightText = ta.getBoolean(R.styleable.ItemView_ui_item_showRightText, true);
        leftDrawable = ta.getDrawable(R.styleable.ItemView_ui_item_leftImageSrc);
        rightDrawable = ta.getDrawable(R.styleable.ItemView_ui_item_rightImageSrc);
        topText = ta.getString(R.styleable.ItemView_ui_item_topText);
        leftText = ta.getString(R.styleable.ItemView_ui_item_leftText);
        rightText = ta.getString(R.styleable.ItemView_ui_item_rightText);

        setItem_showTopText(item_showTopText);
        setItem_showLeftImage(item_showLeftImage);
        setItem_showRightImage(item_showRightImage);
        setItem_showRightText(item_showRightText);
        setLeftDrawable(leftDrawable);
        setRightDrawable(rightDrawable);
        setTopText(topText);
        setLeftText(leftText);
        setRightText(rightText);

        ta.recycle();
    }

    public void setItem_showTopText(boolean item_showTopText) {
        this.item_showTopText = item_showTopText;
        topTextView.setVisibility(item_showTopText ? View.VISIBLE : View.GONE);
    }

    public void setItem_showLeftImage(boolean item_showLeftImage) {
        this.item_showLeftImage = item_showLeftImage;
        leftImageView.setVisibility(item_showLeftImage ? View.VISIBLE : View.GONE);
    }

    public void setItem_showRightImage(boolean item_showRightImage) {
        this.item_showRightImage = item_showRightImage;
        // Unlike the other visibility setters, this one uses INVISIBLE, so a hidden right image
        // still keeps its space in the row.
        rightImageView.setVisibility(item_showRightImage ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLeftDrawable(Drawable leftDrawable) {
        this.leftDrawable = leftDrawable;
        // A null drawable leaves the previous image on screen, while the field is cleared.
        if (this.leftDrawable != null) {
            leftImageView.setImageDrawable(this.leftDrawable);
        }
    }

    public void setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
        if (this.rightDrawable != null) {
            rightImageView.setImageDrawable(this.rightDrawable);
        }
    }

    public void setTopText(String topText) {
        this.topText = topText;
        // Null keeps the old text on screen, and getTopText will later return that old text and
        // write it back into the field.
        if (topText != null) {
            topTextView.setText(topText);
        }
    }

    public String getTopText() {
        // The view's text is the source of truth and the field is refreshed from it. Text set
        // directly on the TextView, or kept after a null setter call, is what gets returned. For
        // example, setTopText("A") followed by setTopText(null) makes this return "A".
        if (topTextView.getText().toString() != null) {
            topText = topTextView.getText().toString();
        }
        return topText;
    }

    public void setLeftText (String leftText) {
        this.leftText = leftText;
        if (leftText != null) {
            leftTextView.setText(this.leftText);
        }
    }

    public String getLeftText() {
        // This is the same read-back as getTopText, applied to the left text view.
        if (leftTextView.getText().toString() != null) {
            leftText = leftTextView.getText().toString();
        }
        return leftText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        if (rightText != null) {
            rightTextView.setText(this.rightText);
        }
    }

    public String getRightText() {
        // This is the same read-back for the right text view, and it returns the text even while
        // that view is hidden.
        if (rightTextView.getText().toString() != null) {
            rightText = rightTextView.getText().toString();
        }
        return rightText;
    }

    public void setItem_showRightText(boolean item_showRightText) {
        this.item_showRightText = item_showRightText;
        // GONE removes the right text from the layout, whereas the right image only becomes
        // INVISIBLE.
        rightTextView.setVisibility(item_showRightText ? View.VISIBLE : View.GONE);
    }
}
