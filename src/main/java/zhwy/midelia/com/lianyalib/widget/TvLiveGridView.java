package zhwy.midelia.com.lianyalib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A GridView that lays out all its rows, so it scrolls with the ScrollView around it. */
public class TvLiveGridView extends GridView {
    public TvLiveGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by 2 because the top two bits of a MeasureSpec hold the mode.
        // 0x7FFFFFFF >> 2 = 536870911, which fits the 30-bit size field.
        int expand = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expand);
    }
}
