package stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's server: the endpoints of work reports, suggestions and performance
 * (areas D, E and F). A sent report waits for its reviewer's comment (点评) on the reviewer's to-do
 * list; a suggestion waits on its receiver's list to be adopted or not; a leader judges the
 * subordinates once a month and the scores are listed for the person, the leader and those who may
 * look at all. The judging options and earlier scores come from the "performance" part of the seed,
 * the reports sent before the stand-in starts from its "reports" ("days" from today).
 */
class ReportEndpoints implements StubServer.Endpoint {

	/** rows a page of every paged list */
	private static final int PAGE_SIZE = 10;

	private static final String[] REPORT_NAMES = {"其他汇报", "日汇报", "周汇报", "月汇报", "季度汇报", "年汇报", "临时汇报"};

	private final Store store;
	/** report id -> report, newest last */
	final Map<String, JSONObject> reports = new LinkedHashMap<String, JSONObject>();
	/** suggestion id -> suggestion */
	final Map<String, JSONObject> advices = new LinkedHashMap<String, JSONObject>();
	/** the options a leader scores, each {no, title "name:max", detail, appraiseWeight, scales} */
	private JSONArray options;
	/** the shares of a total score: "work" (from the work done) and "judge" (the leader's) */
	private String workShare;
	private String judgeShare;
	/** user id -> work score of a month when the seed names none */
	private JSONObject workScores;
	/** "userId:yyyy-MM" -> judged performance */
	private final Map<String, JSONObject> performances = new LinkedHashMap<String, JSONObject>();

	private ReportEndpoints(Store store) {
		this.store = store;
		try {
			JSONObject all = new JSONObject(Store.readSeed());
			JSONArray seeded = all.getJSONArray("reports");
			for (int i = 0; i < seeded.length(); i++) {
				JSONObject r = seeded.getJSONObject(i);
				reports.put(r.getString("id"), r.put("sendUser", store.userName(r.getString("sendUserId")))
						.put("sendTime", Store.day(r.getInt("days")) + " 18:00"));
			}
			JSONObject seed = all.getJSONObject("performance");
			options = seed.getJSONArray("options");
			workShare = seed.getString("work");
			judgeShare = seed.getString("judge");
			workScores = seed.getJSONObject("workScores");
			JSONArray judged = seed.getJSONArray("judged");
			for (int i = 0; i < judged.length(); i++) {
				JSONObject p = judged.getJSONObject(i);
				performances.put(p.getString("userId") + ":" + p.getString("date"), p);
			}
		} catch (JSONException e) {
			throw new IllegalStateException("bad performance seed: " + e.getMessage(), e);
		}
	}

	static void register(StubServer server) {
		ReportEndpoints e = new ReportEndpoints(server.store);
		server.store.reports = e;
		server.on("/mobile/busWorkReportInfo/addNewReport", true, e);
		server.on("/mobile/busWorkSpeedReport/getTaskSpeed", true, e);
		server.on("/mobile/busWorkReportInfo/getOneReportDetail", true, e);
		server.on("/mobile/busWorkReportInfo/judgeForUserReport", true, e);
		server.on("/mobile/busWorkReportInfo/getUserReport", true, e);
		server.on("/mobile/busWorkReportInfo/getSubRport", true, e);
		server.on("/mobile/busWorkReportInfo/getAllReport", true, e);
		server.on("/mobile/busRecentCustom/getRecentSubordinate", true, e);
		server.on("/mobile/user/getSubordinate", true, e);
		server.on("/mobile/busAdviceinfo/addAdvice", true, e);
		server.on("/mobile/busAdviceinfo/getAdviceInfo", true, e);
		server.on("/mobile/busProcessmsg/processOperateForAdvice", true, e);
		server.on("/mobile/busUserPerfoemanceinfo/getUserPerformance", true, e);
		server.on("/mobile/busUserPerfoemanceinfo/getSubPerformance", true, e);
		server.on("/mobile/busUserPerfoemanceinfo/getAllPerformance", true, e);
		server.on("/mobile/busUserPerfoemanceinfo/getPerformanceDetail", true, e);
		server.on("/mobile/busUserPerfoemanceinfo/getCommentForOption", true, e);
		server.on("/mobile/busUserPerfoemanceinfo/getGeneralCommentForOption", true, e);
		server.on("/mobile/user/getNoJudgeUser", true, e);
		server.on("/mobile/busUserPerfoemanceinfo/getUserJudgeOptions", true, e);
		server.on("/mobile/busUserPerfoemanceinfo/judgeForUserPerformance", true, e);
		e.remindLeaders();
	}

	/** Answers a request on a path registered above, with the method that does its work. */
	@Override
	public JSONObject answer(Req req) throws JSONException {
		switch (req.path) {
		case "/mobile/busWorkReportInfo/addNewReport":
			return addReport(req);
		case "/mobile/busWorkSpeedReport/getTaskSpeed":
			return taskSpeed(req);
		case "/mobile/busWorkReportInfo/getOneReportDetail":
			return reportDetail(req);
		case "/mobile/busWorkReportInfo/judgeForUserReport":
			return judgeReport(req);
		case "/mobile/busWorkReportInfo/getUserReport":
			return userReports(req);
		case "/mobile/busWorkReportInfo/getSubRport":
			return subReports(req);
		case "/mobile/busWorkReportInfo/getAllReport":
			return allReports(req);
		case "/mobile/busRecentCustom/getRecentSubordinate":
			return recentSubordinates(req);
		case "/mobile/user/getSubordinate":
			return subordinateList(req);
		case "/mobile/busAdviceinfo/addAdvice":
			return addAdvice(req);
		case "/mobile/busAdviceinfo/getAdviceInfo":
			return adviceInfo(req);
		case "/mobile/busProcessmsg/processOperateForAdvice":
			return processAdvice(req);
		case "/mobile/busUserPerfoemanceinfo/getUserPerformance":
			return userPerformance(req);
		case "/mobile/busUserPerfoemanceinfo/getSubPerformance":
			return subPerformance(req);
		case "/mobile/busUserPerfoemanceinfo/getAllPerformance":
			return allPerformance(req);
		case "/mobile/busUserPerfoemanceinfo/getPerformanceDetail":
			return performanceDetail(req);
		case "/mobile/busUserPerfoemanceinfo/getCommentForOption":
			return comment(req, true);
		case "/mobile/busUserPerfoemanceinfo/getGeneralCommentForOption":
			return comment(req, false);
		case "/mobile/user/getNoJudgeUser":
			return noJudgeUsers(req);
		case "/mobile/busUserPerfoemanceinfo/getUserJudgeOptions":
			return judgeOptions(req);
		case "/mobile/busUserPerfoemanceinfo/judgeForUserPerformance":
			return judgePerformance(req);
		default:
			throw new IllegalArgumentException("no endpoint for " + req.path);
		}
	}


