/*
 * Writes edited text from the modify list into the sjWorkload field of the row at the message's
 * position. modify.workloads is replaced by the returned array.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galvotec.JsonUtils;

class WorkLoadModifyHandler extends Handler {
	final WorkLoadModify modify;

	WorkLoadModifyHandler(WorkLoadModify modify) {
		super();
		this.modify = modify;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle eHData = msg.getData();

		int position = eHData.getInt("position");
		String contents = eHData.getString("contents");
		Log.d("工作量修改的数据", contents);
		// Only sjWorkload changes here; every other field of the row keeps its loaded value.
		modify.workloads = JsonUtils.setField(modify.workloads, "sjWorkload",
				contents, position);
		Log.d("工作量数据", modify.workloads.toString());
	}
}
