/*
 * Collects the company details that finish a registration and shows a success dialog with the
 * resulting login data. The administrator account is the phone number stored under "userphone" in
 * "User_Info", read in onCreate. The industry type is picked on another screen and comes back
 * through onActivityResult with request code 11, which keeps its id in typeId. Clicks and server
 * replies are handled by listener objects built with this activity. validateForm checks a
 * RegistDetailFormData, and showSuccessDialog builds its text from the current field contents.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.component.ClearEditText;
import com.component.QCEditText;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;

public class RegistDetail extends BaseActivity {

	ClearEditText companyNameEdit;
	private QCEditText companyTypeEdit;
	ClearEditText adminNameEdit;
	ClearEditText adminEmailEdit;
	ClearEditText passwordEdit;
	ClearEditText repeatPasswordEdit;
	ClearEditText favoriteEdit;
	
	private ImageButton checkTypeButton;
	Button finishButton;
	
	/**
	 * Id of the picked industry type; it is set from the request-code-11 result and may be an
	 * empty string or null.
	 */
	String typeId;
	
	/** 管理员账号：注册时验证过的手机号 */
	String account;
	String adminAccount;
	
	
	AlertDialog successDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registdetail);
		// Read before initViews so adminAccount is ready by the time showSuccessDialog prints it.
		account = DefaultApplication.readString("User_Info", "userphone");
		adminAccount = account;
		
		initViews();
		
	}
	
	@Override
	public void initViews() {
		super.initViews();
		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);
		
		
		finishButton = (Button) findViewById(R.id.btn_FinishRegist);
		finishButton.setOnClickListener(finishClickListener);
		
		checkTypeButton = (ImageButton) findViewById(R.id.imgbtn_checkcmptype);
		checkTypeButton.setOnClickListener(checkTypeClickListener);
		
		
		companyNameEdit = (ClearEditText) findViewById(R.id.edtv_cpnname);
		companyTypeEdit = (QCEditText) findViewById(R.id.edtv_cpntype);
		adminNameEdit = (ClearEditText) findViewById(R.id.edtv_cmpusername);
		adminEmailEdit = (ClearEditText) findViewById(R.id.edtv_cmpemail);
		passwordEdit = (ClearEditText) findViewById(R.id.edtv_userpwd);
		repeatPasswordEdit = (ClearEditText) findViewById(R.id.edtv_rpuserpwd);
		favoriteEdit = (ClearEditText) findViewById(R.id.edtv_cmpfav);
	}
	
	private View.OnClickListener checkTypeClickListener = new RegistDetailChooseCompanyClick(this);
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		Log.i("onActivityResult", "OK");
		
		switch (requestCode) {
		case 11:
			// Assumes a result intent with extras; both "cmptype" and "TypeID" are read from it.
			Bundle bundle = data.getExtras();
			String typeName = bundle.getString("cmptype");
			// typeId is overwritten even when the reply is empty, while the visible type text
			// changes only when both name and id are non-empty.
			typeId = bundle.getString("TypeID");
			//返回的结果不为空时
			if (!typeName.equals("") && !typeId.equals("")) {
				companyTypeEdit.setText(typeName);
			}
			break;
		}
				
	}
	
	
	private View.OnClickListener backClickListener = new RegistDetailCloseClick(this);
	
	private View.OnClickListener finishClickListener = new RegistDetailSubmitClick(this);
	
	Response.Listener registListener = new RegistDetailSubmitListener(this);
	

	Response.ErrorListener registErrorListener = new RegistDetailSubmitErrorListener(this);
	
	
	/**
	 * Reads the company name and password from the edit fields when called, so it must run while
	 * they still hold the submitted values; the password is shown in plain text.
	 */
	final void showSuccessDialog() {
		View dialogContent = LayoutInflater.from(this).inflate(R.layout.finishregistdlg, null);
		
		((TextView) dialogContent.findViewById(R.id.txtv_title)).setText("恭喜，您已经成功加入到【示例办公】");
		((TextView) dialogContent.findViewById(R.id.txtv_cmpname)).setText("企业名称："
				+ companyNameEdit.getText().toString().trim());
		((TextView) dialogContent.findViewById(R.id.txtv_cmpadminphone)).setText("企业管理员登录账户："
				+ adminAccount);
		((TextView) dialogContent.findViewById(R.id.txtv_cmpadminsec)).setText("企业管理员登录密码："
				+ passwordEdit.getText().toString().trim());
		
		successDialog = new AlertDialog.Builder(this).create();
		// The window's content is replaced only after show(), because AlertDialog installs its own
		// layout when first shown and would overwrite content set earlier.
		successDialog.show();
		successDialog.getWindow().setContentView(dialogContent);
		// The buttons are looked up through the dialog window, where the inflated content now
		// lives.
		successDialog.getWindow().findViewById(R.id.btn_Login)
				.setOnClickListener(new RegistDetailLoginClick(this));
		
		successDialog.getWindow().findViewById(R.id.btn_InviteCol)
				.setOnClickListener(new RegistDetailInviteClick(this));
		
		successDialog.getWindow().findViewById(R.id.btn_CreateRecDetail)
				.setOnClickListener(new RegistDetailCreateRecClick(this));
	}
	
	
	/**
	 * Returns true when a check failed and a toast was shown, and false when the form passes.
	 * Checks run in order (company name, industry type, user name, password, repeat password), and
	 * only the first failure is reported.
	 */
	final boolean validateForm(RegistDetailFormData dropInvoiceFormData) {
		if (dropInvoiceFormData.getIndustryName().equals("")) {
			showToast("请输入企业名称", Toast.LENGTH_SHORT);
		}else if (dropInvoiceFormData.getIndustryVocation().equals("")) {
			showToast("请选择行业类型", Toast.LENGTH_SHORT);
		}else if (dropInvoiceFormData.getUserName().equals("")) {
			showToast("请输入您的真实姓名", Toast.LENGTH_SHORT);
		}
		else{
			dropInvoiceFormData.getUserEmail().equals("");
			if (dropInvoiceFormData.getUserPassword().equals("")) {
				showToast("请输入管理员登录密码", Toast.LENGTH_SHORT);
			}else if (dropInvoiceFormData.getIndustryResume().equals("")) {
				showToast("请再次输入管理员密码", Toast.LENGTH_SHORT);
			}else {
				dropInvoiceFormData.getRemark().equals("");
				// getIndustryResume carries the repeated password; for "abc" against "abd" the
				// mismatch toast is shown, both password fields are cleared and true is returned.
				if (!dropInvoiceFormData.getUserPassword().equals(dropInvoiceFormData.getIndustryResume())) {
					showToast("两次输入密码不一致，请重新输入", Toast.LENGTH_SHORT);
					passwordEdit.setText("");
					repeatPasswordEdit.setText("");
				}else {
					// Reached only when every required field is filled and the two passwords
					// match.
					return false;
				}
			}
			
		}
		
		return true;
	}
}
