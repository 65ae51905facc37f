/*
 * Edits and forwards an existing task. onCreate sets the voice and video file names, calls
 * clearCachedData, runs initViews, which wires every view and may request the task's detail by the
 * id in the launching extras, and then clears the type-1 file paths. Picker screens report back
 * through onActivityResult by request code; each result updates a view, an AppDataDao store
 * (standards, receive and notify persons, file paths) or one of the four server attachment arrays.
 * submitTask and the draft prompt in confirmSaveBeforeExit both read standards and persons from
 * AppDataDao and end in sendTransmitRequest, which posts one form. Attachment lists and counts
 * merge local paths stored under fileType with the server entries held in the JSON arrays.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.GridImageAdapter;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.CacheClearingActivity;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 任务转发
 * 
 */
public class TransmitTask extends CacheClearingActivity {
	private TextView runStandardText;
	private TextView workTypeText;
	private TextView titleText;
	TextView timeDetailText;
	private RelativeLayout middleLayout;
	private ImageView deleteWorkTypeIcon;
	private RelativeLayout zhihuiLayout;
	private RelativeLayout runStandardLayout;
	private RelativeLayout executorLayout;
	private RelativeLayout openWorkTypeLayout;
	EditText titleInput;
	EditText contentInput;
	String extraText7;
	private RelativeLayout standardLayout;
	private TextView standardCountText;
	RelativeLayout workTypeLayout;
	TextView workTypeNameText;
	String workTypeId;
	private LinearLayout workloadLayout;
	TextView workloadTitleText;
	private LinearLayout personLayout;
	private RelativeLayout runPersonLayout;
	private TextView runPersonText;
	private RelativeLayout notifyLayout;
	private TextView zhihuiText;
	private TextView lineNotifyText;
	private RelativeLayout deleteControlLayout;
	private RelativeLayout importControlLayout;
	RelativeLayout controlLayout;
	TextView controlNameText;
	ImageView addPowerIcon;
	private RelativeLayout addPowerLayout;
	LinearLayout otherPowerLayout;

	private String standardIds = "";
	private String attachmentSummary = "";
	/**
	 * Id of the task being forwarded. initViews reads it from the "TransmitTaskId" extra, and it
	 * goes into both the detail request and the forward request.
	 */
	private String taskId = "";
	/**
	 * mjId and mjStepId stay empty until a request-78 result sets them. sendTransmitRequest always
	 * sends them together as marjorctlJson.
	 */
	String mjId = "";
	String mjStepId = "";
	private String marName = "";
	/**
	 * The four arrays hold server attachments split by extension in splitAttachments. Each entry
	 * carries an attId, which is all sendTransmitRequest sends. Request 3 sets audioArray to null,
	 * so every reader checks for null.
	 */
	JSONArray fileArray = new JSONArray();
	JSONArray imageArray = new JSONArray();
	JSONArray audioArray = new JSONArray();
	JSONArray videoArray = new JSONArray();
	/**
	 * JSON array text of local workload entries shaped {workloadId, title, workload, unit, odr}.
	 * It starts as "[]" and is replaced wholesale by saveWorkloads or a request-501 result.
	 */
	String workloadJson = new JSONArray().toString();
	/**
	 * Only a request-78 result writes this.
	 */
	String workloadDesc = new JSONArray().toString();

	private OnClickListener workloadClickListener = new WorkLoadClickListener3(this);

	/**
	 * Given to the detail request in requestTaskDetail together with loadErrorListener; neither is
	 * attached to a view.
	 */
	private Listener loadListener = new LoadResponseListener(this);

	private ErrorListener loadErrorListener = new LoadErrorListener(this);

	private OnClickListener audioClickListener = new AudioClickListener(this);

	private OnClickListener deleteControlListener = new DeleteControlListener(this);

	private OnClickListener importControlListener = new ImportControlListener(this);

	private OnClickListener addPowerListener = new AddPowerListener(this);

	private OnTouchListener editTouchListener = new EditTouchListener(this);

	private OnClickListener deleteWorkTypeListener = new DeleteWorkTypeListener(this);

	private OnClickListener openWorkTypeListener = new WorkTypeClickListener2(this);

	private OnClickListener zhihuiListener = new ZhihuiRangeClickListener(this);

	private OnClickListener runStandardListener = new RunStandardClickListener2(this);

	private OnClickListener standardListener = new StandardFileListClickListener(this);

	private OnClickListener runPersonListener = new RunPersonClickListener2(this);

	private OnClickListener middleListener = new DatePickClickListener3(this);

	private OnClickListener bottomClickListener = new VoiceAttachClickListener(this);

	private OnClickListener submitClickListener = new SendTaskClickListener3(this);

	Handler messageHandler = new MessageHandler2(this);

	private OnClickListener videoClickListener3 = new VideoClickListener3(this);

	/**
	 * Handed to each GridImageAdapter that showFileList builds.
	 */
	private Handler adapterHandler3 = new ImageDeleteHandler(this);

	private OnClickListener fileClickListener3 = new FileClickListener2(this);

	// 后退按钮监听
	private OnClickListener backClickListener = new BackClickListener4(this);

