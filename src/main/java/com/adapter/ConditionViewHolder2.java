/*
 * Holds a condition row's single CheckBox, looked up once in the constructor from the inflated
 * row.
 */
package com.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.ralritor.R;

final class ConditionViewHolder2 {
	final ConditionAdapter2 adapter;
	
	CheckBox checkBox;

	public ConditionViewHolder2(ConditionAdapter2 conditionAdapter2, View view) {

		adapter = conditionAdapter2;
		checkBox = (CheckBox) view.findViewById(R.id.txtv_itemname);
	}

}
