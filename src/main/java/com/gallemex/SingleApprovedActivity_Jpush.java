/*
 * Shows one approval record as a read-only page and lets the user act on it through server
 * requests and sub-screens. onCreate clears several DAO caches and registers a broadcast receiver.
 * It then finds the views, binds click listeners, reads the record ids and the operate state from
 * the intent, and posts a form-detail request and a reply-history request. setApprovalData stores
 * the returned record and must run before renderForm, which reads approvalInfo, fieldValues and
 * fileArray and also needs formItems and title. renderForm adds one row per form item to
 * contentContainer and splits the attachments into a document/audio header and a photo/video grid.
 * Results from the sub-screens come back through onActivityResult, and the back key returns
 * SendState to the caller with result code 299.
 */
package com.gallemex;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.ApproveTraceAdapter;
import com.adapter.PhotoVideoAdapter;
import com.adapter.ReplyAdapter;
import com.android.volley.Response;
import com.component.QCGridView;
import com.component.QCListView;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net.ProcessDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.cydenix.ui.ApprovedReCommitActivity;
import com.cydenix.ui.approvedReplyActivity;
import com.galvotec.DataUtils;
import com.galvotec.JsonUtils;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleApprovedActivity_Jpush extends BaseActivity{
	TextView titleText;
	int loadStatus;
	FrameLayout noDataFrame;
	TextView noDataTitle;
	
	/**
	 * Whole record object kept by setApprovalData; renderForm reads its notify, userName, sendTime
	 * and flowProcess keys.
	 */
	JSONObject approvalInfo = null;
	/**
	 * Form item definitions that renderForm walks in order. Each item needs type, title and id,
	 * and option types also need options.
	 */
	JSONArray formItems = null;
	private QCGridView photoGrid;
	TextView askNumText;
	TextView positionText;
	private LinearLayout contentContainer;
	private TextView subtitleText;
	private View readInfoView;
	LinearLayout relevanceContainer;
	TextView tab1Line;
	Button auditButton;
	TextView tab2Text;
	RelativeLayout locationLayout;
	TextView tab2Line;
	RelativeLayout auditLayout;
	LinearLayout importantControlLayout;
	TextView importantControlName;
	QCListView historyList;
	private TextView notifyText;
	TextView tab3Text;
	TextView tab3Line;
	RelativeLayout replyLayout;
	Button replyButton;
	ImageView replyImage;
	RelativeLayout deleteLayout;
	Button deleteButton;
	ImageView deleteImage;
	private ImageButton backButton;
	LinearLayout noDataLayout;
	private TextView attachmentCountText;
	private ImageView statusImage;
	private TextView approvedTitleText;
	private TextView targetText;
	/**
	 * Receiver registered in onCreate for actionName and unregistered in onDestroy, so each
	 * registration has exactly one matching release.
	 */
	private SendResultReceiver2 stateReceiver = null;
	/**
	 * Values keyed by form item id, read only through getFormString, getFormArray and
	 * getFormObject.
	 */
	private JSONObject fieldValues = null;
	private LinearLayout attachmentLayout;
	private int openType;
	/**
	 * Attachment groups from the record's file key. findFileArray searches it by item id, and
	 * renderForm falls back to its first entry.
	 */
	private JSONArray fileArray = null;
	/**
	 * Object whose every key holds an array of files; mergeAttachments flattens it into the
	 * page-level attachment list.
	 */
	private JSONObject fileEntry = new JSONObject();							 //保存附件
	/**
	 * Set by findFileArray when an upload item id matches, which stops renderForm from overwriting
	 * fileEntry with fileArray's first entry.
	 */
	private boolean fileFound = false;
	private String operate = "";
	private String processInstanceId = "";
	private String taskId = "";
	private String definitionId = "";
	private String recordId = "";
	private String sendUserId = "";
	private String userName = "";
	/**
	 * Filled from the SendState extra of sub-screen results and sent back to the caller by
	 * finishWithResult.
	 */
	String sendState = "";			//发送状态
	private String formId = "";
	String title = "";
	ImageView auditImage;
	/**
	 * Broadcast action the receiver is registered for in onCreate.
	 */
	String actionName= "cn.qcstepcallbackSP.action.broadcast1";
	private boolean pendingFlag = false;
	boolean hasAttachments = false;
	ScrollView mainScroll;

	//四种附件
	private JSONArray docAttachments = new JSONArray();
	private JSONArray imageAttachments = new JSONArray();
	private JSONArray audioAttachments = new JSONArray();
	private JSONArray videoAttachments = new JSONArray();

	/**
	 * Grid items built from image and video attachments, with images first and videos after.
	 */
	JSONArray allAttachments = new JSONArray();
	private RelativeLayout notifyLayout;
	TextView tab1Text;
	private TextView notifyDivider03;
	private TextView notifyDivider02;
	private TextView notifyDivider01;
	
	/**
	 * Documents followed by audio files. Its length decides the attachment header text and whether
	 * hasAttachments is set.
	 */
	JSONArray mergedAttachments = null;

	/**
	 * Each listener object is built once with this activity and reused for every request of its
	 * kind, so later requests share the same handler instance.
	 */
	private Response.Listener formLoadListener = new FormLoadListener(this);
	private Response.ErrorListener formLoadErrorListener = new NetworkErrorListener(this);
	Handler historyHandler = new HistoryHandler(this);
	String variableName = "";
	private Response.ErrorListener flowLoadErrorListener = new FlowErrorListener(this);
	private Response.Listener historyListener = new QueryListListener(this);
	private Response.ErrorListener historyErrorListener = new QueryErrorListener(this);
	private Response.Listener signListener = new SignResponseListener2(this);
	private Response.ErrorListener signErrorListener = new SignErrorLogListener(this);
	private Response.Listener deleteListener = new ApproveResponseListener(this);
	private Response.ErrorListener deleteErrorListener = new DeleteErrorListener2(this);
	private Response.Listener saveListener = new SaveResponseListener(this);
	private Response.ErrorListener saveErrorListener = new SaveErrorListener(this);
	private Handler attachmentHandler = new DownloadFileHandler2(this);
	private Response.Listener refreshListener = new QueryCountListener(this);
	private Response.ErrorListener refreshErrorListener = new LogErrorListener(this);
	static final String TAG = SingleApprovedActivity_Jpush.class.getSimpleName();
	
	
	/**
	 * Swaps the scroll content for the no-data frame showing the given text, and disables the
	 * audit button so no action can start on an empty record.
	 */
	void showEmptyState(String type){
		noDataFrame.setVisibility(View.VISIBLE);
		mainScroll.setVisibility(View.GONE);
		auditButton.setEnabled(false);
		noDataTitle.setText(type);
	}

	/**
	 * Posts the chosen next step to saveFlowUrl, and only when DefaultApplication.checkNetwork()
	 * returns false. The map carries the task ids, the assignee choice and a comma-joined account
	 * list; comment and location fields are sent empty.
	 */
	private void submitStep(String formTarget, String variableName, String variableValue,String multiTask){
		if(!DefaultApplication.checkNetwork()){
			Map<String, String> reqMap = new HashMap<String, String>();
			reqMap.put("userId", userId);
			reqMap.put("commtent", "");
			reqMap.put("taskId", taskId);
			reqMap.put("processInstanceId", processInstanceId);
			reqMap.put("processDefinitionId", definitionId);
			reqMap.put("assigneeType", formTarget);
			reqMap.put("variableName", variableName);
			reqMap.put("variableValue", variableValue);
			reqMap.put("multiTask", multiTask);
			RecordSet accountTab = AppDataDao.queryReimbursePersons();
			String accounts = "";
			// Appends every account followed by a comma, and the trailing comma is then cut.
			// Example: rows "a" and "b" give "a,b," and then "a,b", while an empty table leaves
			// "".
			for(int i=0; i < accountTab.getCount(); i++){
				accounts = accounts + accountTab.getString(i, "account") + ",";
			}
			if(!accounts.equals("")){
				accounts = accounts.substring(0, accounts.length()-1);
			}
			reqMap.put("accounts", accounts);
			reqMap.put("from", "Android");
			reqMap.put("longitude", "");
			reqMap.put("latitude", "");
			reqMap.put("position", "");
			reqMap.put("token", token);
			showLoading("保存执行步骤中，请稍后...", true);
			FormPostRequest saveFormRequest = new FormPostRequest(
					ApiUrls.saveFlowUrl, saveListener, saveErrorListener, reqMap
			);
			saveFormRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(saveFormRequest);
		}
	}

	/**
	 * Adds an upload row whose inner label depends on the file count. More than one file shows
	 * "附件： N个", one file shows that file's name, and zero makes the label view INVISIBLE while the
	 * row keeps its space.
	 */
	private void addAttachmentField(String name, JSONArray files) throws JSONException {
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout attachmentContainer = (LinearLayout) inflater.inflate(R.layout.linear_container, null);
		TextView attachmentTitle = (TextView) attachmentContainer.findViewById(R.id.tv_title);
		attachmentTitle.setText(name + ": ");
		LinearLayout cil = (LinearLayout) attachmentContainer.findViewById(R.id.ll_inner_container);
		View view = inflater.inflate(R.layout.adt_fujian, null);
		cil.addView(view);
		attachmentTitle = (TextView) view.findViewById(R.id.txtv_fujiantitle);
		if(files.length() > 1) {
			attachmentTitle.setText("附件： " + files.length() + "个");
		}else if(files.length() == 1){
			attachmentTitle.setText(files.getJSONObject(0).getString("name"));
		}else{
			view.setVisibility(View.INVISIBLE);
		}
		contentContainer.addView(attachmentContainer);
		addDivider();
		// The listener receives this row's own file array, so tapping opens only the files of this
		// upload field.
		view.setOnClickListener(new AttachmentListClickListener(this, files));
	}
	
	
	/**
	 * Builds a vertical radio group in which the option equal to value is pre-checked. Every
	 * button is disabled, so the field is display only; with no match, nothing is checked.
	 */
	private void addRadioField(String title,String[] options, String value){
		if(options == null || options.length < 0) return;
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout radioContainer = (LinearLayout) inflater.inflate(R.layout.linear_container, null);
		TextView titleText = (TextView) radioContainer.findViewById(R.id.tv_title);
		titleText.setText(title);
		LinearLayout cil = (LinearLayout) radioContainer.findViewById(R.id.ll_inner_container);
		RadioGroup rg = new RadioGroup(this);
		LinearLayout.LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		p.setMargins(0, 0, 0, 0);
		rg.setLayoutParams(p);
		rg.setOrientation(RadioGroup.VERTICAL);
		cil.addView(rg);
		for(int i=0; i < options.length; i++){
			RadioButton rb = new RadioButton(this);
			RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(
					RadioGroup.LayoutParams.MATCH_PARENT,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			// The first option gets no top margin and later ones get 2 on top, so the spacing
			// between options stays even.
			if(i==0){
				param.setMargins(0, 0, 0, 2);
			}else{
				param.setMargins(0, 2, 0, 2);
			}
			rb.setLayoutParams(param);
			rb.setTextSize(16);
			rb.setTextColor(Color.BLACK);
			rb.setText(options[i]);
			if(options[i].equals(value)){
				rb.setChecked(true);
			}
			rb.setClickable(false);
			rb.setEnabled(false);
			rb.setFocusable(false);
			rg.addView(rb);
		}
		contentContainer.addView(radioContainer);
		addDivider();
	}
	
	/**
	 * Same layout as addRadioField but with independent checkboxes. Each option is checked when
	 * value contains it, so several can be checked, and value must not be null.
	 */
	private void addCheckBoxField(String title, String[] options, List value){
		if(options == null || options.length < 0) return;
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout checkBoxContainer = (LinearLayout) inflater.inflate(R.layout.linear_container, null);
		TextView titleText = (TextView) checkBoxContainer.findViewById(R.id.tv_title);
		titleText.setText(title);
		LinearLayout cil = (LinearLayout) checkBoxContainer.findViewById(R.id.ll_inner_container);

		for(int i=0; i< options.length; i++){
			CheckBox cb = new CheckBox(this);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			if(i==0){
				p.setMargins(0, 0, 0, 2);
			}else{
				p.setMargins(0, 2, 0, 2);
			}
			cb.setLayoutParams(p);
			cb.setText(options[i]);
			cb.setTextSize(16);
			cb.setTextColor(Color.BLACK);
			cb.setGravity(Gravity.CENTER_VERTICAL);
			if(value.contains(options[i])){
				cb.setChecked(true);
			}
			cb.setClickable(false);
			cb.setEnabled(false);
			cb.setFocusable(false);
			cil.addView(cb);
		}
		contentContainer.addView(checkBoxContainer);
		addDivider();
	}
	
	/**
	 * Converts each raw reply into the key names the adapter reads (personname, listaskname,
	 * headurl and the rest). The listaskname value is "@" plus the recipient name plus ":".
	 */
	void showCommunicationHistory(JSONArray replys){
		JSONArray originalReplys = new JSONArray();
		for(int i=0, j=replys.length(); i<j; i++){
			JSONObject item = new JSONObject();
			// A reply missing any read key throws inside this try, so that reply alone is dropped
			// and the rest are still shown.
			try {
				JSONObject reply = replys.getJSONObject(i);
				item.put("personname",reply.getString("re_sendUserName"));
				item.put("listaskname", "@" + reply.getString("re_sendToUserName") + ":");
				item.put("listaskcontents", reply.getString("re_detail"));
				item.put("listrecvtime",reply.getString("re_sendtime"));
				item.put("listcomefrom","" + reply.getString("re_from"));
				item.put("headurl",reply.getString("re_sendUserPho"));
				item.put("files",reply.getJSONArray("file"));
				item.put("re_sendUserId",reply.getString("re_sendUserId"));
				item.put("re_sendToReplyId",reply.getString("re_sendToReplyId"));
				item.put("newacceptUserId",reply.getString("re_sendUserId"));
				item.put("re_parentReplyId",reply.getString("re_parentReplyId"));
				item.put("longitude", reply.getString("longitude"));
				item.put("latitude", reply.getString("latitude"));
				item.put("position", reply.getString("position"));
				originalReplys.put(item);
				
			} catch (JSONException e) {
				e.printStackTrace();
				Log.d(TAG, e.getMessage() );
			}
		}
		// The adapter gets both the converted list and the raw replies, plus historyHandler,
		// recordId and the number 10.
		ReplyAdapter replyAdapter=new ReplyAdapter(
				this,originalReplys,historyHandler,recordId,replys,10);
		historyList.setAdapter(replyAdapter);
		// Scrolls to the bottom so the newest part of the history is in view after the adapter is
		// set.
		DataUtils.scrollToBottom(mainScroll);
	}

	/**
	 * Stores the record before renderForm runs. The order of the reads matters: a missing
	 * filedValues, formId or file key throws before the sender fields are read.
	 */
	void setApprovalData(JSONObject data) throws JSONException {
		fieldValues = data.getJSONObject("filedValues");
		approvalInfo = data;
		formId = data.getString("formId");
		fileArray = data.getJSONArray("file");
		readSenderInfo(data);
	}
	
	
	/**
	 * Only a null value is skipped; an empty string still adds a titled row followed by a divider.
	 */
	private void addTextField(String title,String value){
		if(value == null) return;
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout inputContainer = (LinearLayout) inflater.inflate(R.layout.hastitle_textview, null);
		TextView titleText = (TextView) inputContainer.findViewById(R.id.tv_title);
		TextView valueText = (TextView) inputContainer.findViewById(R.id.tv_content);
		titleText.setText(title);
		valueText.setText(value);
		contentContainer.addView(inputContainer);
		addDivider();
	}
	
	/**
	 * Builds a disabled spinner. When selected is not among items, no adapter is set, so the
	 * spinner shows nothing instead of a wrong default.
	 */
	private void addSpinnerField(String title,String[] items,String selected){
		if(items == null)
			return;
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout spinnerContainer = (LinearLayout) inflater.inflate(R.layout.linear_container, null);
		TextView titleText = (TextView) spinnerContainer.findViewById(R.id.tv_title);
		titleText.setText(title);
		LinearLayout itemsContainer = (LinearLayout) spinnerContainer.findViewById(R.id.ll_inner_container);
		Spinner spinner = new Spinner(this);
		List<String> list = new ArrayList<String>();
		int selectedItem = -1;
		for(int i=0; i<items.length; i++){
			if(items[i].equals(selected)){
				selectedItem = i;
			}
			list.add(items[i]);
		}
		// Example: items ["A","B"] with selected "B" gives index 1, and the spinner shows B;
		// selected "C" leaves -1 and no adapter.
		if(selectedItem < 0){
			spinner.setAdapter(null);
		}else{
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
			adapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
			spinner.setSelection(selectedItem, true);
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 8);
		spinner.setLayoutParams(lp);
		
		spinner.setEnabled(false);
		spinner.setFocusable(false);
		itemsContainer.addView(spinner);
		contentContainer.addView(spinnerContainer);
		addDivider();
	}

	/**
	 * Splits attachments by extension into the four buckets, copying attId, name, path and
	 * smallPicPath and tagging each entry with fileFrom 0. An entry missing any of these keys
	 * throws and is skipped.
	 */
	private void classifyAttachments(JSONArray originalFiles){
		docAttachments = new JSONArray();
		imageAttachments = new JSONArray();
		audioAttachments = new JSONArray();
		videoAttachments = new JSONArray();
		for(int i=0; i<originalFiles.length(); i++){
			JSONObject file = new JSONObject();
			try {
				JSONObject attachmentEntry = originalFiles.getJSONObject(i);
				String attachmentId = attachmentEntry.getString("attId");
				String attachmentName = attachmentEntry.getString("name");
				String attachmentPath = attachmentEntry.getString("path");
				// A name without a dot gives an empty extension. Example: "Clip.MOV" gives ".mov".
				int dotIndex = attachmentName.lastIndexOf(".");
				String endFileFlag = dotIndex >= 0 ? attachmentName.substring(dotIndex).toLowerCase() : "";
				file.put("attId", attachmentId);
				file.put("name", attachmentName);
				file.put("path", attachmentPath);
				file.put("endFileFlag", endFileFlag);
				file.put("fileFrom", 0);
				file.put("smallPicPath",attachmentEntry.getString("smallPicPath"));
				//classify file
				if(!attachmentName.equals(""))
				if(endFileFlag.contains("mp3") || endFileFlag.contains("aac") || endFileFlag.contains("amr")){
					audioAttachments.put(file);
				}else if(endFileFlag.contains("mp4") || endFileFlag.contains("mov")){
					videoAttachments.put(file);
				}else if(endFileFlag.contains("jpg") || endFileFlag.contains("png") || endFileFlag.contains("jpeg") || endFileFlag.contains("bmp")){
					imageAttachments.put(file);
				}else{
					docAttachments.put(file);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Header and grid are refreshed here, so any caller of classifyAttachments updates both
		// views.
		mergedAttachments = JsonUtils.mergeArrays(docAttachments, audioAttachments);
		updateAttachmentHeader();
		showPhotoGrid();
	}
	
	/**
	 * Keeps the sender id and name that openReplyActivity passes on as the reply target. A missing
	 * key leaves the earlier values, which start as "".
	 */
	private void readSenderInfo(JSONObject data){
		try {
			sendUserId = data.getString("sendUserId");
			userName = data.getString("userName");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * True only for the two candidate assignee types; the result depends on type alone.
	 */
	final boolean isCandidateType(String type, String multiTask){
		return type.equals("candidateGroup") || type.equals("candidateUser");
	}
	
	/**
	 * The three getters below return an empty default when the id is missing or holds the wrong
	 * type, so the form rows render as blank rather than failing.
	 */
	private JSONArray getFormArray(String id){
		JSONArray res = new JSONArray();
		try {
			res = fieldValues.getJSONArray(id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}
	
	private String getFormString(String id){
		String res = "";
		try {
			res = fieldValues.getString(id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}
	
	private JSONObject getFormObject(String id){
		JSONObject obj = new JSONObject();
		try {
			obj = fieldValues.getJSONObject(id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	/**
	 * Must run after initViews, because every listed view is looked up there. Each listener object
	 * is built with this activity.
	 */
	private void bindClickListeners(){
		backButton.setOnClickListener(new RefreshClickListener(this));
		noDataFrame.setOnClickListener(new ShowListClickListener(this));
		tab1Text.setOnClickListener(new FlowTabClickListener(this));
		readInfoView.setOnClickListener(new StepTabClickListener(this));
		tab3Text.setOnClickListener(new ResultTabClickListener(this));
		auditLayout.setOnClickListener(new ActionClickListener2(this));
		replyLayout.setOnClickListener(new ReloadClickListener(this));
		deleteLayout.setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * Returns the file array stored under the item id. It also sets fileEntry to the other file
	 * group: index 1 when the match is at index 0, otherwise index 0.
	 */
	private JSONArray findFileArray(String id) throws JSONException{
		JSONArray res = null;
		// The loop stops at the first match because res becomes non-null. When the match is at
		// index 0, fileArray must have a second entry, otherwise getJSONObject(1) throws.
		for(int i=0; i < fileArray.length() && (res == null); i++){
			JSONObject entry = fileArray.getJSONObject(i);
			Iterator<String> fileIds = entry.keys();
			while(fileIds.hasNext()){
				String otherId = fileIds.next();
				if(otherId.equals(id)){
					res = entry.getJSONArray(otherId);
					if(i==0){
						fileEntry = fileArray.getJSONObject(1);
					} else {
						fileEntry = fileArray.getJSONObject(0);
					}
					fileFound = true;
					break;
				}
			}
		}
		// With no match, an empty array comes back, so addAttachmentField shows its zero-file
		// state.
		if(res == null){
			res = new JSONArray();
		}
		return res;
	}
	
	/**
	 * Reads the ids that every request and sub-screen uses. The extras bundle must be present, and
	 * operate must be non-null because it is compared with equals.
	 */
	private void loadIntentExtras(){
		Intent intent = getIntent();
		Bundle  bundle = intent.getExtras();
		operate =bundle.getString("operate");
		openType = bundle.getInt("OpenType");
		processInstanceId = bundle.getString("processInstanceId");
		taskId = bundle.getString("taskId");
		recordId = bundle.getString("recordId");
		definitionId = bundle.getString("definitionId");
		targetText.setText(operate);
		// With OpenType 0 the buttons follow operate: 待审核 shows audit and reply, 待提交 adds delete
		// and relabels audit, and 待签收 shows the sign button. Any other value shows only the status
		// icon and the reply button.
		if(openType ==0){
			if(operate.equals("待审核")){
				replyButton.setVisibility(View.VISIBLE);
				replyLayout.setVisibility(View.VISIBLE);
				auditButton.setVisibility(View.VISIBLE);
				auditLayout.setVisibility(View.VISIBLE);
				deleteButton.setVisibility(View.GONE);
				deleteLayout.setVisibility(View.GONE);
				auditButton.setText("审核");
				statusImage.setImageResource(R.drawable.baoxiao_shenhe);
				auditImage.setImageResource(R.drawable.deal_shenhe);
				findViewById(R.id.tv_deletRight_divid).setVisibility(View.GONE);
				findViewById(R.id.tv_auditRight_divid).setVisibility(View.VISIBLE);
			}else if(operate.equals("待提交")){
				replyButton.setVisibility(View.VISIBLE);
				replyLayout.setVisibility(View.VISIBLE);
				auditButton.setVisibility(View.VISIBLE);
				auditLayout.setVisibility(View.VISIBLE);
				deleteLayout.setVisibility(View.VISIBLE);
				auditButton.setText("重新填写");
				statusImage.setImageResource(R.drawable.baoxiao_tijiao);
				auditImage.setImageResource(R.drawable.deal_queren);
				findViewById(R.id.tv_deletRight_divid).setVisibility(View.VISIBLE);
				findViewById(R.id.tv_auditRight_divid).setVisibility(View.VISIBLE);
			}else if(operate.equals("待签收")){
				replyLayout.setVisibility(View.VISIBLE);
				auditLayout.setVisibility(View.VISIBLE);
				deleteLayout.setVisibility(View.GONE);
				auditButton.setText("签收");
				statusImage.setImageResource(R.drawable.baoxiao_queren);
				auditImage.setImageResource(R.drawable.deal_queren);
				findViewById(R.id.tv_deletRight_divid).setVisibility(View.GONE);
				findViewById(R.id.tv_auditRight_divid).setVisibility(View.VISIBLE);
			}
		}else{
			replyButton.setVisibility(View.VISIBLE);
			replyLayout.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
			deleteLayout.setVisibility(View.GONE);
			
			auditButton.setVisibility(View.GONE);
			auditLayout.setVisibility(View.GONE);
			targetText.setVisibility(View.GONE);
			findViewById(R.id.tv_deletRight_divid).setVisibility(View.GONE);
			findViewById(R.id.tv_auditRight_divid).setVisibility(View.GONE);

			if(operate.equals("待审核")){
			statusImage.setImageResource(R.drawable.baoxiao_shenhe);
			}else if(operate.equals("待提交")){
			statusImage.setImageResource(R.drawable.baoxiao_tijiao);
			}else if(operate.equals("待签收")){
			statusImage.setImageResource(R.drawable.baoxiao_queren);
			}

		}
	}

	/**
	 * Requests the record detail, gated by checkNetwork() returning false. The loading dialog is
	 * shown after queueing, with false as its second argument.
	 */
	final void loadForm(){
		if(!DefaultApplication.checkNetwork()){
			Map<String, String> reqMap = new HashMap<String, String>();
			reqMap.put("recordId", recordId);
			reqMap.put("userId", userId);
			reqMap.put("token", token);
			FormPostRequest record1Request = new FormPostRequest(
					ApiUrls.formRecordDetailsUrl, formLoadListener, formLoadErrorListener, reqMap
			);
			record1Request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(record1Request);
			showLoading("加载中请稍后...", false);
		}
	}

	/**
	 * Joins the notify names with commas; the notify row and its three dividers are hidden when
	 * there are none. It then sets the title, the sender line and the form rows.
	 */
	final void renderForm() throws JSONException{
		JSONArray notifyList=approvalInfo.getJSONArray("notify");
		String notifyInf="";
		for(int i=0;i<notifyList.length();i++){
			if(TextUtils.isEmpty(notifyInf))
				notifyInf=notifyList.getJSONObject(i).getString("name");
			else
				notifyInf=notifyInf+","+notifyList.getJSONObject(i).getString("name");
		}
		if(TextUtils.isEmpty(notifyInf)){
			notifyLayout.setVisibility(View.GONE);
			notifyDivider03.setVisibility(View.GONE);
			notifyDivider02.setVisibility(View.GONE);
			notifyDivider01.setVisibility(View.GONE);
			notifyText.setText("无");
		}
		approvedTitleText.setText(title);
		titleText.setText(title);
		notifyText.setText(notifyInf);
		notifyText.setOnClickListener(new ShowPersonClickListener(this,notifyList));
		String senderName = approvalInfo.getString("userName");
		String sendTime = approvalInfo.getString("sendTime");
		String subTitle = senderName + ", " + sendTime;
		subtitleText.setText(subTitle);
		// An empty item object shows a toast and stops the loop, so no later items are rendered,
		// but the attachments and the trace are still set up.
		for(int i=0; i<formItems.length(); i++){
			JSONObject formEl = formItems.getJSONObject(i);
			if(formEl.length()<=0){
				showToast("填写项有误，请联系管理员", Toast.LENGTH_LONG);
				break;
			}else{
				String formType = formEl.getString("type").toLowerCase();
				if("select".equals(formType)){
					String fieldTitle = formEl.getString("title");
					String rawOptions = formEl.getString("options");
					// Options arrive as a bracketed list of quoted strings. Example: ["Yes","No"]
					// loses its brackets, splits on commas, and each part loses its first and last
					// character, giving Yes and No. An option containing a comma would be split
					// apart.
					String[] items = rawOptions.substring(1, rawOptions.length()-1).split(",");
					for(int j=0; j<items.length; j++){
						items[j] = items[j].substring(1, items[j].length()-1);
					}
					String value = "";				
					if(fieldValues.has(formEl.getString("id"))){
						value = getFormString(formEl.getString("id"));
					}
					// An empty or absent value shows a plain text row instead of a spinner with
					// nothing selected.
					if(value.equals("")){
						addTextField(fieldTitle+":", value);
					}else{
						addSpinnerField(fieldTitle,items, value);
					}
				}else if("radio".equals(formType)){
					String fieldTitle = formEl.getString("title");
					String rawOptions = formEl.getString("options");
					String[] items = rawOptions.substring(1, rawOptions.length()-1).split(",");
					for(int j=0; j<items.length; j++){
						items[j] = items[j].substring(1, items[j].length()-1);
					}
					String value = getFormString(formEl.getString("id"));
					addRadioField(fieldTitle,items, value);
				}else if("checkbox".equals(formType)){
					JSONArray value = getFormArray(formEl.getString("id"));
					String fieldTitle = formEl.getString("title");
					String rawOptions = formEl.getString("options");
					String[] items = rawOptions.substring(1, rawOptions.length()-1).split(",");
					for(int j=0; j<items.length; j++){
						items[j] = items[j].substring(1, items[j].length()-1);
					}
					List valueList = new ArrayList<String>();
					for(int j=0; j<value.length(); j++){
						valueList.add(value.getString(j));
					}
					addCheckBoxField(fieldTitle,items, valueList);
				}else if("daterage".equals(formType)){
					JSONObject dates = new JSONObject();
					String fromDate = "";
					String toDate = "";
					String fieldTitle = "";
					if(fieldValues.has(formEl.getString("id"))){
						dates = getFormObject(formEl.getString("id"));
						fromDate = dates.getString("from");
						toDate = dates.getString("to");
						fieldTitle = formEl.getString("title");
					}
					addTextField(fieldTitle + " : ", fromDate + " -- " + toDate);
				}else if("upload".equals(formType)){
					String fieldTitle = formEl.getString("title");
					// Besides returning this field's files, findFileArray sets fileEntry and
					// fileFound, which decide the page-level attachment list below.
					JSONArray value = findFileArray(formEl.getString("id"));
					addAttachmentField(fieldTitle, value);
				}else if("user".equals(formType)){
					String fieldTitle = formEl.getString("title");
					JSONArray value = getFormArray(formEl.getString("id"));
				// User and dept items are arrays of objects; their name values are comma-joined
				// into one text row.
				String other="";
					for(int j=0; j<value.length(); j++){
						if(TextUtils.isEmpty(other))
							other=value.getJSONObject(j).getString("name");
						else
							other=other+","+value.getJSONObject(j).getString("name");
					}
					addTextField(fieldTitle + ":", other);
				}else if("dept".equals(formType)){
					String fieldTitle = formEl.getString("title");
					JSONArray value = getFormArray(formEl.getString("id"));
					String other="";
					for(int j=0; j<value.length(); j++){
						if(TextUtils.isEmpty(other))
							other=value.getJSONObject(j).getString("name");
						else
							other=other+","+value.getJSONObject(j).getString("name");
					}
					addTextField(fieldTitle + ":", other);
				}else{
					String fieldTitle = formEl.getString("title");
					String value = getFormString(formEl.getString("id"));
					addTextField(fieldTitle+ ":",value);
				}
			}
		}
		// With no upload match, fileArray's first entry becomes the source of the page
		// attachments, so the record's file array must not be empty here.
		if(!fileFound){
			fileEntry = fileArray.getJSONObject(0);
		}
		mergeAttachments();
		// The adapter is cleared first, so if flowProcess is missing the list stays empty rather
		// than showing stale rows.
		historyList.setAdapter(null);
		try {
			JSONArray processArray = approvalInfo.getJSONArray("flowProcess");
			ApproveTraceAdapter processAdapter = new ApproveTraceAdapter(this, processArray);
			historyList.setAdapter(processAdapter);
			mainScroll.smoothScrollTo(0, 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds a 1-pixel full-width grey line under each field row.
	 */
	private void addDivider(){
		TextView div = new TextView(this);
		div.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1));
		div.setBackgroundColor(Color.parseColor("#dbdbdb"));
		contentContainer.addView(div);
	}
	
	/**
	 * Posts the task's step-options request. Each call makes a new response listener carrying
	 * taskId, processInstanceId, definitionId and operate.
	 */
	final void loadFlowData(){
		Map<String, String> reqMap = new HashMap<String, String>();
		reqMap.put("userId",userId);
		reqMap.put("taskId", taskId);
		// logged before the token is added so the token stays out of the log
		Log.d("审批流程数据请求参数 ", reqMap.toString());
		reqMap.put("token", token);
		showLoading("初始化中，请稍后...", true);
		FormPostRequest flowDataRequest = new FormPostRequest(
				ApiUrls.outComeInfoUrl, new FlowStepResponseListener(this,
				taskId, processInstanceId, definitionId,operate), flowLoadErrorListener, reqMap
		);
		flowDataRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(flowDataRequest);
	}
	
	/**
	 * Reloads the reply history, clearing the list first so that old rows vanish while the request
	 * runs. Sent only when checkNetwork() returns false.
	 */
	final void loadHistory(){
		historyList.setAdapter(null);
		if(!DefaultApplication.checkNetwork()){
			noDataLayout.setVisibility(View.GONE);
			Map<String, String> reqMap = new HashMap<String, String>();
			reqMap.put("userId", userId);
			reqMap.put("recordId", recordId);
			reqMap.put("token", token);
			showLoading("加载中...", true);
			FormPostRequest historyRequest = new FormPostRequest(
					ApiUrls.findApprovalReplyUrl, historyListener, historyErrorListener, reqMap
			);
			historyRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(historyRequest);
		}
	}
	
	/**
	 * Opens the reply screen aimed at the record's sender, with an empty parent reply id. Request
	 * code 300 brings the result back to onActivityResult, which reloads the history on sendOK.
	 */
	final void openReplyActivity(){
		Intent in = new Intent(this, approvedReplyActivity.class);
		Bundle bb = new Bundle();
		bb.putString("taskId", taskId);
		bb.putString("ReplyJSON","");
		bb.putString("recordId",recordId);
		bb.putString("acceptUserId", sendUserId);
		bb.putString("toUserName", userName);
		bb.putString("parentReplyId", "");
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.putExtras(bb);
		startActivityForResult(in, 300);
	}
	
	/**
	 * Opens the recommit screen with the record's process ids; request code 299 routes a sendOK
	 * result to finishWithResult.
	 */
	final void openRecommitActivity(){
		Bundle bundle = new Bundle();
		bundle.putString("processDefinitionId", definitionId);
		bundle.putString("recordId", recordId);
		bundle.putString("taskId", taskId);
		bundle.putString("processInstanceId", processInstanceId);
		Intent it = new Intent(this, ApprovedReCommitActivity.class);
		it.putExtras(bundle);
		startActivityForResult(it, 299);
	}
	
	/**
	 * Posts a claim for the task, gated by checkNetwork() returning false.
	 */
	final void signReceipt(){
		if(!DefaultApplication.checkNetwork()){
		Map<String, String> reqMap = new HashMap<String, String>();
		reqMap.put("userId", userId);
		reqMap.put("taskId", taskId);
		reqMap.put("token", token);
		showLoading("签收中...", false);
		FormPostRequest signRequest = new FormPostRequest(
				ApiUrls.claimUrl, signListener, signErrorListener, reqMap
		);
		signRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(signRequest);
		}
	}
	
	/**
	 * Posts a delete for the record, gated by checkNetwork() returning false; the loading dialog
	 * opens after the request is queued.
	 */
	final void deleteRecord(){
		if(!DefaultApplication.checkNetwork()){
		Map<String, String> reqMap = new HashMap<String, String>();
		reqMap.put("userId", userId);
		reqMap.put("recordId", recordId);
		reqMap.put("token", token);
		FormPostRequest deleteRequest = new FormPostRequest(
				ApiUrls.deleteRecordUrl, deleteListener, deleteErrorListener, reqMap
		);
		deleteRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(deleteRequest);
		
		showLoading("删除中。。。", false);
		}
	}
	
	/**
	 * Flattens every array in fileEntry into one list, then classifies it. hasAttachments is set
	 * only when documents or audio exist, otherwise the header row is hidden.
	 */
	private void mergeAttachments() throws JSONException{
		JSONArray originalFiles = new JSONArray();
		Iterator<String> keys = fileEntry.keys();
		while(keys.hasNext()){
			originalFiles = JsonUtils.mergeArrays(originalFiles,fileEntry.getJSONArray(keys.next()));
		}
		classifyAttachments(originalFiles);
		if(mergedAttachments.length() > 0){
			hasAttachments = true;
		}else{
			attachmentLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * More than one document or audio file shows "N个", exactly one shows its name, and none hides
	 * the row. The click listener is attached in every case.
	 */
	private void updateAttachmentHeader(){
		JSONObject attachmentObject = new JSONObject();
		if(mergedAttachments.length() > 1){
			attachmentCountText.setText(String.valueOf(mergedAttachments.length()) + "个");
			attachmentLayout.setVisibility(View.VISIBLE);
		}else if(mergedAttachments.length() == 1){
			try {
				attachmentObject = mergedAttachments.getJSONObject(0);
				attachmentCountText.setText(attachmentObject.getString("name"));
				attachmentLayout.setVisibility(View.VISIBLE);
			} catch (JSONException e) {
				e.printStackTrace();
				attachmentLayout.setVisibility(View.GONE);
			}
		}else{
			attachmentLayout.setVisibility(View.GONE);
		}
		attachmentLayout.setOnClickListener(new AttachmentFieldClickListener(this));
	}
	
	/**
	 * Runs only when there is at least one image or video, and then sets the grid adapter over
	 * allAttachments.
	 */
	private void showPhotoGrid(){
		if(videoAttachments!=null&&videoAttachments.length()>0||imageAttachments!=null&&imageAttachments.length()>0){
			//把图片地址和视频地址合并一起显示
			try {
				for(int k=0;k<imageAttachments.length();k++){
					JSONObject tempItem=new JSONObject();
					JSONObject itemimg=imageAttachments.getJSONObject(k);
					tempItem.put("filepath",itemimg.getString("path"));
					tempItem.put("filename",itemimg.getString("name"));
					tempItem.put("slt_url",itemimg.getString("smallPicPath"));
					tempItem.put("filetype",0);	//0是图片
					allAttachments.put(tempItem);
					}
				for(int k=0;k<videoAttachments.length();k++){
					JSONObject tempItem=new JSONObject();
					JSONObject itemvideo=videoAttachments.getJSONObject(k);
					tempItem.put("filepath",itemvideo.getString("path"));
					tempItem.put("filename",itemvideo.getString("name"));
					tempItem.put("slt_url",itemvideo.getString("smallPicPath"));
					tempItem.put("filetype",1);	//1是视频
					allAttachments.put(tempItem);
			}
			} catch (JSONException e) {

				e.printStackTrace();
			}

			PhotoVideoAdapter photoAdapter = new PhotoVideoAdapter(this, allAttachments,attachmentHandler);
			photoGrid.setAdapter(photoAdapter);
		}
	}
	
	/**
	 * Same reply endpoint as loadHistory, but without the network gate or loading dialog, and with
	 * its own listeners; onCreate calls it once.
	 */
	private void loadRecord(){
		Map<String, String> reqMap = new HashMap<String, String>();
		reqMap.put("userId", userId);
		reqMap.put("recordId", recordId);
		reqMap.put("token", token);
		FormPostRequest historyRequest = new FormPostRequest(
				ApiUrls.findApprovalReplyUrl, refreshListener, refreshErrorListener, reqMap
		);
		historyRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(historyRequest);
	}

	/**
	 * Reuses the launching intent, adds the current SendState and returns result code 299 before
	 * closing, so the caller can see whether a step was sent.
	 */
	final void finishWithResult(){
		Intent intent = this.getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", this.sendState);
		intent.putExtras(bundle);
		setResult(299, intent);
		finish();
	}

	@Override
	public void initViews(){
		super.initViews();
		
		noDataLayout=(LinearLayout)findViewById(R.id.ll_nodatadetail);
		noDataLayout.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.txtv_maintitle);
		titleText.setText(title);

		importantControlLayout = (LinearLayout) findViewById(R.id.ll_importent_control);
		importantControlName = (TextView) findViewById(R.id.tv_importentControl_name);
		importantControlLayout.setVisibility(View.GONE);

		mainScroll = (ScrollView)findViewById(R.id.sclv_main);
		mainScroll.setVisibility(View.INVISIBLE);
		statusImage = (ImageView) findViewById(R.id.iv_approved_statu);
		approvedTitleText = (TextView) findViewById(R.id.tv_approved_title);
		targetText = (TextView) findViewById(R.id.tv_approved_target);
		subtitleText = (TextView) findViewById(R.id.tv_approved_subtitle);
		notifyText = (TextView) findViewById(R.id.tv_zhihui);
		auditButton = (Button) findViewById(R.id.btn_audit);
		auditImage = (ImageView) findViewById(R.id.img_audit);
		replyButton = (Button) findViewById(R.id.btn_reply);
		replyImage = (ImageView) findViewById(R.id.img_reply);
		deleteButton = (Button) findViewById(R.id.btn_delete);
		deleteImage = (ImageView) findViewById(R.id.img_delete);
		backButton=(ImageButton)findViewById(R.id.imgbtn_mainback);
		tab1Text = (TextView) findViewById(R.id.txtv_tab1);
		tab1Text.setText("审批痕迹");
		tab1Line = (TextView) findViewById(R.id.txtv_tab1line);
		tab2Text = (TextView) findViewById(R.id.txtv_tab2);
		tab2Line = (TextView) findViewById(R.id.txtv_tab2line);
		readInfoView = findViewById(R.id.rll_readinfo);
		tab3Text = (TextView) findViewById(R.id.txtv_tab3);
		tab3Line = (TextView) findViewById(R.id.txtv_tab3line);
		historyList = (QCListView) findViewById(R.id.lv_communication_history);
		contentContainer = (LinearLayout) findViewById(R.id.approved_content_container);
		auditLayout = (RelativeLayout) findViewById(R.id.rll_audit);
		deleteLayout = (RelativeLayout) findViewById(R.id.rll_delete);
		replyLayout = (RelativeLayout) findViewById(R.id.rll_reply);
		auditImage = (ImageView) findViewById(R.id.img_audit);
		noDataFrame = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataFrame.setVisibility(View.GONE);
		relevanceContainer = (LinearLayout) findViewById(R.id.ll_revelance_content);
		relevanceContainer.setVisibility(View.GONE);

		attachmentCountText = (TextView) findViewById(R.id.tv_fujian_fujian2);
		attachmentLayout = (LinearLayout) findViewById(R.id.ll_fujian);
		locationLayout = (RelativeLayout)findViewById(R.id.rll_location_component);
		positionText = (TextView)findViewById(R.id.txtv_showpostion);
		locationLayout.setVisibility(View.GONE);
		photoGrid = (QCGridView)findViewById(R.id.grdv_photo);
		notifyLayout=(RelativeLayout)this.findViewById(R.id.rll_notify);
		notifyDivider03=(TextView)this.findViewById(R.id.tv_notify_divider03);
		notifyDivider02=(TextView)this.findViewById(R.id.tv_notify_divider02);
		notifyDivider01=(TextView)this.findViewById(R.id.tv_notify_divider01);
		askNumText=(TextView)this.findViewById(R.id.txtv_asknums);
		askNumText.setVisibility(View.INVISIBLE);
	}




	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		Bundle b = null;
		if(requestCode == 75){
			// This branch reads the extras without a null check, so a result for code 75 is
			// expected to carry data.
			b = data.getExtras();
			if(b.getString("choose_state").equals("OK")){
				String assigneeType = b.getString("assigneeType");
				String variableName = b.getString("variableName");
				String variableValue = b.getString("variableValue");
				String multiTask = b.getString("multiTask");
				submitStep(assigneeType, variableName, variableValue,multiTask);
			}else{
				showToast("您未选择发送步骤，请重试", Toast.LENGTH_SHORT);
			}
		}else if(requestCode == 299){
			if(data != null){
				Bundle bundle = data.getExtras();
				if(bundle != null){
					sendState = bundle.getString("SendState");
					if ("sendOK".equals(sendState)) {// 判断返回码
						this.finishWithResult();
					}
				}
			}
		} else if(requestCode == 300){
			if(data != null){
				Bundle bundle = data.getExtras();
				if(bundle != null){
					String state = bundle.getString("SendState");
					if ("sendOK".equals(state)) {// 判断返回码
						loadHistory();
					}
				}
			}
		} else if(requestCode==76){
			if(data != null){
				Bundle bundle = data.getExtras();
				if(bundle != null){
					sendState = bundle.getString("SendState");
					if ("sendOK".equals(sendState)) {// 判断返回码
						this.finishWithResult();
					}
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_approved);
		// Clears the cached person, department and file selections in the DAOs before anything
		// loads.
		AppDataDao.clearZhihuiPerson();
		ProcessDao.clearProcessDept();
		ProcessDao.clearProcessPerson();
		ProcessDao.clearProcessFiles();
		AppDataDao.clearReceivePerson();
		IntentFilter filter=new IntentFilter();
		stateReceiver = new SendResultReceiver2(this);
		filter.addAction(actionName);
		this.registerReceiver(stateReceiver, filter);
		// The order matters: views must exist before listeners are bound and before
		// loadIntentExtras sets button states, and the ids must be read before loadForm and
		// loadRecord send them.
		initViews();
		bindClickListeners();
		loadIntentExtras();
		loadForm();
		loadRecord();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Unregistering here pairs with the single registration in onCreate.
		this.unregisterReceiver(this.stateReceiver);
	}
	
	@Override
	public boolean onKeyDown(int key_code, KeyEvent event){
		boolean res = false;
		if(key_code == KeyEvent.KEYCODE_BACK){
			this.finishWithResult();
			res = true;
		}else{
			res =super.onKeyDown(key_code, event);
		}
		return res;
	}
}
