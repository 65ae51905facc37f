package com.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its image cropped to the largest circle that fits the view, scaled to
 * fill it (as CENTER_CROP would).
 */
public class CircleImageView extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix matrix = new Matrix();

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = toBitmap(getDrawable());
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (bitmap == null || width <= 0 || height <= 0) {
			return;
		}
		float diameter = Math.min(width, height);
		float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
		float cx = getPaddingLeft() + width / 2f;
		float cy = getPaddingTop() + height / 2f;
		matrix.setScale(scale, scale);
		matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		canvas.drawCircle(cx, cy, diameter / 2f, paint);
	}

	private Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, getWidth());
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, getHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
