/*
 * Feeds a fixed set of drawable resources into image_item rows. The row count is the size of
 * IMAGE_IDS, each position shows the bitmap for the resource at the same index, and the item and
 * id are the position itself.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

public class ImageGridAdapter3 extends BaseAdapter
{
    /**
     * Holds seven entries. Positions 0 to 6 index this array directly, so adding or removing a
     * drawable changes getCount to match.
     */
    private static final int[] IMAGE_IDS;
    static
    {
        IMAGE_IDS = new int[] { R.drawable.ld1, R.drawable.ld2, R.drawable.ld3, R.drawable.ld4, R.drawable.ld5, R.drawable.ld5,
                R.drawable.ld5 };
    }

    private LayoutInflater inflater;
    private Context context;

    public ImageGridAdapter3(Context context)
    {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return IMAGE_IDS.length;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position boxed as an Integer, not a resource id or a bitmap.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ImageViewHolder holder = null;
        if (convertView == null)
        {// 解决ListView中图片错位现象：主要是针对重用需要进行判断操作
            convertView = inflater.inflate(R.layout.image_item, null);
            holder = new ImageViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imgView);
            convertView.setTag(holder);// 为该View绑定一组数据
        }
        else
        {
            //getTag()方法必须与setTag()一起 不然会出现空指针异常
            // ViewHolder类主要用于存储缓存的itemview.
            holder = (ImageViewHolder) convertView.getTag();
        }
        // The bitmap is requested from DefaultApplication.decodeBitmap on every bind, including
        // for recycled rows.
        Bitmap bt = DefaultApplication.decodeBitmap(context, IMAGE_IDS[position]);
        holder.imageView.setImageBitmap(bt);
        return convertView;
    }
}
