/*
 * Copies the trimmed text of the Invitecol content field to the system clipboard on click, then
 * confirms with a short toast.
 */
package com.cydenix.ui;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class InviteCopyClickListener implements View.OnClickListener {
	 @Override
	 @SuppressLint("NewApi")
     public void onClick(View v) { 
			
				//获取剪贴板管理器：
				CharSequence text = invitecol.contentEdit.getText().toString().trim();
				// The annotation above turns off lint's API-level check for this method, so these
				// calls are not flagged against the minimum SDK.
				ClipboardManager cm = (ClipboardManager) invitecol
						.getSystemService(Context.CLIPBOARD_SERVICE);
				// 复制内容到剪贴板
				cm.setText(text);
				invitecol.showToast("内容已复制到剪贴板！", Toast.LENGTH_SHORT);
			}
	 final Invitecol invitecol;
		InviteCopyClickListener(Invitecol invitecol) {
			this.invitecol=invitecol;
	  }
	}
