/*
 * Shows the details of one reimbursement receipt and the actions allowed on it. onCreate reads the
 * launch extras in initViews, binds the views and sets the bottom action bar from the operate
 * string. It then posts the detail request, whose success and error are handled by listener
 * objects built around this activity. Helper methods fill the expense list, the approval records,
 * the attachments (split into file-type arrays held in fields) and the ticket photos. Other
 * requests delete, sign or load flow steps for the receipt, and the screen closes with result code
 * 299 carrying SendState.
 */
package com.gallemex;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.ExpenseAdapter;
import com.adapter.PhotoVideoAdapter;
import com.adapter.RecordAdapter;
import com.adapter.TicketFilesAdapter;
import com.android.volley.Response;
import com.component.QCGridView;
import com.component.QCListView;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.galvotec.JsonUtils;
import com.ralritor.net.ApiUrls;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherReimburseDetail_Jpush extends BaseActivity
{
	FrameLayout noDataFrame;
	int noDataState;
	TextView noDataTitle;
	
	
	/**
	 * Each listener is built once with this activity, so the handler objects can reach its
	 * package-visible fields and methods.
	 */
	private View.OnClickListener deleteClickListener = new OtherReimburseSubmitClickListener(this);
	/**
	 * Attached to the request sent by deleteReceipt, together with detailErrorListener.
	 */
	private Response.Listener detailListener = new OtherReimburseDeleteResponseListener(this);
	private Response.ErrorListener detailErrorListener =  new OtherReimburseDeleteErrorListener(this);
	private Response.Listener secondaryListener = new OtherReimburseRemoveResponseListener(this);
	private Response.ErrorListener secondaryErrorListener = new OtherReimburseRemoveErrorListener(this);
	private View.OnClickListener henjiClickListener = new OtherReimburseShowSendTabClickListener(this);
	private View.OnClickListener connectClickListener = new OtherReimburseShowDetailTabClickListener(this);
	private View.OnClickListener noDataClickListener =new OtherReimburseCloseClickListener(this);
	/**
	 * Attached to the request sent by loadReceiptDetail, together with loadErrorListener.
	 */
	private Response.Listener loadListener = new OtherReimburseDetailResponseListener(this);
	private Response.ErrorListener loadErrorListener = new OtherReimburseDetailErrorListener(this);
	/**
	 * Attached to the claim request sent by signReceipt.
	 */
	private Response.Listener signListener = new OtherReimburseSignResponseListener(this);
	private Response.ErrorListener signErrorListener = new OtherReimburseSignErrorListener(this);
	/**
	 * Error side of loadProcessData; its success listener is built fresh on each call.
	 */
	private Response.ErrorListener initErrorListener = new OtherReimburseFlowErrorListener(this);
	private View.OnClickListener backClickListener = new OtherReimburseRefreshClickListener(this);
	private View.OnClickListener attachmentClickListener = new OtherReimburseAttachmentClickListener(this);
	private View.OnClickListener positionClickListener = new OtherReimburseLocationClickListener(this);
	private View.OnClickListener imptClickListener = new OtherReimburseMajorCtlClickListener(this);
	private View.OnClickListener dealClickListener = new OtherReimburseActionClickListener(this);
	
	/**
	 * Passed to RecordAdapter in showApprovalRecords, so list rows can post messages back to this
	 * activity.
	 */
	Handler handler = new MessageHandler(this);
	
	private OtherReimburseResultReceiver resultReceiver = null;
	
	TextView costDept, state, note, totalMoneyText, costNature, secondTitle, imptInfo,
	positionText, title, henjiLine, connectInfo, connectLine, henji, divImpt,attachmentDiv,divPosition;
	private TextView attachmentCount, lineH, dealText, dealLine;
	LinearLayout noDataLayout,connectLayout,positionLayout;
	private LinearLayout photoLayout, bottomLayout;
	private ImageView leftImage, dealImage;

	ScrollView mainScroll;
	RelativeLayout deleteLayout;
	private RelativeLayout attachmentLayout, dealLayout;
	private QCListView sendDetailList;
	QCListView dealDetailList;
	private QCGridView ticketPhotoGrid, photoGrid;
	
	String totalMoney = "";
	String receiptId;
	String operate;
	String taskId;
	String sendUserId, flowId, sendUser;

	JSONArray attachments = null;
	private JSONArray extraArray = null;
	
	String sendState = "";
	private int openType = 0;
    
    /**
     * Set back to 0 in onActivityResult whenever a child screen reports sendOK.
     */
    int retryCount = 0;
	String longitude = "", latitude = "", position = "";
	
	/**
	 * Action that the receiver registered in onCreate listens for.
	 */
	String broadcastAction = "cn.qcstepcallback_chd_lx.action.broadcast";
	boolean   hasDetail =false;
	String majorctlId = "";
	/**
	 * The four type arrays are rebuilt on every parseAttachments call; other and audio files
	 * become the attachment row, image and video files the photo grid.
	 */
	private JSONArray otherFiles = new JSONArray();//其他文件
	private JSONArray imageFiles = new JSONArray();//图片文件
	private JSONArray audioFiles = new JSONArray();//音频文件
	private JSONArray videoFiles = new JSONArray();//视频文件
	
	/**
	 * Merged image and video entries for the photo grid; showPhotoGrid only appends, and only
	 * loadReceiptDetail resets it.
	 */
	private JSONArray allFiles = new JSONArray();
	JSONArray ticketFiles = new JSONArray();
	


	/**
	 * Posts a delete for the current receiptId; the result reaches detailListener or
	 * detailErrorListener. Nothing is sent when checkNetwork returns true.
	 */
	final void deleteReceipt()
	{
		if(DefaultApplication.checkNetwork())return;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", this.userId);
		params.put("receiptId", this.receiptId);
		params.put("token", this.token);
		
		// The loading dialog is shown before the request is queued, so the listeners run after it
		// is already on screen.
		showLoading("删除中，请稍后...",true);
		
		FormPostRequest myReq = new FormPostRequest(ApiUrls.deleteReceiptUrl,
        		this.detailListener, this.detailErrorListener, params);
		myReq.setRetryPolicy(DefaultApplication.retryPolicy);
        this.requestQueue.add(myReq);

	}

	void showNoData(String msg)
	{
		this.noDataFrame.setVisibility(View.VISIBLE);
		this.noDataTitle.setText(msg);
	}
	/**
	 * Sorts server attachment entries by the lowercased extension of their name, which keeps its
	 * dot: "Scan.JPG" gives ".jpg" and goes to imageFiles. A name with no dot gives "" and lands
	 * in otherFiles. Entries with an empty name are dropped. An entry missing any of attId, name,
	 * path or smallPicPath throws JSONException and is skipped alone.
	 */
	void parseAttachments(JSONArray arrFiles)
	{
		//清空集合
		otherFiles = new JSONArray();//其他文件
		imageFiles = new JSONArray();//图片文件
		audioFiles = new JSONArray();//音频文件
		videoFiles = new JSONArray();//视频文件
		for (int i = 0; i < arrFiles.length(); i++)
		{
			JSONObject oFileInfo = new JSONObject();
			try
			{
				JSONObject ofile = arrFiles.getJSONObject(i);
				String attId = ofile.getString("attId");
				String name = ofile.getString("name");
				String path = ofile.getString("path");
				String wholeFile = name;
				int dotIndex = wholeFile.lastIndexOf(".");
				String fileFlag = dotIndex >= 0 ? wholeFile.substring(dotIndex)
						.toLowerCase() : "";

				oFileInfo.put("attId", attId);
				oFileInfo.put("name", name);
				oFileInfo.put("path", path);
				oFileInfo.put("endFileFlag", fileFlag);
				// fileFrom 0 is stored with every entry built here.
				oFileInfo.put("fileFrom", 0);
				oFileInfo.put("smallPicPath", ofile.getString("smallPicPath"));

				if (!name.equals(""))
				{
					// Matching uses contains on the extension, and audio is tested before video,
					// then image, so the first matching group wins.
					if (fileFlag.contains("mp3")|| fileFlag.contains("aac") || fileFlag.contains("amr"))
					{
						audioFiles.put(oFileInfo);
					}
					else if (fileFlag.contains("mp4")|| fileFlag.contains("mov"))
					{
						videoFiles.put(oFileInfo);
					}
					else if (fileFlag.contains("jpg") || fileFlag.contains("png")
							 || fileFlag.contains("jpeg") || fileFlag.contains("bmp"))
					{
						imageFiles.put(oFileInfo);
					}
					else
					{
						otherFiles.put(oFileInfo);
					}
				}
			}
			catch (JSONException e)
			{

				e.printStackTrace();
			}
		}
		
		// Only other and audio files count as attachments; images and videos are shown by
		// showPhotoGrid instead.
		attachments = JsonUtils.mergeArrays(otherFiles, audioFiles);
		showAttachmentCount();
		showPhotoGrid();
	}
	
	/**
	 * Requests the flow steps for a task and receipt. A new OtherReimburseFlowResponseListener
	 * carries taskId, receiptId and operate, so the response handler sees the values of this call
	 * rather than the fields.
	 */
	final void loadProcessData(String taskId,String receiptId,String operate)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", this.userId);
		params.put("taskId", taskId);
		params.put("receiptId", receiptId);
		params.put("token", this.token);
		
		Log.d("报销流程数据请求参数 ", params.toString());
		showLoading("初始化中，请稍后...",true);
		FormPostRequest myReq = new FormPostRequest(ApiUrls.receiptFlowStepListUrl,
				new OtherReimburseFlowResponseListener(this,taskId,receiptId,operate), this.initErrorListener, params);
		myReq.setRetryPolicy(DefaultApplication.retryPolicy);
        this.requestQueue.add(myReq);
	}

	/**
	 * Copies only ytName, money and zs from each item into the expense list. An item missing any
	 * of them is left out, while the rest still show.
	 */
	void showExpenseItems(JSONArray arrExpenseItems)
	{
		JSONArray arr = new JSONArray();

		for (int i = 0; i < arrExpenseItems.length(); i++)
		{
			JSONObject map = new JSONObject();
			try
			{
				JSONObject ofile = arrExpenseItems.getJSONObject(i);
				
				map.put("ytName",  ofile.getString("ytName"));
				map.put("money",  ofile.getString("money"));
				map.put("zs",  ofile.getString("zs"));
				arr.put(map);
			}
			catch (JSONException e)
			{

				e.printStackTrace();
			}
		}

		ExpenseAdapter adapter = new ExpenseAdapter(this,arr);
		this.sendDetailList.setAdapter(adapter);
	}

