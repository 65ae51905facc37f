/*
 * Holds the three labels of a department row so a reused row can be rebound without calling
 * findViewById again.
 */
package com.adapter;

import android.widget.TextView;

final class DeptViewHolder3 {
	TextView deptName;
    TextView readCount;
    TextView unreadCount;

	final DeptReadAdapter adapter;

	DeptViewHolder3(DeptReadAdapter adapter1) {
		adapter = adapter1;
    }
}
