/*
 * Opens the person list screen for the notify scope. When the captured users array is non-empty,
 * its JSON text goes in the "user" extra with a fixed title and type 1; a null or empty array
 * makes the tap do nothing.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.cydenix.ui.Show_Person;

import org.json.JSONArray;

/**
 * 显示人员按钮点击事件
 */
class ShowPersonClickListener implements OnClickListener {

    final SingleApprovedActivity_Jpush activity;

    /**
     * Serialized only at tap time, so the screen gets the array's contents as they are at that
     * moment.
     */
    private final JSONArray users;

    ShowPersonClickListener(SingleApprovedActivity_Jpush activity, JSONArray users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public void onClick(View v) {
        if (users != null && users.length() > 0) {
            Intent person_intent = new Intent(activity,
                    Show_Person.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putString("title", "知会范围");
            bundle.putInt("type", 1);
            bundle.putString("user", users.toString());
            person_intent.putExtras(bundle);
            activity.startActivity(person_intent);
        }
    }
}
