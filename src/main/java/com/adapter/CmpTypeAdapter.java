/*
 * Renders a single-choice list of company types from a JSON array, one checkbox per object, and
 * keeps a parallel selected flag for each row. getView reads the optional name, id, haveChildren,
 * zlj and workload fields, then shows the name and the stored flag. It also attaches a
 * CmpTypeClickListener carrying those values. That listener resets the flags through
 * clearSelection and the shared selected array, then reports the pick to the handler given at
 * construction.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 公司分类树 适配器
 * */
public class CmpTypeAdapter extends BaseJsonAdapter {
    /**
     * Fixed at the array length seen by the constructor; clearSelection only walks this many
     * flags.
     */
    private int count;
    boolean[] selected;
    Handler handler;

    public CmpTypeAdapter(Context context, JSONArray array, Handler handler) {
        super(context, array);
        this.handler = handler;
        count=array.length();
        selected=new boolean[count];
        clearSelection();
    }

    final void clearSelection(){
        for(int i=0;i<count;i++){
            selected[i]=false;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            JSONObject item = (JSONObject) data.get(position);
            CmpTypeHolder holder;
            // Views are reused: a null convertView is inflated and gets a new holder in its tag,
            // otherwise the tag's holder is rebound.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adt_cmptype, null);
                holder = new CmpTypeHolder(this);
                holder.container = (RelativeLayout) convertView.findViewById(R.id.rll_imgv_open);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.ckb_choose);
                holder.openView = (ImageView) convertView.findViewById(R.id.imgv_open);
                convertView.setTag(holder);
            }
            else {
                holder = (CmpTypeHolder) convertView.getTag();
            }

            // Missing fields fall back to an empty array or empty string, so any listener attached
            // here receives non-null values.
            JSONArray zlj = new JSONArray();
            if (item.has("zlj")) {
                zlj = item.getJSONArray("zlj");
            }

            JSONArray workload = new JSONArray();
            if (item.has("workload")) {
                workload = item.getJSONArray("workload");
            }

            String name = "";
            if (item.has("name")) {
                name = item.getString("name");
            }
            holder.checkBox.setText(name);
            holder.checkBox.setChecked(selected[position]);

            String id = "";
            if (item.has("id")) {
                id = item.getString("id");
            }

            String haveChildren = "";
            if (item.has("haveChildren")) {
                haveChildren = item.getString("haveChildren");
            }
            // Visibility is reset first because a recycled row may still be hidden. Only the exact
            // string "false" hides the expand area, so a missing field ("") keeps it shown.
            holder.container.setVisibility(View.VISIBLE);
            if (haveChildren.equals("false")) {
                holder.container.setVisibility(View.GONE);
            }
            holder.checkBox.setOnClickListener(new CmpTypeClickListener(this, name, position, id, zlj, workload));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
