/*
 * Builds and submits a travel expense claim. The user fills one trip detail (dates, places, and
 * six cost amounts, each with a ticket count), picks a department, a cost nature and an optional
 * standard, adds ticket images and other files, and then sends it. Trip details are held in
 * itemsArray as JSON objects. addCurrentItem writes their string keys, and sumCost, sumCounts,
 * showItemList and submitReimburse read them back, so those key names must stay in step. File
 * paths and chosen approvers are kept through AppDataDao, which onCreate clears so each claim
 * starts empty. Child screens report back through onActivityResult, one branch per request code,
 * and submission runs uploadReceipts and then submitReimburse.
 */
package com.cydenix.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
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
import com.adapter.ReimburseItemAdapter2;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainReimburse extends CacheClearingActivity {
	/** The department the claim starts with: the user's own, as the login saved it */
	private String defaultDeptId = DefaultApplication.readString("User_Info", "deptId");
	/**
	 * Shown in deptText by initViews until a department pick replaces the label.
	 */
	private String defaultDeptName = DefaultApplication.readString("User_Info", "deptName");
	/** The voice is recorded in QCRecordVoice; this screen holds a recorder only while one runs here */
	MediaRecorder mediaRecorder;
	/**
	 * File name of a taken photo; the request-111 branch of onActivityResult joins it to the
	 * images storage path and stores the result as a ticket path.
	 */
	String photoFileName;
	String videoFileName;
	/**
	 * Request codes matched in onActivityResult; each branch reads the extras of its child screen
	 * by the key names it uses there.
	 */
	private static final int FLOW_SELECT_ROW = 129;
	private static final int REIM_COST_SELECT_ROW = 76;
	private static final int REIM_STANDARD_SELECT_ROW = 78;
	private static final int REIM_ITEM_EDIT = 88;
	private static final int SELECT_DEPT_ROW = 133;

	String outPlaceText = "";
	String noteText = "";
	/**
	 * Stays null until addCurrentItem or a result from the item editor fills it. totalCost,
	 * totalCounts, submitReimburse and showItemList all read it without a null check.
	 */
	JSONArray itemsArray = null;

	// 标准控件相关信息
	String marId = "";
	/**
	 * marId and lastId are sent as mjId and mjStepId inside marjorctlJson. Both stay empty until a
	 * standard is chosen, and an empty marid result leaves marId, lastId and marName unchanged.
	 */
	String lastId = "";
	private String marName = "";

	/**
	 * Two fixed decimals with at least one integer digit, used for every amount shown or sent: 3.5
	 * becomes 3.50, 0 becomes 0.00 and 1234.567 becomes 1234.57.
	 */
	private DecimalFormat nf = new DecimalFormat("######0.00");

	String[] costTypeNames = new String[] { "住宿费", "招待费", "机票费", "交通费", "其他" };
	String[] costTypeValues = new String[] { "", "", "", "", "" };

	List itemList = new ArrayList();

	/**
	 * Department sent with the claim. onCreate sets it to defaultDeptId, and a department pick
	 * overwrites it together with isOrg, which stays empty until such a pick.
	 */
	private String deptId = "";
	private String isOrg = "";

	/**
	 * Sent as processId in receiptJson, and passed to uploadReceipts when the approver screen
	 * returns under FLOW_SELECT_ROW.
	 */
	String processId = "";

	private RelativeLayout deptLayout;
	private TextView deptText;
	RelativeLayout addItemsLayout;
	private ImageView addItemsImage;
	LinearLayout otherPowerLayout;
	private ScrollView mainScrollView;

	// 差旅费用类型
	LinearLayout hotelCostLayout;
	LinearLayout serveCostLayout;
	LinearLayout planeCostLayout;
	LinearLayout trafficCostLayout;
	LinearLayout otherCostLayout;

	private RelativeLayout costNatureLayout;
	private TextView costNatureText;
	TextView costNatureIdText;
	ImageView addPowerImage;
	RelativeLayout itemsLayout;
	private RelativeLayout addPowerLayout;
	RelativeLayout controlLayout;
	private TextView summaryText;

	private QCGridView ticketGridView;

	TextView sendText;
	TextView addText;

	QCListView itemListView;
	TextView listEmptyLine;

	EditText outPlaceInput;
	EditText beginDateInput;
	EditText endDateInput;
	EditText beginPlaceInput;
	EditText endPlaceInput;
	EditText mealCostInput;
	EditText hotelCostInput;
	EditText serveCostInput;
	EditText planeCostInput;
	EditText trafficCostInput;
	EditText otherCostInput;

	EditText mealCountInput;
	EditText hotelCountInput;
	EditText serveCountInput;
	EditText planeCountInput;
	EditText trafficCountInput;
	EditText otherCountInput;
	EditText noteInput;

	private RelativeLayout deleteControlLayout;
	private RelativeLayout importControlLayout;
	TextView controlNameText;

	/**
	 * The listeners and handlers in these fields are created while the activity object is
	 * constructed, each with this activity, before onCreate binds any view. initViews attaches the
	 * click listeners to their views.
	 */
	private OnClickListener deptClickListener = new OpenDeptChooserClickListener(
			this);

	private OnClickListener addItemsClickListener = new ShowListClickListener(
			this);

	Handler uploadHandler2 = new ExpenseTypeHandler(this);

	private OnClickListener costNatureClickListener = new CostNatureClickListener(
			this);


	private AdapterView.OnItemClickListener itemClickListener = new EditItemClickListener(
			this);

	/**
	 * Handed to every ReimburseItemAdapter2 that showItemList builds.
	 */
	private Handler itemsAdapterHandler = new DeleteItemHandler(this);

	private OnClickListener addClickListener = new AddItemClickListener(this);

	private OnClickListener beginDateClickListener = new StartDateClickListener(
			this);
	private OnClickListener endDateClickListener = new EndDateClickListener(
			this);

	/**
	 * Handed to every ImageGridAdapter that refreshPhotoGrid builds.
	 */
	private Handler photosHandler = new AttachmentHandler2(this);

	private OnClickListener addPowerClickListener = new TogglePanelClickListener(
			this);

	private OnClickListener sendClickListener = new SubmitReimburseClickListener(
			this);

	Handler loadHandler = new ReimburseResultHandler(this);

	private Response.Listener flowListener = new ProcessFlowResponseListener(
			this);

	Handler toastHandler = new ChooseUserHandler(this);

	private Response.ErrorListener flowErrorListener = new WorkflowErrorListener(
			this);

	private OnClickListener deleteClickListener3 = new ClearControlClickListener(
			this);

	private OnClickListener importClickListener = new ImportControlClickListener(
			this);

	private OnClickListener backClickListener = new ReloadClickListener(this);

	/**
	 * Adds the six cost strings of one detail and skips the blank ones. All six getString calls
	 * run before any addition, so a detail missing any one key throws JSONException and yields 0,
	 * never a partial sum. Each non-blank amount goes through DataUtils.multiplyValues with "1"
	 * before it is added.
	 */
	private double sumCost(JSONObject jsonObject) {
		double resultCost = 0;
		try {
			String mealCost = jsonObject.getString("mealcost");
			String hotelCost = jsonObject.getString("hotelcost");
			String serveCost = jsonObject.getString("servecost");
			String planeCost = jsonObject.getString("planecost");
			String trafficCost = jsonObject.getString("trafficcost");
			String otherCost = jsonObject.getString("othercost");
			if (!mealCost.equals("")) {
				resultCost = resultCost + DataUtils.multiplyValues(mealCost, "1");
			}
			if (!hotelCost.equals("")) {
				resultCost = resultCost + DataUtils.multiplyValues(hotelCost, "1");
			}
			if (!serveCost.equals("")) {
				resultCost = resultCost + DataUtils.multiplyValues(serveCost, "1");
			}
			if (!planeCost.equals("")) {
				resultCost = resultCost + DataUtils.multiplyValues(planeCost, "1");
			}
			if (!trafficCost.equals("")) {
				resultCost = resultCost + DataUtils.multiplyValues(trafficCost, "1");
			}
			if (!otherCost.equals("")) {
				resultCost = resultCost + DataUtils.multiplyValues(otherCost, "1");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultCost;
	}

	/**
	 * Same rule as sumCost: one missing key gives 0 for the whole detail. Unlike sumCost, blank
	 * values are passed to DataUtils.parseIntOrZero as they are.
	 */
	private int sumCounts(JSONObject jsonObject) {
		int resultCount = 0;
		try {
			String mealCount = jsonObject.getString("mealcost_counts");
			String hotelCount = jsonObject.getString("hotelcost_counts");
			String serveCount = jsonObject.getString("servecost_counts");
			String planeCount = jsonObject.getString("planecost_counts");
			String trafficCount = jsonObject.getString("trafficcost_counts");
			String otherCount = jsonObject.getString("othercost_counts");
			resultCount = resultCount + DataUtils.parseIntOrZero(mealCount);
			resultCount = resultCount + DataUtils.parseIntOrZero(hotelCount);
			resultCount = resultCount + DataUtils.parseIntOrZero(serveCount);
			resultCount = resultCount + DataUtils.parseIntOrZero(planeCount);
			resultCount = resultCount + DataUtils.parseIntOrZero(trafficCount);
			resultCount = resultCount + DataUtils.parseIntOrZero(otherCount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultCount;
	}

	/**
	 * Guarded by ClickThrottle.isFastClick, so a repeated tap does nothing. When ticket images are
	 * stored, they go up first, and UploadInvoiceResponseListener gets both strings to continue
	 * the submission. With no images, the form is submitted at once with an empty bill array. Both
	 * strings are passed on to submitReimburse in the same order.
	 */
	final void uploadReceipts(String isPush, String processId) {
		if (com.galvotec.ClickThrottle.isFastClick()) {
			return;
		}
		// These are the paths stored by the request-111 and request-112 branches of
		// onActivityResult; the same query feeds refreshPhotoGrid.
		RecordSet ticketRs = AppDataDao.queryTicketFilePaths();
		if (ticketRs.getCount() > 0) {
			RequestParams params = new RequestParams();
			params.put("userId", userId);
			params.put("token", token);
			for (int i = 0; i < ticketRs.getCount(); i++) {
				String filePath = ticketRs.getString(i, "filepath");
				File file = new File(filePath);
				// A path whose file no longer exists is skipped, and the upload still goes out
				// with the files that remain.
				if (file.exists()) {
					try {
						// Each file is sent under its own name as the form field, the text after
						// the last slash: /x/y/a.jpg is sent as a.jpg.
						String picName = filePath.substring(filePath
								.lastIndexOf("/") + 1);
						params.put(picName, file);
					} catch (FileNotFoundException e2) {
						e2.printStackTrace();
					}
				}

			}

			showLoading("上传票据中，请稍后...", false);
			// The loopj client is built without its no-response workaround and with ports 80 and
			// 443 for HTTP and HTTPS.
			new AsyncHttpClient(false, 80, 443).post(ApiUrls.saveBillUrl,
					params,
					new UploadInvoiceResponseListener(this, isPush, processId));
		} else {
			submitReimburse(new JSONArray(), isPush, processId);
		}
	}

	/**
	 * 向服务器提交报销单数据
	 * 分别构造出需上传的数据样本，包括审批单信息，票据信息，明细信息，附件集合
	 */
	void submitReimburse(JSONArray billArray, String isPush, String processId) {
		// Attachments are the paths stored under fileType, which onCreate sets. They are queried
		// first and added to the form after the claim fields.
		RecordSet attachRs = AppDataDao.queryFilePathByType(fileType);

		RequestParams params = new RequestParams();
		params.put("userId", userId);
		// type 1 and comeFrom android are fixed for every claim this screen sends. The inherited
		// location fields are sent twice, here and again inside receiptJson.
		params.put("type", 1);
		params.put("isPush", isPush);
		params.put("deptId", deptId);

		params.put("comeFrom", "android");
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("position", position);

		params.put("isOrg", isOrg);
		// With no standard chosen, this still sends an object with two empty strings.
		JSONObject marjorctlJson = new JSONObject();
		try {
			marjorctlJson.put("mjId", marId);
			marjorctlJson.put("mjStepId", lastId);
			params.put("marjorctlJson", marjorctlJson.toString());
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		JSONObject receiptJson = new JSONObject();
		try {
			receiptJson.put("Address", outPlaceInput.getText().toString());
			// Both totals are recomputed from itemsArray, not from the form fields, so a detail
			// still in the form but never added to itemsArray is not counted.
			receiptJson.put("totalMoney", nf.format(totalCost()));
			receiptJson.put("billNum", totalCounts());
			receiptJson.put("processId", processId);
			// The cost nature id comes from the text view filled by the cost nature pick;
			// confirmSaveBeforeExit treats an empty one as not ready to save.
			receiptJson.put("cbTypeId", costNatureIdText.getText().toString());
			receiptJson.put("comeFrom", "android");
			receiptJson.put("longitude", longitude);
			receiptJson.put("latitude", latitude);
			receiptJson.put("position", position);
			receiptJson.put("content", noteInput.getText().toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("receiptJson", receiptJson.toString());

		JSONArray receiptFormArray = new JSONArray();
		// Each detail is renamed to the server field names and numbered by odr from 1. Amounts are
		// re-formatted to two decimals and counts parsed to int. A detail missing any key throws
		// before put and is left out, so the odr values sent can skip a number.
		for (int i = 0; i < itemsArray.length(); i++) {
			JSONObject jsonObject = new JSONObject();
			try {
				JSONObject detailObject = itemsArray.getJSONObject(i);
				jsonObject.put("sdate", detailObject.getString("begindate"));
				jsonObject.put("edate", detailObject.getString("enddate"));
				jsonObject.put("sposition", detailObject.getString("beginplace"));
				jsonObject.put("eposition", detailObject.getString("endplace"));

				jsonObject.put("cf", nf.format(DataUtils.parseDouble(detailObject
						.getString("mealcost"))));
				jsonObject.put("cfzs", DataUtils.parseIntOrZero(detailObject
						.getString("mealcost_counts")));
				jsonObject.put("zsf", nf.format(DataUtils.parseDouble(detailObject
						.getString("hotelcost"))));
				jsonObject.put("zszs", DataUtils.parseIntOrZero(detailObject
						.getString("hotelcost_counts")));
				jsonObject.put("zdf", nf.format(DataUtils.parseDouble(detailObject
						.getString("servecost"))));
				jsonObject.put("zdzs", DataUtils.parseIntOrZero(detailObject
						.getString("servecost_counts")));
				jsonObject.put("jpf", nf.format(DataUtils.parseDouble(detailObject
						.getString("planecost"))));
				jsonObject.put("jpzs", DataUtils.parseIntOrZero(detailObject
						.getString("planecost_counts")));
				jsonObject.put("jtf", nf.format(DataUtils.parseDouble(detailObject
						.getString("trafficcost"))));
				jsonObject.put("jtzs", DataUtils.parseIntOrZero(detailObject
						.getString("trafficcost_counts")));
				jsonObject.put("qtf", nf.format(DataUtils.parseDouble(detailObject
						.getString("othercost"))));
				jsonObject.put("qtzs", DataUtils.parseIntOrZero(detailObject
						.getString("othercost_counts")));
				jsonObject.put("odr", i + 1);

				receiptFormArray.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Approvers stored through AppDataDao are joined with commas: accounts a and b build
		// "a,b,", and the trailing comma is then cut to give "a,b". With no approvers, both
		// strings stay empty and are sent empty.
		RecordSet deptRs = AppDataDao.queryReimbursePersons();
		String sendUserAccounts = "";
		String receiveUserIds = "";
		for (int k = 0; k < deptRs.getCount(); k++) {
			sendUserAccounts += deptRs.getString(k, "account") + ",";
			receiveUserIds += deptRs.getString(k, "userid") + ",";
		}
		if (!sendUserAccounts.equals("")) {
			sendUserAccounts = sendUserAccounts.substring(0,
					sendUserAccounts.length() - 1);
		}
		if (!receiveUserIds.equals("")) {
			receiveUserIds = receiveUserIds.substring(0,
					receiveUserIds.length() - 1);
		}

		params.put("receiveUserAccounts", sendUserAccounts);
		// The sender name is read from the stored login info at send time.
		params.put("sendUserName",
				DefaultApplication.readString("User_Info", "nickName"));
		params.put("approveUserIds", receiveUserIds);

		params.put("receiptFormJson", receiptFormArray.toString());
		params.put("billJson", billArray.toString());
		params.put("token", token);

		// isFile is 1 once at least one attachment path exists on disk and is added to the form;
		// otherwise it stays 0.
		int isFile = 0;
		for (int i = 0; i < attachRs.getCount(); i++) {
			String filePath = attachRs.getString(i, "filepath");
			File file = new File(filePath);
			if (file.exists()) {
				try {
					String picName = filePath
							.substring(filePath.lastIndexOf("/") + 1);
					params.put(picName, file);
					isFile = 1;
				} catch (FileNotFoundException e2) {
					e2.printStackTrace();
				}
			}

		}
		params.put("isFile", isFile);

		showLoading("上传报销单中，请稍后...", false);
		// The reply goes to UploadReimburseResponseListener; this method does not close the screen
		// itself.
		new AsyncHttpClient(false, 80, 443).post(ApiUrls.creatNewReceiptUrl, params,
				new UploadReimburseResponseListener(this));
	}

	/**
	 * Text made only of whitespace counts as blank.
	 */
	private boolean isBlank(EditText editText) {
		return editText.getText().toString().trim().equals("");
	}

	/**
	 * True when exactly one of the two fields has non-blank trimmed text. Cost "50" with count ""
	 * gives true, while both filled or both blank give false. This is how each cost is made to go
	 * with its ticket count.
	 */
	private boolean isOnlyOneFilled(EditText firstInput,
			EditText secondInput) {
		String firstText = firstInput.getText().toString().trim();
		String secondText = secondInput.getText().toString().trim();
		if ((firstText.equals("")) && (!secondText.equals(""))) {
			return true;
		}
		if ((!firstText.equals("")) && (secondText.equals("")))
			return true;
		else
			return false;
	}

	/**
	 * Hides itemsLayout and shows the list and its divider line. Each detail becomes a display
	 * row: a date of the form A--B, a line with both places, its cost sum formatted by nf, and its
	 * ticket sum. The summary text is then replaced with the totals over all details, and a new
	 * adapter is set on each call.
	 */
	final void showItemList() {
		itemsLayout.setVisibility(View.GONE);
		itemListView.setVisibility(View.VISIBLE);
		listEmptyLine.setVisibility(View.VISIBLE);

		JSONArray itemJsonArray = new JSONArray();
		double allCost = 0;
		JSONObject jsonObject;
		int allTickets = 0;
		for (int i = 0; i < itemsArray.length(); i++) {
			jsonObject = new JSONObject();
			try {
				JSONObject detailObject = itemsArray.getJSONObject(i);
				jsonObject.put("date",
						detailObject.getString("begindate") + "--"
								+ detailObject.getString("enddate"));
				jsonObject.put("outdetail",
						"出发地：" + detailObject.getString("beginplace") + "，到达地："
								+ detailObject.getString("endplace"));
				// A detail missing a cost or count key adds 0 here, because sumCost and sumCounts
				// swallow the error. A missing date or place key throws first and skips both the
				// row and its share of the totals.
				double temCost = sumCost(detailObject);
				int temCounts = sumCounts(detailObject);
				jsonObject.put("money", nf.format(temCost));
				jsonObject.put("tickets", temCounts);
				itemJsonArray.put(jsonObject);

				allTickets += temCounts;
				allCost += temCost;
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		}
		// This overwrites the live total that updateSummary writes from the form fields.
		summaryText.setText("差旅信息：金额共" + nf.format(allCost) + "元" + "（"
				+ String.valueOf(allTickets) + "张票据）");

		ReimburseItemAdapter2 itemAdapter = new ReimburseItemAdapter2(
				this, itemJsonArray, itemsAdapterHandler);
		itemListView.setAdapter(itemAdapter);

	}

	/**
	 * Appends the form's current detail to itemsArray, creating the array on first use. Every
	 * field is stored trimmed and as a string, counts included, so a blank field becomes an empty
	 * string: sumCost skips it and sumCounts passes it to parseIntOrZero. items_index is always 0
	 * in details built here.
	 */
	final void addCurrentItem() {
		if (itemsArray == null) {
			itemsArray = new JSONArray();
		}

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("items_index", 0);
			jsonObject.put("begindate", beginDateInput.getText().toString()
					.trim());
			jsonObject.put("enddate", endDateInput.getText().toString().trim());
			jsonObject.put("beginplace", beginPlaceInput.getText().toString()
					.trim());
			jsonObject
					.put("endplace", endPlaceInput.getText().toString().trim());
			jsonObject
					.put("mealcost", mealCostInput.getText().toString().trim());
			jsonObject.put("hotelcost", hotelCostInput.getText().toString()
					.trim());
			jsonObject.put("servecost", serveCostInput.getText().toString()
					.trim());
			jsonObject.put("planecost", planeCostInput.getText().toString()
					.trim());
			jsonObject.put("trafficcost", trafficCostInput.getText().toString()
					.trim());
			jsonObject
					.put("othercost", otherCostInput.getText().toString().trim());
			jsonObject.put("mealcost_counts", mealCountInput.getText()
					.toString().trim());
			jsonObject.put("hotelcost_counts", hotelCountInput.getText()
					.toString().trim());
			jsonObject.put("servecost_counts", serveCountInput.getText()
					.toString().trim());
			jsonObject.put("planecost_counts", planeCountInput.getText()
					.toString().trim());
			jsonObject.put("trafficcost_counts", trafficCountInput.getText()
					.toString().trim());
			jsonObject.put("othercost_counts", otherCountInput.getText()
					.toString().trim());

			itemsArray.put(jsonObject);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	// 输入完整时返回 true，否则提示缺少的内容并返回 false
	final boolean hasInputError() {
		// Checks run in a fixed order and only the first failure is reported: the reason, the two
		// dates, the two places, each cost paired with its count, and then at least one cost. The
		// date fields get no focus call, since initViews makes them non-focusable. canSubmit
		// repeats the same checks without messages, so the two must be kept in step.
		boolean checked = false;
		if (isBlank(outPlaceInput)) {
			showToast("请填写出差事由", Toast.LENGTH_SHORT);
			outPlaceInput.requestFocus();
		} else if (isBlank(beginDateInput)) {
			showToast("请填写出差起始日期", Toast.LENGTH_SHORT);
		} else if (isBlank(endDateInput)) {
			showToast("请填写出差结束日期", Toast.LENGTH_SHORT);
		} else if (isBlank(beginPlaceInput)) {
			showToast("请填写出发地点", Toast.LENGTH_SHORT);
			beginPlaceInput.requestFocus();
		} else if (isBlank(endPlaceInput)) {
			showToast("请填写到达地点", Toast.LENGTH_SHORT);
			endPlaceInput.requestFocus();
		} else if (isOnlyOneFilled(mealCostInput, mealCountInput)) {
			showToast("请填写完整餐费信息", Toast.LENGTH_SHORT);
			// Focus goes to whichever field of the pair is empty; an empty cost here means only
			// the count was filled.
			if (mealCostInput.getText().toString().equals("")) {
				mealCostInput.requestFocus();
			} else {
				mealCountInput.requestFocus();
			}
		} else if (isOnlyOneFilled(hotelCostInput, hotelCountInput)) {
			showToast("请填写完整住宿费信息", Toast.LENGTH_SHORT);
			if (hotelCostInput.getText().toString().equals("")) {
				hotelCostInput.requestFocus();
			} else {
				hotelCountInput.requestFocus();
			}
		} else if (isOnlyOneFilled(serveCostInput, serveCountInput)) {
			showToast("请填写完整招待费信息", Toast.LENGTH_SHORT);
			if (serveCostInput.getText().toString().equals("")) {
				serveCostInput.requestFocus();
			} else {
				serveCountInput.requestFocus();
			}
		} else if (isOnlyOneFilled(planeCostInput, planeCountInput)) {
			showToast("请填写完整机票费信息", Toast.LENGTH_SHORT);
			if (planeCostInput.getText().toString().equals("")) {
				planeCostInput.requestFocus();
			} else {
				planeCountInput.requestFocus();
			}
		} else if (isOnlyOneFilled(trafficCostInput, trafficCountInput)) {
			showToast("请填写完整交通费信息", Toast.LENGTH_SHORT);
			if (trafficCostInput.getText().toString().equals("")) {
				trafficCostInput.requestFocus();
			} else {
				trafficCountInput.requestFocus();
			}
		} else if (isOnlyOneFilled(otherCostInput, otherCountInput)) {
			showToast("请填写完整其他费用信息", Toast.LENGTH_SHORT);
			if (otherCostInput.getText().toString().equals("")) {
				otherCostInput.requestFocus();
			} else {
				otherCountInput.requestFocus();
			}
		} else if (isBlank(mealCostInput) && isBlank(hotelCostInput)
				&& isBlank(serveCostInput) && isBlank(planeCostInput)
				&& isBlank(trafficCostInput) && isBlank(otherCostInput)) {
			showToast("请填写费用", Toast.LENGTH_SHORT);
		} else {
			checked = true;
		}
		return checked;
	}

	// 刷新图片集合
	final void refreshPhotoGrid() {
		// Each row carries only a stored ticket path; the other three fields are fixed at empty or
		// 0.
		JSONArray picPathArray = new JSONArray();
		JSONObject jsonObject;
		RecordSet rs = AppDataDao.queryTicketFilePaths();
		for (int i = 0; i < rs.getCount(); i++) {
			jsonObject = new JSONObject();
			try {
				jsonObject.put("fpath", rs.getString(i, "filepath"));
				jsonObject.put("fileid", "");
				jsonObject.put("filename", "");
				jsonObject.put("filefrom", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			picPathArray.put(jsonObject);
		}
		// A final row with a fixed marker path is always appended after the images, so the grid
		// has at least one cell even when there are no tickets.
		jsonObject = new JSONObject();
		try {
			jsonObject.put("fpath", "qcshow_add_img_button");
			jsonObject.put("fileid", "");
			jsonObject.put("filename", "");
			jsonObject.put("filefrom", 0);
			picPathArray.put(jsonObject);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		ImageGridAdapter picGridAdapter = new ImageGridAdapter(this,
				picPathArray, photosHandler);
		ticketGridView.setAdapter(picGridAdapter);

		// With no details yet the scroll view goes back to the top; otherwise it is moved to the
		// bottom.
		if ((this.itemsArray == null) || (this.itemsArray.length() <= 0)) {
			mainScrollView.scrollTo(0, 0);
		} else {
			DataUtils.scrollToBottom(mainScrollView);
		}
	}

	final void showPhotoPicker() {
		// Returns after a message when the SD card check fails, before any dialog is built.
		if (!DefaultApplication.isSdCardAvailable()) {
			showToast("SD卡不可用，请检查", Toast.LENGTH_SHORT);
			return;
		}
		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.mycamera, null);
		// Kept in the inherited dialog field rather than a local, so it can still be reached after
		// this method returns.
		dialog = new AlertDialog.Builder(this).create();

		int dlgMgBottom = getResources().getDimensionPixelSize(
				R.dimen.dlg_mg_bottom);

		dialog.getWindow().setGravity(Gravity.BOTTOM);
		// The dialog is shown before its window content is replaced with the inflated view. The
		// three options are looked up through that window only after setContentView, since they
		// exist there only from then on.
		dialog.show();

		dialog.getWindow().setContentView(dialogView);
		Window window = dialog.getWindow();
		View opencamera = window
				.findViewById(R.id.txtv_opencamera);
		opencamera.setOnClickListener(new CameraClickListener(this));
		View fromphones = window
				.findViewById(R.id.txtv_fromphones);
		fromphones.setOnClickListener(new PickPhotoClickListener(this));

		View cancel = window.findViewById(R.id.txtv_cancel);
		cancel.setOnClickListener(new DismissClickListener(this));
	}

	/**
	 * Shows the add-items prompt only while the list view has no rows. It reads the list view's
	 * own count, so it reflects whatever adapter was set last.
	 */
	private void updateEmptyHint() {
		int itemCounts = itemListView.getCount();

		Log.d("报销明细数量", String.valueOf(itemCounts));
		if (itemCounts >= 1) {
			addItemsLayout.setVisibility(View.GONE);
		}
		if (itemCounts <= 0) {
			addItemsLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Asks the server for the approval flows, sending the user id and token. The reply goes to
	 * flowListener and a failure goes to flowErrorListener; the loading indicator is shown before
	 * the request is queued.
	 */
	final void requestFlowData() {

		Map params = new HashMap();
		params.put("userId", userId);
		params.put("token", token);

		// 日志中不输出 token
		Map logParams = new HashMap(params);
		logParams.remove("token");
		Log.d("报销流程数据请求参数 ", logParams.toString());
		showLoading("初始化中，请稍后...", true);
		FormPostRequest processReq = new FormPostRequest(
				ApiUrls.processListUrl, flowListener, flowErrorListener,
				params);

		// The shared retry policy from DefaultApplication applies to this request.
		processReq.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(processReq);
	}

	/**
	 * Sum of sumCost over all details. A detail that cannot be read as an object adds nothing.
	 */
	private double totalCost() {
		double totalCost = 0;
		for (int i = 0; i < itemsArray.length(); i++) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject = itemsArray.getJSONObject(i);
				totalCost += sumCost(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return totalCost;
	}

	/**
	 * Sum of sumCounts over all details, with the same handling of unreadable entries as
	 * totalCost.
	 */
	private int totalCounts() {
		int totalCounts = 0;
		for (int i = 0; i < itemsArray.length(); i++) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject = itemsArray.getJSONObject(i);
				totalCounts += sumCounts(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return totalCounts;
	}

	/**
	 * A silent copy of the checks in hasInputError, in the same order, and true only when all of
	 * them pass. confirmSaveBeforeExit uses it to decide whether saving is offered.
	 */
	private boolean canSubmit() {
		boolean ok = true;

		if (isBlank(outPlaceInput)) { // 出差事由未填
			ok = false;
		} else if (isBlank(beginDateInput)) { // 出差开始日期未填
			ok = false;
		} else if (isBlank(endDateInput)) { // 出差结束日期未填
			ok = false;
		} else if (isBlank(beginPlaceInput)) { // 出发地未填
			ok = false;
		} else if (isBlank(endPlaceInput)) { // 到达地未填
			ok = false;
		} else if (isOnlyOneFilled(mealCostInput, mealCountInput)) { // 餐费不全
			ok = false;
		} else if (isOnlyOneFilled(hotelCostInput, hotelCountInput)) { // 住宿费不全
			ok = false;
		} else if (isOnlyOneFilled(serveCostInput, serveCountInput)) { // 招待费不全
			ok = false;
		} else if (isOnlyOneFilled(planeCostInput, planeCountInput)) { // 机票费不全
			ok = false;

		} else if (isOnlyOneFilled(trafficCostInput, trafficCountInput)) { // 交通费不全
			ok = false;

		} else if (isOnlyOneFilled(otherCostInput, otherCountInput)) { // 其他费不全
			ok = false;
		} else if (isBlank(mealCostInput) && isBlank(hotelCostInput)
				&& isBlank(serveCostInput) && isBlank(planeCostInput)
				&& isBlank(trafficCostInput) && isBlank(otherCostInput)) { // 费用未填
			ok = false;
		}

		return ok;
	}

	/**
	 * Builds the live summary from the form fields alone, not from itemsArray: amounts go through
	 * parseDouble and counts through parseIntOrZero, and each group is summed. With meal 100 and
	 * hotel 200.5, counts 1 and 2, and the rest empty, the text shows 300.50 and 3 tickets,
	 * provided empty text parses to 0.
	 */
	final void updateSummary() {
		double mealCost = DataUtils.parseDouble(mealCostInput
				.getText().toString());
		double hotelCost = DataUtils
				.parseDouble(hotelCostInput.getText().toString());
		double serveCost = DataUtils
				.parseDouble(serveCostInput.getText().toString());
		double planeCost = DataUtils
				.parseDouble(planeCostInput.getText().toString());
		double trafficCost = DataUtils
				.parseDouble(trafficCostInput.getText().toString());
		double otherCost = DataUtils
				.parseDouble(otherCostInput.getText().toString());
		int mealCounts = DataUtils
				.parseIntOrZero(mealCountInput.getText().toString());
		int hotelCounts = DataUtils
				.parseIntOrZero(hotelCountInput.getText().toString());
		int serveCounts = DataUtils
				.parseIntOrZero(serveCountInput.getText().toString());
		int planeCounts = DataUtils
				.parseIntOrZero(planeCountInput.getText().toString());
		int trafficCounts = DataUtils.parseIntOrZero(trafficCountInput
				.getText().toString());
		int otherCounts = DataUtils.parseIntOrZero(otherCountInput.getText()
				.toString());
		double allcost = mealCost * 1 + hotelCost * 1 + serveCost * 1 + planeCost
				* 1 + trafficCost * 1 + otherCost * 1;
		summaryText.setText("差旅信息：金额共" + nf.format(allcost) + "元"
				+ "（"
				+ String.valueOf(mealCounts + hotelCounts + serveCounts
						+ planeCounts + trafficCounts + otherCounts)
				+ "张票据）");
	}

	/**
	 * stop is called before release, the order MediaRecorder requires; after release the recorder
	 * cannot be used again.
	 */
	private void stopRecording(MediaRecorder recorder) {
		if (recorder != null) {
			recorder.stop();
			recorder.release();
		}
	}

	/** Stops the voice attachment if it is playing */
	private void stopPlaying() {
		DataUtils.stopAudioFile();
	}

	/** Deletes the recorded voice file of the name */
	private void deleteMediaFile(String name) {
		removeFile(DefaultApplication.getStoragePath("com.ralritor/voices") + name);
	}

	/**
	 * Closes the screen after cleanup: any recorder is stopped, playback is stopped, the voice
	 * file is deleted and this screen's attachment records are cleared. Result 299 is then
	 * returned with the inherited sendState under SendState. Ticket paths and approvers are not
	 * cleared here; onCreate clears them on the next start.
	 */
	@Override
	public void sendAndFinish() {
		stopRecording(mediaRecorder);
		stopPlaying();
		deleteMediaFile(voiceFileName);
		AppDataDao.clearFilePaths(fileType);

		// The launching intent is reused as the result data, so its original extras go back along
		// with SendState.
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);
		setResult(299, intent);
		finish();
	}

	/**
	 * Binds every view and listener after super.initViews. The hotel, serve, plane, traffic and
	 * other cost rows start hidden, as do the standard row and the extra options panel. The date
	 * inputs are made non-focusable, so a tap reaches their click listeners instead of opening the
	 * keyboard. refreshPhotoGrid runs last because it needs ticketGridView and mainScrollView to
	 * be bound.
	 */
	@Override
	public void initViews() {
		super.initViews();
		ImageButton mainbackBtn = (ImageButton) this.findViewById(R.id.imgbtn_mainback);
		mainbackBtn.setOnClickListener(backClickListener);
		deptLayout = (RelativeLayout) findViewById(R.id.rll_costdept);
		deptText = (TextView) findViewById(R.id.txtv_costdept);
		deptLayout.setOnClickListener(deptClickListener);

		addItemsLayout = (RelativeLayout) findViewById(R.id.ll_additems);
		addItemsImage = (ImageView) findViewById(R.id.imgv_additems);
		addItemsImage.setOnClickListener(addItemsClickListener);
		hotelCostLayout = (LinearLayout) findViewById(R.id.ll_mainhotelcost);
		serveCostLayout = (LinearLayout) findViewById(R.id.ll_mainservecost);
		planeCostLayout = (LinearLayout) findViewById(R.id.ll_mainplanecost);
		trafficCostLayout = (LinearLayout) findViewById(R.id.ll_maintrafficcost);
		otherCostLayout = (LinearLayout) findViewById(R.id.ll_mainothercost);

		hotelCostLayout.setVisibility(View.GONE);
		serveCostLayout.setVisibility(View.GONE);
		planeCostLayout.setVisibility(View.GONE);
		trafficCostLayout.setVisibility(View.GONE);
		otherCostLayout.setVisibility(View.GONE);
		costNatureLayout = (RelativeLayout) findViewById(R.id.rll_costnature);
		costNatureLayout.setOnClickListener(costNatureClickListener);
		costNatureText = (TextView) findViewById(R.id.txtv_costnature);
		costNatureIdText = (TextView) findViewById(R.id.txtv_costnatureid);
		deleteControlLayout = (RelativeLayout) findViewById(R.id.rll_deletecontrol);
		deleteControlLayout.setOnClickListener(deleteClickListener3);
		importControlLayout = (RelativeLayout) findViewById(R.id.rll_importcontrol);
		importControlLayout.setOnClickListener(importClickListener);
		controlLayout = (RelativeLayout) findViewById(R.id.rll_control);
		controlLayout.setVisibility(View.GONE);
		controlNameText = (TextView) findViewById(R.id.txtv_controlname);

		summaryText = (TextView) findViewById(R.id.txtv_allInfo);
		ticketGridView = (QCGridView) findViewById(R.id.grdv_tickets);
		addPowerLayout = (RelativeLayout) findViewById(R.id.rll_addpower);
		addPowerLayout.setOnClickListener(addPowerClickListener);
		addPowerImage = (ImageView) findViewById(R.id.imgv_addpower);
		otherPowerLayout = (LinearLayout) findViewById(R.id.ll_other_power);
		otherPowerLayout.setVisibility(View.GONE);
		sendText = (TextView) findViewById(R.id.txtv_send);
		sendText.setOnClickListener(sendClickListener);
		addText = (TextView) findViewById(R.id.txtv_add);
		addText.setOnClickListener(addClickListener);
		itemListView = (QCListView) findViewById(R.id.listv_mainitems);
		itemListView.setOnItemClickListener(itemClickListener);
		mainScrollView = (ScrollView) findViewById(R.id.scrv_main);
		itemsLayout = (RelativeLayout) findViewById(R.id.rll_reimburse_items);
		listEmptyLine = (TextView) findViewById(R.id.txtv_line_listview);

		outPlaceInput = (EditText) findViewById(R.id.txtv_outplace);
		beginDateInput = (EditText) findViewById(R.id.txtv_begindate);
		endDateInput = (EditText) findViewById(R.id.txtv_enddate);
		beginPlaceInput = (EditText) findViewById(R.id.txtv_beginplace);
		endPlaceInput = (EditText) findViewById(R.id.txtv_endplace);
		mealCostInput = (EditText) findViewById(R.id.txtv_mealcost);
		hotelCostInput = (EditText) findViewById(R.id.txtv_hotelcost);
		serveCostInput = (EditText) findViewById(R.id.txtv_servecost);
		planeCostInput = (EditText) findViewById(R.id.txtv_planecost);
		trafficCostInput = (EditText) findViewById(R.id.txtv_trafficcost);
		otherCostInput = (EditText) findViewById(R.id.txtv_othercost);
		mealCountInput = (EditText) findViewById(R.id.txtv_mealcost_counts);
		hotelCountInput = (EditText) findViewById(R.id.txtv_hotelcost_counts);
		serveCountInput = (EditText) findViewById(R.id.txtv_servecost_counts);
		planeCountInput = (EditText) findViewById(R.id.txtv_planecost_counts);
		trafficCountInput = (EditText) findViewById(R.id.txtv_trafficcost_counts);
		otherCountInput = (EditText) findViewById(R.id.txtv_othercost_counts);

		noteInput = (EditText) findViewById(R.id.txtv_note);

		// One watcher serves all twelve cost and count fields.
		mealCostInput.addTextChangedListener(costTextWatcher);
		hotelCostInput.addTextChangedListener(costTextWatcher);
		serveCostInput.addTextChangedListener(costTextWatcher);
		planeCostInput.addTextChangedListener(costTextWatcher);
		trafficCostInput.addTextChangedListener(costTextWatcher);
		otherCostInput.addTextChangedListener(costTextWatcher);
		mealCountInput.addTextChangedListener(costTextWatcher);
		hotelCountInput.addTextChangedListener(costTextWatcher);
		serveCountInput.addTextChangedListener(costTextWatcher);
		planeCountInput.addTextChangedListener(costTextWatcher);
		trafficCountInput.addTextChangedListener(costTextWatcher);
		otherCountInput.addTextChangedListener(costTextWatcher);

		beginDateInput.setFocusable(false);
		endDateInput.setFocusable(false);

		beginDateInput.setOnClickListener(beginDateClickListener);
		endDateInput.setOnClickListener(endDateClickListener);

		refreshPhotoGrid();
		deptText.setText(defaultDeptName);

	}

	/**
	 * Although declared after initViews, this field initializer runs when the activity is
	 * constructed, so the watcher is non-null when initViews attaches it.
	 */
	private TextWatcher costTextWatcher = new CostTextWatcher(this);

	/**
	 * onKeyDown calls this for the back key. An empty cost nature id or an incomplete form closes
	 * the screen at once through sendAndFinish. Otherwise, if no detail has been added yet, the
	 * form's detail is added first, and the user is asked whether to save:
	 * NetworkConfirmDialogListener handles yes and ResetDialogListener handles no.
	 */
	protected void confirmSaveBeforeExit() {
		if (costNatureIdText.getText().toString().trim().equals("")
				|| !canSubmit()) {
			sendAndFinish();
		} else {
			if (itemsArray == null || itemsArray.length() <= 0) {
				addCurrentItem();
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("是否保存差旅报销单？");
			builder.setTitle("提示");
			builder.setPositiveButton("是", new NetworkConfirmDialogListener(
					this));

			builder.setNegativeButton("否", new ResetDialogListener(this));
			builder.create().show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result first collapses the extra options panel and resets its icon. Only the 111
		// and 112 branches also require RESULT_OK.
		Log.d("onActivityResult", "OK");
		otherPowerLayout.setVisibility(View.GONE);
		addPowerImage.setBackgroundResource(R.drawable.addpower_def);
		if (requestCode == REIM_COST_SELECT_ROW) {
			Bundle bundle = data.getExtras();
			String ckState = bundle.getString("ckstate");

			// An empty ckstate means nothing was picked, and the previous choice stays.
			if (!ckState.equals("")) {
				String costNatureId = bundle.getString("costnatureid");
				String costNature = bundle.getString("costnature");
				costNatureText.setText(costNature);
				costNatureIdText.setText(costNatureId);
			}

		} else if (requestCode == REIM_STANDARD_SELECT_ROW) {
			Bundle bundle = data.getExtras();
			String tempMarId = bundle.getString("marid");
			if (!tempMarId.equals("")) {
				marId = tempMarId;
				lastId = bundle.getString("lastid");
				marName = bundle.getString("name");
				controlLayout.setVisibility(View.VISIBLE);
				controlNameText.setText(marName);

			}
		} else if (requestCode == REIM_ITEM_EDIT) {
			Bundle bundle = data.getExtras();
			String success = bundle.getString("result_data");
			// An empty result_data means the editor returned no detail; in both cases the photo
			// grid is rebuilt from the stored ticket paths.
			if (!success.equals("")) {
				int itemIndex = bundle.getInt("items_index");
				String outPlace = bundle.getString("outPlace");
				String outNote = bundle.getString("outNote");

				// The editor also returns the trip reason and the note, which overwrite the form's
				// values.
				outPlaceInput.setText(outPlace);
				noteInput.setText(outNote);

				refreshPhotoGrid();
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(success);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.d("reimdata原数据:", itemsArray.toString());
				// An index past the current list length is appended at the end. Otherwise the
				// detail goes to JsonUtils.replaceAt at that index. itemsArray must already be
				// non-null here.
				if (itemIndex > itemListView.getCount()) {
					itemsArray.put(jsonObject);
				} else {
					Log.d("reimdata增加数据前:", itemsArray.toString());
					itemsArray = JsonUtils.replaceAt(itemsArray,
							jsonObject, itemIndex);
					Log.d("reimdata增加数据后:", itemsArray.toString());
				}
				
				showItemList();

			} else {
				refreshPhotoGrid();
			}
			// After the list may have changed, the view goes back to the top and the add-items
			// prompt is updated.
			mainScrollView.scrollTo(0, 0);
			updateEmptyHint();

		} else if (requestCode == 111
				&& resultCode == Activity.RESULT_OK) {
			String sdDirectory = DefaultApplication.getStoragePath("com.ralritor/images");
			// The photo's path is its file name under the app's images folder. Storing it makes it
			// part of the grid and of the next ticket upload.
			String finalPath = sdDirectory + photoFileName;
			AppDataDao.saveTicketFilePath(finalPath);
			refreshPhotoGrid();
		} else if (requestCode == 112
				&& resultCode == Activity.RESULT_OK) {
			Bundle extras = data.getExtras();
			// Selected paths arrive as a string list under data, and each is stored as a ticket
			// path; a missing list adds none.
			ArrayList<String> paths = extras.getStringArrayList("data");
			if (paths != null) {
				for (int i = 0; i < paths.size(); i++) {
					AppDataDao.saveTicketFilePath(paths.get(i));
				}
			}
			refreshPhotoGrid();

		} else if (requestCode == FLOW_SELECT_ROW) {
			// Submission goes on only when at least one approver is stored. Otherwise a message is
			// shown and the method returns before super.onActivityResult is reached. Submission
			// uses isPush "1".
			RecordSet deptRecord = AppDataDao.queryReimbursePersons();
			if (deptRecord.getCount() <= 0) {
				showToast("您未选择审批人，取消提交", Toast.LENGTH_LONG);
				return;
			}

			uploadReceipts("1", processId);

		} else if (requestCode == SELECT_DEPT_ROW) {
			Bundle bundle = data.getExtras();
			String tempDeptId = bundle.getString("deptId");
			// An empty deptId leaves the current department, isOrg and label unchanged.
			if (!tempDeptId.equals("")) {
				deptId = tempDeptId;
				isOrg = bundle.getString("isOrg");
				String deptName = bundle.getString("deptName");
				deptText.setText(deptName);

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, which looks up every view in it.
		setContentView(R.layout.mainreimburse);
		deptId = defaultDeptId;
		// fileType selects the attachment records this screen stores and clears; submitReimburse
		// and sendAndFinish use the same value.
		fileType = 25;
		// Records left from an earlier claim are cleared before initViews, so refreshPhotoGrid
		// starts with an empty grid and no approvers carry over.
		AppDataDao.clearFilePaths(fileType);
		AppDataDao.clearTicketFilePath();
		AppDataDao.clearReimbursePerson();
		
		// File names used for this screen's voice and video; sendAndFinish deletes the voice file
		// by this name.
		voiceFileName = "差旅报销录音.mp3";
		videoFileName = "视频录制（差旅报销）.mp4";
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// The back key is always consumed here; confirmSaveBeforeExit decides whether to close.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmSaveBeforeExit();
		} else {
			// Keys other than back keep the default handling.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
