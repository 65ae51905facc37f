/*
 * Drives a screen for building and submitting a miscellaneous expense claim: the user picks a
 * department, cost nature and use type through chooser activities, enters money and ticket counts,
 * attaches ticket photos, and sends the claim. Chooser results arrive in onActivityResult keyed by
 * request code and land either in the view fields or in the items JSONArray, which
 * refreshItemList, getTotalMoney and getTotalTicketCount read. Attached files and chosen approvers
 * live in AppDataDao tables, so onCreate empties those tables first and sendAndFinish clears them
 * again on exit. Submitting runs uploadTickets first, which either posts the ticket images and
 * passes isPush and processId on to InvoiceUploadResponseHandler, or calls uploadReimburse
 * directly.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.android.volley.Response;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class OtherReimburse.
 */
public class OtherReimburse extends CacheClearingActivity {
	/** The department the claim starts with: the user's own, as the login saved it */
	private String userDeptId = DefaultApplication.readString("User_Info", "deptId");
	/**
	 * Read once at construction from the same saved login info; initViews shows it as the starting
	 * department name.
	 */
	private String userDeptName = DefaultApplication.readString("User_Info", "deptName");
	/**
	 * Photo file name under the images storage path; the result for request code 111 joins it to
	 * that path to record the taken photo.
	 */
	String photoFileName;
	/**
	 * Set in onCreate; sendAndFinish deletes the voice file with this name.
	 */
	String audioFileName;
	/**
	 * Assigned in onCreate.
	 */
	String videoFileName;
	
	/** The cost dept layout. */
	private RelativeLayout costDeptLayout;
	
	/** The cost dept view. */
	private TextView costDeptView;
	
	/** The cost nature layout. */
	private RelativeLayout costNatureLayout;
	
	/** The use type layout. */
	private RelativeLayout useTypeLayout;	
	
	/** The other power layout. */
	LinearLayout otherPowerLayout;
	
	/** The items layout. */
	RelativeLayout itemsLayout;
	
	/** The control layout. */
	RelativeLayout controlLayout;
	
	/** The cost nature view. */
	TextView costNatureView;
	
	/** The cost nature id view. */
	TextView costNatureIdView;
	
	/** The use type view. */
	TextView useTypeView;
	
	/** The use type id view. */
	TextView useTypeIdView;
	
	/** The add power image. */
	ImageView addPowerImage;
	
	/** The send view. */
	TextView sendView;
	
	/** The add view. */
	TextView addView;
	
	/** The control name view. */
	TextView controlNameView;
	
	/** The total info view. */
	private TextView totalInfoView;
	
	/** The ticket grid. */
	private QCGridView ticketGrid;
	
	/** The ticket count input. */
	EditText ticketCountInput;
	
	/** The money input. */
	EditText moneyInput;
	
	/** The note input. */
	EditText noteInput;
	
	/** The delete control layout. */
	private RelativeLayout deleteControlLayout;
	
	/** The import control layout. */
	private RelativeLayout importControlLayout;
	
	/** The add power layout. */
	private RelativeLayout addPowerLayout;
	
	/** The main items list. */
	QCListView mainItemsList;
	
	/** The main scroll view. */
	private ScrollView mainScrollView;
	
	/** The line list view. */
	TextView lineListView;
	
	/** The cost nature. */
	String costNature;
	
	/** The cost nature id. */
	String costNatureId;
	
	/** The note. */
	String note = "";
	
	/** The items. */
	JSONArray items = null;
	//the marjorctlId
	String marjorctlId = "";
	//the marjorctlStepId
	String marjorctlStepId = "";
	/** The control name. */
	private String controlName = "";
	/** The money format. */
	private DecimalFormat moneyFormat = new DecimalFormat("######0.00");

	/**
	 * Department sent with the claim; onCreate starts it at userDeptId, and the department chooser
	 * result (code 133) replaces it.
	 */
	private String deptId = "";
	/**
	 * Empty until the department chooser returns, then that chooser's isOrg value; uploadReimburse
	 * sends it as it stands.
	 */
	private String isOrg = "";
	/**
	 * Sent as the receipt's processId when submission starts after the approver chooser returns
	 * (code 129).
	 */
	String processId = "";


	/** The cost dept click listener. */
	private View.OnClickListener costDeptClickListener = new OpenDeptChooserClickListener2(this); 

	/** The cost nature click listener. */
	private View.OnClickListener costNatureClickListener = new CostNatureClickListener3(this); 

