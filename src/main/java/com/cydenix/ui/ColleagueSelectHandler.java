/*
 * Copies the user id and name from a message's data bundle onto Mycenter_ChooseColleague.
 * ColleagueConfirmClickListener checks these fields before finishing.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ColleagueSelectHandler extends Handler {
	final Mycenter_ChooseColleague owner;
	ColleagueSelectHandler(Mycenter_ChooseColleague owner) {
		this.owner = owner;
	}
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bd = msg.getData();
        String deptid = bd.getString("deptid");
        String deptname = bd.getString("deptname");
        // Bundle.getString returns null for a missing key, so a message without userid or username
        // stores null here.
        owner.selectedUserId = bd.getString("userid");
        owner.selectedContents = bd.getString("username");
    }
}
