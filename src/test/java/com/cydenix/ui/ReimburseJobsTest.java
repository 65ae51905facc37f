package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Reimbursement: claiming travel and petty expenses, the claim's flow and the claim lists. */
@RunWith(ServerTestRunner.class)
public class ReimburseJobsTest {

	/** [+] > 报销 > the type; returns the claim form it opens. */
	private static <T extends Activity> T openClaimForm(Activity main, int typeId, Class<T> screen) throws Exception {
		ReportFlow.plusMenu(main, R.id.txtv_sendreimburse);
		AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(typeId));
		return AppFlow.open(main, screen).get();
	}

	/** Taps the entry of the bottom list dialog shown last whose name reads the text. */
	private static void tapDialogEntry(String text) {
		Dialog dialog = AppFlow.waitForDialog("the list dialog");
		ListView list = (ListView) dialog.getWindow().findViewById(R.id.listv_items);
		View row = TaskFlow.waitForRow(list, R.id.txtv_itemName, text);
		AppFlow.tap(row.findViewById(R.id.txtv_itemName));
	}

	/** Picks the person in the flow's user picker and confirms; returns the picker. */
	private static Activity pickUser(Activity picker, String name) {
		ListView users = (ListView) picker.findViewById(R.id.listv_user);
		View row = TaskFlow.waitForRow(users, R.id.txtv_personname, name);
		AppFlow.tap(row.findViewById(R.id.rll_choose));
		AppFlow.waitUntil("the pick", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return AppDataDao.queryReimbursePersons().getCount() > 0;
			}
		});
		AppFlow.tap(picker, R.id.btn_Choose);
		return picker;
	}

	/** Chooses the cost nature in CostNature, opened from the form's row, and hands the pick back. */
	private static void chooseCostNature(Activity form, String name) {
		AppFlow.tap(form, R.id.rll_costnature);
		Intent open = AppFlow.waitForStart(form, "the cost natures to open");
		final CostNature natures = Robolectric.buildActivity(CostNature.class, open).setup().get();
		View row = TaskFlow.waitForRow(natures.costNatureList, R.id.txtv_costnature, name);
		AppFlow.tap(row.findViewById(R.id.rll_costnature));
		AppFlow.waitUntil("the pick", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return !natures.costNatureId.isEmpty();
			}
		});
		AppFlow.tap(natures, R.id.btn_Choose);
		shadowOf(form).receiveResult(open, shadowOf(natures).getResultCode(), shadowOf(natures).getResultIntent());
	}

	/** Sends a travel claim of the user logged in last to the approvers ("1") or keeps it ("0"), with more form fields; returns its id. */
	static String sendClaim(String approverIds, String reason, String money, String isPush, String... more) throws Exception {
		JSONObject item = new JSONObject().put("sdate", "2026-03-02").put("edate", "2026-03-03").put("sposition", "北京")
				.put("eposition", "上海").put("cf", money).put("cfzs", "1");
		for (String key : new String[] { "zsf", "zdf", "jpf", "jtf", "qtf" }) {
			item.put(key, "0.00").put(key.substring(0, 2) + "zs", "0");
		}
		JSONObject head = new JSONObject().put("Address", reason).put("totalMoney", money).put("billNum", 1)
				.put("processId", "rp1").put("cbTypeId", "cn1").put("content", "");
		String[] form = { "type", "1", "isPush", isPush, "deptId", "dept2", "receiptJson", head.toString(),
				"receiptFormJson", new JSONArray().put(item).toString(), "billJson", "[]", "approveUserIds", approverIds,
				"receiveUserAccounts", "", "marjorctlJson", "{}", "isFile", "0" };
		java.util.List<String> fields = new java.util.ArrayList<String>(java.util.Arrays.asList(form));
		fields.addAll(java.util.Arrays.asList(more));
		JSONObject answer = TaskFlow.post(ApiUrls.creatNewReceiptUrl, fields.toArray(new String[0]));
		assertEquals(answer.toString(), "true", answer.getString("success"));
		return answer.getString("receiptId");
	}

	/** The to-do row of the user logged in last about the claim, or null. */
	private static JSONObject todo(String receiptId) throws Exception {
		JSONArray rows = TaskFlow.post(ApiUrls.myExecuteDataUrl).getJSONArray("data");
		for (int i = 0; i < rows.length(); i++) {
			if (receiptId.equals(rows.getJSONObject(i).optString("receiptId"))) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	/** Opens the claim's to-do row of the home tab; returns the detail screen once it shows the claim. */
	private static MainReimburseDetail openTodo(Activity main, String title) {
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		TaskFlow.tapRow(home.taskList, title);
		final MainReimburseDetail detail = AppFlow.open(main, MainReimburseDetail.class).get();
		AppFlow.waitUntil("the claim", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.refreshCount == 1;
			}
		});
		return detail;
	}

	/** Apps > 报销 opens ApplyReimburse on 我的报销; then the menu entry, if not that one; returns the tab's screen. */
	private static <T extends Activity> T claimList(Activity main, int entryId, String tag, Class<T> screen) {
		ApplyActivity apps = AppFlow.tab(main, 4, ApplyActivity.class);
		AppFlow.tapItem(((ListView) apps.findViewById(R.id.listv_apply)), 4);
		ApplyReimburse host = AppFlow.open(main, ApplyReimburse.class).get();
		if (entryId != R.id.txtv_myreimburse) {
			AppFlow.tap(host.titleText);
			AppFlow.tap(host.popupWindow.getContentView().findViewById(entryId));
		}
		return screen.cast(host.getLocalActivityManager().getActivity(tag));
	}

	/** The date popup of a list, cleared and confirmed, shows the list's message. */
	private static void queryWithoutDates(Activity list, android.widget.PopupWindow popup, String message) {
		AppFlow.tap(list, R.id.txtv_times);
		AppFlow.tap(popup.getContentView().findViewById(R.id.btn_clear));
		AppFlow.tap(popup.getContentView().findViewById(R.id.btn_ok));
		ReportFlow.waitForToast(message);
	}

	/** Job I1: a travel claim, through its flow and approver, reaches the approver's to-do list. */
	@Test
	public void travelClaimGoesToTheChosenApproversTodoList() throws Exception {
		Activity main = AppFlow.logInAs("13800000003", "123456");
		MainReimburse form = openClaimForm(main, R.id.txtv_mainreimburse, MainReimburse.class);
		assertImagesShowTheirWords(form);
		chooseCostNature(form, "差旅费");
		assertEquals("差旅费", ReportFlow.text(form, R.id.txtv_costnature));

		AppFlow.tap(form, R.id.txtv_send);
		ReportFlow.waitForToast("请填写出差事由");
		AppFlow.type(form, R.id.txtv_outplace, "上海客户拜访");
		AppFlow.type(form, R.id.txtv_begindate, "2026-03-02");
		AppFlow.type(form, R.id.txtv_enddate, "2026-03-04");
		AppFlow.type(form, R.id.txtv_beginplace, "北京");
		AppFlow.type(form, R.id.txtv_endplace, "上海");
		AppFlow.type(form, R.id.txtv_mealcost, "120.5");
		AppFlow.type(form, R.id.txtv_mealcost_counts, "2");
		assertEquals("差旅信息：金额共120.50元（2张票据）", ReportFlow.text(form, R.id.txtv_allInfo));
		// a second trip added, then deleted by its own row, leaves the first
		AppFlow.tap(form, R.id.txtv_add);
		Intent open = AppFlow.waitForStart(form, "the item editor to open");
		AddMainReimburseItems item = Robolectric.buildActivity(AddMainReimburseItems.class, open).setup().get();
		AppFlow.type(item, R.id.txtv_begindate, "2026-03-04");
		AppFlow.type(item, R.id.txtv_enddate, "2026-03-04");
		AppFlow.type(item, R.id.txtv_beginplace, "上海");
		AppFlow.type(item, R.id.txtv_endplace, "北京");
		AppFlow.type(item, R.id.txtv_mealcost, "30");
		AppFlow.type(item, R.id.txtv_mealcost_counts, "1");
		AppFlow.tap(item, R.id.btn_ok);
		shadowOf(form).receiveResult(open, 88, shadowOf(item).getResultIntent());
		assertEquals("差旅信息：金额共150.50元（3张票据）", ReportFlow.text(form, R.id.txtv_allInfo));
		AppFlow.tap(AppFlow.shownRow(form.itemListView, 1).findViewById(R.id.rll_delete));
		AppFlow.waitForDialog("the delete prompt");
		AppFlow.confirmLatestDialog();
		AppFlow.settle();
		assertEquals("差旅信息：金额共120.50元（2张票据）", ReportFlow.text(form, R.id.txtv_allInfo));

		// submit, pick the flow, and come back from its approvers without choosing one
		AppFlow.tap(form, R.id.txtv_send);
		AppFlow.tap(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.txtv_hand));
		tapDialogEntry("部门领导审批");
		Intent toPicker = AppFlow.waitForStart(form, "the approver picker to open");
		shadowOf(form).receiveResult(toPicker, 0, new Intent());
		ReportFlow.waitForToast("您未选择审批人，取消提交");

		AppFlow.pause();
		AppFlow.tap(form, R.id.txtv_send);
		AppFlow.tap(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.txtv_hand));
		tapDialogEntry("部门领导审批");
		toPicker = AppFlow.waitForStart(form, "the approver picker to open");
		Activity picker = pickUser(Robolectric.buildActivity(BaoXiaoStepChooseUser.class, toPicker).setup().get(), "李经理");
		shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		ReportFlow.waitForToast("上传报销单成功");
		assertEquals(299, shadowOf(form).getResultCode());

		AppFlow.logInAs("13800000002", "123456");
		JSONArray todos = TaskFlow.post(ApiUrls.myExecuteDataUrl).getJSONArray("data");
		JSONObject row = null;
		for (int i = 0; i < todos.length(); i++) {
			if ("张三的差旅报销".equals(todos.getJSONObject(i).optString("title"))
					&& "120.50".equals(todos.getJSONObject(i).optString("totalMoney"))) {
				row = todos.getJSONObject(i);
			}
		}
		assertNotNull(todos.toString(), row);
		assertEquals("待审核", row.getString("operate"));
		// the voice recorded on the form is sent with the claim
		JSONObject claim = TaskFlow.post(ApiUrls.oneReceiptDetailUrl, "taskId", row.getString("receiptId"));
		assertTrue(claim.toString(), claim.getJSONArray("data").getJSONObject(0).getJSONArray("file").toString().contains("录音.mp3"));
		assertEquals(1, claim.getJSONArray("data").getJSONObject(0).getJSONArray("mx").length());
	}

	/**
	 * The claim form's back button shows its word; a voice recorded with 语音 and the place found with
	 * 位置 show their rows, whose delete buttons show their words.
	 */
	private static void assertImagesShowTheirWords(Activity form) throws Exception {
		TaskFormJobsTest.assertWordBeside(form.findViewById(R.id.imgbtn_mainback), "返回");
		AttachmentFilesTest.recordVoice(form, R.id.rll_openvoice);
		ReportFlow.pickPlace(form, R.id.rll_openmap);
		TaskFormJobsTest.assertWordBeside(form.findViewById(R.id.imgv_delete), "删除");
		TaskFormJobsTest.assertWordBeside(form.findViewById(R.id.imgv_deletemap), "删除");
	}

	/** The value shows beside a label of its own, on the label's line. */
	private static void assertLabelled(View value) {
		TaskFormJobsTest.assertBesideItsLabel(value);
		TextView label = (TextView) ((View) value.getParent()).findViewById(R.id.txtv_rowlabel);
		assertTrue(((TextView) value).getText() + " has no label", label != null && label.isShown() && label.getText().length() > 0);
		int[] at = new int[2];
		int[] labelAt = new int[2];
		value.getLocationOnScreen(at);
		label.getLocationOnScreen(labelAt);
		assertEquals(labelAt[1], at[1]);
	}

	/** Jobs I5 and I6: the auditor views the claim and sends it on to a payer with an opinion. */
	@Test
	public void auditorSendsTheClaimToAPayer() throws Exception {
		AppFlow.logInAs("13800000005", "123456");
		String id = sendClaim("u4", "深圳展会布展", "860.00", "1");

		Activity main = AppFlow.logInAs("13800000004", "123456");
		MainReimburseDetail detail = openTodo(main, "钱七的差旅报销");
		assertEquals("深圳展会布展", ReportFlow.text(detail, R.id.txtv_outplace));
		assertEquals("销售部", ReportFlow.text(detail, R.id.txtv_costdept));
		assertEquals("差旅费", ReportFlow.text(detail, R.id.txtv_costnature));
		assertEquals("待审核", ReportFlow.text(detail, R.id.txtv_state));
		for (int value : new int[] { R.id.txtv_costdept, R.id.txtv_costnature, R.id.txtv_totalMoney, R.id.txtv_outplace }) {
			assertLabelled(detail.findViewById(value));
		}
		View trip = AppFlow.shownRow((ListView) detail.findViewById(R.id.listv_senddetail), 0);
		for (int value : new int[] { R.id.txtv_begindate, R.id.txtv_enddate, R.id.txtv_beginplace, R.id.txtv_endplace,
				R.id.txtv_mealcost, R.id.txtv_hotelcost, R.id.txtv_servecost, R.id.txtv_planecost, R.id.txtv_trafficcost,
				R.id.txtv_othercost, R.id.txtv_mealcost_counts, R.id.txtv_hotelcost_counts, R.id.txtv_servecost_counts,
				R.id.txtv_planecost_counts, R.id.txtv_trafficcost_counts, R.id.txtv_othercost_counts }) {
			assertLabelled(trip.findViewById(value));
		}

		AppFlow.tap(detail, R.id.rll_deal);
		tapDialogEntry("同意，转财务支付");
		Intent toPicker = AppFlow.waitForStart(detail, "the payer picker to open");
		ReimburseRunStepChooseUser payers = Robolectric.buildActivity(ReimburseRunStepChooseUser.class, toPicker).setup().get();
		// 孙会计 ticked and unticked is no payer; the claim goes only to the one ticked then
		for (int i = 0; i < 2; i++) {
			AppFlow.tap(TaskFlow.waitForRow(payers.listUser, R.id.txtv_personname, "孙会计").findViewById(R.id.rll_choose));
		}
		AppFlow.pause();
		AppFlow.tap(payers, R.id.btn_Choose);
		ReportFlow.waitForToast("请选择审批人");
		pickUser(payers, "周八");
		SendResult11 opinion = AppFlow.open(detail, SendResult11.class).get();
		assertEquals("报销审核", ReportFlow.text(opinion, R.id.txtv_maintitle));
		// the voice's delete stands in the voice row, hidden while there is no voice
		assertFalse(opinion.findViewById(R.id.imgv_delete).isShown());
		AppFlow.tap(opinion.sendButton);
		ReportFlow.waitForToast("请填写您的处理意见");
		opinion.messageInput.setText("同意，按标准报销");
		AppFlow.tap(opinion, R.id.rll_openfile);
		Intent toFiles = AppFlow.waitForStart(opinion, "the file chooser");
		shadowOf(opinion).receiveResult(toFiles, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(TaskFlow.deviceFile("审核说明.pdf", "pdf"))));
		AppFlow.tap(opinion.sendButton);
		ReportFlow.waitForToast("处理成功");

		main = AppFlow.logInAs("13800000007", "123456");
		assertEquals("待支付", todo(id).getString("operate"));
		// the payer opens the file sent with the opinion from the claim's trail
		final MainReimburseDetail toPay = openTodo(main, "钱七的差旅报销");
		View record = AppFlow.shownRow(toPay.dealdetailListv, 1);
		assertEquals("附件：审核说明.pdf", ((TextView) record.findViewById(R.id.txtv_fujiannums)).getText().toString());
		AppFlow.tap(record.findViewById(R.id.rltv_fujian));
		AppFlow.waitUntil("the file to be downloaded and opened", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return shadowOf(toPay).peekNextStartedActivity() != null;
			}
		});
		Intent view = shadowOf(toPay).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getData().getPath().endsWith("/审核说明.pdf"));
		AppFlow.logInAs("13800000006", "123456");
		assertEquals(null, todo(id));
	}

	/** Job I7: of two approvers, the one who signs takes the claim. */
	@Test
	public void oneOfTwoApproversSignsForTheClaim() throws Exception {
		AppFlow.logInAs("13800000007", "123456");
		String id = sendClaim("u1,u6", "年会物料采购", "300.00", "1");

		Activity main = AppFlow.logInAs("13800000006", "123456");
		assertEquals("待签收", todo(id).getString("operate"));
		MainReimburseDetail detail = openTodo(main, "周八的差旅报销");
		AppFlow.tap(detail, R.id.rll_deal);
		ReportFlow.waitForToast("签收成功");
		AppFlow.waitUntil("the detail to close", new AppFlow.Finishing(detail));

		assertEquals("待审核", todo(id).getString("operate"));
		AppFlow.logInAs("13800000001", "admin123");
		assertEquals(null, todo(id));
	}

	/** Job I8: a kept claim is deleted from its detail. */
	@Test
	public void keptClaimIsDeletedFromItsDetail() throws Exception {
		Activity main = AppFlow.logInAs("13800000003", "123456");
		String id = sendClaim("", "季度培训差旅", "45.00", "0");
		main = AppFlow.logInAs("13800000003", "123456");
		MainReimburseDetail detail = openTodo(main, "张三的差旅报销");
		assertEquals(View.VISIBLE, detail.findViewById(R.id.rll_delete).getVisibility());
		AppFlow.tap(detail, R.id.rll_delete);
		ReportFlow.waitForToast("删除成功");
		assertEquals(299, shadowOf(detail).getResultCode());
		assertEquals(null, todo(id));
	}

	/** Jobs I4 and I8: a claim sent back before today waits on its applicant's to-do list, to be filled again or deleted. */
	@Test
	public void claimSentBackEarlierIsOnTheApplicantsListAndDeleted() throws Exception {
		Activity main = AppFlow.logInAs("13800000005", "123456");
		TaskFlow.tapRow(AppFlow.tab(main, 0, HomeActivity.class).taskList, "图纸打印费");
		final OtherReimburseDetail detail = AppFlow.open(main, OtherReimburseDetail.class).get();
		AppFlow.waitUntil("the claim", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.resultFlag == 1;
			}
		});
		assertEquals("重新填写", ReportFlow.text(detail, R.id.txtv_deal));
		// its cost nature and its item, as on a claim sent from the app
		assertEquals("办公费", ReportFlow.text(detail, R.id.txtv_costnature));
		assertEquals(1, ((ListView) detail.findViewById(R.id.listv_senddetail)).getAdapter().getCount());
		AppFlow.tap(detail, R.id.rll_delete);
		ReportFlow.waitForToast("删除成功");
		AppFlow.waitUntil("the claim to close", new AppFlow.Finishing(detail));
		assertEquals("false", TaskFlow.post(ApiUrls.oneReceiptDetailUrl, "taskId", "rcp2").getString("success"));
	}

	/** Jobs I9 (my claims) and I5 (view a claim: items, trail, key-control project, place). */
	@Test
	public void myClaimsListTheUsersClaimsAndOpenThem() throws Exception {
		AppFlow.logInAs("13800000005", "123456");
		sendClaim("u4", "成都客户回访", "510.00", "1", "marjorctlJson", "{\"mjId\":\"mc1\"}", "longitude", "104.06",
				"latitude", "30.67", "position", "成都市高新区");
		Activity main = AppFlow.logInAs("13800000005", "123456");
		MyReimburse mine = claimList(main, R.id.txtv_myreimburse, "MyReimburse", MyReimburse.class);
		View row = TaskFlow.waitForRow(mine.reimburseList, R.id.txtv_allMoney, "报销金额：510.00");
		assertEquals("待审核", ((TextView) row.findViewById(R.id.txtv_state)).getText().toString());
		AppFlow.tapRow(mine.reimburseList, row);
		Intent open = AppFlow.waitForStart(mine, "the claim to open");
		assertEquals(MainReimburseDetail.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("OpenType", 0));

		final MainReimburseDetail detail = Robolectric.buildActivity(MainReimburseDetail.class, open).setup().get();
		AppFlow.waitUntil("the claim", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.refreshCount == 1;
			}
		});
		assertEquals("成都客户回访", ReportFlow.text(detail, R.id.txtv_outplace));
		assertEquals(1, ((ListView) detail.findViewById(R.id.listv_senddetail)).getAdapter().getCount());
		assertEquals(1, detail.dealdetailListv.getAdapter().getCount());
		assertEquals("重点管控：研发中心二期建设", ReportFlow.text(detail, R.id.txtv_imptinfo));
		AppFlow.tap(detail, R.id.txtv_imptinfo);
		assertEquals("mc1", AppFlow.waitForStart(detail, "the project to open").getStringExtra("mcId"));
		assertEquals("位置：成都市高新区", ReportFlow.text(detail, R.id.txtv_showpostion));
		AppFlow.tap(detail, R.id.ll_layout_showpostion);
		assertEquals("104.06", AppFlow.waitForStart(detail, "the map to open").getStringExtra("longitude"));

		queryWithoutDates(mine, mine.timePopup, "所选择开始时间为空！");
		// with both dates picked, OK closes the popup and the label shows the range's end
		for (int field : new int[] { R.id.txtv_begintime, R.id.txtv_endtime }) {
			AppFlow.tap(mine.timePopup.getContentView().findViewById(field));
			AppFlow.tap(((android.app.AlertDialog) AppFlow.waitForDialog("the date picker")).getButton(Dialog.BUTTON_POSITIVE));
		}
		AppFlow.tap(mine.timePopup.getContentView().findViewById(R.id.btn_ok));
		assertFalse(mine.timePopup.isShowing());
		assertEquals(mine.endTimeText.getText().toString(), mine.timeText.getText().toString());

		// the menu starts its lists with FLAG_ACTIVITY_CLEAR_TOP: My → Approved → My loads mine anew
		sendClaim("u4", "重庆展会", "320.00", "1");
		ApplyReimburse host = (ApplyReimburse) mine.getParent();
		for (int entry : new int[] { R.id.txtv_myreadreimburse, R.id.txtv_myreimburse }) {
			AppFlow.tap(host.titleText);
			AppFlow.tap(host.popupWindow.getContentView().findViewById(entry));
		}
		MyReimburse again = (MyReimburse) host.getLocalActivityManager().getActivity("MyReimburse");
		TaskFlow.waitForRow(again.reimburseList, R.id.txtv_allMoney, "报销金额：320.00");
	}

	/** Waits until the claims that a reset list asked for are in. */
	private static void waitForClaims(final MyReimburse mine) {
		AppFlow.waitUntil("the claims", new AppFlow.Condition() {
			public boolean getAsBoolean() {
				return mine.reimburseArray != null;
			}
		});
	}

	/** Job I9: searching my claims leaves those that hold the keyword; the loading dialog goes with each list. */
	@Test
	public void myClaimsSearchLeavesThoseWithTheKeyword() throws Exception {
		AppFlow.logInAs("13800000006", "123456");
		sendClaim("", "天津港口考察", "321.00", "0");
		sendClaim("", "大连展会筹备", "123.00", "0");
		Activity main = AppFlow.logInAs("13800000006", "123456");
		final MyReimburse mine = claimList(main, R.id.txtv_myreimburse, "MyReimburse", MyReimburse.class);
		TaskFlow.waitForRow(mine.reimburseList, R.id.txtv_allMoney, "报销金额：123.00");
		assertFalse(ReportFlow.loading(mine));

		// opening the search box lists them all again
		AppFlow.tap(mine, R.id.txtv_search);
		assertFalse(mine.findViewById(R.id.txtv_tiaojian).isShown());
		waitForClaims(mine);
		AppFlow.type(mine, R.id.edt_search, "天津");
		AppFlow.tap(mine.searchButton);
		waitForClaims(mine);
		assertEquals(mine.reimburseArray.toString(), 1, mine.reimburseArray.length());
		assertEquals("321.00", mine.reimburseArray.getJSONObject(0).getString("money"));
		TaskFlow.waitForRow(mine.reimburseList, R.id.txtv_allMoney, "报销金额：321.00");
		assertFalse(ReportFlow.loading(mine));
	}

	/** Job I9: 查看更多 loads the second page of my claims and then the third. */
	@Test
	public void myClaimsLoadPageAfterPage() throws Exception {
		AppFlow.logInAs("13800000007", "123456");
		for (int i = 1; i <= 21; i++) {
			sendClaim("", "仓库巡检" + i, i + ".00", "0");
		}
		Activity main = AppFlow.logInAs("13800000007", "123456");
		final MyReimburse mine = claimList(main, R.id.txtv_myreimburse, "MyReimburse", MyReimburse.class);
		for (final int rows : new int[] { 10, 20 }) {
			AppFlow.waitUntil(rows + " claims", new AppFlow.Condition() {
				public boolean getAsBoolean() {
					return mine.reimburseArray != null && mine.reimburseArray.length() == rows;
				}
			});
			AppFlow.settle();
			AppFlow.tap(((ViewGroup) AppFlow.shownRow(mine.reimburseList, mine.reimburseList.getCount() - 1)).getChildAt(0));
		}
		TaskFlow.waitForRow(mine.reimburseList, R.id.txtv_allMoney, "报销金额：1.00");
	}

	/** Jobs I10, I11 and I12: the claims handled, the subordinates' and all claims. */
	@Test
	public void handledSubordinatesAndAllClaimsAreListed() throws Exception {
		AppFlow.logInAs("13800000003", "123456");
		String id = sendClaim("u2", "杭州渠道大会", "777.00", "1");
		// kept unsent, it stays the applicant's alone
		sendClaim("", "杭州渠道回访", "778.00", "0");
		AppFlow.logInAs("13800000002", "123456");
		String task = todo(id).getString("taskId");
		JSONObject done = TaskFlow.post(ApiUrls.saveReceiptFlowUrl, "taskId", task, "receiptId", id, "content", "同意",
				"variableValue", "pay", "flowName", "同意，转财务支付", "approveUserIds", "u7", "accounts", "");
		assertEquals(done.toString(), "true", done.getString("success"));

		Activity main = AppFlow.logInAs("13800000002", "123456");
		MyReadReimburse handled = claimList(main, R.id.txtv_myreadreimburse, "MyReadReimburse", MyReadReimburse.class);
		View row = TaskFlow.waitForRow(handled.listView, R.id.txtv_allMoney, "报销金额：777.00");
		assertEquals("张三的差旅报销", ((TextView) row.findViewById(R.id.txtv_title)).getText().toString());
		queryWithoutDates(handled, handled.timePopup, "请选择查询日期");

		LLReimburse subordinates = claimList(main, R.id.txtv_llreimburse, "LLReimburse", LLReimburse.class);
		TaskFlow.waitForRow(subordinates.listView, R.id.txtv_allMoney, "报销金额：777.00");
		assertEquals(null, TaskFlow.row(subordinates.listView, R.id.txtv_allMoney, "报销金额：778.00"));
		queryWithoutDates(subordinates, subordinates.filterPopup, "请选择查询日期");

		Activity boss = AppFlow.logInAs("13800000001", "admin123");
		ChartReimburse chart = claimList(boss, R.id.txtv_allreimburse, "ChartReimburse", ChartReimburse.class);
		ApplyReimburse host = (ApplyReimburse) chart.getParent();
		AppFlow.tap(host.detailButton);
		AllReimburse all = (AllReimburse) host.getLocalActivityManager().getActivity("AllReimburse");
		row = TaskFlow.waitForRow(all.listView, R.id.txtv_allMoney, "报销金额：777.00");
		assertEquals(null, TaskFlow.row(all.listView, R.id.txtv_allMoney, "报销金额：778.00"));
		AppFlow.tapRow(all.listView, row);
		Intent open = AppFlow.waitForStart(all, "the claim to open");
		assertEquals(id, open.getStringExtra("receiptId"));
	}

	/** Job I13: the statistics total the paid claims and list them by month. */
	@Test
	public void statisticsShowThePaidClaimsByMonth() throws Exception {
		AppFlow.logInAs("13800000007", "123456");
		String id = sendClaim("u1", "上海仓库盘点", "230.00", "1");
		AppFlow.logInAs("13800000001", "admin123");
		TaskFlow.post(ApiUrls.saveReceiptFlowUrl, "taskId", todo(id).getString("taskId"), "receiptId", id,
				"content", "同意", "variableValue", "pay", "approveUserIds", "u6", "accounts", "");
		AppFlow.logInAs("13800000006", "123456");
		TaskFlow.post(ApiUrls.saveReceiptFlowUrl, "taskId", todo(id).getString("taskId"), "receiptId", id,
				"content", "已转账", "variableValue", "paid", "approveUserIds", "u7", "accounts", "");

		Activity boss = AppFlow.logInAs("13800000001", "admin123");
		final ChartReimburse chart = claimList(boss, R.id.txtv_allreimburse, "ChartReimburse", ChartReimburse.class);
		AppFlow.waitUntil("the total", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return ReportFlow.text(chart, R.id.txtv_allmoney).endsWith("元");
			}
		});
		String total = ReportFlow.text(chart, R.id.txtv_allmoney);
		assertTrue(total, Double.parseDouble(total.substring(2, total.length() - 1)) >= 230);

		AppFlow.tap(chart, R.id.txtv_month);
		String month = com.util.DateUtils.formatNow("yyyy-MM");
		View row = TaskFlow.waitForRow(chart.unchartList, R.id.txtv_date, month);
		assertTrue(((TextView) row.findViewById(R.id.txtv_allmoney)).getText().toString().startsWith("￥："));
		// a page of months before the first claim has nothing more
		ViewGroup footer = (ViewGroup) AppFlow.shownRow(chart.unchartList, chart.unchartList.getCount() - 1);
		AppFlow.tap(footer.getChildAt(0));
		ReportFlow.waitForToast("没有更多数据了");
	}

	/** Picks 交通 in UseType, opened from the screen's usage row, after its refusal of no pick, and hands it back. */
	private static void chooseUsage(Activity screen) {
		AppFlow.tap(screen, R.id.rll_useType);
		Intent open = AppFlow.waitForStart(screen, "the usages to open");
		final UseType usages = Robolectric.buildActivity(UseType.class, open).setup().get();
		AppFlow.tap(usages, R.id.btn_Choose);
		ReportFlow.waitForToast("请选择用途");
		View row = TaskFlow.waitForRow(usages.typeList, R.id.txtv_costnature, "交通");
		AppFlow.tap(row.findViewById(R.id.rll_costnature));
		AppFlow.waitUntil("the pick", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return !usages.usetypeId.isEmpty();
			}
		});
		AppFlow.tap(usages, R.id.btn_Choose);
		assertEquals(77, shadowOf(usages).getResultCode());
		shadowOf(screen).receiveResult(open, 77, shadowOf(usages).getResultIntent());
	}

	/** Jobs I3 and I14 (usage): a petty claim needs its amount; its usage is picked. */
	@Test
	public void pettyClaimNeedsItsAmountAndUsage() throws Exception {
		Activity main = AppFlow.logInAs("13800000005", "123456");
		OtherReimburse form = openClaimForm(main, R.id.txtv_otherreimburse, OtherReimburse.class);
		assertImagesShowTheirWords(form);
		chooseCostNature(form, "办公费");
		AppFlow.tap(form, R.id.txtv_send);
		ReportFlow.waitForToast("请填写金额");

		AppFlow.type(form, R.id.txtv_money, "88");
		AppFlow.type(form, R.id.txtv_money_counts, "2");
		chooseUsage(form);
		assertEquals("交通", ReportFlow.text(form, R.id.txtv_usetype));
		// a second item added, then deleted by its own row, leaves the first
		AppFlow.tap(form, R.id.txtv_add);
		Intent open = AppFlow.waitForStart(form, "the item editor to open");
		AddOtherReimburseItems editor = Robolectric.buildActivity(AddOtherReimburseItems.class, open).setup().get();
		AppFlow.type(editor, R.id.txtv_money, "12");
		AppFlow.type(editor, R.id.txtv_money_counts, "1");
		chooseUsage(editor);
		AppFlow.tap(editor, R.id.btn_ok);
		shadowOf(form).receiveResult(open, 88, shadowOf(editor).getResultIntent());
		assertEquals("零星信息：金额共100.00元（3张票据）", ReportFlow.text(form, R.id.txtv_allInfo));
		AppFlow.tap(AppFlow.shownRow(form.mainItemsList, 1).findViewById(R.id.rll_delete));
		AppFlow.waitForDialog("the delete prompt");
		AppFlow.confirmLatestDialog();
		AppFlow.settle();
		assertEquals("零星信息：金额共88.00元（2张票据）", ReportFlow.text(form, R.id.txtv_allInfo));

		AppFlow.tap(form, R.id.txtv_send);
		AppFlow.tap(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.txtv_hand));
		tapDialogEntry("部门领导审批");
		Intent toPicker = AppFlow.waitForStart(form, "the approver picker to open");
		Activity picker = pickUser(Robolectric.buildActivity(BaoXiaoStepChooseUser.class, toPicker).setup().get(), "赵工");
		shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		ReportFlow.waitForToast("上传报销单成功");

		Activity approver = AppFlow.logInAs("13800000004", "123456");
		TaskFlow.tapRow(MainTabsTest.tab(approver, 0, HomeActivity.class).taskList, "钱七的零星报销");
		final OtherReimburseDetail detail = AppFlow.open(approver, OtherReimburseDetail.class).get();
		AppFlow.waitUntil("the claim", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.resultFlag == 1;
			}
		});
		assertEquals("办公费", ReportFlow.text(detail, R.id.txtv_costnature));
		assertEquals("待审核", ReportFlow.text(detail, R.id.txtv_state));
		for (int value : new int[] { R.id.txtv_costdept, R.id.txtv_costnature, R.id.txtv_totalMoney }) {
			assertLabelled(detail.findViewById(value));
		}
		assertEquals("88.00", ReportFlow.text(detail, R.id.txtv_totalMoney));
		assertEquals(1, ((ListView) detail.findViewById(R.id.listv_senddetail)).getAdapter().getCount());
		View item = AppFlow.shownRow((ListView) detail.findViewById(R.id.listv_senddetail), 0);
		for (int value : new int[] { R.id.txtv_money, R.id.txtv_money_counts, R.id.txtv_usetype }) {
			assertLabelled(item.findViewById(value));
		}
	}

	/** Job I2: a trip item is checked and added to the claim. */
	@Test
	public void tripItemIsAddedToTheClaim() throws Exception {
		Activity main = AppFlow.logInAs("13800000003", "123456");
		MainReimburse form = openClaimForm(main, R.id.txtv_mainreimburse, MainReimburse.class);
		AppFlow.type(form, R.id.txtv_outplace, "武汉项目验收");
		AppFlow.type(form, R.id.txtv_begindate, "2026-04-01");
		AppFlow.type(form, R.id.txtv_enddate, "2026-04-02");
		AppFlow.type(form, R.id.txtv_beginplace, "北京");
		AppFlow.type(form, R.id.txtv_endplace, "武汉");
		AppFlow.type(form, R.id.txtv_mealcost, "60");
		AppFlow.type(form, R.id.txtv_mealcost_counts, "1");
		AppFlow.tap(form, R.id.txtv_add);
		Intent open = AppFlow.waitForStart(form, "the item editor to open");
		AddMainReimburseItems item = Robolectric.buildActivity(AddMainReimburseItems.class, open).setup().get();

		AppFlow.type(item, R.id.txtv_outplace, "");
		AppFlow.tap(item, R.id.btn_ok);
		ReportFlow.waitForToast("请填写出差地点");
		AppFlow.type(item, R.id.txtv_outplace, "武汉项目验收");
		AppFlow.type(item, R.id.txtv_begindate, "2026-04-02");
		AppFlow.type(item, R.id.txtv_enddate, "2026-04-03");
		AppFlow.type(item, R.id.txtv_beginplace, "武汉");
		AppFlow.type(item, R.id.txtv_endplace, "北京");
		AppFlow.tap(item, R.id.btn_ok);
		ReportFlow.waitForToast("请填写费用");
		AppFlow.type(item, R.id.txtv_mealcost, "40");
		AppFlow.type(item, R.id.txtv_mealcost_counts, "1");
		AppFlow.tap(item, R.id.btn_ok);
		assertEquals(88, shadowOf(item).getResultCode());
		shadowOf(form).receiveResult(open, 88, shadowOf(item).getResultIntent());

		assertEquals(2, form.itemsArray.length());
		assertEquals("差旅信息：金额共100.00元（2张票据）", ReportFlow.text(form, R.id.txtv_allInfo));

		// the first row, edited, changes that item and no other
		AppFlow.tapItem(form.itemListView, 0);
		open = AppFlow.waitForStart(form, "the item editor to open");
		item = Robolectric.buildActivity(AddMainReimburseItems.class, open).setup().get();
		AppFlow.type(item, R.id.txtv_mealcost, "50");
		AppFlow.tap(item, R.id.btn_ok);
		shadowOf(form).receiveResult(open, 88, shadowOf(item).getResultIntent());
		assertEquals(2, form.itemsArray.length());
		assertEquals("差旅信息：金额共90.00元（2张票据）", ReportFlow.text(form, R.id.txtv_allInfo));
	}

	/** Job I4: a travel claim sent back is changed and sent again. */
	@Test
	public void claimSentBackIsFixedAndSentAgain() throws Exception {
		AppFlow.logInAs("13800000003", "123456");
		String id = sendClaim("u2", "南京招聘会", "150.00", "1", "marjorctlJson", "{\"mjId\":\"mc1\",\"mjStepId\":\"sec12\"}");
		AppFlow.logInAs("13800000002", "123456");
		TaskFlow.post(ApiUrls.saveReceiptFlowUrl, "taskId", todo(id).getString("taskId"), "receiptId", id,
				"content", "请补充行程", "variableValue", "back", "approveUserIds", "u3", "accounts", "");

		Activity main = AppFlow.logInAs("13800000003", "123456");
		assertEquals("待提交", todo(id).getString("operate"));
		// the row comes from the approver who sent the claim back
		View row = TaskFlow.waitForRow(AppFlow.tab(main, 0, HomeActivity.class).taskList, R.id.txtv_contents, "报销金额：150.00");
		assertEquals("李经理,Android", ((TextView) row.findViewById(R.id.txtv_secondtitle)).getText().toString());
		MainReimburseDetail detail = openTodo(main, "张三的差旅报销");
		AppFlow.tap(detail, R.id.rll_deal);
		final MainReimburseModify form = AppFlow.open(detail, MainReimburseModify.class).get();
		AppFlow.waitUntil("the claim to edit", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return form.pendingIndex == 1;
			}
		});
		assertEquals("南京招聘会", ReportFlow.text(form, R.id.txtv_outplace));
		assertLabelled(form.findViewById(R.id.txtv_outplace));
		AppFlow.type(form, R.id.txtv_outplace, "南京招聘会（含往返行程）");
		AppFlow.tapItem(form.itemListView, 0);
		Intent open = AppFlow.waitForStart(form, "the item editor to open");
		AddMainReimburseItemsModify item = Robolectric.buildActivity(AddMainReimburseItemsModify.class, open).setup().get();
		assertEquals("0.00", ReportFlow.text(item, R.id.txtv_planecost));
		AppFlow.type(item, R.id.txtv_planecost, "712");
		AppFlow.type(item, R.id.txtv_planecost_counts, "1");
		// each filled field of the item stands beside its label, each fare's 张数 too
		for (int value : new int[] { R.id.txtv_outplace, R.id.txtv_begindate, R.id.txtv_enddate, R.id.txtv_beginplace,
				R.id.txtv_endplace, R.id.txtv_mealcost, R.id.txtv_hotelcost, R.id.txtv_servecost, R.id.txtv_planecost,
				R.id.txtv_trafficcost, R.id.txtv_othercost, R.id.txtv_mealcost_counts, R.id.txtv_hotelcost_counts,
				R.id.txtv_servecost_counts, R.id.txtv_planecost_counts, R.id.txtv_trafficcost_counts, R.id.txtv_othercost_counts }) {
			assertLabelled(item.findViewById(value));
		}
		AppFlow.tap(item, R.id.btn_ok);
		shadowOf(form).receiveResult(open, 88, shadowOf(item).getResultIntent());
		// a trip added, then deleted by its own row, leaves the edited trip alone
		AppFlow.tap(form, R.id.txtv_add);
		open = AppFlow.waitForStart(form, "the item editor to open");
		item = Robolectric.buildActivity(AddMainReimburseItemsModify.class, open).setup().get();
		AppFlow.type(item, R.id.txtv_begindate, "2026-03-04");
		AppFlow.type(item, R.id.txtv_enddate, "2026-03-04");
		AppFlow.type(item, R.id.txtv_beginplace, "上海");
		AppFlow.type(item, R.id.txtv_endplace, "南京");
		AppFlow.type(item, R.id.txtv_mealcost, "30");
		AppFlow.type(item, R.id.txtv_mealcost_counts, "1");
		AppFlow.tap(item, R.id.btn_ok);
		shadowOf(form).receiveResult(open, 88, shadowOf(item).getResultIntent());
		assertEquals("差旅信息：金额共892.00元（3张票据）", ReportFlow.text(form, R.id.txtv_allInfo));
		AppFlow.tap(AppFlow.shownRow(form.itemListView, 1).findViewById(R.id.rll_delete));
		AppFlow.waitForDialog("the delete prompt");
		AppFlow.confirmLatestDialog();
		AppFlow.settle();
		assertEquals("差旅信息：金额共862.00元（2张票据）", ReportFlow.text(form, R.id.txtv_allInfo));

		AppFlow.tap(form, R.id.txtv_send);
		AppFlow.tap(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.txtv_hand));
		tapDialogEntry("部门领导审批");
		Intent toPicker = AppFlow.waitForStart(form, "the approver picker to open");
		Activity picker = pickUser(Robolectric.buildActivity(BaoXiaoStepChooseUser.class, toPicker).setup().get(), "李经理");
		shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		ReportFlow.waitForToast("上传报销单成功");

		AppFlow.logInAs("13800000002", "123456");
		assertEquals("待审核", todo(id).getString("operate"));
		JSONObject claim = TaskFlow.post(ApiUrls.oneReceiptDetailUrl, "taskId", id).getJSONArray("data").getJSONObject(0);
		assertEquals("南京招聘会（含往返行程）", claim.getString("address"));
		assertEquals(1, claim.getJSONArray("mx").length());
		assertEquals("712.00", claim.getJSONArray("mx").getJSONObject(0).getString("jpf"));
		assertEquals("862.00", claim.getString("totalMoney"));
		assertEquals("请补充行程", claim.getJSONArray("process").getJSONObject(1).getString("content"));
		// the form shows no project, and the claim sent again keeps its own
		assertEquals("mc1", claim.getJSONObject("mar").getString("majorctlId"));
	}

	/** Job I4 (petty claim sent back): a fifth item is refused. */
	@Test
	public void pettyClaimSentBackTakesAtMostFourItems() throws Exception {
		AppFlow.logInAs("13800000005", "123456");
		JSONArray items = new JSONArray();
		for (int i = 1; i <= 4; i++) {
			items.put(new JSONObject().put("ytId", "ut1").put("money", i + "0.00").put("zs", "1").put("odr", i));
		}
		JSONObject head = new JSONObject().put("totalMoney", "100.00").put("billNum", 4).put("processId", "rp1")
				.put("cbTypeId", "cn1").put("content", "四次打车");
		String id = TaskFlow.post(ApiUrls.creatNewReceiptUrl, "type", "2", "isPush", "1", "deptId", "dept2",
				"receiptJson", head.toString(), "receiptFormJson", items.toString(), "billJson", "[]",
				"approveUserIds", "u4", "receiveUserAccounts", "", "marjorctlJson", "{}", "isFile", "0").getString("receiptId");
		AppFlow.logInAs("13800000004", "123456");
		TaskFlow.post(ApiUrls.saveReceiptFlowUrl, "taskId", todo(id).getString("taskId"), "receiptId", id,
				"content", "请分开报销", "variableValue", "back", "approveUserIds", "u5", "accounts", "");

		Activity main = AppFlow.logInAs("13800000005", "123456");
		TaskFlow.tapRow(AppFlow.tab(main, 0, HomeActivity.class).taskList, "钱七的零星报销");
		final OtherReimburseDetail detail = AppFlow.open(main, OtherReimburseDetail.class).get();
		AppFlow.waitUntil("the claim", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.resultFlag == 1;
			}
		});
		AppFlow.tap(detail, R.id.rll_deal);
		final OtherReimburseModify form = AppFlow.open(detail, OtherReimburseModify.class).get();
		AppFlow.waitUntil("the claim to edit", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return form.ticketIndex == 1;
			}
		});
		assertEquals(4, form.reimburseItems.length());
		// a ticket photographed for the claim shows the photo among its tickets
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GridView tickets = (GridView) form.findViewById(R.id.grdv_tickets);
		AppFlow.tap(AppFlow.shownRow(tickets, 0).findViewById(R.id.id_item_image));
		AppFlow.tap(AppFlow.waitForDialog("the camera menu").findViewById(R.id.txtv_opencamera));
		AttachmentFilesTest.takePhoto(form, AppFlow.waitForStart(form, "the camera to open"));
		assertTrue(new File(((JSONObject) tickets.getAdapter().getItem(0)).getString("fpath")).isFile());
		// the photo's cell reads 删除, the add tile beside it does not
		java.util.ArrayList<View> words = new java.util.ArrayList<View>();
		AppFlow.shownRow(tickets, 1);
		tickets.findViewsWithText(words, "删除", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, words.size());
		// the filled note, and the item editor's amount, 张数 and note, stand beside their labels
		assertLabelled(form.findViewById(R.id.txtv_note));
		AppFlow.tapItem(form.mainItemsList, 0);
		Intent open = AppFlow.waitForStart(form, "the item editor to open");
		AddOtherReimburseItemsModify item = Robolectric.buildActivity(AddOtherReimburseItemsModify.class, open).setup().get();
		for (int value : new int[] { R.id.txtv_money, R.id.txtv_money_counts, R.id.txtv_note }) {
			assertLabelled(item.findViewById(value));
		}
		// the amount and 张数 typed on the form show as its total at once
		((TextView) form.findViewById(R.id.txtv_money)).setText("12.5");
		((TextView) form.findViewById(R.id.txtv_money_counts)).setText("2");
		assertEquals("零星信息：金额共12.50元（2张票据）", ReportFlow.text(form, R.id.txtv_allInfo));
		AppFlow.tap(form, R.id.txtv_add);
		ReportFlow.waitForToast("最多只支持增加4个明细");
		// the second item, deleted by its row, leaves the other three
		AppFlow.tap(AppFlow.shownRow(form.mainItemsList, 1).findViewById(R.id.rll_delete));
		AppFlow.waitForDialog("the delete prompt");
		AppFlow.confirmLatestDialog();
		AppFlow.settle();
		assertEquals("零星信息：金额共80.00元（3张票据）", ReportFlow.text(form, R.id.txtv_allInfo));
	}

	/** Job I15: the older flow and flow-step pickers hand back the flow chosen, and refuse none. */
	@Test
	public void olderFlowPickersHandBackTheChosenFlow() throws Exception {
		AppFlow.logInAs("13800000003", "123456");
		String id = sendClaim("u2", "西安设备调试", "95.00", "1");
		AppFlow.logInAs("13800000002", "123456");
		String task = todo(id).getString("taskId");

		Intent none = new Intent().putExtra("taskId", "rt-none");
		SendReimburseChooseStep nothing = Robolectric.buildActivity(SendReimburseChooseStep.class, none).setup().get();
		ReportFlow.waitForToast("该流程已处理或不存在");
		AppFlow.tap(nothing, R.id.btn_Choose);
		ReportFlow.waitForToast("请选择流程和执行人");

		final SendReimburseChooseStep steps = Robolectric.buildActivity(SendReimburseChooseStep.class,
				new Intent().putExtra("taskId", task)).setup().get();
		AppFlow.waitUntil("the steps", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return !steps.accounts.isEmpty();
			}
		});
		AppFlow.tap(steps, R.id.btn_Choose);
		assertEquals(65, shadowOf(steps).getResultCode());
		assertEquals("同意，转财务支付", shadowOf(steps).getResultIntent().getStringExtra("flowName"));
		assertEquals("pay", shadowOf(steps).getResultIntent().getStringExtra("variableValue"));

		AppFlow.logInAs("13800000003", "123456");
		final SendReimburseChoosePerson flows = Robolectric.buildActivity(SendReimburseChoosePerson.class, new Intent())
				.setup().get();
		AppFlow.waitUntil("the flows", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return !flows.keyword.isEmpty();
			}
		});
		assertEquals("部门领导审批", flows.spinner.getSelectedItem());
		assertTrue(flows.personList.getAdapter().getCount() > 0);
		AppFlow.tap(flows, R.id.btn_Choose);
		assertEquals(75, shadowOf(flows).getResultCode());
		assertEquals("rp1", shadowOf(flows).getResultIntent().getStringExtra("processId"));
	}

	/** Jobs I5 and I6 from a push: the claim opens to audit and goes back to the applicant. */
	@Test
	public void tappedPushOpensTheClaimToAudit() throws Exception {
		AppFlow.logInAs("13800000003", "123456");
		String id = sendClaim("u2", "广州样品寄送", "66.00", "1");
		AppFlow.logInAs("13800000002", "123456");
		String task = todo(id).getString("taskId");

		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		Intent push = new Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(
				cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, new JSONObject().put("type", 8).put("objectType", 1)
						.put("objectId", id).put("operate", "待审核").put("totalMoney", "66.00").put("taskId", task).toString());
		new com.gallemex.MyReceiver().onReceive(app, push);
		Intent open = shadowOf(app).getNextStartedActivity();
		final com.gallemex.MainReimburseDetail_Jpush detail = Robolectric.buildActivity(
				com.gallemex.MainReimburseDetail_Jpush.class, open).setup().get();
		AppFlow.waitUntil("the claim", new AppFlow.TextIs(detail, R.id.txtv_outplace, "广州样品寄送"));
		assertEquals("销售部", ReportFlow.text(detail, R.id.txtv_costdept));

		AppFlow.tap(detail, R.id.rll_deal);
		tapDialogEntry("退回申请人修改");
		SendResult11 opinion = AppFlow.open(detail, SendResult11.class).get();
		opinion.messageInput.setText("请附上快递单");
		AppFlow.tap(opinion.sendButton);
		ReportFlow.waitForToast("处理成功");

		AppFlow.logInAs("13800000003", "123456");
		assertEquals("待提交", todo(id).getString("operate"));
	}

	/** Job I7 from a push: the approver who signs after the other one did is told it failed. */
	@Test
	public void lateSignFromAPushIsToldItFailed() throws Exception {
		AppFlow.logInAs("13800000007", "123456");
		String id = sendClaim("u1,u6", "展会搭建费", "120.00", "1");
		AppFlow.logInAs("13800000006", "123456");
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		new com.gallemex.MyReceiver().onReceive(app, new Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED)
				.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, new JSONObject().put("type", 8).put("objectType", 1)
						.put("objectId", id).put("operate", "待签收").put("totalMoney", "120.00")
						.put("taskId", todo(id).getString("taskId")).toString()));
		final com.gallemex.MainReimburseDetail_Jpush detail = Robolectric.buildActivity(
				com.gallemex.MainReimburseDetail_Jpush.class, shadowOf(app).getNextStartedActivity()).setup().get();
		AppFlow.waitUntil("the claim", new AppFlow.TextIs(detail, R.id.txtv_outplace, "展会搭建费"));

		AppFlow.logInAs("13800000001", "admin123");
		TaskFlow.post(ApiUrls.claimUrl, "taskId", todo(id).getString("taskId"));
		AppFlow.tap(detail, R.id.rll_deal);
		ReportFlow.waitForToast("签收失败");
		assertFalse(detail.isFinishing());
	}

	/** Job I14: the cost nature and the department are picked, and none is refused. */
	@Test
	public void costNatureAndDepartmentArePickedForTheClaim() throws Exception {
		Activity main = AppFlow.logInAs("13800000007", "123456");
		MainReimburse form = openClaimForm(main, R.id.txtv_mainreimburse, MainReimburse.class);
		assertEquals("财务部", ReportFlow.text(form, R.id.txtv_costdept));
		AppFlow.tap(form, R.id.rll_costnature);
		CostNature natures = Robolectric.buildActivity(CostNature.class, AppFlow.waitForStart(form, "the cost natures")).setup().get();
		TaskFlow.waitForRow(natures.costNatureList, R.id.txtv_costnature, "差旅费");
		AppFlow.tap(natures, R.id.btn_Choose);
		ReportFlow.waitForToast("请选择成本性质");

		AppFlow.tap(form, R.id.rll_costdept);
		Intent open = AppFlow.waitForStart(form, "the departments to open");
		final ChooseByDeptOfBaoXiao depts = Robolectric.buildActivity(ChooseByDeptOfBaoXiao.class, open).setup().get();
		TaskFlow.waitForRow(depts.deptListView, R.id.ckb_choose, "研发部");
		assertEquals("下拉刷新", CentreJobsTest.pullDown(depts.deptListView));
		AppFlow.tap(depts, R.id.btn_Choose);
		ReportFlow.waitForToast("请选择部门");
		AppFlow.type(depts, R.id.edt_searchD, "研发");
		AppFlow.tap(TaskFlow.waitForRow(depts.deptListView, R.id.ckb_choose, "研发部").findViewById(R.id.ckb_choose));
		AppFlow.waitUntil("the pick", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return !depts.searchText.isEmpty();
			}
		});
		// another search and the cleared one tick the picked department only, wherever the rows stand
		AppFlow.type(depts, R.id.edt_searchD, "销售");
		assertFalse(((CheckBox) TaskFlow.waitForRow(depts.deptListView, R.id.ckb_choose, "销售部").findViewById(R.id.ckb_choose)).isChecked());
		AppFlow.type(depts, R.id.edt_searchD, "");
		assertTrue(((CheckBox) TaskFlow.waitForRow(depts.deptListView, R.id.ckb_choose, "研发部").findViewById(R.id.ckb_choose)).isChecked());
		AppFlow.tap(depts, R.id.btn_Choose);
		shadowOf(form).receiveResult(open, shadowOf(depts).getResultCode(), shadowOf(depts).getResultIntent());
		assertEquals("研发部", ReportFlow.text(form, R.id.txtv_costdept));
	}
}
