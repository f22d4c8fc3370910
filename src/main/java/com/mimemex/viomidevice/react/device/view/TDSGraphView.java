/*
 * Draws a history of TDS samples as a smoothed curve whose area above the line is painted a solid
 * color, with start and end time labels in a band along the bottom. Incoming data is turned into
 * pixel points in curveList, but that needs the view's size, so the first onDraw captures width
 * and height, builds the points and redraws; refreshes that arrive after that build points at
 * once. mState selects the drawing mode: 1 reveals the whole curve left to right and then becomes
 * 0, a static chart with an end label; 2 grows a curve with fixed spacing and a marker at its tip.
 * Each animation frame advances progress by one and requests another draw, so a reveal across the
 * full width takes about 100 frames.
 */
package com.mimemex.viomidevice.react.device.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.mimemex.viomidevice.R;
import com.mimemex.viomidevice.model.bean.UMHisTdsDayDataDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TDSGraphView extends View {

    private final String TAG="TDSGraphView";

    /**
     * Stays 0 until the first onDraw, so a zero value marks that the view size and
     * layout-dependent fields are not yet known.
     */
    private int mHeight;
    /**
     * Horizontal pixels between consecutive samples: width divided by (sample count - 1) in state
     * 1, or a fixed width/20 in state 2.
     */
    private float xPer;

    /**
     * Pixel points built from the samples; each refresh replaces the list, so drawing never mixes
     * old and new data.
     */
    private ArrayList<CPoint> curveList=new ArrayList<>(40);

    /**
     * Vertical position of a sample equal to max; a zero sample maps to 2*yCenter, which sits one
     * bottom band above the fill baseline at mHeight - bottomOffsetHeight.
     */
    private float yCenter;
    /**
     * Vertical scale ceiling: it starts at 20 and only rises when samplesMax exceeds it, so small
     * values never fill the whole height.
     */
    private float max=20;
    private Paint mPaint;
    private Paint textPaint;

    private Paint circlePaint;

    private Rect rect;


    private UMHisTdsDayDataDetail mData;

    /**
     * Height of the band reserved for the time labels, 24dp converted to pixels in init; the curve
     * fill stops at its top edge.
     */
    private float bottomOffsetHeight=0;

    private float xOffsetWidth=0;


    /**
     * 0 = finished static chart, 1 = reveal animation, 2 = growing curve with a tip marker.
     */
    private int mState=0;


    /**
     * The first pass draws nothing: it reads the size, builds points and calls invalidate, and the
     * next pass draws. Example: height 600 with a 66px band gives yCenter = 234.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Log.e(TAG, "onDraw");

        if(mHeight==0){
            mHeight=getHeight();
            yCenter=(mHeight)/2.0f-bottomOffsetHeight;
            screenWidth=getWidth();
            Log.e(TAG, "mWidth="+screenWidth);
            Log.e(TAG, "mHeight="+mHeight);
            xPer=(screenWidth)/10.0f;
            xOffsetWidth=screenWidth/2.0f;

            // State 2 spaces points by width/20; any other state spreads them across the full
            // width.
            if(mState==2){
                initPoint2(mData);
            }else {
                initPoint(mData);
            }
            isNotFirst=true;
            invalidate();

        }else if(curveList.size()==0){
            Log.e(TAG, "ondraw return");
            super.onDraw(canvas);
            return;
        }else {
            super.onDraw(canvas);
            switch (mState){
                case 0:
                    drawLine(canvas);
                    drawEndTimeText(canvas);
                    break;
                case 1:
                    drawLineDoing(canvas);
                    break;
                case 2:
                    drawLineDoing2(canvas);
                    break;
                default:
                    break;
            }

            // The start label is drawn in every mode once points exist.
            drawStartTimeText(canvas);
        }

    }

    private int firstLineColor = 0xffb4c0cb;
    private int secondLineColor = 0xff00caed;

    private String startTime="00:00:00";
    private String endTime="00:00:00";

    public void drawStartTimeText(Canvas canvas){

        textPaint.setColor(0xff9b9e9e);

        // The baseline sits in the middle of the bottom band, moved down by half the measured
        // label height so the text looks vertically centered.
        canvas.drawText(startTime, 27, mHeight - bottomOffsetHeight / 2 +rect.height()/2, textPaint);
    }

    public void drawEndTimeText(Canvas canvas){
        if(curveList.size()==0){
            return;
        }

        // Only the first 8 characters are measured, matching the HH:mm:ss format that endTime
        // comes from.
        float width=textPaint.measureText(endTime,0,8);
        textPaint.setColor(0xff00caed);
        canvas.drawText(endTime, screenWidth - width-20, mHeight - bottomOffsetHeight / 2 +rect.height()/2, textPaint);

        float textSize=textPaint.getTextSize();
        // The two labels above the last point use a 32px size, and the previous size is restored
        // so the time labels keep theirs.
        textPaint.setTextSize(32);
        canvas.drawText("纯水水质", screenWidth-150, curveList.get(curveList.size()-1).y-21, textPaint);

        canvas.drawText(mData.o_tds+" TDS", screenWidth-119, curveList.get(curveList.size()-1).y-55, textPaint);
        textPaint.setTextSize(textSize);

    }

    /**
     * lineTotalLength is the x at which an animation stops; linePerLength is the distance gained
     * per frame, 1/100 of the width.
     */
    private  float lineTotalLength=0;
    private  float linePerLength=0f;

    private int progress=0;

    private int screenWidth;

    /**
     * Example: width 1000, 11 samples gives xPer 100; with max 20 and yCenter 200, a sample "10"
     * lands at y = 200 + 200*(1 - 10/20) = 300. Samples that are not plain integers make
     * Integer.parseInt throw NumberFormatException.
     */
    private void initPoint(UMHisTdsDayDataDetail data){

        if(data==null||data.samples==null||data.samples.length<2){
            return;
        }
        float length = data.samples.length-1;
        xPer=(screenWidth)/(length);
        if(data.samplesMax>max){
            max=data.samplesMax;
        }
        CPoint mPoint;
        for (int i = 0; i < data.samples.length; i++) {

            mPoint=new CPoint();
            mPoint.x = xPer* i;

            mPoint.y = yCenter +yCenter*(1-((float)Integer.parseInt(data.samples[i]) /max));

            mPoint.tds=Integer.parseInt(data.samples[i]);
            curveList.add(mPoint);
        }
        lineTotalLength=screenWidth;
        linePerLength=screenWidth/100f;
        progress=0;
    }

    /**
     * Because spacing is fixed at width/20, more than 21 samples run past the right edge;
     * lineTotalLength still reaches the last point.
     */
    private void initPoint2(UMHisTdsDayDataDetail data){

        if(data==null||data.samples==null||data.samples.length<2){
            return;
        }
        xPer=screenWidth/(20f);
        if(data.samplesMax>max){
            max=data.samplesMax;
        }
        CPoint mPoint;
        for (int i = 0; i < data.samples.length; i++) {

            mPoint=new CPoint();
            mPoint.x = xPer* i;

            mPoint.y = yCenter +yCenter*(1-((float)Integer.parseInt(data.samples[i]) /max));

            mPoint.tds=Integer.parseInt(data.samples[i]);

            curveList.add(mPoint);
        }
        lineTotalLength=(data.samples.length-1)*xPer;
        linePerLength=screenWidth/100f;
        progress=0;

    }


    /**
     * Builds every Paint once; bottomOffsetHeight and the text size depend on screen density, so
     * they are worked out here from the context.
     */
    public void init(Context context) {
        Log.e(TAG, "init");
        linePaint = new Paint();
        linePaint.setColor(firstLineColor);
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        linePaint2 = new Paint();
        linePaint2.setColor(secondLineColor);
        linePaint2.setStrokeWidth(4);
        linePaint2.setAntiAlias(true);
        linePaint2.setStyle(Paint.Style.STROKE);

        circlePaint = new Paint();
        circlePaint.setColor(color);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xcaed);
        mPaint.setStrokeWidth(4);
        mPaint.setStyle(Paint.Style.STROKE);

        bottomOffsetHeight=(float)dipToPx(context,24);

        textPaint=new Paint();
        textPaint.setColor(0xff9b9e9e);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(dipToPx(context,12));
        rect = new Rect();
        // The bounds of a sample time string give the label height used to center text in the
        // bottom band.
        textPaint.getTextBounds("00:00:00", 0, 8, rect);

    }

    class CPoint {
        public float x;
        public float y;
        public int tds;
    }

    /**
     * Adds 0.5 with the sign of the input before truncating, which rounds half away from zero.
     * Example: 12dp at density 1.5 gives 18 + 0.5 = 18.5, truncated to 18.
     */
    public static int dipToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((dipValue >= 0 ? 1 : -1) * 0.5f + dipValue * scale);
    }
    /**
     * The same 0.5 offset is added, but the float result is returned without truncation, so 30px
     * at density 2 yields 15.5.
     */
    public static float pxTodip(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return ((pxValue >= 0 ? 1 : -1) * 0.5f + pxValue / scale);
    }

    public void setTypeface(Typeface typeface){
        textPaint.setTypeface(typeface);
        invalidate();
    }


    private Paint linePaint;
    private Paint linePaint2;

    /**
     * Becomes true after the first onDraw has sized the view; until then refreshes only store the
     * data and onDraw builds the points.
     */
    private boolean isNotFirst=false;





    public TDSGraphView(Context context) {
        super(context);
        init(context);
    }


    /**
     * With fewer than two samples it clears the points and shows a plain color, and onDraw then
     * draws nothing but the background. Otherwise it stores the data, builds points if the view is
     * already sized, and restarts the reveal animation from progress 0.
     */
    public void refreshData(UMHisTdsDayDataDetail data){
        curveList = new ArrayList<>(40);

        if(data.samples==null){
            setBackgroundColor(color);
            invalidate();
            return;
        }else if(data.samples.length<2){
            setBackgroundColor(color);
            invalidate();
            return;
        }else {
            setBackground(getResources().getDrawable(R.drawable.um_tds_chart_bg));
        }
        mData=data;

        if(isNotFirst==true){
            initPoint(mData);
        }
        startTime=mData.timeString;
        // The end time is the start time plus timeCount seconds. Example: "08:15:30" with
        // timeCount 45 gives "08:16:15".
        endTime=addSecond(startTime,mData.timeCount);
        mState=1;
        progress=0;
        invalidate();


    }

    /**
     * Same as refreshData but selects state 2 and fixed spacing; progress is not reset here, so
     * the tip keeps its current position.
     */
    public void refreshDoingData(UMHisTdsDayDataDetail data){
        curveList = new ArrayList<>(40);

        if(data.samples==null){
            setBackgroundColor(color);
            invalidate();
            return;
        }else if(data.samples.length<2){
            setBackgroundColor(color);
            invalidate();
            return;
        }else {
            setBackground(getResources().getDrawable(R.drawable.um_tds_chart_bg));
        }
        mData=data;

        if(isNotFirst==true){
            initPoint2(data);
        }
        startTime=mData.timeString;
        endTime=addSecond(startTime,mData.timeCount);
        mState=2;
        max=20;
        invalidate();
    }


    /**
     * Only time of day is parsed and formatted, so times wrap past midnight ("23:59:50" plus 15
     * gives "00:00:05"). A parse failure prints the stack trace and returns null.
     */
    public static String addSecond(String theTime, int n) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String newStr=null;
        Date date;
        try {
            date = sdf.parse(theTime);
            Calendar cd = Calendar.getInstance();
            cd.setTime(date);
            cd.add(Calendar.SECOND, n);//增加n秒
            newStr = sdf.format(cd.getTime());
            return newStr;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newStr;
    }

    /**
     * Rebuilds the state-2 points with the size captured in onDraw, and keeps progress so a live
     * chart continues from where its tip was.
     */
    private void updatePoint(UMHisTdsDayDataDetail data){
        if(data==null||data.samples==null||data.samples.length<2){
            return;
        }
        xPer=screenWidth/(20f);
        curveList = new ArrayList<>(40);
        if(data.samplesMax>max){
            max=data.samplesMax;
        }
        CPoint mPoint;
        for (int i = 0; i < data.samples.length; i++) {

            mPoint=new CPoint();
            mPoint.x = xPer* i;

            mPoint.y = yCenter +yCenter*(1-((float)Integer.parseInt(data.samples[i]) /max));

            mPoint.tds=Integer.parseInt(data.samples[i]);
            curveList.add(mPoint);
        }
        lineTotalLength=(data.samples.length-1)*xPer;
        linePerLength=screenWidth/100f;
    }

    /**
     * Updates with fewer than two samples are ignored, leaving the current chart on screen.
     */
    public void updateDoingData(UMHisTdsDayDataDetail data){
        if(data.samples==null||data.samples.length<2){
            return;
        }
        updatePoint(data);
        mData=data;
        startTime=mData.timeString;
        endTime=addSecond(startTime,mData.timeCount);
        mState=2;
        invalidate();
    }

    private int color=0xff23b574;

    /**
     * For each inner point the path runs straight to a spot one third of the way toward the
     * previous point, then bends by a quadratic curve through the point to one third toward the
     * next point, which rounds every corner. The fill path is closed down to the baseline;
     * clipping with XOR against the clip bounds paints the color only outside that area, so the
     * background drawable shows beneath the curve.
     */
    private void drawLine(Canvas canvas) {
        if(curveList.size()==0){
            return;
        }
        Path path = new Path();
        Path firstPath = new Path();
        firstPath.moveTo(curveList.get(0).x, curveList.get(0).y);
        for (int i = 0; i <= curveList.size() - 1; i++) {

            CPoint p = curveList.get(i);
            if (i == 0) {
                path.moveTo(p.x, p.y);

            } else if (i == curveList.size() - 1) {
                path.lineTo(p.x, p.y);
                firstPath.lineTo(p.x, p.y);

                path.lineTo(p.x, mHeight-bottomOffsetHeight);
                path.lineTo(curveList.get(0).x, mHeight-bottomOffsetHeight);
                path.lineTo(curveList.get(0).x, curveList.get(0).y);
            } else {
                CPoint nextLeft = curveList.get(i - 1);
                CPoint nextRight = curveList.get(i + 1);

                CPoint nextLeft2 = oneThirdPointBetweenPoints(p,nextLeft);
                CPoint nextRight2 = oneThirdPointBetweenPoints(p,nextRight);

                CPoint cp1 = nextLeft2;
                CPoint cp2 = nextRight2;

                path.lineTo(cp1.x, cp1.y);
                firstPath.lineTo(cp1.x, cp1.y);

                path.quadTo(p.x, p.y, cp2.x, cp2.y);
                firstPath.quadTo(p.x, p.y, cp2.x, cp2.y);

            }

        }

        path.close();
        canvas.save();
        canvas.clipRect(canvas.getClipBounds());
        canvas.clipPath(path, Region.Op.XOR);
        canvas.drawColor(color);
        canvas.restore();
        canvas.drawPath(firstPath, linePaint2);


    }

    /**
     * Example: from (0,0) toward (30,60) it returns (10,20).
     */
    private CPoint oneThirdPointBetweenPoints(CPoint p1,CPoint p2){
        CPoint point=new CPoint();
        point.x=p1.x+(p2.x-p1.x)/3;
        point.y=p1.y+(p2.y-p1.y)/3;
        return point;
    }

    /**
     * x is how far the reveal has reached; index is the last sample fully passed. Example: width
     * 1000 and 11 samples give linePerLength 10 and xPer 100; progress 25 gives x = 250 and index
     * 2, with 50px of segment 2 to 3 drawn straight.
     */
    public void drawLineDoing(Canvas canvas){
        if(curveList.size()==0){
            return;
        }
        float x=progress*linePerLength;

        int index=0;
        if(xPer!=0){
            index=(int) (x/xPer);
        }

        float y;

        Path path = new Path();
        Path firstPath = new Path();
        path.moveTo(curveList.get(0).x,curveList.get(0).y);
        firstPath.moveTo(curveList.get(0).x, curveList.get(0).y);
        for (int i = 0; i < index; i++) {
            CPoint p = curveList.get(i);
            if(i!=0){
                CPoint nextLeft = curveList.get(i - 1);
                CPoint nextRight = curveList.get(i + 1);

                CPoint nextLeft2 = oneThirdPointBetweenPoints(p,nextLeft);
                CPoint nextRight2 = oneThirdPointBetweenPoints(p,nextRight);

                CPoint cp1 = nextLeft2;
                CPoint cp2 = nextRight2;


                path.lineTo(cp1.x, cp1.y);
                firstPath.lineTo(cp1.x, cp1.y);

                path.quadTo(p.x, p.y, cp2.x, cp2.y);
                firstPath.quadTo(p.x, p.y, cp2.x, cp2.y);
            }

        }

        // Past the last sample there is no partial segment, and the fill is closed from the
        // smoothed path alone.
        if(index<curveList.size()-1){
            float segmentOffset=x-index*xPer;
            if(xPer!=0){
                // Linear interpolation: halfway along a segment the y is midway between its two
                // points.
                y=curveList.get(index).y+(curveList.get(index+1).y-curveList.get(index).y)*segmentOffset/xPer;
            }else {
                y=0;
            }
            path.lineTo(curveList.get(index).x + segmentOffset, y);
            firstPath.lineTo(curveList.get(index).x + segmentOffset, y);

            path.lineTo(curveList.get(index).x + segmentOffset, mHeight-bottomOffsetHeight);
            path.lineTo(curveList.get(0).x, mHeight-bottomOffsetHeight);
            path.lineTo(curveList.get(0).x, curveList.get(0).y);
        }

        path.close();
        canvas.save();
        canvas.clipRect(canvas.getClipBounds());
        canvas.clipPath(path, Region.Op.XOR);
        canvas.drawColor(color);
        canvas.restore();
        canvas.drawPath(firstPath, linePaint2);


        // Once the reveal reaches the end, the next frame draws the static chart with its end
        // label; calling invalidate every frame is what drives the animation.
        if(x>=lineTotalLength){
            mState=0;
            progress=100;
        }else {
            mState=1;
            progress++;
        }

        invalidate();
    }

    /**
     * Each segment is a cubic curve with both control points at the segment's middle x, which
     * gives flat tangents at every sample; each segment's fill is added as its own closed shape
     * down to the baseline. A marker circle, a drop line and labels follow the tip.
     */
    public void drawLineDoing2(Canvas canvas){
        if(curveList.size()==0){
            return;
        }
        CPoint lastPoint=new CPoint();
        float x=progress*linePerLength;

        // Clamping keeps the tip on the last point, so index never passes the final sample.
        if(x>lineTotalLength){
            x=lineTotalLength;
        }

        if(x>screenWidth/2.0f&&hScrollView!=null){
            hScrollView.scrollTo((int) (x-screenWidth/2.0f),0);
        }

        int index=0;

        index=(int) (x/xPer);

        Path path = new Path();
        Path firstPath = new Path();
        firstPath.moveTo(curveList.get(0).x, curveList.get(0).y);

        for(int i=0;i<index;i++){
            path.moveTo(curveList.get(i).x,curveList.get(i).y);
            float startY = curveList.get(i).y;
            float endY = curveList.get(i + 1).y;
            float midX = (curveList.get(i + 1).x + curveList.get(i).x) / 2.0f;//将两个纵坐标曲线点对的距离分成两半，这个就是中间的分割线的x轴坐标
            firstPath.cubicTo(midX, startY, midX, endY, curveList.get(i+1).x , curveList.get(i+1).y);
            path.cubicTo(midX, startY, midX, endY, curveList.get(i+1).x , curveList.get(i+1).y);

            path.lineTo(curveList.get(i+1).x, mHeight-bottomOffsetHeight);
            path.lineTo(curveList.get(i).x , mHeight-bottomOffsetHeight);
            path.lineTo(curveList.get(i).x , curveList.get(i).y);
        }

        if(index<curveList.size()-1){
            path.moveTo(curveList.get(index).x,curveList.get(index).y);

            float segmentOffset=x-index*xPer;
            float startY = curveList.get(index).y;
            float endY = curveList.get(index+1).y;
            // The partial segment ends at the next sample's height instead of an interpolated one,
            // so the tip rises or falls to the next level as soon as the segment starts.
            float midX = (curveList.get(index).x + curveList.get(index).x+segmentOffset) / 2.0f;
            firstPath.cubicTo(midX, startY, midX, endY, curveList.get(index).x+segmentOffset , curveList.get(index+1).y);
            path.cubicTo(midX, startY, midX, endY, curveList.get(index).x+segmentOffset , curveList.get(index+1).y);

            path.lineTo(curveList.get(index).x+segmentOffset, mHeight-bottomOffsetHeight);
            path.lineTo(curveList.get(index).x , mHeight-bottomOffsetHeight);
            path.lineTo(curveList.get(index).x , curveList.get(index).y);

            lastPoint.x=curveList.get(index).x+segmentOffset;
            lastPoint.y=curveList.get(index+1).y;
            // The TDS shown at the tip is the value of the sample the tip has passed, not the next
            // one.
            lastPoint.tds=curveList.get(index).tds;
        }else {
            lastPoint.x=curveList.get(index).x;
            lastPoint.y=curveList.get(index).y;
            lastPoint.tds=curveList.get(index).tds;
        }

        path.close();
        canvas.save();
        canvas.clipRect(canvas.getClipBounds());
        canvas.clipPath(path, Region.Op.XOR);
        canvas.drawColor(color);
        canvas.restore();
        canvas.drawPath(firstPath, linePaint2);


        // The stroke paint draws the ring and circlePaint fills it; the drop line starts 27px
        // down, at the bottom of the circle.
        canvas.drawCircle(lastPoint.x, lastPoint.y, 27, linePaint2);
        canvas.drawCircle(lastPoint.x, lastPoint.y, 27, circlePaint);

        canvas.drawLine(lastPoint.x, lastPoint.y+27, lastPoint.x, mHeight-bottomOffsetHeight, linePaint);

        // End time is recalculated every frame and centered under the tip.
        endTime=addSecond(startTime,mData.timeCount);
        float width=textPaint.measureText(endTime,0,8);
        textPaint.setColor(0xff00caed);
        canvas.drawText(endTime, lastPoint.x - width/2, mHeight - bottomOffsetHeight / 2 +rect.height()/2, textPaint);

        float textSize=textPaint.getTextSize();
        textPaint.setTextSize(32);
        width=textPaint.measureText("纯水水质",0,4);
        canvas.drawText("纯水水质", lastPoint.x - width/2, lastPoint.y-40, textPaint);

        width=textPaint.measureText(lastPoint.tds+" TDS",0,5);
        canvas.drawText(lastPoint.tds+" TDS", lastPoint.x - width/2, lastPoint.y-40-rect.height(), textPaint);
        textPaint.setTextSize(textSize);

        // The state stays 2 either way; when the end is reached no further redraw is requested, so
        // the finished curve stays as drawn.
        if(x>=lineTotalLength){
            mState=2;
        }else {
            mState=2;
            progress++;
            postInvalidate();
        }
    }



    private HorizontalScrollView hScrollView;
}
