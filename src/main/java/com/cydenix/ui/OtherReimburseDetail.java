/*
 * Shows one reimbursement receipt and lets the user act on it: review, pay, confirm, sign,
 * resubmit or delete. onCreate binds the views through initViews, which reads the launch extras
 * and picks the action label from operate. It then posts the detail request with loadDetail and
 * registers a broadcast receiver. Request results and clicks go to separate listener classes built
 * with this activity. The helper methods turn server JSON arrays into rows for the list and grid
 * adapters, sharing state through fileList, ticketList, attachments and sendState. The outcome
 * goes back to the caller through finishWithResult.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.adapter.ExpenseAdapter;
import com.adapter.PhotoVideoAdapter;
import com.adapter.RecordAdapter;
import com.adapter.TicketFilesAdapter;
import com.ralritor.net.ApiUrls;
import com.component.QCGridView;
import com.component.QCListView;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.galvotec.JsonUtils;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherReimburseDetail extends BaseActivity {
	int emptyFlag;
	String extraD;
	android.widget.FrameLayout noDataFrame;
	android.widget.TextView noDataTitle;
	
	/**
	 * View references assigned in initViews; any use before initViews runs meets null.
	 */
	TextView secondTitle,costNature,note,connectInfo,connectLine,henjiText,henjiLine,
	                 imptInfo,state,title,costDept,totalMoneyView;
	private TextView lineH,fujianCount,dealLine,dealText;
	
	private QCListView detailList;
	QCListView dealDetailList;
	LinearLayout connectLayout,positionLayout,noDataLayout;
	private LinearLayout photoLayout,bottomLayout;
	private RelativeLayout fujianLayout,dealLayout,deleteLayout;
	private ImageView dealImage,leftImage;
	ScrollView mainScroll;

	private QCGridView ticketPhotoGrid,photoGrid;
	
	private DetailBroadcastReceiver sendStateReceiver = null;
	JSONArray attachments = null;
	TextView positionText,fujianDiv,divImpt,divPosition;
	/**
	 * receiptId, operate and taskId come from the launch extras in initViews. totalMoneyValue
	 * starts as an empty string so it is non-null before the extras are read.
	 */
	String receiptId,approver,totalMoneyValue= "",operate,taskId,remark,status;
    private JSONArray pendingList = null;
    /**
     * Value passed back to the caller by finishWithResult. It stays empty unless onActivityResult
     * stores a child's SendState first.
     */
    String sendState = "";
    /**
     * Read from the OpenType extra. Any non-zero value hides the bottom action bar in initViews.
     */
    private int openType = 0;
    int resultFlag = 0;
    
    String extraA = "";
    String extraB = "";
    String extraC = "";
    
    /**
     * Action the receiver registered in onCreate listens for; it must match the action used by
     * whatever sends the broadcast.
     */
    String broadcastAction = "cn.qcstepcallback_chd_lx.action.broadcast";
    boolean changed = false;
    String pickOption = "";

    /**
     * Field initializers run before onCreate, so these listeners receive this before any view is
     * bound.
     */
    private View.OnClickListener imptClickListener = new ImportControlDetailClickListener2(this);
    private View.OnClickListener deleteClickListener = new SubmitClickListener2(this);

    /**
     * 删除单据
     */    
	final void deleteReceipt(){
		// The request is built and queued only when DefaultApplication.checkNetwork() returns
		// false; otherwise the method does nothing and shows no loading dialog.
		if(!DefaultApplication.checkNetwork()){
			Map<String,String> map = new HashMap<String,String>();
			map.put("userId", userId);
			map.put("receiptId", receiptId);
			map.put("token", token);
			
			this.showLoading("删除中，请稍后...", true);
	        // Completion is reported asynchronously to deleteSuccessListener or
	        // deleteErrorListener. Those fields are declared below this method, but Java field
	        // initializers have all run before any method can be called.
	        FormPostRequest deleteRequest = new FormPostRequest(ApiUrls.deleteReceiptUrl, 
	        		deleteSuccessListener, deleteErrorListener, map);
			deleteRequest.setRetryPolicy(DefaultApplication.retryPolicy);
	        requestQueue.add(deleteRequest);		
		}		
	}
	
	private Response.ErrorListener deleteErrorListener = new DeleteRetryErrorListener(this);
	private Response.Listener deleteSuccessListener = new DeleteResponseListener2(this);
	
	private Response.ErrorListener detailErrorListener = new DeleteErrorListener2(this);
	private Response.Listener detailSuccessListener = new DeleteSilentResponseListener(this);
	private Response.ErrorListener loadErrorListener = new DetailLoadErrorListener(this);
	private Response.Listener loadSuccessListener = new DetailLoadResponseListener(this);
	private View.OnClickListener henjiClickListener = new DetailTabOneClick(this);
	private View.OnClickListener connectClickListener = new DetailTabTwoClick(this);
	private View.OnClickListener noDataClickListener = new DetailCloseClick(this);
	private View.OnClickListener fujianClickListener = new AttachmentClickListener3(this);
	private View.OnClickListener positionClickListener = new LocationClickListener(this);
	private View.OnClickListener dealClickListener = new DetailActionClickListener(this);
	private Response.ErrorListener initErrorListener = new FlowQueryErrorListener(this);
	private View.OnClickListener backClickListener = new ReloadClickListener3(this);
	private JSONArray otherAttachments = new JSONArray();
	private JSONArray pictures = new JSONArray();
    private JSONArray audios = new JSONArray();
    private JSONArray videos = new JSONArray();
    private JSONArray fileList = new JSONArray();

	/**
	 * 显示静态提示信息
	 * @param numStr
	 */
	void showEmptyHint(String numStr) {
		 noDataFrame.setVisibility(View.VISIBLE); 	        
         noDataTitle.setText(numStr);
	}
	
	/**
	 * 处理附件
	 * @param pictureList
	 */
    void parseAttachments(JSONArray pictureList){
    	// The four category arrays are rebuilt on each call. fileList is not reset here;
    	// loadDetail clears it, so calling this again without loadDetail adds the grid entries a
    	// second time.
    	otherAttachments = new JSONArray();
    	pictures = new JSONArray();
    	audios = new JSONArray();
    	videos = new JSONArray();
    	for(int i = 0; i < pictureList.length(); i++){
    	    // A fresh object per entry keeps only the keys the adapters read. fileFrom 0 is stored
    	    // for every server-side attachment.
    	    JSONObject picture = new JSONObject();
    		try{   			
             	JSONObject f = pictureList.getJSONObject(i);
             	String attId = f.getString("attId");
             	String filename = f.getString("name");
             	String filePath = f.getString("path");
             	// 文件名无后缀时后缀为空
             	int dotIndex = filename.lastIndexOf(".");
             	// The suffix keeps its dot and is lower-cased, for example "Scan.JPG" gives ".jpg"
             	// and "notes" gives "". A name without a dot therefore always lands in
             	// otherAttachments.
             	String postfix = dotIndex >= 0 ? filename.substring(dotIndex).toLowerCase() : "";
         		picture.put("attId", attId);
         		picture.put("name", filename);
         		picture.put("path", filePath);
             	picture.put("endFileFlag", postfix);
             	picture.put("fileFrom", 0);
             	picture.put("smallPicPath", f.getString("smallPicPath"));
             	
                // Entries with an empty name are dropped. Matching uses contains, so ".mp3",
                // ".aac" and ".amr" count as audio, ".mp4" and ".mov" as video, and ".jpg",
                // ".png", ".jpeg" and ".bmp" as picture.
                if(!filename.equals("")){
                    if(postfix.contains("mp3") || postfix.contains("aac") || postfix.contains("amr")){
                    	audios.put(picture);
                    }else if(postfix.contains("mp4") || postfix.contains("mov")){
                    	videos.put(picture);
                    }else if(postfix.contains("jpg") || postfix.contains("png") || 
                    		 postfix.contains("jpeg") || postfix.contains("bmp")){
                    	pictures.put(picture);
                    }else{
                    	otherAttachments.put(picture);
                    }
                }     		
    		}catch(JSONException e){
    			// The try wraps one entry, so an entry missing attId, name, path or smallPicPath
    			// is skipped and the loop goes on with the next one.
    			e.printStackTrace();
    		}
    	}
        
        // Only non-media files and audio form the attachment list counted by showAttachmentCount.
        // Pictures and videos are shown in the photo grid instead.
        attachments = JsonUtils.mergeArrays(otherAttachments,audios);
        showAttachmentCount();
        showPictureGrid();
		
    }
    
	/**
	 * 是否为候选人属性
	 * @param key
	 * @param step
	 * @return
	 */
	final boolean isCandidateKey(String key, String step){
		// True only for the two candidate property names; the result depends on key alone.
		if(key.equals("candidateGroup") || key.equals("candidateUser")){			
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 获取流程相关数据
	 */
    final void loadReceiptDetail(String taskId, String receiptId, String operate){
    	Map<String,String> map = new HashMap<String,String>();
		map.put("userId", userId);
		map.put("taskId", taskId);
		map.put("receiptId", receiptId);
		map.put("token", token);
		
		Log.d("报销流程数据请求参数 " , map.toString());
		this.showLoading("初始化中，请稍后...", true);
        // A new ProcessStepResponseListener is created per call and carries taskId, receiptId and
        // operate, so the response handler sees the values of this call rather than the fields.
        FormPostRequest requestTaskList = new FormPostRequest(ApiUrls.receiptFlowStepListUrl, 
        		new ProcessStepResponseListener(this,taskId,receiptId,operate), 
        		initErrorListener, map);
		requestTaskList.setRetryPolicy(DefaultApplication.retryPolicy);
        requestQueue.add(requestTaskList);
    }
    
    /**
     * 明细适配到列表
     * @param busDetailList
     */
    void showExpenseItems(JSONArray busDetailList){
    	// This local array has the same name as the detailList field, so the adapter below is set
    	// through this.detailList to reach the list view.
    	JSONArray detailList = new JSONArray();
        for(int i = 0; i < busDetailList.length(); i++){
        	JSONObject detailItem = new JSONObject();
            try {
				// Only ytName, money and zs are copied for ExpenseAdapter. The try is per row, so
				// a row missing any of them is left out.
				JSONObject f = busDetailList.getJSONObject(i);
				detailItem.put("ytName", f.getString("ytName"));
		        detailItem.put("money", f.getString("money"));
		        detailItem.put("zs", f.getString("zs"));
	            detailList.put(detailItem);        	
			} catch (JSONException e) {
				e.printStackTrace();
			}        	
        }
        
        ExpenseAdapter detailAdpt = new ExpenseAdapter(OtherReimburseDetail.this, detailList);
        this.detailList.setAdapter(detailAdpt);
    }
    
    /**
     * 处理历史记录
     * @param recordList
     */
    void showDealRecords(JSONArray recordList){
        JSONArray showRecords = new JSONArray();		
  		for(int i = 0;i < recordList.length();i++){      		
                try{
                	JSONObject detail = new JSONObject();
                	JSONObject recordItem = recordList.getJSONObject(i);
                	String content = recordItem.getString("content");
                	// An empty content falls back to pro_detail. For example, pro_userName "A",
                	// content "" and pro_detail "OK" give person "A:OK".
                	if(content.equals("")){
                		content = recordItem.getString("pro_detail");
                	}
        			detail.put("person", recordItem.getString("pro_userName") + ":" +content);
        			detail.put("recvtime", recordItem.getString("pro_sendTime"));
        			detail.put("askresult", recordItem.getString("pro_detail"));
        			detail.put("comefrom", recordItem.getString("from"));
        			// files is a nested array and the location fields are copied as strings. A
        			// record missing any of these keys is skipped by the per-item catch.
        			detail.put("files", recordItem.getJSONArray("file"));
        			detail.put("longitude", recordItem.getString("longitude"));
        			detail.put("latitude", recordItem.getString("latitude"));
        			detail.put("position", recordItem.getString("position"));
                    showRecords.put(detail);
                }catch(JSONException e){
                    e.printStackTrace();
                }
        
        }

        // updateHandler is handed to the adapter so row actions can post messages back to this
        // activity.
        RecordAdapter historyAdapter = new RecordAdapter(this,showRecords, updateHandler);
        dealDetailList.setAdapter(historyAdapter);   		
  		
    }
    
	/**
	 * 签收
	 */
	final void signReceipt(String taskId){
		// Same network guard as deleteReceipt: the claim is sent only when checkNetwork() returns
		// false.
		if(!DefaultApplication.checkNetwork()){
			Map<String,String> map = new HashMap<String,String>();
			map.put("userId", userId);
			map.put("taskId", taskId);
			map.put("token", token);
			
			this.showLoading("签收中，请稍后...", true);
	        // The claim request sends userId, taskId and token; its outcome goes to
	        // signSuccessListener or signErrorListener.
	        FormPostRequest signRequest = new FormPostRequest(ApiUrls.claimUrl, 
	        		signSuccessListener, signErrorListener, map);
			signRequest.setRetryPolicy(DefaultApplication.retryPolicy);
	        requestQueue.add(signRequest);		
		}
	}
	
	private Response.ErrorListener signErrorListener = new ReceiveErrorListener(this);
    private Response.Listener signSuccessListener = new ReceiveResponseListener(this);
    /**
     * Holds the raw ticket entries until showTicketPhotos replaces it with the converted adapter
     * rows.
     */
    JSONArray ticketList = new JSONArray();

    
	/**
	 * 加载数据
	 */
	final void loadDetail(){
		if(!DefaultApplication.checkNetwork()){
			// The scroll view is hidden while the request runs; it must be shown again by the code
			// that handles the response.
			mainScroll.setVisibility(View.GONE);
			Map<String,String> request = new HashMap<String,String>();
			request.put("userId", userId);
			// receiptId is sent under the taskId key; the taskId field is not used by this
			// request.
			request.put("taskId", receiptId);
			request.put("token", token);
			
			// Clearing fileList here is what keeps showPictureGrid from stacking rows across
			// reloads, for example after onActivityResult calls loadDetail again.
			fileList = new JSONArray();
			
			Log.d("差旅报销明细：", request.toString());
			this.showLoading(this.getResources().getString(R.string.loading_info), true);
	        FormPostRequest loadReq = new FormPostRequest(ApiUrls.oneReceiptDetailUrl, 
	        		loadSuccessListener, loadErrorListener, request);
	        loadReq.setRetryPolicy(DefaultApplication.retryPolicy);
	        requestQueue.add(loadReq);			
		}
	}
	
    /**
     * Passed to RecordAdapter so record rows can message this activity.
     */
    Handler updateHandler = new UpdateHandler(this);
    
    /**
     * 附件数
     */
    private void showAttachmentCount(){
		// With an empty or null list, fujianLayout keeps its earlier visibility, which is GONE
		// after initViews.
		if(attachments != null && attachments.length() > 0){
			fujianLayout.setVisibility(View.VISIBLE);
			// Two or more attachments show a count such as "附件：3个"; exactly one shows that file's
			// name instead.
			if(attachments.length() > 1){
				fujianCount.setText("附件："+String.valueOf(attachments.length())+"个");
			}else{
				try {
					JSONObject f = attachments.getJSONObject(0);
					fujianCount.setText("附件："+f.getString("name"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}    	
    }
    
    /**
     * 照片和录像显示
     */
    private void showPictureGrid(){
		// Nothing is built unless there is at least one picture or video. Pictures are added
		// first, then videos, so grid positions follow that order.
		if((videos != null && videos.length() > 0) || (pictures != null && pictures.length() > 0) ){
			try{
				
				for(int i = 0;i < pictures.length();i++){
					JSONObject detail = new JSONObject();
					JSONObject f = pictures.getJSONObject(i);
					detail.put("filepath", f.getString("path"));
					detail.put("filename", f.getString("name"));
					detail.put("slt_url", f.getString("smallPicPath"));
					// filetype 0 marks a picture row and 1 a video row for PhotoVideoAdapter.
					detail.put("filetype", 0);
					fileList.put(detail);
				}
				
				for(int i = 0;i < videos.length();i++){
					JSONObject detail = new JSONObject();
					JSONObject f = videos.getJSONObject(i);
					detail.put("filepath", f.getString("path"));
					detail.put("filename", f.getString("name"));
					detail.put("slt_url", f.getString("smallPicPath"));
					detail.put("filetype", 1);
					fileList.put(detail);
				}
				
			}catch(JSONException e){
				e.printStackTrace();
			}
			if(fileList != null && fileList.length() > 0){
				photoLayout.setVisibility(View.VISIBLE);
			}
			// The adapter and its download handler share the same fileList instance.
			PhotoVideoAdapter fileAdpt = new PhotoVideoAdapter(this, fileList, new DetailFileDownloadHandler(this,fileList));
			photoGrid.setAdapter(fileAdpt);   	
		}    	
    }
    
    /**
     * 显示票据
     */
	final void showTicketPhotos(){
		Log.d("票据数据", ticketList.toString());
		if(ticketList != null && ticketList.length() > 0){
			JSONArray files = new JSONArray();
			try{
				// Here one try wraps the whole loop, so a bad entry keeps the rows already
				// converted and drops that entry and every one after it.
				for(int i = 0,len = ticketList.length();i < len;i++){
					JSONObject detail = new JSONObject();
					JSONObject f = ticketList.getJSONObject(i);
					detail.put("filepath", f.getString("path"));
					detail.put("filename", f.getString("name"));
					detail.put("slt_url", f.getString("smallPicPath"));
					detail.put("filetype", 0);
					files.put(detail);
				}
			}catch(JSONException e){
				Log.d("票据报错", e.getMessage());
				e.printStackTrace();
			}
			// After this line ticketList holds filepath/filename/slt_url rows rather than
			// path/name/smallPicPath, so a second call would fail on the first getString("path").
			ticketList = files;
			TicketFilesAdapter fileAdpt = new TicketFilesAdapter(this, ticketList, new DetailFileDownloadHandler(this,ticketList));  
			ticketPhotoGrid.setAdapter(fileAdpt);   
		}
	} 
    
	/**
	 * 处理完成返回前一界面
	 */
	final void finishWithResult(){
		// The launching Intent is reused as the result carrier, with SendState added to its
		// extras.
		Intent intent = getIntent();
        Bundle bd = new Bundle();//创建Bundle对象
        bd.putString("SendState", sendState);
        intent.putExtras(bd);
        
        // Result code 299 is returned whatever sendState holds, including the empty default.
        setResult(299,intent);
		this.finish();
	}
	
    /**
     * 界面设置
     */
    @Override
	public void initViews() {
    	super.initViews();
    	
		// The launcher must supply extras. operate must be non-null because it is compared with
		// equals in both branches below.
		Bundle bd = this.getIntent().getExtras();//获得启动该activity的Intent的Extras
	    totalMoneyValue = bd.getString("totalMoney");
		receiptId = bd.getString("receiptId");
		operate = bd.getString("operate");
		taskId = bd.getString("taskId");
		openType = bd.getInt("OpenType");

        ImageButton sendRtnBtn = (ImageButton) findViewById(R.id.imgbtn_mainback);
        sendRtnBtn.setOnClickListener(backClickListener);   	  

		costDept = (TextView)super.findViewById(R.id.txtv_costdept);
		noDataLayout = (LinearLayout)super.findViewById(R.id.ll_nodatadetail);
		// Optional sections start hidden; only showAttachmentCount and showPictureGrid make the
		// attachment and photo areas visible again in the shown code.
		noDataLayout.setVisibility(View.GONE);
		leftImage = (ImageView)super.findViewById(R.id.imgv_left);
		title = (TextView)super.findViewById(R.id.txtv_title);
		state = (TextView)super.findViewById(R.id.txtv_state);
		totalMoneyView = (TextView)super.findViewById(R.id.txtv_totalMoney);
		costNature = (TextView)super.findViewById(R.id.txtv_costnature);
		detailList = (QCListView)super.findViewById(R.id.listv_senddetail);
		note = (TextView)super.findViewById(R.id.txtv_note);
		ticketPhotoGrid = (QCGridView)super.findViewById(R.id.grdv_ticphoto);
		photoGrid = (QCGridView)super.findViewById(R.id.grdv_photo);
		photoLayout = (LinearLayout)super.findViewById(R.id.ll_photo);
		photoLayout.setVisibility(View.GONE);
		
		connectLayout = (LinearLayout)super.findViewById(R.id.ll_connect);
		henjiText = (TextView)super.findViewById(R.id.txtv_henji);
		henjiLine = (TextView)super.findViewById(R.id.txtv_henjiline);
		connectInfo = (TextView)super.findViewById(R.id.txtv_connectinfo);
		connectLine = (TextView)super.findViewById(R.id.txtv_connectline);
		
    	imptInfo = (TextView)super.findViewById(R.id.txtv_imptinfo);
    	imptInfo.setVisibility(View.GONE);
        imptInfo.setOnClickListener(imptClickListener);	 
		
        henjiText.setOnClickListener(henjiClickListener);
        connectInfo.setOnClickListener(connectClickListener);
        
        fujianLayout = (RelativeLayout)super.findViewById(R.id.rltv_fujian);
        fujianLayout.setOnClickListener(fujianClickListener);
        fujianLayout.setVisibility(View.GONE);
        fujianCount = (TextView)super.findViewById(R.id.txtv_fujiannums);
        positionText = (TextView)super.findViewById(R.id.txtv_showpostion);   //获取控件
        
        positionLayout = (LinearLayout)super.findViewById(R.id.ll_layout_showpostion);  
        positionLayout.setVisibility(View.GONE);
        positionLayout.setOnClickListener(positionClickListener);
        
		dealDetailList = (QCListView)super.findViewById(R.id.listv_dealdetail);
		secondTitle = (TextView)super.findViewById(R.id.txtv_secondtitle);
		lineH = (TextView)super.findViewById(R.id.txtv_lineh);
		
		bottomLayout = (LinearLayout)super.findViewById(R.id.ll_bottom);
		dealLine = (TextView)super.findViewById(R.id.txt_dealline);
		dealLayout = (RelativeLayout)super.findViewById(R.id.rll_deal);
		
		dealImage = (ImageView)super.findViewById(R.id.img_deal);
		dealText = (TextView)super.findViewById(R.id.txtv_deal);
		
		deleteLayout = (RelativeLayout)super.findViewById(R.id.rll_delete);
		deleteLayout.setVisibility(View.GONE);
		deleteLayout.setOnClickListener(deleteClickListener);
		
		divImpt = (TextView)super.findViewById(R.id.txtv_divimpt);
		divImpt.setVisibility(View.GONE);
		fujianDiv = (TextView)super.findViewById(R.id.txtv_fujiandiv);
		fujianDiv.setVisibility(View.GONE);
		divPosition = (TextView)super.findViewById(R.id.txtv_divposition);
		divPosition.setVisibility(View.GONE);
		
		
		mainScroll = (ScrollView)super.findViewById(R.id.sclv_main);
		mainScroll.setVisibility(View.GONE);
		
		// A non-zero openType hides the bottom bar, so no action label is set. The left icon below
		// is still chosen from operate either way.
		if(openType != 0){
			lineH.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);			
		}else{
            if(operate.equals("待审核")){
            	dealImage.setImageResource(R.drawable.deal_shenhe);
            	dealText.setText("审核");
            }else if(operate.equals("待支付")){
            	dealImage.setImageResource(R.drawable.deal_zhifu);
            	dealText.setText("确认支付");
            }else if(operate.equals("待确认")){
            	dealImage.setImageResource(R.drawable.deal_queren);
            	dealText.setText("款项确认");
            }else if(operate.equals("待提交")){
            	dealImage.setImageResource(R.drawable.deal_queren);
            	deleteLayout.setVisibility(View.VISIBLE);
            	dealText.setText("重新填写");
            }else if(operate.equals("待签收")){
            	dealImage.setImageResource(R.drawable.deal_queren);
            	dealText.setText("签收");
            }			
		}
		
		// An operate value that matches none of these keeps the layout's default icon and label.
		if(operate.equals("待审核")){
			leftImage.setImageResource(R.drawable.baoxiao_shenhe);
        }else if(operate.equals("待支付")){
			leftImage.setImageResource(R.drawable.baoxiao_zhifu);
        }else if(operate.equals("待确认")){
        	leftImage.setImageResource(R.drawable.baoxiao_queren);
        }else if(operate.equals("待提交")){
        	leftImage.setImageResource(R.drawable.baoxiao_tijiao);
        }else if(operate.equals("待签收")){
        	leftImage.setImageResource(R.drawable.daiqianshou);
        }
		
		dealLayout.setOnClickListener(dealClickListener);
		
	      noDataFrame = (android.widget.FrameLayout) findViewById(R.id.frm_nodata);
	      noDataTitle = (android.widget.TextView) findViewById(R.id.txtv_nodataTitle);
	      noDataFrame.setVisibility(View.GONE);
		  noDataFrame.setOnClickListener(noDataClickListener);
		
	}
       
    /**
     * 返回区分动作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data)
    {
        Log.i("onActivityResult","OK");
        // Request code 299: a child reporting sendOK closes this screen too, passing the same
        // state up through finishWithResult.
        if(requestCode == 299){            
            // Both branches read SendState from data's extras, so they expect the child to return
            // an Intent carrying that key.
            Bundle bd = data.getExtras();        	
            sendState = bd.getString("SendState");
            if(sendState.equals("sendOK")){
            	resultFlag = 0;
            	finishWithResult();
            }            
        }          
        
        // Request code 300: sendOK reloads the detail in place, and loadDetail clears fileList
        // first.
        if(requestCode == 300){
            Bundle bd = data.getExtras();        	
        	String refresh = bd.getString("SendState");                        	
        	if(refresh.equals("sendOK")){
            	resultFlag = 0;
        		loadDetail();
        	}  
        }         
        
        
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // setContentView must come before initViews, whose findViewById calls need the layout.
        // initViews must come before loadDetail, which uses mainScroll and receiptId.
        super.onCreate(savedInstanceState);
        // 设置视图
        setContentView(R.layout.otherreimbursedetail);
        this.initViews();
        this.loadDetail();
        
        IntentFilter filter = new IntentFilter();
        sendStateReceiver = new DetailBroadcastReceiver(this);
        filter.addAction(broadcastAction);
        // The receiver is registered here and unregistered in onDestroy. The two calls must stay
        // paired, or unregisterReceiver throws for a receiver that was never registered.
        this.registerReceiver(this.sendStateReceiver , filter);
        
    }
  
    @Override
    protected void onDestroy()
    {
    	this.unregisterReceiver(this.sendStateReceiver);
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result = false;
    	// Back always returns through finishWithResult, so the caller receives result code 299
    	// with the current sendState. The event is consumed and super is not called for this key.
    	if(keyCode == KeyEvent.KEYCODE_BACK) {
    		finishWithResult();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;    	
    }


}
