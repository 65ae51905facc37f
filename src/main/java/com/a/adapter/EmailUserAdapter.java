/*
 * Shows a list of RecordModel users with checkboxes, grouped under headers by their remark, and
 * keeps a checked array that runs parallel to list positions. The uppercased first character of
 * the remark is the section code for SectionIndexer lookups. getView uses findPosition to show a
 * header only on the first row of each remark and to hide the divider before the next group.
 * updateCheckedState reloads the stored recipient or copy list, and UserCheckClickListener flips
 * single entries and reports them to the handler.
 */
package com.a.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.app.model.RecordModel;

import java.util.List;

public class EmailUserAdapter extends BaseAdapter implements SectionIndexer {

	private List users = null;
	/**
	 * One flag per user position, sized from the list given to the constructor; the click
	 * listeners and updateCheckedState write it and getView reads it.
	 */
	boolean[] checked = null;
	private Context context;

	/**
	 * Selects which stored list updateCheckedState reads: 0 for recipients, any other value for
	 * copy recipients.
	 */
	private int type;

	Handler handler;

	public EmailUserAdapter(Context context, List data, Handler handler, int type) {
		this.context = context;
		this.users = data;
		this.checked = new boolean[this.users.size()];
		this.handler = handler;

		this.type = type;
		this.resetChecked();
	}

	private void resetChecked() {

		for (int i = 0; i < this.checked.length; i++) {
			this.checked[i] = false;
		}
	}

	// First position whose remark starts with the section letter and equals the given remark
	public int findPosition(int section, String remark) {
		for (int i = 0; i < this.getCount(); i++) {
			String carname = ((RecordModel) this.users.get(i)).getRemark();
			int mSection = carname.toUpperCase().charAt(0);

			// Equal remarks already share a first character, so this returns the first index that
			// carries exactly that remark, or -1 when none does.
			if (mSection == section && carname.equals(remark))
				return i;
		}
		return -1;
	}

	// Marks the users that are already stored as recipients (type 0) or copy recipients
	public void updateCheckedState() {
		RecordSet rs = null;
		if (this.type == 0) {
			rs = AppDataDao.queryEmailRcvPersons();
		} else {
			rs = AppDataDao.queryEmailCpyPersons();
		}

		// Each user is cleared first and set only if its plan name matches some stored userid, so
		// users no longer in the store become unchecked; every user is compared with every stored
		// row.
		for (int i = 0; i < this.users.size(); i++) {
			checked[i] = false;
			String code = ((RecordModel) this.users.get(i)).getPlanName();
			for (int j = 0; j < rs.getCount(); j++) {
				if (code.equals(rs.getString(j, "userid"))) {
					checked[i] = true;
				}
			}
		}
		this.notifyDataSetChanged();
	}

	public void setUsers(List data) {
		this.users = data;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return this.users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Returns the first row in that section, or -1 if no remark starts with that letter.
		for (int i = 0; i < getCount(); i++) {
			String carname = ((RecordModel) this.users.get(i)).getRemark();

			int mSection = carname.toUpperCase().charAt(0);
			if (mSection == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section code is the uppercased remark's first character as an int, for example "Abc" gives 65.
		String carname = ((RecordModel) this.users.get(position)).getRemark();
		return carname.toUpperCase().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RecordModel node = ((RecordModel) this.users.get(position));

		EmailUserHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.adt_outemailuser, null);
			holder = new EmailUserHolder(this);

			holder.catalogText = (TextView) convertView.findViewById(R.id.catalog);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rll_choose);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.ckb_choose);
			holder.nameText = (TextView) convertView.findViewById(R.id.txtv_phoneName);
			holder.emailText = (TextView) convertView.findViewById(R.id.txtv_email);
			holder.divider = (TextView) convertView.findViewById(R.id.txtv_linebottom);

			convertView.setTag(holder);

		} else {
			holder = (EmailUserHolder) convertView.getTag();
		}

		String departId = node.getCode();
		String depart = node.getPlanCode();
		String carname = node.getRemark();

		// For remarks A, A, B the header shows on rows 0 and 2 only, since findPosition returns 0
		// for both A rows.
		int section = getSectionForPosition(position);
		if (position == findPosition(section, carname)) {
			holder.catalogText.setVisibility(View.VISIBLE);
			holder.catalogText.setText(carname);
		} else {
			holder.catalogText.setVisibility(View.GONE);
		}

		// The last row has no next row to compare with, so its divider shows.
		if (position < (getCount() - 1)) {
			int nextsection = getSectionForPosition(position + 1);
			String nextname = ((RecordModel) this.users.get(position + 1)).getRemark();
			// The divider hides only when the next row belongs to a later group: with A, A, B, row
			// 0 compares 0 with 0 and keeps its divider, and row 1 compares 0 with 2 and hides it.
			if (findPosition(section, carname) < findPosition(nextsection, nextname)) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		// The listener receives the plan name, owner name and start date in that order, and the
		// row shows only the last two.
		String userName = node.getPlanName();
		String email = node.getOwnerName();
		String code = node.getStartDate();

		holder.nameText.setText(email);
		holder.emailText.setText(code);

		// Recycled rows are reset from the array, or a checkbox would keep the state of the row it
		// last showed.
		holder.checkBox.setChecked(this.checked[position]);
		holder.checkBox.setOnClickListener(new UserCheckClickListener(this, userName, email, code, position));
		holder.container.setOnClickListener(new UserCheckClickListener(this, userName, email, code, position));

		return convertView;
	}
}
