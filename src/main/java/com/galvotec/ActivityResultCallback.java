/*
 * Callback contract for handing back an Activity result's request code, result code and Intent.
 */
package com.galvotec;

import android.content.Intent;

/**
 * @Description: 调用Activity的interface
 */
public interface ActivityResultCallback {
	
	public void onResult(int requestCode, int resultCode, Intent data);
}
