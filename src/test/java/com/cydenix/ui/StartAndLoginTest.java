package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.qcremote.DefaultApplication;
import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.net.MailDbSchema;
import com.renvalin.DownloadAPKService;
import com.renvalin.DownloadBinder;
import com.renvalin.UpdateAPKCallBackActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** Jobs A1, A2, A3 and A13: the start screen, logging in, the automatic login and the update. */
@RunWith(ServerTestRunner.class)
public class StartAndLoginTest {

	@Test
	public void aFreshInstallCreatesTheBaseTablesToo() {
		assertEquals(0, new MailDbSchema().query("select * from qcdic", null).getCount());
		assertEquals(0, new MailDbSchema().query("select * from qccmdcache", null).getCount());
	}

	@Test
	public void loginOpensTheMainScreenAndTheNextStartLogsInByItself() {
		ActivityController<Activity> main = AppFlow.loginFromStart("13800000002", "123456");
		assertTrue(main.get() instanceof MainActivity);
		// the host runs the app at the target its manifest gives
		assertEquals(23, main.get().getApplicationInfo().targetSdkVersion);
		assertEquals("u2", DefaultApplication.readString("User_Info", "userId"));
		assertFalse(DefaultApplication.readString("User_Info", "token").isEmpty());

		ActivityController<Activity> again = AppFlow.startApp();
		Intent next = AppFlow.waitForStart(again.get(), "the stored login to open the main screen");
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertNull("no buttons are shown", again.get().findViewById(R.id.btn_GotoLogin));
	}

	@Test
	public void emptyAccountIsWarnedAndAWrongPasswordRefused() {
		ActivityController<Activity> start = AppFlow.startApp();
		AppFlow.touch(start.get().findViewById(R.id.btn_GotoLogin));
		Login login = AppFlow.open(start.get(), Login.class).get();

		AppFlow.tap(login, R.id.btn_Login);
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// the toggle shows what a login does: it is kept for the next start, the account remembered
		assertEquals("自动登录：开", ((TextView) login.findViewById(R.id.mTogBtn)).getText().toString());
		AppFlow.type(login, R.id.edtv_username, "13800000003");
		AppFlow.type(login, R.id.edtv_userpwd, "wrong-one");
		AppFlow.tap(login, R.id.btn_Login);
		assertEquals("账号或密码错误", AppFlow.waitForToast("the login to be refused"));
		assertNull(shadowOf(login).getNextStartedActivity());

		// the remembered account is picked from the saved accounts with its password
		AppFlow.type(login, R.id.edtv_username, "");
		TaskFormJobsTest.assertWordBeside(login.findViewById(R.id.imgbtn_clusername), "已存账号");
		AppFlow.tap(login, R.id.imgbtn_clusername);
		ListView accounts = (ListView) login.usernamePopup.getContentView();
		AppFlow.tap(TaskFlow.waitForRow(accounts, R.id.textview, "13800000003").findViewById(R.id.textview));
		assertEquals("13800000003", ((TextView) login.findViewById(R.id.edtv_username)).getText().toString());
		assertEquals("wrong-one", ((TextView) login.findViewById(R.id.edtv_userpwd)).getText().toString());
	}

	@Test
	public void aVersionOfThreePartsOfferedAtTheStartStillLetsTheUserLogIn() throws Exception {
		// the server names its new version as 1.1.2: the start goes on to the login
		Field field = Store.class.getDeclaredField("version");
		field.setAccessible(true);
		// the stand-in's own JSON classes, so its version is reached by reflection
		Object version = field.get(StubServer.start().store());
		Method put = version.getClass().getMethod("put", String.class, Object.class);
		Object offered = version.getClass().getMethod("get", String.class).invoke(version, "newVersion");
		put.invoke(version, "newVersion", "1.1.2");
		StubServer.start().store().offerUpdate(true, false);
		try {
			assertTrue(AppFlow.loginFromStart("13800000002", "123456").get() instanceof MainActivity);
		} finally {
			StubServer.start().store().offerUpdate(false, false);
			put.invoke(version, "newVersion", offered);
		}
	}

	@Test
	public void aFailedUpdateDownloadTakesItsNotificationDown() throws Exception {
		DefaultApplication.saveString("ApkUpdate_Info", "apkUrl", "http://127.0.0.1:1/dcxg.apk");
		DownloadAPKService service = Robolectric.buildService(DownloadAPKService.class).create().get();
		final ShadowNotificationManager notices = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
		((DownloadBinder) service.onBind(new Intent(service, DownloadAPKService.class))).startDownload();
		assertEquals(1, notices.size());
		AppFlow.waitUntil("the notification to go", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return notices.size() == 0;
			}
		});
	}

	@Test
	public void anUpdateOfferedAtTheStartIsDownloadedAndHandedToTheInstaller() throws Exception {
		File apk = new File("/sdcard/com.ralritor/updateFile/dcxg.apk");
		StubServer.start().store().offerUpdate(true, false);
		try {
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			ActivityController<Activity> start = AppFlow.startApp();
			Dialog offer = AppFlow.waitForDialog("the update to be offered");
			assertEquals("最新版本1.1发布", ((TextView) offer.findViewById(R.id.txtv_versiontitle)).getText().toString());
			AppFlow.tap(offer.findViewById(R.id.btn_update));
			// not on Wi-Fi: the app asks before it uses mobile data
			AppFlow.confirmLatestDialog();

			// the download screen binds the download service, as Android hands it over
			Application app = RuntimeEnvironment.getApplication();
			DownloadAPKService service = Robolectric.buildService(DownloadAPKService.class).create().get();
			shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadAPKService.class),
					service.onBind(new Intent(app, DownloadAPKService.class)));
			final ActivityController<UpdateAPKCallBackActivity> download = AppFlow.open(start.get(), UpdateAPKCallBackActivity.class);

			AppFlow.waitUntil("the download to finish", new AppFlow.Finishing(download.get()));
			Intent install = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals("package of version 1.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
		} finally {
			StubServer.start().store().offerUpdate(false, false);
			apk.delete();
		}
	}
}
