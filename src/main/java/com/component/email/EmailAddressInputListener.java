package com.component.email;

/**
 * Told when a QCEmailTextArea turns typed or picked text into a recipient.
 */
public interface EmailAddressInputListener {

	/**
	 * @param value the recipient's name as shown in the area
	 * @param extra its address
	 */
	void onAddressAdded(String value, String extra);
}
