/*
 * Builds a task from the title, the content and picked options, then publishes it or saves it as a
 * draft through form POSTs added to requestQueue. Executors, notify persons and run standards are
 * not kept in fields but in the local AppDataDao store; the draft loader writes into that store,
 * and submit and confirmSaveBeforeExit read it back into JSON arrays of ids. The key control work,
 * its workload and the work type come back through onActivityResult and sit in fields that
 * submitTask turns into request parameters. A draft id in the launching intent makes initViews
 * call requestDraft, whose listener fills the views and the store. The back key and the back
 * button both go through confirmSaveBeforeExit, and sendAndFinish calls clearCachedData and
 * clearFilePaths before returning result code 299.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.PersonPowerActivity;
import com.json.FastJsonUtils;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建任务页面
 */
public class SendTask extends PersonPowerActivity {
	
	private LinearLayout workloadLayout;
	private TextView workloadTitleText;
	private RelativeLayout deleteControlLayout;
	private RelativeLayout importControlLayout;
	RelativeLayout controlLayout;
	TextView controlNameText;
	EditText titleEdit;
	EditText infoEdit;
	private TextView runStandardText;
	private TextView openWorkTypeText;
	TextView planDateText;
	private RelativeLayout standardLayout;
	private TextView standardCountText;//标准个数(2个)
	private RelativeLayout executorLayout;
	private RelativeLayout supervisionLayout;
	private RelativeLayout runStandardLayout;
	private RelativeLayout middleLayout;
	private RelativeLayout openWorkTypeLayout;
	private ImageView deleteWorkTypeButton;
	RelativeLayout workTypeLayout;
	private TextView workTypeNameText;
	
	/**
	 * Empty means a new task; initViews replaces it with the intent's "drafId" extra, and a
	 * non-empty value makes initViews load that draft and makes submitTask send it as draftId.
	 */
	private String draftId = "";
	private String sendType = "";
	/**
	 * Title and content as the draft was loaded; confirmSaveBeforeExit compares the current
	 * trimmed text against these to skip the save prompt when nothing changed.
	 */
	String savedTitle = "";
	String savedInfo = "";
	
	String controlId = "";//重点管控工作id（中间借助字段）
	String controlStepId = "";//重点管控步骤id（中间借助字段）
	private String controlName = "";//重点管控工作名称
	/**
	 * Set to 1 in the request-78 result only when no control was chosen before, so the first
	 * import is flagged; workloadClickListener passes it to WorkLoad and then resets it.
	 */
	int controlChanged = 0;//首次导入重点管控工作时置1
	/**
	 * Empty string means no work type; sent as the workType parameter.
	 */
	String workTypeId;
	/** id the server gave the sent task, under which its attachments are uploaded */
	String standId = "";
	
	/**
	 * Starts as "[]"; replaced by the request-501 result or the draft's "workload", then validated
	 * and renamed field by field in submitTask.
	 */
	String workloadJson = new JSONArray().toString();//工作量json(界面上编辑过后的)
	/**
	 * Starts as "[]"; a non-empty array makes the workload row visible, both after a draft loads
	 * and after a control import.
	 */
	String workloadSummary = new JSONArray().toString();//工作量汇总(重点管控工作带出的，用来判断是否显示工作量)
	
