/*
 * Applies edits from the work load list to workLoad.workloads, keyed by the message's clickType
 * and position. A clickType of 0 deletes the row and rebinds the adapter. Any other value writes
 * contents into one field, chosen by fcType, of the row at that position.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galvotec.JsonUtils;

class WorkLoadChangeHandler extends Handler {
	final WorkLoad workLoad;

	WorkLoadChangeHandler(WorkLoad workLoad) {
		super();
		this.workLoad = workLoad;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle eHData = msg.getData();
		int clickType = eHData.getInt("clickType");
		int position = eHData.getInt("position");
		if (clickType==0) {
			// The last remaining row is never deleted. With a single row the message is dropped
			// early, skipping the final log.
			if(workLoad.workloads.length() > 1){
				workLoad.workloads = JsonUtils.removeAt(workLoad.workloads,position);
				workLoad.bindAdapter();
			}else {
				return;
			}
		}else {
			int fcType = eHData.getInt("fcType");
			String contents = eHData.getString("contents");
			Log.d("工作量修改的数据", contents);
			String workloadId;
			switch (fcType) {
				case 0:
					workLoad.workloads = JsonUtils.setField(workLoad.workloads, "title",
							contents, position);
					break;
				case 1:
					workLoad.workloads = JsonUtils.setField(workLoad.workloads, "workload",
							contents, position);
					break;
				case 2:
					workLoad.workloads = JsonUtils.setField(workLoad.workloads, "unit",
							contents, position);
					// Choosing a unit also looks up its workloadId and writes it to the same row,
					// so the two fields stay paired.
					workloadId=workLoad.findWorkloadId(contents);
					workLoad.workloads = JsonUtils.setField(workLoad.workloads, "workloadId",
							workloadId, position);
					break;
			}
		}
		Log.d("工作量数据", workLoad.workloads.toString());
	}
}
