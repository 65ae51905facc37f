package com.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The number on the app's launcher icon. It is set by the badge broadcast that launchers with
 * icon badges listen for; a launcher without badges ignores it.
 */
public class BadgeUtils {

	public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

	public static void setBadgeCount(Context context, int count) {
		Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
		intent.putExtra("badge_count", count);
		intent.putExtra("badge_count_package_name", context.getPackageName());
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		ComponentName launcher = launch == null ? null : launch.getComponent();
		if (launcher != null) {
			intent.putExtra("badge_count_class_name", launcher.getClassName());
		}
		context.sendBroadcast(intent);
	}

	public static void clearBadge(Context context) {
		setBadgeCount(context, 0);
	}
}
