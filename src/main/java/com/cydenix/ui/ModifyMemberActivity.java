/*
 * Shows an editing screen for one member and saves the edits. onCreate sets the layout, binds the
 * views, then posts a lookup for the member id taken from the launching intent's "userId" extra.
 * The lookup answer goes to loadListener or loadErrorListener, which receive this activity, and
 * fillMemberInfo copies a returned JSON object into the name, phone and sex controls. Tapping the
 * commit view reaches submitMember through SaveMemberClickListener, which posts the edited fields
 * under the same member id. Both requests go through the inherited requestQueue with the
 * application's retry policy, and each one shows a loading indicator.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.galvotec.AesKeyHolder;
import com.galvotec.AesUtil;
import com.ralritor.net.ApiUrls;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyMemberActivity extends BaseActivity
{
	private TextView titleView;
	
	private TextView commitView;
	
	private ImageButton backButton;
	
	EditText nameEdit;
	
	EditText phoneEdit;
	
	private EditText passwordEdit;
	
	private RadioGroup sexGroup;
	
	RadioButton menRadio;
	
	private RadioButton womenRadio;
	
	/**
	 * Sent as the "sex" form field by submitMember. fillMemberInfo checks a radio button but only
	 * writes a local variable of the same name, so this field keeps whatever was last assigned to
	 * it, starting at null.
	 */
	String sex = null;
	
	/**
	 * Set by loadMemberInfo and reused by submitMember, so a save targets the member that was
	 * loaded.
	 */
	private String memberId = null; 
	
	private Listener loadListener = new ModifyMemberResponseListener(this);
	
	private ErrorListener loadErrorListener = new ModifyMemberErrorListener(this);
	
	private Listener submitListener = new ModifyMemberSaveResponseListener(this);
	
	private ErrorListener submitErrorListener = new ModifyMemberSaveErrorListener(this);
	
	private void bindViews()
	{
		titleView =(TextView)findViewById(R.id.txtv_maintitle);
		
		commitView=(TextView)findViewById(R.id.tv_comit);
		
		backButton=(ImageButton)this.findViewById(R.id.imgbtn_mainback);
		
		nameEdit=(EditText)findViewById(R.id.et_add_member_name);
		
		phoneEdit=(EditText)findViewById(R.id.et_add_member_phone);
		
		passwordEdit=(EditText)findViewById(R.id.et_add_member_password);
		
		sexGroup=(RadioGroup)findViewById(R.id.rg_sex);
		menRadio=(RadioButton)findViewById(R.id.rb_men);
		womenRadio=(RadioButton)findViewById(R.id.rb_women);
	}
	
	void fillMemberInfo(JSONObject obj)
			throws JSONException
	{
		// A null or empty object leaves every control unchanged. Otherwise getString throws
		// JSONException when name, sex or tel is missing, and any fields filled before that point
		// stay filled.
		if ((obj != null) && (obj.length() != 0)) {
			nameEdit.setText(obj.getString("name"));
			String sex = obj.getString("sex");
			// Only an exact match with this literal checks menRadio; any other value, including an
			// empty string, checks womenRadio.
			if ("男".equals(sex))
				menRadio.setChecked(true);
			else {
				womenRadio.setChecked(true);
			}
			phoneEdit.setText(obj.getString("tel"));
		}
	}
	
	private void loadMemberInfo()
	{
		// getExtras() returns null when the intent has no extras, so this screen must be started
		// with a "userId" extra.
		memberId = getIntent().getExtras().getString("userId");
		
		Map <String,String > params = new HashMap<String, String>();
		params.put("subUserId", memberId);
		params.put("token", token);
		
		FormPostRequest mfpr=new FormPostRequest(ApiUrls.userByIdUrl,loadListener, loadErrorListener, params);
		
		// The request is only queued here; its answer arrives later on loadListener or
		// loadErrorListener.
		mfpr.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(mfpr);
		showLoading(getResources().getString(R.string.loading_info), true);
	}
	
	private void bindListeners()
	{
		commitView.setOnClickListener(new SaveMemberClickListener(this));
	}
	
	final void submitMember()
	{
		hideSoftInput(getCurrentFocus());
		String name=nameEdit.getText().toString();
		String phone=phoneEdit.getText().toString();
		String password=passwordEdit.getText().toString();
		
		Map <String,String > params = new HashMap<String, String>();
		params.put("subUserId", memberId);
		
		params.put("name", name);
		params.put("sex", sex);
		params.put("tel", phone);
		// The password goes through AesUtil.encrypt with AesKeyHolder.key before it is sent. An
		// empty field is encrypted too, because nothing skips it.
		params.put("password", AesUtil.encrypt(password, AesKeyHolder.key));
		params.put("token", token);
		
		FormPostRequest mfpr=new FormPostRequest(ApiUrls.updateUserUrl,submitListener, submitErrorListener, params);
		
		mfpr.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(mfpr);
		showLoading(getResources().getString(R.string.loading_info), true);
	}
	
	@Override
	public void initViews()
	{
		super.initViews();
		ImageButton backb=(ImageButton)findViewById(R.id.imgbtn_mainback);
		backb.setOnClickListener(backClickListener);
	}
	
	private View.OnClickListener backClickListener =new FinishClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_member_activity);
		
		// bindViews runs before bindListeners because bindListeners dereferences commitView. The
		// lookup starts only after the edit fields exist, so the answer has fields to fill.
		initViews();
		bindViews();
		loadMemberInfo();
		bindListeners();
	}
}
