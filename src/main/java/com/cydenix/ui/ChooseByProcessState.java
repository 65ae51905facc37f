/*
 * Offers a fixed list of three process states as smart-query choices. onCreate clears stored
 * conditions of type 3, binds the views and then fills the list, in that order because fillList
 * needs listView. Each row becomes a JSON object with id and itemname for ConditionItemsAdapter,
 * which is given ProcessStateHandler for item events. The back key returns an empty scType with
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
 * 智能查询 流程状态
 * 
 */
public class ChooseByProcessState extends BaseActivity {
    /**
     * 流程类别： 3：流程状态
     */
    int stateType = 3;
    private Button chooseButton;
    private ListView listView;
    private Handler itemHandler = new ProcessStateHandler(this);
    /**
     * Each row is {id, label}, and fillList copies these into the id and itemname keys.
     */
    private String[][] stateItems = new String[][] {
        {"1","审批中"},
        {"2","已结束"},
        {"3","已退回"}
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

    private View.OnClickListener backClickListener = new ProcessStateResetClickListener(this);
    private View.OnClickListener chooseClickListener = new ProcessStateSearchClickListener(this); 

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
        // The caller receives code 100, with the scType extra added to the intent that launched
        // this screen.
        setResult(100, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back is consumed here and finishes with an empty scType rather than a plain cancel.
        finishWithResult("");
        return true;
    }
}
