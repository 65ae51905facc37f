/*
 * Binds a list of RecordModel entries into adt_addresslistcolleague rows and acts as a
 * SectionIndexer keyed on the uppercased first character of each entry's remark. getView asks
 * getSectionForPosition and getPositionForSection whether a row opens a letter group, which shows
 * the header, and whether the next row opens another, which hides the bottom divider. The
 * constructor also builds a popup window from addresslist_popu and keeps its four text views.
 * setContacts swaps the list and tells the view to redraw, and each row click goes to a new
 * ActionClickListener carrying that row's fields.
 */
package com.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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

public class ContactAdapter extends BaseAdapter implements
		SectionIndexer {
	/** 名片列表数据 */
	@SuppressWarnings("rawtypes")
	private List contacts = null;
	Context context;
	protected LayoutInflater inflater;
	private PopupWindow popupWindow;

	private TextView callText;
	private TextView sendInfoText;
	private TextView copyText;
	private TextView saveText;

	/**
	 * Stores the list as given, so getCount and getView read it directly; initPopupWindow runs
	 * here because it is also where the inflater field is set.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ContactAdapter(Context context, List contacts) {
		this.context = context;
		this.contacts = contacts;
		initPopupWindow();
	}

	/**
	 * 初始化pop
	 */
	private void initPopupWindow() {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.addresslist_popu, null);

		popupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		/** 实例化一个透明的ColorDrawable */
		ColorDrawable dw = new ColorDrawable(0x00000);
		/** 设置PopupWindow弹出窗体的背景 */
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setAnimationStyle(R.style.PopMenuAnimation);

		callText = (TextView) layout.findViewById(R.id.txtv_pop_call);

		sendInfoText = (TextView) layout.findViewById(R.id.txtv_pop_sendinfo);

		copyText = (TextView) layout.findViewById(R.id.txtv_pop_copy);

		saveText = (TextView) layout.findViewById(R.id.txtv_pop_save);

	}

	/**
	 * 根据指定的名片列表来刷新adapter当中的数据
	 * 
	 * @param list
	 *            当前要显示在adapter当中的全部名片列表
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void setContacts(List list) {
		// Replaces the list reference and calls notifyDataSetChanged, so the list view calls
		// getCount and getView again against the new entries.
		this.contacts = list;
		notifyDataSetChanged();
	}

	/** 返回当前拥有多少名片 */
	@Override
	public int getCount() {
		return contacts.size();
	}

	/** 根据索引值来返回当前object */
	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	/** 根据索引值来返回Id */
	@Override
	public long getItemId(int position) {
		return position;

	}

	/**
	 * 用来根据标识字符来查找第一次出现的位置。（检索名片列表当中，首字母为该标识字符的名片第一次出现的位置索引值
	 */
	@Override
	public int getPositionForSection(int section) {
		// A linear scan from the top, so the first matching row wins: with remarks "apple", "Bob",
		// "bee", section 66 returns 1. A section that no remark starts with returns -1. Rows with
		// the same first letter form a single group only when they are adjacent in the list.
		for (int i = 0; i < getCount(); i++) {
			
			String sortStr = ((RecordModel)contacts.get(i)).getRemark();
			// Uppercasing before the comparison puts "bee" and "Bob" in the same group, and the
			// char is compared to the int section by its code.
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * 根据position来确定所在组的位置,或者说这个position下正在显示着什么字母的名片；
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Returns the uppercased first character's code, so a remark starting with 'b' or 'B' gives 66.
		return (int) (((RecordModel)contacts.get(position)).getRemark().toUpperCase().charAt(0));
	}

	@Override
	public Object[] getSections() {
		// No section array is supplied, so the two position mappings above carry all the indexing
		// data.
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordModel contact = (RecordModel) contacts.get(position);

		CardHolder holder;

		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.adt_addresslistcolleague, null);

			holder = new CardHolder(this);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.rll_callphone);

			holder.titleText = (TextView) convertView
					.findViewById(R.id.catalog);

			holder.headImage = (CircleImageView) convertView
					.findViewById(R.id.imgv_personhead);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.txtv_personname);
			
			
			holder.timeText = (TextView) convertView
					.findViewById(R.id.txtv_personstation);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.imgv_phone);

			holder.statusText = (TextView) convertView
					.findViewById(R.id.txtv_linebottom);

			convertView.setTag(holder);
		} else {

			holder = (CardHolder) convertView.getTag();
		}
		/** 当前位置名片的首字母 */
		int selection = getSectionForPosition(position);
		/** 该首字母第一次出现的位置 */
		int posForSec = getPositionForSection(selection);

		// A row shows the header only if it is the first row of its group, and the header shows
		// the whole remark, not just the letter. In the example above, row 1 shows "Bob" and row 2
		// hides its header.
		if (position == posForSec) {

			holder.titleText.setVisibility(View.VISIBLE);
			holder.titleText.setText(contact.getRemark());
		} else {

			holder.titleText.setVisibility(View.GONE);
		}
		int nextSelection = 0;
		// The divider is hidden when the next row's group first appears later than this row's
		// group, meaning the next row starts a new letter. The last row skips this check and shows it.
		if (position < getCount() - 1) {
			// Continuing that example, row 0 is in group 65, which starts at 0, and is followed by
			// group 66, which first appears at 1, so 0 < 1 hides its divider; rows 1 and 2 share
			// first index 1, so row 1 keeps its divider.
			nextSelection = getSectionForPosition(position + 1);

			if (getPositionForSection(selection) < getPositionForSection(nextSelection)) {
				holder.statusText.setVisibility(View.GONE);
			} else {
				holder.statusText.setVisibility(View.VISIBLE);
			}
		} else {
			holder.statusText.setVisibility(View.VISIBLE);
		}

		String ownerId = ((RecordModel)contacts.get(position)).getCode();
		String planCode = ((RecordModel)contacts.get(position)).getPlanCode();
		String planName = ((RecordModel)contacts.get(position)).getPlanName();
		String ownerName = ((RecordModel)contacts.get(position)).getOwnerName();
		String startDate = ((RecordModel)contacts.get(position)).getStartDate();
		String endDate = ((RecordModel)contacts.get(position)).getEndDate();
		String status = ((RecordModel)contacts.get(position)).getStatus();
		String statusTxt = "";
		// An empty status leaves the name alone, and any other status is appended in parentheses,
		// so owner "A" with status "x" shows "A(x)".
		if(status.equals(""))
		{
			statusTxt = "";
		}
		else
		{
			statusTxt = "("+status+")";
		}
		
		holder.nameText.setText(ownerName + statusTxt);
		
		String positionText = "";
		// The second line is the plan code alone, or the plan code, a dash and the start date when
		// there is a start date, so "P1" with "S" shows "P1-S".
		if(startDate.equals(""))
		{
			positionText = planCode;
		}
		else
		{
			positionText = planCode+"-"+startDate;
		}

		holder.timeText.setText(positionText);
		// The phone icon is hidden on every bind, including recycled rows.
		holder.icon.setVisibility(View.GONE);
		
		// The end date string is what gets passed to DefaultApplication.loadImage together with
		// the round head image view.
		DefaultApplication.loadImage(holder.headImage, endDate);
		
		// A new listener is attached on each bind and replaces the one a recycled row had, so a
		// click always carries the fields of the entry now shown.
		holder.layout.setOnClickListener(new ActionClickListener(this,ownerName, status, planCode, planName, startDate, endDate));

		return convertView;
	}

}
