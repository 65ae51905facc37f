/*
 * Shows workload records as adt_showworkloadofhenji rows with name, sjWorkload and units as plain
 * text. Row 0 uses black text and shows its top line, while every other row uses grey text with
 * the top line hidden. Both are reset at the start of each bind so that a recycled view does not
 * keep row 0's styling.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkloadOfHenjiAdapter extends BaseJsonAdapter
{

    public WorkloadOfHenjiAdapter(Context context, JSONArray data)
    {
        super(context, data);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {

        JSONObject jsonObject = null;
        WorkloadOfHenjiViewHolder holder = null;
        try
        {
            jsonObject = (JSONObject) this.data.get(position);

            if (view == null)
            {
                view = LayoutInflater.from(this.context).inflate(R.layout.adt_showworkloadofhenji, null);

                holder = new WorkloadOfHenjiViewHolder(this);
                holder.nameView = (TextView) view.findViewById(R.id.txtv_name);
                holder.workloadView = (TextView) view.findViewById(R.id.txtv_workload);
                holder.unitView = (TextView) view.findViewById(R.id.txtv_unit);
                holder.lineTopView = (TextView) view.findViewById(R.id.txtv_linetop);

                view.setTag(holder);
            }
            else
            {
                holder = (WorkloadOfHenjiViewHolder) view.getTag();
            }

            // The grey defaults come first and row 0 then overrides them, so the outcome never
            // depends on the view's previous position.
            holder.nameView.setTextColor(Color.parseColor("#666666"));
            holder.workloadView.setTextColor(Color.parseColor("#666666"));
            holder.unitView.setTextColor(Color.parseColor("#666666"));
            if (position == 0)
            {
                holder.nameView.setTextColor(Color.parseColor("#000000"));
                holder.workloadView.setTextColor(Color.parseColor("#000000"));
                holder.unitView.setTextColor(Color.parseColor("#000000"));
            }

            holder.lineTopView.setVisibility(View.GONE);
            if (position == 0)
                holder.lineTopView.setVisibility(View.VISIBLE);

            // getString throws for a missing key. The exception is caught, leaving any views not
            // yet set showing their previous values.
            holder.nameView.setText(jsonObject.getString("workloadName"));
            holder.workloadView.setText(jsonObject.getString("sjWorkload"));
            holder.unitView.setText(jsonObject.getString("workloadUnits"));


        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return view;
    }

}
