/*
 * Opens the detail screen for a tapped message-center row. It reads the row's JSON from the
 * screen's reports array and stores its objectId and replyId on the screen. It then picks the
 * target activity from the type field. When a type matches, it marks the reply as sent, calls
 * replyToReport and starts the activity with request code 299; an unknown type opens nothing.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class NewsCenterItemClickListener implements AdapterView.OnItemClickListener {

	final News_Center newsCenter;

	NewsCenterItemClickListener(News_Center news_Center) {
		newsCenter = news_Center;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		try {
			// The index is offset by one, so tapping position 1 reads reports[0]; position 0 gives
			// index -1, which getJSONObject rejects with a JSONException that is caught below.
			JSONObject jsonObj = newsCenter.reports.getJSONObject(position -1);
			String reportType = jsonObj.getString("type");	
			// The objectId is kept in the reportType field and passed on as taskId, while the
			// local reportType holds the row's type.
			newsCenter.reportType = jsonObj.getString("objectId");
			newsCenter.keyword  = jsonObj.getString("replyId");
			Bundle bd = new Bundle();
			bd.putString("taskId", newsCenter.reportType);
			bd.putString("operate", jsonObj.getString("operate")); 
			bd.putInt("OpenType", 1);		//1表示消息中心打开的详细
			Intent newIntent = null;

			if (reportType.equals("1")) {
				bd.putString("flowId", jsonObj.getString("flowId"));
				newIntent = new Intent(newsCenter,
						TaskDetailMain.class);
			} else if (reportType.equals("3")) {
				newIntent = new Intent(newsCenter,
						Suggest.class);
			} else if (reportType.equals("2")) {
				// filetype is reportType plus 12, so reportType 3 gives filetype 15; both branches
				// open WorkReport.
				int work_count = jsonObj.getInt("reportType");
				bd.putInt("filetype", work_count + 12);
				bd.putString("maintitle", newsCenter.reportTypeName(work_count));
				if (work_count == 6) {
					newIntent = new Intent(newsCenter,
							WorkReport.class);
				} else {
					newIntent = new Intent(newsCenter,
							WorkReport.class);
				}
			} else if (reportType.equals("4")) {
				newIntent = new Intent(newsCenter,
						PfcDetailMain.class);
			}

			// sendState and replyToReport run only when a screen will actually open, and they use
			// the replyId stored above.
			if(newIntent!=null){
				newsCenter.sendState = "sendOK";
				newsCenter.replyToReport(newsCenter.keyword);
				newIntent.putExtras(bd);
				newsCenter.startActivityForResult(newIntent, 299);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
