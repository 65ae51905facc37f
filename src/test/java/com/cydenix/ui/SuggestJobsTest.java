package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Suggestions: sending them (and their drafts), reading them, adopting them or not. */
@RunWith(ServerTestRunner.class)
public class SuggestJobsTest {

	/** The receiver opens the suggestion from the home tab's to-do list. */
	private static Suggest openFromTodo(Activity main, String content) {
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		View row = TaskFlow.waitForRow(home.taskList, R.id.txtv_contents, content);
		AppFlow.tapRow(home.taskList, row);
		final Suggest suggest = AppFlow.open(main, Suggest.class).get();
		AppFlow.waitUntil("the suggestion", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return suggest.pageIndex == 1;
			}
		});
		return suggest;
	}

	/** 处理 > the entry of the adopt dialog; returns the screen it opens. */
	private static <T extends Activity> T process(Suggest suggest, int entryId, Class<T> screen) {
		AppFlow.tap(suggest, R.id.rll_mainsendreport);
		Dialog dialog = ShadowDialog.getLatestDialog();
		AppFlow.tap(dialog.getWindow().findViewById(entryId));
		return AppFlow.open(suggest, screen).get();
	}

	@Test
	public void suggestionGoesToItsReceiver() throws Exception {
		Activity main = AppFlow.logInAs("13800000003", "123456");
		ReportFlow.plusMenu(main, R.id.txtv_sendsuggest);
		SendSuggest form = AppFlow.open(main, SendSuggest.class).get();
		AppFlow.pause();
		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("请填写建议内容");

		AppFlow.type(form, R.id.edtv_sendinfo, "建议周会改为线上");
		// the back and attachment buttons show their words, and a chosen place the word of its delete button
		TaskFormJobsTest.assertWordBeside(form.findViewById(R.id.imgbtn_mainback), "返回");
		TaskFormJobsTest.assertWordBeside(form.findViewById(R.id.imgbtn_camera), "拍照");
		TaskFormJobsTest.assertWordBeside(form.findViewById(R.id.imgbtn_openfile), "文件");
		TaskFormJobsTest.assertWordBeside(form.findViewById(R.id.imgbtn_map), "地图");
		TaskFormJobsTest.assertWordBeside(form.findViewById(R.id.imgbtn_voice), "语音");
		ReportFlow.pickPlace(form, R.id.imgbtn_map);
		TaskFormJobsTest.assertWordBeside(form.findViewById(R.id.imgv_deletemap), "删除");
		// each row reads what it opens
		assertEquals("标准", ReportFlow.text(form, R.id.txtv_jieshour));
		AppFlow.pause();
		AppFlow.tap(form, R.id.txtv_jieshour);
		assertEquals(Run_Standard.class.getName(), AppFlow.waitForStart(form, "the standards").getComponent().getClassName());
		assertEquals("接收人", ReportFlow.text(form, R.id.txtv_zhihuifw));
		AppFlow.pause();
		ReportFlow.pick(form, R.id.txtv_zhihuifw, "u2", "李经理", true);
		// E1: a voice recorded on the form joins its files and is sent with the suggestion
		AttachmentFilesTest.recordVoice(form, R.id.imgbtn_voice);
		assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("暂不支持"));
		AppFlow.pause();
		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("上传成功");
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(form));
		String files = TaskFlow.post(ApiUrls.adviceInfoUrl, "adviceId", form.standId).getJSONArray("data")
				.getJSONObject(0).getJSONArray("file").toString();
		assertTrue(files, files.contains(form.voiceFileName2));

		AppFlow.logInAs("13800000002", "123456");
		JSONArray todos = TaskFlow.post(ApiUrls.myExecuteDataUrl).getJSONArray("data");
		assertTrue(todos.toString().contains("建议周会改为线上"));
	}

	/**
	 * A photo taken with the camera and one picked from the album join the form's pictures; E1: a voice
	 * recorded on the form plays from its row, and its delete removes the recording and the row.
	 */
	@Test
	public void recordedVoicePlaysFromItsRowAndItsDeleteRemovesIt() throws Exception {
		Activity main = AppFlow.logInAs("13800000004", "123456");
		ReportFlow.plusMenu(main, R.id.txtv_sendsuggest);
		SendSuggest form = AppFlow.open(main, SendSuggest.class).get();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppFlow.tap(form, R.id.imgbtn_camera);
		AppFlow.tap(form.dialog2.findViewById(R.id.txtv_opencamera));
		AttachmentFilesTest.takePhoto(form, AppFlow.waitForStart(form, "the camera"));
		File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/会议室.jpg");
		picked.getParentFile().mkdirs();
		java.nio.file.Files.write(picked.toPath(), new byte[] { 1 });
		AppFlow.pause();
		AppFlow.tap(form, R.id.imgbtn_camera);
		AppFlow.tap(form.dialog2.findViewById(R.id.txtv_fromphones));
		Intent album = AppFlow.waitForStart(form, "the album");
		shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertEquals(2, ((GridView) form.findViewById(R.id.grv_images)).getAdapter().getCount());
		AppFlow.pause();
		QCRecordVoice recorder = AttachmentFilesTest.recordVoice(form, R.id.imgbtn_voice);
		View row = form.findViewById(R.id.rll_voice);
		assertTrue(row.isShown());
		File voice = new File(shadowOf(recorder).getResultIntent().getStringExtra("vfilepath"));
		assertTrue(voice.exists());

		final List<DataSource> played = new ArrayList<DataSource>();
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				played.add(source);
				return new ShadowMediaPlayer.MediaInfo();
			}
		});
		AppFlow.tap(row);
		assertEquals(Collections.singletonList(DataSource.toDataSource(voice.getPath())), played);

		AppFlow.pause();
		AppFlow.tap(form, R.id.imgv_delete);
		assertFalse(voice.exists());
		assertFalse(row.isShown());
		AppFlow.tap(form, R.id.imgbtn_mainback);
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(form));
	}

	@Test
	public void suggestionDraftIsFinishedAndSent() throws Exception {
		Activity main = AppFlow.logInAs("13800000005", "123456");
		// the form, left with a photo taken for it, is saved as a draft
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ReportFlow.plusMenu(main, R.id.txtv_sendsuggest);
		SendSuggest saved = AppFlow.open(main, SendSuggest.class).get();
		AppFlow.type(saved, R.id.edtv_sendinfo, "测试环境需要扩容");
		AppFlow.tap(saved, R.id.imgbtn_camera);
		AppFlow.tap(saved.dialog2.findViewById(R.id.txtv_opencamera));
		AttachmentFilesTest.takePhoto(saved, AppFlow.waitForStart(saved, "the camera"));
		saved.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AppFlow.pause();
		AppFlow.confirmLatestDialog();
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(saved));
		// my centre's drafts open it in the suggestion form
		final SendSuggest form = CentreJobsTest.openDraft(main, "测试环境需要扩容", SendSuggest.class);
		AppFlow.waitUntil("the draft to load", new AppFlow.TextIs(form, R.id.edtv_sendinfo, "测试环境需要扩容"));

		AppFlow.type(form, R.id.edtv_sendinfo, "测试环境需要扩容两台");
		ReportFlow.pick(form, R.id.txtv_zhihuifw, "u4", "赵工", true);
		AppFlow.pause();
		AppFlow.tap(form, R.id.imgbtn_camera);
		AppFlow.tap(form.dialog2.findViewById(R.id.txtv_opencamera));
		AttachmentFilesTest.takePhoto(form, AppFlow.waitForStart(form, "the camera"));
		AppFlow.pause();
		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("上传成功");
		// the form closes once its files are uploaded, clearing the files it kept
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(form));
		assertEquals("false", TaskFlow.post(ApiUrls.draftDetailsUrl, "type", "3", "draftId", saved.standId)
				.getString("success"));
		// the receiver finds the draft's photo and the new one on the suggestion
		AppFlow.logInAs("13800000004", "123456");
		String files = TaskFlow.post(ApiUrls.adviceInfoUrl, "adviceId", form.standId).getJSONArray("data")
				.getJSONObject(0).getJSONArray("file").toString();
		assertTrue(files, files.contains(saved.imageFileName) && files.contains(form.imageFileName)
				&& new JSONArray(files).length() == 2);
	}

	@Test
	public void receiverReadsAndAdoptsTheSuggestion() throws Exception {
		AppFlow.logInAs("13800000007", "123456");
		ReportFlow.sendSuggestion("u6", "报销单增加电子发票");

		Activity main = AppFlow.logInAs("13800000006", "123456");
		Suggest suggest = openFromTodo(main, "报销单增加电子发票");
		assertEquals("报销单增加电子发票", ReportFlow.text(suggest, R.id.txtv_contents));
		assertEquals("待采纳", ReportFlow.text(suggest, R.id.txtv_state));
		assertTrue(ReportFlow.text(suggest, R.id.txtv_secondtitle).startsWith("周八,"));

		SendResult4 adopt = process(suggest, R.id.txtv_finished, SendResult4.class);
		// the choices name adopting and not adopting, not a finish
		assertEquals("采纳", ((TextView) TaskFlow.inDialog(R.id.txtv_finished)).getText().toString());
		assertEquals("不采纳", ((TextView) TaskFlow.inDialog(R.id.txtv_unfinished)).getText().toString());
		AppFlow.type(adopt, R.id.edtv_sendinfo, "下月上线");
		AppFlow.tap(adopt, R.id.btn_send);
		ReportFlow.waitForToast("建议采纳成功");
		AppFlow.tap(adopt, R.id.btn_send);
		ReportFlow.waitForToast("您已处理过，请勿重试");
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(adopt));

		JSONObject detail = TaskFlow.post(ApiUrls.adviceInfoUrl, "adviceId", suggest.adviceId).getJSONArray("data")
				.getJSONObject(0);
		assertEquals("已采纳", detail.getString("operate"));
		// a reply once it is adopted reaches the sender's message centre under the suggestion
		AppFlow.tap(suggest, R.id.rll_mainaskinfo);
		Task_Reply reply = AppFlow.open(suggest, Task_Reply.class).get();
		AppFlow.type(reply, R.id.edtv_sendinfo, "请补充开票流程");
		AppFlow.tap(reply, R.id.btn_send);
		ReportFlow.waitForToast("回复成功");
		AppFlow.waitUntil("the reply to close", new AppFlow.Finishing(reply));
		// the reloaded suggestion shows its first reply under the reply header and its count
		shadowOf(suggest).receiveResult(reply.getIntent(), shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
		AppFlow.waitUntil("the reloaded replies", new AppFlow.TextIs(suggest, R.id.txtv_asknums, "回复 1"));
		assertEquals(View.VISIBLE, suggest.findViewById(R.id.rll_listtop).getVisibility());
		// the reply row, which carries no position, shows no position row
		View row = AppFlow.shownRow((ListView) suggest.findViewById(R.id.list_askinfo), 0);
		assertEquals("请补充开票流程", ((TextView) row.findViewById(R.id.txtv_listaskcontents)).getText().toString());
		assertFalse(row.findViewById(R.id.ll_layout_showpostion).isShown());
		AppFlow.logInAs("13800000007", "123456");
		JSONObject news = TaskFlow.post(ApiUrls.newsListUrl, "currentPage", "1").getJSONArray("data").getJSONObject(0);
		assertEquals("请补充开票流程", news.getString("resume"));
		assertEquals("建议", news.getString("objectTitle"));
		assertEquals("报销单增加电子发票", news.getString("objectResume"));
	}

	@Test
	public void notAdoptingNeedsAReason() throws Exception {
		AppFlow.logInAs("13800000005", "123456");
		ReportFlow.sendSuggestion("u4", "代码评审每天一次");

		Activity main = AppFlow.logInAs("13800000004", "123456");
		Suggest suggest = openFromTodo(main, "代码评审每天一次");
		NoFinish4 reject = process(suggest, R.id.txtv_unfinished, NoFinish4.class);
		AppFlow.tap(reject, R.id.btn_send);
		ReportFlow.waitForToast("请填写未采纳的原因或情况说明");
		AppFlow.type(reject, R.id.edtv_sendinfo, "人手不足，每周两次");
		AppFlow.pause();
		AppFlow.tap(reject, R.id.btn_send);
		ReportFlow.waitForToast("处理成功");
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(reject));
		// the detail then reloads with its new state, and 处理 refuses a second time
		shadowOf(suggest).receiveResult(reject.getIntent(), shadowOf(reject).getResultCode(), shadowOf(reject).getResultIntent());
		AppFlow.waitUntil("the reloaded state", new AppFlow.TextIs(suggest, R.id.txtv_state, "未采纳"));
		AppFlow.tap(suggest, R.id.rll_mainsendreport);
		ReportFlow.waitForToast("您已处理过，请勿重试");

		JSONObject detail = TaskFlow.post(ApiUrls.adviceInfoUrl, "adviceId", suggest.adviceId).getJSONArray("data")
				.getJSONObject(0);
		assertEquals("未采纳", detail.getString("operate"));
		assertEquals("人手不足，每周两次", detail.getJSONArray("process").getJSONObject(0).getString("content"));
		// the sender finds the verdict in the message centre, and it opens the suggestion as 未采纳
		My_Center centre = CentreJobsTest.openCentre(AppFlow.logInAs("13800000005", "123456"));
		AppFlow.tap(centre, R.id.rll_myinfo);
		News_Center news = AppFlow.open(centre, News_Center.class).get();
		AppFlow.tapRow(news.listView, TaskFlow.waitForRow(news.listView, R.id.txtv_contents, "人手不足，每周两次"));
		AppFlow.waitUntil("the verdict", new AppFlow.TextIs(AppFlow.open(news, Suggest.class).get(), R.id.txtv_state, "未采纳"));
	}

	/**
	 * E1, B3 and E3: a suggestion sent with a file and a notify scope is on the notify list of the
	 * scope, and its receiver finds the file in it.
	 */
	@Test
	public void suggestionReachesItsNotifyScopeAndShowsItsFile() throws Exception {
		Activity main = AppFlow.logInAs("13800000007", "123456");
		ReportFlow.plusMenu(main, R.id.txtv_sendsuggest);
		SendSuggest form = AppFlow.open(main, SendSuggest.class).get();
		AppFlow.type(form, R.id.edtv_sendinfo, "差旅标准按城市分级");
		ReportFlow.pick(form, R.id.txtv_zhihuifw, "u6", "孙会计", true);
		AppFlow.tap(form, R.id.rll_topa);
		AppFlow.waitForStart(form, "the notify scope picker");
		// as the picker keeps the person chosen, and the attachment bar a picked file
		AppDataDao.saveZhihuiPerson("", "", "u5", "钱七", 0);
		AppFlow.pause();
		TaskFlow.attach("分级方案.pdf", 0);
		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("上传成功");

		Activity notified = AppFlow.logInAs("13800000005", "123456");
		HomeActivity home = AppFlow.tab(notified, 0, HomeActivity.class);
		AppFlow.tap(home, R.id.btn_myNotify);
		View row = TaskFlow.waitForRow(home.notifyList, R.id.txtv_contents, "差旅标准按城市分级");
		assertEquals("周八,Android", ((TextView) row.findViewById(R.id.txtv_secondtitle)).getText().toString());

		// the receiver's to-do row names the file, as the detail does
		Activity receiver = AppFlow.logInAs("13800000006", "123456");
		assertEquals("附件：分级方案.pdf", ((TextView) TaskFlow.waitForRow(AppFlow.tab(receiver, 0, HomeActivity.class).taskList,
				R.id.txtv_contents, "差旅标准按城市分级").findViewById(R.id.txtv_fujiannums)).getText().toString());
		Suggest suggest = openFromTodo(receiver, "差旅标准按城市分级");
		ListView files = (ListView) suggest.findViewById(R.id.listv_fujian);
		assertEquals("附件：分级方案.pdf", ((TextView) files.getAdapter().getView(0, null, files)
				.findViewById(R.id.txtv_fujiantitle)).getText().toString());
	}

	/** B2: the receiver's to-do row of a suggestion is titled 建议 and offers to adopt it, and that opens the adopt form. */
	@Test
	public void todoRowOfASuggestionOffersToAdoptIt() throws Exception {
		AppFlow.logInAs("13800000003", "123456");
		String adviceId = ReportFlow.sendSuggestion("u2", "客户资料统一存档");
		Activity main = AppFlow.logInAs("13800000002", "123456");
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		View row = TaskFlow.waitForRow(home.taskList, R.id.txtv_contents, "客户资料统一存档");
		// the row is titled as a suggestion, as in the notify list
		assertEquals("建议", ((TextView) row.findViewById(R.id.txtv_title)).getText().toString());
		AppFlow.tap(row.findViewById(R.id.imgbtn_showpupoview));
		java.lang.reflect.Field popup = com.adapter.TaskAdapter2.class.getDeclaredField("popup");
		popup.setAccessible(true);
		android.widget.ListAdapter list = ((android.widget.HeaderViewListAdapter) home.taskList.getAdapter()).getWrappedAdapter();
		TextView action = (TextView) ((android.widget.PopupWindow) popup.get(list)).getContentView()
				.findViewById(R.id.txtv_pop_sendreport);
		assertEquals("采纳", action.getText().toString());
		AppFlow.tap(action);
		TaskFlow.tapInDialog(R.id.txtv_finished);
		SendResult4 adopt = AppFlow.open(main, SendResult4.class).get();
		assertEquals(adviceId, adopt.getIntent().getStringExtra("taskId"));
	}
}
