/*
 * Routes a tapped row of the Conditions_document option list to its picker, started for result
 * with request code 100 and carrying the owner's loadType under "LoadType". The row title picks
 * the target. Drafting department goes to ChooseByDept, drafter or reviewer goes to
 * ConditionPersonOfProcess with scType and mainTitle, and document state goes to
 * ChooseByDocumentState. Any other title starts nothing.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class DocumentConditionsItemClickListener implements AdapterView.OnItemClickListener {
	
	final Conditions_document owner;
	
	DocumentConditionsItemClickListener(Conditions_document conditions) {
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

		// 拟稿部门
		if (opName.equals("按拟稿部门")) {
			intent = new Intent(owner, ChooseByDept.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		// 拟稿人、审核人
		else if (opName.equals("按拟稿人") || opName.equals("按审核人")) {
			if (opName.equals("按拟稿人")) {
				bundle.putInt("scType", 2);
				bundle.putString("mainTitle", "拟稿人");
			} else {
				bundle.putString("mainTitle", "审核人");
				bundle.putInt("scType", 2);
			}

			intent = new Intent(owner, ConditionPersonOfProcess.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		// 公文状态
		else if (opName.equals("按公文状态")) {
			intent = new Intent(owner, ChooseByDocumentState.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}

		if (intent != null) {
			intent.putExtras(bundle);
			owner.startActivityForResult(intent, 100);
		}
	}
}
