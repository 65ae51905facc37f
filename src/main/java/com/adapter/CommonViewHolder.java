/*
 * Row holder that inflates a layout once, stores itself as the root view's tag and, when the row
 * is recycled, is fetched back from that tag with its position updated. findView caches child
 * lookups by id in a SparseArray. The chained setters cast the found view to ImageView or
 * TextView, then set an image resource, set text, or start an image load by URL.
 */
package com.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotec.ImageLoader2;
import com.galvotec.ScheduleType;

public class CommonViewHolder {
    private int position;
    private Context context;
    private View root;

    private final SparseArray views;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId,
                             int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<>();
        root = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // obtain recovers the holder from this tag, so any convertView it receives must be a root
        // view created by this constructor.
        root.setTag(this);
    }

    public static CommonViewHolder obtain(Context context, View convertView,
                                          ViewGroup parent, int layoutId, int pos) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId, pos);
        } else {
            CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
            holder.position = pos;
            return holder;
        }
    }


    public View getRootView() {
        return root;
    }

    @SuppressWarnings("unchecked")
    public View findView(int id) {
        View view = (View) views.get(id);
        // A null lookup result is stored as well, so the next call for an id that is not in the
        // layout searches the view tree again.
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return view;
    }


    public CommonViewHolder setImageRes(int id, int res) {
        ImageView imageView = (ImageView) findView(id);
        imageView.setImageResource(res);
        return this;
    }

    public CommonViewHolder setText2(int id, String text) {
        TextView txtView = (TextView) findView(id);
        txtView.setText(text);
        return this;
    }

    public CommonViewHolder loadImage(int id, String url) {
        ImageView iv = (ImageView) findView(id);
        ImageLoader2.getInstance(3, ScheduleType.LIFO).displayImage(url, iv);
        return this;
    }

}
