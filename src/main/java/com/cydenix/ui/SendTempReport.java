/*
 * Lets the user write a temporary report and either send it or keep it as a draft, with attached
 * files. initViews reads the intent extras (type, draft id, file type, title), wires the rows to
 * chooser listeners and loads the draft when a draft id is given. onActivityResult stores the
 * chosen control and dataset list. submitReport collects the text, receivers, location, control
 * ids and the file paths recorded in AppDataDao into one multipart post. On back,
 * confirmSaveBeforeExit either leaves at once through sendAndFinish or asks whether to save a
 * draft.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.PersonPowerActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.galvotec.JsonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendTempReport extends PersonPowerActivity {
	String markId;
	String sendStatus;
	String videoFileName;

	
	RelativeLayout controlLayout;
	TextView controlNameText;
	EditText contentEdit;
	private RelativeLayout serviceLayout,reviewerLayout;
	private TextView titleText;
	RelativeLayout datasetLayout;
	private TextView datasetTitle;
	private RelativeLayout deleteLayout, importLayout;
	/**
	 * An empty draftId marks a new report. A non-empty one makes initViews fetch the draft and
	 * makes confirmSaveBeforeExit compare the text with savedContent.
	 */
	private String draftId = "", reportType = "";
	String savedContent = "", datasetJson = "";
	/**
	 * Sent as mjId and mjStepId inside marjorctlJson; both are set from the result of request 78.
	 */
	String marId = "", lastId = "";
	private String marName = "";
	private View.OnClickListener datasetClickListener = new DataSetsClickListener2(this);
	private View.OnClickListener deleteClickListener7 = new SendTempClearFormListener(this);
	
	private View.OnClickListener importClickListener = new SendTempImportControlListener(this);
	private Response.Listener submitResponseListener = new SendTempDataLoadListener(this);
	private Response.ErrorListener submitErrorListener = new SendTempErrorListener(this);
	private View.OnClickListener serviceClickListener = new ScopeChooserClickListener(this);
	private View.OnClickListener reviewerClickListener = new ReceiverChooserClickListener(this);
	private View.OnClickListener listClickListener = new SendTempSubmitListener(this);
	Handler handler = new SendTempMessageHandler(this);
	private View.OnClickListener backClickListener = new SendTempReportClickListener(this);
	/**
	 * Builds a multipart RequestParams; isDraft is passed through unchanged and also given to the
	 * response handler. reportType is always sent as "6", whatever the reportType field holds.
	 */
	final void submitReport(String approver, String ccReceivers,String content, String isDraft) {
		if (!longitude.equals("") && !latitude.equals("")) {
			if (!position.equals("")) {
			}
		}
		RequestParams entity = new RequestParams();
		entity.put("userId", userId);
		entity.put("acceptUserId", approver);
		entity.put("reportType", "6");
		entity.put("speed", "");
		entity.put("taskJson",  "");
		entity.put("content", content);
		entity.put("exprience",  "");
		entity.put("plan",  "");
		entity.put("notifyJson", ccReceivers);
		entity.put("from", "Android");
		entity.put("longitude", longitude);
		entity.put("latitude", latitude);
		entity.put("position", position);
		entity.put("isDraft", isDraft);
		entity.put("draftId", draftId);
		
		// For example, marId "12" and lastId "3" give {"mjId":"12","mjStepId":"3"}; if building
		// the object fails, the parameter is left out.
		JSONObject marjorctl = new JSONObject();
		try {
			marjorctl.put("mjId", marId);
			marjorctl.put("mjStepId", lastId);
			entity.put("marjorctlJson", marjorctl.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		entity.put("token", token);
		boolean isFile = false;
		// files attached to the chosen datasets
		JSONArray jsonArrays = JsonUtils.parseArray(datasetJson);
		if (null != jsonArrays) {
			try {
				for (int k = 0; k < jsonArrays.length(); k++) {
					JSONObject jsonObject = jsonArrays.getJSONObject(k);
					String tempId = jsonObject.getString("datasetId");
					// Dataset files are kept in AppDataDao under type 666, keyed by dataset id.
					RecordSet stepSet = AppDataDao.queryFilePathByTypeAndObject(666, tempId);
					for (int i = 0; i < stepSet.getCount(); i++) {
						String fileFull = stepSet.getString(i, "filepath");
						// Keeps the text after the last slash: "/sdcard/a/b.jpg" gives "b.jpg",
						// and a path with no slash is kept whole.
						String fileName = fileFull.substring(fileFull.lastIndexOf("/") + 1);
						JSONObject fileObject = new JSONObject();
						fileObject.put("id", tempId);
						fileObject.put("filename", fileName);
						try {
							// The part name is itself a JSON string such as
							// {"id":"7","filename":"b.jpg"}, so each file carries its dataset id.
							// A file that put cannot open is skipped.
							entity.put(fileObject.toString(), new File(fileFull));
							isFile = true;
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		// files recorded for the report itself
		RecordSet tempSet = AppDataDao.queryFilePathByType(this.fileType);
		for (int i = 0; i < tempSet.getCount(); i++) {
			String fileFull = tempSet.getString(i, "filepath");
			File vedioFile = new File(fileFull);
			if (vedioFile.exists()) {
				String fileName = fileFull.substring(fileFull.lastIndexOf("/") + 1);
				JSONObject fileObject = new JSONObject();
				try {
					fileObject.put("id", "");
					fileObject.put("filename", fileName);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					entity.put(fileObject.toString(), vedioFile);
					isFile = true;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		// Sends 1 when at least one file was attached above, and 0 otherwise.
		if (isFile) {
			entity.put("isFile", 1);
		} else {
			entity.put("isFile", 0);
		}
		showLoading(getResources().getString(R.string.dealing_info), false);
		// The loopj client here keeps the HTTP port 80 and HTTPS port 443, and the first argument
		// switches off its workaround for missing responses.
		AsyncHttpClient httpclient = new AsyncHttpClient(false, 80, 443);
		httpclient.post(ApiUrls.addNewReportUrl, entity, new SendTempResponseHandler(this,
				isDraft));
	}
	
	/**
	 * Posts the user, report type and draft id to draftDetailsUrl; the reply goes to
	 * submitResponseListener or submitErrorListener.
	 */
	private void requestDraft() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("type", reportType);
		params.put("draftId", draftId);
		params.put("token", token);
		FormPostRequest formRequest = new FormPostRequest(ApiUrls.draftDetailsUrl, submitResponseListener, submitErrorListener, params);
		formRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(formRequest);
	}

	/**
	 * Request 78 is handled only when data is present and "marid" is non-empty, and request 500 is
	 * handled whatever the result code is.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==78 && data != null){
			Bundle bunde = data.getExtras();
			String tempId=bunde.getString("marid");;
			if (!tempId.equals("")) {
				// The files recorded for the previous dataset choice are dropped before the new
				// dataset JSON is stored.
				AppDataDao.deleteFilePathByType(666);
				datasetJson = bunde.getString("zlj");
				JSONArray jsonArray=null;
				try {
					jsonArray = new JSONArray(datasetJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The dataset row is shown only when "zlj" parses to a non-empty array.
				if(null!=jsonArray&&jsonArray.length()>0){
					datasetLayout.setVisibility(View.VISIBLE);
				}else {
					datasetLayout.setVisibility(View.GONE);
				}
				marId = tempId;
				lastId = bunde.getString("lastid");
				marName = bunde.getString("name");
				controlNameText.setText(marName);
				controlLayout.setVisibility(View.VISIBLE);
			}
		}else if(requestCode == 500){
			// The title shows the filled text when any type-666 file is recorded, and the
			// not-filled text otherwise.
			int codeCount=AppDataDao.queryFilePathByType(666).getCount();
			if(codeCount>0){
				datasetTitle.setText("已填写 ");
			}else {
				datasetTitle.setText("未填写");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendtempreport);
		// Both suffixes are set before initViews.
		fileSuffix="发临时汇报录音.mp3";
		videoSuffix="视频录制（临时汇报）.mp4";
		this.clearCachedData();
		initViews();
		// This must follow initViews, which reads this.fileType from the intent; an earlier call
		// would clear paths under the previous value.
		AppDataDao.clearFilePaths(this.fileType);
		AppDataDao.clearSendReports();
	}

	/**
	 * Both branches build the same receivers and dialog. An unchanged draft text or an empty text
	 * leaves at once through sendAndFinish, and any other text asks whether to save a draft.
	 */
	protected void confirmSaveBeforeExit() {
		if (!draftId.equals("")) {
			if (contentEdit.getText().toString().trim().equals(savedContent)) {
				sendAndFinish();
			} else {
				final String contentString = contentEdit.getText().toString().trim();
				if(!contentString.equals("")){
					RecordSet tempSet = AppDataDao.queryReceivePersons();
					tempSet.getCount();
					// The approver is the first recorded receiver's userid, or an empty string
					// when none is recorded.
					String approver = "";
					if (tempSet.getCount() > 0) {
						approver = tempSet.getString(0, "userid");
					}
					RecordSet zhihuiSet = AppDataDao.queryZhihuiPersons();
					zhihuiSet.getCount();
					// For example, two cc users u1 and u2 give [{"userId":"u1"},{"userId":"u2"}].
					JSONArray jsonArray1 = new JSONArray();
					for (int k = 0; k < zhihuiSet.getCount(); k++) {
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("userId",zhihuiSet.getString(k, "userid"));
							jsonArray1.put(jsonObject);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					final String ccReceivers = jsonArray1.toString();
					AlertDialog.Builder builder = new AlertDialog.Builder(this); 
					builder.setMessage("是否保存草稿箱？"); 
					builder.setTitle("提示"); 
					// "Yes" hands the approver, cc list and trimmed text to
					// SendTempConfirmListener, and "no" goes to SendTempCancelListener.
					builder.setPositiveButton("是", new SendTempConfirmListener(this,approver,ccReceivers,contentString)); 
					builder.setNegativeButton("否", new SendTempCancelListener(this)); 
					builder.create().show(); 
				}else {
					sendAndFinish();
				}
			}
		}else {
			final String contentString = contentEdit.getText().toString().trim();
			if(!contentString.equals("")){
				RecordSet tempSet = AppDataDao.queryReceivePersons();
				tempSet.getCount();
				String approver = "";
				if (tempSet.getCount() > 0) {
					approver = tempSet.getString(0, "userid");
				}
				RecordSet zhihuiSet = AppDataDao.queryZhihuiPersons();
				zhihuiSet.getCount();
				JSONArray jsonArray1 = new JSONArray();
				for (int k = 0; k < zhihuiSet.getCount(); k++) {
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("userId",zhihuiSet.getString(k, "userid"));
						jsonArray1.put(jsonObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				final String ccReceivers = jsonArray1.toString();
				AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		        builder.setMessage("是否保存草稿箱？"); 
		        builder.setTitle("提示"); 
		        builder.setPositiveButton("是", new SendTempConfirmListener(this,approver,ccReceivers,contentString)); 
		        builder .setNegativeButton("否", new SendTempCancelListener(this)); 
		        builder.create().show(); 
			}else {
				sendAndFinish();
			}
		}
	}

	/**
	 * Any earlier timer is cancelled first, so calls made through this method leave only one
	 * SendTempTimeoutTask pending; sendDelay is in milliseconds.
	 */
	final void scheduleSend() {
		 SendTempTimeoutTask timeoutTask = new SendTempTimeoutTask(this);
		 if(timer!=null){
			 timer.cancel();
		 }
		 timer = new Timer();
		 timer.schedule(timeoutTask, sendDelay);
	 }
	/**
	 * Back is always consumed here. Whether the screen closes is decided by confirmSaveBeforeExit.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKey = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmSaveBeforeExit();
			isKey = true;
		}
		if ((isKey == false)) {
			isKey = super.onKeyDown(keyCode, event);
		}
		return isKey;
	}

	@Override
	public void initViews() {
		super.initViews();
		// The superclass's person title is renamed for this screen.
		personTitleText.setText("点评人");
		Bundle bunde = getIntent().getExtras();
		reportType = bunde.getString("type");
		// The extra is read under the key "drafId".
		draftId = bunde.getString("drafId");
		// This must be set before onCreate clears file paths by fileType, and before submitReport
		// lists files by it.
		this.fileType=bunde.getInt("filetype");
		((ImageButton) findViewById(R.id.imgbtn_mainback)).setOnClickListener(backClickListener);
		datasetLayout = (RelativeLayout) findViewById(R.id.rll_dataset);
		datasetLayout.setOnClickListener(datasetClickListener);
		datasetLayout.setVisibility(View.GONE);
		datasetTitle = (TextView) findViewById(R.id.txtv_datasetTitle);
		deleteLayout = (RelativeLayout) findViewById(R.id.rll_deletecontrol);
		deleteLayout.setOnClickListener(deleteClickListener7);
		importLayout = (RelativeLayout) findViewById(R.id.rll_importcontrol);
		importLayout.setOnClickListener(importClickListener);
		controlLayout=(RelativeLayout)findViewById(R.id.rll_control);
		controlLayout.setVisibility(View.GONE);
		controlNameText=(TextView)findViewById(R.id.txtv_controlname);
		titleText = (TextView) findViewById(R.id.txtv_maintitle);
		titleText.setText(bunde.getString("maintitle"));
		contentEdit = (EditText) findViewById(R.id.edtv_tempreportcontents);
		contentEdit.setOnTouchListener(touchListener);
		// The send button runs SendTempSubmitListener.
		sendButton.setOnClickListener(listClickListener);
		serviceLayout =(RelativeLayout) findViewById(R.id.rll_zhihuifw);
		reviewerLayout=(RelativeLayout)findViewById(R.id.rll_dianpingren);
		serviceLayout.setOnClickListener(serviceClickListener);
		// Tapping either the service row or the notify row opens the same chooser, and the two
		// reviewer rows likewise share one listener.
		notifyLayout.setOnClickListener(serviceClickListener);
		reviewerLayout.setOnClickListener(reviewerClickListener);
		runPersonLayout.setOnClickListener(reviewerClickListener);
		// The draft is requested only when the intent gave a non-empty draft id.
		if (!draftId.equals("")) {
			requestDraft();
		}
	}
}
