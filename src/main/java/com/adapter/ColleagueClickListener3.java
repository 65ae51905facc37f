/*
 * Toggles one member's flag without clearing the others, so several members can be checked at
 * once. It then posts the member's details to the adapter's handler and redraws.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/*
 * 成员点击监听器
 * */
class ColleagueClickListener3 implements View.OnClickListener {
    final ColleagueAdapter2 owner;
    private String deptName;
    private String userId;
    private String userName;
    private String account;
    private int position;

    public ColleagueClickListener3(ColleagueAdapter2 adapter, String id, String userid, String username, String account, int position) {
        owner = adapter;
        this.deptName = id;
        this.userId = userid;
        this.userName = username;
        this.account = account;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        boolean checked;
        if (owner.selected[position]) {
            checked = false;
        } else {
            checked = true;
        }
        owner.selected[position] = checked;
        Bundle bundle = new Bundle();
        // type 0 marks a member that was just checked and 1 one that was just unchecked; the other
        // fields are sent either way.
        if (checked) {
            bundle.putInt("type", 0);
        } else {
            bundle.putInt("type", 1);
        }
        // deptid is always sent empty; the constructor's id argument carries the department name.
        bundle.putString("deptid", "");
        bundle.putString("deptname", deptName);
        bundle.putString("userid", userId);
        bundle.putString("username", userName);
        bundle.putString("account", account);
        Message message = new Message();
        message.setData(bundle);
        owner.handler.sendMessage(message);
        owner.notifyDataSetChanged();
    }

}
