package com.ralritor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import com.cydenix.ui.FeedBack;
import com.cydenix.ui.StoredLoginTest;
import com.qcremote.DefaultApplication;
import com.qcremote.QCApplication;
import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The base of the screens, through one of them (the feedback screen) in the app's own
 * Application: the stored login goes with its request, the progress dialog shows while the
 * request is out and closes with the reply, and the reply's message shows.
 */
@RunWith(ServerTestRunner.class)
public class BaseActivityTest {

	@Test
	public void screenSendsStoredLoginAndShowsProgressThenMessage() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof QCApplication);
		FeedBack screen = StoredLoginTest.openFeedBack(AppFlow.logInAs("13800000004", "123456"));
		// what the login stored
		assertEquals(DefaultApplication.readString("User_Info", "token"), screen.token);
		assertEquals("u4", screen.userId);

		((TextView) screen.findViewById(R.id.edtv_feedback)).setText("列表加载太慢");
		ShadowToast.reset();
		AppFlow.tap(screen, R.id.btn_send);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue("a progress dialog shows", progress instanceof ProgressDialog && progress.isShowing());
		assertNull("no message yet", ShadowToast.getLatestToast());

		AppFlow.waitUntil("the reply", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return !progress.isShowing();
			}
		});
		assertFalse(progress.isShowing());
		assertNotNull("the reply's message shows", ShadowToast.getTextOfLatestToast());
	}
}
