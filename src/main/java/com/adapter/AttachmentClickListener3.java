/*
 * Opens a row's attachments when tapped. With more than one file it shows an AttachmentListDialog
 * over the whole array. Otherwise it posts the single file's path and name to the adapter's
 * Handler.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**附件点击监听器*/
class AttachmentClickListener3 implements View.OnClickListener{
    
    final DatasetItemAdapter adapter;
    
    private final int count;
    private final JSONArray files;
    
    AttachmentClickListener3(DatasetItemAdapter adapter,int count,JSONArray files){
        this.adapter=adapter;
        this.count=count;
        this.files=files;
    }

    @Override
    public void onClick(View view) {
        if(count>1){
            new AttachmentListDialog(adapter.context, files, adapter.handler).show();
        }else{
            // With one file, the Bundle keys fileUrl and standname are the same ones
            // StandardClickListener3 sends, so one handler can serve both. DatasetItemAdapter only
            // attaches this listener when count is above zero. A count of zero would make
            // getJSONObject(0) throw, and the exception would only be printed.
            Bundle bundle=new Bundle();
            try {
                JSONObject firstfiles=files.getJSONObject(0);
                bundle.putString("fileUrl", firstfiles.getString("path"));
                bundle.putString("standname",firstfiles.getString("name"));
                Message m=new Message();
                m.setData(bundle);
                adapter.handler.sendMessage(m);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
        }
    
    }
    
}
