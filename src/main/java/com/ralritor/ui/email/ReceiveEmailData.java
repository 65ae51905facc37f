/*
 * Shows one mailbox view's mails page by page from the server, with search, pull-to-refresh,
 * load-more, a swipe menu to toggle the read flag or delete, and detail screens whose outcome
 * comes back through onActivityResult. Each sender sets shared fields before its request:
 * pageNumber for lists, mailId and readState for read marks, and deleteMailId for deletes. The
 * matching callback reads those fields to patch mailArray and rebuild the adapter. refreshState
 * records whether anything changed and is returned with result code 13 by every exit path.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.component.ClearEditText;
import com.widget.swipemenulistview.OnMenuItemClickListener;
import com.widget.swipemenulistview.SwipeMenu;
import com.widget.swipemenulistview.SwipeMenuCreator;
import com.widget.swipemenulistview.SwipeMenuItem;
import com.widget.swipemenulistview.SwipeMenuListView;
import com.widget.XListView.XListViewListener;
import com.ralritor.net.MailUrls;
import com.ralritor.net2.FormPostRequest;
import com.galvotec.JsonUtils;
import com.qcremote.DefaultApplication;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveEmailData extends BaseActivity{
	FrameLayout emptyLayout;
	TextView emptyText;
	int loadState;
	/**
	 * Mail whose read flag was last toggled from the swipe menu. readResponse updates this row,
	 * and a "delete" result from a detail screen removes it.
	 */
	String mailId;
	TextView titleText;
	/**
	 * Rows currently shown. Null after a refresh or a "true" detail result until the next list
	 * response arrives.
	 */
	JSONArray mailArray = null;
	String title;
	String count;
	private java.lang.String mailServerId = "";
	String status = "";
	private String type = "";
	/**
	 * Reported to the caller: "false" when nothing changed, "true" after a read change or reload,
	 * and "delete" after a swipe delete.
	 */
	private String refreshState = "false";
	int pageSize = 0;
	int pageNumber = 0;
	/**
	 * Server's pageTotal, used both as the load-more limit and as the count in the title.
	 */
	int pageTotal = 0;
	String keyword = "";
	String deleteMailId = "";
	int readState = 0; //修改前状态
	/**
	 * Accumulates pages: a page-0 response restarts it, and mailArray points at it after each
	 * response.
	 */
	JSONArray sourceArray = null;
	/**
	 * Unread rows in the latest list response only. Reset on every response and passed to
	 * JsonUtils.setField after a detail screen.
	 */
	int readCount = 0;

	SwipeMenuListView mailList; 
	private ClearEditText searchEdit;
	
	//完成回调数据处理
	final void finishWithResult(){
		Intent intent = getIntent();
		Bundle mBundle = new Bundle();
		mBundle.putString("refreshState", refreshState);
		intent.putExtras(mBundle);
        // Result code 13 carries refreshState back on every exit.
        setResult(13, intent);
        finish();
	}
	//设置已读状态
	void markRead(int readInt,String mailId){
		// Sends only when checkNetwork() returns false, like every sender here. The token is
		// removed from the logged copy of the parameters only.
		if(!DefaultApplication.checkNetwork()){
			HashMap<String,String> params = new HashMap<String,String>();
			params.put("userId", userId);
			params.put("isRead", readInt + "");
			params.put("id", mailId);
			params.put("token", token);
			HashMap<String,String> logParams = new HashMap<String,String>(params);
			logParams.remove("token");
			Log.d("标记参数",logParams.toString());
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest formRequest = new FormPostRequest(MailUrls.setReadUrl, readResponse,readError,params);
			formRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(formRequest);
		}
	}
	//获取邮件数据
	void loadMails(String searchWord){
		if(!DefaultApplication.checkNetwork()){
			HashMap<String,String> params = new HashMap<String,String>();
			params.put("userId", userId);
			params.put("searchWord", searchWord);
			params.put("status", status);
			// The favourite view sends isFavorite=1 besides status. status must not be null, since
			// equals is called on it.
			if(status.equals("favorite")){
				params.put("isFavorite", "1");
			}
			params.put("type", type);
			params.put("mailServerId", mailServerId);
			// Pages are numbered from 0.
			params.put("pageNumber", pageNumber+"");
			params.put("token", token);
			HashMap<String,String> logParams = new HashMap<String,String>(params);
			logParams.remove("token");
			Log.d("邮箱数据请求参数",logParams.toString());
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest formRequest = new FormPostRequest(MailUrls.findMailListUrl, listResponse,listError,params);
			formRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(formRequest);
		}
	}
	
	final int dp2px(int dp){
		return DefaultApplication.dpToPx(this, dp);
	}
	//显示空白页面
	final void showEmpty(String msg){
	   	mailList.setVisibility(View.GONE);
	   	emptyLayout.setVisibility(View.VISIBLE);
	    emptyText.setText(msg);
	}
	//删除邮件
	final void deleteMail(String id){
		// deleteResponse removes the row matching deleteMailId, which the swipe menu sets before
		// calling this.
		if(!DefaultApplication.checkNetwork()){
			HashMap<String,String> params = new HashMap<String,String>();
			params.put("userId", userId);
			params.put("id", id);
			params.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest formRequest = new FormPostRequest(MailUrls.deleteMailUrl, deleteResponse,deleteError,params);
			formRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(formRequest);
		}
	}

	private XListViewListener pullListener =new XListViewListener() {
	    public void onLoadMore() {
			// pageNumber moves forward before the check. With pageTotal 25 and 20 rows loaded, the
			// next page is requested. With 25 rows loaded, a toast appears after one second and
			// load-more stays off until a refresh.
			pageNumber += 1;
			if(pageSize <pageTotal){
				loadMails(keyword);
			}else{
				Handler handler = new Handler();
	            handler.postDelayed(new Runnable() {
	                public void run() {
	                	showToast(getResources().getString(R.string.pulldown_nodata_info));
	                	mailList.setPullLoadEnable(false);
	                	mailList.stopLoadMore();
	                }
	            }, 1000);
			}
	    }

	    public void onRefresh() {
			// Refresh starts again from page 0 and re-enables load-more. The spinner is stopped
			// after two seconds whether or not the reply has come, and listResponse stops it too.
			pageNumber = 0;
			mailList.setPullLoadEnable(true);
			//清空数据
			mailArray = null;
			loadMails(keyword);
			Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                	showToast(getResources().getString(R.string.loading_success));
					mailList.stopRefresh();
                }
            }, 2000);
	    }
	};
	
	//返回按钮点击
	private OnClickListener backClick=new OnClickListener(){
	    public void onClick(View v) {
	        finishWithResult();
	    }
	};
	//邮件列表回调
	private Listener listResponse = new Listener() {
		@Override
		public void onResponse(Object data) {
				// readCount is rebuilt from this response's rows.
				readCount = 0;
				dismissProgress();
	         	mailList.stopRefresh();
	         	mailList.stopLoadMore();
                Log.d("数据请求返回结果",data.toString());
				try {
					JSONObject json = new JSONObject(data.toString());
					if (json.getBoolean("success")){
						pageTotal = json.getInt("pageTotal");
						String value = json.getString("value");
						// An empty result shows the empty view even on a later page or a search,
						// while mailArray keeps its old rows.
						if(value.length() == 0 || value.equals("null") || value.equals("[]")){
							showEmpty(getResources().getString(R.string.nodata_title));
						}else{
							JSONArray dataArray = new JSONArray(value);
							// A page-0 response rebuilds the list in server order. On later pages
							// each item is appended after the existing ones, e.g. [a,b] plus
							// page [c,d] becomes [a,b,c,d]. Each insert copies the whole array.
							if(pageNumber == 0) sourceArray = null;
							for(int i=0;i<dataArray.length();i++){
								JSONObject item = dataArray.getJSONObject(i);
								//重新获取数据（有分页）
								if(pageNumber == 0 ){
									if(sourceArray == null) sourceArray = new JSONArray();
										sourceArray.put(item);
								}else{
									JSONArray newSourceArray = new JSONArray();
									for(int k=0;k<sourceArray.length();k++){
										JSONObject object = sourceArray.getJSONObject(k);
										newSourceArray.put(object);
									}
									newSourceArray.put(item);
									sourceArray = newSourceArray;
								}
								mailArray = sourceArray;											
								// Unread means isRead is the string "0"; any other value counts as
								// read.
								if(item.getString("isRead").equals("0")) readCount ++;
							}
							// the rows loaded, which 查看更多 compares with pageTotal
							pageSize = mailArray.length();
							//清空分页附加效果
							mailList.setPullLoadEnable(true);
							// rows found after an empty search show again in place of the empty view
							emptyLayout.setVisibility(View.GONE);
							mailList.setVisibility(View.VISIBLE);
							// A new adapter is built over the whole array on every response rather
							// than notifying the old one.
							ReceiveEmailAdapter readapter = new ReceiveEmailAdapter(ReceiveEmailData.this, ReceiveEmailData.this, mailArray);
							mailList.setAdapter(readapter);
							// The title shows the server's pageTotal, not the rows loaded. For
							// example, with 25 total and 20 loaded it reads title(25).
							count = pageTotal + "";
							titleText.setText(title + "(" + count + ")");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed reply only shows a toast, and the list keeps its rows.
					showToast(getResources().getString(R.string.get_json_error));
				}
	        }
	    };
	//邮件列表请求失败
	private ErrorListener listError = new ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
				// Undoes the increment from onLoadMore so the same page is asked for again. For
				// example, a failed page 2 sets pageNumber back to 1, and the next load-more asks
				// for 2 again.
				if(pageNumber > 0) pageNumber -= 1;
	        	dismissProgress();
	         	mailList.stopRefresh();
	         	mailList.stopLoadMore();
	         	showToast(getResources().getString(R.string.net_error_info));
			}
		};
	/**
	 * 菜单创建器。
	 */
	private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
		@Override
		public void create(SwipeMenu menu) {
			// create "open" item
			SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
			// set item background color 设置背景颜色
			openItem.setBackground(R.color.top_bar_blue);
			// set item width
			openItem.setWidth(dp2px(90));
			// set item title
			openItem.setTitle("标为已读");
			// set item title fontsize
			openItem.setTitleSize(15);
			// set item title font color
			openItem.setTitleColor(Color.WHITE);
			// add to menu
			menu.addMenuItem(openItem);
			
			// create "delete" item
			SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
			// set item background color 设置背景颜色
			deleteItem.setBackground(R.color.red);
			// set item width
			deleteItem.setWidth(dp2px(90));
			// set item title
			deleteItem.setTitle("删除");
			// set item title fontsize
			deleteItem.setTitleSize(15);
			// set item title font color
			deleteItem.setTitleColor(Color.WHITE);
			// add to menu
			menu.addMenuItem(deleteItem);

		}
	};

	// 返回按钮
	private OnClickListener titleBackClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			finishWithResult();

		}
	};

	// 菜单项点击事件
	private OnMenuItemClickListener menuItemClick = new OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(int position, SwipeMenu menu,
				int index) {

			// Reads the row from the current adapter. isRead must be a numeric string, since
			// Integer.valueOf parses it.
			ReceiveEmailAdapter adapter = (ReceiveEmailAdapter) mailList.getAdapter();
			JSONObject mailRecord = (JSONObject) adapter.getItem(position);
			readState = Integer.valueOf(mailRecord.optString("isRead")).intValue();
			switch (index) {
			// open
			case 0:
				// 标记读状态
				int readFlag = 0;
				// Toggle: an unread "0" is marked 1, and any other value is marked 0.
				if (mailRecord.optString("isRead").equals("0"))
					readFlag = 1;
				// the mail that readResponse updates
				mailId = mailRecord.optString("mailId");
				markRead(readFlag, mailRecord.optString("mailId"));
				break;
			// 删除
			case 1:
				// deleteMailId is set before the request because deleteResponse reads it to find
				// the row.
				deleteMailId = mailRecord.optString("mailId");
				deleteMail(mailRecord.optString("mailId"));
				break;
			}
			// false : close the menu; true : not close the menu
			return false;
		}
	};
	// 删除邮件回调
	private Listener deleteResponse = new Listener() {
		@Override
		public void onResponse(Object data) {
				dismissProgress();
				try {
					Log.d("删除响应",data.toString());
					JSONObject json = new JSONObject(data.toString());
					// On success the row is removed locally instead of reloading. The title
					// switches to the count of rows left, so 20 rows become title(19), and the
					// server's "info" text is shown. Otherwise a generic result message appears.
					if(json.getBoolean("success")){
						//删除邮件
                        refreshState = "delete";
						mailArray = JsonUtils.removeMatching(mailArray, "mailId",deleteMailId);
						//重新加载数据
						ReceiveEmailAdapter adapter = new ReceiveEmailAdapter(ReceiveEmailData.this, ReceiveEmailData.this, mailArray);
						mailList.setAdapter(adapter);
						
						count = mailArray.length() + "";
						titleText.setText(title + "(" + count + ")");
						showToast(json.getString("info"));
					}else{
						showToast(getResources().getString(R.string.result_title));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
	        }
	    };
	// 删除邮件失败
	private ErrorListener deleteError = new ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
	        	dismissProgress();
	         	showToast(getResources().getString(R.string.deal_error));
			}
		};
	//已读标记回调
	private Listener readResponse = new Listener() {
		@Override
		public void onResponse(Object data) {
				dismissProgress();
	         	mailList.stopRefresh();
	         	mailList.stopLoadMore();
	            Log.d("已读响应",data.toString());
				//重新加载数据
				try {
					JSONObject json = new JSONObject(data.toString());
					// The row named by mailId gets the opposite of readState, so readState 1
					// writes "0". An unsuccessful reply leaves the list unchanged and shows
					// nothing.
					if (json.getBoolean("success")) {
						//修改数据
						mailArray = JsonUtils.updateJsonArray(mailArray, "mailId", mailId, "isRead", readState == 1 ? "0":"1");
						ReceiveEmailAdapter adapter = new ReceiveEmailAdapter(ReceiveEmailData.this, ReceiveEmailData.this, mailArray);
						mailList.setAdapter(adapter);
						refreshState = "true";
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
	        }
	    };
	//已读标记失败
	private ErrorListener readError = new ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
	        	dismissProgress();
	         	showToast(getResources().getString(R.string.deal_error));
			}
		};
	// 邮件列表项点击
	private OnItemClickListener itemClick = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			ReceiveEmailAdapter adapter = (ReceiveEmailAdapter) mailList
					.getAdapter();
			JSONObject mailRecord = (JSONObject) adapter.getItem(position);
			Intent intent = new Intent(ReceiveEmailData.this, EmailDetail.class);
			intent.putExtra("emailId", mailRecord.optString("mailId"));
			intent.putExtra("status", status);
			intent.putExtra("title", "邮件详情");
			intent.putExtra("mailServerId", mailServerId);
			intent.putExtra("index", position + "");
			startActivityForResult(intent, 53);

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// Requests 15 and 53 both come from detail screens. data must carry extras with
		// setReadResult and a non-null dealType.
		if(requestCode == 15 || requestCode == 53){
			Bundle mBundle = data.getExtras();
			int setReadResult = mBundle.getInt("setReadResult");
			//修改已读
			if(setReadResult != readState){
				mailArray = JsonUtils.setField(mailArray,"isRead",setReadResult + "",readCount);
				ReceiveEmailAdapter adapter = new ReceiveEmailAdapter(ReceiveEmailData.this, ReceiveEmailData.this, mailArray);
				mailList.setAdapter(adapter);
				refreshState = "true";
			}
			//删除邮件或回复邮件
			String dealType = mBundle.getString("dealType");
			// "true" reloads page 0 with an empty search word. "delete" removes the row of the
			// mail opened (mailId).
			if(dealType.equals("true")){
				mailArray = null;
				pageNumber = 0;
				mailList.setPullLoadEnable(true);
				loadMails("");
				refreshState = "true";
			}else if(dealType.equals("delete")){
				//删除邮件
				mailArray = JsonUtils.removeMatching(mailArray, "mailId", mailId);
				ReceiveEmailAdapter adapter = new ReceiveEmailAdapter(ReceiveEmailData.this, ReceiveEmailData.this, mailArray);
				mailList.setAdapter(adapter);
				refreshState = "true";
			}
			// After a "true" reload mailArray is null until the reply comes, so the title drops
			// its count meanwhile.
			if(mailArray != null){
				count = mailArray.length() + "";
				titleText.setText(title + "(" + count + ")");
			}else{
				titleText.setText(title);
			}
			// When the last row has gone, the screen closes and returns refreshState.
			if(mailArray != null && mailArray.length() == 0){
				finishWithResult();
			}
		}
	}

	@Override
	public void initViews(){
		super.initViews();
		// The starting intent must carry extras with mailServerId, status, type, count and title.
		// loadMails needs status.
		Bundle mBundle = getIntent().getExtras();
		mailServerId = mBundle.getString("mailServerId");
		status = mBundle.getString("status");
		type = mBundle.getString("type");
		count = mBundle.getString("count");
		title = mBundle.getString("title");
		
		((ImageButton)findViewById(R.id.imgbtn_mainback)).setOnClickListener(titleBackClick);
		titleText = (TextView)findViewById(R.id.txtv_maintitle);
		titleText.setText(title);
		mailList = (SwipeMenuListView) findViewById(R.id.listv_email);
		mailList.setPullLoadEnable(true);
		mailList.setPullRefreshEnable(true);
		// 菜单的建立
		mailList.setMenuCreator(new ReceiveEmailSwipeMenuCreator(this));
		mailList.setXListViewListener(pullListener);
		// 菜单项点击效果
		mailList.setOnMenuItemClickListener(menuItemClick);
		// Row taps go to ReceiveEmailItemClickListener, which receives this activity.
		mailList.setOnItemClickListener(new ReceiveEmailItemClickListener(this));
		
		searchEdit = (ClearEditText)this.findViewById(R.id.edt_search);
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every keystroke sends a new request from page 0.
				keyword = s.toString();
				// The page-0 response discards sourceArray, so search results replace the list
				// rather than extend it.
				pageNumber = 0;
				loadMails(keyword);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	   	emptyLayout = (FrameLayout)this.findViewById(R.id.frm_nodata);
	    emptyText = (TextView)this.findViewById(R.id.txtv_nodataTitle);
	    emptyLayout.setVisibility(View.GONE);
	    // Tapping the empty view leaves the screen with the current refreshState.
	    emptyLayout.setOnClickListener(backClick);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.receiveemaildata);
    	// initViews must run before loadMails, which reads status, type and mailServerId, and
    	// whose callbacks use the list view.
    	initViews();
    	loadMails("");
	}
	//重载返回按钮
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// The back key returns refreshState and is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
