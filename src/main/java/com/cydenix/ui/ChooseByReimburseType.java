/*
 * Offers two fixed reimbursement categories as smart-query choices. onCreate clears stored
 * conditions of type 4, binds the views and then fills the list, since fillList needs listView
 * from initViews. Rows become JSON objects with id and itemname for ConditionItemsAdapter, with
 * ReimburseTypeHandler for item events. The back key ends the screen with an empty scType and
 * result code 100.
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
 * 智能查询 报销类别
 * 
 */
public class ChooseByReimburseType extends BaseActivity {
    /**
     * 流程类别： 4：报销类别
     */
    int reimburseType = 4;
    private Button chooseButton;
    private ListView listView;
    private Handler itemHandler = new ReimburseTypeHandler(this);

    /**
     * Each row is {id, label}: fillList puts row[0] under id and row[1] under itemname, so the row
     * {"1", ...} is listed with id 1.
     */
    private String[][] reimburseItems = new String[][] { {"1", "差旅报销"}, {"2", "零星报销"}};

    private void fillList() {
        JSONArray datas = new JSONArray();

        for (int i = 0; i < reimburseItems.length; i++) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("id", reimburseItems[i][0]);
                obj.put("itemname", reimburseItems[i][1]);
                datas.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ConditionItemsAdapter adapter = new ConditionItemsAdapter(this, datas, itemHandler);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_conditions_chooseitems);
        AppDataDao.deleteScConditionByType(String.valueOf(reimburseType));
        
        initViews();
        fillList();
    }

    private View.OnClickListener backClickListener = new ReimburseTypeResetClickListener(this);
    private View.OnClickListener chooseClickListener = new ReimburseTypeSearchClickListener(this); 

    @Override
    public void initViews() {
        super.initViews();
        ((ImageButton) findViewById(R.id.imgbtn_mainback)).setOnClickListener(backClickListener);

        chooseButton = (Button) findViewById(R.id.btn_Choose);
        chooseButton.setOnClickListener(chooseClickListener);

        listView = (ListView) findViewById(R.id.listv_chooseitems);
    }

    /**
     * The result goes back on the launching intent, with code 100 and the scType extra.
     */
    void finishWithResult(String sccContent) {
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("scType", sccContent);
        intent.putExtras(bundle);
        setResult(100, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back get the default handling; back is consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finishWithResult("");
        return true;
    }
}
