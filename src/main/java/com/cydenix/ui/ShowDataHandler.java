package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

 class ShowDataHandler extends Handler{
	final ShowDataSets showData;
	ShowDataHandler(ShowDataSets showData){
		this.showData=showData;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle dataBundle=msg.getData();
		String jString=dataBundle.getString("data");
		int clickType=dataBundle.getInt("clickType");
		// clickType 1 plays the recording and 2 lists the other files. A missing key reads as 0
		// and, like any other value, is ignored.
		switch (clickType) {
		case 1:
			showData.openRecord(jString);
			break;
		case 2:
			showData.openFileList(jString);
			break;
		default:
			break;
		}
	}
}
