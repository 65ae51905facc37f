/*
 * Takes the date picked in the birthday dialog and writes it to My_Info: into the birth text field
 * when no userInfo is loaded, otherwise into userInfo followed by saveInfo.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class BirthdayDateSetListener implements OnDatePickedListener {
	final BirthdayPickerClickListener parent;
	BirthdayDateSetListener(BirthdayPickerClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onDateSet(DatePicker view, int id, int im, int iday) {
		// im is zero-based, so 1 is added: id 1990, im 0 and iday 5 give "1990-01-05", the
		// yyyy-MM-dd form BirthdayPickerClickListener parses.
		String g = String.format("%d-%02d-%02d", id,im+1,iday);
		if (parent.owner.userInfo == null) {
			parent.owner.birthText.setText(g);
		} else {
			parent.owner.userInfo.setBirthday(g);
			parent.owner.saveInfo();
		}
	}
}
