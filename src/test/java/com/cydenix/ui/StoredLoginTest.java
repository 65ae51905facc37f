package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.qcremote.DefaultApplication;
import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * What a login stores is what the app reads back afterwards: DefaultApplication's readers, the
 * logged-in check of the push receiver, and the token and user id of each screen opened after it,
 * also when another account logs in next.
 */
@RunWith(ServerTestRunner.class)
public class StoredLoginTest {

	/** [Me] > settings > feedback, a screen opened after the login. */
	public static FeedBack openFeedBack(Activity main) {
		Setting setting = CentreJobsTest.openSetting(main);
		AppFlow.tap(setting, R.id.rll_feedback);
		return AppFlow.open(setting, FeedBack.class).get();
	}

	@Test
	public void eachLoginIsReadBackByReadersAndTheScreensAfterIt() throws Exception {
		assertTrue(DefaultApplication.isLoggedOut(RuntimeEnvironment.getApplication()));
		AppFlow.logInAs("13800000002", "123456");
		String typed = DefaultApplication.readString("User_Info", "token");
		// the next start logs in by itself, and the server hands out a new token
		Activity main = AppFlow.open(AppFlow.startApp().get(), MainActivity.class).get();
		String token = DefaultApplication.readString("User_Info", "token");
		assertFalse(token.isEmpty() || token.equals(typed));
		assertEquals("u2", DefaultApplication.readString("User_Info", "userId"));
		assertEquals("dept2", DefaultApplication.readString("User_Info", "deptId"));
		assertEquals("1", DefaultApplication.readString("User_Power", "coStandard"));
		assertFalse(DefaultApplication.isLoggedOut(RuntimeEnvironment.getApplication()));
		FeedBack screen = openFeedBack(main);
		assertEquals(token, screen.token);
		assertEquals("u2", screen.userId);

		main = AppFlow.logInAs("13800000003", "123456");
		String token3 = DefaultApplication.readString("User_Info", "token");
		assertFalse(token3.equals(token));
		assertEquals("0", DefaultApplication.readString("User_Power", "coStandard"));
		screen = openFeedBack(main);
		assertEquals(token3, screen.token);
		assertEquals("u3", screen.userId);
	}
}
