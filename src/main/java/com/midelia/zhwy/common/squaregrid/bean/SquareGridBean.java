/*
 * Holds one grid cell's display data: a label, a press flag, and paired normal and pressed
 * resource ids for the icon, text color and cell background, which SquareGridAdapter picks between
 * by the press flag.
 */
package com.midelia.zhwy.common.squaregrid.bean;

public class SquareGridBean {
    /**
     * Icon and background ids go to setBackgroundResource and the text colors are color resource
     * ids resolved through Resources.getColor, so all six must be resource ids, not raw color
     * values.
     */
    private int nomalIcon;
    private int pressIcon;
    private int nomalTextColor;
    private int pressTextColor;
    private int nomalGridBg;
    private int pressGridBg;
    private String text;
    private boolean isPress;
    private boolean isOnlyClick;

    public boolean isOnlyClick() {
        return isOnlyClick;
    }

    public void setOnlyClick(boolean onlyClick) {
        isOnlyClick = onlyClick;
    }

    public boolean isPress() {
        return isPress;
    }

    /**
     * Setters return this so a cell can be built in one chained expression; setOnlyClick returns
     * void and cannot be chained.
     */
    public SquareGridBean setPress(boolean press) {
        isPress = press;
        return this;
    }

    public String getText() {
        return text;
    }

    public SquareGridBean setText(String text) {
        this.text = text;
        return this;
    }

    public int getNomalIcon() {
        return nomalIcon;
    }

    public SquareGridBean setNomalIcon(int nomalIcon) {
        this.nomalIcon = nomalIcon;
        return this;
    }

    public int getPressIcon() {
        return pressIcon;
    }

    public SquareGridBean setPressIcon(int pressIcon) {
        this.pressIcon = pressIcon;
        return this;
    }

    public int getNomalTextColor() {
        return nomalTextColor;
    }

    public SquareGridBean setNomalTextColor(int nomalTextColor) {
        this.nomalTextColor = nomalTextColor;
        return this;
    }

    public int getPressTextColor() {
        return pressTextColor;
    }

    public SquareGridBean setPressTextColor(int pressTextColor) {
        this.pressTextColor = pressTextColor;
        return this;
    }

    public int getNomalGridBg() {
        return nomalGridBg;
    }

    public SquareGridBean setNomalGridBg(int nomalGridBg) {
        this.nomalGridBg = nomalGridBg;
        return this;
    }

    public int getPressGridBg() {
        return pressGridBg;
    }

    public SquareGridBean setPressGridBg(int pressGridBg) {
        this.pressGridBg = pressGridBg;
        return this;
    }
}
