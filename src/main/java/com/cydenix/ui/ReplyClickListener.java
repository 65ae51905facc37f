package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.json.JSONArray;

/**
 * Opens the reply screen for the loaded notice. It passes the task id, the notice's id and issuer
 * from DetailLoadListener, and an empty reply list. It then waits for a result.
 */
class ReplyClickListener implements View.OnClickListener {

	ReplyClickListener(final NoticeDetail parent) {
		this.detail = parent;
	}
	
	@Override
	public void onClick(View v) {
		// pageIndex becomes 1 only after a successful detail load, so a tap before that does
		// nothing.
		if (this.detail.pageIndex != 0) {
			Intent i = new Intent(this.detail, Task_Reply_GW_GG.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle b = new Bundle();
			b.putInt("Intype", 13);
			b.putString("taskId", this.detail.taskId);
			// extraStringOne holds busBulletinId and is sent as acceptUserId; extraStringTwo holds
			// the issuer name.
			b.putString("acceptUserId", this.detail.extraStringOne);
			b.putString("ReplyJSON", (new JSONArray()).toString());
			b.putString("toUserName", this.detail.extraStringTwo);
			b.putString("parentReplyId", "");
			i.putExtras(b);
			// The request code 0x12c, which is 300, identifies this reply screen's result.
			this.detail.startActivityForResult(i, 0x12c);
		}
	}
	final NoticeDetail detail;
}