// 判断操作类型是否为候选组或候选人
   final boolean isCandidateType(String operate, String taskId)
   {
	   return operate.equals("candidateGroup") || operate.equals("candidateUser") ? true : false;
   }

	 /**
	  * Builds one row per flow record. The person text is the user name, a colon and content,
	  * falling back to pro_detail when content is empty: name "X", content "", pro_detail "同意"
	  * gives "X:同意". A record missing any read key, including the file array, is skipped.
	  */
	 void showApprovalRecords(JSONArray arrFlows)
	 {
		 	JSONArray arr = new JSONArray();
			for (int i = 0; i < arrFlows.length(); i++)
			{
				JSONObject map = new JSONObject();
				try
				{
					JSONObject ofile = arrFlows.getJSONObject(i);
					
					String text = ofile.getString("content");
					if(text.equals("")) text = ofile.getString("pro_detail");
					map.put("person",  ofile.getString("pro_userName") + ":" + text);
					
					map.put("recvtime",  ofile.getString("pro_sendTime"));
					map.put("askresult", ofile.getString("pro_detail"));
					map.put("comefrom",ofile.getString("from"));

					map.put("files", ofile.getJSONArray("file"));
					map.put("longitude",  ofile.getString("longitude"));
					map.put("latitude",  ofile.getString("latitude"));
					map.put("position",  ofile.getString("position"));
					arr.put(map);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}

			}

		 	RecordAdapter adapter = new RecordAdapter(this,arr,handler);
		 	this.dealDetailList.setAdapter(adapter);
	 }
	
	/**
	 * Sends a claim request for taskId; the result goes to signListener or signErrorListener.
	 * Nothing is sent when checkNetwork returns true.
	 */
	final void signReceipt(String taskId)
	{
		if(DefaultApplication.checkNetwork())return;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", this.userId);
		params.put("taskId", taskId);
		params.put("token", this.token);
		
		showLoading("签收中，请稍后...",true);
		
		FormPostRequest myReq = new FormPostRequest(ApiUrls.claimUrl,
        		this.signListener, this.signErrorListener, params);
		myReq.setRetryPolicy(DefaultApplication.retryPolicy);
        this.requestQueue.add(myReq);
	}
	
	/**
	 * Reloads the whole receipt. The scroll view is hidden until the response handler shows it
	 * again, and allFiles is emptied so the next showPhotoGrid pass starts from nothing.
	 */
	final void loadReceiptDetail()
	{
		if(DefaultApplication.checkNetwork())return;
		
		this.mainScroll.setVisibility(View.GONE);

		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", this.userId);
		//明细接口以单据ID作为taskId参数
		params.put("taskId", this.receiptId);
		params.put("token", this.token);
        
        allFiles = new JSONArray();
		Log.d("差旅报销明细：", params.toString());
		showLoading(getResources().getString(R.string.loading_info),true);
		
		FormPostRequest myReq = new FormPostRequest(ApiUrls.oneReceiptDetailUrl,
        		this.loadListener, this.loadErrorListener, params);
		myReq.setRetryPolicy(DefaultApplication.retryPolicy);
        this.requestQueue.add(myReq);
	}
	
	/**
	 * With two or more attachments the row shows a count, for example 3 gives "附件：3个". With
	 * exactly one it shows that file's name. With none the row keeps its current visibility, which
	 * initViews set to GONE.
	 */
	private void showAttachmentCount()
	{
		if (this.attachments != null && this.attachments.length() > 0)
		{
			this.attachmentLayout.setVisibility(View.VISIBLE);
			if (this.attachments.length() > 1)
			{
				this.attachmentCount.setText("附件："
						+ String.valueOf(this.attachments.length()) + "个");
			}
			else
			{
				try
				{
					JSONObject ofile = this.attachments.getJSONObject(0);
					this.attachmentCount.setText("附件：" + ofile.getString("name"));
				}
				catch (JSONException e)
				{

					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns early when there are no image and no video files. Otherwise it appends images first
	 * (filetype 0), then videos (filetype 1), to allFiles and gives the grid an adapter and a
	 * download handler sharing that same array.
	 */
	private void showPhotoGrid()
	{
		if (!(this.videoFiles != null && this.videoFiles.length() > 0
				|| this.imageFiles != null && this.imageFiles.length() > 0))
			return;
		//将图片和视频文件合并到一个集合中
		try
		{
			for (int i = 0; i < this.imageFiles.length(); i++)
			{
				JSONObject map = new JSONObject();
				JSONObject picJv = this.imageFiles.getJSONObject(i);
				map.put("filepath", picJv.getString("path"));
				map.put("filename", picJv.getString("name"));
				map.put("slt_url", picJv.getString("smallPicPath"));
				//file 的类型 0:图片 1:视频 
				map.put("filetype", 0);	
				this.allFiles.put(map);
			}

			for (int i = 0; i < this.videoFiles.length(); i++)
			{
				JSONObject map = new JSONObject();
				JSONObject picJv = this.videoFiles.getJSONObject(i);
				map.put("filepath", picJv.getString("path"));
				map.put("filename", picJv.getString("name"));
				map.put("slt_url", picJv.getString("smallPicPath"));
				//file 的类型 0:图片 1:视频 
				map.put("filetype", 1);	
				this.allFiles.put(map);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// The photo section is only made visible here; it is never hidden again once files have
		// been shown.
		if (this.allFiles != null && this.allFiles.length() > 0)
			{
				this.photoLayout.setVisibility(View.VISIBLE);
			}
		
		PhotoVideoAdapter adapter = new PhotoVideoAdapter(this,this.allFiles,new OtherReimburseFileDownloadHandler(this,this.allFiles));
		this.photoGrid.setAdapter(adapter);
	}
	/**
	 * Converts ticketFiles from raw server entries (path, name, smallPicPath) into grid entries
	 * (filepath, filename, slt_url, filetype 0) and replaces the field with the result. The field
	 * must hold the raw form when this is called.
	 */
	final void showTicketPhotos()
	{
		Log.d("票据数据",this.ticketFiles.toString());
		if (this.ticketFiles == null || this.ticketFiles.length() <= 0)
		{
			return;
		}
		
		JSONArray files = new JSONArray();
		
		try
		{
			for (int i = 0; i < this.ticketFiles.length(); i++)
			{
				JSONObject map = new JSONObject();
				JSONObject picJv = this.ticketFiles.getJSONObject(i);
				map.put("filepath", picJv.getString("path"));
				map.put("filename", picJv.getString("name"));
				map.put("slt_url", picJv.getString("smallPicPath"));
				//file 的类型 0:图片 1:视频 
				map.put("filetype", 0);	
				files.put(map);
			}
		}
		catch (JSONException e)
		{
			Log.d("票据报错", e.getMessage());
			e.printStackTrace();
		}
		
		this.ticketFiles = files;
		
		TicketFilesAdapter adapter = new TicketFilesAdapter(this, this.ticketFiles,new OtherReimburseFileDownloadHandler(this,this.ticketFiles));
		this.ticketPhotoGrid.setAdapter(adapter);
	}
	
	//关闭界面时设置返回值
	final void finishWithResult()
	{
		  Intent data = getIntent();
		  Bundle ExtraStr = new Bundle();
		  ExtraStr.putString("SendState", this.sendState);
		  data.putExtras(ExtraStr);
		  setResult(299, data);    
		  this.finish(); 
	}

	@Override
	public void initViews()
	{
		super.initViews();
		
		//初始化传递的值
		Bundle bundle = this.getIntent().getExtras();
		this.totalMoney = bundle.getString("totalMoney");
		this.receiptId = bundle.getString("receiptId");
		this.operate = bundle.getString("operate");
		this.taskId = bundle.getString("taskId");
		this.openType = bundle.getInt("OpenType");
	
		//标题部分
		ImageButton btnBack = ((ImageButton) this.findViewById(R.id.imgbtn_mainback));
        btnBack.setOnClickListener(this.backClickListener);
        
        this.costDept = ((TextView) this.findViewById(R.id.txtv_costdept));
        this.noDataLayout = ((LinearLayout) this.findViewById(R.id.ll_nodatadetail));
        this.noDataLayout.setVisibility(View.GONE);
        
        this.leftImage = ((ImageView) this.findViewById(R.id.imgv_left));
        this.title = ((TextView) this.findViewById(R.id.txtv_title));
        this.state = ((TextView) this.findViewById(R.id.txtv_state));
        this.totalMoneyText = ((TextView) this.findViewById(R.id.txtv_totalMoney));
        this.costNature = ((TextView) this.findViewById(R.id.txtv_costnature));
        this.sendDetailList = ((QCListView) this.findViewById(R.id.listv_senddetail));
        this.note = ((TextView) this.findViewById(R.id.txtv_note));
        this.ticketPhotoGrid = ((QCGridView) this.findViewById(R.id.grdv_ticphoto));
        this.photoGrid = ((QCGridView) this.findViewById(R.id.grdv_photo));
        this.photoLayout = (LinearLayout) this.findViewById(R.id.ll_photo);
        this.photoLayout.setVisibility(View.GONE);
        //二审和重要处理部分
        this.connectLayout = ((LinearLayout) this.findViewById(R.id.ll_connect));
        this.henji = ((TextView) this.findViewById(R.id.txtv_henji));
        this.henjiLine = ((TextView) this.findViewById(R.id.txtv_henjiline));
        this.connectInfo = ((TextView) this.findViewById(R.id.txtv_connectinfo));
        this.connectLine = ((TextView) this.findViewById(R.id.txtv_connectline));
        this.imptInfo = ((TextView) this.findViewById(R.id.txtv_imptinfo));
        this.imptInfo.setVisibility(View.GONE);
        
        this.imptInfo.setOnClickListener(this.imptClickListener);
        this.henji.setOnClickListener(this.henjiClickListener);
        this.connectInfo.setOnClickListener(this.connectClickListener);
        
        //附件与位置信息部分
        this.attachmentLayout = ((RelativeLayout) this.findViewById(R.id.rltv_fujian));
        this.attachmentLayout.setOnClickListener(this.attachmentClickListener);
        this.attachmentLayout.setVisibility(View.GONE);
        
        this.attachmentCount = ((TextView) this.findViewById(R.id.txtv_fujiannums));
        this.positionText = ((TextView) this.findViewById(R.id.txtv_showpostion));
        this.positionLayout = (LinearLayout) this.findViewById(R.id.ll_layout_showpostion);
        this.positionLayout.setVisibility(View.GONE);
        this.positionLayout.setOnClickListener(this.positionClickListener);
        //处理内容部分
        this.dealDetailList = ((QCListView) this.findViewById(R.id.listv_dealdetail));
        this.secondTitle = ((TextView) this.findViewById(R.id.txtv_secondtitle));
        this.lineH = ((TextView) this.findViewById(R.id.txtv_lineh));
        this.bottomLayout = ((LinearLayout) this.findViewById(R.id.ll_bottom));
        this.dealLine = ((TextView) this.findViewById(R.id.txt_dealline));
        this.dealLayout = ((RelativeLayout) this.findViewById(R.id.rll_deal));
        this.dealImage = ((ImageView) this.findViewById(R.id.img_deal));
        this.dealText = ((TextView) this.findViewById(R.id.txtv_deal));
        this.deleteLayout = ((RelativeLayout) this.findViewById(R.id.rll_delete));
        this.deleteLayout.setVisibility(View.GONE);
        this.deleteLayout.setOnClickListener(this.deleteClickListener);
        
        //隐藏分割线
        this.divImpt = (TextView) this.findViewById(R.id.txtv_divimpt);
        this.divImpt.setVisibility(View.GONE);
        this.attachmentDiv = (TextView) this.findViewById(R.id.txtv_fujiandiv);
        this.attachmentDiv.setVisibility(View.GONE);
        this.divPosition = (TextView) this.findViewById(R.id.txtv_divposition);
        this.divPosition.setVisibility(View.GONE);
        
        this.mainScroll = ((ScrollView) this.findViewById(R.id.sclv_main));
        this.mainScroll.setVisibility(View.GONE);
        
		//openType 不为 0 时隐藏底部操作区
		if(this.openType != 0)
		{
			this.lineH.setVisibility(View.GONE);
			this.bottomLayout.setVisibility(View.GONE);
		}
		else
		{
			//根据操作类型设置图标和按钮文字
			if(this.operate.equals("待审核"))
			{
				this.leftImage.setImageResource(R.drawable.baoxiao_shenhe);
				this.dealImage.setImageResource(R.drawable.deal_shenhe);
				this.dealText.setText("审核");
			}
			else if(this.operate.equals("待支付"))
			{
				this.leftImage.setImageResource(R.drawable.baoxiao_zhifu);
				this.dealImage.setImageResource(R.drawable.deal_zhifu);
				this.dealText.setText("确认支付");
			}
			else if(this.operate.equals("待确认"))
			{
				this.leftImage.setImageResource(R.drawable.baoxiao_queren);
				this.dealImage.setImageResource(R.drawable.deal_queren);
				this.dealText.setText("款项确认");
			}
			else if(this.operate.equals("待提交"))
			{
				this.dealImage.setImageResource(R.drawable.deal_queren);
				this.leftImage.setImageResource(R.drawable.baoxiao_tijiao);
				// Delete is offered only for receipts still waiting for submission.
				this.deleteLayout.setVisibility(View.VISIBLE);
				this.dealText.setText("重新填写");
			}
			else if(this.operate.equals("待签收"))
			{
				this.dealImage.setImageResource(R.drawable.deal_queren);
				this.leftImage.setImageResource(R.drawable.daiqianshou);
				this.dealText.setText("签收");
			}
		}
		
		// The action listener is attached in every case, even when the bar is hidden.
		this.dealLayout.setOnClickListener(this.dealClickListener);
		
		//当网络没有数据时显示
		this.noDataFrame = ((FrameLayout) this.findViewById(R.id.frm_nodata));
		this.noDataTitle = ((TextView) this.findViewById(R.id.txtv_nodataTitle));
		this.noDataFrame.setVisibility(View.GONE);
		this.noDataFrame.setOnClickListener(noDataClickListener);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.i("onActivityResult","OK");
		
		// A child screen opened with code 299 that reports sendOK either closes this screen, when
		// the receipt was being resubmitted, or reloads the details. Any other SendState leaves
		// the screen unchanged.
		if (requestCode == 299) {

			Bundle bd = data.getExtras();
			
			this.sendState = bd.getString("SendState");
			
			if (this.sendState.equals("sendOK"))
			{
				this.retryCount = 0;
				
				if(this.operate.equals("待提交"))
				{
					this.showToast("重新提交成功", Toast.LENGTH_LONG);
					this.sendState = "sendOK";
					finishWithResult();
				}
				else
				{
					this.loadReceiptDetail();
				}
			}
			
		}
		
		// Code 300 only triggers a reload, and only on sendOK.
		if(requestCode == 300)
		{
  			Bundle bd = data.getExtras();
  			if (bd.getString("SendState").equals("sendOK"))
  			{
  				this.retryCount = 0;
  				this.loadReceiptDetail();
  			}
		}
	}
	
	/**
	 * setContentView must come before initViews so the findViewById calls resolve. initViews must
	 * come before loadReceiptDetail, which uses mainScroll and the ids read from the extras.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.otherreimbursedetail);
		this.initViews();
		this.loadReceiptDetail();
		//注册广播
		IntentFilter myIntentFilter = new IntentFilter();
		this.resultReceiver = new OtherReimburseResultReceiver(this);
		myIntentFilter.addAction(broadcastAction);
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		this.registerReceiver(this.resultReceiver, myIntentFilter);
		
	}

	@Override
	protected void onDestroy()
	{
		this.unregisterReceiver(this.resultReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Consuming the back key routes the exit through finishWithResult, so the caller always
		// receives code 299 with the current SendState.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finishWithResult();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

		 
	
}
