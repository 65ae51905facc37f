package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.gallemex.ImptControlDetail_Jpush;
import com.gallemex.MyReceiver;
import com.menu.MenuItem;
import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;


import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs L1–L10: the key-control projects, from Apps > 重点管控, with the sections of a project's
 * slide menu, and linking a project's stage to a task.
 */
@RunWith(ServerTestRunner.class)
public class KeyControlJobsTest {

	@Before
	public void resetToasts() {
		ShadowToast.reset();
	}

	/** Apps > 重点管控 as 赵工, who is responsible for 研发中心二期建设; waits for the first page. */
	private static ImportentControlActivity openProjects() {
		Activity main = AppFlow.logInAs("13800000004", "123456");
		ListView apps = (ListView) AppFlow.tab(main, 4, ApplyActivity.class).findViewById(R.id.listv_apply);
		AppFlow.tapItem(apps, 6);
		final ImportentControlActivity list = AppFlow.open(main, ImportentControlActivity.class).get();
		AppFlow.waitUntil("the projects to load", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return list.dataArray != null || list.noDataFrame.getVisibility() == View.VISIBLE;
			}
		});
		return list;
	}

	/** Taps the first project and opens its overview. */
	static ImptControlDetail openOverview() {
		ImportentControlActivity list = openProjects();
		AppFlow.tapItem(list.listView, 1);
		final ImptControlDetail detail = AppFlow.open(list, ImptControlDetail.class).get();
		AppFlow.waitUntil("the overview", new AppFlow.Shown(detail.detailLayout));
		return detail;
	}

	/** The slide menu's entry of that title, on the screen's window. */
	private static MenuItem menuEntry(View root, String title) {
		if (root instanceof MenuItem && title.equals(((TextView) ((ViewGroup) root).getChildAt(1)).getText().toString())) {
			return (MenuItem) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				MenuItem found = menuEntry(((ViewGroup) root).getChildAt(i), title);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Opens a section of the project from the overview's slide menu. */
	private static <T extends Activity> T section(Activity overview, String title, Class<T> screen) {
		AppFlow.tap(overview, R.id.imgv_memu);
		MenuItem entry = menuEntry(overview.getWindow().getDecorView(), title);
		assertNotNull("the slide menu has " + title, entry);
		AppFlow.tap(entry);
		return AppFlow.open(overview, screen).get();
	}

	/** The overview's plans (任务); on a Sunday they open on the week before, so the range is then set to the seven days to today. */
	private static ImptTask plans() throws Exception {
		ImptTask plans = section(openOverview(), "任务", ImptTask.class);
		if (java.time.LocalDate.now().getDayOfWeek() == java.time.DayOfWeek.SUNDAY) {
			AppFlow.settle();
			AppFlow.tap(plans, R.id.btn_changeDate);
			Dialog range = ShadowDialog.getLatestDialog();
			((TextView) range.findViewById(R.id.et_startTime)).setText(java.time.LocalDate.now().minusDays(6).toString());
			((TextView) range.findViewById(R.id.et_endTime)).setText(java.time.LocalDate.now().toString());
			AppFlow.tap(range.findViewById(R.id.tv_OK));
		}
		return plans;
	}

	/** The shown row of the list's own adapter (without the pull-to-refresh header). */
	private static View row(ListView list, int index) {
		return AppFlow.shownRow(list, index + list.getHeaderViewsCount());
	}

	/** [+] > send task, from the home tab. */
	static SendTask openSendTask(Activity main) throws Exception {
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		AppFlow.tap(home, R.id.imgbtn_mainoptionLeft);
		java.lang.reflect.Field field = com.ralritor.base.MainBaseActivity.class.getDeclaredField("optionPopup");
		field.setAccessible(true);
		AppFlow.tap(((android.widget.PopupWindow) field.get(home)).getContentView().findViewById(R.id.txtv_sendtask));
		return AppFlow.open(main, SendTask.class).get();
	}

	/** The text of the label that stands in the row of the value. */
	private static String labelOf(Activity screen, int valueId) {
		ViewGroup row = (ViewGroup) screen.findViewById(valueId).getParent();
		return ((TextView) row.getChildAt(0)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void projectListFollowsTheScopeAndTheProgressConditionNeedsAChoice() throws Exception {
		ImportentControlActivity list = openProjects();
		assertEquals(1, list.dataArray.length());
		assertEquals("研发中心二期建设", list.dataArray.getJSONObject(0).getString("mcName"));
		assertEquals("我的管控", list.titleView.getText().toString());

		// 赵工 created none of them
		AppFlow.tap(list.titleView);
		AppFlow.tap(list.menuPopup.getContentView().findViewById(R.id.rll_importent_control_ICreate));
		AppFlow.waitUntil("the empty list", new AppFlow.Shown(list.noDataFrame));
		assertEquals("我创建的管控", list.titleView.getText().toString());

		AppFlow.tap(list, R.id.txtv_tiaojian);
		ImportentConrolConditionsAty conditions = AppFlow.open(list, ImportentConrolConditionsAty.class).get();
		ListView rows = (ListView) conditions.findViewById(R.id.listv_cs_conditions);
		AppFlow.tapItem(rows, 2);
		MCChooseByProgress progress = AppFlow.open(conditions, MCChooseByProgress.class).get();
		AppFlow.tap(progress, R.id.btn_Choose);
		assertEquals("请选择管控进度", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void responsibleAndDepartmentConditionsFilterTogether() throws Exception {
		Activity main = AppFlow.logInAs("13800000001", "admin123");
		AppFlow.tapItem((ListView) AppFlow.tab(main, 4, ApplyActivity.class).findViewById(R.id.listv_apply), 6);
		final ImportentControlActivity list = AppFlow.open(main, ImportentControlActivity.class).get();
		AppFlow.tap(list.titleView);
		AppFlow.tap(list.menuPopup.getContentView().findViewById(R.id.rll_importent_control_All));
		AppFlow.waitUntil("all projects", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return list.dataArray != null && list.dataArray.length() == 3;
			}
		});
		AppFlow.tap(list, R.id.txtv_tiaojian);
		Intent toConditions = AppFlow.waitForStart(list, "the conditions");
		ImportentConrolConditionsAty conditions = Robolectric.buildActivity(ImportentConrolConditionsAty.class, toConditions).setup().get();
		ListView rows = (ListView) conditions.findViewById(R.id.listv_cs_conditions);
		// 孙会计 as the responsible person, then 研发部 as the department
		TaskFlow.tapRow(rows, "按负责人");
		Intent toPeople = AppFlow.waitForStart(conditions, "the people");
		ConditionPersonOfProcess people = Robolectric.buildActivity(ConditionPersonOfProcess.class, toPeople).setup().get();
		AppFlow.tap(people, R.id.btn_chooseperson);
		AppFlow.tap(TaskFlow.waitForRow((ListView) people.findViewById(R.id.listv_chooseperson), R.id.txtv_personname, "孙会计")
				.findViewById(R.id.rll_choose));
		shadowOf(Looper.getMainLooper()).idle();
		AppFlow.tap(people, R.id.btn_send);
		shadowOf(conditions).receiveResult(toPeople, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
		TaskFlow.tapRow(rows, "按部门");
		Intent toDepts = AppFlow.waitForStart(conditions, "the departments");
		ChooseByDept depts = Robolectric.buildActivity(ChooseByDept.class, toDepts).setup().get();
		AppFlow.tap(TaskFlow.waitForRow(depts.deptList, R.id.ckb_choose, "研发部").findViewById(R.id.ckb_choose));
		shadowOf(Looper.getMainLooper()).idle();
		AppFlow.tap(depts, R.id.btn_Choose);
		shadowOf(conditions).receiveResult(toDepts, shadowOf(depts).getResultCode(), shadowOf(depts).getResultIntent());
		AppFlow.tap(conditions, R.id.btn_ok);
		shadowOf(list).receiveResult(toConditions, shadowOf(conditions).getResultCode(), shadowOf(conditions).getResultIntent());
		AppFlow.waitUntil("the filtered projects", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return list.dataArray != null || list.noDataFrame.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(1, list.dataArray.length());
		assertEquals("财务系统升级", list.dataArray.getJSONObject(0).getString("mcName"));
	}

	@Test
	public void overviewShowsThePeopleAndOpensTheParticipants() throws Exception {
		ImptControlDetail detail = openOverview();
		assertEquals("研发中心二期建设", text(detail, R.id.txtv_title));
		assertEquals("王总", text(detail, R.id.txtv_createperson));
		assertEquals("赵工", text(detail, R.id.txtv_bsperson));
		assertEquals("钱七", text(detail, R.id.txtv_groups));
		assertEquals("研发部", text(detail, R.id.txtv_notifys));
		assertEquals("基建项目", text(detail, R.id.txtv_type));
		assertEquals("500000", text(detail, R.id.txtv_moneys));
		// each value beside its label; the actual dates show once the project has both
		assertEquals("负责人", labelOf(detail, R.id.txtv_bsperson));
		assertEquals("参与人", labelOf(detail, R.id.txtv_groups));
		assertEquals("知会范围", labelOf(detail, R.id.txtv_notifys));
		assertEquals("计划开始时间", labelOf(detail, R.id.txtv_planbdate));
		assertFalse(detail.findViewById(R.id.txtv_finishbdate).isShown());

		AppFlow.tap(detail, R.id.rll_groups);
		Intent people = AppFlow.waitForStart(detail, "the participants");
		assertEquals("参与人", people.getStringExtra("title"));
		assertTrue(people.getStringExtra("user").contains("张三"));
	}

	@Test
	public void projectPushOpensTheSameOverview() throws Exception {
		AppFlow.logInAs("13800000004", "123456");
		Application app = RuntimeEnvironment.getApplication();
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName());
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":9,\"objectId\":\"mc1\"}");
		new MyReceiver().onReceive(app, push);
		final ImptControlDetail_Jpush detail = Robolectric.buildActivity(ImptControlDetail_Jpush.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		AppFlow.waitUntil("the overview", new AppFlow.Shown(detail.findViewById(R.id.ll_detail)));
		assertEquals("王总", text(detail, R.id.txtv_createperson));
		assertEquals("赵工", text(detail, R.id.txtv_bsperson));
		assertEquals("钱七", text(detail, R.id.txtv_groups));
		assertEquals("研发部", text(detail, R.id.txtv_notifys));
	}

	@Test
	public void plansFollowTheStateTabAndTheDateRangeNeedsAStart() throws Exception {
		final ImptTask plans = plans();
		assertEquals("任务", text(plans, R.id.txtv_maintitle));
		AppFlow.waitUntil("the plans in progress", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return plans.workloadArray != null;
			}
		});
		String ids = plans.workloadArray.toString();
		assertTrue(ids.contains("pl1") && ids.contains("pl3") && !ids.contains("pl2"));
		// a plan is a task linked to the project: its row opens the task's detail
		AppFlow.tapItem(plans.listView, 1);
		final TaskDetailMain task = AppFlow.open(plans, TaskDetailMain.class).get();
		AppFlow.waitUntil("the task's detail", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return task.resultFlag == 1;
			}
		});
		assertEquals(plans.workloadArray.getJSONObject(0).getString("planName"), task.titleText.getText().toString());

		AppFlow.tap(plans, R.id.txtv_finished);
		AppFlow.waitUntil("the finished plans", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return plans.workloadArray != null;
			}
		});
		assertEquals("pl2", plans.workloadArray.getJSONObject(0).getString("planId"));

		AppFlow.tap(plans, R.id.btn_changeDate);
		Dialog range = ShadowDialog.getLatestDialog();
		AppFlow.tap(range.findViewById(R.id.tv_clear));
		AppFlow.tap(range.findViewById(R.id.tv_OK));
		assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reportsAndApprovalsOpenTheirDetails() throws Exception {
		AppFlow.logInAs("13800000003", "123456");
		ReimburseJobsTest.sendClaim("u2", "项目现场踏勘", "260.00", "1", "marjorctlJson", "{\"mjId\":\"mc1\"}");
		ImptControlDetail overview = openOverview();
		final ImptReport reports = section(overview, "汇报", ImptReport.class);
		assertEquals("汇报", text(reports, R.id.txtv_maintitle));
		AppFlow.waitUntil("the reports", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return reports.reportArray != null;
			}
		});
		AppFlow.tapItem(reports.reportList, 1);
		final WorkReport report = AppFlow.open(reports, WorkReport.class).get();
		assertEquals("rp1", report.getIntent().getStringExtra("taskId"));
		AppFlow.waitUntil("the report", new AppFlow.Condition() {
			public boolean getAsBoolean() {
				return report.resendCount == 1;
			}
		});

		final ImptShenpi approvals = section(overview, "审批", ImptShenpi.class);
		assertEquals("审批", text(approvals, R.id.txtv_maintitle));
		AppFlow.waitUntil("the forms", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return approvals.shenpiArray != null;
			}
		});
		assertEquals("加班申请", approvals.shenpiArray.getJSONObject(0).getString("recordName"));
		// 赵工's car request shows its required 用车时间, as one sent from the app does
		assertEquals("rec2", approvals.shenpiArray.getJSONObject(1).getString("recordId"));
		AppFlow.tapItem(approvals.reportList, 2);
		SingleApprovedActivity car = Robolectric.buildActivity(SingleApprovedActivity.class,
				AppFlow.waitForStart(approvals, "the car request")).setup().get();
		AppFlow.waitUntil("the car request", new AppFlow.Shown(car.mainScroll));
		assertTrue(ApprovalJobsTest.shows(car.getWindow().getDecorView(), "2026-11-27 08:30 -- 2026-11-27 17:30"));
		AppFlow.tap(approvals, R.id.txtv_money);
		AppFlow.waitUntil("the claims", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return approvals.shenpiArray != null;
			}
		});
		AppFlow.tapItem(approvals.reportList, 1);
		Intent claim = AppFlow.waitForStart(approvals, "the claim");
		assertEquals(MainReimburseDetail.class.getName(), claim.getComponent().getClassName());
		assertEquals("rcp1", claim.getStringExtra("receiptId"));
		// a claim of the project under review shows the review icon, as in the claim lists
		View pending = TaskFlow.waitForRow(approvals.reportList, R.id.txtv_allMoney, "报销金额：260.00");
		android.graphics.drawable.Drawable icon = ((ImageView) pending.findViewById(R.id.imgv_sign)).getDrawable();
		assertNotNull("the claim's state icon", icon);
		assertEquals(R.drawable.baoxiao_shenhe, shadowOf(icon).getCreatedFromResId());
		// the travel claim shows its cost nature, its reason and its trip, as one sent from the app does
		final MainReimburseDetail detail = Robolectric.buildActivity(MainReimburseDetail.class, claim).setup().get();
		AppFlow.waitUntil("the claim", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.refreshCount == 1;
			}
		});
		assertEquals("差旅费", text(detail, R.id.txtv_costnature));
		assertEquals("赴设计院结算方案设计", text(detail, R.id.txtv_outplace));
		assertEquals(1, ((ListView) detail.findViewById(R.id.listv_senddetail)).getAdapter().getCount());
	}

	@Test
	public void documentDetailListsItsFiles() throws Exception {
		final ImptDocument documents = section(openOverview(), "文档", ImptDocument.class);
		assertEquals("文档", text(documents, R.id.txtv_maintitle));
		AppFlow.waitUntil("the documents", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return documents.documents != null;
			}
		});
		// each row counts the document's files
		assertEquals("施工图会审纪要(2)个文件", ((TextView) row(documents.listView, 1).findViewById(R.id.txtv_title)).getText().toString());
		AppFlow.tapItem(documents.listView, 2);
		final ImptDocumentDetail doc = AppFlow.open(documents, ImptDocumentDetail.class).get();
		AppFlow.waitUntil("the document", new AppFlow.Shown(doc.detailLayout));
		assertEquals(doc.detailLayout, doc.findViewById(R.id.txtv_name).getParent());
		assertEquals("名称：施工图会审纪要", text(doc, R.id.txtv_name));
		assertEquals("所属阶段：施工图设计", text(doc, R.id.txtv_rage));
		assertEquals("创建人：钱七", text(doc, R.id.txtv_creater));
		assertEquals("附件:2个", text(doc, R.id.txtv_fujiannums));
	}

	@Test
	public void budgetOpensTheItemsOfABudgetLine() throws Exception {
		final ImptMoney money = section(openOverview(), "预算", ImptMoney.class);
		assertEquals("预算", text(money, R.id.txtv_maintitle));
		AppFlow.waitUntil("the budget", new AppFlow.HasAdapter(money.listView));
		assertEquals("￥：500000元", text(money, R.id.txtv_allmoney));
		assertEquals("￥：120000元", text(money, R.id.txtv_usedmoney));
		// the amounts stand on the row's coloured band
		assertTrue(row(money.listView, 0).findViewById(R.id.ll_money).getHeight() > 0);
		// the second line, 施工费, has items of its own
		AppFlow.tap(row(money.listView, 1).findViewById(R.id.imgv_more));
		ImptMoneyDetail detail = AppFlow.open(money, ImptMoneyDetail.class).get();
		assertEquals("施工费", text(detail, R.id.txtv_title));
		assertEquals("￥：40000元", text(detail, R.id.txtv_usedmoney));
	}

	@Test
	public void messagesShowTheNewOnesThenTheHistory() throws Exception {
		final ImptNewInfo news = section(openOverview(), "新动态", ImptNewInfo.class);
		assertEquals("新动态", text(news, R.id.txtv_maintitle));
		AppFlow.waitUntil("the new messages", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return news.messages != null;
			}
		});
		assertEquals(3, news.messages.length());

		// seen once, they are history: the next visit finds nothing new
		final ImptNewInfo again = section(openOverview(), "新动态", ImptNewInfo.class);
		AppFlow.waitUntil("no new messages", new AppFlow.Shown(again.noDataLayout));
		assertEquals("无新动态，点击查看历史 ", again.noDataTitle.getText().toString());
		AppFlow.tap(again.noDataLayout);
		AppFlow.waitUntil("the history", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return again.messages != null;
			}
		});
		assertEquals(3, again.messages.length());
	}

	@Test
	public void stagesOpenDownToAStageDetail() throws Exception {
		final ImptRage stages = section(openOverview(), "阶段", ImptRage.class);
		assertEquals("阶段", text(stages, R.id.txtv_maintitle));
		AppFlow.waitUntil("the stages", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return stages.rages != null;
			}
		});
		assertEquals("4", text(stages, R.id.txtv_ragenum));
		// the six seeded plans, with those sent linked to the project since
		assertTrue(Integer.parseInt(text(stages, R.id.txtv_tasknum)) >= 6);
		AppFlow.tap(row(stages.listView, 0).findViewById(R.id.imgv_more));
		final ImptRageDetail sub = AppFlow.open(stages, ImptRageDetail.class).get();
		assertEquals("设计阶段", text(sub, R.id.txtv_title));
		AppFlow.tapItem(((ListView) sub.findViewById(R.id.listv_data)), 2);
		final ImptRageDetail_child stage = AppFlow.open(sub, ImptRageDetail_child.class).get();
		AppFlow.waitUntil("the stage", new AppFlow.Shown(stage.detailLayout));
		assertEquals("施工图设计", text(stage, R.id.txtv_title));
		assertEquals("钱七", text(stage, R.id.txtv_bsperson));
		assertEquals("王总", text(stage, R.id.txtv_createperson));
		// its single participant shows by name, without the row that lists them all
		assertTrue("赵工".equals(text(stage, R.id.txtv_groups)) && stage.findViewById(R.id.txtv_groups).isShown());
		assertFalse(stage.findViewById(R.id.rll_groups).isShown());
		// back on the stages, the slide menu's 概况 still opens the overview
		stage.finish();
		ImptControlDetail overview = section(stages, "概况", ImptControlDetail.class);
		AppFlow.waitUntil("the overview", new AppFlow.Shown(overview.detailLayout));
	}

	/** Taps the form's 重点管控 row and waits for the projects of the chooser it opens. */
	static ChooseImportControl openChooser(Activity form) {
		AppFlow.tap(form, R.id.rll_importcontrol);
		final ChooseImportControl projects = AppFlow.open(form, ChooseImportControl.class).get();
		AppFlow.waitUntil("the projects", new AppFlow.Condition() {
			public boolean getAsBoolean() {
				return projects.items != null;
			}
		});
		return projects;
	}

	/**
	 * In the chooser: 研发中心二期建设 > 设计阶段 > ticks 施工图设计 > 确定; returns what the chooser hands
	 * the form (result 78).
	 */
	static Intent chooseStage(ChooseImportControl projects) {
		AppFlow.tapItem(projects.listView, 1);
		Intent toStages = AppFlow.waitForStart(projects, "the stages of the project");
		final ChooseImportControlDetail stages = Robolectric.buildActivity(ChooseImportControlDetail.class, toStages).setup().get();
		AppFlow.waitUntil("the stages", new AppFlow.Condition() {
			public boolean getAsBoolean() {
				return stages.items != null;
			}
		});
		AppFlow.tapItem(stages.listView, 1);
		AppFlow.waitUntil("the stages below", new AppFlow.Condition() {
			public boolean getAsBoolean() {
				return stages.items != null && stages.items.toString().contains("sec12");
			}
		});
		// a stage without stages below offers no way down
		assertFalse(row(stages.listView, 1).findViewById(R.id.imgv_open).isShown());
		AppFlow.tap(row(stages.listView, 1).findViewById(R.id.ckb_choose));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		AppFlow.tap(stages, R.id.txtv_Choose);
		assertEquals("施工图设计", shadowOf(stages).getResultIntent().getStringExtra("cmptype"));
		shadowOf(projects).receiveResult(toStages, 11, shadowOf(stages).getResultIntent());
		assertEquals(78, shadowOf(projects).getResultCode());
		return shadowOf(projects).getResultIntent();
	}

	@Test
	public void taskIsLinkedToAStageOfAProject() throws Exception {
		Activity main = AppFlow.logInAs("13800000005", "123456");
		SendTask form = openSendTask(main);
		ChooseImportControl projects = openChooser(form);
		AppFlow.tap(projects, R.id.txtv_Choose);
		assertEquals("请选择重点管控数据", ShadowToast.getTextOfLatestToast());

		Intent toForm = chooseStage(projects);
		assertEquals("mc1", toForm.getStringExtra("marid"));
		assertEquals("施工图设计", toForm.getStringExtra("name"));
		assertEquals("施工图", new JSONArray(toForm.getStringExtra("zlj")).getJSONObject(0).getString("datasetName"));
		assertEquals("图纸设计", new JSONArray(toForm.getStringExtra("workload")).getJSONObject(0).getString("workloadName"));

		// looking into a project again and going back by the back key leaves the chosen stage on the form
		shadowOf(form).receiveResult(projects.getIntent(), 78, toForm);
		projects = openChooser(form);
		AppFlow.tapItem(projects.listView, 1);
		Intent toStages = AppFlow.waitForStart(projects, "the stages of the project");
		ChooseImportControlDetail stages = Robolectric.buildActivity(ChooseImportControlDetail.class, toStages).setup().get();
		stages.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(projects).receiveResult(toStages, shadowOf(stages).getResultCode(), shadowOf(stages).getResultIntent());
		projects.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		form.onActivityResult(78, shadowOf(projects).getResultCode(), shadowOf(projects).getResultIntent());
		assertEquals("施工图设计", text(form, R.id.txtv_controlname));
	}

	/** C1 and L4: a task 钱七 sends linked to the stage 施工图设计 is one of the project's plans in progress. */
	@Test
	public void taskSentLinkedToAStageIsAPlanOfTheProject() throws Exception {
		String taskId = TaskFlowJobsTest.sendLinkedTask("复核结构计算书");
		// waiting for its approver, it is not yet a plan of the project
		String waiting = TaskFlow.publish("增补结构模型", "待上级批准", "u3", "approvalUserId", "u1",
				"marjorctlJson", "{\"mjId\":\"mc1\",\"mjStepId\":\"sec12\"}");
		// due two weeks ago and still in progress: one of this week's plans in progress too
		String late = TaskFlow.publish("补测地下管线", "逾期未完成", "u3", "planDate", java.time.LocalDate.now().minusDays(14) + " 18:00:00",
				"marjorctlJson", "{\"mjId\":\"mc1\",\"mjStepId\":\"sec12\"}");
		final ImptTask plans = plans();
		AppFlow.waitUntil("the plans in progress", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return plans.workloadArray != null;
			}
		});
		assertTrue(plans.workloadArray.toString().contains("\"planId\":\"" + taskId + "\""));
		assertTrue(plans.workloadArray.toString().contains("\"planId\":\"" + late + "\""));
		assertFalse(plans.workloadArray.toString().contains("\"planId\":\"" + waiting + "\""));
	}

	/**
	 * P5, P6 and D5: a week report linked to the stage 施工图设计 takes a file into the stage's data
	 * set 施工图; its reviewer finds the project and the data set with the file in the report.
	 */
	@Test
	public void reportCarriesTheFilesOfItsStagesDataSet() throws Exception {
		Activity main = AppFlow.logInAs("13800000005", "123456");
		SendReport form = ReportFlow.openReportForm(main, R.id.txtv_rpweek, SendReport.class);
		ChooseImportControl projects = openChooser(form);
		shadowOf(form).receiveResult(projects.getIntent(), 78, chooseStage(projects));
		assertEquals("施工图设计", text(form, R.id.txtv_controlname));

		AppFlow.tap(form, R.id.rll_dataset);
		DataSets sets = AppFlow.open(form, DataSets.class).get();
		View set = TaskFlow.waitForRow((ListView) sets.findViewById(R.id.listv_datasets), R.id.txtv_title, "施工图");
		assertFalse("no recording to delete", set.findViewById(R.id.rll_deletevoice).isShown());
		AppFlow.tap(set.findViewById(R.id.rll_openfile));
		shadowOf(Looper.getMainLooper()).idle();
		Intent picker = shadowOf(sets).peekNextStartedActivityForResult().intent;
		shadowOf(sets).receiveResult(picker, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(TaskFlow.deviceFile("总平面图.pdf", "pdf"))));
		AppFlow.tap(sets, R.id.btn_ok);

		AppFlow.type(form, R.id.edtv_weekcontents, "施工图会审完成");
		ReportFlow.pick(form, R.id.rll_dianpingren, "u4", "赵工", true);
		AppFlow.pause();
		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("发送汇报成功");

		Activity reviewer = AppFlow.logInAs("13800000004", "123456");
		HomeActivity home = AppFlow.tab(reviewer, 0, HomeActivity.class);
		View todo = TaskFlow.waitForRow(home.taskList, R.id.txtv_wkreportcontent1, "施工图会审完成");
		AppFlow.tapRow(home.taskList, todo);
		final WorkReport report = AppFlow.open(reviewer, WorkReport.class).get();
		AppFlow.waitUntil("the report", new AppFlow.Condition() {
			public boolean getAsBoolean() {
				return report.resendCount == 1;
			}
		});
		assertEquals(View.VISIBLE, report.imptControlLayout.getVisibility());
		assertEquals("关联管控：研发中心二期建设", TaskFormJobsTest.aloneInItsRow(report.imptControlNameText));
		AppFlow.tap(report, R.id.ll_dataset);
		ShowDataSets shown = AppFlow.open(report, ShowDataSets.class).get();
		View sent = TaskFlow.waitForRow((ListView) shown.findViewById(R.id.listv_datasets), R.id.txtv_title, "施工图");
		assertEquals("文件个数(1个)", ((TextView) sent.findViewById(R.id.txtv_filenums)).getText().toString());
		assertFalse("no pictures", sent.findViewById(R.id.grdv_photo).isShown());
	}
}
