/*
 * Lets the user pick message receivers from two tabs, recent contacts and the full colleague list,
 * and hands the picked user ids back to the caller. onCreate reads the title and type extras,
 * builds the views in initViews, then loads the recent tab. Each tab button or empty-frame tap
 * posts a form request, and its listener parses the "listPerson" array into RecordModel rows,
 * sorts them and binds an adapter. The picked set lives in local storage read through
 * AppDataDao.queryReceivePersons, and refreshSelected re-reads it to update the count label and
 * both adapters' checks. Send joins the stored ids and finishes with result code 67.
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.ColleagueAdapter;
import com.adapter.ScidUserAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.component.ClearEditText;
import com.component.OnStringValueListener;
import com.component.SideBar;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.pinyin.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Run_Person extends BaseActivity {
    /**
     * Set in initViews and used by parseUsers, so every reply must arrive after initViews has run;
     * onCreate ensures this by building the views before the first load.
     */
    PinyinHelper pinyinHelper;
    boolean tabChanged;
    TextView titleText;
    
    private TextView nearTabText;
    private TextView userTabText;
    private Button nearTabButton;
    private Button userTabButton;
    private ClearEditText searchEdit;
    private SideBar sideBar;
    private TextView dialogText;
    ListView nearListView;
    ListView userListView;
    
    ColleagueAdapter userAdapter;
    /**
     * Holds the last parsed colleague list as the full source for filterUsers. It is the same list
     * object passed to the ColleagueAdapter and sorted in place, and it stays null until the
     * colleague tab has loaded at least one row.
     */
    List userList;
    protected FrameLayout nearEmptyFrame;
    protected TextView nearEmptyTitle;
    protected FrameLayout userEmptyFrame;
    protected TextView userEmptyTitle;
    private LinearLayout nearTabLayout;
    private LinearLayout userTabLayout;
    private Button sendButton;
    CheckBox deptCheckBox;
    ScidUserAdapter nearAdapter;
    private TextView selectedDetailText;
    
    protected int selectedTab = 0;
    protected int loadState = 0;
    String title = "";
    String[][] groups = null;
    private String userType ="";
    
    /**
     * Tapping the recent-contacts empty frame retries that tab's load.
     */
    private View.OnClickListener nearEmptyClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadNearbyUsers();
        }
    };
    
    /**
     * Tapping the colleague empty frame retries that tab's load.
     */
    private View.OnClickListener userEmptyClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadAllUsers();
        }
    };
    
    /* 附近联系人列表响应对象
     */
    private Response.Listener nearResponse = new Response.Listener() {
        
        @Override
        public void onResponse(Object response) {
            // Closes the progress dialog first, so every outcome below, including a parse failure,
            // ends with the spinner gone.
            dismissProgress();
            // Stays empty if "result" is missing, and then falls to the no-data branch like any
            // code other than "1".
            String result = "";
            try {
                result = ((JSONObject)response).getString("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            if(result.equals("1")){
                List<RecordModel> records = null;
                JSONArray listPerson = null;
                
                try {
                    listPerson = ((JSONObject)response).getJSONArray("listPerson");
                    // A missing array leaves records null, so the empty view is shown; parseUsers
                    // itself only skips single bad items.
                    records = parseUsers(listPerson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
    
                // The adapter is built from the raw JSON array, while the parsed records only
                // decide whether the tab has anything to show.
                if(records != null && records.size() > 0){
                    Collections.sort(records, userComparator);
                    nearAdapter = new ScidUserAdapter(Run_Person.this, listPerson, handler);
                    nearListView.setAdapter(nearAdapter);
                    nearListView.setVisibility(View.VISIBLE);
                    nearEmptyFrame.setVisibility(View.GONE);
                    // Re-reads the stored picks so the count label and the new adapter's checks
                    // match local storage.
                    refreshSelected();
                }else{
                    showNearEmpty(getResources().getString(R.string.nodata_title1));
                }
                
            }else{
                showNearEmpty(getResources().getString(R.string.nodata_title1));
            }
        }
    };
    
    private Response.ErrorListener nearError = new Response.ErrorListener() {
        
        @Override
        public void onErrorResponse(VolleyError error) {
            // A network failure shows the retryable empty frame with a different title, plus a
            // toast.
            dismissProgress();
            showNearEmpty(getResources().getString(R.string.nodata_title2));
            Toast.makeText(Run_Person.this, getResources().getString(R.string.error_info_netfailed), Toast.LENGTH_SHORT).show();
        }
    };
    
    /** Stores each tick and untick the lists report, then shows the count again */
    Handler handler = new PersonUpdateHandler(this);
    
    private View.OnClickListener detailClick = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // Opens the picked-receivers screen with the current stored count. Request code 11 is
            // the value onActivityResult matches to re-sync the checks on return.
            Intent i = new Intent(Run_Person.this, Detail_Choose_runperson.class);
            RecordSet recordSet = AppDataDao.queryReceivePersons();
            i.putExtra("count", String.valueOf(recordSet.getCount()));//显示已选择的数量
            i.putExtra("where", "person");
            startActivityForResult(i, 11);
        }
    };
    
    private View.OnClickListener nearTabClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            selectTab(0);
            loadNearbyUsers();
        }
    };
    
    private View.OnClickListener userTabClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            selectTab(1);
            loadAllUsers();
        }
    };

    /* 按单位、部门加载人员
     */
    void loadDeptUsers(String deptId, String deptName,final boolean isChecked) {
        
        // A request goes out only when DefaultApplication.checkNetwork() returns false; otherwise
        // nothing happens and the box keeps its new state.
        if (!DefaultApplication.checkNetwork()) {
            // Clears the stored temporary department rows before asking for fresh ones.
            AppDataDao.clearTempDeptPerson();
            
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", userId);
            params.put("deptId", deptId);
            params.put("deptName", deptName);
            params.put("token", token);
            
            String loadMsg = getResources().getString(R.string.loading_info);
            showLoading(loadMsg, false);
            // The listener receives isChecked, the box state at tap time. On failure, deptError
            // handles the box and the spinner.
            FormPostRequest postRequest = new FormPostRequest(ApiUrls.userFromDeptByMeetUrl,
                    new PersonDeptResponseListener(Run_Person.this, isChecked), deptError, params);
            postRequest.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(postRequest);
        }
    }
    
    /**
     * Turns each "listPerson" item into a RecordModel: deptName goes to planCode, userId to
     * planName, userName to ownerName, station to startDate, photo to endDate, and the section
     * letter to remark. An item missing any of these keys throws JSONException and is skipped, so
     * the result can be shorter than the array. Needs pinyinHelper to be set by initViews.
     */
    List parseUsers(JSONArray aList){
        String userid = DefaultApplication.readString("User_Info", "userId");
        List<RecordModel> records = new ArrayList<RecordModel>();
        for(int i=0;i<aList.length();i++){
            try {
                JSONObject tempJson = aList.getJSONObject(i);
                String delName = tempJson.getString("deptName");
                RecordModel temp = new RecordModel(0);
                String ownerId = tempJson.getString("userId").toString().trim();
                String ownerName = tempJson.getString("userName").toString().trim();
                String station = tempJson.getString("station").toString().trim();
                String photo = tempJson.getString("photo").toString().trim();
                // 比较结果未使用，本人也加入列表
                userid.equals(ownerId);
                temp.setCode("");
                temp.setPlanCode(delName);
                temp.setPlanName(ownerId);
                temp.setOwnerName(ownerName);
                temp.setStartDate(station);
                temp.setEndDate(photo);
                // Section letter is the first pinyin letter of the name, upper-cased, e.g. a
                // pinyin starting with "w" gives "W"; anything outside A–Z, or an empty name,
                // gives "#".
                String strFirst = ownerName.length() > 0 ? pinyinHelper.toPinyin(ownerName).substring(0, 1) : "#";
                strFirst = strFirst.toUpperCase();
                if(strFirst.matches("[A-Z]"))
                {
                    temp.setRemark(strFirst.toUpperCase());
                }
                else{
                    temp.setRemark("#");
                }
                records.add(temp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return records;
    }
    
    /**
     * Index 0 shows the recent-contacts layout and label; any other index shows the colleague tab.
     * Both buttons are first reset to the unselected colour, so only one stays highlighted.
     */
    void selectTab(int selectedIndex){
        nearTabButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
        userTabButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
        switch(selectedIndex){
        case 0:
            nearTabButton.setTextColor(getResources().getColor(R.color.text_selected_color));
            nearTabLayout.setVisibility(View.VISIBLE);
            userTabLayout.setVisibility(View.GONE);
            nearTabText.setVisibility(View.VISIBLE);
            userTabText.setVisibility(View.GONE);
            break;
        default:
            userTabButton.setTextColor(getResources().getColor(R.color.text_selected_color));
            nearTabLayout.setVisibility(View.GONE);
            userTabLayout.setVisibility(View.VISIBLE);
            nearTabText.setVisibility(View.GONE);
            userTabText.setVisibility(View.VISIBLE);
            break;
        }
    }
    
    /**
     * Switches to the recent tab and posts userId, the type extra from the starting intent, and
     * token. nearResponse or nearError handles the reply, and nothing is sent when checkNetwork()
     * returns true.
     */
    final void loadNearbyUsers() {
        selectTab(0);
        if (!DefaultApplication.checkNetwork()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", userId);
            params.put("type", userType);
            params.put("token", token);
            String loadMsg = getResources().getString(R.string.loading_info);
            showLoading(loadMsg, true);
            FormPostRequest postRequest = new FormPostRequest(
                    ApiUrls.recentContactUrl, nearResponse, nearError, params);
            postRequest.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(postRequest);
        }
    }
    
    private Response.Listener userResponse = new Response.Listener() {
        
        @Override
        public void onResponse(Object response) {
            // Unlike the recent tab, no result code is checked here; only whether the array is
            // present decides the outcome.
            dismissProgress();
            // The colleague list comes under "listPerson"; a reply without it shows the
            // network-failure text.
            JSONArray listPerson = ((JSONObject) response).optJSONArray("listPerson");
            if (listPerson != null) {
                List<RecordModel> records = parseUsers(listPerson);
                if(records != null && records.size() > 0){
                    // Kept as the unfiltered source for search; the sort below reorders this same
                    // list.
                    userList = records;
                    Collections.sort(records, userComparator);
                    userAdapter = new ColleagueAdapter(Run_Person.this, records, handler);
                    userListView.setAdapter(userAdapter);
                    // Applies the stored picks to the new adapter's checks and updates the count
                    // label.
                    refreshSelected();
                    userListView.setVisibility(View.VISIBLE);
                    userEmptyFrame.setVisibility(View.GONE);
                }else{
                    showUserEmpty(getResources().getString(R.string.nodata_title1));
                }
            }else{
                showUserEmpty(getResources().getString(R.string.error_info_netfailed));
            }
        }
    };
    
    private Response.ErrorListener userError = new Response.ErrorListener() {
        
        @Override
        public void onErrorResponse(VolleyError error) {
            // A failed colleague load only closes the spinner and shows a toast; the list and
            // empty frame are left as they were.
            dismissProgress();
            Toast.makeText(Run_Person.this, getResources().getString(R.string.error_info_netfailed), Toast.LENGTH_SHORT).show();
        }
    };
    
    /**
     * Switches to the colleague tab and posts userId, an empty userName and token; userResponse or
     * userError handles the reply. Nothing is sent when checkNetwork() returns true.
     */
    final void loadAllUsers() {
        selectTab(1);
        if (!DefaultApplication.checkNetwork()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", userId);
            params.put("userName", "");
            params.put("token", token);

            String loadMsg = getResources().getString(R.string.loading_info);
            showLoading(loadMsg, true);

            FormPostRequest postRequest = new FormPostRequest(
                    ApiUrls.userFromNameUrl, userResponse, userError, params);
            postRequest.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(postRequest);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("onActivityResult", "OK");
        switch (requestCode) {
        // Code 11 is the return from the picked-receivers screen, so the label and both lists'
        // checks are re-read from storage. A list view reports a count above zero only once an
        // adapter is set, so each adapter call follows a successful load.
        case 11:
            refreshSelected();
            if(userListView.getCount() >0){
              userAdapter.syncChecked();
            }
            if(nearListView.getCount() >0){
                nearAdapter.refreshSelection();
            }
            break;

        default:
            break;
        }
    }
    
    @Override
    public void initViews() {
        super.initViews();
        
        // Both must exist before any reply arrives, because parseUsers and the sorts use them.
        pinyinHelper = PinyinHelper.getInstance();
        userComparator = new RecordRemarkComparator();
        
        nearListView = (ListView) findViewById(R.id.listv_nearchoose);
        userListView = (ListView) findViewById(R.id.listv_chooseperson);
        
        ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
        backButton.setOnClickListener(backClick);
        
        nearTabText = (TextView) findViewById(R.id.txtv_nearchoose);
        userTabText = (TextView) findViewById(R.id.txtv_person);
        
        titleText = (TextView) findViewById(R.id.txtv_maintitle);
        // title was read from the intent in onCreate, which is why that read happens before
        // initViews.
        titleText.setText(title);
        
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(sendClick);
        
        deptCheckBox = (CheckBox) findViewById(R.id.ckb_mydept);
        deptCheckBox.setOnClickListener(deptCheckClick);
        
        nearTabButton = (Button) findViewById(R.id.btn_nearchoose);
        nearTabButton.setOnClickListener(nearTabClick);

        userTabButton = (Button) findViewById(R.id.btn_chooseperson);
        userTabButton.setOnClickListener(userTabClick);
        
        nearTabLayout = (LinearLayout) findViewById(R.id.ll_nearchoose);
        userTabLayout = (LinearLayout) findViewById(R.id.ll_chooseperson);
        nearTabLayout.setVisibility(View.VISIBLE);
        userTabLayout.setVisibility(View.GONE);
        
        selectedDetailText = (TextView) findViewById(R.id.txtv_choosedetail);
        selectedDetailText.setOnClickListener(detailClick);
        
        ImageView changeView = (ImageView) findViewById(R.id.imgv_open);
        changeView.setOnClickListener(detailClick);
        
        searchEdit = (ClearEditText) findViewById(R.id.edt_search);
        sideBar = (SideBar) findViewById(R.id.sidebar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);

        sideBar.setOnTouchingLetterChangedListener(new OnStringValueListener() {

            @Override
            public void onValueSet(String string) {
                // Maps the touched letter to the first colleague row in that section, where -1
                // means none, and scrolls that row to the top. This relies on userAdapter from the
                // colleague tab.
                int position = userAdapter.getPositionForSection(string.charAt(0));

                if(position != -1){
                    userListView.smoothScrollToPositionFromTop(position, 0);
                }
            }
        });
        
        searchEdit.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change, including clearing the field, which restores the full
                // list.
                filterUsers(s.toString());
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
        nearEmptyFrame = (FrameLayout) findViewById(R.id.frm_nodata_near);
        nearEmptyTitle = (TextView) findViewById(R.id.txtv_nodataTitle_near);
        // Both empty frames start hidden. The load listeners show them with a message, and a tap
        // on one retries the matching tab's load.
        nearEmptyFrame.setVisibility(View.GONE);
        nearEmptyFrame.setOnClickListener(nearEmptyClick);

        userEmptyFrame = (FrameLayout) findViewById(R.id.frm_nodata_person);
        userEmptyTitle = (TextView) findViewById(R.id.txtv_nodataTitle_person);
        userEmptyFrame.setVisibility(View.GONE);
        userEmptyFrame.setOnClickListener(userEmptyClick);
    }
    
    private View.OnClickListener deptCheckClick = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // The checkbox has already toggled when this runs. Ticked, the department's members
            // are picked; unticked, they are unpicked.
            boolean isChecked = deptCheckBox.isChecked();
            // Reads the user's own department from stored User_Info; only the id and the first
            // name entry are passed on.
            String[] userDept = {
                    DefaultApplication.readString("User_Info", "deptId"),
                    DefaultApplication.readString("User_Info", "deptName"), 
                    DefaultApplication.readString("User_Info", "deptName") 
            };
            
            loadDeptUsers(userDept[0],userDept[1],isChecked);
        }
    };
    
    private Response.ErrorListener deptError = new Response.ErrorListener() {
        
        @Override
        public void onErrorResponse(VolleyError error) {
            // Unticks the box whichever way it was toggled, so after a failure it always reads
            // unticked.
            deptCheckBox.setChecked(false);
            dismissProgress();
            Toast.makeText(Run_Person.this, getString(R.string.error_info_netfailed), Toast.LENGTH_SHORT).show();
        }
    };
    
    /**
     * Hides the list and shows the tappable empty frame with the given message; showUserEmpty does
     * the same for the colleague tab.
     */
    void showNearEmpty(String result) {
        nearListView.setVisibility(View.GONE);
        nearEmptyFrame.setVisibility(View.VISIBLE);
        nearEmptyTitle.setText(result);
    }
    
    final void showUserEmpty(String result) {
        userListView.setVisibility(View.GONE);
        userEmptyFrame.setVisibility(View.VISIBLE);
        userEmptyTitle.setText(result);
    }
    
    /**
     * Returns result code 67 on the starting intent, with the ids in the "userid" extra. An empty
     * string is sent when the user backs out.
     */
    final void finishWithUser(String user_name) {
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("userid", user_name);
        intent.putExtras(bundle);
        setResult(67, intent);
        finish();
    }
    
    private View.OnClickListener backClick = new View.OnClickListener() {//返回按钮
        @Override
        public void onClick(View v) {
            finishWithUser("");
        }
    };
    
    private View.OnClickListener sendClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Refreshes first, so the label matches the rows about to be read.
            refreshSelected();
            RecordSet recordSet = AppDataDao.queryReceivePersons();
            // With no stored pick, the screen stays open and a toast asks for a receiver.
            if (recordSet != null && recordSet.getCount() > 0) {
                String user_name = "";
                // Joins the stored user ids with commas and no trailing comma, e.g. three rows
                // "a", "b", "c" give "a,b,c".
                for (int i = 0; i < recordSet.getCount(); i++) {
                    if (i == (recordSet.getCount() - 1)) {
                        user_name += recordSet.getString(i, "userid");
                    } else {
                        user_name += recordSet.getString(i, "userid") + ",";
                    }
                }
                finishWithUser(user_name);
            }else{
                Toast.makeText(Run_Person.this, getResources().getString(R.string.error_info_select_receiver), Toast.LENGTH_SHORT).show();
            }
        }
    };
    
    final void refreshSelected() {
        RecordSet recordSet = AppDataDao.queryReceivePersons();
        // The count comes from storage rather than from either list, so it covers picks from both
        // tabs.
        selectedDetailText.setText("已选择：" + String.valueOf(recordSet.getCount()) + "人");
        // Each adapter is touched only once it has been built and holds rows.
        if(nearAdapter != null && nearAdapter.getCount() >0){
            nearAdapter.refreshSelection();
        }
        
        if(userAdapter != null && userAdapter.getCount() >0){
            userAdapter.syncChecked();
        }
    }
    
    /**
     * Created in initViews and shared by both replies and filterUsers.
     */
    RecordRemarkComparator userComparator;
    
    final void filterUsers(String filterStr) {
        // There is nothing to filter until the colleague tab has loaded.
        if (userList == null || userAdapter == null) {
            return;
        }
        List<RecordModel> filterModelList = new ArrayList<RecordModel>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty query reuses userList itself, so the sort below reorders the stored list in
            // place and the adapter gets the full set back.
            filterModelList = userList;
        } else {
            filterModelList.clear();
            for (RecordModel record : (List<RecordModel>) userList) {
                String name = record.getOwnerName();
                // matchesKeyword decides the match against each row's owner name.
                if (matchesKeyword(name, filterStr)) {
                    filterModelList.add(record);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterModelList, userComparator);
        userAdapter.setItems(filterModelList);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.run_person);
        
        // getExtras returns null when the intent has no extras, so the starting intent must carry
        // them. The "type" extra becomes the type parameter of the recent-contacts request.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        userType = bundle.getString("type");
        
        initViews();
        // The recent tab is the default and loads straight away.
        loadNearbyUsers();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // The hardware back key ends the screen the same way as the back button, with an empty id
        // string. It returns true so the default back handling does not also run.
        case KeyEvent.KEYCODE_BACK:
            finishWithUser("");
            return true;
        default:
            return super.onKeyDown(keyCode, event);
        }
    }
}
