/*
 * Shows the detail of one stage from a JSON string handed in by the launching intent. onCreate
 * reads the "indata" extra and binds the views through initViews. showDetail then parses the
 * string, fills the six text views and hands the "childrens" array to a SectionStatAdapter. No
 * request is made here, and taps on rows, on the no-data frame and on the back button go to
 * listener classes built with this activity.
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

import com.adapter.SectionStatAdapter;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.widget.XListView.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImptRageDetail extends BaseActivity {
	String tag;
	int noMoreData;
	FrameLayout nodataLayout;
	TextView nodataTitleView;

	// 详细界面组件
	private TextView titleView;
	private TextView rageNumView; // 阶段数
	private TextView taskNumView; //计划数
	private TextView reportNumView; //报告数
	private TextView shenpiNumView; //审批数
	private TextView documentNumView; //文档数
	private XListView dataList; //子节点列表

	private JSONObject detailJson = null;
	JSONArray childrenArray = null;
	

	private String inData = ""; // 传进来的阶段数据

	private View.OnClickListener noDataClickListener = new RageDetailClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new RageDetailItemClickListener(this);

	private Handler handler = new RageDetailHandler(this);
	
	/**
	 * A missing key makes getString throw, and the catch leaves the later views unfilled and
	 * childrenArray unchanged; without "planNumber", for example, the title and stage count show
	 * but the list stays empty.
	 */
	void showDetail(String data) {
		// 显示项目详细
		// 先处理json
		Log.d("阶段数据", data);
		// The old adapter is dropped first, so a failed parse never leaves earlier rows on screen.
		dataList.setAdapter(null);
		try {
			detailJson = new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A parse failure leaves detailJson null on the first call, and "{}" parses with length 0,
		// so both cases end in the toast.
		if (detailJson == null || detailJson.length() <= 0) {
			showToast("数据有误，请联系管理员", Toast.LENGTH_SHORT);
		} else {
			// 显示界面
			try {
				titleView.setText(detailJson.getString("nodeName"));
				rageNumView.setText(detailJson.getString("sectionNumber"));
				taskNumView.setText(detailJson.getString("planNumber"));
				reportNumView.setText(detailJson.getString("reportNumber"));
				shenpiNumView.setText(detailJson.getString("spNumber"));
				documentNumView.setText(detailJson.getString("docNumber"));
				JSONArray childrens = detailJson.getJSONArray("childrens");
				SectionStatAdapter adapter = new SectionStatAdapter(this,childrens,handler);
				dataList.setAdapter(adapter);
				// 赋值给全局数据
				childrenArray = childrens;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}



	@Override
	public void initViews() {
		super.initViews();
		ImageButton btn = (ImageButton) findViewById(R.id.imgbtn_mainback);
		btn.setOnClickListener(backClickListener);

		titleView = (TextView) findViewById(R.id.txtv_title);
		rageNumView = (TextView) findViewById(R.id.txtv_ragenum);
		taskNumView = (TextView) findViewById(R.id.txtv_tasknum);
		reportNumView = (TextView) findViewById(R.id.txtv_reportnum);
		shenpiNumView = (TextView) findViewById(R.id.txtv_shenpinum);
		documentNumView = (TextView) findViewById(R.id.txtv_documentnum);

		dataList = (XListView) findViewById(R.id.listv_data);
		// Paging is off because showDetail receives every child in one array.
		dataList.setPullLoadEnable(false);
		dataList.setPullRefreshEnable(false);
		dataList.setOnItemClickListener(itemClickListener);
		nodataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		nodataTitleView = (TextView) findViewById(R.id.txtv_nodataTitle);
		nodataLayout.setVisibility(View.GONE);
		nodataLayout.setOnClickListener(noDataClickListener);


	}

	/**
	 * Field initializers run before onCreate, so this listener is set when initViews attaches it.
	 */
	private View.OnClickListener backClickListener = new RageDetailFinishListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = ImptRageDetail.class.getSimpleName();
		// 获取intent
		setContentView(R.layout.imptragedetail);
		Bundle extras = getIntent().getExtras(); // 获取传入的附加数据

		// The intent must carry extras; getExtras() returns null otherwise.
		inData = extras.getString("indata");

		initViews();
		// showDetail writes into the views bound by initViews, so it runs last.
		showDetail(inData);
	}

}
