/*
 * Receives the flow step picked in the ItemListDialogA opened by FlowStepsResponseListener and
 * decides how its assignees are handled. The step arrives as JSON under jsbackdata, and
 * isCandidateType on its assigneeType and multiTask picks the path. When that check is false,
 * every listed user is saved through AppDataDao and SendResult11 opens for a result. Otherwise
 * ReimburseRunStepChooseUser opens, carrying the screen's broadcastAction as broadSign.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ralritor.net.AppDataDao;

class FlowStepUserHandler extends Handler
{
	final MainReimburseDetail reimburseDetail;
	/**
	 * taskId, receiptId and operate are fixed at construction and copied unchanged into whichever
	 * screen the step leads to.
	 */
	private String taskId;
	private String receiptId;
	private String operate;

	public FlowStepUserHandler(MainReimburseDetail detail, String taskId, String receiptId, String operate)
	{
		super();
		reimburseDetail = detail;
		this.taskId = taskId;
		this.receiptId = receiptId;
		this.operate = operate;
	}

	@Override
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		// Stored persons are cleared before any check, so the empty and error paths also leave
		// none from an earlier pick.
		AppDataDao.clearReimbursePerson();
		String backData = message.getData().getString("jsbackdata");
		// An empty jsbackdata stops here with a long toast, and nothing is started.
		if(backData.equals(""))
		{
			reimburseDetail.showToast("\u6240\u9009\u6D41\u7A0B\u6B65\u9AA4\u6709\u8BEF\uFF0C\u8BF7\u91CD\u8BD5", Toast.LENGTH_LONG);
			return;
		}
		try
		{
			JSONObject jsonobject = new JSONObject(backData);
			String assigneeType = jsonobject.getString("assigneeType");
			String multiTask = jsonobject.getString("multiTask");
			if(!reimburseDetail.isCandidateType(assigneeType, multiTask))
			{
				// assignees are fixed: store them and go straight to sending
				int i = 0;
				// Each entry of the outer user array holds its own user array, so two entries with
				// two users and one user save three persons.
				for(JSONArray jsonarray = jsonobject.getJSONArray("user"); i < jsonarray.length(); i++)
				{
					JSONArray users = jsonarray.getJSONObject(i).getJSONArray("user");
					for(int j = 0; j < users.length(); j++)
					{
						JSONObject user = users.getJSONObject(j);
						String userId = user.getString("userId");
						String userName = user.getString("userName");
						String account = user.getString("account");
						AppDataDao.saveReimbursePerson(userId, userName, account);
					}

				}

				// openType is 1 on both branches here, versus 0 on DetailActionListener's direct
				// SendResult11 launch. The raw step JSON travels on as jsbackdata.
				Bundle bundle = new Bundle();
				bundle.putString("taskId", taskId);
				bundle.putString("receiptId", receiptId);
				bundle.putString("operate", operate);
				bundle.putInt("openType", 1);
				bundle.putString("jsbackdata", backData);
				Intent intent = (new Intent(reimburseDetail, SendResult11.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtras(bundle);
				reimburseDetail.startActivityForResult(intent, 299);
			} else
			{
				Bundle bundle = new Bundle();
				bundle.putString("taskId", taskId);
				bundle.putString("receiptId", receiptId);
				bundle.putString("operate", operate);
				bundle.putInt("openType", 1);
				bundle.putString("jsbackdata", backData);
				bundle.putString("broadSign", reimburseDetail.broadcastAction);
				Intent intent = (new Intent(reimburseDetail, ReimburseRunStepChooseUser.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtras(bundle);
				// This uses startActivity rather than startActivityForResult, so no request-code
				// result comes back from the chooser itself.
				reimburseDetail.startActivity(intent);
			}
		}
		catch(JSONException e)
		{
			// Malformed JSON is logged, and the user sees a message.
			e.printStackTrace();
			reimburseDetail.showToast("\u6240\u9009\u6D41\u7A0B\u6B65\u9AA4\u6709\u8BEF\uFF0C\u8BF7\u91CD\u8BD5", Toast.LENGTH_LONG);
		}
	}
}