	// ---- people ----

	private String deptName(String userId) {
		JSONObject u = store.users.get(userId);
		JSONObject d = u == null ? null : store.departments.get(u.optString("deptId"));
		return d == null ? "" : d.optString("name");
	}

	private JSONObject person(String userId) throws JSONException {
		JSONObject u = store.users.get(userId);
		return new JSONObject().put("isDept", "0").put("userId", userId).put("userName", u.optString("name")).put("id", userId)
				.put("name", u.optString("name")).put("deptId", u.optString("deptId")).put("deptName", deptName(userId))
				.put("station", u.optString("station")).put("photo", u.optString("photo"))
				.put("userPhoto", u.optString("photo")).put("portrait", u.optString("photo"));
	}

	/** The users named in [{userId}] (or [{userid}]), none when the list is empty. */
	private static Set<String> chosen(String json) throws JSONException {
		JSONArray list = new JSONArray(json.isEmpty() ? "[]" : json);
		Set<String> ids = new HashSet<String>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject o = list.getJSONObject(i);
			String id = o.has("userId") ? o.optString("userId") : o.optString("userid");
			if (!id.isEmpty()) {
				ids.add(id);
			}
		}
		return ids;
	}

	private static int page(Req req) {
		try {
			return Math.max(1, Integer.parseInt(req.get("currentPage")));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	/** The rows of the page asked for. */
	private static JSONArray pageOf(List<JSONObject> rows, int page) {
		JSONArray out = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) {
			out.put(rows.get(i));
		}
		return out;
	}

	/** Removes the user's to-do rows of the type about the id. */
	private void closeTodos(String userId, int type, String id) {
		for (Iterator<Store.Entry> it = store.todos.iterator(); it.hasNext();) {
			Store.Entry en = it.next();
			if (en.userId.equals(userId) && en.item.optInt("type") == type && id.equals(en.item.optString("taskId"))) {
				it.remove();
			}
		}
	}

	/** The files of a multipart post whose part names are {"id": datasetId, "filename"}. */
	private JSONArray files(Req req, boolean ofDataset, Map<String, JSONArray> byDataset) throws JSONException {
		JSONArray out = new JSONArray();
		for (Req.Upload up : req.uploads) {
			// The part's name is {"id": datasetId, "filename"}; a name that is not such JSON belongs
			// to no dataset.
			String dataset;
			try {
				dataset = new JSONObject(String.valueOf(up.field)).optString("id");
			} catch (JSONException e) {
				dataset = "";
			}
			JSONObject f = new JSONObject().put("attId", store.newId("a")).put("name", up.name).put("path", up.url)
					.put("smallPicPath", up.name.matches("(?i).*\\.(jpg|jpeg|png|bmp)$") ? up.url : "");
			if (dataset.isEmpty() && !ofDataset) {
				out.put(f);
			} else if (!dataset.isEmpty() && ofDataset) {
				Store.arrayOf(byDataset, dataset).put(f);
			}
		}
		return out;
	}

	// ---- work reports (D) ----

	static String reportName(int type) {
		return type >= 1 && type <= 6 ? REPORT_NAMES[type] : REPORT_NAMES[0];
	}

	/**
	 * Sends a report to its reviewer (acceptUserId), who finds it on the to-do list to comment on,
	 * and tells the notify scope; or, with isDraft "1", keeps it as the user's draft. A draftId
	 * names the draft the report was written from: sending it removes the draft.
	 */
	private JSONObject addReport(Req req) throws JSONException {
		String me = req.userId();
		int type;
		try {
			type = Integer.parseInt(req.get("reportType"));
		} catch (NumberFormatException e) {
			return StubServer.fail("汇报类型错误");
		}
		JSONObject mar = new JSONObject(req.get("marjorctlJson").isEmpty() ? "{}" : req.get("marjorctlJson"));
		Map<String, JSONArray> byDataset = new LinkedHashMap<String, JSONArray>();
		JSONArray file = files(req, false, byDataset);
		files(req, true, byDataset);
		JSONArray zlj = new JSONArray();
		for (Map.Entry<String, JSONArray> d : byDataset.entrySet()) {
			zlj.put(new JSONObject().put("id", d.getKey()).put("name", store.keyControl.datasetName(d.getKey()))
					.put("files", d.getValue()));
		}
		JSONObject draft = null;
		for (JSONObject d : store.drafts) {
			if (me.equals(d.optString("userId")) && req.get("draftId").equals(d.optString("id"))) {
				draft = d;
			}
		}
		JSONArray kept = store.draftFiles(draft, req.get("deletedMsg"));
		for (int i = 0; i < file.length(); i++) {
			kept.put(file.get(i));
		}
		file = kept;
		if ("1".equals(req.get("isDraft"))) {
			// a draft saved again is kept anew: the app deletes the one it was opened from (Draft_Center)
			draft = new JSONObject().put("id", store.newId("d")).put("type", "2");
			store.addDraft(me, draft);
			draft.put("reportType", type).put("date", Store.now()).put("resume", req.get("content"))
					.put("detail", new JSONObject().put("thisContent", req.get("content"))
							.put("thisExperience", req.get("exprience")).put("nextPlan", req.get("plan"))
							.put("content", req.get("content"))
							.put("mar", new JSONObject().put("majorctlId", mar.optString("mjId"))
									.put("majorctlName", store.keyControl.projectName(mar.optString("mjId")))
									.put("sectionId", mar.optString("mjStepId")))
							.put("zlj", zlj).put("file", file).put("task", new JSONArray(
									req.get("taskJson").isEmpty() ? "[]" : req.get("taskJson"))));
			return StubServer.ok().put("standId", draft.getString("id")).put("message", "保存草稿成功");
		}
		if (req.get("content").trim().isEmpty()) {
			return StubServer.fail(type == 6 ? "请填写汇报内容" : "请填写工作总结");
		}
		String reviewer = req.get("acceptUserId");
		if (!store.users.containsKey(reviewer)) {
			return StubServer.fail("请选择点评人");
		}
		JSONArray notify = new JSONArray();
		for (String id : chosen(req.get("notifyJson"))) {
			if (store.users.containsKey(id)) {
				notify.put(person(id));
			}
		}
		String time = Store.now();
		JSONObject r = new JSONObject().put("id", store.newId("rp")).put("sendUserId", me).put("sendUser", store.userName(me))
				.put("acceptUserId", reviewer).put("reportType", type).put("content", req.get("content").trim())
				.put("experience", req.get("exprience").trim()).put("plan", req.get("plan").trim())
				.put("speed", req.get("speed")).put("sendTime", time)
				.put("from", req.get("from").isEmpty() ? "Android" : req.get("from")).put("operate", "待点评")
				.put("notify", notify).put("file", file).put("zlj", zlj).put("process", new JSONArray())
				.put("longitude", req.get("longitude")).put("latitude", req.get("latitude"))
				.put("position", req.get("position")).put("majorctlId", mar.optString("mjId")).put("mjStepId", mar.optString("mjStepId"));
		reports.put(r.getString("id"), r);
		if (draft != null) {
			store.drafts.remove(draft);
		}
		store.addTodo(reviewer, reportItem(r, "待点评"));
		for (int i = 0; i < notify.length(); i++) {
			store.addNotify(notify.getJSONObject(i).getString("userId"), reportItem(r, "知会"));
		}
		return StubServer.ok().put("standId", r.getString("id")).put("message", "发送汇报成功");
	}

	/** A report as the home lists read it. */
	private static JSONObject reportItem(JSONObject r, String operate) throws JSONException {
		String time = r.getString("sendTime");
		return new JSONObject().put("type", 4).put("taskId", r.getString("id")).put("reportType", r.getInt("reportType"))
				.put("title", reportName(r.getInt("reportType"))).put("sendUserId", r.getString("sendUserId"))
				.put("sendUser", r.getString("sendUser")).put("from", r.getString("from"))
				.put("content", r.getString("content")).put("experience", r.getString("experience"))
				.put("plan", r.getString("plan")).put("file", r.getJSONArray("file")).put("operate", operate)
				.put("time", time).put("dataTime", time);
	}

	/** A report as the report lists read it. */
	private static JSONObject reportRow(JSONObject r) throws JSONException {
		return new JSONObject().put("id", r.getString("id")).put("type", r.getInt("reportType"))
				.put("title", reportName(r.getInt("reportType"))).put("sendUser", r.getString("sendUser"))
				.put("date", r.getString("sendTime")).put("from", r.getString("from"))
				.put("status", r.getString("operate")).put("content", r.getString("content"))
				.put("experience", r.getString("experience")).put("plan", r.getString("plan"));
	}

	/**
	 * The tasks the user executes, to attach to a report: of a weekly, monthly, quarterly or yearly
	 * report (reportType 1-4) those that run in this period, past their plan date while the user
	 * is still at work on them. A row is done (status "1") once the user's part of it is 已完成;
	 * "speed" counts those.
	 */
	private JSONObject taskSpeed(Req req) throws JSONException {
		String[] period = period(req.get("reportType"));
		List<JSONObject> tasks = new ArrayList<JSONObject>();
		int done = 0;
		for (JSONObject t : store.tasks.tasks.values()) {
			String state = t.getJSONObject("executors").optString(req.userId(), null);
			boolean atWork = "执行中".equals(t.getString("state")) && ("待执行".equals(state) || "执行中".equals(state));
			if (state != null && !"待审批".equals(state) && t.getString("sendTime").compareTo(period[1]) < 0
					&& (atWork || t.getString("planDate").compareTo(period[0]) >= 0)) {
				done += "已完成".equals(state) ? 1 : 0;
				tasks.add(new JSONObject().put("title", t.getString("title"))
						.put("status", "已完成".equals(state) ? "1" : "0").put("resume", t.getString("content")));
			}
		}
		return StubServer.ok(new JSONArray().put(new JSONObject().put("speed", done + "/" + tasks.size())
				.put("children", pageOf(tasks, page(req)))));
	}

	/** The first day of this week, month, quarter or year (reportType 1-4) and the first day after it; all days else. */
	private static String[] period(String reportType) {
		LocalDate today = LocalDate.now();
		switch (reportType) {
		case "1":
			LocalDate monday = today.with(DayOfWeek.MONDAY);
			return new String[] {monday.toString(), monday.plusWeeks(1).toString()};
		case "2":
			return new String[] {today.withDayOfMonth(1).toString(), today.withDayOfMonth(1).plusMonths(1).toString()};
		case "3":
			LocalDate quarter = today.withDayOfMonth(1).withMonth((today.getMonthValue() - 1) / 3 * 3 + 1);
			return new String[] {quarter.toString(), quarter.plusMonths(3).toString()};
		case "4":
			return new String[] {today.withDayOfYear(1).toString(), today.withDayOfYear(1).plusYears(1).toString()};
		default:
			return new String[] {"", "~"};
		}
	}

	/** Whether the user may read the report: its writer, reviewer, notify scope, leaders and those who see all. */
	private boolean mayRead(JSONObject user, JSONObject r) throws JSONException {
		String me = user.optString("id");
		if (me.equals(r.getString("sendUserId")) || me.equals(r.getString("acceptUserId"))
				|| ("1".equals(user.optString("isLookAll")) && store.sameCompany(me, r.getString("sendUserId")))
				|| store.subordinates(me).contains(r.getString("sendUserId"))) {
			return true;
		}
		JSONArray notify = r.getJSONArray("notify");
		for (int i = 0; i < notify.length(); i++) {
			if (me.equals(notify.getJSONObject(i).getString("userId"))) {
				return true;
			}
		}
		return false;
	}

	private JSONObject reportDetail(Req req) throws JSONException {
		JSONObject r = reports.get(req.get("reportId"));
		if (r == null) {
			return StubServer.fail("该汇报不存在或已删除");
		}
		if (!mayRead(req.user, r)) {
			return StubServer.fail("您无权查看该汇报");
		}
		JSONArray reply = store.replies.get("report:" + r.getString("id"));
		String reviewer = r.getString("acceptUserId");
		JSONObject d = new JSONObject(r.toString());
		d.put("deptName", deptName(reviewer)).put("commentUser", store.userName(reviewer))
				.put("portrait", store.users.get(reviewer).optString("photo"))
				.put("reply", store.entriesWithUploads(reply == null ? new JSONArray() : reply, "re_id"))
				.put("mar", new JSONObject().put("majorctlId", r.getString("majorctlId"))
						.put("majorctlName", store.keyControl.projectName(r.getString("majorctlId"))));
		return StubServer.ok(new JSONArray().put(d));
	}

	/** The reviewer's comment (点评) on a report; a report is commented on once. */
	private JSONObject judgeReport(Req req) throws JSONException {
		JSONObject r = reports.get(req.get("reportid"));
		if (r == null) {
			return StubServer.fail("该汇报不存在或已删除");
		}
		if (!req.userId().equals(r.getString("acceptUserId"))) {
			return StubServer.fail("您不是该汇报的点评人");
		}
		if (!"待点评".equals(r.getString("operate"))) {
			return StubServer.fail("您已点评过，请勿重复点评");
		}
		if (req.get("content").trim().isEmpty()) {
			return StubServer.fail("请输入点评内容");
		}
		String time = Store.now();
		r.put("operate", "已点评");
		r.getJSONArray("process").put(new JSONObject().put("content", req.get("content").trim()).put("pro_detail", "点评")
				.put("pro_username", req.user.optString("name")).put("pro_sendtime", time)
				.put("pro_from", req.get("from").isEmpty() ? "Android" : req.get("from")).put("file", new JSONArray())
				.put("longitude", "").put("latitude", "").put("position", ""));
		closeTodos(req.userId(), 4, r.getString("id"));
		store.addNotify(r.getString("sendUserId"), reportItem(r, "已点评").put("sendUserId", req.userId())
				.put("sendUser", req.user.optString("name")));
		CentreEndpoints.addNews(store, "report", r.getString("id"), r.getString("sendUserId"),
				new JSONObject().put("re_id", store.newId("r")).put("re_sendUserId", req.userId())
						.put("re_sendUserName", req.user.optString("name")).put("re_sendUserPho", req.user.optString("photo"))
						.put("re_sendtime", time).put("re_detail", req.get("content").trim()),
				null, "点评");
		return StubServer.ok().put("message", "点评成功");
	}

	private List<JSONObject> reportRows(ReportFilter filter) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject r : reports.values()) {
			if (filter.keep(r)) {
				rows.add(reportRow(r));
			}
		}
		Collections.reverse(rows);
		rows.sort(Store.NEWEST_FIRST);
		return rows;
	}

	private interface ReportFilter {
		boolean keep(JSONObject r) throws JSONException;
	}

	/** The reports the user (subUserId) sent, in the paging form of MyWorkReport. */
	private JSONObject userReports(Req req) throws JSONException {
		String who = req.get("subUserId").isEmpty() ? req.userId() : req.get("subUserId");
		if (!who.equals(req.userId()) && !store.subordinates(req.userId()).contains(who)) {
			return new JSONObject().put("rState", true).put("code", 101).put("message", "您无权查看该员工的汇报");
		}
		List<JSONObject> rows = reportRows(new ReportFilter() {
			@Override
			public boolean keep(JSONObject r) throws JSONException {
				return who.equals(r.getString("sendUserId"));
			}
		});
		return new JSONObject().put("rState", true).put("code", 100).put("message", "")
				.put("totalCount", rows.size()).put("Data", pageOf(rows, page(req)));
	}

	/** Keeps reports of the chosen people, in the date range, holding the keyword. */
	private static boolean matches(JSONObject r, Set<String> people, Req req) throws JSONException {
		String day = r.getString("sendTime").substring(0, 10);
		String word = req.get("searchWord").trim();
		return (people.isEmpty() || people.contains(r.getString("sendUserId")))
				&& (req.get("beginDate").isEmpty() || day.compareTo(req.get("beginDate")) >= 0)
				&& (req.get("endDate").isEmpty() || day.compareTo(req.get("endDate")) <= 0)
				&& (word.isEmpty() || r.getString("content").contains(word) || r.getString("sendUser").contains(word)
						|| reportName(r.getInt("reportType")).contains(word));
	}

	/** The reports of the user's subordinates (those chosen in subUserIdJson, else all of them). */
	private JSONObject subReports(Req req) throws JSONException {
		Set<String> subs = store.subordinates(req.userId());
		if (subs.isEmpty()) {
			return StubServer.fail("您没有下属");
		}
		Set<String> people = chosen(req.get("subUserIdJson"));
		people.retainAll(subs);
		Set<String> who = people.isEmpty() ? subs : people;
		return StubServer.ok(pageOf(reportRows(new ReportFilter() {
			@Override
			public boolean keep(JSONObject r) throws JSONException {
				return matches(r, who, req);
			}
		}), page(req)));
	}

	/** The reports of the whole company, for those who may see all. */
	private JSONObject allReports(Req req) throws JSONException {
		if (!"1".equals(req.user.optString("isLookAll"))) {
			return StubServer.fail("您无权查看所有汇报");
		}
		Set<String> people = chosen(req.get("subUserIdJson"));
		return StubServer.ok(pageOf(reportRows(new ReportFilter() {
			@Override
			public boolean keep(JSONObject r) throws JSONException {
				return store.sameCompany(req.userId(), r.getString("sendUserId")) && matches(r, people, req);
			}
		}), page(req)));
	}

	/** The subordinates the user sent reports to or about lately: here, all of them by name. */
	private JSONObject recentSubordinates(Req req) throws JSONException {
		JSONArray data = new JSONArray();
		List<String> subs = new ArrayList<String>(store.subordinates(req.userId()));
		Collections.sort(subs);
		for (String id : subs) {
			data.put(person(id));
		}
		return StubServer.ok(data);
	}

	/** The user's subordinates whose name holds userName. */
	private JSONObject subordinateList(Req req) throws JSONException {
		JSONArray data = new JSONArray();
		List<String> subs = new ArrayList<String>(store.subordinates(req.userId()));
		Collections.sort(subs);
		for (String id : subs) {
			if (store.userName(id).contains(req.get("userName"))) {
				data.put(person(id));
			}
		}
		return StubServer.ok(data);
	}

	// ---- suggestions (E) ----

	/**
	 * Sends a suggestion to its receiver (acceptUserId), who is to adopt it or not, and tells the
	 * notify scope; or, with isDraft "1", keeps it as the user's draft.
	 */
	private JSONObject addAdvice(Req req) throws JSONException {
		String me = req.userId();
		JSONObject draft = null;
		for (JSONObject d : store.drafts) {
			if (me.equals(d.optString("userId")) && req.get("draftId").equals(d.optString("id"))) {
				draft = d;
			}
		}
		// the files uploaded for the draft it was opened from stay with it, as the task's and report's
		JSONArray kept = store.draftFiles(draft, "");
		if ("1".equals(req.get("isDraft"))) {
			// a draft saved again is kept anew: the app deletes the one it was opened from (Draft_Center)
			draft = new JSONObject().put("id", store.newId("d")).put("type", "3");
			store.addDraft(me, draft);
			draft.put("date", Store.now()).put("resume", req.get("content"))
					.put("detail", new JSONObject().put("content", req.get("content")).put("file", kept));
			return StubServer.ok().put("standId", draft.getString("id")).put("message", "保存草稿成功");
		}
		if (req.get("content").trim().isEmpty()) {
			return StubServer.fail("请填写建议内容");
		}
		String receiver = req.get("acceptUserId");
		if (!store.users.containsKey(receiver)) {
			return StubServer.fail("请选择接收人");
		}
		JSONArray notify = new JSONArray();
		for (String id : chosen(req.get("notifyJson"))) {
			if (store.users.containsKey(id)) {
				notify.put(person(id));
			}
		}
		JSONArray sent = new JSONArray(req.get("standardJson").isEmpty() ? "[]" : req.get("standardJson"));
		JSONArray stand = new JSONArray();
		for (int i = 0; i < sent.length(); i++) {
			String id = sent.getJSONObject(i).optString("standId");
			JSONObject st = store.standards.standard(id);
			stand.put(new JSONObject().put("standardId", id).put("standId", id).put("standard", st == null ? id : st.optString("name"))
					.put("path", st == null ? "" : st.optString("path")));
		}
		String time = Store.now();
		JSONObject a = new JSONObject().put("id", store.newId("ad")).put("sendUserId", me).put("sendUser", store.userName(me))
				.put("acceptUserId", receiver).put("content", req.get("content").trim()).put("sendTime", time)
				.put("from", req.get("from").isEmpty() ? "Android" : req.get("from")).put("operate", "待采纳")
				.put("notify", notify).put("stand", stand).put("file", kept).put("process", new JSONArray())
				.put("longitude", req.get("longitude")).put("latitude", req.get("latitude"))
				.put("position", req.get("position"));
		advices.put(a.getString("id"), a);
		// the files the app uploads for the suggestion are its own, on its to-do row as on its detail
		store.uploadsByData.put(a.getString("id"), a.getJSONArray("file"));
		if (draft != null) {
			store.drafts.remove(draft);
		}
		store.addTodo(receiver, new JSONObject().put("type", 5).put("taskId", a.getString("id")).put("title", "建议")
				.put("sendUserId", me).put("sendUser", store.userName(me)).put("from", a.getString("from"))
				.put("content", a.getString("content")).put("file", a.getJSONArray("file")).put("stand", stand)
				.put("operate", "待采纳").put("time", time).put("dataTime", time));
		// the notify list keys a suggestion (type 5) by recordId and shows its description
		for (int i = 0; i < notify.length(); i++) {
			store.addNotify(notify.getJSONObject(i).getString("userId"), new JSONObject().put("type", 5)
					.put("recordId", a.getString("id")).put("taskId", a.getString("id")).put("title", "建议")
					.put("sendUserId", me).put("sendUser", store.userName(me)).put("from", a.getString("from"))
					.put("description", a.getString("content")).put("operate", "知会").put("time", time)
					.put("dataTime", time));
		}
		return StubServer.ok().put("standId", a.getString("id")).put("message", "发送建议成功");
	}

	private JSONObject adviceInfo(Req req) throws JSONException {
		JSONObject a = advices.get(req.get("adviceId"));
		if (a == null) {
			return StubServer.fail("该建议不存在或已删除");
		}
		String me = req.userId();
		boolean notified = false;
		JSONArray notify = a.getJSONArray("notify");
		for (int i = 0; i < notify.length(); i++) {
			notified |= me.equals(notify.getJSONObject(i).getString("userId"));
		}
		if (!notified && !me.equals(a.getString("sendUserId")) && !me.equals(a.getString("acceptUserId"))) {
			return StubServer.fail("您无权查看该建议");
		}
		JSONArray reply = store.replies.get("advice:" + a.getString("id"));
		return StubServer.ok(new JSONArray().put(new JSONObject(a.toString())
				.put("process", store.entriesWithUploads(a.getJSONArray("process"), "id"))
				.put("reply", store.entriesWithUploads(reply == null ? new JSONArray() : reply, "re_id"))));
	}

	/** The receiver adopts (accept "1") or does not adopt (accept "2") a suggestion, once. */
	private JSONObject processAdvice(Req req) throws JSONException {
		JSONObject a = advices.get(req.get("adviceId"));
		if (a == null) {
			return StubServer.fail("该建议不存在或已删除");
		}
		if (!req.userId().equals(a.getString("acceptUserId"))) {
			return StubServer.fail("您不是该建议的接收人");
		}
		if (!"待采纳".equals(a.getString("operate"))) {
			return StubServer.fail("您已处理过，请勿重试");
		}
		String accept = req.get("accept");
		if (!"1".equals(accept) && !"2".equals(accept)) {
			return StubServer.fail("处理类型错误");
		}
		if ("2".equals(accept) && req.get("content").trim().isEmpty()) {
			return StubServer.fail("请填写未采纳的原因或情况说明");
		}
		String result = "1".equals(accept) ? "已采纳" : "未采纳";
		String processId = store.newId("pm");
		a.put("operate", result);
		a.getJSONArray("process").put(new JSONObject().put("id", processId).put("content", req.get("content").trim())
				.put("pro_detail", result).put("pro_username", req.user.optString("name")).put("pro_sendtime", Store.now())
				.put("pro_from", req.get("from").isEmpty() ? "Android" : req.get("from")).put("file", new JSONArray()));
		closeTodos(req.userId(), 5, a.getString("id"));
		// the sender learns the verdict in the message centre, as a report's writer its comment
		CentreEndpoints.addNews(store, "advice", a.getString("id"), a.getString("sendUserId"), new JSONObject()
				.put("re_id", processId).put("re_sendUserId", req.userId()).put("re_sendUserName", req.user.optString("name"))
				.put("re_sendUserPho", req.user.optString("photo")).put("re_sendtime", Store.now())
				.put("re_detail", req.get("content").trim().isEmpty() ? result : req.get("content").trim()), null, result);
		return StubServer.ok().put("standId", processId).put("message", "处理成功");
	}

	// ---- performance (F) ----

	private static String month(Req req) {
		String m = req.get("month");
		return req.get("year") + "-" + (m.length() == 1 ? "0" + m : m);
	}

	private String thisMonth() {
		return java.time.YearMonth.now().plusMonths(store.monthsAhead).toString();
	}

	private int workScore(String userId) {
		return workScores.optInt(userId, workScores.optInt("default", 80));
	}

	private static float share(String percent) {
		return Float.parseFloat(percent.replace("%", "")) / 100f;
	}

	/** The answer form of the performance lists: {code, message, data: {list}} with list null when empty. */
	private static JSONObject listAnswer(JSONArray list) throws JSONException {
		return new JSONObject().put("code", 0).put("message", "")
				.put("data", new JSONObject().put("list", list.length() == 0 ? JSONObject.NULL : list));
	}

	/** A judged month as the score lists read it. */
	private JSONObject scoreRow(JSONObject p) throws JSONException {
		return new JSONObject().put("id", p.getString("userId")).put("date", p.getString("date")).put("all", p.getInt("all"))
				.put("constitude", store.userName(p.getString("userId")) + "：工作绩效" + p.getInt("wrokScore") + "分 + 综合评价"
						+ p.getInt("judgeScore") + "分")
				.put("from", "评价人：" + store.userName(p.getString("judgedBy")));
	}

	private List<JSONObject> judged(ReportFilter filter) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject p : performances.values()) {
			if (filter.keep(p)) {
				rows.add(p);
			}
		}
		Collections.sort(rows, Store.NEWEST_FIRST);
		return rows;
	}

	/** Orders judged months by their total score, high to low or low to high. */
	private static final class ByScore implements Comparator<JSONObject> {
		private final boolean highFirst;

		ByScore(boolean highFirst) {
			this.highFirst = highFirst;
		}

		@Override
		public int compare(JSONObject x, JSONObject y) {
			return highFirst ? Integer.compare(y.optInt("all"), x.optInt("all")) : Integer.compare(x.optInt("all"), y.optInt("all"));
		}
	}

	/** "10" high to low, "11" low to high, else newest first. */
	private static void order(List<JSONObject> rows, String orderType) {
		if ("10".equals(orderType)) {
			Collections.sort(rows, new ByScore(true));
		} else if ("11".equals(orderType)) {
			Collections.sort(rows, new ByScore(false));
		}
	}

	/** The user's own judged months, newest first. */
	private JSONObject userPerformance(Req req) throws JSONException {
		String me = req.userId();
		JSONArray list = new JSONArray();
		List<JSONObject> rows = judged(new ReportFilter() {
			@Override
			public boolean keep(JSONObject p) throws JSONException {
				return me.equals(p.getString("userId"));
			}
		});
		for (int i = (page(req) - 1) * PAGE_SIZE; i < rows.size() && i < page(req) * PAGE_SIZE; i++) {
			list.put(scoreRow(rows.get(i)));
		}
		return listAnswer(list);
	}

	/**
	 * The subordinates' judged months (of date, when given), by name and in the order asked,
	 * grouped by month as the all-staff list is.
	 */
	private JSONObject subPerformance(Req req) throws JSONException {
		Set<String> subs = store.subordinates(req.userId());
		String date = req.get("date");
		List<JSONObject> rows = judged(new ReportFilter() {
			@Override
			public boolean keep(JSONObject p) throws JSONException {
				return subs.contains(p.getString("userId")) && (date.isEmpty() || date.equals(p.getString("date")))
						&& store.userName(p.getString("userId")).contains(req.get("subName"));
			}
		});
		order(rows, req.get("orderType"));
		return byMonth(rows, req);
	}

	/**
	 * Everyone's judged months (of date, when given; of the people chosen, when any), grouped by
	 * month, for those who may see all. empCount is the number of people listed.
	 */
	private JSONObject allPerformance(Req req) throws JSONException {
		if (!"1".equals(req.user.optString("isLookAll"))) {
			return new JSONObject().put("code", -1).put("message", "您无权查看所有绩效");
		}
		Set<String> people = chosen(req.get("user"));
		String date = req.get("date");
		List<JSONObject> rows = judged(new ReportFilter() {
			@Override
			public boolean keep(JSONObject p) throws JSONException {
				return store.sameCompany(req.userId(), p.getString("userId")) && (people.isEmpty() || people.contains(p.getString("userId")))
						&& (date.isEmpty() || date.equals(p.getString("date")));
			}
		});
		order(rows, req.get("orderType"));
		return byMonth(rows, req);
	}

	/** The judged months, a group a month in the order of the rows, with the number of people listed (empCount). */
	private JSONObject byMonth(List<JSONObject> rows, Req req) throws JSONException {
		Map<String, JSONArray> byMonth = new LinkedHashMap<String, JSONArray>();
		Set<String> counted = new HashSet<String>();
		for (JSONObject p : rows) {
			JSONArray children = Store.arrayOf(byMonth, p.getString("date"));
			children.put(new JSONObject().put("id", p.getString("userId")).put("detailId", children.length() + 1)
					.put("detail", deptName(p.getString("userId")) + ":" + store.userName(p.getString("userId")) + ",得分"
							+ p.getInt("all") + "分"));
			counted.add(p.getString("userId"));
		}
		List<JSONObject> groups = new ArrayList<JSONObject>();
		for (Map.Entry<String, JSONArray> m : byMonth.entrySet()) {
			groups.add(new JSONObject().put("date", m.getKey()).put("children", m.getValue()));
		}
		JSONObject answer = listAnswer(pageOf(groups, page(req)));
		answer.getJSONObject("data").put("empCount", String.valueOf(counted.size()));
		return answer;
	}

	/** The performance calls name the logged-in user as userId, beside the person they are about (subUserId). */
	private static boolean asTokensUser(Req req) {
		return req.get("userId").equals(req.userId());
	}

	/** Whether the user may see the person's scores: the person, a leader above or one who sees all. */
	private boolean maySee(JSONObject user, String who) {
		String me = user.optString("id");
		return me.equals(who) || ("1".equals(user.optString("isLookAll")) && store.sameCompany(me, who))
				|| store.subordinates(me).contains(who);
	}

	private JSONObject performanceDetail(Req req) throws JSONException {
		String who = req.get("subUserId");
		if (!asTokensUser(req) || !maySee(req.user, who)) {
			return StubServer.fail("您无权查看该员工的绩效");
		}
		JSONObject p = performances.get(who + ":" + month(req));
		if (p == null) {
			return StubServer.ok(new JSONArray());
		}
		JSONArray opts = new JSONArray();
		JSONArray judges = p.getJSONArray("judges");
		for (int i = 0; i < judges.length(); i++) {
			JSONObject j = judges.getJSONObject(i);
			JSONObject o = option(j.getString("judge_id"));
			// the scale the score falls in, with the score: "良好(85分)"
			opts.put(new JSONObject().put("no", j.getString("judge_id"))
					.put("title", o == null ? "" : o.getString("title")).put("detail", o == null ? "" : o.getString("detail"))
					.put("scal", scaleName(o, j.getString("judge_score")) + "(" + j.getString("judge_score") + "分)")
					.put("message", j.getString("judge_comment")));
		}
		return StubServer.ok(new JSONArray().put(new JSONObject().put("all", p.getInt("all")).put("work", workShare)
				.put("judge", judgeShare).put("wrokScore", p.getInt("wrokScore")).put("judgeScore", p.getInt("judgeScore"))
				.put("comment", p.getString("comment")).put("options", opts)));
	}

	/** The name of the highest scale of the option the score reaches, "" when none. */
	private static String scaleName(JSONObject option, String score) throws JSONException {
		JSONArray scales = option == null ? new JSONArray() : option.getJSONArray("scales");
		for (int i = 0; i < scales.length(); i++) {
			if (Integer.parseInt(score) >= scales.getJSONObject(i).getInt("score")) {
				return scales.getJSONObject(i).getString("scale");
			}
		}
		return "";
	}

	private JSONObject option(String no) throws JSONException {
		for (int i = 0; i < options.length(); i++) {
			if (no.equals(options.getJSONObject(i).getString("no"))) {
				return options.getJSONObject(i);
			}
		}
		return null;
	}

	/** The leader's comment on one option (optionId), or the overall comment. */
	private JSONObject comment(Req req, boolean ofOption) throws JSONException {
		String who = req.get("subUserId");
		if (!maySee(req.user, who)) {
			return StubServer.fail("您无权查看该员工的绩效");
		}
		JSONObject p = performances.get(who + ":" + month(req));
		JSONArray data = new JSONArray();
		if (p != null && !ofOption) {
			data.put(new JSONObject().put("message", p.getString("comment")));
		} else if (p != null) {
			JSONArray judges = p.getJSONArray("judges");
			for (int i = 0; i < judges.length(); i++) {
				if (req.get("optionId").equals(judges.getJSONObject(i).getString("judge_id"))) {
					data.put(new JSONObject().put("message", judges.getJSONObject(i).getString("judge_comment")));
				}
			}
		}
		return StubServer.ok(data);
	}

	/** The subordinates the leader has not judged this month. */
	private List<String> notJudged(String leader) {
		List<String> ids = new ArrayList<String>();
		for (String id : store.subordinates(leader)) {
			if (!performances.containsKey(id + ":" + thisMonth())) {
				ids.add(id);
			}
		}
		Collections.sort(ids);
		return ids;
	}

	private JSONObject noJudgeUsers(Req req) throws JSONException {
		JSONArray list = new JSONArray();
		for (String id : notJudged(req.userId())) {
			list.put(person(id).put("subId", id).put("isSet", options.length() > 0 ? "1" : "0"));
		}
		return listAnswer(list);
	}

	/**
	 * Puts a "绩效提醒" on the to-do list of each leader with subordinates to judge this month who
	 * has none, and takes away one of another month or with no one left to judge; called at start
	 * and when a to-do list is asked for (staff may have joined or moved, a month may have turned).
	 */
	void remindLeaders() {
		try {
			Set<String> reminded = new HashSet<String>();
			for (Iterator<Store.Entry> it = store.todos.iterator(); it.hasNext();) {
				Store.Entry en = it.next();
				if (en.item.optInt("type") == 6 && (notJudged(en.userId).isEmpty() || !en.item.optString("content").startsWith(thisMonth()))) {
					it.remove();
				} else if (en.item.optInt("type") == 6) {
					reminded.add(en.userId);
				}
			}
			for (JSONObject u : store.users.values()) {
				String id = u.optString("id");
				if (!notJudged(id).isEmpty() && !reminded.contains(id)) {
					String time = Store.now();
					store.addTodo(id, new JSONObject().put("type", 6).put("title", "绩效提醒")
							.put("content", thisMonth() + " 请对下属进行绩效评价").put("operate", "待评价")
							.put("time", time).put("dataTime", time));
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The options to score a subordinate on this month, with the work part already known. */
	private JSONObject judgeOptions(Req req) throws JSONException {
		String who = req.get("subUserId");
		if (!asTokensUser(req) || !store.subordinates(req.userId()).contains(who)) {
			return StubServer.fail("您不是该员工的上级");
		}
		int work = Math.round(workScore(who) * share(workShare));
		return StubServer.ok(new JSONArray().put(new JSONObject().put("all", work).put("work", workShare)
				.put("judge", judgeShare).put("wrokScore", work).put("options", options)));
	}

	/**
	 * Keeps the leader's scores of a month: judgeJson [{judge_id, judge_score, judge_comment}], one
	 * for every option, each score within the option's maximum. A month is judged once.
	 */
	private JSONObject judgePerformance(Req req) throws JSONException {
		String who = req.get("subUserId");
		if (!asTokensUser(req) || !store.subordinates(req.userId()).contains(who)) {
			return StubServer.fail("您不是该员工的上级");
		}
		String date = month(req);
		if (performances.containsKey(who + ":" + date)) {
			return StubServer.fail("您已评价过，请勿重试");
		}
		JSONArray judges = new JSONArray(req.get("judgeJson").isEmpty() ? "[]" : req.get("judgeJson"));
		if (judges.length() != options.length()) {
			return StubServer.fail("请先点评完毕再提交");
		}
		float judgeScore = 0;
		for (int i = 0; i < judges.length(); i++) {
			JSONObject j = judges.getJSONObject(i);
			JSONObject o = option(j.optString("judge_id"));
			int score;
			try {
				score = Integer.parseInt(j.optString("judge_score"));
			} catch (NumberFormatException e) {
				return StubServer.fail("分数错误");
			}
			int max = o == null ? -1 : o.getJSONArray("scales").getJSONObject(0).getInt("score");
			if (o == null || score < 0 || score > max) {
				return StubServer.fail("分数错误");
			}
			judgeScore += score * o.getInt("appraiseWeight") / 100f;
		}
		int work = Math.round(workScore(who) * share(workShare));
		int judge = Math.round(judgeScore);
		JSONObject p = new JSONObject().put("userId", who).put("date", date).put("judgedBy", req.userId())
				.put("wrokScore", work).put("judgeScore", judge).put("all", work + Math.round(judgeScore * share(judgeShare)))
				.put("comment", req.get("comment")).put("judges", judges);
		performances.put(who + ":" + date, p);
		if (date.equals(thisMonth())) {
			// a leader above judges the same people: each leader's reminder goes once none is left to judge
			for (Iterator<Store.Entry> it = store.todos.iterator(); it.hasNext();) {
				Store.Entry en = it.next();
				if (en.item.optInt("type") == 6 && notJudged(en.userId).isEmpty()) {
					it.remove();
				}
			}
		}
		return StubServer.ok().put("message", "评价成功");
	}
}
