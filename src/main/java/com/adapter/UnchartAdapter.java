/*
 * Shows per-date bill totals as rows that cannot be selected. Each entry holds four objects,
 * notVerify, notPay, approve and yesPay, whose money and bill values fill the row's amount and
 * count texts, while the date and the overall amount come from yesPay. The four fields are
 * overwritten on every getView call, so between calls they hold the objects of the row bound last.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnchartAdapter extends BaseJsonAdapter{

	/**
	 * These are shared across all rows rather than kept per row; each getView call replaces all
	 * four before reading them.
	 */
	private JSONObject notVerifyData = null;
	private JSONObject notPayData = null;
	private JSONObject approveData = null;
	private JSONObject yesPayData = null;

	
	public UnchartAdapter(Context context, JSONArray data) {
		super(context, data);
	}

	@SuppressLint("NewApi")
	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
		
		try {
			JSONObject data=(JSONObject) this.data.get(position);
	
			UnchartHolder holder;
			
			if(convertView==null){
				
				convertView=LayoutInflater.from(context).inflate(R.layout.adt_unchart,null);
	
				holder=new UnchartHolder(this);
				
				holder.dateText = (TextView) convertView.findViewById(R.id.txtv_date);
				holder.allMoneyText = (TextView) convertView.findViewById(R.id.txtv_allmoney);
				holder.unconfirmMoneyText = (TextView) convertView.findViewById(R.id.txtv_unconfirm_money);
				holder.unconfirmCountText = (TextView) convertView.findViewById(R.id.txtv_unconfirm_counts);
				holder.unpayMoneyText = (TextView) convertView.findViewById(R.id.txtv_unpay_money);
				holder.unpayCountText = (TextView) convertView.findViewById(R.id.txtv_unpay_counts);
				holder.checkedMoneyText = (TextView) convertView.findViewById(R.id.txtv_ischecked_money);
				holder.checkedCountText = (TextView) convertView.findViewById(R.id.txtv_ischecked_counts);
				

				convertView.setTag(holder);
			}else{
				holder=(UnchartHolder) convertView.getTag();
			}
			
			// All four keys must be present; the first one missing throws and skips the rest of
			// the binding.
			notVerifyData = data.getJSONObject("notVerify");
			notPayData = data.getJSONObject("notPay");
			approveData = data.getJSONObject("approve");
			yesPayData = data.getJSONObject("yesPay");
			
			holder.dateText.setText(yesPayData.getString("date"));
			// Amounts are wrapped in a currency prefix and suffix, so money "120.5" renders as
			// "￥：120.5元"; counts get a bill-count suffix.
			holder.allMoneyText.setText("￥："+yesPayData.getString("money")+"元");
			holder.unconfirmMoneyText.setText("￥："+notVerifyData.getString("money")+"元");
			holder.unconfirmCountText.setText(notVerifyData.getString("bill")+"张票据");
			holder.unpayMoneyText.setText("￥："+notPayData.getString("money")+"元");
			holder.unpayCountText.setText(notPayData.getString("bill")+"张票据");
			holder.checkedMoneyText.setText("￥："+approveData.getString("money")+"元");
			holder.checkedCountText.setText(approveData.getString("bill")+"张票据");
			

		} catch (JSONException e) {
			// The failure is logged under a fixed tag with the exception message and also printed,
			// and the row is returned as far as it was bound.
			Log.d("非图表数据填充报错：",e.getMessage());
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Together with isEnabled returning false for every position, this makes every row
		// unselectable, so the list delivers no item clicks.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}
}
