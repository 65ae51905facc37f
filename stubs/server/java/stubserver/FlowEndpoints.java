package stubserver;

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
 * Stand-in for the app's server: the endpoints of workflow forms and approvals (area H). The forms
 * and the flows they run through come from the seed ("forms", "flows"; the form classes are
 * types.formClass). A submitted form becomes a record; each step of its flow is a task of one
 * user (or of several candidates, until one of them signs for it) and shows on that user's to-do
 * list as type 10 with the action it waits for (待提交, 待签收, 待审核, 待删除). Saving a step
 * closes its task, writes the approval trail and opens the next step's task. The records sent
 * before the stand-in starts come from the seed ("records", "days" from today); one under approval
 * names the step it waits at and its users ("step", "candidates").
 */
class FlowEndpoints implements StubServer.Endpoint {

	/** rows a page of the form and record lists */
	private static final int PAGE_SIZE = 10;
	/** the record states ChooseByProcessState stores by id */
	private static final String[] STATES = { "", "审批中", "已结束", "已退回" };

	private final Store store;
	/** formId -> form: name, tag, description, classifyId, processDefinitionId, flow, fileds */
	private final Map<String, JSONObject> forms = new LinkedHashMap<String, JSONObject>();
	/** flow name -> step name -> {name, outcomes: [{id, destinationName, to, assigneeType, assignees}]} */
	private final JSONObject flows;
	/** id -> record, in the order they were made */
	final Map<String, JSONObject> records = new LinkedHashMap<String, JSONObject>();
	/** id -> task: recordId, step, assignee (a user id, "" while candidates may sign), candidates, done */
	private final Map<String, JSONObject> tasks = new LinkedHashMap<String, JSONObject>();

