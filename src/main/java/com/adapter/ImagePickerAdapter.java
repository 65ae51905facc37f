/*
 * Adapter for picking image paths. Each row resets its thumbnail and selector to defaults, loads
 * the image from the path, and attaches an ImageSelectListener that toggles the path in the shared
 * selected list. That listener reads and writes selected, selectedCount, maxCount and countView.
 * Each bind recomputes the row's look from selected, so a selection survives row recycling.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralritor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc Image选择器适配器
 *
 */
public class ImagePickerAdapter extends BaseListAdapter {
    public List selected = new ArrayList<>();
    final int maxCount;
    View countView;
    Toast toast;
    int selectedCount=0;

    public ImagePickerAdapter(Context context, List items, int layoutId, View view, int maxCount) {
        super(context, items, layoutId);
        countView = view;
        this.maxCount = maxCount;
    }

    @Override
    public void bindItem(CommonViewHolder holder, Object item) {
    	String path = (String)item;
        bindImage(holder, path);
    }

    /**
     * 绑定图片项
     *
     * @param holder
     * @param path   图片路径
     */
    public void bindImage(CommonViewHolder holder, final String path) {
        // The defaults are set before anything else because holders are reused, and a reused row
        // would otherwise keep the previous path's selected icon.
        holder.setImageRes(R.id.id_item_image, R.drawable.pictures_no);
        holder.setImageRes(R.id.id_item_select, R.drawable.picture_unselected);
        holder.loadImage(R.id.id_item_image, path);

        ImageView imageView = (ImageView)holder.findView(R.id.id_item_image);
        ImageView selectorIcon = (ImageView)holder.findView(R.id.id_item_select);

        //重置状态
        imageView.setColorFilter(null);
        imageView.setOnClickListener(new ImageSelectListener(this,path,selectorIcon,imageView));

        //设置选中状态
        if (selected.contains(path)) {
            selectorIcon.setImageResource(R.drawable.pictures_selected);
            imageView.setColorFilter(Color.parseColor("#77000000"));
        }
    }
}
