/*
 * Builds and edits one "other" reimbursement item, like the add screen, but also carries billData,
 * a JSON array of existing attachments passed in by the caller. onCreate parses billData and the
 * other extras, then initViews wires listeners, prefills fields, calls loadImages and refills from
 * the earlier JSON. loadImages lists locally stored ticket paths first, then the billData entries
 * marked with filefrom 1, then the add tile. onActivityResult updates picker labels or stores new
 * image paths and rebuilds the grid, and finishWithResult returns the item with result code 88,
 * adding billData as JSON text when it parsed.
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

public class AddOtherReimburseItemsModify extends BaseActivity {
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
	 * Read from the intent and returned unchanged; picker results only change the labels.
	 */
	String costNatureId;
	String costNature;
    /**
     * Stays null when the billData extra fails to parse as a JSON array.
     */
    JSONArray billData = null;
	/**
	 * Two decimals always, e.g. 7 formats as "7.00".
	 */
	private DecimalFormat decimalFormat=new DecimalFormat("######0.00");
    //前台添加时 获取已经拍摄的图片的地址存放之用
	String photoPath = "" ;
	private int itemsIndex = 0;
	String outNote = "";
	
	private RelativeLayout costNatureLayout;
	private RelativeLayout useTypeLayout;
	/**
	 * Empty string means no earlier values to refill.
	 */
	private String srcJsonObject = "";
	
	private View.OnClickListener costNatureClickListener = new AddOtherReimburseCostNatureListener(this);
	
	private View.OnClickListener useTypeClickListener = new OpenUseTypeClickListener(this);

	/**
	 * Given to each ImageGridAdapter built by loadImages.
	 */
	private Handler handler = new ReimburseFileHandler(this);

	private View.OnClickListener okClickListener = new AddOtherReimburseItemsSaveClickListener(this);

	private View.OnClickListener cancelClickListener = new ReimburseItemClickListener3(this);

	private View.OnClickListener backClickListener = new ClearItemClickListener(this);
	
	private TextWatcher textWatcher = new MoneyTextWatcher(this);
	
	/**
	 * Order of cells: stored paths, then bills, then the add tile; e.g. two stored paths and three
	 * bills give six cells. One try covers everything, so a bill missing path, billId or name
	 * stops the build there, dropping later bills and the add tile while the grid still receives
	 * the partial array.
	 */
	final void loadImages(){
		JSONArray ar = new JSONArray();
		JSONObject ob = null;

		try{
			//加载附件图片
			RecordSet rs = AppDataDao.queryTicketFilePaths();
			for(int i = 0 ; i < rs.getCount() ; i++){
				ob = new JSONObject();
				ob.put("fpath", rs.getString(i, "filepath"));
				ob.put("fileid", "");
				ob.put("filename", "");
				ob.put("filefrom", 0);
				ar.put(ob);
			}

			if(billData!=null){
				for(int i = 0 ; i < billData.length() ; i++){
					JSONObject o = billData.getJSONObject(i);
					JSONObject ja = new JSONObject();
					// Bill keys path, billId and name map onto the grid's fpath, fileid and
					// filename.
					ja.put("fpath", o.getString("path"));
					ja.put("fileid", o.getString("billId"));
					ja.put("filename", o.getString("name"));
					// filefrom 1 marks an entry from billData; locally stored paths use 0.
					ja.put("filefrom", 1);
					ar.put(ja);
				}
			}


			//加载添加图标

			ob = new JSONObject();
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
	
	private void fillFromJson(String json){
		// A null json throws here; an empty string skips the refill.
		if(!json.equals("")){
			JSONObject ob;
			try {
				ob = new JSONObject(json);
				
				// A missing key aborts the rest of the refill and skips updateTotalText.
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
	
	private boolean isEmpty(EditText v){
		return v.getText().toString().trim().equals("");
	}
	
	/**
	 * Whitespace-only labels count as empty.
	 */
	private boolean isEmpty(TextView v){
		return v.getText().toString().trim().equals("");
	}
	
	//带参结束该activity
	final void finishWithResult(String jobj){
		// Existing extras of the launching intent stay; same-named keys are overwritten.
		Intent intent = getIntent();
		Bundle b = new Bundle();
		b.putString("result_data", jobj);
		b.putString("outNote", this.outNote);
		b.putInt("items_index", this.itemsIndex);
		b.putString("costnature", this.costNature);
		b.putString("costnatureid", this.costNatureId);
		//添加票据
		if(billData!=null) b.putString("billData",billData.toString());
		intent.putExtras(b);
		setResult(88, intent);
		finish();
		
	}
	
	final void showPhotoDialog(){
		if (!DefaultApplication.isSdCardAvailable()) {
			showToast("SD卡不可用，请检查", Toast.LENGTH_SHORT);
			return ;
		}
		
		View v = LayoutInflater.from(this).inflate(R.layout.mycamera, null);
		
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		// Option views can only be found after setContentView, which follows show.
		dialog.show();
		dialog.getWindow().setContentView(v);
		
		dialog.getWindow().findViewById(R.id.txtv_opencamera).setOnClickListener(new TakePhotoDialogClickListener(this, dialog));
		dialog.getWindow().findViewById(R.id.txtv_fromphones).setOnClickListener(new PickPhotoClick(this, dialog));
		dialog.getWindow().findViewById(R.id.txtv_cancel).setOnClickListener(new AddOtherReimburseDismissListener(this, dialog));
	}
	
	@Override
	public void initViews() {
		// Views must be looked up before loadImages, which uses ticketsGrid and scrollView.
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
		
		moneyEdit.addTextChangedListener(textWatcher);
		moneyCountsEdit.addTextChangedListener(textWatcher);
		
		ticketsGrid = (QCGridView)findViewById(R.id.grdv_tickets);
		//初始化后默认设置
		noteEdit.setText(this.outNote);
		costNatureText.setText(costNature);
		costNatureIdText.setText(costNatureId);
		loadImages();
		
		//填充以前的数据信息
		fillFromJson(this.srcJsonObject);
	}
	
	
	/**
	 * Only the first empty field is reported, in the order cost nature, amount, count, use type.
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
		
		// If parsing yields 8 and 2, shows "零星信息：金额共8.00元（2张票据）".
		totalInfoText.setText("零星信息：金额共" + this.decimalFormat.format(money*1) + "元（"+String.valueOf(pri)+"张票据）");
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.i("onActivityResult" , "OK");
		
		switch (requestCode) {
		//成本性质
		case 76:
			Bundle b = data.getExtras();
			String ckstate = b.getString("ckstate");
			// Empty ckstate leaves the label as it was.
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
				
				// Path is the storage directory string joined directly to photoPath.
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

                    // Null list skips saving, but the grid is rebuilt anyway.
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
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.addotherreimburse);
		
		Bundle b = getIntent().getExtras();
		this.itemsIndex = b.getInt("items_index");
		this.costNatureId = b.getString("costnatureid");
		this.costNature = b.getString("costnature");
		this.outNote = b.getString("outNote");
		
		//每次加载该界面时改变
		this.srcJsonObject = b.getString("srcJsonObject");
        // On a parse failure the stack trace is printed, billData stays null, so no bills are
        // shown or returned.
        try {
            billData = new JSONArray(b.getString("billData"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
		
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back returns through finishWithResult with empty result data.
			finishWithResult("");
			consumed = true;
		}else consumed = super.onKeyDown(keyCode, event);
		return consumed;
	}
}
