/*
 * Sends the chosen person's userid to the OkPersonAdapter's handler when the delete image is
 * tapped.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/*
 * 删除已选用户的点击监听器
 * */
public class PersonDeleteListener implements View.OnClickListener {
    final OkPersonAdapter owner;
    String userId = "";

    public PersonDeleteListener(OkPersonAdapter adapter, String id) {
        owner = adapter;
        userId = id;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The Bundle holds only userid, with no type key, unlike the department removal message.
        bundle.putString("userid", userId);

        Message message = new Message();
        message.setData(bundle);
        owner.handler.sendMessage(message);
    }

}
