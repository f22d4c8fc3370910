/*
 * Carries a white_slpha integer together with a type string. The class neither relates nor checks
 * the two values.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.eventbus;

public class WhiteSlphaBus {
    private String type;
    private int white_slpha;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setWhite_slpha(int white_slpha) {
        this.white_slpha = white_slpha;
    }

    public int getWhite_slpha() {
        return white_slpha;
    }
}
