/*
 * Lists the departments of the user's organisation and offers dialogs to add a department or
 * rename the organisation. onCreate builds the views, starts the department load, then creates
 * three empty dialogs that the show methods fill with layouts each time they open. Each server
 * call is a Volley form POST using the app's shared retry policy, and it is sent only when
 * DefaultApplication.checkNetwork returns false. The outcome of each call goes to a listener
 * object created with this activity, which is how responses reach back into these fields.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class CompanyDetail extends BaseActivity
{
	int loadState;
	FrameLayout noDataLayout;
	TextView noDataTitle;
	/**
	 * Reset to 0 on each full reload, so a refresh always starts again from the first page.
	 */
	int pageIndex;
	XListView listView;
	TextView titleText;
	private TextView deptModifyText;
	private TextView addDeptText;
	private TextView modifyNameText;
	private TextView menuCancelText;
	
	EditText deptNameEdit;
	EditText deptOrderEdit;
	
	private TextView addDeptCancelText;
	private TextView addDeptOkText;
	
	EditText companyNameEdit;	
	private TextView modifyNameCancelText;
	private TextView modifyNameOkText;
	
	private LayoutInflater inflater = null;
	AlertDialog menuDialog = null;
	AlertDialog addDeptDialog = null;
	AlertDialog modifyNameDialog = null;
	
	/**
	 * deptList is cleared before every reload so stale departments are not kept. orgId starts null
	 * and is sent by modifyCompanyName with whatever value it holds at click time.
	 */
	JSONArray deptList = null;
	String selectedName = null;
	String orgId = null;
	
	private View.OnClickListener deptAddClickListener = new DetailDialogToggleClickListener(this);
	private View.OnClickListener emptyClickListener = new ShowListClickListener4(this);
	private AdapterView.OnItemClickListener deptItemClickListener = new DeptItemClickListener(this);
	private XListViewListener refreshListener = new RefreshLoadMoreListener(this);
	private Response.Listener loadSuccessListener = new DeptLoadResponseListener(this);
	private Response.ErrorListener loadErrorListener = new DeptLoadErrorListener(this);
	
	private View.OnClickListener backClickListener = new FinishClickListener5(this);
	
	private Response.Listener modifySuccessListener = new ActionResultListener(this);
	private Response.ErrorListener modifyErrorListener = new ActionErrorListener(this);
	
	private Response.Listener addSuccessListener = new ActionResponseListener(this);
	private Response.ErrorListener addErrorListener = new LoadErrorListener2(this);
	
	/**
	 * Clears the cached list and page, shows the loading indicator, then queues the POST of userId
	 * and token. With no network it does nothing at all: no request and no indicator.
	 */
	final void loadDepartments()
	{
		boolean netUnavailable = DefaultApplication.checkNetwork();
		if (!netUnavailable)
		{
			deptList = null;
			pageIndex=0;
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", this.userId);
			params.put("token", this.token);
			
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest stringRequest = new FormPostRequest(ApiUrls.orgAndDeptByUserUrl,
					this.loadSuccessListener, this.loadErrorListener, params);
			stringRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(stringRequest);
		}
	}
	
	/**
	 * Swaps the list for the no-data panel and shows info as the panel's title; a tap on the panel
	 * then goes to emptyClickListener.
	 */
	void showEmptyState(String info)
	{
		listView.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.VISIBLE);
		noDataTitle.setText(info);
	}
	
	/**
	 * Only creates the dialogs; content is attached when each one is shown, so this must run
	 * before any show method is called.
	 */
	final void initDialogs()
	{
		inflater = LayoutInflater.from(this);
		menuDialog = new AlertDialog.Builder(this).create();
		addDeptDialog = new AlertDialog.Builder(this).create();
		modifyNameDialog = new AlertDialog.Builder(this).create();
	}
	
	/**
	 * Each call inflates a fresh pop_modify_company layout, shows the dialog at the bottom of the
	 * screen and wires its three entries. The content view is set after show because an
	 * AlertDialog's window content is only installed once the dialog is first shown.
	 */
	final void showModifyMenu()
	{
		View content = inflater.inflate(R.layout.pop_modify_company,null);
		menuDialog.show();
		menuDialog.getWindow().setContentView(content);
		menuDialog.getWindow().setGravity(Gravity.BOTTOM);
		
		addDeptText = (TextView)menuDialog.getWindow().findViewById(R.id.tv_add_dept);
		modifyNameText = (TextView)menuDialog.getWindow().findViewById(R.id.tv_modify_company_name);
		menuCancelText = (TextView)menuDialog.getWindow().findViewById(R.id.tv_cancel);
		
		if (menuDialog != null)
		{
			addDeptText.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View paramAnonymousView)
				{
					CompanyDetail.this.menuDialog.dismiss();
					// The menu is dismissed before the next dialog opens, so only one dialog is on
					// screen at a time.
					CompanyDetail.this.showAddDeptDialog();
				}
			});
			
			modifyNameText.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View paramAnonymousView)
				{
					CompanyDetail.this.menuDialog.dismiss();
					CompanyDetail.this.showModifyNameDialog();
				}
			});
			
			menuCancelText.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View paramAnonymousView)
				{
					CompanyDetail.this.menuDialog.dismiss();
				}
			});
		}
	}
	
	final void showModifyNameDialog()
	{
		modifyNameDialog.show();
		View content = inflater.inflate(R.layout.pop_modify_company_name,null);
		modifyNameDialog.getWindow().setGravity(Gravity.CENTER);
		modifyNameDialog.getWindow().setContentView(content);
		// Clearing this flag lets the soft keyboard open for the text field inside the dialog.
		modifyNameDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		
		// Views are looked up again on every show, so companyNameEdit always points at the layout
		// currently on screen.
		companyNameEdit = (EditText)modifyNameDialog.getWindow().findViewById(R.id.et_company_name);
		
		modifyNameCancelText = (TextView)modifyNameDialog.getWindow().findViewById(R.id.tv_modify_company_name_cancel);
		modifyNameOkText = (TextView)modifyNameDialog.getWindow().findViewById(R.id.tv_modify_company_name_OK);
		
		if(modifyNameDialog != null)
		{
			modifyNameCancelText.setOnClickListener(new View.OnClickListener()
			{
				 public void onClick(View paramAnonymousView)
				 {
					 CompanyDetail.this.modifyNameDialog.dismiss();
				 }
			});
			
			modifyNameOkText.setOnClickListener(new View.OnClickListener()
			{
				 public void onClick(View paramAnonymousView)
				 {
					 // This click does not dismiss the dialog; it only starts the rename request.
					 CompanyDetail.this.modifyCompanyName();
				 }
			});
		}
	}
	
	final void showAddDeptDialog()
	{
		addDeptDialog.show();
		View content = inflater.inflate(R.layout.pop_add_dept,null);
		addDeptDialog.getWindow().setGravity(Gravity.CENTER);
		addDeptDialog.getWindow().setContentView(content);
		addDeptDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		
		deptNameEdit = (EditText)addDeptDialog.getWindow().findViewById(R.id.et_dept_name);
		deptOrderEdit = (EditText)addDeptDialog.getWindow().findViewById(R.id.et_dept_order);
		
		addDeptCancelText = (TextView)addDeptDialog.getWindow().findViewById(R.id.tv_add_dept_cancel);
		addDeptOkText = (TextView)addDeptDialog.getWindow().findViewById(R.id.tv_add_dept_OK);
		
		if(addDeptDialog != null)
		{
			addDeptCancelText.setOnClickListener(new View.OnClickListener()
			{
				 public void onClick(View paramAnonymousView)
				 {
					 CompanyDetail.this.addDeptDialog.dismiss();
				 }
			});
			
			addDeptOkText.setOnClickListener(new View.OnClickListener()
			{
				 public void onClick(View paramAnonymousView)
				 {
					 CompanyDetail.this.addDepartment();
				 }
			});
		}
	}
	
	/**
	 * Posts orgId, the typed name and token. The text is sent unchecked, so an empty field posts
	 * an empty name. The indicator is shown after queuing, but Volley delivers responses on the
	 * main thread, so it is up before any callback runs.
	 */
	final void modifyCompanyName()
	{
		boolean netUnavailable = DefaultApplication.checkNetwork();
		if (!netUnavailable)
		{
			String title = companyNameEdit.getText().toString();
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("orgId", this.orgId);
			params.put("name", title);
			params.put("token", this.token);

			FormPostRequest stringRequest = new FormPostRequest(ApiUrls.updateOrgUrl,
					this.modifySuccessListener, this.modifyErrorListener, params);
			stringRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(stringRequest);
			
			showLoading(getResources().getString(R.string.loading_info), true);
		}
	}
	
	/**
	 * Posts userId, the typed name, the order text, an empty parentId and token. The order text is
	 * sent as typed, with no check that it is numeric.
	 */
	final void addDepartment()
	{
		boolean netUnavailable = DefaultApplication.checkNetwork();
		if (!netUnavailable)
		{
			String deptName = deptNameEdit.getText().toString();
			String odr = deptOrderEdit.getText().toString();
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", this.userId);
			params.put("deptName", deptName);
			params.put("odr", odr);
			params.put("parentId", "");
			params.put("token", this.token);

			FormPostRequest stringRequest = new FormPostRequest(ApiUrls.addDeptUrl,
					this.addSuccessListener, this.addErrorListener, params);
			stringRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(stringRequest);
			
			showLoading(getResources().getString(R.string.loading_info), true);
		}
	}
	
	@Override
	public void initViews()
	{
		super.initViews();
		
		ImageButton imgbtn_mainback = (ImageButton) findViewById(R.id.imgbtn_mainback);
		imgbtn_mainback.setOnClickListener(this.backClickListener);
		
		titleText = (TextView)findViewById(R.id.txtv_cmptitle);
		deptModifyText = (TextView)findViewById(R.id.txtv_deptModify);
		deptModifyText.setOnClickListener(deptAddClickListener);
		
		listView = (XListView)findViewById(R.id.xlist_dept);
		// Pull-to-refresh is on and pull-to-load-more is off, so the list only ever reloads as a
		// whole.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true); // 设置true可以使用下拉刷新
		listView.setXListViewListener(refreshListener);
		listView.setOnItemClickListener(deptItemClickListener);
		
		this.noDataLayout = (FrameLayout)findViewById(R.id.frm_nodata);
		this.noDataTitle = (TextView)findViewById(R.id.txtv_nodataTitle);
		// The panel starts hidden and is only revealed by showEmptyState.
		this.noDataLayout.setVisibility(View.GONE);
		this.noDataLayout.setOnClickListener(emptyClickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.companydetail);

		initViews();
		
		// The load is queued before initDialogs runs; because responses arrive on the main thread
		// afterwards, the dialogs exist before any callback can use them.
		loadDepartments();
		
		initDialogs();
	}
}
