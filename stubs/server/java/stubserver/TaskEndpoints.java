package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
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
 * Stand-in for the app's server: the endpoints of tasks (area C): the four task lists, a task's
 * detail, publishing, forwarding and saving a task as a draft, the steps of its flow (review,
 * report, confirm), replies to tasks, reports and suggestions, and the pickers of the task forms
 * (people, approvers, work types). Each step of a task's flow is an open "flow" of one user, shown
 * on that user's to-do list until the user acts on it. The tasks sent before the stand-in starts
 * come from the seed ("tasks").
 */
class TaskEndpoints implements StubServer.Endpoint {

	/** rows a page of the task lists */
	private static final int PAGE_SIZE = 10;
	/** the task states that ChooseByTaskState stores by id */
	private static final String[] STATES = { "", "已完成", "执行中", "未完成", "已暂停", "已取消" };

	private final Store store;
	/** id -> task, in the order they were published */
	final Map<String, JSONObject> tasks = new LinkedHashMap<String, JSONObject>();
	/** id -> open step of a task's flow: taskId, userId (who acts), kind, executorId */
	private final Map<String, JSONObject> flows = new HashMap<String, JSONObject>();
	/** "kind:userId" -> the ids that user chose lately, newest first */
	private final Map<String, List<String>> recent = new HashMap<String, List<String>>();

