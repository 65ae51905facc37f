/*
 * Lists the people returned by ApiUrls.noJudgeUserUrl and reloads them after a person is handled
 * on the detail screen. loadData runs on create, on a tap of the empty panel, and when request 299
 * returns with SendState "sendOK"; the last value received is kept in sendState. Leaving by the
 * back button or the back key goes through finishWithResult. It hands sendState back under result
 * code 299, so the caller can reload too.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.PersonAdapter;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PfcDetailMain extends BaseActivity {
	int emptyState;
	FrameLayout noDataLayout;
	TextView noDataText;
	JSONArray dataArray=null;
	ListView listView;
	/**
	 * Stays empty until a 299 result arrives, so leaving without one returns "" as SendState.
	 */
	private String sendState="";
	private OnClickListener noDataClick=new OnClickListener() {
		public void onClick(View v) {
			loadData();
		}
	};

	final void loadData(){
		// Sent only when checkNetwork() returns false; otherwise nothing happens.
		if(!DefaultApplication.checkNetwork()){
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest request= new FormPostRequest(ApiUrls.noJudgeUserUrl, responseListener, errorListener, params);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}

	void showNoData(String info) {
		noDataLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		noDataText.setText(info);
	}

	private OnItemClickListener itemClick=new OnItemClickListener() {
		public void onItemClick(AdapterView<?> a, View v, int index, long id) {
			// The person is judged in Remarkon_Mainform, which answers under 299.
			new PfcDetailMainItemClickListener(PfcDetailMain.this).onItemClick(a, v, index, id);
		}
	};

	private Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {

		@Override
		public void onResponse(JSONObject response) {
			dismissProgress();
			try{
				JSONObject jsonObject0 = new JSONObject(response.toString());
				int status=jsonObject0.optInt("code");
				String message=jsonObject0.getString("message");
				if (status == 0) {
					JSONObject data= jsonObject0.optJSONObject("data");
					if (data.isNull("list")) {
						showNoData("暂无考核信息");						
					} else {

						dataArray = data.optJSONArray("list");
						// A new PersonAdapter replaces the previous one on each load, so a reload
						// shows only the fresh list.
						PersonAdapter itemAdapter1 = new PersonAdapter(PfcDetailMain.this, dataArray);
						listView.setAdapter(itemAdapter1);
					} 
				} else if (status==-1) {
					showNoData(message);
				} else {
					showNoData(message);
				}
			} catch (JSONException e) {
				// Only JSONException is caught here. That includes a response without "message",
				// which then shows the failure panel.
				e.printStackTrace();
				showNoData("数据加载失败");
			} 

		}

	};

	private ErrorListener errorListener = new ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError arg0) {
			dismissProgress();
			showNoData("数据加载失败");
		}
	};

	@Override
	public void initViews() {
		super.initViews();

		ImageButton backButton=(ImageButton)findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClick);
		listView=(ListView)findViewById(R.id.listv_hmdttypeb);
		listView.setOnItemClickListener(itemClick);

		noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataLayout.setVisibility(View.GONE);	

		noDataLayout.setOnClickListener(noDataClick);
	}

	private OnClickListener backClick=new OnClickListener() {
		public void onClick(View v) {
			finishWithResult();
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("TaskActivity:", "OK");
		// Each 299 result must carry extras, because getExtras().getString is called without a
		// check. Values other than "sendOK" are still stored and later returned by
		// finishWithResult.
		if (requestCode == 299) {
			sendState=data.getExtras().getString("SendState");
			if (sendState.equals("sendOK")) {
				dataArray=null;
				loadData();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homedetailtypeb);
		initViews();
		loadData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so that leaving always passes through finishWithResult and sets
		// a result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void finishWithResult(){
		// The launching intent is reused as the result, so its original extras go back along with
		// SendState.
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);
		setResult(299, intent);
		finish();

	}

}
