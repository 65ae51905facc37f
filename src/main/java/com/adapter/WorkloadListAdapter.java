/*
 * Shows workload records as adt_showworkload rows, with position 0 laid out differently from the
 * others. Row 0 uses black text, top-aligned wrap-content layout parameters, plain workload text
 * and a visible sdTitle view. Every other row is centred and shows "sjWorkload/workload" with
 * three coloured spans. Colours and visibilities are reset before each bind because a recycled
 * view can move between the first row and the others. The last row hides its bottom line.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkloadListAdapter extends BaseJsonAdapter
{

    public WorkloadListAdapter(Context context, JSONArray data)
    {
        super(context, data);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {

        JSONObject jsonObject = null;
        WorkloadViewHolder holder = null;
        try
        {
            jsonObject = (JSONObject) this.data.get(position);

            if (view == null)
            {
                view = LayoutInflater.from(this.context).inflate(R.layout.adt_showworkload, null);

                holder = new WorkloadViewHolder(this);
                holder.nameView = (TextView) view.findViewById(R.id.txtv_name);
                holder.workloadView = (TextView) view.findViewById(R.id.txtv_workload);
                holder.unitView = (TextView) view.findViewById(R.id.txtv_unit);
                holder.lineBottomView = (TextView) view.findViewById(R.id.txtv_linebtm);
                holder.sdTitleView = (TextView) view.findViewById(R.id.workload_sdtitle);

                view.setTag(holder);
            }
            else
            {
                holder = (WorkloadViewHolder) view.getTag();
            }

            // These defaults undo the black text that row 0 applies, in case this view was row 0
            // before being recycled.
            holder.nameView.setTextColor(Color.parseColor("#666666"));
            holder.workloadView.setTextColor(Color.parseColor("#20b11d"));
            holder.unitView.setTextColor(Color.parseColor("#666666"));
            holder.sdTitleView.setVisibility(View.GONE);
            if (position == 0)
            {
                // New layout parameters are created on every bind, so a view moving between row 0
                // and other rows always gets the matching alignment.
                LayoutParams crParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                crParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                holder.workloadView.setLayoutParams(crParams);
                holder.nameView.setTextColor(Color.parseColor("#000000"));
                holder.workloadView.setTextColor(Color.parseColor("#000000"));
                holder.unitView.setTextColor(Color.parseColor("#000000"));
                // The header shows the raw "workload" string without spans.
                holder.workloadView.setText(jsonObject.getString("workload"));

                holder.sdTitleView.setVisibility(View.VISIBLE);
            }
            else
            {
                LayoutParams crParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                crParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.workloadView.setLayoutParams(crParams);

                // Each index marks the end of one part. For example, sjWorkload "12" and workload
                // "30" give index1 2, index2 3 and index3 5, so "12" is green, "/" is black and
                // "30" is grey. An empty sjWorkload gives a zero-length green span.
                String text1 = jsonObject.getString("sjWorkload");
                int index1 = text1.length();
                String text2 = text1 + "/";
                int index2 = text2.length();
                String text3 = text2 + jsonObject.getString("workload");
                int index3 = text3.length();
                SpannableStringBuilder style = new SpannableStringBuilder(text3);

                // Three distinct span objects are needed, because reusing one object for a second
                // range would move it rather than add another.
                ForegroundColorSpan doneSpan = new ForegroundColorSpan(Color.parseColor("#20b11d"));
                ForegroundColorSpan slashSpan = new ForegroundColorSpan(Color.BLACK);
                ForegroundColorSpan totalSpan = new ForegroundColorSpan(Color.parseColor("#666666"));

                style.setSpan(doneSpan, 0, index1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(slashSpan, index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(totalSpan, index2, index3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.workloadView.setText(style);
            }

            // Set for every row. A missing key throws, the exception is caught, and the row is
            // left partly bound.
            holder.nameView.setText(jsonObject.getString("workloadName"));
            holder.unitView.setText(jsonObject.getString("workloadUnits"));

            holder.lineBottomView.setVisibility(View.VISIBLE);
            // With 4 rows, only index 3 hides the line.
            if (position == this.data.length() - 1)
            {
                holder.lineBottomView.setVisibility(View.GONE);
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return view;
    }

}
