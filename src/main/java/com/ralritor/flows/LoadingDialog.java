/*
 * Spinner progress dialog. The back key cancels it only if the constructor flag allows, and
 * touches outside never close it. showMessage only sets the text; it does not show the dialog.
 */
package com.ralritor.flows;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * <p>
 * Description: loading dialog
 * </p>
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context, boolean cancelable) {
		super(context);
		
		setCancelable(cancelable);
		setCanceledOnTouchOutside(false);
		setProgressStyle(ProgressDialog.STYLE_SPINNER);
	}
		
	public void showMessage(String message) {
		setMessage(message);
	}
}
