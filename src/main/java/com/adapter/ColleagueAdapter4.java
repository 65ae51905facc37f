/*
 * Lists RecordModel entries as colleague rows grouped by the upper-cased first character of each
 * record's remark, showing a header above the first row of each group and a bottom line between
 * rows of the same group. getView recycles row views through a ColleagueHolder3 kept in the view
 * tag, then calls getSectionForPosition and getPositionForSection to decide whether the header and
 * the line show. The header appears only on the first row whose key matches, so a group split
 * across the list gets one header. setItems swaps the whole list and redraws.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.component.CircleImageView;
import com.ralritor.R;
import com.app.model.RecordModel;
import com.qcremote.DefaultApplication;

import java.util.List;

public class ColleagueAdapter4 extends BaseAdapter implements SectionIndexer {

	/**
	 * Untyped list; every read casts its elements to RecordModel, and getCount calls size(), so it
	 * has to be non-null once the list is drawn.
	 */
	private List items = null;

	private Context context;

	public ColleagueAdapter4(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Replaces the backing list without copying it and tells the attached list to redraw.
	 */
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift whenever items change.
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan that returns the first index whose remark starts with the given upper-case
		// character code, e.g. section 90 ('Z') matches the first remark beginning with "z" or
		// "Z"; returns -1 when nothing matches. getView calls this up to three times per row.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = ((RecordModel) items.get(i)).getRemark();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section is the upper-cased first character's code; an empty remark throws here.
		return ((RecordModel) items.get(position)).getRemark().toUpperCase().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ColleagueHolder3 holderView = null;
		RecordModel record = (RecordModel) items.get(position);
		// A row is inflated and its children looked up only when no recycled view is passed in;
		// otherwise the holder comes back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adt_choosecolleague, null);
			holderView = new ColleagueHolder3(this);
			holderView.rowLayout = (RelativeLayout) convertView
					.findViewById(R.id.rll_choose);
			holderView.catalogView = (TextView) convertView
					.findViewById(R.id.catalog);
			holderView.checkBox = (CheckBox) convertView
					.findViewById(R.id.ckb_choose);
			holderView.avatarView = (CircleImageView) convertView
					.findViewById(R.id.imgv_personhead);
			holderView.nameView = (TextView) convertView
					.findViewById(R.id.txtv_personname);
			holderView.stationView = (TextView) convertView
					.findViewById(R.id.txtv_personstation);
			holderView.lineBottomView = (TextView) convertView
					.findViewById(R.id.txtv_linebottom);
			convertView.setTag(holderView);
		} else {
			holderView = (ColleagueHolder3) convertView.getTag();
		}

		// 根据position获取分类的首字母的Char ascii值
		holderView.checkBox.setVisibility(View.GONE);
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置 则认为是第一次出现
		if (position == getPositionForSection(section)) {
			// The header shows the full remark text, not just its first character.
			holderView.catalogView.setVisibility(View.VISIBLE);
			holderView.catalogView.setText(record.getRemark());
		} else {
			holderView.catalogView.setVisibility(View.GONE);
		}
		// If the next row's group starts later than this row's group, this row ends its group and
		// gets no line. E.g. remarks "Ann", "Amy", "Bob": at row 0 the next group A starts at 0,
		// not after 0, so the line shows; at row 1 the next group B starts at 2, after 0, so the
		// line is hidden.
		if (position < getCount() - 1) {
			int sectionNext = getSectionForPosition(position + 1);
			// 解决是否为该项增加底边
			if (getPositionForSection(section) < getPositionForSection(sectionNext)) {
				holderView.lineBottomView.setVisibility(View.GONE);
			} else {
				holderView.lineBottomView.setVisibility(View.VISIBLE);
			}
		}
		// The last row never has a bottom line; the check above skips it because it has no next
		// row.
		if (position == getCount() - 1) {
			holderView.lineBottomView.setVisibility(View.GONE);
		}
		// Record fields are reused for display: plan code as the station, owner name, start date
		// appended to the station, and end date passed as the avatar image reference.
		String station = ((RecordModel) items.get(position)).getPlanCode();
		String name = ((RecordModel) items.get(position)).getOwnerName();
		String stationDate = ((RecordModel) items.get(position)).getStartDate();
		String avatarIconId = ((RecordModel) items.get(position)).getEndDate();

		// 设置内容
		holderView.nameView.setText(name);
		// Adds "-date" only for a non-empty start date; a null start date throws here.
		if (!stationDate.equals(""))
			station = station + "-" + stationDate;
		holderView.stationView.setText(station);

		// 自定义头像
		DefaultApplication.loadImage(holderView.avatarView, avatarIconId);
		return convertView;
	}
}
