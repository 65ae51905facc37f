/*
 * Lets the user pick a form category as a smart-query condition, with the categories fetched from
 * the server. onCreate clears stored conditions of type 4, binds the views, then posts the
 * request. The reply and any error go to ProcessFormListListener and ProcessFormErrorListener,
 * which both hold this activity. showNoData swaps the list for the empty layout, and a tap on that
 * layout goes to ProcessFormMoreClickListener. finishWithResult, which the back key also uses,
 * hands back the scType extra with result code 100.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 智能查询 表单分类
 * 
 */
public class ChooseByProcessFormType extends BaseActivity {
    int noDataFlag;
    FrameLayout noDataLayout;
    TextView noDataTitle;
    /**
     * 流程类别： 4：表单分类
     */
    int processType = 4;
    private Button chooseButton;
    ListView listView;

    /**
     * These listeners are built when the activity is constructed, before onCreate, and each keeps
     * a reference to this activity; they are only handed to views and requests later.
     */
    private View.OnClickListener emptyClickListener = new ProcessFormMoreClickListener(this);
    private Response.Listener responseListener = new ProcessFormListListener(this);
    private Response.ErrorListener errorListener = new ProcessFormErrorListener(this);

    Handler handler = new ProcessFormHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_conditions_chooseitems);
        // Stored type 4 conditions are cleared before the list is requested, so picks of this type
        // from an earlier visit don't carry over into this one.
        AppDataDao.deleteScConditionByType(String.valueOf(processType));
        initViews();
        requestData();
    }

    final void requestData() {
        // The request is sent only when DefaultApplication.checkNetwork() returns false; otherwise
        // nothing is queued and the empty view is not shown either.
        if (!DefaultApplication.checkNetwork()) {
            Map<String, String> headers = new HashMap<String, String>();

            // userId, token and requestQueue come from BaseActivity; the map is handed to
            // FormPostRequest as its header map.
            headers.put("userId", userId);
            headers.put("token", token);
            FormPostRequest jsObjRequest = new FormPostRequest(ApiUrls.findClassifyUrl, responseListener, errorListener, headers);
            jsObjRequest.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(jsObjRequest);
        }
    }

    void showNoData(String info) {
        noDataLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        noDataTitle.setText(info);
    }

    private View.OnClickListener backClickListener = new ProcessFormResetClickListener(this);
    private View.OnClickListener chooseClickListener = new ProcessFormSearchClickListener(this);

    @Override
    public void initViews() {
        super.initViews();
        ((ImageButton) findViewById(R.id.imgbtn_mainback)).setOnClickListener(backClickListener);

        chooseButton = (Button) findViewById(R.id.btn_Choose);
        chooseButton.setOnClickListener(chooseClickListener);

        listView = (ListView) findViewById(R.id.listv_chooseitems);
        noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
        noDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle);
        noDataLayout.setVisibility(View.GONE);

        noDataLayout.setOnClickListener(emptyClickListener);
    }

    final void finishWithResult(String sccContent) {
        // The extras are added to the intent that started this screen, and that same intent is
        // returned, so the caller reads scType under result code 100.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("scType", sccContent);
        intent.putExtras(bundle);
        setResult(100, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back get the default handling; back is consumed and always returns an
        // empty scType.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finishWithResult("");
        return true;
    }
}
