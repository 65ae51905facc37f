/*
 * Index-bar callback for DocumentRunStep. It jumps itemList to the section for the first character
 * of the picked letter. It does nothing when the list is empty or getPositionForSection returns
 * -1.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

// Referenced classes of package com.ralritor.ui:
//			DocumentRunStep

class LetterSelectListener implements OnStringValueListener {

	final DocumentRunStep owner;

	LetterSelectListener(DocumentRunStep documentrunstep1) {
		super();
		owner = documentrunstep1;
	}

	public void onValueSet(String s) {
		if (owner.itemList.getCount() > 0) {
			char c = s.charAt(0);
			int i = owner.userAdapter.getPositionForSection(c);
			if (i != -1)
				owner.itemList.setSelection(i);
		}
	}
}
