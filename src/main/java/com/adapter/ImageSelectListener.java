/*
 * Click handler for one picker row that toggles its path in the adapter's selected list. It
 * updates the row's selector icon and color filter and writes the new count and maximum, as
 * "count/max", into the adapter's countView. Adding a path is refused with a short toast once
 * selectedCount reaches maxCount.
 */
package com.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.R;

class ImageSelectListener implements OnClickListener {
    final ImagePickerAdapter adapter;
    private final String path;
    private final ImageView selectIcon;
    private final ImageView imageView;
	
	ImageSelectListener(ImagePickerAdapter owner, String path, ImageView selectIcon, ImageView imageView) {
		this.adapter = owner;
		this.path = path;
		this.selectIcon = selectIcon;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View view) {
		if (adapter.selected.contains(path)) {
            adapter.selected.remove(path);
            // The count is re-derived from the list size rather than decremented, so it matches
            // selected after each change.
            adapter.selectedCount = adapter.selected.size() ;
            selectIcon.setImageResource(R.drawable.picture_unselected);
            imageView.setColorFilter(null);

            ((TextView) adapter.countView.findViewById(R.id.tv_total_count)).setText(adapter.selectedCount + "/" + adapter.maxCount);
        } else {
            //判断选择数量问题
            if (adapter.selectedCount >= adapter.maxCount) {
                // With maxCount 9 and nine paths already selected, a tap on an unselected row
                // reaches this branch, shows only the toast and returns with the selection
                // unchanged.
                if (adapter.toast == null) {
                    Toast.makeText(adapter.context, "超过最大图片选择数", Toast.LENGTH_SHORT).show();
                } else {
                    adapter.toast.cancel();
                    Toast.makeText(adapter.context, "超过最大图片选择数", Toast.LENGTH_SHORT).show();
                }

                return;
            }

            adapter.selected.add(path);
            adapter.selectedCount = adapter.selected.size() ;
            selectIcon.setImageResource(R.drawable.pictures_selected);
            imageView.setColorFilter(Color.parseColor("#77000000"));
            ((TextView) adapter.countView.findViewById(R.id.tv_total_count)).setText(adapter.selectedCount + "/" + adapter.maxCount);
        }
	}
}
