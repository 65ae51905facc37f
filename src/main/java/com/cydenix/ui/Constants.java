package com.cydenix.ui;

/**
 * Keys and codes shared by the reimbursement detail and the screens it opens: the extra naming the
 * request code, the flow request code (the detail's own 299), and the refresh / finish actions of
 * the detail's flow broadcast.
 */
public class Constants {
	public static final String INTENT_KEY_REQUEST_CODE = "requestCode";
	public static final int REQUEST_EXECUTE_FLOW = 299;
	public static final String BD_KEY_ACTION_TYPE = "actionType";
	public static final int ACTION_FOR_REFRESH = 1;
	public static final int ACTION_FOR_FINISH = 2;
}
