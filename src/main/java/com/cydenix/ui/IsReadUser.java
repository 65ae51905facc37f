/*
 * Lists the users passed in as a JSON array string under the intent extra data, shown through
 * ReadUserAdapter, with a back button wired to a close listener.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.adapter.ReadUserAdapter;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class IsReadUser extends BaseActivity {

    private ListView readList;

    private View.OnClickListener backClickListener = new IsReadUserCloseListener(this);

    /**
     * Parses the extra into a JSONArray. If parsing fails, the stack trace is printed and no
     * adapter is set, so the list stays empty.
     */
    private void loadReadUsers() {
        String data = getIntent().getExtras().getString("data");
        try {
            JSONArray array = new JSONArray(data);
            ReadUserAdapter adapter = new ReadUserAdapter(this, array);
            readList.setAdapter(adapter);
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
        readList = (ListView) findViewById(R.id.listv_data);
        // Called only after readList has been found, since the adapter is set on it.
        loadReadUsers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isreaduser);
        initViews();
    }

}
