/*
 * Loads one stored form record, renders it as an editable form, and sends it back to the server
 * before a workflow step is submitted. loadFormData posts the record id, and the response JSON
 * feeds parseFormData and renderForm. renderForm builds the controls through FormBuilder2 and
 * sorts the related attachments into audio, video, image and file lists. Local tables in
 * ProcessDao and AppDataDao are keyed by control index or by fileType 24, and are cleared in
 * onCreate; they carry picked people, departments and files between this screen and the screens it
 * opens. Results come back through onActivityResult. Request 88 leads to uploadForm (a multipart
 * post), and request 75 leads to submitStep.
 */
package com.cydenix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.GridImageAdapter;
import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net.ProcessDao;
import com.ralritor.R;
import com.ralritor.base.AttachmentActivity;
import com.galvotec.DataUtils;
import com.galvotec.FormBuilder2;
import com.galvotec.JsonUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.model.FormField;
import com.db.RecordSet;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApprovedReCommitActivity extends AttachmentActivity {
	/**
	 * Set to 1 when renderForm finds no field definitions; it is not otherwise assigned in this
	 * class.
	 */
	int loadState;
	FrameLayout nodataFrame;
	TextView nodataTitle;
	TextView titleView;
	static final String TAG = ApprovedReCommitActivity.class.getSimpleName();
	/**
	 * Action string for the receiver registered in onCreate; openUserChooser passes the same
	 * string on so the chooser screen can reach this activity.
	 */
	String broadSignAction = "cn.qcstepcallbackSP_send.action.broadcast";
	private JsBackBroadcastReceiver stepReceiver = null;

	TextView controlNameView;
	private RelativeLayout deleteControlLayout, importControlLayout;
	RelativeLayout controlLayout;

	private View cutLinePowerList;
	private View powerResultLists;
	// 表单标题
	private String formTitle = "";
	// 表单ID
	private String formId = "";
	// 表单记录ID
	private String recordId = "";
	// 表单实例对应的流程实例ID
	private String processInstanceId = "";
	private String processDefinitionId = "";
	private String spareText = "";
	private String spareValue = "";
	String roleIds = "";
	String majorctlId = "";
	String majorctlStepId = "";
	private String majorctlName = "";

	private LinearLayout itemsContainer;

	// 提交流程附件列表
	JSONArray attJsonArray = null;
	/**
	 * Accumulates the attachment JSON returned by the video (16) and file (14) pickers; each
	 * result is merged in with JsonUtils.mergeArrays rather than replacing earlier ones.
	 */
	JSONArray attArray = new JSONArray();
	// 表单字段
	JSONArray fieldDefs = null;
	// 表单值
	private JSONObject fieldValues = null;
	// 关联字段
	private JSONArray relatedFiles = null;
	private JSONObject relatedFileItem = null;
	// 表单控件信息列表
	List taskFields = new ArrayList();
	// 附件类型4个FormField里的是哪个
	int uploadIndex = 0;
	ScrollView mainScrollView;
	private RelativeLayout addPowerLayout;
	Button sendButton;
	ImageView addPowerIcon;
	LinearLayout otherPowerlayout;
	private RelativeLayout zhihuiLayout;
	private View.OnClickListener noDataClickListener = new ApprovedReCommitRetryListener(this);

	private View.OnClickListener zhihuiClickListener = new ScopeClickListener5(this);

	private void showEmptyMessage(String message) {
		nodataFrame.setVisibility(View.VISIBLE);
		nodataTitle.setText(message);
	}

	/**
	 * The load pair is attached to the request built in loadFormData; the submit pair at 125 goes
	 * to fetchTaskInfo's request, and the save pair at 550 to submitStep's. Every listener is
	 * built with this activity at construction time, so each can read and call into its fields.
	 */
	private Response.Listener<String> loadResponseListener = new FormDataResponseListener(this);
	private Response.ErrorListener loadErrorListener = new DataErrorListener(this);

	private View.OnClickListener addPowerClickListener = new TogglePanelClickListener2(this);

	private View.OnTouchListener scrollTouchListener = new HidePanelTouchListener(this);
	private View.OnClickListener backClickListener = new SimpleClickListener(this);
	private View.OnClickListener sendClickListener = new FormCollectClickListener(this);

	private Response.Listener<String> submitResponseListener = new StepDataResponseListener(this);
	private Response.ErrorListener submitErrorListener = new ApprovedReCommitErrorListener(this);

	Handler uiHandler = new ApprovedReCommitStepHandler(this);

	/**
	 * 执行处理完毕保存流程
	 */

	private void submitStep(String approveType, String assignee, String approve, String multiUser) {
		// Returns without sending anything when DefaultApplication.checkNetwork() returns true;
		// loadFormData applies the same guard.
		if (DefaultApplication.checkNetwork()) {
			return;
		}
		// The keys, including the spelling "commtent" and "marjorctlJson", are sent exactly as
		// written, so renaming any of them changes what the server receives.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("commtent", "");
		params.put("taskId", extraText);
		params.put("processInstanceId", processInstanceId);
		params.put("processDefinitionId", processDefinitionId);
		params.put("assigneeType", approveType);
		params.put("variableName", assignee);
		params.put("variableValue", approve);
		params.put("multiTask", multiUser);
		// Builds comma-joined lists from the reimburse-person table, which fetchTaskInfo clears
		// before its request; for rows with accounts a1 and a2 the loop yields "a1,a2," and the
		// trim below leaves "a1,a2".
		RecordSet reimbursePersons = AppDataDao.queryReimbursePersons();
		String account = "";
		String userIds = "";
		for (int i = 0; i < reimbursePersons.getCount(); i++) {
			String acct_tmp = reimbursePersons.getString(i, "account");
			account += acct_tmp + ",";
			String user_tmp = reimbursePersons.getString(i, "userid");
			userIds += user_tmp + ",";
		}
		// The trailing comma is cut only when something was appended; with no rows both strings
		// stay empty, and substring is never called on them.
		if (!account.equals("")) {
			account = account.substring(0, account.length() - 1);
		}
		if (!userIds.equals("")) {
			userIds = userIds.substring(0, userIds.length() - 1);
		}
		params.put("accounts", account);
		params.put("sendUserName", DefaultApplication.readString("User_Info", "nickName"));
		params.put("approveUserIds", userIds);
		// Bundles the major-control id and step id that onActivityResult case 78 or
		// loadRelatedData set; if put throws, the "marjorctlJson" key is simply left out of
		// params.
		JSONObject marJson = new JSONObject();
		try {
			marJson.put("mjId", majorctlId);
			marJson.put("mjStepId", majorctlStepId);
			params.put("marjorctlJson", marJson.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// longitude, latitude, position and token are inherited fields; their values are whatever
		// the base activity currently holds.
		params.put("from", "Android");
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("position", position);
		params.put("token", token);
		// 日志中不输出token
		Map<String, String> logParams = new HashMap<String, String>(params);
		logParams.remove("token");
		Log.e("保存流程params：", logParams.toString());
		// Shows the loading indicator before queuing; saveResponseListener and saveErrorListener
		// receive the outcome.
		showLoading("保存执行步骤中，请稍后...", true);
		FormPostRequest formsubmitRequest = new FormPostRequest(ApiUrls.saveFlowUrl, saveResponseListener, saveErrorListener,
				params);
		formsubmitRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(formsubmitRequest);
	}

	/**
	 * 显示文件选择列表
	 */
	private void showFileList(List list) {
		// The adapter is detached first so the grid is rebuilt from scratch on every call.
		imageGrid.setAdapter(null);
		// 先组装一个
		JSONArray jsonArray = new JSONArray();
		// Locally picked paths come first and are tagged fileFrom 1; server images from imageArray
		// follow with fileFrom 0, so the adapter can tell the two sources apart.
		for (int i = 0; i < list.size(); i++) {
			JSONObject item = new JSONObject();
			try {
				item.put("fpath", list.get(i));
				item.put("fileFrom", 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonArray.put(item);
		}
		// imageArray entries are those built by collectAttachment, which store the path under
		// "filePath".
		if (imageArray != null) {
			for (int i = 0; i < imageArray.length(); i++) {
				JSONObject item = new JSONObject();
				try {
					item.put("fpath", imageArray.getJSONObject(i).getString("filePath"));
					item.put("fileFrom", 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsonArray.put(item);
			}
		}
		// progressHandler is handed to the adapter so grid events can be handled by this activity.
		GridImageAdapter adapter = new GridImageAdapter(this, jsonArray, progressHandler);
		imageGrid.setAdapter(adapter);
		// The divider under the grid is shown only when at least one local or server image exists.
		if (jsonArray.length() <= 0) {
			listDivider.setVisibility(View.GONE);
		} else {
			listDivider.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Logged and sent as "filedValueJson" by uploadForm; it stays empty unless something outside
	 * these methods assigns it.
	 */
	String fieldValueJson = "";

	/**
	 * 解析表单数据
	 */
	void renderForm(JSONObject dataJson) throws JSONException {
		// 替换标题

		if (fieldDefs == null || fieldDefs.length() <= 0) {
			// An empty or missing field list stops rendering here; the no-data frame is shown, and
			// its click listener offers a retry.
			loadState = 1;
			showEmptyMessage("数据出错");
		} else {
			titleView.setText(formTitle);
			mainScrollView.setVisibility(View.VISIBLE);
			// Must run before the hasRelatedFile check below, because buildFormControls is what
			// sets that flag and may already have chosen relatedFileItem.
			buildFormControls();
			// When no upload control claimed an entry of relatedFiles, the first entry is taken as
			// the set of attachments to list; for example, with relatedFiles [A, B] and no
			// matching key, A is used.
			if (!hasRelatedFile) {
				relatedFileItem = relatedFiles.getJSONObject(0);
			}
			// loadRelatedData reads the "mar" object and fills the attachment lists from
			// relatedFileItem, so it needs relatedFileItem settled first.
			loadRelatedData(dataJson);
		}
	}

	/**
	 * 查找指定索引的控件信息
	 */
	FormField findTaskField(int index) {
		// Linear search over taskFields by FormField index. If nothing matches, the loop ends on
		// the last element, which is returned; an empty list returns null.
		FormField result = null;
		for (int i = 0; i < taskFields.size(); i++) {
			result = (FormField) taskFields.get(i);
			if (result.getIndex() == index) {
				break;
			}

		}

		return result;
	}

	/**
	 * 表单解析数据
	 */
	void parseFormData(JSONObject dataJson) {
		// The keys "fileds" and "filedValues" are read exactly as spelled. Reading stops at the
		// first missing key, so fields assigned before it keep their new values and later ones
		// keep their old ones; for example, a missing "file" leaves relatedFiles null and formId
		// and formTitle unchanged.
		try {
			fieldDefs = dataJson.getJSONArray("fileds");
			fieldValues = dataJson.getJSONObject("filedValues");
			relatedFiles = dataJson.getJSONArray("file");
			formId = dataJson.getString("formId");
			formTitle = dataJson.getString("title");
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e(TAG, "setData: 解析异常");
		}
	}

	/**
	 * 错误显示
	 */
	final boolean reportError(String title, boolean isRequired) {
		// Returns isRequired itself, so callers stop only for required fields; optional ones
		// produce no toast.
		if (isRequired) {
			showToast(title + "有误，请处理.", Toast.LENGTH_LONG);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads the four step parameters from the JSON, possibly sent back through the broadcast
	 * receiver, and passes them in submitStep's order: assigneeType, variableName, variableValue,
	 * multiTask. If any key is missing, nothing is submitted.
	 */
	void submitStepFromJson(JSONObject context) {
		try {
			String approveType = context.getString("assigneeType");
			String multiUser = context.getString("multiTask");
			String assignee = context.getString("variableName");
			String approve = context.getString("variableValue");
			submitStep(approveType, assignee, approve, multiUser);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the step/user chooser with the task and process ids, the raw JSON context and the
	 * broadcast action this activity listens for.
	 */
	void openUserChooser(JSONObject context) {

		Bundle bundle = new Bundle();
		bundle.putString("taskId", extraText);
		bundle.putString("processInstanceId", processInstanceId);
		bundle.putString("definitionId", processDefinitionId);
		bundle.putString("operate", "");
		bundle.putString("jsbackdata", context.toString());
		bundle.putString("broadSignSP", broadSignAction);
		Intent intent = new Intent(this, ProcessRunStepChooseUser.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/** 录音: opens the recorder for the voice file at the path; it comes back with request code 3 */
	void startRecording(String path) {
		// Only the part after the last "/" is passed on; "/x/y/a.mp3" gives "a.mp3", and a path
		// without "/" is passed whole.
		voiceFileName = path.substring(path.lastIndexOf("/") + 1);
		Intent intent = new Intent(this, QCRecordVoice.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("voiceName", voiceFileName);
		startActivityForResult(intent, 3);
	}

	/**
	 * Set by buildFormControls when an upload control's id matches a key in relatedFiles;
	 * renderForm reads it to decide which entry is relatedFileItem.
	 */
	private boolean hasRelatedFile = false;

	// 加载其他信息展示 主要是关联表单
	private void loadRelatedData(JSONObject dataJson) throws JSONException {
		// 大控件
		JSONObject marJson = dataJson.getJSONObject("mar");

		// getString throws if "mar" lacks either key, and the exception leaves renderForm before
		// any attachment list is built.
		majorctlId = marJson.getString("majorctlId");
		String marName = marJson.getString("majorctlName");

		// The control row is shown only when both id and name are non-empty; otherwise its layouts
		// keep the visibility set in initViews.
		if (majorctlId.equals("") || marName.equals("")) {
		} else {
			controlNameView.setText(marName);
			importControlLayout.setVisibility(View.VISIBLE);
			controlLayout.setVisibility(View.VISIBLE);
		}
		// The four lists are replaced, not appended to, so calling this again does not duplicate
		// entries.
		if (relatedFileItem != null) {
			filesArray = new JSONArray();
			imageArray = new JSONArray();
			audioArray = new JSONArray();
			videoArray = new JSONArray();
			try {
				// Every key of relatedFileItem maps to an array of attachment objects; each object
				// is sorted into a list by collectAttachment.
				Iterator it = relatedFileItem.keys();
				// 遍历
				while (it.hasNext()) {
					String key = (String) it.next();
					JSONArray value = relatedFileItem.getJSONArray(key);
					for (int i = 0; i < value.length(); i++) {
						JSONObject item = value.getJSONObject(i);
						// 收集控件附件
						collectAttachment(item);
					}
				}
				// 附件计数
				voiceLayout.setVisibility(View.GONE);

				// The voice row was hidden just above and is shown again only if at least one
				// audio attachment was collected.
				if (audioArray != null) {
					if (audioArray.length() > 0) {
						voiceLayout.setVisibility(View.VISIBLE);
					}
				}
				// 图片
				showImageList();
				// 附件计数
				updateVideoCount();
				// Each count mixes locally stored paths for fileType with the server-side arrays
				// just filled.
				updateFileCount();

			} catch (JSONException e) {
				e.printStackTrace();
				Log.e(TAG, "关联中的附件解析异常： " + e.getMessage());
			}

		}

	}

	/**
	 * Builds a multipart request from the current field definitions and values, the notify list,
	 * attJsonArray and any local files. It validates required upload fields first and returns
	 * before sending if one is empty. attJsonArray must already be assigned, since its toString is
	 * called.
	 */
	void uploadForm(String tmpPerson) {
		Log.d("filedValueJson=>", fieldValueJson);
		// 先选取出通知人员
		JSONArray notifyJson = new JSONArray();

		// Every row of the notify-person table becomes {"userId": ...}; an empty table sends "[]".
		RecordSet persons = AppDataDao.queryZhihuiPersons();
		for (int i = 0; i < persons.getCount(); i++) {
			String tmpUserId = persons.getString(i, "userid");
			JSONObject item = new JSONObject();
			try {
				item.put("userId", tmpUserId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			notifyJson.put(item);
		}
		Log.d("notifyJson>", notifyJson.toString());
		// 本次新增或者更新的附件绑定给某个控件上都为1
		int isFile = 0;
		// RequestParams carries both plain values and files; the files are added under JSON-string
		// keys further down.
		RequestParams params = new RequestParams();
		params.add("userId", userId);
		params.add("formId", formId);
		params.add("recordId", recordId);
		params.add("taskId", extraText);
		params.add("name", formTitle);
		params.add("processDefinitionId", processDefinitionId);
		params.add("filedsJson", fieldDefs.toString());
		params.add("filedValueJson", fieldValueJson);
		params.add("notifyJson", notifyJson.toString());
		params.add("from", "Android");
		params.add("attJson", attJsonArray.toString());
		Log.e(TAG, "notifyJson: " + notifyJson.toString());
		JSONObject marJson = new JSONObject();
		try {
			marJson.put("mjId", majorctlId);
			marJson.put("mjStepId", majorctlStepId);
			params.add("marjorctlJson", marJson.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}

		params.add("token", token);
		// Walks field definitions in order, so i matches the control index used when
		// buildFormControls saved files with ProcessDao.saveProcessFile(path, i).
		for (int i = 0; i < fieldDefs.length(); i++) {
			// 控件ID
			try {
				JSONObject item = fieldDefs.getJSONObject(i);

				// A definition without "index" throws, is logged, and only that field is skipped.
				int index = item.getInt("index");
				// 服务器控件ID
				FormField f = findTaskField(index);
				// f is whatever findTaskField returns; when no FormField has this index, that is
				// the last one in taskFields.
				String ctlId = f.getId();
				String type = f.getType();
				boolean isRequired = f.isRequired();
				String title = f.getTitle();

				switch (type) {
				case "upload":
					int viewId = f.getViewId();
					EditText view = (EditText) findViewById(viewId);
					// An upload control whose text is empty has no files selected; for a required
					// one, reportError shows a toast and the whole upload is abandoned.
					if (view.getText().toString().equals("")) {
						if (isRequired) {
							if (reportError(title, isRequired)) {
								return;
							}
						}
					}
					// Paths starting with "http" are files already on the server and are not
					// re-sent; only local files are attached.
					RecordSet files = ProcessDao.findProcessFiles(i);
					for (int j = 0; j < files.getCount(); j++) {
						String path = files.getString(j, "filepath");
						// 如果文件路径是一个URL就不上传附件
						if (path.startsWith("http")) {
							continue;
						}

						// The part key is JSON such as {"id":"<control id>","filename":"a.pdf"},
						// so the server can bind each file to its control.
						String name = path.substring(path.lastIndexOf("/") + 1);
						JSONObject item_ = new JSONObject();
						item_.put("id", ctlId);
						item_.put("filename", name);

						try {
							// A file that cannot be opened is logged and skipped, and isFile is
							// left as it was for that path.
							params.put(item_.toString(), new File(path));
							isFile = 1;
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					}
					break;
				default:
					break;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage());
			}

		}
		// 表单主附件
		RecordSet records = AppDataDao.queryFilePathByType(fileType);
		// Main-form attachments come from the fileType table and are keyed to formId rather than
		// to a control.
		for (int i = 0; i < records.getCount(); i++) {
			String pathTmp = records.getString(i, "filepath");
			// Remote paths and local files that no longer exist are skipped rather than failing
			// the whole post.
			if (pathTmp.startsWith("http")) {
				continue;
			}
			File file = new File(pathTmp);
			if (!file.exists()) {
				continue;
			}
			String name = pathTmp.substring(pathTmp.lastIndexOf("/") + 1);
			JSONObject item = new JSONObject();
			try {
				item.put("id", formId);
				item.put("filename", name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				params.put(item.toString(), file);
				isFile = 1;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

		// isFile is 1 if at least one file part was added above, else 0.
		params.put("isFile", isFile);
		Log.d("notifyJson>", params.toString());

		showLoading("上传表单中，请稍后...", false);
		// AsyncHttpClient(false, 80, 443) leaves loopj's NoHttpResponse workaround off and uses
		// the standard ports; UploadResponseHandler2 receives the result.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		client.post(ApiUrls.saveCustomFormUrl, params, new UploadResponseHandler2(this));

	}

	// 按文件后缀把关联附件归入音频、视频、图片或文件列表
	private void collectAttachment(JSONObject item) throws JSONException {
		// Records the path→attId pair for every attachment, then files the item by extension,
		// which includes the dot and is lowercased.
		JSONObject attItem = new JSONObject();
		String path = item.getString("path");
		String attId = item.getString("attId");
		String name = item.getString("name");
		// The extension runs from the last "." to the end, so "/d/Report.PDF" becomes ".pdf" and
		// goes to filesArray.
		String endFileFlag = path.substring(path.lastIndexOf(".")).toLowerCase();
		if (attIdByPathAll == null) {
			attIdByPathAll = new HashMap<String, String>();
		}
		// attIdByPathAll collects every attachment, including those with an empty name, which are
		// not added to any of the four lists.
		attIdByPathAll.put(path, attId);
		attItem.put("attId", attId);
		attItem.put("fileName", name);
		attItem.put("filePath", path);
		attItem.put("endFileFlag", endFileFlag);
		attItem.put("fileFrom", 0);
		if (!name.equals("")) {
			// Checks run in order (audio, video, image) with contains, so ".mp3" is audio, ".mov"
			// is video, and anything unmatched falls to filesArray.
			if (endFileFlag.contains("mp3") || endFileFlag.contains("aac") || endFileFlag.contains("amr")) {
				audioArray.put(attItem);
			} else if (endFileFlag.contains("mp4") || endFileFlag.contains("mov")) {
				videoArray.put(attItem);
			} else if (endFileFlag.contains("jpg") || endFileFlag.contains("png") || endFileFlag.contains("jpeg")
					|| endFileFlag.contains("bmp")) {
				imageArray.put(attItem);
			} else {
				filesArray.put(attItem);
			}
		}
	}

	private Response.Listener<String> saveResponseListener = new ApprovedReCommitResponseListener(this);

	private Response.ErrorListener saveErrorListener = new SaveErrorListener2(this);

	/**
	 * Both listeners are assigned in initViews to the delete-control and import-control rows.
	 */
	private View.OnClickListener deleteControlClickListener = new ClearAttachmentListener(this);
	private View.OnClickListener importControlClickListener = new ImportControlClickListener5(this);

	// 预览图片
	private Handler progressHandler = new AttachmentHandler4(this);
	/**
	 * deleteButton, voiceLayout, videoLayout and filesLayout are inherited fields; initViews wires
	 * these four listeners to them.
	 */
	private View.OnClickListener deleteButtonClickListener = new VoiceAttachListener(this);
	private View.OnClickListener voiceClickListener = new VoicePlayClickListener5(this);
	// 浏览视频
	private View.OnClickListener videoClickListener = new VideoSelectClickListener(this);
	private View.OnClickListener filesClickListener = new FileListClickListener4(this);

	/**
	 * Indexes of upload controls in build order; buildAttJson iterates them to find the server
	 * files still selected.
	 */
	private List uploadControlIndexes = null;

	// 附件集合
	private Map attIdByPath = null;
	// 所有的附件对比
	Map attIdByPathAll = null;
	/**
	 * Maps each upload control's value id to its server value array; pruneAttachments removes from
	 * these arrays.
	 */
	Map uploadValuesMap = null;

	// 任一附件区域可见时返回true
	private boolean hasVisibleAttachments() {
		// True if any of the four attachment areas is VISIBLE; GONE and INVISIBLE both count as
		// hidden.
		return imageGrid.getVisibility() == View.VISIBLE || voiceLayout.getVisibility() == View.VISIBLE
				|| filesLayout.getVisibility() == View.VISIBLE || videoLayout.getVisibility() == View.VISIBLE;
	}

	// 根据附件区域是否可见显示分割线
	final void updateAttachmentDivider() {
		// Does nothing when the layout has no divider view with that id.
		if (cutLinePowerList != null) {
			if (hasVisibleAttachments()) {
				cutLinePowerList.setVisibility(View.VISIBLE);
			} else {
				cutLinePowerList.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * The order matters: tables are cleared, the receiver is registered, views are bound, and only
	 * then are ids read and the load started.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approved_recommit_activity);
		// Clears the picked people, departments and files left over from an earlier form, so
		// counts in the new controls start from the server values.
		AppDataDao.clearZhihuiPerson();
		ProcessDao.clearProcessDept();
		ProcessDao.clearProcessPerson();
		ProcessDao.clearProcessFiles();
		// 接收人数量
		AppDataDao.clearReceivePerson();
		// Registered here and unregistered in onDestroy; the receiver instance is kept in
		// stepReceiver so the same object is removed.
		IntentFilter filter = new IntentFilter();
		stepReceiver = new JsBackBroadcastReceiver(this);
		filter.addAction(broadSignAction);
		registerReceiver(stepReceiver, filter);
		fileSuffix = "录音.mp3";
		videoSuffix = "视频录制.mp4";
		// initViews sets fileType to 24, so the clearFilePaths call below must come after it.
		initViews();
		// 清除上次缓存的附件地址
		AppDataDao.clearFilePaths(fileType);
		// readTaskIds touches mainScrollView, so it must follow initViews; loadFormData needs the
		// recordId it reads.
		readTaskIds();
		loadFormData();
	}

	@Override
	public void initViews() {
		// super.initViews runs first, before the inherited attachment views are given listeners
		// below.
		super.initViews();
		// 24 is the fileType key under which this screen's main attachments are stored and queried
		// in AppDataDao.
		fileType = 24;
		// Title
		ImageButton backImageButton = ((ImageButton) findViewById(R.id.imgbtn_mainback));

		backImageButton.setOnClickListener(backClickListener);
		titleView = ((TextView) findViewById(R.id.txtv_maintitle));
		titleView.setText("");
		zhihuiLayout = (RelativeLayout) findViewById(R.id.rll_zhihui);
		zhihuiLayout.setOnClickListener(zhihuiClickListener);
		// 执行按钮
		sendButton = ((Button) findViewById(R.id.btn_send));
		sendButton.setOnClickListener(sendClickListener);
		mainScrollView = (ScrollView) findViewById(R.id.scllv_main);
		// The form stays hidden until renderForm succeeds; the touch listener is attached here so
		// scrolling can close the extra panel.
		mainScrollView.setVisibility(View.GONE);
		mainScrollView.setOnTouchListener(scrollTouchListener);

		addPowerLayout = (RelativeLayout) findViewById(R.id.rll_addpower);
		addPowerLayout.setOnClickListener(addPowerClickListener);
		addPowerIcon = (ImageView) findViewById(R.id.imgv_addpower);
		otherPowerlayout = (LinearLayout) findViewById(R.id.ll_other_power);
		// The extra-options panel starts hidden; addPowerClickListener toggles it, and the video
		// result in case 16 closes it again.
		otherPowerlayout.setVisibility(View.GONE);

		nodataFrame = (FrameLayout) findViewById(R.id.frm_nodata);
		nodataTitle = (TextView) findViewById(R.id.txtv_nodataTitle);
		nodataFrame.setVisibility(View.GONE);
		nodataFrame.setOnClickListener(noDataClickListener);
		itemsContainer = (LinearLayout) findViewById(R.id.ll_mainItems);
		deleteControlLayout = (RelativeLayout) findViewById(R.id.rll_deletecontrol);
		deleteControlLayout.setOnClickListener(deleteControlClickListener);
		importControlLayout = (RelativeLayout) findViewById(R.id.rll_importcontrol);
		importControlLayout.setOnClickListener(importControlClickListener);
		controlLayout = (RelativeLayout) findViewById(R.id.rll_control);
		// The major-control row is shown only once a control is loaded or chosen.
		controlLayout.setVisibility(View.GONE);
		controlNameView = (TextView) findViewById(R.id.txtv_controlname);
		deleteButton.setOnClickListener(deleteButtonClickListener);
		voiceLayout.setOnClickListener(voiceClickListener);
		videoLayout.setOnClickListener(videoClickListener);
		filesLayout.setOnClickListener(filesClickListener);
		cutLinePowerList = findViewById(R.id.cutLine_power_list);
		powerResultLists = findViewById(R.id.power_result_lists);
		// 监听事件
		if (powerResultLists != null) {
			// Layout changes of the result list are observed, for example to re-evaluate the
			// divider.
			powerResultLists.addOnLayoutChangeListener(new PowerListLayoutListener(this));
		}

	}

	// 视频
	JSONArray videoArray = new JSONArray();
	// 图片
	JSONArray imageArray = new JSONArray();
	// 附件
	JSONArray filesArray = new JSONArray();
	// 音频
	JSONArray audioArray = new JSONArray();

	/**
	 * Most branches read data.getExtras() without checking resultCode, so they expect the called
	 * screen to always return extras.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		Log.i("onActivityResult", "OK");
		Log.e(TAG, requestCode + "");
		// 9 falls through to 10, so department and person results share the lookup of the target
		// EditText and only the count query differs.
		switch (requestCode) {
		// 选择部门或人员
		case 9:

		// The returned "index" is the control index the chooser was opened for.
		case 10:
			// 跟新已选部门或人员的数量
			Bundle personBundle = data.getExtras();
			int index = personBundle.getInt("index");
			FormField f = findTaskField(index);
			// 要修改的EditText控件
			int viewId = f.getViewId();
			EditText view = (EditText) findViewById(viewId);
			// The text shows the number of stored rows for that control; with 3 people it reads
			// "已选择【3】个人", and with none it is cleared.
			if (requestCode == 9) {
				RecordSet persons = ProcessDao.findProcessDept(index);
				if (persons.getCount() > 0) {

					view.setText("已选择【" + String.valueOf(persons.getCount()) + "】个部门");
				} else {
					view.setText("");
				}
			} else {
				RecordSet persons = ProcessDao.findProcessPerson(index);
				if (persons.getCount() > 0) {
					view.setText("已选择【" + String.valueOf(persons.getCount()) + "】个人");
				} else {
					view.setText("");
				}

			}

			break;
		// 选择审批人或发送步骤
		case 75:
			// Only "OK" leads to submitStep; any other state shows a toast and nothing is sent.
			Bundle optionBundle = data.getExtras();
			String state = optionBundle.getString("choose_state");
			if (state.equals("OK")) {
				// 人员或处理条件
				String assignee = optionBundle.getString("assigneeType");
				String approve = optionBundle.getString("variableName");
				String code = optionBundle.getString("variableValue");
				String multiUser = optionBundle.getString("multiTask");
				// The extras are passed in submitStep's order: assigneeType, variableName,
				// variableValue, multiTask.
				submitStep(assignee, approve, code, multiUser);
			} else {
				showToast("您未选择发送步骤，请重试", Toast.LENGTH_SHORT);
			}
			break;
		// 选择文件
		case 90:
			// Unlike most branches, the file pick is handled only when resultCode is RESULT_OK.
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				try {
					String checkPath = uri.getPath();
					String name = checkPath.substring(checkPath.lastIndexOf("/") + 1);
					// indexOf finds the first dot; a name with no dot, or a dot at position 0, is
					// resolved through the MediaStore DATA column instead. For example,
					// "IMG_1.jpg" has a dot at 3 and its path is used as it is.
					int lastDotPos = name.indexOf(".");
					if (lastDotPos <= 0) {
						// 路径无后缀时从媒体库查询真实路径
						String[] proj = { MediaStore.Images.Media.DATA };
						// Reads the real path from the first row of the cursor; any failure here
						// is caught by the surrounding catch, and nothing is saved.
						Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
						int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						actualimagecursor.moveToFirst();
						checkPath = actualimagecursor.getString(actual_image_column_index);

					} else {
						Log.i("path", checkPath);
					}
					// The file is stored under the control index currently held in uploadIndex,
					// and that control's count text is then refreshed.
					ProcessDao.saveProcessFile(checkPath, uploadIndex);
					refreshFileCountText();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		// Request 100 only recounts the control at uploadIndex, without reading data.
		case 100:
			// 更新文件控件
			refreshFileCountText();
			break;
		// 选取人员
		case 88:
			// Returning "OK" leads to the form upload; chooseperson is passed to uploadForm.
			Bundle tmpBundle = data.getExtras();
			String state_ = tmpBundle.getString("choose_state");
			String chooseperson = tmpBundle.getString("choose_person");
			if (state_.equals("OK")) {
				// 继续发送步骤
				uploadForm(chooseperson);
			} else {
				showToast("您未选择审批人，无法提交申请", Toast.LENGTH_LONG);
			}
			break;
		// 选取大控件
		case 78:
			// An empty "marid" leaves the current major-control selection as it is.
			Bundle marBundle = data.getExtras();
			String marid = marBundle.getString("marid");

			if (marid.equals("")) {
				// 过滤
			} else {

				// The chosen id and step id are what submitStep and uploadForm send in
				// "marjorctlJson".
				majorctlId = marid;
				majorctlStepId = marBundle.getString("lastid");
				majorctlName = marBundle.getString("name");

				controlNameView.setText(majorctlName);
				controlLayout.setVisibility(View.VISIBLE);
			}
			break;
		// 选取视频
		case 16:

			// The returned list replaces videoArray outright, while its attachment JSON is merged
			// into attArray.
			Bundle videoBundle = data.getExtras();
			String videoStr = videoBundle.getString("video_arr");
			String videoArrStr = videoBundle.getString("attJson");
			try {
				// If either string fails to parse, the count below still runs with whatever
				// videoArray now holds.
				videoArray = new JSONArray(videoStr);
				JSONArray videoAttArray = new JSONArray(videoArrStr);
				attArray = JsonUtils.mergeArrays(attArray, videoAttArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			updateVideoCount();
			addPowerIcon.setImageResource(R.drawable.process_add);
			otherPowerlayout.setVisibility(View.GONE);
			break;
		// 选取文件
		case 14:
			// Same pattern for files: filesArray is replaced, and the attJson is merged into
			// attArray.
			Bundle fileBundle = data.getExtras();
			String filesStr = fileBundle.getString("files_arr");
			String filesArr = fileBundle.getString("attJson");
			try {
				filesArray = new JSONArray(filesStr);
				JSONArray fileAttArray = new JSONArray(filesArr);
				attArray = JsonUtils.mergeArrays(attArray, fileAttArray);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			updateFileCount();

			break;
		// Requests 1 and 2 rebuild the image grid only on RESULT_OK.
		case 1:
		case 2:
			if (resultCode == RESULT_OK) {
				showImageList();
			}
			break;
		// 文件附件管理
		case 99:
			// Request 99 recounts the files only on RESULT_OK.
			if (resultCode == RESULT_OK) {
				updateFileCount();

			}
			break;
		}
	}

	/**
	 * Copies the ids from the launching intent; the "taskId" extra goes into the inherited
	 * extraText field, which the requests send as taskId.
	 */
	private void readTaskIds() {
		Bundle bundle = this.getIntent().getExtras();
		processDefinitionId = bundle.getString("processDefinitionId");
		recordId = bundle.getString("recordId");
		extraText = bundle.getString("taskId");
		processInstanceId = bundle.getString("processInstanceId");
		// INVISIBLE here overrides the GONE set in initViews; renderForm makes the view VISIBLE
		// once fields exist.
		mainScrollView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Posts recordId, userId and token; the response listeners set up above handle the reply.
	 */
	final void loadFormData() {
		if (DefaultApplication.checkNetwork()) {
			return;
		}

		// 加载表单JSON
		Map<String, String> params = new HashMap<String, String>();
		// recordId comes from readTaskIds, so it is null if the launching intent did not carry it.
		params.put("recordId", recordId);
		params.put("userId", userId);
		params.put("token", token);

		FormPostRequest formjsonRequest = new FormPostRequest(ApiUrls.formRecordDetailsUrl, loadResponseListener,
				loadErrorListener, params);
		formjsonRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(formjsonRequest);
		showLoading("加载中请稍后...", true);
	}

	/**
	 * 查找最长Title
	 */
	private String findLongestTitle() {
		// Strictly longer titles replace the current one, so the first title wins a tie; for
		// titles "名称" and "金额" the result is "名称".
		String longestString = "";
		int maxLength = 0;
		for (int i = 0; i < fieldDefs.length(); i++) {
			String title;
			int strLen;
			try {
				title = fieldDefs.getJSONObject(i).getString("title");

				strLen = title.length();
				// A definition without a title is logged and ignored and does not stop the search.
				if (strLen > maxLength) {
					maxLength = strLen;
					longestString = title;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return longestString;
	}

	/**
	 * 通过循环赚表单里的描述信息实现动态加载表单控件 调用FormBuilder方法构建各个表单控件
	 */

	@SuppressLint("DefaultLocale")
	private void buildFormControls() {

		// The longest title sets the label width for every row, so all inputs line up; 16 is
		// passed both here and to FormBuilder2.
		float labelWidthDP = DataUtils.getUsagePercent(this, findLongestTitle(), 16);
		// FileControlAdder is the builder's callback into this activity; each add call below
		// creates one row in itemsContainer.
		FormBuilder2 form = new FormBuilder2(this, itemsContainer, new FileControlAdder(this), labelWidthDP, 16);

		int filedsCount = fieldDefs.length();
		// This guard also appears in renderForm, which returns earlier for an empty list.
		if (filedsCount <= 0) {
			showToast("表单项有误，请联系管理员", Toast.LENGTH_LONG);
			return;
		}
		// The loop index i is each control's index; ProcessDao rows, uploadIndex and the
		// onActivityResult lookups all key on it.
		for (int i = 0; i < filedsCount; i++) {
			try {
				JSONObject item = fieldDefs.getJSONObject(i);

				// 控件id用于保存表单值
				String ctlId = item.getString("id");
				// 控件类型
				String type = item.getString("type").toLowerCase();
				// 控件取值ValuesID
				String valId = item.getString("id");

				String title = item.getString("title");
				// "daterage" gets no hint because it uses its own start and end placeholders;
				// picker types use "请选择" and the others use "请输入".
				String hint = "";
				if (!type.equals("daterage")) {
					hint = "请输入" + title;
					if (type.equals("user") || type.equals("dept") || type.equals("upload") || type.equals("date")) {
						hint = "请选择" + title;
					}
				}
				// A definition lacking "required" (or any other read key) throws, is logged, and
				// only that control is skipped.
				boolean isRequired = item.getBoolean("required");

				// 按类型生成控件
				switch (type) {
				case "text":
					// 默认值
					String strVal = "";
					// Stored values are looked up by the control id; a field absent from
					// filedValues starts empty.
					if (fieldValues.has(valId)) {
						strVal = fieldValues.getString(valId);
					}
					form.addTextField(ctlId, i, title, isRequired, hint, false, strVal);
					break;
				case "textarea":
					String texareaVal = "";
					if (fieldValues.has(valId)) {
						texareaVal = fieldValues.getString(valId);
					}
					form.addTextAreaField(ctlId, i, title, isRequired, hint, true, texareaVal);
					break;
				case "number":
					String numberVal = "";
					if (fieldValues.has(valId)) {
						numberVal = fieldValues.getString(valId);
					}
					form.addNumberField(ctlId, i, title, isRequired, hint, numberVal);
					break;
				case "date":
					String dateVal = "";
					if (fieldValues.has(valId)) {
						dateVal = fieldValues.getString(valId);
					}
					form.addDateField(ctlId, i, title, isRequired, hint, item.getString("dateformat"), dateVal);
					break;
				case "select": {
					String selectVal = "";
					if (fieldValues.has(valId)) {
						selectVal = fieldValues.getString(valId);
					}
					String selectStr = item.getString("options");
					// Options arrive as one bracketed string; "[a,b,c]" becomes {"a","b","c"}, and
					// "[]" becomes an array holding one empty string.
					selectStr = selectStr.substring(1, selectStr.length() - 1);
					String[] selects = selectStr.split(",");
					form.addSelectField(ctlId, i, title, isRequired, hint, selects, selectVal);
					break;
				}
				case "radio": {
					// 默认选中项
					String radioVal = "";
					if (fieldValues.has(valId)) {
						radioVal = fieldValues.getString(valId);
					}

					// 把传进来的字符串剔除掉头和尾的中括号，单独把字符存到字符数组中
					String optionsStr = item.getString("options");
					optionsStr = optionsStr.substring(1, optionsStr.length() - 1);
					String[] options = optionsStr.split(",");
					form.addRadioField(ctlId, i, title, isRequired, hint, options, radioVal);
					break;
				}
				case "checkbox": {
					// 把字符数组转成集合
					String optionsStr = item.getString("options");
					// 把传进来的字符串剔除掉头和尾的中括号，单独把字符存到字符数组中
					optionsStr = optionsStr.substring(1, optionsStr.length() - 1);
					String[] options = optionsStr.split(",");
					// 把数组对象的值转换成集合
					final List<String> checks = new ArrayList<String>();
					JSONArray checkboxChecks = new JSONArray();
					if (fieldValues.has(valId)) {
						checkboxChecks = fieldValues.getJSONArray(valId);
					}
					// Each stored checkbox value is added to checks, so the builder can pre-tick
					// those options.
					for (int j = 0; j < checkboxChecks.length(); j++) {
						String strCheck = checkboxChecks.getString(j);
						checks.add(strCheck);
					}
					form.addCheckboxField(ctlId, i, title, isRequired, hint, options, checks);
					break;
				}
				case "daterage":
					String dateformat = item.getString("dateformat");
					String placeholderStart = item.getString("placeholderstart");
					String placeholderEnd = item.getString("placeholderend");
					String fromStr = "";
					String toStr = "";
					// A stored date range is an object with "from" and "to"; without one, both
					// ends start empty.
					if (fieldValues.has(valId)) {
						JSONObject dateObject = fieldValues.getJSONObject(valId);
						fromStr = dateObject.getString("from");
						toStr = dateObject.getString("to");
					}
					form.addDateRangeField(ctlId, i, title, isRequired, placeholderStart, placeholderEnd, dateformat, fromStr, toStr);
					break;
				case "user":
					JSONArray usersArr = new JSONArray();
					if (fieldValues.has(valId)) {
						usersArr = fieldValues.getJSONArray(valId);
					}
					for (int j = 0; j < usersArr.length(); j++) {
						JSONObject userItem = usersArr.getJSONObject(j);
						String id = userItem.getString("id");
						String name = userItem.getString("name");
						String account = userItem.getString("account");
						// Stored users are written to ProcessDao under index i, so
						// onActivityResult case 10 and later pickers see them; the count is passed
						// to the selector.
						ProcessDao.saveProcessPerson(id, name, account, i, 0);
					}
					// UserPickListener and DeptPickListener open the pickers whose results arrive
					// as requests 10 and 9.
					form.addPersonSelector(ctlId, i, title, isRequired, hint, new UserPickListener(this), usersArr.length());
					break;
				case "dept":
					JSONArray deptArr = new JSONArray();
					if (fieldValues.has(valId)) {
						deptArr = fieldValues.getJSONArray(valId);
					}
					for (int j = 0; j < deptArr.length(); j++) {
						JSONObject userItem = deptArr.getJSONObject(j);
						String id = userItem.getString("id");
						String name = userItem.getString("name");
						ProcessDao.saveProcessDept(id, name, i, 0);
					}
					form.addDeptSelector(ctlId, i, title, isRequired, hint, new DeptPickListener(this), deptArr.length());
					break;
				case "upload":
					// The server's stored values for this control are kept by value id so that
					// pruneAttachments can edit them.
					if (uploadValuesMap == null) {
						uploadValuesMap = new HashMap<String, JSONArray>();
					}

					// 是否服务端存在文件
					JSONArray uploadItems = new JSONArray();
					if (fieldValues.has(valId)) {
						uploadItems = fieldValues.getJSONArray(valId);
					}

					uploadValuesMap.put(valId, uploadItems);

					if (uploadControlIndexes == null) {
						uploadControlIndexes = new ArrayList<Integer>();
					}
					// Recording the index here, before any path is added, means
					// uploadControlIndexes is non-null whenever uploadPaths is.
					uploadControlIndexes.add(i);

					// 获取上传文件
					uploadItems = null;
					// Searches the relatedFiles entries for a key equal to this control's id and
					// stops at the first entry that has one.
					for (int k = 0; k < relatedFiles.length() && uploadItems == null; k++) {
						JSONObject relatedFileItem_ = relatedFiles.getJSONObject(k);
						Iterator it = relatedFileItem_.keys();
						// 遍历
						while (it.hasNext()) {
							String key = (String) it.next();
							if (key.equals(valId)) {
								uploadItems = relatedFileItem_.getJSONArray(key);
								// 仅保存另一个相反的数据
								if (k == 0) {
									// The other entry is kept as the general attachment list; with
									// [A, B] and a match in A, B is kept, and with a match in B, A
									// is kept.
									relatedFileItem = relatedFiles.getJSONObject(1);
								} else {
									relatedFileItem = relatedFiles.getJSONObject(0);
								}
								// Prevents renderForm from resetting relatedFileItem to the first
								// entry.
								hasRelatedFile = true;

								break;
							}
						}

					}

					// Each server file of the control is recorded three ways: its path in
					// uploadPaths, its attId in attIdByPath, and a ProcessDao row under index i.
					if ((uploadItems != null) && (uploadItems.length() > 0)) {

						for (int k = 0; k < uploadItems.length(); k++) {
							JSONObject uploadItem = uploadItems.getJSONObject(k);
							String path = uploadItem.getString("path");
							String attId = uploadItem.getString("attId");
							if (uploadPaths == null) {
								uploadPaths = new ArrayList<String>();
							}

							uploadPaths.add(path);

							if (attIdByPath == null) {
								attIdByPath = new HashMap<String, String>();
							}
							attIdByPath.put(path, attId);

							// These rows hold "http" paths, which uploadForm skips and
							// buildAttJson uses to see which server files are still selected.
							ProcessDao.saveProcessFile(path, i);
						}

					}
					// 加载已选文件
					form.addUploadField(ctlId, i, title, isRequired, hint, new UploadControlCallback(this), new FilePickListener(this));
					// refreshFileCountText counts the files of the row at uploadIndex: this row
					uploadIndex = i;
					refreshFileCountText();
					break;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Log.e(TAG, "控件生成异常: " + e.getMessage());
			}

		}
	}

	/**
	 * Server paths preloaded into upload controls; buildAttJson compares them with
	 * existingUploadPaths, which it refills on each call.
	 */
	private List uploadPaths = null;
	private List existingUploadPaths = null;

	/**
	 * 文件个数刷新
	 */
	private void refreshFileCountText() {
		// Counts the ProcessDao rows for uploadIndex and writes the count into that control's
		// EditText; for example, 2 rows give "已选择【2】个文件".
		try {
			// 查询附件个数
			RecordSet files = ProcessDao.findProcessFiles(uploadIndex);
			// 读取控件表中的数据
			FormField f = findTaskField(uploadIndex);
			Log.d("文件控件ID<获取>：", String.valueOf(f.getViewId()));
			EditText view = (EditText) findViewById(f.getViewId());
			// Any exception, for example a null FormField or missing view, shows the "reselect"
			// toast instead of crashing.
			if (files.getCount() > 0) {

				view.setText("已选择【" + String.valueOf(files.getCount()) + "】个文件");
			} else {
				view.setText("");
			}

		} catch (Exception e) {
			showToast("获取文件失败，请重新选择 ", Toast.LENGTH_LONG);
			Log.d("文件控件ID<获取>出错：", e.getMessage());
		}
	}

	// 发送流程
	final void fetchTaskInfo() {
		// Clears the table that submitStep later reads for "accounts" and "approveUserIds" before
		// requesting the task's outcome info.
		AppDataDao.clearReimbursePerson();
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("taskId", extraText);
		params.put("token", token);
		showLoading(getResources().getString(R.string.loading_info), true);
		FormPostRequest formsubmitRequest = new FormPostRequest(ApiUrls.outComeInfoUrl, submitResponseListener,
				submitErrorListener, params);
		formsubmitRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(formsubmitRequest);
	}

	// 收集已从上传控件中移除的服务端附件attId
	final JSONArray buildAttJson() {
		// Returns null when no upload control had server files; otherwise returns the attIds of
		// server files the user has since removed.
		if (uploadPaths != null) {

			JSONArray attArr = new JSONArray();

			// The list is cleared on each call, so it reflects the current ProcessDao rows only.
			if (existingUploadPaths == null) {
				existingUploadPaths = new ArrayList<String>();
			}
			existingUploadPaths.clear();
			// Collects the "http" paths still stored for each upload control, which are the server
			// files still selected.
			for (int i : (List<Integer>) uploadControlIndexes) {
				// 查询附件个数
				RecordSet files = ProcessDao.findProcessFiles(i);
				for (int j = 0; j < files.getCount(); j++) {
					String path = files.getString(j, "filepath");
					if (path.startsWith("http")) {
						existingUploadPaths.add(path);
					}
				}
			}

			// For example, with uploadPaths [u1, u2] and only u1 still stored, the result is
			// [{"attId": attId of u2}].
			for (String path : (List<String>) uploadPaths) {

				if (existingUploadPaths.contains(path)) {
					continue;
				}
				// attIdByPath was filled alongside uploadPaths, so every path here has an entry.
				String attId = (String) attIdByPath.get(path);
				JSONObject attidItem = new JSONObject();
				try {
					attidItem.put("attId", attId);
				} catch (JSONException e) {

					e.printStackTrace();
					Log.e(TAG, "组合attJSON发生异常: " + e.getMessage());
				}
				attArr.put(attidItem);

			}

			return attArr;
		} else {
			return null;
		}
	}

	/*
	 * 从上传控件的值中移除已提交的附件
	 */
	final void pruneAttachments() {
		// For each attId in attJsonArray, drops entries whose "id" equals it from every upload
		// control's stored values.
		if (attJsonArray != null) {
			if (attJsonArray.length() > 0) {
				for (int i = 0; i < attJsonArray.length(); i++) {
					String attId;
					try {
						attId = attJsonArray.getJSONObject(i).getString("attId");

						// uploadValuesMap is built only when an upload control exists, so this
						// assumes at least one was created.
						Iterator iter = uploadValuesMap.keySet().iterator();
						while (iter.hasNext()) {
							String key = (String) iter.next();
							JSONArray values = (JSONArray) uploadValuesMap.get(key);
							for (int j = 0; j < values.length(); j++) {
								if (attId.equals(values.getJSONObject(j).getString("id"))) {
									values = JsonUtils.removeAt(values, j);
								}
							}
							// JsonUtils.removeAt returns an array, which is put back under the
							// same key so the map holds the trimmed values.
							uploadValuesMap.put(key, values);
						}

					} catch (JSONException e) {

						e.printStackTrace();
						Log.e(TAG, "上传文件Map设置异常");
					}

				}
			}
		}
	}

	// 显示图片附件
	final void showImageList() {
		// Keeps only local paths whose text after the last dot is exactly png, jpg, jpeg or bmp;
		// "a.JPG" is not matched, and a dot at position 0 or no dot skips the path.
		List list = new ArrayList();
		RecordSet records = AppDataDao.queryFilePathByType(fileType);

		// 遍历图片显示
		for (int i = 0; i < records.getCount(); i++) {
			String pathTmp = records.getString(i, "filepath").toString();
			int lastTmp = pathTmp.lastIndexOf(".");
			if (lastTmp > 0) {

				String endType = pathTmp.substring(lastTmp + 1);
				// 拍照
				if (endType.equals("png") || endType.equals("jpg") || endType.equals("jpeg") || endType.equals("bmp")) {
					list.add(pathTmp);
				}
			}
		}
		// 生成Adapter
		showFileList(list);

	}

	// 视频
	private void updateVideoCount() {
		// The total is local ".mp4" paths plus the server videos in videoArray; for example, 1
		// local and 2 server videos give "视频总数(3个)".
		RecordSet records = AppDataDao.queryFilePathByType(fileType);

		int videoCount = 0;
		for (int i = 0; i < records.getCount(); i++) {
			String pathTmp = records.getString(i, "filepath");
			int lastTmp = pathTmp.lastIndexOf(".");
			if (lastTmp > 0) {

				String endType = pathTmp.substring(lastTmp + 1);
				if (endType.equals("mp4")) {
					videoCount = videoCount + 1;
				}
			}
		}
		if (videoArray != null) {
			videoCount = videoCount + videoArray.length();
		}

		videoCountView.setText("视频总数(" + String.valueOf(videoCount) + "个)");
		videoLayout.setVisibility(View.VISIBLE);
		// The row is shown first and hidden again when the total is 0, so a negative or zero count
		// never displays.
		if (videoCount <= 0) {
			videoLayout.setVisibility(View.GONE);
		}
	}

	// 文件个数刷新后计数
	private void updateFileCount() {
		// Counts local paths that are not images, mp3 or mp4, plus filesArray; for example, a.jpg,
		// b.pdf and c.mp3 with 2 server files give 3.
		RecordSet records = AppDataDao.queryFilePathByType(fileType);
		int fileCount = 0;
		for (int i = 0; i < records.getCount(); i++) {
			String pathTmp = records.getString(i, "filepath");
			int lastTmp = pathTmp.lastIndexOf(".");
			if (lastTmp > 0) {
				String endType = pathTmp.substring(lastTmp + 1);

				if (endType.equals("png") || endType.equals("jpg") || endType.equals("jpeg") || endType.equals("bmp")) {
					continue;
				} else {
					// mp3 and mp4 are left out here because the voice and video rows count them;
					// paths with no usable dot are not counted at all.
					if (endType.equals("mp3") || endType.equals("mp4")) {
						continue;
					}
					fileCount = fileCount + 1;
				}
			}
		}
		if (filesArray != null) {
			fileCount = fileCount + filesArray.length();
		}
		fileCountView.setText("文件个数(" + String.valueOf(fileCount) + "个)");
		filesLayout.setVisibility(View.VISIBLE);

		// As with videos, the row stays visible only for a positive count.
		if (fileCount <= 0) {
			filesLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver created in onCreate; without this, it would outlive the
		// activity.
		unregisterReceiver(stepReceiver);
	}

}
