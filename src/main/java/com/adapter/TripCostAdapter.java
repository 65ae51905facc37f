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
 * Shows read-only trip expense rows from a JSONArray: start and end place and date, then six cost
 * categories, each with an amount and a count. getView maps sixteen short JSON keys onto holder
 * views, for example "sposition" to the begin place and "cf"/"cfzs" to the meal cost and its
 * count. Only the last row shows a bottom line. No row can be selected, and views are recycled
 * through a TripCostHolder stored as the tag.
 */
public class TripCostAdapter extends BaseJsonAdapter {

	public TripCostAdapter(Context context, JSONArray array) {
		super(context, array);
	}

	// 不让所有项都可以选择
	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the list ask isEnabled for each row.
		return false;
	}

	// 某项不可选择
	@Override
	public boolean isEnabled(int position) {
		// Every row reports disabled, so clicks and selection are ignored.
		return false;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 自定义视图
		TripCostHolder listItemView = null;
		try {
			JSONObject object = (JSONObject) data.get(position);
			// The seventeen child views are looked up only when a row is inflated; recycled rows
			// reuse the holder.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adt_sendbaoxiao, null);

				// 获取控件对象
				listItemView = new TripCostHolder(this);
				listItemView.beginDateView = (TextView) convertView
						.findViewById(R.id.txtv_begindate);
				listItemView.endDateView = (TextView) convertView
						.findViewById(R.id.txtv_enddate);
				listItemView.beginPlaceView = (TextView) convertView
						.findViewById(R.id.txtv_beginplace);
				listItemView.endPlaceView = (TextView) convertView
						.findViewById(R.id.txtv_endplace);
				listItemView.mealCostView = (TextView) convertView
						.findViewById(R.id.txtv_mealcost);
				listItemView.hotelCostView = (TextView) convertView
						.findViewById(R.id.txtv_hotelcost);
				listItemView.serveCostView = (TextView) convertView
						.findViewById(R.id.txtv_servecost);
				listItemView.planeCostView = (TextView) convertView
						.findViewById(R.id.txtv_planecost);
				listItemView.trafficCostView = (TextView) convertView
						.findViewById(R.id.txtv_trafficcost);
				listItemView.otherCostView = (TextView) convertView
						.findViewById(R.id.txtv_othercost);
				listItemView.mealCountView = (TextView) convertView
						.findViewById(R.id.txtv_mealcost_counts);
				listItemView.hotelCountView = (TextView) convertView
						.findViewById(R.id.txtv_hotelcost_counts);
				listItemView.serveCountView = (TextView) convertView
						.findViewById(R.id.txtv_servecost_counts);
				listItemView.planeCountView = (TextView) convertView
						.findViewById(R.id.txtv_planecost_counts);
				listItemView.trafficCountView = (TextView) convertView
						.findViewById(R.id.txtv_trafficcost_counts);
				listItemView.otherCountView = (TextView) convertView
						.findViewById(R.id.txtv_othercost_counts);
				listItemView.bottomLineView = (TextView) convertView
						.findViewById(R.id.txtv_bottomline);
				convertView.setTag(listItemView);
			} else {
				listItemView = (TripCostHolder) convertView.getTag();
			}

			// Each getString throws JSONException on a missing key, which jumps to the catch and
			// leaves the remaining views showing values from the recycled row.
			listItemView.beginPlaceView.setText(object.getString("sposition"));
			listItemView.endPlaceView.setText(object.getString("eposition"));
			listItemView.beginDateView.setText(object.getString("sdate"));
			listItemView.endDateView.setText(object.getString("edate"));
			// Amounts and counts are shown as the raw JSON strings, without formatting.
			listItemView.mealCostView.setText(object.getString("cf"));
			listItemView.hotelCostView.setText(object.getString("zsf"));
			listItemView.serveCostView.setText(object.getString("zdf"));
			listItemView.planeCostView.setText(object.getString("jpf"));
			listItemView.trafficCostView.setText(object.getString("jtf"));
			listItemView.otherCostView.setText(object.getString("qtf"));
			listItemView.mealCountView.setText(object.getString("cfzs"));
			listItemView.hotelCountView.setText(object.getString("zszs"));
			listItemView.serveCountView.setText(object.getString("zdzs"));
			listItemView.planeCountView.setText(object.getString("jpzs"));
			listItemView.trafficCountView.setText(object.getString("jtzs"));
			listItemView.otherCountView.setText(object.getString("qtzs"));
			// 只有最后一项显示底线
			listItemView.bottomLineView.setVisibility(View.GONE);
			// E.g. with 4 trips only position 3 shows the line; hiding it first resets recycled
			// rows.
			if (position == data.length() - 1) {
				listItemView.bottomLineView.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return convertView;
	}
}
