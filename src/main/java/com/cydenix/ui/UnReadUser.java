package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.adapter.UnreadUserAdapter;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows the users who have not read yet, from the JSON array string passed as the "data" extra
 * (the unread twin of IsReadUser).
 */
public class UnReadUser extends BaseActivity {

    private ListView unreadList;

    private View.OnClickListener backClickListener = new UnReadUserBackClickListener(this);

    /**
     * If the JSON is malformed, the exception is only logged and the list keeps no adapter.
     */
    private void loadUnreadUsers() {
        String data = getIntent().getExtras().getString("data");
        try {
            unreadList.setAdapter(new UnreadUserAdapter(this, new JSONArray(data)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        // 返回
        ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
        backButton.setOnClickListener(backClickListener);

        // 数据列表
        unreadList = (ListView) findViewById(R.id.listv_data);
        loadUnreadUsers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isreaduser);
        initViews();
    }

}
