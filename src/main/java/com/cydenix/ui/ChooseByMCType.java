/*
 * Loads a list of types from the server, lets the user pick from it, and returns the pick as a
 * scType string. onCreate wires the back and choose buttons and the list view, then calls
 * loadTypes. loadTypes posts a form request whose reply goes to McTypeListListener or
 * McTypeErrorListener. returnResult maps an empty string to RESULT_CANCELED and any other string
 * to RESULT_OK before it finishes.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseByMCType extends BaseActivity
{
	
	public static final String TAG = ChooseByMCType.class.getSimpleName();

	/**
	 * Static, so its contents are shared by every instance of this screen and outlive each one.
	 */
	public static List cachedTypes = new ArrayList();

	ListView typeListView;

	int maxCount = 5;

	private View.OnClickListener chooseClickListener = new McTypeConfirmClickListener(this);

	private View.OnClickListener backClickListener = new McTypeResetClickListener(this);

	private Button chooseButton;

	private Response.Listener loadResponseListener = new McTypeListListener(this);

	private Response.ErrorListener loadErrorListener = new McTypeErrorListener(this);

	/** 
	 * onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sc_conditions_chooseitems);
		initViews();
		loadTypes();
	}

	private void loadTypes()
	{
		// Nothing is sent when checkNetwork returns true, and the loading view is not shown.
		if (DefaultApplication.checkNetwork())
		{
			return;
		}
		Map param = new HashMap();
		param.put("userId", userId);
		param.put("token", token);
		showLoading(getResources().getString(R.string.loading_info), false);
		FormPostRequest postRequest = new FormPostRequest(ApiUrls.findMajorctlTypeUrl, loadResponseListener, loadErrorListener, param);
		// Uses the application's shared retry policy, like the other screens' requests.
		postRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(postRequest);
	}

	void returnResult(String result)
	{
		Intent result_data = getIntent();
		Bundle b = new Bundle();
		b.putString("scType", result);
		result_data.putExtras(b);
		// Calling equals on the literal means a null result does not throw; null takes the
		// RESULT_OK branch.
		if ("".equals(result))
		{
			setResult(RESULT_CANCELED, result_data);
		}
		else
		{
			setResult(RESULT_OK, result_data);
		}
		finish();
	}

	/** 
	 * initViews
	 */
	@Override
	public void initViews()
	{
		super.initViews();
		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);

		chooseButton = (Button) findViewById(R.id.btn_Choose);
		chooseButton.setOnClickListener(chooseClickListener);
		typeListView = (ListView) findViewById(R.id.listv_chooseitems);
	}
}
