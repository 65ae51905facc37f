/*
 * Lists the locally stored running standards that AppDataDao returns, turning each record's stdid
 * and stdname into JSON rows for a StandardFileAdapter. The adapter also receives listHandler and
 * a flag for showing delete buttons. The screen closes with result code 22 when the back key or
 * back button's finish path is taken, and also when a load finds no records.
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

import com.adapter.StandardFileAdapter;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.AppDataDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandardFileLists extends BaseActivity{
	private ListView fileListView;
	Button modifyButton;
	private Handler listHandler = new FileListsHandler(this);
	private View.OnClickListener modifyClickListener = new EditToggleClickListener(this);
    private View.OnClickListener backClickListener = new RefreshClickListener9(this);
	
	/**
	 * Returns the launching intent itself, unchanged, as the result data, along with result code
	 * 22.
	 */
	final void finishWithResult()
	{
		//返回上级页面
        Intent result = this.getIntent(); 
        
        this.setResult(22,result);     
		this.finish();
	}
	
    /**
     * Detaches the old adapter first, then rebuilds the list from the database. When the query
     * returns zero records the screen closes, so any reload that finds the store empty also ends
     * this activity.
     */
    void loadFiles(boolean showDeleteButton)
    {
    	fileListView.setAdapter(null);

    	RecordSet rs = AppDataDao.queryRunStandards();
		
		if(rs.getCount() > 0)
		{

			JSONArray pJson = new JSONArray();
			for(int o = 0; o < rs.getCount(); o++)
			{
				JSONObject itemJson = new JSONObject();
				try
				{
					// If a put fails, the object is still appended, possibly missing fields, so
					// the row count always matches the record count.
					itemJson.put("stdid", rs.getString(o, "stdid"));
					itemJson.put("stdname", rs.getString(o, "stdname"));
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
				pJson.put(itemJson);
			}
			
			StandardFileAdapter adapter = new StandardFileAdapter(this,pJson,listHandler,showDeleteButton);
			
			fileListView.setAdapter(adapter);			
		}
		else
		{
			finishWithResult();	
		}			        	
    }

    @Override
    public void initViews() {
        super.initViews();
         
        ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
        backButton.setOnClickListener(backClickListener);
        fileListView = (ListView) findViewById(R.id.listv_files);       
       
        modifyButton = (Button) findViewById(R.id.btn_modify);
		modifyButton.setOnClickListener(modifyClickListener);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filelists);
        initViews();
        
        // The first load shows the list without delete buttons.
        loadFiles(false); 
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so the activity always finishes with result code 22 instead of
		// the default result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();	
			return true;
		}		
		return super.onKeyDown(keyCode, event);
	}
}
