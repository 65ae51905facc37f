/*
 * Computes the layout sizes, paints and grid path for a calendar of seven columns, one weekday
 * header row and six date rows. The constructor fixes colors and labels; viewWidth, viewHeight and
 * density must then be set before initPaints derives every size and paint from them.
 */
package com.component;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.Log;

class CalendarPaintHelper {
    public Paint markPaint;
    public int markColor;
    public float topMargin;
    public float strokeWidth;
    public Paint linePaint;
    int lineColor;
    public int selectedColor;
    public float headerHeight;
    public Paint dayPaint;
    public Paint weekTitlePaint;
    public String[] weekNames;
    public float density;
    public int viewHeight;
    public float columnWidth;
    public int viewWidth;
    public float rowHeight;
    public Paint subTextPaint;
    public int highlightColor;
    public Path gridPath;
    public Paint circlePaint;
    public int backgroundColor;
    int textColor;
    private int grayTextColor;
    int weekBackgroundColor;
    final QCCalendarView calendarView;

    CalendarPaintHelper(QCCalendarView view) {
        this.calendarView = view;
        this.backgroundColor = Color.parseColor("#f7f7f7");
        this.weekBackgroundColor = Color.parseColor("#f1f1f1");
        this.textColor = Color.parseColor("#333333");
        this.grayTextColor = Color.parseColor("#666666");
        this.lineColor = Color.parseColor("#cccccc");
        this.selectedColor = -65536;
        this.highlightColor = Color.parseColor("#dddddd");
        this.markColor = Color.parseColor("#dddddd");
        this.weekNames = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    }

    /**
     * Example: viewHeight 700 gives cellHeight 100, titleHeight 130, headerHeight 91 and rowHeight
     * (700 − 91) / 6 ≈ 101.5; a zero height makes every size and text size zero.
     */
    public void initPaints() {
        float cellHeight = this.viewHeight / 7.0F;
        this.topMargin = 0.0F;
        float titleHeight = (cellHeight + 0.3F * cellHeight);
        this.headerHeight = (float) (titleHeight * 0.7);

        this.rowHeight = (viewHeight - topMargin - headerHeight) / 6;
        columnWidth = viewWidth / 7.0F;
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        // Half a density-scaled pixel, but never under one: density 1.5 gives 0.75, which is
        // raised to 1, and density 3 gives 1.5.
        strokeWidth = (float) (0.5 * density);
        if (strokeWidth < 1) strokeWidth = 1;

        linePaint.setStrokeWidth(strokeWidth);
        dayPaint = new Paint();
        dayPaint.setColor(textColor);
        dayPaint.setAntiAlias(true);
        // With rowHeight 101.5 the day text is about 40.6 and the sub text about 50.75.
        float textSize = rowHeight * 0.4f;
        Log.d("anCalendar", "text size:" + textSize);
        dayPaint.setTextSize(textSize);
        dayPaint.setTypeface(Typeface.DEFAULT);
        weekTitlePaint = new Paint();
        weekTitlePaint.setColor(textColor);
        weekTitlePaint.setAntiAlias(true);
        float headerTextSize = headerHeight * 0.6f;
        weekTitlePaint.setTextSize(headerTextSize);
        weekTitlePaint.setTypeface(Typeface.DEFAULT);
        subTextPaint = new Paint();
        subTextPaint.setColor(textColor);
        subTextPaint.setAntiAlias(true);
        float sutTextSize = rowHeight * 0.5f;
        subTextPaint.setTextSize(sutTextSize);
        subTextPaint.setTypeface(Typeface.DEFAULT);
        // A new Path starts at the origin, so this first segment is the top edge; the next one is
        // the header's bottom line.
        gridPath = new Path();
        gridPath.rLineTo(viewWidth, 0);
        gridPath.moveTo(0, topMargin + headerHeight);
        gridPath.rLineTo(viewWidth, 0);

        int i;
        // Each pass adds one of the five lines between the six rows and one of the first five
        // column separators, running down the full height.
        for (i = 1; i < 6; i++) {
            gridPath.moveTo(0, topMargin + headerHeight + i * rowHeight);
            gridPath.rLineTo(viewWidth, 0);
            gridPath.moveTo(i * columnWidth, topMargin);
            gridPath.rLineTo(0, viewHeight - topMargin);
        }

        // The sixth column separator, which the loop stops short of; the bottom and right edges
        // are not drawn.
        gridPath.moveTo(columnWidth * 6, topMargin);
        gridPath.rLineTo(0, viewHeight - topMargin);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setColor(grayTextColor);
        markPaint = new Paint();
        markPaint.setAntiAlias(true);
        markPaint.setStyle(Paint.Style.FILL);
        markPaint.setColor(markColor);

    }
}