	/**
	 * Sends either a forward (isDraft "0") or a draft (isDraft "1") to the distribute-task url.
	 * The other values come from fields: the work type, the plan date text, location, task id,
	 * control ids, workloads and all server attachment ids.
	 */
	final void sendTransmitRequest(String responseUserList, String standardList, String notifyList,
			String contents, String title, String isDraft, String approvalUserId) {
		// Collects the attIds in the order file, image, audio, video. A JSONException stops the
		// collection, but the request still goes out with whatever ids were gathered so far.
		JSONArray attachmentList = new JSONArray();
		try {
			if (fileArray != null) {
				for (int i = 0; i < fileArray.length(); i++) {
					JSONObject attachmentJson = new JSONObject();
					attachmentJson.put("attId", fileArray.getJSONObject(i).getString("attId"));
					attachmentList.put(attachmentJson);
				}
			}
			if (imageArray != null) {
				for (int i = 0; i < imageArray.length(); i++) {
					JSONObject attachmentJson = new JSONObject();
					attachmentJson.put("attId", imageArray.getJSONObject(i).getString("attId"));
					attachmentList.put(attachmentJson);
				}
			}
			if (audioArray != null) {
				for (int i = 0; i < audioArray.length(); i++) {
					JSONObject attachmentJson = new JSONObject();
					attachmentJson.put("attId", audioArray.getJSONObject(i).getString("attId"));
					attachmentList.put(attachmentJson);
				}
			}
			if (videoArray != null) {
				for (int i = 0; i < videoArray.length(); i++) {
					JSONObject attachmentJson = new JSONObject();
					attachmentJson.put("attId", videoArray.getJSONObject(i).getString("attId"));
					attachmentList.put(attachmentJson);
				}
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("responseUserJson", responseUserList);
		params.put("workType", workTypeId);
		params.put("approvalUserId", approvalUserId);
		params.put("title", title);
		params.put("content", contents);
		// Turns the displayed date back into a server form. Text in the pattern yyyy年MM月dd日 HH:mm
		// becomes yyyy-MM-dd HH:mm, and the next step appends ":00" for the seconds.
		String planDate2 = timeDetailText.getText().toString().trim().replaceAll("年", "-");
		planDate2 = planDate2.replaceAll("月", "-");
		planDate2 = planDate2.replaceAll("日", "");
		params.put("planDate", planDate2 + ":00");
		params.put("notifyJson", notifyList);
		params.put("standardJson", standardList);
		params.put("from", "Android");
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("position", position);
		params.put("isDraft", isDraft);
		params.put("draftId", "");
		params.put("attJson", attachmentList.toString());
		params.put("taskId", taskId);

		// If this JSON building throws, the marjorctlJson parameter is left out of the form
		// altogether.
		JSONObject marjorctlObject = new JSONObject();
		try {
			marjorctlObject.put("mjId", mjId);
			marjorctlObject.put("mjStepId", mjStepId);
			params.put("marjorctlJson", marjorctlObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Renames each local workload to the server's shape: workloadId becomes parentWorkloadId,
		// title becomes workloadName, and unit becomes workloadUnits. odr is sent as the string
		// index, so the third entry gets "2". If a JSONException occurs, the workloadJson
		// parameter is omitted.
		try {
			JSONArray workloadArray = new JSONArray(workloadJson);
			JSONArray workloadArray2 = new JSONArray();
			for (int i = 0; i < workloadArray.length(); i++) {
				JSONObject workloadObject = new JSONObject();
				JSONObject workloadObject2 = workloadArray.getJSONObject(i);
				String title2 = workloadObject2.getString("title");
				String workload = workloadObject2.getString("workload");
				String unit = workloadObject2.getString("unit");

				// One incomplete entry cancels the whole send, before the loading dialog appears.
				// hasWorkload counts an entry as filled when any single field is non-empty, so an
				// entry marked filled can still fail here.
				if (title2.equals("") || workload.equals("") || unit.equals("")) {
					showToast("工作量有误，请核查", Toast.LENGTH_SHORT);
					return;
				}
				workloadObject.put("parentWorkloadId", workloadObject2.getString("workloadId"));
				workloadObject.put("workloadName", title2);
				workloadObject.put("workload", workload);
				workloadObject.put("workloadUnits", unit);
				workloadObject.put("odr", i + "");
				workloadArray2.put(workloadObject);
			}
			params.put("workloadJson", workloadArray2.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("token", token);

		// The loading dialog is shown just before queuing. Both result listeners receive isDraft,
		// so they can tell a draft save from a forward.
		showLoading(getResources().getString(R.string.dealing_info), false);
		FormPostRequest jsonObjectRequest = new FormPostRequest(ApiUrls.distributeTaskUrl,
				new SubmitSuccessListener(this, isDraft), new SubmitErrorListener2(this, isDraft), params);
		// 修改volley超时
		jsonObjectRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(jsonObjectRequest);
	}

	/**
	 * Clears the adapter first, then builds one list: local image paths tagged fileFrom 1,
	 * followed by server images tagged fileFrom 0, which use their filePath. Three local paths and
	 * two server images give a five-item grid.
	 */
	private void showFileList(List mAttachmentsList) {
		imageGrid.setAdapter(null);
		JSONArray attmentsArray = new JSONArray();
		for (int j = 0; j < mAttachmentsList.size(); j++) {
			JSONObject attachmentObject = new JSONObject();
			try {
				attachmentObject.put("fpath", mAttachmentsList.get(j));
				attachmentObject.put("fileFrom", 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			attmentsArray.put(attachmentObject);
		}
		if(imageArray!=null){
		  for (int j = 0; j < imageArray.length(); j++) {
			  JSONObject attachmentObject = new JSONObject();
			  try {
				  attachmentObject.put("fpath", imageArray.getJSONObject(j).getString("filePath"));
				  attachmentObject.put("fileFrom", 0);
			  } catch (JSONException e) {
				  e.printStackTrace();
			  }
			  attmentsArray.put(attachmentObject);
		  }
		}

		GridImageAdapter adapter = new GridImageAdapter(this, attmentsArray, adapterHandler3);
		imageGrid.setAdapter(adapter);
		listDivider.setVisibility(View.GONE);
	}

	/**
	 * Converts server workload entries (workloadName, workloadUnits) into the local shape kept in
	 * workloadJson. This is the reverse of the mapping in sendTransmitRequest. odr is stored as an
	 * int, and it is the source index, so a skipped malformed entry leaves a gap in the numbering.
	 */
	void saveWorkloads(JSONArray workloads) {
		JSONArray workloadArray = new JSONArray();
		for (int i = 0; i < workloads.length(); i++) {
			try {
				JSONObject workloadObject = workloads.getJSONObject(i);
				JSONObject workloadJson = new JSONObject();
				workloadJson.put("workloadId", workloadObject.getString("workloadId"));
				workloadJson.put("title", workloadObject.getString("workloadName"));
				workloadJson.put("workload", workloadObject.getString("workload"));
				workloadJson.put("unit", workloadObject.getString("workloadUnits"));
				workloadJson.put("odr", i);
				workloadArray.put(workloadJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		workloadJson = workloadArray.toString();
	}

	/**
	 * Stores each standard through AppDataDao with 0 as the third argument. A malformed entry is
	 * skipped. The count label refreshes only when the input is non-empty.
	 */
	void addStandards(JSONArray standards) {
		if (standards.length() > 0) {
			for (int i = 0; i < standards.length(); i++) {
				try {
					JSONObject standardObject = standards.getJSONObject(i);
					AppDataDao.saveRunStandard(standardObject.getString("standardId"),
							standardObject.getString("standard"), 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			updateStandardCount();
		}
	}

	/**
	 * Resets all four arrays, which also replaces an audioArray nulled by request 3. Each entry is
	 * then sorted by the lowercased suffix starting at the last dot. "Report.PDF" gives ".pdf" and
	 * goes to files, "clip.MP4" gives ".mp4" and goes to video, and a name with no dot gives ""
	 * and goes to files. Entries with an empty name are dropped.
	 */
	void splitAttachments(JSONArray attaments) {
		fileArray = new JSONArray();
		imageArray = new JSONArray();
		audioArray = new JSONArray();
		videoArray = new JSONArray();

		for (int i = 0; i < attaments.length(); i++) {
			JSONObject attatmentJsonObject = new JSONObject();
			try {
				JSONObject jsonObject = attaments.getJSONObject(i);
				String attId = jsonObject.getString("attId");
				String name = jsonObject.getString("name");
				String path = jsonObject.getString("path");
				int dotIndex = name.lastIndexOf(".");
				String suffix = dotIndex >= 0 ? name.substring(dotIndex).toLowerCase() : "";
				attatmentJsonObject.put("attId", attId);
				attatmentJsonObject.put("fileName", name);
				attatmentJsonObject.put("filePath", path);
				attatmentJsonObject.put("endFileFlag", suffix);
				attatmentJsonObject.put("fileFrom", 0);
				if (!name.equals("")) {
					// Checks run in the order audio, video, image; anything unmatched falls
					// through to files.
					if (suffix.contains("mp3") || suffix.contains("aac") || suffix.contains("amr")) {
						audioArray.put(attatmentJsonObject);
					} else if (suffix.contains("mp4") || suffix.contains("mov")) {
						videoArray.put(attatmentJsonObject);
					} else if (suffix.contains("jpg") || suffix.contains("png")
							|| suffix.contains("jpeg") || suffix.contains("bmp")) {
						imageArray.put(attatmentJsonObject);
					} else {
						fileArray.put(attatmentJsonObject);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The voice row is hidden unless server audio exists. The list and counts are then rebuilt
		// from the new arrays.
		voiceLayout.setVisibility(View.GONE);
		if (audioArray != null) {
			if (audioArray.length() > 0) {
				voiceLayout.setVisibility(View.VISIBLE);
			}
		}
		refreshImageList();
		showFileCount();
		updateVideoCount();
	}

	/***
	 * 加载转发任务数据
	 */
	private void requestTaskDetail() {
		// The request is built and queued only when checkNetwork returns false. submitTask returns
		// early on the opposite result.
		if (!DefaultApplication.checkNetwork()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("taskId", taskId);
			params.put("token", token);

			showLoading("加载转发数据中，请稍后...", false);
			FormPostRequest jsonObjectRequest = new FormPostRequest(ApiUrls.taskDetailUrl, loadListener, loadErrorListener, params);
			// 修改volley超时
			jsonObjectRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(jsonObjectRequest);
		}
	}

	/** 录音文件: the voice recording of this screen is the file at the path */
	public void setVoicePath(String path) {
		// Keeps only the text after the last "/". A path without "/" is kept whole, because
		// lastIndexOf gives -1 and the substring starts at 0.
		voiceFileName = path.substring(path.lastIndexOf("/") + 1);
	}

	/** 录音: opens the recorder for the voice file at the path; it comes back with request code 3 */
	public void startRecording(String path) {
		setVoicePath(path);
		// Only the bare file name goes to the recorder. CLEAR_TOP is set on the intent.
		Intent intent = new Intent(this, QCRecordVoice.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("voiceName", voiceFileName);
		startActivityForResult(intent, 3);
	}

	/***
	 * 启动定时器
	 */
	final void scheduleSend() {
		ScheduleTimerTask scheduleTimerTask = new ScheduleTimerTask(this);
		// Cancels any earlier timer so that at most one scheduled send from this method is
		// pending.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// sendDelay is passed to Timer.schedule as a one-shot delay in milliseconds.
		timer.schedule(scheduleTimerTask, sendDelay);
	}

	/**
	 * Returns true as soon as one entry has any non-empty field, so {title:"", workload:"3",
	 * unit:""} counts. An empty array, all-empty entries or a parse failure all give false. The
	 * request-501 branch uses the result to set the label.
	 */
	private boolean hasWorkload() {
		try {
			JSONArray workloadArray = new JSONArray(workloadJson);
			for (int i = 0; i < workloadArray.length(); i++) {
				JSONObject workloadObject = workloadArray.getJSONObject(i);
				String title2 = workloadObject.getString("title");
				String workload = workloadObject.getString("workload");
				String unit = workloadObject.getString("unit");
				if (!(title2.equals("") && workload.equals("") && unit.equals(""))) {
					return true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Reads the stored standards from AppDataDao each time. The row is shown with the count when
	 * there is at least one standard, and hidden otherwise.
	 */
	private void updateStandardCount() {
		RecordSet standardRs = AppDataDao.queryRunStandards();
		if (standardRs.getCount() > 0) {
			standardLayout.setVisibility(View.VISIBLE);
			standardCountText.setText("标准个数(" + String.valueOf(standardRs.getCount()) + "个)");
		} else {
			standardLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Counts local paths whose text after the last dot is exactly "mp4", then adds the server
	 * videos. Local "a.mp4" and "b.MP4" plus one server video give 2, because the match is
	 * case-sensitive. pp > 0 also skips a path starting with its only dot. The row is hidden when
	 * the total is 0.
	 */
	private void updateVideoCount() {
		int vCount = 0;
		RecordSet attachRs = AppDataDao.queryFilePathByType(fileType);
		for (int j = 0; j < attachRs.getCount(); j++) {
			String filepath = attachRs.getString(j, "filepath");
			int pp = filepath.lastIndexOf(".");
			if (pp > 0) {
				String extentionName = filepath.substring(pp + 1);
				if (extentionName.equals("mp4")) {
					vCount++;
				}
			}
		}
		if (videoArray != null) {
			vCount += videoArray.length();
		}
		videoCountView.setText("视频总数(" + String.valueOf(vCount) + "个)");

		videoLayout.setVisibility(View.VISIBLE);
		if (vCount <= 0) {
			videoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Picks local paths with a lowercase png, jpg, jpeg or bmp extension, then hands them to
	 * showFileList, which appends the server images.
	 */
	final void refreshImageList() {
		List<String> photoArray = new ArrayList<String>();
		RecordSet photoRs = AppDataDao.queryFilePathByType(fileType);
		for (int i = 0; i < photoRs.getCount(); i++) {
			String filePath = photoRs.getString(i, "filepath").toString();
			int pp = filePath.lastIndexOf(".");
			if (pp > 0) {
				String extentionName = filePath.substring(pp + 1);
				if (extentionName.equals("png") || extentionName.equals("jpg") || extentionName.equals("jpeg")
						|| extentionName.equals("bmp")) {
					photoArray.add(filePath);
				}
			}
		}
		showFileList(photoArray);
	}

	/**
	 * Counts local paths with a dot whose extension is none of png, jpg, jpeg, bmp, mp3 or mp4.
	 * This means ".amr", ".aac" and ".mov" paths count as files. Paths without a usable dot are
	 * not counted. Server files are then added, and the row is hidden at 0.
	 */
	private void showFileCount() {
		int fCount = 0;
		RecordSet attachRs = AppDataDao.queryFilePathByType(fileType);
		for (int j = 0; j < attachRs.getCount(); j++) {
			String filepath = attachRs.getString(j, "filepath");
			int pp = filepath.lastIndexOf(".");
			if (pp > 0) {
				String extentionName = filepath.substring(pp + 1);
				if (!extentionName.equals("png") && !extentionName.equals("jpg") && !extentionName.equals("jpeg")
						&& !extentionName.equals("bmp") && !extentionName.equals("mp3") && !extentionName.equals("mp4")) {
					fCount++;
				}
			}
		}
		if (fileArray != null) {
			fCount += fileArray.length();
		}
		fileCountView.setText("文件个数(" + String.valueOf(fCount) + "个)");

		filesLayout.setVisibility(View.VISIBLE);
		if (fCount <= 0) {
			filesLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void sendAndFinish() {
		hideSoftInput(sendButton);
		clearCachedData();
		clearTempFiles(voiceFileName);
		AppDataDao.clearFilePaths(fileType);
		finish();
	}

	/**
	 * 提交任务
	 */
	protected void submitTask(String approvalUserId) {
		// Validation order: the network check, then a non-empty title, then non-empty content,
		// then at least one executor. Each failure returns after at most a toast. Standards and
		// notify persons are optional and may be sent as "[]".
		hideSoftInput(sendButton);
		workTypeId.equals("");
		if (DefaultApplication.checkNetwork())
			return;
		String title = titleInput.getText().toString().trim();
		if (title.equals("")) {
			showToast("请填写任务标题", Toast.LENGTH_SHORT);
			return;
		}
		String contents = contentInput.getText().toString().trim();
		if (contents.equals("")) {
			showToast("请填写任务内容", Toast.LENGTH_SHORT);
			return;
		}
		RecordSet standardRs = AppDataDao.queryRunStandards();
		standardRs.getCount();
		JSONArray standardArray = new JSONArray();
		for (int i = 0; i < standardRs.getCount(); i++) {
			JSONObject standardObject = new JSONObject();
			try {
				standardObject.put("standId", standardRs.getString(i, "stdid"));
				standardArray.put(standardObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String standardList = standardArray.toString();

		// Executors are the receive persons stored by the picker for request 67. Their stored
		// userid becomes each entry's userId.
		RecordSet receiveRs = AppDataDao.queryReceivePersons();
		if (receiveRs.getCount() <= 0) {
			showToast("请选择执行人", Toast.LENGTH_SHORT);
			return;
		}
		JSONArray responseUserArray = new JSONArray();
		for (int i = 0; i < receiveRs.getCount(); i++) {
			JSONObject userObject = new JSONObject();
			try {
				userObject.put("userId", receiveRs.getString(i, "userid"));
				responseUserArray.put(userObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String responseUserList = responseUserArray.toString();
		RecordSet notifyRs = AppDataDao.queryZhihuiPersons();
		notifyRs.getCount();
		JSONArray notifyArray = new JSONArray();
		for (int i = 0; i < notifyRs.getCount(); i++) {
			JSONObject userObject = new JSONObject();
			try {
				userObject.put("userId", notifyRs.getString(i, "userid"));
				notifyArray.put(userObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String notifyList = notifyArray.toString();

		if (!longitude.equals("") && !latitude.equals("")) {
			if (position.equals(""))
				;
		}
		// approvalUserId is whatever the caller passes. The request-66 branch passes the chosen
		// user's id.
		sendTransmitRequest(responseUserList, standardList, notifyList, contents, title, "0", approvalUserId);
	}

	@Override
	public void initViews() {
		// fileType is set to 1 here, and the file-path store calls in this activity use that
		// value.
		super.initViews();
		workTypeId = "";
		fileType = 1;
		// getExtras is read without a null check, so the launching intent is expected to carry
		// extras.
		taskId = getIntent().getExtras().getString("TransmitTaskId");
		String dirPath = DefaultApplication.getStoragePath("dcxg/voices");
		// voiceFileName, set in onCreate before this runs, is appended to the voices directory.
		// setVoicePath then reduces the result back to the part after the last "/".
		dirPath += voiceFileName;
		setVoicePath(dirPath);

		/** 返回按钮 **/
		ImageButton imgbtn_mainback = (ImageButton) findViewById(R.id.imgbtn_mainback);
		imgbtn_mainback.setOnClickListener(backClickListener);

		workloadLayout = (LinearLayout) findViewById(R.id.ll_workload);
		workloadLayout.setVisibility(View.VISIBLE);
		workloadLayout.setOnClickListener(workloadClickListener);
		workloadTitleText = (TextView) findViewById(R.id.txtv_workloadTitle);
		personLayout = (LinearLayout) findViewById(R.id.ll_person);
		runPersonLayout = (RelativeLayout) findViewById(R.id.rll_runperson);
		runPersonText = (TextView) findViewById(R.id.txtv_runperson);
		notifyLayout = (RelativeLayout) findViewById(R.id.rll_notify);
		zhihuiText = (TextView) findViewById(R.id.txtv_zhihui);
		lineNotifyText = (TextView) findViewById(R.id.txtv_linenotify);
		personLayout.setVisibility(View.GONE);
		runPersonLayout.setVisibility(View.GONE);
		notifyLayout.setVisibility(View.GONE);

		titleText = (TextView) findViewById(R.id.txtv_maintitle);
		titleText.setText("任务转发");
		deleteControlLayout = (RelativeLayout) findViewById(R.id.rll_deletecontrol);
		deleteControlLayout.setOnClickListener(deleteControlListener);
		importControlLayout = (RelativeLayout) findViewById(R.id.rll_importcontrol);
		importControlLayout.setOnClickListener(importControlListener);
		controlLayout = (RelativeLayout) findViewById(R.id.rll_control);
		controlLayout.setVisibility(View.GONE);
		controlNameText = (TextView) findViewById(R.id.txtv_controlname);

		titleInput = (EditText) findViewById(R.id.edtv_sendtitle);
		contentInput = (EditText) findViewById(R.id.edtv_sendinfo);

		addPowerIcon = (ImageView) findViewById(R.id.imgv_addpower);
		addPowerLayout = (RelativeLayout) findViewById(R.id.rll_addpower);
		addPowerLayout.setOnClickListener(addPowerListener);

		titleInput.setOnTouchListener(editTouchListener);
		contentInput.setOnTouchListener(editTouchListener);

		otherPowerLayout = (LinearLayout) findViewById(R.id.ll_other_power);
		otherPowerLayout.setVisibility(View.GONE);

		runStandardText = (TextView) findViewById(R.id.txtv_runstandard);
		runStandardText.setOnClickListener(runStandardListener);

		workTypeText = (TextView) findViewById(R.id.txtv_openworktype);
		workTypeText.setOnClickListener(openWorkTypeListener);

		sendButton.setOnClickListener(submitClickListener);
		sendButton.setText("转发");

		timeDetailText = (TextView) findViewById(R.id.txtv_timedetail);
		// The default plan date is today at 23:59, in the pattern that sendTransmitRequest
		// converts back.
		String planDate = DateUtils.formatNow("yyyy年MM月dd日 23:59");
		timeDetailText.setText(planDate);

		middleLayout = (RelativeLayout) findViewById(R.id.rll_middle);
		middleLayout.setOnClickListener(middleListener);
		zhihuiLayout = (RelativeLayout) findViewById(R.id.rll_zhihuifw);
		runStandardLayout = (RelativeLayout) findViewById(R.id.rll_runstandard);
		executorLayout = (RelativeLayout) findViewById(R.id.rll_zhixingren);

		// notifyLayout and zhihuiLayout share one listener, and runPersonLayout and executorLayout
		// share another, so either row of a pair opens the same action.
		zhihuiLayout.setOnClickListener(zhihuiListener);
		notifyLayout.setOnClickListener(zhihuiListener);
		runStandardLayout.setOnClickListener(runStandardListener);
		executorLayout.setOnClickListener(runPersonListener);
		runPersonLayout.setOnClickListener(runPersonListener);

		standardLayout = (RelativeLayout) findViewById(R.id.rll_standard);
		standardLayout.setOnClickListener(standardListener);
		standardLayout.setVisibility(View.GONE);
		standardCountText = (TextView) findViewById(R.id.txtv_standardnums);

		workTypeLayout = (RelativeLayout) findViewById(R.id.rll_worktype);
		workTypeLayout.setVisibility(View.GONE);
		workTypeNameText = (TextView) findViewById(R.id.txtv_worktypename);
		openWorkTypeLayout = (RelativeLayout) findViewById(R.id.rll_openworktype);
		openWorkTypeLayout.setOnClickListener(openWorkTypeListener);
		deleteWorkTypeIcon = (ImageView) findViewById(R.id.imgv_deleteworktype);
		deleteWorkTypeIcon.setOnClickListener(deleteWorkTypeListener);

		openVoiceLayout.setOnClickListener(bottomClickListener);
		filesLayout.setOnClickListener(fileClickListener3);
		voiceLayout.setOnClickListener(audioClickListener);
		videoLayout.setOnClickListener(videoClickListener3);
		// The detail request is issued last, after every view field above has been assigned.
		requestTaskDetail();
	}

	/**
	 * Empty title or content means the screen closes without a prompt. Otherwise it builds the
	 * same standard, executor and notify lists as submitTask, with no executor requirement, and
	 * asks whether to save a draft.
	 */
	protected void confirmSaveBeforeExit() {
		workTypeId.equals("");
		String title = titleInput.getText().toString().trim();
		if (title.equals("")) {
			sendAndFinish();
			return;
		}
		String contents = contentInput.getText().toString().trim();
		if (contents.equals("")) {
			sendAndFinish();
			return;
		}
		RecordSet standardRs = AppDataDao.queryRunStandards();
		standardRs.getCount();
		JSONArray standardArray = new JSONArray();
		for (int i = 0; i < standardRs.getCount(); i++) {
			JSONObject standardObject = new JSONObject();
			try {
				standardObject.put("standId", standardRs.getString(i, "stdid"));
				standardArray.put(standardObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String standardList = standardArray.toString();

		RecordSet receiveRs = AppDataDao.queryReceivePersons();
		receiveRs.getCount();
		JSONArray responseUserArray = new JSONArray();
		for (int i = 0; i < receiveRs.getCount(); i++) {
			JSONObject userObject = new JSONObject();
			try {
				userObject.put("userId", receiveRs.getString(i, "userid"));
				responseUserArray.put(userObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String responseUserList = responseUserArray.toString();

		RecordSet notifyRs = AppDataDao.queryZhihuiPersons();
		notifyRs.getCount();
		JSONArray notifyArray = new JSONArray();
		for (int i = 0; i < notifyRs.getCount(); i++) {
			JSONObject userObject = new JSONObject();
			try {
				userObject.put("userId", notifyRs.getString(i, "userid"));
				notifyArray.put(userObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String notifyList = notifyArray.toString();

		if (!longitude.equals("") && !latitude.equals("")) {
			if (position.equals(""))
				;
		}

		/********** 保存至草稿箱 ***************/

		final String responseUserList2 = responseUserList;
		final String standardList2 = standardList;
		final String notifyList2 = notifyList;
		final String contents2 = contents;
		final String title2 = title;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("是否保存草稿箱？");
		builder.setTitle("提示");
		// "Yes" sends a draft with isDraft "1" and no approver, and does not call sendAndFinish
		// here. "No" goes to sendAndFinish, which discards the screen's temporary data.
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				TransmitTask.this.sendTransmitRequest(responseUserList2, standardList2, notifyList2, contents2, title2,
						"1", "");
			}
		});

		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				sendAndFinish();
			}
		});
		builder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 恢复添加按钮
		addPowerIcon.setBackgroundResource(R.drawable.addpower_def);
		otherPowerLayout.setVisibility(View.GONE);
		Log.i("onActivityResult", "OK");
		// Request 1 is a camera shot. Its file is assumed to sit at the images storage path plus
		// imagesDir, and that path is stored under fileType.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				String photoPath = DefaultApplication.getStoragePath("com.ralritor/images");
				photoPath += imagesDir;
				AppDataDao.saveFilePathOnly(photoPath, fileType);
				refreshImageList();
				showFileCount();
			}
		} else if (requestCode == 2) {
			// Request 2 returns a list of picked paths under "data". A missing list returns before
			// the image list and count are refreshed.
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				List<String> picturePaths = bundle.getStringArrayList("data");
				if (picturePaths != null) {
					for (int i = 0; i < picturePaths.size(); i++) {
						AppDataDao.saveFilePathOnly(picturePaths.get(i), fileType);
					}
				} else {
					return;
				}
				refreshImageList();
				showFileCount();
			}
		} else if (requestCode == 3) {
			// Request 3 is a voice recording. Nulling audioArray means sendTransmitRequest sends
			// no server audio ids until splitAttachments rebuilds the arrays. An empty returned
			// path hides the voice row.
			audioArray = null;
			Bundle bundle = data.getExtras();
			String path = bundle.getString("vfilepath");
			voiceLayout.setVisibility(View.VISIBLE);
			if (path.equals(""))
				voiceLayout.setVisibility(View.GONE);
			else {
				Log.i("vfilepath-2", path);
				AppDataDao.saveFilePathOnly(path, fileType);
			}

		} else if (requestCode == 13) {
			Bundle bundle = data.getExtras();
			String longitude1 = bundle.getString("longitude");
			String latitude1 = bundle.getString("latitude");
			String position1 = bundle.getString("position");
			// Request 13 is a location. All three values are cleared first, so each empty returned
			// value leaves its field empty. The map row is visible only with a position.
			longitude = "";
			latitude = "";
			position = "";
			if (!longitude1.equals(""))
				longitude = longitude1;
			if (!latitude1.equals(""))
				latitude = latitude1;
			if (!position1.equals("")) {
				position = position1;
				mapLayout.setVisibility(View.VISIBLE);
				mapPositionView.setText(position);
			} else {
				mapLayout.setVisibility(View.GONE);
			}
		} else if (requestCode == 14) {
			Bundle bundle = data.getExtras();
			String files_arr = bundle.getString("files_arr");
			try {
				// Requests 14 and 16 replace the server file or video array with the returned
				// JSON. If the JSON fails to parse, the previous array is kept.
				fileArray = new JSONArray(files_arr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			showFileCount();
		} else if (requestCode == 15) {
			Bundle bundle = data.getExtras();
			String vpath = bundle.getString("videoPath");
			if (!vpath.equals("")) {
				Log.i("videoPath", vpath);
				AppDataDao.saveFilePathOnly(vpath, fileType);
				updateVideoCount();
			}
		} else if (requestCode == 16) {
			Bundle bundle = data.getExtras();
			String video_arr = bundle.getString("video_arr");
			try {
				videoArray = new JSONArray(video_arr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			updateVideoCount();
		} else if (requestCode == 11) {
			Bundle bundle = data.getExtras();
			// Request 11 sets the work type id. The row shows "parent-name" only when a name came
			// back.
			workTypeId = bundle.getString("workTypeID");
			String workTypeName = bundle.getString("workTypeName");
			String parentName = bundle.getString("parentName");
			if (!workTypeName.equals("")) {
				workTypeLayout.setVisibility(View.VISIBLE);
				workTypeNameText.setText(parentName + "-" + workTypeName);
			} else {
				workTypeLayout.setVisibility(View.GONE);
			}
		} else if (requestCode == 12) {
			// Request 12 refreshes the notify persons and joins their names with commas, trimming
			// the last one, so "A,B," becomes "A,B". The person section is hidden only when both
			// the notify and receive lists are empty.
			RecordSet notifyUserRs = AppDataDao.queryZhihuiPersons();
			RecordSet responseUserRs = AppDataDao.queryReceivePersons();
			lineNotifyText.setVisibility(View.VISIBLE);
			personLayout.setVisibility(View.VISIBLE);
			if (notifyUserRs.getCount() > 0) {
				notifyLayout.setVisibility(View.VISIBLE);
				String usernames = "";
				for (int i = 0; i < notifyUserRs.getCount(); i++) {
					usernames += notifyUserRs.getString(i, "username") + ",";
				}
				if (!usernames.equals("")) {
					usernames = usernames.substring(0, usernames.length() - 1);
				}
				zhihuiText.setText(usernames);
			} else {
				notifyLayout.setVisibility(View.GONE);
				if (responseUserRs.getCount() <= 0) {
					personLayout.setVisibility(View.GONE);
				}
			}
		} else if (requestCode == 22) {
			updateStandardCount();
		} else if (requestCode == 66) {
			Bundle bundle = data.getExtras();
			String userid = bundle.getString("userid");
			if (!userid.equals("")) {
				// Request 66 returns the chosen approver. A non-empty id triggers a full
				// submitTask with that id.
				submitTask(userid);
			}
		} else if (requestCode == 67) {
			// Request 67 mirrors request 12 for executors. Here the person section is hidden only
			// when both lists are empty.
			RecordSet receiveRs = AppDataDao.queryReceivePersons();
			personLayout.setVisibility(View.VISIBLE);
			if (receiveRs.getCount() > 0) {
				runPersonLayout.setVisibility(View.VISIBLE);
				String usernames = "";
				for (int i = 0; i < receiveRs.getCount(); i++) {
					usernames += receiveRs.getString(i, "username") + ",";
				}
				if (!usernames.equals("")) {
					usernames = usernames.substring(0, usernames.length() - 1);
				}
				runPersonText.setText(usernames);
			} else {
				runPersonLayout.setVisibility(View.GONE);
				RecordSet notifyUserRs = AppDataDao.queryZhihuiPersons();
				if (notifyUserRs.getCount() <= 0) {
					personLayout.setVisibility(View.GONE);
				}
			}
		} else if (requestCode == 78) {
			Bundle bundle = data.getExtras();
			String mid = bundle.getString("marid");
			// Request 78 applies the returned control only when its "marid" is non-empty.
			// Otherwise the earlier ids and name stay.
			if (!mid.equals("")) {
				mjId = mid;
				mjStepId = bundle.getString("lastid");
				marName = bundle.getString("name");
				controlNameText.setText(marName);
				controlLayout.setVisibility(View.VISIBLE);
				workloadDesc = bundle.getString("workload");
			}
		} else if (requestCode == 99) {
			if (data != null && data.getData() != null) {
				Uri uri = data.getData();
				try {
					// Request 99 handles a picked image. When the last path segment has no dot
					// after its first character, the real file path is read from the MediaStore
					// DATA column. Any failure along the way is logged and the image is not
					// stored.
					String path = uri.getPath();
					String p = path.substring(path.lastIndexOf("/") + 1);
					if (p.indexOf(".") <= 0) {
						Log.i("no_path", p);
						Cursor cursor = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null,
								null);
						int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						path = cursor.getString(column_index);
						Log.i("real_path", path);
					} else {
						Log.i("path", path);
					}
					AppDataDao.saveFilePathOnly(path, fileType);
					refreshImageList();
					showFileCount();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == 501) {
			Bundle bundle = data.getExtras();
			// Request 501 replaces workloadJson with the returned text, then labels it filled or
			// not filled using hasWorkload.
			workloadJson = bundle.getString("workload");
			if (hasWorkload()) {
				workloadTitleText.setText("已填写");
			} else {
				workloadTitleText.setText("未填写");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendtask);
		// Both names are set before initViews, which builds the voice path from voiceFileName.
		voiceFileName = "任务转发录音.mp3";
		videoSuffix = "视频录制（任务转发）.mp4";
		// clearCachedData runs before initViews, so the views start from an empty cache.
		clearCachedData();
		initViews();
		// fileType is only set to 1 inside initViews, so this clear must run after it to
		// empty the type-1 attachment store that this screen reads.
		AppDataDao.clearFilePaths(fileType);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = false;
		// The back key is always consumed and routed to the draft prompt. Other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmSaveBeforeExit();
			bRet = true;
		} else {
			bRet = super.onKeyDown(keyCode, event);
		}
		return bRet;
	}
}
