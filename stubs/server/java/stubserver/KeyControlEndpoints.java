package stubserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's server: the key-control projects (area L). The projects, with their
 * stages, budget, documents and messages, come from the seed's "keyControl"; day offsets there
 * ("days") count from the day the stand-in starts. A project's plans, reports and approvals are
 * the tasks, reports, workflow records and claims linked to it (marjorctlJson {mjId, mjStepId}),
 * from their own stores. Each user sees the projects by scope: the ones the user is responsible for or
 * takes part in, created, is notified of, those of the people below the user's departments, or
 * all of the company (with the power to see all); the lists filter them by the app's conditions.
 */
class KeyControlEndpoints implements StubServer.Endpoint {

	private final Store store;
	private final JSONArray types;
	/** id -> project, as seeded */
	private final Map<String, JSONObject> projects = new LinkedHashMap<String, JSONObject>();
	/** document id -> its files [{name, path}], served by the store */
	private final Map<String, JSONArray> documentFiles = new HashMap<String, JSONArray>();
	/** user id -> the ids of the project messages the user has been shown */
	private final Map<String, Set<String>> seenMessages = new HashMap<String, Set<String>>();
	private final LocalDate today = LocalDate.now();

	private KeyControlEndpoints(Store store) {
		this.store = store;
		try {
			JSONObject seed = new JSONObject(Store.readSeed()).getJSONObject("keyControl");
			types = seed.getJSONArray("types");
			JSONArray list = seed.getJSONArray("projects");
			for (int i = 0; i < list.length(); i++) {
				JSONObject p = list.getJSONObject(i);
				projects.put(p.getString("id"), p);
				JSONArray docs = p.getJSONArray("documents");
				for (int j = 0; j < docs.length(); j++) {
					JSONObject d = docs.getJSONObject(j);
					JSONArray files = new JSONArray();
					JSONArray names = d.getJSONArray("files");
					for (int k = 0; k < names.length(); k++) {
						String name = names.getString(k);
						files.put(new JSONObject().put("name", name).put("path",
								store.saveFile(name, ("文档：" + d.getString("name") + " / " + name).getBytes(StandardCharsets.UTF_8))));
					}
					documentFiles.put(d.getString("id"), files);
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException("bad key-control seed: " + e.getMessage(), e);
		}
	}

	static void register(StubServer server) {
		KeyControlEndpoints e = new KeyControlEndpoints(server.store);
		server.store.keyControl = e;
		server.on("/mobile/BusMajorctl/getNewMcByExecute", true, e);
		server.on("/mobile/BusMajorctl/getNewMcByCreate", true, e);
		server.on("/mobile/BusMajorctl/getNewMcByUnderling", true, e);
		server.on("/mobile/BusMajorctl/getNewMcByAll", true, e);
		server.on("/mobile/BusMajorctl/getMcByNotify", true, e);
		server.on("/mobile/majorctlType/findMajorctlType", true, e);
		server.on("/mobile/BusMajorctl/getNewMcDetail", true, e);
		server.on("/mobile/BusMajorctl/getNewMcPlan", true, e);
		server.on("/mobile/BusMajorctl/getMcReport", true, e);
		server.on("/mobile/BusMajorctl/getMcSp", true, e);
		server.on("/mobile/BusMajorctl/getMcDocGroup", true, e);
		server.on("/mobile/BusMajorctl/getMcDocGroupDetail", true, e);
		server.on("/mobile/BusMajorctl/getMcRootBudget", true, e);
		server.on("/mobile/BusMajorctl/getMcMsg", true, e);
		server.on("/mobile/BusMajorctl/getMcRootSection", true, e);
		server.on("/mobile/majorctlSection/getSectionDetail", true, e);
		// the app asks this one with an empty token: the user is known by userId
		server.on("/mobile/receipt/getMarjorctlList", false, e);
	}

	/** Answers a request on a path registered above, with the method that does its work. */
	@Override
	public JSONObject answer(Req req) throws JSONException {
		switch (req.path) {
		case "/mobile/BusMajorctl/getNewMcByExecute":
			return projectList(req, "execute");
		case "/mobile/BusMajorctl/getNewMcByCreate":
			return projectList(req, "create");
		case "/mobile/BusMajorctl/getNewMcByUnderling":
			return projectList(req, "underling");
		case "/mobile/BusMajorctl/getNewMcByAll":
			return projectList(req, "all");
		case "/mobile/BusMajorctl/getMcByNotify":
			return projectList(req, "notify");
		case "/mobile/majorctlType/findMajorctlType":
			return projectTypes(req);
		case "/mobile/BusMajorctl/getNewMcDetail":
			return projectDetail(req);
		case "/mobile/BusMajorctl/getNewMcPlan":
			return plans(req);
		case "/mobile/BusMajorctl/getMcReport":
			return reports(req);
		case "/mobile/BusMajorctl/getMcSp":
			return approvals(req);
		case "/mobile/BusMajorctl/getMcDocGroup":
			return documents(req);
		case "/mobile/BusMajorctl/getMcDocGroupDetail":
			return documentDetail(req);
		case "/mobile/BusMajorctl/getMcRootBudget":
			return budget(req);
		case "/mobile/BusMajorctl/getMcMsg":
			return messages(req);
		case "/mobile/BusMajorctl/getMcRootSection":
			return stages(req);
		case "/mobile/majorctlSection/getSectionDetail":
			return stageDetail(req);
		case "/mobile/receipt/getMarjorctlList":
			return linkables(req);
		default:
			throw new IllegalArgumentException("no endpoint for " + req.path);
		}
	}


	// ---- people ----

	private String deptName(String deptId) {
		JSONObject d = store.departments.get(deptId);
		return d == null ? "" : d.optString("name");
	}

	private String deptOf(String userId) {
		JSONObject u = store.users.get(userId);
		return u == null ? "" : u.optString("deptId");
	}

	/** [{userId, userName, deptName, portrait}] of user ids */
	private JSONArray persons(JSONArray ids) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < ids.length(); i++) {
			String id = ids.getString(i);
			out.put(new JSONObject().put("userId", id).put("userName", store.userName(id)).put("deptName", deptName(deptOf(id)))
					.put("portrait", ""));
		}
		return out;
	}

