package stubserver;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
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
 * Stand-in for the app's server: the endpoints of reimbursement (area I). A claim ("receipt") is a
 * travel claim (type 1) or a petty claim (type 2) with its items ("mx"), ticket photos ("bill"),
 * attachments and a trail of what was done to it. Its flow: submitted to the approvers it names
 * (待审核; several approvers each get 待签收 until one signs for it), audited and sent to a payer of
 * the finance department (待支付), paid (待确认 for the applicant), confirmed (已确认). An auditor may
 * send it back (已退回, 待提交 for the applicant) or refuse it (已退回, 待删除). Each open step is a
 * task on its user's to-do list as type 11 with the action it waits for. The processes to submit
 * through, the paying department and the claims made before the stand-in starts ("claims", "days"
 * from today) come from the seed ("receipt").
 */
class ReimburseEndpoints implements StubServer.Endpoint {

	/** rows a page of the claim lists */
	private static final int PAGE_SIZE = 10;
	/** the claim states by the ids ChooseByReimuburseState stores */
	private static final String[] STATES = { "待提交", "待审核", "待支付", "待确认", "已退回", "已确认" };

	private final Store store;
	/** [{id, name, approvers: "leader", "boss" (the company's administrator) or user ids}] */
	private final JSONArray processes;
	/** the department whose members pay claims; in another company, the one of the same name */
	private final String payDept;
	/** id -> claim, in the order they were made */
	final Map<String, JSONObject> receipts = new LinkedHashMap<String, JSONObject>();
	/** id -> task: receiptId, operate, assignee ("" while candidates may sign), candidates, done */
	private final Map<String, JSONObject> tasks = new LinkedHashMap<String, JSONObject>();
	/** id -> ticket photo saved by saveBill, until a claim takes it */
	private final Map<String, JSONObject> bills = new LinkedHashMap<String, JSONObject>();
	/** the workflow endpoint of the claim path, for tasks that are not a claim's */
	private StubServer.Endpoint flowClaim;

