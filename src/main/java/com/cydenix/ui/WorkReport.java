/*
 * Shows the detail of one work report, whose id arrives as the "taskId" intent extra. onCreate
 * inflates the layout, initViews binds the views, hides the data sections and wires click
 * listeners, then loadReportData posts a form request with userId, reportId and token through the
 * shared Volley queue. Package-visible helpers turn server JSON arrays into view state and list or
 * grid adapters; the click, response and handler objects are separate classes built with this
 * activity. Back returns the current SendState with result code 299, and a "sendOK" result from a
 * launched screen triggers a reload.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.adapter.PhotoVideoAdapter;
import com.adapter.RecordAdapter;
import com.adapter.ReplyAdapter;
import com.component.QCGridView;
import com.component.QCListView;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;
import com.galvotec.JsonUtils;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkReport extends BaseActivity{
	TextView titleText;
	TextView secondTitleText;
	TextView contentsText;
	TextView stateText;
	private TextView notifyTitleText;
	private TextView lineNotifyText;
	private TextView notifyScopeText;
	TextView runPersonText;
	LinearLayout dataSetLayout;
	ImageView dataSetLogImage;
	RelativeLayout imptControlLayout;
	TextView imptControlNameText;
	TextView tab1Text;
	TextView tab2Text;
	TextView tab3Text;
	TextView tab1Line;
	TextView tab2Line;
	TextView tab3Line;
	LinearLayout henjiLayout;
	LinearLayout replyLayout;
	LinearLayout relatedLayout;
	private RelativeLayout runPersonLayout;
	private RelativeLayout notifyLayout;
	String taskId;
	LinearLayout showPositionLayout;
	TextView showPositionText;
	ScrollView mainScroll;
	/**
	 * Read once from the "OpenType" extra in initViews; Bundle.getInt yields 0 when the extra is
	 * absent, so the default is the full button set.
	 */
	private int openType = 0;		//0-显示回复、发起汇报等按钮；2-同0，但不显示发起汇报；其他值-只显示顶部回复栏
	private RelativeLayout sendReportLayout;
	private QCGridView photoGrid;
	private RelativeLayout readInfoLayout;
	private LinearLayout askInfoContainer;
	private ReplyAdapter askInfoAdapter;
	private QCListView askInfoList;
	private RelativeLayout askInfoLayout;
	private TextView askNumsText;
	private RelativeLayout attachmentLayout;
	private TextView attachmentNumsText;
	/**
	 * Only the non-media attachments: splitAttachments fills this with the other files followed by
	 * the audio files, while pictures and videos go to the photo grid instead.
	 */
	JSONArray attachments=null;
	private Button askInfoButton;
	private QCListView henjiList;
	private RecordAdapter henjiAdapter;
	private RelativeLayout mainAskInfoLayout;
	/**
	 * Reset to 0 before each reload triggered by a "sendOK" result.
	 */
	int resendCount=0;
	LinearLayout noDataLayout;
	private JSONArray otherFiles=new JSONArray();
	private JSONArray pictureFiles=new JSONArray();
	private JSONArray audioFiles=new JSONArray();
	private JSONArray videoFiles=new JSONArray();
	JSONArray extraArray1=null;
	JSONArray extraArray2=null;
	/** The report's datasets (zlj), handed to ShowDataSets */
	JSONArray extraArray3=null;
	/** 1 when the detail call succeeded but returned no report */
	int dataEmpty=0;
	/**
	 * Picture and video entries for the photo grid; showPhotoGrid appends to it, so loadReportData
	 * replaces it with an empty array before every request to keep a reload from duplicating
	 * tiles.
	 */
	JSONArray gridItems=new JSONArray();
	/**
	 * When 1, loadReportData makes the reply section visible as it starts a load.
	 */
	int viewMode=0;
	boolean noReplies=false;
	boolean noRelatedInfo=false;
	boolean hasFirstImage=false;
	String firstImagePath="";
	/**
	 * Before the request goes out, the main scroll view and the no-data layout are both hidden,
	 * and the loading dialog is shown. The reply arrives in responseListener or errorListener, not
	 * here.
	 */
	private void loadReportData(){
		if(!DefaultApplication.checkNetwork()){
			mainScroll.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			if(viewMode==1){
				replyLayout.setVisibility(View.VISIBLE);
			}
			// Cleared here rather than in showPhotoGrid because showPhotoGrid only appends.
			gridItems=new JSONArray();
			//-----------------将请求数据封装在键值对对象中---------------------
			Map<String,String> params=new HashMap<String,String>();
			params.put("userId", userId);
			params.put("reportId", taskId);
			params.put("token", token);
			//------------------------开始提交请求----------------------------
			showLoading(getResources().getString(R.string.loading_info),true);
			// The shared retry policy is set before the request is queued, so every load uses the
			// same timeout and retry rules.
			FormPostRequest value1=new FormPostRequest(ApiUrls.oneReportDetailUrl,responseListener,errorListener,params);
			value1.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(value1);
		}
	}
	/**
	 * Scans the entries in order, and each entry's "files" array in order, for the first path
	 * containing jpg, jpeg, png or bmp whose smallPicPath is non-empty. That thumbnail path is
	 * kept, and the outer loop stops once firstImagePath is set. hasFirstImage depends only on
	 * files being non-empty, so it can be true while firstImagePath stays "".
	 */
	void findFirstImagePath(JSONArray files){
		hasFirstImage=false;
		if(files.length()>0){
			hasFirstImage=true;
		}
		firstImagePath="";
		// The non-empty firstImagePath test ends the outer loop; the break below only leaves the
		// inner one.
		for(int i=0;i<files.length()&&firstImagePath.equals("");i++){
			try {
				JSONObject currentFileObj=files.getJSONObject(i);
				JSONArray filesInfo=currentFileObj.getJSONArray("files");
				int fileLen=filesInfo.length();
				for(int j=0;j<filesInfo.length();j++){
					JSONObject fileInfoObj=filesInfo.getJSONObject(j);
					String filePath=fileInfoObj.getString("path");
					String smallPicPath=fileInfoObj.getString("smallPicPath");
					if((filePath.contains("jpg")||filePath.contains("jpeg")||filePath.contains("png")||filePath.contains("bmp"))&&!smallPicPath.equals("")){
						firstImagePath=smallPicPath;
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	JSONArray pendingArray=null;
	private View.OnClickListener dataSetClickListener=new ShowDataSetsListener(this);
	/**
	 * Maps report type ids 1 to 6 to their fixed labels; 0, negatives and anything above 6 get the
	 * same label as the default.
	 */
	String getReportTypeName(int itemId){
		String name="其他汇报";
		switch(itemId){
		case 1:
			name="日汇报";
			break;
		case 2:
			name="周汇报";
			break;
		case 3:
			name="月汇报";
			break;
		case 4:
			name="季度汇报";
			break;
		case 5:
			name="年汇报";
			break;
		case 6:
			name="临时汇报";
			break;
		default:
			name="其他汇报";
			break;
		}
		return name;
	}
	/**
	 * Shows the first person's name, or "无" for an empty array. The notify row and its divider are
	 * shown only when at least one person is listed; with several, the row's title counts them,
	 * e.g. "知会范围(3个)".
	 */
	void showNotifyScope(JSONArray notifyPeoples){
		int length=notifyPeoples.length();
		String notifyName="无";
		int notifyNums=length;
		if(0<length){
			try {
				notifyName=notifyPeoples.getJSONObject(0).getString("name");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		notifyScopeText.setText(notifyName);
		// Both are hidden first and shown again below, so a later call with an empty array hides a
		// row an earlier call revealed.
		lineNotifyText.setVisibility(View.GONE);
		notifyLayout.setVisibility(View.GONE);
		if(length>1){
			String otherNums="("+notifyNums+"个)";
			SpannableStringBuilder scopeBuilder=new SpannableStringBuilder("知会范围"+otherNums);
			ForegroundColorSpan styleSpan=new ForegroundColorSpan(Color.parseColor("#20b11d"));
			// The span covers just the bracketed count. With 3 people, the prefix is 4 characters
			// and "(3个)" is 4, so the colour runs from index 4 to 8.
			int start=("知会范围").length();
			int end=start+(otherNums).length();
			scopeBuilder.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			notifyTitleText.setText(scopeBuilder);
		}
		if(length>0){
			lineNotifyText.setVisibility(View.VISIBLE);
			notifyLayout.setVisibility(View.VISIBLE);
		}
	}
	private View.OnClickListener runPersonClickListener=new ExecutorClickListener3(this);
	private View.OnClickListener notifyClickListener=new NotifyClickListener(this);
	/**
	 * Rebuilds the four category arrays from scratch on each call, so repeated calls do not
	 * accumulate. Each raw attachment becomes a normalized object with attId, name, path, a
	 * lower-cased extension, fileFrom 0 and smallPicPath. It then calls showAttachments and
	 * showPhotoGrid, so both display steps depend on this method having run.
	 */
	void splitAttachments(JSONArray attachArray){
		otherFiles=new JSONArray();
		pictureFiles=new JSONArray();
		audioFiles=new JSONArray();
		videoFiles=new JSONArray();
		for(int i=0;i<attachArray.length();i++){
			JSONObject currentAttach=new JSONObject();
			try {
				JSONObject currentFileObj=attachArray.getJSONObject(i);
				String attId=currentFileObj.getString("attId");
				String name=currentFileObj.getString("name");
				String path=currentFileObj.getString("path");
				//没有扩展名时后缀为空
				int dotIndex=name.lastIndexOf(".");
				// The extension is taken from the last dot and includes it. "Scan.Final.JPG" gives
				// ".jpg", and "README" gives "".
				String endFileFlag=dotIndex>=0?name.substring(dotIndex).toLowerCase():"";
				currentAttach.put("attId", attId);
				currentAttach.put("name", name);
				currentAttach.put("path", path);
				currentAttach.put("endFileFlag", endFileFlag);
				currentAttach.put("fileFrom", 0);
				currentAttach.put("smallPicPath", currentFileObj.getString("smallPicPath"));
				// An attachment with an empty name goes into no category, so it is neither listed
				// nor shown in the grid.
				if(!name.equals("")){
					// Tests run in this order (audio, video, picture, other) and use contains, so
					// the first group whose fragment appears in the extension wins. "clip.MOV"
					// gives ".mov" and lands in videos; ".pdf" falls through to other.
					if(endFileFlag.contains("mp3")||
							endFileFlag.contains("aac")||
							endFileFlag.contains("amr")){
						audioFiles.put(currentAttach);
					}
					else if(endFileFlag.contains("mp4")||
							endFileFlag.contains("mov")){
						videoFiles.put(currentAttach);
					}
					else if(endFileFlag.contains("jpg")||
							endFileFlag.contains("png")||
							endFileFlag.contains("jpeg")||
							endFileFlag.contains("bmp")){
						pictureFiles.put(currentAttach);
					}
					else{
						otherFiles.put(currentAttach);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		attachments=JsonUtils.mergeArrays(otherFiles, audioFiles);
		showAttachments();
		showPhotoGrid();
	}
	/**
	 * Converts raw trace records into the row format RecordAdapter reads and replaces the list's
	 * adapter each call. A record missing any of the read keys is skipped whole.
	 */
	void showHenjiList(JSONArray henjiArray){
		JSONArray henjiList=new JSONArray();
		for(int i=0;i<henjiArray.length();i++){
			JSONObject currentHenjiData=new JSONObject();
			try{
				JSONObject currentRawHenjiData=henjiArray.getJSONObject(i);
				String henjiContent=currentRawHenjiData.getString("content");
				// An empty content falls back to pro_detail, so a record with content "" and
				// detail "done" shows as "name:done".
				if(henjiContent.equals("")){
					henjiContent=currentRawHenjiData.getString("pro_detail");
				}
				// The person field already carries the user name and text joined by a colon, so
				// the adapter needs no separate name field.
				currentHenjiData.put("person", currentRawHenjiData.getString("pro_username")+":"+henjiContent);
				currentHenjiData.put("recvtime", currentRawHenjiData.getString("pro_sendtime"));
				currentHenjiData.put("askresult", currentRawHenjiData.getString("pro_detail"));
				currentHenjiData.put("comefrom", currentRawHenjiData.getString("pro_from"));
				currentHenjiData.put("files", currentRawHenjiData.getJSONArray("file"));
				currentHenjiData.put("longitude", currentRawHenjiData.getString("longitude"));
				currentHenjiData.put("latitude", currentRawHenjiData.getString("latitude"));
				currentHenjiData.put("position", currentRawHenjiData.getString("position"));
				
				henjiList.put(currentHenjiData);
			}
			catch(JSONException e){
				e.printStackTrace();
			}
		}
		// this.henjiList is the view field; the local henjiList shadows it inside this method.
		henjiAdapter=new RecordAdapter(WorkReport.this,henjiList,adapterHandler);
		this.henjiList.setAdapter(henjiAdapter);
	}
	/**
	 * Maps each raw reply into the keys ReplyAdapter reads, logs the raw array, updates the reply
	 * count and installs a fresh adapter. The adapter also receives the raw array, the report id
	 * and the constant 4.
	 */
	void showReplyList(JSONArray replys){
		Log.d("汇报回复内容",replys.toString());
		JSONArray askListData=new JSONArray();
		int listLength=replys.length();
		for(int i=0;i<listLength;i++){
			JSONObject currentItem=new JSONObject();
			try {
				JSONObject currentClientItem=replys.getJSONObject(i);
				currentItem.put("personname", currentClientItem.getString("re_sendUserName"));
				// The recipient is shown as "@name:", prefixed to the reply text by the adapter
				// row.
				currentItem.put("listaskname", "@"+currentClientItem.getString("re_sendToUserName")+":");
				currentItem.put("listaskcontents", currentClientItem.getString("re_detail"));
				currentItem.put("listrecvtime", currentClientItem.getString("re_sendtime"));
				currentItem.put("listcomefrom", ""+currentClientItem.getString("re_from"));
				currentItem.put("headurl", currentClientItem.getString("re_sendUserPho"));
				currentItem.put("files", currentClientItem.getJSONArray("file"));
				currentItem.put("re_sendUserId", currentClientItem.getString("re_sendUserId"));
				currentItem.put("re_sendToReplyId", currentClientItem.getString("re_sendToReplyId"));
				// newacceptUserId is copied from the sender's id, so a reply to this row is
				// addressed back to its sender.
				currentItem.put("newacceptUserId", currentClientItem.getString("re_sendUserId"));
				currentItem.put("re_parentReplyId", currentClientItem.getString("re_parentReplyId"));
				currentItem.put("longitude", currentClientItem.getString("longitude"));
				currentItem.put("latitude", currentClientItem.getString("latitude"));
				currentItem.put("position", currentClientItem.getString("position"));
				askListData.put(currentItem);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The count shows converted items, so replies skipped on a JSONException are not counted.
		// Visibility, though, follows the raw length, and nothing here hides the count again once
		// it is shown.
		askNumsText.setText(askListData.length()+"");
		if(listLength>0){
			askNumsText.setVisibility(View.VISIBLE);
		}
		askInfoAdapter=new ReplyAdapter(WorkReport.this, askListData, adapterHandler,taskId,replys,4);
		askInfoList.setAdapter(askInfoAdapter);
	}
	/**
	 * With more than one attachment the row shows the count; with exactly one it shows that file's
	 * name. With none it sets nothing, so the row keeps the GONE state set in initViews.
	 */
	private void showAttachments(){
		if(attachments!=null&&attachments.length()>0){
			attachmentLayout.setVisibility(View.VISIBLE);
			if(attachments.length()>1){
				attachmentNumsText.setText("附件："+String.valueOf(attachments.length())+"个");
			}
			else{
				try {
					JSONObject onlyAttach=attachments.getJSONObject(0);
					attachmentNumsText.setText("附件："+onlyAttach.getString("name"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Appends pictures first with filetype 0, then videos with filetype 1, each carrying path,
	 * name and thumbnail URL. It builds a new adapter over gridItems only when at least one
	 * picture or video exists.
	 */
	private void showPhotoGrid(){
		if((videoFiles!=null&&videoFiles.length()>0)||
				(pictureFiles!=null&&pictureFiles.length()>0)){
			//--------------整理照片文件并显示-------------------
			try {
				for(int i=0;i<pictureFiles.length();i++){
					JSONObject currentFileObj=new JSONObject();
					JSONObject currentPicObj=pictureFiles.getJSONObject(i);
					currentFileObj.put("filepath", currentPicObj.getString("path"));
					currentFileObj.put("filename", currentPicObj.getString("name"));
					currentFileObj.put("slt_url", currentPicObj.getString("smallPicPath"));
					currentFileObj.put("filetype", 0);
					gridItems.put(currentFileObj);
				}
				//--------------整理视频文件并显示-------------------
				for(int j=0;j<videoFiles.length();j++){
					JSONObject currentFileObj=new JSONObject();
					JSONObject currentVideoObj=videoFiles.getJSONObject(j);
					currentFileObj.put("filepath", currentVideoObj.getString("path"));
					currentFileObj.put("filename", currentVideoObj.getString("name"));
					currentFileObj.put("slt_url", currentVideoObj.getString("smallPicPath"));
					currentFileObj.put("filetype", 1);
					gridItems.put(currentFileObj);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			PhotoVideoAdapter photoVideoAdapter=new PhotoVideoAdapter(WorkReport.this, gridItems, downloadFileHandler);
			photoGrid.setAdapter(photoVideoAdapter);
		}
	}
	String extraText1;
	String extraText2;
	JSONArray extraArray=null;
	/**
	 * Starts empty; only a 299 result in onActivityResult updates it. finishWithResult returns it
	 * to the caller.
	 */
	String sendState="";
	String extraText3="";
	String extraText4="";
	String extraText5="";
	String extraText6="";
	private View.OnClickListener tab1ClickListener=new ReportTabFirstListener(this);
	private View.OnClickListener tab2ClickListener=new ReportTabSecondListener(this);
	private View.OnClickListener tab3ClickListener=new ReportTabThirdListener(this);
	private View.OnClickListener imptControlClickListener=new ControlDetailClickListener(this);
	/**
	 * The listener objects are created as field initializers, so they exist before onCreate runs
	 * initViews and loadReportData uses them.
	 */
	private Response.Listener<String> responseListener=new WorkReportResponseListener(this);
	private Response.ErrorListener errorListener=new WorkReportErrorListener(this);
	Handler adapterHandler=new AdapterHandler(this);
	private Handler downloadFileHandler=new FileDownloadHandler3(this);
	@Override
	public void initViews() {
		super.initViews();
		// Bundle is read before any view is touched; taskId must be set here, because
		// loadReportData sends it as reportId.
		Bundle reportBundle=getIntent().getExtras();
		taskId=reportBundle.getString("taskId");
		openType=reportBundle.getInt("OpenType");
		//------------初始化控件---------------------------------
		dataSetLayout=(LinearLayout) findViewById(R.id.ll_dataset);
		dataSetLogImage=(ImageView) findViewById(R.id.imgv_dataset_log);
		dataSetLayout.setOnClickListener(dataSetClickListener);
		dataSetLayout.setVisibility(View.GONE);
		notifyTitleText=(TextView) findViewById(R.id.txtv_notifytitle);
		lineNotifyText=(TextView) findViewById(R.id.txtv_linenotify);
		tab1Text=(TextView) findViewById(R.id.txtv_tab1);
		tab2Text=(TextView) findViewById(R.id.txtv_tab2);
		tab3Text=(TextView) findViewById(R.id.txtv_tab3);
		tab1Line=(TextView) findViewById(R.id.txtv_tab1line);
		tab2Line=(TextView) findViewById(R.id.txtv_tab2line);
		tab3Line=(TextView) findViewById(R.id.txtv_tab3line);
		henjiLayout=(LinearLayout) findViewById(R.id.ll_henji);
		replyLayout=(LinearLayout) findViewById(R.id.ll_huifu);
		relatedLayout=(LinearLayout) findViewById(R.id.ll_guanlian);
		tab1Text.setOnClickListener(tab1ClickListener);
		tab2Text.setOnClickListener(tab2ClickListener);
		tab3Text.setOnClickListener(tab3ClickListener);
		readInfoLayout=(RelativeLayout) findViewById(R.id.rll_readinfo);
		// The read-info row shares the second tab's listener, so tapping it acts like tapping that
		// tab.
		readInfoLayout.setOnClickListener(tab2ClickListener);
		replyLayout.setVisibility(View.GONE);
		relatedLayout.setVisibility(View.GONE);
		photoGrid=(QCGridView) findViewById(R.id.grdv_photo);
		runPersonLayout=(RelativeLayout) findViewById(R.id.rll_runperson);
		notifyLayout=(RelativeLayout) findViewById(R.id.rll_notify);
		runPersonLayout.setOnClickListener(runPersonClickListener);
		notifyLayout.setOnClickListener(notifyClickListener);
		imptControlLayout=(RelativeLayout) findViewById(R.id.rltv_imptcontrol);
		imptControlLayout.setVisibility(View.GONE);
		imptControlNameText=(TextView) findViewById(R.id.txtv_imptcontrolname);
		imptControlLayout.setOnClickListener(imptControlClickListener);
		askInfoLayout=(RelativeLayout) findViewById(R.id.rll_askinfo);
		askInfoContainer=(LinearLayout) findViewById(R.id.ll_askinfo);
		sendReportLayout=(RelativeLayout) findViewById(R.id.rll_mainsendreport);
		sendReportLayout.setOnClickListener(sendReportClickListener);
		askInfoLayout.setVisibility(View.GONE);
		askInfoContainer.setVisibility(View.GONE);
		// 0 and 2 both show the bottom reply container and differ only in the send-report row;
		// every other value shows just the top reply bar.
		if(openType==0||openType==2){
			askInfoContainer.setVisibility(View.VISIBLE);
			sendReportLayout.setVisibility(View.VISIBLE);
			if(openType==2){
				sendReportLayout.setVisibility(View.GONE);
			}
		}
		else{
			askInfoLayout.setVisibility(View.VISIBLE);
		}
		ImageButton backButton=(ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);
		showPositionText=(TextView) findViewById(R.id.txtv_showpostion);
		showPositionLayout=(LinearLayout) findViewById(R.id.ll_layout_showposition);
		showPositionLayout.setVisibility(View.GONE);
		showPositionLayout.setOnClickListener(showPositionClickListener);
		henjiList=(QCListView) findViewById(R.id.list_henji);
		askInfoList=(QCListView) findViewById(R.id.list_askinfo);
		attachmentLayout=(RelativeLayout) findViewById(R.id.rltv_fujian);
		attachmentLayout.setOnClickListener(attachmentClickListener);
		attachmentLayout.setVisibility(View.GONE);
		attachmentNumsText=(TextView) findViewById(R.id.txtv_fujiannums);
		mainAskInfoLayout=(RelativeLayout) findViewById(R.id.rll_mainaskinfo);
		// The reply row and its button share one listener, so both open the same reply flow.
		mainAskInfoLayout.setOnClickListener(askInfoClickListener);
		askInfoButton=(Button) findViewById(R.id.btn_askinfo);
		askInfoButton.setOnClickListener(askInfoClickListener);
		askNumsText=(TextView) findViewById(R.id.txtv_asknums);
		askNumsText.setVisibility(View.GONE);
		stateText=(TextView) findViewById(R.id.txtv_state);
		titleText=(TextView) findViewById(R.id.txtv_title);
		secondTitleText=(TextView) findViewById(R.id.txtv_secondtitle);
		contentsText=(TextView) findViewById(R.id.txtv_contents);
		notifyScopeText=(TextView) findViewById(R.id.txtv_zhihui);
		runPersonText=(TextView) findViewById(R.id.txtv_runperson);
		mainScroll=(ScrollView) findViewById(R.id.sclv_main);
		// The content and the no-data layout both start hidden; the response listener decides
		// which to reveal once data arrives.
		mainScroll.setVisibility(View.GONE);
		noDataLayout=(LinearLayout) findViewById(R.id.ll_nodatadetail);
		noDataLayout.setVisibility(View.GONE);
	}
	private View.OnClickListener attachmentClickListener=new AttachmentClickListener5(this);
	private View.OnClickListener showPositionClickListener=new PositionClickListener2(this);
	/**
	 * Reuses the launching intent as the result, replacing its extras with a single SendState
	 * entry. It always uses result code 299, whether or not anything was sent.
	 */
	final void finishWithResult(){
		Intent result=getIntent();
		Bundle resultBundle=new Bundle();
		resultBundle.putString("SendState", sendState);
		result.putExtras(resultBundle);
		setResult(299,result);
		finish();
	}
	private View.OnClickListener askInfoClickListener=new ReplyClickListener3(this);
	private View.OnClickListener sendReportClickListener=new RemarkClickListener(this);
	private View.OnClickListener backClickListener=new ReportRefreshListener2(this);
	@Override
	protected void onCreate(Bundle bundle){
		super.onCreate(bundle);
		setContentView(R.layout.workreport);
		initViews();
		loadReportData();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Log.i("onActivityResult","OK");
		// A screen that finishes without a result intent is ignored, so the report is not
		// reloaded.
		if(intent==null){
			return;
		}
		if(requestCode==299){
			Bundle resultBundle=intent.getExtras();
			// Only the 299 path stores SendState in the field that finishWithResult passes back;
			// the 300 path reads it into a local and just reloads.
			sendState=resultBundle.getString("SendState");
			// Any other state, such as a cancelled send, leaves the current data on screen without
			// a new request.
			if(sendState.equals("sendOK")){
				resendCount=0;
				loadReportData();
			}
		}
		else if(requestCode==300){
			Bundle resultBundle=intent.getExtras();
			String sendState2=resultBundle.getString("SendState");
			if(sendState2.equals("sendOK")){
				resendCount=0;
				loadReportData();
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// Back is consumed here so the caller always receives the SendState result instead of a
		// plain finish.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finishWithResult();
			return(true);
		}
		else{
			return(super.onKeyDown(keyCode, event));
		}
	}
}
