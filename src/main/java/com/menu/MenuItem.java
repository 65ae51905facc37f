package com.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One entry of a SlideMenu: an icon and its title.
 */
public class MenuItem extends LinearLayout {

	public MenuItem(Context context, int iconRes, String title) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		ImageView icon = new ImageView(context);
		icon.setImageResource(iconRes);
		addView(icon);
		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(16);
		titleView.setPadding(padding, 0, 0, 0);
		addView(titleView);
	}

	public void setOnClick(OnClickListener listener) {
		setOnClickListener(listener);
	}
}
