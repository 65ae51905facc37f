package com.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A column of index letters beside a list. Touching or sliding over it reports each letter
 * reached to the listener once, and shows it large in the text view given to setTextView until
 * the finger lifts.
 */
public class SideBar extends View {

	static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private OnStringValueListener listener;
	private TextView letterView;
	private int chosen = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	/** The view that shows the touched letter while the finger is down. */
	public void setTextView(TextView letterView) {
		this.letterView = letterView;
	}

	public void setOnTouchingLetterChangedListener(OnStringValueListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cellHeight = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.rgb(0x33, 0x99, 0xff) : Color.rgb(0x66, 0x66, 0x66));
			paint.setFakeBoldText(i == chosen);
			canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * i + (cellHeight + paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			setBackgroundColor(Color.TRANSPARENT);
			if (letterView != null) {
				letterView.setVisibility(View.INVISIBLE);
			}
			invalidate();
			return true;
		}
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		index = Math.max(0, Math.min(index, LETTERS.length - 1));
		setBackgroundColor(Color.argb(0x22, 0, 0, 0));
		if (index != chosen) {
			chosen = index;
			if (listener != null) {
				listener.onValueSet(LETTERS[index]);
			}
			if (letterView != null) {
				letterView.setText(LETTERS[index]);
				letterView.setVisibility(View.VISIBLE);
			}
			invalidate();
		}
		return true;
	}
}
