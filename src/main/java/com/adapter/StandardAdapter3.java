/*
 * Lists SortItem entries grouped by code. A header showing the code appears on the first row of
 * each group, and a bottom divider separates rows of the same group. SectionIndexer is implemented
 * on the first character of each code. Each name view gets a StandardClickListener4 that forwards
 * the item's group, alias and category plus extra to the caller's handler, and the icon is chosen
 * from the extension found in extra. Every code must be non-empty, because its first character is
 * read in several places.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralritor.R;
import com.app.model.SortItem;

import java.util.List;

public class StandardAdapter3 extends BaseAdapter implements SectionIndexer{
	/**
	 * Raw list: every element is cast to SortItem, so any other element type fails with
	 * ClassCastException.
	 */
	private List list = null;
	Handler handler;
	private Context mContext;
	
	public StandardAdapter3(Context mContext, List list,Handler handler) {
		this.mContext = mContext;
		this.list = list;
		this.handler = handler;
	}
	
	/**
	 * Scans from the top and returns the first index whose code's upper-cased first character
	 * equals sectionIndex and whose code equals code exactly, or -1. In getView, sectionIndex is
	 * taken from the same code, so the result is the first row carrying that code.
	 */
	public int findPosition(int sectionIndex, String code) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = ((SortItem) list.get(i)).getCode();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex  && sortStr.equals(code)) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Swaps in the new list and notifies attached views so they redraw from it.
	 */
	public void setList(List list){
        this.list = list;
        notifyDataSetChanged();
        
    }
	
	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    //根据section的索引，从adpter中获取改section索引的时，该显示在adpter的哪一个位置 地位。
	@Override
	public int getPositionForSection(int section) {
		// Returns the first row whose upper-cased code initial equals section, or -1 when no code
		// starts with that character.
		for (int i = 0; i < getCount(); i++) {
			String codeStr = ((SortItem) list.get(i)).getCode();
			char codeChar = codeStr.toUpperCase().charAt(0);
			

			if (codeChar == section) {
				return i;
			}
		}
		
		return -1;
	}

	//根据adpter中的位置，来获取该位置的section索引
	@Override
	public int getSectionForPosition(int position) {
		// Returns the raw first character as an int, without upper-casing; getView upper-cases it
		// before comparing.
		return ((SortItem) list.get(position)).getCode().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StandardHolder holder = null;
		
		SortItem item = (SortItem)this.list.get(position);
		
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adt_mainstandard, null);
			holder = new StandardHolder(this);
			
			holder.iconView = (ImageView) convertView.findViewById(R.id.imgv_stand);
			holder.catalogView = (TextView)convertView.findViewById(R.id.catalog);
			holder.nameView = (TextView)convertView.findViewById(R.id.txtv_standname);
			holder.lineView = (TextView)convertView.findViewById(R.id.txtv_linebottom);
			convertView.setTag(holder);
		}
		else {
			holder = (StandardHolder)convertView.getTag();
		}
		
		//首个字母索引
		int sectionIndex = Character.toUpperCase(getSectionForPosition(position));
		String code = item.getCode();
		//当前列表的索引变化，给字典准备设置
		if(position == findPosition(sectionIndex,code)){
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.catalogView.setText(item.getCode());
		}else {
			holder.catalogView.setVisibility(View.GONE);
		}
		
		
		if (position < getCount() -1) {
			int aftSec = Character.toUpperCase(getSectionForPosition(position + 1));
			String aftCode = ((SortItem) list.get(position + 1)).getCode();
			
			// If the next row's code group starts later than this row's, this row ends its group
			// and the divider is hidden. With [A, A, B], row 0 compares 0 with 0 and keeps its
			// divider, while row 1 compares 0 with 2 and hides it. This relies on rows with the
			// same code being adjacent.
			if (findPosition(sectionIndex,code) <  findPosition(aftSec,aftCode)) {
				holder.lineView.setVisibility(View.GONE);
			}
			else {
				holder.lineView.setVisibility(View.VISIBLE);
			}
		}
		
		// The last row has no next row to compare against, so its divider is always hidden here.
		if (position == (getCount() - 1) ) {
			holder.lineView.setVisibility(View.GONE);
		}
		
		
		String fileId = ((SortItem) list.get(position)).getAlias();
		String filename = ((SortItem) list.get(position)).getCategory();
		String fileUrl = ((SortItem) list.get(position)).getGroup();
		String fileType = ((SortItem) list.get(position)).getExtra();
		
		holder.nameView.setText(filename);
		// The listener receives group as the file URL, alias as the id, and category with extra
		// appended as the name. A null extra adds nothing.
		holder.nameView.setOnClickListener(new StandardClickListener4(this,fileUrl,fileId,filename + (fileType == null ? "" : fileType)));
		
		//类型为空时按空串处理
		fileType = fileType == null ? "" : fileType;
		// Only values containing a dot are matched, after lower-casing. The first match wins, in
		// the order .doc, .ppt, .xls, .pdf: ".PDF" picks the pdf icon and ".docx" matches .doc.
		// Anything unmatched gets the word icon.
		int loc = fileType.lastIndexOf(".");
		if(loc >= 0){
			String type = fileType.toLowerCase();
			if(type.indexOf(".doc") != -1){
				holder.iconView.setBackgroundResource(R.drawable.word);
			} else if(type.indexOf(".ppt") != -1){
				holder.iconView.setBackgroundResource(R.drawable.ppt);
			} else if(type.indexOf(".xls") != -1){
				holder.iconView.setBackgroundResource(R.drawable.exel);
			} else if(type.indexOf(".pdf") != -1){
				holder.iconView.setBackgroundResource(R.drawable.pdf);
			}else{
				holder.iconView.setBackgroundResource(R.drawable.word);
			}
		}
		else {
			holder.iconView.setBackgroundResource(R.drawable.word);
		}
		
		return convertView;
	}
}
