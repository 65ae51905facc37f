/*
 * Volley success callback for the create-standard request. On a "success" of "true" it marks the
 * owner's sendState as "OK", confirms with a toast and starts the file upload for the new standard
 * id; otherwise it shows the server's "message".
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CreateStandardResponseListener implements Response.Listener<JSONObject>
{
	Create_Standard owner = null;
	
	CreateStandardResponseListener(Create_Standard o)
	{
		owner = o;
	}
	
	@Override
	public void onResponse(JSONObject response)
	{
		owner.dismissProgress();
		
		try
		{
			// getString throws JSONException when "success" is missing, which sends control to the
			// catch block and its long toast.
			String success = response.getString("success");
			
			if(success.equals("true"))
			{
				// sendState is set before the upload starts, so the standard counts as created
				// even if the upload then fails.
				owner.sendState = "OK";
				
				owner.showToast("标准【" + owner.standardName + "】创建成功", Toast.LENGTH_SHORT);
				
				String standId = response.getString("standId");
				
				// The id the server returns ties the upload to the new standard; the owner's
				// fileSessionId and resultHandler come along with it.
				owner.uploadFile(standId, 1, "", owner.fileSessionId, owner.resultHandler);
			}
			else
			{
				owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
			
		}
		catch(JSONException e)
		{
			e.printStackTrace();

			owner.showToast("创建标准失败，请联系管理员!", Toast.LENGTH_LONG);
		}
	}

}
