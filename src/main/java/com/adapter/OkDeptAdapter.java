/*
 * Lists chosen departments from a JSON array whose objects carry userid and username. Each row
 * shows the username, and its whole container becomes a DeptDeleteListener2 that forwards that
 * pair to the handler supplied at construction.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 已选部门列表适配器
 * */
public class OkDeptAdapter extends BaseJsonAdapter
{
	Handler handler;

    public OkDeptAdapter(Context context, JSONArray array, Handler handler) {
        super(context, array);
        this.handler = handler;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            JSONObject item = (JSONObject) data.get(position);
            OkDeptHolder holder;
            // A null convertView is inflated with a new holder stored in its tag; otherwise the
            // tag's holder is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adt_chooseokdept, null);
                holder = new OkDeptHolder(this);

                holder.nameView = (TextView) convertView.findViewById(R.id.txtv_deptname);
                holder.container= (RelativeLayout)convertView.findViewById(R.id.rll_deletedept);
                holder.deleteView = (ImageView)convertView.findViewById(R.id.imgv_deletedept);
                convertView.setTag(holder);
            }
            else {
                holder = (OkDeptHolder) convertView.getTag();
            }
            // Both keys are required. If either is missing, the JSONException is only printed, and
            // a recycled row keeps its previous text and listener.
            String userid=item.getString("userid");
            String username=item.getString("username");
            holder.nameView.setText(username);
            holder.container.setOnClickListener(new DeptDeleteListener2(this,userid,username));

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
