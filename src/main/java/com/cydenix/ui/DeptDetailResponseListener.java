/*
 * Volley success callback that shows any non-empty server "message" and reloads the department
 * when "success" is "true".
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DeptDetailResponseListener implements Response.Listener<JSONObject>
{
	DeptDetailActivity  owner = null;
	
	
	
	DeptDetailResponseListener(DeptDetailActivity  o)
	{
		owner = o;
	}
	
	@Override
	public void onResponse(JSONObject response)
	{
		owner.dismissProgress();
		
		try
		{	
			String message = response.optString("message", "");
			// The message is shown before the success check, so the server's text appears for
			// success and failure alike.
			if(message.length() > 0)
				owner.showToast(message, Toast.LENGTH_SHORT);
			
			// The constant-first equals handles a null value; a missing "success" key throws and
			// only prints a stack trace.
			if("true".equals(response.getString("success")))
			{
				owner.appendPath = false;
				
				owner.loadDept();
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

}
