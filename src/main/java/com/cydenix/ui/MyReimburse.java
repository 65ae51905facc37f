/*
 * Lists the user's reimbursement claims page by page in an XListView, with three filters: a
 * keyword search bar, a date-range popup and a conditions screen. Each filter change,
 * pull-to-refresh or retry resets the paging state (loadCount, pageNumber, reimburseArray,
 * loadState) and calls requestReimburseList. That method posts the filters, plus conditions read
 * back from AppDataDao, to ApiUrls.queryMyReceiptUrl. responseListener appends each returned page
 * to reimburseArray, sets loadState and rebuilds the adapter through showListViewData, while
 * errorListener shows a tap-to-retry panel. onCreate must run initViews before initPopup, because
 * the popup is inflated with the inflater that initViews sets.
 */
package com.cydenix.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.component.ClearEditText;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReimburse extends BaseActivity {
	int loadStatus;
	/** Rows held before the page being loaded; a refresh or a new query starts it at 0 */
	int loadCount;
	FrameLayout noDataLayout;
	TextView noDataText;
	XListView reimburseList;
	/**
	 * Every row loaded so far across pages. Null means nothing is held yet: the response listener
	 * then starts a new array, and the load-more handler counts 0 rows.
	 */
	JSONArray reimburseArray;
	LinearLayout menuLayout;
	TextView timeText;
	private ImageButton timeButton;
	private TextView conditionText;
	private RelativeLayout timeLayout;
	private RelativeLayout conditionsLayout;
	private TextView topHintText;
	private TextView secondHintText;
	private ImageView searchImage;
	ClearEditText searchEdit;
	Button searchButton;
	private TextView searchText;
	String searchWord="";
	private LayoutInflater inflater=null;
	protected PopupWindow timePopup;
	TextView beginTimeText;
	TextView endTimeText;
	private Button clearButton;
	private Button okButton;
	/**
	 * Confirmed range in yyyy-MM-dd form, sent as beginDate and endDate. Both stay empty until the
	 * popup's OK sets them, and the conditions screen's OK empties them again.
	 */
	String beginDate="";
	String endDate="";
	/**
	 * Page number posted with each request. It starts at 1 and goes up by one after every page
	 * that arrives with data.
	 */
	int pageNumber;
	/**
	 * loadState is 1 once every record is held and 0 while more can be loaded; the adapter reports
	 * it through getLastState. dataCount keeps the last iCount the server sent.
	 */
	int loadState=0,dataCount=0;//加载状态,数据总数
	/**
	 * Swaps the list for the no-data panel showing the given text. Tapping the panel repeats the
	 * request.
	 */
	void showNoData(String thetitle){
		
		noDataLayout.setVisibility(View.VISIBLE);
		reimburseList.setVisibility(View.GONE);
		noDataText.setText(thetitle);
		
	}
	private OnClickListener noDataClickListener=new OnClickListener(){
		@Override
		public void onClick(View v) {
			requestReimburseList();
		}
		};
		/** 
		*切换搜索视图 (0显示搜索框，1显示条件栏）
		**/
	void updateConditionView(int conditionCode){
		hideSoftInput(searchText);
		if(conditionCode==0){
			searchEdit.setText("");
			searchButton.setText("取消");
			searchEdit.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
			searchText.setVisibility(View.GONE);
			timeLayout.setVisibility(View.GONE);
			conditionsLayout.setVisibility(View.GONE);
			topHintText.setVisibility(View.GONE);
			secondHintText.setVisibility(View.GONE);
		}else{
			searchEdit.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			searchText.setVisibility(View.VISIBLE);
			timeLayout.setVisibility(View.VISIBLE);
			conditionsLayout.setVisibility(View.VISIBLE);
			topHintText.setVisibility(View.VISIBLE);
			secondHintText.setVisibility(View.VISIBLE);
		}
	}
	private OnClickListener searchClickListener=new MyReimburseSearchClickListener(this);
	 //显示列表数据
	private void showListViewData(){
	 	
	 	// A fresh adapter is built over reimburseArray each time, so every appended page redraws
	 	// the whole list. getLastState hands loadState to XListviewBaseWithStateAdapter.
	 	reimburseList.setAdapter(new XListviewBaseWithStateAdapter() {
			
			@Override
			public int getLastState() {
				return loadState;
			}
			
			@Override
			public int getCount() {
				return reimburseArray.length();
			}
			
			@Override
			public Object getItem(int arg0) {
				return reimburseArray.optJSONObject(arg0);
			}
			
			@Override
			public long getItemId(int arg0) {
				return arg0;
			}
			@Override
			public View getView(int arg0, View arg1, ViewGroup arg2) {
		
			// Rows are recycled. A new row view is inflated, with its MyReimbHolder stored as the
			// tag, only when no old view is passed in; otherwise the stored holder is reused and
			// refilled with this row's object.
			MyReimbHolder myReimbHolder;
			 if(arg1==null){
				 arg1=inflater.inflate(R.layout.myreimburse_row, null);
				 myReimbHolder=new MyReimbHolder(arg1);
				 arg1.setTag(myReimbHolder);
			 }else{
				 myReimbHolder=(MyReimbHolder) arg1.getTag();
			 }
			 JSONObject obj=reimburseArray.optJSONObject(arg0);
			 myReimbHolder.setHoder(obj);
				return arg1;
			}
		});
	 }
		
		/**
		 * 获取我的应用我的报销Item点击事件
		 */
		private OnItemClickListener itemClickListener=new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			
				// List positions run one ahead of array indexes, so arg2-1 picks the tapped claim.
				JSONObject jsonObject=reimburseArray.optJSONObject(arg2-1);
				Bundle bundle=new Bundle();
				bundle.putString("MyReimbPid",jsonObject.optString("pid"));
				bundle.putString("maintitle","报销详情");
				// The claim opens in the detail screen of its type, with the extras that screen reads.
				new MyReimburseItemClickListener(MyReimburse.this).onItemClick(arg0, arg1, arg2, arg3);
				
			}
			
		};
	private OnClickListener searchTextClickListener=new OnClickListener(){
		
		@Override
		public void onClick(View v) {
			
					// Tapping the search icon or the search label switches the bar into
					// keyword-entry mode.
					updateConditionView(0);
		}
	};
	private OnClickListener timeClickListener=new OnClickListener(){
		
		@Override
		public void onClick(View v) {
		 ((InputMethodManager)searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEdit.getApplicationWindowToken(), 0);
		 
				// The keyboard is closed first so it does not cover the date popup, which opens as
				// a drop-down under searchText.
				showPopup(searchText,0,(int)getResources().getDimension(R.dimen.option_popup_offset),Gravity.BOTTOM|Gravity.RIGHT);
			
		}
	};
	private OnClickListener conditionClickListener=new OnClickListener(){
		
		@Override
		public void onClick(View v) {
			// Opens the conditions screen with request code 101, which onActivityResult matches.
			// requestReimburseList reads conditions from AppDataDao on every request.
			Intent intent=new Intent(MyReimburse.this,Conditions_Reimburse.class);
			intent.putExtra("LoadType", 0);
			startActivityForResult(intent,101);	
		}
	};
	private XListViewListener refreshListener=new XListViewListener(){

		@Override
		public void onRefresh() {
			//下拉事件
			loadCount=0;
			// A pull-down starts over: counters and rows are cleared, load-more is re-enabled and
			// page 1 is requested. The search word and the date range are kept.
			dataCount=0;
			reimburseArray=null;
			pageNumber=1;
			reimburseList.setAdapter(null);
			loadState=0;
			reimburseList.setPullLoadEnable(true);
			requestReimburseList();
			
		}

		@Override
		public void onLoadMore() {
			//加载更多事件
			loadCount=(reimburseArray==null)?0:reimburseArray.length();
			// responseListener adds the size of the arriving page to loadCount and compares the
			// sum with iCount to decide whether more pages remain.
			requestReimburseList();	
		}
		
	};
	
	private OnClickListener beginTimeClickListener=new OnClickListener() {
		// Both pickers open on today's date in the zone from getTime. The chosen date goes to
		// mBeginDateSet or to mEndDateSet.
		@Override
		public void onClick(View arg0) {
			//开始时间
			DatePickerDialog dialog = new DatePickerDialog(MyReimburse.this,
					AlertDialog.THEME_HOLO_LIGHT, mBeginDateSet, getTime().get(
							Calendar.YEAR), getTime().get(Calendar.MONTH),
					getTime().get(Calendar.DAY_OF_MONTH));
			dialog.show();
		}
	};
	private OnClickListener endTimeClickListener=new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			//结束时间
			DatePickerDialog dialog = new DatePickerDialog(MyReimburse.this,
					AlertDialog.THEME_HOLO_LIGHT, mEndDateSet, getTime().get(
							Calendar.YEAR), getTime().get(Calendar.MONTH),
					getTime().get(Calendar.DAY_OF_MONTH));
			dialog.show();
		}
	};
	private OnClickListener clearClickListener=new OnClickListener() {

		// Empties only the two popup fields. beginDate and endDate keep the last confirmed range
		// until OK or the conditions screen resets them.
		@Override
		public void onClick(View arg0) {
			//清除
			beginTimeText.setText("");
			endTimeText.setText("");
			updateDate();
		}
	};
	
	private OnClickListener okClickListener=new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Both fields must be filled, and the start must not fall after the end, before
			// anything is reset. Each failed check only shows a short toast and leaves the popup
			// open.
			if (beginTimeText.getText().toString().equals("")) {
						showCustomToast(MyReimburse.this,"所选择开始时间为空！", false);		
			}else if(endTimeText.getText().toString().equals("")){
						showCustomToast(MyReimburse.this,"所选择结束时间为空！", false);
			} else {
				if (compareDate(converDate(beginTimeText.getText().toString()), converDate(endTimeText
						.getText().toString()))) {		
					//ok	
						loadCount=0;
						// A confirmed range clears the keyword and the paging state and stores
						// both dates in yyyy-MM-dd form. It rewrites the two fields in that form,
						// then requests page 1, refreshes the time label and closes the popup.
						loadState=0;
						dataCount=0;
						searchWord="";//必须清空searchText
						pageNumber=1;
						reimburseArray=null;
						reimburseList.setAdapter(null);
						reimburseList.setPullLoadEnable(true);
						beginDate=converDate(beginTimeText.getText().toString());
						beginTimeText.setText(converDate(beginTimeText.getText().toString()));
						endDate=converDate(endTimeText.getText().toString());
						endTimeText.setText(converDate(endTimeText.getText().toString().trim()));
						requestReimburseList();
						updateDate();
						timePopup.dismiss();
				}else{
					showCustomToast(MyReimburse.this, "所选择开始时间大于结束时间", false);
				}
			}
		}
	};
	/**
	 * 	
	 * @param pTimes
	 * @return
	 * 转换时间字符串,除去中文年月日
	 */
	private String  converDate(String pTimes)
	{  
		// Replaces 年 and 月 with dashes and drops 日, so text shaped yyyy年MM月dd日 becomes yyyy-MM-dd.
		// Text already in dash form passes through unchanged, which lets the OK handler apply it
		// to fields it rewrote earlier.
		pTimes=pTimes.replaceAll("年","-");
		pTimes= pTimes.replaceAll("月","-");
		pTimes= pTimes.replaceAll("日","");
		return pTimes;
	}
	/**
	 * @param pBeginTime
	 * @param pEndTime
	 * @return
	 * 开始日期不晚于结束日期时返回true
	 */
	@SuppressLint("SimpleDateFormat")
	private  Boolean  compareDate(String pBeginTime,String pEndTime)
	{
		Date sD,eD;
		// Both strings must parse as yyyy-MM-dd; an empty or unparseable one makes the method
		// return false. Equal dates give a difference of 0 and so count as being in order.
		SimpleDateFormat formatData=new SimpleDateFormat("yyyy-MM-dd");
		
		try {
	
			sD = formatData.parse(pBeginTime);
			eD=formatData.parse(pEndTime);
		
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
	
		}
			if (sD.getTime()-eD.getTime()<=0&&sD!=null) {
					return true;
		}else {
			return false;
		}
	 }
	protected void initPopup(){
	// Inflates the date-range popup and wires its two date fields and its Clear and OK buttons. It
	// relies on the inflater set in initViews. Giving the PopupWindow a background drawable is
	// what lets it close on touches outside it.
	View popview=inflater.inflate(R.layout.option_time, null);
	beginTimeText=(TextView) popview.findViewById(R.id.txtv_begintime);
	beginTimeText.setOnClickListener(beginTimeClickListener);
	endTimeText=(TextView) popview.findViewById(R.id.txtv_endtime);
	endTimeText.setOnClickListener(endTimeClickListener);
	clearButton=(Button) popview.findViewById(R.id.btn_clear);
	clearButton.setOnClickListener(clearClickListener);
	okButton=(Button) popview.findViewById(R.id.btn_ok);
	okButton.setOnClickListener(okClickListener);
	timePopup=new PopupWindow(popview,getResources().getDimensionPixelSize(R.dimen.option_time_wsize),getResources().getDimensionPixelSize(R.dimen.option_time_hsize));
	timePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

}
	 public void showTimePopup(){
		 showPopup(searchText, 0,(int) getResources().getDimension(R.dimen.option_popup_offset),Gravity.BOTTOM|Gravity.RIGHT);
	 }
	   public void showPopup(View anchor, int xoff, int yoff,int gravity){
		// Focusable lets the popup's fields and buttons take taps, and outside touches dismiss it.
		// update applies these flags before the popup shows as a drop-down under the anchor.
		timePopup.setFocusable(true);
		timePopup.setOutsideTouchable(true);
		//让popup里的项可以点击
		timePopup.update();
		timePopup.showAsDropDown(anchor);
	    }
	  //获取系统时间
		private Calendar getTime(){
			Calendar calendar;
			// Above Gingerbread the calendar uses the Etc/GMT-8 zone, which the tz database
			// defines as eight hours ahead of UTC. Older versions use the device's default zone.
			if(Build.VERSION.SDK_INT>Build.VERSION_CODES.GINGERBREAD){
			  TimeZone tz=TimeZone.getTimeZone("Etc/GMT-8");
			   calendar = Calendar.getInstance(tz);
			}else{
			   calendar = Calendar.getInstance();
			}
			return calendar;
		};
		//开始日期
		DatePickerDialog.OnDateSetListener mBeginDateSet = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {

				String month,day;
				// DatePicker months count from 0, so 1 is added. Month and day are padded to two
				// digits, e.g. monthOfYear 2 and day 7 give 03 and 07, which matches the
				// yyyy年MM月dd日 shape that converDate expects.
				month = String.valueOf(monthOfYear + 1);
				day=String.valueOf(dayOfMonth);
				if(monthOfYear + 1<10){
					month="0"+month;
				}
				if(dayOfMonth<10){
					day="0"+day;
				}
				
				beginTimeText.setText(year + "年" + month + "月" + day + "日");

			}
	};
		//结束日期
		DatePickerDialog.OnDateSetListener mEndDateSet = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {

				String month,day;
				// Same formatting as the start picker, written to the end field.
				month = String.valueOf(monthOfYear + 1);
				day=String.valueOf(dayOfMonth);
				if(monthOfYear + 1<10){
					month="0"+month;
				}
				if(dayOfMonth<10){
					day="0"+day;
				}
				endTimeText.setText(year + "年" + month + "月" +day + "日");
			
			}
	};
	  
	 private void updateDate(){
	    	// Shows one date on the time label. It shows the end date when the start is not after
	    	// the end, and the start date when the start is after the end. It shows the plain 时间
	    	// label when either date is empty or fails to parse.
	    	if(compareDate(beginDate, endDate)){
				timeText.setText(endDate);
			}else if(compareDate(endDate,beginDate)){
				timeText.setText(beginDate);
			}else{		
				timeText.setText("时间");		
			}
	    }
	    //清除查询结果
	 private TextWatcher searchWatcher=new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The search button searches only while it reads 搜索, that is, while there is text.
				searchButton.setText(s.toString().trim().equals("")?"取消":"搜索");
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {			
					
				}
				@Override
				public void afterTextChanged(Editable s) {
					 // Emptying the box reloads the whole list from page 1. Otherwise the text is
					 // split on ':' and acted on only for a 0 or 1 prefix followed by a value:
					 // 0:abc just replaces the text with abc, while 1:abc also resets paging and
					 // requests page 1. Replacing the text runs this watcher again, and abc then
					 // matches neither prefix, so the nesting stops after one level.
					 String editSArray[];
					 String key;
					if(searchEdit.getText().toString().equals("")){
						//下拉刷新数据
						loadCount=0;
						searchWord="";
						pageNumber=1;
						reimburseArray=null;
						dataCount=0;
						reimburseList.setAdapter(null);
						loadState=0;
						reimburseList.setPullLoadEnable(true);
						requestReimburseList();
						}else{
							editSArray=searchEdit.getText().toString().split(":");
							key=editSArray[0];
							if(key.equals("0")&&editSArray.length>1){
								searchEdit.setText(editSArray[1]);		
							}else if(key.equals("1")&&editSArray.length>1){
								loadCount=0;
								searchWord="";
								dataCount=0;
								pageNumber=1;
								reimburseArray=null;
								reimburseList.setAdapter(null);
								loadState=0;
								reimburseList.setPullLoadEnable(true);
								searchEdit.setText(editSArray[1]);
								requestReimburseList();							
							}							
						}			
				}
			};	

	 
	@Override
	public void initViews() {
		super.initViews();
		// inflater is set here and used later by initPopup and by every row the adapter inflates.
		inflater=(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    pageNumber=1;
		reimburseList=(XListView) findViewById(R.id.listv_reimburse);
		reimburseList.setPullLoadEnable(true);
		reimburseList.setPullRefreshEnable(true);
		reimburseList.setXListViewListener(refreshListener);		
		reimburseList.setOnItemClickListener(itemClickListener);
		//menu title
		menuLayout=(LinearLayout) findViewById(R.id.ll_memu);
		searchText=(TextView) findViewById(R.id.txtv_search);

		conditionText=(TextView) findViewById(R.id.txtv_tiaojian);
		timeText=(TextView) findViewById(R.id.txtv_times);
		timeButton=(ImageButton) findViewById(R.id.imgbtn_times);
		conditionText.setOnClickListener(conditionClickListener);
		// The time label and its arrow button share one listener, which opens the date popup.
		timeText.setOnClickListener(timeClickListener);
		timeButton.setOnClickListener(timeClickListener);
		//search
		searchImage=(ImageView) findViewById(R.id.imgv_search);
		searchEdit=(ClearEditText) findViewById(R.id.edt_search);
		searchButton=(Button) findViewById(R.id.btn_search);
	    topHintText=(TextView) findViewById(R.id.txtv_mgtop);
	    secondHintText=(TextView) findViewById(R.id.txtv_mgtop1);
	    timeLayout=(RelativeLayout) findViewById(R.id.rll_times);
	    conditionsLayout=(RelativeLayout) findViewById(R.id.rll_conditions);
	    searchImage.setOnClickListener(searchTextClickListener);
	    searchText.setOnClickListener(searchTextClickListener);
		searchButton.setOnClickListener(searchClickListener);
		searchEdit.addTextChangedListener(searchWatcher);
		//NoData View
		noDataLayout=(FrameLayout) findViewById(R.id.frm_nodata);
		noDataText=(TextView) findViewById(R.id.txtv_nodataTitle);
		noDataLayout.setVisibility(View.GONE);
		// Tapping the no-data panel repeats the request, whether the panel shows a server message
		// or the network error.
		noDataLayout.setOnClickListener(noDataClickListener);
		
	}
	private Response.Listener<JSONObject> responseListener	=new Response.Listener<JSONObject>() {
		
		@Override
		public void onResponse(JSONObject response) {
			// Progress is dismissed first on every reply. rState, code and iCount are read only
			// when present, so a missing code stays 0 and falls to the default branch. code
			// arrives as a string and is parsed to an int.
			dismissProgress();
			boolean dataState=false;
			int dataCode=0,iCount=0;
			String errorMsg=null;
			if(response!=null){
				
				try {
					JSONObject result=new JSONObject(response.toString());
					if(result.has("rState")){			
					 dataState=result.optBoolean("rState");
					}
					if(result.has("code")){
						
					 dataCode=Integer.valueOf(result.optString("code"));
					}
					if(result.has("iCount")){
						 iCount=result.optInt("iCount");
						 //prepare to save count
						 dataCount=iCount;											
						}
										
					switch (dataCode){					
						
					case 100:
							// Code 100 with iCount above 0 carries data. On a load-more, where
							// reimburseArray is already set, a long toast first reports the total
							// and how many rows will be held after this page.
							if(iCount>0){
								if(reimburseArray!=null){
									//加载更多输出提示
									int iLoadCount=reimburseArray.length()+(result.optJSONArray("data")!=null?result.optJSONArray("data").length():0);
									showCustomToast(MyReimburse.this, "共"+iCount+"条申请记录，已加载"+iLoadCount+"条", true);
								}
								
								//有数据且需要加载更多
								JSONArray loadJson= result.optJSONArray("data");
								try {
									JSONArray dataJArray;
									 // The first page starts a new array, and later pages are
									 // appended to the existing one in order. If data is missing,
									 // the failure is caught below and nothing changes.
									 if(reimburseArray==null){
											dataJArray=new JSONArray();
											for(int i=0;i<loadJson.length();i++){
												dataJArray.put(loadJson.getJSONObject(i));
											}			
										}else{
											dataJArray=reimburseArray;
											for(int i=0;i<loadJson.length();i++){
												dataJArray.put(loadJson.getJSONObject(i));
											}
												}
									// Worked example: iCount 25, loadCount 20 and a page of 5 rows
									// give 25 >= 25, so loadState becomes 1 and the adapter
									// reports no more pages. A page of 4 rows would leave
									// loadState at 0.
									if(loadJson.length()+loadCount>= iCount){
										loadState=1;
										reimburseArray=dataJArray;
										 
										 showListViewData();
									}else{
										loadState=0;
										  reimburseArray=dataJArray;
										  showListViewData();
									  }
										// pageNumber moves on only after a page with data has been
										// stored, so a page that failed is asked for again on the
										// next load.
										pageNumber+=1;	
									
									
								} catch (Exception e) {
									e.printStackTrace();
								}
							}else{
								// iCount 0 marks the list as complete but leaves the list and the
								// panel as they were.
								loadState=1;
							}
						break;
						
					default:
						
						// Other codes show the server message on the no-data panel only when
						// rState is true; otherwise the reply is dropped.
						if(dataState){
							errorMsg=result.optString("message");
							showNoData(errorMsg);
							
						}
						break;
					}
				} catch (JSONException e) {
						
					e.printStackTrace();
				}
			}
			
		}	
	};
	private Response.ErrorListener errorListener =new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {			
				// Paging state is left as it was, so a retry asks for the same page again.
				dismissProgress();
				showNoData("网络异常，点击重试");
				}
	};
	
	/** A toast on the given screen, long when longTime is set */
	void showCustomToast(Context context, String message, boolean longTime){
		Toast.makeText(context, message, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	final void requestReimburseList(){
	// The request is built and sent only when DefaultApplication.checkNetwork() returns false. The
	// list is made visible again in case the no-data panel replaced it.
	hideSoftInput(reimburseList);
	if(!DefaultApplication.checkNetwork()){
		noDataLayout.setVisibility(View.GONE);
		reimburseList.setVisibility(View.VISIBLE);
		 JSONArray groupArray=new JSONArray();//部门
		 JSONArray empArray=new JSONArray();//人员
		 JSONArray typeArray=new JSONArray();//类型
		 JSONArray statusArray=new JSONArray();//状态
		 JSONArray apprArray=new JSONArray();
		 int i=0;
		 try {
		
		 // Each condition type from 1 to 5 is read from AppDataDao, with one JSON object per row
		 // holding its scid. A JSONException stops the remaining reads, but the request still goes
		 // out with the arrays filled so far.
		 RecordSet recordSGroups=AppDataDao.querySmartConditionsByType("1");
			for(;i<recordSGroups.getCount();i++ ){
				JSONObject itemObj=new JSONObject();
				itemObj.put("deptId", recordSGroups.getString(i, "scid"));
				groupArray.put(itemObj);
			}
		 RecordSet recordSEmp=AppDataDao.querySmartConditionsByType("2");
		 for(i=0;i<recordSEmp.getCount();i++ ){
				JSONObject itemObj=new JSONObject();
				itemObj.put("userId", recordSEmp.getString(i, "scid"));
				empArray.put(itemObj);
			}
		 
		 RecordSet recordSType=AppDataDao.querySmartConditionsByType("3");
		 for(i=0;i<recordSType.getCount();i++ ){
				JSONObject itemObj=new JSONObject();
				itemObj.put("status", recordSType.getString(i, "scid"));
				statusArray.put(itemObj);
			}
		 RecordSet recordSStatus=AppDataDao.querySmartConditionsByType("4");
		 for(i=0;i<recordSStatus.getCount();i++ ){
				JSONObject itemObj=new JSONObject();
				itemObj.put("type", recordSStatus.getString(i, "scid"));
				typeArray.put(itemObj);
			}
		 RecordSet recordSAppr=AppDataDao.querySmartConditionsByType("5");
		 for(i=0;i<recordSAppr.getCount();i++ ){
				JSONObject itemObj=new JSONObject();
				itemObj.put("userId", recordSAppr.getString(i, "scid"));
				apprArray.put(itemObj);
			}
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		
		// userId and token are inherited from BaseActivity. The map is posted as form fields with
		// the shared retry policy.
		Map<String,String> map=new HashMap<String,String>();
		map.put("userId",userId);
		map.put("pageNumber",String.valueOf(pageNumber));
		map.put("searchWord",searchWord);
		map.put("beginDate",beginDate);
		map.put("endDate", endDate);
		map.put("statusJson", statusArray.toString());
		map.put("typeJson", typeArray.toString());
		map.put("apprUserJson", apprArray.toString());
		map.put("token", token);
		Log.d("应用报销请求参数", map.toString());
		showLoading(getResources().getString(R.string.loading_info),true);
			FormPostRequest req=new FormPostRequest(ApiUrls.queryMyReceiptUrl,responseListener,errorListener,map);
			req.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(req);	
	   }
	 }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 // On OK from the conditions screen (code 101), the date range is cleared too, so only the
		 // chosen conditions filter the list, and page 1 is loaded.
		 if(requestCode==101&& data.getExtras().getString("Type").equals("OK")){
			 loadCount=0;
			 searchWord="";//必须清空searchWord
			 //search模式下点击“更多选项”，点击“确定”清空原数据需清空searchText
		     beginDate="";
		     endDate="";
			 pageNumber=1;
			 reimburseArray=null;
			 reimburseList.setAdapter(null);
			 loadState=0;
			 reimburseList.setPullLoadEnable(true);
			 requestReimburseList();		 
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews and then initPopup must run before the first request, because together they
		// set the views and the inflater it relies on.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myreimburse);
		//进入activity检测 SmartConditions 是否有数据 有则清理（处理过程异常退出)
		AppDataDao.clearSmartConditions();
			initViews();
			initPopup();
			requestReimburseList();//第一次启动获取总页面数
		}

	}
