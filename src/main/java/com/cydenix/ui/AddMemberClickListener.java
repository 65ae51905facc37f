/*
 * Validates the add-member form of an AddMemeberActivity on a tap. Name and phone must be
 * non-empty, gender is set from the radio choice, and only then is submitMember called.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class AddMemberClickListener implements View.OnClickListener {
	final AddMemeberActivity owner;
	AddMemberClickListener(AddMemeberActivity _owner){
		owner = _owner;
	}
	@Override
	public void onClick(View arg0) {
		if("".equals(owner.nameEdit.getText().toString())){
			owner.showToast("请输入员工姓名", Toast.LENGTH_SHORT);
		}else if("".equals(owner.phoneEdit.getText().toString())){
			owner.showToast("请输入电话", Toast.LENGTH_SHORT);
		}else{
			if(owner.menRadio.isChecked()){
				owner.gender="男";
			}else{
				owner.gender="女";
			}
			
			// Only a leading space in the name is rejected. Gender has already been written to
			// owner even when this check fails.
			if(owner.nameEdit.getText().toString().startsWith(" ")){
				owner.showToast("名字不能以空格开头", Toast.LENGTH_SHORT);
			}else{
				owner.submitMember();
			}
		}
	}
}
