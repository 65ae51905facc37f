/*
 * Lets the user pick a document type as a smart-query condition, with the types fetched from the
 * server. onCreate clears stored conditions of type 3, binds the views and sends the request;
 * PublicNoticeTypeListListener and PublicNoticeTypeErrorListener handle the reply.
 * parseNoticeTypes turns the reply's array into the noticeItems rows, and fillList turns those
 * rows into id/itemname objects for the adapter, so parsing has to come first. The back key
 * returns an empty scType with result code 100.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.adapter.ConditionItemsAdapter;
import com.android.volley.Response;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能查询 公文类型
 * 
 */
public class ChooseByPublicNoticeType extends BaseActivity {
    public static final String TAG = ChooseByPublicNoticeType.class.getName();
    int noticeType = 3;
    private Button chooseButton;
    private ListView listView;

    private Response.Listener responseListener = new PublicNoticeTypeListListener(this);
    private Response.ErrorListener errorListener = new PublicNoticeTypeErrorListener(this);

    private Handler itemHandler = new PublicNoticeTypeHandler(this);
    /**
     * This is null until parseNoticeTypes runs, and fillList reads its length, so fillList must
     * not run before that.
     */
    private String[][] noticeItems;

    final void fillList() {
        JSONArray datas = new JSONArray();

        for (int i = 0; i < noticeItems.length; i++) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("id", noticeItems[i][0]);
                obj.put("itemname", noticeItems[i][1]);
                datas.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Each call builds a new adapter that replaces the earlier one, with
        // PublicNoticeTypeHandler receiving item events.
        ConditionItemsAdapter adapter = new ConditionItemsAdapter(this, datas, itemHandler);
        listView.setAdapter(adapter);
    }

    /**
     * Maps each element's documentBulletinTypeId and name to a row; for example,
     * {"documentBulletinTypeId":"7","name":"Notice"} becomes {"7","Notice"}, which fillList then
     * lists with id 7. A missing key throws out of the loop after noticeItems has already been
     * replaced by the new array, so the rows past the failure stay null.
     */
    final void parseNoticeTypes(JSONArray datas) throws JSONException {
        String id;
        String title;
        noticeItems = new String[datas.length()][2];
        for (int i = 0; i < datas.length(); i++) {
            id = datas.getJSONObject(i).getString("documentBulletinTypeId");
            title = datas.getJSONObject(i).getString("name");
            noticeItems[i][0] = id;
            noticeItems[i][1] = title;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_conditions_chooseitems);
        AppDataDao.deleteScConditionByType(String.valueOf(noticeType));
        initViews();
        loadNoticeTypes();
    }

    private View.OnClickListener backClickListener = new PublicNoticeTypeResetClickListener(this);
    private View.OnClickListener chooseClickListener = new PublicNoticeTypeSearchClickListener(this);

    @Override
    public void initViews() {
        super.initViews();
        ((ImageButton) findViewById(R.id.imgbtn_mainback)).setOnClickListener(backClickListener);

        chooseButton = (Button) findViewById(R.id.btn_Choose);
        chooseButton.setOnClickListener(chooseClickListener);

        listView = (ListView) findViewById(R.id.listv_chooseitems);
    }

    /**
     * Puts scType into the starting intent and returns that intent with code 100 before closing.
     */
    final void finishWithResult(String sccContent) {
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("scType", sccContent);
        intent.putExtras(bundle);
        setResult(100, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finishWithResult("");
        return true;
    }

    final private void loadNoticeTypes() {
        // The loading view is shown and the request queued only when checkNetwork() returns false.
        if (!DefaultApplication.checkNetwork()) {
            Map<String, String> headers = new HashMap<String, String>();

            headers.put("userId", userId);
            headers.put("codeType", "lb");
            headers.put("token", token);
            showLoading(getResources().getString(R.string.loading_info), false);

            FormPostRequest jsObjRequest = new FormPostRequest(ApiUrls.documentBulletinTypeListUrl, responseListener,
                    errorListener, headers);

            jsObjRequest.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(jsObjRequest);
        }
    }
}