	/**
	 * 填写工作量
	 */
	private View.OnClickListener workloadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the workload editor with request code 501, passing the edited entries, the
			// control's summary and the first-import flag.
			Intent intent = new Intent(SendTask.this, WorkLoad.class);
			Bundle bundle = new Bundle();
			bundle.putString("old_gzl", workloadJson);
			bundle.putString("unit_data", workloadSummary);
			bundle.putInt("cleanUnitdata", controlChanged);
			intent.putExtras(bundle);
			startActivityForResult(intent, 501);
			// The flag is cleared only while a control is chosen, so the editor sees 1 on the
			// first open after the first import and 0 afterwards.
			if (!controlId.equals(""))
				controlChanged = 0;
		}
	};
	
	/**
	 * 删除重点管控工作
	 */
	private View.OnClickListener deleteControlListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Clearing the ids makes submitTask send empty mjId and mjStepId, and lets the next
			// import set controlChanged to 1 again.
			controlId = "";
			controlStepId = "";//重点管控步骤id（中间借助字段）
			controlName = "";
			controlNameText.setText(controlName);
			controlLayout.setVisibility(View.GONE);
			workloadLayout.setVisibility(View.GONE);
		}
	};
	
	/**
	 * 导入重点管控工作
	 */
	private View.OnClickListener importControlListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SendTask.this, 
					ChooseImportControl.class);
			Bundle bundle = new Bundle();
			// The current control id goes along to the chooser; its answer arrives as request code
			// 78.
			bundle.putString("controlid", controlId);
			intent.putExtras(bundle);
			startActivityForResult(intent, 78);
		}
	};
	
	private Listener<JSONObject> draftLoadListener = new Listener<JSONObject>() {

		@Override
		public void onResponse(JSONObject arg0) {
			
			File file;
			final FastJsonUtils russult = new FastJsonUtils(arg0.toString());
			// Any status other than "1" only dismisses the progress dialog and leaves the form
			// empty.
			if(russult.getString("status").equals("1")){
				dismissProgress();
				FastJsonUtils data = russult.getMap("data");
				titleEdit.setText(data.getString("title"));
				infoEdit.setText(data.getString("taskdown"));
				// Baseline for confirmSaveBeforeExit, taken from the server text before any user
				// edit.
				savedTitle = data.getString("title");
				savedInfo = data.getString("taskdown");
				String videoPaths = data.getString("videopath");
				ArrayList<FileBean> videoList = QCResFileUtils.parseJsonToList(videoPaths);
				for(int i = 0; i < videoList.size(); i++){
					file = new File(videoList.get(i).getFildPath());
					if(!TextUtils.isEmpty(file.getName())){
						// Each video path with a non-empty file name is registered in the local
						// store with type 1; audio paths below use type 2.
						AppDataDao.saveFilePathOnly(videoList.get(i).getFildPath(), 1);
					}
				}
				
				String audioPaths = data.getString("audiopath");
				// Audio is parsed only when the field is non-empty and is not the literal text
				// "null".
				if(!TextUtils.isEmpty(audioPaths) && !audioPaths.equals("null")){
					
					ArrayList<FileBean> audioList = QCResFileUtils.parseJsonToList(audioPaths);
					for(int i = 0; i < audioList.size(); i++){
						file = new File(audioList.get(i).getFildPath());
						if(!TextUtils.isEmpty(file.getName())){
							AppDataDao.saveFilePathOnly(audioList.get(i).getFildPath(), 2);
						}
					}
					
				}
				// Executors, notify users and key control persons below are all inserted into the
				// local person store with the same column order, so submit and
				// confirmSaveBeforeExit later read them back.
				FastJsonUtils responseUser = JSONToUtil.splitMulti(data.getString("responseuser"));
				ArrayList<FastJsonUtils> golist = responseUser.getList("list");
				for (int j = 0; j < golist.size(); j++) {
					FastJsonUtils maplist = golist.get(j);
					AppDataDao.InsertPerson("", maplist.getString("userid"), maplist.getString("gouserid"), "携带","", 
							maplist.getString("dept"), 
							maplist.getString("paddr"), 
							maplist.getString("state"), 
							maplist.getString("zhiwname"), 
							maplist.getString("bzpersoncode"), 
							maplist.getString("bzposition"),
							maplist.getString("bzstandname"),
							maplist.getString("bzpid"),
							maplist.getString("islock"));
				}
				
				FastJsonUtils notifyUser = JSONToUtil.splitMulti(data.getString("notifyuser"));
				ArrayList<FastJsonUtils> notifylist = notifyUser.getList("list");
				for (int j = 0; j < notifylist.size(); j++) {
					FastJsonUtils maplist = notifylist.get(j);
					AppDataDao.InsertPerson("", maplist.getString("userid"), maplist.getString("gouserid"), "携带","", 
							maplist.getString("dept"), 
							maplist.getString("paddr"), 
							maplist.getString("state"), 
							maplist.getString("zhiwname"), 
							maplist.getString("bzpersoncode"), 
							maplist.getString("bzposition"),
							maplist.getString("bzstandname"),
							maplist.getString("bzpid"),
							maplist.getString("islock"));
				}
				
				FastJsonUtils standard = JSONToUtil.splitMulti(data.getString("standard"));
				ArrayList<FastJsonUtils> standardger = standard.getList("list");
				for (int j = 0; j < standardger.size(); j++) {
					FastJsonUtils maplist = standardger.get(j);
					// Each standard is saved locally with id and name; refreshStandardCount counts
					// these rows.
					AppDataDao.saveRunStandard(maplist.getString("standid"),
							maplist.getString("stdname"), 0);
				}
				
				// The shared image path list is emptied before the draft's pictures are
				// registered, so pictures from an earlier page do not carry over.
				FragmentComment.IMAGE_PATH_LIST.clear();
				// The literal "[]" means no pictures; any other value is split into a list of
				// picurl entries stored under the current fileType.
				if (!data.getString("pic").equals("[]")) {
					String img = data.getString("pic");
					FastJsonUtils imgmap = JSONToUtil.splitMulti(img);
					ArrayList<FastJsonUtils> picList = imgmap.getList("list");
					for (int i = 0; i < picList.size(); i++) {
						FastJsonUtils piclistmap = picList.get(i);
						File photo = new File(piclistmap.getString("picurl"));
						AppDataDao.saveFilePathOnly(piclistmap.getString("picurl"), fileType);
					}
				}
				if (!data.getString("major").equals("[]")) {
					FastJsonUtils major = JSONToUtil.splitMulti(data.getString("major"));
					ArrayList<FastJsonUtils> majorList = major.getList("list");
					for (int j = 0; j < majorList.size(); j++) {
						FastJsonUtils maplist = majorList.get(j);
					
						AppDataDao.InsertPerson("", maplist.getString("userid"), maplist.getString("gouserid"), "携带","", 
								maplist.getString("dept"), 
								maplist.getString("paddr"), 
								maplist.getString("state"), 
								maplist.getString("zhiwname"), 
								maplist.getString("bzpersoncode"), 
								maplist.getString("bzposition"),
								maplist.getString("bzstandname"),
								maplist.getString("bzpid"),
								maplist.getString("islock"));
					}
				}				
				controlId = data.getString("majorctlid");
				controlStepId = data.getString("majorctlstepid");
				// A non-empty control id shows the control row with its name.
				if(!controlId.equals("")){
					workloadLayout.setVisibility(View.VISIBLE);
					controlName = data.getString("majorctlname");
					controlNameText.setText(controlName);
					controlLayout.setVisibility(View.VISIBLE);
				}
				workloadJson = data.getString("workload");
				workloadSummary = data.getString("workloadinfo");
				// This check overrides the visibility set above: with a control id but summary
				// "[]", the workload row ends up hidden.
				if(com.galvotec.JsonUtils.parseArray(workloadSummary).length() > 0){
					workloadLayout.setVisibility(View.VISIBLE);
				}else{
					workloadLayout.setVisibility(View.GONE);
				}
				// Any entry with at least one non-empty field shows "已填写", otherwise "未填写".
				if(isWorkloadFilled()){
					workloadTitleText.setText("已填写");
				}else{
					workloadTitleText.setText("未填写");
				}
				workTypeId = data.getString("worktype");
				// The count and person refreshes are posted to the handler rather than run inline,
				// so they run on a later pass of the main looper after the store writes above.
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						refreshStandardCount();
						refreshPersonNames();
					}
				});
			
			}else{
				dismissProgress();
			}
		}
	};

	private ErrorListener draftLoadErrorListener = new ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError arg0) {
			dismissProgress();
			showToast("草稿加载失败", Toast.LENGTH_SHORT);
			// A failed draft load closes the page through the same path as leaving it.
			sendAndFinish();
		}
	};

	/**
	 * 删除选择的工作类型
	 */
	private View.OnClickListener deleteWorkTypeListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Empty string is what submitTask sends as workType when none is chosen.
			workTypeId = "";
			workTypeLayout.setVisibility(View.GONE);
		}
	};
	
	/**
	 * 打开选择的工作类型
	 */
	private View.OnClickListener openWorkTypeListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SendTask.this, 
					Work_Type.class);
			intent.putExtra("selected", true);
			// The extra "selected" is true; the picker answers with request code 11, read in
			// onActivityResult.
			startActivityForResult(intent, 11);
		}
	};
	
	/**
	 * 运行标准
	 */
	private View.OnClickListener runStandardListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			Intent intent = new Intent(SendTask.this, Run_Standard.class);
			// Returns with request code 22, which only recounts the stored standards.
			startActivityForResult(intent, 22);
		}
	};
	
	/**
	 * 标准卡片
	 */
	private View.OnClickListener standardListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SendTask.this, Run_Standard.class);
			startActivityForResult (intent, 22); 				
		}
	};
	
	/**
	 * 计划完成时间: the date-time picker on the plan time row
	 */
	private View.OnClickListener middleListener = new DatePickClickListener(this);
	
	/**
	 * 发布任务
	 */
	private View.OnClickListener resultListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			submit("");
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here. confirmSaveBeforeExit decides whether the page
		// actually closes.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			
			confirmSaveBeforeExit();
			return true;
		} else {
			
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/** 发送后关闭页面: takes SendTimeoutTask's message 1 */
	Handler statusHandler = new TaskStatusHandler(this);
	
	/**
	 * msg.obj must be non-null: the text "Dialog" shows the loading view, any other object
	 * dismisses progress.
	 */
	Handler handler = new Handler(){//用来确认是否需要弹出AlertDialog
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.obj.equals("Dialog")){
				showLoading();
			}else{
				dismissProgress();
			}
		}
	};
	
	/**
	 * 返回
	 */
	private View.OnClickListener backListener2 = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			confirmSaveBeforeExit();
		}
	};
	
	/**
	 * 截获返回键，内容有改动时询问是否保存到草稿箱
	 */
	protected void confirmSaveBeforeExit() {
		
		// When a draft is open and neither the trimmed title nor the content differs from the
		// loaded text, the page closes without asking.
		if(!draftId.equals("")){
			String title = titleEdit.getText().toString().trim();
			String info = infoEdit.getText().toString().trim();
			if(title.equals(savedTitle) && info.equals(savedInfo)){
				sendAndFinish();
				return;
			}
		}
		
		workTypeId.equals("");
		String taskTitle = titleEdit.getText().toString().trim();
		// An empty title or empty content also closes the page without asking, so only a task with
		// both filled gets the save prompt.
		if(taskTitle.equals("")){
			sendAndFinish();
			return;
		} else {
			
			String taskInfo = infoEdit.getText().toString().trim();
			if(!taskInfo.equals("")){
				
				// The same three id arrays that submit builds: standard ids as standId, executors
				// and notify persons as userId.
				RecordSet recordStandard = 
						AppDataDao.queryRunStandards();
				int rlstdNum = recordStandard.getCount();
				JSONArray standardArray = new JSONArray();
				for(int i = 0; i < recordStandard.getCount(); i++){
					JSONObject object = new JSONObject();
					try {
						object.put("standId", recordStandard.getString(i, "stdid"));
						standardArray.put(object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				String standardJson = standardArray.toString();
				
				RecordSet recordRes = 
						AppDataDao.queryReceivePersons();
				int resNum = recordRes.getCount();
				JSONArray resArray = new JSONArray();
				for(int i = 0; i < recordRes.getCount(); i++){
					JSONObject object = new JSONObject();
					try {
						object.put("userId", recordRes.getString(i, "userid"));
						resArray.put(object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				String responseJson = resArray.toString();
				
				RecordSet recordAppro = 
						AppDataDao.queryZhihuiPersons();
				int aprxNum = recordAppro.getCount();
				JSONArray approArray = new JSONArray();
				for(int i = 0; i < recordAppro.getCount(); i++){
					JSONObject object = new JSONObject();
					try {
						object.put("userId", recordAppro.getString(i, "userid"));
						approArray.put(object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				String notifyJson = approArray.toString();
				
				if(!longitude.equals("") && !latitude.equals("") && !position.equals("")){
					
				}

 				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
 				
				alertDialog.setMessage("是否保存草稿箱？");
				alertDialog.setTitle("提示");
				alertDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						// Saving sends isDraft "1" and an empty approval id; the executor list is
						// not required to be non-empty here, unlike in submit.
						submitTask(responseJson, 
								standardJson,
								notifyJson, 
								taskInfo, taskTitle, "1", "");
					}

				});

				alertDialog.setNegativeButton("否", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						
						// Choosing no discards the input and closes the page.
						sendAndFinish();
					}

				});

				AlertDialog ad = alertDialog.create();

				ad.show();
				
			} else {
				sendAndFinish();
			}
		}
	}
	
	/**
	 * 关闭当前页，释放资源
	 */
	@Override
	public void sendAndFinish() {
		
		// Close-down order: hide the keyboard, clear cached data, clear temp files named with
		// fileSuffix, clear stored file paths, then set the result and finish.
		hideSoftInput(sendButton);
		clearCachedData();
		
		clearTempFiles(fileSuffix);
		AppDataDao.clearFilePaths(fileType);
		
		// The launching intent is reused as the result intent, with SendState added under result
		// code 299.
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);
		
		setResult(299, intent);
		finish();
	}
	
	/**
	 * 提交任务
	 */
	void submitTask(String responseJson, String standardJson, 
			String notifyJson, String taskInfo, String taskTitle,
			String isDraft, String approvalJson) {
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("responseUserJson", responseJson);
		params.put("workType", workTypeId);
		params.put("approvalUserId", approvalJson);
		params.put("title", taskTitle);
		params.put("content", taskInfo);
		// The plan time text has the form yyyy年MM月dd日 HH:mm; the replacements give yyyy-MM-dd
		// HH:mm and the ":00" suffix adds seconds.
		String time = planDateText.getText().toString().trim();
		String oldTime = time.replaceAll("年", "-");
		String newTime = oldTime.replaceAll("月", "-");
		String finalTime = newTime.replaceAll("日", "");
		params.put("planDate", finalTime + ":00");
		params.put("notifyJson", notifyJson);
		params.put("standardJson", standardJson);
		params.put("from", "Android");
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("position", position);
		params.put("isDraft", isDraft);
		params.put("draftId", draftId);
		
		// The control is sent as one JSON object with mjId and mjStepId, both empty when no
		// control is chosen.
		JSONObject marjorctl = new JSONObject();
		try {
			marjorctl.put("mjId", controlId);
			marjorctl.put("mjStepId", controlStepId);
			params.put("marjorctlJson", marjorctl.toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
			// Each workload entry is renamed for the server: workloadId to parentWorkloadId, title
			// to workloadName, unit to workloadUnits, with its index as odr, so the first entry
			// gets "0".
			JSONArray workloadArr = new JSONArray(workloadJson);
			JSONArray array = new JSONArray();
			for(int i = 0; i < workloadArr.length(); i++){
				JSONObject wlObj = new JSONObject();
				JSONObject objtemp = workloadArr.getJSONObject(i);
				String wtitle = objtemp.getString("title");
				String wworkload = objtemp.getString("workload");
				String wunit = objtemp.getString("unit");
				// One entry with an empty title, workload or unit stops the whole submission with
				// a toast, before any request is queued.
				if(wtitle.equals("") || wworkload.equals("") || wunit.equals("")){
					showToast("工作量有误，请核查", Toast.LENGTH_SHORT);
					return;
				}
				
				wlObj.put("parentWorkloadId", objtemp.getString("workloadId"));
				wlObj.put("workloadName", wtitle);
				wlObj.put("workload", wworkload);
				wlObj.put("workloadUnits", wunit);
				wlObj.put("odr", i + "");
				array.put(wlObj);
			}
			params.put("workloadJson", array.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("token", token);
		
		Log.d("发任务参数", params.toString());
		showLoading(getResources().getString(
				R.string.dealing_info), false);
		// Both listeners receive isDraft, so they can tell a draft save ("1") from a publish
		// ("0").
		FormPostRequest request = new FormPostRequest(ApiUrls.distributeTaskUrl,
				new SendResponseListener2(this, isDraft), new SendErrorListener2(this, isDraft), params);

		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}
	
	/**
	 * 加载草稿详情
	 */
	private void requestDraft(){
		
		// The type extra from the launching intent is sent along with the draft id.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("type", sendType);
		params.put("draftId", draftId);
		params.put("token", token);
		
		FormPostRequest request = new FormPostRequest(ApiUrls.draftDetailsUrl,
				draftLoadListener, draftLoadErrorListener, params);

		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}
	
	/** 录音文件: the voice recording of this screen is the file at the path */
	public void setVoicePath(String path) {
		// Keeps only the text after the last slash, so "a/b/x.mp3" gives "x.mp3"; a path without a
		// slash is kept whole, since lastIndexOf returns -1.
		voiceFileName = path.substring(path.lastIndexOf("/") + 1);
	}

	/** 录音: opens the recorder for the voice file at the path; it comes back with request code 3 */
	public void startRecording(String path) {
		setVoicePath(path);
		// CLEAR_TOP brings an existing recorder to the top instead of stacking a second one.
		Intent intent = new Intent(this, QCRecordVoice.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("voiceName", voiceFileName);
		startActivityForResult(intent, 3);
	}

	/**
	 * 发送定时器
	 */
	void scheduleSend() {

		SendTimeoutTask sendTimeoutTask = new SendTimeoutTask(SendTask.this);
		// Cancelling the previous Timer discards its pending task, so at most one SendTimeoutTask
		// is waiting; the new one runs once after sendDelay milliseconds.
		if(timer != null){
			
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(sendTimeoutTask, sendDelay);
	}
	
	/**
	 * 判断工作量是否填写了
	 */
	private boolean isWorkloadFilled(){
		
		// Returns true as soon as one entry has any non-empty field; an empty array or unparsable
		// JSON gives false. For example, an entry with title "" and workload "3" counts as filled.
		boolean isFilled = false;
		try {
			JSONArray workloadArr = new JSONArray(workloadJson);
			for(int i = 0; i < workloadArr.length(); i++){
				JSONObject objtemp = workloadArr.getJSONObject(i);
				String wtitle = objtemp.getString("title");
				String wworkload = objtemp.getString("workload");
				String wunit = objtemp.getString("unit");
				if(!wtitle.equals("") || !wworkload.equals("") || !wunit.equals("")){
					return true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return isFilled;
	}
	
	/**
	 * 刷新人员: shows the chosen executors and notify scope, as when their pickers return
	 */
	void refreshPersonNames() {
		// Replays codes 67 and 12 with the launching intent; this class has no branch for them, so
		// they reach the superclass's onActivityResult.
		onActivityResult(67, RESULT_OK, getIntent());
		onActivityResult(12, RESULT_OK, getIntent());
	}
	
	/**
	 * 刷新标准的个数信息
	 */
	private void refreshStandardCount(){
		
		RecordSet recordStandard = AppDataDao.queryRunStandards();
		
		// For two stored standards the row shows 标准个数(2个); with none the row is hidden.
		if(recordStandard.getCount() > 0){
			
			standardLayout.setVisibility(View.VISIBLE);
			standardCountText.setText("标准个数("+String.valueOf(recordStandard.getCount())+"个)");
		}else{
			
			standardLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		Log.i("onActivityResult", "OK");
		// Each branch reads extras from data, so callers must return a result intent carrying the
		// expected keys.
		if(requestCode == 11){
			
			Bundle bundle = data.getExtras();
			workTypeId = bundle.getString("workTypeID");
			String name = bundle.getString("workTypeName");
			String pName = bundle.getString("parentName");
			// An empty name hides the work type row, while workTypeId still takes the returned id.
			if(!name.equals(""))
			{
				workTypeLayout.setVisibility(View.VISIBLE);
				workTypeNameText.setText(pName + "-" + name);
			}
			else
			{
				workTypeLayout.setVisibility(View.GONE);
			}
		} else if(requestCode == 22){
			
			refreshStandardCount();
		} else if(requestCode == 66){
			
			Bundle bundle = data.getExtras();
			String userid = bundle.getString("userid");
			// A non-empty user id from request code 66 starts a publish with that id as
			// approvalUserId.
			if(!userid.equals("")){
				
				submit(userid);
			}
		}else if(requestCode == 78){
			
			Bundle bundle = data.getExtras();
			Log.d("重点管控", bundle.toString());
			String newControlId = bundle.getString("marid");
			// An empty marid leaves the current control unchanged.
			if(!newControlId.equals("")){
				// Only the change from no control to a control sets the first-import flag;
				// replacing one control with another does not.
				if(controlId.equals("")){
					controlChanged = 1;
				}
				controlId = newControlId;
				controlStepId = bundle.getString("lastid");
				controlName = bundle.getString("name");
				controlNameText.setText(controlName);
				controlLayout.setVisibility(View.VISIBLE);
				workloadSummary = bundle.getString("workload");
				if(com.galvotec.JsonUtils.parseArray(workloadSummary).length() > 0){
					workloadLayout.setVisibility(View.VISIBLE);
				}else{
					workloadLayout.setVisibility(View.GONE);
				}
			}
		}else if(requestCode == 501){
			
			Bundle bundle = data.getExtras();
			// The edited workload replaces workloadJson entirely, and the label is recomputed from
			// it.
			workloadJson = bundle.getString("workload");
			if(isWorkloadFilled()){
				workloadTitleText.setText("已填写");
			}else{
				workloadTitleText.setText("未填写");
			}
		}

		// Every request code, handled here or not, also reaches the superclass.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 校验输入并发布任务
	 */
	protected void submit(String userid) {
		
		hideSoftInput(sendButton);
		workTypeId.equals("");
		// The validation and sending below run only when checkNetwork() returns false; otherwise
		// submit only hides the keyboard.
		if(!DefaultApplication.checkNetwork()){
			
			String taskTitle = titleEdit.getText().toString().trim();
			// Checks run in order title, content, then at least one executor; the first failure
			// shows a toast and stops.
			if(taskTitle.equals("")){
				showToast("请填写任务标题", Toast.LENGTH_SHORT);
				return;
			} else {
				String taskInfo = infoEdit.getText().toString().trim();
				if(!taskInfo.equals("")){
					
					RecordSet recordStandard = 
							AppDataDao.queryRunStandards();
					int rlstdNum = recordStandard.getCount();
					JSONArray standardArray = new JSONArray();
					for(int i = 0; i < recordStandard.getCount(); i++){
						JSONObject object = new JSONObject();
						try {
							object.put("standId", recordStandard.getString(i, "stdid"));
							standardArray.put(object);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					String standardJson = standardArray.toString();
					
					RecordSet recordRes = 
							AppDataDao.queryReceivePersons();
					int resNum = recordRes.getCount();
					// Publishing needs at least one stored executor, which is not required when
					// saving a draft.
					if(resNum > 0){//有执行人，则发布任务
						
						JSONArray resArray = new JSONArray();
						for(int i = 0; i < recordRes.getCount(); i++){
							JSONObject object = new JSONObject();
							try {
								object.put("userId", recordRes.getString(i, "userid"));
								resArray.put(object);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						String responseJson = resArray.toString();
						
						RecordSet recordAppro = 
								AppDataDao.queryZhihuiPersons();
						int aprxNum = recordAppro.getCount();
						JSONArray approArray = new JSONArray();
						for(int i = 0; i < recordAppro.getCount(); i++){
							JSONObject object = new JSONObject();
							try {
								object.put("userId", recordAppro.getString(i, "userid"));
								approArray.put(object);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						String notifyJson = approArray.toString();
						
						if(!longitude.equals("") && !latitude.equals("") && !position.equals("")){
							
						}

						// isDraft "0" publishes; userid is "" from the publish button or the id
						// from request code 66.
						submitTask(responseJson, 
								standardJson,
								notifyJson, 
								taskInfo, taskTitle, "0", userid);
					}else{
						showToast("请选择执行人", Toast.LENGTH_SHORT);
						return;
					}
				} else {
					showToast("请填写任务内容", Toast.LENGTH_SHORT);
					return;
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendtask);
		
		// Both file names must be set before initViews, which builds the voice path from
		// fileSuffix.
		fileSuffix = "发任务录音.mp3";
		videoSuffix = "视频录制（发任务）.mp4";
		// Cached data is cleared before initViews binds views and may load a draft into the local
		// store.
		clearCachedData();
		initViews();
		
		//清空文件地址信息，用于提交
		AppDataDao.clearFilePaths(fileType);
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		workTypeId = "";
		// fileType must be set here, before onCreate calls clearFilePaths(fileType) after initViews
		// returns.
		fileType = 1;
		// The launching intent must carry extras with "type" and "drafId"; draftId is compared
		// with equals below and in confirmSaveBeforeExit.
		Bundle bundle = getIntent().getExtras();
		sendType = bundle.getString("type");
		draftId = bundle.getString("drafId");
		// The voice file path is the storage folder plus fileSuffix, which onCreate sets before
		// calling this method.
		setVoicePath(DefaultApplication.getStoragePath("dcxg/voices") + fileSuffix);
		
		ImageButton backButton = (ImageButton)findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backListener2);
		
		workloadLayout = (LinearLayout)findViewById(R.id.ll_workload);
		// The workload row starts visible; a loaded draft or an imported control may hide it
		// again.
		workloadLayout.setVisibility(View.VISIBLE);
		workloadLayout.setOnClickListener(workloadClickListener);
		workloadTitleText = (TextView)findViewById(R.id.txtv_workloadTitle);
		
		deleteControlLayout = (RelativeLayout)findViewById(R.id.rll_deletecontrol);
		deleteControlLayout.setOnClickListener(deleteControlListener);
		importControlLayout = (RelativeLayout)findViewById(R.id.rll_importcontrol);
		importControlLayout.setOnClickListener(importControlListener);
		controlLayout = (RelativeLayout)findViewById(R.id.rll_control);
		controlLayout.setVisibility(View.GONE);
		controlNameText = (TextView)findViewById(R.id.txtv_controlname);
		
		titleEdit = (EditText)findViewById(R.id.edtv_sendtitle);
		infoEdit = (EditText)findViewById(R.id.edtv_sendinfo);
		titleEdit.setOnTouchListener(touchListener);
		infoEdit.setOnTouchListener(touchListener);
		
		runStandardText = (TextView)findViewById(R.id.txtv_runstandard);
		runStandardText.setOnClickListener(runStandardListener);
		openWorkTypeText = (TextView)findViewById(R.id.txtv_openworktype);
		openWorkTypeText.setOnClickListener(openWorkTypeListener);
		
		sendButton.setOnClickListener(new SendTaskClickListener(this));
		planDateText = (TextView)findViewById(R.id.txtv_timedetail);
		// Defaults to today at 23:59, in the same year-month-day form that submitTask converts
		// into planDate.
		planDateText.setText(DateUtils.formatNow("yyyy年MM月dd日 23:59"));
		
		middleLayout = (RelativeLayout)findViewById(R.id.rll_middle);
		middleLayout.setOnClickListener(middleListener);
		executorLayout = (RelativeLayout)findViewById(R.id.rll_zhixingren);
		supervisionLayout = (RelativeLayout)findViewById(R.id.rll_zhihuifw);
		runStandardLayout = (RelativeLayout)findViewById(R.id.rll_runstandard);
		// The supervision row and notifyLayout open the same scope chooser, and the executor row
		// and runPersonLayout the same executor chooser.
		supervisionLayout.setOnClickListener(new OpenScopeChooserListener(this));
		notifyLayout.setOnClickListener(new OpenScopeChooserListener(this));
		runStandardLayout.setOnClickListener(runStandardListener);
		executorLayout.setOnClickListener(new ExecutorChooseClickListener(this));
		runPersonLayout.setOnClickListener(new ExecutorChooseClickListener(this));
		
		standardLayout = (RelativeLayout)findViewById(R.id.rll_standard);
		standardLayout.setOnClickListener(standardListener);
		standardLayout.setVisibility(View.GONE);
		standardCountText = (TextView)findViewById(R.id.txtv_standardnums);
		
		workTypeLayout = (RelativeLayout)findViewById(R.id.rll_worktype);
		workTypeLayout.setVisibility(View.GONE);
		workTypeNameText = (TextView)findViewById(R.id.txtv_worktypename);
		openWorkTypeLayout = (RelativeLayout)findViewById(R.id.rll_openworktype);
		openWorkTypeLayout.setOnClickListener(openWorkTypeListener);
		deleteWorkTypeButton = (ImageView)findViewById(R.id.imgv_deleteworktype);
		deleteWorkTypeButton.setOnClickListener(deleteWorkTypeListener);
		
		// The draft is requested only after every view is bound, because its listener writes into
		// these views.
		if(!draftId.equals("")){
			
			requestDraft();
		}
	}
}
