package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Displays read-only expense rows from a JSONArray, showing "money", the "zs" count and "ytName"
 * as the use type. No row can be selected, and only the final row shows its bottom line. Row views
 * are recycled through an ExpenseHolder kept in the view tag.
 */
public class ExpenseAdapter extends BaseJsonAdapter {

	public ExpenseAdapter(Context context, JSONArray array) {
		super(context, array);
	}

	@Override
	public boolean areAllItemsEnabled() {
		// 不让所有项都可以选择
		return false;
	}

	/**
	 * Returning false for every position means taps on rows have no effect.
	 */
	@Override
	public boolean isEnabled(int position) {
		// 某项不可选择
		return false;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 自定义视图
		ExpenseHolder listItemView = null;
		try {
			JSONObject obj = (JSONObject) data.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adt_sendlxbaoxiao, null);

				// 获取控件对象
				listItemView = new ExpenseHolder(this);
				listItemView.moneyView = (TextView) convertView
						.findViewById(R.id.txtv_money);
				listItemView.countView = (TextView) convertView
						.findViewById(R.id.txtv_money_counts);
				listItemView.useTypeView = (TextView) convertView
						.findViewById(R.id.txtv_usetype);
				listItemView.bottomLineView = (TextView) convertView
						.findViewById(R.id.txtv_bottomline);
				convertView.setTag(listItemView);
			} else {
				listItemView = (ExpenseHolder) convertView.getTag();
			}

			listItemView.moneyView.setText(obj.getString("money"));
			listItemView.countView.setText(obj.getString("zs"));
			listItemView.useTypeView.setText(obj.getString("ytName"));
			// Hidden first so recycled rows reset; only position data.length() - 1 shows it, e.g.
			// position 2 of 3 items.
			listItemView.bottomLineView.setVisibility(View.GONE);
			// 只有最后一项显示底线
			if (position == data.length() - 1) {
				listItemView.bottomLineView.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			// A missing key leaves the row partly updated, mixing new values with ones from the
			// recycled view.
			e.printStackTrace();
		}

		return convertView;
	}

}
