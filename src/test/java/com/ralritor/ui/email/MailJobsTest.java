package com.ralritor.ui.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import com.cydenix.ui.Login;
import com.cydenix.ui.MainActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.net.AppDataDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The mail screens (Apps > 邮件), driven from the app's start against the server stand-in.
 */
@RunWith(ServerTestRunner.class)
public class MailJobsTest {

	@Before
	public void resetToasts() {
		ShadowToast.reset();
	}

	/** The list of the main screen's apps tab. */
	private static ListView appsList(Activity main) {
		TabHost host = (TabHost) main.findViewById(android.R.id.tabhost);
		host.setCurrentTab(4);
		View content = ((ViewGroup) host.getCurrentView().findViewById(android.R.id.content)).getChildAt(0);
		return (ListView) content.findViewById(R.id.listv_apply);
	}

	/** Logs in, opens Apps > 邮件 and waits until the folders have loaded. */
	private static MainEmail openMail(String phone, String password) {
		Activity main = AppFlow.logInAs(phone, password);
		ListView apps = appsList(main);
		apps.performItemClick(null, 7, 7);
		final MainEmail mail = AppFlow.open(main, MainEmail.class).get();
		AppFlow.waitUntil("the folders", () -> mail.mailboxListView.getAdapter() != null);
		AppFlow.waitUntil("the colleagues' names", () -> AppDataDao.queryEmailAllPersonByUsername("张三").getCount() > 0);
		return mail;
	}

	/** Types into a recipient field; the ";" ends the address. */
	private static void typeAddress(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).append(text);
	}

	private static SendEmail compose(MainEmail mail) {
		AppFlow.tap(mail, R.id.imgbtn_sendNewEmail);
		return AppFlow.open(mail, SendEmail.class).get();
	}

	@Test
	public void mailSentToAColleagueArrivesUnreadInTheColleaguesInbox() throws Exception {
		MainEmail mail = openMail("13800000002", "123456");
		// all inboxes and the internal one
		assertEquals(2, mail.mailboxListView.getAdapter().getCount());
		final SendEmail send = compose(mail);
		typeAddress(send, R.id.edt_receiveUser, "张三;");
		assertEquals(1, send.toUserList.length());
		AppFlow.type(send, R.id.edt_emailTitle, "周会纪要");
		AppFlow.type(send, R.id.edt_emailContents, "本周例会改到周五下午。");
		AppFlow.pause();
		AppFlow.tap(send, R.id.btn_send);
		assertEquals("发送邮件成功", AppFlow.waitForToast("the send to be answered"));
		assertTrue(send.isFinishing());

		MainEmail colleague = openMail("13800000003", "123456");
		ListAdapter folders = colleague.mailboxListView.getAdapter();
		View inner = folders.getView(1, null, colleague.mailboxListView);
		assertEquals("1", ((android.widget.TextView) inner.findViewById(R.id.txtv_count)).getText().toString());
		AppFlow.tap(inner);
		final ReceiveEmailData inbox = AppFlow.open(colleague, ReceiveEmailData.class).get();
		AppFlow.waitUntil("the inbox", () -> inbox.mailArray != null);
		assertEquals("周会纪要", inbox.mailArray.getJSONObject(0).getString("title"));
		assertEquals("0", inbox.mailArray.getJSONObject(0).getString("isRead"));
		// the first mail, below the list's header
		inbox.mailList.performItemClick(null, 1, 1);
		final EmailDetail detail = AppFlow.open(inbox, EmailDetail.class).get();
		AppFlow.waitUntil("the mail", () -> detail.emailJson != null);
		assertEquals("本周例会改到周五下午。", detail.emailJson.getString("content"));
		assertEquals("李经理", detail.emailJson.getJSONObject("fromUser").getString("name"));
	}

	@Test
	public void composeChecksItsInput() {
		MainEmail mail = openMail("13800000002", "123456");
		final SendEmail send = compose(mail);
		typeAddress(send, R.id.edt_receiveUser, "nobody@nowhere.cn;");
		assertEquals("此邮箱地址不存在于内部邮箱，请核查", ShadowToast.getTextOfLatestToast());
		assertEquals(0, send.toUserList.length());
		typeAddress(send, R.id.edt_receiveUser, "张三;");
		AppFlow.type(send, R.id.edt_emailContents, "正文");
		AppFlow.pause();
		AppFlow.tap(send, R.id.btn_send);
		assertEquals("请填写邮件主题", ShadowToast.getTextOfLatestToast());
		assertTrue(!send.isFinishing());
	}

	@Test
	public void composeIsIgnoredUntilTheAccountsHaveLoaded() {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		ListView apps = appsList(main);
		apps.performItemClick(null, 7, 7);
		// offline the folder list never arrives
		ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);
		MainEmail mail = AppFlow.open(main, MainEmail.class).get();
		AppFlow.tap(mail, R.id.imgbtn_sendNewEmail);
		assertNull(shadowOf(mail).getNextStartedActivity());
	}

	@Test
	public void boundAccountShowsAsAFolderAndCanBeUnbound() {
		MainEmail mail = openMail("13800000004", "123456");
		AppFlow.tap(mail, R.id.txtv_addnewacounts);
		AddEmailType types = AppFlow.open(mail, AddEmailType.class).get();
		// 163邮箱
		((ListView) types.findViewById(R.id.listv_data)).performItemClick(null, 2, 2);
		final AddNewEmail add = AppFlow.open(types, AddNewEmail.class).get();
		AppFlow.tap(add, R.id.btn_regist);
		assertEquals("请填写邮箱账号", ShadowToast.getTextOfLatestToast());
		AppFlow.type(add, R.id.edt_Account, "zhao.gong@163.com");
		AppFlow.type(add, R.id.edt_password, "mail-pw");
		AppFlow.tap(add, R.id.btn_regist);
		AppFlow.waitUntil("the account to be bound", add::isFinishing);

		final MainEmail again = openMail("13800000004", "123456");
		// all, internal and the bound account
		assertEquals(3, again.mailboxListView.getAdapter().getCount());
		View account = again.accountsListView.getAdapter().getView(1, null, again.accountsListView);
		AppFlow.tap(account.findViewById(R.id.ll_account));
		final AccountEmailData detail = AppFlow.open(again, AccountEmailData.class).get();
		AppFlow.waitUntil("the folder counts", () -> detail.countData != null);
		AppFlow.tap(detail, R.id.btn_delete);
		AppFlow.confirmLatestDialog();
		AppFlow.waitUntil("the account to be unbound", detail::isFinishing);
		final MainEmail after = openMail("13800000004", "123456");
		assertEquals(2, after.mailboxListView.getAdapter().getCount());
	}
}
