/*
 * Lists standards as adt_standard rows labelled 标准： plus the standard name. Taps go through a
 * StandardClickListener3 on each row's layout, which posts the record's path and name to the
 * Handler given at construction.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandardAdapter2 extends BaseJsonAdapter
{
    Handler handler;

    public StandardAdapter2(Context context, JSONArray data, Handler handler)
    {
        super(context, data);
        this.handler = handler;
    }

    @Override
    public boolean isEnabled(int position)
    {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        return false;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        try
        {
            final JSONObject json = (JSONObject) data.get(position);
            StandardViewHolder3 viewHolder = null;
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.adt_standard, null);
                viewHolder = new StandardViewHolder3(this);
                viewHolder.standardLayout = (RelativeLayout) convertView.findViewById(R.id.rll_standard);
                viewHolder.standardNameText = (TextView) convertView.findViewById(R.id.txtv_standardname);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (StandardViewHolder3) convertView.getTag();
            }
            // The text color is set to #999999 on every bind.
            viewHolder.standardNameText.setTextColor(Color.parseColor("#999999"));

            String standard = json.getString("standard");
            viewHolder.standardNameText.setText("标准：" + standard);
            // path is required alongside standard. If either is missing, the bind stops before a
            // new listener is installed, so a recycled row keeps whatever listener it had.
            String path = json.getString("path");

            viewHolder.standardLayout.setOnClickListener(new StandardClickListener3(this, path, standard));

        }
        catch (JSONException e)
        {

            e.printStackTrace();
        }
        return convertView;
    }
}
