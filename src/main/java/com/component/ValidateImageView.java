package com.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

/**
 * Shows a picture of a random four-character code (letters and digits) over a few noise lines;
 * getbitMapStr returns the code for comparison with what the user typed.
 */
public class ValidateImageView extends ImageView {

	private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
	private static final int CODE_LENGTH = 4;

	private final Random random = new Random();
	private String code = "";

	public ValidateImageView(Context context) {
		this(context, null);
	}

	public ValidateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Draws a new code into a width x height picture. */
	public void refresh(int width, int height) {
		width = Math.max(width, 1);
		height = Math.max(height, 1);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < CODE_LENGTH; i++) {
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		code = sb.toString();

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(0xee, 0xee, 0xee));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(height * 0.7F);
		paint.setFakeBoldText(true);
		float cell = width / (float) CODE_LENGTH;
		for (int i = 0; i < CODE_LENGTH; i++) {
			paint.setColor(darkColor());
			canvas.save();
			float x = cell * i + cell * 0.2F;
			float y = height * 0.75F;
			canvas.rotate(random.nextInt(31) - 15, x, y);
			canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
			canvas.restore();
		}
		paint.setStrokeWidth(2);
		for (int i = 0; i < 4; i++) {
			paint.setColor(darkColor());
			canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
		}
		setImageBitmap(bitmap);
	}

	/** The code in the picture. */
	public String getbitMapStr() {
		return code;
	}

	private int darkColor() {
		return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
	}
}
