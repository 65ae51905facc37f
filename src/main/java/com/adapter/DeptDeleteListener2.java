/*
 * Posts a removal request for one chosen department entry to the OkDeptAdapter's handler.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/*
 * 已选部门列表适配器 上点击事件
 * */
public class DeptDeleteListener2 implements View.OnClickListener
{
    final OkDeptAdapter owner;
    private String userId;
    private String userName;

    public DeptDeleteListener2(OkDeptAdapter adapter, String userId,String userName) {
        owner=adapter;
        this.userId = userId;
        this.userName=userName;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // type is always 1 here. The listener does not change the adapter's data; only the message
        // carries the entry's userid and username.
        bundle.putInt("type", 1);
        bundle.putString("userid", userId);
        bundle.putString("username", userName);
        Message message = new Message();
        message.setData(bundle);
        owner.handler.sendMessage(message);
    }
}
