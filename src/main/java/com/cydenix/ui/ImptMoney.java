/*
 * Shows the budget overview. onCreate stores loadType "6" and binds the title, two amount texts
 * and an XListView with both pull actions off. It then posts userId, mcId and token to the root
 * budget endpoint. createMenuView shows the list and hides the no-data frame before sending, and
 * showEmpty reverses that. The response, error, item-click, touch and Handler objects are all
 * built from this activity when the fields are initialised.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.ImptMenuActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.widget.XListView.XListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ImptMoney extends ImptMenuActivity {
	int noDataFlag;
	FrameLayout noDataLayout;
	TextView noDataTitle;

	TextView titleText, allMoneyText, usedMoneyText;
	XListView listView;
	/**
	 * Private and null at start; nothing in this class assigns it.
	 */
	private JSONArray moneys = null;

	private View.OnClickListener emptyClickListener = new ImptMoneyClickListener(this);

	private View.OnTouchListener touchListener = new ImptMoneyTouchListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new ImptMoneyItemClickListener(this);

	private Listener responseListener = new ImptMoneyResponseListener(this);

	private ErrorListener errorListener = new ImptMoneyErrorListener(this);

	/**
	 * A Handler tied to this activity, reachable from the package.
	 */
	Handler handler = new ImptMoneyHandler(this);

	/**
	 * Swaps to the no-data frame and shows msg; a tap on the frame goes to emptyClickListener.
	 */
	void showEmpty(String msg) {
		this.noDataLayout.setVisibility(View.VISIBLE);
		this.listView.setVisibility(View.GONE);
		this.noDataTitle.setText(msg);
	}


	/**
	 * Unlike ImptDocument, it sends no page or size parameters, only the user, record and token.
	 */
	final void createMenuView() {
		boolean networkConnected = DefaultApplication.checkNetwork();
		if (networkConnected) {
			return;
		}
		this.listView.setVisibility(View.VISIBLE);
		this.noDataLayout.setVisibility(View.GONE);

		Map<String, String> params = new HashMap<String, String>();

		params.put("userId", this.userId);
		params.put("mcId", this.mcId);
		params.put("token", this.token);

		showLoading(getResources().getString(R.string.loading_info), true);
		// 创建请求
		FormPostRequest request = new FormPostRequest(
				ApiUrls.mcRootBudgetUrl, responseListener, errorListener,
				params); // params为要传入的参数的Map
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

	@Override
	public void initViews() {
		super.initViews();

		this.titleText = (TextView)this.findViewById(R.id.txtv_title);
		this.allMoneyText = (TextView)this.findViewById(R.id.txtv_allmoney);
		this.usedMoneyText = (TextView)this.findViewById(R.id.txtv_usedmoney);
		
		this.listView = (XListView)this.findViewById(R.id.listv_data);
		// With both pull actions off, the list never asks for a refresh or more rows by itself.
		this.listView.setPullLoadEnable(false);
		this.listView.setPullRefreshEnable(false);
		this.listView.setOnItemClickListener(this.itemClickListener);
		this.listView.setOnTouchListener(this.touchListener);

		this.noDataLayout = (FrameLayout)this.findViewById(R.id.frm_nodata);
		this.noDataTitle = (TextView)this.findViewById(R.id.txtv_nodataTitle);
		// The frame stays hidden until showEmpty shows it.
		this.noDataLayout.setVisibility(View.GONE);
		this.noDataLayout.setOnClickListener(this.emptyClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.imptmoney);
		DefaultApplication.saveString("Impt_Info", "loadType", "6");
		// initViews must come first, because createMenuView sets the visibility of listView and
		// noDataLayout.
		this.initViews();
		this.createMenuView();
	}
}