	private ReimburseEndpoints(Store store) {
		this.store = store;
		try {
			JSONObject seed = new JSONObject(Store.readSeed()).getJSONObject("receipt");
			processes = seed.getJSONArray("processes");
			payDept = seed.getString("payDept");
			JSONArray seeded = seed.getJSONArray("claims");
			for (int i = 0; i < seeded.length(); i++) {
				JSONObject r = seeded.getJSONObject(i);
				receipts.put(r.getString("id"), r.put("sendTime", Store.day(r.getInt("days")) + " 10:00"));
				if ("已退回".equals(r.getString("status"))) {
					// a claim sent back waits on its applicant's list, to be filled again or deleted
					openTask(r, "待提交", java.util.Collections.singletonList(r.getString("userId")), r.getString("userId"));
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException("bad seed data: " + e.getMessage(), e);
		}
	}


	static void register(StubServer server) {
		ReimburseEndpoints e = new ReimburseEndpoints(server.store);
		server.store.receipts = e;
		// the claim path is shared with the workflow forms: a task that is not a claim's goes on to them
		e.flowClaim = server.endpoint("/mobile/work/claim");
		server.on("/mobile/receipt/getCbType", true, e);
		server.on("/mobile/receipt/getYtType", true, e);
		server.on("/mobile/dept/findAllDept", true, e);
		server.on("/mobile/receipt/getProcessList", true, e);
		server.on("/mobile/BillUpload/saveBill", true, e);
		server.on("/mobile/receipt/creatNewReceipt", true, e);
		server.on("/mobile/receipt/getOneReceiptDetail", true, e);
		server.on("/mobile/receipt/getReceiptFlowStepList", true, e);
		server.on("/mobile/receipt/saveFlow", true, e);
		server.on("/mobile/work/claim", true, e);
		server.on("/mobile/receipt/deleteReceipt", true, e);
		server.on("/mobile/receipt/queryMyReceipt", true, e);
		server.on("/mobile/receipt/queryMyDidReceipt", true, e);
		server.on("/mobile/receipt/querySubuserReceipt", true, e);
		server.on("/mobile/receipt/findAllDetail", true, e);
		server.on("/mobile/receipt/findPandect", true, e);
		server.on("/mobile/receipt/findByYearOrMonthOrDay", true, e);
	}

	/** Answers a request on a path registered above, with the method that does its work. */
	@Override
	public JSONObject answer(Req req) throws JSONException {
		switch (req.path) {
		case "/mobile/receipt/getCbType":
			return types("costNature");
		case "/mobile/receipt/getYtType":
			return types("useType");
		case "/mobile/dept/findAllDept":
			return allDepts(req);
		case "/mobile/receipt/getProcessList":
			return processList(req);
		case "/mobile/BillUpload/saveBill":
			return saveBill(req);
		case "/mobile/receipt/creatNewReceipt":
			return createReceipt(req);
		case "/mobile/receipt/getOneReceiptDetail":
			return detail(req);
		case "/mobile/receipt/getReceiptFlowStepList":
			return flowSteps(req);
		case "/mobile/receipt/saveFlow":
			return saveFlow(req);
		case "/mobile/work/claim":
			return claim(req);
		case "/mobile/receipt/deleteReceipt":
			return deleteReceipt(req);
		case "/mobile/receipt/queryMyReceipt":
			return list(req, "mine");
		case "/mobile/receipt/queryMyDidReceipt":
			return list(req, "did");
		case "/mobile/receipt/querySubuserReceipt":
			return list(req, "sub");
		case "/mobile/receipt/findAllDetail":
			return list(req, "all");
		case "/mobile/receipt/findPandect":
			return pandect(req);
		case "/mobile/receipt/findByYearOrMonthOrDay":
			return byPeriod(req);
		default:
			throw new IllegalArgumentException("no endpoint for " + req.path);
		}
	}

	// ---- people ----

	/** The users as the pickers read them: [{deptName, user: [{userId, userName, account}]}], a department each. */
	private JSONArray groups(List<String> userIds) throws JSONException {
		Map<String, JSONArray> byDept = new LinkedHashMap<String, JSONArray>();
		for (String id : userIds) {
			JSONObject d = store.departments.get(store.users.get(id).optString("deptId"));
			String dept = d == null ? "" : d.optString("name");
			if (!byDept.containsKey(dept)) {
				byDept.put(dept, new JSONArray());
			}
			byDept.get(dept).put(store.person(id));
		}
		JSONArray out = new JSONArray();
		for (Map.Entry<String, JSONArray> g : byDept.entrySet()) {
			out.put(new JSONObject().put("deptName", g.getKey()).put("user", g.getValue()));
		}
		return out;
	}

	/** The users named by a comma list of user ids, else by a comma list of accounts. */
	private List<String> users(String userIds, String accounts) {
		List<String> ids = new ArrayList<String>();
		for (String id : userIds.split(",")) {
			if (store.users.containsKey(id.trim()) && !ids.contains(id.trim())) {
				ids.add(id.trim());
			}
		}
		if (ids.isEmpty()) {
			for (String a : accounts.split(",")) {
				JSONObject u = a.trim().isEmpty() ? null : store.userByAccount(a.trim());
				if (u != null && !ids.contains(u.optString("id"))) {
					ids.add(u.optString("id"));
				}
			}
		}
		return ids;
	}

	/** The leader of the user's department, or of the one above when the user leads it. */
	private String leaderOf(String userId) {
		JSONObject d = store.departments.get(store.users.get(userId).optString("deptId"));
		while (d != null && (d.optString("leaderId").isEmpty() || d.optString("leaderId").equals(userId))) {
			d = store.departments.get(d.optString("parentId"));
		}
		return d == null ? "" : d.optString("leaderId");
	}

	private String orgOf(String userId) {
		JSONObject u = store.users.get(userId);
		JSONObject d = u == null ? null : store.departments.get(u.optString("deptId"));
		return d == null ? "" : d.optString("orgId");
	}

	/** The claims of the requester's company. */
	private List<JSONObject> ofCompany(Req req) throws JSONException {
		List<JSONObject> claims = new ArrayList<JSONObject>();
		for (JSONObject r : receipts.values()) {
			if (orgOf(r.getString("userId")).equals(orgOf(req.userId()))) {
				claims.add(r);
			}
		}
		return claims;
	}

	// ---- choices ----

	/** The cost natures or usages of the seed: data [{id, name}]. */
	private JSONObject types(String kind) throws JSONException {
		return StubServer.ok(store.types.getJSONArray(kind));
	}

	/** The company and its departments, as the department picker of a claim reads them. */
	private JSONObject allDepts(Req req) throws JSONException {
		JSONArray data = new JSONArray();
		JSONObject c = store.companies.get(orgOf(req.userId()));
		data.put(new JSONObject().put("deptId", c.getString("id")).put("deptName", c.getString("name")).put("isOrg", "1"));
		for (JSONObject d : store.departments.values()) {
			if (d.optString("orgId").equals(c.getString("id"))) {
				data.put(new JSONObject().put("deptId", d.getString("id")).put("deptName", d.getString("name")).put("isOrg", "0"));
			}
		}
		return StubServer.ok(data);
	}

	/** The processes a claim may go through, each with the approvers to choose from. */
	private JSONObject processList(Req req) throws JSONException {
		JSONArray data = new JSONArray();
		for (int i = 0; i < processes.length(); i++) {
			JSONObject p = processes.getJSONObject(i);
			List<String> approvers = new ArrayList<String>();
			if ("leader".equals(p.getString("approvers"))) {
				String leader = leaderOf(req.userId());
				if (!leader.isEmpty()) {
					approvers.add(leader);
				}
			} else {
				approvers = users("boss".equals(p.getString("approvers")) ? store.boss(req.userId()) : p.getString("approvers"), "");
			}
			approvers.remove(req.userId());
			if (approvers.isEmpty()) {
				continue;
			}
			data.put(new JSONObject().put("id", p.getString("id")).put("destinationName", p.getString("name"))
					.put("name", p.getString("name")).put("user", groups(approvers)));
		}
		return StubServer.ok(data);
	}

	// ---- claims ----

	private static JSONObject file(String id, Req.Upload u) throws JSONException {
		return new JSONObject().put("attId", id).put("name", u.name).put("path", u.url).put("smallPicPath", u.url);
	}

	/** Keeps the uploaded ticket photos; data [{billId, name, path, smallPicPath}]. */
	private JSONObject saveBill(Req req) throws JSONException {
		JSONObject receipt = receipts.get(req.get("receiptId"));
		if (receipt != null && !req.get("billIds").isEmpty()) {
			Set<String> removed = new HashSet<String>(java.util.Arrays.asList(req.get("billIds").split(",")));
			JSONArray kept = new JSONArray();
			JSONArray old = receipt.getJSONArray("bill");
			for (int i = 0; i < old.length(); i++) {
				if (!removed.contains(old.getJSONObject(i).getString("billId"))) {
					kept.put(old.getJSONObject(i));
				}
			}
			receipt.put("bill", kept);
		}
		JSONArray data = new JSONArray();
		for (Req.Upload u : req.uploads) {
			String id = store.newId("b");
			JSONObject bill = new JSONObject().put("billId", id).put("name", u.name).put("path", u.url)
					.put("smallPicPath", u.url);
			bills.put(id, bill);
			data.put(bill);
		}
		return StubServer.ok(data);
	}

	private static String money(double value) {
		return String.format("%.2f", value);
	}

	/** The claim's items as the detail screens read them; petty items get the usage's name. */
	private JSONArray items(int type, JSONArray form) throws JSONException {
		JSONArray mx = new JSONArray();
		for (int i = 0; i < form.length(); i++) {
			JSONObject in = form.getJSONObject(i);
			JSONObject item = new JSONObject(in.toString());
			if (type == 2) {
				item.put("ytTypeId", in.optString("ytId")).put("ytName", typeName("useType", in.optString("ytId")));
			}
			mx.put(item);
		}
		return mx;
	}

	private String typeName(String kind, String id) throws JSONException {
		JSONArray list = store.types.getJSONArray(kind);
		for (int i = 0; i < list.length(); i++) {
			if (id.equals(list.getJSONObject(i).optString("id"))) {
				return list.getJSONObject(i).optString("name");
			}
		}
		return "";
	}

	/**
	 * Creates a claim, or changes the applicant's own claim sent back to them (receiptId). With
	 * isPush "1" it goes to the approvers it names, with "0" it waits on the applicant's list.
	 */
	private JSONObject createReceipt(Req req) throws JSONException {
		JSONObject head = new JSONObject(req.get("receiptJson").isEmpty() ? "{}" : req.get("receiptJson"));
		boolean push = "1".equals(req.get("isPush"));
		List<String> approvers = users(req.get("approveUserIds"), req.get("receiveUserAccounts"));
		approvers.remove(req.userId());
		if (push && approvers.isEmpty()) {
			return StubServer.fail("请选择审批人");
		}
		JSONObject receipt;
		if (req.get("receiptId").isEmpty()) {
			receipt = new JSONObject().put("id", store.newId("r")).put("userId", req.userId())
					.put("bill", new JSONArray()).put("file", new JSONArray()).put("process", new JSONArray());
			receipts.put(receipt.getString("id"), receipt);
		} else {
			receipt = receipts.get(req.get("receiptId"));
			if (receipt == null || !receipt.getString("userId").equals(req.userId())) {
				return StubServer.fail("该报销单不存在或已删除");
			}
			if (!receipt.getString("status").equals("待提交") && !receipt.getString("status").equals("已退回")) {
				return StubServer.fail("该报销单正在审批中，不能修改");
			}
			closeTasks(receipt.getString("id"));
		}
		int type = "2".equals(req.get("type")) ? 2 : 1;
		String deptId = req.get("deptId").split(",")[0];
		JSONObject dept = store.departments.get(deptId);
		JSONObject company = store.companies.get(deptId);
		String deptName = dept != null ? dept.optString("name") : company != null ? company.optString("name") : "";
		JSONObject mar = new JSONObject(req.get("marjorctlJson").isEmpty() ? "{}" : req.get("marjorctlJson"));
		if (mar.optString("mjId").isEmpty() && receipt.has("majorctlId")) {
			// the claim's edit forms show no project, so an empty one keeps the claim's own
			mar.put("mjId", receipt.getString("majorctlId")).put("mjStepId", receipt.optString("mjStepId"));
		}
		receipt.put("type", type).put("deptId", deptId).put("deptName", deptName)
				.put("cbTypeId", head.optString("cbTypeId")).put("cbType", typeName("costNature", head.optString("cbTypeId")))
				.put("processId", head.optString("processId")).put("address", head.optString("Address"))
				.put("content", head.optString("content")).put("totalMoney", head.optString("totalMoney", "0.00"))
				.put("billNum", head.optString("billNum", "0"))
				.put("mx", items(type, new JSONArray(req.get("receiptFormJson").isEmpty() ? "[]" : req.get("receiptFormJson"))))
				.put("majorctlId", mar.optString("mjId")).put("mjStepId", mar.optString("mjStepId")).put("longitude", req.get("longitude"))
				.put("latitude", req.get("latitude")).put("position", req.get("position"))
				.put("title", store.userName(req.userId()) + (type == 1 ? "的差旅报销" : "的零星报销")).put("sendTime", Store.now());
		JSONArray billList = new JSONArray(req.get("billJson").isEmpty() ? "[]" : req.get("billJson"));
		for (int i = 0; i < billList.length(); i++) {
			JSONObject bill = bills.remove(billList.getJSONObject(i).optString("billId"));
			if (bill != null) {
				receipt.getJSONArray("bill").put(bill);
			}
		}
		for (Req.Upload u : req.uploads) {
			receipt.getJSONArray("file").put(file(store.newId("a"), u));
		}
		if (push) {
			receipt.put("status", "待审核");
			trail(receipt, req, "提交报销单", "");
			openTask(receipt, "待审核", approvers, req.userId());
		} else {
			receipt.put("status", "待提交");
			openTask(receipt, "待提交", java.util.Collections.singletonList(req.userId()), req.userId());
		}
		return StubServer.ok().put("receiptId", receipt.getString("id")).put("message", push ? "提交成功" : "保存成功");
	}

	/** The claim with everything the detail and editing screens show: data [claim]. */
	private JSONObject detail(Req req) throws JSONException {
		JSONObject r = receipts.get(req.get("taskId"));
		if (r == null) {
			return StubServer.fail("该报销单不存在或已删除");
		}
		String project = store.keyControl.projectName(r.optString("majorctlId"));
		JSONObject mar = new JSONObject().put("majorctlId", r.optString("majorctlId")).put("majorctlName", project);
		JSONObject d = new JSONObject().put("receiptId", r.getString("id")).put("receiptType", r.getInt("type"))
				.put("title", r.getString("title")).put("sendUserId", r.getString("userId"))
				.put("sendUser", store.userName(r.getString("userId"))).put("sendTime", r.getString("sendTime")).put("from", "Android")
				.put("ascriptionDeptId", r.getString("deptId")).put("ascriptionDeptName", r.getString("deptName"))
				.put("cbTypeId", r.getString("cbTypeId")).put("cbType", r.getString("cbType"))
				.put("address", r.getString("address")).put("content", r.getString("content"))
				.put("totalMoney", r.getString("totalMoney")).put("status", r.getString("status")).put("mar", mar)
				.put("bill", r.getJSONArray("bill")).put("mx", r.getJSONArray("mx")).put("file", r.getJSONArray("file"))
				.put("process", r.getJSONArray("process")).put("longitude", r.getString("longitude"))
				.put("latitude", r.getString("latitude")).put("position", r.getString("position"));
		return StubServer.ok(new JSONArray().put(d));
	}

	private void trail(JSONObject receipt, Req req, String action, String comment) throws JSONException {
		JSONArray files = new JSONArray();
		for (Req.Upload u : req.uploads) {
			files.put(file(store.newId("a"), u));
		}
		receipt.getJSONArray("process").put(new JSONObject().put("pro_userName", store.userName(req.userId()))
				.put("pro_sendTime", Store.now()).put("pro_detail", action).put("content", comment).put("from", "Android")
				.put("file", files).put("longitude", req.get("longitude")).put("latitude", req.get("latitude"))
				.put("position", req.get("position")));
	}

	// ---- the flow ----

	private JSONObject todoRow(JSONObject receipt, JSONObject task, String operate) throws JSONException {
		String note = receipt.getString("content");
		return new JSONObject().put("type", 11).put("taskId", task.getString("id"))
				.put("sendUserId", task.getString("from")).put("sendUser", store.userName(task.getString("from")))
				.put("from", "Android").put("title", receipt.getString("title")).put("content", note)
				.put("receiptId", receipt.getString("id")).put("receiptType", String.valueOf(receipt.getInt("type")))
				.put("totalMoney", receipt.getString("totalMoney")).put("operate", operate)
				.put("dataTime", receipt.getString("sendTime"));
	}

	/** Opens the claim's next step for the users, sent on by from; several users each sign for it first. */
	private void openTask(JSONObject receipt, String operate, List<String> users, String from) throws JSONException {
		boolean sign = users.size() > 1;
		JSONObject task = new JSONObject().put("id", store.newId("rt")).put("receiptId", receipt.getString("id"))
				.put("operate", operate).put("assignee", sign ? "" : users.get(0)).put("candidates", new JSONArray(users))
				.put("done", false).put("from", from);
		tasks.put(task.getString("id"), task);
		for (String u : users) {
			store.addTodo(u, todoRow(receipt, task, sign ? "待签收" : operate));
		}
	}

	private void dropTodos(String taskId) {
		for (Iterator<Store.Entry> it = store.todos.iterator(); it.hasNext();) {
			JSONObject item = it.next().item;
			if (item.optInt("type") == 11 && taskId.equals(item.optString("taskId"))) {
				it.remove();
			}
		}
	}

	private void closeTasks(String receiptId) throws JSONException {
		for (JSONObject t : tasks.values()) {
			if (receiptId.equals(t.getString("receiptId")) && !t.getBoolean("done")) {
				t.put("done", true);
				dropTodos(t.getString("id"));
			}
		}
	}

	/** The open task of the request, when it is the user's or the user may sign for it. */
	private JSONObject taskOf(Req req) throws JSONException {
		JSONObject t = tasks.get(req.get("taskId"));
		if (t == null || t.getBoolean("done")) {
			return null;
		}
		if (t.getString("assignee").equals(req.userId())) {
			return t;
		}
		JSONArray c = t.getJSONArray("candidates");
		for (int i = 0; i < c.length(); i++) {
			if (t.getString("assignee").isEmpty() && c.getString(i).equals(req.userId())) {
				return t;
			}
		}
		return null;
	}

	private JSONObject step(String id, String name, String assigneeType, List<String> users) throws JSONException {
		return new JSONObject().put("id", id).put("destinationName", name).put("assigneeType", assigneeType)
				.put("multiTask", "false").put("variableName", "outcome").put("variableValue", id).put("type", 5)
				.put("assigneeResult", "")
				.put("user", groups(users));
	}

	/** The ways the claim's open step can go on, each with the users of the next step. */
	private JSONObject flowSteps(Req req) throws JSONException {
		JSONObject task = taskOf(req);
		if (task == null) {
			return StubServer.fail("该流程已处理或不存在");
		}
		JSONObject receipt = receipts.get(task.getString("receiptId"));
		List<String> applicant = java.util.Collections.singletonList(receipt.getString("userId"));
		JSONArray data = new JSONArray();
		if (task.getString("operate").equals("待审核")) {
			List<String> payers = new ArrayList<String>();
			for (JSONObject u : store.users.values()) {
				// the finance department of the claimant's company: the one named as the seed's
				JSONObject d = store.departments.get(u.optString("deptId"));
				if (d != null && d.optString("name").equals(store.departments.get(payDept).optString("name"))
						&& store.sameCompany(u.optString("id"), receipt.getString("userId")) && !u.optString("id").equals(req.userId())) {
					payers.add(u.optString("id"));
				}
			}
			data.put(step("pay", "同意，转财务支付", "candidateUser", payers));
			data.put(step("back", "退回申请人修改", "assignee", applicant));
			data.put(step("refuse", "不同意，作废", "assignee", applicant));
		} else if (task.getString("operate").equals("待支付")) {
			data.put(step("paid", "已支付，请申请人确认", "assignee", applicant));
		}
		return StubServer.ok(data);
	}

	/** Does the claim's open step with the opinion and opens the next one. */
	private JSONObject saveFlow(Req req) throws JSONException {
		JSONObject task = taskOf(req);
		if (task == null) {
			return StubServer.fail("该流程已处理或不存在");
		}
		if (req.get("content").trim().isEmpty()) {
			return StubServer.fail("请填写您的处理意见");
		}
		JSONObject receipt = receipts.get(task.getString("receiptId"));
		String operate = task.getString("operate");
		String outcome = req.get("variableValue");
		List<String> applicant = java.util.Collections.singletonList(receipt.getString("userId"));
		List<String> next = users(req.get("approveUserIds"), req.get("accounts"));
		if (operate.equals("待审核") && outcome.equals("pay") && next.isEmpty()) {
			return StubServer.fail("请选择支付人");
		}
		task.put("assignee", req.userId()).put("done", true);
		dropTodos(task.getString("id"));
		trail(receipt, req, req.get("flowName").isEmpty() ? operate.substring(1) : req.get("flowName"), req.get("content"));
		if (operate.equals("待审核") && outcome.equals("pay")) {
			receipt.put("status", "待支付");
			openTask(receipt, "待支付", next, req.userId());
		} else if (operate.equals("待审核")) {
			receipt.put("status", "已退回");
			openTask(receipt, outcome.equals("refuse") ? "待删除" : "待提交", applicant, req.userId());
		} else if (operate.equals("待支付")) {
			receipt.put("status", "待确认");
			openTask(receipt, "待确认", applicant, req.userId());
		} else {
			receipt.put("status", "已确认");
		}
		return StubServer.ok().put("message", "处理成功");
	}

	/** Signs for a claim's step that several approvers were sent; other tasks are the workflow's. */
	private JSONObject claim(Req req) throws JSONException {
		JSONObject task = tasks.get(req.get("taskId"));
		if (task == null) {
			return flowClaim != null ? flowClaim.answer(req) : StubServer.fail("该流程已处理或不存在");
		}
		if (task.getBoolean("done")) {
			return StubServer.fail("该流程已处理或不存在");
		}
		if (!task.getString("assignee").isEmpty()) {
			return StubServer.fail(task.getString("assignee").equals(req.userId()) ? "您已签收过，请勿重复签收"
					: "该报销单已被" + store.userName(task.getString("assignee")) + "签收");
		}
		if (taskOf(req) == null) {
			return StubServer.fail("您无权签收该报销单");
		}
		task.put("assignee", req.userId());
		dropTodos(task.getString("id"));
		store.addTodo(req.userId(), todoRow(receipts.get(task.getString("receiptId")), task, task.getString("operate")));
		return StubServer.ok().put("message", "签收成功");
	}

	/** Deletes the applicant's own claim while it is not in the approvers' hands. */
	private JSONObject deleteReceipt(Req req) throws JSONException {
		JSONObject r = receipts.get(req.get("receiptId"));
		if (r == null) {
			return StubServer.fail("该报销单不存在或已删除");
		}
		if (!r.getString("userId").equals(req.userId())) {
			return StubServer.fail("只能删除自己的报销单");
		}
		if (!r.getString("status").equals("待提交") && !r.getString("status").equals("已退回")) {
			return StubServer.fail("该报销单正在审批中，不能删除");
		}
		closeTasks(r.getString("id"));
		receipts.remove(r.getString("id"));
		return StubServer.ok().put("message", "删除成功");
	}

	// ---- lists ----

	private static Set<String> ids(String json, String key) throws JSONException {
		Set<String> ids = new HashSet<String>();
		JSONArray a = new JSONArray(json.isEmpty() ? "[]" : json);
		for (int i = 0; i < a.length(); i++) {
			ids.add(a.getJSONObject(i).optString(key));
		}
		return ids;
	}

	private static int page(String text) {
		try {
			return Math.max(1, Integer.parseInt(text));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	private boolean handled(JSONObject r, String userId) throws JSONException {
		for (JSONObject t : tasks.values()) {
			if (t.getString("receiptId").equals(r.getString("id")) && t.getBoolean("done")
					&& userId.equals(t.getString("assignee")) && !userId.equals(r.getString("userId"))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A page of the claims of a scope (the user's own, those the user handled, the subordinates',
	 * all), filtered by keyword, date range and the smart conditions, newest first. Answered both
	 * as data and as the counted page of MyReimburse (rState, code 100, iCount).
	 */
	private JSONObject list(Req req, String scope) throws JSONException {
		Set<String> depts = ids(req.get("deptIdJson"), "deptId");
		Set<String> people = ids(req.get("userIdJson"), "userId");
		Set<String> approvers = ids(req.get("apprUserJson"), "userId");
		Set<String> states = new HashSet<String>();
		for (String id : ids(req.get("statusJson"), "status")) {
			if (id.matches("[0-5]")) {
				states.add(STATES[Integer.parseInt(id)]);
			}
		}
		Set<String> types = ids(req.get("typeJson"), "type");
		Set<String> subs = "sub".equals(scope) ? store.subordinates(req.userId()) : null;
		String word = req.get("searchWord").trim();
		String begin = req.get("beginDate");
		String end = req.get("endDate");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject r : ofCompany(req)) {
			String owner = r.getString("userId");
			boolean inScope = "mine".equals(scope) ? owner.equals(req.userId())
					: "did".equals(scope) ? handled(r, req.userId())
					: "sub".equals(scope) ? subs.contains(owner) : true;
			// a claim kept unsent (待提交) is its applicant's alone
			inScope &= "mine".equals(scope) || !"待提交".equals(r.getString("status"));
			String day = r.getString("sendTime").substring(0, 10);
			if (!inScope || (!depts.isEmpty() && !depts.contains(r.getString("deptId")))
					|| (!people.isEmpty() && !people.contains(owner)) || (!states.isEmpty() && !states.contains(r.getString("status")))
					|| (!types.isEmpty() && !types.contains(String.valueOf(r.getInt("type"))))
					|| (!approvers.isEmpty() && !handledByAny(r, approvers))
					|| (!begin.isEmpty() && day.compareTo(begin) < 0) || (!end.isEmpty() && day.compareTo(end) > 0)
					|| (!word.isEmpty() && !(r.getString("title") + r.getString("content") + r.getString("address")).contains(word))) {
				continue;
			}
			rows.add(0, r);
		}
		int from = (page(req.get("pageNumber")) - 1) * PAGE_SIZE;
		JSONArray data = new JSONArray();
		for (int i = from; i < rows.size() && i < from + PAGE_SIZE; i++) {
			JSONObject r = rows.get(i);
			data.put(new JSONObject().put("receiptId", r.getString("id")).put("pid", r.getString("id"))
					.put("receiptType", r.getInt("type")).put("title", r.getString("title"))
					.put("userName", store.userName(r.getString("userId"))).put("date", r.getString("sendTime")).put("from", "Android")
					.put("money", r.getString("totalMoney")).put("remark", r.getString("content"))
					.put("status", r.getString("status")));
		}
		return StubServer.ok(data).put("rState", true).put("code", "100").put("iCount", rows.size());
	}

	private boolean handledByAny(JSONObject r, Set<String> userIds) throws JSONException {
		for (String u : userIds) {
			if (handled(r, u)) {
				return true;
			}
		}
		return false;
	}

	// ---- statistics ----

	private static boolean paid(JSONObject r) {
		return r.optString("status").equals("待确认") || r.optString("status").equals("已确认");
	}

	/** The money paid out a month from beginDate to endDate, with its total: data {total, detail [{month, money}]}. */
	private JSONObject pandect(Req req) throws JSONException {
		YearMonth first;
		YearMonth last;
		try {
			first = YearMonth.from(LocalDate.parse(req.get("beginDate")));
			last = YearMonth.from(LocalDate.parse(req.get("endDate")));
		} catch (java.time.format.DateTimeParseException e) {
			return StubServer.fail("请选择查询日期");
		}
		JSONArray detail = new JSONArray();
		double total = 0;
		for (YearMonth m = first; !m.isAfter(last); m = m.plusMonths(1)) {
			double sum = 0;
			for (JSONObject r : ofCompany(req)) {
				if (paid(r) && r.getString("sendTime").startsWith(m.toString())) {
					sum += Double.parseDouble(r.getString("totalMoney"));
				}
			}
			total += sum;
			detail.put(new JSONObject().put("month", m.toString()).put("money", money(sum)));
		}
		return StubServer.ok().put("data", new JSONObject().put("total", money(total)).put("detail", detail));
	}

	private JSONObject sum(String date, List<JSONObject> claims) throws JSONException {
		double m = 0;
		int bill = 0;
		for (JSONObject r : claims) {
			m += Double.parseDouble(r.getString("totalMoney"));
			bill += Integer.parseInt(r.getString("billNum"));
		}
		return new JSONObject().put("date", date).put("money", money(m)).put("bill", bill);
	}

	/**
	 * The claims of each period of the comma list "date" (years, months or days by dateType), in
	 * that order: awaiting audit, awaiting payment, audited and paid. Periods all before the first
	 * claim give no rows: there is nothing more to page back to.
	 */
	private JSONObject byPeriod(Req req) throws JSONException {
		JSONArray data = new JSONArray();
		String first = null;
		for (JSONObject r : ofCompany(req)) {
			if (first == null || r.getString("sendTime").compareTo(first) < 0) {
				first = r.getString("sendTime");
			}
		}
		String[] periods = req.get("date").split(",");
		String last = periods[periods.length - 1].trim();
		if (first == null || last.compareTo(first.substring(0, Math.min(last.length(), first.length()))) < 0) {
			return StubServer.ok(data);
		}
		for (String period : periods) {
			if (period.trim().isEmpty()) {
				continue;
			}
			List<JSONObject> notVerify = new ArrayList<JSONObject>();
			List<JSONObject> notPay = new ArrayList<JSONObject>();
			List<JSONObject> approve = new ArrayList<JSONObject>();
			List<JSONObject> yesPay = new ArrayList<JSONObject>();
			for (JSONObject r : ofCompany(req)) {
				if (!r.getString("sendTime").startsWith(period.trim())) {
					continue;
				}
				String s = r.getString("status");
				if (s.equals("待审核")) {
					notVerify.add(r);
				}
				if (s.equals("待支付")) {
					notPay.add(r);
				}
				if (s.equals("待支付") || paid(r)) {
					approve.add(r);
				}
				if (paid(r)) {
					yesPay.add(r);
				}
			}
			data.put(new JSONObject().put("notVerify", sum(period, notVerify)).put("notPay", sum(period, notPay))
					.put("approve", sum(period, approve)).put("yesPay", sum(period, yesPay)));
		}
		return StubServer.ok(data);
	}
}
