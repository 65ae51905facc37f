/*
 * An Android screen for editing one travel-reimbursement line item. onCreate reads the item index,
 * trip place, note, a JSON text of field values and a JSON array of existing bills from the intent
 * extras, then calls initViews. initViews finds and wires the form, loads the ticket-image grid
 * and pre-fills the fields. One shared text watcher, the date pickers, the buttons and the photo
 * dialog are separate listener classes, each built with this activity. Camera and gallery results
 * save image paths through AppDataDao and rebuild the grid. The screen closes through
 * finishWithResult, which returns result code 88 with the index, place, note and bills.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.ImageGridAdapter;
import com.ralritor.net.AppDataDao;
import com.component.QCGridView;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.galvotec.DataUtils;
import com.qcremote.DefaultApplication;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMainReimburseItemsModify extends BaseActivity{
	private QCGridView ticketGrid;// 票据图片列表
	private TextView summaryText;
	Button okButton, cancelButton;// 确定，取消按钮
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
     * The path saved for a request-111 result is the images storage directory plus this name, so
     * it has to name the photo just taken before that result arrives.
     */
    String imageName = "";// 拍照图片文件名
    
	// 传递过来的数据
	private int itemsIndex = 0;
	String outPlace = "";
	String outNote = "";
	/**
	 * fillFields ignores the empty-string default.
	 */
	private String srcJsonObject = "";
	/**
	 * Stays null when the billData extra fails to parse; loadImages and finishWithResult then skip
	 * it.
	 */
	JSONArray billData = null;

	/**
	 * Always gives two decimals and at least one integer digit, e.g. 1234.5 becomes "1234.50".
	 */
	private DecimalFormat amountFormat = new DecimalFormat("######0.00");// 数据格式化

	// 消息处理
	private Handler photoHandler = new ReimburseItemsMessageHandler(this);
	// 新增报销明细确定按钮
	private View.OnClickListener okListener = new AddReimburseSubmitListener(this);

	// 选择出差期间开始日期
	private View.OnClickListener beginDateListener = new DatePickerClickListener3(this);

	// 选择出差期间截至日期
	private View.OnClickListener endDateListener = new DatePickerClickListener4(this);

	// 取消按钮
	private View.OnClickListener cancelListener = new AddMainReimburseItemsClickListener(this);

	// 标题栏返回按钮
	private View.OnClickListener backListener = new ResetClickListener2(this);

	/**
	 * A single instance is attached to all twelve cost and count fields in initViews.
	 */
	private TextWatcher totalWatcher = new TotalTextWatcher(this);

	/**
	 * 刷新票据图片列表
	 */
	final void loadImages() {
		// Each entry carries fpath, fileid, filename and filefrom, in this order: saved ticket
		// paths (filefrom 0), then existing bills (filefrom 1), then the add-image cell last.
		JSONArray items = new JSONArray();
		try {
			// Includes every path saved by onActivityResult, so a reload after a save shows the
			// new picture.
			RecordSet records = AppDataDao.queryTicketFilePaths();

			for (int i = 0; i < records.getCount(); i++) {
				JSONObject jo = new JSONObject();
				jo.put("fpath", records.getString(i, "filepath"));
				jo.put("fileid", "");
				jo.put("filename", "");
				jo.put("filefrom", 0);
				items.put(jo);
			}

			// Maps the bill keys path, billId and name to the grid keys; a missing key throws,
			// which ends the try before the add-image cell is appended.
			if (billData != null) {
				for (int i = 0; i < billData.length(); i++) {
					JSONObject jo = billData.getJSONObject(i);
					JSONObject jo2 = new JSONObject();
					jo2.put("fpath", jo.getString("path"));
					jo2.put("fileid", jo.getString("billId"));
					jo2.put("filename", jo.getString("name"));
					jo2.put("filefrom", 1);
					items.put(jo2);
				}
			}

			// 末尾增加“添加图片”按钮项
			JSONObject j = new JSONObject();
			// A marker value in fpath rather than a file path.
			j.put("fpath", "qcshow_add_img_button");
			j.put("fileid", "");
			j.put("filename", "");
			j.put("filefrom", 0);
			items.put(j);
		} catch (JSONException e) {
			// The adapter below is still built, with whatever entries were added before the error.
			e.printStackTrace();
		}

		// 运用GridView来呈现票据的图片列表
		ImageGridAdapter adapter = new ImageGridAdapter(this, items, photoHandler);
		// A new adapter replaces the previous one on every call.
		ticketGrid.setAdapter(adapter);
		// Scrolls down so the refreshed grid comes into view.
		scrollView.fullScroll(View.FOCUS_DOWN);
	}

	/**
	 * 用传入的json数据填充表单
	 * 
	 * **/
	private void fillFields(String jsonText) {
		// Place and note are not read here; they come from their own extras in onCreate.
		if (!jsonText.equals("")) {
			try {
				JSONObject json = new JSONObject(jsonText);
				// getString throws on the first missing key, so the fields after it keep their
				// previous text.
				beginDateEdit.setText(json.getString("begindate"));
				endDateEdit.setText(json.getString("enddate"));
				beginPlaceEdit.setText(json.getString("beginplace"));
				endPlaceEdit.setText(json.getString("endplace"));
				mealCostEdit.setText(json.getString("mealcost"));
				hotelCostEdit.setText(json.getString("hotelcost"));
				serveCostEdit.setText(json.getString("servecost"));
				planeCostEdit.setText(json.getString("planecost"));
				trafficCostEdit.setText(json.getString("trafficcost"));
				otherCostEdit.setText(json.getString("othercost"));
				mealCountEdit.setText(json.getString("mealcost_counts"));
				hotelCountEdit.setText(json.getString("hotelcost_counts"));
				serveCountEdit.setText(json.getString("servecost_counts"));
				planeCountEdit.setText(json.getString("planecost_counts"));
				trafficCountEdit.setText(json.getString("trafficcost_counts"));
				otherCountEdit.setText(json.getString("othercost_counts"));
				// Recomputes the summary once every field has been set.
				updateTotal();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Text made only of whitespace counts as blank.
	 */
	private boolean isBlank(EditText editText) {
		String text = editText.getText().toString().trim();
		return text.equals("");
	}

	/**
	 * True when exactly one of the two trimmed texts is non-empty: cost "50" with count "" is
	 * true, while both empty or both filled is false.
	 */
	private boolean isPartiallyFilled(EditText editText1, EditText editText2) {
		String text1 = editText1.getText().toString().trim();
		String text2 = editText2.getText().toString().trim();
		// text1 empty and text2 not-empty
		// text1 not-empty and text2 empty
		return (text1.equals("") && !text2.equals("")) || (!text1.equals("") && text2.equals(""));
	}

	/**
	 * 返回结果数据并关闭页面
	 */
	final void finishWithResult(String mdContens) {
		// Reuses the launching intent, so its original extras go back together with these.
		Intent i = getIntent();
		Bundle b = new Bundle();
		b.putString("result_data", mdContens);
		b.putString("outPlace", outPlace);
		b.putString("outNote", outNote);
		b.putInt("items_index", itemsIndex);
		if (billData != null) b.putString("billData", billData.toString());
		i.putExtras(b);
		// Uses result code 88, not RESULT_OK.
		setResult(88, i);
		finish();
	}
	
	/**
	 * 弹出拍照/相册选择对话框
	 */
	final void showPhotoDialog() {
		// When the SD card is not available, only a toast appears and no dialog opens.
		if (!DefaultApplication.isSdCardAvailable()) {
			showToast("SD卡不可用，请检查", Toast.LENGTH_SHORT);
		} else {
			View v = LayoutInflater.from(this).inflate(R.layout.mycamera, null);
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			getResources().getDimensionPixelSize(R.dimen.dlg_mg_bottom);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.show();
			// The custom layout is set on the window after show(), and the three option views are
			// then looked up from that window, so those lookups must follow this call.
			dialog.getWindow().setContentView(v);
			View takePhoto = dialog.getWindow().findViewById(R.id.txtv_opencamera);
			// Each option listener receives the dialog as well as this activity.
			takePhoto.setOnClickListener(new AddMainReimburseItemsCameraListener(this, dialog));
			View choose = dialog.getWindow().findViewById(R.id.txtv_fromphones);
			choose.setOnClickListener(new AddMainReimburseItemsModifyPicClickListener(this, dialog));
			View cancel = dialog.getWindow().findViewById(R.id.txtv_cancel);
			cancel.setOnClickListener(new DismissDialogListener2(this, dialog));
		}
	}
	
	/**
	 * Checks that the required information is filled in before submitting.
	 * 
	 * @return boolean
	 */
	final boolean validate() {
		// Checks run in a fixed order, only the first failure is reported, and true comes back
		// only when every check passes. The date fields get no requestFocus because initViews
		// makes them non-focusable.
		if (isBlank(outPlaceEdit)) {
			showToast("请填写出差地点", Toast.LENGTH_SHORT);
			outPlaceEdit.requestFocus();
		} else if (isBlank(beginDateEdit)) {
			showToast("请填写出差起始日期", Toast.LENGTH_SHORT);
		} else if (isBlank(endDateEdit)) {
			showToast("请填写出差结束日期", Toast.LENGTH_SHORT);
		} else if (isBlank(beginPlaceEdit)) {
			showToast("请填写出发地点", Toast.LENGTH_SHORT);
			beginPlaceEdit.requestFocus();
		} else if (isBlank(endPlaceEdit)) {
			showToast("请填写到达地点", Toast.LENGTH_SHORT);
			endPlaceEdit.requestFocus();
		} else if (isPartiallyFilled(mealCostEdit, mealCountEdit)) {
			showToast("请填写完整餐费信息", Toast.LENGTH_SHORT);
			if (mealCostEdit.getText().toString().equals(""))
				mealCostEdit.requestFocus();
			else
				mealCountEdit.requestFocus();
		} else if (isPartiallyFilled(hotelCostEdit, hotelCountEdit)) {
			showToast("请填写完整住宿费信息", Toast.LENGTH_SHORT);
			if (hotelCostEdit.getText().toString().equals(""))
				hotelCostEdit.requestFocus();
			else
				hotelCountEdit.requestFocus();
		} else if (isPartiallyFilled(serveCostEdit, serveCountEdit)) {
			showToast("请填写完整招待费信息", Toast.LENGTH_SHORT);
			if (serveCostEdit.getText().toString().equals(""))
				serveCostEdit.requestFocus();
			else
				serveCountEdit.requestFocus();
		} else if (isPartiallyFilled(planeCostEdit, planeCountEdit)) {
			showToast("请填写完整机票费信息", Toast.LENGTH_SHORT);
			if (planeCostEdit.getText().toString().equals(""))
				planeCostEdit.requestFocus();
			else
				planeCountEdit.requestFocus();
		} else if (isPartiallyFilled(trafficCostEdit, trafficCountEdit)) {
			showToast("请填写完整交通费信息", Toast.LENGTH_SHORT);
			if (trafficCostEdit.getText().toString().equals(""))
				trafficCostEdit.requestFocus();
			else
				trafficCountEdit.requestFocus();
		} else if (isPartiallyFilled(otherCostEdit, otherCountEdit)) {
			showToast("请填写完整其他费用信息", Toast.LENGTH_SHORT);
			if (otherCostEdit.getText().toString().equals(""))
				otherCostEdit.requestFocus();
			else
				otherCountEdit.requestFocus();
		} else if (isBlank(mealCostEdit) && isBlank(hotelCostEdit) && isBlank(serveCostEdit) && isBlank(planeCostEdit)
				&& isBlank(trafficCostEdit) && isBlank(otherCostEdit)) {
			showToast("请填写费用", Toast.LENGTH_SHORT);
		} else {
			return true;
		}
		return false;
	}

	// 汇总金额与票据张数
	final void updateTotal() {
		// Example: meal cost "30.5" with count "1" and hotel cost "200" with count "2", the rest
		// parsed as 0, gives "金额共230.50元（3张票据）".
		double total = 0.00;
		double mealCost = DataUtils.parseDouble(mealCostEdit.getText().toString());
		double hotelCost = DataUtils.parseDouble(hotelCostEdit.getText().toString());
		double serveCost = DataUtils.parseDouble(serveCostEdit.getText().toString());
		double planeCost = DataUtils.parseDouble(planeCostEdit.getText().toString());
		double trafficCost = DataUtils.parseDouble(trafficCostEdit.getText().toString());
		double otherCost = DataUtils.parseDouble(otherCostEdit.getText().toString());

		int mealCount = DataUtils.parseIntOrZero(mealCountEdit.getText().toString());
		int hotelCount = DataUtils.parseIntOrZero(hotelCountEdit.getText().toString());
		int serveCount = DataUtils.parseIntOrZero(serveCountEdit.getText().toString());
		int planeCount = DataUtils.parseIntOrZero(planeCountEdit.getText().toString());
		int trafficCount = DataUtils.parseIntOrZero(trafficCountEdit.getText().toString());
		int otherCount = DataUtils.parseIntOrZero(otherCountEdit.getText().toString());
		total = mealCost * 1 + hotelCost * 1 + serveCost * 1 + planeCost * 1 + trafficCost * 1 + otherCost * 1;
		int count = mealCount + hotelCount + serveCount + planeCount + trafficCount + otherCount;
		summaryText.setText("差旅信息：金额共" + amountFormat.format(total) + "元（" + String.valueOf(count) + "张票据）");
	}

	// 初始化标题、日期栏控件
	@Override
	public void initViews() {
		// Views are found before listeners are attached, and the watchers are attached before
		// fillFields, so its setText calls also reach the watcher.
		super.initViews();
		ImageButton backBtn = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backBtn.setOnClickListener(backListener);
		summaryText = (TextView) findViewById(R.id.txtv_allInfo);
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
		mealCountEdit = (EditText) findViewById(R.id.txtv_mealcost_counts);
		hotelCountEdit = (EditText) findViewById(R.id.txtv_hotelcost_counts);
		serveCountEdit = (EditText) findViewById(R.id.txtv_servecost_counts);
		planeCountEdit = (EditText) findViewById(R.id.txtv_planecost_counts);
		trafficCountEdit = (EditText) findViewById(R.id.txtv_trafficcost_counts);
		otherCountEdit = (EditText) findViewById(R.id.txtv_othercost_counts);
		noteEdit = (EditText) findViewById(R.id.txtv_note);

		mealCostEdit.addTextChangedListener(totalWatcher);
		hotelCostEdit.addTextChangedListener(totalWatcher);
		serveCostEdit.addTextChangedListener(totalWatcher);
		planeCostEdit.addTextChangedListener(totalWatcher);
		trafficCostEdit.addTextChangedListener(totalWatcher);
		otherCostEdit.addTextChangedListener(totalWatcher);
		mealCountEdit.addTextChangedListener(totalWatcher);
		hotelCountEdit.addTextChangedListener(totalWatcher);
		serveCountEdit.addTextChangedListener(totalWatcher);
		planeCountEdit.addTextChangedListener(totalWatcher);
		trafficCountEdit.addTextChangedListener(totalWatcher);
		otherCountEdit.addTextChangedListener(totalWatcher);

		// Non-focusable, so no keyboard opens and a tap goes to the date-picker click listeners.
		beginDateEdit.setFocusable(false);
		endDateEdit.setFocusable(false);
		beginDateEdit.setOnClickListener(beginDateListener);
		endDateEdit.setOnClickListener(endDateListener);

		// 数据初始化
		outPlaceEdit.setText(outPlace);
		noteEdit.setText(outNote);
		// Needs ticketGrid and scrollView, which are assigned above.
		loadImages();

		// 用传入的数据(json格式)填充相应的表格
		fillFields(srcJsonObject);

	}

	/**
	 * Records the picked picture paths and then refreshes the current page.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", "OK");
		// Request 111 saves one camera path and request 112 saves each path in the "data" list;
		// the grid is rebuilt after either. Other codes and non-OK results change nothing.
		if (requestCode == 111 && resultCode == RESULT_OK) {
			AppDataDao.saveTicketFilePath(DefaultApplication.getStoragePath("com.ralritor/images") + imageName);
			loadImages();
		} else if (requestCode == 112 && resultCode == RESULT_OK) {
			// handle data
			Bundle extras = data.getExtras();
			List<String> list = extras.getStringArrayList("data");
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					AppDataDao.saveTicketFilePath(list.get(i));
				}
			}
			loadImages();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addmainreimburse);
		// The extras must be read before initViews, which uses outPlace, outNote, srcJsonObject
		// and billData.
		Bundle bundle = this.getIntent().getExtras();
		itemsIndex = bundle.getInt("items_index");
		outPlace = bundle.getString("outPlace");
		outNote = bundle.getString("outNote");
		srcJsonObject = bundle.getString("srcJsonObject");
		try {
			billData = new JSONArray(bundle.getString("billData"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		// Back returns an empty result_data but still sends the index, the place and note received
		// in the extras, and the bills. The key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult("");
			res = true;
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

}
