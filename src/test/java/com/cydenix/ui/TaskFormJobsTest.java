package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.base.MainBaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Jobs C2, C4–C7, C12 and S1: the task forms (publish with attachments, draft, forward), their
 * pickers (executor, notify scope, work type, approver, workload) and the filter conditions of the
 * task list.
 */
@RunWith(ServerTestRunner.class)
public class TaskFormJobsTest {

	@Before
	public void resetToasts() {
		ShadowToast.reset();
	}

	/** [+] > send task, from the home tab. */
	static SendTask openSendTask(Activity main) throws Exception {
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		AppFlow.tap(home, R.id.imgbtn_mainoptionLeft);
		java.lang.reflect.Field field = MainBaseActivity.class.getDeclaredField("optionPopup");
		field.setAccessible(true);
		AppFlow.tap(((PopupWindow) field.get(home)).getContentView().findViewById(R.id.txtv_sendtask));
		return AppFlow.open(main, SendTask.class).get();
	}

	/** In the executor picker the form opened: the colleague of that name, then "OK". */
	static Intent pickExecutor(Activity form, String name) {
		Intent opened = AppFlow.waitForStart(form, "the executor picker to open");
		Run_Person picker = Robolectric.buildActivity(Run_Person.class, opened).setup().get();
		AppFlow.tap(picker, R.id.btn_chooseperson);
		View row = TaskFlow.waitForRow((ListView) picker.findViewById(R.id.listv_chooseperson), R.id.txtv_personname, name);
		AppFlow.tap(row.findViewById(R.id.rll_choose));
		TaskFlow.settle();
		AppFlow.tap(picker, R.id.btn_send);
		return opened;
	}

