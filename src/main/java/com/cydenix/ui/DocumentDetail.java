/*
 * Shows one document's details. onCreate calls initViews, which reads taskId, busDocumentId,
 * operate, OpenType and the other extras and uses operate and openType to set the icon, the reader
 * panel and the action button. loadDocumentDetail then posts userId, busDocumentId and token to
 * the document details URL, with replies going to listener objects built with this activity.
 * Helpers turn server arrays into adapters: showDealList reshapes flow records, showReadList lists
 * readers, and classifyAttachments sorts files by extension into buckets that feed the attachment
 * summary and the photo grid. A receiver for sendStateAction is registered in onCreate and removed
 * in onDestroy. Back returns result 299 carrying SendState.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.adapter.DeptReadAdapter;
import com.adapter.PhotoVideoAdapter;
import com.adapter.RecordAdapter;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.component.QCGridView;
import com.component.QCListView;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.galvotec.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentDetail extends BaseActivity {
	
	private RelativeLayout readInfoLine, readInfoLayout;
	private ImageView leftIcon;
	TextView titleView, subtitleView, stateView, companyView, personView, secretView, importantView, fileNumView, mainWordView, mainPersonView, toPersonView, documentTitleView, noteView, henjiView, henjiLine, readInfoView, readInfoLineView, connectInfoView, connectLine;
	LinearLayout connectLayout;
	private TextView attachmentCountView;
	private LinearLayout positionLayout;
	QCListView dealList, readList;
	private LinearLayout bottomLayout;
	private Button approveButton;
	private TextView attachmentDivider, positionDivider;
	
	/**
	 * Status label from the extras. It picks the icon and decides whether the reader panel and
	 * bottom bar show; in showDealList it also fills in nameless steps. It must be non-null, since
	 * equals is called on it right away.
	 */
	String operate;
	LinearLayout documentLayout;
	ScrollView scrollView;
	
	JSONArray detailArray;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy. The pair must stay balanced, because
	 * unregisterReceiver throws for a receiver that is not registered.
	 */
	private SignResultReceiver sendReceiver = null;
	
	/**
	 * Null until classifyAttachments runs. It then holds the merge of otherFiles and audioFiles,
	 * which showAttachmentSummary counts.
	 */
	JSONArray attachments = null;
	
	/**
	 * Empty until initViews copies them from the extras. approveDocument and loadReadInfo send
	 * taskId; loadDocumentDetail and approveDocument send busDocumentId.
	 */
	String taskId= "", busDocumentId = "", processDefinitionId = "", processInstanceId = "";
    private String recordId = "";
    
    /**
     * Sent back under the SendState key by finishWithSendState. It becomes sendOK when the child
     * started with request code 299 reports success.
     */
    String sendState = "";
    /**
     * Read from the OpenType extra. Only 0 can leave the bottom action bar visible.
     */
    private int openType = 0;
	int resultCode = 0;
	
	String commentText = "";
    String  rejectReason = "";
    
    String  remarkText = "";
    private String extraText = "";
    JSONArray extraArray = null;
    
    /**
     * The only action the receiver is registered for in onCreate.
     */
    String sendStateAction =
    		"cn.qcstepcallbackchdGW.action.broadcast";
    
    boolean isLoading = false;
    boolean isDataReady = false;
    
    //附件类型分类
    private JSONArray otherFiles = new JSONArray();
    private JSONArray imageFiles = new JSONArray();
    private JSONArray audioFiles = new JSONArray();
    private JSONArray videoFiles = new JSONArray();
    /**
     * Grid data, images first and then videos. It is reset before each detail request because
     * showPhotoGrid only appends to it.
     */
    JSONArray fileItems = new JSONArray();
    
	private QCGridView photoGrid;
	private LinearLayout photoLayout;
	LinearLayout noDataLayout;
 
	private OnClickListener henjiListener = new DocumentTabClickListener(this);

	/**
	 * 关联信息点击事件
	 */
	private OnClickListener connectClickListener = new FirstTabClickListener2(this);

	/**
	 * 阅知对象点击事件
	 */
	private OnClickListener readInfoClickListener = new SecondTabClickListener3(this);
	
	private Listener<JSONObject> detailResponseListener = new DocumentDetailResponseListener(this);
	private ErrorListener detailErrorListener = new DocumentDetailErrorListener(this);
	
	/**
	 * The parameter shadows the readList field, so this.readList names the list view that receives
	 * the DeptReadAdapter.
	 */
	void showReadList(JSONArray readList) {

		Log.d("阅览数据", readList.toString());
        
        DeptReadAdapter dRAdapter = new DeptReadAdapter(this, readList, readListHandler);
        this.readList.setAdapter(dRAdapter);
        
	}
	private Handler readListHandler = new ReadUserHandler(this);
	
	/**
	 * Reshapes each flow record into the keys given to RecordAdapter: person, recvtime, askresult,
	 * comefrom, files and the location fields.
	 */
	void showDealList(JSONArray deals) {
		
		JSONArray dealsArray = new JSONArray();
		
		Log.d("公文流程数据", deals.toString());
		
		for(int i = 0; i<deals.length(); i++) {
			
			JSONObject listObject = new JSONObject();
			
			// getString throws when a key is absent. That record is then logged and left out, and
			// the remaining records still show.
			try {
				JSONObject oldObject = deals.getJSONObject(i);
				
				String startDate = oldObject.getString("startDate");
				String endDate = oldObject.getString("endDate");
				if(!startDate.equals("")) {
				}
				
				String taskmName = oldObject.getString("taskName");
				
				String personName = oldObject.getString("name");
				
				// With operate 待签收, a record with a blank name and blank comment and taskName X
				// becomes person "待签收:X", because the comment also falls back to taskName.
				if(operate.equals("待签收") && personName.equals("")) {
					personName = "待签收";
				}
				
				// This local shadows the commentText field, which stays untouched.
				String commentText = oldObject.getString("comment");
				if(commentText.equals("")) {
					commentText = taskmName;
				}
				
				listObject.put("person", personName+":"+commentText);
				listObject.put("recvtime", endDate);
				listObject.put("askresult", taskmName);
				listObject.put("comefrom", "");
				listObject.put("files", new JSONArray());
				
				// Location keys are always written blank, so every entry has the same shape
				// whatever the server record holds.
				listObject.put("longitude", "");
	        	listObject.put("latitude", "");
				listObject.put("position", "");
				
				dealsArray.put(listObject);
				
			} catch (JSONException e) {
				Log.d("流程痕迹有问题", e.getMessage());
				e.printStackTrace();
			}
			
		}
        
        // A new adapter replaces any earlier one, so repeated calls do not stack rows.
        RecordAdapter workAdapter = new RecordAdapter(this, dealsArray, dealListHandler);
        dealList.setAdapter(workAdapter);
        
	}
	
	Handler dealListHandler = new DealListHandler(this);
	
	/**
	 * 是否候选人
	 */
	final boolean isCandidateType(String type, String code) {
		if(type.equals("candidateGroup") || type.equals("candidateUser")) {
			return true;
		}
		return false;
	}
	
	
	//对附件进行类型分类
	void classifyAttachments(JSONArray sourceFiles) {
		
		otherFiles = new JSONArray();
		imageFiles = new JSONArray();
    	audioFiles = new JSONArray();
    	videoFiles = new JSONArray();
		
		for(int i = 0; i<sourceFiles.length(); i++) {
			JSONObject listObject = new JSONObject();
			
			try {
				JSONObject sourceItem = sourceFiles.getJSONObject(i);
				
				String fileName = sourceItem.getString("name");
				String filepath = sourceItem.getString("path");
				
				// names without an extension get an empty tag
				int dotIndex = fileName.lastIndexOf(".");
				// The tag keeps the dot and is lowercased. For example, Clip.MP4 gives .mp4 and
				// lands in videos, and README gives an empty tag and lands in otherFiles.
				String endFileTag = dotIndex >= 0 ? fileName.substring(dotIndex).toLowerCase() : "";
				
				listObject.put("attId", "");
				listObject.put("name", fileName);
				listObject.put("path", filepath);
				listObject.put("endFileFlag", endFileTag);
				listObject.put("fileFrom", 0);
				listObject.put("smallPicPath", sourceItem.getString("smallPicPath"));
				
				// Items with an empty name are built but join no bucket. The checks test audio
				// first, then video, then image, using contains on the tag.
				if(!fileName.equals("")) {
					if(endFileTag.contains("mp3") || endFileTag.contains("aac") || endFileTag.contains("amr")) {
						audioFiles.put(listObject);
					} else if(endFileTag.contains("mp4") || endFileTag.contains("mov")) {
						videoFiles.put(listObject);
					} else if(endFileTag.contains("jpg") || endFileTag.contains("png") || endFileTag.contains("jpeg") || endFileTag.contains("bmp")) {
						imageFiles.put(listObject);
					} else {
						otherFiles.put(listObject);
					}
				}
				
			} catch (JSONException e) {
				Log.d("填充公文附件报错", e.getMessage());
				e.printStackTrace();
			}
			
		}
		
		// Images and videos stay out of attachments; they appear only in the photo grid.
		attachments = JsonUtils.mergeArrays(otherFiles, audioFiles);
		
		showAttachmentSummary();
		showPhotoGrid();
	}
	/***
	 * 加载公文明细
	 */
	private void loadDocumentDetail() {
		
		// Returns at once when DefaultApplication.checkNetwork() reports true, sending no request.
		if(DefaultApplication.checkNetwork()) {
			return;
		}
		
    	// Hides the content before the request is sent.
    	scrollView.setVisibility(View.GONE);
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("userId", userId);
    	params.put("busDocumentId", busDocumentId);
    	params.put("token", token);
    	// Cleared here because showPhotoGrid appends to it on every response.
    	fileItems = new JSONArray();
    	Log.d("公文明细请求参数：", params.toString());
    	showLoading(getResources().getString(R.string.loading_info), true);
	    FormPostRequest postRequest =
	    		new FormPostRequest(ApiUrls.documentDetailsUrl,
	    				detailResponseListener, detailErrorListener, params);
	    // Uses the application-wide retry policy, as do the other posts in this class.
	    postRequest.setRetryPolicy(DefaultApplication.retryPolicy);
	    requestQueue.add(postRequest);
	}
	
	/***
	 * 显示附件简略内容
	 */
	private void showAttachmentSummary() {
		
		// Writes nothing when there are no attachments, so the view keeps its layout text. For
		// example, two files show 附件：2个, while one file shows its name instead of a count.
		if(attachments !=null && attachments.length() > 0) {
			
			if(attachments.length() > 1) {
				attachmentCountView.setText("附件："+String.valueOf(attachments.length())+"个");
			} else {
				try {
					JSONObject attachmentJSONObject = attachments.getJSONObject(0);
					attachmentCountView.setText("附件：" +attachmentJSONObject.getString("name"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 填充图片网格
	 */
	private void showPhotoGrid() {
		
		// With neither images nor videos the grid stays hidden and no adapter is set.
		if((videoFiles != null && videoFiles.length() > 0) || (imageFiles !=null && imageFiles.length() > 0)) {
			photoLayout.setVisibility(View.VISIBLE);
		}else {
			return;
		}
		
		try {
			// A single try wraps both loops, so a missing key stops every remaining item, videos
			// included. filetype is 0 for images and 1 for videos.
			for(int i = 0; i<imageFiles.length(); i++) {
				JSONObject fileObject = new JSONObject();
				JSONObject fiel = imageFiles.getJSONObject(i);
				fileObject.put("filepath", fiel.getString("path"));
				fileObject.put("filename", fiel.getString("name"));
				fileObject.put("slt_url",fiel.getString("smallPicPath"));
				fileObject.put("filetype", 0);
				fileItems.put(fileObject);
			}
			
			for(int i = 0; i<videoFiles.length(); i++) {
				JSONObject fileObject = new JSONObject();
				JSONObject file = videoFiles.getJSONObject(i);
				fileObject.put("filepath", file.getString("path"));
				fileObject.put("filename", file.getString("name"));
				fileObject.put("slt_url", file.getString("smallPicPath"));
				fileObject.put("filetype", 1);
				fileItems.put(fileObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The adapter gets fileItems and photoHandler, built with this activity.
		PhotoVideoAdapter imgAdapter = new PhotoVideoAdapter(this, fileItems, photoHandler);
		photoGrid.setAdapter(imgAdapter);
		
	}
	
	 private Handler photoHandler = new FileDownloadHandler4(this);
	 
	 private OnClickListener documentClickListener = new AttachmentClickListener6(this);
	 
	 private OnClickListener connectLayoutListener = new DocumentAttachmentClickListener(this);
	 
	 /***
	  * 详细位置图点击事件
	  */
	 private OnClickListener positionListener = new PositionMapClickListener2(this);
	 
	 private OnClickListener approveListener = new ProcessClickListener(this);
	 
	 /**
	  * Posts taskId, with busDocumentId as documentId, and tags comeFrom as Android. It performs
	  * no network check first. Replies go to approveResponseListener and approveErrorListener.
	  */
	 final void approveDocument() {
		 	
	    	Map<String, String> params = new HashMap<String, String>();
	    	params.put("userId", userId);
	    	params.put("taskId", taskId);
	    	params.put("documentId", busDocumentId);
	    	params.put("comeFrom", "Android");
	    	params.put("token", token);
	    	showLoading(getResources().getString(R.string.dealing_info), true);
		    FormPostRequest postRequest =
		    		new FormPostRequest(ApiUrls.claimDocumentUrl,
		    				approveResponseListener, approveErrorListener, params);
		    postRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		    requestQueue.add(postRequest);
		}
	 
	 private Listener<JSONObject> approveResponseListener = new SignForResponseListener(this);
	 private ErrorListener approveErrorListener = new SignForErrorListener(this);
	 
	 /**
	  * 加载阅知对象
	  */
	 final void loadReadInfo() {
		 
		 if(DefaultApplication.checkNetwork()) {
				return;
			}
		 	
	    	Map<String, String> params = new HashMap<String, String>();
	    	params.put("userId", userId);
	    	params.put("taskId", taskId);
	    	params.put("token", token);
	    	showLoading(getResources().getString(R.string.loading_info), false);
		    FormPostRequest postRequest =
		    		new FormPostRequest(ApiUrls.docOutComeInfoUrl,
		    				readResponseListener, readErrorListener, params);
		    postRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		    requestQueue.add(postRequest);
		}
	 
	 private Listener<JSONObject> readResponseListener = new FlowStepResponseListener2(this);
	 private ErrorListener readErrorListener = new FlowStepErrorListener2(this);
	
		/**
		 * Adds SendState to the launching intent itself and returns it with code 299. sendState is
		 * still empty if no child reported success.
		 */
		public void finishWithSendState() {
	        
			Intent intent = getIntent();  
	        Bundle bundle = new Bundle();  
	        bundle.putString("SendState", sendState);  
	        intent.putExtras(bundle);      //把bundle压入intent  
			
	        setResult(299, intent);
	        
	        finish();
	}
	 
	private OnClickListener backListener = new ActionClickListener3(this);
	 
	 /**
	  * 参数初始化
	  */
	@Override
	public void initViews() {
		super.initViews();
		
		 Bundle bundle = getIntent().getExtras();
	     taskId = bundle.getString("taskId");
	     busDocumentId = bundle.getString("busDocumentId");
	     processDefinitionId = bundle.getString("processDefinitionId");
	     processInstanceId = bundle.getString("processInstanceId");
	     recordId = bundle.getString("recordId");
	     operate = bundle.getString("operate");
	     // getInt yields 0 when OpenType is missing, which keeps the bottom bar eligible.
	     openType = bundle.getInt("OpenType");
	     
	 	ImageButton btnBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
		btnBack.setOnClickListener(backListener);
		
		photoGrid = (QCGridView) findViewById(R.id.grdv_photo);
		photoLayout = (LinearLayout) findViewById(R.id.rll_photo);
		// Stays hidden until showPhotoGrid finds images or videos.
		photoLayout.setVisibility(View.GONE);
		
		noDataLayout = (LinearLayout) findViewById(R.id.ll_nodatadetail);
		noDataLayout.setVisibility(View.GONE);
		
		leftIcon = (ImageView) findViewById(R.id.imgv_left);
		titleView = (TextView) findViewById(R.id.txtv_title);
		stateView = (TextView) findViewById(R.id.txtv_state);
		subtitleView = (TextView) findViewById(R.id.txtv_secondtitle);
		companyView = (TextView) findViewById(R.id.txtv_company);
		personView = (TextView) findViewById(R.id.txtv_person);
		secretView = (TextView) findViewById(R.id.txtv_secret);
		importantView = (TextView) findViewById(R.id.txtv_important);
		fileNumView = (TextView) findViewById(R.id.txtv_filenum);
		mainWordView = (TextView) findViewById(R.id.txtv_mainword);
		mainPersonView = (TextView) findViewById(R.id.txtv_mainperson);
		toPersonView = (TextView) findViewById(R.id.txtv_toperson);
		noteView = (TextView) findViewById(R.id.txtv_note);
		documentTitleView = (TextView) findViewById(R.id.txtv_documenttitle);
		
		readInfoLine = (RelativeLayout) findViewById(R.id.rll_readinfoline);
		readInfoLayout = (RelativeLayout) findViewById(R.id.rll_readinfo);
		
		henjiView = (TextView) findViewById(R.id.txtv_henji);
        henjiLine = (TextView) findViewById(R.id.txtv_henjiline);
        readInfoView = (TextView) findViewById(R.id.txtv_readinfo);
        readInfoLineView = (TextView) findViewById(R.id.txtv_readinfoline);
        connectInfoView = (TextView) findViewById(R.id.txtv_connectinfo);
        connectLine = (TextView) findViewById(R.id.txtv_connectline);
        
        henjiView.setOnClickListener(henjiListener);
        connectInfoView.setOnClickListener(connectClickListener);
        readInfoView.setOnClickListener(readInfoClickListener);
        
        connectLayout = (LinearLayout) findViewById(R.id.ll_connect);
        documentLayout = (LinearLayout) findViewById(R.id.ll_document);
        documentLayout.setOnClickListener(documentClickListener);
        connectLayout.setOnClickListener(connectLayoutListener);
        
        attachmentCountView = (TextView) findViewById(R.id.txtv_fujiannums);
       
        positionLayout = (LinearLayout) findViewById(R.id.ll_layout_showpostion);
        positionLayout.setVisibility(View.GONE);
        positionLayout.setOnClickListener(positionListener);
        
        dealList = (QCListView) findViewById(R.id.listv_dealdetail);
        readList = (QCListView) findViewById(R.id.listv_readdetail);
        subtitleView = (TextView) findViewById(R.id.txtv_secondtitle);
        
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        approveButton = (Button) findViewById(R.id.btn_shenhe);
        
        attachmentDivider = (TextView) findViewById(R.id.txtv_fujiandiv);
        attachmentDivider.setVisibility(View.GONE);
        positionDivider = (TextView) findViewById(R.id.txtv_divposition);
        positionDivider.setVisibility(View.GONE);
        
        scrollView = (ScrollView) findViewById(R.id.sclv_main);
        scrollView.setVisibility(View.GONE);
      
      // The reader panel shows by default. The branches below hide it for 待审核, 待签收, 未发布 and 待发布.
      readInfoLine.setVisibility(View.VISIBLE);
      readInfoLayout.setVisibility(View.VISIBLE);
      
      if(operate.equals("待审核")) {
      	leftIcon.setImageResource(R.drawable.baoxiao_shenhe);
      	readInfoLine.setVisibility(View.GONE);
      	readInfoLayout.setVisibility(View.GONE);
      }else if(operate.equals("待签收")) {
      	leftIcon.setImageResource(R.drawable.daiqianshou);
      	readInfoLine.setVisibility(View.GONE);
      	readInfoLayout.setVisibility(View.GONE);
      }else if(operate.equals("待查阅")) {
      	leftIcon.setImageResource(R.drawable.gw_daichayue);
      }else if(operate.equals("已发布")) {
      	leftIcon.setImageResource(R.drawable.gw_yifabu);
      }else if(operate.equals("已结束")) {
      	leftIcon.setImageResource(R.drawable.gw_yijiesu);
      }else if(operate.equals("已查阅")) {
      	leftIcon.setImageResource(R.drawable.gw_yichayue);
      }else if(operate.equals("未发布") || operate.equals("待发布")) {
      	leftIcon.setImageResource(R.drawable.gw_weifabu);
      	readInfoLine.setVisibility(View.GONE);
      	readInfoLayout.setVisibility(View.GONE);
      }
      
      // The bar shows only when openType is 0 and operate is not one of the four listed. For
      // example, 待审核 gets the 审核 button, while 已发布 keeps the bar but gets no text set here.
      if(openType == 0 && !operate.equals("需排版") && !operate.equals("需分发") && !operate.equals("需盖章") && !operate.equals("待发布")) {
      	
      	if(operate.equals("待审核")) {
      		approveButton.setText("审核");
      	} else if(operate.equals("待签收")) {
      		approveButton.setText("签收");
      	} else if(operate.equals("待查阅")) {
      		leftIcon.setImageResource(R.drawable.gw_daichayue);
      		approveButton.setText("查阅");
      	}
      
      }else {
      	bottomLayout.setVisibility(View.GONE);
      }
      
      // Attached even when the bar is hidden, so the button is wired in every case.
      approveButton.setOnClickListener(approveListener);
      noDataLayout.setVisibility(View.GONE);
      connectLayout.setVisibility(View.GONE);
      readList.setVisibility(View.GONE);
      connectLine.setVisibility(View.GONE);
      readInfoLineView.setVisibility(View.GONE);
	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", "OK");
        // Code 299: a child that reports sendOK closes this screen as well, passing sendOK upward.
        // data must carry extras here.
        if(requestCode == 299) {
            Bundle bundle = data.getExtras();  
            sendState = bundle.getString("SendState");
            if(sendState.equals("sendOK")) {
                    this.resultCode = 0;
                    sendState = "sendOK";
                    finishWithSendState();
            }    
        }
        // Code 300: success reloads the detail instead of closing.
        if(requestCode == 300) {
            Bundle bundle = data.getExtras();  
            String fromAddState = bundle.getString("SendState");
            if(fromAddState.equals("sendOK")) {        
            		this.resultCode = 0;
            		loadDocumentDetail();
            }
            
        }
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.documentdetail);
		
        initViews();
        // initViews must run first, because loadDocumentDetail uses busDocumentId and scrollView,
        // which it sets.
        loadDocumentDetail();
        
        IntentFilter mFilter = new IntentFilter();  
        sendReceiver = new SignResultReceiver(this);  
        mFilter.addAction(sendStateAction);  
        registerReceiver(sendReceiver, mFilter); 
		
	}
    
    @Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, matching the registration in onCreate.
		unregisterReceiver(sendReceiver);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always leaves through finishWithSendState, so the caller receives code 299.
		if (keyCode== KeyEvent.KEYCODE_BACK) {
			finishWithSendState();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}		
	}
}
