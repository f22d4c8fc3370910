/*
 * Builds a list row with an icon, a title, one or two message lines and an optional right-hand
 * image, all configured from XML attributes. Construction inflates the layout into this frame and
 * looks up the child views. It then reads the attributes and passes each one through its public
 * setter, so XML and code follow the same path. Each setter stores the value in a field and
 * updates its child view, but the drawable and text setters leave the view as it was when given
 * null.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemIconMesView extends FrameLayout {
    /**
     * These are the values of the item_mes_type attribute. TwoMes (1) shows the second message
     * line, and OneMes is used when the attribute is absent.
     */
    private final int OneMes = 0x00;
    private final int TwoMes = 0x01;
    private Drawable item_icon;
    private String item_title;
    private String item_mes1;
    private String item_mes2;
    private boolean item_show_right_image;

    private int mesType = OneMes;

    private TextView titleTextView;
    private TextView mesTextView;
    private TextView mesTextView2;
    private ImageView iconImageView;
    private ImageView rightImageView;

    public ItemIconMesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(attributeSet);
    }

    public ItemIconMesView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(attributeSet);
    }

    private void initView(AttributeSet attributeSet) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.common_item_icon_view, this);

        TypedArray ta = getContext()
                .obtainStyledAttributes(attributeSet, R.styleable.ItemIconMesView);
        // The field's initial value, OneMes, is the fallback, so an unset attribute gives a single
        // message line.
        mesType = ta.getInt(R.styleable.ItemIconMesView_item_mes_type, mesType);

        iconImageView = (ImageView) findViewById(R.id.item_icon_view_icon);
        titleTextView = (TextView) findViewById(R.id.item_icon_view_title);
        mesTextView = (TextView) findViewById(R.id.item_icon_view_mes);
        mesTextView2 = (TextView) findViewById(R.id.item_icon_view_mes2);
        rightImageView = (ImageView) findViewById(R.id.item_icon_view_right_image);
        // Any value other than 1 hides the second line with GONE, so item_mes_type 0 or 2 both
        // remove it from the layout. Later calls to setItem_mes2 change its text but never this
        // visibility.
        mesTextView2.setVisibility(mesType == TwoMes ? VISIBLE : GONE);

        // This must run after the child views are found, because every setter writes to them. It
        // must also run before recycle, because it still reads the TypedArray.
        initData(ta);

        ta.recycle();
    }

    private void initData(TypedArray typeArray) {
        item_icon = typeArray.getDrawable(R.styleable.ItemIconMesView_item_icon);
        item_title = typeArray.getString(R.styleable.ItemIconMesView_item_title);
        item_mes1 = typeArray.getString(R.styleable.ItemIconMesView_item_mes);
        item_mes2 = typeArray.getString(R.styleable.ItemIconMesView_item_mes2);
        item_show_right_image = typeArray
                .getBoolean(R.styleable.ItemIconMesView_item_show_right_image, true);

        setItem_icon(item_icon);
        setItem_title(item_title);
        setItem_mes1(item_mes1);
        setItem_mes2(item_mes2);
        setItem_show_right_image(item_show_right_image);
    }

    public void setItem_icon(Drawable item_icon) {
        this.item_icon = item_icon;
        // A null drawable leaves the previous icon on screen, while the field still becomes null.
        if (item_icon != null) {
            iconImageView.setImageDrawable(item_icon);
        }
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
        if (item_title != null) {
            titleTextView.setText(item_title);
        }
    }

    public void setItem_mes1(String item_mes1) {
        this.item_mes1 = item_mes1;
        if (item_mes1 != null) {
            mesTextView.setText(item_mes1);
        }
    }

    public void setItem_mes2(String item_mes2) {
        this.item_mes2 = item_mes2;
        if (item_mes2 != null) {
            mesTextView2.setText(item_mes2);
        }
    }

    public void setItem_show_right_image(boolean item_show_right_image) {
        this.item_show_right_image = item_show_right_image;
        rightImageView.setVisibility(item_show_right_image ? VISIBLE : GONE);
    }
}
