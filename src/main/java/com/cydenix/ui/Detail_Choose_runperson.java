/*
 * Lists the receive persons stored in the local database as choices to forward to, passing each
 * row to OkDeptAdapter together with a handler. Both the back key and the send button's listener
 * can close the screen, and finishWithResult returns code 11 with the launching intent.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ralritor.net.AppDataDao;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Detail_Choose_runperson extends BaseActivity{
	
	private Handler handler=new RunpersonMessageHandler(this);
	private Button sendButton;
	private ListView chooseList;
	
	private View.OnClickListener backClickListener=new RunpersonCloseClickListener(Detail_Choose_runperson.this);
	private View.OnClickListener sendClickListener=new RunpersonCancelClickListener(Detail_Choose_runperson.this);

    /************
     * 加载转发人员 *
     ************/
    final void loadRunners(){
    	// The adapter is cleared first, so when there are no stored rows the list stays blank
    	// instead of showing old data.
    	chooseList.setAdapter(null);
    	com.db.RecordSet mlist=AppDataDao.queryReceivePersons();
		if(mlist.getCount()>0){
			JSONArray array=new JSONArray();
			for(int i=0;i<mlist.getCount();i++){
				JSONObject json=new JSONObject();
				// A row whose fields fail to go into the JSON object is logged and left out, and
				// the remaining rows are still added.
				try{
					json.put("userid", mlist.getString(i, "userid"));
					json.put("username", mlist.getString(i, "username"));
					array.put(json);
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
			com.adapter.OkDeptAdapter okDeptAd = new com.adapter.OkDeptAdapter(Detail_Choose_runperson.this, array, handler);
			chooseList.setAdapter(okDeptAd);
		}
    }
    
    final void finishWithResult(){
    	 // Result code 11 comes back with the launching intent as its data, so the caller gets
    	 // back the extras it sent.
    	 setResult(11, getIntent());
  	     finish();
    }
    
    @Override
  	public void initViews() {
  		super.initViews();
  		 ImageButton backBtn=(ImageButton)findViewById(R.id.imgbtn_mainback);
  		 backBtn.setOnClickListener(backClickListener);
  		 sendButton=(Button)findViewById(R.id.btn_send);
  		 sendButton.setOnClickListener(sendClickListener);
  		 
  		 chooseList=(ListView)findViewById(R.id.listv_choosedetail);
  	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_choose_runperson);
		initViews();
		loadRunners();
	}
   
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			 finishWithResult();
			 // Returning true consumes the back key, so the activity closes only through
			 // finishWithResult.
			 return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
