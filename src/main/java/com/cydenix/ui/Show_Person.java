/*
 * Shows an alphabetically indexed list of people taken from the "user" extra, with a search box
 * and a letter side bar. onCreate reads title, user and type. Type 0 parses the extra directly as
 * people; any other type goes through splitDeptIds, which separates individual people from
 * department ids. If no department id is found, those people are shown at once; otherwise
 * requestPersons posts the ids to the department-users endpoint, and the reply goes to
 * responseListener. showPersons builds the persons list and adapter, and filterPersons later
 * replaces the adapter's items from that same list.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.ColleagueAdapter4;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.component.ClearEditText;
import com.component.SideBar;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.ralritor.net.ApiUrls;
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

public class Show_Person extends BaseActivity
{
  PinyinHelper pinyinHelper;
  TextView titleView;
  private String title = "";
  private String userJson = "";
  private String deptIds = "";
  JSONArray personsJson = new JSONArray();
  private int type = 0;
  ListView listView;
  private List persons;
  private ClearEditText searchEdit;
  private SideBar sideBar;
  private TextView dialogText;
  private RecordRemarkComparator pinyinComparator;
  ColleagueAdapter4 personAdapter;
  /* 响应监听 */
  private Listener responseListener = new PersonListListener2(this);
  
  private ErrorListener errorListener = new PersonErrorListener2(this);
  
  /* 返回监听 */
  private View.OnClickListener backListener = new PersonFinishListener(this);
  
  /* 解析人员数据 */
  private void loadPersonsFromJson()
  {
    Log.d("知会范围", this.userJson);
    try
    {
      JSONArray usersArray = new JSONArray(this.userJson);
      showPersons(usersArray);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  /* 显示拼音排序 */
  void showPersons(JSONArray persons)
  {
    this.persons = parsePersons(persons);
    Collections.sort(this.persons, this.pinyinComparator);
    this.personAdapter = new ColleagueAdapter4(this, this.persons);
    this.listView.setAdapter(this.personAdapter);
  }
  
  /* 根据输入框中的值来过滤数据并且更新列表 */
  void filterPersons(String  filterStr)
  {
    // Returns early until showPersons has created both the list and the adapter, for example while
    // a department request is still pending.
    if (this.persons == null || this.personAdapter == null) return;
    List filterList = new ArrayList();
    if (!TextUtils.isEmpty(filterStr))
    {
      filterList.clear();
      Iterator iterator = this.persons.iterator();
      while (iterator.hasNext())
      {
        RecordModel person = (RecordModel)iterator.next();
        String name = person.getOwnerName();
        if (matchesKeyword(name, filterStr)) {
          filterList.add(person);
        }
      }
    }
    else
    {
      // An empty filter restores the full list. That list is the same object as persons, so the
      // sort below reorders persons in place.
      filterList = this.persons;
    }
    Collections.sort(filterList, this.pinyinComparator);
    // The existing adapter is given new items instead of being rebuilt.
    this.personAdapter.setItems(filterList);
  }
  
  /* 解析人员列表 */
  private List parsePersons(JSONArray usersArray)
  {
    // Field mapping: deptName→planCode, userName→ownerName, portrait→endDate, with code, planName
    // and startDate set empty. An entry missing one of the keys is skipped by the catch inside the
    // loop, and the other entries are kept.
    List persons = new ArrayList();
    for (int i = 0; i < usersArray.length(); i++) {
      try
      {
        JSONObject userObj = usersArray.getJSONObject(i);
        String id = userObj.getString("deptName");
        RecordModel person = new RecordModel(0);
        String userName = userObj.getString("userName");
        String remark = userObj.getString("portrait");
        person.setCode("");
        person.setPlanCode(id);
        person.setPlanName("");
        person.setOwnerName(userName);
        person.setStartDate("");
        person.setEndDate(remark);
        // The index letter is the first pinyin character, uppercased. A name whose pinyin starts
        // with "z" gets "Z"; one that starts with a digit fails [A-Z] and gets "#"; an empty name
        // gets "#" directly.
        String mPinyin = userName.length() > 0 ? this.pinyinHelper.toPinyin(userName).substring(0, 1).toUpperCase() : "#";
        if (mPinyin.matches("[A-Z]")) {
          person.setRemark(mPinyin.toUpperCase());
        } else {
          person.setRemark("#");
        }
        persons.add(person);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    return persons;
  }
  
  /* 分离部门编号 */
  private void splitDeptIds()
  {
    Log.d("知会范围", this.userJson);
    // deptIds is cleared on each call, but personsJson is not.
    this.deptIds = "";
    try
    {
      JSONArray usersArray = new JSONArray(this.userJson);
      for (int i = 0; i < usersArray.length(); i++)
      {
        JSONObject userObj = usersArray.getJSONObject(i);
        String isUserTag = userObj.getString("isDept");
        // Entries whose isDept is not "1" are people. They are copied with id→userId and
        // name→userName so parsePersons can read them.
        if (!isUserTag.equals("1"))
        {
          JSONObject data = new JSONObject();
          data.put("deptName", userObj.getString("deptName"));
          data.put("userId", userObj.getString("id"));
          data.put("userName", userObj.getString("name"));
          data.put("portrait", userObj.getString("portrait"));
          this.personsJson.put(data);
        }
        else
        {
          // Department ids are collected with a comma after each one. For example, ids 5 and 8
          // give "5,8,", and the trim below turns it into "5,8".
          this.deptIds = (this.deptIds + userObj.getString("id") + ",");
        }
      }
      if (this.deptIds.equals(""))
      {
        showPersons(this.personsJson);
        return;
      }
      this.deptIds = this.deptIds.substring(0, this.deptIds.length() - 1);
      // When any department is present, this method does not display personsJson itself; it only
      // sends the request.
      requestPersons();
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  /* 请求人员数据 */
  private void requestPersons()
  {
    // The keyboard is hidden before the request so the loading indicator is not covered.
    hideSoftInput(this.searchEdit);
    if (!DefaultApplication.checkNetwork())
    {
      Map para = new HashMap();
      para.put("userId", this.userId);
      // The request sends the comma-joined department ids together with userId and token, using
      // the retry policy shared through DefaultApplication.
      para.put("deptIds", this.deptIds);
      para.put("token", this.token);
      String waitHint = getResources().getString(R.string.loading_info);
      showLoading(waitHint, true);
      FormPostRequest postRequest = new FormPostRequest(ApiUrls.findUsersByDeptUrl, this.responseListener,this.errorListener, para);
      postRequest.setRetryPolicy(DefaultApplication.retryPolicy);
      this.requestQueue.add(postRequest);
    }
  }
  
  /* 初始化控件 */
  @Override
  public void initViews()
  {
    super.initViews();
    // The pinyin helper and the comparator must exist before any showPersons call. onCreate runs
    // initViews before loading, which keeps that order.
    this.pinyinHelper = PinyinHelper.getInstance();
    this.pinyinComparator = new RecordRemarkComparator();
    this.listView = ((ListView)findViewById(R.id.listv_chooseperson));
    ImageButton backButton = (ImageButton)findViewById(R.id.imgbtn_mainback);
    backButton.setOnClickListener(this.backListener);
    this.titleView = ((TextView)findViewById(R.id.txtv_maintitle));
    this.titleView.setText(this.title);
    this.searchEdit = ((ClearEditText)findViewById(R.id.edt_search));
    this.sideBar = ((SideBar)findViewById(R.id.sidebar));
    this.dialogText = ((TextView)findViewById(R.id.dialog));
    // The side bar shows the touched letter in dialogText. Letter changes go to
    // SectionSelectListener2, and edits in the search box go to SearchTextWatcher.
    this.sideBar.setTextView(this.dialogText);
    this.sideBar.setOnTouchingLetterChangedListener(new SectionSelectListener2(this));
    this.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.show_person);
    Bundle bundle = getIntent().getExtras();
    // The title must be read before initViews, because that method copies this.title into
    // titleView.
    this.title = bundle.getString("title");
    this.userJson = bundle.getString("user");
    this.type = bundle.getInt("type");
    initViews();
    // Type 0 treats the extra as a ready list of people. Any other value splits it into people and
    // departments first.
    if (this.type == 0) {
      loadPersonsFromJson();
    } else {
      splitDeptIds();
    }
  }
}
