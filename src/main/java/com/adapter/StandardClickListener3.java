/*
 * When a standard row is tapped, posts a Message to the owning StandardAdapter2's Handler, with
 * fileUrl and standname in its Bundle. what is left at 0, so the handler can tell the message
 * apart only by its data.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**询问规范点击监听器*/
class StandardClickListener3 implements View.OnClickListener{
    
    final StandardAdapter2 adapter;
    
    private final String fileUrl;
    private final String standardName;
    
    StandardClickListener3(StandardAdapter2 adapter,String fileUrl,String standardName){
        this.adapter=adapter;
        this.fileUrl=fileUrl;
        this.standardName=standardName;
    }

    @Override
    public void onClick(View view) {
        Bundle b=new Bundle();
        b.putString("fileUrl", this.fileUrl);
        b.putString("standname", this.standardName);
        Message m=new Message();
        m.setData(b);
        adapter.handler.sendMessage(m);
    }
    
}