	/** The notify scope: departments (isDept "1") and users, [{isDept, id, name, deptName, portrait}]. */
	private JSONArray scope(JSONArray ids) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < ids.length(); i++) {
			String id = ids.getString(i);
			boolean dept = store.departments.containsKey(id);
			out.put(new JSONObject().put("isDept", dept ? "1" : "0").put("id", id)
					.put("name", dept ? deptName(id) : store.userName(id)).put("deptName", dept ? deptName(id) : deptName(deptOf(id)))
					.put("portrait", ""));
		}
		return out;
	}

	private static boolean has(JSONArray ids, String id) {
		for (int i = 0; i < ids.length(); i++) {
			if (id.equals(ids.optString(i))) {
				return true;
			}
		}
		return false;
	}

	private List<String> members(JSONObject p) throws JSONException {
		List<String> ids = new ArrayList<String>();
		ids.add(p.getString("creator"));
		for (String key : new String[] { "responsible", "participants" }) {
			JSONArray a = p.getJSONArray(key);
			for (int i = 0; i < a.length(); i++) {
				ids.add(a.getString(i));
			}
		}
		return ids;
	}

	private boolean executes(JSONObject p, String userId) throws JSONException {
		return has(p.getJSONArray("responsible"), userId) || has(p.getJSONArray("participants"), userId);
	}

	private boolean notified(JSONObject p, String userId) throws JSONException {
		return has(p.getJSONArray("notify"), userId) || has(p.getJSONArray("notify"), deptOf(userId));
	}

	private boolean underling(JSONObject p, String userId) throws JSONException {
		Set<String> led = store.ledDepartments(userId);
		for (String id : members(p)) {
			if (!id.equals(userId) && led.contains(deptOf(id))) {
				return true;
			}
		}
		return false;
	}

	private boolean inCompany(JSONObject p, JSONObject user) {
		JSONObject d = store.departments.get(user.optString("deptId"));
		return d != null && d.optString("orgId").equals(p.optString("orgId"));
	}

	/** True when the user may open the project: a member, notified, leading a member, or seeing all. */
	private boolean visible(JSONObject p, JSONObject user) throws JSONException {
		String id = user.optString("id");
		return inCompany(p, user) && (members(p).contains(id) || notified(p, id) || underling(p, id)
				|| "1".equals(user.optString("isLookAll")));
	}

	// ---- the project lists ----

	private static Set<String> idSet(String commaList) {
		Set<String> ids = new HashSet<String>();
		for (String s : commaList.split(",")) {
			if (!s.trim().isEmpty()) {
				ids.add(s.trim());
			}
		}
		return ids;
	}

	/** The progress bucket of the condition screen: 0 none, 1 up to half, 2 more, 3 done. */
	private static String progressBucket(int progress) {
		return progress <= 0 ? "0" : progress <= 50 ? "1" : progress < 100 ? "2" : "3";
	}

	private boolean anyIn(JSONArray ids, Set<String> wanted) throws JSONException {
		for (int i = 0; i < ids.length(); i++) {
			if (wanted.contains(ids.getString(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether the project meets the conditions sent. A condition list holds the ids the user
	 * picked for it; the department and responsible lists arrive alike (the app keeps both picks
	 * under one kind), so each uses the ids of its own kind and is skipped when it has none.
	 */
	private boolean matches(JSONObject p, Req req) throws JSONException {
		String key = req.get("searchValue").trim();
		if (!key.isEmpty() && !p.getString("name").contains(key) && !p.getString("detail").contains(key)) {
			return false;
		}
		String range = req.get("dateRange");
		if (range.contains("至")) {
			String from = range.substring(0, range.indexOf('至')).trim();
			String to = range.substring(range.indexOf('至') + 1).trim();
			if ((!to.isEmpty() && p.getString("planStart").compareTo(to) > 0)
					|| (!from.isEmpty() && p.getString("planEnd").compareTo(from) < 0)) {
				return false;
			}
		}
		Set<String> depts = new HashSet<String>();
		for (String id : idSet(req.get("deptIds"))) {
			if (store.departments.containsKey(id)) {
				depts.add(id);
			}
		}
		if (!depts.isEmpty()) {
			boolean any = false;
			for (String id : members(p)) {
				any |= depts.contains(deptOf(id));
			}
			if (!any) {
				return false;
			}
		}
		String[][] people = { { "fzrIds", "responsible" }, { "cyrIds", "participants" }, { "cjrIds", "creator" } };
		for (String[] cond : people) {
			Set<String> users = new HashSet<String>();
			for (String id : idSet(req.get(cond[0]))) {
				if (store.users.containsKey(id)) {
					users.add(id);
				}
			}
			JSONArray of = "creator".equals(cond[1]) ? new JSONArray().put(p.getString("creator")) : p.getJSONArray(cond[1]);
			if (!users.isEmpty() && !anyIn(of, users)) {
				return false;
			}
		}
		Set<String> typeIds = idSet(req.get("typeIds"));
		if (!typeIds.isEmpty() && !typeIds.contains(p.getString("typeId"))) {
			return false;
		}
		Set<String> buckets = idSet(req.get("jdType"));
		return buckets.isEmpty() || buckets.contains(progressBucket(p.getInt("progress")));
	}

	/** The stage in progress: the first one not done, "" when there is none. */
	private String currentStage(JSONObject p) throws JSONException {
		JSONArray sections = p.getJSONArray("sections");
		for (int i = 0; i < sections.length(); i++) {
			if (sections.getJSONObject(i).getInt("progress") < 100) {
				return sections.getJSONObject(i).getString("name");
			}
		}
		return "";
	}

	/** The link of a task, report, record or claim to a project: {mjId, mjStepId}. */
	private static JSONObject link(JSONObject item) throws JSONException {
		JSONObject mar = item.optJSONObject("mar");
		return mar != null ? mar : new JSONObject().put("mjId", item.has("mjId") ? item.optString("mjId") : item.optString("majorctlId"))
				.put("mjStepId", item.optString("mjStepId"));
	}

	/** The items of a store that are linked to the project, in the store's order. */
	private static List<JSONObject> linked(Iterable<JSONObject> items, JSONObject p) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject item : items) {
			if (p.getString("id").equals(link(item).optString("mjId"))) {
				found.add(item);
			}
		}
		return found;
	}

	/** The project's tasks, less those still waiting for their approver: not yet plans. */
	private List<JSONObject> plansOf(JSONObject p) throws JSONException {
		List<JSONObject> plans = linked(store.tasks.tasks.values(), p);
		for (int i = plans.size() - 1; i >= 0; i--) {
			if ("待审批".equals(plans.get(i).optString("state"))) {
				plans.remove(i);
			}
		}
		return plans;
	}

	/** The plan state of a task, as the plan tabs ask for it: 3 in progress, 7 done, 6 cancelled, 5 paused. */
	private static String planStatus(JSONObject task) {
		String state = task.optString("state");
		return "已完成".equals(state) ? "7" : "已取消".equals(state) ? "6" : "已暂停".equals(state) ? "5" : "3";
	}

	private JSONObject listRow(JSONObject p) throws JSONException {
		List<JSONObject> plans = plansOf(p);
		int done = 0;
		for (JSONObject t : plans) {
			done += "7".equals(planStatus(t)) ? 1 : 0;
		}
		StringBuilder responsible = new StringBuilder();
		JSONArray fzr = p.getJSONArray("responsible");
		for (int i = 0; i < fzr.length(); i++) {
			responsible.append(i > 0 ? "、" : "").append(store.userName(fzr.getString(i)));
		}
		return new JSONObject().put("mcId", p.getString("id")).put("mcName", p.getString("name"))
				.put("fzrNames", responsible.toString()).put("comeFrom", "").put("detail", p.getString("detail"))
				.put("color", new JSONObject().put("finalColor", p.getString("color")))
				.put("status", p.getInt("progress") >= 100 ? "已完成" : "执行中")
				.put("task", new JSONObject().put("ywcPlanNumber", done).put("totalPlanNumber", plans.size()))
				.put("workload", workload(p, p, null)).put("sectionName", currentStage(p))
				.put("jhEndDate", p.getString("planEnd"));
	}

	private static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** One page (cPage from 0, pageSize rows) of the rows, in data {datas, isNext}. */
	private static JSONObject page(Req req, List<JSONObject> rows) throws JSONException {
		int size = Math.max(1, number(req.get("pageSize"), 10));
		int from = Math.max(0, number(req.get("cPage"), 0)) * size;
		JSONArray datas = new JSONArray();
		for (int i = from; i < rows.size() && i < from + size; i++) {
			datas.put(rows.get(i));
		}
		return new JSONObject().put("datas", datas).put("isNext", String.valueOf(from + size < rows.size()));
	}

	private JSONObject projectList(Req req, String scope) throws JSONException {
		String me = req.userId();
		if ("all".equals(scope) && !"1".equals(req.user.optString("isLookAll"))) {
			return StubServer.fail("没有查看全部管控的权限");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject p : projects.values()) {
			boolean in = inCompany(p, req.user) && ("execute".equals(scope) ? executes(p, me)
					: "create".equals(scope) ? me.equals(p.getString("creator"))
					: "underling".equals(scope) ? underling(p, me)
					: "notify".equals(scope) ? notified(p, me) : true);
			if (in && matches(p, req)) {
				rows.add(listRow(p));
			}
		}
		return StubServer.ok().put("data", page(req, rows));
	}

	private JSONObject projectTypes(Req req) throws JSONException {
		return StubServer.ok(types);
	}

	// ---- one project ----

	/** The project of "mcId" when the user may see it, else null. */
	private JSONObject project(Req req) throws JSONException {
		JSONObject p = projects.get(req.get("mcId"));
		return p != null && visible(p, req.user) ? p : null;
	}

	private static JSONObject noProject() throws JSONException {
		return StubServer.fail("重点管控不存在或没有查看权限");
	}

	private String typeName(String typeId) throws JSONException {
		for (int i = 0; i < types.length(); i++) {
			if (types.getJSONObject(i).getString("id").equals(typeId)) {
				return types.getJSONObject(i).getString("name");
			}
		}
		return "";
	}

	/** The detail of a project or a stage; a stage has the project's creator and notify scope. */
	private JSONObject detail(JSONObject p, JSONObject node) throws JSONException {
		return new JSONObject().put("detail", node.getString("detail"))
				.put("color", new JSONObject().put("finalColor", node.getString("color")))
				.put("cjrNames", persons(new JSONArray().put(p.getString("creator"))))
				.put("fzrNames", persons(node.getJSONArray("responsible")))
				.put("cyrNames", persons(node.getJSONArray("participants")))
				.put("zhfwNames", scope(p.getJSONArray("notify"))).put("workload", workload(p, node, node == p ? null : stageIds(node)))
				.put("jhStartDate", node.getString("planStart")).put("jhEndDate", node.getString("planEnd"))
				.put("sjStartDate", node.getString("realStart")).put("sjEndDate", node.getString("realEnd"))
				.put("ys", String.valueOf(node.getInt("budget")));
	}

	private JSONObject projectDetail(Req req) throws JSONException {
		JSONObject p = project(req);
		if (p == null) {
			return noProject();
		}
		return StubServer.ok().put("data", detail(p, p).put("mcName", p.getString("name"))
				.put("mcTypeName", typeName(p.getString("typeId"))));
	}

	private String day(int offset) {
		return today.plusDays(offset).toString();
	}

	/** The ids of the stage and all stages below it. */
	private Set<String> stageIds(JSONObject section) throws JSONException {
		Set<String> ids = new HashSet<String>();
		ids.add(section.getString("id"));
		JSONArray children = section.getJSONArray("children");
		for (int i = 0; i < children.length(); i++) {
			ids.addAll(stageIds(children.getJSONObject(i)));
		}
		return ids;
	}

	private JSONObject stage(JSONArray sections, String id) throws JSONException {
		for (int i = 0; i < sections.length(); i++) {
			JSONObject s = sections.getJSONObject(i);
			if (s.getString("id").equals(id)) {
				return s;
			}
			JSONObject below = stage(s.getJSONArray("children"), id);
			if (below != null) {
				return below;
			}
		}
		return null;
	}

	private String stageName(JSONObject p, String sectionId) throws JSONException {
		JSONObject s = stage(p.getJSONArray("sections"), sectionId);
		return s == null ? "" : s.getString("name");
	}

	/**
	 * The plans of the project's stages that fall in the date range (startDate..endDate), those of
	 * one state (planStatus) paged, with the counts of each state and the project's workload.
	 */
	private JSONObject plans(Req req) throws JSONException {
		JSONObject p = project(req);
		if (p == null) {
			return noProject();
		}
		String from = req.get("startDate");
		String to = req.get("endDate");
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (String state : new String[] { "3", "7", "6", "5" }) {
			counts.put(state, 0);
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject t : plansOf(p)) {
			// a task runs from the day it was sent to the day it is due (that day, without one), and
			// on to today while it is still in progress
			String start = t.getString("sendTime").substring(0, 10);
			String end = t.getString("planDate").length() >= 10 ? t.getString("planDate").substring(0, 10) : start;
			String runsTo = "3".equals(planStatus(t)) && end.compareTo(LocalDate.now().toString()) < 0 ? LocalDate.now().toString() : end;
			if ((!to.isEmpty() && start.compareTo(to) > 0) || (!from.isEmpty() && runsTo.compareTo(from) < 0)) {
				continue;
			}
			String state = planStatus(t);
			counts.put(state, counts.getOrDefault(state, 0) + 1);
			if (state.equals(req.get("planStatus"))) {
				rows.add(new JSONObject().put("planId", t.getString("taskId")).put("planName", t.getString("title"))
						.put("planDetail", t.getString("content")).put("produceDate", start)
						.put("userName", store.userName(t.getString("sendUserId"))).put("comeFrom", stageName(p, link(t).optString("mjStepId")))
						.put("startDate", start).put("endDate", end));
			}
		}
		JSONArray planCount = new JSONArray();
		for (Map.Entry<String, Integer> c : counts.entrySet()) {
			planCount.put(new JSONObject().put(c.getKey() + "_countValue", String.valueOf(c.getValue())));
		}
		return StubServer.ok().put("data", new JSONObject().put("planDatas", page(req, rows)).put("planCount", planCount)
				.put("workload", workload(p, p, null)));
	}

	/**
	 * The workload items of the project or stage, each done as much as seeded (before the stand-in
	 * started) and as the executors of the project's tasks in those stages (all, for null) reported
	 * on the task's rows under it (parentWorkloadId).
	 */
	private JSONArray workload(JSONObject p, JSONObject node, Set<String> stages) throws JSONException {
		JSONArray items = new JSONArray(node.getJSONArray("workload").toString());
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			BigDecimal done = amount(item.optString("sjWorkload"));
			for (JSONObject t : plansOf(p)) {
				boolean in = stages == null || stages.contains(link(t).optString("mjStepId"));
				JSONArray rows = in ? t.getJSONArray("workload") : new JSONArray();
				for (int j = 0; j < rows.length(); j++) {
					if (item.getString("workloadId").equals(rows.getJSONObject(j).optString("parentWorkloadId"))) {
						done = done.add(amount(rows.getJSONObject(j).optString("sjWorkload")));
					}
				}
			}
			item.put("sjWorkload", done.stripTrailingZeros().toPlainString());
		}
		return items;
	}

	private static BigDecimal amount(String text) {
		try {
			return new BigDecimal(text.trim());
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	private JSONObject reports(Req req) throws JSONException {
		JSONObject p = project(req);
		if (p == null) {
			return noProject();
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject r : linked(store.reports.reports.values(), p)) {
			rows.add(new JSONObject().put("reportId", r.getString("id")).put("reportName", ReportEndpoints.reportName(r.getInt("reportType")))
					.put("type", r.getInt("reportType")).put("userName", store.userName(r.getString("sendUserId")))
					.put("sendTime", r.getString("sendTime")).put("comeFrom", stageName(p, link(r).optString("mjStepId")))
					.put("content", r.getString("content")).put("experience", r.getString("experience"))
					.put("nextPlan", r.getString("plan")));
		}
		return StubServer.ok().put("data", page(req, rows));
	}

	/** The workflow records (or, claims, the claims) linked to the project; those kept unsent (待提交) left out. */
	private List<JSONObject> approvalsOf(JSONObject p, boolean claims) throws JSONException {
		List<JSONObject> sent = new ArrayList<JSONObject>();
		for (JSONObject r : linked(claims ? store.receipts.receipts.values() : store.workflows.records.values(), p)) {
			if (!"待提交".equals(r.optString("status"))) {
				sent.add(r);
			}
		}
		return sent;
	}

	/** Approvals of the project: queryType 2 the forms, 4 the expense claims. */
	private JSONObject approvals(Req req) throws JSONException {
		JSONObject p = project(req);
		if (p == null) {
			return noProject();
		}
		boolean claims = "4".equals(req.get("queryType"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject a : approvalsOf(p, claims)) {
			JSONObject row = new JSONObject().put("userName", store.userName(a.getString("userId")))
					.put("date", a.getString("sendTime").substring(0, 10)).put("status", a.getString("status"))
					.put("comeFrom", stageName(p, link(a).optString("mjStepId")));
			if (claims) {
				row.put("receiptId", a.getString("id")).put("receiptType", a.getInt("type"))
						.put("title", a.getString("title")).put("money", a.getString("totalMoney")).put("remark", a.getString("content"));
			} else {
				row.put("recordId", a.getString("id")).put("recordName", a.getString("title"))
						.put("processInstanceId", a.getString("processInstanceId"));
			}
			rows.add(row);
		}
		return StubServer.ok().put("data", page(req, rows));
	}

	private JSONObject documents(Req req) throws JSONException {
		JSONObject p = project(req);
		if (p == null) {
			return noProject();
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray docs = p.getJSONArray("documents");
		for (int i = 0; i < docs.length(); i++) {
			JSONObject d = docs.getJSONObject(i);
			rows.add(new JSONObject().put("docId", d.getString("id")).put("docName", d.getString("name"))
					.put("docNumber", String.valueOf(documentFiles.get(d.getString("id")).length())));
		}
		return StubServer.ok().put("data", page(req, rows));
	}

	private JSONObject documentDetail(Req req) throws JSONException {
		String docId = req.get("docId");
		for (JSONObject p : projects.values()) {
			JSONArray docs = p.getJSONArray("documents");
			for (int i = 0; i < docs.length(); i++) {
				JSONObject d = docs.getJSONObject(i);
				if (!d.getString("id").equals(docId)) {
					continue;
				}
				if (!visible(p, req.user)) {
					return noProject();
				}
				return StubServer.ok().put("data", new JSONObject().put("docName", d.getString("name"))
						.put("sectionName", stageName(p, d.getString("sectionId")))
						.put("createUserName", store.userName(d.getString("creator"))).put("createDate", d.getString("created"))
						.put("docDetail", d.getString("detail")).put("file", documentFiles.get(docId)));
			}
		}
		return StubServer.fail("文档不存在");
	}

	/** A budget node: {nodeName, budgetNumber, usedNumber, childrens}. */
	private JSONObject budgetNode(String name, int budget, int used, JSONArray children) throws JSONException {
		JSONArray nodes = new JSONArray();
		for (int i = 0; i < children.length(); i++) {
			JSONObject c = children.getJSONObject(i);
			nodes.put(budgetNode(c.getString("name"), c.getInt("budget"), c.getInt("used"), c.getJSONArray("children")));
		}
		return new JSONObject().put("nodeName", name).put("budgetNumber", String.valueOf(budget))
				.put("usedNumber", String.valueOf(used)).put("childrens", nodes);
	}

	/** The project's budget and what its items used; an empty object when it has no budget. */
	private JSONObject budget(Req req) throws JSONException {
		JSONObject p = project(req);
		if (p == null) {
			return noProject();
		}
		JSONArray tree = p.getJSONArray("budgetTree");
		if (p.getInt("budget") <= 0 && tree.length() == 0) {
			return StubServer.ok().put("data", new JSONObject());
		}
		int used = 0;
		for (int i = 0; i < tree.length(); i++) {
			used += tree.getJSONObject(i).getInt("used");
		}
		return StubServer.ok().put("data", budgetNode(p.getString("name"), p.getInt("budget"), used, tree));
	}

	/**
	 * The project's messages: msgType "new" those the user has not been shown yet (they count as
	 * shown then), "his" a page (cPage from 1) of the ones shown before, without haveMsgId.
	 */
	private JSONObject messages(Req req) throws JSONException {
		JSONObject p = project(req);
		if (p == null) {
			return noProject();
		}
		Set<String> seen = seenMessages.get(req.userId());
		if (seen == null) {
			seen = new HashSet<String>();
			seenMessages.put(req.userId(), seen);
		}
		Set<String> skip = idSet(req.get("haveMsgId"));
		boolean fresh = "new".equals(req.get("msgType"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray msgs = p.getJSONArray("messages");
		for (int i = msgs.length() - 1; i >= 0; i--) {
			JSONObject m = msgs.getJSONObject(i);
			String id = m.getString("id");
			if (fresh ? seen.contains(id) : !seen.contains(id) || skip.contains(id)) {
				continue;
			}
			rows.add(new JSONObject().put("msgId", id).put("date", day(m.getInt("days")) + " 09:00")
					.put("headUrl", "").put("title", store.userName(m.getString("userId")) + " " + m.getString("title"))
					.put("contents", m.getString("contents")).put("detail", m.getString("detail")));
		}
		if (fresh) {
			for (JSONObject row : rows) {
				seen.add(row.getString("msgId"));
			}
			return StubServer.ok().put("data", new JSONObject().put("datas", new JSONArray(rows)).put("isNext", "false"));
		}
		int size = Math.max(1, number(req.get("pageSize"), 10));
		int from = Math.max(0, number(req.get("cPage"), 1) - 1) * size;
		JSONArray datas = new JSONArray();
		for (int i = from; i < rows.size() && i < from + size; i++) {
			datas.put(rows.get(i));
		}
		return StubServer.ok().put("data", new JSONObject().put("datas", datas).put("isNext", String.valueOf(from + size < rows.size())));
	}

	private static int countIn(List<JSONObject> items, Set<String> stages) throws JSONException {
		int n = 0;
		for (JSONObject item : items) {
			n += stages == null || stages.contains(link(item).optString("mjStepId")) ? 1 : 0;
		}
		return n;
	}

	private int countIn(JSONObject p, String list, Set<String> stages) throws JSONException {
		JSONArray items = p.getJSONArray(list);
		int n = 0;
		for (int i = 0; i < items.length(); i++) {
			n += stages == null || stages.contains(items.getJSONObject(i).getString("sectionId")) ? 1 : 0;
		}
		return n;
	}

	/** A stage with what its part of the project holds: {nodeId, nodeName, ...Number, childrens}. */
	private JSONObject stageNode(JSONObject p, String id, String name, JSONArray children, Set<String> stages)
			throws JSONException {
		JSONArray nodes = new JSONArray();
		int count = 0;
		for (int i = 0; i < children.length(); i++) {
			JSONObject c = children.getJSONObject(i);
			nodes.put(stageNode(p, c.getString("id"), c.getString("name"), c.getJSONArray("children"), stageIds(c)));
			count += stageIds(c).size();
		}
		return new JSONObject().put("nodeId", id).put("nodeName", name).put("sectionNumber", String.valueOf(count))
				.put("planNumber", String.valueOf(countIn(plansOf(p), stages)))
				.put("reportNumber", String.valueOf(countIn(linked(store.reports.reports.values(), p), stages)))
				.put("spNumber", String.valueOf(countIn(approvalsOf(p, false), stages) + countIn(approvalsOf(p, true), stages)))
				.put("docNumber", String.valueOf(countIn(p, "documents", stages))).put("childrens", nodes);
	}

	/** The project's stages; an empty object when it has none. */
	private JSONObject stages(Req req) throws JSONException {
		JSONObject p = project(req);
		if (p == null) {
			return noProject();
		}
		if (p.getJSONArray("sections").length() == 0) {
			return StubServer.ok().put("data", new JSONObject());
		}
		return StubServer.ok().put("data", stageNode(p, p.getString("id"), p.getString("name"), p.getJSONArray("sections"), null));
	}

	private JSONObject stageDetail(Req req) throws JSONException {
		String id = req.get("sectionId");
		for (JSONObject p : projects.values()) {
			JSONObject s = stage(p.getJSONArray("sections"), id);
			if (s != null) {
				if (!visible(p, req.user)) {
					return noProject();
				}
				return StubServer.ok().put("data", detail(p, s).put("sectionName", s.getString("name")));
			}
		}
		return StubServer.fail("阶段不存在");
	}

	// ---- linking an item to a task, report, form or claim ----

	/** The name of the project, "" for an unknown id. */
	String projectName(String id) {
		JSONObject p = projects.get(id);
		return p == null ? "" : p.optString("name");
	}

	/** The name of a stage's data set, "" for an unknown id. */
	String datasetName(String id) throws JSONException {
		for (JSONObject p : projects.values()) {
			String name = datasetName(p.getJSONArray("sections"), id);
			if (name != null) {
				return name;
			}
		}
		return "";
	}

	private static String datasetName(JSONArray sections, String id) throws JSONException {
		for (int i = 0; i < sections.length(); i++) {
			JSONObject s = sections.getJSONObject(i);
			JSONArray datasets = s.getJSONArray("datasets");
			for (int j = 0; j < datasets.length(); j++) {
				if (id.equals(datasets.getJSONObject(j).getString("id"))) {
					return datasets.getJSONObject(j).getString("name");
				}
			}
			String below = datasetName(s.getJSONArray("children"), id);
			if (below != null) {
				return below;
			}
		}
		return null;
	}

	/** A stage's data sets as the report and task forms read them: [{datasetId, datasetName}]. */
	private static JSONArray datasets(JSONArray seeded) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < seeded.length(); i++) {
			JSONObject d = seeded.getJSONObject(i);
			out.put(new JSONObject().put("datasetId", d.getString("id")).put("datasetName", d.getString("name")));
		}
		return out;
	}

	/** The data sets of the project's stage as the task's report reads them; [] for none. */
	JSONArray stageDatasets(String projectId, String stageId) throws JSONException {
		JSONObject p = projects.get(projectId);
		JSONObject s = p == null ? null : stage(p.getJSONArray("sections"), stageId);
		return s == null ? new JSONArray() : datasets(s.getJSONArray("datasets"));
	}

	private JSONObject linkRow(String id, String name, JSONArray children, JSONArray datasets, JSONArray workload)
			throws JSONException {
		return new JSONObject().put("id", id).put("name", name).put("haveChildren", String.valueOf(children.length() > 0))
				.put("zlj", datasets).put("workload", workload);
	}

	/**
	 * type 1: the projects the user takes part in (all of the company with the power to see all);
	 * type 2: the stages of project marId below parentId ("" for its first level), each with its
	 * data sets (zlj) and workload.
	 */
	private JSONObject linkables(Req req) throws JSONException {
		JSONObject user = store.users.get(req.get("userId"));
		if (user == null) {
			return StubServer.fail("用户不存在");
		}
		JSONArray data = new JSONArray();
		if ("1".equals(req.get("type"))) {
			for (JSONObject p : projects.values()) {
				boolean mine = members(p).contains(user.optString("id")) || "1".equals(user.optString("isLookAll"));
				if (inCompany(p, user) && mine) {
					data.put(linkRow(p.getString("id"), p.getString("name"), p.getJSONArray("sections"), new JSONArray(),
							p.getJSONArray("workload")));
				}
			}
			return StubServer.ok(data);
		}
		JSONObject p = projects.get(req.get("marId"));
		if (p == null || !inCompany(p, user)) {
			return StubServer.fail("重点管控不存在");
		}
		JSONArray level = p.getJSONArray("sections");
		if (!req.get("parentId").isEmpty()) {
			JSONObject parent = stage(level, req.get("parentId"));
			level = parent == null ? new JSONArray() : parent.getJSONArray("children");
		}
		for (int i = 0; i < level.length(); i++) {
			JSONObject s = level.getJSONObject(i);
			data.put(linkRow(s.getString("id"), s.getString("name"), s.getJSONArray("children"),
					datasets(s.getJSONArray("datasets")), s.getJSONArray("workload")));
		}
		return StubServer.ok(data);
	}

	/** The workload items of the project's stage, as its picker hands them to the task form; [] for none. */
	JSONArray stageWorkload(String projectId, String stageId) throws JSONException {
		JSONObject p = projects.get(projectId);
		JSONObject s = p == null ? null : stage(p.getJSONArray("sections"), stageId);
		return s == null ? new JSONArray() : s.getJSONArray("workload");
	}
}
