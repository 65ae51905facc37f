/*
 * Lets the user pick standards from two tabs, recently used ones and the organisation's full list,
 * keeping the picked set in local storage read through AppDataDao.queryRunStandards. onCreate
 * builds the views, shows the stored count and loads the recent tab. Each tab posts a form request
 * whose reply goes to a separate listener class, while parseStandards flattens grouped JSON into
 * SortItem rows. Search filters the organisation list by name, and the side bar jumps to a section
 * letter. Back clears the stored picks and finishes with ChooseOk "false"; result code 22 is used
 * in every case.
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.StandardItemAdapter;
import com.adapter.StudentAdapter;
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
import com.app.model.ItemCodeComparator;
import com.app.model.SortItem;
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

public class Run_Standard extends BaseActivity {
    PinyinHelper pinyinHelper;
    /**
     * Read once, when the activity object is built and before onCreate, so a later change to
     * stored User_Info is not seen. loadCmpStandards sends it as orgId.
     */
    String orgId = DefaultApplication.readString("User_Info", "orgId");
    boolean tabChanged;

    private TextView nearTabText;
    private TextView cmpTabText;
    private Button nearTabButton;
    private Button cmpTabButton;
    private ClearEditText searchEdit;
    private SideBar sideBar;
    private TextView dialogText;

    ListView nearListView;
    ListView cmpListView;
    StandardItemAdapter cmpAdapter;
    /**
     * Full organisation list kept as the search source; filterStandards returns early while it or
     * cmpAdapter is null.
     */
    List standardList;   
    protected FrameLayout nearEmptyFrame;
    protected TextView nearEmptyTitle;
    protected FrameLayout cmpEmptyFrame;
    protected TextView cmpEmptyTitle;
    private LinearLayout nearTabLayout;
    private LinearLayout cmpTabLayout;
    private Button sendButton;
    StudentAdapter nearAdapter;
    private TextView selectedDetailText;

    protected int selectedTab = 0;
    protected int loadState = 0;

    /**
     * Tapping an empty frame retries the load for that tab.
     */
    private View.OnClickListener nearEmptyClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadStandards();
        }
    };

    private View.OnClickListener cmpEmptyClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadCmpStandards();
        }
    };
    /* 最近使用标准列表响应对象
     */
    private Response.Listener standardResponse = new StandardOrgResponseListener(this);

    private Response.ErrorListener standardError = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            // A failed recent load shows the retryable empty frame with its own title, plus a
            // toast.
            dismissProgress();
            showNearEmpty(getResources().getString(R.string.nodata_title2));
            Toast.makeText(Run_Standard.this, getResources().getString(R.string.error_info_netfailed), Toast.LENGTH_SHORT).show();
        }
    };

    Handler handler = new StandardUpdateHandler(this);

    private View.OnClickListener detailClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Opens the picked-standards screen with the stored count. Request code 11 brings
            // control back to onActivityResult to re-sync the checks.
            Intent i = new Intent(Run_Standard.this, Detail_Choose_runstand.class);
            RecordSet recordSet = AppDataDao.queryRunStandards();
            i.putExtra("count", String.valueOf(recordSet.getCount()));// 显示已选择的数量
            i.putExtra("where", "standard");
            startActivityForResult(i, 11);
        }
    };

    private View.OnClickListener nearTabClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            selectTab(0);
            loadStandards();
        }
    };

    private View.OnClickListener cmpTabClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            selectTab(1);
            loadCmpStandards();
        }
    };

    /**
     * Flattens groups shaped as {type, children[{id, name}]} into one SortItem per child: type
     * goes to tag, id to alias and name to category. code takes the first pinyin letter of the
     * group's type, upper-cased, or "#" outside A–Z, so every child of a group shares one section
     * letter. The catch sits outside the inner loop, so a bad child drops itself and the rest of
     * its group, while rows already added stay.
     */
    List parseStandards(JSONArray standards) {
        List<SortItem> sortItems = new ArrayList<SortItem>();

        for (int i = 0; i < standards.length(); i++) {
            try {
                JSONObject dynamicItem = standards.getJSONObject(i);
                String _tag = dynamicItem.getString("type");
                JSONArray listStandard = dynamicItem.getJSONArray("children");

                for (int j = 0; j < listStandard.length(); j++) {
                    SortItem sortItem = new SortItem();
                    JSONObject itemObj = listStandard.getJSONObject(j);
                    String _objId = itemObj.getString("id");
                    String _objName = itemObj.getString("name");

                    sortItem.setTag(_tag);
                    sortItem.setAlias(_objId);
                    sortItem.setCategory(_objName);

                    String strFirst = pinyinHelper.toPinyin(_tag).substring(0, 1);
                    strFirst = strFirst.toUpperCase();
                    if (strFirst.matches("[A-Z]")) {
                        sortItem.setCode(strFirst.toUpperCase());
                    } else {
                        sortItem.setCode("#");
                    }
                    sortItems.add(sortItem);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return sortItems;
    }

    /**
     * 获取我最近使用的常用标准知识
     */
    final void loadStandards() {
        // Re-reads token and userId from stored User_Info here, instead of using the userId and
        // token fields that loadCmpStandards sends.
        String token = DefaultApplication.readString("User_Info", "token");
        String userId = DefaultApplication.readString("User_Info", "userId");
        // Nothing is sent when checkNetwork() returns true.
        if (!DefaultApplication.checkNetwork()) {

            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", userId);
            params.put("type", "1");
            params.put("token", token);

            String loadMsg = getResources().getString(R.string.loading_info);
            showLoading(loadMsg, true);

            FormPostRequest postRequest = new FormPostRequest(
                    ApiUrls.recentUseStandardUrl, standardResponse,
                    standardError, params);
            postRequest.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(postRequest);
        }
    }

    /**
     * Index 0 shows the recent layout and label; any other index shows the organisation tab. Both
     * buttons are reset first, so only one stays highlighted.
     */
    void selectTab(int selectedIndex) {
        nearTabButton.setTextColor(getResources().getColor(
                R.color.text_unselected_color));
        cmpTabButton.setTextColor(getResources().getColor(
                R.color.text_unselected_color));
        switch (selectedIndex) {
        case 0:
            nearTabButton.setTextColor(getResources().getColor(
                    R.color.text_selected_color));
            nearTabLayout.setVisibility(View.VISIBLE);
            cmpTabLayout.setVisibility(View.GONE);
            nearTabText.setVisibility(View.VISIBLE);
            cmpTabText.setVisibility(View.GONE);
            break;
        default:
            cmpTabButton.setTextColor(getResources().getColor(
                    R.color.text_selected_color));
            nearTabLayout.setVisibility(View.GONE);
            cmpTabLayout.setVisibility(View.VISIBLE);
            nearTabText.setVisibility(View.GONE);
            cmpTabText.setVisibility(View.VISIBLE);
            break;
        }
    }

    /**
     * Posts userId, the orgId read at construction, an empty searchWord and token. Later searching
     * happens locally in filterStandards.
     */
    final void loadCmpStandards() {
        if (!DefaultApplication.checkNetwork()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", userId);
            params.put("orgId", orgId);
            params.put("searchWord", "");
            params.put("token", token);

            String loadMsg = getResources().getString(R.string.loading_info);
            showLoading(loadMsg, true);

            FormPostRequest postRequest = new FormPostRequest(
                    ApiUrls.getOrgStandardUrl, cmpResponse, cmpError, params);
            postRequest.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(postRequest);
        }
    }

    private Response.Listener cmpResponse = new StandardListResponseListener(this);

    private Response.ErrorListener cmpError = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            // A failed organisation load only closes the spinner and shows a toast, leaving that
            // tab's list and empty frame as they were.
            dismissProgress();
            Toast.makeText(Run_Standard.this,
                    getResources().getString(R.string.error_info_netfailed),
                    Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Created in initViews and used by filterStandards to order its results.
     */
    ItemCodeComparator standardComparator;

    final void filterStandards(String filterStr) {
        if (standardList == null || cmpAdapter == null) return;
        List<SortItem> filterModelList = new ArrayList<SortItem>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty query reuses standardList itself, so the sort below reorders the stored
            // list in place.
            filterModelList = standardList;
        } else {
            filterModelList.clear();
            for (SortItem sortItem : (List<SortItem>) standardList) {
                String name = sortItem.getCategory();
                // Matches against category, which holds each child's name.
                if (matchesKeyword(name, filterStr)) {
                    filterModelList.add(sortItem);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterModelList, standardComparator);
        cmpAdapter.setItems(filterModelList);
    }

    /**
     * Hides the list and shows the tappable empty frame with the message; showStandardEmpty does
     * the same for the organisation tab.
     */
    void showNearEmpty(String result) {
        nearListView.setVisibility(View.GONE);
        nearEmptyFrame.setVisibility(View.VISIBLE);
        nearEmptyTitle.setText(result);
    }

    final void showStandardEmpty(String result) {
        cmpListView.setVisibility(View.GONE);
        cmpEmptyFrame.setVisibility(View.VISIBLE);
        cmpEmptyTitle.setText(result);
    }

    /**
     * Only the exact string "false" clears the stored picks. The value goes back in the "ChooseOk"
     * extra on the starting intent, with result code 22.
     */
    final void finishWithResult(String isOK) {
        if (isOK.equals("false")) {
            AppDataDao.clearRunStandard();
        }
        Intent i = getIntent();
        Bundle b = new Bundle();
        b.putString("ChooseOk", isOK);
        i.putExtras(b);
        setResult(22, i);
        finish();
    }

    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishWithResult("false");
        }
    };

    private View.OnClickListener sendClick = new StandardSubmitClickListener(this);

    /**
     * The label counts stored standards, so it is correct even before either list loads. Each
     * adapter is touched only once it has been built and holds rows.
     */
    final void refreshSelected() {
        RecordSet recordSet = AppDataDao.queryRunStandards();
        selectedDetailText.setText("已选择：" + String.valueOf(recordSet.getCount()) + "个");
        if (nearAdapter != null && nearAdapter.getCount() > 0) {
            nearAdapter.refreshSelection();
        }
        if (cmpAdapter != null && cmpAdapter.getCount() > 0) {
            cmpAdapter.syncChecked();
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        // Must be set before any reply is parsed or filtered; onCreate calls initViews before the
        // first load.
        pinyinHelper = PinyinHelper.getInstance();
        standardComparator = new ItemCodeComparator();

        ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
        backButton.setOnClickListener(backClick);

        nearTabText = (TextView) findViewById(R.id.txtv_nearchoose);
        cmpTabText = (TextView) findViewById(R.id.txtv_cmpstd);

        nearListView = (ListView) findViewById(R.id.listv_nearchoose);
        cmpListView = (ListView) findViewById(R.id.listv_cmpstandard);

        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(sendClick);

        nearTabButton = (Button) findViewById(R.id.btn_nearchoose);
        nearTabButton.setOnClickListener(nearTabClick);

        cmpTabButton = (Button) findViewById(R.id.btn_cmpstandard);
        cmpTabButton.setOnClickListener(cmpTabClick);

        nearTabLayout = (LinearLayout) findViewById(R.id.ll_nearchoose);
        cmpTabLayout = (LinearLayout) findViewById(R.id.ll_cmpstandard);
        nearTabLayout.setVisibility(View.VISIBLE);
        cmpTabLayout.setVisibility(View.GONE);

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
                // Jumps to the first organisation row with the touched section letter, where -1
                // means none. This relies on cmpAdapter from the organisation tab.
                int position = cmpAdapter.getPositionForSection(string.charAt(0));

                if (position != -1) {
                    cmpListView.smoothScrollToPositionFromTop(position, 0);
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Filters on every change, so clearing the field restores the full list.
                filterStandards(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        nearEmptyFrame = (FrameLayout) findViewById(R.id.frm_nodata_near);
        nearEmptyTitle = (TextView) findViewById(R.id.txtv_nodataTitle_near);
        // Both empty frames start hidden. Listeners show them with a message, and a tap on one
        // retries that tab's load.
        nearEmptyFrame.setVisibility(View.GONE);
        nearEmptyFrame.setOnClickListener(nearEmptyClick);

        cmpEmptyFrame = (FrameLayout) findViewById(R.id.frm_nodata_cmp);
        cmpEmptyTitle = (TextView) findViewById(R.id.txtv_nodataTitle_cmp);
        cmpEmptyFrame.setVisibility(View.GONE);
        cmpEmptyFrame.setOnClickListener(cmpEmptyClick);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("onActivityResult", "OK");
        switch (requestCode) {
        case 11:
            // Code 11 is the return from the picked-standards screen, so the label and both lists'
            // checks are re-read from storage. A list view reports a count above zero only once an
            // adapter is set.
            refreshSelected();
            if (cmpListView.getCount() > 0) {
                cmpAdapter.syncChecked();
            }
            if (nearListView.getCount() > 0) {
                nearAdapter.refreshSelection();
            }
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.run_standard);
        initViews();

        // Shows the stored count before anything loads; both adapters are still null here, so only
        // the label changes.
        refreshSelected();

        loadStandards();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // The back key ends like the back button, clearing the stored picks. It returns true
            // so the default back handling is skipped.
            finishWithResult("false");
            return true;
        default:
            return super.onKeyDown(keyCode, event);
        }
    }
}