	/** The use type click listener. */
	private View.OnClickListener useTypeClickListener = new UseTypeClickListener(this); 

	/** The money text watcher. */
	private TextWatcher moneyTextWatcher = new MoneyTextWatcher(this);

	/** The item click listener. */
	private AdapterView.OnItemClickListener itemClickListener = new OtherReimburseItemClickListener(this);

	/** The delete click listener5. */
	private View.OnClickListener deleteClickListener5 = new ClearCostNatureClickListener(this); 

	/** The import click listener. */
	private View.OnClickListener importClickListener = new ImportControlClickListener2(this); 

	/** The addpower click listener. */
	private View.OnClickListener addPowerClickListener = new ToggleExpandClickListener(this); 

	/** The add click listener. */
	private View.OnClickListener addClickListener = new AddItemClickListener3(this); 

	/** The send click listener. */
	private View.OnClickListener sendClickListener = new SubmitReimburseClickListener2(this); 

	/** The refresh handler. */
	Handler refreshHandler = new ReimburseMessageHandler(this);

	/** The init listener. */
	private Response.Listener initListener = new ProcessResponseListener(this);

	/** The upload handler4. */
	Handler uploadHandler4 = new JsBridgeHandler(this);

	/** The init error listener. */
	private Response.ErrorListener initErrorListener = new ProcessErrorListener(this);

	/** The Attachment handler */
	private Handler imageHandler = new AttachmentMessageHandler(this);

	/** The item handler. */
	private Handler itemHandler = new DeleteItemHandler3(this);

	/** The back click listener. */
	private View.OnClickListener backClickListener = new OtherReimburseClickListener(this);
	
