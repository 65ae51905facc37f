/*
 * List adapter for the address suggestion popup. Each row shows the "name" field of one JSON item
 * and gets a SuggestionClickListener carrying that name, which writes it into textArea. Rows are
 * recycled through a SuggestionViewHolder stored as the view tag.
 */
package com.cydenix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.BaseJsonAdapter;
import com.component.email.QCEmailTextArea;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EmailSuggestionAdapter extends BaseJsonAdapter {
    final EmailAutoCompletePopup owner;
    /**
     * The editor a chosen suggestion is written to; SuggestionClickListener also reads it.
     */
    QCEmailTextArea textArea;

    public EmailSuggestionAdapter(EmailAutoCompletePopup popup, Context context, JSONArray array, QCEmailTextArea textArea) {
        super(context, array);
        this.owner = popup;
        this.textArea = textArea;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            JSONObject item = this.data.getJSONObject(position);
            SuggestionViewHolder holder;
            // Only a fresh view is inflated and has its children looked up. Recycled views reuse
            // the holder kept in their tag.
            if (convertView == null) {
                holder = new SuggestionViewHolder(this);
                // With a null parent, the inflater ignores the layout_ attributes of the item's
                // root.
                convertView = LayoutInflater.from(this.context).inflate(R.layout.emailpop_item, (ViewGroup) null);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rll_item);
                holder.textView = (TextView) convertView.findViewById(R.id.textview);
                convertView.setTag(holder);
            } else {
                holder = (SuggestionViewHolder) convertView.getTag();
            }

            String name = item.getString("name");
            holder.textView.setText(name);
            // A new listener is set on every bind, so a recycled row commits its current name, not
            // the one it first showed.
            holder.itemLayout.setOnClickListener(new SuggestionClickListener(this, name));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
