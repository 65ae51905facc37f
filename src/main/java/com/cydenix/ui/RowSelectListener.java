/*
 * Callback for a picked form row; implementations receive the row index and start that row's
 * picker.
 */
package com.cydenix.ui;

public interface RowSelectListener {
	void selectRow(int index);
}
