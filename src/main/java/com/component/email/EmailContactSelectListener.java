package com.component.email;

/**
 * Told when a recipient is deleted from a QCEmailTextArea, with its address (the id for
 * recipients added by addObjects).
 */
public interface EmailContactSelectListener {

	void onItemRemoved(String value);
}
