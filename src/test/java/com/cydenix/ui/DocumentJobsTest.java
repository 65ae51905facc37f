package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Official documents (area J): the lists of the apps tab, reading a document and who has not read
 * it, signing for it, reviewing it on to its readers and acknowledging it. The seed's documents:
 * 关于开展年度安全检查的通知 (李经理 or 张三 signs for it), 2024年一季度工作总结 (李经理, 张三 and
 * 赵工 read it; 赵工 has), 关于调整夏季作息时间的通知 (written by 李经理, ended) and
 * 关于采购办公设备的请示 (钱七 reviews it).
 */
@RunWith(ServerTestRunner.class)
public class DocumentJobsTest {

	@Before
	public void resetToasts() {
		ShadowToast.reset();
	}

	/** Apps > 公文; waits for the first list, the documents the user handled. */
	private static OfficialDocumentActivity openDocuments(Activity main) {
		ListView apps = (ListView) AppFlow.tab(main, 4, ApplyActivity.class).findViewById(R.id.listv_apply);
		AppFlow.tapItem(apps, 5);
		final OfficialDocumentActivity list = AppFlow.open(main, OfficialDocumentActivity.class).get();
		AppFlow.waitUntil("the documents", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return list.dataArray != null || list.noDataLayout.getVisibility() == View.VISIBLE;
			}
		});
		return list;
	}

	/** Opens the document from the home tab's to-do list and waits for its detail. */
	private static DocumentDetail openTodo(Activity main, String title) {
		TaskFlow.tapRow(AppFlow.tab(main, 0, HomeActivity.class).taskList, title);
		final DocumentDetail detail = AppFlow.open(main, DocumentDetail.class).get();
		AppFlow.waitUntil("the document's detail", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.resultCode == 1;
			}
		});
		return detail;
	}

	/** The to-do row of the user logged in last about the document, or null. */
	private static JSONObject todo(String documentId) throws Exception {
		JSONArray rows = TaskFlow.post(ApiUrls.myExecuteDataUrl).getJSONArray("data");
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).optInt("type") == 12 && documentId.equals(rows.getJSONObject(i).optString("documentId"))) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * Filters the list by one item of a condition, as a person does: the conditions screen, the
	 * condition's picker, the item, and back with each screen's result.
	 */
	static void filterBy(Activity list, Class<? extends Activity> conditionsScreen, String condition,
			Class<? extends Activity> picker, String item) {
		AppFlow.tap(list, R.id.txtv_tiaojian);
		Intent toConditions = AppFlow.waitForStart(list, "the conditions to open");
		Activity conditions = Robolectric.buildActivity(conditionsScreen, toConditions).setup().get();
		TaskFlow.tapRow((ListView) conditions.findViewById(R.id.listv_cs_conditions), condition);
		Intent toPicker = AppFlow.waitForStart(conditions, "the condition's picker to open");
		Activity items = Robolectric.buildActivity(picker, toPicker).setup().get();
		AppFlow.tap(TaskFlow.waitForRow((ListView) items.findViewById(R.id.listv_chooseitems), R.id.txtv_itemname, item)
				.findViewById(R.id.txtv_itemname));
		AppFlow.waitUntil("the item to be kept", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return AppDataDao.querySmartConditions().getCount() == 1;
			}
		});
		AppFlow.tap(items, R.id.btn_Choose);
		shadowOf(conditions).receiveResult(toPicker, shadowOf(items).getResultCode(), shadowOf(items).getResultIntent());
		AppFlow.tap(conditions, R.id.btn_ok);
		shadowOf(list).receiveResult(toConditions, shadowOf(conditions).getResultCode(), shadowOf(conditions).getResultIntent());
	}

	/** J1: browse documents. */
	@Test
	public void documentsAreListedByWhatTheUserDidWithThemAndTheDateFilterNeedsBothDates() {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		final OfficialDocumentActivity list = openDocuments(main);
		View handled = TaskFlow.waitForRow(list.listView, R.id.tv_title, "2024年一季度工作总结");
		assertEquals("王总, PC", ((TextView) handled.findViewById(R.id.tv_subTitle)).getText().toString());
		assertEquals("我办理的公文", list.mainTitleView.getText().toString());

		AppFlow.tap(list, R.id.txtv_maintitle);
		AppFlow.tap(list.mainPopup.getContentView().findViewById(R.id.rll_officialDocument_ICommit));
		assertEquals("我提交的公文", list.mainTitleView.getText().toString());
		TaskFlow.waitForRow(list.listView, R.id.tv_title, "关于调整夏季作息时间的通知");
		assertNull(TaskFlow.row(list.listView, R.id.tv_title, "2024年一季度工作总结"));
		// his one is ended: none of them is published
		filterBy(list, OfficialDocumentConditionsActivity.class, "按公文状态", ChooseByOfficialState.class, "已发布");
		AppFlow.waitUntil("the filtered list", new AppFlow.Shown(list.noDataLayout));

		AppFlow.tap(list, R.id.rll_times);
		AppFlow.tap(list.timePopup.getContentView().findViewById(R.id.btn_clear));
		AppFlow.tap(list.timePopup.getContentView().findViewById(R.id.btn_ok));
		assertEquals("请选择查询日期", ShadowToast.getTextOfLatestToast());
	}

	/** J2: read a document. */
	@Test
	public void readingADocumentShowsItsTextAndWhoHasNotReadIt() {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		OfficialDocumentActivity list = openDocuments(main);
		View row = TaskFlow.waitForRow(list.listView, R.id.tv_title, "2024年一季度工作总结");
		AppFlow.tapRow(list.listView, row);
		final DocumentDetail detail = AppFlow.open(list, DocumentDetail.class).get();
		AppFlow.waitUntil("the document's detail", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.resultCode == 1;
			}
		});
		assertEquals("2024年一季度工作总结", detail.titleView.getText().toString());
		assertEquals("星办发〔2024〕8号", detail.fileNumView.getText().toString());
		assertEquals("文号", AttendanceFlow.label(detail.fileNumView));
		// opened from the list, the document offers no action
		assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom).getVisibility());

		AppFlow.tap(detail.readInfoView);
		View sales = TaskFlow.waitForRow(detail.readList, R.id.txtv_deptname, "销售部");
		AppFlow.tap(sales.findViewById(R.id.txtv_unreadnums));
		UnReadUser unread = AppFlow.open(detail, UnReadUser.class).get();
		TaskFlow.waitForRow((ListView) unread.findViewById(R.id.listv_data), R.id.txtv_personname, "李经理");
	}

	/** J3: sign for a document. */
	@Test
	public void signingForADocumentMakesItTheSignersToReview() throws Exception {
		Activity main = AppFlow.logInAs("13800000003", "123456");
		DocumentDetail detail = openTodo(main, "关于开展年度安全检查的通知");
		assertEquals("签收", ((Button) detail.findViewById(R.id.btn_shenhe)).getText().toString());
		AppFlow.tap(detail, R.id.btn_shenhe);
		ReportFlow.waitForToast("签收成功");
		assertTrue(detail.isFinishing());
		assertEquals("待审核", todo("gw1").getString("operate"));

		AppFlow.logInAs("13800000002", "123456");
		assertNull(todo("gw1"));

		// sent on to 王总, it stands in his list of all documents with the review icon of its detail
		AppFlow.logInAs("13800000003", "123456");
		TaskFlow.post(ApiUrls.saveDocFlowUrl, "taskId", todo("gw1").getString("taskId"), "commtent", "请王总审核",
				"variableValue", "转王总审核", "approveUserIds", "u1");
		OfficialDocumentActivity list = openDocuments(AppFlow.logInAs("13800000001", "admin123"));
		AppFlow.tap(list, R.id.txtv_maintitle);
		AppFlow.tap(list.mainPopup.getContentView().findViewById(R.id.rll_officialDocument_All));
		View row = TaskFlow.waitForRow(list.listView, R.id.tv_title, "关于开展年度安全检查的通知");
		assertEquals(R.drawable.baoxiao_shenhe,
				shadowOf(((ImageView) row.findViewById(R.id.iv_statu)).getDrawable()).getCreatedFromResId());
		// newest first: his document of 2024-05-06 above his one of 2024-04-08
		View april = TaskFlow.waitForRow(list.listView, R.id.tv_title, "2024年一季度工作总结");
		assertTrue(list.listView.indexOfChild(TaskFlow.row(list.listView, R.id.tv_title, "关于开展年度安全检查的通知"))
				< list.listView.indexOfChild(april));
	}

	/** J4: review a document. */
	@Test
	public void reviewingADocumentSendsItToTheChosenReaders() throws Exception {
		Activity main = AppFlow.logInAs("13800000005", "123456");
		DocumentDetail detail = openTodo(main, "关于采购办公设备的请示");
		assertEquals("审核", ((Button) detail.findViewById(R.id.btn_shenhe)).getText().toString());
		AppFlow.tap(detail, R.id.btn_shenhe);
		Dialog outcomes = AppFlow.waitForDialog("the review's outcomes");
		AppFlow.tap(TaskFlow.waitForRow((ListView) outcomes.findViewById(R.id.listv_items), R.id.txtv_itemName, "分发查阅")
				.findViewById(R.id.txtv_itemName));

		DocumentRunStep readers = AppFlow.open(detail, DocumentRunStep.class).get();
		AppFlow.tap(readers, R.id.btn_send);
		assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());
		AppFlow.tap(TaskFlow.waitForRow(readers.itemList, R.id.txtv_personname, "孙会计").findViewById(R.id.rll_choose));
		AppFlow.waitUntil("the reader to be kept", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return AppDataDao.queryReimbursePersons().getCount() == 1;
			}
		});
		AppFlow.tap(readers, R.id.btn_send);

		SendResult12_ShenHe opinion = AppFlow.open(detail, SendResult12_ShenHe.class).get();
		AppFlow.tap(opinion, R.id.btn_send);
		assertEquals("请填写审核意见", ShadowToast.getTextOfLatestToast());
		AppFlow.type(opinion, R.id.edtv_sendinfo, "同意，请财务部阅知");
		AppFlow.tap(opinion, R.id.btn_send);
		ReportFlow.waitForToast("审核成功");
		assertTrue(opinion.isFinishing());

		assertNull(todo("gw4"));
		JSONObject sent = TaskFlow.post(ApiUrls.documentDetailsUrl, "busDocumentId", "gw4").getJSONArray("data").getJSONObject(0);
		assertTrue(sent.getJSONArray("flowProcessLists").toString().contains("同意，请财务部阅知"));
		assertEquals("孙会计", sent.getJSONArray("readTrace").getJSONObject(0).getJSONArray("notReadUser")
				.getJSONObject(0).getString("userName"));
		AppFlow.logInAs("13800000006", "123456");
		assertEquals("待查阅", todo("gw4").getString("operate"));
	}

	/** J5: acknowledge reading a document. */
	@Test
	public void acknowledgingADocumentIsDoneOnce() throws Exception {
		Activity main = AppFlow.logInAs("13800000003", "123456");
		DocumentDetail detail = openTodo(main, "2024年一季度工作总结");
		assertEquals("查阅", ((Button) detail.findViewById(R.id.btn_shenhe)).getText().toString());
		AppFlow.tap(detail, R.id.btn_shenhe);
		SendResult12 read = AppFlow.open(detail, SendResult12.class).get();
		AppFlow.type(read, R.id.edtv_sendinfo, "已阅，按要求执行");
		// a voice recorded on the form is sent with the acknowledgement
		AttachmentFilesTest.recordVoice(read, R.id.rll_openvoice);
		AppFlow.pause();
		AppFlow.tap(read, R.id.btn_send);
		ReportFlow.waitForToast("处理成功");
		assertTrue(read.isFinishing());
		assertNull(todo("gw2"));
		String sent = TaskFlow.post(ApiUrls.documentDetailsUrl, "busDocumentId", "gw2").toString();
		assertTrue(sent, sent.contains(read.voiceFileName));

		// the same acknowledgement again, from a list that still shows it
		ShadowToast.reset();
		SendResult12 again = Robolectric.buildActivity(SendResult12.class, read.getIntent()).setup().get();
		AppFlow.tap(again, R.id.btn_send);
		ReportFlow.waitForToast("您已处理过，请勿重试");
	}
}