	/**
	 * Gets the item money.
	 *
	 * @param item the item
	 * @return the item money
	 */
	private double getItemMoney(JSONObject item) {
		// An empty money string counts as zero. Otherwise the double returned by
		// DataUtils.multiplyValues with factor "1" is added, and a missing key is caught and
		// printed, leaving 0.
		String money;
		String ticketCount;
		double totalMoney = 0.0;
		try {
			money = item.getString("money");
			// Because getString throws when a key is missing, an item without money_counts also
			// falls into the catch and yields 0, even when its money is set.
			ticketCount = item.getString("money_counts");

			if (!money.equals("")) {
				totalMoney += DataUtils.multiplyValues(money, "1");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return totalMoney;
	}

	/**
	 * Gets the item ticket count.
	 *
	 * @param item the item
	 * @return the item ticket count
	 */
	private int getItemTicketCount(JSONObject item) {
		// Parses money_counts through DataUtils.parseIntOrZero; a missing key is caught and leaves
		// 0.
		String ticketCount;
		int ticketCount2 = 0;
		try {
			ticketCount = item.getString("money_counts");
			ticketCount2 = DataUtils.parseIntOrZero(ticketCount);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return ticketCount2;
	}

	/**
	 * Upload reimburse.
	 *
	 * @param items the items
	 * @param isPush the is push
	 * @param processId the process id
	 */
	void uploadReimburse(JSONArray items, String isPush, String processId) {
		// Builds one multipart post. It holds the flat fields, a marjorctlJson object with the
		// imported control ids, a receiptJson object with totals, a receiptFormJson array of
		// per-item values, the approver lists, and each existing file recorded for fileType. The
		// items parameter only feeds billJson; the per-item array and the totals come from
		// this.items, which must be non-null here.
		RecordSet fileRecord = AppDataDao.queryFilePathByType(fileType);
		RequestParams reimburseParams = new RequestParams();
		reimburseParams.put("userId", userId);
		reimburseParams.put("type", 2);
		reimburseParams.put("isPush", isPush);
		reimburseParams.put("deptId", deptId);
		reimburseParams.put("comeFrom", "android");
		reimburseParams.put("longitude", longitude);
		reimburseParams.put("latitude", latitude);
		reimburseParams.put("position", position);
		reimburseParams.put("isOrg", isOrg);
		//添加marjorctl
		JSONObject marjorctl = new JSONObject();
		try 
		{
			
			// Both ids start as empty strings, so a claim with no imported control sends empty
			// mjId and mjStepId.
			marjorctl.put("mjId", marjorctlId);
			marjorctl.put("mjStepId", marjorctlStepId);
			reimburseParams.put("marjorctlJson", marjorctl.toString());
		} 
		catch (JSONException e) {
			e.printStackTrace();
		}
		
		// 添加receiptForm
		JSONObject billInfo = new JSONObject();
		try {
			billInfo.put("Address", "");
			// Totals are recomputed from this.items. For items with money 12.5 and 30 and counts 2
			// and 3, totalMoney is "42.50" and billNum is 5.
			billInfo.put("totalMoney", moneyFormat.format(getTotalMoney()));
			billInfo.put("billNum", getTotalTicketCount());
			// The cost nature id comes from the hidden id view, which is filled by the cost nature
			// chooser (code 76) or the item editor (code 88).
			billInfo.put("cbTypeId", costNatureIdView.getText().toString());
			billInfo.put("processId", processId);
			billInfo.put("comeFrom", "android");
			billInfo.put("longitude", longitude);
			billInfo.put("latitude", latitude);
			billInfo.put("position", position);
			billInfo.put("content", noteInput.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		reimburseParams.put("receiptJson", billInfo.toString());
		// 添加receiptFormJson 用途和金额
		JSONObject item = null;
		JSONArray itemAarry = new JSONArray();
		// odr numbers items from 1 in array order. An item missing any key is skipped by the catch
		// before it is put, so later items keep their i + 1 numbers and leave a gap.
		for (int i = 0; i < this.items.length(); i++) {
			item = new JSONObject();
			try {
				JSONObject item2 = this.items.getJSONObject(i);
				item.put("ytId", item2.getString("usetypeid"));
				item.put("money", item2.getString("money"));
				item.put("zs", item2.getString("money_counts"));
				item.put("odr", i + 1);
				itemAarry.put(item);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Approvers come from the AppDataDao table filled by the approver chooser. Each record
		// appends its account and its user id with a trailing comma, so accounts a and b become
		// "a,b," and then "a,b" after the cut.
		RecordSet reimbursePersonRecord = AppDataDao.queryReimbursePersons();
		String receiveUserAccounts = "";
		String approveUserIds = "";
		for (int i = 0; i < reimbursePersonRecord.getCount(); i++) {
			receiveUserAccounts += reimbursePersonRecord.getString(i, "account") + ",";
			approveUserIds += reimbursePersonRecord.getString(i, "userid") + ",";
		}
		// The cut is guarded because an empty list has no comma; substring(0, -1) on an empty
		// string would throw.
		if (!receiveUserAccounts.equals("")) {
			receiveUserAccounts = receiveUserAccounts.substring(0,
					receiveUserAccounts.length() - 1);
		}
		if (!approveUserIds.equals("")) {
			approveUserIds = approveUserIds.substring(0,
					approveUserIds.length() - 1);
		}

		reimburseParams.put("receiveUserAccounts", receiveUserAccounts);
		reimburseParams.put("sendUserName", DefaultApplication.readString("User_Info", "nickName"));
		reimburseParams.put("approveUserIds", approveUserIds);
		reimburseParams.put("receiptFormJson", itemAarry.toString());
		reimburseParams.put("billJson", items.toString());
		reimburseParams.put("token", token);

		// Files no longer on disk are skipped. Each file is keyed by its name after the last
		// slash, so two paths ending in the same name share one key.
		boolean isFile = false;
		for (int i = 0; i < fileRecord.getCount(); i++) {
			String filepath = fileRecord.getString(i, "filepath");
			File file = new File(filepath);
			if (file.exists()) {
				try {
					String filename = filepath.substring(filepath
							.lastIndexOf("/") + 1);
					reimburseParams.put(filename, file);
					isFile = true;

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		// Tells the server whether any file part was attached.
		reimburseParams.put("isFile", isFile ? 1 : 0);
		showLoading("上传报销单中，请稍后...", false);
		// The first argument, false, leaves loopj's NoHttpResponseException workaround off; 80 and
		// 443 are the HTTP and HTTPS ports. OtherReimburseUploadHandler receives the outcome.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		client.post(ApiUrls.creatNewReceiptUrl, reimburseParams, new OtherReimburseUploadHandler(this));
	}


	/**
	 * Checks if is edit text empty.
	 *
	 * @param editText the edit text
	 * @return true, if is edit text empty
	 */
	private boolean isEditTextEmpty(EditText editText) {
		// Trims before comparing, so input made only of spaces counts as empty.
		String text = editText.getText().toString().trim();
		return text.equals("");
	}

	/**
	 * Checks if is text view empty.
	 *
	 * @param textView the text view
	 * @return true, if is text view empty
	 */
	boolean isTextViewEmpty(TextView textView) {
		// The same trimmed check for TextViews; cost nature and use type views are filled from
		// chooser results, so empty means nothing has been chosen.
		String text = textView.getText().toString().trim();
		return text.equals("");
	}


	/**
	 * Upload tickets.
	 *
	 * @param isPush the is push
	 * @param processId the process id
	 */
	final void uploadTickets(String isPush, String processId)
	{ 
		// Returns with nothing sent when DefaultApplication.checkNetwork() returns true; in that
		// case neither the tickets nor the claim go out.
		if (DefaultApplication.checkNetwork()) {
			return;
		}
		// 优先上传照片
		RecordSet fileRecord = AppDataDao.queryTicketFilePaths();
		int filecount = fileRecord.getCount();
		// With ticket rows, the claim step is left to InvoiceUploadResponseHandler, which gets
		// isPush and processId. Without them, uploadReimburse runs at once with an empty bill
		// array.
		if (filecount > 0) // 如果有附件需要上传
		{
			RequestParams ticketParams = new RequestParams();
			ticketParams.put("userId", userId);
			ticketParams.put("token", token);
			for (int i = 0; i < filecount; i++) {
				String slt = fileRecord.getString(i, "filepath");
				File file = new File(slt);
				// Missing files are skipped; if every recorded file is missing, the post still
				// goes out carrying only userId and token.
				if (file.exists()) {
					try {
						String filename = slt.substring(slt.lastIndexOf("/") + 1);
						ticketParams.put(filename, file);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
			showLoading("上传票据中，请稍后...", false);
			AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
			client.post(ApiUrls.saveBillUrl, ticketParams,
					new InvoiceUploadResponseHandler(this, isPush, processId));

		} else {
			uploadReimburse(new JSONArray(), isPush, processId);
		}

	}
	
	/**
	 * Updates the total info from the money and ticket count inputs.
	 */
	final void updateTotalInfo() {
		// Shows only the current inputs, not the saved items. For "12.5" and "3" the text reads
		// 12.50 yuan for 3 tickets.
		String moneyString = moneyInput.getText().toString();
		double money = DataUtils.parseDouble(moneyString);
		String ticketsString = ticketCountInput.getText().toString();
		int ticketsCount = DataUtils.parseIntOrZero(ticketsString);
		totalInfoView.setText("零星信息：" + "金额共" + moneyFormat.format(money*1)
				+ "元（" + String.valueOf(ticketsCount) + "张票据）");

	}

	/**
	 * Adds the current input as an item.
	 */
	final void addCurrentItem() {
		// items starts null and is created here on first use.
		if (items == null) {
			items = new JSONArray();
		}
		JSONObject item = new JSONObject();
		try {
			// items_index is always written as 0 here. The strings are stored trimmed but not
			// parsed; numbers are parsed only when totals or the list are computed.
			item.put("items_index", 0);
			item.put("money",
					moneyInput.getText().toString().trim());
			item.put("money_counts",
					ticketCountInput.getText().toString().trim());
			item.put("usetype",useTypeView.getText().toString().trim());
			item.put("usetypeid", useTypeIdView.getText().toString().trim());
			items.put(item);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Validate input.
	 *
	 * @return true, if successful
	 */
	final boolean validateInput() {
		// Checks in a fixed order and stops at the first empty field: cost nature, money, ticket
		// count, then use type. A toast names that field, and the two text inputs also take focus.
		boolean isValid = false;
		if (isTextViewEmpty(costNatureView)) {
			showToast("请选择成本性质", Toast.LENGTH_SHORT);
		} else if (isEditTextEmpty(moneyInput)) {
			showToast("请填写金额", Toast.LENGTH_SHORT);
			moneyInput.requestFocus();
		} else if (isEditTextEmpty(ticketCountInput)) {
			showToast("请填写票据张数", Toast.LENGTH_SHORT);
			ticketCountInput.requestFocus();
		} else if (isTextViewEmpty(useTypeView)) {
			showToast("请选择用途", Toast.LENGTH_SHORT);
		} else {
			isValid = true;
		}
		return isValid;
	}


	/**
	 * Loads the flow data from the network.
	 */
	final void loadFlowData()
	{
		// Posts userId and token to the process-list URL through the shared Volley requestQueue.
		// initListener and initErrorListener handle the reply, and the log records only the
		// parameter names, not their values.
		Map<String, String> params = new HashMap<String, String>();

		params.put("userId", userId); //请求参数
		params.put("token", token);

		Log.d("报销流程数据请求参数 ", params.keySet().toString());
		showLoading("初始化中，请稍后...", true);
		FormPostRequest formReq = new FormPostRequest(ApiUrls.processListUrl,initListener, initErrorListener, params);
		formReq.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(formReq);
	}



	/**
	 * Gets the total money.
	 *
	 * @return the total money
	 */
	private double getTotalMoney() {
		// Sums getItemMoney over this.items, which must be non-null; an unreadable entry adds 0
		// instead of stopping the sum.
		double totalMoney = 0.0;
		JSONObject item;
		for (int i = 0; i < items.length(); i++) {
			try {
				item = items.getJSONObject(i);
				totalMoney += getItemMoney(item);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return totalMoney;
	}

	/**
	 * Gets the total ticket count.
	 *
	 * @return the total ticket count
	 */
	private int getTotalTicketCount() {
		// Same walk as getTotalMoney, summing getItemTicketCount instead; this.items must be
		// non-null.
		int totalCount = 0;
		JSONObject item = new JSONObject();
		for (int i = 0; i < items.length(); i++) {
			try {
				item = items.getJSONObject(i);
				totalCount += getItemTicketCount(item);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return totalCount;
	}
	/**
	 * Refresh image grid.
	 */
	final void refreshImageGrid()
	{
		// Rebuilds the grid from every recorded ticket path, plus one trailing entry whose fpath
		// is the marker qcshow_add_img_button, so ImageGridAdapter always gets that marker as the
		// last cell.
		JSONArray array = new JSONArray();
		JSONObject imgPath = null;

		RecordSet ticketRecord = AppDataDao.queryTicketFilePaths();
		for (int i = 0; i < ticketRecord.getCount(); i++) {
			imgPath = new JSONObject();
			try {
				imgPath.put("fpath", ticketRecord.getString(i, "filepath"));
				imgPath.put("fileid", "");
				imgPath.put("filename", "");
				imgPath.put("filefrom", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			array.put(imgPath);
		}

		imgPath = new JSONObject();
		try {
			imgPath.put("fpath", "qcshow_add_img_button");
			imgPath.put("fileid", "");
			imgPath.put("filename", "");
			imgPath.put("filefrom", 0);
			array.put(imgPath);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A new adapter is made on each call, so the grid matches the table after saves from the
		// camera or album results.
		ImageGridAdapter adapter = new ImageGridAdapter(this, array, imageHandler);
		ticketGrid.setAdapter(adapter);
		//显示最后一条刚插入的记录
		if (items != null && items.length() > 0) {
			DataUtils.scrollToBottom(mainScrollView);
		} else {
			mainScrollView.scrollTo(0, 0);
		}

	}
	/**
	 * Show camera dialog.
	 */
	final void showCameraDialog() {
		// Stops with a toast when DefaultApplication reports no usable SD card.
		if(!DefaultApplication.isSdCardAvailable()){
			showToast("SD卡不可用，请检查",Toast.LENGTH_SHORT);
			return;
		}
		View cameraView = LayoutInflater.from(this).inflate(R.layout.mycamera, null);
		// dialog is a field inherited from the base class. It is shown before setContentView on
		// its window, because AlertDialog builds its window content when shown.
		dialog = new AlertDialog.Builder(this).create();
		int midScreenHeight = this.getResources().getDimensionPixelSize(R.dimen.dlg_mg_bottom);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
		dialog.getWindow().setContentView(cameraView);

		// View ids and variable names cross over: txtv_opencamera goes to seePics and gets
		// TakePhotoClickListener, while txtv_fromphones goes to opencameraBt and gets
		// PicSelectClickListener2.
		View seePics = dialog.getWindow().findViewById(R.id.txtv_opencamera);
		View opencameraBt = dialog.getWindow().findViewById(R.id.txtv_fromphones);
		View cameracancelBt = dialog.getWindow().findViewById(R.id.txtv_cancel);

		seePics.setOnClickListener(new TakePhotoClickListener(this));

		opencameraBt.setOnClickListener(new PicSelectClickListener2(this));

		cameracancelBt.setOnClickListener(new DismissDialogClickListener2(this));

	}

	/**
	 * Refresh item list.
	 */
	final void refreshItemList() {
		// Swaps the single-entry form for the list, then builds one display row per item with use
		// type, formatted money and ticket count, summing totals as it goes. Items of 12.5 with 2
		// tickets and 30 with 3 show 42.50 and 5.
		itemsLayout.setVisibility(View.GONE);
		mainItemsList.setVisibility(View.VISIBLE);
		lineListView.setVisibility(View.VISIBLE);

		JSONObject item = null;
		JSONObject operation = null;
		JSONArray operations = new JSONArray();
		double eachItemMoney;
		int eachItemTickets;

		int totalCount = 0;
		double totalMoney = 0.0;
		for (int i = 0; i < items.length(); i++) {
			item = new JSONObject();
			try {
				operation = items.getJSONObject(i);

				// An item missing usetype throws here, before its totals are added, so it is left
				// out of both the list and the totals.
				item.put("usetype", operation.getString("usetype"));
				eachItemMoney = getItemMoney(operation);
				eachItemTickets = getItemTicketCount(operation);
				item.put("money", moneyFormat.format(eachItemMoney));
				item.put("tickets", eachItemTickets);
				operations.put(item);

				totalCount += eachItemTickets;
				totalMoney += eachItemMoney;
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		totalInfoView.setText("零星信息：" + "金额共"
				+ moneyFormat.format(totalMoney) + "元（" + String.valueOf(totalCount)
				+ "张票据）");
		// itemHandler is given to the adapter so list rows can post messages to
		// DeleteItemHandler3.
		ReimburseItemAdapter adapter = new ReimburseItemAdapter(this,
				operations, itemHandler);
		mainItemsList.setAdapter(adapter);
	}

	/**
	 * Checks for required fields.
	 *
	 * @return true, if successful
	 */
	private boolean hasRequiredFields() {
		// Same four checks as validateInput but silent: no toast and no focus change.
		return (!isTextViewEmpty(costNatureView)
				&& !isEditTextEmpty(moneyInput)
				&& !isEditTextEmpty(ticketCountInput) && !isTextViewEmpty(useTypeView));
	}

	/** Deletes the recorded voice file of the name */
	private void deleteRecording(String name) {
		// Joins the voices storage path and the name with no separator added between them.
		removeFile(DefaultApplication.getStoragePath("com.ralritor/voices") + name);
	}

	/* (非 Javadoc)
	 * @see com.ralritor.base.CacheClearingActivity#sendAndFinish()
	 */
	@Override
	public void sendAndFinish() {
		// Cleans up before leaving: hides the keyboard, clears cached data, deletes the recording
		// and this screen's fileType paths, then returns sendState with result code 299.
		hideSoftInput(inputView);
		clearCachedData();
		deleteRecording(audioFileName);
		AppDataDao.clearFilePaths(fileType);
		// The launching intent is reused as the result data, so its own extras go back too, with
		// SendState added.
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);
		this.setResult(299, intent);
		this.finish();
	}
	
	/* (非 Javadoc)
	 * @see com.ralritor.base.CacheClearingActivity#initViews()
	 */
	@Override
	public void initViews() {
		// super.initViews() runs before this class binds its own views.
		super.initViews();
		
		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);
		/** 点击部门 */
		costDeptLayout = (RelativeLayout) findViewById(R.id.rll_costdept);
		costDeptView = (TextView) findViewById(R.id.txtv_costdept);
		costDeptLayout.setOnClickListener(costDeptClickListener);
		/** 点击成本性质 */
		costNatureLayout = (RelativeLayout) findViewById(R.id.rll_costnature);
		/** 点击用途 */
		useTypeLayout = (RelativeLayout) findViewById(R.id.rll_useType);

		costNatureLayout.setOnClickListener(costNatureClickListener);
		useTypeLayout.setOnClickListener(useTypeClickListener);

		/** 选择成本用途后 */
		costNatureView = (TextView) findViewById(R.id.txtv_costnature);
		costNatureIdView = (TextView) findViewById(R.id.txtv_costnatureid);
		moneyInput = (EditText) findViewById(R.id.txtv_money);
		ticketCountInput = (EditText) findViewById(R.id.txtv_money_counts);
		useTypeView = (TextView) findViewById(R.id.txtv_usetype);
		useTypeIdView = (TextView) findViewById(R.id.txtv_usetypeid);
		noteInput = (EditText) findViewById(R.id.txtv_note);

		totalInfoView = (TextView) findViewById(R.id.txtv_allInfo);
		ticketGrid = (QCGridView) findViewById(R.id.grdv_tickets);
		deleteControlLayout = (RelativeLayout) findViewById(R.id.rll_deletecontrol);
		deleteControlLayout.setOnClickListener(deleteClickListener5);
		importControlLayout = (RelativeLayout) findViewById(R.id.rll_importcontrol);
		importControlLayout.setOnClickListener(importClickListener);
		controlLayout = (RelativeLayout) findViewById(R.id.rll_control);
		// The control row stays hidden until a control is imported (code 78), and the
		// extra-options panel also starts collapsed.
		controlLayout.setVisibility(View.GONE);
		controlNameView = (TextView) findViewById(R.id.txtv_controlname);

		addPowerLayout = (RelativeLayout) findViewById(R.id.rll_addpower);
		addPowerLayout.setOnClickListener(addPowerClickListener);
		addPowerImage = (ImageView) findViewById(R.id.imgv_addpower);
		otherPowerLayout = (LinearLayout) findViewById(R.id.ll_other_power);
		otherPowerLayout.setVisibility(View.GONE);

		sendView = (TextView) findViewById(R.id.txtv_send);
		sendView.setOnClickListener(sendClickListener);
		addView = (TextView) findViewById(R.id.txtv_add);
		addView.setOnClickListener(addClickListener);
		mainItemsList = (QCListView) findViewById(R.id.listv_mainitems);
		mainItemsList.setOnItemClickListener(itemClickListener);
		mainScrollView = (ScrollView) findViewById(R.id.scrv_main);
		itemsLayout = (RelativeLayout) findViewById(R.id.rll_reimburse_items);
		lineListView = (TextView) findViewById(R.id.txtv_line_listview);

		// One watcher serves both the money input and the ticket count input.
		moneyInput.addTextChangedListener(moneyTextWatcher);
		ticketCountInput.addTextChangedListener(moneyTextWatcher);

		// Draws the grid, showing only the add marker when no tickets are recorded, since onCreate
		// has just emptied the table.
		refreshImageGrid();
		
		// Only the name is shown here; deptId was already set from userDeptId in onCreate.
		costDeptView.setText(userDeptName);
	}

	/**
	 * Asks whether to save the reimbursement before leaving, or leaves directly.
	 */
	protected void confirmSaveBeforeExit() {
		// Offers to save only when a cost nature id is set and all four required fields are
		// filled; otherwise the screen closes through sendAndFinish without asking.
		boolean isEmpty = costNatureIdView.getText().toString().trim()
				.equals("");
		if (!isEmpty && hasRequiredFields()) {
			// With nothing added yet, the current form becomes the first item so a save has
			// something to send. This runs before the dialog, so choosing no still leaves that
			// item in items.
			if (items == null || items.length() <= 0) {
				addCurrentItem();

			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("是否保存零星报销单？");
			builder.setTitle("提示");
			builder.setPositiveButton("是", new ConfirmSubmitDialogListener(this));
			builder.setNegativeButton("否", new DismissAndRefreshListener(this));
			builder.create().show();
		} else {
			sendAndFinish();
		}
	}
	
	/* (非 Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.d("onActivityResult", "OK");
		Bundle bundle;
		// Every result, even a cancelled one, first collapses the extra options and resets their
		// icon.
		otherPowerLayout.setVisibility(View.GONE);
		addPowerImage
		.setBackgroundResource(R.drawable.addpower_def);
		if (requestCode == 76)// 成本性质选择界面返回时 OK
		{
			// The branches for codes 76, 77, 78, 88, 129 and 133 do not check resultCode, so those
			// choosers need to return an intent carrying these extras.
			bundle = data.getExtras();
			String isLegal = bundle.getString("ckstate");
			// An empty ckstate means nothing was picked, and the views keep their current values.
			if (!isLegal.equals("")) {
				String natureId = bundle.getString("costnatureid");
				String nature = bundle.getString("costnature");
				costNatureView.setText(nature);
				costNatureIdView.setText(natureId);
			}
		} else if (requestCode == 77) {// 用途选择界面返回时 OK
			bundle = data.getExtras();
			String isLegal = bundle.getString("ckstate");
			if (!isLegal.equals("")) {
				String usetype = bundle.getString("usetype");
				String usetypeid = bundle.getString("usetypeid");

				useTypeView.setText(usetype);
				useTypeIdView.setText(usetypeid);
			}
		} else if (requestCode == 78)// 流程控制界面返回时 OK
		{
			bundle = data.getExtras();
			String marid = bundle.getString("marid");
			// A non-empty marid stores the control id and its last step id, which uploadReimburse
			// sends as marjorctlJson, and shows the control row with its name.
			if (!marid.equals("")) {
				//成功获取marId 存储下来
			
				marjorctlId = marid;
				//成功获取last_id,也就是marjorctlStepId，并存储
				marjorctlStepId = bundle.getString("lastid");
				controlName = bundle.getString("name");
				controlLayout.setVisibility(View.VISIBLE);
				controlNameView.setText(controlName);
				
				
			}
		} 
		else if (requestCode == 88) {// 增加或编辑条目界面返回时 OK
			bundle = data.getExtras();
			// result_data holds the edited item as JSON text; empty means the editor returned no
			// item, so only the grid is redrawn.
			String isEmpty = bundle.getString("result_data");
			if (!isEmpty.equals("")) {
				int index = bundle.getInt("items_index");
				note = bundle.getString("outNote");
				costNature = bundle.getString("costnature");
				costNatureId = bundle.getString("costnatureid");
				costNatureView.setText(costNature);
				costNatureIdView.setText(costNatureId);
				noteInput.setText(note);
				
				refreshImageGrid();

				JSONObject item = null;
				try {
					item = new JSONObject(isEmpty);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// An index above the list's row count appends; any other index replaces that
				// position through JsonUtils.replaceAt. With three rows, index 4 appends and index
				// 1 replaces.
				if (index > mainItemsList.getCount()) {
					items.put(item);
				} else {
					items = JsonUtils.replaceAt(items, item, index);
				}
				refreshItemList();

			} else {
				refreshImageGrid();
			}

			// Every editor return ends scrolled to the top, overriding the scroll done in
			// refreshImageGrid.
			mainScrollView.scrollTo(0, 0);
		} else if (requestCode == 111 && resultCode == RESULT_OK)// 拍照返回 OK
		{

			// Records the camera photo as a ticket: the images storage path joined to
			// photoFileName.
			AppDataDao.saveTicketFilePath(DefaultApplication.getStoragePath("com.ralritor/images")
					+ photoFileName);
			refreshImageGrid();
		} else if (requestCode == 112 && resultCode == RESULT_OK) {// 从相册导入返回 OK
			bundle = data.getExtras();
			// The album returns its paths under data; each one is saved as a ticket, and a null
			// list saves nothing.
			List<String> selectedPictures = bundle.getStringArrayList("data");
			if (selectedPictures != null) {
				for (int i = 0; i < selectedPictures.size(); i++) {
					AppDataDao.saveTicketFilePath(selectedPictures.get(i));
				}
			}
			refreshImageGrid();

		} else if (requestCode == 129)// 返回报销人界面 OK
		{
			// Submission starts only here, once the approver chooser returns with at least one
			// approver; isPush is sent as "1".
			RecordSet rdPersons = AppDataDao.queryReimbursePersons();
			if (rdPersons.getCount() <= 0) {
				showToast("您未选择审批人，取消提交", Toast.LENGTH_LONG);
				return;
			} else {
				uploadTickets("1", processId);
			}
		} else if (requestCode == 133) {//选择部门的返回

			bundle = data.getExtras();
			String isLegal = bundle.getString("deptId");
			// An empty deptId leaves the department unchanged; otherwise deptId, isOrg and the
			// shown name all come from the chooser.
			if (!isLegal.equals("")) {
				deptId = isLegal;//报销单上要记录的deptid,获取并存储
				isOrg = bundle.getString("isOrg");//获取是否是组织机构
				String deptName = bundle.getString("deptName");
				costDeptView.setText(deptName);
			}
		}
		// The base class handles the result after this class's branches.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/* (non-Javadoc)
	 * @see com.ralritor.base.CacheClearingActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: clearCachedData and the DAO clears remove leftovers from an earlier claim
		// before initViews draws the grid from the ticket table.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otherreimburse);

		//对访问类的变量进行赋值
		clearCachedData();
		deptId = userDeptId;
		// fileType selects which attachment rows this screen uses, both when clearing and in
		// uploadReimburse and sendAndFinish.
		fileType = 26; 
		// Set before any recording or upload, because sendAndFinish deletes the recording by this
		// name.
		audioFileName = "零星报销录音.mp3"; 
		videoFileName = "视频录制（零星报销）.mp4"; 
		//清除数据库消除冗余
		AppDataDao.clearFilePaths(fileType);
		AppDataDao.clearTicketFilePath();
		AppDataDao.clearReimbursePerson();
		initViews();

	}

	
	
	/* (非 Javadoc)
	 * @see com.ralritor.base.CacheClearingActivity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed to confirmSaveBeforeExit so the user can choose to save; all
		// other keys go to the base class.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			confirmSaveBeforeExit();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
