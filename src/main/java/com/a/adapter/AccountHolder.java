/*
 * Caches one account row's container and title view so a recycled row skips repeated view lookups.
 */
package com.a.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class AccountHolder {
	final EmailAccountAdapter owner;

	LinearLayout container;
	TextView accountText;

	AccountHolder(EmailAccountAdapter adapter) {
		this.owner = adapter;
	}
}
