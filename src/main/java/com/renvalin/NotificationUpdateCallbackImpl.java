/*
 * Implements UpdateCallback, which declares no methods, and holds only a reference to
 * NotificationUpdateActivity.
 */
package com.renvalin;

class NotificationUpdateCallbackImpl implements UpdateCallback {
	final NotificationUpdateActivity activity;

	NotificationUpdateCallbackImpl(
		NotificationUpdateActivity activity ) {
		this.activity = activity;
	}
}
