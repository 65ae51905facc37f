/*
 * Saves each choice made in the progress chooser. The message bundle's id, name and type are
 * written as a smart condition under the screen's current scType, which the select button later
 * checks for.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class ProgressChooseHandler extends Handler {

	final MCChooseByProgress progress;
	
	ProgressChooseHandler(MCChooseByProgress progress) {
		this.progress = progress;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		String enumName = bundle.getString("id");
		String enumCn = bundle.getString("name");
		int type = bundle.getInt("type");
		AppDataDao.saveSmartCondition(enumName, enumCn, progress.scType, type);
	}
	
}
