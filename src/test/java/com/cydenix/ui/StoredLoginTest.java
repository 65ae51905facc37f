package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.galvotec.AesKeyHolder;
import com.galvotec.AesUtil;
import com.qcremote.DefaultApplication;
import com.ralritor.ServerTestRunner;
import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What a login stores is what the app reads back afterwards: DefaultApplication's readers, the
 * logged-in check of the push receiver, and the token and user id of each screen opened after it,
 * also when another account logs in next.
 */
@RunWith(ServerTestRunner.class)
public class StoredLoginTest {

	/** Hands the server's answer to the account's login form to BeforeLogin's login listener. */
	private static void login(BeforeLogin start, String account) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		params.put("serialNumber", DefaultApplication.getDeviceId());
		params.put("model", DefaultApplication.getDeviceModel());
		params.put("system", "android");
		params.put("version", DefaultApplication.getOsVersion());
		params.put("password", AesUtil.encrypt("123456", AesKeyHolder.key));
		final LoginResponseListener listener = new LoginResponseListener(start);
		final Object[] error = new Object[1];
		RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
		queue.add(new FormPostRequest(ApiUrls.loginUrl, new Response.Listener() {
			public void onResponse(Object response) {
				listener.onResponse(response);
			}
		}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError e) {
				error[0] = e;
			}
		}, params));
		for (int i = 0; i < 100 && shadowOf(start).peekNextStartedActivity() == null && error[0] == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		queue.stop();
		assertEquals(null, error[0]);
		assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachLoginIsReadBackByReadersAndTheScreensAfterIt() throws Exception {
		assertTrue(DefaultApplication.isLoggedOut(RuntimeEnvironment.getApplication()));
		BeforeLogin start = Robolectric.buildActivity(BeforeLogin.class).get();

		login(start, "13800000002");
		String token = DefaultApplication.readString("User_Info", "token");
		assertFalse(token.isEmpty());
		assertEquals("u2", DefaultApplication.readString("User_Info", "userId"));
		assertEquals("dept2", DefaultApplication.readString("User_Info", "deptId"));
		assertEquals("1", DefaultApplication.readString("User_Power", "coStandard"));
		assertFalse(DefaultApplication.isLoggedOut(RuntimeEnvironment.getApplication()));
		FeedBack screen = Robolectric.buildActivity(FeedBack.class).setup().get();
		assertEquals(token, screen.token);
		assertEquals("u2", screen.userId);

		login(start, "13800000003");
		String token3 = DefaultApplication.readString("User_Info", "token");
		assertFalse(token3.equals(token));
		assertEquals("0", DefaultApplication.readString("User_Power", "coStandard"));
		screen = Robolectric.buildActivity(FeedBack.class).setup().get();
		assertEquals(token3, screen.token);
		assertEquals("u3", screen.userId);
	}
}
