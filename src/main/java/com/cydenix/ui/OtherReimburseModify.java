/*
 * An activity that edits an existing reimbursement receipt, found by the receiptId extra: it loads
 * the receipt, lets the user change cost nature, department, line items (money, ticket count, use
 * type) and ticket images, and submits. onCreate clears the stored file paths, ticket paths and
 * chosen persons, binds views in initViews, then requests the receipt detail, whose listener fills
 * the screen through package-private methods such as loadItems and refreshTickets. Submitting runs
 * in two stages: uploadBills posts new ticket files and removed bill ids to saveBillUrl, and
 * uploadReimburse posts the receipt, its items and any recorded files to creatNewReceiptUrl. The
 * shared state is reimburseItems, bills, oldBills and the AppDataDao tables of paths and persons.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.ImageGridAdapter;
import com.adapter.ReimburseItemAdapter;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.component.QCGridView;
import com.component.QCListView;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.CacheClearingActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.galvotec.DataUtils;
import com.galvotec.JsonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields and methods without private are package-private, so the listener and handler objects
 * built with this activity can reach them; those classes are named without imports, so they sit in
 * this package.
 */
public class OtherReimburseModify extends CacheClearingActivity {
	String photoFileName;
	String sendUserId;
	private RelativeLayout costDeptLayout;
	TextView costDeptView;
	private RelativeLayout costNatureLayout;
	private RelativeLayout useTypeLayout;
	TextView costNatureView;
	TextView costNatureIdView;

	EditText moneyInput;
	EditText ticketCountInput;
	TextView useTypeView;
	TextView useTypeIdView;
	EditText noteInput;

	private RelativeLayout addPowerLayout;
	LinearLayout otherPowerLayout;
	ImageView addPowerIcon;

	private QCGridView ticketGrid;

	private RelativeLayout deleteControlLayout;
	private RelativeLayout importControlLayout;
	RelativeLayout controlLayout;
	TextView controlNameView;

	private ScrollView mainScrollView;
	QCListView mainItemsList;
	RelativeLayout reimburseItemsLayout;
	TextView lineListView;
	private TextView allInfoView;

	TextView sendView;
	TextView addView;

	String outNote = "";
	String costNatureName;
	String costNatureIdValue;
	String majorCtlId = "";
	String majorCtlStepId = "";
	private String controlName = "";
	/**
	 * Always yields two decimals and at least one integer digit, for example 12.5 becomes "12.50"
	 * and 0.456 becomes "0.46".
	 */
	private DecimalFormat moneyFormat = new DecimalFormat("######0.00");
	
	private String receiptId = "";
	String deptId = "";
	private String isOrg = "";
	String processId = "";

	/**
	 * uploadBills compares oldBills with bills by billId to find the bills the user removed.
	 */
	JSONArray oldBills = null; 
	JSONArray bills = null;
	/**
	 * Each entry uses the local keys items_index, money, money_counts, usetype and usetypeid;
	 * totals, the list display and the upload are all read from here.
	 */
	JSONArray reimburseItems = null;

