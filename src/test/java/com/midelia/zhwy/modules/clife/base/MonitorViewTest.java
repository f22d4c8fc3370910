/*
 * Draws three monitor views into real bitmaps under native graphics and reads back the bounds of
 * their path, then drives the sine view's switch between line and wave and the start point that
 * follows its scroll. Each view is laid out at an exact size first, since its radius, half height
 * and path all follow from the measured size.
 */
package com.midelia.zhwy.modules.clife.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import com.midelia.zhwy.modules.clife.widget.BreathRateMonitorView;
import com.midelia.zhwy.modules.clife.widget.SineMonitorView;
import com.midelia.zhwy.modules.clife.widget.SqureMonitorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The live monitor traces of the sleep detector: their size follows the view's, and they turn from line to wave. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MonitorViewTest {

    /**
     * EXACTLY specs plus a layout at the origin make getWidth and getHeight equal the asked size,
     * which drawn relies on for its bitmap.
     */
    private static <T extends BaseMonitorView> T laidOut(T view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    private static RectF drawn(BaseMonitorView view) {
        // Drawing is what fills mPath, so its bounds are read only after a draw onto a bitmap of
        // the view's own size.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        RectF bounds = new RectF();
        view.mPath.computeBounds(bounds, true);
        return bounds;
    }

    @Test
    public void eachTraceSpansTwoWidthsAndScalesWithTheView() {
        SineMonitorView sine = laidOut(new SineMonitorView(RuntimeEnvironment.getApplication()), 800, 200);
        // For 800 × 200, mRadius is half the width (400) and mHalfMeasureHeight half the height
        // (100).
        assertEquals(400, sine.mRadius);
        assertEquals(100, sine.mHalfMeasureHeight);
        assertTrue(sine.isDrawLine());
        // no value yet: a flat line at the middle, two widths long, with the moving point on it
        RectF line = drawn(sine);
        // Two widths: 2 × 800 = 1600, with top and bottom both at the half height of 100.
        assertEquals(1600f, line.width(), 0.5f);
        assertEquals(100f, line.top, 0.5f);
        assertEquals(100f, line.bottom, 0.5f);
        assertFalse(sine.mPointPath.isEmpty());

        SqureMonitorView square = laidOut(new SqureMonitorView(RuntimeEnvironment.getApplication()), 800, 200);
        square.startToDrawCurve();
        // startToDrawCurve sets mIsChange, as the second test shows for the sine view; clearing it
        // here checks the path drawn with the flag off.
        square.mIsChange = false;
        RectF pulses = drawn(square);
        assertEquals(1600f, pulses.width(), 0.5f);
        // pulses rise to a quarter of the height
        assertEquals(50f, pulses.top, 0.5f);

        BreathRateMonitorView beats = laidOut(new BreathRateMonitorView(RuntimeEnvironment.getApplication()), 800, 200);
        beats.startToDrawCurve();
        beats.mIsChange = false;
        RectF wave = drawn(beats);
        assertEquals(1600f, wave.width(), 0.5f);
        // Top 50 is a quarter of 200; the bottom works out as 100 + 100 / 8 = 112.5, inside the
        // 0.5 tolerance of 112.
        assertEquals(50f, wave.top, 0.5f);
        // the dip below the middle is an eighth of half the height
        assertEquals(112f, wave.bottom, 0.5f);
    }

    @Test
    public void aChangeOfShapeLastsUntilItsFirstWidthHasScrolledPast() {
        SineMonitorView sine = laidOut(new SineMonitorView(RuntimeEnvironment.getApplication()), 800, 200);
        sine.startToDrawCurve();
        assertFalse(sine.isDrawLine());
        assertTrue(sine.mIsChange);
        // starting again while the wave runs changes nothing
        sine.mIsChange = false;
        // Clearing the flag first shows that a second start while the wave runs leaves it unset.
        sine.startToDrawCurve();
        assertFalse(sine.mIsChange);

        sine.stopToDrawCurve();
        assertTrue(sine.isDrawLine());
        assertTrue(sine.mIsChange);
        // 799 still lies inside the first 800-wide width, so the start stays 0 and the change
        // still holds.
        sine.scrollTo(799, 0);
        sine.refreshWidthStartX();
        assertTrue(sine.mIsChange);
        assertEquals(0, sine.mStartX);
        // 1700 lies in the third width, so the start moves to 2 × 800 = 1600 and the change ends.
        sine.scrollTo(1700, 0);
        sine.refreshWidthStartX();
        assertFalse(sine.mIsChange);
        assertEquals(1600, sine.mStartX);
    }
}
