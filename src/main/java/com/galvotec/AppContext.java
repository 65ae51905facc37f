package com.galvotec;

import android.content.Context;

/**
 * The application context, kept from the home screen's start for code that has no screen.
 */
public class AppContext {

	private static Context context;

	public static void init(Context appContext) {
		context = appContext;
	}
}
