/*
 * Lists the smart-query condition categories that a document listing can be filtered by, then
 * reports back to the caller. onCreate clears the stored conditions, binds the views, reads the
 * int "LoadType" extra and fills the list from one of three fixed id/title tables. Row clicks go
 * to ConditionItemClickListener2. When an activity started with request code 100 returns, the row
 * at selectedIndex is marked as having conditions if any are stored for the returned scType. The
 * back key and returnResult finish with RESULT_OK and a "Type" extra.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.adapter.ConditionAdapter;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfficialDocumentConditionsActivity extends BaseActivity {
    //按钮
    private Button clearButton;
    private Button okButton;
    //一级条件
    private ListView conditionsListView;
    private ConditionAdapter adapter;
    /**
     * Set by populateList from the loadType switch. For any loadType other than 0, 1 or 3 it keeps
     * its previous value, which is null on the first call.
     */
    private String[][] currentItems=null;
    //选中
    int selectedIndex;
    //加载id
    int loadType=0;
    private OnItemClickListener itemClickListener=new ConditionItemClickListener2(this);
    // 加载条件
    // 按相关人
    private String[][] userItems={
            {"5" , "按审核人"},
            {"3" , "按公文状态"}
    };
    private String[][] statusItems={
            {"1" , "按拟稿部门"},
            {"2" , "按拟稿人"},
            {"3" , "按公文状态"}
    };
    private String[][] typeItems={
            {"1" , "按拟稿部门"},
            {"2" , "按拟稿人"},
            {"3" , "按公文状态"}
    };

    //点击事件
    private OnClickListener backClickListener=new ConditionsRefreshClickListener(this);
    private OnClickListener clearClickListener=new ClearConditionsClickListener(this);
    private OnClickListener okClickListener=new ConfirmConditionsClickListener(this);

    /**
     * Each table entry becomes {id, title, isShow:false}. For example, loadType 1 gives two rows,
     * with ids "5" and "3". A new adapter is created on every call.
     */
    final void populateList(){
        JSONArray itemArray = new JSONArray();
        switch (loadType) {
            case 0:
                currentItems=typeItems;
                break;
            case 1:
                currentItems=userItems;
                break;
            case 3:
                currentItems=statusItems;
                break;
        }

        for (int i = 0; i < currentItems.length; i++) {
            JSONObject object = new JSONObject();
            try {
                object.put("id",currentItems[i][0] );
                object.put("title", currentItems[i][1]);
                object.put("isShow", false);
                itemArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        adapter = new ConditionAdapter(this, itemArray);
        conditionsListView.setAdapter(adapter);

    }

    @Override
    public void initViews() {
        super.initViews();
        // A value of -1 means no row has been picked yet, so onActivityResult then leaves every
        // row unmarked.
        selectedIndex=-1;
        // 返回按钮
        ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
        backButton.setOnClickListener(backClickListener);
        clearButton=(Button)findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(clearClickListener);
        okButton=(Button)findViewById(R.id.btn_ok);
        okButton.setOnClickListener(okClickListener);
        // 主要内容
        conditionsListView = (ListView) findViewById(R.id.listv_cs_conditions);
        conditionsListView.setOnItemClickListener(itemClickListener);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Choose_Conditions:", "OK");
        // The row is marked shown when at least one condition of the returned type is stored. For
        // example, one chosen department gives a count of 1, so the row is marked. An empty scType
        // skips this step.
        if(requestCode==100){ //智能条件选择返回
            Bundle bundle=data.getExtras();
            String scType=bundle.getString("scType"); //条件选择的类型
            if(!scType.equals("") ){
                //获取智能查询具体条件
                RecordSet record = AppDataDao.querySmartConditionsByType(scType);
                boolean isShown=false;
                if(record.getCount() >0){
                    isShown=true;
                }
                if(selectedIndex !=-1){
                    adapter.setItemShown(selectedIndex,isShown);
                }
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_conditions);
        //初始化查询条件
        AppDataDao.clearSmartConditions();
        initViews();
        // Read after initViews but before populateList, because populateList chooses its table by
        // this value.
        loadType = getIntent().getExtras().getInt("LoadType");
        //填入查询条件选项
        populateList();
    }

    /**
     * Reuses the launching intent and adds the "Type" extra. RESULT_OK is sent even when the type
     * is empty, which is what the back key passes.
     */
    void returnResult(String type) {
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        intent.putExtras(bundle);
        OfficialDocumentConditionsActivity.this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Scans up to the given index and returns that row's title. It returns an empty string when no
     * position matches, for example a negative index.
     */
    String getItemTitle(int index){
        String title="";
        for(int i=0;i<=currentItems.length;i++){
            if(i==index){
                title=currentItems[i][1];
                break;
            }
        }
        return title;
    }

    @Override
    public boolean onKeyDown(int Keycode, KeyEvent event) {
        // The back key is consumed here and finishes the activity through returnResult(""). Every
        // other key goes to the superclass.
        boolean pressReturn = false;
        switch (Keycode) {
            case KeyEvent.KEYCODE_BACK:
                pressReturn=true;
                returnResult("");
                break;
            default:
                pressReturn = super.onKeyDown(Keycode, event);
                break;
        }
        return pressReturn;
    }

}
