package com.midelia.zhwy.vo;

/**
 * A cell of the family service page: its name and icon, the page it opens (none: only the tip
 * shows), and whether that page brings its own title bar.
 */
public class FamilyServerBean {
    private String name;
    private int res;
    /**
     * Null unless the three-argument constructor sets it.
     */
    private String action;
    /**
     * False unless setHasTitle is called.
     */
    private boolean hasTitle;
    /**
     * The same for every cell, and it has no setter.
     */
    private String tip = "敬请期待";

    public FamilyServerBean(String name, int res) {
        this.name = name;
        this.res = res;
    }

    public FamilyServerBean(String name, int res, String action) {
        this(name, res);
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }

    public String getAction() {
        return action;
    }

    public boolean getHasTitle() {
        return hasTitle;
    }

    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
    }

    public String getTip() {
        return tip;
    }
}
