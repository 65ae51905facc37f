/*
 * Binds a list of RecordModel rows into contact-style rows grouped by their remark text. The first
 * row of each run of equal remarks shows the remark as a header, and a bottom line separates rows
 * inside a run. Grouping goes through SectionIndexer: a row's section is the uppercased first
 * character of its remark. getPositionForItem then finds the first row with that section and the
 * exact same remark. getView compares a row's position with that first index, for itself and for
 * the next row, to decide what is visible; a popup window is inflated once in the constructor.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.component.CircleImageView;
import com.ralritor.R;
import com.app.model.RecordModel;
import com.qcremote.DefaultApplication;

import java.util.List;

public class AddressListAdapter extends BaseAdapter implements SectionIndexer {
    Context context;

    /**
     * Raw list whose elements are cast to RecordModel on every access; updateData replaces it as a
     * whole.
     */
    private List data = null;

    /**
     * Built by initPopup, which also looks up the popup's four text views once and keeps them in
     * the fields below.
     */
    private PopupWindow popup;

    /**
     * Assigned in initPopup from the context's system service, so it holds a value only after the
     * constructor has run.
     */
    protected LayoutInflater inflater;

    private TextView popupCall;

    private TextView popupSendInfo;

    private TextView popupCopy;

    private TextView popupSave;

    public AddressListAdapter(Context context, List data
    ) {
        this.context = context;
        this.data = data;
        initPopup();
    }

    /**
     * Inflates the popup layout with no parent, sizes the window to its content, and gives it a
     * transparent background and the PopMenuAnimation style.
     */
    private void initPopup() {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popup_view = inflater.inflate(R.layout.addresslist_popu, null);
        popup = new PopupWindow(popup_view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setAnimationStyle(R.style.PopMenuAnimation);
        popupCall = (TextView) popup_view.findViewById(R.id.txtv_pop_call);
        popupSendInfo = (TextView) popup_view.findViewById(R.id.txtv_pop_sendinfo);
        popupCopy = (TextView) popup_view.findViewById(R.id.txtv_pop_copy);
        popupSave = (TextView) popup_view.findViewById(R.id.txtv_pop_save);
    }

    /**
     * Returns the index of the first row whose remark starts with the given section character and
     * also equals str, or -1 if there is none. For remarks a, a, b, the calls for rows 0 and 1
     * both return 0 and the call for row 2 returns 2, which is how getView spots the first row of
     * a run. Each call scans from the top, so it costs one pass over the list.
     */
    public int getPositionForItem(int section, String str) {
        for (int i = 0; i < getCount(); i++) {
            RecordModel record = (RecordModel) data.get(i);
            String remark = record.getRemark();
            // Every remark must be non-empty here, since charAt(0) is read from it.
            if (remark.toUpperCase().charAt(0) == section) {
                if (remark.equals(str)) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Points the adapter at the given list rather than copying into it, then notifies observers so
     * the list redraws with the new rows.
     */
    public void updateData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an id follows the slot and not the record when
        // updateData changes the list.
        return position;
    }

    /**
     * Scans from the top and returns the first row whose uppercased remark starts with the section
     * character, or -1 when no remark does.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            RecordModel record = (RecordModel) data.get(i);

            String remark = record.getRemark();

            if (remark.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The section is the char code of the uppercased first remark character, so a remark starting
     * with b gives section 66, the code of B.
     */
    @Override
    public int getSectionForPosition(int position) {
        RecordModel record = (RecordModel) data.get(position);
        return record.getRemark().toUpperCase().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * The row view and its holder are created once per view and reused through the view tag; every
     * field is rebound on each call.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder;
        RecordModel record = null;
        record = (RecordModel) data
                .get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adt_addresslistdept, null);
            holder = new MemberViewHolder(this);
            holder.container = (RelativeLayout) convertView
                    .findViewById(R.id.rll_callphone);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.catalog);
            holder.avatar = (CircleImageView) convertView
                    .findViewById(R.id.imgv_personhead);
            holder.dateText = (TextView) convertView
                    .findViewById(R.id.txtv_personname);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.txtv_personstation);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.imgv_phone);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.txtv_linebottom);

            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }

        String phone = record.getCode();
        String position2 = record.getPlanCode();
        String remark = record.getRemark();
        // The header shows only when this row is the first row with its exact remark; later rows
        // of the same run hide it.
        int section = getSectionForPosition(position);
        if (position == getPositionForItem(section, remark)) {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(remark);
        } else {
            holder.nameText.setVisibility(View.GONE);
        }

        // The bottom line is hidden when the next row's run starts after this row's run, which
        // makes this row the last of its run. With remarks a, a, b, row 0 compares 0 with 0 and
        // keeps the line, while row 1 compares 0 with 2 and hides it. The final row always keeps
        // its line.
        if (position < getCount() - 1) {
            int nextSection = getSectionForPosition(position + 1);
            String nextRemark = ((RecordModel) data.get(position + 1)).getRemark();
            if (getPositionForItem(section, remark) < getPositionForItem(nextSection, nextRemark)) {
                holder.contentText.setVisibility(View.GONE);
            } else {
                holder.contentText.setVisibility(View.VISIBLE);
            }
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
        }

        String det_position = record.getPlanName();
        final String name = record.getOwnerName();
        String date = record.getStartDate();
        String image = record
                .getEndDate();
        String subscript = record.getStatus();
        // A non-empty status is appended in parentheses after the owner name.
        String subscript2 = "";
        if (!subscript.equals("")) {
            subscript2 = "(" + subscript + ")";
        }
        holder.dateText.setText(new StringBuilder().append(name)
                .append(subscript2).toString());
        // The second line is the plan code alone, or the plan code and start date joined by a
        // hyphen when the date is non-empty.
        String subtext = "";
        if (date.equals("")) {
            subtext = position2;
        } else {
            subtext = position2 + "-" + date;
        }
        holder.titleText.setText(subtext);

        // The phone icon is hidden on every bind.
        holder.imageView.setVisibility(View.GONE);

        /** 设置头像 */
        DefaultApplication.loadImage(holder.avatar, image);

        // A fresh listener carrying this row's values replaces the one set for any earlier row
        // bound to this recycled view.
        holder.container.setOnClickListener(new CallActionListener(
                this, name, subscript, position2, det_position, date, image));
        return convertView;
    }

}
