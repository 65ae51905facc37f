/*
 * Shows two lists of people fetched from the server, whose ticks mirror the stored conditions of
 * one scType, and returns to the caller with result code 11. The first is a recent list; the
 * second is a full list with search and a letter index. onCreate reads scType and mainTitle from
 * the extras, runs the delete of that scType's conditions, builds the views and loads the recent
 * tab. Each tab tap queues a Volley form request, and its success listener parses the "data"
 * array, builds an adapter that shares one handler, and calls refreshState. refreshState sets the
 * ticks, the department checkbox and the selected count from the stored conditions, and it runs
 * again after the detail screen returns from request 11 and after a department load fails.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.ColleagueAdapter;
import com.adapter.ScidUserAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.component.OnStringValueListener;
import com.component.SideBar;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.pinyin.PinyinHelper;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConditionLLPersonOfProcess extends BaseActivity{
	TextView mainTitleView;
	PinyinHelper pinyinHelper;
	boolean showAll;

	protected int sortMode =0;
	protected int selectedCount =0;
	private Button sendButton;
	private Button nearTabButton;
	private Button personTabButton;
	private LinearLayout nearLayout	;
	private LinearLayout personLayout;
	private TextView chooseDetailText;
	private EditText searchEdit;
	private SideBar sideBar;
	private TextView dialogText;
	CheckBox myDeptCheckBox; 
	ListView nearListView;
	ListView personListView;
	com.adapter.ScidUserAdapter nearAdapter;
	com.adapter.ColleagueAdapter personAdapter;
	/**
	 * Full sorted list from the last non-empty full-list reply. It stays null until then, so
	 * typing in the search box does nothing before the full tab has loaded once.
	 */
	List allPersons;
	RecordRemarkComparator pinyinComparator;
	
	/**
	 * Rows whose element 0 refreshState compares with the scid of each stored condition. While
	 * this is null, refreshState always unchecks the department checkbox.
	 */
	String[][] selectedItems = null;
	
	 private TextView nearTabText;
	 private TextView personTabText;


	 protected FrameLayout nodataNearLayout;
	 protected TextView nodataNearTitle;
	 protected FrameLayout nodataPersonLayout;
	 protected TextView nodataPersonTitle;
	 private String mainTitle = "";
	 /**
	  * Set from the launching extras in onCreate, or 0 when the extra is absent. Its string form
	  * is the key for every condition query, adapter sync and detail-screen launch here.
	  */
	 int scType=0;
	 
	  	/**
	  	 * Tapping the recent tab's no-data panel hides it and shows the list again, even if that
	  	 * list has no rows.
	  	 */
	  	private View.OnClickListener nodataNearClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nearListView.setVisibility(View.VISIBLE);
				nodataNearLayout.setVisibility(View.GONE);
			}
		};
		
	  	private View.OnClickListener nodataPersonClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				personListView.setVisibility(View.VISIBLE);
				nodataPersonLayout.setVisibility(View.GONE);
			}
		};
	 
		@Override
	   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		  Log.i("onActivityResult", "OK");
	      if (requestCode == 11) {
	    	  refreshState();
	      }
		}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		     this.setContentView(R.layout.choosebyllperson);
		     Bundle bundle = this.getIntent().getExtras();
		     scType = bundle.getInt("scType");
		     mainTitle = bundle.getString("mainTitle");
		     
		     //删除旧条件
		     AppDataDao.deleteScConditionByType(String.valueOf(scType));
		     // The delete above runs before the views exist and before the first load, so every
		     // later read of scType's conditions comes after it.
		     initViews();
		     loadNearList();
		 
		}
		@Override
		public void initViews() {
			super.initViews();
			
			pinyinHelper = PinyinHelper.getInstance();
			pinyinComparator = new RecordRemarkComparator();
			mainTitleView = (TextView) findViewById(R.id.txtv_maintitle);
			mainTitleView.setText(mainTitle+"(下属)");
			nearListView = (ListView) findViewById(R.id.listv_nearchoose);
			personListView = (ListView) findViewById(R.id.listv_chooseperson);
			ImageButton topButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
			topButton.setOnClickListener(backClick);
		    nearTabText = (TextView) findViewById(	R.id.txtv_nearchoose);
		    personTabText = (TextView) findViewById(	R.id.txtv_person);
			
			sendButton = (Button) findViewById(R.id.btn_send);
			sendButton.setOnClickListener(new ExecutorConfirmClickListener(this));
			
			myDeptCheckBox = (CheckBox) findViewById(R.id.ckb_mydept);
			// This is a click listener, not a checked-change listener, so only user taps reload
			// department members; the setChecked calls in refreshState do not trigger it.
			myDeptCheckBox.setOnClickListener(myDeptClick);
			
			nearTabButton = (Button) findViewById(	R.id.btn_nearchoose);
			nearTabButton.setOnClickListener(nearTabClick);
			personTabButton = (Button) findViewById(	R.id.btn_chooseperson);
			personTabButton.setOnClickListener(personTabClick);
			
			nearLayout = ((LinearLayout) findViewById(R.id.ll_nearchoose));
			personLayout = ((LinearLayout) findViewById(R.id.ll_chooseperson));
			// The recent tab shows first; switchTab keeps exactly one of these two layouts visible
			// from here on.
			nearLayout.setVisibility(View.VISIBLE);
			personLayout.setVisibility(View.GONE);
			
			chooseDetailText = ((TextView) findViewById(R.id.txtv_choosedetail));
			// The text and the arrow image open the same detail screen.
			chooseDetailText.setOnClickListener(chooseDetailClick);
			ImageView openButton = (ImageView) findViewById(R.id.imgv_open);
			openButton.setOnClickListener(chooseDetailClick);
			
			searchEdit = ((EditText) findViewById(R.id.edt_search));
			sideBar = (SideBar) findViewById(R.id.sidebar);
			dialogText = (TextView) findViewById(R.id.dialog);
			sideBar.setTextView(dialogText);
	        sideBar.setOnTouchingLetterChangedListener(new OnStringValueListener() {
				@Override
				public void onValueSet(String s) {
					// jump to the first person whose initial is the touched letter
					if (personAdapter != null) {
						// The letter's char is looked up in the adapter. A result of -1 means no
						// row has that initial, and the list does not move.
						int position = personAdapter.getPositionForSection(s.charAt(0));
						if (position != -1) {
							personListView.setSelection(position);
						}
					}
				}
			});
	        searchEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Typing is ignored until the full list has loaded; filterPersons repeats the
					// same check for its other callers.
					if (allPersons != null && personAdapter != null) {
						filterPersons(s.toString());
					}
				}
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
	        
	        // Both no-data panels start hidden and show only on an empty reply or on an error.
	        nodataNearLayout = (FrameLayout) findViewById(R.id.frm_nodata_near);
	        nodataNearTitle = (TextView) findViewById(R.id.txtv_nodataTitle_near);
	        nodataNearLayout.setVisibility(View.GONE);
	        nodataNearLayout.setOnClickListener(nodataNearClick);
			
	        nodataPersonLayout = (FrameLayout) findViewById(R.id.frm_nodata_person);
	        nodataPersonTitle = (TextView) findViewById(R.id.txtv_nodataTitle_person);
	        nodataPersonLayout.setVisibility(View.GONE);
	        nodataPersonLayout.setOnClickListener(nodataPersonClick);
		}
		
		/**
		 * Brings the recent tab to the front at once, before any reply. The request is queued only
		 * when DefaultApplication.checkNetwork() returns false; otherwise nothing loads and the
		 * list keeps what it showed. The reply reaches nearSuccessListener or nearErrorListener.
		 */
		final void loadNearList(){
			switchTab(0);
			
			if (!DefaultApplication.checkNetwork()) {
				Map map = new HashMap();
				map.put("userId", userId);
				map.put("token", token);
				showLoading(getResources().getString(R.string.loading_info), true);
				FormPostRequest request6 = new FormPostRequest(ApiUrls.recentSubordinateUrl,nearSuccessListener, nearErrorListener, map);
				request6.setRetryPolicy(DefaultApplication.retryPolicy);
				requestQueue.add(request6);
			}
		}
		
		/**
		 * Used only for the recent tab: it swaps the recent list for its no-data panel showing the
		 * given message.
		 */
		void showNoData(String message) {
			nearListView.setVisibility(View.GONE);
			nodataNearLayout.setVisibility(View.VISIBLE);
			nodataNearTitle.setText(message);
		}
		
		/**
		 * Maps each JSON user to a RecordModel: planName holds the id, ownerName the name, endDate
		 * the photo, and remark the index letter, while code, planCode and startDate are blank. An
		 * entry that lacks userId, userName or userPhoto throws JSONException, is logged and
		 * skipped, so the result can be shorter than the array.
		 */
		List parseUsers(JSONArray users){
			
			// Read once before the loop and compared with each trimmed userId.
			String currentUserId = DefaultApplication.readString("User_Info", "userId");
			List records = new ArrayList();
			for (int i=0;i<users.length();i++) {
				
				RecordModel record;
				try {
					JSONObject  user = users.getJSONObject(i);
				    record = new RecordModel(0);
				    String uid = user.getString("userId").toString().trim();
					String uname =user.getString("userName").toString().trim();
					String photo = user.getString("userPhoto").toString().trim();
					
					// the current user is left out of the list
					if(!currentUserId.equals(uid)){
						record.setCode("");
						record.setPlanCode("");
						record.setPlanName(uid);
						record.setOwnerName(uname);
						record.setStartDate("");
						record.setEndDate(photo);
						
						String pingyin = pinyinHelper.toPinyin(uname);
						// The index letter is the first char of the pinyin, or '#' when the pinyin
						// is empty. For example, pinyin "zhang" gives "Z". A pinyin that starts
						// with "3" gives "3", which fails the [A-Z] test below and is stored as
						// '#'.
						pingyin = TextUtils.isEmpty(pingyin) ? "#" : pingyin.substring(0, 1);
						pingyin = pingyin.toUpperCase();

						if (pingyin.matches("[A-Z]")) {
							record.setRemark(pingyin.toUpperCase());
						} else {
							record.setRemark("#");
						}
						records.add(record);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				 
		  }
		    return records;
		}
		
		/**
		 * byTab is the checkbox state after the tap: checked, the department's members are saved
		 * as conditions; unchecked, they are removed.
		 */
		void loadDeptPersons(String deptId,String deptName,final boolean byTab){
			
			 // The temp department data is cleared and the request queued only when checkNetwork()
			 // returns false. Otherwise the checkbox keeps its toggled state until the next
			 // refreshState sets it from the stored conditions.
			 if (!DefaultApplication.checkNetwork()) {
				  AppDataDao.clearTempDeptPerson();
				  Map map = new HashMap();
				  map.put("userId", userId);
				  map.put("deptId", deptId);
				  map.put("deptName", deptName);
				  map.put("token", token);
				  showLoading(getResources().getString(R.string.loading_info), false);
				  FormPostRequest request6 = new FormPostRequest(ApiUrls.userFromDeptByMeetUrl,
						  new LoadUsersListener(this, byTab), this.deptErrorListener, map);
				  request6.setRetryPolicy(DefaultApplication.retryPolicy);
				  requestQueue.add(request6);
				  
			}
		}
		
		/**
		 * Both tab buttons are reset to the unselected colour before one is highlighted. Tab 0
		 * picks the recent tab and any other value picks the full list. Only views change here;
		 * nothing is loaded.
		 */
		void switchTab(int tab){
			this.nearTabButton.setTextColor(this.getResources().getColor(R.color.text_unselected_color));
			this.personTabButton.setTextColor(this.getResources().getColor(R.color.text_unselected_color));
			
			if (tab == 0) {
				this.nearTabButton.setTextColor(this.getResources().getColor(R.color.text_selected_color));
				this.nearLayout.setVisibility(View.VISIBLE);
				this.personLayout.setVisibility(View.GONE);
				this.nearTabText.setVisibility(View.VISIBLE);
				this.personTabText.setVisibility(View.GONE);
			} else{
				this.personTabButton.setTextColor(this.getResources().getColor(R.color.text_selected_color));
				this.nearLayout.setVisibility(View.GONE);
				this.personLayout.setVisibility(View.VISIBLE);
				this.nearTabText.setVisibility(View.GONE);
				this.personTabText.setVisibility(View.VISIBLE);
			}
		}
		
		
		/**
		 * Shows the full list and hides its no-data panel. The message only lands on that hidden
		 * panel's title, which personErrorListener overwrites if it ever shows the panel.
		 */
		final void showPersonList(String message){
			personListView.setVisibility(View.VISIBLE);
			nodataPersonLayout.setVisibility(View.GONE);
			nodataPersonTitle.setText(message);   
		}
		
		 /**
		  * The result code is always 11. The scType extra carries "" on back and the screen's scType
		  * after send.
		  * The launching intent is reused, so its other extras go back as well.
		  */
		 final void finishWithResult(String scType){
			 Intent intent = getIntent();
			 Bundle b = new Bundle();
			 b.putString("scType", scType);
			 intent.putExtras(b);
		     setResult(11, intent);
		     finish();	
		 }
		 
		  /**
		   * Counts the stored condition rows of scType, not the ticked list rows, and shows the
		   * count between a fixed label and a fixed unit.
		   */
		  private void refreshSelectedCount()
		  {
		    RecordSet localRecordSet = AppDataDao.querySmartConditionsByType(String.valueOf(scType));
		    this.chooseDetailText.setText("已选择：" + String.valueOf(localRecordSet.getCount()) + "人");
		  }
		  
		  /**
		   * With a non-empty keyword, keeps the people that matchesKeyword accepts by name, in
		   * allPersons order; for example, from [A, B, C] with only B matching, the result is [B].
		   * An empty keyword uses allPersons itself, so the sort below reorders that shared list
		   * in place. Either result is sorted by index letter and handed to the adapter.
		   */
		  final void filterPersons(String keyword)  {
		    if (allPersons == null || personAdapter == null) return;
		    List found;
		    if ((!TextUtils.isEmpty(keyword)))	    {
		      found = new ArrayList();
		      found.clear();
		      Iterator iterator = allPersons.iterator();
		      while (iterator.hasNext()) {
			        RecordModel person = (RecordModel)iterator.next();
			        if (matchesKeyword(person.getOwnerName(), keyword))
			          found.add(person);
			      
		     }
		    }
		    else{
		       found = allPersons;
		    }
		      Collections.sort(found, this.pinyinComparator);
		      this.personAdapter.setItems(found);
		      // the ticks are read again from this screen's picks, the conditions of its scType
		      refreshState();
		  }
		  
		  /**
		   * Follows the same pattern as loadNearList for the full list. The tab switches first,
		   * and the request carries an empty userName. It is queued only when checkNetwork()
		   * returns false, and it is sent again on every tap of the tab.
		   */
		  final void loadPersonList(){
			  
			  switchTab(1);

				if (!DefaultApplication.checkNetwork()) {
					
					Map map = new HashMap();
					map.put("userId", userId);
					map.put("userName", "");
					map.put("token", token);
					showLoading(getResources().getString(R.string.loading_info), true);
					FormPostRequest request = new FormPostRequest(ApiUrls.subordinateUrl, personSuccessListener, personErrorListener, map);
					request.setRetryPolicy(DefaultApplication.retryPolicy);
					requestQueue.add(request);
				
				}
		  }
		  
		  /**
		   * Brings every view in line with the stored conditions of scType: the row ticks in both
		   * lists, the department checkbox and the count. Each adapter is touched only if its list
		   * has rows, because an adapter stays null until its list loads and a ListView without an
		   * adapter reports 0 rows.
		   */
		  final void refreshState(){
		       if(personListView.getCount()>0){
		        this.personAdapter.syncCheckedByClassId(String.valueOf(scType));	       
		       }
		       if(nearListView.getCount()>0){
		      this.nearAdapter.refreshSelectionByScid(String.valueOf(scType));
		       }
		       if(selectedItems!=null){
		    	   RecordSet chosen = AppDataDao.querySmartConditionsByType(String.valueOf(scType));
		    	  int k = 0;
		    	  // count how many of the department's members are among the chosen conditions
		    	  for ( int m=0;m<chosen.getCount();m++) {
						for (int n=0;n<selectedItems.length;n++) {
					    	  String memberId = selectedItems[n][0];
					    	  String scid = chosen.getString(m, "scid");
					    	  if(scid.equals(memberId))
					    		  k++;
						}
			      }
		    	  if(k==selectedItems.length){
		    		  myDeptCheckBox.setChecked(true);   
		    	  }else{
		    		  myDeptCheckBox.setChecked(false);  
		    	  }
		       }else{
		    	   myDeptCheckBox.setChecked(false);  
		       }
		       // The count is updated on every call, even when neither list has loaded.
		       refreshSelectedCount();
		  }
		  
		  /**
		   * Opens the detail screen with scType for request 11. When that screen returns,
		   * onActivityResult runs refreshState whatever the result is.
		   */
		  private View.OnClickListener chooseDetailClick = new  View.OnClickListener(){

			  public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(ConditionLLPersonOfProcess.this, Detail_Choose_runperson_Condition.class);
					intent.putExtra("scType", scType);
					startActivityForResult(intent, 11);
				}
			  
		  };
		  
		  /**
		   * Each tab tap fetches its list again rather than reusing the last reply.
		   */
		  private View.OnClickListener nearTabClick = new  View.OnClickListener(){
			  public void onClick(View arg0) {
				  loadNearList();
			}
			  
		  };
		  
		  private View.OnClickListener personTabClick = new  View.OnClickListener(){
			  public void onClick(View arg0) {
				  loadPersonList();
				}
			  
		  };
		  
		  /**
		   * The parsed persons only decide between the no-data panel and the list, while the
		   * adapter is built from the raw data array. If the array holds only the current user,
		   * persons is empty and the no-data panel shows. The finally block hides the progress
		   * even if parsing or adapter setup throws.
		   */
		  private Response.Listener<JSONObject> nearSuccessListener = new  Response.Listener<JSONObject>(){
			@Override
			public void onResponse(JSONObject reply) {
				 // the subordinates come under "data"; a failed reply has none
				 JSONArray data = reply.optJSONArray("data") != null ? reply.optJSONArray("data") : new JSONArray();
				 try {
					    List persons = parseUsers(data);
						if (persons.size() == 0){
							showNoData("下属人员列表为空,请先创建考勤方案");
						}else{
							// Brings the recent tab back to the front, even if the full tab was
							// opened while this reply was pending.
							switchTab(0);
							nearAdapter = new ScidUserAdapter(ConditionLLPersonOfProcess.this,data,handler);
							nodataNearLayout.setVisibility(View.GONE);
							nearListView.setVisibility(View.VISIBLE);							
							nearListView.setAdapter(nearAdapter);
							refreshState();
						}
				}	finally{
					dismissProgress();
				}
			}
		  
		  };
		  
		  /**
		   * On failure only a toast shows; the recent list and its panel keep their previous
		   * state.
		   */
		  private Response.ErrorListener nearErrorListener = new  Response.ErrorListener(){
			@Override
			public void onErrorResponse(VolleyError arg0) {
				dismissProgress();
				showToast(getResources().getString(R.string.loaduser_error));
			}
			  
		  };
		   
		 /**
		  * One handler is shared by both adapters. As a field initializer it exists before
		  * onCreate runs, so both success listeners can pass it in.
		  */
		 Handler handler = new UserSelectHandler4(this);
		 
		 
		 /**
		  * The top back button reports an empty scType, the same way the back key does.
		  */
		 private View.OnClickListener backClick = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finishWithResult("");
				}
			};
			
			private View.OnClickListener myDeptClick = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// isChecked already holds the toggled state, because the click listener runs
					// after the box flips. The department id and name come from the stored user
					// info.
					boolean b = myDeptCheckBox.isChecked();
					String did = DefaultApplication.readString("User_Info",
							"deptId");
					String dname = DefaultApplication.readString("User_Info",
							"deptName");
					loadDeptPersons(did, dname, b);
				}
			};
			
			/**
			 * The tap has already flipped the box, so refreshState resets it from the stored
			 * conditions, along with the ticks and the count.
			 */
			private Response.ErrorListener deptErrorListener = new Response.ErrorListener(){
				@Override
				public void onErrorResponse(VolleyError arg0) {
					dismissProgress();
					showToast(getResources().getString(R.string.loaduser_error));
					refreshState();
				}
				
			};
			
			/**
			 * On failure the full list is replaced by its no-data panel showing the error text.
			 */
			private Response.ErrorListener personErrorListener = new Response.ErrorListener(){
				@Override
				public void onErrorResponse(VolleyError arg0) {
					dismissProgress();
					personListView.setVisibility(View.GONE);
					nodataPersonLayout.setVisibility(View.VISIBLE);
					nodataPersonTitle.setText(getResources().getString(R.string.loaduser_error));
				}
				
			};
			
			/**
			 * An empty array only shows a toast, and the previous list, allPersons and adapter
			 * stay. Otherwise the parsed list becomes allPersons, is sorted by index letter, and a
			 * new adapter replaces the old one before refreshState ticks its rows.
			 */
			private Response.Listener<JSONObject> personSuccessListener = new Response.Listener<JSONObject>(){
				@Override
				public void onResponse(JSONObject reply) {
					// the subordinates come under "data"; a failed reply has none
					JSONArray data = reply.optJSONArray("data") != null ? reply.optJSONArray("data") : new JSONArray();
					try {
						if ((data.length() == 0)) {
							showToast("未找到相应的人员");
						} else {
							List persons = parseUsers(data);
							allPersons = persons;
							Collections.sort(persons, pinyinComparator);
							
							personAdapter = new ColleagueAdapter(ConditionLLPersonOfProcess.this, persons,handler);
							personListView.setAdapter(personAdapter);
							refreshState();
							showPersonList("暂未初始化下属列表，请设置");
						}

					} finally {
						dismissProgress();
					}
				}
			};
			
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finishWithResult("");
				return true;
			default:
				return super.onKeyDown(keyCode, event);
			}
		}
}
