/*
 * Shows one approval record and the actions on it. It reads record and task identifiers from the
 * launching Intent and posts form requests through the inherited requestQueue. From the returned
 * JSON it builds form rows, attachment tiles, a photo and video grid, a notify line and a trace or
 * reply list inside contentContainer and historyList. Each network listener is a field built once
 * with a reference to this activity, and renderForm expects formfields, formfileds, jsonobject and
 * backfileds to be assigned beforehand. Reply, recommit and step-choice screens report back
 * through onActivityResult, which either reloads replies or finishes with result code 299 carrying
 * SendState.
 */
package com.cydenix.ui;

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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.adapter.ApproveTraceAdapter;
import com.adapter.PhotoVideoAdapter;
import com.adapter.ReplyAdapter;
import com.db.RecordSet;
import com.component.QCGridView;
import com.component.QCListView;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net.ProcessDao;
import com.ralritor.net2.FormPostRequest;
import com.galvotec.DataUtils;
import com.galvotec.JsonUtils;
import com.qcremote.DefaultApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleApprovedActivity extends BaseActivity{
	boolean hasAttachments;
	int loadState;
	TextView mainTitle;
	FrameLayout noDataFrame;
	TextView noDataTitle;
	String unusedText;
	
	static final String TAG=SingleApprovedActivity.class.getSimpleName();
	
	/**
	 * Created and registered for broadcastAction in onCreate, and unregistered in onDestroy, so it
	 * is non-null for the whole time the activity is alive.
	 */
	private SendResultReceiver mreceiver=null;
	
	/**
	 * renderForm loops over this array and reads type, title, id and options from each entry; it
	 * starts null, so it has to be assigned before renderForm runs.
	 */
	JSONArray formfields=null;//表单各个项 
	
	/**
	 * Maps a field id to its submitted value; parseDetail fills it from "filedValues", and
	 * getStringValue, getArrayValue and getObjectValue read from it.
	 */
	private JSONObject formfileds=null;//表单值
	JSONObject jsonobject=null;
	
	/**
	 * The detail's "file" array. Its entries are objects whose keys map to file arrays: upload
	 * field ids are matched by findFileArray, and one remaining entry becomes fileds.
	 */
	private JSONArray backfileds=null;//附件
	/**
	 * The file group that is not tied to an upload field; buildFileGroups merges every array under
	 * its keys into the general attachment list.
	 */
	private JSONObject fileds=new JSONObject();//多个附件
	/**
	 * Set to true once findFileArray matches an upload key; while it stays false, renderForm takes
	 * backfileds entry 0 as fileds.
	 */
	private boolean ishas=false;

	private String operate="";
	private String processInstanceId="";
	private String taskId="";	
	private String definitionId="";//流程定义ID		
	private String recordId="";	
	private String sendUserId="";
	private String userName="";
    String sendState="";
	private String formId="";
	/**
	 * With 0 the action bar is shaped by operate; any other value hides the audit and delete
	 * actions and leaves only reply.
	 */
	private int openType;
	
	String title_str="";
	/**
	 * The only action the receiver's IntentFilter accepts in onCreate.
	 */
	String broadcastAction = "cn.qcstepcallbackSP.action.broadcast1";
	
	private boolean  isPending=false;	
	QCListView historyList;
	ScrollView mainScroll;
	TextView  askNumText;
	LinearLayout noDataLayout,importantControlLayout;
	TextView importantControlName;
	private ImageButton backButton;
	TextView tab1Text,tab1Line;
	TextView tab2Text,tab2Line;
	TextView tab3Text,tab3Line;
	
	private ImageView statusImage;
	private TextView approvedTitleText;
	Button auditButton,replyButton,deleteButton;
	RelativeLayout auditLayout,replyLayout,deleteLayout,locationLayout;
	ImageView auditImage,replyImage,deleteImage;
	TextView locationText;
	private View readInfoLayout;
	
	/**
	 * Set to true by buildFileGroups when at least one document or audio attachment exists.
	 */
	boolean ischange=false;
	
	private LinearLayout contentContainer,attachmentLayout;
	LinearLayout relevanceLayout;
	private TextView attachmentCountText;
	private QCGridView photoGrid;//有图片和视频的
	 
	//文档附件
	private JSONArray attachfiles=new JSONArray();//有附件的，即除图片视频以外所有文件jsonarray
	//图片文件
	private JSONArray picfiles=new JSONArray();//图片
	//语音文件
	private JSONArray audiofiles=new JSONArray();//语音
	//视频文件
	private JSONArray videofiles=new JSONArray();//视频
	
	/**
	 * Feeds PhotoVideoAdapter; buildPhotoGrid appends entries with filepath, filename, slt_url and
	 * filetype (0 for image, 1 for video).
	 */
	JSONArray photoJsonArray=new JSONArray();
	/**
	 * Null until parseAttachments runs, so updateAttachmentView and buildFileGroups may only read
	 * it after that call.
	 */
	JSONArray attachfilenums=null;//文档和语音附件
	
	private RelativeLayout notifyLayout;
	private TextView notifyText,notifyDivider03,notifyDivider02,
			notifyDivider01,subtitleText,targetText;
	
	/**
	 * Swaps the scroll view for the no-data frame carrying the message and disables auditing; this
	 * method restores none of it. The same frame also gets the click listener from bindClicks.
	 */
	public void showLoading( String text ) {
		noDataFrame.setVisibility(View.VISIBLE);
		mainScroll.setVisibility(View.GONE);
		auditButton.setEnabled(false);
		noDataTitle.setText(text);
	}
	
	/**
	 * Posts the chosen next step to saveFlowUrl, and only when DefaultApplication.checkNetwork()
	 * returns false. The reimburse person accounts are joined with commas, and the comment text
	 * and location fields are sent empty.
	 */
	private void submitStep( String assigneeType, String variableName, String variableValue, String multiTask ) {
		if( !DefaultApplication.checkNetwork() ){
			Map<String,String> Map=new HashMap<String, String>();			
			Map.put("userId",userId);
			Map.put("commtent","");//审批意见
			Map.put("taskId",taskId);
			Map.put("processInstanceId",processInstanceId);
			Map.put("processDefinitionId",definitionId);
			Map.put("assigneeType",assigneeType);
			Map.put("variableName",variableName);
			Map.put("variableValue",variableValue);
			Map.put("multiTask",multiTask);
			RecordSet kind = AppDataDao.queryReimbursePersons();
			String accounts="";
			for (int i=0;i< kind.getCount();i++) {
				accounts+=kind.getString(i, "account")+",";
			}
			// Drops the trailing comma. For example, rows "li" and "wang" build "li,wang," and end
			// as "li,wang"; with zero rows the string stays "" and is not cut.
			accounts = accounts.equals("")?accounts:accounts.substring(0, accounts.length()-1);
			Map.put("accounts",accounts);
			Map.put("from","Android");
			Map.put("longitude","");
			Map.put("latitude","");	
			Map.put("position","");
			Map.put("token",token);
			showLoading("保存执行步骤中，请稍后...", true);
			// The reply goes to submitListener, or to submitErrorListener on failure, both fixed
			// when the activity is built.
			FormPostRequest request=new FormPostRequest(ApiUrls.saveFlowUrl,submitListener,submitErrorListener,Map);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}

	/**
	 * Adds one titled row holding a single file tile for an upload field. The tile text depends on
	 * the count, and a tap passes the whole files array to FileArrayClickListener.
	 */
	private void addUploadItem(String title, JSONArray files) throws JSONException {
		LayoutInflater inflater=LayoutInflater.from(this);
		LinearLayout itemLayout=(LinearLayout)inflater.inflate(R.layout.linear_container, null);
		TextView titleView=(TextView)itemLayout.findViewById(R.id.tv_title);
		titleView.setText(title+": ");
		LinearLayout innerContainer=(LinearLayout)itemLayout.findViewById(R.id.ll_inner_container);
		View v=inflater.inflate(R.layout.adt_fujian,null);
		innerContainer.addView(v);
		
		TextView linearlayoutTextView=(TextView)v.findViewById(R.id.txtv_fujiantitle);
		// More than one file shows a count: three files give "附件： 3个". Exactly one file shows its
		// "name", which must exist or a JSONException propagates to renderForm.
		if (files.length()>1) {
			linearlayoutTextView.setText("附件： "+files.length()+"个");
		}else {
			if (files.length()==1) {
				JSONObject object=files.getJSONObject(0);
				linearlayoutTextView.setText(object.getString("name"));
			}else {
				// With no files, INVISIBLE hides the tile but keeps its space in the layout. The
				// click listener is still attached to it.
				v.setVisibility(View.INVISIBLE);
			}
			
		}
		contentContainer.addView(itemLayout);
		addDivider();
		v.setOnClickListener(new FileArrayClickListener(this,files));
	}
	
	/**
	 * Renders a single-choice field as a read-only vertical RadioGroup. The option that equals
	 * value is checked; when nothing matches, no button is checked.
	 */
	private void addRadioItem(String title, String[] options, String value) {
		// Only null options returns early; an empty array still adds a titled row with no buttons
		// and a divider.
		if ((options==null)||options.length<0) {
			return;
		}
		LayoutInflater inflater=LayoutInflater.from(this);
		LinearLayout itemLayout=(LinearLayout)inflater.inflate(R.layout.linear_container, null);
		TextView titleView=(TextView)itemLayout.findViewById(R.id.tv_title);
		titleView.setText(title);
		LinearLayout innerContainer=(LinearLayout) itemLayout.findViewById(R.id.ll_inner_container);
		RadioGroup radioGroup=new RadioGroup(this);
		LinearLayout.LayoutParams layoutparams=new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutparams.setMargins(0, 0, 0, 0);
		radioGroup.setLayoutParams(layoutparams);
		radioGroup.setOrientation(LinearLayout.VERTICAL);
		innerContainer.addView(radioGroup);
		
		for (int i=0;i<options.length;i++) {
			RadioButton rb=new RadioButton(this);
			android.widget.RadioGroup.LayoutParams buttonParams=new android.widget.RadioGroup.LayoutParams(android.widget.RadioGroup.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			
			// The first button gets no top margin, and every later one gets 2 pixels above and
			// below.
			if (i==0) {
			    buttonParams.setMargins(0, 0, 0, 2);
			}else {
				buttonParams.setMargins(0, 2, 0, 2);
			}
			rb.setLayoutParams(buttonParams);
			rb.setTextSize(16.0f);			
			rb.setTextColor(Color.BLACK);
			rb.setText(options[i]);
			if (options[i].equals(value)) {
				rb.setChecked(true);
			}
			// Disabled and not focusable, so the control only displays the stored choice.
			rb.setClickable(false);
			rb.setEnabled(false);
			rb.setFocusable(false);
			radioGroup.addView(rb);
		}
    	contentContainer.addView(itemLayout);
    	addDivider();
	}
	
	/**
	 * The checkbox counterpart of addRadioItem. Every option contained in checkedValues is shown
	 * checked.
	 */
	private void addCheckboxItem(String title, String[] options, List checkedValues){
		if ((options==null)||options.length<0) {
			return;
		}
		LayoutInflater inflater=LayoutInflater.from(this);
		LinearLayout itemLayout=(LinearLayout)inflater.inflate(R.layout.linear_container, null);
		TextView titleView=(TextView) itemLayout.findViewById(R.id.tv_title);
		titleView.setText(title);
		LinearLayout innerContainer=(LinearLayout) itemLayout.findViewById(R.id.ll_inner_container);
		for (int j=0;j<options.length;j++) {
			CheckBox cb=new CheckBox(this);
			LinearLayout.LayoutParams layoutparams=new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			if (j==0) {
				layoutparams.setMargins(0, 0, 0, 2);
			}else {
				layoutparams.setMargins(0, 2, 0, 2);
			}
			
			cb.setLayoutParams(layoutparams);
			
			cb.setText(options[j]);
			cb.setTextSize(16.0f);
			cb.setTextColor(Color.BLACK);
			cb.setGravity(Gravity.CENTER_VERTICAL);
			// Matching uses List.contains, that is equals on strings, so checkedValues must be
			// non-null; renderForm always passes a list, which may be empty.
			if (checkedValues.contains(options[j])) {
				cb.setChecked(true);
			}
			cb.setClickable(false);
			cb.setEnabled(false);
			cb.setFocusable(false);
			innerContainer.addView(cb);
		}
		contentContainer.addView(itemLayout);
		addDivider();
	}
	
	/**
	 * Turns each reply object into the key set ReplyAdapter reads and scrolls to the end. A reply
	 * missing any listed key throws inside the try, so that reply is logged and left out while the
	 * rest are kept.
	 */
	void showCommunicationHistory(JSONArray replies){//处理交流
		JSONArray replyItems=new JSONArray();
		int count=replies.length();
		for (int i=0; i<count; i++) {		
			JSONObject item=new JSONObject();	
			try {
				JSONObject reply=replies.getJSONObject(i);				
				item.put("personname",reply.getString("re_sendUserName"));
				// Builds the addressee label: re_sendToUserName "Li" becomes "@Li:".
				item.put("listaskname","@"+reply.getString("re_sendToUserName")+":");
				item.put("listaskcontents",reply.getString("re_detail"));
	        	item.put("listrecvtime",reply.getString("re_sendtime"));
	        	item.put("listcomefrom",""+reply.getString("re_from"));
	        	item.put("headurl",reply.getString("re_sendUserPho"));
	        	item.put("files",reply.getJSONArray("file"));
	        	item.put("re_sendUserId",reply.getString("re_sendUserId"));
	        	item.put("re_sendToReplyId",reply.getString("re_sendToReplyId"));
	        	// The sender's id is stored a second time under this key, so a reply to this item
	        	// is addressed back to its sender.
	        	item.put("newacceptUserId",reply.getString("re_sendUserId"));
	        	item.put("re_parentReplyId",reply.getString("re_parentReplyId"));
	        	item.put("longitude",reply.getString("longitude"));//定位
	        	item.put("latitude",reply.getString("latitude"));
	        	item.put("position",reply.getString("position"));
	        	replyItems.put(item);
	        	
		     }catch (JSONException e) {
		    	 e.printStackTrace();
		    	 Log.d(TAG,e.getMessage());
		     }
			
		 }
		
		// The adapter receives both the mapped items and the raw replies array, plus
		// messageHandler and recordId.
		ReplyAdapter replyAdapter =new ReplyAdapter(this, replyItems, messageHandler, recordId, replies,10);
		historyList.setAdapter(replyAdapter);
		DataUtils.scrollToBottom(mainScroll);
	}
	
	/**
	 * Stores the record detail for renderForm. Each getter throws when its key is missing, which
	 * stops the method and leaves later fields unchanged; for example, a missing "file" key leaves
	 * backfileds unset even though formId was already assigned.
	 */
	void parseDetail(JSONObject detail) throws JSONException{//表单值
		formfileds=detail.getJSONObject("filedValues");
		jsonobject=detail;
		formId=detail.getString("formId");
		backfileds=detail.getJSONArray("file");
		parseSender(detail);
	}
	
	/**
	 * Adds a title and content pair followed by a divider. Only null content is skipped; an empty
	 * string still makes a row.
	 */
	private void addTextItem(String title, String content){//显示成对的标题和内容
		if (content==null) {		
			return;
		}
		LayoutInflater inflater=LayoutInflater.from(this);
		LinearLayout itemLayout=(LinearLayout)inflater.inflate(R.layout.hastitle_textview, null);
		TextView titleView=(TextView) itemLayout.findViewById(R.id.tv_title);
    	TextView contentView=(TextView) itemLayout.findViewById(R.id.tv_content);
    	titleView.setText(title);
    	contentView.setText(content);
    	contentContainer.addView(itemLayout);
    	addDivider();	
	}
	
	/**
	 * Resets the four type lists and sorts each file by its lowercased extension. For example,
	 * "Report.PDF" gives ".pdf" and goes to attachfiles, "clip.MOV" gives ".mov" and goes to
	 * videofiles, and a name without a dot gives "" and goes to attachfiles. Audio is tested
	 * first, then video, then images. An entry missing attId, name, path or smallPicPath is
	 * dropped by the catch.
	 */
	private void parseAttachments(JSONArray files){//附件
		attachfiles=new JSONArray();
		picfiles=new JSONArray();
		audiofiles=new JSONArray();
		videofiles=new JSONArray();
		for (int i=0; i<files.length(); i++) {
			JSONObject backfile_JSONObject;
			try {
				backfile_JSONObject=files.getJSONObject(i);		
				String attId=backfile_JSONObject.getString("attId");//附件ID
				String filename=backfile_JSONObject.getString("name");//附件名称
				
				String path=backfile_JSONObject.getString("path");//附件地址
				//根据名称判断文件类型
				int dotIndex=filename.lastIndexOf(".");
				String endstr=dotIndex>=0?filename.substring(dotIndex).toLowerCase():"";
				
				JSONObject filelist=new JSONObject();
				filelist.put("attId",attId);
				filelist.put("name",filename);
				filelist.put("path",path);
				filelist.put("endFileFlag",endstr);
				filelist.put("fileFrom",0);//来自于后台还是新加
				filelist.put("smallPicPath",backfile_JSONObject.getString("smallPicPath"));
				
				// Files with an empty name are read but left out of every list.
				if (!filename.equals("")) {	
					if (endstr.contains("mp3")||endstr.contains("aac")||endstr.contains("amr")) {
						//语音文件					
						audiofiles.put(filelist);
					}else if(endstr.contains("mp4")||endstr.contains("mov")){
						videofiles.put(filelist);
					}else if (endstr.contains("jpg")||endstr.contains("png")||endstr.contains("jpeg")||endstr.contains("bmp")) {
						picfiles.put(filelist);
					}else {
						attachfiles.put(filelist);						
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	//屏蔽图片和视频
	attachfilenums=JsonUtils.mergeArrays(attachfiles,audiofiles);		
	 
	updateAttachmentView();
	buildPhotoGrid();	
	 
	}
	
	/**
	 * Stores the sender's id and name, which openReplyPage sends as the default addressee. If
	 * "userName" is missing, sendUserId keeps its new value and userName keeps its old one.
	 */
	private void parseSender(JSONObject detail){
		try {
			sendUserId=detail.getString("sendUserId");
			userName=detail.getString("userName");			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns true only for "candidateGroup" or "candidateUser". multiTask is not read, and a null
	 * type throws NullPointerException.
	 */
	final boolean isCandidateType(String type, String multiTask) {
		boolean candidate;
		if ((type.equals("candidateGroup")) || (type.equals("candidateUser"))) {
			candidate=true;
		}else {
			candidate=false;
			
		}
		return candidate;
	}
	/**
	 * Used as the error callback of the request built in loadFlowProcess.
	 */
	private ErrorListener flowErrorListener=new ProcessErrorListener2(this);
	
	//根据提供的键名在fields中查找相关的JSONArray
	private JSONArray  getArrayValue(String fileds_key) {
		JSONArray jsonarrays=new JSONArray();
		try {
			 jsonarrays=formfileds.getJSONArray(fileds_key);			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonarrays;		
	}
	
	/**
	 * Returns "" when the key is absent, so callers render an empty value rather than failing.
	 */
	private String getStringValue(String fields_key) {
		String fieldStr="";
		try {
			fieldStr=formfileds.getString(fields_key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fieldStr;
	}
	
	/**
	 * Returns an empty object when the key is absent; reading "from" or "to" from that object
	 * would then throw.
	 */
	private JSONObject getObjectValue(String filed_key) {
		JSONObject field=new JSONObject();
		try {
			field=formfileds.getJSONObject(filed_key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return field;	   
	}

	/*所有网络回调方法*/
	private Listener detailListener=new ApprovedDetailListener(this);
	private ErrorListener detailErrorListener=new NetworkErrorListener(this);
	/**
	 * Passed to ReplyAdapter in showCommunicationHistory.
	 */
	Handler messageHandler=new MessageHandler(this);
	
	String string_undeal="";
	
	private Listener recordListener=new ApprovedListResponseListener(this);
	private ErrorListener recordErrorListener=new VolleyErrorLogListener(this);
	
	private Listener signListener=new SendResponseListener4(this);
	private ErrorListener signErrorListener=new SignErrorListener(this);
	
	private Listener deleteListener=new SignResponseListener(this);
	private ErrorListener deleteErrorListener=new DeleteErrorListener3(this);
	
	private Listener submitListener=new SaveResponseListener(this);
	private ErrorListener submitErrorListener=new SaveErrorListener(this);
	
	private Handler photoHandler=new FileDownloadHandler2(this);
	
	private Listener relistener=new FlowCountResponseListener(this);
	private ErrorListener reerrorListener=new ErrorLogListener(this);

	/**
	 * Reads view fields that initViews assigns, so it must run after initViews, as it does in
	 * onCreate.
	 */
	private void bindClicks() {
		backButton.setOnClickListener(new SaveClickListener(this));
		noDataFrame.setOnClickListener(new RetryClickListener(this));
		tab1Text.setOnClickListener(new FlowTabClickListener(this));
		readInfoLayout.setOnClickListener(new ProgressTabClickListener(this));	
		tab3Text.setOnClickListener(new HistoryTabClickListener(this));
		
		auditLayout.setOnClickListener(new ActionButtonClickListener(this));
		replyLayout.setOnClickListener(new LoadDataClickListener(this));
		deleteLayout.setOnClickListener(new RefreshClickListener7(this));
	    
	}
	
	//在附件组中查找键名对应的数组，并记下另一组附件
	private JSONArray findFileArray(String fileKey) throws JSONException {
		JSONArray fields = null;
		// The fields == null test ends the scan at the first match.
		for (int i = 0; i < backfileds.length() && fields == null; i++) {
			JSONObject entry = backfileds.getJSONObject(i);
			Iterator<String> it = entry.keys();
			while (it.hasNext()) {
				String key = it.next();
				if (!key.equals(fileKey))
					continue;
				fields = entry.getJSONArray(key);
				if (i == 0) {
					fileds = backfileds.getJSONObject(1);
				} else {
					fileds = backfileds.getJSONObject(0);
				}
				ishas = true;
				break;
			}
		}
		return fields == null ? new JSONArray() : fields;
	}
	
	/**
	 * Merges the arrays under every key of fileds into one list, sorts it with parseAttachments,
	 * then hides the attachment row when no document or audio files remain. Any value in fileds
	 * that is not an array throws JSONException to renderForm.
	 */
	private void buildFileGroups() throws JSONException {
		JSONArray temps = new JSONArray();
		Iterator<String> itt = fileds.keys();
		while (itt.hasNext()) {
			temps=JsonUtils.mergeArrays(temps, fileds.getJSONArray(itt.next()));
		}
	parseAttachments(temps);
	
	if (attachfilenums.length()>0) {
		ischange=true;
	}else {
		attachmentLayout.setVisibility(View.GONE);
	}
 }
		 
	  
	/**
	 * Sets the attachment summary: four files show "4个", one file shows its name, and zero files
	 * hide the row. FileClickListener is attached in every case.
	 */
	private void updateAttachmentView() {
			String files_str;		
			// 如果只有一个就显示文件名，否则总个数
			if (attachfilenums.length() > 1) {
				files_str= "";
				files_str = files_str + attachfilenums.length() + "个";

				attachmentCountText.setText(files_str);
				attachmentLayout.setVisibility(View.VISIBLE);

			} else if (attachfilenums.length() == 1) {
				JSONObject firstObject;
				try {
					firstObject = attachfilenums.getJSONObject(0);
					files_str = firstObject.getString("name");
					attachmentCountText.setText(files_str);
					attachmentLayout.setVisibility(View.VISIBLE);
				} catch (JSONException e) {
					e.printStackTrace();
					attachmentLayout.setVisibility(View.GONE);
				}

			} else {
				
				attachmentLayout.setVisibility(View.GONE);
			}
			attachmentLayout.setOnClickListener(new FileClickListener(this));		
	 }
	
	/**
	 * Does nothing unless there is at least one image or video. Images are added first with
	 * filetype 0, then videos with filetype 1. A JSONException stops adding items, but the adapter
	 * is still built from the entries collected so far.
	 */
	private void buildPhotoGrid(){//有图片和视频的组合
		 if ((videofiles!=null&&videofiles.length()>0) ||(picfiles!=null&&picfiles.length()>0)) {
			try {
				for (int j=0;j<picfiles.length();j++) {
					
					JSONObject photoItem=new JSONObject();
					JSONObject file=picfiles.getJSONObject(j);				
					photoItem.put("filepath",file.getString("path"));
					photoItem.put("filename",file.getString("name"));
					photoItem.put("slt_url",file.getString("smallPicPath"));
					photoItem.put("filetype",0);
					photoJsonArray.put(photoItem);
				}
				
				for ( int i=0; i<videofiles.length(); i++ ) {
					JSONObject photoItem=new JSONObject();
					JSONObject file=videofiles.getJSONObject(i);
					
					photoItem.put("filepath",file.getString("path"));
					photoItem.put("filename",file.getString("name"));
					photoItem.put("slt_url",file.getString("smallPicPath"));
					photoItem.put("filetype",1);
			   
					photoJsonArray.put(photoItem);
		        }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
			PhotoVideoAdapter videoadapter=new PhotoVideoAdapter(this, photoJsonArray,photoHandler);
			photoGrid.setAdapter(videoadapter);			
		 }
	}
	
	/**
	 * Copies identifiers from the Intent extras and configures the action bar. A missing extras
	 * bundle or a null operate throws. With openType 0, operate values other than the three listed
	 * leave the inflated layout as it is.
	 */
	private void loadIntentData() {
		Bundle bundle=getIntent().getExtras();
		operate=bundle.getString("operate");
		openType=bundle.getInt("OpenType");
		processInstanceId=bundle.getString("processInstanceId");
		taskId=bundle.getString("taskId");
		recordId=bundle.getString("recordId");
		definitionId=bundle.getString("definitionId");
		targetText.setText(operate);
	    if (openType==0) {
	    	
	     // "待审核": reply and audit are shown, the audit button reads "审核", and delete is hidden
	     // along with its divider.
	     if (operate.equals("待审核")) {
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
			
		 } else if (operate.equals("待提交")) {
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
		} else if (operate.equals("待签收")) {
			replyLayout.setVisibility(View.VISIBLE);		
			auditLayout.setVisibility(View.VISIBLE);
			deleteLayout.setVisibility(View.GONE);
			auditButton.setText("签收");
			statusImage.setImageResource(R.drawable.baoxiao_queren);
			auditImage.setImageResource(R.drawable.deal_queren);
			findViewById(R.id.tv_deletRight_divid).setVisibility(View.GONE);
			findViewById(R.id.tv_auditRight_divid).setVisibility(View.VISIBLE);			
		  }
	    }else {
	    	replyButton.setVisibility(View.VISIBLE);
			replyLayout.setVisibility(View.VISIBLE);		
			deleteButton.setVisibility(View.GONE);
			deleteLayout.setVisibility(View.GONE);
			auditButton.setVisibility(View.GONE);
			auditLayout.setVisibility(View.GONE);
			targetText.setVisibility(View.GONE);
			findViewById(R.id.tv_deletRight_divid).setVisibility(View.GONE);
			findViewById(R.id.tv_auditRight_divid).setVisibility(View.GONE);
			if (operate.equals("待审核")) {
				statusImage.setImageResource(R.drawable.baoxiao_shenhe);	
			} else if (operate.equals("待提交")) {
				statusImage.setImageResource(R.drawable.baoxiao_tijiao);		
			}else if (operate.equals("待签收")) {
				statusImage.setImageResource(R.drawable.baoxiao_queren);
			}
	    }
	}
	
	/**
	 * Returns at once when DefaultApplication.checkNetwork() is true; otherwise it posts recordId
	 * to formRecordDetailsUrl and shows the loading frame. Volley delivers the reply later on the
	 * main thread, so showing the frame after queueing still happens before the reply is handled.
	 */
	final void loadDetail() {//加载审批信息
		if( DefaultApplication.checkNetwork()){
			return ;
		}
		Map<String,String> Map=new HashMap<String, String>();
		Map.put("recordId",recordId);
		Map.put("userId",userId);		
		Map.put("token",token);
		FormPostRequest request=new FormPostRequest(ApiUrls.formRecordDetailsUrl,detailListener,detailErrorListener,Map);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
		showLoading("加载中请稍后...", false);		
	}

	/**
	 * Fills the header (title, notify names, sender and send time), then adds one row per form
	 * field in formfields order, then builds the attachment groups, and finally sets the
	 * flowProcess trace list. parseDetail and formfields must be ready before this call.
	 */
	final void renderForm() throws JSONException{
		//处理知晓范围
		JSONArray nofifys=jsonobject.getJSONArray("notify");
		String notify_str="";
		for (int i=0; i<nofifys.length(); i++) {
			// Joins notify names with commas: "A" and "B" give "A,B".
			if (TextUtils.isEmpty(notify_str)) {
				notify_str=nofifys.getJSONObject(i).getString("name");
			}else {
				notify_str=notify_str+","+nofifys.getJSONObject(i).getString("name");
			}
		}
		// With no names, the notify row and its three dividers are hidden.
		if (TextUtils.isEmpty(notify_str)) {
			notifyLayout.setVisibility(View.GONE);
			notifyDivider03.setVisibility(View.GONE);
			notifyDivider02.setVisibility(View.GONE);
			notifyDivider01.setVisibility(View.GONE);
			notifyText.setText("无");
		}
		
		approvedTitleText.setText(title_str);
		mainTitle.setText(title_str);
		notifyText.setText(notify_str);
		notifyText.setOnClickListener(new KnowScopeClickListener(this,nofifys));
		
		
		String string_userName=jsonobject.getString("userName");
		String string_sendTime=jsonobject.getString("sendTime");
		String string_subtitle=string_userName+", "+string_sendTime;
		
		subtitleText.setText(string_subtitle);
		
		JSONObject page = null;			
		for (int i = 0; i < formfields.length(); i++) {
			page = formfields.getJSONObject(i);
			// An empty field object shows a toast and ends the loop. Rows already added stay, and
			// the attachments and trace still load after it.
			if(page.length()<=0){
				showToast("填写项有误，请联系管理员",Toast.LENGTH_LONG);
				break;
			}			
			String pageType = page.getString("type").toLowerCase();
			if ("select".equals(pageType)) {
				String title = page.getString("title");
				String fields_obsStr = page.getString("options");
				// Parses an options string such as ["a","b"]: the outer brackets are cut off, the
				// rest is split on commas, and one character is trimmed from each end of every
				// piece, giving a and b. An option that contains a comma is split into two.
				String[] options=fields_obsStr.substring(1,fields_obsStr.length()-1).split(",");
				for (int l=0;l<options.length;l++) {
					options[l]=options[l].substring(1,options[l].length()-1);
				}
				String fields_str="";
				// A select field shows only its value as text, or "" when the id is absent.
				if (formfileds.has(page.getString("id"))) {
					fields_str=getStringValue(page.getString("id"));
				}
				addTextItem(title+":",fields_str);				
			}else if ("radio".equals(pageType)) {
					String title = page.getString("title");
					String fields_obsStr = page.getString("options");
					String[] options=fields_obsStr.substring(1,fields_obsStr.length()-1).split(",");
					for (int k=0;k<options.length;k++) {
						options[k]=options[k].substring(1,options[k].length()-1);
					}
					// getStringValue returns "" for a missing value, so no radio button is
					// checked.
					String fields_str = getStringValue(page.getString("id"));
					addRadioItem(title,options,fields_str);			
				}
			else if ("checkbox".equals(pageType)) {
					JSONArray checkedValues = getArrayValue(page.getString("id"));
					String title = page.getString("title");
					String fields_obsStr = page.getString("options");
					String[] options=fields_obsStr.substring(1,fields_obsStr.length()-1).split(",");
					for (int k=0;k<options.length;k++) {
						options[k]=options[k].substring(1,options[k].length()-1);
					}
					List<String> fields_strings=new ArrayList<String>();
					for (int l=0;l<checkedValues.length();l++) {
						fields_strings.add(checkedValues.getString(l));
					}
					addCheckboxItem(title,options,fields_strings);				
				}
			else if ("daterage".equals(pageType)) {
					JSONObject paramsObject=new JSONObject();
					String fromDate="";
					String toDate="";
					String title="";
					if (formfileds.has(page.getString("id"))) {
						paramsObject = getObjectValue(page.getString("id"));
						fromDate = paramsObject.getString("from");
						toDate = paramsObject.getString("to");
						title= page.getString("title");
					}
					addTextItem(title+" : ", fromDate+" -- "+toDate);			
				}
			else if ("upload".equals(pageType)) {
					String title = page.getString("title");
					// findFileArray also sets fileds and ishas as a side effect, and the code
					// after the loop depends on that.
					addUploadItem(title,findFileArray(page.getString("id")));
				}
			else if ("user".equals(pageType)) {
					String title = page.getString("title");
					JSONArray users = getArrayValue(page.getString("id"));
					String fields_str="";
					for (int l=0;l<users.length();l++) {					
						if (TextUtils.isEmpty(fields_str)) {
							fields_str=users.getJSONObject(l).getString("name");
						}else {
							fields_str=fields_str+","+users.getJSONObject(l).getString("name");
						}					
					}
					addTextItem(title+":",fields_str);				
				}
			else if ("dept".equals(pageType)) {
					String title = page.getString("title");
					JSONArray depts = getArrayValue(page.getString("id"));
					String fields_str="";
					for (int l=0;l<depts.length();l++) {					
						if (TextUtils.isEmpty(fields_str)) {
							fields_str=depts.getJSONObject(l).getString("name");
						}else {
							fields_str=fields_str+","+depts.getJSONObject(l).getString("name");
						}					
					}
					addTextItem(title+":",fields_str);				
				}
			else {
					String title = page.getString("title");	
					String fields_str = getStringValue(page.getString("id"));
					addTextItem(title+":",fields_str);					
				}		
		      }
		// When no upload field claimed a group, the first entry is the general attachment group,
		// so backfileds must then have at least one entry.
		if (!ishas) {
			fileds=backfileds.getJSONObject(0);
		}
		buildFileGroups();
		// The reply adapter is cleared first, so the list shows only the trace once it loads.
		historyList.setAdapter(null);
		//履历加载
		try {
			JSONArray flowHistoryArray=jsonobject.getJSONArray("flowProcess");
			ApproveTraceAdapter history_adapter=new ApproveTraceAdapter(this, flowHistoryArray);
			historyList.setAdapter(history_adapter);
			// Returns to the top so the freshly built form is in view.
			mainScroll.smoothScrollTo(0, 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}
	
	private void addDivider(){
		TextView divider=new TextView(this);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 1);
		divider.setLayoutParams(params);
		divider.setBackgroundColor(Color.parseColor("#dbdbdb"));
		contentContainer.addView(divider);
	}
	
		/**
		 * Asks outComeInfoUrl for the next flow steps of taskId. A new FlowStepResponseListener is
		 * built on each call with the current identifiers and operate, unlike the shared listener
		 * fields.
		 */
		final void loadFlowProcess()
		{
			Map<String,String> Map=new HashMap<String, String>();   
			Map.put("userId",userId);
			Map.put("taskId",taskId);
			Map.put("token",token);
			// Logs a copy of the parameters so that removing token from the log leaves the map
			// that is sent unchanged.
			Map<String,String> logMap=new HashMap<String, String>(Map);
			logMap.remove("token");
			Log.d("审批流程数据请求参数 ",logMap.toString());
			showLoading("初始化中，请稍后...", true);			
			FormPostRequest request=new FormPostRequest(ApiUrls.outComeInfoUrl,new FlowStepResponseListener(this,taskId,processInstanceId,definitionId,operate),flowErrorListener,Map);		
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
		
		
		/**
		 * Clears the list, then refetches replies when DefaultApplication.checkNetwork() returns
		 * false. It uses the same URL as loadReplies but sends the reply to recordListener.
		 */
		final void reloadRecord()//收到回复，回调函数
		{
			historyList.setAdapter(null);
			if(!DefaultApplication.checkNetwork())
			{
				noDataLayout.setVisibility(View.GONE);
				Map<String,String> Map=new HashMap<String, String>();			
				Map.put("userId",userId);
				Map.put("recordId",recordId);	
				Map.put("token",token);
				showLoading("加载中...", true);
				FormPostRequest request=new FormPostRequest(ApiUrls.findApprovalReplyUrl,recordListener,recordErrorListener,Map);
				request.setRetryPolicy(DefaultApplication.retryPolicy);
				requestQueue.add(request);
			}
		}
		
		/**
		 * Opens the reply screen under request code 300, which onActivityResult answers by calling
		 * reloadRecord on "sendOK". The record's sender is the default addressee.
		 */
		final void openReplyPage()//回复，打开回复页面
		{
		    Intent intent=new Intent(this,approvedReplyActivity.class);
			Bundle bundle=new Bundle();
			bundle.putString("taskId",taskId);
			bundle.putString("ReplyJSON","");
			bundle.putString("recordId",recordId);
			bundle.putString("acceptUserId",sendUserId);//默认@
			bundle.putString("toUserName",userName);
			bundle.putString("parentReplyId","");//默认
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivityForResult(intent, 300);
		}
		//重新填写
		final void openRecommitPage()
		{		
			Bundle ibundle=new Bundle();
			ibundle.putString("processDefinitionId",definitionId);
			ibundle.putString("recordId",recordId);
			ibundle.putString("taskId",taskId);
			ibundle.putString("processInstanceId",processInstanceId);
			Intent iReSend = new Intent(this, ApprovedReCommitActivity.class);
			
			iReSend.putExtras(ibundle);	
			startActivityForResult(iReSend, 299);			
		}
		
		/**
		 * Returns at once when DefaultApplication.checkNetwork() is true; otherwise it posts
		 * taskId to claimUrl.
		 */
		final void signFor()
		{
			if( DefaultApplication.checkNetwork() ){
				return ;
			}
			Map<String,String> Map=new HashMap<String, String>();			
			Map.put("userId",userId);
			Map.put("taskId",taskId);
			Map.put("token",token);
			showLoading("签收中...", false);
			FormPostRequest request=new FormPostRequest(ApiUrls.claimUrl,signListener,signErrorListener,Map);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);			
		}	
		
		/**
		 * Returns at once when DefaultApplication.checkNetwork() is true; otherwise it posts
		 * recordId to deleteRecordUrl and shows the loading frame.
		 */
		final void deleteRecord()
		{
			if( DefaultApplication.checkNetwork() ){
				return ;
			}
			Map<String,String> Map=new HashMap<String, String>();
			Map.put("userId",userId);
			Map.put("recordId",recordId);
			Map.put("token",token);
			FormPostRequest request=new FormPostRequest(ApiUrls.deleteRecordUrl,deleteListener,deleteErrorListener,Map);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
			showLoading("删除中。。。", false);			
		}
		
		/**
		 * Fetches replies for recordId without checking the network and sends the reply to
		 * relistener; onCreate calls it right after loadDetail.
		 */
		private void loadReplies()
		{
			Map<String,String> Map=new HashMap<String, String>();
			Map.put("userId",userId);
			Map.put("recordId",recordId);
			Map.put("token",token);
			FormPostRequest request=new FormPostRequest(ApiUrls.findApprovalReplyUrl,relistener,reerrorListener,Map);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	
	@Override
	public void initViews(){
		super.initViews();
		
		noDataLayout=(LinearLayout) findViewById(R.id.ll_nodatadetail);
		noDataLayout.setVisibility(View.GONE);
		mainTitle=(TextView)findViewById(R.id.txtv_maintitle);
		mainTitle.setText(title_str);
		importantControlLayout=(LinearLayout) findViewById(R.id.ll_importent_control);
		importantControlName=(TextView) findViewById(R.id.tv_importentControl_name);
		importantControlLayout.setVisibility(View.GONE);
		mainScroll=(ScrollView) findViewById(R.id.sclv_main);
		mainScroll.setVisibility(View.INVISIBLE);
		
		statusImage=(ImageView) findViewById(R.id.iv_approved_statu);//根据待审核的不同样式，显示不同的状态
		
		approvedTitleText=(TextView)findViewById(R.id.tv_approved_title);//标题
		targetText=(TextView) findViewById(R.id.tv_approved_target);
		subtitleText=(TextView) findViewById(R.id.tv_approved_subtitle);
		
		notifyText=(TextView)findViewById(R.id.tv_zhihui);
		
		auditButton=(Button) findViewById(R.id.btn_audit);
		auditImage=(ImageView) findViewById(R.id.img_audit);
		replyButton=(Button) findViewById(R.id.btn_reply);
		replyImage=(ImageView) findViewById(R.id.img_reply);
		deleteButton=(Button) findViewById(R.id.btn_delete);
		deleteImage=(ImageView) findViewById(R.id.img_delete);
		
		backButton=(ImageButton) findViewById(R.id.imgbtn_mainback);
		tab1Text=(TextView) findViewById(R.id.txtv_tab1);
		tab1Text.setText("审批痕迹");
		tab1Line=(TextView) findViewById(R.id.txtv_tab1line);
		tab2Text=(TextView) findViewById(R.id.txtv_tab2);
		tab2Line=(TextView) findViewById(R.id.txtv_tab2line);
		readInfoLayout=findViewById(R.id.rll_readinfo);
		tab3Text=(TextView) findViewById(R.id.txtv_tab3);
		tab3Line=(TextView) findViewById(R.id.txtv_tab3line);
		
		historyList=(QCListView) findViewById(R.id.lv_communication_history);		
		contentContainer=(LinearLayout) findViewById(R.id.approved_content_container);
		auditLayout=(RelativeLayout) findViewById(R.id.rll_audit);
		deleteLayout=(RelativeLayout) findViewById(R.id.rll_delete);
		replyLayout=(RelativeLayout) findViewById(R.id.rll_reply);
		auditImage=(ImageView) findViewById(R.id.img_audit);
		noDataFrame=(FrameLayout) findViewById(R.id.frm_nodata);
		noDataTitle=(TextView) findViewById(R.id.txtv_nodataTitle);
		noDataFrame.setVisibility(View.GONE);
		relevanceLayout=(LinearLayout) findViewById(R.id.ll_revelance_content);
		relevanceLayout.setVisibility(View.GONE);
		attachmentCountText=(TextView) findViewById(R.id.tv_fujian_fujian2);
		attachmentLayout=(LinearLayout) findViewById(R.id.ll_fujian);
		locationLayout=(RelativeLayout) findViewById(R.id.rll_location_component);
		locationText=(TextView) findViewById(R.id.txtv_showpostion);
		locationLayout.setVisibility(View.GONE);
		photoGrid=(QCGridView) findViewById(R.id.grdv_photo);
		notifyLayout=(RelativeLayout) findViewById(R.id.rll_notify);
		notifyDivider03=(TextView) findViewById(R.id.tv_notify_divider03);
		notifyDivider02=(TextView) findViewById(R.id.tv_notify_divider02);
		notifyDivider01=(TextView) findViewById(R.id.tv_notify_divider01);
		askNumText=(TextView) findViewById(R.id.txtv_asknums);
		askNumText.setVisibility(View.INVISIBLE);
	}
	 

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){	
		super.onActivityResult(requestCode, resultCode, intent);
		Bundle bundle;
		switch (requestCode) {
		case 75://发送区@步骤返回
			if ((intent==null)||((bundle=intent.getExtras())==null)) {
				break;
			}
			String btn_state=bundle.getString("choose_state");
			// Only "OK" submits the step; any other value shows a toast and submits nothing.
			if (btn_state.equals("OK")) {
				String string_assigneeType=bundle.getString("assigneeType");
				String string_variableName=bundle.getString("variableName");
				String string_variableValue=bundle.getString("variableValue");
				String string_mulitask=bundle.getString("multiTask");				
				submitStep(string_assigneeType, string_variableName, string_variableValue, string_mulitask);//保存步骤结果
			}else {
				showToast("您未选择发送步骤，请重试",Toast.LENGTH_SHORT);
			}			
			break;
		case 299:
			if ((intent!=null)&&((bundle=intent.getExtras())!=null)) {
				// Stored in the field so finishWithResult passes the child's state back to this
				// screen's caller.
				sendState=bundle.getString("SendState");
				if ("sendOK".equals(sendState)) {
					finishWithResult();
				}
			}
			break;
		case 300:
			if ((intent!=null)&&((bundle=intent.getExtras())!=null)) {
				if ("sendOK".equals(bundle.getString("SendState"))) {
					reloadRecord();
				}
			}
			break;
		case 76:
			if ((intent!=null)&&((bundle=intent.getExtras())!=null)) {
				sendState=bundle.getString("SendState");
				if ("sendOK".equals(sendState)) {
					finishWithResult();
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_approved);
		//清除intent之间传递的人员数组
		AppDataDao.clearZhihuiPerson();//清楚知会
		ProcessDao.clearProcessDept();
		ProcessDao.clearProcessPerson();
		ProcessDao.clearProcessFiles();
		AppDataDao.clearReceivePerson();		
		//处理注册
		   IntentFilter mfilter=new IntentFilter();
		   mreceiver=new SendResultReceiver(this);			
		   mfilter.addAction(broadcastAction);
		   registerReceiver(mreceiver, mfilter);
		   
		initViews();
		bindClicks();
		loadIntentData();
		loadDetail();
		loadReplies();	//加载处理历史记录
	}
		
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(mreceiver);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes through finishWithResult, so the caller always gets result 299; SendState
		// stays "" if no child reported.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}	
		
		
	/**
	 * Reuses the launching Intent, adds SendState to its existing extras, and returns it with
	 * result code 299 before finishing.
	 */
	final void finishWithResult() {
		Intent resultIntent = getIntent();
		Bundle resultBundle = new Bundle();
		resultBundle.putString("SendState", sendState);
		resultIntent.putExtras(resultBundle);
		this.setResult(299, resultIntent);// 告诉前一个activity状态 requestcode 299
		this.finish();
	}		
}