	/**
	 * Only the money field adds to the result, passed through DataUtils.multiplyValues with "1".
	 * An empty money string, or a missing key (getString throws and the catch returns), gives 0.
	 */
	private double getItemMoney(JSONObject items) {
		double itemMoney = 0;
		try {
			String money = items.getString("money");
			String moneyCounts = items.getString("money_counts");
			if(!money.equals(""))
				itemMoney = itemMoney + DataUtils.multiplyValues(money, "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return itemMoney;
	}

	private OnClickListener costDeptClickListener = new DeptChooseClick(this);
	
	/**
	 * Maps the server keys zs, ytName and ytTypeId to money_counts, usetype and usetypeid. Items
	 * are appended to any existing list, not put in its place, and items_index is the position in
	 * itemsArray.
	 */
	void loadItems(JSONArray itemsArray){
		if (reimburseItems == null)
			reimburseItems = new JSONArray();
		for (int i = 0; i < itemsArray.length(); i++) {
			JSONObject itemObject = new JSONObject();
			try { 
				JSONObject itemJsObj = itemsArray.getJSONObject(i);
				// If any key is missing, the exception skips the put below, so a partial item is
				// never appended.
				itemObject.put("items_index", i);
				itemObject.put("money", itemJsObj.getString("money"));
				itemObject.put("money_counts", itemJsObj.getString("zs"));
				itemObject.put("usetype", itemJsObj.getString("ytName"));
				itemObject.put("usetypeid", itemJsObj.getString("ytTypeId"));
				
				reimburseItems.put(itemObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		refreshItemList();
	}
	
	private Listener detailSuccessListener = new EditDataResponseListener2(this);
	private ErrorListener detailErrorListener = new OtherReimburseModifyErrorListener(this);
	
	private OnClickListener costNatureClickListener = new OtherReimburseModifyCostNatureListener(this);
 
	private OnClickListener useTypeClickListener = new OtherReimburseModifyUseTypeListener(this);

	/**
	 * picPaths is sent as billJson; uploadBills calls this directly with an empty array when there
	 * is nothing to upload first. Files for fileType (26, set in onCreate) are attached as
	 * multipart parts.
	 */
	void uploadReimburse(JSONArray picPaths, String more, String flowId){
		RecordSet mRecord = AppDataDao.queryFilePathByType(fileType);

		RequestParams mParams = new RequestParams();
		mParams.put("userId", userId);
		mParams.put("receiptId", receiptId);
		mParams.put("type", 2);
		// The more argument is sent as isPush; onActivityResult passes "1".
		mParams.put("isPush", more);
		mParams.put("deptId", deptId);
		mParams.put("comeFrom", "android");
		mParams.put("longitude", longitude);
		mParams.put("latitude", latitude);
		mParams.put("position", position);
		mParams.put("isOrg", isOrg);
		
		// mjId and mjStepId are empty strings until a result for request 78 sets them.
		JSONObject mAdjunct = new JSONObject();
		try {
			mAdjunct.put("mjId", majorCtlId);
			mAdjunct.put("mjStepId", majorCtlStepId);
			mParams.put("marjorctlJson", mAdjunct.toString());
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		JSONObject tkBillObject = new JSONObject();
		try {
			tkBillObject.put("Address", "");
			// Totals are recomputed from reimburseItems, not from the header text. Items with
			// money "10" and "2.5" and counts "2" and "1" give totalMoney "12.50" and billNum 3.
			tkBillObject.put("totalMoney", moneyFormat.format(getTotalMoney()));
			tkBillObject.put("billNum", getTotalTickets());
			tkBillObject.put("cbTypeId", costNatureIdView.getText().toString().trim());
			tkBillObject.put("processId", flowId);
			tkBillObject.put("comeFrom", "android");
			tkBillObject.put("longitude", longitude);
			tkBillObject.put("latitude", latitude);
			tkBillObject.put("position", position);
			tkBillObject.put("content", noteInput.getText().toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		mParams.put("receiptJson", tkBillObject.toString());
		
		// odr is 1-based, in the order the items sit in reimburseItems.
		JSONArray receitformArray = new JSONArray();
		for (int i = 0; i < reimburseItems.length(); i++) {
				JSONObject receitformObject = new JSONObject();
				try {
					JSONObject itemObject = reimburseItems.getJSONObject(i);
					receitformObject.put("ytId", itemObject.getString("usetypeid"));
					receitformObject.put("money", itemObject.getString("money"));
					receitformObject.put("zs", itemObject.getString("money_counts"));
					receitformObject.put("odr",  i+1);
					receitformArray.put(receitformObject);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
		}
		
		// Accounts and user ids are joined with commas, and the trailing comma is cut off. Two
		// persons a and b give "a,b"; with no persons both strings stay empty.
		RecordSet personRecord = AppDataDao.queryReimbursePersons();
		String receivers = "";
		String approverIds = "";
		for (int i = 0; i < personRecord.getCount(); i++) {
			receivers = receivers + personRecord.getString(i, "account") + ",";
			approverIds = approverIds + personRecord.getString(i, "userid") + ",";
		}
		if (!receivers.equals(""))
			receivers = receivers.substring(0, receivers.length()-1);
		if (!approverIds.equals(""))
			approverIds = approverIds.substring(0, approverIds.length()-1);
		
		mParams.put("receiveUserAccounts", receivers);
		mParams.put("sendUserName", DefaultApplication.readString("User_Info", "nickName"));
		mParams.put("approveUserIds", approverIds);
		mParams.put("receiptFormJson", receitformArray.toString());
		mParams.put("billJson", picPaths.toString());
		mParams.put("token", token);

		boolean isFile = false;
		// Each existing file goes in under its name after the last slash; missing paths are
		// skipped, and isFile is 1 only when at least one file was attached.
		for (int i = 0; i < mRecord.getCount(); i++) {
			String filePath = mRecord.getString(i, "filepath");
			File file = new File(filePath);
			if (file.exists())
				try {
					mParams.put(filePath.substring(filePath.lastIndexOf("/")+1), file);
					isFile = true;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
		}
		mParams.put("isFile", isFile?1:0);
		// the token is masked before logging
		String paramsText = mParams.toString();
		if (token != null && !token.equals(""))
			paramsText = paramsText.replace(token, "***");
		Log.d("上传报销单参数:", paramsText);

		showLoading("上传报销单中，请稍后...", false);

		// The arguments turn off the no-response workaround and use ports 80 and 443;
		// ReimburseUploadResponseHandler gets the reply.
		AsyncHttpClient mHttpClient = new AsyncHttpClient(false, 80, 443);
		mHttpClient.post(ApiUrls.creatNewReceiptUrl, mParams, new ReimburseUploadResponseHandler(this));
	}
	
	/**
	 * Text made of spaces only counts as blank after the trim.
	 */
	private boolean isBlank(EditText editText){
		String text = editText.getText().toString().trim();
		return text.equals("");
	}
	
	/**
	 * An EditText argument picks the overload above at compile time; both give the same result.
	 */
	private boolean isBlank(TextView editText){
		String text = editText.getText().toString().trim();
		return text.equals("");
	}

	private TextWatcher moneyTextWatcher = new OtherReimburseModifyMoneyWatcher(this);
	
	int ticketIndex = 0;

	private OnItemClickListener itemClickListener = new OtherReimburseModifyItemClickListener(this);

	/**
	 * Returns at once while DefaultApplication.checkNetwork reports true.
	 */
	final void uploadBills(String more, String flowId){
		if (DefaultApplication.checkNetwork()) return;
		RecordSet mRecord = AppDataDao.queryTicketFilePaths();
		// When there are no new ticket files and no earlier bill was removed, the bill stage is
		// skipped and the receipt is posted with an empty billJson.
		if(mRecord.getCount()<=0&&isAllBillsSelected()){
			uploadReimburse(new JSONArray(), more, flowId);
		}else{
			RequestParams mParams = new RequestParams();
			mParams.put("userId", userId);
			mParams.put("receiptId", receiptId);
			// ids of earlier bills that are no longer in the current list
			String outBillIds = "";
			try{
		  		// For example, oldBills ids 5, 6 and 7 against bills ids 5 and 7 give "6". One
		  		// JSONException stops the whole scan, because the try wraps both loops.
		  		for(int i = 0; i < oldBills.length(); i++){
		  			String billid = oldBills.getJSONObject(i).getString("billId");
		  			boolean isExist = false;
		  			for(int j = 0; j < bills.length(); j++){
		  				if(billid.equals(bills.getJSONObject(j).getString("billId"))){
		  					isExist = true; 
		  					break;
		  				}
		  			}
		  			if(!isExist) outBillIds = outBillIds + billid + ",";
		  		}
	  		}catch (JSONException e) {
				e.printStackTrace();
			}
		  	if(!outBillIds.equals("")) outBillIds = outBillIds.substring(0, outBillIds.length()-1);
			mParams.put("billIds", outBillIds);
			mParams.put("token", token);
	
			boolean isFile = false;
			for (int i = 0; i < mRecord.getCount(); i++) {
				String filePath = mRecord.getString(i, "filepath");
				File file = new File(filePath);
				// Paths whose file no longer exists are skipped and add no part.
				if (!file.exists()) continue;
				try {
					String name = filePath.substring(filePath.lastIndexOf("/")+1);
					mParams.put(name, file);
					isFile = true;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					isFile = true;
				}
			}
			// Sent here as a string, while uploadReimburse sends an int.
			mParams.put("isFile", String.valueOf(isFile ? 1 : 0));

			showLoading("上传票据中，请稍后...", false);
			AsyncHttpClient mClient = new AsyncHttpClient(false, 80, 443);
			// more and flowId go to the response handler, which carries them into the next stage.
			mClient.post(ApiUrls.saveBillUrl, mParams, new InvoiceUploadResponseHandler2(this, more, flowId));
		}
	}
	
	/**
	 * Only the counts are compared, not the ids.
	 */
	private boolean isAllBillsSelected(){
		return  oldBills == null || oldBills.length() == bills.length(); 
	}
	
	private OnClickListener deleteClickListener6 = new OtherReimburseModifyClearListener(this);
	
	private OnClickListener importClickListener = new OtherReimburseModifyImportListener(this);

	private OnClickListener addPowerClickListener = new ExpandPanelClick(this); 

	private OnClickListener addClickListener = new AddItemClick(this);
	
	private OnClickListener sendClickListener = new SubmitClick(this);
	
	private void loadReceiptDetail() {
		// Nothing is sent while checkNetwork reports true.
		if (DefaultApplication.checkNetwork()) return;
		// The server key for the receipt id is taskId.
		Map<String, String> initViewParams = new HashMap<String, String>();
		initViewParams.put("userId", userId);
		initViewParams.put("taskId", receiptId);
		initViewParams.put("token", token);
		// The logged copy drops the token; the request still carries it.
		Map<String, String> logParams = new HashMap<String, String>(initViewParams);
		logParams.remove("token");
		Log.d("差旅报销明细：", logParams.toString());
		showLoading(getResources().getString(R.string.loading_info), true);
		FormPostRequest initViewsRequest = new FormPostRequest(
				ApiUrls.oneReceiptDetailUrl,
				detailSuccessListener, detailErrorListener, initViewParams);
		initViewsRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(initViewsRequest);
	}
	
	Handler initHandler = new PushMessageHandler(this);
	
	private Listener initSuccessListener = new SendFlowResponseListener(
			this);

	Handler uploadHandler5 = new ChooseUserResultHandler(this);
	
	private ErrorListener initErrorListener = new FlowQueryErrorListener2(this);

	private Handler ticketHandler = new AttachmentResultHandler(this);

	/**
	 * The grid lists the locally stored ticket paths first (filefrom 0), then the server bills
	 * with their billId and name (filefrom 1), and last an add-button entry marked by its fpath
	 * value. The grid is rebuilt in full on each call.
	 */
	final void refreshTickets() {
		JSONArray ticketsArray = new JSONArray();
		try {
			RecordSet mRecordSet = AppDataDao.queryTicketFilePaths();
			for (int i = 0; i < mRecordSet.getCount(); i++) {
				JSONObject ticketsObject = new JSONObject();
				ticketsObject.put("fpath", mRecordSet.getString(i, "filepath"));
				ticketsObject.put("fileid", "");
				ticketsObject.put("filename", "");
				ticketsObject.put("filefrom", 0);
				ticketsArray.put(ticketsObject);
			}
			if (bills != null)
				for (int i = 0; i < bills.length(); i++) {
					JSONObject billObject = bills.getJSONObject(i);
					JSONObject ticketsObject = new JSONObject();
					ticketsObject.put("fpath", billObject.getString("path"));
					ticketsObject.put("fileid", billObject.getString("billId"));
					ticketsObject.put("filename", billObject.getString("name"));
					ticketsObject.put("filefrom", 1);
					ticketsArray.put(ticketsObject);
				}
			JSONObject ticketsObject = new JSONObject();
			ticketsObject.put("fpath", "qcshow_add_img_button");
			ticketsObject.put("fileid", "");
			ticketsObject.put("filename", "");
			ticketsObject.put("filefrom", 0);
			ticketsArray.put(ticketsObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ImageGridAdapter ticketAdapter = new ImageGridAdapter(this,
				ticketsArray, ticketHandler);
		ticketGrid.setAdapter(ticketAdapter);
		
		// Scrolls to the bottom when items exist, otherwise to the top.
		if(reimburseItems!=null&&reimburseItems.length()>0)
			DataUtils.scrollToBottom(mainScrollView);
		else{
			mainScrollView.scrollTo(0, 0);
		}
	}

	private Handler itemHandler = new DeleteItemHandler4(this);

	private OnClickListener backClickListener = new RefreshClick(this);

	/**
	 * Builds one item from the current form fields and appends it; items_index is always 0 here,
	 * not the item's position.
	 */
	final void addCurrentItem() {
		if (reimburseItems == null)
			reimburseItems = new JSONArray();

		JSONObject itemObject = new JSONObject();
		try {
			int currentItemIndex = 0;
			itemObject.put("items_index", currentItemIndex);
			itemObject.put("money", moneyInput.getText().toString().trim());
			itemObject
					.put("money_counts", ticketCountInput.getText().toString().trim());
			itemObject.put("usetype", useTypeView.getText().toString().trim());
			itemObject.put("usetypeid", useTypeIdView.getText().toString().trim());
			reimburseItems.put(itemObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fields are checked in screen order, and only the first blank one gets a toast; the two edit
	 * fields also take focus. Returns true only when all four are filled.
	 */
	final boolean checkInput() {
		boolean result = false;

		if (isBlank(costNatureView)) {
			showToast("请选择成本性质", Toast.LENGTH_SHORT);
		} else if (isBlank(moneyInput)) {
			showToast("请填写金额", Toast.LENGTH_SHORT);
			moneyInput.requestFocus();
		} else if (isBlank(ticketCountInput)) {
			showToast("请填写票据张数", Toast.LENGTH_SHORT);
			ticketCountInput.requestFocus();
		} else if (isBlank(useTypeView)) {
			showToast("请选择用途", Toast.LENGTH_SHORT);
		} else {
			result = true;
		}

		return result;
	}

	final void showCameraDialog() {
		if (!DefaultApplication.isSdCardAvailable()) {
			showToast("SD卡不可用，请检查", Toast.LENGTH_SHORT);
		} else {
			View mView = LayoutInflater.from(this).inflate(R.layout.mycamera,
					null);
			// Assigns the dialog field from the superclass, which the dismiss and pick listeners
			// can reach.
			dialog = new AlertDialog.Builder(this).create();  
			int mgbottom = getResources().getDimensionPixelSize(
					R.dimen.dlg_mg_bottom);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			// The custom view is set on the window after show(), once the dialog has built its own
			// layout, so the view takes its place.
			dialog.show();
			dialog.getWindow().setContentView(mView);
			dialog.getWindow().findViewById(R.id.txtv_opencamera)
					.setOnClickListener(new CaptureImageClick(this));
			dialog.getWindow().findViewById(R.id.txtv_fromphones)
					.setOnClickListener(new OtherReimburseModifyPicSelectListener(this));
			dialog.getWindow().findViewById(R.id.txtv_cancel)
					.setOnClickListener(new OtherReimburseModifyDismissListener(this));
		}
	}

	/**
	 * Needs reimburseItems to be non-null; items that fail to read add nothing.
	 */
	private double getTotalMoney() {
		double totalMoney = 0;
		for (int i = 0; i < reimburseItems.length(); i++) {
			try {
				JSONObject itemObject = reimburseItems.getJSONObject(i);
				totalMoney += getItemMoney(itemObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return totalMoney;
	}

	private int getTotalTickets() {
		int totalTickets = 0;
		for (int i = 0; i < reimburseItems.length(); i++) {
			JSONObject itemObject = new JSONObject();
			try {
				itemObject = reimburseItems.getJSONObject(i);
				totalTickets += getItemTicketCount(itemObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return totalTickets;
	}

	/**
	 * Parses money_counts with DataUtils.parseIntOrZero; a missing key gives 0.
	 */
	private int getItemTicketCount(JSONObject itemJsObj) {
		int tickets = 0;
		try {
			String ticketsStr = itemJsObj.getString("money_counts");
			tickets += DataUtils.parseIntOrZero(ticketsStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tickets;
	}

	/**
	 * Hides the item entry layout and shows the list. It builds display rows of usetype, formatted
	 * money and tickets, and sums both totals into the header. Items (10, 2) and (2.5, 1) show
	 * "12.50" and 3 tickets.
	 */
	final void refreshItemList() {
		reimburseItemsLayout.setVisibility(View.GONE);
		mainItemsList.setVisibility(View.VISIBLE);
		lineListView.setVisibility(View.VISIBLE);

		JSONArray itemsListDataArray = new JSONArray();
		int totalTickets = 0;
		double totalMoney = 0;
		for (int i = 0; i < reimburseItems.length(); i++) {
			JSONObject itemObject = new JSONObject();
			try {
				JSONObject itemJsObj = reimburseItems.getJSONObject(i);
				itemObject.put("usetype", itemJsObj.getString("usetype"));
				double itemTotalMoney = getItemMoney(itemJsObj);
				int itemTotalTickets = getItemTicketCount(itemJsObj);
				itemObject.put("money",
						moneyFormat.format(itemTotalMoney));
				itemObject.put("tickets", itemTotalTickets);
				itemsListDataArray.put(itemObject);
				totalTickets += itemTotalTickets;
				totalMoney += itemTotalMoney;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		allInfoView.setText("零星信息：金额共"
				+ moneyFormat.format(totalMoney)
				+ "元（" + String.valueOf(totalTickets)
				+ "张票据）");
		ReimburseItemAdapter itemAdapter = new ReimburseItemAdapter(
				this, itemsListDataArray, itemHandler);
		mainItemsList.setAdapter(itemAdapter);
	}

	/**
	 * Requests the process list for the user; initSuccessListener and initErrorListener handle the
	 * reply.
	 */
	final void requestInit() {
		Map<String, String> initParams = new HashMap<String, String>();
		initParams.put("userId", userId);
		initParams.put("token", token);

		Map<String, String> logParams = new HashMap<String, String>(initParams);
		logParams.remove("token");
		Log.d("报销流程数据请求参数 ", logParams.toString());

		showLoading("初始化中，请稍后...", true);
		FormPostRequest initRequest = new FormPostRequest(
				ApiUrls.processListUrl, initSuccessListener,
				initErrorListener, initParams);
		initRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(initRequest);
	}

	/**
	 * Checks the same four fields as checkInput, with no toasts or focus changes.
	 */
	private boolean canSave() {
		return !isBlank(costNatureView) && !isBlank(moneyInput)
				&& !isBlank(ticketCountInput) && !isBlank(useTypeView);
	}
	
	/**
	 * Shows only the current form's values and overwrites the item totals in the header; "12.5"
	 * and "3" show 12.50 and 3.
	 */
	final void updateTotalInfo(){
		double money = DataUtils.parseDouble(moneyInput.getText().toString());
		int tickets = DataUtils.parseIntOrZero(ticketCountInput.getText().toString());
		allInfoView.setText("零星信息：金额共"
				+ moneyFormat.format(money)
				+ "元（" + String.valueOf(tickets)
				+ "张票据）");
	}

	/** Deletes the recorded voice file of the name */
	private void deleteRecording(String name) {
		// The name is appended straight to the storage path, with no separator added.
		removeFile(DefaultApplication.getStoragePath("com.ralritor/voices") + name);
	}

	/**
	 * Cleanup runs first: keyboard, cached data, the recording named by fileSuffix and the stored
	 * file paths. Then result code 299 is set with the SendState extra, and the activity finishes.
	 */
	@Override
	public void sendAndFinish() {
		hideSoftInput(getWindow().getDecorView());
		clearCachedData();
		deleteRecording(fileSuffix);
		AppDataDao.clearFilePaths(fileType);
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);
		setResult(299, intent);
		finish();
	}

	@Override
	public void initViews() {
		// The superclass initViews runs first, before any view here is bound.
		super.initViews();
		((ImageButton) findViewById(R.id.imgbtn_mainback))
				.setOnClickListener(backClickListener);
		costDeptLayout = (RelativeLayout) findViewById(R.id.rll_costdept);
		costDeptView = (TextView) findViewById(R.id.txtv_costdept);
		costDeptLayout.setOnClickListener(costDeptClickListener);

		costNatureLayout = (RelativeLayout) findViewById(R.id.rll_costnature);
		useTypeLayout = (RelativeLayout) findViewById(R.id.rll_useType);
		costNatureLayout.setOnClickListener(costNatureClickListener);
		useTypeLayout.setOnClickListener(useTypeClickListener);

		costNatureView = (TextView) findViewById(R.id.txtv_costnature);
		costNatureIdView = (TextView) findViewById(R.id.txtv_costnatureid);
		moneyInput = (EditText) findViewById(R.id.txtv_money);
		ticketCountInput = (EditText) findViewById(R.id.txtv_money_counts);
		useTypeView = (TextView) findViewById(R.id.txtv_usetype);
		useTypeIdView = (TextView) findViewById(R.id.txtv_usetypeid);
		noteInput = (EditText) findViewById(R.id.txtv_note);

		allInfoView = (TextView) findViewById(R.id.txtv_allInfo);

		ticketGrid = (QCGridView) findViewById(R.id.grdv_tickets);

		deleteControlLayout = (RelativeLayout) findViewById(R.id.rll_deletecontrol);
		deleteControlLayout.setOnClickListener(deleteClickListener6);
		
		importControlLayout = (RelativeLayout) findViewById(R.id.rll_importcontrol);
		importControlLayout.setOnClickListener(importClickListener);
		
		controlLayout = (RelativeLayout) findViewById(R.id.rll_control);
		// The control row stays hidden until a result for request 78 carries a non-empty marid.
		controlLayout.setVisibility(View.GONE);
		controlNameView = (TextView) findViewById(R.id.txtv_controlname);

		addPowerLayout = (RelativeLayout) findViewById(R.id.rll_addpower);
		addPowerLayout.setOnClickListener(addPowerClickListener);
		addPowerIcon = (ImageView) findViewById(R.id.imgv_addpower);
		otherPowerLayout = (LinearLayout) findViewById(R.id.ll_other_power);
		otherPowerLayout.setVisibility(View.GONE);

		sendView = (TextView) findViewById(R.id.txtv_send);
		sendView.setOnClickListener(sendClickListener);

		addView = (TextView) findViewById(R.id.txtv_add);
		addView.setOnClickListener(addClickListener);

		mainItemsList = (QCListView) findViewById(R.id.listv_mainitems);
		mainItemsList.setOnItemClickListener(itemClickListener);

		mainScrollView = (ScrollView) findViewById(R.id.scrv_main);

		reimburseItemsLayout = (RelativeLayout) findViewById(R.id.rll_reimburse_items);

		lineListView = (TextView) findViewById(R.id.txtv_line_listview);

		// One watcher serves both inputs, so a change to either field fires it.
		moneyInput.addTextChangedListener(moneyTextWatcher);
		ticketCountInput.addTextChangedListener(moneyTextWatcher);
		
	}
	
	/**
	 * Asks only when a cost nature id is set and all four fields are filled. If no item exists
	 * yet, the form is added as an item before the dialog, so it is in the list whichever button
	 * is pressed. Otherwise the activity finishes at once.
	 */
	protected void confirmSaveBeforeExit() {
		if(!costNatureIdView.getText().toString().trim().equals("") && canSave()){
			if(reimburseItems==null||reimburseItems.length()<=0){
				addCurrentItem();
			}
			Builder builder = new Builder(this);
			builder.setMessage("是否保存零星报销单？");
			builder.setTitle("提示");
			builder.setPositiveButton("是", new OtherReimburseModifyConfirmListener(this));
			builder.setNegativeButton("否", new OtherReimburseModifyDialogActionListener(this));
			builder.create().show();
		}
		else
			sendAndFinish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		Log.d("onActivityResult", "OK");
		// Every result, whatever the request, first collapses the extra panel and resets its icon.
		otherPowerLayout.setVisibility(View.GONE);
		addPowerIcon
				.setBackgroundResource(R.drawable.addpower_def);
		// An empty ckstate leaves the cost nature as it was.
		if (requestCode == 76) {
			Bundle mBundle = intent.getExtras();
			String ckState = mBundle.getString("ckstate");
			if (!ckState.equals("")) {
				String costNatureId = mBundle.getString("costnatureid");
				String costNatureName = mBundle.getString("costnature");
				costNatureView.setText(costNatureName);
				costNatureIdView.setText(costNatureId);
			}
		} else if (requestCode == 77) {
			Bundle mBundle = intent.getExtras();
			String ckState = mBundle.getString("ckstate");
			if (!ckState.equals("")) {
				String name = mBundle.getString("usetype");
				String id = mBundle.getString("usetypeid");
				useTypeView.setText(name);
				useTypeIdView.setText(id);
			}
		} else if (requestCode == 78) {
			Bundle mBundle = intent.getExtras();
			String id = mBundle.getString("marid");
			if (!id.equals("")) {
				majorCtlId = id;
				majorCtlStepId = mBundle.getString("lastid");
				controlName = mBundle.getString("name");

				controlLayout.setVisibility(View.VISIBLE);
				controlNameView.setText(controlName);
			}
		} else if (requestCode == 88) {
			Bundle bundle = intent.getExtras();
			String result = bundle.getString("result_data");
			if (!result.equals("")) {
				int index = bundle.getInt("items_index");
				outNote = bundle.getString("outNote");
				costNatureName = bundle.getString("costnature");
				costNatureIdValue = bundle.getString("costnatureid");

				costNatureView.setText(costNatureName);
				costNatureIdView.setText(costNatureIdValue);
				noteInput.setText(outNote);

				JSONObject item = null;
				try {
					item = new JSONObject(result);
					bills = new JSONArray(bundle.getString("billData"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// This refresh runs after bills is reassigned from billData above.
				refreshTickets();
				// append a new item or replace the edited one
				if(index>mainItemsList.getCount())
					reimburseItems.put(item);
				else
					reimburseItems = JsonUtils.replaceAt(reimburseItems,
						item, index);
				refreshItemList();
			}else{
				try {
					bills = new JSONArray(bundle.getString("billData"));
					refreshTickets();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			mainScrollView.scrollTo(0, 0);
		} else if (requestCode == 111) {
			// A cancelled capture adds no path.
			if (resultCode == RESULT_OK) {
				String imgPath = DefaultApplication
						.getStoragePath("com.ralritor/images");
				// Relies on photoFileName holding the name that was used when the capture started.
				String fPath = imgPath + photoFileName;
				AppDataDao.saveTicketFilePath(fPath);
				refreshTickets();
			}
		} else if (requestCode == 112) {
			if (resultCode == RESULT_OK) {
				Bundle mBundle = intent.getExtras();
				ArrayList<String> images = mBundle
						.getStringArrayList("data");
				if (images != null) {
					for (int i = 0; i < images.size(); i++) {
						AppDataDao.saveTicketFilePath(images.get(i));
					}
				}
				refreshTickets();
			}
		} else if (requestCode == 129) {
			RecordSet personRecord = AppDataDao.queryReimbursePersons();
			// Returning here also skips the superclass onActivityResult call at the end.
			if (personRecord.getCount() <= 0) {
				showToast("您未选择审批人，取消提交", Toast.LENGTH_LONG);
				return;
			}
			else
				uploadBills("1", processId);
		} else if (requestCode == 133){
			Bundle mBundle = intent.getExtras();
			String id = mBundle.getString("deptId");
			// An empty deptId leaves the department, isOrg and the shown name as they were.
			if (!id.equals("")) {
				deptId = id;
				isOrg = mBundle.getString("isOrg");
				String deptName = mBundle.getString("deptName");
				costDeptView.setText(deptName);
			}
		}

		// Runs after every branch except the early return for request 129.
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.otherreimburse);
		clearCachedData();
		// fileType and the suffixes are set before clearFilePaths and later queries read them.
		fileType = 26;
		fileSuffix = "零星报销录音.mp3";
		videoSuffix = "视频录制（零星报销）.mp4";
		Bundle bundle = getIntent().getExtras();
		// Needs the launching intent to carry extras with receiptId.
		receiptId = bundle.getString("receiptId");

		// Stored file paths, ticket paths and chosen persons are cleared so the screen starts
		// empty before the detail request in loadReceiptDetail.
		AppDataDao.clearFilePaths(fileType);
		AppDataDao.clearTicketFilePath();
		AppDataDao.clearReimbursePerson();

		// initViews runs before loadReceiptDetail, so the view fields are set before any request
		// starts.
		initViews();
		loadReceiptDetail();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key is consumed and goes through confirmSaveBeforeExit; other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmSaveBeforeExit();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
