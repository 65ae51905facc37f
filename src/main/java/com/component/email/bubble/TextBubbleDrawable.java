/*
 * Draws a text string inside a rounded-rectangle bubble that sizes itself to the text, capped at a
 * maximum width and height. Setters store dp or sp values converted to pixels. updateBounds then
 * applies the text size, measures width and then height, and sets the bounds that draw relies on.
 * Measuring width fills textWidth, which height measurement needs to wrap lines, so width must be
 * measured first. draw paints the bubble, then lays out the text in the padded inner area, clipped
 * to the measured text size.
 */
package com.component.email.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.WindowManager;

import com.component.email.color.ColorPalette;
import com.component.email.db.DensityUtils;

public class TextBubbleDrawable extends Drawable {

    private TextPaint paint;
    private String text;
    private Context context;
    private int maxWidth, maxHeight;
    private int bubbleWidth, bubbleHeight;
    private int textWidth, textHeight;
    private int radiusX, radiusY;
    /**
     * Padding sits between the bubble edge and the text, and insets sit between the drawable
     * bounds and the bubble edge. Both add to the measured body size.
     */
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;
    private int insetLeft, insetRight, insetTop, insetBottom;
    private int textSize;
    private float spacingMultiplier;    // 行距倍数，默认1
    private float spacingAdd;    // 行距的额外增加值，默认0

    private int backgroundColor;
    private int textColor;
    /**
     * Drawable alpha from 0 to 255, multiplied into each color's own alpha at draw time.
     */
    private int alpha = 255;

    public TextBubbleDrawable(Context context, String text) {
        // Without explicit limits, the bubble may grow to the default display's pixel width and
        // height.
        this(context, text, ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth(), ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight());
    }

    public TextBubbleDrawable(Context context, String text, int maxWidth, int maxHeight) {
        this.context = context;
        this.text = text;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.paddingLeft = DensityUtils.dpToPx(this.context, 10);
        this.paddingRight = DensityUtils.dpToPx(this.context, 10);
        this.paddingTop = DensityUtils.dpToPx(this.context, 4);
        this.paddingBottom = DensityUtils.dpToPx(this.context, 2);
        this.radiusX = DensityUtils.dpToPx(this.context, 15);
        this.radiusY = DensityUtils.dpToPx(this.context, 15);
        this.insetLeft = DensityUtils.dpToPx(this.context, 2);
        this.insetRight = DensityUtils.dpToPx(this.context, 2);
        this.insetTop = DensityUtils.dpToPx(this.context, 2);
        this.insetBottom = DensityUtils.dpToPx(this.context, 2);
        this.textSize = DensityUtils.spToPx(this.context, 14);
        this.spacingMultiplier = 1;
        this.spacingAdd = 0;
        this.backgroundColor = ColorPalette.LIGHT_BLUE;
        this.textColor = Color.BLACK;
        initPaint();
    }

    private void initPaint() {
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    /**
     * Must be called after any setter and before drawing, since until then the bubble and text
     * sizes are 0. Width is measured before height because height wraps lines at textWidth.
     */
    public void updateBounds() {
        paint.setTextSize(textSize);
        bubbleWidth = getIntrinsicWidth();
        bubbleHeight = getIntrinsicHeight();
        setBounds(0, 0, bubbleWidth, bubbleHeight);
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /**
     * Takes dp, like setBubblePadding, while setTextSize takes sp; none of these changes shows
     * until updateBounds runs.
     */
    public void setRadius(int rx, int ry) {
        this.radiusX = DensityUtils.dpToPx(this.context, rx);
        this.radiusY = DensityUtils.dpToPx(this.context, ry);
    }

    public void setBubblePadding(int left, int right, int top, int bottom) {
        this.paddingLeft = DensityUtils.dpToPx(this.context, left);
        this.paddingRight = DensityUtils.dpToPx(this.context, right);
        this.paddingTop = DensityUtils.dpToPx(this.context, top);
        this.paddingBottom = DensityUtils.dpToPx(this.context, bottom);
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(int sp) {
        this.textSize = DensityUtils.spToPx(this.context, sp);
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring around the translate and clip keeps them out of the caller's later
        // drawing.
        canvas.save();

        // 将背景置空
        paint.setColor(Color.TRANSPARENT);
        canvas.drawRect(new Rect(0, 0, bubbleWidth, bubbleHeight), paint);

        // 绘制气泡
        paint.setColor(backgroundColor);
        // A color alpha of 255 with drawable alpha 128 gives 128; both at 128 give 64.
        paint.setAlpha(Color.alpha(backgroundColor) * alpha / 255);
        canvas.drawRoundRect(new RectF(insetLeft, insetTop, bubbleWidth - insetRight, bubbleHeight - insetBottom), radiusX, radiusY, paint);

        // 文本内容
        canvas.translate(insetLeft + paddingLeft, insetTop + paddingTop);
        // When the height was capped, lines past textHeight are cut off here.
        canvas.clipRect(0, 0, textWidth, textHeight);
        TextPaint paint = this.paint;
        paint.setColor(textColor);
        paint.setAlpha(Color.alpha(textColor) * alpha / 255);
        StaticLayout staticLayout = new StaticLayout(text, paint, textWidth, Layout.Alignment.ALIGN_NORMAL,
                spacingMultiplier, spacingAdd, true);
        staticLayout.draw(canvas);

        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        // Wraps at the textWidth left by the last getIntrinsicWidth call.
        int desiredHeight = new StaticLayout(text, paint, textWidth, Layout.Alignment.ALIGN_NORMAL,
                spacingMultiplier, spacingAdd, true).getHeight();
        int bodyHeight;
        if (desiredHeight + paddingTop + paddingBottom + insetTop + insetBottom > maxHeight) {
            bodyHeight = maxHeight;
            textHeight = bodyHeight - paddingTop - paddingBottom - insetTop - insetBottom;
        } else {
            bodyHeight = desiredHeight + paddingTop + paddingBottom + insetTop + insetBottom;
            textHeight = desiredHeight;
        }
        // The returned height is the body height, so it never exceeds maxHeight.
        return bodyHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        // Width of the longest line, rounded to the nearest pixel.
        int desiredWidth = (int) (StaticLayout.getDesiredWidth(text, paint) + 0.5f);
        int bodyWidth;
        // Example at density 1: fixed spacing is 10+10+2+2 = 24, so text 400 wide with maxWidth
        // 300 gives a body of 300 and a textWidth of 276, and the text wraps.
        if (desiredWidth + paddingLeft + paddingRight + insetLeft + insetRight > maxWidth) {
            bodyWidth = maxWidth;
            textWidth = bodyWidth - paddingLeft - paddingRight - insetLeft - insetRight;
        } else {
            bodyWidth = desiredWidth + paddingLeft + paddingRight + insetLeft + insetRight;
            textWidth = desiredWidth;
        }
        return bodyWidth;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // draw resets paint alpha from each color, so only the stored alpha lasts.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
