package com.cydenix.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;

import com.qcremote.DefaultApplication;
import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.renvalin.UpdateAPKCallBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

/** Job A12: checking for an update by hand in the settings. */
@RunWith(ServerTestRunner.class)
public class SettingUpdateTest {

	@Test
	public void checkSaysLatestOrOffersTheNewVersionForDownload() {
		Activity main = AppFlow.loginFromStart("13800000004", "123456").get();
		Setting setting = CentreJobsTest.openSetting(main);

		AppFlow.tap(setting, R.id.rll_checkupdate);
		assertEquals("当前已经是最新版本", AppFlow.waitForToast("the check to be answered"));

		StubServer.start().store().offerUpdate(true, false);
		try {
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			AppFlow.tap(setting, R.id.rll_checkupdate);
			Dialog offer = AppFlow.waitForDialog("the update to be offered");
			assertEquals("最新版本1.1发布", ((TextView) offer.findViewById(R.id.txtv_versiontitle)).getText().toString());
			AppFlow.tap(offer.findViewById(R.id.btn_update));
			// not on Wi-Fi: the app asks before it uses mobile data
			AppFlow.confirmLatestDialog();
			assertEquals(UpdateAPKCallBackActivity.class.getName(),
					AppFlow.waitForStart(setting, "the download screen to open").getComponent().getClassName());
			String apkUrl = DefaultApplication.readString("ApkUpdate_Info", "apkUrl");
			assertEquals(StubServer.start().baseUrl(), apkUrl.substring(0, StubServer.start().baseUrl().length()));
		} finally {
			StubServer.start().store().offerUpdate(false, false);
		}
	}
}
