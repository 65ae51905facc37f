/*
 * Looks up layout and view ids by resource name in the app's own package at runtime; getIdentifier
 * gives 0 for unknown names.
 */
package com.component.email.db;

import android.content.Context;
import android.content.res.Resources;

public class ResourceHelper {

	private String packageName;
	
	private Resources resources;
		
	public ResourceHelper(Context context) {
		packageName = context.getPackageName();
		resources = context.getResources();
	}
	
	public int getLayoutId(String name) {
		return resources.getIdentifier(name, "layout", packageName);
	}
	
	public int getViewId(String name) {
		return resources.getIdentifier(name, "id", packageName);
	}
	
}
