/*
 * Shows one work report opened from a notification. initViews reads taskId and OpenType from the
 * launching intent and wires the views, then loadReport posts a form request whose JSON answer is
 * handled by WorkReportResponseListener. That listener and the fill-in methods here
 * (findPreviewImage, showNotifyScope, splitAttachments, showHenjiList, showReplyList) share the
 * activity's fields. Three tabs (history, replies, related) are switched by listeners that keep
 * currentTab. Reply and remark screens return under request codes 300 and 299, and a "sendOK"
 * state reloads the report. Leaving through the back button or back key always returns result 299
 * with SendState.
 */
package com.gallemex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import android.widget.Toast;

import com.adapter.PhotoVideoAdapter;
import com.adapter.RecordAdapter;
import com.adapter.ReplyAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.component.QCGridView;
import com.component.QCListView;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.cydenix.ui.PositionMap;
import com.ralritor.flows.AttachmentListDialog;
import com.galvotec.DataUtils;
import com.galvotec.JsonUtils;
import com.ralritor.net.ApiUrls;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkReport_Jpush extends BaseActivity {
	String detailSubtitle;
	String detailText;
	String detailTitle;
	int loadStatus;
	TextView titleText;
	TextView contentsText;
	private TextView zhihuiText;
	TextView runPersonText;
	TextView stateText;
	private TextView notifyTitleText;
	private TextView lineNotifyText;
	TextView secondTitleText;
	
	TextView showPositionText;
	LinearLayout showPositionLayout;

	private QCGridView photoGrid;

	RelativeLayout imptControlLayout;
	TextView imptControlNameText;

	LinearLayout noDataLayout;

	private RelativeLayout runPersonLayout;
	private RelativeLayout notifyLayout;


	private QCListView henjiList;

	private RelativeLayout askInfoLayout;
	private LinearLayout askInfoLinearLayout;
	private QCListView askInfoList;
	private RelativeLayout mainSendLayout;
	private Button askInfoButton;
	private TextView askCountText;

	private RelativeLayout mainAskInfoLayout;

	private RelativeLayout fujianLayout;
	private TextView fujianNumsText;

	LinearLayout datasetLayout;
	ImageView datasetLogo;

	LinearLayout henjiLayout;
	LinearLayout huifuLayout;
	LinearLayout guanlianLayout;

	TextView tab1Text;
	TextView tab2Text;
	TextView tab3Text;
	TextView tab1Line;
	TextView tab2Line;
	TextView tab3Line;
	private RelativeLayout readInfoLayout;

	private RecordAdapter henjiAdapter;
	private ReplyAdapter askAdapter;
	String taskId;
	
	/**
	 * Documents followed by audio files as rebuilt by splitAttachments; images and videos are kept
	 * out of it and go to photoItems instead. It stays null until the first split.
	 */
	JSONArray attachments=null;
	JSONArray recordList=null;
	
	
	
	ScrollView scrollView;

	String sendUser;
	/**
	 * Empty until a reply or remark screen returns; it is passed back to the caller in
	 * finishWithResult, so "" means nothing was sent.
	 */
	String sendState="";

	private int openType=0;

	/**
	 * Reset to 0 before each reload that follows a successful send.
	 */
	int processedFlag=0;

	/**
	 * These stay "" until filled. positionClickListener opens the map only when longitude,
	 * latitude and position are all non-empty.
	 */
	String longitude="";
	String latitude="";
	String position="";
	String majorctlId="";

	String sendUserId;


	private JSONArray documentFiles=new JSONArray();	
	private JSONArray imageFiles=new JSONArray();
	private JSONArray audioFiles=new JSONArray();
	private JSONArray videoFiles=new JSONArray();

	/**
	 * Grid model in which images come first and videos after. photoHandler uses msg.arg1 as an
	 * index into it, so its order must match the adapter's. For example, with 2 images and 1
	 * video, index 2 is the video.
	 */
	JSONArray photoItems=new JSONArray();

	boolean isLoading=false;
	boolean isEmpty=false;
	JSONArray henjiData=null;
	JSONArray askData=null;
	/**
	 * 0 = history, 1 = replies, 2 = related. It is read by loadReport and by the run-person and
	 * notify listeners to decide whether a tap delegates or switches tab.
	 */
	int currentTab=0;
	boolean hasImage=false;
	String previewImagePath="";

	JSONArray photoData=null;
	
	/**
	 * Rebuilds the screen from the server. It hides the content and the no-data panel, clears
	 * photoItems so that showPhotoGrid does not append a second copy, and posts userId, reportId
	 * and token. The answer goes to requestListener and a failure goes to requestErrorListener.
	 */
	private void loadReport(){
		if (!DefaultApplication.checkNetwork()) {
			scrollView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			// The replies tab is shown again if it was the current one, so a reload keeps the user
			// on that tab.
			if(currentTab==1){
				huifuLayout.setVisibility(View.VISIBLE);
			}
			photoItems=new JSONArray();

			Map<String,String> paramsPost=new HashMap<String,String>();
			paramsPost.put("userId", userId);
			paramsPost.put("reportId", taskId);
			paramsPost.put("token", token);

			showLoading(getResources().getString(R.string.loading_info),true);
			FormPostRequest myReq=new FormPostRequest(ApiUrls.oneReportDetailUrl, requestListener, requestErrorListener, paramsPost);
			myReq.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(myReq);

		}
	}
	private View.OnClickListener datasetClickListener=new View.OnClickListener(){

		public void onClick(View v) {
			new WorkReportDataSetClick(WorkReport_Jpush.this).onClick(v);
		}};

	// picks the thumbnail of the first image file found in the report entries
	void findPreviewImage(JSONArray files){
		hasImage=false;
		if(files.length()>0){
			hasImage=true;
		}
		previewImagePath="";

		for(int i=0;i<files.length();i++){
			// Stops the outer loop once an inner loop has found a preview; the inner break alone
			// only ends one entry's file list.
			if (!previewImagePath.equals("")) {
				break;
			}
			try {
				JSONArray fileArray=files.getJSONObject(i).getJSONArray("files");
				int fileSize=fileArray.length();
				for(int j=0;j<fileArray.length();j++){
					JSONObject file=fileArray.getJSONObject(j);
					String fileUrl=file.getString("path");
					String smallPicUrl=file.getString("smallPicPath");
					if((fileUrl.contains("jpg")||fileUrl.contains("jpeg")||fileUrl.contains("png")||fileUrl.contains("bmp"))&&(!smallPicUrl.equals(""))){
						previewImagePath=smallPicUrl;
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Maps the report type code to its label. Codes 1 to 6 have their own text, and any other
	 * value, 0 and negatives included, falls back to the default label.
	 */
	String reportTypeName(int itemType){
		String curReportType="其他汇报";
		switch(itemType){
		case 1:
			curReportType="日汇报";
			break;
		case 2:
			curReportType="周汇报";
			break;
		case 3:
			curReportType="月汇报";
			break;
		case 4:
			curReportType="季度汇报";
			break;
		case 5:
			curReportType="年汇报";
			break;
		case 6:
			curReportType="临时汇报";
			break;
		}
		return curReportType;
	}
	/**
	 * Shows the first recipient's name, or the default text when the list is empty. The notify row
	 * and its divider are made visible only when there is at least one recipient.
	 */
	void showNotifyScope(JSONArray notifyTo){
		String curNotifyTitle="无";
		int notifySize=notifyTo.length();
		if(0<notifySize){
			try {
				JSONObject notifyfirst= notifyTo.getJSONObject(0);
				curNotifyTitle=notifyfirst.getString("name");

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		zhihuiText.setText(curNotifyTitle); 
		lineNotifyText.setVisibility(View.GONE);
		notifyLayout.setVisibility(View.GONE);
		
		// The title gets a coloured count suffix only for two or more recipients. For example,
		// with 3 recipients the suffix "(3个)" has length 4, so the span covers characters 4 to 8,
		// just after the four-character label.
		if(notifySize>1){
			String shownotifySize="("+notifySize+"个)";
			SpannableStringBuilder notifyTextBuilder = new SpannableStringBuilder("知会范围"+shownotifySize);
			ForegroundColorSpan notifyNumsSize = new ForegroundColorSpan(Color.parseColor("#20b11d"));
			int notifyTextSize="知会范围".length();
			notifyTextBuilder.setSpan(notifyNumsSize, notifyTextSize, notifyTextSize+shownotifySize.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			notifyTitleText.setText(notifyTextBuilder);

		}
		
		if(notifySize>0){
			lineNotifyText.setVisibility(View.VISIBLE);
			notifyLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Rebuilds the four type lists from scratch, so calling it twice does not duplicate entries.
	 * Each item's extension is taken from the last dot and lowercased, then tested in this order:
	 * audio, video, image, and documents for everything else. For example, "Scan.PNG" gives
	 * ".png", which goes to images; "notes" has no dot, so it gets "" and goes to documents.
	 * showAttachmentCount and showPhotoGrid must run after the split, because they read the
	 * rebuilt lists.
	 */
	void splitAttachments(JSONArray workAttachments){
		String fileName,filePath,smallPicPath,attId;

		documentFiles=new JSONArray();
		imageFiles=new JSONArray();
		audioFiles=new JSONArray();
		videoFiles=new JSONArray();
		
		for(int i=0;i<workAttachments.length();i++){
			JSONObject curItem=new JSONObject();
			try {
				JSONObject attachmentItem = workAttachments.getJSONObject(i);
				attId=attachmentItem.getString("attId");
				fileName=attachmentItem.getString("name");
				filePath=attachmentItem.getString("path");

				int dotIndex=fileName.lastIndexOf(".");

				String endFileFlag=dotIndex>=0?fileName.substring(dotIndex).toLowerCase():"";

				curItem.put("attId",attId);
				curItem.put("name",fileName);
				curItem.put("path",filePath);
				curItem.put("endFileFlag",endFileFlag);
				curItem.put("fileFrom",0);

				// A missing smallPicPath throws here, after curItem is partly built but before it
				// is stored, so the whole attachment is dropped.
				smallPicPath=attachmentItem.getString("smallPicPath");

				curItem.put("smallPicPath",smallPicPath);

				// Entries with an empty name are built but never added to any list.
				if(!fileName.equals("")){
					// These are substring tests, so an extension such as ".mp3x" also counts as
					// audio, and audio wins over the later checks.
					if(endFileFlag.contains("mp3")||endFileFlag.contains("aac")||endFileFlag.contains("amr")){
						audioFiles.put(curItem);
					}
					else {
						if(endFileFlag.contains("mp4")||endFileFlag.contains("mov")){
							videoFiles.put(curItem);
						}
						else {
							if(endFileFlag.contains("jpg")||endFileFlag.contains("png")||endFileFlag.contains("jpeg")||endFileFlag.contains("bmp")){
								imageFiles.put(curItem);
							}
							else {
								documentFiles.put(curItem);
							}
						}
					}
				}


			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		attachments=JsonUtils.mergeArrays(documentFiles, audioFiles);
		showAttachmentCount();
		showPhotoGrid();
	}
	
	/**
	 * Turns the raw history records into the rows RecordAdapter reads. person is "name:text",
	 * where text is the record's content or, when that is empty, pro_detail. Any missing key
	 * throws before the row is added, so that record is silently left out. The adapter gets
	 * replyHandler, which opens tapped files.
	 */
	void showHenjiList(JSONArray records){
		String person,receiveTime,askResults;
		String comeFrom;
		JSONArray listFiles;
		String longitude,latitude,position;

		JSONArray henjiArray=new JSONArray();
		for (int i = 0; i < records.length(); i++) {
			JSONObject recordItem=new JSONObject();;
			try {
				JSONObject record = records.getJSONObject(i);
				askResults= record.getString("content");
				if(askResults.equals("")){
					askResults=record.getString("pro_detail");
				}
				person = record.getString("pro_username");
				recordItem.put("person", person+":"+askResults);
				receiveTime = record.getString("pro_sendtime");
				recordItem.put("recvtime",receiveTime);
				recordItem.put("askresult",record.getString("pro_detail"));
				comeFrom=record.getString("pro_from");
				recordItem.put("comefrom",comeFrom);

				listFiles=record.getJSONArray("file");
				recordItem.put("files",listFiles);

				longitude=record.getString("longitude");				
				latitude=record.getString("latitude");
				position=record.getString("position");				

				recordItem.put("longitude",longitude);
				recordItem.put("latitude",latitude);
				recordItem.put("position",position);

				henjiArray.put(recordItem);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		henjiAdapter = new RecordAdapter(this, henjiArray,replyHandler);
		henjiList.setAdapter(henjiAdapter);
		

	}
	
	void showReplyList(JSONArray askinfos){
		Log.d("汇报回复内容", askinfos.toString());
		JSONArray askinfosArrayShow=new JSONArray();

		String sendUserName,acceptUserName,askDate;
		String sendContents;
		String comeFrom;
		JSONArray listFileArray;
		
		int askSize=askinfos.length();

		for (int i = 0; i < askSize; i++) {
			JSONObject askinfoItem= new JSONObject();
			try {
				JSONObject askInfoDetail = askinfos.getJSONObject(i);
				sendUserName = askInfoDetail.getString("re_sendUserName");
				askinfoItem.put("personname", sendUserName);

				
				acceptUserName=askInfoDetail.getString("re_sendToUserName");
				acceptUserName="@"+acceptUserName+":";
				askinfoItem.put("listaskname", acceptUserName);

				sendContents=askInfoDetail.getString("re_detail");
				askinfoItem.put("listaskcontents",sendContents);

				askDate=askInfoDetail.getString("re_sendtime");
				askinfoItem.put("listrecvtime",askDate);

				comeFrom=""+askInfoDetail.getString("re_from");
				askinfoItem.put("listcomefrom", comeFrom);
				askinfoItem.put("headurl", askInfoDetail.getString("re_sendUserPho"));
				
				listFileArray=askInfoDetail.getJSONArray("file");
				askinfoItem.put("files", listFileArray);
				
				askinfoItem.put("re_sendUserId", askInfoDetail.getString("re_sendUserId"));
				askinfoItem.put("re_sendToReplyId", askInfoDetail.getString("re_sendToReplyId"));
				
				askinfoItem.put("newacceptUserId",askInfoDetail.getString("re_sendUserId"));

				
				askinfoItem.put("re_parentReplyId", askInfoDetail.getString("re_parentReplyId"));

				String longitude=askInfoDetail.getString("longitude");				
				String latitude=askInfoDetail.getString("latitude");
				String position=askInfoDetail.getString("position");
				askinfoItem.put("longitude", longitude);
				askinfoItem.put("latitude", latitude);
				askinfoItem.put("position", position);


				askinfosArrayShow.put(askinfoItem);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		
		// The counter shows the number of rows that parsed, but it is made visible based on the
		// raw count. If every entry fails to parse, it shows 0.
		askCountText.setText(""+askinfosArrayShow.length());
		if(askSize>0){
			askCountText.setVisibility(View.VISIBLE);
		}
		askAdapter = new ReplyAdapter(WorkReport_Jpush.this, askinfosArrayShow,replyHandler,taskId,askinfos,4);
		
		askInfoList.setAdapter(askAdapter);
		

	}

	
	/**
	 * Shows the report's detail; the answer is the one WorkReport reads.
	 */
	private Response.Listener<JSONObject> requestListener=new WorkReportResponseListener(this);
	/**
	 * Shows the attachments row only when there is at least one document or audio file. Two or
	 * more show a count, for example 3 gives "附件：3个". Exactly one shows its file name. The row is
	 * never hidden here, so it keeps its state from initViews or an earlier call.
	 */
	private void showAttachmentCount(){
		int attachLength;

		if(attachments!=null){
			attachLength=attachments.length();
			if (attachLength>0) {
				fujianLayout.setVisibility(View.VISIBLE);
				String fileName;

				String attachmentText;
				if(attachLength>1){
					attachmentText="附件："+String.valueOf(attachLength)+"个";
					fujianNumsText.setText(attachmentText);
				}
				else {
					try {
						JSONObject fileItem=attachments.getJSONObject(0);
						fileName=fileItem.getString("name");
						fujianNumsText.setText("附件："+fileName);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}
		
	}

	/**
	 * Appends images (filetype 0) and then videos (filetype 1) to photoItems and installs a new
	 * adapter, but only if there is at least one of either. A parse failure stops the loops, and
	 * the adapter is still set with whatever was added so far.
	 */
	private void showPhotoGrid(){
		int videoSize=videoFiles.length();
		int imageSize=imageFiles.length();

		if(((videoSize>0))||((imageSize>0))){

			String fileName,filePath;

			try {

				for(int i=0;i<imageSize;i++){
					JSONObject photoItem=new JSONObject();
					JSONObject imageDetail=imageFiles.getJSONObject(i);
					filePath=imageDetail.getString("path");
					photoItem.put("filepath", filePath);
					fileName=imageDetail.getString("name");
					photoItem.put("filename",fileName);
					String smallPicPath=imageDetail.getString("smallPicPath");
					photoItem.put("slt_url", smallPicPath);
					photoItem.put("filetype",0);
					photoItems.put(photoItem);
				}


				for(int i=0;i<videoSize;i++){
					JSONObject photoItem=new JSONObject();
					JSONObject videoDetail=videoFiles.getJSONObject(i);
					filePath=videoDetail.getString("path");
					photoItem.put("filepath", filePath);
					fileName=videoDetail.getString("name");
					photoItem.put("filename",fileName);
					photoItem.put("slt_url",videoDetail.getString("smallPicPath"));
					photoItem.put("filetype",1);
					photoItems.put(photoItem);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			PhotoVideoAdapter photoAdapter=new PhotoVideoAdapter(WorkReport_Jpush.this, photoItems,photoHandler);
			photoGrid.setAdapter(photoAdapter);
		}


	}

	/**
	 * Clears isLoading so that a later load is not blocked, closes the progress dialog and shows
	 * the loading-failed toast.
	 */
	private Response.ErrorListener requestErrorListener=new Response.ErrorListener(){

		public void onErrorResponse(VolleyError error) {
			isLoading=false;
			dismissProgress();
			showToast(getResources().getString(R.string.loading_failed));
		}};	


	/**
	 * On the replies tab the tap is handed to WorkReportExecutorClick. On the other tabs it
	 * switches to the history tab, like tab1ClickListener, but leaves noDataLayout as it is.
	 */
	private View.OnClickListener runPersonClickListener=new View.OnClickListener(){

		public void onClick(View v) {
			if(currentTab==1){
				new WorkReportExecutorClick(WorkReport_Jpush.this).onClick(v);
			}
			else {
				henjiLayout.setVisibility(View.VISIBLE);
				huifuLayout.setVisibility(View.GONE);
				guanlianLayout.setVisibility(View.GONE);
				tab1Line.setVisibility(View.VISIBLE);
				tab2Line.setVisibility(View.GONE);
				tab3Line.setVisibility(View.GONE);
				tab1Text.setTextColor(Color.parseColor("#008800"));
				tab2Text.setTextColor(Color.BLACK);
				tab3Text.setTextColor(Color.BLACK);
				currentTab=0;
			}

		}};


	/**
	 * Same pattern as the run-person row: it delegates to WorkReportNotifyClick on the replies tab
	 * and otherwise jumps to the history tab.
	 */
	private View.OnClickListener notifyClickListener=new View.OnClickListener(){

		public void onClick(View v) {
			if(currentTab==1){
				new WorkReportNotifyClick(WorkReport_Jpush.this).onClick(v);
			}
			else {
				henjiLayout.setVisibility(View.VISIBLE);
				huifuLayout.setVisibility(View.GONE);
				guanlianLayout.setVisibility(View.GONE);
				tab1Line.setVisibility(View.VISIBLE);
				tab2Line.setVisibility(View.GONE);
				tab3Line.setVisibility(View.GONE);
				tab1Text.setTextColor(Color.parseColor("#008800"));
				tab2Text.setTextColor(Color.BLACK);
				tab3Text.setTextColor(Color.BLACK);
				currentTab=0;
			}

		}};
		
		/**
		 * The three tab listeners each show one content layout and underline, colour that label
		 * #008800 and the others black, and record the tab in currentTab. readInfoLayout reuses
		 * the second listener.
		 */
		private View.OnClickListener tab1ClickListener=new View.OnClickListener(){

			public void onClick(View v) {
				noDataLayout.setVisibility(View.GONE);
				henjiLayout.setVisibility(View.VISIBLE);
				huifuLayout.setVisibility(View.GONE);
				guanlianLayout.setVisibility(View.GONE);
	
				tab1Line.setVisibility(View.VISIBLE);
				tab2Line.setVisibility(View.GONE);
				tab3Line.setVisibility(View.GONE);
	
				tab1Text.setTextColor(Color.parseColor("#008800"));
				tab2Text.setTextColor(Color.BLACK);
				tab3Text.setTextColor(Color.BLACK);
				currentTab=0;
			}};
			private View.OnClickListener tab2ClickListener=new View.OnClickListener(){

				public void onClick(View v) {
					noDataLayout.setVisibility(View.GONE);
					henjiLayout.setVisibility(View.GONE);
					huifuLayout.setVisibility(View.VISIBLE);
					guanlianLayout.setVisibility(View.GONE);

					tab1Line.setVisibility(View.GONE);
					tab2Line.setVisibility(View.VISIBLE);
					tab3Line.setVisibility(View.GONE);

					tab1Text.setTextColor(Color.BLACK);
					tab2Text.setTextColor(Color.parseColor("#008800"));
					tab3Text.setTextColor(Color.BLACK);
					
					currentTab=1;

				}};
				
				private View.OnClickListener tab3ClickListener=new View.OnClickListener(){

					public void onClick(View v) {
						noDataLayout.setVisibility(View.GONE);
						henjiLayout.setVisibility(View.GONE);
						huifuLayout.setVisibility(View.GONE);
						guanlianLayout.setVisibility(View.VISIBLE);
						tab1Line.setVisibility(View.GONE);
						tab2Line.setVisibility(View.GONE);
						tab3Line.setVisibility(View.VISIBLE);

						tab1Text.setTextColor(Color.BLACK);
						tab2Text.setTextColor(Color.BLACK);
						tab3Text.setTextColor(Color.parseColor("#008800"));
						
						currentTab=2;

					}};
	private View.OnClickListener imptControlClickListener=new View.OnClickListener(){

		public void onClick(View v) {
			new WorkReportControlClickListener(WorkReport_Jpush.this).onClick(v);
		}};

	/**
	 * Also serves as the handler for AttachmentListDialog: the head image opens its list, any
	 * other message opens the file it carries.
	 */
	Handler replyHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			Bundle handleData=msg.getData();

			int buttonId = handleData.getInt("btnClick");
			
			if (buttonId ==R.id.rtiv_mainheadimage){
				String headImage=handleData.getString("HeadImage");
				
				JSONArray fileArray=new JSONArray();

				JSONObject fileItem=new JSONObject();
				try{
					fileItem.put("docName", "头像图片");
					fileItem.put("fileName", headImage);
					fileItem.put("docSuffix",ViewTool.getFileType(headImage));
					fileItem.put("filePath", headImage);
					fileItem.put("downState",0);
					fileArray.put(fileItem);

				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
				new AttachmentListDialog(WorkReport_Jpush.this,fileArray,replyHandler).show();

			}
			// a file tapped in the attachment list, the history or the replies
			else
				openFile(handleData.getString("fileUrl"), "", handleData.getString("standname"));
	}};

	/**
	 * Acts only on messages whose bundle has "fileUrl". msg.arg1 must be a valid index into
	 * photoItems, or getJSONObject throws and the tap is only logged. The download itself is
	 * handed to WorkReportDownloadHandler with the same message.
	 */
	private Handler photoHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			Bundle handleData=msg.getData();
			int buttonId=handleData.getInt("btnClick");
			if(handleData.containsKey("fileUrl")){ // a grid item tap (PhotoClickListener)
				String fileName=handleData.getString("filename");
				JSONArray playArray=new JSONArray();
				JSONObject playItem=new JSONObject();
				try {
					JSONObject curFile=photoItems.getJSONObject(msg.arg1);
					String filePath=curFile.getString("filepath");
					// Stored paths are relative; the server root is prefixed before
					// playing.
					filePath=ApiUrls.getHost()+filePath;

					playItem.put("filepath", filePath);
					playItem.put("nickname", "");
					playItem.put("filename", fileName);
					playArray.put(playItem);
					new WorkReportDownloadHandler(WorkReport_Jpush.this).handleMessage(msg);				
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}};
				
				/**
				 * One attachment opens directly by path and name. Several open the list dialog,
				 * whose taps return through replyHandler. Null or empty does nothing.
				 */
				private View.OnClickListener fujianClickListener=new View.OnClickListener(){

					public void onClick(View v) {
						if(attachments!=null&&attachments.length()>0){
							if(attachments.length()>1){
								new AttachmentListDialog(WorkReport_Jpush.this, attachments, replyHandler).show();
							}
							else {
								String fileName,filePath;

								JSONObject fileItem;
								try {
									fileItem = attachments.getJSONObject(0);
									filePath=fileItem.getString("path");
									fileName=fileItem.getString("name");
									openFile(filePath, "", fileName);
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}
						}
					}};
					
					private View.OnClickListener positionClickListener=new View.OnClickListener(){

						public void onClick(View v) {
							if(!(longitude.equals("")||latitude.equals("")||position.equals(""))){
								Bundle positionBundle=new Bundle();
								positionBundle.putString("longitude", longitude);
								positionBundle.putString("latitude", latitude);
								positionBundle.putString("position", position);
								Intent mapIntent = new Intent(WorkReport_Jpush.this, PositionMap.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								mapIntent.putExtras(positionBundle);
								startActivity(mapIntent);

							}

						}};

							/** 回复: replies to the report's sender in Task_Reply; the result comes back under 300. */
							private View.OnClickListener askInfoClickListener=new WorkReportReplyClick(this);
							/** 点评: comments on the report in Remarkon; the result comes back under 299. */
							private View.OnClickListener mainSendClickListener=new WorkReportRemarkClick(this);
					/**
					 * Routed through finishWithResult so that the caller gets result 299 and the
					 * current SendState, exactly as the back key does.
					 */
					private View.OnClickListener backClickListener = new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							finishWithResult();
						}
					};

					/**
					 * The launching intent is reused as the result data, so its original extras
					 * travel back together with SendState.
					 */
					final void finishWithResult() {
						Intent data = getIntent();
						Bundle bundle = new Bundle();
						bundle.putString("SendState", sendState);
						data.putExtras(bundle);
						setResult(299, data);
						finish();
					}

					@Override
					protected void onActivityResult(int requestCode, int resultCode, Intent data) {
						Log.i("onActivityResult", "OK");
						// Request code 299 comes back from the remark screen and 300 from the
						// reply screen. Either one reloads the whole report only when SendState is
						// "sendOK". Both read the extras from data, which a screen closed without
						// a result would not provide.
						if (requestCode == 299) {
							Bundle getState = data.getExtras();
							sendState = getState.getString("SendState");
							if (sendState.equals("sendOK")) {
								processedFlag=0;
								loadReport();
							}
						}
						if (requestCode == 300 && data.getExtras().getString("SendState").equals("sendOK")) {
							processedFlag=0;
							loadReport();
						}

					}
					@Override
					public void initViews() {
						super.initViews();
						Bundle receData=getIntent().getExtras();
						taskId=receData.getString("taskId");
						openType=receData.getInt("OpenType");

						datasetLayout=(LinearLayout)this.findViewById(R.id.ll_dataset);
						datasetLogo=(ImageView)this.findViewById(R.id.imgv_dataset_log);
						datasetLayout.setOnClickListener(datasetClickListener);
						datasetLayout.setVisibility(View.GONE);

						notifyTitleText=(TextView)this.findViewById(R.id.txtv_notifytitle);
						lineNotifyText=(TextView)this.findViewById(R.id.txtv_linenotify);
						
						tab1Text=(TextView)findViewById(R.id.txtv_tab1);
						tab2Text=(TextView)findViewById(R.id.txtv_tab2);
						tab3Text=(TextView)findViewById(R.id.txtv_tab3);

						tab1Line=(TextView)findViewById(R.id.txtv_tab1line);
						tab2Line=(TextView)findViewById(R.id.txtv_tab2line);

						tab3Line=(TextView)findViewById(R.id.txtv_tab3line);

						henjiLayout=(LinearLayout)findViewById(R.id.ll_henji);
						huifuLayout=(LinearLayout)findViewById(R.id.ll_huifu);
						guanlianLayout=(LinearLayout)findViewById(R.id.ll_guanlian);

						tab1Text.setOnClickListener(tab1ClickListener);

						tab2Text.setOnClickListener(tab2ClickListener);
						tab3Text.setOnClickListener(tab3ClickListener);
						readInfoLayout=(RelativeLayout)findViewById(R.id.rll_readinfo);
						readInfoLayout.setOnClickListener(tab2ClickListener);

						huifuLayout.setVisibility(View.GONE);
						guanlianLayout.setVisibility(View.GONE);
						
						photoGrid=(QCGridView)this.findViewById(R.id.grdv_photo);

						runPersonLayout=(RelativeLayout)this.findViewById(R.id.rll_runperson);
						notifyLayout=(RelativeLayout)this.findViewById(R.id.rll_notify);

						runPersonLayout.setOnClickListener(runPersonClickListener);
						notifyLayout.setOnClickListener(notifyClickListener);

						imptControlLayout=(RelativeLayout)this.findViewById(R.id.rltv_imptcontrol);
						imptControlLayout.setVisibility(View.GONE);
						imptControlNameText=(TextView)this.findViewById(R.id.txtv_imptcontrolname);
						imptControlLayout.setOnClickListener(imptControlClickListener);

						
						askInfoLayout=(RelativeLayout)findViewById(R.id.rll_askinfo);
						askInfoLinearLayout=(LinearLayout)findViewById(R.id.ll_askinfo);
						mainSendLayout=(RelativeLayout)this.findViewById(R.id.rll_mainsendreport);
						mainSendLayout.setOnClickListener(mainSendClickListener);

						askInfoLayout.setVisibility(View.GONE);
						askInfoLinearLayout.setVisibility(View.GONE);				

						if(openType==0||openType==2){
							askInfoLinearLayout.setVisibility(View.VISIBLE);							
							mainSendLayout.setVisibility(View.VISIBLE);
							if(openType==2){
								mainSendLayout.setVisibility(View.GONE);
							}
						}
						else {

							askInfoLayout.setVisibility(View.VISIBLE);
						}

						ImageButton backButton=(ImageButton)this.findViewById(R.id.imgbtn_mainback);
						backButton.setOnClickListener(backClickListener);

						showPositionText=(TextView)this.findViewById(R.id.txtv_showpostion);
						showPositionLayout=(LinearLayout)this.findViewById(R.id.ll_layout_showposition);
						showPositionLayout.setVisibility(View.GONE);
						showPositionLayout.setOnClickListener(positionClickListener);

						henjiList=(QCListView)findViewById(R.id.list_henji);					
						askInfoList=(QCListView)findViewById(R.id.list_askinfo);

						fujianLayout=(RelativeLayout)findViewById(R.id.rltv_fujian);
						fujianLayout.setOnClickListener(fujianClickListener);
						fujianLayout.setVisibility(View.GONE);
						fujianNumsText=(TextView)findViewById(R.id.txtv_fujiannums);

						mainAskInfoLayout=(RelativeLayout)this.findViewById(R.id.rll_mainaskinfo);		
						mainAskInfoLayout.setOnClickListener(askInfoClickListener);

						askInfoButton=(Button)this.findViewById(R.id.btn_askinfo);
						askInfoButton.setOnClickListener(askInfoClickListener);

						askCountText=(TextView)this.findViewById(R.id.txtv_asknums);
						askCountText.setVisibility(View.GONE);

						stateText=(TextView)this.findViewById(R.id.txtv_state);
						titleText=(TextView)this.findViewById(R.id.txtv_title);
						secondTitleText=(TextView)this.findViewById(R.id.txtv_secondtitle);
						contentsText=(TextView)this.findViewById(R.id.txtv_contents);
						zhihuiText=(TextView)this.findViewById(R.id.txtv_zhihui);
						runPersonText=(TextView)this.findViewById(R.id.txtv_runperson);

						scrollView=(ScrollView)this.findViewById(R.id.sclv_main);
						// The content and the no-data panel start hidden and are revealed only
						// after a load answer arrives.
						scrollView.setVisibility(View.GONE);

						noDataLayout=(LinearLayout)this.findViewById(R.id.ll_nodatadetail);
						noDataLayout.setVisibility(View.GONE);

					}		

					@Override
					protected void onCreate(Bundle savedInstanceState) {
						super.onCreate(savedInstanceState);
						setContentView(R.layout.workreport);
						initViews();
						loadReport();
					}

					@Override
					public boolean onKeyDown(int keyCode, KeyEvent event) {
						// The hardware back key is consumed (true is returned) so that the caller
						// still receives result 299; all other keys keep the default behaviour.
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							finishWithResult();
							return true;
						} else {
							return super.onKeyDown(keyCode, event);
						}
					}

}
