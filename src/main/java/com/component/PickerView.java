/*
 * A vertical wheel picker that draws a list of strings around a fixed selected index and scrolls
 * by dragging. It does not move the index. Instead, handleMove turns the list itself by one item
 * each time the drag passes half an item spacing, and folds the drawing offset back. onMeasure
 * derives text sizes from the height, and onDraw sizes and fades each item by its distance from
 * the centre through calcScale. After setData, and after a release with offset left over, a
 * PickerScrollTask runs on a Timer every 10 ms with the view's handler.
 */
package com.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PickerView extends View {
    private Timer timer;
    /**
     * The one pending task. Every schedule uses a new instance, because a TimerTask can only be
     * scheduled once.
     */
    PickerScrollTask scrollTask;
    private List data;

    private float maxTextSize = 20, minTextSize = 10;// 最大，最小文字的尺寸
    private float maxAlpha = 255, minAlpha = 120;// 最大，最小文字的透明度
    /**
     * The alpha byte is zero here, but each draw sets the alpha with setAlpha before drawing text.
     */
    private int textColor = 0x333333;// 字体颜色
    private Paint paint;// 声明画笔

    private OnStringSelectedListener selectListener;// 选择监听器
    private int viewWidth, viewHeight;// 控件的宽度和高度
    private int selectedIndex = 0;// 当前选中的下标
    /**
     * Pixels the list is dragged from its rest position, positive downward; package-visible, like
     * handler.
     */
    float scrollOffset = 0;// 滑动的偏移量
    private boolean measured = false;
    private float lastY;

    Handler handler = new PickerViewHandler(this);

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Example: limit 75 and value 46.7 give x 0.62, and 1 − 0.387 = 0.613. Values at or beyond the
     * limit clamp to 0.
     */
    private float calcScale(float limit, float value) {
        float x = value / limit;
        float ret = (float) (1 - Math.pow(x, 2));
        return ret < 0 ? 0 : ret;
    }

    public void setOnSelectListener(OnStringSelectedListener listener) {
        selectListener = listener;
    }

    /**
     * Not called within this class. It casts the entry at selectedIndex to String.
     */
    final void notifySelected() {
        if(selectListener != null){
            selectListener.onStringSelected((String) data.get(selectedIndex));
        }
    }

    /**
     * 画字符串
     *
     * @param canvas
     */
    private void drawItems(Canvas canvas) {
        Paint p = new Paint();
        p.setColor(Color.GREEN);
        // The centre item shrinks and fades as the drag moves it away from the middle.
        float scale = calcScale(viewHeight / 4f, scrollOffset);
        float size = minTextSize + (maxTextSize - minTextSize) * scale;
        paint.setTextSize(size);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);

        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // fmi.top is negative and fmi.bottom positive, so subtracting their mean puts the middle
        // of the glyph box at y.
        float baseline = (float) (y - (fmi.top / 2.0 + fmi.bottom / 2.0));

        // Green lines mark the top and bottom of the selected text.
        canvas.drawLine(0, baseline + fmi.top, viewWidth, baseline + fmi.top, p);
        canvas.drawText((String) data.get(selectedIndex), x, baseline, paint);
        canvas.drawLine(0, baseline + fmi.bottom, viewWidth, baseline + fmi.bottom, p);

        // draw items
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i = 1; (selectedIndex + i) < data.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    private void drawItem(Canvas canvas, int i, int sign) {
        // 向上为 -1，向下为 1
        int direction = sign;
        // With minTextSize 16.7, i = 1 and no scroll, offset is about 46.7, so the item is drawn
        // about 47 px from the centre.
        float offset = 2.8f * minTextSize * i + direction * scrollOffset;
        // Example: with viewHeight 300 the limit is 75. At i = 2 the offset is 93.3, so the scale
        // is 0 and the item is drawn at minTextSize 16.7 with alpha 120.
        float scale = calcScale(viewHeight / 4f, offset);
        float size = minTextSize + (maxTextSize - minTextSize) * scale;
        paint.setTextSize(size);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
        float y = (float) (direction * offset + viewHeight / 2.0);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.top / 2.0 + fmi.bottom / 2.0));
        canvas.drawText((String) data.get(selectedIndex + sign * i), (float) (viewWidth / 2.0), baseline, paint);
    }

    /**
     * The caller's list is kept and reordered in place. It must be mutable and hold Strings; the
     * selection starts at index 1, or at the only item.
     */
    public void setData(List data) {
        this.data = data;
        // Example: 5 items select index 1 and one item selects 0. An empty list gives −1, and
        // onDraw skips drawing it.
        selectedIndex = Math.min(1, data.size() - 1);
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new PickerScrollTask(this, handler);
        // Starts at once and repeats every 10 ms, replacing any earlier task.
        getTimer().schedule(scrollTask, 0, 10);
        invalidate();
    }


    public void setSelected(int position) {
        // Takes effect at the next redraw. The position must lie within data.
        selectedIndex = position;
    }


    private void handleDown(final MotionEvent event) {
        if (scrollTask != null) { // 防止在滚动时点击
            scrollTask.cancel();
            scrollTask = null;
        }
        // Drag distances are measured from here.
        lastY = event.getY();
    }

    private void moveFirstToEnd() {
        Object first = data.get(0);
        data.remove(0);
        data.add(first);
    }

    private void handleMove(final MotionEvent event) {
        scrollOffset += event.getY() - lastY;
        // Example: minTextSize 16.7 gives a spacing of 46.7 and a threshold of 23.3. A drag to 30
        // moves the last item to the front and leaves the offset at 30 − 46.7 = −16.7.
        if (scrollOffset > minTextSize * (3 - 0.2f) / 2) {
            moveLastToFront();
            scrollOffset -= minTextSize * (3 - 0.2f);
        } else if (scrollOffset < -(3 - 0.2f) * minTextSize / 2) {
            moveFirstToEnd();
            scrollOffset += minTextSize * (3 - 0.2f);
        }
        lastY = event.getY();
        invalidate();
    }

    private void moveLastToFront() {
        Object last = data.get(data.size() - 1);
        data.remove(data.size() - 1);
        data.add(0, last);
    }

    private void handleUp(final MotionEvent event) {
        // A release that leaves no real offset just snaps to rest. Otherwise a task is started to
        // settle the list.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
        } else {
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
            scrollTask = new PickerScrollTask(this, handler);
            getTimer().schedule(scrollTask, 0, 10);
        }
    }

    /**
     * Built on demand because detaching cancels and drops the timer, and a cancelled Timer cannot
     * schedule again.
     */
    private Timer getTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        return timer;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The old task was cancelled along with the timer on detach, so a new one is made on the
        // new timer.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = new PickerScrollTask(this, handler);
            getTimer().schedule(scrollTask, 0, 10);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            // Cancelling the timer drops all of its tasks. scrollTask keeps its reference, so
            // reattaching knows to restart.
            timer.cancel();
            timer = null;
        }
    }

    private void init() {
        timer = new Timer();
        data = new ArrayList();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured && !data.isEmpty()) {
            drawItems(canvas);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // viewHeight 为控件布局的高度
        maxTextSize = viewHeight / 6f;
        minTextSize = maxTextSize / 3f;
        // Drawing waits for this flag, because the sizes are unknown until the first measure.
        measured = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(event);
                break;
            case MotionEvent.ACTION_UP:
                handleUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
        }
        // Returning true keeps move and up events coming. A cancel action falls through with no
        // case, leaving the offset as it was.
        return true;
    }
}
