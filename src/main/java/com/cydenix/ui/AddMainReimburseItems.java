/*
 * Screen for editing one travel-expense detail: trip place, start and end dates, origin and
 * destination, six cost and ticket-count pairs, a note, and ticket images. onCreate reads the
 * launching extras into fields, then initViews binds the views, attaches the helper listeners and
 * handlers, loads stored ticket image paths into the grid and restores earlier values from a JSON
 * string. Optional cost rows start hidden and are revealed by type name through showCostItem,
 * which records shown types in costValues. finishWithResult hands the index, place and note back
 * to the caller with result code 88. Members without private are reachable by the helper listener
 * classes in this package.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.ImageGridAdapter;
import com.component.QCGridView;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.galvotec.DataUtils;
import com.qcremote.DefaultApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//差旅详单
public class AddMainReimburseItems extends BaseActivity {
	Button okButton;
	Button cancelButton;
	private QCGridView ticketGrid;
	private TextView totalInfoView;

	private ScrollView scrollView;
	EditText outPlaceEdit;
	EditText beginDateEdit;
	EditText endDateEdit;
	EditText beginPlaceEdit;
	EditText endPlaceEdit;
	EditText mealCostEdit;
	EditText hotelCostEdit;
	EditText serveCostEdit;
	EditText planeCostEdit;
	EditText trafficCostEdit;
	EditText otherCostEdit;
	EditText mealCountEdit;
	EditText hotelCountEdit;
	EditText serveCountEdit;
	EditText planeCountEdit;
	EditText trafficCountEdit;
	EditText otherCountEdit;
	EditText noteEdit;
	/**
	 * Photo file name that onActivityResult appends to the images storage path for request 111, so
	 * it must be set before that result arrives.
	 */
	String cameraFileName = "";// 相机拍照的文件名

	/**
	 * Add-item control, hidden by showCostItem once all five optional cost types are shown.
	 */
	RelativeLayout addItemsLayout;
	private ImageView addItemsImage;
	LinearLayout hotelCostLayout;
	LinearLayout serveCostLayout;

	LinearLayout planeCostLayout;

	LinearLayout trafficCostLayout;

	LinearLayout otherCostLayout;
	/**
	 * Read from the extras and returned unchanged by finishWithResult, so the caller can tell
	 * which item this screen edited.
	 */
	private int itemsIndex = 0;
	/**
	 * Start as empty strings, are overwritten from the extras in onCreate, and are sent back by
	 * finishWithResult.
	 */
	String outPlace = "";
	String outNote="";

	/**
	 * Each helper listener and handler gets this activity, so it can call the package-visible
	 * methods and fields here.
	 */
	private View.OnClickListener addImageListener = new ReimburseItemsClickListener(
			AddMainReimburseItems.this);

	Handler resultHandler = new ReimburseItemSelectHandler(
			AddMainReimburseItems.this);
	private Handler imageHandler = new ReimburseItemsFileHandler(
			AddMainReimburseItems.this);

	/**
	 * Rebuilds the whole grid adapter on each call: one JSON entry per stored ticket path, with
	 * empty fileid and filename and filefrom 0, then one extra entry whose fpath is the add-image
	 * marker. The marker always sits in the last cell, so even with no stored paths the grid has
	 * one cell.
	 */
	final void loadImages() {
		JSONArray imgFileLst = new JSONArray();
		RecordSet imgLst = AppDataDao.queryTicketFilePaths();
		for (int i = 0; i < imgLst.getCount(); i++) {
			JSONObject obj = new JSONObject();
			// A JSONException is only printed; the entry is still added with whatever keys were
			// set before the failure.
			try {
				obj.put("fpath", imgLst.getString(i, "filepath"));
				obj.put("fileid", "");
				obj.put("filename", "");
				obj.put("filefrom", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			imgFileLst.put(obj);
		}
		JSONObject obj = new JSONObject();
		try {
			obj.put("fpath", "qcshow_add_img_button");
			obj.put("fileid", "");
			obj.put("filename", "");
			obj.put("filefrom", 0);
			imgFileLst.put(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ImageGridAdapter adapter = new ImageGridAdapter(
				AddMainReimburseItems.this, imgFileLst, imageHandler);
		ticketGrid.setAdapter(adapter);
		// Scrolls to the bottom so the refreshed grid is in view.
		scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}

	/**
	 * Finds the item's index in costTypeNames, stores the name in costValues at that index and
	 * shows the matching row. For example, "机票费" matches index 2, sets costValues[2] and shows
	 * planeCostLayout. A name that matches none of the five changes nothing, and the meal row is
	 * never handled here.
	 */
	private void showCostItem(String item) {
		if (item.equals(costTypeNames[0])) {
			costValues[0] = item;
			hotelCostLayout.setVisibility(View.VISIBLE);
		} else if (item.equals(costTypeNames[1])) {
			costValues[1] = item;
			serveCostLayout.setVisibility(View.VISIBLE);
		} else if (item.equals(costTypeNames[2])) {
			costValues[2] = item;
			planeCostLayout.setVisibility(View.VISIBLE);
		} else if (item.equals(costTypeNames[3])) {
			costValues[3] = item;
			trafficCostLayout.setVisibility(View.VISIBLE);
		} else if (item.equals(costTypeNames[4])) {
			costValues[4] = item;
			otherCostLayout.setVisibility(View.VISIBLE);
		}
		// Counts the marked slots. A repeated name writes the same slot again, so the count stays
		// at most 5. When all five types have been shown, nothing is left to add and the add
		// control is hidden.
		int count = 0;
		for (int i = 0; i < costValues.length; i++) {
			if (!costValues[i].equals("")) {
				count++;
			}
		}
		if (count == 5) {
			addItemsLayout.setVisibility(View.GONE);
		}
	}

	private View.OnClickListener cancelListener = new AddItemsClickListener(
			AddMainReimburseItems.this);

	/**
	 * Request 111 stores the camera file path. Request 112 stores each path in the "data" string
	 * list. Both then reload the grid so the new images appear. Any other request, or a result
	 * other than RESULT_OK, goes only to super.
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		Log.i("onActivityResult", "OK");
		if (requestCode == 111 && resultCode == RESULT_OK) {// 拍照
			AppDataDao.saveTicketFilePath(DefaultApplication
					.getStoragePath("com.ralritor/images") + cameraFileName);
			loadImages();
		} else if (requestCode == 112
				&& resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			List<String> imageObjs = bundle.getStringArrayList("data");

			if (imageObjs != null) {
				for (int i = 0; i < imageObjs.size(); i++) {
					AppDataDao.saveTicketFilePath(imageObjs.get(i));
				}
			}
			loadImages();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private View.OnClickListener backListener = new AddMainReimburseItemsSearchClick(
			AddMainReimburseItems.this);

	/**
	 * 判断输入框内容是否为空.
	 */
	private boolean isEmpty(final EditText textView) {
		return textView.getText().toString().trim().equals("");
	}

	/**
	 * 判断两个输入框是否只有一个为空.
	 */
	private boolean isOnlyOneFilled(final EditText t1, final EditText t2) {
		String firstText = t1.getText().toString().trim();
		String secondText = t2.getText().toString().trim();
		return (firstText.equals("") && !secondText.equals("")) || (!firstText.equals("") && secondText.equals(""));
	}

	/**
	 * Stops with a toast when the SD card is unavailable, so no capture or pick is started.
	 */
	final void showPhotoDialog() {
		// 判断SD卡是否可用
		if (!DefaultApplication.isSdCardAvailable()) {
			showToast("SD卡不可用，请检查", Toast.LENGTH_SHORT);
			return;
		}
		View diaView = LayoutInflater.from(AddMainReimburseItems.this).inflate(
				R.layout.mycamera, null);
		AlertDialog.Builder imgDlg = new AlertDialog.Builder(
				AddMainReimburseItems.this);
		AlertDialog dlg = imgDlg.create();
		getResources().getDimensionPixelSize(R.dimen.dlg_mg_bottom);
		dlg.getWindow().setGravity(Gravity.BOTTOM);
		dlg.show();
		// The content view is set after show(), because the dialog installs its own content when
		// first shown and would replace one set earlier.
		dlg.getWindow().setContentView(diaView);
		// Each of the three options gets the activity and the dialog itself.
		dlg.getWindow().findViewById(R.id.txtv_opencamera)
				.setOnClickListener(new ReimburseCameraListener(
						AddMainReimburseItems.this, dlg));
		dlg.getWindow().findViewById(R.id.txtv_fromphones)
				.setOnClickListener(new PicSelectClickListener3(
						AddMainReimburseItems.this, dlg));
		dlg.getWindow().findViewById(R.id.txtv_cancel)
				.setOnClickListener(new AddItemsDismissListener(
						AddMainReimburseItems.this, dlg));
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which shows a toast and returns
	 * false; true means every check passed. The date fields get no requestFocus, since initViews
	 * makes them non-focusable.
	 */
	final boolean validateInput() {
		if (isEmpty(outPlaceEdit)) {
			showToast("请填写出差地点", Toast.LENGTH_SHORT);
			outPlaceEdit.requestFocus();
			return false;
		} else if (isEmpty(beginDateEdit)) {
			showToast("请填写出差起始日期", Toast.LENGTH_SHORT);
			return false;
		} else if (isEmpty(endDateEdit)) {
			showToast("请填写出差结束日期", Toast.LENGTH_SHORT);
			return false;
		} else if (isEmpty(beginPlaceEdit)) {
			showToast("请填写出发地点", Toast.LENGTH_SHORT);
			beginPlaceEdit.requestFocus();
			return false;
		} else if (isEmpty(endPlaceEdit)) {
			showToast("请填写到达地点", Toast.LENGTH_SHORT);
			endPlaceEdit.requestFocus();
			return false;
		} else if (isOnlyOneFilled(mealCostEdit, mealCountEdit)) {
			showToast("请填写完整餐费信息", Toast.LENGTH_SHORT);
			if (mealCostEdit.getText().toString().equals("")) {
				mealCostEdit.requestFocus();
			} else {
				mealCountEdit.requestFocus();
			}
			return false;
		} else if (isOnlyOneFilled(hotelCostEdit, hotelCountEdit)) {
			showToast("请填写完整住宿费信息", Toast.LENGTH_SHORT);
			if (hotelCostEdit.getText().toString().equals("")) {
				hotelCostEdit.requestFocus();
			} else {
				hotelCountEdit.requestFocus();
			}
			return false;
		} else if (isOnlyOneFilled(serveCostEdit, serveCountEdit)) {
			showToast("请填写完整招待费信息", Toast.LENGTH_SHORT);
			if (serveCostEdit.getText().toString().equals("")) {
				serveCostEdit.requestFocus();
			} else {
				serveCountEdit.requestFocus();
			}
			return false;
		} else if (isOnlyOneFilled(planeCostEdit, planeCountEdit)) {
			showToast("请填写完整机票费信息", Toast.LENGTH_SHORT);
			if (planeCostEdit.getText().toString().equals("")) {
				planeCostEdit.requestFocus();
			} else {
				planeCountEdit.requestFocus();
			}
			return false;
		} else if (isOnlyOneFilled(trafficCostEdit, trafficCountEdit)) {
			showToast("请填写完整交通费信息", Toast.LENGTH_SHORT);
			if (trafficCostEdit.getText().toString().equals("")) {
				trafficCostEdit.requestFocus();
			} else {
				trafficCountEdit.requestFocus();
			}
			return false;
		} else if (isOnlyOneFilled(otherCostEdit, otherCountEdit)) {
			showToast("请填写完整其他费用信息", Toast.LENGTH_SHORT);
			if (otherCostEdit.getText().toString().equals("")) {
				otherCostEdit.requestFocus();
			} else {
				otherCountEdit.requestFocus();
			}
			return false;
		} else if (isEmpty(mealCostEdit) && isEmpty(hotelCostEdit)
				&& isEmpty(serveCostEdit) && isEmpty(planeCostEdit)
				&& isEmpty(trafficCostEdit) && isEmpty(otherCostEdit)) {
			showToast("请填写费用", Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	private View.OnClickListener okListener = new ReimburseSubmitListener(
			AddMainReimburseItems.this);

	/**
	 * Always two decimals with at least one integer digit: 12.5 becomes "12.50" and 0 becomes
	 * "0.00".
	 */
	private DecimalFormat moneyFormat = new DecimalFormat("######0.00");

	/**
	 * Adds the six parsed costs and the six parsed counts and writes both into the summary line.
	 * For example, meal 30 with count 1 and hotel 200.5 with count 2 shows 金额共230.50元（3张票据）.
	 */
	final void updateTotal() {
		double mealCost = DataUtils.parseDouble(mealCostEdit.getText()
				.toString());
		double hotelCost = DataUtils.parseDouble(hotelCostEdit.getText()
				.toString());
		double serveCost = DataUtils.parseDouble(serveCostEdit.getText()
				.toString());
		double planeCost = DataUtils.parseDouble(planeCostEdit.getText()
				.toString());
		double trafficCost = DataUtils.parseDouble(trafficCostEdit.getText()
				.toString());
		double otherCost = DataUtils.parseDouble(otherCostEdit.getText()
				.toString());

		int mealCount = DataUtils.parseIntOrZero(mealCountEdit.getText()
				.toString());
		int hotelCount = DataUtils.parseIntOrZero(hotelCountEdit.getText()
				.toString());
		int serveCount = DataUtils.parseIntOrZero(serveCountEdit.getText()
				.toString());
		int planeCount = DataUtils.parseIntOrZero(planeCountEdit.getText()
				.toString());
		int trafficCount = DataUtils.parseIntOrZero(trafficCountEdit.getText()
				.toString());
		int otherCount = DataUtils.parseIntOrZero(otherCountEdit.getText()
				.toString());

		double total = mealCost * 1.0d + hotelCost * 1.0d + serveCost * 1.0d
				+ planeCost * 1.0d + trafficCost * 1.0d + otherCost * 1.0d;
		int count = mealCount + hotelCount + serveCount + planeCount
				+ trafficCount + otherCount;

		totalInfoView.setText("差旅信息：" + "金额共" + moneyFormat.format(total)
				+ "元（" + String.valueOf(count) + "张票据）");
	}

	/**
	 * 各项费用及票据张数的textWatcher
	 */
	private TextWatcher costWatcher = new CostTextWatcher(
			AddMainReimburseItems.this);
	/**
	 * Index order matches showCostItem: 0 hotel, 1 entertainment, 2 plane, 3 transport, 4 other. A
	 * costValues slot is "" until its type has been shown.
	 */
	String[] costTypeNames = new String[] { "住宿费", "招待费", "机票费", "交通费", "其他" };
	String[] costValues = new String[] { "", "", "", "", "" };
	/**
	 * JSON of earlier values taken from the extras; an empty string means there is nothing to
	 * restore.
	 */
	private String srcJsonObject = "";

	/**
	 * JSONObject.getString throws when a key is missing, so one absent key skips every later field
	 * and the updateTotal call; fields already set keep their text. Visibility here follows only
	 * the cost text and does not touch costValues, so restoring values never hides the add
	 * control.
	 */
	private void fillFromJson(String jsonObj) {
		if (jsonObj.equals("")) {
			return;
		}
		try {
			JSONObject obj = new JSONObject(jsonObj);
			beginDateEdit.setText(obj.getString("begindate"));
			endDateEdit.setText(obj.getString("enddate"));
			beginPlaceEdit.setText(obj.getString("beginplace"));
			endPlaceEdit.setText(obj.getString("endplace"));
			mealCostEdit.setText(obj.getString("mealcost"));
			hotelCostEdit.setText(obj.getString("hotelcost"));
			serveCostEdit.setText(obj.getString("servecost"));
			planeCostEdit.setText(obj.getString("planecost"));
			trafficCostEdit.setText(obj.getString("trafficcost"));
			otherCostEdit.setText(obj.getString("othercost"));

			mealCountEdit.setText(obj.getString("mealcost_counts"));
			hotelCountEdit.setText(obj.getString("hotelcost_counts"));
			serveCountEdit.setText(obj.getString("servecost_counts"));
			planeCountEdit.setText(obj.getString("planecost_counts"));
			trafficCountEdit.setText(obj.getString("trafficcost_counts"));
			otherCountEdit.setText(obj.getString("othercost_counts"));

			if (TextUtils.isEmpty(hotelCostEdit.getText().toString())) {
				hotelCostLayout.setVisibility(View.GONE);
			} else {
				hotelCostLayout.setVisibility(View.VISIBLE);
			}

			if (TextUtils.isEmpty(serveCostEdit.getText().toString())) {
				serveCostLayout.setVisibility(View.GONE);
			} else {
				serveCostLayout.setVisibility(View.VISIBLE);
			}

			if (TextUtils.isEmpty(planeCostEdit.getText().toString())) {
				planeCostLayout.setVisibility(View.GONE);
			} else {
				planeCostLayout.setVisibility(View.VISIBLE);
			}

			if (TextUtils.isEmpty(trafficCostEdit.getText().toString())) {
				trafficCostLayout.setVisibility(View.GONE);
			} else {
				trafficCostLayout.setVisibility(View.VISIBLE);
			}

			if (TextUtils.isEmpty(otherCostEdit.getText().toString())) {
				otherCostLayout.setVisibility(View.GONE);
			} else {
				otherCostLayout.setVisibility(View.VISIBLE);
			}
			updateTotal();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		((ImageButton) findViewById(R.id.imgbtn_mainback)).setOnClickListener(backListener);

		totalInfoView = (TextView) findViewById(R.id.txtv_allInfo);
		ticketGrid = (QCGridView) findViewById(R.id.grdv_tickets);
		okButton = (Button) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(okListener);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(cancelListener);

		scrollView = (ScrollView) findViewById(R.id.scrv_main);

		outPlaceEdit = (EditText) findViewById(R.id.txtv_outplace);
		beginDateEdit = (EditText) findViewById(R.id.txtv_begindate);
		endDateEdit = (EditText) findViewById(R.id.txtv_enddate);
		beginPlaceEdit = (EditText) findViewById(R.id.txtv_beginplace);
		endPlaceEdit = (EditText) findViewById(R.id.txtv_endplace);

		mealCostEdit = (EditText) findViewById(R.id.txtv_mealcost);
		hotelCostEdit = (EditText) findViewById(R.id.txtv_hotelcost);
		serveCostEdit = (EditText) findViewById(R.id.txtv_servecost);
		planeCostEdit = (EditText) findViewById(R.id.txtv_planecost);
		trafficCostEdit = (EditText) findViewById(R.id.txtv_trafficcost);
		otherCostEdit = (EditText) findViewById(R.id.txtv_othercost);

		addItemsLayout = (RelativeLayout) findViewById(R.id.ll_additems);
		addItemsImage = (ImageView) findViewById(R.id.imgv_additems);
		addItemsImage.setOnClickListener(addImageListener);
		hotelCostLayout = (LinearLayout) findViewById(R.id.ll_mainhotelcost);
		serveCostLayout = (LinearLayout) findViewById(R.id.ll_mainservecost);
		planeCostLayout = (LinearLayout) findViewById(R.id.ll_mainplanecost);
		trafficCostLayout = (LinearLayout) findViewById(R.id.ll_maintrafficcost);
		otherCostLayout = (LinearLayout) findViewById(R.id.ll_mainothercost);
		// Every optional cost row starts hidden; fillFromJson or showCostItem shows it later.
		hotelCostLayout.setVisibility(View.GONE);
		serveCostLayout.setVisibility(View.GONE);
		planeCostLayout.setVisibility(View.GONE);
		trafficCostLayout.setVisibility(View.GONE);
		otherCostLayout.setVisibility(View.GONE);

		mealCountEdit = (EditText) findViewById(R.id.txtv_mealcost_counts);
		hotelCountEdit = (EditText) findViewById(R.id.txtv_hotelcost_counts);
		serveCountEdit = (EditText) findViewById(R.id.txtv_servecost_counts);
		planeCountEdit = (EditText) findViewById(R.id.txtv_planecost_counts);
		trafficCountEdit = (EditText) findViewById(R.id.txtv_trafficcost_counts);
		otherCountEdit = (EditText) findViewById(R.id.txtv_othercost_counts);
		noteEdit = (EditText) findViewById(R.id.txtv_note);

		// One shared watcher is attached to all twelve cost and count fields.
		mealCostEdit.addTextChangedListener(costWatcher);
		hotelCostEdit.addTextChangedListener(costWatcher);
		serveCostEdit.addTextChangedListener(costWatcher);
		planeCostEdit.addTextChangedListener(costWatcher);
		trafficCostEdit.addTextChangedListener(costWatcher);
		otherCostEdit.addTextChangedListener(costWatcher);
		mealCountEdit.addTextChangedListener(costWatcher);
		hotelCountEdit.addTextChangedListener(costWatcher);
		serveCountEdit.addTextChangedListener(costWatcher);
		planeCountEdit.addTextChangedListener(costWatcher);
		trafficCountEdit.addTextChangedListener(costWatcher);
		otherCountEdit.addTextChangedListener(costWatcher);

		// Non-focusable, so a tap goes to the click listeners instead of opening text entry.
		beginDateEdit.setFocusable(false);
		endDateEdit.setFocusable(false);
		beginDateEdit.setOnClickListener(new DateClickListener(
				AddMainReimburseItems.this));
		endDateEdit.setOnClickListener(new DateButtonClickListener(
				AddMainReimburseItems.this));

		outPlaceEdit.setText(outPlace);
		noteEdit.setText(outNote);

		loadImages();
		// Runs last, after the watchers are attached, so the text it sets reaches them.
		fillFromJson(srcJsonObject);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addmainreimburse);
		Bundle itemsBundle = getIntent().getExtras();
		itemsIndex = itemsBundle.getInt("items_index");
		outPlace = itemsBundle.getString("outPlace");
		outNote = itemsBundle.getString("outNote");
		srcJsonObject = itemsBundle.getString("srcJsonObject");

		initViews();
		ArrayList<String> strArray = itemsBundle
				.getStringArrayList("additemList");

		if (strArray != null) {
			Iterator<String> iter = strArray.iterator();

			while (iter.hasNext()) {
				String item = iter.next();
				showCostItem(item);
			}
		}
	}

	/**
	 * 按返回键时结束并返回结果。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back ends the screen through finishWithResult with an empty result string instead of the
		// default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult("");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Adds the result bundle to the launching intent (putExtras merges it into the extras already
	 * there) and returns it with result code 88. Pressing back, for example, sends result_data ""
	 * together with the original index, place and note.
	 */
	final void finishWithResult(String dataStr) {
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("result_data", dataStr);
		bundle.putString("outPlace", outPlace);
		bundle.putString("outNote", outNote);
		bundle.putInt("items_index", itemsIndex);
		intent.putExtras(bundle);
		AddMainReimburseItems.this.setResult(88, intent);
		finish();
	}
}
