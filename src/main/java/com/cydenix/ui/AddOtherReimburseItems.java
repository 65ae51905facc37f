/*
 * Builds and edits one "other" reimbursement item: cost nature, amount, ticket count, use type, a
 * note and attached ticket images. onCreate reads the item index, cost nature, note and earlier
 * JSON values from the launching intent, then initViews wires the listeners, prefills the fields,
 * builds the image grid with loadImages and refills the inputs with fillFromJson. Picker screens
 * and the camera or gallery report back through onActivityResult, which either updates the
 * selection labels or stores new image paths through AppDataDao and rebuilds the grid.
 * finishWithResult hands the item back to the caller under result code 88, and the back key does
 * the same with empty result data.
 */
package com.cydenix.ui;

import android.app.Activity;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddOtherReimburseItems extends BaseActivity {
	
	Button okButton;
	Button cancelButton;
	private QCGridView ticketsGrid;
	private ScrollView scrollView;
	
	TextView costNatureText;
	TextView costNatureIdText;
	EditText moneyEdit;
	EditText moneyCountsEdit;
	TextView useTypeText;
	TextView useTypeIdText;
	
	EditText noteEdit;
	private TextView totalInfoText;
	
	/**
	 * Set from the launching intent in onCreate and sent back as is by finishWithResult; a new
	 * choice from the picker only changes the two labels, not these fields.
	 */
	String costNatureId;
	String costNature;
	/**
	 * Always two decimals and at least one integer digit, e.g. 12.5 becomes "12.50" and 0 becomes
	 * "0.00".
	 */
	private DecimalFormat decimalFormat=new DecimalFormat("######0.00");
    //前台添加时 获取已经拍摄的图片的地址存放之用
	String photoPath = "" ;
	/**
	 * Read from the intent and echoed back unchanged under items_index.
	 */
	private int itemsIndex = 0;
	String outNote = "";
	
	private RelativeLayout costNatureLayout;
	private RelativeLayout useTypeLayout;
	/**
	 * JSON of earlier field values; an empty string skips the refill in fillFromJson.
	 */
	private String srcJsonObject = "";
	
	private View.OnClickListener costNatureClickListener = new AddItemsOpenCostNatureListener(this);
	
	private View.OnClickListener useTypeClickListener = new AddReimburseUseTypeListener(this);

	/**
	 * Passed to every ImageGridAdapter that loadImages builds, so grid cells report through it.
	 */
	private Handler handler = new AttachmentHandler(this);

	private View.OnClickListener okClickListener = new SaveOtherItemClickListener(this);

	private View.OnClickListener cancelClickListener = new ClearFieldClickListener(this);

	private View.OnClickListener backClickListener = new AddOtherItemsClickListener(this);
	
	private TextWatcher textWatcher = new ReceiveSuccessListener(this);
	
	/**
	 * Builds one grid entry per stored ticket path (filefrom 0, empty id and name), then appends
	 * an entry whose fpath is qcshow_add_img_button as the last cell; e.g. two stored paths give
	 * three cells. A fresh adapter replaces the old one on each call, so the grid only shows new
	 * paths after this runs again.
	 */
	final void loadImages(){
		JSONArray ar = new JSONArray();
		JSONObject ob = null;

		//加载附件图片
		RecordSet rs = AppDataDao.queryTicketFilePaths();
		for(int i = 0 ; i < rs.getCount() ; i++){
			ob = new JSONObject();
			try {
				ob.put("fpath", rs.getString(i, "filepath"));
				ob.put("fileid", "");
				ob.put("filename", "");
				ob.put("filefrom", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ar.put(ob);
		}
		//加载添加图标
		ob = new JSONObject();
		try {
			ob.put("fpath", "qcshow_add_img_button");
			ob.put("fileid", "");
			ob.put("filename", "");
			ob.put("filefrom", 0);
			ar.put(ob);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ImageGridAdapter ada = new ImageGridAdapter(this, ar ,  handler);
		ticketsGrid.setAdapter(ada);
		//滚动到顶部
		scrollView.fullScroll(ScrollView.FOCUS_FORWARD);
	}
	
	/**
	 * A null json would throw on equals, so callers pass an empty string for "no data". If a key
	 * is missing, getString throws: fields set before it keep their new text, the rest stay as
	 * they were, and the total line is not refreshed.
	 */
	private void fillFromJson(String json){
		if(!json.equals("")){
			JSONObject ob;
			try {
				ob = new JSONObject(json);
				
				this.moneyEdit.setText(ob.getString("money"));
				this.moneyCountsEdit.setText(ob.getString("money_counts"));
				
				this.useTypeText.setText(ob.getString("usetype"));
				this.useTypeIdText.setText(ob.getString("usetypeid"));
				
				updateTotalText();//更新文字信息
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Whitespace-only text counts as empty, so "   " fails validation.
	 */
	private boolean isEmpty(EditText v){
		return v.getText().toString().trim().equals("");
	}
	
	private boolean isEmpty(TextView v){
		return v.getText().toString().trim().equals("");
	}
	
	//带参结束该activity
	final void finishWithResult(String jobj){
		Intent intent = getIntent();
		Bundle b = new Bundle();
		
		b.putString("result_data", jobj);
	
		b.putString("outNote", this.outNote);
		b.putInt("items_index", this.itemsIndex);
		b.putString("costnature", this.costNature);
		b.putString("costnatureid", this.costNatureId);
		
		intent.putExtras(b);
		setResult(88, intent);
		finish();
		
	}
	
	final void showPhotoDialog(){
		// With no SD card the dialog never opens and only a toast is shown.
		if (!DefaultApplication.isSdCardAvailable()) {
			showToast("SD卡不可用，请检查", Toast.LENGTH_SHORT);
			return ;
		}
		
		View v = LayoutInflater.from(this).inflate(R.layout.mycamera, null);
		
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		// The dialog is shown before its content is replaced, and the three option views are
		// looked up afterwards because they exist only once setContentView has run.
		dialog.show();
		dialog.getWindow().setContentView(v);
		
		dialog.getWindow().findViewById(R.id.txtv_opencamera).setOnClickListener(new PhotoDialogClickListener(this,dialog));
		dialog.getWindow().findViewById(R.id.txtv_fromphones).setOnClickListener(new AddReimbursePhotoClickListener(this,dialog));
		dialog.getWindow().findViewById(R.id.txtv_cancel).setOnClickListener(new AddItemsDismissDialogListener(this,dialog));
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		ImageButton back = (ImageButton)findViewById(R.id.imgbtn_mainback);
		back.setOnClickListener(backClickListener);
		
		costNatureLayout = (RelativeLayout)findViewById(R.id.rll_costnature);
		useTypeLayout = (RelativeLayout)findViewById(R.id.rll_useType);
		
		costNatureLayout.setOnClickListener(costNatureClickListener);
		useTypeLayout.setOnClickListener(useTypeClickListener);
		
		totalInfoText = (TextView)findViewById(R.id.txtv_allInfo);
		ticketsGrid = (QCGridView)findViewById(R.id.grdv_tickets);
		okButton = (Button)findViewById(R.id.btn_ok);
		okButton.setOnClickListener(okClickListener);
		
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(cancelClickListener);
		
		this.scrollView = (ScrollView)findViewById(R.id.scrv_main);
		
		costNatureText = (TextView)findViewById(R.id.txtv_costnature);
		costNatureIdText = (TextView)findViewById(R.id.txtv_costnatureid);
		
		moneyEdit = (EditText)findViewById(R.id.txtv_money);
		moneyCountsEdit = (EditText)findViewById(R.id.txtv_money_counts);
		
		useTypeText = (TextView)findViewById(R.id.txtv_usetype);
		useTypeIdText = (TextView)findViewById(R.id.txtv_usetypeid);
		
		noteEdit = (EditText)findViewById(R.id.txtv_note);
		
		totalInfoText = (TextView)findViewById(R.id.txtv_allInfo);
		
		// Both amount fields share one watcher.
		moneyEdit.addTextChangedListener(textWatcher);
		moneyCountsEdit.addTextChangedListener(textWatcher);
		
		ticketsGrid = (QCGridView)findViewById(R.id.grdv_tickets);
		//初始化后默认设置
		noteEdit.setText(this.outNote);
		costNatureText.setText(costNature);
		costNatureIdText.setText(costNatureId);
		// Grid is built before fillFromJson, so images appear even when the JSON refill fails.
		loadImages();
		
		//填充以前的数据信息
		fillFromJson(this.srcJsonObject);
	}
	
	
	/**
	 * Checks run in a fixed order and only the first failure is reported; e.g. with both amount
	 * and count empty, only the amount toast shows and the amount field gets focus. The picker
	 * labels get no focus request since they are not typed into.
	 */
	final boolean validateInput(){
		boolean valid = false;
		
		if(isEmpty(costNatureText)){
			showToast("请选择成本性质", Toast.LENGTH_SHORT);
		}else if(isEmpty(moneyEdit)){
			showToast("请填写金额", Toast.LENGTH_SHORT);
			moneyEdit.requestFocus();
		}else if(isEmpty(moneyCountsEdit)){
			showToast("请填写票据张数", Toast.LENGTH_SHORT);
			moneyCountsEdit.requestFocus();
		}else if(isEmpty(useTypeText)){
			showToast("请选择用途", Toast.LENGTH_SHORT);
		}else{
			 valid = true;
		}

		return valid;
	}
	
	final void updateTotalText(){
		double money = DataUtils.parseDouble(moneyEdit.getText().toString());
		int pri = DataUtils.parseIntOrZero(moneyCountsEdit.getText().toString());
		
		// If parsing yields 12.5 and 3, this shows "零星信息：金额共12.50元（3张票据）"; money*1 leaves the
		// value unchanged.
		totalInfoText.setText("零星信息：金额共" + this.decimalFormat.format(money*1) + "元（"+String.valueOf(pri)+"张票据）");
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.i("onActivityResult" , "OK");
		
		// 76 and 77 are picker results, 111 a camera capture and 112 a gallery pick.
		switch (requestCode) {
		//成本性质
		case 76:
			Bundle b = data.getExtras();
			String ckstate = b.getString("ckstate");
			// An empty ckstate keeps the current cost nature; the result code is not checked here.
			if(!ckstate.equals("")){
				String costnatureid = b.getString("costnatureid");
				String costnature = b.getString("costnature");
				
				this.costNatureText.setText(costnature);
				this.costNatureIdText.setText(costnatureid);
			}
			break;
		//用途类型
		case 77:
			Bundle bb = data.getExtras();
			String useTypeck = bb.getString("ckstate");
			if(!useTypeck.equals("")){
				String usetype = bb.getString("usetype");
				String usetypeid = bb.getString("usetypeid");
				
				this.useTypeText.setText(usetype);
				this.useTypeIdText.setText(usetypeid);
			}
			break;
		//拍摄票据 111
		case 111:
			if (resultCode == Activity.RESULT_OK) {
				
				// The stored path is the storage directory string joined directly to photoPath.
				AppDataDao.saveTicketFilePath(DefaultApplication.getStoragePath("com.ralritor/images") + photoPath);
				loadImages();
			}
			break;
		//选择票据 112
		case 112:
			if (resultCode == RESULT_OK) {
				
					Bundle b2 = data.getExtras(); //data为B中回传的Intent
                    @SuppressWarnings("unchecked")
					List<String> list = b2.getStringArrayList("data");

                    // A null list stores nothing, but the grid is still rebuilt.
                    if(list!=null){
                        for(int i = 0 ; i < list.size() ; i++){
                            AppDataDao.saveTicketFilePath(list.get(i));
                        }
                    }
                    loadImages();
			}
			break;
		default:
			break;
		}
		// Runs for every request code after this class's own handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.addotherreimburse);
		
		// Expects the launching intent to carry these extras.
		Bundle b = getIntent().getExtras();
		this.itemsIndex = b.getInt("items_index");
		this.costNatureId = b.getString("costnatureid");
		this.costNature = b.getString("costnature");
		this.outNote = b.getString("outNote");
		
		//每次加载该界面时改变
		this.srcJsonObject = b.getString("srcJsonObject");
		
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Back ends the screen through finishWithResult with empty result data; any other key goes
		// to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult("");
			consumed = true;
		}else consumed = super.onKeyDown(keyCode, event);
		return consumed;
	}
}
