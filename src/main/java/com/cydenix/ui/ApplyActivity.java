package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.adapter.ApplyAdapter;
import com.galvotec.ActivityResultCallback;
import com.ralritor.R;
import com.ralritor.base.MainBaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用：主界面第五个标签页，列出各项应用，点击进入对应界面
 */
public class ApplyActivity extends MainBaseActivity implements ActivityResultCallback {
	/** 日志标签 */
	final String simpleName = getClass().getSimpleName();
	private ListView applyList;
	/**
	 * The entries in the order ApplyActivityItemClickListener opens them by position: 0 work
	 * reports, 1 attendance, 2 address book, 3 approvals, 4 reimbursement, 5 documents, 6 key
	 * control, 7 e-mail, 8 mobile meeting.
	 */
	private final String[] titles = { "工作汇报", "考勤", "通讯录", "审批", "报销", "公文", "重点管控", "邮件", "移动会议" };
	private final String[] contents = { "日报、周报、月报和临时汇报", "我的和下属的打卡结果", "同事和部门的联系方式",
			"我提交和我处理的审批", "报销单的填写、审核与支付", "公文与公告", "重点管控项目的进展", "收发邮件", "加入移动会议" };
	private final int[] icons = { R.drawable.memu_report, R.drawable.memu_signon, R.drawable.apply_address,
			R.drawable.approved, R.drawable.baoxiao, R.drawable.gongwen, R.drawable.impt_gaik,
			R.drawable.typeemail_other, R.drawable.apply_meeting };

	private OnItemClickListener applyItemClickListener = new ApplyActivityItemClickListener(this);

	@Override
	public void initViews() {
		super.initViews();
		JSONArray applies = new JSONArray();
		for (int i = 0; i < titles.length; i++) {
			JSONObject item = new JSONObject();
			try {
				item.put("ftype", i);
				item.put("title", titles[i]);
				item.put("contents", contents[i]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			applies.put(item);
		}
		applyList = (ListView) findViewById(R.id.listv_apply);
		applyList.setAdapter(new ApplyAdapter(this, applies, icons));
		applyList.setOnItemClickListener(applyItemClickListener);
	}

	/** 弹出Activity回调的方法 */
	@Override
	public void onResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 399: back from My_Center, whose drafts and messages may have changed.
		if (requestCode == 399) {
			loadNoticeCount();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply);
		initViews();
		loadNoticeCount();
	}
}
