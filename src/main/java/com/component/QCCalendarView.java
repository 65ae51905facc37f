package com.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A month calendar: a row of week day names over six weeks of days, Sunday first; days of the
 * neighbouring months fill the first and last weeks in grey. Days of the shown month can carry
 * up to three kinds of marks (setDayMarks). A tap on a day reports it to the OnDateRangeListener;
 * with setSelectMore(true) two taps pick a range, reported as its first and last day.
 */
public class QCCalendarView extends View {

	private final CalendarPaintHelper helper = new CalendarPaintHelper(this);
	private final Calendar month = Calendar.getInstance();
	private final Date[] cells = new Date[42];
	private final int[][] markDays = new int[3][];
	private final Drawable[] markDrawables = new Drawable[3];
	private OnDateRangeListener listener;
	private boolean selectMore;
	private Date selectedStart;
	private Date selectedEnd;
	/** The last month step, +1 or -1, that revertMonth undoes. */
	private int lastStep;

	public QCCalendarView(Context context) {
		this(context, null);
	}

	public QCCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		helper.density = context.getResources().getDisplayMetrics().density;
		setCalendarData(new Date());
	}

	/** Shows the month that holds date. */
	public void setCalendarData(Date date) {
		month.setTime(date);
		lastStep = 0;
		fillCells();
	}

	/** The shown month as "yyyy-MM". */
	public String getYearAndmonth() {
		return new SimpleDateFormat("yyyy-MM", Locale.US).format(month.getTime());
	}

	/** Shows the next month and returns it as "yyyy-MM". */
	public String nextMonth() {
		return stepMonth(1);
	}

	/** Shows the previous month and returns it as "yyyy-MM". */
	public String previousMonth() {
		return stepMonth(-1);
	}

	/** Undoes the last nextMonth or previousMonth. */
	public void revertMonth() {
		if (lastStep != 0) {
			month.add(Calendar.MONTH, -lastStep);
			lastStep = 0;
			fillCells();
		}
	}

	/** Whether two taps pick a range of days instead of one tap picking a day. */
	public void setSelectMore(boolean selectMore) {
		this.selectMore = selectMore;
	}

	/** True while taps pick a range (setSelectMore(true)) rather than single days. */
	public boolean isLocked() {
		return selectMore;
	}

	public void setOnItemClickListener(OnDateRangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Marks days (1..31) of the shown month: each array's days get its drawable. Null arrays mark
	 * nothing.
	 */
	public void setDayMarks(int[] days1, Drawable mark1, int[] days2, Drawable mark2, int[] days3, Drawable mark3) {
		markDays[0] = days1;
		markDays[1] = days2;
		markDays[2] = days3;
		markDrawables[0] = mark1;
		markDrawables[1] = mark2;
		markDrawables[2] = mark3;
		invalidate();
	}

	private String stepMonth(int step) {
		month.add(Calendar.MONTH, step);
		lastStep = step;
		fillCells();
		return getYearAndmonth();
	}

	private void fillCells() {
		month.set(Calendar.DAY_OF_MONTH, 1);
		Calendar day = (Calendar) month.clone();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
		for (int i = 0; i < cells.length; i++) {
			cells[i] = day.getTime();
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec) : width;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		helper.viewWidth = w;
		helper.viewHeight = h;
		helper.initPaints();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (helper.gridPath == null) {
			return;
		}
		canvas.drawColor(helper.backgroundColor);
		helper.markPaint.setColor(helper.weekBackgroundColor);
		canvas.drawRect(0, helper.topMargin, helper.viewWidth, helper.topMargin + helper.headerHeight, helper.markPaint);
		Paint.FontMetrics metrics = helper.weekTitlePaint.getFontMetrics();
		for (int i = 0; i < 7; i++) {
			String name = helper.weekNames[i];
			float x = helper.columnWidth * i + (helper.columnWidth - helper.weekTitlePaint.measureText(name)) / 2;
			float y = helper.topMargin + (helper.headerHeight - metrics.ascent - metrics.descent) / 2;
			canvas.drawText(name, x, y, helper.weekTitlePaint);
		}
		Calendar day = Calendar.getInstance();
		String today = dayKey(new Date());
		int shownMonth = month.get(Calendar.MONTH);
		metrics = helper.dayPaint.getFontMetrics();
		for (int i = 0; i < cells.length; i++) {
			day.setTime(cells[i]);
			float left = helper.columnWidth * (i % 7);
			float top = helper.topMargin + helper.headerHeight + helper.rowHeight * (i / 7);
			boolean inMonth = day.get(Calendar.MONTH) == shownMonth;
			if (isSelected(cells[i])) {
				helper.markPaint.setColor(helper.highlightColor);
				canvas.drawRect(left, top, left + helper.columnWidth, top + helper.rowHeight, helper.markPaint);
			}
			if (inMonth) {
				drawMarks(canvas, day.get(Calendar.DAY_OF_MONTH), left, top);
			}
			String text = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
			if (dayKey(cells[i]).equals(today)) {
				helper.dayPaint.setColor(helper.selectedColor);
			} else {
				helper.dayPaint.setColor(inMonth ? helper.textColor : helper.lineColor);
			}
			float x = left + (helper.columnWidth - helper.dayPaint.measureText(text)) / 2;
			float y = top + (helper.rowHeight - metrics.ascent - metrics.descent) / 2;
			canvas.drawText(text, x, y, helper.dayPaint);
		}
		canvas.drawPath(helper.gridPath, helper.linePaint);
	}

	private void drawMarks(Canvas canvas, int dayOfMonth, float left, float top) {
		for (int k = 0; k < markDays.length; k++) {
			if (markDays[k] == null || markDrawables[k] == null) {
				continue;
			}
			for (int markDay : markDays[k]) {
				if (markDay == dayOfMonth) {
					float inset = helper.strokeWidth * 2;
					markDrawables[k].setBounds((int) (left + inset), (int) (top + inset),
							(int) (left + helper.columnWidth - inset), (int) (top + helper.rowHeight - inset));
					markDrawables[k].draw(canvas);
				}
			}
		}
	}

	private boolean isSelected(Date date) {
		return selectedStart != null && !date.before(selectedStart)
				&& !date.after(selectedEnd == null ? selectedStart : selectedEnd);
	}

	private static String dayKey(Date date) {
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return true;
		}
		if (event.getAction() != MotionEvent.ACTION_UP || helper.rowHeight <= 0) {
			return super.onTouchEvent(event);
		}
		float y = event.getY() - helper.topMargin - helper.headerHeight;
		if (y < 0) {
			return true;
		}
		int column = Math.min(6, (int) (event.getX() / helper.columnWidth));
		int row = Math.min(5, (int) (y / helper.rowHeight));
		Date clicked = cells[row * 7 + column];
		if (!selectMore || selectedStart == null || selectedEnd != null) {
			selectedStart = clicked;
			selectedEnd = selectMore ? null : clicked;
		} else if (clicked.before(selectedStart)) {
			selectedEnd = selectedStart;
			selectedStart = clicked;
		} else {
			selectedEnd = clicked;
		}
		invalidate();
		if (listener != null) {
			listener.onDatesChanged(selectedStart, selectedEnd == null ? selectedStart : selectedEnd, clicked);
		}
		return true;
	}
}
