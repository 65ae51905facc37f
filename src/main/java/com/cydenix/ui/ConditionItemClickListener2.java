/*
 * Opens the chooser screen for the filter category tapped in the conditions list, choosing the
 * screen by the row's title text. The row index is saved in selectedIndex first, and loadType is
 * passed on as LoadType; the result comes back under request code 100.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ConditionItemClickListener2 implements AdapterView.OnItemClickListener{
	final OfficialDocumentConditionsActivity conditionsActivity;
	ConditionItemClickListener2(OfficialDocumentConditionsActivity conditionsActivity_){
		conditionsActivity=conditionsActivity_;
	}
	/*
	 * 点击要按照的分类条件，跳转至相关的模块加载具体条件数据
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		conditionsActivity.selectedIndex=position;
		String title=conditionsActivity.getItemTitle(position);
		Intent intent=null;
		Bundle bundle=new Bundle();
		bundle.putInt("LoadType", conditionsActivity.loadType);
		if(title.equals("按拟稿部门")){
			intent = new Intent(conditionsActivity, ChooseByDept.class)
			.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}else if(title.equals("按拟稿人")||title.equals("按审核人")){
			// Drafter and reviewer share the person chooser; scType (2 or 5) and mainTitle tell it
			// which one to show.
			if(title.equals("按拟稿人")){
				bundle.putInt("scType", 2);
				bundle.putString("mainTitle", "拟稿人");
			}else{
				bundle.putString("mainTitle","审核人");
				bundle.putInt("scType", 5);
			}
			// loadType 2 uses ConditionLLPersonOfProcess; every other value uses
			// ConditionPersonOfProcess.
			if(conditionsActivity.loadType != 2){
				intent = new Intent(conditionsActivity, ConditionPersonOfProcess.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}else{
				intent = new Intent(conditionsActivity, ConditionLLPersonOfProcess.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
		}else if(title.equals("按公文状态")){
			intent = new Intent(conditionsActivity, ChooseByOfficialState.class)
			.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		// A title that matches none of the four texts leaves intent null, so the tap does nothing.
		if (intent != null) {
			intent.putExtras(bundle);
			conditionsActivity.startActivityForResult(intent, 100);
		}
	}
}
