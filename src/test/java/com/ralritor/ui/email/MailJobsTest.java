package com.ralritor.ui.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cydenix.ui.Login;
import com.cydenix.ui.MainActivity;
import com.cydenix.ui.TaskFormJobsTest;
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
		AppFlow.tapItem(apps, 7);
		final MainEmail mail = AppFlow.open(main, MainEmail.class).get();
		AppFlow.waitUntil("the folders", new AppFlow.HasAdapter(mail.mailboxListView));
		AppFlow.waitUntil("the colleagues' names", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return AppDataDao.queryEmailAllPersonByUsername("张三").getCount() > 0;
			}
		});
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

	/** Writes and sends a mail on the internal account to a colleague, from the app's start. */
	private static void sendMail(String phone, String to, String title, String body) {
		MainEmail mail = openMail(phone, "123456");
		SendEmail send = compose(mail);
		typeAddress(send, R.id.edt_receiveUser, to + ";");
		AppFlow.type(send, R.id.edt_emailTitle, title);
		AppFlow.type(send, R.id.edt_emailContents, body);
		AppFlow.pause();
		AppFlow.tap(send, R.id.btn_send);
		assertEquals("发送邮件成功", AppFlow.waitForToast("the send to be answered"));
		ShadowToast.reset();
	}

	/** Opens the internal account's detail and one of its folders, and waits for its mails. */
	private static ReceiveEmailData openFolder(MainEmail mail, int folderId) {
		return openFolder(openAccount(mail, 0), folderId);
	}

	/** Opens the detail of the account in that row (0 the internal one) and waits for its counts. */
	private static AccountEmailData openAccount(MainEmail mail, int row) {
		View inner = AppFlow.shownRow(mail.accountsListView, row + mail.accountsListView.getHeaderViewsCount());
		AppFlow.tap(inner.findViewById(R.id.ll_account));
		final AccountEmailData account = AppFlow.open(mail, AccountEmailData.class).get();
		AppFlow.waitUntil("the folder counts", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return account.countData != null;
			}
		});
		return account;
	}

	/** Binds a 163 outside account for the user and opens its detail. */
	private static AccountEmailData bindAccount(String phone, String password, String address) {
		MainEmail mail = openMail(phone, password);
		AppFlow.tap(mail, R.id.txtv_addnewacounts);
		AddEmailType types = AppFlow.open(mail, AddEmailType.class).get();
		AppFlow.tapItem(((ListView) types.findViewById(R.id.listv_data)), 2);
		final AddNewEmail add = AppFlow.open(types, AddNewEmail.class).get();
		AppFlow.type(add, R.id.edt_Account, address);
		AppFlow.type(add, R.id.edt_password, "mail-pw");
		AppFlow.tap(add, R.id.btn_regist);
		AppFlow.waitUntil("the account to be bound", new AppFlow.Finishing(add));
		return openAccount(openMail(phone, password), 1);
	}

	/** Opens one of the account's folders and waits for its mails. */
	private static ReceiveEmailData openFolder(AccountEmailData account, int folderId) {
		AppFlow.tap(account, folderId);
		final ReceiveEmailData folder = AppFlow.open(account, ReceiveEmailData.class).get();
		AppFlow.waitUntil("the folder's mails", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return folder.mailArray != null || folder.emptyLayout.getVisibility() == View.VISIBLE;
			}
		});
		return folder;
	}

	/** Opens the mail with that title in the folder and waits until it has loaded. */
	private static EmailDetail readMail(ReceiveEmailData folder, String title) {
		AppFlow.tapItem(folder.mailList, rowOf(folder, title) + 1);
		final EmailDetail detail = AppFlow.open(folder, EmailDetail.class).get();
		AppFlow.waitUntil("the mail", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.flagged;
			}
		});
		return detail;
	}

	/** Opens the draft with that title in the drafts folder and waits until it has loaded. */
	private static EmailDraftDetail openDraft(ReceiveEmailData drafts, String title) {
		AppFlow.tapItem(drafts.mailList, rowOf(drafts, title) + 1);
		final EmailDraftDetail draft = AppFlow.open(drafts, EmailDraftDetail.class).get();
		AppFlow.waitUntil("the draft", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return draft.flagged;
			}
		});
		return draft;
	}

	/** The row of the mail with that title in the folder's list, -1 if it isn't shown. */
	private static int rowOf(ReceiveEmailData folder, String title) {
		ListAdapter rows = folder.mailList.getAdapter();
		for (int i = 0; rows != null && i < rows.getCount(); i++) {
			if (title.equals(((org.json.JSONObject) rows.getItem(i)).optString("title"))) {
				return i;
			}
		}
		return -1;
	}

	/** How many rows of the folder's list show that title. */
	private static int rowsOf(ReceiveEmailData folder, String title) {
		ListAdapter rows = folder.mailList.getAdapter();
		int found = 0;
		for (int i = 0; i < rows.getCount(); i++) {
			if (title.equals(((org.json.JSONObject) rows.getItem(i)).optString("title"))) {
				found++;
			}
		}
		return found;
	}

	/**
	 * The buttons that say button in the swipe menu of the mail row that shows that title, once
	 * the row is swiped to the left as a finger does.
	 */
	private static java.util.ArrayList<View> swipeMenu(ReceiveEmailData folder, String title, String button) {
		ListView list = folder.mailList;
		View row = AppFlow.shownRow(list, rowOf(folder, title) + list.getHeaderViewsCount());
		int y = row.getTop() + row.getHeight() / 2;
		int[] xs = {list.getWidth() - 20, list.getWidth() - 200, 20, 20};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < xs.length; i++) {
			MotionEvent event = MotionEvent.obtain(down, down + i * 50, actions[i], xs[i], y, 0);
			list.dispatchTouchEvent(event);
			event.recycle();
		}
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		row.findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
		return found;
	}

	/** Swipes the mail row that shows that title to the left and taps a button of its menu. */
	private static void tapSwipeMenu(ReceiveEmailData folder, String title, String button) {
		AppFlow.tap(swipeMenu(folder, title, button).get(0));
	}

	private static String isRead(ReceiveEmailData folder, String title) {
		return ((org.json.JSONObject) folder.mailList.getAdapter().getItem(rowOf(folder, title))).optString("isRead");
	}

	/** Taps the read action of the mail's swipe menu and waits until the row's read state changes. */
	private static void markBySwipe(final ReceiveEmailData folder, final String title, String button) {
		final String before = isRead(folder, title);
		tapSwipeMenu(folder, title, button);
		AppFlow.waitUntil("the mark", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return !before.equals(isRead(folder, title));
			}
		});
	}

	/** Taps the view of that id in the row of the list that shows the text, scrolled to as a person does. */
	private static void tapInRow(ListView list, String text, int viewId) {
		AppFlow.tap(rowWith(list, text).findViewById(viewId));
	}

	/** The row of the list that shows the text, once the list is scrolled to it. */
	private static View rowWith(ListView list, String text) {
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, list);
			java.util.ArrayList<View> found = new java.util.ArrayList<View>();
			row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
			if (!found.isEmpty()) {
				return AppFlow.shownRow(list, i);
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** Whether the box of the list's row that shows the text is ticked. */
	private static boolean ticked(ListView list, String text) {
		AppFlow.pause();
		return ((android.widget.CheckBox) rowWith(list, text).findViewById(R.id.ckb_choose)).isChecked();
	}

	/** Opens the internal To picker (to) or Cc picker of the compose screen; returns its intent. */
	private static Intent openPicker(SendEmail send, boolean to) {
		AppFlow.touch(send.findViewById(to ? R.id.edt_receiveUser : R.id.edt_copyto));
		AppFlow.tap(send, to ? R.id.rll_openRcvUser : R.id.rll_openCpyToUser);
		return AppFlow.waitForStart(send, "the picker");
	}

	/** Opens the outside account's To picker of the draft form, taps those people and hands the pick back. */
	private static void pickOutside(SendDraftEmail edit, String... people) {
		AppFlow.touch(edit.findViewById(R.id.edt_receiveUser));
		AppFlow.tap(edit, R.id.rll_openRcvUser);
		Intent toUsers = AppFlow.waitForStart(edit, "the outside recipients");
		OutEmailUser users = Robolectric.buildActivity(OutEmailUser.class, toUsers).setup().get();
		waitForAdapter(users.userListView, "the address list");
		for (String person : people) {
			tapInRow(users.userListView, person, R.id.rll_choose);
		}
		AppFlow.tap(users, R.id.btn_nums);
		shadowOf(edit).receiveResult(toUsers, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
	}

	/** Confirms the picker and hands what it picked back to the compose screen. */
	private static void confirmPicker(SendEmail send, Intent picker, Activity screen) {
		AppFlow.pause();
		AppFlow.tap(screen, R.id.btn_send);
		shadowOf(send).receiveResult(picker, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** The names of the recipients, each followed by ";". */
	private static String names(org.json.JSONArray users) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < users.length(); i++) {
			names.append(users.optJSONObject(i).optString("name")).append(';');
		}
		return names.toString();
	}

	/** Gives the mail a title and a body, sends it and waits until it is sent. */
	private static void send(SendEmail send, String title) {
		AppFlow.type(send, R.id.edt_emailTitle, title);
		AppFlow.type(send, R.id.edt_emailContents, "请查收。");
		AppFlow.pause();
		AppFlow.tap(send, R.id.btn_send);
		assertEquals("发送邮件成功", AppFlow.waitForToast("the send to be answered"));
		ShadowToast.reset();
	}

	private static boolean inInbox(String phone, String title) {
		return rowOf(openFolder(openMail(phone, "123456"), R.id.ll_receiveEmail), title) >= 0;
	}

	private static void waitUntilShown(final View view, String what) {
		AppFlow.waitUntil(what, new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return view.getVisibility() == View.VISIBLE;
			}
		});
	}

	private static void waitForAdapter(final ListView list, String what) {
		AppFlow.waitUntil(what, new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return list.getAdapter() != null;
			}
		});
	}

	/** Whether the text stands out from the row's background, by a contrast ratio of 4.5 at least. */
	private static boolean readable(TextView text, View row) {
		float fore = Color.luminance(text.getCurrentTextColor()) + 0.05f;
		float back = Color.luminance(((ColorDrawable) row.getBackground()).getColor()) + 0.05f;
		return Math.max(fore, back) / Math.min(fore, back) >= 4.5f;
	}

	/** The text of the label that stands in the value's row. */
	private static String labelOf(View value) {
		return ((TextView) ((ViewGroup) value.getParent()).getChildAt(0)).getText().toString();
	}

	/** A picture of the phone's, picked through the screen's file chooser. */
	private static void pickPicture(Activity screen, String name) throws Exception {
		java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/" + name);
		file.getParentFile().mkdirs();
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
			android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		AppFlow.tap(screen, R.id.rll_openfile);
		shadowOf(screen).receiveResult(AppFlow.waitForStart(screen, "the file chooser"), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(file)));
	}

	/** Waits until the picker's summary counts the people picked. */
	private static void waitForPicks(final Activity picker) {
		AppFlow.waitUntil("the people to be picked", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return !((TextView) picker.findViewById(R.id.txtv_choosedetail)).getText().toString().startsWith("已选择：0个部门");
			}
		});
	}

	/** The phone's address book: 刘伟 with an e-mail address, 陈静 with a phone number only. */
	public static class PhoneContacts extends com.ralritor.QueryOnlyProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			String path = uri.getPath();
			if (path.equals("/contacts")) {
				MatrixCursor contacts = new MatrixCursor(new String[] { "_id", "display_name" });
				contacts.addRow(new Object[] { 1, "刘伟" });
				contacts.addRow(new Object[] { 2, "陈静" });
				return contacts;
			}
			boolean emails = path.endsWith("/emails");
			MatrixCursor data = new MatrixCursor(new String[] { "data1" });
			if (emails && "contact_id=1".equals(selection)) {
				data.addRow(new Object[] { "liu.wei@mail.cn" });
			} else if (!emails && "contact_id=2".equals(selection)) {
				data.addRow(new Object[] { "13912345678" });
			}
			return data;
		}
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
		View inner = AppFlow.shownRow(colleague.mailboxListView, 1 + colleague.mailboxListView.getHeaderViewsCount());
		assertEquals("1", ((android.widget.TextView) inner.findViewById(R.id.txtv_count)).getText().toString());
		AppFlow.tap(inner);
		final ReceiveEmailData inbox = AppFlow.open(colleague, ReceiveEmailData.class).get();
		AppFlow.waitUntil("the inbox", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return inbox.mailArray != null;
			}
		});
		assertEquals("周会纪要", inbox.mailArray.getJSONObject(0).getString("title"));
		assertEquals("0", inbox.mailArray.getJSONObject(0).getString("isRead"));
		// the first mail, below the list's header
		AppFlow.tapItem(inbox.mailList, 1);
		final EmailDetail detail = AppFlow.open(inbox, EmailDetail.class).get();
		AppFlow.waitUntil("the mail", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.emailJson != null;
			}
		});
		assertEquals("本周例会改到周五下午。", detail.emailJson.getString("content"));
		assertEquals("李经理", detail.emailJson.getJSONObject("fromUser").getString("name"));
		// the mail shows once it has loaded
		assertEquals(detail.dataLayout, detail.findViewById(R.id.wbv_contents).getParent());
	}

	@Test
	public void composeChecksItsInput() {
		MainEmail mail = openMail("13800000002", "123456");
		TaskFormJobsTest.assertWordBeside(mail.findViewById(R.id.imgbtn_mainback), "返回");
		TaskFormJobsTest.assertWordBeside(mail.findViewById(R.id.imgbtn_sendNewEmail), "写邮件");
		final SendEmail send = compose(mail);
		TaskFormJobsTest.assertWordBeside(send.findViewById(R.id.imgbtn_mainback), "返回");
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
		AppFlow.tapItem(apps, 7);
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
		AppFlow.tapItem(((ListView) types.findViewById(R.id.listv_data)), 2);
		final AddNewEmail add = AppFlow.open(types, AddNewEmail.class).get();
		AppFlow.tap(add, R.id.btn_regist);
		assertEquals("请填写邮箱账号", ShadowToast.getTextOfLatestToast());
		// the server settings stay hidden until the address fails to be verified alone
		assertFalse(add.findViewById(R.id.edt_rcvServerName).isShown());
		AppFlow.type(add, R.id.edt_Account, "zhao.gong@163.com");
		AppFlow.type(add, R.id.edt_password, "mail-pw");
		AppFlow.tap(add, R.id.btn_regist);
		AppFlow.waitUntil("the account to be bound", new AppFlow.Finishing(add));

		final MainEmail again = openMail("13800000004", "123456");
		// all, internal and the bound account
		assertEquals(3, again.mailboxListView.getAdapter().getCount());
		View account = AppFlow.shownRow(again.accountsListView, 1 + again.accountsListView.getHeaderViewsCount());
		AppFlow.tap(account.findViewById(R.id.ll_account));
		final AccountEmailData detail = AppFlow.open(again, AccountEmailData.class).get();
		AppFlow.waitUntil("the folder counts", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.countData != null;
			}
		});
		AppFlow.tap(detail, R.id.btn_delete);
		AppFlow.confirmLatestDialog();
		AppFlow.waitUntil("the account to be unbound", new AppFlow.Finishing(detail));
		final MainEmail after = openMail("13800000004", "123456");
		assertEquals(2, after.mailboxListView.getAdapter().getCount());
	}

	/** N4: browse a folder — search, swipe to mark read, swipe-delete. */
	@Test
	public void folderSearchesMarksReadAndDeletesBySwipe() throws Exception {
		sendMail("13800000005", "孙会计", "预算初稿A", "第一版");
		sendMail("13800000005", "孙会计", "预算初稿B", "第二版");
		MainEmail mail = openMail("13800000006", "123456");
		final ReceiveEmailData inbox = openFolder(mail, R.id.ll_receiveEmail);
		final ListAdapter unsearched = inbox.mailList.getAdapter();
		// a word that finds nothing shows the empty view, the next search's rows show again
		AppFlow.type(inbox, R.id.edt_search, "无此邮件");
		AppFlow.waitUntil("the empty search", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return inbox.emptyLayout.isShown();
			}
		});
		AppFlow.type(inbox, R.id.edt_search, "预算初稿");
		// the search's answer brings new rows, which a person waits for before swiping one
		AppFlow.waitUntil("the search", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return inbox.mailList.getAdapter() != unsearched && inbox.mailList.getAdapter().getCount() == 2;
			}
		});
		assertTrue(inbox.mailList.isShown());
		assertFalse(inbox.emptyLayout.isShown());
		// the older mail is the second row
		markBySwipe(inbox, "预算初稿A", "标记已读");
		assertEquals("0", ((org.json.JSONObject) inbox.mailList.getAdapter().getItem(rowOf(inbox, "预算初稿B"))).optString("isRead"));
		// the read mail's action now marks it unread, the unread one's still marks it read
		assertEquals(1, swipeMenu(inbox, "预算初稿A", "标记未读").size());
		assertEquals(1, swipeMenu(inbox, "预算初稿B", "标记已读").size());
		// marked unread and then read again, the row holds each state sent
		markBySwipe(inbox, "预算初稿A", "标记未读");
		assertEquals("0", isRead(inbox, "预算初稿A"));
		markBySwipe(inbox, "预算初稿A", "标记已读");
		assertEquals(1, swipeMenu(inbox, "预算初稿A", "标记未读").size());
		tapSwipeMenu(inbox, "预算初稿B", "删除");
		assertEquals("删除成功", AppFlow.waitForToast("the delete"));
		assertEquals(-1, rowOf(inbox, "预算初稿B"));
		// 查看更多 with every mail of the search shown keeps them
		ShadowToast.reset();
		AppFlow.tap(((ViewGroup) AppFlow.shownRow(inbox.mailList, inbox.mailList.getCount() - 1)).getChildAt(0));
		AppFlow.waitUntil("the answer to 查看更多", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return ShadowToast.getLatestToast() != null || inbox.emptyLayout.isShown();
			}
		});
		assertTrue(inbox.mailList.isShown());
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

		final ReceiveEmailData trash = openFolder(openMail("13800000006", "123456"), R.id.ll_recycleEmail);
		assertTrue(rowOf(trash, "预算初稿B") >= 0);
		final ReceiveEmailData again = openFolder(openMail("13800000006", "123456"), R.id.ll_receiveEmail);
		assertEquals("1", ((org.json.JSONObject) again.mailList.getAdapter().getItem(rowOf(again, "预算初稿A"))).optString("isRead"));
	}

	/** N4: a folder's next page follows its first, and a search typed after it starts from the first page. */
	@Test
	public void folderAddsItsNextPageAfterTheFirstAndSearchesFromTheFirst() throws Exception {
		MainEmail sender = openMail("13800000003", "123456");
		for (int i = 1; i <= 11; i++) {
			SendEmail send = compose(sender);
			typeAddress(send, R.id.edt_receiveUser, "王总;");
			send(send, "分页邮件" + i);
		}
		final ReceiveEmailData inbox = openFolder(openMail("13800000001", "admin123"), R.id.ll_receiveEmail);
		AppFlow.tap(((ViewGroup) AppFlow.shownRow(inbox.mailList, inbox.mailList.getCount() - 1)).getChildAt(0));
		AppFlow.waitUntil("the next page", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return rowOf(inbox, "分页邮件1") >= 0;
			}
		});
		assertEquals(0, rowOf(inbox, "分页邮件11"));
		assertEquals(rowOf(inbox, "分页邮件2") + 1, rowOf(inbox, "分页邮件1"));
		AppFlow.type(inbox, R.id.edt_search, "分页邮件1");
		AppFlow.waitUntil("the search", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return inbox.mailArray.length() == 3 || inbox.emptyLayout.isShown();
			}
		});
		assertEquals(3, inbox.mailArray.length());
	}

	/** N5: read a mail — star it, mark it unread, move it to the trash. */
	@Test
	public void readMailIsStarredMarkedUnreadAndMovedToTheTrash() throws Exception {
		sendMail("13800000006", "周八", "差旅标准", "住宿每晚不超过四百元。");
		MainEmail mail = openMail("13800000007", "123456");
		final ReceiveEmailData inbox = openFolder(mail, R.id.ll_receiveEmail);
		AppFlow.tapItem(inbox.mailList, rowOf(inbox, "差旅标准") + 1);
		final EmailDetail detail = AppFlow.open(inbox, EmailDetail.class).get();
		AppFlow.waitUntil("the mail", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.flagged;
			}
		});
		assertEquals("孙会计", detail.sendUserView.getText().toString());
		assertEquals(View.GONE, detail.isReadIcon.getVisibility());
		assertEquals("收件人：", labelOf(detail.rcvUserView));

		// a reply quotes the mail, its sender, receivers and time each beside its label
		AppFlow.tap(detail, R.id.imgv_transmit);
		AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtv_read));
		SendEmail reply = Robolectric.buildActivity(SendEmail.class, AppFlow.waitForStart(detail, "the reply")).setup().get();
		assertEquals("回复:差旅标准", ((EditText) reply.findViewById(R.id.edt_emailTitle)).getText().toString());
		assertEquals("发件人：", labelOf(reply.findViewById(R.id.txtv_sendUser)));
		assertEquals("时间：", labelOf(reply.findViewById(R.id.txtv_sendTime)));

		AppFlow.tap(detail, R.id.imgv_xing);
		AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtv_read));
		assertEquals("标星阅成功", AppFlow.waitForToast("the star"));
		assertEquals(View.VISIBLE, detail.starIcon.getVisibility());
		ShadowToast.reset();
		AppFlow.tap(detail, R.id.imgv_xing);
		AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtv_unread));
		assertEquals("标未读成功", AppFlow.waitForToast("the unread mark"));
		assertEquals(View.VISIBLE, detail.isReadIcon.getVisibility());
		// the 未读 and 星标 marks side by side are told apart
		assertTrue(AppFlow.colourOf(detail.isReadIcon.getDrawable()) != AppFlow.colourOf(detail.starIcon.getDrawable()));
		ShadowToast.reset();
		AppFlow.tap(detail, R.id.imgv_more);
		assertEquals("已发送", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtv_send)).getText().toString());
		// the mail goes to the folder the account screen calls 回收站
		assertEquals("回收站", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtv_trash)).getText().toString());
		AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtv_trash));
		assertEquals("移动成功", AppFlow.waitForToast("the move"));
		assertTrue(detail.isFinishing());
		// the inbox drops the moved mail's row
		shadowOf(inbox).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		assertEquals(-1, rowOf(inbox, "差旅标准"));

		ReceiveEmailData trash = openFolder(openMail("13800000007", "123456"), R.id.ll_recycleEmail);
		org.json.JSONObject moved = (org.json.JSONObject) trash.mailList.getAdapter().getItem(rowOf(trash, "差旅标准"));
		assertEquals("0", moved.optString("isRead"));
		assertEquals("1", moved.optString("isFavorite"));
	}

	/** N6: a mail saved as a draft is opened, checked and sent from the drafts; an outside account's draft goes without the person unticked in its reopened To picker. */
	@Test
	public void draftIsSavedOpenedAndSent() throws Exception {
		MainEmail mail = openMail("13800000005", "123456");
		SendEmail send = compose(mail);
		typeAddress(send, R.id.edt_receiveUser, "赵工;");
		AppFlow.type(send, R.id.edt_emailTitle, "季度盘点草稿");
		AppFlow.type(send, R.id.edt_emailContents, "盘点安排在月底。");
		pickPicture(send, "旧盘点表.jpg");
		send.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		AppFlow.pause();
		AppFlow.confirmLatestDialog();
		assertEquals("保存草稿箱成功", AppFlow.waitForToast("the draft to be saved"));
		ShadowToast.reset();

		final EmailDraftDetail draft = openDraft(openFolder(openMail("13800000005", "123456"), R.id.ll_draftEmail), "季度盘点草稿");
		assertEquals("抄送：", labelOf(draft.findViewById(R.id.txtv_copyToUser)));
		assertEquals(draft.dataLayout, draft.findViewById(R.id.wbv_contents).getParent());
		AppFlow.tap(draft, R.id.imgv_modify);
		SendDraftEmail edit = AppFlow.open(draft, SendDraftEmail.class).get();
		EditText subject = (EditText) edit.findViewById(R.id.edt_emailTitle);
		assertEquals("季度盘点草稿", subject.getText().toString());
		assertEquals("主题", TaskFormJobsTest.labelBeside(subject));
		// the recipient is taken out
		edit.receiveUserArea.setText("");
		AppFlow.pause();
		AppFlow.tap(edit, R.id.btn_send);
		assertEquals("请选择收件人", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		typeAddress(edit, R.id.edt_receiveUser, "赵工;");
		// a Cc name typed without ";" is taken when the Cc field loses its focus
		edit.copyToArea.requestFocus();
		typeAddress(edit, R.id.edt_copyto, "李经理");
		subject.requestFocus();
		AppFlow.type(edit, R.id.edt_emailContents, "盘点安排在月底，请各部门配合。");
		// a new picture shows before the kept one, which is deleted by its cell
		pickPicture(edit, "新盘点表.jpg");
		android.widget.GridView photos = (android.widget.GridView) edit.findViewById(R.id.grv_photo);
		AppFlow.tap(AppFlow.shownRow(photos, 1).findViewById(R.id.id_item_select));
		AppFlow.pause();
		AppFlow.tap(edit, R.id.btn_send);
		assertEquals("发送邮件成功", AppFlow.waitForToast("the draft to be sent"));

		EmailDetail detail = readMail(openFolder(openMail("13800000004", "123456"), R.id.ll_receiveEmail), "季度盘点草稿");
		assertEquals(1, detail.gridItems.length());
		assertEquals("新盘点表.jpg", detail.gridItems.getJSONObject(0).getString("filename"));
		assertTrue(inInbox("13800000002", "季度盘点草稿"));
		ReceiveEmailData left = openFolder(openMail("13800000005", "123456"), R.id.ll_draftEmail);
		assertEquals(-1, rowOf(left, "季度盘点草稿"));

		// a draft of a bound outside account: 赵工, picked in 收件人 and unticked there when it is opened again, gets no mail
		AccountEmailData outside = bindAccount("13800000005", "123456", "qian.qi@163.com");
		AppFlow.tap(outside, R.id.imgbtn_sendNewEmail);
		SendEmail write = AppFlow.open(outside, SendEmail.class).get();
		typeAddress(write, R.id.edt_receiveUser, "chen.jing@mail.cn;");
		AppFlow.type(write, R.id.edt_emailTitle, "外部草稿");
		AppFlow.type(write, R.id.edt_emailContents, "请查收。");
		ShadowToast.reset();
		write.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		AppFlow.pause();
		AppFlow.confirmLatestDialog();
		assertEquals("保存草稿箱成功", AppFlow.waitForToast("the draft to be saved"));
		ShadowToast.reset();
		EmailDraftDetail outsideDraft = openDraft(openFolder(openAccount(openMail("13800000005", "123456"), 1), R.id.ll_draftEmail), "外部草稿");
		AppFlow.tap(outsideDraft, R.id.imgv_modify);
		edit = AppFlow.open(outsideDraft, SendDraftEmail.class).get();
		pickOutside(edit, "张三", "赵工");
		pickOutside(edit, "赵工");
		AppFlow.type(edit, R.id.edt_emailContents, "请查收。");
		AppFlow.pause();
		AppFlow.tap(edit, R.id.btn_send);
		assertEquals("发送邮件成功", AppFlow.waitForToast("the draft to be sent"));
		detail = readMail(openFolder(openAccount(openMail("13800000005", "123456"), 1), R.id.ll_sendEmail), "外部草稿");
		assertEquals("chen.jing@mail.cn,zhang@example.com", detail.rcvUserView.getText().toString());
	}

	/** N8: the To picker takes a whole department, less one unticked when it is opened again; the Cc picker a colleague after 全公司 is ticked and unticked. */
	@Test
	public void recipientsPickedInTheInternalPickersGetTheMail() throws Exception {
		MainEmail mail = openMail("13800000007", "123456");
		// a task sent to 钱七 makes her a recent contact
		com.cydenix.ui.TaskFlow.publish("盘点人员", "请盘点研发部设备。", "u5");
		final SendEmail send = compose(mail);
		AppFlow.touch(send.findViewById(R.id.edt_receiveUser));
		AppFlow.tap(send, R.id.rll_openRcvUser);
		Intent toPicker = AppFlow.waitForStart(send, "the recipient picker");
		final Email_RcvPerson to = Robolectric.buildActivity(Email_RcvPerson.class, toPicker).setup().get();
		AppFlow.tap(to, R.id.btn_choosedept);
		AppFlow.waitUntil("the departments", new AppFlow.HasAdapter(to.deptListView));
		tapInRow(to.deptListView, "研发部", R.id.ckb_choose);
		AppFlow.pause();
		AppFlow.tap(to, R.id.btn_send);
		shadowOf(send).receiveResult(toPicker, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
		AppFlow.waitUntil("the recipients", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return send.toUserList.length() == 2;
			}
		});
		// opened again, its recent tab ticks 钱七, who is taken out there, and its 同事 tab ticks 赵工 alone
		Intent again = openPicker(send, true);
		Email_RcvPerson reopened = Robolectric.buildActivity(Email_RcvPerson.class, again).setup().get();
		waitForAdapter(reopened.nearListView, "the recent contacts");
		android.widget.CheckBox recent = (android.widget.CheckBox) rowWith(reopened.nearListView, "钱七").findViewById(R.id.chb_title);
		assertTrue(recent.isChecked());
		AppFlow.tap(recent);
		AppFlow.pause();
		assertFalse(recent.isChecked());
		AppFlow.tap(reopened, R.id.btn_chooseperson);
		waitForAdapter(reopened.personListView, "the colleagues");
		assertTrue(ticked(reopened.personListView, "赵工"));
		assertFalse(ticked(reopened.personListView, "钱七"));
		confirmPicker(send, again, reopened);
		assertEquals("赵工;", names(send.toUserList));

		AppFlow.touch(send.findViewById(R.id.edt_copyto));
		AppFlow.tap(send, R.id.rll_openCpyToUser);
		Intent ccPicker = AppFlow.waitForStart(send, "the copy picker");
		final Email_CpyPerson cc = Robolectric.buildActivity(Email_CpyPerson.class, ccPicker).setup().get();
		// 全公司 ticked and unticked again leaves nobody picked
		AppFlow.tap(cc, R.id.ckb_allcmp);
		waitForPicks(cc);
		AppFlow.tap(cc, R.id.ckb_allcmp);
		AppFlow.tap(cc, R.id.btn_chooseperson);
		AppFlow.waitUntil("the colleagues", new AppFlow.HasAdapter(cc.choosePersonListView));
		assertFalse(ticked(cc.choosePersonListView, "钱七"));
		tapInRow(cc.choosePersonListView, "孙会计", R.id.rll_choose);
		AppFlow.type(cc, R.id.edt_searchP, "孙");
		assertTrue(ticked(cc.choosePersonListView, "孙会计"));
		confirmPicker(send, ccPicker, cc);
		assertEquals("孙会计;", names(send.copyToUserList));
		String shown = send.copyToArea.getText().toString();
		assertTrue(shown, shown.contains("孙会计") && !shown.contains("钱七"));
		AppFlow.type(send, R.id.edt_emailTitle, "研发周报抄送");
		AppFlow.type(send, R.id.edt_emailContents, "本周完成接口联调。");
		AppFlow.pause();
		AppFlow.tap(send, R.id.btn_send);
		assertEquals("发送邮件成功", AppFlow.waitForToast("the send to be answered"));

		ReceiveEmailData inbox = openFolder(openMail("13800000006", "123456"), R.id.ll_receiveEmail);
		assertTrue(rowOf(inbox, "研发周报抄送") >= 0);
		assertTrue(inInbox("13800000004", "研发周报抄送"));
		assertFalse(inInbox("13800000005", "研发周报抄送"));
	}

	/** N8: the department of a colleague already chosen shows ticked; unticked and ticked again, it adds all its members. */
	@Test
	public void departmentOfAChosenColleagueShowsTickedAndAddsAllItsMembers() {
		final SendEmail send = compose(openMail("13800000002", "123456"));
		Intent picker = openPicker(send, true);
		final Email_RcvPerson to = Robolectric.buildActivity(Email_RcvPerson.class, picker).setup().get();
		AppFlow.tap(to, R.id.btn_chooseperson);
		waitForAdapter(to.personListView, "the colleagues");
		tapInRow(to.personListView, "赵工", R.id.rll_choose);
		// a search keeps the tick on the person picked
		AppFlow.type(to, R.id.edt_searchP, "赵");
		assertTrue(ticked(to.personListView, "赵工"));
		AppFlow.tap(to, R.id.btn_choosedept);
		waitForAdapter(to.deptListView, "the departments");
		// the letter and the names read dark on the light rows
		View row = AppFlow.shownRow(to.deptListView, 0);
		assertTrue(readable((TextView) row.findViewById(R.id.catalog), row));
		assertTrue(readable((TextView) row.findViewById(R.id.ckb_choose), row));
		// 研发部 is 赵工 and 钱七: ticked for 赵工, unticked (nobody) and ticked again (both)
		assertTrue(ticked(to.deptListView, "研发部"));
		tapInRow(to.deptListView, "研发部", R.id.ckb_choose);
		tapInRow(to.deptListView, "研发部", R.id.ckb_choose);
		tapInRow(to.deptListView, "财务部", R.id.ckb_choose);
		AppFlow.type(to, R.id.edt_searchD, "销");
		assertFalse(ticked(to.deptListView, "销售部"));
		confirmPicker(send, picker, to);
		String names = names(send.toUserList);
		assertTrue(names, names.startsWith("赵工;钱七;") && names.contains("周八;") && !names.contains(";;"));
		send(send, "部门联合通知");
		assertTrue(inInbox("13800000005", "部门联合通知"));
	}

	/** N8: the own-department and whole-company boxes pick To and Cc recipients, who get the mail. */
	@Test
	public void ownDepartmentAndWholeCompanyBoxesPickRecipients() throws Exception {
		// the claim's department picker, opened first, leaves its departments in the app's store
		Activity main = AppFlow.logInAs("13800000006", "123456");
		com.cydenix.ui.ReportFlow.plusMenu(main, R.id.txtv_sendreimburse);
		AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtv_mainreimburse));
		Activity claim = AppFlow.open(main, com.cydenix.ui.MainReimburse.class).get();
		AppFlow.tap(claim, R.id.rll_costdept);
		Activity depts = AppFlow.open(claim, com.cydenix.ui.ChooseByDeptOfBaoXiao.class).get();
		AppFlow.waitUntil("the departments", new AppFlow.HasAdapter((ListView) depts.findViewById(R.id.listv_dept)));
		MainEmail mail = openMail("13800000006", "123456");
		final SendEmail send = compose(mail);
		Intent toPicker = openPicker(send, true);
		final Email_RcvPerson to = Robolectric.buildActivity(Email_RcvPerson.class, toPicker).setup().get();
		// the recent contacts' loading dialog covers the screen until they are in
		waitForAdapter(to.nearListView, "the recent contacts");
		// 财务部: 孙会计 herself and 周八, ticked before the department tab was opened
		AppFlow.tap(to, R.id.ckb_mydept);
		waitForAdapter(to.deptListView, "the departments with their people");
		assertEquals("已选择：1个部门，2个同事", ((TextView) to.findViewById(R.id.txtv_choosedetail)).getText().toString());
		confirmPicker(send, toPicker, to);
		assertTrue(names(send.toUserList).contains("周八;"));
		Intent ccPicker = openPicker(send, false);
		Email_CpyPerson cc = Robolectric.buildActivity(Email_CpyPerson.class, ccPicker).setup().get();
		AppFlow.tap(cc, R.id.ckb_allcmp);
		waitForPicks(cc);
		confirmPicker(send, ccPicker, cc);
		assertTrue(names(send.copyToUserList).contains("钱七;"));
		send(send, "财务部月结");
		// 周八, a To recipient, is no Cc one too and gets the mail once
		assertEquals(1, rowsOf(openFolder(openMail("13800000007", "123456"), R.id.ll_receiveEmail), "财务部月结"));
		assertTrue(inInbox("13800000005", "财务部月结"));

		AppFlow.pause();
		SendEmail again = compose(openMail("13800000006", "123456"));
		ccPicker = openPicker(again, false);
		cc = Robolectric.buildActivity(Email_CpyPerson.class, ccPicker).setup().get();
		AppFlow.tap(cc, R.id.btn_chooseperson);
		waitForAdapter(cc.choosePersonListView, "the colleagues");
		AppFlow.tap(cc, R.id.ckb_mydept);
		waitForPicks(cc);
		// the colleagues list ticks the department's people it picked, and the box unticked takes them out
		assertTrue(ticked(cc.choosePersonListView, "周八"));
		AppFlow.tap(cc, R.id.ckb_mydept);
		assertFalse(ticked(cc.choosePersonListView, "周八"));
		tapInRow(cc.choosePersonListView, "周八", R.id.rll_choose);
		AppFlow.tap(cc, R.id.btn_choosedept);
		waitForAdapter(cc.chooseDeptListView, "the departments");
		AppFlow.type(cc, R.id.edt_searchD, "销");
		assertFalse(ticked(cc.chooseDeptListView, "销售部"));
		confirmPicker(again, ccPicker, cc);
		assertEquals("周八;", names(again.copyToUserList));
		// 研发部 ticked in the reopened picker beside 钱七, typed as a Cc, adds 赵工 alone
		typeAddress(again, R.id.edt_copyto, "钱七;");
		ccPicker = openPicker(again, false);
		cc = Robolectric.buildActivity(Email_CpyPerson.class, ccPicker).setup().get();
		AppFlow.tap(cc, R.id.btn_choosedept);
		waitForAdapter(cc.chooseDeptListView, "the departments");
		tapInRow(cc.chooseDeptListView, "研发部", R.id.ckb_choose);
		confirmPicker(again, ccPicker, cc);
		assertEquals("周八;钱七;赵工;", names(again.copyToUserList));
		// 赵工 typed again as a Cc is kept once: the reopened picker's confirm names him once
		typeAddress(again, R.id.edt_copyto, "赵工;");
		ccPicker = openPicker(again, false);
		cc = Robolectric.buildActivity(Email_CpyPerson.class, ccPicker).setup().get();
		confirmPicker(again, ccPicker, cc);
		assertEquals("周八;钱七;赵工;", names(again.copyToUserList));
	}

	/** N8: after the server fails a load once, a tap on the no-data frame or the tab shows the list. */
	@Test
	public void aTapAfterAFailedLoadShowsTheList() {
		stubserver.StubServer server = stubserver.StubServer.start();
		final SendEmail send = compose(openMail("13800000003", "123456"));
		server.failNext("/mobile/busRecentCustom/getRecnetContact");
		Intent toPicker = openPicker(send, true);
		Email_RcvPerson to = Robolectric.buildActivity(Email_RcvPerson.class, toPicker).setup().get();
		waitUntilShown(to.nearNoDataFrame, "the recent contacts to fail");
		// the colleagues load first; the recent contacts loaded after them leave their search alone
		AppFlow.tap(to, R.id.btn_chooseperson);
		waitForAdapter(to.personListView, "the colleagues");
		AppFlow.tap(to, R.id.btn_nearchoose);
		AppFlow.tap(to.nearNoDataFrame);
		waitForAdapter(to.nearListView, "the recent contacts");
		assertEquals(View.VISIBLE, to.nearListView.getVisibility());
		AppFlow.tap(to, R.id.btn_chooseperson);
		AppFlow.type(to, R.id.edt_searchP, "赵");
		assertNotNull(rowWith(to.personListView, "赵工"));

		server.failNext("/mobile/user/getUserFromDeptByMeet");
		AppFlow.tap(to, R.id.btn_choosedept);
		waitUntilShown(to.deptNoDataFrame, "the departments to fail");
		AppFlow.tap(to, R.id.btn_choosedept);
		waitForAdapter(to.deptListView, "the departments");
		assertEquals(View.VISIBLE, to.deptListView.getVisibility());

		server.failNext("/mobile/user/getUserFromName");
		Intent ccPicker = openPicker(send, false);
		Email_CpyPerson cc = Robolectric.buildActivity(Email_CpyPerson.class, ccPicker).setup().get();
		AppFlow.tap(cc, R.id.btn_chooseperson);
		waitUntilShown(cc.personNoDataFrame, "the colleagues to fail");
		AppFlow.tap(cc.personNoDataFrame);
		waitForAdapter(cc.choosePersonListView, "the colleagues");
		assertEquals(View.VISIBLE, cc.choosePersonListView.getVisibility());

		server.failNext("/mobile/user/getUserFromDeptByMeet");
		AppFlow.tap(cc, R.id.btn_choosedept);
		waitUntilShown(cc.deptNoDataFrame, "the copy picker's departments to fail");
		AppFlow.tap(cc.deptNoDataFrame);
		waitForAdapter(cc.chooseDeptListView, "the copy picker's departments");
		assertEquals(View.VISIBLE, cc.chooseDeptListView.getVisibility());
	}

	/** N8: a touch on a letter index or a search typed before its list has loaded does nothing. */
	@Test
	public void letterIndexTouchedBeforeItsListLoadsDoesNothing() {
		final SendEmail send = compose(openMail("13800000003", "123456"));
		Email_RcvPerson to = Robolectric.buildActivity(Email_RcvPerson.class, openPicker(send, true)).setup().get();
		Email_CpyPerson cc = Robolectric.buildActivity(Email_CpyPerson.class, openPicker(send, false)).setup().get();
		// offline, a tab's list never loads: each tab is opened and its letter bar touched
		ConnectivityManager network = (ConnectivityManager) send.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);
		AppFlow.tap(to, R.id.btn_choosedept);
		AppFlow.touch(to.findViewById(R.id.sidebarD));
		AppFlow.tap(to, R.id.btn_chooseperson);
		AppFlow.touch(to.findViewById(R.id.sidebarP));
		AppFlow.type(to, R.id.edt_searchP, "赵");
		AppFlow.tap(to, R.id.btn_choosedept);
		AppFlow.type(to, R.id.edt_searchD, "研");
		assertNull(to.deptListView.getAdapter());
		assertNull(to.personListView.getAdapter());
		AppFlow.tap(cc, R.id.btn_choosedept);
		AppFlow.touch(cc.findViewById(R.id.sidebarD));
		AppFlow.tap(cc, R.id.btn_chooseperson);
		AppFlow.touch(cc.findViewById(R.id.sidebarP));
		assertNull(cc.chooseDeptListView.getAdapter());
		assertNull(cc.choosePersonListView.getAdapter());
	}

	/** N8: text typed in the Cc picker's search boxes before their lists have loaded does nothing. */
	@Test
	public void ccSearchTypedBeforeItsListsLoadDoesNothing() {
		final SendEmail send = compose(openMail("13800000003", "123456"));
		Email_CpyPerson cc = Robolectric.buildActivity(Email_CpyPerson.class, openPicker(send, false)).setup().get();
		ConnectivityManager network = (ConnectivityManager) send.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);
		AppFlow.tap(cc, R.id.btn_choosedept);
		AppFlow.type(cc, R.id.edt_searchD, "销");
		AppFlow.tap(cc, R.id.btn_chooseperson);
		AppFlow.type(cc, R.id.edt_searchP, "赵");
		assertNull(cc.chooseDeptListView.getAdapter());
		assertNull(cc.choosePersonListView.getAdapter());
	}

	/** N9: writing from a bound outside account, a contact of the phone is picked as the recipient; the address list keeps its ticks on the people ticked through a search and when opened again, and one unticked there, in To or Cc, gets no mail while the typed address and the contact do. */
	@Test
	public void phoneContactIsPickedAsTheRecipientOfAnOutsideAccount() {
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		final AccountEmailData account = bindAccount("13800000001", "admin123", "wang.zong@163.com");
		AppFlow.tap(account, R.id.imgbtn_sendNewEmail);
		final SendEmail send = AppFlow.open(account, SendEmail.class).get();

		AppFlow.touch(send.findViewById(R.id.edt_receiveUser));
		AppFlow.tap(send, R.id.rll_openRcvUser);
		Intent toOutside = AppFlow.waitForStart(send, "the outside recipients");
		// the address list fails to load: a touch on its index bar does nothing
		stubserver.StubServer.start().failNext("/mobile/user/findEmailUsers");
		ShadowToast.reset();
		final OutEmailUser outside = Robolectric.buildActivity(OutEmailUser.class, toOutside).setup().get();
		assertEquals("网络错误，请稍后重试", AppFlow.waitForToast("the failed load"));
		AppFlow.touch(outside.findViewById(R.id.sidebar));
		AppFlow.type(outside, R.id.edt_search, "张");
		assertNull(outside.userListView.getAdapter());
		AppFlow.tap(outside, R.id.rll_PhoneUser);
		Intent toPhone = AppFlow.waitForStart(outside, "the phone's contacts");
		final ChooseLocalPhoneUser phone = Robolectric.buildActivity(ChooseLocalPhoneUser.class, toPhone).setup().get();
		AppFlow.waitUntil("the contacts to load", new AppFlow.HasAdapter(phone.listView));
		// only the contact with an e-mail address is offered
		assertEquals(1, phone.listView.getAdapter().getCount());
		tapInRow(phone.listView, "刘伟", R.id.rll_choose);
		AppFlow.pause();
		AppFlow.tap(phone, R.id.imgbtn_mainback);
		shadowOf(outside).receiveResult(toPhone, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
		AppFlow.waitUntil("the contact", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return outside.selectedDepts.length() == 1;
			}
		});
		AppFlow.tap(outside, R.id.btn_nums);
		shadowOf(send).receiveResult(toOutside, shadowOf(outside).getResultCode(), shadowOf(outside).getResultIntent());
		AppFlow.waitUntil("the recipient", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return send.toUserList.length() == 1;
			}
		});
		assertTrue(send.receiveUserArea.getText().toString().contains("liu.wei@mail.cn"));

		// opened again, the address list loads: a search, a tick, another search, the search cleared
		Intent toUsers = openPicker(send, true);
		OutEmailUser users = Robolectric.buildActivity(OutEmailUser.class, toUsers).setup().get();
		waitForAdapter(users.userListView, "the address list");
		AppFlow.type(users, R.id.edt_search, "张");
		tapInRow(users.userListView, "张三", R.id.rll_choose);
		AppFlow.type(users, R.id.edt_search, "赵");
		assertFalse(ticked(users.userListView, "赵工"));
		tapInRow(users.userListView, "赵工", R.id.rll_choose);
		AppFlow.type(users, R.id.edt_search, "");
		assertTrue(ticked(users.userListView, "张三"));
		assertTrue(ticked(users.userListView, "赵工"));
		assertFalse(ticked(users.userListView, "李经理"));
		AppFlow.tap(users, R.id.btn_nums);
		shadowOf(send).receiveResult(toUsers, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
		// opened once more, it ticks its picks and counts them; 赵工 is unticked there
		typeAddress(send, R.id.edt_receiveUser, "chen.jing@mail.cn;");
		Intent toReopened = openPicker(send, true);
		OutEmailUser reopened = Robolectric.buildActivity(OutEmailUser.class, toReopened).setup().get();
		waitForAdapter(reopened.userListView, "the address list");
		assertTrue(ticked(reopened.userListView, "张三"));
		assertTrue(ticked(reopened.userListView, "赵工"));
		assertFalse(ticked(reopened.userListView, "李经理"));
		assertEquals("确定(2)", ((TextView) reopened.findViewById(R.id.btn_nums)).getText().toString());
		tapInRow(reopened.userListView, "赵工", R.id.rll_choose);
		AppFlow.tap(reopened, R.id.btn_nums);
		AppFlow.waitUntil("the picker to close", new AppFlow.Finishing(reopened));
		shadowOf(send).receiveResult(toReopened, shadowOf(reopened).getResultCode(), shadowOf(reopened).getResultIntent());
		// 抄送: 钱七 and 孙会计 ticked, then 孙会计 unticked in the picker opened again
		Intent toCc = openPicker(send, false);
		OutEmailUser cc = Robolectric.buildActivity(OutEmailUser.class, toCc).setup().get();
		waitForAdapter(cc.userListView, "the address list");
		tapInRow(cc.userListView, "钱七", R.id.rll_choose);
		tapInRow(cc.userListView, "孙会计", R.id.rll_choose);
		AppFlow.tap(cc, R.id.btn_nums);
		shadowOf(send).receiveResult(toCc, shadowOf(cc).getResultCode(), shadowOf(cc).getResultIntent());
		Intent toCcAgain = openPicker(send, false);
		OutEmailUser ccAgain = Robolectric.buildActivity(OutEmailUser.class, toCcAgain).setup().get();
		waitForAdapter(ccAgain.userListView, "the address list");
		tapInRow(ccAgain.userListView, "孙会计", R.id.rll_choose);
		AppFlow.tap(ccAgain, R.id.btn_nums);
		shadowOf(send).receiveResult(toCcAgain, shadowOf(ccAgain).getResultCode(), shadowOf(ccAgain).getResultIntent());
		ShadowToast.reset();
		send(send, "外部收件人");
		EmailDetail detail = readMail(openFolder(account, R.id.ll_sendEmail), "外部收件人");
		assertEquals("liu.wei@mail.cn,chen.jing@mail.cn,zhang@example.com", detail.rcvUserView.getText().toString());
		assertEquals("qian@example.com", detail.copyToUserView.getText().toString());
	}

}