	private static List<EditText> editTexts(View view, List<EditText> found) {
		if (view instanceof EditText) {
			found.add((EditText) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				editTexts(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}

	/** The first row of a list with rows, as the window shows it. */
	private static View firstRow(final ListView list) {
		return AppFlow.shownRow(list, 0);
	}

	@Test
	public void taskIsPublishedToTheChosenPeopleWithItsFile() throws Exception {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		final SendTask send = openSendTask(main);
		// 发送 takes no tap within 0.8 s of the last one
		AppFlow.pause();
		AppFlow.tap(send, R.id.btn_send);
		assertEquals("请填写任务标题", ShadowToast.getTextOfLatestToast());

		AppFlow.type(send, R.id.edtv_sendtitle, "布置展会展台");
		AppFlow.type(send, R.id.edtv_sendinfo, "下周二前完成布置");
		AppFlow.tap(send, R.id.rll_zhixingren);
		Intent toExecutors = pickExecutor(send, "张三");
		// the picker hands back the intent it was opened with
		shadowOf(send).receiveResult(toExecutors, 67, toExecutors);
		assertEquals("张三", ((TextView) send.findViewById(R.id.txtv_runperson)).getText().toString());

		AppFlow.tap(send, R.id.rll_zhihuifw);
		Intent toScope = AppFlow.waitForStart(send, "the notify scope picker");
		Choose_Zhihui scope = Robolectric.buildActivity(Choose_Zhihui.class, toScope).setup().get();
		AppFlow.tap(scope, R.id.btn_chooseperson);
		AppFlow.tap(TaskFlow.waitForRow(scope.personListView, R.id.txtv_personname, "钱七").findViewById(R.id.rll_choose));
		TaskFlow.settle();
		AppFlow.tap(scope, R.id.btn_send);
		shadowOf(send).receiveResult(toScope, shadowOf(scope).getResultCode(), shadowOf(scope).getResultIntent());
		assertEquals("钱七", ((TextView) send.findViewById(R.id.txtv_zhihui)).getText().toString());

		File plan = new File(RuntimeEnvironment.getApplication().getFilesDir(), "展台布置图.pdf");
		Files.write(plan.toPath(), "展台".getBytes(StandardCharsets.UTF_8));
		AppFlow.tap(send, R.id.rll_addpower);
		AppFlow.tap(send, R.id.rll_openfile);
		Intent toFiles = AppFlow.waitForStart(send, "the file chooser");
		shadowOf(send).receiveResult(toFiles, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(plan)));
		// 发送 asks how to send; 取消 there leaves the form as it was
		AppFlow.pause();
		AppFlow.tap(send, R.id.btn_send);
		TaskFlow.tapInDialog(R.id.txtv_cancel);
		assertFalse(send.dialog.isShowing());
		TaskFlow.sendToExecutors(send);
		// the file is uploaded under the new task, then the form closes
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(send));
		assertTrue(ShadowToast.showedToast("发送任务成功"));
		assertTrue(uploadsOf(send.standId).contains("展台布置图.pdf"));

		Activity executor = AppFlow.logInAs("13800000003", "123456");
		assertEquals("附件：展台布置图.pdf", aloneInItsRow(TaskFlow.openTodo(executor, "布置展会展台")
				.findViewById(R.id.ll_guanlian).findViewById(R.id.txtv_fujiannums)));
		JSONArray mine = TaskFlow.post(ApiUrls.userExecuteTaskUrl, "currentPage", "1", "searchWord", "布置展会",
				"filterTypeJson", "[]", "filterJson", "[]", "beginDate", "", "endDate", "").getJSONArray("data");
		assertEquals(1, mine.length());
		assertEquals("待执行", TaskFlow.todo(mine.getJSONObject(0).getString("taskId")).getString("operate"));
	}

	/**
	 * P1 (album): pictures on the device's storage are listed by the album, a folder is picked from
	 * its folder button and its pictures are sent with the task; C3: its executor sees them.
	 */
	@Test
	public void picturesPickedFromTheAlbumAreSentWithTheTask() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		List<String> stored = new ArrayList<String>();
		for (String name : new String[] { "展台正面.jpg", "展台侧面.png", "展台背面.jpg" }) {
			// the newest picture stands alone in its folder, which the album lists as well
			String folder = stored.isEmpty() ? "Pictures/" : "DCIM/Camera/";
			File file = new File(Environment.getExternalStorageDirectory(), folder + name);
			file.getParentFile().mkdirs();
			Bitmap picture = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
			picture.eraseColor(Color.BLUE);
			try (FileOutputStream out = new FileOutputStream(file)) {
				picture.compress(name.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
			}
			stored.add(file.getPath());
		}
		new File(stored.get(0)).setLastModified(System.currentTimeMillis() + 60000);
		Activity main = AppFlow.logInAs("13800000002", "123456");
		final SendTask send = openSendTask(main);
		AppFlow.type(send, R.id.edtv_sendtitle, "拍摄展台");
		AppFlow.type(send, R.id.edtv_sendinfo, "正面和侧面各一张");
		AppFlow.tap(send, R.id.rll_zhixingren);
		Intent toExecutors = pickExecutor(send, "张三");
		shadowOf(send).receiveResult(toExecutors, 67, toExecutors);

		AppFlow.tap(send, R.id.rll_openphoto);
		AppFlow.tap(send.dialog.findViewById(R.id.txtv_fromphones));
		Intent toAlbum = AppFlow.waitForStart(send, "the album to open");
		final PicSelectActivity album = Robolectric.buildActivity(PicSelectActivity.class, toAlbum).setup().get();
		AppFlow.waitUntil("the album to list the pictures", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return album.imageAdapter != null;
			}
		});
		GridView grid = (GridView) album.findViewById(R.id.id_gridView);
		List<String> listed = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			listed.add((String) grid.getAdapter().getItem(i));
		}
		assertTrue(listed.toString(), listed.containsAll(stored));
		List<String> folders = new ArrayList<String>();
		for (PicFolder each : album.folderList) {
			folders.add(each.name);
		}
		assertEquals(Arrays.asList("最近", "Pictures", "Camera"), folders);
		// the folder button lists the folders; the camera's holds the two older pictures
		AppFlow.tap(album, R.id.btn_select_floder);
		AppFlow.tapItem((ListView) album.folderPopup.getContentView().findViewById(R.id.lv_select_floder), 2);
		assertFalse(album.folderPopup.isShowing());
		assertEquals(1f, album.getWindow().getAttributes().alpha, 0f);
		assertEquals(2, grid.getAdapter().getCount());
		AppFlow.tap(AppFlow.shownRow(grid, 0).findViewById(R.id.id_item_image));
		AppFlow.tap(AppFlow.shownRow(grid, 1).findViewById(R.id.id_item_image));
		AppFlow.tap(album, R.id.btn_send);
		shadowOf(send).receiveResult(toAlbum, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

		GridView shown = (GridView) send.findViewById(R.id.grv_images);
		List<String> picked = new ArrayList<String>();
		for (int i = 0; i < shown.getAdapter().getCount(); i++) {
			picked.add(((JSONObject) shown.getAdapter().getItem(i)).getString("fpath"));
		}
		assertEquals(new HashSet<String>(stored.subList(1, 3)), new HashSet<String>(picked));
		TaskFlow.sendToExecutors(send);
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(send));
		for (String path : picked) {
			assertTrue(path, uploadsOf(send.standId).contains(new File(path).getName()));
		}
		// B2, C1: the executor's to-do and task list rows name them; C3: with photos only, the 关联 tab shows them
		Activity executor = AppFlow.logInAs("13800000003", "123456");
		assertEquals("附件：2个", ((TextView) TaskFlow.waitForRow(AppFlow.tab(executor, 0, HomeActivity.class).taskList,
				R.id.txtv_title, "拍摄展台").findViewById(R.id.txtv_fujiannums)).getText().toString());
		assertEquals("附件：2个", ((TextView) TaskFlow.waitForRow(AppFlow.tab(executor, 2, TaskActivity.class).taskList,
				R.id.txtv_title, "拍摄展台").findViewById(R.id.txtv_fujiannums)).getText().toString());
		TaskDetailMain detail = TaskFlow.openTodo(executor, "拍摄展台");
		AppFlow.tap(detail, R.id.txtv_tab3);
		assertEquals(View.VISIBLE, detail.guanlianLayout.getVisibility());
		assertEquals(2, ((GridView) detail.guanlianLayout.findViewById(R.id.grdv_photo)).getAdapter().getCount());
	}

	/** The new task form with two photos taken for it draws their thumbnails under native graphics. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void formWithTwoPhotosDrawsTheirThumbnails() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SendTask send = openSendTask(AppFlow.logInAs("13800000002", "123456"));
		for (int i = 0; i < 2; i++) {
			AppFlow.tap(send, R.id.rll_openphoto);
			AppFlow.tap(send.dialog.findViewById(R.id.txtv_opencamera));
			AttachmentFilesTest.takePhoto(send, AppFlow.waitForStart(send, "the camera to open"));
			// a photo's name is the second it was taken in
			Thread.sleep(1000);
		}
		GridView photos = (GridView) send.findViewById(R.id.grv_images);
		assertEquals(2, photos.getAdapter().getCount());
		AppFlow.assertReachable(photos);
		View form = send.getWindow().getDecorView();
		form.draw(new Canvas(Bitmap.createBitmap(form.getWidth(), form.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** The files the server stand-in keeps as uploaded for the record of the id, as JSON text. */
	private static String uploadsOf(String dataId) throws Exception {
		Object store = StubServer.start().store();
		Field kept = store.getClass().getDeclaredField("uploadsByData");
		kept.setAccessible(true);
		synchronized (store) {
			return String.valueOf(((Map<?, ?>) kept.get(store)).get(dataId));
		}
	}

	/**
	 * On my info, the settings and the new task form, each filled value stands beside
	 * the label of its row, not over it.
	 */
	@Test
	public void filledValuesLeaveTheirLabelsReadable() throws Exception {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		My_Center centre = CentreJobsTest.openCentre(main);
		My_Info info = CentreJobsTest.openMyInfo(centre);
		assertEquals("li@example.com", ((TextView) info.findViewById(R.id.txtv_email)).getText().toString());
		for (int id : new int[] { R.id.txtv_personname, R.id.txtv_phonenums, R.id.txtv_email, R.id.txtv_userdept }) {
			assertBesideItsLabel(info.findViewById(id));
		}
		AppFlow.tap(centre, R.id.rll_myset);
		assertBesideItsLabel(AppFlow.open(centre, Setting.class).get().findViewById(R.id.txtv_cleardata));

		SendTask send = openSendTask(main);
		AppFlow.tap(send, R.id.rll_zhixingren);
		Intent toExecutors = pickExecutor(send, "张三");
		shadowOf(send).receiveResult(toExecutors, 67, toExecutors);
		assertBesideItsLabel(send.findViewById(R.id.txtv_runperson));
	}

	/** The shown value, with text, meets no other text of its row on the screen. */
	static void assertBesideItsLabel(View value) {
		AppFlow.assertReachable(value);
		assertTrue(((TextView) value).getText().length() > 0);
		ViewGroup row = (ViewGroup) value.getParent();
		for (int i = 0; i < row.getChildCount(); i++) {
			View other = row.getChildAt(i);
			if (other != value && other instanceof TextView && other.isShown() && ((TextView) other).getText().length() > 0) {
				assertFalse(((TextView) value).getText() + " lies over " + ((TextView) other).getText(),
						Rect.intersects(onScreen(value), onScreen(other)));
			}
		}
	}

	/** The clickable image shows with its word in its row, on the image's line. */
	public static void assertWordBeside(View image, String word) {
		AppFlow.assertReachable(image);
		ViewGroup row = (ViewGroup) image.getParent();
		for (int i = 0; i < row.getChildCount(); i++) {
			View other = row.getChildAt(i);
			if (other instanceof TextView && word.equals(((TextView) other).getText().toString()) && other.isShown()) {
				assertBesideItsLabel(other);
				Rect at = onScreen(image);
				Rect wordAt = onScreen(other);
				assertTrue(word + " stands off the image's line", wordAt.top < at.bottom && at.top < wordAt.bottom);
				return;
			}
		}
		assertTrue(image.getContentDescription() + " shows no word " + word, false);
	}

	/** The filled value shows beside a label of its own row, as txtv_rowlabel; returns the label's text. */
	public static String labelBeside(View value) {
		assertBesideItsLabel(value);
		View label = ((View) value.getParent()).findViewById(R.id.txtv_rowlabel);
		assertTrue(((TextView) value).getText() + " has no label", label != null && label.getParent() == value.getParent() && label.isShown());
		return ((TextView) label).getText().toString();
	}

	/** The value stands alone in its row, with no second label; returns its text. */
	static String aloneInItsRow(View value) {
		assertEquals(1, ((ViewGroup) value.getParent()).getChildCount());
		return ((TextView) value).getText().toString();
	}

	private static Rect onScreen(View view) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
	}

	@Test
	public void executorPickerPicksAndUnpicksTheOwnDepartment() throws Exception {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		SendTask send = openSendTask(main);
		AppFlow.tap(send, R.id.rll_zhixingren);
		Run_Person picker = Robolectric.buildActivity(Run_Person.class,
				AppFlow.waitForStart(send, "the executor picker to open")).setup().get();
		// the box stands above the colleagues that 选择人员 shows
		AppFlow.tap(picker, R.id.btn_chooseperson);
		TaskFlow.waitForRow((ListView) picker.findViewById(R.id.listv_chooseperson), R.id.txtv_personname, "张三");
		// 销售部: 李经理 and 张三
		AppFlow.tap(picker.deptCheckBox);
		TaskFlow.waitForText(picker, R.id.txtv_choosedetail, "已选择：2人");
		assertTrue(picker.deptCheckBox.isChecked());
		AppFlow.pause();
		AppFlow.tap(picker.deptCheckBox);
		TaskFlow.waitForText(picker, R.id.txtv_choosedetail, "已选择：0人");
	}

	@Test
	public void workTypeIsPickedForTheTask() throws Exception {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		// a work type sent with a task shows on the picker's 最近 tab
		TaskFlow.publish("月度例会", "会议安排", "u3", "workType", "wt11");
		SendTask send = openSendTask(main);
		AppFlow.tap(send, R.id.rll_openworktype);
		Intent opened = AppFlow.waitForStart(send, "the work type picker");
		Work_Type picker = Robolectric.buildActivity(Work_Type.class, opened).setup().get();
		assertWordBeside(picker.findViewById(R.id.imgbtn_mainback), "返回");
		AppFlow.tap(picker, R.id.btn_send);
		assertEquals("请选择工作类型", ShadowToast.getTextOfLatestToast());
		AppFlow.tap(TaskFlow.waitForRow(picker.nearListView, R.id.txtv_worktypename, "会议组织").findViewById(R.id.rll_worktype));

		// the 工作类型 tab, loaded now, shows the type picked on 最近
		AppFlow.tap(picker, R.id.btn_chooseworktype);
		assertEquals(View.VISIBLE, typeTick(picker.typeListView, "会议组织"));
		// the types stand under their group's letter: 日常工作 (R)'s 文档整理 right below its 会议组织
		assertEquals(picker.typeListView.indexOfChild(TaskFlow.row(picker.typeListView, R.id.txtv_worktypename, "会议组织")) + 1,
				picker.typeListView.indexOfChild(TaskFlow.waitForRow(picker.typeListView, R.id.txtv_worktypename, "文档整理")));
		// a search shows the tick on the picked type's row, and a tap there picks the row tapped
		AppFlow.type(picker, R.id.edt_search, "项目");
		assertEquals(View.GONE, typeTick(picker.typeListView, "需求调研"));
		AppFlow.tap(TaskFlow.waitForRow(picker.typeListView, R.id.txtv_worktypename, "需求调研").findViewById(R.id.rll_worktype));
		AppFlow.type(picker, R.id.edt_search, "");
		assertEquals(View.GONE, typeTick(picker.typeListView, "会议组织"));
		assertEquals(View.VISIBLE, typeTick(picker.typeListView, "需求调研"));
		// each tab shows the pick made in the other, so a tap picks the row tapped
		AppFlow.tap(picker, R.id.btn_nearchoose);
		assertEquals(View.GONE, typeTick(picker.nearListView, "会议组织"));
		AppFlow.tap(TaskFlow.waitForRow(picker.nearListView, R.id.txtv_worktypename, "会议组织").findViewById(R.id.rll_worktype));
		AppFlow.tap(picker, R.id.btn_chooseworktype);
		assertEquals(View.GONE, typeTick(picker.typeListView, "需求调研"));
		AppFlow.tap(TaskFlow.waitForRow(picker.typeListView, R.id.txtv_worktypename, "需求调研").findViewById(R.id.rll_worktype));
		AppFlow.tap(picker, R.id.btn_send);
		assertEquals(11, shadowOf(picker).getResultCode());
		send.onActivityResult(11, 11, shadowOf(picker).getResultIntent());
		assertEquals("项目工作-需求调研", ((TextView) send.findViewById(R.id.txtv_worktypename)).getText().toString());
		assertEquals("wt21", send.workTypeId);
		assertWordBeside(send.findViewById(R.id.imgv_deleteworktype), "删除");
		// reopened, 最近 fails to load; loaded again on its tab's tap, it ticks the type picked on 工作类型
		StubServer.start().failNext("/mobile/busWorkType/getRecentWorkType");
		AppFlow.tap(send, R.id.rll_openworktype);
		Work_Type again = Robolectric.buildActivity(Work_Type.class, AppFlow.waitForStart(send, "the work type picker")).setup().get();
		// a search typed before the 工作类型 list is loaded does not close the picker
		AppFlow.type(again, R.id.edt_search, "会议");
		AppFlow.type(again, R.id.edt_search, "");
		AppFlow.tap(again, R.id.btn_chooseworktype);
		AppFlow.tap(TaskFlow.waitForRow(again.typeListView, R.id.txtv_worktypename, "会议组织").findViewById(R.id.rll_worktype));
		AppFlow.tap(again, R.id.btn_nearchoose);
		assertEquals(View.VISIBLE, typeTick(again.nearListView, "会议组织"));
		AppFlow.tap(again, R.id.btn_send);
		assertEquals("wt11", shadowOf(again).getResultIntent().getStringExtra("workTypeID"));
	}

	@Test
	public void incompleteWorkloadRowStopsThePublishing() throws Exception {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		SendTask send = openSendTask(main);
		AppFlow.type(send, R.id.edtv_sendtitle, "盘点仓库");
		AppFlow.type(send, R.id.edtv_sendinfo, "月底前");
		AppFlow.tap(send, R.id.ll_workload);
		Intent opened = AppFlow.waitForStart(send, "the workload form");
		WorkLoad workload = Robolectric.buildActivity(WorkLoad.class, opened).setup().get();
		List<EditText> fields = editTexts(firstRow((ListView) workload.findViewById(R.id.listv_datasets)),
				new ArrayList<EditText>());
		fields.get(0).setText("货架");
		fields.get(1).setText("12");
		TaskFlow.settle();
		assertEquals("标题", labelBeside(fields.get(0)));
		assertEquals("工作量", labelBeside(fields.get(1)));
		AppFlow.tap(workload, R.id.btn_ok);
		assertEquals(501, shadowOf(workload).getResultCode());
		send.onActivityResult(501, 501, shadowOf(workload).getResultIntent());
		assertEquals("已填写", ((TextView) send.findViewById(R.id.txtv_workloadTitle)).getText().toString());

		AppFlow.tap(send, R.id.rll_zhixingren);
		pickExecutor(send, "张三");
		AppFlow.pause();
		AppFlow.tap(send, R.id.btn_send);
		TaskFlow.tapInDialog(R.id.txtv_objname);
		// the row has no unit
		assertEquals("工作量有误，请核查", ShadowToast.getTextOfLatestToast());
	}

	/** C7: the forward keeps the task's pictures that were not deleted, beside a photo taken for it. */
	@Test
	public void forwardedTaskGoesUpForApproval() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SendTask send = openSendTask(AppFlow.logInAs("13800000002", "123456"));
		AppFlow.type(send, R.id.edtv_sendtitle, "联系物流公司");
		AppFlow.type(send, R.id.edtv_sendinfo, "比较三家报价");
		AppFlow.tap(send, R.id.rll_zhixingren);
		Intent toExecutors = pickExecutor(send, "张三");
		shadowOf(send).receiveResult(toExecutors, 67, toExecutors);
		for (int i = 0; i < 2; i++) {
			AppFlow.tap(send, R.id.rll_openphoto);
			AppFlow.tap(send.dialog.findViewById(R.id.txtv_opencamera));
			AttachmentFilesTest.takePhoto(send, AppFlow.waitForStart(send, "the camera to open"));
			// a photo's name is the second it was taken in
			Thread.sleep(1000);
		}
		TaskFlow.sendToExecutors(send);
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(send));
		String taskId = send.standId;
		Activity main = AppFlow.logInAs("13800000003", "123456");
		JSONArray kept = TaskFlow.detail(taskId).getJSONArray("file");
		assertEquals(2, kept.length());
		TaskDetailMain detail = TaskFlow.openTodo(main, "联系物流公司");
		AppFlow.tap(detail, R.id.rll_maintransmit);
		final TransmitTask forward = AppFlow.open(detail, TransmitTask.class).get();
		AppFlow.waitUntil("the task to be filled in", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return forward.titleInput.getText().length() > 0;
			}
		});
		assertEquals("比较三家报价", forward.contentInput.getText().toString());
		assertEquals("标题", labelBeside(forward.titleInput));
		assertEquals("内容", labelBeside(forward.contentInput));
		assertEquals("完成时间", labelBeside(forward.findViewById(R.id.txtv_timedetail)));
		GridView pictures = (GridView) forward.findViewById(R.id.grv_images);
		assertEquals(2, pictures.getAdapter().getCount());
		AppFlow.tap(AppFlow.shownRow(pictures, 1).findViewById(R.id.id_item_select));
		TaskFlow.settle();
		AppFlow.tap(forward, R.id.rll_openphoto);
		AppFlow.tap(forward.dialog.findViewById(R.id.txtv_opencamera));
		AttachmentFilesTest.takePhoto(forward, AppFlow.waitForStart(forward, "the camera to open"));
		assertEquals(2, pictures.getAdapter().getCount());

		forward.contentInput.setText("");
		AppFlow.tap(forward, R.id.btn_send);
		assertEquals("请填写任务内容", ShadowToast.getTextOfLatestToast());
		forward.contentInput.setText("比较三家报价，周五前定");
		AppFlow.tap(forward, R.id.rll_zhixingren);
		Intent picked = pickExecutor(forward, "钱七");
		forward.onActivityResult(67, 67, picked);
		AppFlow.tap(forward, R.id.btn_send);
		TaskFlow.tapInDialog(R.id.txtv_tohlevel);

		Intent opened = AppFlow.waitForStart(forward, "the approver picker");
		final SendTaskTo_HLevel approver = Robolectric.buildActivity(SendTaskTo_HLevel.class, opened).setup().get();
		AppFlow.waitUntil("the leader to show", new AppFlow.Shown(approver.myUpPersonLayout));
		AppFlow.tap(approver, R.id.btn_send);
		assertEquals("请选择审批人", ShadowToast.getTextOfLatestToast());
		// the up user picked first shows ticked on the person tab's first list
		AppFlow.tap(approver, R.id.rll_myUpPerson);
		AppFlow.tap(approver, R.id.btn_chooseperson);
		ListView people = (ListView) approver.findViewById(R.id.listv_chooseperson);
		assertEquals(View.VISIBLE, TaskFlow.waitForRow(people, R.id.txtv_personname, approver.leaderNameText.getText().toString())
				.findViewById(R.id.imgv_choose).getVisibility());
		// a person ticked on the person tab keeps the tick when a search finds the person
		AppFlow.tap(TaskFlow.waitForRow(people, R.id.txtv_personname, "王总").findViewById(R.id.rll_choose));
		AppFlow.type(approver, R.id.edt_search, "王");
		assertEquals(View.VISIBLE, TaskFlow.waitForRow(people, R.id.txtv_personname, "王总").findViewById(R.id.imgv_choose).getVisibility());
		// one approver: the up user picked takes the tick from 王总, and 王总 picked again takes it back
		AppFlow.tap(approver, R.id.rll_myUpPerson);
		assertEquals(View.GONE, TaskFlow.waitForRow(people, R.id.txtv_personname, "王总").findViewById(R.id.imgv_choose).getVisibility());
		AppFlow.tap(TaskFlow.waitForRow(people, R.id.txtv_personname, "王总").findViewById(R.id.rll_choose));
		TaskFlow.settle();
		assertEquals(View.GONE, approver.chooseImage.getVisibility());
		AppFlow.tap(approver, R.id.rll_myUpPerson);
		AppFlow.tap(approver, R.id.btn_send);
		assertEquals(66, shadowOf(approver).getResultCode());
		ShadowToast.reset();
		forward.onActivityResult(66, 66, shadowOf(approver).getResultIntent());
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(forward));
		assertTrue(ShadowToast.showedToast("任务转发成功"));
		// the first picture and the new photo go with the forwarded task, the deleted one does not
		String forwarded = TaskFlow.detail(forward.extraText7).getJSONArray("file").toString();
		assertTrue(forwarded, forwarded.contains(kept.getJSONObject(0).getString("attId")));
		assertFalse(forwarded, forwarded.contains(kept.getJSONObject(1).getString("attId")));
		assertTrue(forwarded, forwarded.contains(forward.imagesDir));

		assertEquals("已转发", TaskFlow.detail(taskId).getJSONArray("excute").getJSONObject(0).getString("state"));
		AppFlow.logInAs("13800000002", "123456");
		JSONObject review = null;
		JSONArray todos = TaskFlow.post(ApiUrls.myExecuteDataUrl).getJSONArray("data");
		for (int i = 0; i < todos.length(); i++) {
			if ("比较三家报价，周五前定".equals(todos.getJSONObject(i).getString("content"))) {
				review = todos.getJSONObject(i);
			}
		}
		assertNotNull("the leader has the forwarded task to review", review);
		assertEquals("待审阅", review.getString("operate"));
	}

	@Test
	public void savedDraftIsFilledInAndSent() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity main = AppFlow.logInAs("13800000002", "123456");
		// the task form, left with two photos taken for it, is saved as a draft
		SendTask saved = openSendTask(main);
		AppFlow.type(saved, R.id.edtv_sendtitle, "拟定培训计划");
		AppFlow.type(saved, R.id.edtv_sendinfo, "新员工入职培训");
		for (int i = 0; i < 2; i++) {
			AppFlow.tap(saved, R.id.rll_openphoto);
			AppFlow.tap(saved.dialog.findViewById(R.id.txtv_opencamera));
			AttachmentFilesTest.takePhoto(saved, AppFlow.waitForStart(saved, "the camera to open"));
			Thread.sleep(1000);
		}
		saved.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		AppFlow.pause();
		AppFlow.confirmLatestDialog();
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(saved));
		// my centre's drafts open the task's draft in the task form, with the photos
		final SendTaskActivity draft = CentreJobsTest.openDraft(main, "拟定培训计划", SendTaskActivity.class);
		AppFlow.waitUntil("the draft to be filled in", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return draft.titleEdit2.getText().length() > 0;
			}
		});
		assertEquals("新员工入职培训", draft.contentEdit.getText().toString());
		GridView photos = (GridView) draft.findViewById(R.id.grv_images);
		assertEquals(2, photos.getAdapter().getCount());
		String photo = new File(((JSONObject) photos.getAdapter().getItem(0)).getString("fpath")).getName();
		// a photo taken on the draft shows first, beside the kept two; the second kept one, deleted by its cell, goes
		AppFlow.tap(draft, R.id.rll_openphoto);
		AppFlow.tap(draft.dialog.findViewById(R.id.txtv_opencamera));
		AttachmentFilesTest.takePhoto(draft, AppFlow.waitForStart(draft, "the camera to open"));
		assertEquals(3, photos.getAdapter().getCount());
		String taken = new File(((JSONObject) photos.getAdapter().getItem(0)).getString("fpath")).getName();
		String deleted = new File(((JSONObject) photos.getAdapter().getItem(2)).getString("fpath")).getName();
		AppFlow.tap(AppFlow.shownRow(photos, 2).findViewById(R.id.id_item_select));
		AppFlow.settle();
		assertEquals(2, photos.getAdapter().getCount());
		// a voice recorded on the draft goes with it
		AttachmentFilesTest.recordVoice(draft, R.id.rll_openvoice);

		AppFlow.tap(draft, R.id.btn_send);
		assertEquals("请选择执行人", ShadowToast.getTextOfLatestToast());
		AppFlow.tap(draft, R.id.rll_zhixingren);
		draft.onActivityResult(67, 67, pickExecutor(draft, "张三"));
		// sent up for approval, the draft is one task for the leader to review
		AppFlow.tap(draft, R.id.btn_send);
		TaskFlow.tapInDialog(R.id.txtv_tohlevel);
		SendTaskTo_HLevel approver = Robolectric.buildActivity(SendTaskTo_HLevel.class,
				AppFlow.waitForStart(draft, "the approver picker")).setup().get();
		AppFlow.waitUntil("the leader to show", new AppFlow.Shown(approver.myUpPersonLayout));
		AppFlow.tap(approver, R.id.rll_myUpPerson);
		AppFlow.tap(approver, R.id.btn_send);
		draft.onActivityResult(66, 66, shadowOf(approver).getResultIntent());
		AppFlow.waitUntil("the task to be sent", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return ShadowToast.showedToast("发送任务成功");
			}
		});
		// sent, the draft is gone and its kept photo and the new one are the task's
		assertEquals("false", TaskFlow.post(ApiUrls.draftDetailsUrl, "type", "1", "draftId", saved.standId).getString("success"));
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(draft));
		String files = TaskFlow.detail(draft.standId).getJSONArray("file").toString();
		assertTrue(files, files.contains(photo) && files.contains(taken) && !files.contains(deleted));
		AppFlow.logInAs("13800000001", "admin123");
		JSONArray todos = TaskFlow.post(ApiUrls.myExecuteDataUrl).getJSONArray("data");
		int reviews = 0;
		for (int i = 0; i < todos.length(); i++) {
			if ("新员工入职培训".equals(todos.getJSONObject(i).getString("content"))) {
				reviews++;
			}
		}
		assertEquals(1, reviews);
	}

	@Test
	public void taskListIsFilteredByTheChosenState() throws Exception {
		AppFlow.logInAs("13800000002", "123456");
		String done = TaskFlow.publish("核对发票", "本月发票", "u3", "workType", "wt11", "standardJson", "[{\"standId\":\"std4\"}]");
		TaskFlow.publish("更新通讯录", "全员", "u3");
		AppFlow.logInAs("13800000003", "123456");
		// the work types 张三 sent tasks with show on the work types' 最近 tab
		TaskFlow.publish("周会纪要", "整理纪要", "u2", "workType", "wt11");
		TaskFlow.publish("客户调研", "整理需求", "u2", "workType", "wt21");
		TaskFlow.post(ApiUrls.newProcessOperateForTaskUrl, "processType", "4", "taskId", done, "flowId",
				TaskFlow.todo(done).getString("flowId"), "content", "已核对", "workloadJson", "[]");
		Activity main = AppFlow.logInAs("13800000002", "123456");
		TaskFlow.post(ApiUrls.processOperateForTaskUrl, "processType", "5", "taskId", done, "flowId",
				TaskFlow.todo(done).getString("flowId"), "content", "好");
		main = AppFlow.logInAs("13800000003", "123456");
		final TaskActivity tasks = AppFlow.tab(main, 2, TaskActivity.class);
		// the list keeps room below the tab's header on a phone
		AppFlow.waitUntil("the task list to show", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return tasks.taskList.getHeight() > 0;
			}
		});
		TaskFlow.waitForRow(tasks.taskList, R.id.txtv_title, "更新通讯录");

		AppFlow.tap(tasks, R.id.txtv_tiaojian);
		Intent conditionsIntent = AppFlow.waitForStart(main, "the conditions");
		Choose_Conditions conditions = Robolectric.buildActivity(Choose_Conditions.class, conditionsIntent).setup().get();
		AppFlow.tap(conditions, R.id.btn_ok);
		assertEquals("请选择筛选条件", ShadowToast.getTextOfLatestToast());

		ListView options = (ListView) conditions.findViewById(R.id.listv_cs_conditions);
		View byState = TaskFlow.waitForRow(options, R.id.txtv_title, "按任务状态");
		AppFlow.tapRow(options, byState);
		Intent statesIntent = AppFlow.waitForStart(conditions, "the task states");
		ChooseByTaskState states = Robolectric.buildActivity(ChooseByTaskState.class, statesIntent).setup().get();
		View finished = TaskFlow.waitForRow((ListView) states.findViewById(R.id.listv_chooseitems), R.id.txtv_itemname, "已完成");
		for (View v : checkBoxes(finished)) {
			AppFlow.tap(v);
		}
		TaskFlow.settle();
		AppFlow.tap(states, R.id.btn_Choose);
		shadowOf(conditions).receiveResult(statesIntent, shadowOf(states).getResultCode(), shadowOf(states).getResultIntent());
		// and of the company's standards, 费用报销制度, ticked after a search; another search and the
		// cleared one tick the picked standard only, wherever the rows stand (张三 opened it lately,
		// so it is on 最近 too, until the check is done)
		TaskFlow.post(ApiUrls.saveRecentStandardUrl, "standardId", "std4");
		AppFlow.tapRow(options, TaskFlow.waitForRow(options, R.id.txtv_title, "按执行标准"));
		Intent standardsIntent = AppFlow.waitForStart(conditions, "the standards");
		ChooseByRunStandard standards = Robolectric.buildActivity(ChooseByRunStandard.class, standardsIntent).setup().get();
		// a tick on 最近 shows on the company's tab, and an untick there on 最近
		AppFlow.tap(TaskFlow.waitForRow(standards.nearChooseList, R.id.chb_title, "费用报销制度").findViewById(R.id.chb_title));
		TaskFlow.settle();
		AppFlow.tap(standards, R.id.btn_cmpstandard);
		assertTrue(ticked(standards.cmpStandardList, R.id.ckb_itemname, "费用报销制度"));
		AppFlow.tap(TaskFlow.waitForRow(standards.cmpStandardList, R.id.ckb_itemname, "费用报销制度").findViewById(R.id.ckb_itemname));
		TaskFlow.settle();
		AppFlow.tap(standards, R.id.btn_nearchoose);
		assertFalse(ticked(standards.nearChooseList, R.id.chb_title, "费用报销制度"));
		AppFlow.tap(standards, R.id.btn_cmpstandard);
		AppFlow.type(standards, R.id.edt_search, "费用");
		AppFlow.tap(TaskFlow.waitForRow(standards.cmpStandardList, R.id.ckb_itemname, "费用报销制度").findViewById(R.id.ckb_itemname));
		TaskFlow.settle();
		AppFlow.type(standards, R.id.edt_search, "代码");
		assertFalse(((CheckBox) TaskFlow.waitForRow(standards.cmpStandardList, R.id.ckb_itemname, "代码评审规范").findViewById(R.id.ckb_itemname)).isChecked());
		AppFlow.type(standards, R.id.edt_search, "");
		assertTrue(((CheckBox) TaskFlow.waitForRow(standards.cmpStandardList, R.id.ckb_itemname, "费用报销制度").findViewById(R.id.ckb_itemname)).isChecked());
		// 已选择 lists the two standards picked here; back from deleting one there, the kept one
		// alone is counted and shows ticked, on both tabs
		AppFlow.tap(TaskFlow.waitForRow(standards.cmpStandardList, R.id.ckb_itemname, "代码评审规范").findViewById(R.id.ckb_itemname));
		TaskFlow.settle();
		AppFlow.tap(standards, R.id.txtv_choosedetail);
		Intent chosenIntent = shadowOf(standards).peekNextStartedActivity();
		Detail_Choose_runstand chosen = AppFlow.open(standards, Detail_Choose_runstand.class).get();
		ListView chosenList = (ListView) chosen.findViewById(R.id.listv_choosestandard);
		TaskFlow.waitForRow(chosenList, R.id.txtv_deptname, "费用报销制度");
		AppFlow.tap(TaskFlow.waitForRow(chosenList, R.id.txtv_deptname, "代码评审规范").findViewById(R.id.rll_deletedept));
		TaskFlow.settle();
		assertEquals(1, chosenList.getAdapter().getCount());
		AppFlow.tap(chosen, R.id.imgbtn_mainback);
		shadowOf(standards).receiveResult(chosenIntent, shadowOf(chosen).getResultCode(), shadowOf(chosen).getResultIntent());
		assertEquals("已选择：1个", ((TextView) standards.findViewById(R.id.txtv_choosedetail)).getText().toString());
		assertFalse(ticked(standards.cmpStandardList, R.id.ckb_itemname, "代码评审规范"));
		assertTrue(ticked(standards.cmpStandardList, R.id.ckb_itemname, "费用报销制度"));
		AppFlow.tap(standards, R.id.btn_nearchoose);
		assertTrue(ticked(standards.nearChooseList, R.id.chb_title, "费用报销制度"));
		TaskFlow.post(ApiUrls.clearRecentStandardUrl, "type", "2", "standId", "std4");
		AppFlow.tap(standards, R.id.btn_send);
		shadowOf(conditions).receiveResult(standardsIntent, shadowOf(standards).getResultCode(), shadowOf(standards).getResultIntent());
		// and of the work types' tab, 会议组织 (最近 fails to load first, and loads on its tab's tap)
		StubServer.start().failNext("/mobile/busWorkType/getRecentWorkType");
		AppFlow.tapRow(options, TaskFlow.waitForRow(options, R.id.txtv_title, "按工作类型"));
		Intent typesIntent = AppFlow.waitForStart(conditions, "the work types");
		ChooseByWorkType types = Robolectric.buildActivity(ChooseByWorkType.class, typesIntent).setup().get();
		AppFlow.tap(types, R.id.btn_chooseworktype);
		// the types stand in the order of their letters: 会议组织 (H) above 临时支援 (L)
		assertTrue(types.workTypeList.indexOfChild(TaskFlow.waitForRow(types.workTypeList, R.id.txtv_worktypename, "会议组织"))
				< types.workTypeList.indexOfChild(TaskFlow.row(types.workTypeList, R.id.txtv_worktypename, "临时支援")));
		// the search box finds the type by its name
		((EditText) types.findViewById(R.id.edt_search)).setText("会议");
		assertEquals(1, types.workTypeList.getAdapter().getCount());
		AppFlow.tap(TaskFlow.waitForRow(types.workTypeList, R.id.txtv_worktypename, "会议组织").findViewById(R.id.rll_worktype));
		TaskFlow.settle();
		// a found row shows whether its type is picked, a tap picks it and an untick drops it
		AppFlow.type(types, R.id.edt_search, "调研");
		assertEquals(View.GONE, typeTick(types.workTypeList, "需求调研"));
		AppFlow.tap(TaskFlow.waitForRow(types.workTypeList, R.id.txtv_worktypename, "需求调研").findViewById(R.id.rll_worktype));
		AppFlow.type(types, R.id.edt_search, "");
		assertEquals(View.VISIBLE, typeTick(types.workTypeList, "会议组织"));
		assertEquals(View.VISIBLE, typeTick(types.workTypeList, "需求调研"));
		AppFlow.tap(TaskFlow.waitForRow(types.workTypeList, R.id.txtv_worktypename, "需求调研").findViewById(R.id.rll_worktype));
		TaskFlow.settle();
		assertEquals(1, AppDataDao.querySmartConditionsByType("3").getCount());
		// the 最近 tab ticks the stored types, a tap adds one beside them and an untick drops it
		AppFlow.tap(types, R.id.btn_nearchoose);
		assertEquals(View.VISIBLE, typeTick(types.nearChooseList, "会议组织"));
		AppFlow.tap(TaskFlow.waitForRow(types.nearChooseList, R.id.txtv_worktypename, "需求调研").findViewById(R.id.rll_worktype));
		TaskFlow.settle();
		assertEquals(View.VISIBLE, typeTick(types.nearChooseList, "会议组织"));
		AppFlow.tap(types, R.id.btn_chooseworktype);
		assertEquals(View.VISIBLE, typeTick(types.workTypeList, "需求调研"));
		AppFlow.tap(types, R.id.btn_nearchoose);
		AppFlow.tap(TaskFlow.waitForRow(types.nearChooseList, R.id.txtv_worktypename, "需求调研").findViewById(R.id.rll_worktype));
		TaskFlow.settle();
		assertEquals(1, AppDataDao.querySmartConditionsByType("3").getCount());
		AppFlow.tap(types, R.id.btn_send);
		shadowOf(conditions).receiveResult(typesIntent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
		AppFlow.tap(conditions, R.id.btn_ok);
		shadowOf(main).receiveResult(conditionsIntent, shadowOf(conditions).getResultCode(),
				shadowOf(conditions).getResultIntent());
		AppFlow.waitUntil("the filtered list", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return tasks.taskJson != null && tasks.taskJson.length() == 1;
			}
		});
		assertEquals("核对发票", tasks.taskJson.getJSONObject(0).getString("title"));

		// as 李经理, in 我发布的: the types ticked on 最近 show ticked when the 工作类型 tab first
		// loads, and an untick there drops its type from the filter
		main = AppFlow.logInAs("13800000002", "123456");
		TaskFlow.publish("需求访谈", "整理需求", "u3", "workType", "wt21");
		final TaskActivity sent = AppFlow.tab(main, 2, TaskActivity.class);
		// the tab's first list (我执行的) is in before the list is switched
		AppFlow.settle();
		AppFlow.tap(sent.mainTitle);
		AppFlow.tap(sent.optionPopup3.getContentView().findViewById(R.id.txtv_mysendtask));
		TaskFlow.waitForRow(sent.taskList, R.id.txtv_title, "需求访谈");
		AppFlow.tap(sent, R.id.txtv_tiaojian);
		Intent againIntent = AppFlow.waitForStart(main, "the conditions");
		Choose_Conditions again = Robolectric.buildActivity(Choose_Conditions.class, againIntent).setup().get();
		ListView againOptions = (ListView) again.findViewById(R.id.listv_cs_conditions);
		AppFlow.tapRow(againOptions, TaskFlow.waitForRow(againOptions, R.id.txtv_title, "按工作类型"));
		Intent picksIntent = AppFlow.waitForStart(again, "the work types");
		ChooseByWorkType picks = Robolectric.buildActivity(ChooseByWorkType.class, picksIntent).setup().get();
		for (String name : new String[] { "会议组织", "需求调研" }) {
			AppFlow.tap(TaskFlow.waitForRow(picks.nearChooseList, R.id.txtv_worktypename, name).findViewById(R.id.rll_worktype));
			TaskFlow.settle();
		}
		AppFlow.tap(picks, R.id.btn_chooseworktype);
		assertEquals(View.VISIBLE, typeTick(picks.workTypeList, "会议组织"));
		assertEquals(View.VISIBLE, typeTick(picks.workTypeList, "需求调研"));
		AppFlow.tap(TaskFlow.waitForRow(picks.workTypeList, R.id.txtv_worktypename, "需求调研").findViewById(R.id.rll_worktype));
		TaskFlow.settle();
		assertEquals(View.GONE, typeTick(picks.workTypeList, "需求调研"));
		AppFlow.tap(picks, R.id.btn_send);
		shadowOf(again).receiveResult(picksIntent, shadowOf(picks).getResultCode(), shadowOf(picks).getResultIntent());
		AppFlow.tap(again, R.id.btn_ok);
		shadowOf(main).receiveResult(againIntent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
		AppFlow.waitUntil("the list filtered by 会议组织", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return sent.taskJson != null && sent.taskJson.length() == 1;
			}
		});
		assertEquals("核对发票", sent.taskJson.getJSONObject(0).getString("title"));
	}

	/** Job C2: conditions confirmed after 查看更多 show the filtered list from its top, not at the row reached before. */
	@Test
	public void filteredTaskListStartsAtItsTopAfterMoreWereLoaded() throws Exception {
		AppFlow.logInAs("13800000002", "123456");
		for (int i = 1; i <= 14; i++) {
			TaskFlow.publish("巡检记录" + i, "机房巡检", "u3");
		}
		Activity main = AppFlow.logInAs("13800000003", "123456");
		final TaskActivity tasks = AppFlow.tab(main, 2, TaskActivity.class);
		waitForTasks(tasks, 10, "the first page");
		AppFlow.settle();
		AppFlow.tap(((ViewGroup) AppFlow.shownRow(tasks.taskList, tasks.taskList.getCount() - 1)).getChildAt(0));
		waitForTasks(tasks, 11, "the second page");
		AppFlow.settle();
		assertTrue(tasks.taskList.getFirstVisiblePosition() > 0);

		AppFlow.tap(tasks, R.id.txtv_tiaojian);
		Intent conditionsIntent = AppFlow.waitForStart(main, "the conditions");
		Choose_Conditions conditions = Robolectric.buildActivity(Choose_Conditions.class, conditionsIntent).setup().get();
		ListView options = (ListView) conditions.findViewById(R.id.listv_cs_conditions);
		AppFlow.tapRow(options, TaskFlow.waitForRow(options, R.id.txtv_title, "按任务状态"));
		Intent statesIntent = AppFlow.waitForStart(conditions, "the task states");
		ChooseByTaskState states = Robolectric.buildActivity(ChooseByTaskState.class, statesIntent).setup().get();
		for (View v : checkBoxes(TaskFlow.waitForRow((ListView) states.findViewById(R.id.listv_chooseitems), R.id.txtv_itemname, "执行中"))) {
			AppFlow.tap(v);
		}
		TaskFlow.settle();
		AppFlow.tap(states, R.id.btn_Choose);
		shadowOf(conditions).receiveResult(statesIntent, shadowOf(states).getResultCode(), shadowOf(states).getResultIntent());
		AppFlow.tap(conditions, R.id.btn_ok);
		shadowOf(main).receiveResult(conditionsIntent, shadowOf(conditions).getResultCode(), shadowOf(conditions).getResultIntent());
		waitForTasks(tasks, 10, "the filtered list");
		AppFlow.settle();
		assertEquals(0, tasks.taskList.getFirstVisiblePosition());
	}

	/** Waits until the task list holds at least the rows given and its loading dialog has gone. */
	static void waitForTasks(final TaskActivity tasks, final int rows, String what) {
		AppFlow.waitUntil(what, new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				try {
					return tasks.taskJson != null && tasks.taskJson.length() >= rows && !ReportFlow.loading(tasks);
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}
		});
	}

	/** Whether the box of the name (of the id) is ticked, once its row shows. */
	private static boolean ticked(ListView list, int boxId, String name) {
		return ((CheckBox) TaskFlow.waitForRow(list, boxId, name).findViewById(boxId)).isChecked();
	}

	/** The visibility of the tick on the work type's row, once the row shows. */
	private static int typeTick(ListView list, String name) {
		return TaskFlow.waitForRow(list, R.id.txtv_worktypename, name).findViewById(R.id.imgv_worktype).getVisibility();
	}

	private static List<View> checkBoxes(View view) {
		List<View> found = new ArrayList<View>();
		if (view instanceof CheckBox) {
			found.add(view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(checkBoxes(((ViewGroup) view).getChildAt(i)));
			}
		}
		return found;
	}
}
