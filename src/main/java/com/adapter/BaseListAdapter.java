/*
 * Generic BaseAdapter over a raw List whose rows all use one layout. getView obtains a
 * CommonViewHolder for the recycled or new row view, hands it to the subclass's bindItem together
 * with the row's item, and returns the holder's root view. Item ids are the positions themselves.
 * getCount reads the list directly, so items must not be null.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List items;
    protected final int layoutId;

    public BaseListAdapter(Context context, List items, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutId = layoutId;
    }

    private CommonViewHolder getHolder(int pos, View convertView, ViewGroup parent) {
        return CommonViewHolder.obtain(context, convertView, parent, layoutId, pos);
    }

    /**
     * 绑定数据更新ui
     *
     * @param holder 具体项容器
     * @param item   具体项
     */
    public abstract void bindItem(CommonViewHolder holder, Object item);

    /**
     * 设置数据
     *
     * @param items
     */
    public void setItems(List items) {
        // Only the reference is replaced, and nothing here calls notifyDataSetChanged, so callers
        // must trigger the refresh themselves.
        this.items = items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binding runs on every call, recycled views included, so bindItem must reset any state a
        // previous item left on the holder.
        CommonViewHolder holder = getHolder(position, convertView, parent);
        bindItem(holder, getItem(position));
        return holder.getRootView();
    }
}
