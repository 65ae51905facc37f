package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.model.SortItem;
import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.base.MainBaseActivity;
import com.ralritor.net.AppDataDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Jobs M1–M3: the standards tab (recent, company and general standards), adding a company
 * standard, and picking the standards a task is run by.
 */
@RunWith(ServerTestRunner.class)
public class StandardJobsTest {

	@Before
	public void resetToasts() {
		ShadowToast.reset();
	}

	/** The shown row of the list's own adapter (without the pull-to-refresh header). */
	private static View row(ListView list, int index) {
		return AppFlow.shownRow(list, index + list.getHeaderViewsCount());
	}

	private static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			names.append(((SortItem) list.getAdapter().getItem(i)).getCategory()).append(' ');
		}
		return names.toString();
	}

	private static int indexOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((SortItem) list.getAdapter().getItem(i)).getCategory())) {
				return i;
			}
		}
		throw new AssertionError(name + " is not listed");
	}

	@Test
	public void openedStandardIsRecentUntilCleared() throws Exception {
		Activity main = AppFlow.logInAs("13800000003", "123456");
		final StandardActivity std = AppFlow.tab(main, 1, StandardActivity.class);
		AppFlow.waitUntil("no recent standards", new AppFlow.Shown(std.nearNoDataLayout));

		AppFlow.tap(std, R.id.btn_choosecmp);
		AppFlow.waitUntil("the company's standards", new AppFlow.HasAdapter(std.companyListView));
		assertEquals(View.VISIBLE, std.companyLayout.getVisibility());
		assertTrue(names(std.companyListView).contains("客户拜访规范"));
		// a row followed by another type's group has no divider under it
		ListView company = std.companyListView;
		for (int i = 0; i < company.getAdapter().getCount() - 1; i++) {
			boolean groupEnds = !((SortItem) company.getAdapter().getItem(i)).getCode()
					.equals(((SortItem) company.getAdapter().getItem(i + 1)).getCode());
			assertEquals(names(company) + "row " + i, groupEnds,
					!row(company, i).findViewById(R.id.txtv_linebottom).isShown());
		}
		AppFlow.type(std, R.id.edt_cmpstand, "合同");
		assertEquals("合同评审流程 ", names(std.companyListView));

		AppFlow.tap(row(std.companyListView, 0).findViewById(R.id.txtv_standname));
		Intent viewer = AppFlow.waitForStart(main, "the standard's document to open");
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertTrue(viewer.getData().getPath().endsWith("合同评审流程.pdf"));
		AppFlow.waitUntil("the standard among the recent ones", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return std.nearCompanyList.getAdapter() != null
						&& std.nearCompanyList.getAdapter().getCount() > 0;
			}
		});

		AppFlow.tap(std, R.id.btn_nearchoose);
		assertEquals(View.VISIBLE, std.nearLayout.getVisibility());
		AppFlow.tap(std, R.id.txtv_cleancmp);
		assertEquals("删除成功", AppFlow.waitForToast("the recent list to be cleared"));
		AppFlow.waitUntil("no recent standards again", new AppFlow.Shown(std.nearNoDataLayout));

		AppFlow.tap(std, R.id.btn_choosenormal);
		AppFlow.waitUntil("the general standards", new AppFlow.HasAdapter(std.normalListView));
		assertEquals(View.VISIBLE, std.normalLayout.getVisibility());
		assertEquals("软件工程术语 信息安全技术规范 ", names(std.normalListView));
	}

	/** The number of data rows the list shows (its header and footer left out). */
	private static int dataRows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter == null ? 0 : adapter.getCount();
	}

	/** Taps the standard's name in the list, which opens it and makes it a recent one. */
	private static void openStandard(final ListView list, String name) {
		AppFlow.waitUntil("the standards", new AppFlow.Condition() {
			public boolean getAsBoolean() {
				return list.getAdapter() != null;
			}
		});
		AppFlow.tap(row(list, indexOf(list, name)).findViewById(R.id.txtv_standname));
	}

	/** Measures, lays out and draws the view at the phone's width and the height. */
	private static void layOut(View view, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 720, height);
		view.draw(new Canvas(Bitmap.createBitmap(720, height, Bitmap.Config.ARGB_8888)));
	}

	/**
	 * M1: clearing the recent company standards empties that list, not the general one, and the
	 * emptied list lays out and draws as on a phone.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void clearingRecentCompanyStandardsKeepsTheGeneralOnes() throws Exception {
		Activity main = AppFlow.logInAs("13800000007", "123456");
		final StandardActivity std = AppFlow.tab(main, 1, StandardActivity.class);
		AppFlow.settle();
		AppFlow.tap(std, R.id.btn_choosecmp);
		openStandard(std.companyListView, "客户拜访规范");
		AppFlow.tap(std, R.id.btn_choosenormal);
		openStandard(std.normalListView, "软件工程术语");
		AppFlow.waitUntil("both among the recent ones", new AppFlow.Condition() {
			public boolean getAsBoolean() {
				return dataRows(std.nearCompanyList) > 0 && dataRows(std.nearNormalList) > 0;
			}
		});
		AppFlow.tap(std, R.id.btn_nearchoose);
		AppFlow.settle();

		ShadowToast.reset();
		AppFlow.tap(std, R.id.txtv_cleancmp);
		// the screen is laid out (and then smaller, as when the keyboard comes up) between the
		// answer and the reloaded recent lists, as the frames of a phone come
		long deadline = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < deadline && ShadowToast.getLatestToast() == null) {
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(5);
			} else {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		layOut(std.getWindow().getDecorView(), 1280);
		layOut(std.getWindow().getDecorView(), 640);
		AppFlow.settle();
		assertEquals(0, dataRows(std.nearCompanyList));
		assertTrue(dataRows(std.nearNormalList) > 0);
	}

	@Test
	public void companyStandardIsAddedWithATypeAndAName() throws Exception {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		final StandardActivity std = AppFlow.tab(main, 1, StandardActivity.class);
		assertEquals(View.VISIBLE, std.createStandButton.getVisibility());
		AppFlow.tap(std.createStandButton);
		Intent toCreate = AppFlow.waitForStart(main, "the new standard's form");
		Create_Standard create = Robolectric.buildActivity(Create_Standard.class, toCreate).setup().get();

		AppFlow.tap(create, R.id.txtv_choosestand);
		Intent toTypes = AppFlow.waitForStart(create, "the standard types");
		final ChooseStandardType types = Robolectric.buildActivity(ChooseStandardType.class, toTypes).setup().get();
		AppFlow.waitUntil("the types", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return types.items != null;
			}
		});
		AppFlow.tap(row(types.listView, 3).findViewById(R.id.ckb_choose));
		shadowOf(Looper.getMainLooper()).idle();
		AppFlow.tap(types, R.id.txtv_Choose);
		shadowOf(create).receiveResult(toTypes, 11, shadowOf(types).getResultIntent());
		assertEquals("行政类", ((TextView) create.findViewById(R.id.txtv_choosestand)).getText().toString());

		AppFlow.tap(create, R.id.btn_send);
		assertEquals("请输入标准名称", ShadowToast.getTextOfLatestToast());
		AppFlow.type(create, R.id.edtv_sendtitle, "印章管理办法");
		AppFlow.type(create, R.id.edtv_sendinfo, "公章与合同章的使用登记");

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File doc = new File(RuntimeEnvironment.getApplication().getFilesDir(), "印章管理办法.pdf");
		Files.write(doc.toPath(), "印章管理办法".getBytes(StandardCharsets.UTF_8));
		AppFlow.tap(create, R.id.rll_addfile);
		Intent toFiles = AppFlow.waitForStart(create, "the file chooser");
		shadowOf(create).receiveResult(toFiles, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));

		AppFlow.tap(create, R.id.btn_send);
		// the document is uploaded for the new standard, and the form closes a moment later
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(create));
		assertEquals("OK", shadowOf(create).getResultIntent().getStringExtra("SendState"));
		shadowOf(main).receiveResult(toCreate, 12, shadowOf(create).getResultIntent());
		AppFlow.waitUntil("the company's standards", new AppFlow.HasAdapter(std.companyListView));
		SortItem added = (SortItem) std.companyListView.getAdapter().getItem(indexOf(std.companyListView, "《印章管理办法》"));
		assertEquals(".pdf", added.getExtra());

		// a task run by the new standard names it on the executor's task list
		TaskFlow.publish("盖章登记", "按新办法登记", "u3", "standardJson", "[{\"standId\":\"" + added.getAlias() + "\"}]");
		TaskActivity tasks = AppFlow.tab(AppFlow.logInAs("13800000003", "123456"), 2, TaskActivity.class);
		View row = TaskFlow.waitForRow(tasks.taskList, R.id.txtv_title, "盖章登记");
		assertEquals("标准：《印章管理办法》", ((TextView) AppFlow.shownRow((ListView) row.findViewById(R.id.listv_standard), 0)
				.findViewById(R.id.txtv_standardname)).getText().toString());
	}

	@Test
	public void taskIsRunByTheChosenStandards() throws Exception {
		Activity main = AppFlow.logInAs("13800000006", "123456");
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		AppFlow.tap(home, R.id.imgbtn_mainoptionLeft);
		java.lang.reflect.Field field = MainBaseActivity.class.getDeclaredField("optionPopup");
		field.setAccessible(true);
		AppFlow.tap(((PopupWindow) field.get(home)).getContentView().findViewById(R.id.txtv_sendtask));
		SendTask form = AppFlow.open(main, SendTask.class).get();
		AppFlow.tap(form, R.id.txtv_runstandard);
		Intent toPicker = AppFlow.waitForStart(form, "the standard picker");
		final Run_Standard picker = Robolectric.buildActivity(Run_Standard.class, toPicker).setup().get();
		AppFlow.waitUntil("no recent standards", new AppFlow.Shown(picker.nearEmptyFrame));

		AppFlow.tap(picker, R.id.btn_send);
		assertEquals("请选择执行标准", ShadowToast.getTextOfLatestToast());

		pickCompanyStandard(picker, "代码评审规范");
		assertEquals("已选择：1个", ((TextView) picker.findViewById(R.id.txtv_choosedetail)).getText().toString());
		assertEquals("代码评审规范", AppDataDao.queryRunStandards().getString(0, "stdname"));

		AppFlow.tap(picker, R.id.btn_send);
		assertEquals(22, shadowOf(picker).getResultCode());
		assertEquals("true", shadowOf(picker).getResultIntent().getStringExtra("ChooseOk"));
	}

	/** M3 from the suggestion form: the standard picked there is named on the receiver's suggestion and opens its document. */
	@Test
	public void suggestionRunByAStandardNamesItForTheReceiver() throws Exception {
		Activity main = AppFlow.logInAs("13800000003", "123456");
		ReportFlow.plusMenu(main, R.id.txtv_sendsuggest);
		SendSuggest form = AppFlow.open(main, SendSuggest.class).get();
		AppFlow.type(form, R.id.edtv_sendinfo, "评审前先按规范自查");
		AppFlow.pause();
		AppFlow.tap(form, R.id.txtv_jieshour);
		Intent toPicker = AppFlow.waitForStart(form, "the standard picker");
		final Run_Standard picker = Robolectric.buildActivity(Run_Standard.class, toPicker).setup().get();
		pickCompanyStandard(picker, "合同评审流程");
		AppFlow.tap(picker, R.id.btn_send);
		shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		AppFlow.pause();
		ReportFlow.pick(form, R.id.txtv_zhihuifw, "u2", "李经理", true);
		AppFlow.pause();
		AppFlow.tap(form, R.id.btn_send);
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(form));

		Activity receiver = AppFlow.logInAs("13800000002", "123456");
		HomeActivity home = AppFlow.tab(receiver, 0, HomeActivity.class);
		AppFlow.tapRow(home.taskList, TaskFlow.waitForRow(home.taskList, R.id.txtv_contents, "评审前先按规范自查"));
		final Suggest suggest = AppFlow.open(receiver, Suggest.class).get();
		AppFlow.waitUntil("the suggestion", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return suggest.pageIndex == 1;
			}
		});
		View standard = AppFlow.shownRow((ListView) suggest.findViewById(R.id.listv_standard), 0);
		assertEquals("标准：合同评审流程", ((TextView) standard.findViewById(R.id.txtv_standardname)).getText().toString());
		AppFlow.tap(standard.findViewById(R.id.rll_standard));
		Intent viewer = AppFlow.waitForStart(suggest, "the standard's document to open");
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("标准文件：合同评审流程", new String(Files.readAllBytes(new File(viewer.getData().getPath()).toPath()), StandardCharsets.UTF_8));
	}

	/** Ticks the standard of that name on the picker's company tab. */
	private static void pickCompanyStandard(final Run_Standard picker, String name) {
		AppFlow.tap(picker, R.id.btn_cmpstandard);
		AppFlow.waitUntil("the company's standards", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return picker.cmpAdapter != null;
			}
		});
		AppFlow.tap(row(picker.cmpListView, indexOf(picker.cmpListView, name)).findViewById(R.id.ckb_itemname));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
