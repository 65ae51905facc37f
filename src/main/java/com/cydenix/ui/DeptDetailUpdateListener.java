/*
 * Volley success callback for the department update. After hiding the progress indicator it shows
 * a fixed success toast when "success" is "true", or the server's "message" otherwise.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DeptDetailUpdateListener implements Response.Listener<JSONObject>
{
	DeptDetailActivity  owner = null;
	
	
	DeptDetailUpdateListener(DeptDetailActivity  o)
	{
		owner = o;
	}
	
	@Override
	public void onResponse(JSONObject response)
	{
		owner.dismissProgress();
		
		try
		{	
			String success = response.getString("success");
			
			if(success.equals("true"))
			{
				owner.showToast("修改成功", Toast.LENGTH_SHORT);
			}
			else
			{
				owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		}
		catch (JSONException e)
		{
			// Reached when "success" is missing, or when "message" is missing on failure; the user
			// still gets a toast instead of a silent failure.
			owner.showToast("修改错误，请联系管理员", Toast.LENGTH_SHORT);
			
			e.printStackTrace();
		}
	}

}
