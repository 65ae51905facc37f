/*
 * Opens the Remarkon_Perfmc screen for a tapped child entry. It passes the group's date, the
 * child's id, and a user name cut out of the child's detail text. The intent uses
 * FLAG_ACTIVITY_CLEAR_TOP and is started from the owning adapter's context.
 */
package com.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cydenix.ui.Remarkon_Perfmc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DateItemClickListener implements AdapterView.OnItemClickListener {

    final DateGroupAdapter owner;

    public DateItemClickListener(DateGroupAdapter owner,
                                 String date,
                                 JSONArray list) {
        this.owner = owner;
        this.date = date;

        this.children = list;
    }

    private String date;

    private JSONArray children;

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view,
                            int position,
                            long id) {

        Intent intent = new Intent(owner.context,
                Remarkon_Perfmc.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("date", date);

        try {
            JSONObject dic = children.getJSONObject(position);

            bundle.putString("userId", dic.getString("id"));

            String detail = dic.getString("detail");
            // Keeps the text after the first colon, and the next line cuts it at the first comma,
            // so a detail of x:abc,def yields abc. With no colon, indexOf gives -1 and the whole
            // string is kept.
            detail = detail.substring(detail.indexOf(":") + 1, detail.length());
            bundle.putString("userName", detail.substring(0, detail.indexOf(",")));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSONException, so the screen still opens with whatever the bundle held
        // by then, at least the date.
        intent.putExtras(bundle);
        (owner.context).startActivity(intent);
    }

}
