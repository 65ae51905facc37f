/*
 * Lets the user pick email recipients on three tabs (recent contacts, departments and a searchable
 * person list). Each tab is filled by its own form POST, whose listener builds an adapter and sets
 * that tab's state to 2. Picks are not kept in memory: every tick, box and handler writes to or
 * deletes from the stored recipient table through AppDataDao. Counts read back from that table
 * drive the all-company box, the my-department box and the selected line. The department response
 * also replaces the stored temporary person list that both boxes compare against, so the boxes
 * only add people once that tab has loaded. Send, the close button and the back key all end in
 * finishWithResult, which returns result code 32 with a chooseState of "OK" or an empty string.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.ColleagueAdapter2;
import com.adapter.DeptAdapter;
import com.adapter.DeptUserAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.component.ClearEditText;
import com.component.SideBar;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.app.model.Item;
import com.cydenix.ui.Zhihui_Detail_ChooseOk;
import com.app.model.ItemRemarkComparator;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.ralritor.net2.FormPostRequest;
import com.pinyin.PinyinHelper;
import com.qcremote.DefaultApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  Email_RcvPerson  extends BaseActivity {
	TextView mainTitle;
	boolean nearTabSelected;
	// The login user's own department, whose people the my-dept box picks.
	String deptCode = DefaultApplication.readString("User_Info", "deptId");
	/**
	 * Raw userDeptList of the last successful department load, kept before parseDepts drops
	 * departments that have no users.
	 */
	JSONArray deptData;
	// The list adapters report a ticked or cleared person, or a whole department, here.
	Handler selectHandler = new RcvPersonSelectHandler(this);
	/**
	 * Given to every DeptAdapter that deptsLoadListener builds; the person and recent-contact
	 * adapters get selectHandler instead.
	 */
	Handler deptUserHandler = new RcvPersonDeptUserHandler(this);
	/**
	 * Set in initViews, which onCreate runs before the first request; parseDepts and parsePersons
	 * need it for each row's index letter.
	 */
	PinyinHelper pinyinConverter;
	
	protected FrameLayout nearNoDataFrame;
	protected TextView nearNoDataTitle;
	/**
	 * Load state of the recent-contacts tab: 0 before a successful load and again after a network
	 * error, 2 once its adapter is set. deptState and personState use the same two values.
	 */
	protected int nearState = 0;
	
	protected FrameLayout deptNoDataFrame;
	protected TextView deptNoDataTitle;
	/**
	 * While this is not 2, allCompanyClick undoes a tick, and a ticked my-department box starts
	 * loadDepts instead of adding people.
	 */
	protected int deptState = 0;
	
	protected FrameLayout personNoDataFrame;
	protected TextView personNoDataTitle;
	protected int personState = 0;
	
	private LinearLayout deptLayout;
	private RelativeLayout bottomLayout;
	private TextView lineText;
	
	private Button sendButton;
	
	/**
	 * Besides the user's own clicks, syncAllCompanyCheck sets or clears this box from the stored
	 * counts, and onActivityResult clears it when they differ.
	 */
	CheckBox allCompanyCheck;
	/**
	 * deptHandler and personHandler tick this box when the number of picked people in deptCode
	 * equals the number of temporary people stored for it, and clear it otherwise.
	 */
	CheckBox myDeptCheck;
	
	private Button nearChooseButton;
	private Button chooseDeptButton;
	private Button choosePersonButton;
	
	/**
	 * Read from the "title" extra in onCreate, shown as the heading and passed on to the detail
	 * screen.
	 */
	String title;

	
	ListView nearListView;
    ListView deptListView;
    ListView personListView;
   

    
    /**
     * Null until the recent-contacts response arrives; updateSelectedText checks for that before
     * refreshing it.
     */
    DeptUserAdapter nearAdapter;
    
	private LinearLayout nearLayout;
	private LinearLayout deptChooseLayout;
	private LinearLayout personChooseLayout;
	
	private TextView selectedText;
	
	private ClearEditText deptSearchEdit;
    private SideBar deptSideBar;
    private TextView deptDialogText;
    /**
     * Null until deptsLoadListener runs; filterDepts and updateSelectedText check for that.
     */
    DeptAdapter deptAdapter;
    /**
     * Full sorted department rows from the last response. filterDepts always filters this list,
     * not the rows on screen, so deleting the search text brings every row back.
     */
    List deptList;
    ItemRemarkComparator deptComparator;
    
    
    private ClearEditText personSearchEdit;
    private SideBar personSideBar;
    private TextView personDialogText;
    ColleagueAdapter2 personAdapter;
    /**
     * Full sorted person list from the last response; personHandler reads msg.arg1 as an index
     * into it and filterPersons searches it.
     */
    List personList;
    RecordRemarkComparator personComparator;
	
	private TextView nearTabText,deptTabText,personTabText;
	
	
	/**
	 * Read from the "type" extra in onCreate and sent unchanged as the type parameter of the
	 * recent-contacts request.
	 */
	private String mailType = "";
	
	JSONArray resultArray = null;
 
	private View.OnClickListener nearNoDataClick = new View.OnClickListener() {
 		@Override
 		public void onClick(View v) {
 			if(nearState == 0){
 				loadUsers();
 			}
 		}
 	};
 	
 	private View.OnClickListener deptNoDataClick = new View.OnClickListener() {
 		@Override
 		public void onClick(View v) {
 			if(deptState == 0){
				loadDepts();
			}
 		}
 	};
 	
 	private View.OnClickListener personNoDataClick = new View.OnClickListener() {
 		@Override
 		public void onClick(View v) {
 			if(personState == 0){
 				loadPersons();
 			}
 		}
 	};
	
	/**
	 * Applies the all-company box to the stored recipient table. Ticking adds each person of the
	 * stored temporary department list whose userId is not yet picked; clearing empties the whole
	 * table, people picked on other tabs included.
	 */
	private View.OnClickListener allCompanyClick = new View.OnClickListener() {
 		@Override
 		public void onClick(View v){ 			
 		 // Before the department tab has loaded in this screen, the tick is undone and nothing is
 		 // stored.
 		 if(deptState == 2){
 			 
 			if(allCompanyCheck.isChecked() == true){
 				
 				JSONArray allPersons = AppDataDao.queryAllTempDeptPersonsJson();
 				
 				for(int i=0; i< allPersons.length(); i++){
 					
 					JSONObject obj;
 					String userId,userName;
 					
 					try {
 						obj = allPersons.getJSONObject(i);
 						userId = obj.getString("userId");
 						userName = obj.getString("userName");
 						
 						// The userId lookup keeps one row per person; someone already picked on
 						// another tab is left as stored.
 						if(!(AppDataDao.queryEmailRcvPersonByUserid(userId).getCount() > 0)){
 							
 							// Only userId and userName are filled; the other four arguments are
 							// empty strings, as in every save in this class.
 							AppDataDao.saveEmailRcvPerson("", "", userId, userName, "", "");
 						}
 						
 					}catch(JSONException ex){
 						// A row without userId or userName throws and is skipped; the loop goes on
 						// with the next row.
 						ex.printStackTrace();
 					}					
 				}								
 			}
 			else{
 				AppDataDao.clearEmailRcvPerson();
 			}
 			// Rereads the table into the count line and every loaded adapter so the list ticks
 			// match the box.
 			refreshAdapters();
 		 }else{
 			allCompanyCheck.setChecked(false); 
 		 }
 		}
 		
 	};
 	
	private Response.Listener deptLoadListener = new  Response.Listener() {
												@Override
												public void onResponse(Object response) {
													dismissProgress();
												    
													try {
														JSONObject myJsonObj = new JSONObject(response.toString());
														String resultstate = myJsonObj.getString("resultState");
														if (resultstate.equals("true")) { // 加载成功
														JSONArray userDeptList = myJsonObj.getJSONArray("userDeptList");
														deptList = parseDepts(userDeptList);
														Collections.sort(deptList,deptComparator);
														deptAdapter = new DeptAdapter(getBaseContext(), deptList, deptUserHandler);
														deptListView.setAdapter(deptAdapter);
														deptState = 2;
														deptChooseLayout.setVisibility(View.VISIBLE);
														deptTabText.setVisibility(View.VISIBLE);
													
														allCompanyCheck.setChecked(true);
														
														JSONArray allDeptPersons = new JSONArray();
														
														for(int i = 0;i < deptList.size(); i++){
															Item deptItem;
															String deptCode;
															
									    					deptItem =  (Item) deptList.get(i);
									    					deptCode = deptItem.getName();
									    					
									    					JSONArray deptPersons = myJsonObj.getJSONArray(deptCode); 
									    					
									    					for(int j = 0; j < deptPersons.length(); j++){
									    						JSONObject person = deptPersons.getJSONObject(j);
									    						allDeptPersons.put(person);									    						
									    					}								    					
									    				} 
														
														AppDataDao.saveTempDeptPersonsFromJson(allDeptPersons);	
														
														int localPersonCount = AppDataDao.queryEmailRcvPersons().getCount();
														
														if(localPersonCount != allDeptPersons.length()){
															allCompanyCheck.setChecked(false);
														}
														else if(localPersonCount == allDeptPersons.length()){
															allCompanyCheck.setChecked(true);
														}
													}
													else{															
														showDeptEmpty("网络错误,点击重新加载");
													}																											
													} catch (JSONException e) {
														e.printStackTrace();
														showDeptEmpty("网络错误,点击重新加载");
													}
												}
											};
	
	
	private Response.ErrorListener deptLoadErrorListener = new Response.ErrorListener() {
 		@Override
 		public void onErrorResponse(VolleyError err) {
 			dismissProgress();
 			deptState = 0;
			showDeptEmpty("网络错误,点击重新加载");
 		}
	};
	
 	
 	/**
 	 * Applies the my-department box to the people stored for deptCode in the temporary list.
 	 * Ticked before the department list has loaded, it only starts loadDepts, and
 	 * deptsLoadListener runs this click again once the list is stored. Ticked later, it adds each
 	 * of those people not yet picked. Cleared, it removes each of them that is picked.
 	 */
 	private View.OnClickListener myDeptClick = new View.OnClickListener() {
 		@Override
 		public void onClick(View v) {
 			
 			if(myDeptCheck.isChecked() == true && deptState != 2){
 				// the department's people come with the department list
 				loadDepts();
 			}else if(myDeptCheck.isChecked() == true){
 				JSONArray deptPersons = AppDataDao.queryTempDeptPersonsForDeptJson(deptCode);
 				
 				for(int i=0; i< deptPersons.length(); i++){
 					
 					JSONObject obj;
 					String userId,userName;
 					
 					try {
 						obj = deptPersons.getJSONObject(i);
 						userId = obj.getString("userId");
 						userName = obj.getString("userName");
 						
 						if(!(AppDataDao.queryEmailRcvPersonByUserid(userId).getCount() > 0)){
 							
 							AppDataDao.saveEmailRcvPerson("", "", userId, userName, "", "");
 						}
 						
 					}catch(JSONException ex){
 						ex.printStackTrace();
 					}					
 				}								
 			}
 			else{
 				// Clearing reads the stored list whatever deptState is, and leaves people of other
 				// departments picked.
 				JSONArray deptPersons = AppDataDao.queryTempDeptPersonsForDeptJson(deptCode);
 				
 				for(int i=0; i< deptPersons.length(); i++){
 					
 					JSONObject obj;
 					String userId;
 					
 					try {
 						obj = deptPersons.getJSONObject(i);
 						userId = obj.getString("userId");
 												
 						if((AppDataDao.queryEmailRcvPersonByUserid(userId).getCount() > 0)){
 							
 							AppDataDao.deleteEmailRcvPerson(userId);
 						}
 						
 					}catch(JSONException ex){
 						ex.printStackTrace();
 					}					
 				}
 			}
 			// Runs in every branch, including right after loadDepts is started, so the all-company
 			// box and list ticks follow the table at once.
 			syncAllCompanyCheck();
 			refreshAdapters();
 		}		
 	};
 	
 	private Response.Listener personLoadListener = new  Response.Listener() {
												@Override
												public void onResponse(Object response) {
													dismissProgress();
												    
													try {
														JSONObject myJsonObj = new JSONObject(response.toString());
														String resultstate = myJsonObj.getString("resultState");
														if (resultstate.equals("true")) { // 加载成功
														JSONArray userList = myJsonObj.getJSONArray("userList");
														
														// 处理接收人列表
														personList = parsePersons(userList);
														Collections.sort(personList,personComparator);
														
														personAdapter = new ColleagueAdapter2(getBaseContext(), personList, selectHandler);
														personListView.setAdapter(personAdapter);
														personState = 2;
														
														personChooseLayout.setVisibility(View.VISIBLE);
														personTabText.setVisibility(View.VISIBLE);				
													}
													else{															
														showPersonEmpty("网络错误,点击重新加载");
													}																											
													} catch (JSONException e) {
														e.printStackTrace();
														showPersonEmpty("网络错误,点击重新加载");
													}
												}
											};
	 	
 	
	
 	private Response.ErrorListener personLoadErrorListener = new Response.ErrorListener() {
 		@Override
 		public void onErrorResponse(VolleyError err) {
 			dismissProgress();
 			personState = 0;
			showPersonEmpty("网络错误,点击重新加载");
 		}
	};
	
 	
	/**
	 * Response for loadUsers: the recent-contacts adapter is built straight from the userList
	 * array, without parsing or sorting, then updateSelectedText refreshes it.
	 */
	private Response.Listener usersLoadListener = new Response.Listener() {
												@Override
												public void onResponse(Object response) {
													// Runs first so the loading dialog closes on every
													// path, the failure branches included.
													dismissProgress();
												    
													try {
														JSONObject myJsonObj = new JSONObject(response.toString());
														String resultstate = myJsonObj.getString("resultState");
														// Any other resultState shows the retry frame; a
														// missing resultState or userList key reaches the
														// same frame through the catch.
														if (resultstate.equals("true")) { // 加载成功
														
														JSONArray userList = myJsonObj.getJSONArray("userList");
														
														nearAdapter = new DeptUserAdapter(getBaseContext(), userList, selectHandler);
														nearListView.setAdapter(nearAdapter);
														// Called after setAdapter, so updateSelectedText
														// finds nearAdapter already set.
														updateSelectedText();
														nearState = 2;
													}
													else{															
														showNearEmpty("网络错误,点击重新加载");
														
													}																											
													} catch (JSONException e) {
														e.printStackTrace();
														showNearEmpty("网络错误,点击重新加载");
													}
												}
											};
												
	
	private Response.ErrorListener usersLoadErrorListener = new Response.ErrorListener() {
 		@Override
 		public void onErrorResponse(VolleyError err) {
 			dismissProgress();
			// Volley calls this once its retries are spent; the state goes back to 0 and the retry
			// frame is shown.
			nearState = 0;
 			showNearEmpty("网络错误,点击重新加载");
 		}
	};
	
 		// 处理部门列表中人员的选中与取消
	Handler deptHandler = new Handler() {

					// msg.what 1 adds the person given by the bundle's personCode and personName,
					// and 2 removes personCode. Any other value stores nothing but still resyncs
					// both boxes and the count line.
					public void handleMessage(Message msg) {
						
						if(msg.what == 1){
							String personCode,personName;
							
							Bundle bl = msg.getData();
							personCode = bl.getString("personCode");
							personName = bl.getString("personName");
							
							// Skipped when the userId is already stored, so a person is never
							// added twice.
							if(!(AppDataDao.queryEmailRcvPersonByUserid(personCode).getCount() > 0)){
								AppDataDao.saveEmailRcvPerson("", "", personCode, personName, "", "");
							}							
						}
						else if(msg.what == 2){
							String personCode;
							
							Bundle bl = msg.getData();
							personCode = bl.getString("personCode");
							
							if((AppDataDao.queryEmailRcvPersonByUserid(personCode).getCount() > 0)){
								AppDataDao.deleteEmailRcvPerson(personCode);
							}							
						}	
		
						syncAllCompanyCheck();
						
						// Equal counts of picked people and temporary people for deptCode tick the
						// box, and any difference clears it; for example, 3 picked of 4 clears it.
						if(myDeptCheck != null){
							if(AppDataDao.queryZhihuiPersonsByDeptId(deptCode).getCount()
									== AppDataDao.queryTempDeptPersonsForDept(deptCode).getCount()){
								myDeptCheck.setChecked(true);
							}
							else{
								myDeptCheck.setChecked(false);
							}	
						}		
						updateSelectedText();						
					}
				};
	
	
	/**
	 * Opens the detail screen under request code 11 with this screen's title; onActivityResult
	 * rechecks both boxes when it returns.
	 */
	private View.OnClickListener detailClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent;
			intent = new Intent(Email_RcvPerson.this, Zhihui_Detail_ChooseOk.class);
			intent.putExtra("title", title);
			
			Email_RcvPerson.this.startActivityForResult(intent, 11);	
		}
	};
 	
		
	private View.OnClickListener nearChooseClick = new View.OnClickListener() {
 		@Override
 		public void onClick(View v) {
 			// Only the views switch; onCreate already started this tab's request.
 			setTab(0);
 		}
 	};
 	
 	
 	private View.OnClickListener chooseDeptClick = new View.OnClickListener() {
 		@Override
 		public void onClick(View v) {
 			if(deptState == 0){
 				setTab(1);
 				loadDepts();
 				
 			}else{
 				setTab(1);
 			}
 		}
 	};
 	
 	/**
 	 * Response for loadDepts. parseDepts also stores every returned person as the temporary
 	 * department list, and the all-company check counts against that list. The list ticks the
 	 * departments of the people already picked, as its search and the other tabs do.
 	 */
 	private Response.Listener deptsLoadListener = new  Response.Listener() {
							@Override
							public void onResponse(Object response) {
								dismissProgress();
							    
								try {
									JSONObject myJsonObj = new JSONObject(response.toString());
									String resultstate = myJsonObj.getString("resultState");
									if (resultstate.equals("true")) { // 加载成功
									JSONArray userDeptList = myJsonObj.getJSONArray("userDeptList");
									deptData = userDeptList;
									deptList = parseDepts(userDeptList);
									Collections.sort(deptList,deptComparator);
									
									deptAdapter = new DeptAdapter(getBaseContext(), deptList, deptUserHandler);
									deptListView.setAdapter(deptAdapter);
									updateSelectedText();
									// Must be 2 before the call below, since myDeptClick with a
									// ticked box and any other state calls loadDepts and would
									// send this request again.
									deptState = 2;
									// a 本部门 box ticked before the list loaded adds its people now
									if(myDeptCheck.isChecked()){
										myDeptClick.onClick(myDeptCheck);
									}
									}else{ //加载失败
										// Failure paths match usersLoadListener: the retry frame
										// is shown and the dialog is already closed.
										showDeptEmpty("网络错误,点击重新加载");
									}
								} catch (JSONException e) {
									e.printStackTrace();
									showDeptEmpty("网络错误,点击重新加载");
								}
							}
				   };
	
 	
	private Response.ErrorListener deptsLoadErrorListener = new Response.ErrorListener() {
 		@Override
 		public void onErrorResponse(VolleyError err) {
 			dismissProgress();
 			// Back to 0, so a later my-department tick calls loadDepts again and allCompanyClick
 			// keeps undoing ticks until a load succeeds.
 			deptState = 0;
			showDeptEmpty("网络错误,点击重新加载");			
 		}
	};
	 		
	// 处理人员列表中人员的选中与取消
	Handler personHandler = new Handler() {

					// Same add and remove rule as deptHandler, but the person is personList at
					// index msg.arg1, and the adapter's own tick is set or cleared first.
					public void handleMessage(Message msg) {
						int cur;
						
						if(msg.what == 1){
							cur = msg.arg1; 
							personAdapter.setChoose(cur);
							
							RecordModel person;
							String personCode,personName;
							
							person = (RecordModel) personList.get(cur);
							// parsePersons stored the userId as planName and the user name as
							// ownerName.
							personCode = person.getPlanName();
							personName = person.getOwnerName();
							
							if(!(AppDataDao.queryEmailRcvPersonByUserid(personCode).getCount() > 0)){
								AppDataDao.saveEmailRcvPerson("", "", personCode, personName, "", "");
							}
							
						}else if(msg.what == 2){
							cur = msg.arg1;
							personAdapter.setUnChoose(cur);
							
							RecordModel person;
							String personCode;
							
							person = (RecordModel) personList.get(cur);
							personCode = person.getPlanName();
							
							if((AppDataDao.queryEmailRcvPersonByUserid(personCode).getCount() > 0)){
								AppDataDao.deleteEmailRcvPerson(personCode);
							}
						}
						
						syncAllCompanyCheck();
						
						if(myDeptCheck != null){
							if(AppDataDao.queryZhihuiPersonsByDeptId(deptCode).getCount()
									== AppDataDao.queryTempDeptPersonsForDept(deptCode).getCount()){
								myDeptCheck.setChecked(true);
							}
							else{
								myDeptCheck.setChecked(false);
							}	
						}		
						updateSelectedText();						
					}
				};
				
	
	private View.OnClickListener choosePersonClick = new View.OnClickListener() {
 		@Override
 		public void onClick(View v) {
 			if(personState == 0){
 				setTab(2);
 				loadPersons();
 			}else{
 				setTab(2);
 			}
 		}
 	};
 	
 	/**
 	 * Response for loadPersons: userList is parsed, sorted and shown with selectHandler, so person
 	 * rows report to the same handler as the recent contacts.
 	 */
 	private Response.Listener personsLoadListener = new  Response.Listener() {
						@Override
						public void onResponse(Object response) {
							dismissProgress();
						    
							try {
								JSONObject myJsonObj = new JSONObject(response.toString());
								String resultstate = myJsonObj.getString("resultState");
								if (resultstate.equals("true")) { // 加载成功
								JSONArray userList = myJsonObj.getJSONArray("userList");
								
								// 处理接收人列表
								personList = parsePersons(userList);
								Collections.sort(personList,personComparator);
								
								personAdapter = new ColleagueAdapter2(getBaseContext(), personList, selectHandler);
								personListView.setAdapter(personAdapter);
								// Called after setAdapter, so updateSelectedText finds
								// personAdapter already set.
								updateSelectedText();
								personState = 2;
							}else{ //加载失败
								showPersonEmpty("网络错误,点击重新加载");
							}					
							}
							catch (JSONException ex) {
							    ex.printStackTrace();
							    showPersonEmpty("网络错误,点击重新加载");
							}
						}
			   };
	
	private Response.ErrorListener personsLoadErrorListener = new Response.ErrorListener() {
 		@Override
 		public void onErrorResponse(VolleyError err) {
 			dismissProgress();
 			personState = 0;
			showPersonEmpty("网络错误,点击重新加载");			
 		}
	};

	
	/**
	 * Turns userDeptList into department rows, having first replaced the stored temporary person
	 * list. Each row gets the deptId as name, the deptName as code and the index letter as remark.
	 * filterDepts searches the code, so a search matches department names.
	 */
	List parseDepts(JSONArray userDeptList){
		
		List wkDeptList =new ArrayList();
		JSONObject depts;
		JSONArray deptUsers;
		String deptCode,deptName;
		Item item;
		
		// The raw array is saved before any filtering, so the stored person list holds everyone
		// returned, whichever rows end up shown, and none that other screens' pickers left.
		AppDataDao.clearTempDeptPerson();
		AppDataDao.saveTempDeptPersonsFromJson(userDeptList);
		
		for(int i=0;i< userDeptList.length(); i++){
			
			try {
				depts =  userDeptList.getJSONObject(i);	
				deptUsers = depts.getJSONArray("user"); 
				
				// A department with an empty user array gets no row, though it stays in the raw
				// array saved above.
				if(deptUsers.length() > 0){
					item = new Item();
				
					deptCode = depts.getString("deptId");
					deptName = depts.getString("deptName");
					
					
					item.setName(deptCode);
					item.setCode(deptName);
					
					//构造"拼音" 
					String wkStr = pinyinConverter.toPinyin(deptName);
					// Only the first pinyin letter is kept; for example, a name whose pinyin
					// starts with "w" gets "W". Anything that is not A–Z, or an empty name, files
					// under "#".
					wkStr = wkStr.length() > 0 ? wkStr.substring(0,1).toUpperCase() : "#";
					
					if (wkStr.matches("[A-Z]")) { // 是否是大写英文字母
						item.setRemark(wkStr.toUpperCase());
					} else {
						item.setRemark("#");
					}
					
					wkDeptList.add(item);	
				}				
				
			} catch (JSONException e) {				
				// A department missing user, deptId or deptName is skipped without a row; the
				// others are still parsed.
				e.printStackTrace();
			}
			
		}
		
		return wkDeptList;		
	}
	
	/**
	 * Maps each userList entry onto a RecordModel: planCode holds the deptName, planName the
	 * userId, ownerName the user name and startDate the station, with the index letter as remark.
	 * An entry missing any of the six keys read here is dropped without affecting the rest.
	 */
	List parsePersons(JSONArray userList){
		
		List wkPersonList =new ArrayList();
		RecordModel item;
		JSONObject person;
		String deptCode,userId,userName,station,photo,account;
		
		
		for(int i=0;i< userList.length(); i++){
			
			try {
				person =  userList.getJSONObject(i);	
				deptCode = person.getString("deptName");
				
				item = new RecordModel(0);
				userId = person.getString("userId");
				userName = person.getString("userName");
				station = person.getString("station");
				photo = person.getString("photo");
				account = person.getString("account");
				
				item.setCode("");
				item.setPlanCode(deptCode);		
				item.setPlanName(userId);
				item.setOwnerName(userName);
				item.setStartDate(station);
				item.setEndDate(photo); //Photo
				item.setTitle(account); //Account
				
				//构造"拼音" 
				String wkStr = pinyinConverter.toPinyin(userName);
				// Same first-letter rule as in parseDepts; an empty name gets "#".
				wkStr = wkStr.length() > 0 ? wkStr.substring(0,1).toUpperCase() : "#";
				
				if (wkStr.matches("[A-Z]")) { // 是否是大写英文字母
					item.setRemark(wkStr.toUpperCase());
				} else {
					item.setRemark("#");
				}
			    
			    wkPersonList.add(item);
				
			} catch (JSONException e) {				
				e.printStackTrace();
			}
			
		}
		
		return wkPersonList;		
		
		
	}
	
	
	/**
	 * Binds every view and listener, and starts with the recent-contacts layout visible and the
	 * other two hidden. onCreate calls it after reading the extras, because mainTitle takes title
	 * here.
	 */
	@Override
	public void initViews() {
		super.initViews();

		// Created before any request is sent, since the response parsers and sorts use them.
		pinyinConverter = PinyinHelper.getInstance();
		personComparator = new RecordRemarkComparator();
		deptComparator = new ItemRemarkComparator();
		
		// The bottom bar, divider and department header are hidden for this screen; nothing in
		// this class shows them again.
		bottomLayout = (RelativeLayout) findViewById(R.id.rll_listbottm);
		bottomLayout.setVisibility(View.GONE);
		lineText = (TextView) findViewById(R.id.txtv_line1);
		lineText.setVisibility(View.GONE);
		deptLayout = (LinearLayout) findViewById(R.id.ll_dept);
		deptLayout.setVisibility(View.GONE);
		
		ImageButton closeButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		closeButton.setOnClickListener(backClick); 
		
		nearTabText = (TextView) findViewById(R.id.txtv_nearchoose);
		deptTabText = (TextView) findViewById(R.id.txtv_dept);
		personTabText = (TextView) findViewById(R.id.txtv_person);
		
		allCompanyCheck = (CheckBox) findViewById(R.id.ckb_allcmp);
		myDeptCheck = (CheckBox) findViewById(R.id.ckb_mydept);
		
		allCompanyCheck.setOnClickListener(allCompanyClick);
		myDeptCheck.setOnClickListener(myDeptClick);
		
		nearListView = (ListView) findViewById(R.id.listv_nearchoose);
		personListView = (ListView) findViewById(R.id.listv_chooseperson);
		deptListView = (ListView) findViewById(R.id.listv_choosedept);
		
		
		mainTitle = (TextView) findViewById(R.id.txtv_maintitle);
		mainTitle.setText(title);
		
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendClick);
		
		nearChooseButton = (Button) findViewById(R.id.btn_nearchoose);
		nearChooseButton.setOnClickListener(nearChooseClick);
		chooseDeptButton = (Button) findViewById(R.id.btn_choosedept);
		chooseDeptButton.setOnClickListener(new RcvPersonDeptTabClickListener(this));
		choosePersonButton = (Button) findViewById(R.id.btn_chooseperson);
		choosePersonButton.setOnClickListener(new RcvPersonSearchTabClickListener(this));
		
		nearLayout = (LinearLayout) findViewById (R.id.ll_nearchoose);
		
		deptChooseLayout = (LinearLayout) findViewById(R.id.ll_choosedept);
		
		personChooseLayout = (LinearLayout) findViewById(R.id.ll_chooseperson);
		
        nearLayout.setVisibility(View.VISIBLE);
		deptChooseLayout.setVisibility(View.GONE);
		personChooseLayout.setVisibility(View.GONE);
				 
		
		
		selectedText = (TextView) findViewById(R.id.txtv_choosedetail);
		selectedText.setOnClickListener(detailClick);
		// Placeholder until updateSelectedText reads the stored counts, which onCreate does right
		// after.
		selectedText.setText("已选择：0个部门,0个同事");
		ImageView openButton = (ImageView) findViewById(R.id.imgv_open);
		// The open arrow and the count line both open the detail screen.
		openButton.setOnClickListener(detailClick);
		
		deptSearchEdit = (ClearEditText) findViewById(R.id.edt_searchD);		
		deptSideBar = (com.component.SideBar) findViewById(R.id.sidebarD);
		deptDialogText = (TextView) findViewById(R.id.dialogD);
		deptSideBar.setTextView(deptDialogText);
		deptSideBar.setOnTouchingLetterChangedListener(new RcvPersonLetterScrollListener(this));
		
		deptSearchEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int arg1, int arg2,
					int arg3) {
				
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
				// Runs on every keystroke; until the department list has loaded, filterDepts
				// returns at once.
				filterDepts(charSequence.toString());
			}

			
		});
		
		
		personSearchEdit = (ClearEditText) findViewById(R.id.edt_searchP);		
		personSideBar = (com.component.SideBar) findViewById(R.id.sidebarP);
		personDialogText = (TextView) findViewById(R.id.dialogP);
		personSideBar.setTextView(personDialogText);
		personSideBar.setOnTouchingLetterChangedListener(new RcvPersonGridLetterScrollListener(this));
		
		personSearchEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int arg1, int arg2,
					int arg3) {
				
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
				// Likewise for people; filterPersons ignores input until personsLoadListener has
				// run.
				filterPersons(charSequence.toString());
			}

			
		});
		
		nearNoDataFrame = (FrameLayout) findViewById(R.id.frm_nodata_near);
		nearNoDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle_near);		
		nearNoDataFrame.setVisibility(View.GONE);
		// The frame doubles as a retry button: its listener reloads and shows the list again.
		nearNoDataFrame.setOnClickListener(new RcvPersonNearbyToggleClickListener(this));
		
		deptNoDataFrame = (FrameLayout) findViewById(R.id.frm_nodata_dept);
		deptNoDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle_dept);		
		deptNoDataFrame.setVisibility(View.GONE);
		deptNoDataFrame.setOnClickListener(new RcvPersonDeptListToggleClickListener(this));
		
		personNoDataFrame = (FrameLayout) findViewById(R.id.frm_nodata_person);
		personNoDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle_person);
		personNoDataFrame.setVisibility(View.GONE);
		personNoDataFrame.setOnClickListener(new RcvPersonListToggleClickListener(this));
		
	}
	
	private View.OnClickListener backClick = new View.OnClickListener() {
 		@Override
 		public void onClick(View v) {
 			
 			// An empty chooseState marks leaving without send; the stored picks are not cleared
 			// here.
 			finishWithResult("");
 		}
 		
 	};
 	
 
 	private View.OnClickListener sendClick = new View.OnClickListener() {
 		@Override
 		public void onClick(View v) {

 				// "OK" marks a send; the picks stay in the stored table and are not put into the
 				// result intent.
 				finishWithResult("OK");

 		}
 		
 	};
	
	
	/**
	 * Only request 11, the detail screen, is handled. resultCode and the returned intent are not
	 * read, so any return, a cancel included, rechecks the boxes.
	 */
	@Override
	protected  void onActivityResult( int requestCode , int resultCode , Intent intent ){
		
		switch( requestCode ){
			
			case 11:

				// These checks can only clear a box: with 9 picked against 10 stored the
				// all-company box clears, while equal counts leave it as it was.
				if(AppDataDao.queryEmailRcvPersons().getCount()
						!= AppDataDao.queryAllTempDeptPersons().getCount()){
					allCompanyCheck.setChecked(false);
				}
				
				if(AppDataDao.queryZhihuiPersonsByDeptId(deptCode).getCount() !=
						AppDataDao.queryTempDeptPersonsForDept(deptCode).getCount()){
					myDeptCheck.setChecked(false);
				}
				refreshAdapters();
				break;
			default:
				break;
		}
	}

 
		/**
		 * Needs launch extras with "title" and "type": title must be read before initViews puts it
		 * in the heading, and mailType before loadUsers sends it.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.emailperson);
			
			
			Bundle bl = getIntent().getExtras();
			title = bl.getString("title");
			mailType = bl.getString("type");
			initViews();
			  loadUsers();		
			  // Sets the all-company box from picks already in the table, compared with whatever
			  // temporary list is stored until the department tab loads.
			  syncAllCompanyCheck();
			 
			  updateSelectedText();
						
		}

		
	 	/**
	 	 * Shows one tab: 0 the recent contacts, 1 the departments, any other value the person
	 	 * list. Every button is first reset to the unselected colour so only the chosen one stays
	 	 * highlighted.
	 	 */
	 	void setTab(int state){
	 		nearChooseButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
	 		chooseDeptButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
	 		choosePersonButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
	 		
	 		if(state == 0){
	 			nearChooseButton.setTextColor(getResources().getColor(R.color.text_selected_color));
	 			nearLayout.setVisibility(View.VISIBLE);
	 			deptChooseLayout.setVisibility(View.GONE);
	 			personChooseLayout.setVisibility(View.GONE);
	 			
	 			nearTabText.setVisibility(View.VISIBLE);
	 			deptTabText.setVisibility(View.GONE);
	 			personTabText.setVisibility(View.GONE);			
	 		}else if(state == 1){
	 			chooseDeptButton.setTextColor(getResources().getColor(R.color.text_selected_color));
	 			nearLayout.setVisibility(View.GONE);
	 			deptChooseLayout.setVisibility(View.VISIBLE);
	 			personChooseLayout.setVisibility(View.GONE);
	 			
	 			nearTabText.setVisibility(View.GONE);
	 			deptTabText.setVisibility(View.VISIBLE);
	 			personTabText.setVisibility(View.GONE);
	 		}else{
	 			choosePersonButton.setTextColor(getResources().getColor(R.color.text_selected_color));
	 			nearLayout.setVisibility(View.GONE);
	 			deptChooseLayout.setVisibility(View.GONE);
	 			personChooseLayout.setVisibility(View.VISIBLE);
	 			
	 			nearTabText.setVisibility(View.GONE);
	 			deptTabText.setVisibility(View.GONE);
	 			personTabText.setVisibility(View.VISIBLE);
	 		}	 				 		
	 	}
	 	
	 	
	 	/**
	    * 根据输入框中的值来过滤数据并更新ListView
	    */
	    final void filterDepts(String filterStr){
	    	// Returns at once until deptsLoadListener has run, since the search box can change
	    	// before any response.
	    	if(deptList == null || deptAdapter == null){
	    		return;
	    	}
	    	
	    	List wkList = new ArrayList();
	    	
	    	if(TextUtils.isEmpty(filterStr)){
	    		// An empty search uses deptList itself, so the sort below reorders the full list
	    		// in place and every row comes back.
	    		wkList = deptList;
	    	}else{
	    		wkList.clear();
	    		
	    		for(Iterator it = deptList.iterator();it.hasNext();){
		    		Item personInfo = (Item)it.next();
		    		// getCode holds the department name, as parseDepts set it.
		    		if(matchesKeyword(personInfo.getCode(),filterStr)){
		    			wkList.add(personInfo);	    			
		    		}
	    		}
	    	}
	    	
	    	//根据a-z进行排序
	    	Collections.sort(wkList, deptComparator);
	    	deptAdapter.setItems(wkList);
	    	// Called after setItems so the count line and adapter refresh see the new rows.
	    	updateSelectedText();
	    }
	    
 	
	 	/**
	 	 * Same as filterDepts for the person list, matching the user name that parsePersons stored
	 	 * as ownerName.
	 	 */
	 	private void filterPersons(String filterStr){
	 		if(personList == null || personAdapter == null){
	 			return;
	 		}
	    	
	    	List wkList = new ArrayList();
	    	
	    	if(TextUtils.isEmpty(filterStr)){
	    		wkList = personList;
	    	}else{
	    		wkList.clear();
	    		
	    		for(Iterator it = personList.iterator();it.hasNext();){
		    		RecordModel personInfo = (RecordModel)it.next();
		    		if(matchesKeyword(personInfo.getOwnerName(),filterStr)){
		    			wkList.add(personInfo);	    			
		    		}
	    		}
	    	}
	    	
	    	//根据a-z进行排序
	    	Collections.sort(wkList, personComparator);
	    	personAdapter.setList(wkList);
	    	updateSelectedText();
	    }
	 	

	 	/**
	 	 * Posts userId, mailType and token to the recent-contacts address; usersLoadListener or
	 	 * usersLoadErrorListener then fills the tab or shows the retry frame.
	 	 */
	 	final void loadUsers(){
				
	 		 // When checkNetwork() returns true the method returns at once, with no request, no
	 		 // loading dialog and nearState unchanged.
	 		 if(DefaultApplication.checkNetwork()){	 			 
	 			 return ;
			} 	 		 	
	 		
	 		Map<String, String> map = new HashMap<String, String>();
 			
 			 map.put("userId", userId);
 			 
 			/* 请求电子邮件类型 */ 			 
 			 map.put("type", mailType);
 			 
 			 map.put("token", token);
 			 
 			 // Shown before the request is queued; both listeners of this request close it with
 			 // dismissProgress.
 			 showLoading(getResources().getString(R.string.loading_info), true);
			 
			 FormPostRequest request = new FormPostRequest(ApiUrls.recentContactUrl, usersLoadListener, usersLoadErrorListener, map);
			// 设置请求的重试策略
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			// 请求加入到请求队列
			requestQueue.add(request);
			  
		}
	 	 
	 	 
	 	/**
	 	 * Asks for departments with their users, sending empty deptId and deptName;
	 	 * deptsLoadListener then rebuilds the department list and the stored temporary person
	 	 * list.
	 	 */
	 	final void loadDepts(){
			
	 		 // Same early return as loadUsers; a my-department box ticked meanwhile is applied
	 		 // whenever a later department load succeeds.
	 		 if(DefaultApplication.checkNetwork()){
	 			 
	 			 return ;
			} 	 		 	
	 		
	 		Map<String, String> map = new HashMap<String, String>();
 			
 			 map.put("userId", userId);
 			 map.put("deptId", ""); 			 
 			 map.put("deptName", "");
 			 map.put("token", token);
 			 
 			 showLoading(getResources().getString(R.string.loading_info), true);
			 
			 FormPostRequest request = new FormPostRequest(ApiUrls.userFromDeptByMeetUrl, deptsLoadListener, deptsLoadErrorListener, map);
			// 设置请求的重试策略
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			// 请求加入到请求队列
			requestQueue.add(request);
			  
		}
		
		/**
		 * Requests people with an empty userName; personsLoadListener parses, sorts and shows the
		 * result.
		 */
		final void loadPersons(){
			
			if(DefaultApplication.checkNetwork()){
	 			 
	 			 return ;
			} 	 		 	
	 		
	 		Map<String, String> map = new HashMap<String, String>();
 			
 			 map.put("userId", userId);
 			 map.put("userName", "");
 			 map.put("token", token);
 			 
 			 showLoading(getResources().getString(R.string.loading_info), true);
			 
			 FormPostRequest request = new FormPostRequest(ApiUrls.userFromNameUrl, personsLoadListener, personsLoadErrorListener, map);
			// 设置请求的重试策略
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			// 请求加入到请求队列
			requestQueue.add(request);
		}
 		
		
		/**
		 * Swaps the list for the no-data frame with the given text; every caller in this class
		 * passes the same network-error retry text.
		 */
		final void showNearEmpty(String message){
			nearListView.setVisibility(View.GONE);
			nearNoDataFrame.setVisibility(View.VISIBLE);
			nearNoDataTitle.setText(message);					
		}
		
		final void showDeptEmpty(String message){
			
			deptNoDataFrame.setVisibility(View.VISIBLE);
			deptListView.setVisibility(View.GONE);
			deptNoDataTitle.setText(message);
			
		}
		final void showPersonEmpty(String message){
			
			personListView.setVisibility(View.GONE);
			personNoDataFrame.setVisibility(View.VISIBLE);
			personNoDataTitle.setText(message);
			
		}
		
		
		/**
		 * 判断部门人员选中和全公司选中框的状态
		 */
		final void syncAllCompanyCheck(){
			int personCount = AppDataDao.queryEmailRcvPersons().getCount();		
			int allDeptPersonsCount = AppDataDao.queryTempDeptPersons().getCount();
			
			// Both counts must match and be positive: 5 of 5 ticks, 4 of 5 clears, and 0 of 0
			// clears, so an empty table never shows as all picked.
			if(personCount == allDeptPersonsCount && personCount > 0){
				allCompanyCheck.setChecked(true);
			}else{
				allCompanyCheck.setChecked(false);
			}		
		}
		
		/**
		 * 选中部门的个数
		 * 选中人员的个数
		 */
		final void updateSelectedText(){
			
			int deptCount = AppDataDao.queryDistinctEmailRcvDeptNames().getCount();
			int personCount = AppDataDao.queryEmailRcvPersons().getCount();
			
			// If either count is 0, both numbers show as zero; for example, 3 people with 0
			// departments reads as none selected.
			if(deptCount > 0 && personCount > 0){
				selectedText.setText("已选择："+String.valueOf(deptCount)+"个部门，"+String.valueOf(personCount)+"个同事");
			}else{
				selectedText.setText("已选择：0个部门,0个同事");
			}
			
			// Each adapter is refreshed only once it exists and has rows, so calls made before any
			// response only set the text.
			if(nearAdapter != null && nearAdapter.getCount() > 0){
				nearAdapter.refreshSelectionByType(0);
			}
			
			if(deptAdapter != null && deptAdapter.getCount() > 0){
				deptAdapter.syncCheckedByType(0);
			}
			
			if(personAdapter != null && personAdapter.getCount() > 0){
				personAdapter.refreshCheckedByType(0);
			}
		}
		
		/**
		 * 全部刷新
		 */
		final void refreshAdapters(){
			
			//刷新已选择按钮
			updateSelectedText();
			
			// ListView.getCount() is 0 while no adapter is set, which keeps these calls off a null
			// adapter.
			if(deptListView.getCount() > 0){
				deptAdapter.syncCheckedByType(0);
			}
			
			if(personListView.getCount() > 0){
				personAdapter.refreshCheckedByType(0);
			}
			
			if(nearListView.getCount() > 0){
				nearAdapter.refreshSelectionByType(0);
			}
		}
		
		/**
		 * 返回选择结果并关闭界面
		 */
		final void finishWithResult(String state){
			
			// Reuses the launching intent, so the result carries the original title and type
			// extras besides chooseState.
			Intent intent = getIntent();	
			Bundle bldl = new Bundle();	
			bldl.putString("chooseState",state);
			intent.putExtras(bldl);		
			
			// Result code 32 is the same for send and for leaving; only chooseState tells them
			// apart.
			setResult(32, intent);			
			finish();
		}
		
		/**
		 * The back key goes through finishWithResult with an empty state and returns true, so the
		 * default back handling does not also run.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			
			if (keyCode == KeyEvent.KEYCODE_BACK) { 
				
				finishWithResult("");
	            return true; 
	        } 
			
			return super.onKeyDown(keyCode, event);
		}	
}
