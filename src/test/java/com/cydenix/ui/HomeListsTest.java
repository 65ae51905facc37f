package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The home tab: the to-do list, the "notify me" list and acting on a to-do. */
@RunWith(ServerTestRunner.class)
public class HomeListsTest {

	private static JSONObject planTask(String taskId, String title) throws Exception {
		return new JSONObject().put("type", 1).put("taskId", taskId).put("title", title)
				.put("content", "本周内完成").put("operate", "待执行").put("sendUserId", "u2").put("sendUser", "李经理")
				.put("from", "任务").put("dataTime", "2026-12-20").put("file", new JSONArray())
				.put("stand", new JSONArray()).put("zlj", new JSONArray()).put("workload", new JSONArray())
				.put("flowId", "");
	}

	/**
	 * The shown row of the list whose title is the given one, or null; a row that is in the list
	 * but not shown is scrolled to, to be found on a later look.
	 */
	private static View row(android.widget.ListView list, String title) {
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView titleText = (TextView) list.getChildAt(i).findViewById(R.id.txtv_title);
			if (titleText != null && title.equals(titleText.getText().toString())) {
				return list.getChildAt(i);
			}
		}
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (String.valueOf(list.getAdapter().getItem(i)).contains(title)) {
				list.setSelection(i);
			}
		}
		return null;
	}

	private static android.widget.ListAdapter unwrapped(android.widget.ListAdapter adapter) {
		return adapter instanceof android.widget.HeaderViewListAdapter
				? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	@Test
	public void todoAddedForTheUserShowsInTheTodoList() throws Exception {
		StubServer.start().store().addTodo("u4", planTask("t-home-1", "整理本季度客户回访记录").toString());
		Activity main = AppFlow.loginFromStart("13800000004", "123456").get();
		final HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		AppFlow.waitUntil("the to-do list", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return row(home.taskList, "整理本季度客户回访记录") != null;
			}
		});
		View row = row(home.taskList, "整理本季度客户回访记录");
		AppFlow.assertReachable(row);
		assertEquals("待执行", ((TextView) row.findViewById(R.id.txtv_state)).getText().toString());
		assertEquals("李经理,任务", ((TextView) row.findViewById(R.id.txtv_secondtitle)).getText().toString());
	}

	@Test
	public void notifyListShowsNewNotifiesAndMarksThemRead() throws Exception {
		StubServer.start().store().addNotify("u5", planTask("t-notify-1", "下周一例会改到三楼").toString());
		StubServer.start().store().addNotify("u5", new JSONObject().put("type", 7).put("title", "打卡提醒")
				.put("operate", "").put("dataTime", "2026-12-20").toString());
		Activity main = AppFlow.loginFromStart("13800000005", "123456").get();
		final HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		AppFlow.tap(home, R.id.btn_myNotify);
		AppFlow.waitUntil("the notify list", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return home.notifyData != null
						&& home.notifyData.toString().contains("t-notify-1");
			}
		});
		assertEquals(View.VISIBLE, home.notifyList.getVisibility());
		// a clocking reminder carries no files, so its row shows no attachment bar
		assertFalse(TaskFlow.waitForRow(home.notifyList, R.id.txtv_title, "打卡提醒").findViewById(R.id.rltv_fujian).isShown());
		// the history asked for below the new ones lists them no second time
		AppFlow.settle();
		TextView history = (TextView) ((android.view.ViewGroup) AppFlow.shownRow(home.notifyList, home.notifyList.getCount() - 1)).getChildAt(0);
		assertEquals("查看历史知会", history.getText().toString());
		AppFlow.tap(history);
		AppFlow.settle();
		assertEquals(1, home.notifyData.toString().split("t-notify-1").length - 1);
		// shown, it is marked read: the server lists it no longer as new (page 1) but in the history
		AppFlow.waitUntil("the read mark", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return !notifyPage(home, 1).contains("t-notify-1");
			}
		});
		assertTrue(notifyPage(home, 2).contains("t-notify-1"));
	}

	/** The notify page as the server answers it to the screen's user. */
	private static String notifyPage(HomeActivity home, int page) {
		final String[] answer = new String[1];
		java.util.Map<String, String> params = new java.util.HashMap<String, String>();
		params.put("userId", home.userId);
		params.put("currentPage", String.valueOf(page));
		params.put("token", home.token);
		home.requestQueue.add(new com.ralritor.net2.FormPostRequest(com.ralritor.net.ApiUrls.myNotifyDataUrl,
				new com.android.volley.Response.Listener() {
					public void onResponse(Object response) {
						answer[0] = response.toString();
					}
				}, new com.android.volley.Response.ErrorListener() {
					public void onErrorResponse(com.android.volley.VolleyError error) {
						answer[0] = "error " + error;
					}
				}, params));
		AppFlow.waitUntil("the notify page", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return answer[0] != null;
			}
		});
		return answer[0];
	}

	@Test
	public void todoPopupDispatchesTheActionToItsScreen() throws Exception {
		StubServer.start().store().addTodo("u1", new JSONObject().put("type", 13).put("bulletinId", "b-home-1")
				.put("title", "年终总结安排").put("content", "请各部门准备").put("operate", "待发布")
				.put("sendUserName", "王总").put("allowComment", "false").put("from", "公告")
				.put("dataTime", "2026-12-20").toString());
		Activity main = AppFlow.loginFromStart("13800000001", "admin123").get();
		final HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		AppFlow.waitUntil("the to-do list", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return row(home.taskList, "年终总结安排") != null;
			}
		});
		View row = row(home.taskList, "年终总结安排");
		AppFlow.tap(row.findViewById(R.id.imgbtn_showpupoview));
		java.lang.reflect.Field popup = com.adapter.TaskAdapter2.class.getDeclaredField("popup");
		popup.setAccessible(true);
		TextView action = (TextView) ((android.widget.PopupWindow) popup.get(unwrapped(home.taskList.getAdapter())))
				.getContentView().findViewById(R.id.txtv_pop_sendreport);
		assertEquals("发布", action.getText().toString());
		AppFlow.tap(action);
		AppFlow.waitUntil("the notice form to open", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return shadowOf(main).peekNextStartedActivity() != null;
			}
		});
		Intent form = shadowOf(main).getNextStartedActivity();
		assertEquals(SendNoticeModify.class.getName(), form.getComponent().getClassName());
		assertEquals("b-home-1", form.getStringExtra("taskId"));
	}

	@Test
	public void clockingBroadcastReloadsTheTodoList() throws Exception {
		Activity main = AppFlow.loginFromStart("13800000003", "123456").get();
		final HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		AppFlow.waitUntil("the first load", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return home.taskData != null || home.emptyFlag == 1;
			}
		});
		StubServer.start().store().addTodo("u3", planTask("t-home-2", "打卡后出现的任务").toString());
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.qcsignon.action.broadcast"));
		AppFlow.waitUntil("the reload", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return row(home.taskList, "打卡后出现的任务") != null;
			}
		});
	}
}
