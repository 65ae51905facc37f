/*
 * Shows one standard_item row per JSON object, with the file name trimmed to the part after its
 * last slash. A StandardFileViewHolder kept as the view tag lets recycled rows skip the view
 * lookups. The delete area is visible only when showDelete was passed as true. A click on it posts
 * that row's stdid and full stdname to the shared Handler through StandardFileClickListener, while
 * the row layout gets a listener whose onClick is empty.
 */
package com.adapter;

import android.content.Context;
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

public class StandardFileAdapter extends BaseJsonAdapter
{
    /**
     * Package-private so that listeners in this package can post to it.
     */
    Handler handler;
    private boolean showDelete;

    public StandardFileAdapter(Context context, JSONArray data, Handler hand, boolean showDelete)
    {
        super(context, data);
        this.handler = hand;
        this.showDelete = showDelete;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        JSONObject jsonObject = null;
        StandardFileViewHolder holder = null;
        try
        {
            // The cast throws a ClassCastException, which is not caught here, if an element is not
            // a JSONObject. A missing stdid or stdname throws a JSONException, which is caught,
            // leaving the row partly bound.
            jsonObject = (JSONObject) data.get(position);
            if (view == null)
            {
                view = LayoutInflater.from(context).inflate(R.layout.standard_item, null);
                holder = new StandardFileViewHolder(this);
                holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rll_file);
                holder.fileNameView = (TextView) view.findViewById(R.id.txtv_filename);
                holder.deleteLayout = (RelativeLayout) view.findViewById(R.id.rll_delete);
                holder.lineBottomView = (TextView) view.findViewById(R.id.txtv_linebottom);

                view.setTag(holder);
            }
            else
            {
                holder = (StandardFileViewHolder) view.getTag();
            }

            // The area is reset to GONE before the flag is applied, so the result does not depend
            // on the state of a recycled row.
            holder.deleteLayout.setVisibility(View.GONE);

            if (this.showDelete){
                holder.deleteLayout.setVisibility(View.VISIBLE);
            }

            holder.lineBottomView.setVisibility(View.VISIBLE);
            if (position == this.data.length() - 1)
            {
            }
            String standardId = jsonObject.getString("stdid");
            String fileName = jsonObject.getString("stdname");
            // lastIndexOf returns -1 when there is no slash, so +1 starts at 0 and the whole name
            // is kept. For example, "docs/a.pdf" shows as "a.pdf" and "a.pdf" stays "a.pdf".
            String showName = fileName.substring(fileName.lastIndexOf("/") + 1);

            int lastIndex = fileName.lastIndexOf(".");
            if (lastIndex > 0)
            {
                String suffixName = fileName.substring(lastIndex, fileName.length()).toLowerCase();

                if (suffixName.indexOf(".doc") != -1
                        || suffixName.indexOf(".ppt") != -1
                        || suffixName.indexOf(".xls") != -1
                        || suffixName.indexOf(".pdf") != -1){
                }

            }

            holder.fileNameView.setText(showName);
            // New listeners are created on each bind, so a recycled row always carries its current
            // item's values. The delete listener gets the full stdname, not the trimmed display
            // name.
            holder.deleteLayout.setOnClickListener(new StandardFileClickListener(this, standardId, fileName));
            holder.itemLayout.setOnClickListener(new StandardFileEmptyClickListener(this));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return view;
    }
}
