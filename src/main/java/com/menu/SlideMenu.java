package com.menu;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu behind the activity's screen. attachToActivity moves the screen into this layer; showing
 * the menu shrinks the screen towards the other side so that the menu's items, left or right,
 * come into view. While it is shown, a touch on the shrunk screen closes it, except on the
 * registered views (the buttons that open it).
 */
public class SlideMenu extends FrameLayout {

	public static final int DIRECTION_LEFT = 0;
	public static final int DIRECTION_RIGHT = 1;

	private final LinearLayout[] menus = new LinearLayout[2];
	private final List<View> registeredViews = new ArrayList<View>();
	private View content;
	private float scaleValue = 0.5F;
	private int direction = DIRECTION_RIGHT;
	private boolean open;

	public SlideMenu(Activity activity) {
		super(activity);
		for (int side = DIRECTION_LEFT; side <= DIRECTION_RIGHT; side++) {
			menus[side] = new LinearLayout(activity);
			menus[side].setOrientation(LinearLayout.VERTICAL);
			menus[side].setVisibility(View.GONE);
			addView(menus[side], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					(side == DIRECTION_LEFT ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL));
		}
	}

	/** Moves the activity's window content into this layer. */
	public void attachToActivity(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content);
		decor.addView(this, 0);
	}

	/** A drawable resource shown behind the menu. */
	public void setBackground(int resId) {
		setBackgroundResource(resId);
	}

	/** The screen's scale while the menu is shown, e.g. 0.6. */
	public void setScaleValue(float scaleValue) {
		this.scaleValue = scaleValue;
	}

	/** Adds an item to the menu on the given side, DIRECTION_LEFT or DIRECTION_RIGHT. */
	public void addItem(MenuItem item, int side) {
		menus[side].addView(item);
		direction = side;
	}

	/** A view of the screen whose touches do not close the shown menu. */
	public void registerView(View view) {
		registeredViews.add(view);
	}

	public void showMenu(int side) {
		direction = side;
		open = true;
		menus[side].setVisibility(View.VISIBLE);
		menus[1 - side].setVisibility(View.GONE);
		if (content != null) {
			ViewHelper.setPivotX(content, side == DIRECTION_RIGHT ? 0 : content.getWidth());
			ViewHelper.setPivotY(content, content.getHeight() / 2F);
			ViewHelper.setScaleX(content, scaleValue);
			ViewHelper.setScaleY(content, scaleValue);
		}
	}

	public void close() {
		open = false;
		menus[DIRECTION_LEFT].setVisibility(View.GONE);
		menus[DIRECTION_RIGHT].setVisibility(View.GONE);
		if (content != null) {
			ViewHelper.setScaleX(content, 1.0F);
			ViewHelper.setScaleY(content, 1.0F);
		}
	}

	public void toggle() {
		if (open) {
			close();
		} else {
			showMenu(direction);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (open && content != null && ev.getAction() == MotionEvent.ACTION_DOWN
				&& isOn(content, ev) && !isOnRegisteredView(ev)) {
			close();
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private boolean isOnRegisteredView(MotionEvent ev) {
		for (View view : registeredViews) {
			if (view.isShown() && isOn(view, ev)) {
				return true;
			}
		}
		return false;
	}

	private static boolean isOn(View view, MotionEvent ev) {
		Rect rect = new Rect();
		return view.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY());
	}
}
