package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.base.MainBaseActivity;
import com.ralritor.ui.email.MainEmail;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The main screen after login: its five tabs, the push registration, the [+] menu, the badge, the
 * apps tab with the mobile meeting, and leaving the app with back.
 */
@RunWith(ServerTestRunner.class)
public class MainTabsTest {

	/** The screen shown in the tab, once the tab is selected. */
	static <T extends Activity> T tab(Activity main, int index, Class<T> screen) {
		TabHost host = (TabHost) main.findViewById(android.R.id.tabhost);
		host.setCurrentTab(index);
		View content = ((ViewGroup) host.getCurrentView().findViewById(android.R.id.content)).getChildAt(0);
		Context context = content.getContext();
		while (!(context instanceof Activity) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return screen.cast(context);
	}

	private static String nextStarted(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("a screen was opened", intent);
		return intent.getComponent().getClassName();
	}

	@Test
	public void mainScreenShowsFiveTabsEachWithItsScreen() {
		Activity main = AppFlow.loginFromStart("13800000002", "123456").get();
		TabHost host = (TabHost) main.findViewById(android.R.id.tabhost);
		String[] labels = { "首页", "标准", "任务", "绩效", "应用" };
		Class<?>[] screens = { HomeActivity.class, StandardActivity.class, TaskActivity.class,
				PerformanceActivity.class, ApplyActivity.class };
		assertEquals(5, host.getTabWidget().getTabCount());
		for (int i = 0; i < 5; i++) {
			TextView label = (TextView) host.getTabWidget().getChildTabViewAt(i).findViewById(R.id.tv_tab_item);
			assertEquals(labels[i], label.getText().toString());
			assertTrue(screens[i].isInstance(tab(main, i, Activity.class)));
		}
	}

	/** What the main screen handed to the push SDK, as its handler logs it. */
	private static String pushRegistration() {
		StringBuilder sent = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) {
			sent.append(item.msg).append('\n');
		}
		return sent.toString();
	}

	@Test
	public void pushRegistrationSendsTagsAndAliasOnlyWhenAllAreValid() {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("User_Info", Context.MODE_PRIVATE).edit()
				.putString("userId", "u3").putString("deptId", "dept2,dept3").commit();
		ShadowLog.reset();
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(pushRegistration().contains("Set tags in handler."));
		assertTrue(pushRegistration().contains("Set alias in handler."));

		app.getSharedPreferences("User_Info", Context.MODE_PRIVATE).edit().putString("deptId", "dept2,dept 3").commit();
		ShadowLog.reset();
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", pushRegistration());
	}

	@Test
	public void badgeShowsDraftsAndMessagesOfTheUser() throws Exception {
		StubServer.start().store().addDraft("u6", new JSONObject().put("title", "未发出的汇报").toString());
		StubServer.start().store().addDraft("u6", new JSONObject().put("title", "未发出的任务").toString());
		Activity main = AppFlow.loginFromStart("13800000006", "123456").get();
		final TextView badge = (TextView) tab(main, 0, HomeActivity.class).findViewById(R.id.txt_topinfo);
		AppFlow.waitUntil("the badge to show", new AppFlow.Shown(badge));
		assertEquals("2", badge.getText().toString());
	}

	/** Opens the [+] menu unless it shows, and taps its entry. */
	private static void tapPlusMenu(HomeActivity home, PopupWindow popup, int entryId) {
		if (!popup.isShowing()) {
			AppFlow.tap(home, R.id.imgbtn_mainoptionLeft);
		}
		AppFlow.tap(popup.getContentView().findViewById(entryId));
	}

