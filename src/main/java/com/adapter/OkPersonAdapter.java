/*
 * Lists chosen people from a JSON array of objects with userid and username. Each row shows the
 * name, and its delete image is wired to a PersonDeleteListener for that userid. The listener
 * posts to the handler stored here.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 已选人员列表适配器
 * */
public class OkPersonAdapter extends BaseJsonAdapter {
    Handler handler;

    public OkPersonAdapter(Context context, JSONArray array, Handler handler) {
        super(context, array);
        this.handler = handler;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            JSONObject item = (JSONObject) data.get(position);
            OkPersonHolder holder;
            // Views are recycled through the holder kept in each row's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adt_chooseokperson, null);
                holder = new OkPersonHolder(this);

                holder.nameView = (TextView) convertView.findViewById(R.id.txtv_personnname);
                holder.deleteView = (ImageView) convertView.findViewById(R.id.imgv_deleteperson);
                convertView.setTag(holder);
            }
            else {
                holder = (OkPersonHolder) convertView.getTag();
            }
            // getString throws on a missing key; the exception is only printed, so a recycled row
            // keeps its old name and listener.
            String id = item.getString("userid").toString();
            String name = item.getString("username").toString();

            holder.nameView.setText(name);
            // Only the delete image is clickable here, and only the userid travels with the click.
            holder.deleteView.setOnClickListener(new PersonDeleteListener(this, id));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
