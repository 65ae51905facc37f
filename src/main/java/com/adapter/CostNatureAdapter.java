/*
 * Shows a single-choice list of cost natures from a JSON array, where each object needs an id and
 * a name. A row's tick image is visible only while its flag in selected is set. A
 * CostNatureClickListener on the row flips that flag and notifies the handler.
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
 * 费用性质 适配器
 * */
public class CostNatureAdapter extends BaseJsonAdapter {
    boolean[] selected;
    Handler handler;

    public CostNatureAdapter(Context context, JSONArray array, Handler handler) {
        super(context, array);
        this.handler = handler;
        // One flag per array element, fixed at construction.
        selected=new boolean[array.length()];
        clearSelection();
    }

    final void clearSelection(){
        for(int i=0;i<selected.length;i++){
            selected[i]=false;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            JSONObject item = (JSONObject) data.get(position);
            CostNatureHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adt_costnature, null);
                holder = new CostNatureHolder(this);
                holder.container = (RelativeLayout) convertView.findViewById(R.id.rll_costnature);
                holder.nameView = (TextView) convertView.findViewById(R.id.txtv_costnature);
                holder.checkView=(ImageView)convertView.findViewById(R.id.imgv_costnature);
                convertView.setTag(holder);
            }
            else {
                holder = (CostNatureHolder) convertView.getTag();
            }

            // Both keys are required. A missing one throws JSONException, which is only printed,
            // and the row is returned without its text or click listener rebound.
            String id=item.getString("id");
            String name=item.getString("name");
            holder.nameView.setText(name);

            // Hidden first because a recycled view may still show the tick from another row.
            holder.checkView.setVisibility(View.GONE);
            if(selected[position]){
                holder.checkView.setVisibility(View.VISIBLE);
            }

            holder.container.setOnClickListener(new CostNatureClickListener(this, id, name, position));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
