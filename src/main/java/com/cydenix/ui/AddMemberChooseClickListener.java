/*
 * Opens the Mycenter_ChooseColleague screen for result on click, so the chosen colleague comes
 * back to the owning AddMemeberActivity under request code 300.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

//选择人员
class AddMemberChooseClickListener implements View.OnClickListener {
 @Override
 public void onClick(View v) {
  Intent intent=new Intent(activity, Mycenter_ChooseColleague.class);
		activity.startActivityForResult(intent, 300);
    }

 final AddMemeberActivity activity;
 AddMemberChooseClickListener(AddMemeberActivity activity) {
  this.activity=activity;
 }
    
	}
