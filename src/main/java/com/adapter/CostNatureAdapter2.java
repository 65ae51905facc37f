package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows cost-nature entries from a JSONArray, each with its "name" and a check icon that is
 * visible only for selected rows. The selection is kept in the selected array, indexed by position
 * and toggled by CostNatureClickListener2, which also reports each change through the Handler.
 * getView attaches a new listener on every bind.
 */
public class CostNatureAdapter2 extends BaseJsonAdapter {

	/**
	 * One flag per element, sized once from the array passed to the constructor.
	 */
	boolean[] selected;
	/**
	 * Receives the selection messages built by the click listener; it is package-visible so the
	 * listener can reach it.
	 */
	Handler handler;

	public CostNatureAdapter2(Context context, JSONArray array, Handler h) {
		super(context, array);
		this.handler = h;
		// 记录各控件的选择状态
		selected = new boolean[array.length()];
		// Clears all flags, although a new boolean array already starts false.
		clearSelections();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 自定义视图
		CostNatureHolder2 listItemView = null;
		try {
			JSONObject obj = (JSONObject) data.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adt_costnature, null);
				// 获取控件对象
				listItemView = new CostNatureHolder2(this);
				listItemView.layout = (RelativeLayout) convertView
						.findViewById(R.id.rll_costnature);
				listItemView.nameView = (TextView) convertView
						.findViewById(R.id.txtv_costnature);
				listItemView.iconView = (ImageView) convertView
						.findViewById(R.id.imgv_costnature);
				convertView.setTag(listItemView);
			} else {
				listItemView = (CostNatureHolder2) convertView.getTag();
			}

			String account = obj.getString("account");
			String name = obj.getString("name");
			listItemView.nameView.setText(name);
			// The icon is hidden first so a recycled row does not keep the previous row's check.
			listItemView.iconView.setVisibility(View.GONE);
			if (selected[position]) {
				listItemView.iconView.setVisibility(View.VISIBLE);
			}
			// The listener gets an empty user id plus this row's account, name and position.
			listItemView.layout.setOnClickListener(new CostNatureClickListener2(this, "",
					account, name, position));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return convertView;
	}

	private void clearSelections() {
		for (int i = 0; i < selected.length; i++) {
			selected[i] = false;
		}
	}
}
