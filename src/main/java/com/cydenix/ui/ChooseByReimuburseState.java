/*
 * Offers six fixed reimbursement states, with ids 0 to 5, as smart-query choices. onCreate clears
 * stored conditions of type 3, binds the views and then fills the list, which needs the listView
 * set by initViews. Each row is turned into an id/itemname JSON object for ConditionItemsAdapter,
 * with ReimburseStateHandler for item events. The back key returns an empty scType with result
 * code 100.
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
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.AppDataDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能查询 报销状态
 * 
 */
public class ChooseByReimuburseState extends BaseActivity {
    /**
     * 流程类别： 3：报销状态(待提交、待审核、待支付、待确认、已退回、已确认)
     */
    int stateType = 3;
    private Button chooseButton;

    private ListView listView;
    private Handler itemHandler = new ReimburseStateHandler(this);
    /**
     * Ids here start at 0, unlike the other fixed lists, which start at 1; fillList copies row[0]
     * to id and row[1] to itemname.
     */
    private String[][] stateItems = new String[][] {
        {"0","待提交"},
        {"1","待审核"},
        {"2","待支付"},
        {"3","待确认"},
        {"4","已退回"},
        {"5","已确认"}
    };

    private void fillList() {
        JSONArray datas = new JSONArray();

        for (int i = 0; i < stateItems.length; i++) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("id", stateItems[i][0]);
                obj.put("itemname", stateItems[i][1]);
                datas.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A new adapter is made on each call and replaces the list's previous one.
        ConditionItemsAdapter adapter = new ConditionItemsAdapter(this, datas, itemHandler);
        listView.setAdapter(adapter);
    }
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_conditions_chooseitems);
        AppDataDao.deleteScConditionByType(String.valueOf(stateType));
        initViews();
        fillList();
    }

    private View.OnClickListener backClickListener = new ReimburseStateResetClickListener(this);
    private View.OnClickListener chooseClickListener = new ReimburseStateSearchClickListener(this); 
    
    @Override
    public void initViews() {
        super.initViews();
        ((ImageButton) findViewById(R.id.imgbtn_mainback)).setOnClickListener(backClickListener);

        chooseButton = (Button) findViewById(R.id.btn_Choose);
        chooseButton.setOnClickListener(chooseClickListener);

        listView = (ListView) findViewById(R.id.listv_chooseitems);
    }

    void finishWithResult(String sccContent) {
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("scType", sccContent);
        intent.putExtras(bundle);
        // The caller gets result code 100 and the scType extra on the starting intent.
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
}
