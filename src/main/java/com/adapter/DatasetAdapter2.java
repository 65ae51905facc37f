package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.QCGridView;
import com.ralritor.R;
import com.galvotec.AttachmentGridUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one row per dataset JSON object: its "name", a grid of images and videos, a voice entry
 * and a file-count entry, or a no-data text when the dataset has no files. getView splits the
 * object's "files" array with AttachmentGridUtils.splitAttachmentsWithOther into four arrays.
 * Index 0 and 1 feed the grid, 2 the voice entry and 3 the files entry. Tapping the voice or files
 * entry fires a DatasetClickListener, which posts that group's JSON to the shared Handler with
 * click type 1 or 2.
 */
public class DatasetAdapter2 extends BaseJsonAdapter {
	/**
	 * Destination for the messages built by DatasetClickListener; set once in the constructor.
	 */
	Handler handler;

	public DatasetAdapter2(Context context, JSONArray array, Handler h) {
		super(context, array);
		this.handler = h;
	}

	/**
	 * Hides the layout, then shows it only if the array has at least one element.
	 */
	private void showIfNotEmpty(JSONArray array, RelativeLayout layout) {
		// 根据文件个数判断是否隐藏
		layout.setVisibility(View.GONE);
		if (array.length() > 0)
			layout.setVisibility(View.VISIBLE);
	}

	/**
	 * Writes the count into the text, e.g. 3 files gives "文件个数(3个)", and hides the layout when the
	 * count is zero.
	 */
	private void showFileCount(JSONArray array, TextView titleView,
			RelativeLayout layout) {
		// 根据文件个数判断是否隐藏
		int n = array.length();
		titleView.setText("文件个数(" + String.valueOf(n) + "个)");
		layout.setVisibility(View.VISIBLE);
		if (n <= 0)
			layout.setVisibility(View.GONE);
	}

	/**
	 * Public entry point that only triggers a redraw.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 自定义视图
		DatasetHolder listItemView = null;
		try {
			JSONObject obj = (JSONObject) data.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adt_showdatasets, null);
				// 获取控件对象
				listItemView = new DatasetHolder(this);
				listItemView.mainItemsLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_mainitems);
				listItemView.titleView = (TextView) convertView
						.findViewById(R.id.txtv_title);
				listItemView.photoLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_photo);
				listItemView.photoGrid = (QCGridView) convertView
						.findViewById(R.id.grdv_photo);
				listItemView.fileCountView = (TextView) convertView
						.findViewById(R.id.txtv_filenums);
				listItemView.filesLayout = (RelativeLayout) convertView
						.findViewById(R.id.rll_files);
				listItemView.voiceLayout = (RelativeLayout) convertView
						.findViewById(R.id.rll_voice);
				listItemView.noDataView = (TextView) convertView
						.findViewById(R.id.txtv_zljnodata);
				convertView.setTag(listItemView);
			} else {
				listItemView = (DatasetHolder) convertView.getTag();
			}

			String title = obj.getString("name");
			listItemView.titleView.setText(title);
			JSONArray fileJson = obj.getJSONArray("files");

			// 按文件类型分类
			JSONArray[] results = AttachmentGridUtils
					.splitAttachmentsWithOther(fileJson);
			JSONArray gridJson = results[0];
			JSONArray videoJson = results[1];
			JSONArray voiceJson = results[2];
			JSONArray otherJson = results[3];

			// 设置九宫格图片
			listItemView.photoLayout.setVisibility(View.GONE);
			// The grid block shows if there are images or videos, and setupGrid runs only then, so
			// an empty row leaves the recycled grid hidden but unchanged.
			if (gridJson.length() > 0 || videoJson.length() > 0) {
				listItemView.photoLayout.setVisibility(View.VISIBLE);
				AttachmentGridUtils.setupGrid(context, listItemView.photoGrid,
						gridJson, videoJson);
			}
			listItemView.mainItemsLayout.setVisibility(View.VISIBLE);
			listItemView.noDataView.setVisibility(View.GONE);
			// Only when all four groups are empty does the row swap its main block for the no-data
			// text.
			if (gridJson.length() <= 0 && videoJson.length() <= 0
					&& voiceJson.length() <= 0 && otherJson.length() <= 0) {
				listItemView.mainItemsLayout.setVisibility(View.GONE);
				listItemView.noDataView.setVisibility(View.VISIBLE);
			}
			// Both entries are hidden first; the helpers below then decide their final visibility.
			listItemView.filesLayout.setVisibility(View.GONE);
			listItemView.voiceLayout.setVisibility(View.GONE);

			// 设置监听事件
			listItemView.voiceLayout
					.setOnClickListener(new DatasetClickListener(this, voiceJson, 1));
			listItemView.filesLayout
					.setOnClickListener(new DatasetClickListener(this, otherJson, 2));

			// 根据文件个数判断是否隐藏
			showIfNotEmpty(voiceJson, listItemView.voiceLayout);
			showFileCount(otherJson, listItemView.fileCountView,
					listItemView.filesLayout);
		} catch (JSONException e) {
			e.printStackTrace();
			// Runs only if the holder was already obtained. It resets the row to a blank no-data
			// state and clears the listeners, so a recycled view neither shows nor opens the
			// previous dataset.
			if (listItemView != null) {
				listItemView.titleView.setText("");
				listItemView.photoLayout.setVisibility(View.GONE);
				listItemView.filesLayout.setVisibility(View.GONE);
				listItemView.voiceLayout.setVisibility(View.GONE);
				listItemView.voiceLayout.setOnClickListener(null);
				listItemView.filesLayout.setOnClickListener(null);
				listItemView.mainItemsLayout.setVisibility(View.GONE);
				listItemView.noDataView.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	/**
	 * Only delegates to the base class.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
