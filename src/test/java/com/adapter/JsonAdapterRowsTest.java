package com.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.model.RecordModel;
import com.ralritor.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list adapters: one row per element, as the screens page, replace, filter and delete. */
@RunWith(RobolectricTestRunner.class)
public class JsonAdapterRowsTest {

	private static JSONObject report(String title) throws Exception {
		return new JSONObject().put("title", title).put("status", "1").put("resume", title + "摘要");
	}

	private static JSONObject score(String date, int all) throws Exception {
		return new JSONObject().put("date", date).put("all", all).put("constitude", "").put("from", "");
	}

	@Test
	public void deleteIconRemovesItsRowAndLaterRowsMoveUp() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JSONArray reports = new JSONArray().put(report("日报")).put(report("周报")).put(report("月报"));
		ReportStateAdapter adapter = new ReportStateAdapter(activity, reports);
		FrameLayout parent = new FrameLayout(activity);
		assertEquals(3, adapter.getCount());

		View row = adapter.getView(1, null, parent);
		assertEquals("周报", ((TextView) row.findViewById(R.id.txtv_title)).getText().toString());
		row.findViewById(R.id.imgv_delete).performClick();

		assertEquals(2, adapter.getCount());
		assertEquals("日报", ((JSONObject) adapter.getItem(0)).getString("title"));
		assertEquals("月报", ((JSONObject) adapter.getItem(1)).getString("title"));
		row = adapter.getView(1, row, parent);
		assertEquals("月报", ((TextView) row.findViewById(R.id.txtv_title)).getText().toString());
	}

	@Test
	public void updatedDataReplacesTheRows() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ScoreAdapter adapter = new ScoreAdapter(activity, new JSONArray().put(score("2024-01", 91)));
		assertEquals(1, adapter.getCount());

		// the next page is appended to the screen's array and handed over again
		JSONArray pages = new JSONArray().put(score("2024-01", 91)).put(score("2024-02", 85)).put(score("2024-03", 60));
		adapter.updateData(pages);
		assertEquals(3, adapter.getCount());
		View row = adapter.getView(2, null, new FrameLayout(activity));
		assertEquals("60分", ((TextView) row.findViewById(R.id.txtv_allscores)).getText().toString());
		assertEquals("2024-03", ((TextView) row.findViewById(R.id.txtv_times)).getText().toString());
	}

	@Test
	public void approversOfARecordShowUnderIt() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JSONArray approvers = new JSONArray().put(new JSONObject().put("userName", "李经理")).put(new JSONObject().put("userName", "王总"));
		JSONObject record = new JSONObject().put("status", "审批中").put("recordName", "请假单").put("date", "2024-03-01")
				.put("comeFrom", "Android").put("approUsers", approvers);
		View row = new ProcessDetailAdapter(activity, new JSONArray().put(record), 1).getView(0, null, new FrameLayout(activity));
		TextView line = (TextView) row.findViewById(R.id.txtv_approuser);
		assertEquals(View.VISIBLE, line.getVisibility());
		assertEquals("审批人：李经理、王总", line.getText().toString());
	}

	@Test
	public void colleaguesLoadedAfterAnEmptyListCanBeTicked() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ColleagueListAdapter adapter = new ColleagueListAdapter(activity, new ArrayList(), new Handler());
		List loaded = new ArrayList();
		for (String id : new String[] { "u1", "u2" }) {
			RecordModel colleague = new RecordModel(0);
			colleague.setPlanName(id);
			colleague.setOwnerName("同事" + id);
			colleague.setRemark("T");
			colleague.setPlanCode("研发部");
			colleague.setStartDate("工程师");
			colleague.setEndDate("");
			loaded.add(colleague);
		}
		adapter.setItems(loaded);
		adapter.syncChecked("u2");
		View row = adapter.getView(1, null, new FrameLayout(activity));
		assertTrue(((CheckBox) row.findViewById(R.id.ckb_choose)).isChecked());
	}
}