	private FlowEndpoints(Store store) {
		this.store = store;
		try {
			JSONObject seed = new JSONObject(Store.readSeed());
			JSONArray fs = seed.getJSONArray("forms");
			for (int i = 0; i < fs.length(); i++) {
				JSONObject f = fs.getJSONObject(i);
				JSONArray fields = f.getJSONArray("fileds");
				for (int j = 0; j < fields.length(); j++) {
					fields.getJSONObject(j).put("index", j);
				}
				forms.put(f.getString("formId"), f);
			}
			flows = seed.getJSONObject("flows");
			JSONArray seeded = seed.getJSONArray("records");
			for (int i = 0; i < seeded.length(); i++) {
				JSONObject r = seeded.getJSONObject(i);
				records.put(r.getString("id"), r.put("sendTime", Store.day(r.getInt("days")) + " 10:00"));
				if (r.has("step")) {
					// a record under approval waits at its step on the lists of the users the seed names
					List<String> users = new ArrayList<String>();
					for (int j = 0; j < r.getJSONArray("candidates").length(); j++) {
						users.add(r.getJSONArray("candidates").getString(j));
					}
					openTask(r, r.getString("step"), users, "待审核", r.getString("userId"));
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException("bad seed data: " + e.getMessage(), e);
		}
	}


	static void register(StubServer server) {
		FlowEndpoints e = new FlowEndpoints(server.store);
		server.store.workflows = e;
		server.on("/mobile/classify/findClassify", true, e);
		server.on("/mobile/form/findCustomForm", true, e);
		server.on("/mobile/form/findFormDetails", true, e);
		server.on("/mobile/form/saveCustomForm", true, e);
		server.on("/mobile/flow/getOutComeInfo", true, e);
		server.on("/mobile/flow/saveFlow", true, e);
		server.on("/mobile/work/claim", true, e);
		server.on("/mobile/formRecord/getFormRecordDetails", true, e);
		server.on("/mobile/formRecord/deleteRecord", true, e);
		server.on("/mobile/formRecord/queryMyDidTask", true, e);
		server.on("/mobile/formRecord/queryMyTask", true, e);
		server.on("/mobile/formRecord/querySubuserTask", true, e);
		server.on("/mobile/formRecord/queryAllTask", true, e);
		server.on("/mobile/busReplymsg/replyForFrom", true, e);
		server.on("/mobile/busReplymsg/findApprovalReply", true, e);
	}

	/** Answers a request on a path registered above, with the method that does its work. */
	@Override
	public JSONObject answer(Req req) throws JSONException {
		switch (req.path) {
		case "/mobile/classify/findClassify":
			return classifies(req);
		case "/mobile/form/findCustomForm":
			return customForms(req);
		case "/mobile/form/findFormDetails":
			return formDetails(req);
		case "/mobile/form/saveCustomForm":
			return saveForm(req);
		case "/mobile/flow/getOutComeInfo":
			return outcomes(req);
		case "/mobile/flow/saveFlow":
			return saveFlow(req);
		case "/mobile/work/claim":
			return claim(req);
		case "/mobile/formRecord/getFormRecordDetails":
			return recordDetails(req);
		case "/mobile/formRecord/deleteRecord":
			return deleteRecord(req);
		case "/mobile/formRecord/queryMyDidTask":
			return recordList(req, "did");
		case "/mobile/formRecord/queryMyTask":
			return recordList(req, "mine");
		case "/mobile/formRecord/querySubuserTask":
			return recordList(req, "sub");
		case "/mobile/formRecord/queryAllTask":
			return recordList(req, "all");
		case "/mobile/busReplymsg/replyForFrom":
			return reply(req);
		case "/mobile/busReplymsg/findApprovalReply":
			return replies(req);
		default:
			throw new IllegalArgumentException("no endpoint for " + req.path);
		}
	}

	// ---- people ----

	private String orgOf(String userId) {
		JSONObject u = store.users.get(userId);
		JSONObject d = u == null ? null : store.departments.get(u.optString("deptId"));
		return d == null ? "" : d.optString("orgId");
	}

	/** The users named by a comma list of accounts, else by a comma list of user ids. */
	private List<String> receivers(String accounts, String userIds) {
		List<String> ids = new ArrayList<String>();
		for (String a : accounts.split(",")) {
			JSONObject u = a.trim().isEmpty() ? null : store.userByAccount(a.trim());
			if (u != null && !ids.contains(u.optString("id"))) {
				ids.add(u.optString("id"));
			}
		}
		if (ids.isEmpty()) {
			for (String id : userIds.split(",")) {
				if (store.users.containsKey(id.trim()) && !ids.contains(id.trim())) {
					ids.add(id.trim());
				}
			}
		}
		return ids;
	}

	// ---- forms ----

	/** The form classes: data [{classifyId, classifyName}]. */
	private JSONObject classifies(Req req) throws JSONException {
		JSONArray data = new JSONArray();
		JSONArray classes = store.types.optJSONArray("formClass");
		for (int i = 0; classes != null && i < classes.length(); i++) {
			JSONObject c = classes.getJSONObject(i);
			data.put(new JSONObject().put("classifyId", c.optString("id")).put("classifyName", c.optString("name")));
		}
		return StubServer.ok(data);
	}

	/** One page of the forms of a class ("" = the forms of no class): data [{formId, name, tag, description}]. */
	private JSONObject customForms(Req req) throws JSONException {
		int page = page(req.get("page"));
		JSONArray data = new JSONArray();
		int skip = (page - 1) * PAGE_SIZE;
		for (JSONObject f : forms.values()) {
			if (!req.get("classifyId").equals(f.optString("classifyId")) || skip-- > 0) {
				continue;
			}
			if (data.length() < PAGE_SIZE) {
				data.put(new JSONObject().put("formId", f.getString("formId")).put("name", f.optString("name"))
						.put("tag", f.optString("tag")).put("description", f.optString("description")));
			}
		}
		return StubServer.ok(data);
	}

	/** A form to fill: data [{formId, name, processDefinitionId, fileds}]. */
	private JSONObject formDetails(Req req) throws JSONException {
		JSONObject f = forms.get(req.get("formId"));
		if (f == null) {
			return StubServer.fail("该表单不存在");
		}
		return StubServer.ok(new JSONArray().put(new JSONObject().put("formId", f.getString("formId"))
				.put("name", f.optString("name")).put("processDefinitionId", f.optString("processDefinitionId"))
				.put("fileds", f.getJSONArray("fileds"))));
	}

	private static int page(String text) {
		try {
			return Math.max(1, Integer.parseInt(text));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	// ---- records and their tasks ----

	private JSONObject step(JSONObject record, String stepName) {
		JSONObject flow = flows.optJSONObject(forms.get(record.optString("formId")).optString("flow"));
		return flow == null ? null : flow.optJSONObject(stepName);
	}

	/** The to-do row of a record's task, sent by from, as the home list reads it. */
	private JSONObject todoRow(JSONObject record, JSONObject task, String operate, String from) throws JSONException {
		return new JSONObject().put("type", 10).put("taskId", task.getString("id"))
				.put("sendUserId", from).put("sendUser", store.userName(from))
				.put("from", "Android").put("recordId", record.getString("id"))
				.put("processInstanceId", record.getString("processInstanceId"))
				.put("definitionId", record.optString("processDefinitionId")).put("title", record.optString("title"))
				.put("content", "").put("file", new JSONArray()).put("operate", operate)
				.put("dataTime", record.optString("sendTime"));
	}

	private void dropTodos(String taskId) {
		for (Iterator<Store.Entry> it = store.todos.iterator(); it.hasNext();) {
			JSONObject item = it.next().item;
			if (item.optInt("type") == 10 && taskId.equals(item.optString("taskId"))) {
				it.remove();
			}
		}
	}

	/**
	 * Opens a task of the record at the step for the users, sent by from: one user acts on it,
	 * several sign for it first.
	 */
	private JSONObject openTask(JSONObject record, String stepName, List<String> users, String operate, String from)
			throws JSONException {
		JSONObject task = new JSONObject().put("id", store.newId("wt")).put("recordId", record.getString("id"))
				.put("step", stepName).put("assignee", users.size() == 1 ? users.get(0) : "")
				.put("candidates", new JSONArray(users)).put("done", false).put("createTime", Store.now()).put("from", from);
		tasks.put(task.getString("id"), task);
		for (String u : users) {
			store.addTodo(u, todoRow(record, task, users.size() == 1 ? operate : "待签收", from));
		}
		return task;
	}

	/** The open tasks of a record. */
	private List<JSONObject> openTasks(String recordId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject t : tasks.values()) {
			if (recordId.equals(t.optString("recordId")) && !t.optBoolean("done")) {
				list.add(t);
			}
		}
		return list;
	}

	/** The users who must approve the record now: the one who signed for a step, else its candidates. */
	private JSONArray approvers(JSONObject record) throws JSONException {
		JSONArray users = new JSONArray();
		for (JSONObject t : openTasks(record.getString("id"))) {
			if (!"start".equals(t.optString("step")) && !"stopped".equals(t.optString("step"))) {
				JSONArray c = t.optString("assignee").isEmpty() ? t.getJSONArray("candidates")
						: new JSONArray().put(t.optString("assignee"));
				for (int i = 0; i < c.length(); i++) {
					users.put(new JSONObject().put("userId", c.getString(i)).put("userName", store.userName(c.getString(i))));
				}
			}
		}
		return users;
	}

	/**
	 * Saves a form (multipart). Without recordId it is only kept, waiting on its writer's to-do
	 * list (待提交); with recordId "" it is made to be sent on, and with a record's id that record
	 * is filled again. Files come as parts named {"id": field id or formId, "filename"}; attJson
	 * lists the attIds the writer removed. Answer: data [{recordId, standId (the task that sends the
	 * form on), processInstanceId}].
	 */
	private JSONObject saveForm(Req req) throws JSONException {
		JSONObject record = records.get(req.get("recordId"));
		JSONObject form = forms.get(record == null ? req.get("formId") : record.optString("formId"));
		if (form == null) {
			return StubServer.fail("该表单不存在");
		}
		JSONObject values;
		try {
			values = new JSONObject(req.get("filedValueJson"));
		} catch (JSONException e) {
			return StubServer.fail("表单数据有误");
		}
		if (record != null && !record.getString("userId").equals(req.userId())) {
			return StubServer.fail("只有申请人可以修改表单");
		}
		JSONObject task;
		if (record == null) {
			String id = store.newId("rec");
			record = new JSONObject().put("id", id).put("formId", form.getString("formId"))
					.put("title", form.optString("name")).put("userId", req.userId())
					.put("processInstanceId", "pi-" + id).put("processDefinitionId", form.optString("processDefinitionId"))
					.put("status", "待提交").put("files", new JSONObject()).put("flowProcess", new JSONArray());
			records.put(id, record);
			task = openTask(record, "start", List.of(req.userId()), "待提交", req.userId());
		} else {
			task = null;
			for (JSONObject t : openTasks(record.getString("id"))) {
				if ("start".equals(t.optString("step"))) {
					task = t;
				}
			}
			if (task == null) {
				return StubServer.fail("该表单正在审批中，不能修改");
			}
		}
		record.put("sendTime", Store.now()).put("values", values);
		if (req.params.containsKey("notifyJson")) {
			record.put("notify", new JSONArray(req.get("notifyJson").isEmpty() ? "[]" : req.get("notifyJson")));
		}
		if (req.params.containsKey("marjorctlJson")) {
			record.put("mar", new JSONObject(req.get("marjorctlJson").isEmpty() ? "{}" : req.get("marjorctlJson")));
		}
		record.put("location", new JSONObject().put("longitude", req.get("longitude"))
				.put("latitude", req.get("latitude")).put("position", req.get("position")));
		keepFiles(record, req);
		return StubServer.ok(new JSONArray().put(new JSONObject().put("recordId", record.getString("id"))
				.put("standId", task.getString("id")).put("processInstanceId", record.getString("processInstanceId"))));
	}

	/** Adds the uploaded files to the record, under their field (or the form), and drops the removed ones. */
	private void keepFiles(JSONObject record, Req req) throws JSONException {
		JSONObject files = record.getJSONObject("files");
		Set<String> removed = new HashSet<String>();
		JSONArray att = new JSONArray(req.get("attJson").isEmpty() ? "[]" : req.get("attJson"));
		for (int i = 0; i < att.length(); i++) {
			removed.add(att.getJSONObject(i).optString("attId"));
		}
		for (Iterator<String> it = files.keys(); it.hasNext();) {
			JSONArray list = files.getJSONArray(it.next());
			for (int i = list.length() - 1; i >= 0; i--) {
				if (removed.contains(list.getJSONObject(i).optString("attId"))) {
					list.remove(i);
				}
			}
		}
		for (Req.Upload up : req.uploads) {
			String key;
			try {
				key = new JSONObject(up.field).optString("id", record.getString("formId"));
			} catch (JSONException e) {
				key = record.getString("formId");
			}
			String attId = store.newId("att");
			JSONObject file = new JSONObject().put("attId", attId).put("id", attId).put("name", up.name)
					.put("path", up.url).put("smallPicPath", up.url);
			JSONArray list = files.optJSONArray(key);
			if (list == null) {
				list = new JSONArray();
				files.put(key, list);
			}
			list.put(file);
		}
	}

	private JSONObject openTaskOf(Req req) {
		JSONObject t = tasks.get(req.get("taskId"));
		return t == null || t.optBoolean("done") ? null : t;
	}

	/** The outcome's assignees, "boss" standing for the administrator of the writer's company. */
	private String assignees(JSONObject record, JSONObject o) throws JSONException {
		String assignees = o.optString("assignees");
		return "boss".equals(assignees) ? store.boss(record.getString("userId")) : assignees;
	}

	/** The outcome of a step as the step lists show it. */
	private JSONObject outcomeRow(JSONObject record, JSONObject o) throws JSONException {
		String type = o.optString("assigneeType");
		String assignees = assignees(record, o);
		String roles = "";
		JSONArray users = new JSONArray();
		if ("applicant".equals(assignees)) {
			users.put(store.person(record.getString("userId")));
		} else if ("applicantDept".equals(assignees)) {
			roles = store.users.get(record.getString("userId")).optString("deptId");
		} else if (!assignees.isEmpty()) {
			for (String id : assignees.split(",")) {
				if ("assignee".equals(type)) {
					users.put(store.person(id));
				}
			}
			roles = assignees;
		}
		return new JSONObject().put("destinationName", o.optString("destinationName")).put("assigneeType", type)
				.put("assigneeResult", roles).put("variableName", "outcome").put("variableValue", o.optString("id"))
				.put("multiTask", "false").put("user", users);
	}

	/**
	 * The ways on from a task's step: data [{destinationName, assigneeType, assigneeResult (the
	 * departments and users a candidate step is chosen from), variableName, variableValue, multiTask,
	 * user (the fixed receivers)}].
	 */
	private JSONObject outcomes(Req req) throws JSONException {
		JSONObject task = openTaskOf(req);
		if (task == null) {
			return StubServer.fail("该流程已处理或不存在");
		}
		if (!task.optString("assignee").equals(req.userId())) {
			return StubServer.fail(task.optString("assignee").isEmpty() ? "请先签收该流程" : "您无权处理该流程");
		}
		JSONObject record = records.get(task.getString("recordId"));
		JSONObject step = step(record, task.getString("step"));
		JSONArray data = new JSONArray();
		JSONArray outs = step == null ? new JSONArray() : step.getJSONArray("outcomes");
		for (int i = 0; i < outs.length(); i++) {
			data.put(outcomeRow(record, outs.getJSONObject(i)));
		}
		return StubServer.ok(data).put("variableName", "outcome");
	}

	/** Adds a line to the record's approval trail. */
	private void trail(JSONObject record, String userId, String taskName, String comment) throws JSONException {
		record.getJSONArray("flowProcess").put(new JSONObject().put("assignee", new JSONObject().put("id", userId)
				.put("name", store.userName(userId))).put("taskName", taskName).put("startDate", Store.now())
				.put("from", "Android").put("comment", comment));
	}

	/**
	 * Acts on a task: the outcome is the one whose id is variableValue; its receivers come as
	 * accounts (or approveUserIds), else from the step. The task closes, the trail grows, and the
	 * record goes on to the next step, back to its writer (已退回), or ends (已结束).
	 */
	private JSONObject saveFlow(Req req) throws JSONException {
		JSONObject task = openTaskOf(req);
		if (task == null) {
			return StubServer.fail("该流程已处理或不存在");
		}
		if (!task.optString("assignee").equals(req.userId())) {
			return StubServer.fail("您无权处理该流程");
		}
		JSONObject record = records.get(task.getString("recordId"));
		JSONObject step = step(record, task.getString("step"));
		JSONObject outcome = null;
		JSONArray outs = step == null ? new JSONArray() : step.getJSONArray("outcomes");
		for (int i = 0; i < outs.length(); i++) {
			if (outs.getJSONObject(i).optString("id").equals(req.get("variableValue"))) {
				outcome = outs.getJSONObject(i);
			}
		}
		if (outcome == null) {
			return StubServer.fail("流程步骤有误，请重新选择");
		}
		String to = outcome.optString("to");
		List<String> next = receivers(req.get("accounts"), req.get("approveUserIds"));
		if ("applicant".equals(outcome.optString("assignees"))) {
			next = List.of(record.getString("userId"));
		} else if (next.isEmpty() && "assignee".equals(outcome.optString("assigneeType"))) {
			next = receivers("", assignees(record, outcome));
		}
		boolean ends = "end".equals(to) || "stop".equals(to);
		if (!ends && next.isEmpty()) {
			return StubServer.fail("您未选择审批人，无法提交申请");
		}
		task.put("done", true);
		dropTodos(task.getString("id"));
		String comment = req.get("commtent").trim();
		trail(record, req.userId(), step.optString("name"), comment.isEmpty() ? outcome.optString("destinationName")
				: comment);
		String applicant = record.getString("userId");
		if ("start".equals(task.getString("step"))) {
			JSONArray notify = record.optJSONArray("notify");
			for (int i = 0; notify != null && i < notify.length(); i++) {
				String cc = notify.getJSONObject(i).optString("userId");
				if (store.users.containsKey(cc)) {
					store.addNotify(cc, todoRow(record, task, "", req.userId()));
				}
			}
		}
		if ("end".equals(to)) {
			// an approved form only tells its writer, from the approver who ended it
			record.put("status", "已结束").put("result", "已同意");
			store.addNotify(applicant, todoRow(record, task, "已同意", req.userId()));
		} else if ("stop".equals(to)) {
			// a refused form waits on its writer's list to be deleted, from the approver who refused it
			record.put("status", "已结束").put("result", "不同意");
			openTask(record, "stopped", List.of(applicant), "待删除", req.userId());
		} else {
			record.put("status", "start".equals(to) ? "已退回" : "审批中");
			openTask(record, to, next, "start".equals(to) ? "待提交" : "待审核", "start".equals(to) ? req.userId() : applicant);
		}
		return StubServer.ok().put("message", "处理成功");
	}

	/** Signs for a task that several candidates were sent: it becomes the signer's alone. */
	private JSONObject claim(Req req) throws JSONException {
		JSONObject task = openTaskOf(req);
		if (task == null) {
			return StubServer.fail("该流程已处理或不存在");
		}
		if (!task.optString("assignee").isEmpty()) {
			return StubServer.fail(task.optString("assignee").equals(req.userId()) ? "您已签收过，请勿重复签收"
					: "该流程已被" + store.userName(task.optString("assignee")) + "签收");
		}
		JSONArray candidates = task.getJSONArray("candidates");
		boolean allowed = false;
		for (int i = 0; i < candidates.length(); i++) {
			allowed |= candidates.getString(i).equals(req.userId());
		}
		if (!allowed) {
			return StubServer.fail("您无权签收该流程");
		}
		task.put("assignee", req.userId());
		dropTodos(task.getString("id"));
		JSONObject record = records.get(task.getString("recordId"));
		store.addTodo(req.userId(), todoRow(record, task, "待审核", task.getString("from")));
		return StubServer.ok().put("message", "签收成功");
	}

	/** The record with everything the record screens show: data [record]. */
	private JSONObject recordDetails(Req req) throws JSONException {
		JSONObject record = records.get(req.get("recordId"));
		if (record == null) {
			return StubServer.fail("该表单不存在或已删除");
		}
		JSONObject form = forms.get(record.getString("formId"));
		JSONArray fields = form.getJSONArray("fileds");
		JSONObject values = new JSONObject(record.getJSONObject("values").toString());
		JSONObject files = record.getJSONObject("files");
		JSONObject byField = new JSONObject();
		for (int i = 0; i < fields.length(); i++) {
			JSONObject f = fields.getJSONObject(i);
			if ("upload".equals(f.optString("type"))) {
				JSONArray list = files.optJSONArray(f.getString("id"));
				byField.put(f.getString("id"), list == null ? new JSONArray() : list);
				values.put(f.getString("id"), list == null ? new JSONArray() : list);
			}
		}
		JSONObject general = new JSONObject().put(record.getString("formId"),
				files.optJSONArray(record.getString("formId")) == null ? new JSONArray()
						: files.getJSONArray(record.getString("formId")));
		// the files of the upload fields come first when the form has such fields
		JSONArray fileGroups = byField.length() > 0 ? new JSONArray().put(byField).put(general)
				: new JSONArray().put(general).put(new JSONObject());
		JSONArray notify = new JSONArray();
		JSONArray cc = record.optJSONArray("notify");
		for (int i = 0; cc != null && i < cc.length(); i++) {
			String id = cc.getJSONObject(i).optString("userId");
			JSONObject u = store.users.get(id);
			JSONObject d = u == null ? null : store.departments.get(u.optString("deptId"));
			notify.put(new JSONObject().put("userId", id).put("name", store.userName(id)).put("isDept", "0").put("id", id)
					.put("deptName", d == null ? "" : d.optString("name")).put("portrait", u == null ? "" : u.optString("photo")));
		}
		JSONObject mar = record.optJSONObject("mar");
		String marId = mar == null ? "" : mar.optString("mjId");
		JSONObject data = new JSONObject().put("recordId", record.getString("id")).put("formId", form.getString("formId"))
				.put("title", record.optString("title")).put("fileds", fields).put("filedValues", values)
				.put("file", fileGroups).put("notify", notify)
				.put("mar", new JSONObject().put("majorctlId", marId).put("majorctlName", store.keyControl.projectName(marId)))
				.put("sendUserId", record.getString("userId")).put("userName", store.userName(record.getString("userId")))
				.put("sendTime", record.optString("sendTime")).put("status", record.optString("status"))
				.put("processInstanceId", record.getString("processInstanceId"))
				.put("flowProcess", record.getJSONArray("flowProcess"))
				.put("location", record.optJSONObject("location") == null ? new JSONObject() : record.getJSONObject("location"));
		return StubServer.ok(new JSONArray().put(data));
	}

	/** Deletes a record its writer no longer needs; one still being approved stays. */
	private JSONObject deleteRecord(Req req) throws JSONException {
		JSONObject record = records.get(req.get("recordId"));
		if (record == null) {
			return StubServer.fail("该表单不存在或已删除");
		}
		if (!record.getString("userId").equals(req.userId())) {
			return StubServer.fail("只有申请人可以删除表单");
		}
		if ("审批中".equals(record.optString("status"))) {
			return StubServer.fail("审批中的表单不能删除");
		}
		for (JSONObject t : tasks.values()) {
			if (record.getString("id").equals(t.optString("recordId"))) {
				t.put("done", true);
				dropTodos(t.getString("id"));
			}
		}
		for (Iterator<Store.Entry> it = store.notifies.iterator(); it.hasNext();) {
			JSONObject item = it.next().item;
			if (item.optInt("type") == 10 && record.getString("id").equals(item.optString("recordId"))) {
				it.remove();
			}
		}
		records.remove(record.getString("id"));
		return StubServer.ok().put("message", "删除成功");
	}

	// ---- the approval lists ----

	private static Set<String> ids(String json, String key) throws JSONException {
		Set<String> ids = new HashSet<String>();
		JSONArray a = new JSONArray(json.isEmpty() ? "[]" : json);
		for (int i = 0; i < a.length(); i++) {
			ids.add(a.getJSONObject(i).optString(key));
		}
		return ids;
	}

	/** Whether the user acted on a step of the record other than sending it. */
	private boolean handled(JSONObject record, String userId) throws JSONException {
		for (JSONObject t : tasks.values()) {
			if (record.getString("id").equals(t.optString("recordId")) && t.optBoolean("done")
					&& !"start".equals(t.optString("step")) && userId.equals(t.optString("assignee"))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The records of a scope: did (the user approved a step), mine (the user sent), sub (sent by
	 * the people of the departments the user leads), all (the company's); filtered by formName,
	 * beginDate/endDate (yyyy-MM-dd), deptIdJson, userIdJson (writers), statusJson (1-3), typeJson
	 * (form classes), apprUserJson (approvers); pageNumber of PAGE_SIZE, newest (sendTime) first.
	 * Answer: data [{recordId, recordName, status, date, from, userName, approUsers, processInstanceId}].
	 */
	private JSONObject recordList(Req req, String scope) throws JSONException {
		String me = req.userId();
		Set<String> depts = ids(req.get("deptIdJson"), "deptId");
		Set<String> writers = ids(req.get("userIdJson"), "userId");
		Set<String> states = new HashSet<String>();
		for (String s : ids(req.get("statusJson"), "status")) {
			states.add(s.matches("[1-3]") ? STATES[Integer.parseInt(s)] : s);
		}
		Set<String> classes = ids(req.get("typeJson"), "type");
		Set<String> approvers = ids(req.get("apprUserJson"), "userId");
		Set<String> led = store.ledDepartments(me);
		String from = req.get("beginDate");
		String to = req.get("endDate");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject r : records.values()) {
			String writer = r.getString("userId");
			String deptId = store.users.get(writer).optString("deptId");
			String day = r.optString("sendTime").length() >= 10 ? r.optString("sendTime").substring(0, 10) : "";
			boolean inScope = "did".equals(scope) ? handled(r, me)
					: "mine".equals(scope) ? writer.equals(me)
					: "sub".equals(scope) ? led.contains(deptId) && !writer.equals(me)
					: orgOf(writer).equals(orgOf(me));
			if (!inScope || "待提交".equals(r.optString("status"))
					|| !r.optString("title").contains(req.get("formName").trim())
					|| (!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)
					|| (!depts.isEmpty() && !depts.contains(deptId)) || (!writers.isEmpty() && !writers.contains(writer))
					|| (!states.isEmpty() && !states.contains(r.optString("status")))
					|| (!classes.isEmpty() && !classes.contains(forms.get(r.getString("formId")).optString("classifyId")))) {
				continue;
			}
			if (!approvers.isEmpty()) {
				boolean any = false;
				for (String a : approvers) {
					any |= handled(r, a);
				}
				if (!any) {
					continue;
				}
			}
			rows.add(0, r);
		}
		rows.sort(new java.util.Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return b.optString("sendTime").compareTo(a.optString("sendTime"));
			}
		});
		JSONArray data = new JSONArray();
		int first = (page(req.get("pageNumber")) - 1) * PAGE_SIZE;
		for (int i = first; i < rows.size() && i < first + PAGE_SIZE; i++) {
			JSONObject r = rows.get(i);
			data.put(new JSONObject().put("recordId", r.getString("id")).put("recordName", r.optString("title"))
					.put("status", r.optString("status")).put("date", r.optString("sendTime")).put("from", "Android")
					.put("userName", store.userName(r.getString("userId"))).put("approUsers", approvers(r))
					.put("processInstanceId", r.getString("processInstanceId")));
		}
		return StubServer.ok(data);
	}

	// ---- replies ----

	/** A reply on a record, to acceptUserId (told on the notify list). Answer: standId = the reply's id. */
	private JSONObject reply(Req req) throws JSONException {
		JSONObject record = records.get(req.get("recordId"));
		if (record == null) {
			return StubServer.fail("该表单不存在或已删除");
		}
		if (req.get("content").trim().isEmpty()) {
			return StubServer.fail("请输入回复内容");
		}
		String to = req.get("acceptUserId");
		String rid = store.newId("r");
		// a reply to this one answers its thread: this reply, or the one it answers
		JSONObject r = new JSONObject().put("re_id", rid).put("re_sendUserId", req.userId())
				.put("re_sendUserName", req.user.optString("name")).put("re_sendUserPho", req.user.optString("photo"))
				.put("re_sendToUserName", store.userName(to)).put("re_sendToReplyId", req.get("parentReplyId").isEmpty() ? rid : req.get("parentReplyId"))
				.put("re_parentReplyId", req.get("parentReplyId")).put("re_detail", req.get("content").trim())
				.put("re_sendtime", Store.now()).put("re_from", req.get("from").isEmpty() ? "Android" : req.get("from"))
				.put("file", new JSONArray()).put("longitude", req.get("longitude")).put("latitude", req.get("latitude"))
				.put("position", req.get("position"));
		Store.arrayOf(store.replies, "record:" + record.getString("id")).put(r);
		if (store.users.containsKey(to) && !to.equals(req.userId())) {
			JSONObject row = new JSONObject().put("type", 10).put("taskId", record.getString("id"))
					.put("sendUserId", req.userId()).put("sendUser", req.user.optString("name")).put("from", "Android")
					.put("recordId", record.getString("id")).put("title", record.optString("title"))
					.put("content", r.getString("re_detail")).put("file", new JSONArray()).put("operate", "回复")
					.put("dataTime", Store.now());
			store.addNotify(to, row);
		}
		return StubServer.ok().put("standId", r.getString("re_id")).put("message", "回复成功");
	}

	/** The replies on a record, oldest first. */
	private JSONObject replies(Req req) throws JSONException {
		JSONArray list = store.replies.get("record:" + req.get("recordId"));
		return StubServer.ok(store.entriesWithUploads(list == null ? new JSONArray() : list, "re_id"));
	}
}