	@Test
	public void plusMenuOpensEachComposingScreen() throws Exception {
		Activity main = AppFlow.loginFromStart("13800000001", "admin123").get();
		HomeActivity home = tab(main, 0, HomeActivity.class);
		AppFlow.tap(home, R.id.imgbtn_mainoptionLeft);
		java.lang.reflect.Field field = MainBaseActivity.class.getDeclaredField("optionPopup");
		field.setAccessible(true);
		PopupWindow popup = (PopupWindow) field.get(home);
		assertTrue(popup.isShowing());
		View menu = popup.getContentView();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.rll_notice).getVisibility());

		int[] items = { R.id.txtv_sendtask, R.id.txtv_sendsuggest, R.id.txtv_sendprocess, R.id.txtv_sendnotice,
				R.id.txtv_signon };
		Class<?>[] screens = { SendTask.class, SendSuggest.class, SendProcess.class, SendNotice.class,
				UserClock.class };
		for (int i = 0; i < items.length; i++) {
			tapPlusMenu(home, popup, items[i]);
			assertEquals(screens[i].getName(), nextStarted(main));
		}

		tapPlusMenu(home, popup, R.id.txtv_sendreport);
		Dialog reportTypes = ShadowDialog.getLatestDialog();
		AppFlow.tap(reportTypes.findViewById(R.id.txtv_rpweek));
		Intent week = shadowOf(main).getNextStartedActivity();
		assertEquals(SendReport.class.getName(), week.getComponent().getClassName());
		assertEquals("周汇报", week.getStringExtra("maintitle"));
		tapPlusMenu(home, popup, R.id.txtv_sendreport);
		AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtv_rptemporary));
		assertEquals(SendTempReport.class.getName(), nextStarted(main));

		tapPlusMenu(home, popup, R.id.txtv_sendreimburse);
		AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtv_mainreimburse));
		assertEquals(MainReimburse.class.getName(), nextStarted(main));
		tapPlusMenu(home, popup, R.id.txtv_sendreimburse);
		AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtv_otherreimburse));
		assertEquals(OtherReimburse.class.getName(), nextStarted(main));
	}

	@Test
	public void plusMenuHidesNoticeWithoutPowerToSeeAll() throws Exception {
		Activity main = AppFlow.loginFromStart("13800000005", "123456").get();
		HomeActivity home = tab(main, 0, HomeActivity.class);
		AppFlow.tap(home, R.id.imgbtn_mainoptionLeft);
		java.lang.reflect.Field field = MainBaseActivity.class.getDeclaredField("optionPopup");
		field.setAccessible(true);
		View menu = ((PopupWindow) field.get(home)).getContentView();
		assertEquals(View.GONE, menu.findViewById(R.id.rll_notice).getVisibility());
	}

	@Test
	public void appsListOpensEachScreen() {
		Activity main = AppFlow.loginFromStart("13800000002", "123456").get();
		ApplyActivity apps = tab(main, 4, ApplyActivity.class);
		ListView list = (ListView) apps.findViewById(R.id.listv_apply);
		assertEquals(9, list.getAdapter().getCount());
		Class<?>[] screens = { ApplyWorkReport.class, SignOn_Result.class, AddressList.class, ApprovedDetail.class,
				ApplyReimburse.class, OfficialDocumentActivity.class, ImportentControlActivity.class, MainEmail.class };
		for (int i = 0; i < screens.length; i++) {
			AppFlow.tapItem(list, i);
			assertEquals(screens[i].getName(), nextStarted(main));
		}
	}

	@Test
	public void meetingOpensItsWebPageOrTheMeetingAppWithATokenFromTheTokenService() throws Exception {
		Activity main = AppFlow.loginFromStart("13800000004", "123456").get();
		ApplyActivity apps = tab(main, 4, ApplyActivity.class);
		ListView list = (ListView) apps.findViewById(R.id.listv_apply);

		AppFlow.tapItem(list, 8);
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.nearyun.com/", web.getDataString());

		PackageInfo meetingApp = new PackageInfo();
		meetingApp.packageName = "com.micyun";
		meetingApp.applicationInfo = new ApplicationInfo();
		meetingApp.applicationInfo.packageName = "com.micyun";
		meetingApp.applicationInfo.metaData = new Bundle();
		meetingApp.applicationInfo.metaData.putString("supportIntegration", "integration");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(meetingApp);
		AppFlow.tapItem(list, 8);
		Intent auth = AppFlow.waitForStart(main, "the meeting app to open");
		assertEquals("com.micyun.ui.DCXGAuthActivity", auth.getComponent().getClassName());
		assertEquals("13800000004", auth.getStringExtra("extra_phone"));
		JSONObject credentials = new JSONObject(auth.getStringExtra("extra_hx_token"));
		assertFalse(credentials.getString("token").isEmpty());
	}

	@Test
	public void backTwiceOnATabLeavesToTheStartScreen() {
		Activity main = AppFlow.loginFromStart("13800000002", "123456").get();
		HomeActivity home = tab(main, 0, HomeActivity.class);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出系统", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(main).peekNextStartedActivity());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(BeforeLogin.class.getName(), nextStarted(main));
	}
}
