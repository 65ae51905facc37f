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

/**
 * Lists entries from noJudgeUserUrl and opens PfcDetailChild for a tapped entry. Both the back
 * button and the back key leave through finishWithResult, so the caller always gets result code
 * 299.
 */
public class PfcDetailMain extends BaseActivity {
	JSONArray dataArray=null;
	ListView listView;
	/**
	 * Last SendState reported by a child screen. It stays "" when nothing was sent, and it is
	 * passed back to the caller.
	 */
	private String sendState="";
	private OnClickListener noDataClick=new OnClickListener() {
		public void onClick(View v) {
			loadData();
		}
	};

	final void loadData(){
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

	private void showNoData(String info) {
		noDataLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		noDataText.setText(info);
	}

	private OnItemClickListener itemClick=new OnItemClickListener() {
		public void onItemClick(AdapterView<?> a, View v, int index, long id) {
			// This plain ListView has no header row, so the position indexes dataArray directly.
			JSONObject jsonObject0 = dataArray.optJSONObject(index);
			Intent intent = new Intent();
			intent.setClass(PfcDetailMain.this, PfcDetailChild.class);
			Bundle bundle=new Bundle();
			// Forwards the date this screen was started with. This requires the launching intent
			// to carry extras.
			bundle.putString("date", getIntent().getExtras().getString("date"));
			bundle.putString("subId", jsonObject0.optString("subId"));
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	private Response.Listener<String> responseListener = new Response.Listener<String>() {

		@Override
		public void onResponse(String response) {
			dismissProgress();
			try{
				JSONObject jsonObject0 = new JSONObject(response);
				int status=jsonObject0.optInt("code");
				String message=jsonObject0.getString("message");
				if (status == 0) {
					JSONObject data= jsonObject0.optJSONObject("data");
					// A null list shows the empty view; tapping it calls loadData again.
					if (data.isNull("list")) {
						showNoData("暂无考核信息");						
					} else {

						dataArray = data.optJSONArray("list");
						PfcDetailMainAdapter itemAdapter1 = new PfcDetailMainAdapter(PfcDetailMain.this, dataArray);
						listView.setAdapter(itemAdapter1);
					} 
				} else if (status==-1) {
					showAlertDialog(message);
				} else {
					showAlertDialog(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} 

		}

	};

	private ErrorListener errorListener = new ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError arg0) {
			dismissProgress();
			showAlertDialog("数据加载失败");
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
		// Only request 299 with SendState "sendOK" triggers a reload; the value is kept for the
		// caller either way.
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
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reuses the launching intent as the result and adds SendState to it. The result code is 299,
	 * not RESULT_OK.
	 */
	final void finishWithResult(){
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);
		setResult(299, intent);
		finish();

	}

}
