// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry here serves: the wheel's settings.
package cn.qqtheme.framework.widget;

public class WheelView {

    /** The lines above and below the selected row: colour, alpha (0-255) and the part of the width they leave free. */
    public static class DividerConfig {
        int color = 0xff83cde6;
        int alpha = 220;
        float ratio = 0.1f;

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        /** The divider colour with its alpha applied. */
        public int getColor() {
            return (alpha << 24) | (color & 0x00ffffff);
        }

        public float getRatio() {
            return ratio;
        }
    }
}
