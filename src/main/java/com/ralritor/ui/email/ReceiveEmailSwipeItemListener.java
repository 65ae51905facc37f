/*
 * Acts on a tapped swipe menu item for a received-mail row: index 0 toggles read state and index 1
 * deletes.
 */
package com.ralritor.ui.email;

import com.widget.swipemenulistview.OnMenuItemClickListener;
import com.widget.swipemenulistview.SwipeMenu;

import org.json.JSONException;
import org.json.JSONObject;

class ReceiveEmailSwipeItemListener implements OnMenuItemClickListener {

	final ReceiveEmailData receiveData;
	
	ReceiveEmailSwipeItemListener(ReceiveEmailData valData) {
		receiveData = valData;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Stored before either action so that ReceiveEmailDeleteResponseListener can later remove
		// this row from mailArray.
		this.receiveData.pageTotal = position;
		int status = 0;
		String mailId = "";
		try {
			JSONObject d = receiveData.mailArray.getJSONObject(position);
			status = d.getInt("isRead");
			mailId = d.getString("mailId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		switch(index) {
		case 0: {
			int isRead = 0;
			// Unread (0) becomes 1 and read (1) becomes 0. If the row can't be read, status stays
			// 0 and mailId stays empty.
			if(status==0) {
				isRead = 1;
			}
			receiveData.keyword = isRead + "";
			receiveData.markRead(isRead, mailId);
			}
			break;
		case 1:
			receiveData.deleteMail(mailId);
			break;
		}
		return true;
	}

}
