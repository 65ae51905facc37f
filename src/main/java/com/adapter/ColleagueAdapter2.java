/*
 * Backs a letter-grouped, multi-select member list of RecordModel items, where the initial of
 * getRemark is the group letter. refreshCheckedState and refreshCheckedByType rebuild the selected
 * array by matching each item's getPlanName against the userid column of a stored record set.
 * getView draws a header on the first row of each letter and hides the divider before a new group
 * and on the last row. Each row gets a ColleagueClickListener3 that toggles its flag and reports
 * the change to the handler. setList swaps the data, resizes the flags and re-applies the stored
 * checks.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.app.model.RecordModel;
import com.db.RecordSet;
import com.component.CircleImageView;
import com.ralritor.R;
import com.ralritor.net.AppDataDao;
import com.qcremote.DefaultApplication;

import java.util.List;

/*
 * 成员适配器
 * */
public class ColleagueAdapter2 extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List list = null;
    /**
     * One flag per item in list order. Its size is set at construction and in setList.
     */
    boolean[] selected;
    private int count;
    Handler handler;

    public ColleagueAdapter2(Context mContext, List list, Handler handler) {
        this.context = mContext;
        this.list = list;
        this.handler = handler;
        count=list.size();
        selected=new boolean[count];
        clearSelection();

    }
    private void clearSelection(){
        for(int i=0;i<count;i++){
            selected[i]=false;
        }
    }

    /**
     * Nothing happens on an empty list. Each row is cleared, then set if its getPlanName equals
     * the userid of any record from queryZhihuiPersons; n rows and m records mean n times m
     * comparisons.
     */
    public void refreshCheckedState(){
        if(list.size()>0){
        RecordSet recordSet=AppDataDao.queryZhihuiPersons();
        for(int i=0;i<list.size();i++){
                selected[i]=false;
                String curId=((RecordModel) list.get(i)).getPlanName();
                for(int j=0;j<recordSet.getCount();j++){
                    String userid=recordSet.getString(j,"userid");
                    if(curId.equals(userid)){
                        selected[i]=true;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Same matching as refreshCheckedState, but the source depends on type: 0 reads
     * queryEmailRcvPersons and any other value reads queryEmailCpyPersons. For example, records u1
     * and u3 over rows u1, u2, u3 leave the flags true, false, true.
     */
    public void refreshCheckedByType(int type){
        RecordSet recordSet=null;
        if(list.size()>0) {
            if(type==0){//来往信件的 收件人
                recordSet = AppDataDao.queryEmailRcvPersons();
            }
            else{//抄送人
                recordSet = AppDataDao.queryEmailCpyPersons();
            }
            Log.d("数据",recordSet.toString());
            for (int i = 0; i < list.size(); i++) {
                selected[i] = false;
                String curId = ((RecordModel) list.get(i)).getPlanName();
                for (int j = 0; j < recordSet.getCount(); j++) {
                    String userid = recordSet.getString(j, "userid");
                    if (curId.equals(userid)) {
                        selected[i] = true;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setList(List list) {
        this.list = list;
        count=list.size();
        // A new Java boolean array starts all false, so stale flags from the old list never carry
        // over; refreshCheckedState then re-marks the stored members.
        selected=new boolean[count];
        notifyDataSetChanged();
        refreshCheckedState();
    }

    /** Ticks the row at position. */
    public void setChoose(int position) {
        // position must lie within the current list; no bounds check is made here.
        selected[position] = true;
        notifyDataSetChanged();
    }

    /** Clears the row at position. */
    public void setUnChoose(int position) {
        selected[position] = false;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan that returns the first row whose upper-cased remark starts with the section
        // character, or -1 when no row matches; an empty remark throws.
        for (int i = 0; i < getCount(); i++) {
            String name = ((RecordModel) list.get(i)).getRemark();
            char firstChar = name.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public int getSectionForPosition(int position) {
        // Returns the remark's first character as an int section code, for example 'W' gives 87.
        return ((RecordModel) list.get(position)).getRemark().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordModel item = (RecordModel) list.get(position);
        ColleagueHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adt_choosecolleague, null);
            holder = new ColleagueHolder(this);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rll_choose);
            holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ckb_choose);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.imgv_personhead);
            holder.nameView = (TextView) convertView.findViewById(R.id.txtv_personname);
            holder.stationView = (TextView) convertView.findViewById(R.id.txtv_personstation);
            holder.lineView = (TextView) convertView.findViewById(R.id.txtv_linebottom);
            convertView.setTag(holder);
        }
        else {
            holder = (ColleagueHolder) convertView.getTag();
        }

        // A header appears only on the first row of its letter group, so rows A, A, B show headers
        // at 0 and 2.
        int section = getSectionForPosition(position);
        int position2 = getPositionForSection(section);
        if (position == position2) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(item.getRemark());
        } else {
            holder.catalogView.setVisibility(View.GONE);
        }
        // The divider is hidden when the next row's group begins later than this row's group. For
        // rows A, A, B, row 1 compares 0 with 2 and hides it, while row 0 compares 0 with 0 and
        // keeps it.
        if (position < getCount() - 1) {
            int section2 = getSectionForPosition(position + 1);
            int position3 = getPositionForSection(section);
            int position4 = getPositionForSection(section2);
            if (position3 < position4) {
                holder.lineView.setVisibility(View.GONE);
            }
            else{
                holder.lineView.setVisibility(View.VISIBLE);
            }
        }
        // The last row never shows a divider, whatever the check above set.
        if (position == getCount() - 1) {
            holder.lineView.setVisibility(View.GONE);
        }

        ((RecordModel) list.get(position)).getCode();
        String deptName = ((RecordModel) list.get(position)).getPlanCode();
        String userid = ((RecordModel) list.get(position)).getPlanName();
        String username = ((RecordModel) list.get(position)).getOwnerName();
        String station = ((RecordModel) list.get(position)).getStartDate();
        String u = ((RecordModel) list.get(position)).getEndDate();
        String account = ((RecordModel) list.get(position)).getTitle();

        // The second line is the department alone, or the department and station joined by a
        // hyphen, e.g. "Sales" and "Lead" give "Sales-Lead".
        String value = deptName;
        if (!station.equals("")) {
            value = deptName + "-" + station;
        }

        holder.nameView.setText(username);
        holder.stationView.setText(value);
        holder.checkBox.setChecked(selected[position]);
        // The row and the checkbox get separate listeners with identical data, so a tap on either
        // toggles the same flag.
        holder.container.setOnClickListener(new ColleagueClickListener3(this, deptName, userid, username, account, position));
        holder.checkBox.setOnClickListener(new ColleagueClickListener3(this, deptName, userid, username, account, position));
        // getEndDate supplies the value handed to loadImage for the avatar.
        DefaultApplication.loadImage(holder.avatarView, u);
        return convertView;
    }
}
