package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.adapter.TaskAdapter2;
import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.base.MainBaseActivity;
import com.ralritor.net.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Notices (area K): publishing one, its categories, publishing one that waits, browsing them,
 * reading, marking read and replying. The seed's notices: 五一劳动节放假安排 (from 王总 to 李经理,
 * 张三 and 赵工; 张三 has read it) and 新员工入职培训安排 (王总's, waiting to be published).
 */
@RunWith(ServerTestRunner.class)
public class NoticeJobsTest {

	@Before
	public void resetToasts() {
		ShadowToast.reset();
	}

	/** The to-do row of the user logged in last about the notice, or null. */
	private static JSONObject todo(String bulletinId) throws Exception {
		JSONArray rows = TaskFlow.post(ApiUrls.myExecuteDataUrl).getJSONArray("data");
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).optInt("type") == 13 && bulletinId.equals(rows.getJSONObject(i).optString("bulletinId"))) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	/** The to-do row of the user logged in last about a notice of that title, or null. */
	private static JSONObject todoTitled(String title) throws Exception {
		JSONArray rows = TaskFlow.post(ApiUrls.myExecuteDataUrl).getJSONArray("data");
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).optInt("type") == 13 && title.equals(rows.getJSONObject(i).optString("title"))) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	/** Home > [+] > 发送公告. */
	private static SendNotice openSendNotice(Activity main) throws Exception {
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		AppFlow.tap(home, R.id.imgbtn_mainoptionLeft);
		java.lang.reflect.Field field = MainBaseActivity.class.getDeclaredField("optionPopup");
		field.setAccessible(true);
		AppFlow.tap(((PopupWindow) field.get(home)).getContentView().findViewById(R.id.txtv_sendnotice));
		return AppFlow.open(main, SendNotice.class).get();
	}

	/** Home > [+] > 发送公告, then the form's category list. */
	static NoticeType openCategories(Activity main) throws Exception {
		SendNotice form = openSendNotice(main);
		AppFlow.tap(form, R.id.rll_noticetype);
		return Robolectric.buildActivity(NoticeType.class, AppFlow.waitForStart(form, "the categories to open")).setup().get();
	}

	/** Opens the category list from the form's category row, picks the category and hands it back. */
	private static void pickCategory(Activity form, String name) {
		AppFlow.tap(form, R.id.rll_noticetype);
		Intent open = AppFlow.waitForStart(form, "the categories to open");
		final NoticeType types = org.robolectric.Robolectric.buildActivity(NoticeType.class, open).setup().get();
		AppFlow.tap(TaskFlow.waitForRow(types.typeList, R.id.txtv_title, name).findViewById(R.id.rll_choose));
		AppFlow.waitUntil("the category to be chosen", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return name.equals(types.typeName);
			}
		});
		AppFlow.tap(types, R.id.btn_Choose);
		shadowOf(form).receiveResult(open, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
	}

	/** Opens the category list from the form's category row and leaves it with back, choosing none. */
	private static void leaveCategories(Activity form) {
		AppFlow.tap(form, R.id.rll_noticetype);
		Intent open = AppFlow.waitForStart(form, "the categories to open");
		NoticeType types = org.robolectric.Robolectric.buildActivity(NoticeType.class, open).setup().get();
		AppFlow.tap(types, R.id.imgbtn_mainback);
		shadowOf(form).receiveResult(open, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
	}

	/** K1: publish a notice. */
	@Test
	public void publishingANoticePutsItOnItsReceiversTodoLists() throws Exception {
		Activity main = AppFlow.logInAs("13800000001", "admin123");
		SendNotice form = openSendNotice(main);

		pickCategory(form, "制度");
		// the category list reopened and left with back keeps the category picked
		leaveCategories(form);
		assertEquals("制度", ((TextView) form.findViewById(R.id.txtv_noticetype)).getText().toString());
		AppFlow.pause();
		AppFlow.tap(form, R.id.btn_send);
		assertEquals("请填写公告标题", ShadowToast.getTextOfLatestToast());

		AppFlow.type(form, R.id.edtv_sendtitle, "考勤管理制度（修订）");
		AppFlow.type(form, R.id.edtv_sendinfo, "自下月起迟到三次计旷工半天。");
		// a video recorded, then deleted in the video list before any receiver is picked, leaves no video row
		AttachmentFilesTest.recordVideo(form);
		AppFlow.tap(form, R.id.rll_video);
		Intent toVideos = AppFlow.waitForStart(form, "the video list to open");
		VideoFileLists videos = Robolectric.buildActivity(VideoFileLists.class, toVideos).setup().get();
		AppFlow.tap(videos, R.id.btn_modify);
		AppFlow.tap(AppFlow.shownRow((ListView) videos.findViewById(R.id.listv_files), 0).findViewById(R.id.rltv_fileaction));
		AppFlow.settle();
		shadowOf(form).receiveResult(toVideos, shadowOf(videos).getResultCode(), shadowOf(videos).getResultIntent());
		assertEquals(View.GONE, form.findViewById(R.id.rll_video).getVisibility());
		ReportFlow.pick(form, R.id.rll_receiveperson, "u7", "周八", false);
		AppFlow.tap(form, R.id.ckb_gotop);
		// a recorded voice shows with the word of its delete button
		AttachmentFilesTest.recordVoice(form, R.id.rll_openvoice);
		TaskFormJobsTest.assertWordBeside(form.findViewById(R.id.imgv_delete), "删除");
		AppFlow.pause();
		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("发送公告成功");
		assertTrue(form.isFinishing());

		AppFlow.logInAs("13800000007", "123456");
		assertEquals("待查阅", todoTitled("考勤管理制度（修订）").getString("operate"));

		// put on top (置顶), it stays above a notice published after it
		AppFlow.logInAs("13800000001", "admin123");
		TaskFlow.post(ApiUrls.saveBulletinUrl, "busBulletinId", "", "busBulletinTypeId", "nc1", "bulletinTitle", "周五下午消防演练",
				"bulletinContent", "请准时到场。", "notifyJson", "[{\"userId\":\"u7\"}]", "allowComment", "true", "allowTop", "false");
		Activity reader = AppFlow.logInAs("13800000007", "123456");
		AppFlow.tapItem((ListView) AppFlow.tab(reader, 4, ApplyActivity.class).findViewById(R.id.listv_apply), 5);
		OfficialDocumentActivity documents = AppFlow.open(reader, OfficialDocumentActivity.class).get();
		AppFlow.tap(documents, R.id.tv_publicNotice);
		PublicNoticeActivity notices = AppFlow.open(documents, PublicNoticeActivity.class).get();
		View later = TaskFlow.waitForRow(notices.noticeListView, R.id.tv_title, "周五下午消防演练");
		View top = TaskFlow.row(notices.noticeListView, R.id.tv_title, "考勤管理制度（修订）");
		assertTrue(notices.noticeListView.indexOfChild(top) < notices.noticeListView.indexOfChild(later));
	}

	/** K2: manage notice categories. */
	@Test
	public void aNewCategoryNeedsANameAndThenShowsInTheList() throws Exception {
		NoticeType types = openCategories(AppFlow.logInAs("13800000001", "admin123"));
		TaskFlow.waitForRow(types.typeList, R.id.txtv_title, "通知");
		AppFlow.tap(types, R.id.btn_add);
		Dialog add = AppFlow.waitForDialog("the new category's dialog");
		AppFlow.tap(add.findViewById(R.id.btn_add));
		assertEquals("请填写类别名称", ShadowToast.getTextOfLatestToast());
		((TextView) add.findViewById(R.id.txtv_content)).setText("培训");
		AppFlow.tap(add.findViewById(R.id.btn_add));
		ReportFlow.waitForToast("增加公告类别成功");
		TaskFlow.waitForRow(types.typeList, R.id.txtv_title, "培训");
	}

	/** K3: edit and publish a pending notice. */
	@Test
	public void aWaitingNoticeIsEditedAndPublished() throws Exception {
		Activity main = AppFlow.logInAs("13800000001", "admin123");
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		View row = TaskFlow.waitForRow(home.taskList, R.id.txtv_title, "新员工入职培训安排");
		// the row opens the notice to read: the writer, no receiver, is offered no 设为已读
		AppFlow.tapRow(home.taskList, row);
		final NoticeDetail detail = AppFlow.open(main, NoticeDetail.class).get();
		AppFlow.waitUntil("the notice", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.pageIndex == 1;
			}
		});
		assertEquals("待发布", ((TextView) detail.findViewById(R.id.txtv_state)).getText().toString());
		assertFalse(detail.findViewById(R.id.rll_setread).isShown());
		AppFlow.tap(row.findViewById(R.id.imgbtn_showpupoview));
		java.lang.reflect.Field popup = TaskAdapter2.class.getDeclaredField("popup");
		popup.setAccessible(true);
		ListView list = home.taskList;
		Object adapter = list.getAdapter() instanceof android.widget.HeaderViewListAdapter
				? ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
		AppFlow.tap(((PopupWindow) popup.get(adapter)).getContentView().findViewById(R.id.txtv_pop_sendreport));
		final SendNoticeModify form = AppFlow.open(main, SendNoticeModify.class).get();
		AppFlow.waitUntil("the notice to edit", new AppFlow.TextIs(form.titleEdit, "新员工入职培训安排"));
		assertEquals("公告", form.noticeTypeText.getText().toString());
		assertEquals("标题", TaskFormJobsTest.labelBeside(form.titleEdit));
		// with a photo taken, the notice's second kept picture, deleted by its cell, is the one dropped
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppFlow.tap(form, R.id.rll_openphoto);
		AppFlow.tap(form.dialog.findViewById(R.id.txtv_opencamera));
		AttachmentFilesTest.takePhoto(form, AppFlow.waitForStart(form, "the camera to open"));
		GridView pictures = (GridView) form.findViewById(R.id.grv_images);
		assertEquals("/files/gg2/座位表.jpg", ((JSONObject) pictures.getAdapter().getItem(2)).getString("fpath"));
		AppFlow.tap(AppFlow.shownRow(pictures, 2).findViewById(R.id.id_item_select));
		AppFlow.settle();
		assertEquals(2, pictures.getAdapter().getCount());
		// a file picked is counted beside the kept pictures and sent with them
		AppFlow.tap(form, R.id.rll_addpower);
		AppFlow.tap(form, R.id.rll_openfile);
		Intent toFiles = AppFlow.waitForStart(form, "the file chooser");
		shadowOf(form).receiveResult(toFiles, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(TaskFlow.deviceFile("培训须知.pdf", "pdf"))));
		assertEquals("文件个数(1个)", ((TextView) form.findViewById(R.id.txtv_filenums)).getText().toString());
		assertEquals(2, pictures.getAdapter().getCount());

		leaveCategories(form);
		assertEquals("公告", form.noticeTypeText.getText().toString());
		AppFlow.pause();
		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("发送公告成功");
		assertNull(todo("gg2"));
		String files = TaskFlow.post(ApiUrls.bulletinDetailsUrl, "busBulletinId", "gg2").toString();
		assertTrue(files, files.contains("培训室.jpg") && !files.contains("座位表.jpg") && files.contains("培训须知.pdf"));
		AppFlow.logInAs("13800000002", "123456");
		assertEquals("待查阅", todo("gg2").getString("operate"));
	}

	/** K4: browse notices. */
	@Test
	public void noticesAreBrowsedAndTheDateFilterNeedsBothDates() {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		ListView apps = (ListView) AppFlow.tab(main, 4, ApplyActivity.class).findViewById(R.id.listv_apply);
		AppFlow.tapItem(apps, 5);
		OfficialDocumentActivity documents = AppFlow.open(main, OfficialDocumentActivity.class).get();
		AppFlow.tap(documents, R.id.tv_publicNotice);
		Intent toNotices = AppFlow.waitForStart(documents, "the notices to open");
		final PublicNoticeActivity notices = Robolectric.buildActivity(PublicNoticeActivity.class, toNotices).setup().get();
		View row = TaskFlow.waitForRow(notices.noticeListView, R.id.tv_title, "五一劳动节放假安排");
		AppFlow.assertReachable(row);
		assertEquals("王总, PC", ((TextView) row.findViewById(R.id.tv_subTitle)).getText().toString());
		// no notice of the category 制度 went to him
		DocumentJobsTest.filterBy(notices, PublicNoticeConditionsActivity.class, "按公告类型", ChooseByPublicNoticeType.class, "制度");
		AppFlow.waitUntil("the filtered list", new AppFlow.Shown(notices.nodataLayout));

		AppFlow.tap(notices, R.id.rll_times);
		AppFlow.tap(notices.filterPopup.getContentView().findViewById(R.id.btn_clear));
		AppFlow.tap(notices.filterPopup.getContentView().findViewById(R.id.btn_ok));
		assertEquals("请选择查询日期", ShadowToast.getTextOfLatestToast());

		// the back arrow closes the notices, and the 公文 tab leads back to the documents,
		// which the notices' category does not filter
		AppFlow.tap(notices, R.id.imgbtn_mainback);
		assertTrue(notices.isFinishing());
		shadowOf(documents).receiveResult(toNotices, shadowOf(notices).getResultCode(), shadowOf(notices).getResultIntent());
		AppFlow.tap(documents, R.id.txtv_maintitle);
		AppFlow.tap(documents.mainPopup.getContentView().findViewById(R.id.rll_officialDocument_mydeal));
		TaskFlow.waitForRow(documents.listView, R.id.tv_title, "2024年一季度工作总结");
		AppFlow.tap(documents, R.id.tv_publicNotice);
		PublicNoticeActivity again = AppFlow.open(documents, PublicNoticeActivity.class).get();
		TaskFlow.waitForRow(again.noticeListView, R.id.tv_title, "五一劳动节放假安排");
		AppFlow.tap(again, R.id.tv_officialDocument);
		assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
	}

	/** K5: read a notice. */
	@Test
	public void aReceiverReadsMarksAndRepliesToANotice() throws Exception {
		Activity main = AppFlow.logInAs("13800000004", "123456");
		TaskFlow.tapRow(AppFlow.tab(main, 0, HomeActivity.class).taskList, "五一劳动节放假安排");
		final NoticeDetail detail = AppFlow.open(main, NoticeDetail.class).get();
		AppFlow.waitUntil("the notice", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.pageIndex == 1;
			}
		});
		assertEquals("5月1日至5日放假调休，共5天。", detail.contentsText.getText().toString());

		AppFlow.tap(detail, R.id.rll_setread);
		ReportFlow.waitForToast("标记成功");
		assertNull(todo("gg1"));

		AppFlow.tap(detail, R.id.rll_mainaskinfo);
		Intent open = AppFlow.waitForStart(detail, "the reply screen to open");
		Task_Reply_GW_GG reply = org.robolectric.Robolectric.buildActivity(Task_Reply_GW_GG.class, open).setup().get();
		AppFlow.tap(reply, R.id.btn_send);
		assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
		AppFlow.type(reply, R.id.edtv_sendinfo, "已知悉");
		// a voice recorded on the reply is sent with it
		AttachmentFilesTest.recordVoice(reply, R.id.rll_openvoice);
		AppFlow.pause();
		AppFlow.tap(reply, R.id.btn_send);
		ReportFlow.waitForToast("处理成功");
		assertEquals(300, shadowOf(reply).getResultCode());
		String sent = TaskFlow.post(ApiUrls.bulletinDetailsUrl, "busBulletinId", "gg1").toString();
		assertTrue(sent, sent.contains(reply.voiceFileName));

		detail.pageIndex = 0;
		shadowOf(detail).receiveResult(open, 300, shadowOf(reply).getResultIntent());
		AppFlow.waitUntil("the reload", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.pageIndex == 1;
			}
		});
		TaskFlow.waitForRow(detail.askInfoList, R.id.txtv_listaskcontents, "已知悉");
	}
}