	private TaskEndpoints(Store store) {
		this.store = store;
		try {
			// the seed's tasks: sent "sendDays" and due "planDays" from today
			JSONArray seeded = new JSONObject(Store.readSeed()).getJSONArray("tasks");
			for (int i = 0; i < seeded.length(); i++) {
				JSONObject t = seeded.getJSONObject(i);
				t.put("sendTime", Store.day(t.getInt("sendDays")) + " 09:00").put("planDate", Store.day(t.getInt("planDays")) + " 18:00");
				tasks.put(t.getString("taskId"), t);
				JSONObject executors = t.getJSONObject("executors");
				for (Iterator<String> it = executors.keys(); it.hasNext() && "执行中".equals(t.getString("state"));) {
					String id = it.next();
					if ("执行中".equals(executors.getString(id))) {
						// a task at work is on its executor's to-do list, to be reported on
						openFlow(t, id, "execute", id, "待执行", t.getString("sendUserId"));
					}
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException("bad task seed: " + e.getMessage(), e);
		}
	}

	static void register(StubServer server) {
		TaskEndpoints e = new TaskEndpoints(server.store);
		server.store.tasks = e;
		server.on("/mobile/busTaskinfo/getUserExecuteTask", true, e);
		server.on("/mobile/busTaskinfo/getUserDistributeTask", true, e);
		server.on("/mobile/busTaskinfo/getSubTask", true, e);
		server.on("/mobile/busTaskinfo/getAllTask", true, e);
		server.on("/mobile/busTaskinfo/getTaskDetail", true, e);
		server.on("/mobile/busTaskinfo/distributeTask", true, e);
		server.on("/mobile/busTaskinfo/processOperateForTask", true, e);
		server.on("/mobile/busTaskinfo/newProcessOperateForTask", true, e);
		server.on("/mobile/person/getDraftDetails", true, e);
		server.on("/mobile/busTaskinfo/replyForTask", true, e);
		server.on("/mobile/busWorkReportInfo/replyForUserReport", true, e);
		server.on("/mobile/busReplymsg/replyForAdvice", true, e);
		server.on("/mobile/user/getRecentUpContact", true, e);
		server.on("/mobile/user/getAllRecentUpContact", true, e);
		server.on("/mobile/busWorkType/getWrokType", true, e);
		server.on("/mobile/busWorkType/getRecentWorkType", true, e);
		server.on("/mobile/user/getUserFromDeptByMeet", true, e);
		server.on("/mobile/user/getUserFromDept", true, e);
		server.on("/mobile/busRecentCustom/getRecnetContact", true, e);
		server.on("/mobile/user/getUserFromName", true, e);
	}

	/** Answers a request on a path registered above, with the method that does its work. */
	@Override
	public JSONObject answer(Req req) throws JSONException {
		switch (req.path) {
		case "/mobile/busTaskinfo/getUserExecuteTask":
			return taskList(req, "execute");
		case "/mobile/busTaskinfo/getUserDistributeTask":
			return taskList(req, "distribute");
		case "/mobile/busTaskinfo/getSubTask":
			return taskList(req, "sub");
		case "/mobile/busTaskinfo/getAllTask":
			return taskList(req, "all");
		case "/mobile/busTaskinfo/getTaskDetail":
			return taskDetail(req);
		case "/mobile/busTaskinfo/distributeTask":
			return distributeTask(req);
		case "/mobile/busTaskinfo/processOperateForTask":
		case "/mobile/busTaskinfo/newProcessOperateForTask":
			return processOperate(req);
		case "/mobile/person/getDraftDetails":
			return draftDetails(req);
		case "/mobile/busTaskinfo/replyForTask":
			return reply(req, "task");
		case "/mobile/busWorkReportInfo/replyForUserReport":
			return reply(req, "report");
		case "/mobile/busReplymsg/replyForAdvice":
			return reply(req, "advice");
		case "/mobile/user/getRecentUpContact":
			return recentUpContact(req);
		case "/mobile/user/getAllRecentUpContact":
			return allRecentUpContact(req);
		case "/mobile/busWorkType/getWrokType":
			return workTypes(req);
		case "/mobile/busWorkType/getRecentWorkType":
			return recentWorkTypes(req);
		case "/mobile/user/getUserFromDeptByMeet":
		case "/mobile/user/getUserFromDept":
			return usersByDept(req);
		case "/mobile/busRecentCustom/getRecnetContact":
			return recentContacts(req);
		case "/mobile/user/getUserFromName":
			return usersByName(req);
		default:
			throw new IllegalArgumentException("no endpoint for " + req.path);
		}
	}

	// ---- people ----

	private String name(String userId) {
		JSONObject u = store.users.get(userId);
		return u == null ? "" : u.optString("name");
	}

	private String orgOf(JSONObject user) {
		JSONObject d = store.departments.get(user.optString("deptId"));
		return d == null ? "" : d.optString("orgId");
	}

	/** The user as the pickers list it. */
	private JSONObject person(JSONObject u) throws JSONException {
		JSONObject d = store.departments.get(u.optString("deptId"));
		String deptName = d == null ? "" : d.optString("name");
		return new JSONObject().put("userId", u.optString("id")).put("userName", u.optString("name"))
				.put("id", u.optString("id")).put("name", u.optString("name"))
				.put("account", u.optString("account")).put("tel", u.optString("phone"))
				.put("deptId", u.optString("deptId")).put("deptName", deptName).put("dept", deptName)
				.put("station", u.optString("station")).put("photo", u.optString("photo"))
				.put("userPhoto", u.optString("photo")).put("portrait", u.optString("photo"));
	}

	/** The users of the requester's company. */
	private List<JSONObject> colleagues(Req req) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		String org = orgOf(req.user);
		for (JSONObject u : store.users.values()) {
			if (org.equals(orgOf(u)) && !"true".equals(u.optString("demo"))) {
				list.add(u);
			}
		}
		return list;
	}

	/** The leader above the user: the superior set for the user, else of the user's department, or of its parent when the user leads it. */
	private String upUser(String userId) {
		JSONObject u = store.users.get(userId);
		if (u != null && !u.optString("upuserId").isEmpty()) {
			return u.optString("upuserId");
		}
		JSONObject d = u == null ? null : store.departments.get(u.optString("deptId"));
		while (d != null) {
			String leader = d.optString("leaderId");
			if (!leader.isEmpty() && !leader.equals(userId)) {
				return leader;
			}
			d = store.departments.get(d.optString("parentId"));
		}
		return "";
	}

	private void remember(String kind, String userId, String id) {
		if (id.isEmpty()) {
			return;
		}
		List<String> ids = recent.get(kind + ":" + userId);
		if (ids == null) {
			ids = new ArrayList<String>();
			recent.put(kind + ":" + userId, ids);
		}
		ids.remove(id);
		ids.add(0, id);
	}

	private List<String> recentIds(String kind, String userId) {
		List<String> ids = recent.get(kind + ":" + userId);
		return ids == null ? new ArrayList<String>() : ids;
	}

	/** An answer all people parsers read: {success, data}, {result, listPerson}, {resultState, userList}. */
	private static JSONObject people(JSONArray data, JSONArray persons) throws JSONException {
		return StubServer.ok(data).put("result", "1").put("msg", "").put("listPerson", persons)
				.put("resultState", "true").put("userList", persons);
	}

	/** The departments of the company (or the one asked for) with their users. */
	private JSONObject usersByDept(Req req) throws JSONException {
		String deptId = req.get("deptId");
		if (deptId.isEmpty() && !req.get("deptName").isEmpty()) {
			// a name without an id (a picker's 本部门 box): the requester's own department
			deptId = req.user.optString("deptId");
		}
		String org = orgOf(req.user);
		JSONArray data = new JSONArray();
		JSONArray persons = new JSONArray();
		for (JSONObject d : store.departments.values()) {
			if (!org.equals(d.optString("orgId")) || (!deptId.isEmpty() && !deptId.equals(d.optString("id")))) {
				continue;
			}
			JSONArray users = new JSONArray();
			for (JSONObject u : colleagues(req)) {
				if (d.optString("id").equals(u.optString("deptId"))) {
					users.put(person(u));
					persons.put(person(u));
				}
			}
			data.put(new JSONObject().put("deptId", d.optString("id")).put("deptName", d.optString("name"))
					.put("user", users));
		}
		return people(data, persons).put("userDeptList", data);
	}

	/** The people the user chose lately in a task form (executors and notify scope). */
	private JSONObject recentContacts(Req req) throws JSONException {
		JSONArray data = new JSONArray();
		for (String id : recentIds("contact", req.userId())) {
			JSONObject u = store.users.get(id);
			if (u != null) {
				data.put(person(u));
			}
		}
		return people(data, data);
	}

	/** The colleagues whose name holds userName (all of them for an empty one). */
	private JSONObject usersByName(Req req) throws JSONException {
		String key = req.get("userName").trim();
		JSONArray data = new JSONArray();
		for (JSONObject u : colleagues(req)) {
			if (u.optString("name").contains(key)) {
				data.put(person(u));
			}
		}
		return people(data, data);
	}

	/** The approvers the user sent tasks to lately, and the leader above the user. */
	private JSONObject recentUpContact(Req req) throws JSONException {
		JSONArray data = new JSONArray();
		for (String id : recentIds("approver", req.userId())) {
			JSONObject u = store.users.get(id);
			if (u != null) {
				data.put(person(u));
			}
		}
		String up = upUser(req.userId());
		return StubServer.ok(data).put("upUserId", up).put("upUserName", name(up));
	}

	/** Everyone of the company who could approve, by name. */
	private JSONObject allRecentUpContact(Req req) throws JSONException {
		return usersByName(req);
	}

	// ---- work types ----

	/** The seed's work types: [{id, name, children:[{id, name}]}]. */
	private JSONArray workTypeTree() {
		JSONArray t = store.types.optJSONArray("workType");
		return t == null ? new JSONArray() : t;
	}

	private JSONObject workTypes(Req req) throws JSONException {
		String key = req.get("typeName").trim();
		JSONArray data = new JSONArray();
		JSONArray tree = workTypeTree();
		for (int i = 0; i < tree.length(); i++) {
			JSONObject parent = tree.getJSONObject(i);
			JSONArray children = parent.optJSONArray("children");
			JSONArray kept = new JSONArray();
			for (int j = 0; children != null && j < children.length(); j++) {
				JSONObject c = children.getJSONObject(j);
				if (parent.optString("name").contains(key) || c.optString("name").contains(key)) {
					kept.put(c);
				}
			}
			if (kept.length() > 0) {
				data.put(new JSONObject().put("id", parent.optString("id")).put("name", parent.optString("name"))
						.put("children", kept));
			}
		}
		return StubServer.ok(data);
	}

	/** [parent, child] of a work type id, null when there is none. */
	private JSONObject[] workType(String id) throws JSONException {
		JSONArray tree = workTypeTree();
		for (int i = 0; i < tree.length(); i++) {
			JSONObject parent = tree.getJSONObject(i);
			JSONArray children = parent.optJSONArray("children");
			for (int j = 0; children != null && j < children.length(); j++) {
				if (children.getJSONObject(j).optString("id").equals(id)) {
					return new JSONObject[] { parent, children.getJSONObject(j) };
				}
			}
		}
		return null;
	}

	private JSONObject recentWorkTypes(Req req) throws JSONException {
		JSONArray data = new JSONArray();
		for (String id : recentIds("worktype", req.userId())) {
			JSONObject[] t = workType(id);
			if (t != null) {
				data.put(new JSONObject().put("id", id).put("name", t[1].optString("name"))
						.put("parentName", t[0].optString("name")));
			}
		}
		return StubServer.ok(data);
	}

	// ---- tasks ----

	private static JSONArray array(String text) {
		try {
			return new JSONArray(text.isEmpty() ? "[]" : text);
		} catch (JSONException e) {
			throw new IllegalArgumentException("not a JSON array: " + text);
		}
	}

	private static JSONObject object(String text) {
		try {
			return new JSONObject(text.isEmpty() ? "{}" : text);
		} catch (JSONException e) {
			throw new IllegalArgumentException("not a JSON object: " + text);
		}
	}

	/** The "userId" members of [{userId}], in order, without repeats. */
	private static List<String> userIds(JSONArray list) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < list.length(); i++) {
			String id = list.optJSONObject(i) == null ? "" : list.optJSONObject(i).optString("userId");
			if (!id.isEmpty() && !ids.contains(id)) {
				ids.add(id);
			}
		}
		return ids;
	}

	/**
	 * The workload rows as the app sends them, in the form the detail answers with: a task's row
	 * has an id of its own beside the key-control item it comes under (parentWorkloadId); a
	 * draft's row keeps that item's id, which the form sends again as the parent.
	 */
	private JSONArray workloadRows(String sent, boolean ofTask) throws JSONException {
		JSONArray in = array(sent);
		JSONArray rows = new JSONArray();
		for (int i = 0; i < in.length(); i++) {
			JSONObject w = in.getJSONObject(i);
			String id = w.optString("parentWorkloadId");
			rows.put(new JSONObject().put("workloadId", ofTask || id.isEmpty() ? store.newId("w") : id)
					.put("parentWorkloadId", id)
					.put("workloadName", w.optString("workloadName")).put("workload", w.optString("workload"))
					.put("workloadUnits", w.optString("workloadUnits")).put("odr", w.optString("odr"))
					.put("sjWorkload", ""));
		}
		return rows;
	}

	/** The task's standards: [{standardId, standard, path}] from [{standId}]. */
	private JSONArray standards(String sent) throws JSONException {
		JSONArray in = array(sent);
		JSONArray out = new JSONArray();
		for (int i = 0; i < in.length(); i++) {
			String id = in.getJSONObject(i).optString("standId");
			JSONObject st = store.standards.standard(id);
			out.put(new JSONObject().put("standardId", id).put("standId", id)
					.put("standard", st == null ? id : st.optString("name")).put("path", st == null ? "" : st.optString("path")));
		}
		return out;
	}

	private JSONObject processEntry(Req req, JSONObject task, String detail) throws JSONException {
		String time = Store.now();
		JSONArray zlj = new JSONArray();
		JSONObject entry = new JSONObject().put("id", store.newId("p")).put("content", req.get("content"))
				.put("pro_detail", detail).put("pro_username", req.user.optString("name"))
				.put("pro_sendtime", time).put("pro_from", req.get("from").isEmpty() ? "Android" : req.get("from"))
				.put("finishDate", req.get("finishDate")).put("file", fileList(req, zlj))
				.put("longitude", req.get("longitude")).put("latitude", req.get("latitude"))
				.put("position", req.get("position")).put("zlj", zlj)
				.put("workload", doneWorkload(task, req.get("workloadJson")));
		task.getJSONArray("process").put(entry);
		return entry;
	}

	/**
	 * The task's workload rows that the step gives an actual amount for ([{workloadId, sjWorkload}]
	 * sent), as the trace lists them: [{workloadId, workloadName, workload, workloadUnits, sjWorkload}].
	 */
	private static JSONArray doneWorkload(JSONObject task, String sent) throws JSONException {
		JSONArray actual = array(sent);
		JSONArray rows = task.getJSONArray("workload");
		JSONArray done = new JSONArray();
		for (int i = 0; i < actual.length(); i++) {
			JSONObject a = actual.getJSONObject(i);
			for (int j = 0; j < rows.length(); j++) {
				JSONObject w = rows.getJSONObject(j);
				if (!a.optString("sjWorkload").isEmpty() && w.getString("workloadId").equals(a.optString("workloadId"))) {
					done.put(new JSONObject().put("workloadId", w.getString("workloadId"))
							.put("workloadName", w.getString("workloadName")).put("workload", w.getString("workload"))
							.put("workloadUnits", w.getString("workloadUnits")).put("sjWorkload", a.optString("sjWorkload")));
				}
			}
		}
		return done;
	}

	/**
	 * The files of a multipart request as the detail lists them; those of a data set go to zlj
	 * instead, as [{id, name, files}] (the trace's data sets).
	 */
	private JSONArray fileList(Req req, JSONArray zlj) throws JSONException {
		JSONArray files = new JSONArray();
		Map<String, JSONArray> byDataset = new LinkedHashMap<String, JSONArray>();
		for (Req.Upload up : req.uploads) {
			String name = up.name;
			String dataset = "";
			try {
				// the part's name is {"id": dataset, "filename": name}
				JSONObject part = new JSONObject(up.field);
				name = part.optString("filename", up.name);
				dataset = part.optString("id");
			} catch (JSONException e) {
				// a plain part name: the file's own name stands
			}
			JSONObject f = new JSONObject().put("attId", store.newId("a")).put("name", name).put("path", up.url)
					.put("smallPicPath", up.url);
			(dataset.isEmpty() ? files : Store.arrayOf(byDataset, dataset)).put(f);
		}
		for (Map.Entry<String, JSONArray> d : byDataset.entrySet()) {
			zlj.put(new JSONObject().put("id", d.getKey()).put("name", store.keyControl.datasetName(d.getKey()))
					.put("files", d.getValue()));
		}
		return files;
	}

	/** The data sets of the key-control stage the task is linked to, as its report offers them. */
	private JSONArray stageDatasets(JSONObject t) throws JSONException {
		return store.keyControl.stageDatasets(t.getString("mjId"), t.getString("mjStepId"));
	}

	/** The task as a row of the task lists. */
	private JSONObject row(JSONObject t) throws JSONException {
		JSONArray excut = new JSONArray();
		StringBuilder names = new StringBuilder();
		for (Iterator<String> it = t.getJSONObject("executors").keys(); it.hasNext();) {
			String id = it.next();
			excut.put(new JSONObject().put("id", id).put("name", name(id)));
			names.append(names.length() > 0 ? "," : "").append(name(id));
		}
		if ("待审批".equals(t.getString("state"))) {
			// the sender's list names who the task waits for (待审人): its reviewer
			excut = new JSONArray().put(new JSONObject().put("id", t.getString("approverId")).put("name", name(t.getString("approverId"))));
		}
		JSONArray process = t.getJSONArray("process");
		return new JSONObject().put("taskId", t.getString("taskId")).put("title", t.getString("title"))
				.put("content", t.getString("content")).put("operate", t.getString("state"))
				.put("sendUserId", t.getString("sendUserId")).put("sendUser", name(t.getString("sendUserId")))
				.put("name", name(t.getString("sendUserId"))).put("sendTime", t.getString("sendTime"))
				.put("from", t.getString("from"))
				.put("process", process.length() > 0 ? process.getJSONObject(process.length() - 1).getString("pro_sendtime") : "")
				.put("stand", t.getJSONArray("stand")).put("file", t.getJSONArray("file")).put("excut", excut)
				.put("excuteUser", names.toString());
	}

	private boolean visible(JSONObject t, Req req, String scope) {
		String me = req.userId();
		JSONObject executors = t.optJSONObject("executors");
		switch (scope) {
		case "execute":
			// a task waiting for its approver (or refused by him) has not reached its executors
			return executors.has(me) && !"待审批".equals(executors.optString(me));
		case "distribute":
			return me.equals(t.optString("sendUserId"));
		case "sub":
			Set<String> subs = store.subordinates(me);
			if (subs.contains(t.optString("sendUserId"))) {
				return true;
			}
			for (Iterator<String> it = executors.keys(); it.hasNext();) {
				if (subs.contains(it.next())) {
					return true;
				}
			}
			return false;
		default:
			return orgOf(req.user).equals(t.optString("orgId"));
		}
	}

	/** The ids of the group of the given type in the filters the app sends. */
	private static Set<String> filter(Req req, String type, String key) throws JSONException {
		JSONArray types = array(req.get("filterTypeJson"));
		JSONArray filters = array(req.get("filterJson"));
		Set<String> ids = null;
		for (int i = 0; i < types.length() && i < filters.length(); i++) {
			if (type.equals(types.getJSONObject(i).optString("type"))) {
				JSONArray group = filters.getJSONObject(i).optJSONArray(key);
				ids = new HashSet<String>();
				for (int j = 0; group != null && j < group.length(); j++) {
					ids.add(group.getJSONObject(j).optString("id"));
				}
			}
		}
		return ids;
	}

	private boolean passes(JSONObject t, Req req) throws JSONException {
		String word = req.get("searchWord").trim();
		if (!word.isEmpty() && !t.getString("title").contains(word) && !t.getString("content").contains(word)) {
			return false;
		}
		String day = t.getString("sendTime").substring(0, 10);
		if (!req.get("beginDate").isEmpty() && day.compareTo(req.get("beginDate")) < 0) {
			return false;
		}
		if (!req.get("endDate").isEmpty() && day.compareTo(req.get("endDate")) > 0) {
			return false;
		}
		JSONObject executors = t.getJSONObject("executors");
		Set<String> depts = filter(req, "0", "dept");
		if (depts != null) {
			boolean any = false;
			for (Iterator<String> it = executors.keys(); it.hasNext();) {
				JSONObject u = store.users.get(it.next());
				any |= u != null && depts.contains(u.optString("deptId"));
			}
			if (!any) {
				return false;
			}
		}
		Set<String> users = filter(req, "1", "user");
		if (users != null) {
			boolean any = users.contains(t.getString("sendUserId"));
			for (Iterator<String> it = executors.keys(); it.hasNext();) {
				any |= users.contains(it.next());
			}
			if (!any) {
				return false;
			}
		}
		Set<String> workTypes = filter(req, "2", "worktype");
		if (workTypes != null) {
			JSONObject[] wt = workType(t.getString("workTypeId"));
			if (!workTypes.contains(t.getString("workTypeId")) && (wt == null || !workTypes.contains(wt[0].optString("id")))) {
				return false;
			}
		}
		Set<String> stands = filter(req, "3", "stand");
		if (stands != null) {
			boolean any = false;
			JSONArray st = t.getJSONArray("stand");
			for (int i = 0; i < st.length(); i++) {
				any |= stands.contains(st.getJSONObject(i).optString("standardId"));
			}
			if (!any) {
				return false;
			}
		}
		Set<String> states = filter(req, "4", "taskStatus");
		if (states != null) {
			boolean any = false;
			for (String id : states) {
				int n = id.matches("\\d") ? Integer.parseInt(id) : 0;
				any |= n > 0 && n < STATES.length && STATES[n].equals(t.getString("state"));
			}
			if (!any) {
				return false;
			}
		}
		return true;
	}

	/** A page of the tasks in the scope, newest first, as the filters, keyword and dates ask. */
	private JSONObject taskList(Req req, String scope) throws JSONException {
		if ("all".equals(scope) && !"1".equals(req.user.optString("isLookAll"))) {
			return StubServer.fail("您没有查看全部任务的权限");
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject t : tasks.values()) {
			if (visible(t, req, scope) && passes(t, req)) {
				found.add(0, t);
			}
		}
		int page;
		try {
			page = Math.max(1, Integer.parseInt(req.get("currentPage")));
		} catch (NumberFormatException e) {
			page = 1;
		}
		JSONArray data = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i < found.size() && i < page * PAGE_SIZE; i++) {
			data.put(row(found.get(i)));
		}
		return StubServer.ok(data);
	}

	private JSONObject taskDetail(Req req) throws JSONException {
		JSONObject t = tasks.get(req.get("taskId"));
		if (t == null) {
			return StubServer.fail("该任务不存在或已删除");
		}
		JSONObject d = row(t);
		JSONArray excute = new JSONArray();
		JSONObject executors = t.getJSONObject("executors");
		for (Iterator<String> it = executors.keys(); it.hasNext();) {
			String id = it.next();
			JSONObject u = store.users.get(id);
			excute.put((u == null ? new JSONObject().put("userId", id).put("userName", "") : person(u))
					.put("state", executors.getString(id)).put("isDept", "0"));
		}
		JSONArray notify = new JSONArray();
		JSONArray notifyIds = t.getJSONArray("notify");
		for (int i = 0; i < notifyIds.length(); i++) {
			JSONObject u = store.users.get(notifyIds.getString(i));
			if (u != null) {
				notify.put(person(u).put("isDept", "0"));
			}
		}
		JSONObject[] wt = workType(t.getString("workTypeId"));
		d.put("workload", t.getJSONArray("workload"))
				.put("ggl", store.keyControl.stageWorkload(t.getString("mjId"), t.getString("mjStepId"))).put("notify", notify)
				.put("excute", excute)
				.put("process", store.entriesWithUploads(t.getJSONArray("process"), "id"))
				.put("reply", store.entriesWithUploads(t.getJSONArray("reply"), "re_id"))
				.put("planDate", t.getString("planDate")).put("zlj", stageDatasets(t))
				.put("longitude", t.getString("longitude")).put("latitude", t.getString("latitude"))
				.put("position", t.getString("position"))
				.put("mar", new JSONObject().put("majorctlId", t.getString("mjId"))
						.put("majorctlName", store.keyControl.projectName(t.getString("mjId")))
						.put("sectionId", t.getString("mjStepId")))
				.put("workTypeId", t.getString("workTypeId"))
				.put("workTypeName", wt == null ? "" : wt[0].optString("name") + "-" + wt[1].optString("name"));
		return StubServer.ok(new JSONArray().put(d));
	}

	/**
	 * A row of a user's to-do or notify list about the task, in the form the home screen reads:
	 * flowId names the step the user acts on ("" when there is none), fromUserId who handed it on.
	 */
	private JSONObject listItem(JSONObject t, String flowId, String operate, String fromUserId) throws JSONException {
		return new JSONObject().put("type", 1).put("taskId", t.getString("taskId")).put("flowId", flowId)
				.put("operate", operate).put("title", t.getString("title")).put("content", t.getString("content"))
				.put("sendUserId", fromUserId).put("sendUser", name(fromUserId)).put("from", t.getString("from"))
				.put("dataTime", t.getString("planDate")).put("file", t.getJSONArray("file"))
				.put("stand", t.getJSONArray("stand")).put("zlj", stageDatasets(t))
				.put("workload", t.getJSONArray("workload"));
	}

	/** Opens a step for the user and puts it on the user's to-do list. */
	private void openFlow(JSONObject t, String userId, String kind, String executorId, String operate, String fromUserId)
			throws JSONException {
		String flowId = store.newId("flow");
		flows.put(flowId, new JSONObject().put("taskId", t.getString("taskId")).put("userId", userId)
				.put("kind", kind).put("executorId", executorId));
		store.addTodo(userId, listItem(t, flowId, operate, fromUserId));
	}

	private void closeFlow(String flowId) {
		flows.remove(flowId);
		for (Iterator<Store.Entry> it = store.todos.iterator(); it.hasNext();) {
			if (flowId.equals(it.next().item.optString("flowId"))) {
				it.remove();
			}
		}
	}

	/** Each executor gets the task to execute; the notify scope is told. */
	private void startExecution(JSONObject t) throws JSONException {
		t.put("state", "执行中");
		JSONObject executors = t.getJSONObject("executors");
		for (Iterator<String> it = executors.keys(); it.hasNext();) {
			String id = it.next();
			executors.put(id, "待执行");
			openFlow(t, id, "execute", id, "待执行", t.getString("sendUserId"));
		}
		JSONArray notify = t.getJSONArray("notify");
		for (int i = 0; i < notify.length(); i++) {
			store.addNotify(notify.getString(i), listItem(t, "", "知会", t.getString("sendUserId")));
		}
	}

	/** The task's state from its executors' states. */
	private static void settle(JSONObject t) throws JSONException {
		if ("已取消".equals(t.getString("state")) || "待审批".equals(t.getString("state"))) {
			return;
		}
		boolean working = false;
		boolean confirming = false;
		boolean unfinished = false;
		JSONObject executors = t.getJSONObject("executors");
		for (Iterator<String> it = executors.keys(); it.hasNext();) {
			String s = executors.getString(it.next());
			working |= s.equals("待执行") || s.equals("执行中");
			confirming |= s.equals("待确认");
			unfinished |= s.equals("未完成");
		}
		t.put("state", working ? "执行中" : confirming ? "待确认" : unfinished ? "未完成" : "已完成");
	}

	/** The form of SendTaskActivity's draft loader, with the draft's files. */
	private JSONObject draftDetail(Req req, JSONArray files) throws JSONException {
		JSONObject mar = object(req.get("marjorctlJson"));
		return new JSONObject().put("taskName", req.get("title")).put("taskDetail", req.get("content"))
				.put("ggl", store.keyControl.stageWorkload(mar.optString("mjId"), mar.optString("mjStepId")))
				.put("workload", workloadRows(req.get("workloadJson"), false))
				.put("mar", new JSONObject().put("majorctlId", mar.optString("mjId"))
						.put("majorctlName", store.keyControl.projectName(mar.optString("mjId")))
						.put("sectionId", mar.optString("mjStepId")))
				.put("file", files);
	}

	private JSONObject findDraft(String userId, String draftId) {
		for (JSONObject d : store.drafts) {
			if (draftId.equals(d.optString("id")) && userId.equals(d.optString("userId"))) {
				return d;
			}
		}
		return null;
	}

	/**
	 * Publishes a task, or saves it as a draft (isDraft "1"). With an approver the task waits for
	 * the approver's review; else each executor gets it at once. A taskId names the task that the
	 * user forwards: the user's own part of it ends there.
	 */
	private JSONObject distributeTask(Req req) throws JSONException {
		String me = req.userId();
		String draftId = req.get("draftId");
		JSONObject draft = draftId.isEmpty() ? null : findDraft(me, draftId);
		JSONArray kept = store.draftFiles(draft, req.get("deletedMsg"));
		if ("1".equals(req.get("isDraft"))) {
			// a draft saved again is kept anew: the app deletes the one it was opened from (Draft_Center)
			draft = new JSONObject().put("id", store.newId("d")).put("userId", me).put("type", "1");
			store.drafts.add(0, draft);
			draft.put("date", Store.now()).put("resume", req.get("title")).put("detail", draftDetail(req, kept));
			return StubServer.ok().put("status", "1").put("standId", draft.getString("id")).put("message", "保存草稿成功");
		}
		List<String> executors = userIds(array(req.get("responseUserJson")));
		if (req.get("title").trim().isEmpty() || req.get("content").trim().isEmpty()) {
			return StubServer.fail("任务标题和内容不能为空").put("status", "0");
		}
		if (executors.isEmpty()) {
			return StubServer.fail("请选择执行人").put("status", "0");
		}
		JSONObject mar = object(req.get("marjorctlJson"));
		JSONObject t = new JSONObject().put("taskId", store.newId("t")).put("orgId", orgOf(req.user))
				.put("sendUserId", me).put("title", req.get("title").trim()).put("content", req.get("content").trim())
				.put("planDate", req.get("planDate").replaceAll(":00$", "")).put("sendTime", Store.now())
				.put("from", req.get("from").isEmpty() ? "Android" : req.get("from"))
				.put("workTypeId", req.get("workType")).put("longitude", req.get("longitude"))
				.put("latitude", req.get("latitude")).put("position", req.get("position"))
				.put("mjId", mar.optString("mjId")).put("mjStepId", mar.optString("mjStepId"))
				.put("stand", standards(req.get("standardJson"))).put("workload", workloadRows(req.get("workloadJson"), true))
				.put("notify", new JSONArray(userIds(array(req.get("notifyJson"))))).put("executors", new JSONObject())
				.put("file", kept).put("process", new JSONArray()).put("reply", new JSONArray());
		for (String id : executors) {
			t.getJSONObject("executors").put(id, req.get("approvalUserId").isEmpty() ? "待执行" : "待审批");
			remember("contact", me, id);
		}
		for (int i = 0; i < t.getJSONArray("notify").length(); i++) {
			remember("contact", me, t.getJSONArray("notify").getString(i));
		}
		remember("worktype", me, req.get("workType"));
		// the files the app uploads for the task join its own, on its rows as on its detail
		store.uploadsByData.put(t.getString("taskId"), kept);
		JSONObject original = tasks.get(req.get("taskId"));
		if (original != null) {
			forward(req, original, t);
		}
		tasks.put(t.getString("taskId"), t);
		processEntry(req, t, original == null ? "发布任务" : "转发任务");
		String approver = req.get("approvalUserId");
		if (!approver.isEmpty()) {
			t.put("state", "待审批").put("approverId", approver);
			remember("approver", me, approver);
			openFlow(t, approver, "review", "", "待审阅", me);
		} else {
			startExecution(t);
		}
		if (draft != null) {
			store.drafts.remove(draft);
		}
		return StubServer.ok().put("status", "1").put("standId", t.getString("taskId")).put("message", "发布任务成功");
	}

	/** The forwarder's part of the original task ends; the kept attachments go with the new task. */
	private void forward(Req req, JSONObject original, JSONObject t) throws JSONException {
		Set<String> kept = new HashSet<String>();
		JSONArray att = array(req.get("attJson"));
		for (int i = 0; i < att.length(); i++) {
			kept.add(att.getJSONObject(i).optString("attId"));
		}
		JSONArray files = original.getJSONArray("file");
		for (int i = 0; i < files.length(); i++) {
			if (kept.contains(files.getJSONObject(i).optString("attId"))) {
				t.getJSONArray("file").put(files.getJSONObject(i));
			}
		}
		String me = req.userId();
		if (original.getJSONObject("executors").has(me)) {
			original.getJSONObject("executors").put(me, "已转发");
			for (Map.Entry<String, JSONObject> f : new ArrayList<Map.Entry<String, JSONObject>>(flows.entrySet())) {
				if (original.getString("taskId").equals(f.getValue().optString("taskId"))
						&& me.equals(f.getValue().optString("userId")) && "execute".equals(f.getValue().optString("kind"))) {
					closeFlow(f.getKey());
				}
			}
			processEntry(req, original, "转发给" + String.join(",", executorNames(t)));
			settle(original);
		}
	}

	private List<String> executorNames(JSONObject t) throws JSONException {
		List<String> names = new ArrayList<String>();
		for (Iterator<String> it = t.getJSONObject("executors").keys(); it.hasNext();) {
			names.add(name(it.next()));
		}
		return names;
	}

	/**
	 * A step of the task's flow, on the flow the user was handed: 2/3 review agreed/refused, 4/17
	 * the executor reports finished/not finished, 5/6/7 the sender confirms done / not done, go on
	 * / not done.
	 */
	private JSONObject processOperate(Req req) throws JSONException {
		JSONObject flow = flows.get(req.get("flowId"));
		if (flow == null) {
			return StubServer.fail("该任务已处理过");
		}
		if (!req.userId().equals(flow.getString("userId"))) {
			return StubServer.fail("您不是该任务的处理人");
		}
		JSONObject t = tasks.get(flow.getString("taskId"));
		String type = req.get("processType");
		String kind = flow.getString("kind");
		boolean fits = "review".equals(kind) ? type.equals("2") || type.equals("3")
				: "execute".equals(kind) ? type.equals("4") || type.equals("17")
						: type.equals("5") || type.equals("6") || type.equals("7");
		if (!fits) {
			return StubServer.fail("处理类型有误");
		}
		closeFlow(req.get("flowId"));
		String executor = flow.getString("executorId");
		JSONObject executors = t.getJSONObject("executors");
		String sender = t.getString("sendUserId");
		JSONObject entry;
		switch (type) {
		case "2":
			entry = processEntry(req, t, "审阅同意");
			t.put("state", "执行中");
			startExecution(t);
			break;
		case "3":
			entry = processEntry(req, t, "审阅不同意");
			t.put("state", "已取消");
			store.addNotify(sender, listItem(t, "", "审阅不同意", req.userId()));
			break;
		case "4":
		case "17":
			entry = processEntry(req, t, type.equals("4") ? "完成" : "未完成");
			recordActualWorkload(t, req.get("workloadJson"));
			executors.put(executor, "待确认");
			openFlow(t, sender, "confirm", executor, "待确认", executor);
			break;
		case "5":
			entry = processEntry(req, t, "确认完成");
			executors.put(executor, "已完成");
			break;
		case "6":
			entry = processEntry(req, t, "未完成，继续执行");
			executors.put(executor, "执行中");
			openFlow(t, executor, "execute", executor, "待执行", sender);
			break;
		default:
			entry = processEntry(req, t, "确认未完成");
			executors.put(executor, "未完成");
			break;
		}
		settle(t);
		return StubServer.ok().put("standId", entry.getString("id")).put("message", "处理成功");
	}

	/** The executor's actual amounts [{workloadId, sjWorkload}] go on the task's workload rows. */
	private static void recordActualWorkload(JSONObject t, String sent) throws JSONException {
		JSONArray actual = array(sent);
		JSONArray rows = t.getJSONArray("workload");
		for (int i = 0; i < actual.length(); i++) {
			JSONObject a = actual.getJSONObject(i);
			for (int j = 0; j < rows.length(); j++) {
				if (rows.getJSONObject(j).optString("workloadId").equals(a.optString("workloadId"))) {
					rows.getJSONObject(j).put("sjWorkload", a.optString("sjWorkload"));
				}
			}
		}
	}

	/** A saved draft, in the form its editor reads: data[0] is what was saved with it. */
	private JSONObject draftDetails(Req req) throws JSONException {
		JSONObject d = findDraft(req.userId(), req.get("draftId"));
		if (d == null || !d.has("detail")) {
			return StubServer.fail("草稿不存在或已删除");
		}
		JSONObject detail = new JSONObject(d.getJSONObject("detail").toString());
		return StubServer.ok(new JSONArray().put(detail.has("file") ? detail.put("file", store.draftFiles(d, "")) : detail));
	}

	/**
	 * A reply to a task, a report or a suggestion, addressed to acceptUserId (to the reply
	 * parentReplyId when given). Task replies are listed in the task's detail; the others are kept
	 * in the store's replies under "report:id" and "advice:id".
	 */
	private JSONObject reply(Req req, String kind) throws JSONException {
		String id = req.get("taskId");
		if (req.get("content").trim().isEmpty()) {
			return StubServer.fail("请输入回复内容");
		}
		JSONArray list;
		JSONObject t = null;
		if ("task".equals(kind)) {
			t = tasks.get(id);
			if (t == null) {
				return StubServer.fail("该任务不存在或已删除");
			}
			list = t.getJSONArray("reply");
		} else {
			list = Store.arrayOf(store.replies, kind + ":" + id);
		}
		String to = req.get("acceptUserId");
		String rid = store.newId("r");
		// a reply to this one answers its thread: this reply, or the one it answers
		JSONObject r = new JSONObject().put("re_id", rid).put("re_sendUserId", req.userId())
				.put("re_sendUserName", req.user.optString("name")).put("re_sendUserPho", req.user.optString("photo"))
				.put("re_sendToUserName", name(to)).put("re_sendToReplyId", req.get("parentReplyId").isEmpty() ? rid : req.get("parentReplyId"))
				.put("re_parentReplyId", req.get("parentReplyId")).put("re_detail", req.get("content").trim())
				.put("re_sendtime", Store.now()).put("re_from", req.get("from").isEmpty() ? "Android" : req.get("from"))
				.put("file", new JSONArray()).put("longitude", req.get("longitude")).put("latitude", req.get("latitude"))
				.put("position", req.get("position"));
		list.put(r);
		CentreEndpoints.addNews(store, kind, id, to, r, t);
		if (t != null && !to.isEmpty() && !to.equals(req.userId())) {
			store.addNotify(to, listItem(t, "", "回复", req.userId()).put("content", r.getString("re_detail")));
		}
		return StubServer.ok().put("standId", r.getString("re_id")).put("message", "回复成功");
	}
}
