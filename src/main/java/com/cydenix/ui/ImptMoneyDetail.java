/*
 * Shows a budget node's detail from a JSON string passed in the "indata" extra, with no network
 * request. onCreate binds the views and hands that string to showDetail. showDetail fills the
 * title and the two amount texts, then gives the "childrens" array to a BudgetAdapter along with
 * this activity's Handler.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.BudgetAdapter;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.widget.XListView.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImptMoneyDetail extends BaseActivity {
	int noDataFlag;
	FrameLayout noDataLayout;
	TextView noDataTitle;

	private TextView titleText, allMoneyText, usedMoneyText;
	private XListView listView;
	
	/**
	 * The raw JSON from the intent, passed unchanged to showDetail.
	 */
	private String inData = "";

	/**
	 * The last parsed payload, replaced each time a parse succeeds.
	 */
	private JSONObject budgetJson = null;

	private View.OnClickListener emptyClickListener = new ImptMoneyDetailClickListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new ImptMoneyDetailItemClickListener(this);

	private Handler handler = new ImptMoneyDetailHandler(this);

	private View.OnClickListener backClickListener = new ImptMoneyDetailBackClickListener(this);

	/**
	 * Clears the list first so nothing from an earlier call stays on screen. An empty object "{}"
	 * shows a toast and stops, leaving the list empty. Each amount is wrapped as "￥：" + value +
	 * "元", so a budgetNumber of 1200 shows "￥：1200元". A missing key stops the fill at that point:
	 * without usedNumber, the title and total are set but the used amount and the list are not.
	 */
	void showDetail(final String jsonString) {
		// The whole payload is written to the debug log.
		Log.d("预算明细数据", jsonString);
		this.listView.setAdapter(null);
		try {
			this.budgetJson = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (this.budgetJson.length() <= 0) {
			this.showToast("数据有误，请联系管理员", Toast.LENGTH_SHORT);
			return;
		}

		try {
			this.titleText.setText(this.budgetJson.getString("nodeName"));
			String allMoney = this.budgetJson.getString("budgetNumber");
			allMoney = "￥：" + allMoney + "元";
			this.allMoneyText.setText(allMoney);
			String usedMoney = this.budgetJson.getString("usedNumber");
			usedMoney = "￥：" + usedMoney + "元";
			this.usedMoneyText.setText(usedMoney);
			JSONArray budgetArray = this.budgetJson.getJSONArray("childrens");
			BudgetAdapter adapter = new BudgetAdapter(this, budgetArray, this.handler);
			this.listView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void initViews() {
		super.initViews();
		ImageButton backButton = (ImageButton)this.findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(this.backClickListener);

		this.titleText = (TextView)this.findViewById(R.id.txtv_title);
		this.allMoneyText = (TextView)this.findViewById(R.id.txtv_allmoney);
		this.usedMoneyText = (TextView)this.findViewById(R.id.txtv_usedmoney);
		
		this.listView = (XListView)this.findViewById(R.id.listv_data);
		this.listView.setPullLoadEnable(false);
		this.listView.setPullRefreshEnable(false);
		this.listView.setOnItemClickListener(this.itemClickListener);

		this.noDataLayout = (FrameLayout)this.findViewById(R.id.frm_nodata);
		this.noDataTitle = (TextView)this.findViewById(R.id.txtv_nodataTitle);
		this.noDataLayout.setVisibility(View.GONE);
		this.noDataLayout.setOnClickListener(this.emptyClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.imptmoneydetail);
		// The intent must carry extras holding an "indata" string. The string is read before
		// initViews, but showDetail needs the bound views, so it runs last.
		this.inData = this.getIntent().getExtras().getString("indata");
		this.initViews();
		this.showDetail(inData);
	}
}
