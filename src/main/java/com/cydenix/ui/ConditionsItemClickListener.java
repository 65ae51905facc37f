/*
 * Maps a tapped row of the Conditions_Process option list to the picker activity for that filter
 * and starts it for result with request code 100. The row's title, not its position, picks the
 * target: department, applicant or approver, approval state, or form type. Any other title starts
 * nothing. Every launched intent carries the owner's loadType under "LoadType", and the two person
 * options also pass scType (2 for applicant, 5 for approver) and mainTitle.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ConditionsItemClickListener implements
		AdapterView.OnItemClickListener {

	final Conditions_Process owner;
	
	ConditionsItemClickListener(Conditions_Process conditions) {
		owner = conditions;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Recorded on the owner before the title is checked, so it changes even when no picker is
		// launched.
		owner.selectedPosition = position;

		String opName = owner.getOptionTitle(position);
		
		Intent intent = null;
		Bundle bundle = new Bundle();
		bundle.putInt("LoadType", owner.loadType);

		// 部门
		if (opName.equals("按部门")) {
			intent = new Intent(owner, ChooseByDept.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		// 申请人、审批人
		else if (opName.equals("按申请人") || opName.equals("按审批人")) {
			if (opName.equals("按申请人")) {
				bundle.putInt("scType", 2);
				bundle.putString("mainTitle", "申请人");
			} else {
				bundle.putString("mainTitle", "审批人");
				bundle.putInt("scType", 5);
			}

			// A loadType of 2 sends person selection to ConditionLLPersonOfProcess; every other
			// value uses ConditionPersonOfProcess.
			if(owner.loadType != 2){
				intent = new Intent(owner, ConditionPersonOfProcess.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			else{
				intent = new Intent(owner, ConditionLLPersonOfProcess.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
		}
		// 审批状态
		else if (opName.equals("按审批状态")) {
			intent = new Intent(owner, ChooseByProcessState.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		// 表单类型
		else if (opName.equals("按表单类型")) {
			intent = new Intent(owner, ChooseByProcessFormType.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}

		if (intent != null) {
			intent.putExtras(bundle);
			owner.startActivityForResult(intent, 100);
		}
	}
}
