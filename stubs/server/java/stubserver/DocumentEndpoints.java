package stubserver;

import java.nio.charset.StandardCharsets;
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
 * Stand-in for the app's server: the endpoints of official documents and notices (areas J and K).
 *
 * Documents are drafted outside the app; the seed holds them ("documents") and the outcomes of
 * their review step ("documentFlow"). A review task waits for its users to sign for it (待签收)
 * when several may take it, then for the review (待审核) of the one who has it. The reviewer picks
 * an outcome (getOutComeInfo) and its receivers (saveFlow): another review, the readers who must
 * acknowledge the document (待查阅, answered on busGwggreplymsg/save with type "gw"), or the end.
 *
 * Notices are published from the app (busBulletin/save) to their receivers, who mark them read
 * (changeViewStatus) and reply to them (busGwggreplymsg/save with type "gg"); a notice saved
 * elsewhere without publishing waits for its writer as 待发布 until the app publishes it.
 *
 * Every open action is a row of the actor's to-do list: type 12 for documents (keyed by the
 * task, or by the document for reading), type 13 for notices.
 */
class DocumentEndpoints implements StubServer.Endpoint {

	/** rows a page of the lists */
	private static final int PAGE_SIZE = 10;
	/** the document states ChooseByOfficialState stores by id */
	private static final String[] STATES = { "", "已发布", "未发布", "已结束" };

	private final Store store;
	/** step name -> its outcomes: {destinationName, to (审核, 查阅 or 结束), assigneeType, users} */
	private final JSONObject flow;
	/** id -> document, in the order they were made */
	private final Map<String, JSONObject> documents = new LinkedHashMap<String, JSONObject>();
	/** id -> review task: documentId, step, candidates, assignee ("" until signed for), operate, done */
	private final Map<String, JSONObject> tasks = new LinkedHashMap<String, JSONObject>();
	/** id -> notice */
	private final Map<String, JSONObject> bulletins = new LinkedHashMap<String, JSONObject>();

	private DocumentEndpoints(Store store) {
		this.store = store;
		try {
			JSONObject seed = new JSONObject(Store.readSeed());
			flow = seed.getJSONObject("documentFlow");
			JSONArray docs = seed.getJSONArray("documents");
			for (int i = 0; i < docs.length(); i++) {
				JSONObject d = docs.getJSONObject(i);
				documents.put(d.getString("id"), d);
				for (String key : new String[] { "trace", "readers", "handlers", "documentFileList", "otherAttachmentList" }) {
					if (!d.has(key)) {
						d.put(key, new JSONArray());
					}
				}
				if (!d.has("reads")) {
					d.put("reads", new JSONObject());
				}
				keepSeedFiles(d.getJSONArray("documentFileList"));
				JSONArray readers = d.getJSONArray("readers");
				for (int r = 0; r < readers.length(); r++) {
					if (!d.getJSONObject("reads").has(readers.getString(r))) {
						store.addTodo(readers.getString(r), documentRow(d, d.getString("id"), "待查阅"));
					}
				}
				if (d.has("firstStep")) {
					openTask(d, d.getString("firstStep"), strings(d.getJSONArray("candidates")));
				}
			}
			JSONArray bs = seed.getJSONArray("bulletins");
			for (int i = 0; i < bs.length(); i++) {
				JSONObject b = bs.getJSONObject(i);
				if (!b.has("reads")) {
					b.put("reads", new JSONObject());
				}
				if (!b.has("file")) {
					b.put("file", new JSONArray());
				}
				bulletins.put(b.getString("id"), b);
				if ("待发布".equals(b.getString("status"))) {
					store.addTodo(b.getString("userId"), bulletinRow(b, "待发布"));
				} else {
					for (String r : strings(b.getJSONArray("receivers"))) {
						if (!b.getJSONObject("reads").has(r)) {
							store.addTodo(r, bulletinRow(b, "待查阅"));
						}
					}
				}
				JSONArray rs = b.optJSONArray("replies");
				if (rs != null) {
					store.replies.put("gg:" + b.getString("id"), rs);
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException("bad seed data: " + e.getMessage(), e);
		}
	}


	/** A seed file entry with a "text" is kept as a file of that text and listed at its address. */
	private void keepSeedFiles(JSONArray files) throws JSONException {
		for (int i = 0; i < files.length(); i++) {
			JSONObject f = files.getJSONObject(i);
			if (f.has("text")) {
				String url = store.saveFile(f.getString("name"), f.getString("text").getBytes(StandardCharsets.UTF_8));
				f.remove("text");
				f.put("path", url).put("smallPicPath", url).put("attId", "");
			}
		}
	}

	static void register(StubServer server) {
		DocumentEndpoints e = new DocumentEndpoints(server.store);
		server.on("/mobile/busDocument/queryMyDidTask", true, e);
		server.on("/mobile/busDocument/queryMyTask", true, e);
		server.on("/mobile/busDocument/findAllDocument", true, e);
		server.on("/mobile/busDocument/findBusDocumentDetails", true, e);
		server.on("/mobile/busDocument/claim", true, e);
		server.on("/mobile/busDocument/getOutComeInfo", true, e);
		server.on("/mobile/busDocument/saveFlow", true, e);
		server.on("/mobile/busGwggreplymsg/save", true, e);
		server.on("/mobile/busBulletin/save", true, e);
		server.on("/mobile/busDocumentBulletinType/findTypeList", true, e);
		server.on("/mobile/busDocumentBulletinType/save", true, e);
		server.on("/mobile/busBulletin/findBusBulletinById", true, e);
		server.on("/mobile/busBulletin/findAllBulletin", true, e);
		server.on("/mobile/busBulletin/findBusBulletinDetails", true, e);
		server.on("/mobile/busBulletin/changeViewStatus", true, e);
	}

	/** Answers a request on a path registered above, with the method that does its work. */
	@Override
	public JSONObject answer(Req req) throws JSONException {
		switch (req.path) {
		case "/mobile/busDocument/queryMyDidTask":
			return documentList(req, "did");
		case "/mobile/busDocument/queryMyTask":
			return documentList(req, "mine");
		case "/mobile/busDocument/findAllDocument":
			return documentList(req, "all");
		case "/mobile/busDocument/findBusDocumentDetails":
			return documentDetails(req);
		case "/mobile/busDocument/claim":
			return claim(req);
		case "/mobile/busDocument/getOutComeInfo":
			return outcomes(req);
		case "/mobile/busDocument/saveFlow":
			return saveFlow(req);
		case "/mobile/busGwggreplymsg/save":
			return reply(req);
		case "/mobile/busBulletin/save":
			return saveBulletin(req);
		case "/mobile/busDocumentBulletinType/findTypeList":
			return typeList(req);
		case "/mobile/busDocumentBulletinType/save":
			return saveType(req);
		case "/mobile/busBulletin/findBusBulletinById":
			return bulletinForEdit(req);
		case "/mobile/busBulletin/findAllBulletin":
			return bulletinList(req);
		case "/mobile/busBulletin/findBusBulletinDetails":
			return bulletinDetails(req);
		case "/mobile/busBulletin/changeViewStatus":
			return markRead(req);
		default:
			throw new IllegalArgumentException("no endpoint for " + req.path);
		}
	}

	// ---- people ----

	private String deptOf(String userId) {
		JSONObject u = store.users.get(userId);
		return u == null ? "" : u.optString("deptId");
	}

	private String orgOf(String userId) {
		JSONObject d = store.departments.get(deptOf(userId));
		return d == null ? "" : d.optString("orgId");
	}

	private static List<String> strings(JSONArray a) throws JSONException {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < a.length(); i++) {
			list.add(a.getString(i));
		}
		return list;
	}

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

	private static JSONArray page(List<JSONObject> rows, String pageNumber) {
		JSONArray data = new JSONArray();
		int first = (page(pageNumber) - 1) * PAGE_SIZE;
		for (int i = first; i < rows.size() && i < first + PAGE_SIZE; i++) {
			data.put(rows.get(i));
		}
		return data;
	}

	/** Whether the day of the time ("yyyy-MM-dd ...") lies in the range; an empty end is open. */
	private static boolean inRange(String time, String from, String to) {
		String day = time.length() >= 10 ? time.substring(0, 10) : time;
		return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
	}

	/**
	 * Who read and who has not, a department a row: {deptName, isReadUser: [{portrait, userName,
	 * content, sendTime, comFrom}], notReadUser: [{portrait, userName}]}.
	 */
	private JSONArray readTrace(List<String> receivers, JSONObject reads) throws JSONException {
		Map<String, JSONObject> byDept = new LinkedHashMap<String, JSONObject>();
		for (String r : receivers) {
			JSONObject d = store.departments.get(deptOf(r));
			String deptName = d == null ? "" : d.optString("name");
			JSONObject row = byDept.get(deptName);
			if (row == null) {
				row = new JSONObject().put("deptName", deptName).put("isReadUser", new JSONArray())
						.put("notReadUser", new JSONArray());
				byDept.put(deptName, row);
			}
			JSONObject u = store.users.get(r);
			JSONObject user = new JSONObject().put("portrait", u == null ? "" : u.optString("photo"))
					.put("userName", store.userName(r));
			JSONObject read = reads.optJSONObject(r);
			if (read != null) {
				user.put("content", read.optString("content")).put("sendTime", read.optString("sendTime"))
						.put("comFrom", read.optString("comeFrom"));
				row.getJSONArray("isReadUser").put(user);
			} else {
				row.getJSONArray("notReadUser").put(user);
			}
		}
		return new JSONArray(byDept.values());
	}

	private void dropTodos(int type, String key, String id, String userId) {
		for (Iterator<Store.Entry> it = store.todos.iterator(); it.hasNext();) {
			Store.Entry en = it.next();
			if (en.item.optInt("type") == type && id.equals(en.item.optString(key))
					&& (userId == null || userId.equals(en.userId))) {
				it.remove();
			}
		}
	}

	// ---- documents ----

	/** A type 12 row of the to-do list, keyed by the task, or by the document when it is to be read. */
	private JSONObject documentRow(JSONObject doc, String taskId, String operate) throws JSONException {
		return new JSONObject().put("type", 12).put("taskId", taskId).put("documentId", doc.getString("id"))
				.put("sendUserName", store.userName(doc.getString("userId"))).put("from", doc.optString("comeFrom"))
				.put("processInstanceId", "gwp" + doc.getString("id")).put("processDefinitionId", "gwflow")
				.put("title", doc.optString("title")).put("fileRemark", doc.optString("fileRemark"))
				.put("content", doc.optString("fileRemark")).put("operate", operate).put("dataTime", doc.optString("sendTime"));
	}

	/** Opens a review task at the step: one user reviews it, several sign for it first. */
	private void openTask(JSONObject doc, String step, List<String> users) throws JSONException {
		String operate = users.size() == 1 ? "待审核" : "待签收";
		JSONObject task = new JSONObject().put("id", store.newId("gwt")).put("documentId", doc.getString("id"))
				.put("step", step).put("candidates", new JSONArray(users))
				.put("assignee", users.size() == 1 ? users.get(0) : "").put("operate", operate).put("done", false)
				.put("createTime", Store.now());
		tasks.put(task.getString("id"), task);
		for (String u : users) {
			store.addTodo(u, documentRow(doc, task.getString("id"), operate));
		}
	}

	private JSONObject openTaskOf(String documentId, String userId) throws JSONException {
		for (JSONObject t : tasks.values()) {
			if (t.optString("documentId").equals(documentId) && !t.optBoolean("done")
					&& (userId.equals(t.optString("assignee")) || ("".equals(t.optString("assignee"))
							&& strings(t.getJSONArray("candidates")).contains(userId)))) {
				return t;
			}
		}
		return null;
	}

	/** The document as the user sees it: its own open action first, else its state. */
	private String statusFor(JSONObject doc, String userId) throws JSONException {
		JSONObject task = openTaskOf(doc.getString("id"), userId);
		if (task != null) {
			return task.getString("operate");
		}
		if (strings(doc.getJSONArray("readers")).contains(userId)) {
			return doc.getJSONObject("reads").has(userId) ? "已查阅" : "待查阅";
		}
		return doc.getString("status");
	}

	private boolean handledBy(JSONObject doc, String userId) throws JSONException {
		return strings(doc.getJSONArray("handlers")).contains(userId);
	}

	/**
	 * The documents the user handled ("did"), wrote ("mine") or all of the company ("all"),
	 * newest first, filtered by keyword, date range, the writers' departments, the writers (on
	 * "mine": the users who handled it) and the states.
	 */
	private JSONObject documentList(Req req, String scope) throws JSONException {
		String me = req.userId();
		Set<String> depts = ids(req.get("deptIdJson"), "deptId");
		Set<String> users = ids(req.get("userIdJson"), "userId");
		Set<String> states = new HashSet<String>();
		for (String s : ids(req.get("statusJson"), "status")) {
			states.add(s.matches("[1-3]") ? STATES[Integer.parseInt(s)] : s);
		}
		String word = req.get("searchWord").trim();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject doc : documents.values()) {
			String writer = doc.getString("userId");
			boolean inScope = "did".equals(scope) ? handledBy(doc, me)
					: "mine".equals(scope) ? writer.equals(me) : orgOf(writer).equals(orgOf(me));
			if (!inScope || !doc.optString("title").contains(word)
					|| !inRange(doc.optString("sendTime"), req.get("beginDate"), req.get("endDate"))
					|| (!depts.isEmpty() && !depts.contains(deptOf(writer)))
					|| (!states.isEmpty() && !states.contains(doc.getString("status")))) {
				continue;
			}
			if (!users.isEmpty()) {
				boolean any = false;
				for (String u : users) {
					any |= "mine".equals(scope) ? handledBy(doc, u) : writer.equals(u);
				}
				if (!any) {
					continue;
				}
			}
			rows.add(0, new JSONObject().put("documentId", doc.getString("id")).put("status", statusFor(doc, me))
					.put("title", doc.optString("title")).put("sendUserName", store.userName(writer))
					.put("from", doc.optString("comeFrom")).put("fileRemark", doc.optString("fileRemark"))
					.put("date", doc.optString("sendTime")));
		}
		rows.sort(Store.NEWEST_FIRST);
		return StubServer.ok(page(rows, req.get("pageNumber")));
	}

	private JSONObject documentDetails(Req req) throws JSONException {
		JSONObject doc = documents.get(req.get("busDocumentId"));
		if (doc == null) {
			return StubServer.fail("该公文不存在或已删除");
		}
		String writer = doc.getString("userId");
		JSONObject d = store.departments.get(deptOf(writer));
		JSONArray replies = store.replies.get("gw:" + doc.getString("id"));
		JSONObject detail = new JSONObject().put("deptName", d == null ? "" : d.optString("name"))
				.put("userName", store.userName(writer)).put("documentTitle", doc.optString("title"))
				.put("sendTime", doc.optString("sendTime")).put("comeFrom", doc.optString("comeFrom"))
				.put("fileRemark", doc.optString("fileRemark"));
		for (String key : new String[] { "secretLevelName", "urgencLevelName", "fileNumber", "fileKeyword",
				"mainSendName", "copySendName" }) {
			detail.put(key, doc.optString(key));
		}
		detail.put("documentFileList", doc.getJSONArray("documentFileList"))
				.put("otherAttachmentList", doc.getJSONArray("otherAttachmentList"))
				.put("flowProcessLists", doc.getJSONArray("trace"))
				.put("readTrace", readTrace(strings(doc.getJSONArray("readers")), doc.getJSONObject("reads")))
				.put("busGwggreplymsgLists", replies == null ? new JSONArray() : replies);
		return StubServer.ok(new JSONArray().put(detail));
	}

	/** Signs for a review task that several users may take; it is then the signer's to review. */
	private JSONObject claim(Req req) throws JSONException {
		JSONObject task = tasks.get(req.get("taskId"));
		String me = req.userId();
		if (task == null || task.optBoolean("done") || !task.getString("documentId").equals(req.get("documentId"))) {
			return StubServer.fail("该公文已处理，无需签收");
		}
		if (!"".equals(task.getString("assignee"))) {
			return StubServer.fail(me.equals(task.getString("assignee")) ? "您已签收过该公文" : "该公文已被他人签收");
		}
		if (!strings(task.getJSONArray("candidates")).contains(me)) {
			return StubServer.fail("您不是该公文的签收人");
		}
		JSONObject doc = documents.get(task.getString("documentId"));
		task.put("assignee", me).put("operate", "待审核");
		dropTodos(12, "taskId", task.getString("id"), null);
		store.addTodo(me, documentRow(doc, task.getString("id"), "待审核"));
		doc.getJSONArray("trace").put(new JSONObject().put("taskName", "签收").put("name", store.userName(me))
				.put("comment", "已签收").put("startDate", task.getString("createTime")).put("endDate", Store.now()));
		return StubServer.ok();
	}

	/**
	 * The outcomes of the user's review task, each with the users it may go to: one list of users,
	 * or (for a step the reviewer picks receivers for) every colleague grouped by department.
	 */
	private JSONObject outcomes(Req req) throws JSONException {
		JSONObject task = tasks.get(req.get("taskId"));
		if (task == null || task.optBoolean("done") || !req.userId().equals(task.getString("assignee"))) {
			return StubServer.fail("该公文已处理或尚未签收");
		}
		JSONArray steps = flow.getJSONArray(task.getString("step"));
		JSONArray data = new JSONArray();
		for (int i = 0; i < steps.length(); i++) {
			JSONObject s = steps.getJSONObject(i);
			boolean candidates = s.getString("assigneeType").startsWith("candidate");
			JSONArray users = new JSONArray();
			if (candidates) {
				for (JSONObject dept : store.departments.values()) {
					JSONArray members = new JSONArray();
					for (JSONObject u : store.users.values()) {
						if (dept.getString("id").equals(u.optString("deptId")) && !"true".equals(u.optString("demo"))) {
							members.put(store.person(u.getString("id")));
						}
					}
					if (dept.optString("orgId").equals(orgOf(req.userId()))) {
						users.put(new JSONObject().put("deptName", dept.optString("name")).put("user", members));
					}
				}
			} else {
				JSONArray named = s.optJSONArray("users");
				for (int u = 0; named != null && u < named.length(); u++) {
					users.put(store.person(named.getString(u)));
				}
			}
			data.put(new JSONObject().put("destinationName", s.getString("destinationName"))
					.put("assigneeType", s.getString("assigneeType")).put("multiTask", String.valueOf(candidates))
					.put("variableName", "outcome").put("variableValue", s.getString("destinationName")).put("user", users));
		}
		return StubServer.ok(data).put("variableName", "outcome");
	}

	/** Closes the review with the opinion, and sends the document on by the chosen outcome. */
	private JSONObject saveFlow(Req req) throws JSONException {
		JSONObject task = tasks.get(req.get("taskId"));
		String me = req.userId();
		if (task == null || task.optBoolean("done") || !me.equals(task.getString("assignee"))) {
			return StubServer.fail("您已处理过，请勿重试");
		}
		String comment = req.get("commtent").trim();
		if (comment.isEmpty()) {
			return StubServer.fail("请填写审核意见");
		}
		JSONObject outcome = null;
		JSONArray steps = flow.getJSONArray(task.getString("step"));
		for (int i = 0; i < steps.length(); i++) {
			if (steps.getJSONObject(i).getString("destinationName").equals(req.get("variableValue"))) {
				outcome = steps.getJSONObject(i);
			}
		}
		if (outcome == null) {
			return StubServer.fail("所选流程步骤有误，请重试");
		}
		List<String> receivers = new ArrayList<String>();
		for (String id : req.get("approveUserIds").split(",")) {
			if (store.users.containsKey(id.trim()) && !receivers.contains(id.trim())) {
				receivers.add(id.trim());
			}
		}
		String to = outcome.getString("to");
		if (receivers.isEmpty() && !"结束".equals(to)) {
			return StubServer.fail("请选择接收人");
		}
		JSONObject doc = documents.get(task.getString("documentId"));
		task.put("done", true);
		dropTodos(12, "taskId", task.getString("id"), null);
		doc.getJSONArray("trace").put(new JSONObject().put("taskName", task.getString("step")).put("name", store.userName(me))
				.put("comment", comment).put("startDate", task.getString("createTime")).put("endDate", Store.now()));
		if (!handledBy(doc, me)) {
			doc.getJSONArray("handlers").put(me);
		}
		if ("审核".equals(to)) {
			openTask(doc, to, receivers);
		} else if ("查阅".equals(to)) {
			doc.put("status", "已发布");
			JSONArray readers = doc.getJSONArray("readers");
			for (String r : receivers) {
				if (!strings(readers).contains(r)) {
					readers.put(r);
					store.addTodo(r, documentRow(doc, doc.getString("id"), "待查阅"));
				}
			}
		} else {
			doc.put("status", "已结束");
		}
		return StubServer.ok();
	}

	// ---- replies: a reader's acknowledgement of a document, a reply to a notice ----

	private JSONObject reply(Req req) throws JSONException {
		String me = req.userId();
		String type = req.get("type");
		String subject = req.get("subjectId");
		String content = req.get("content").trim();
		JSONObject doc = "gw".equals(type) ? documents.get(subject) : null;
		JSONObject bulletin = "gg".equals(type) ? bulletins.get(subject) : null;
		if (doc == null && bulletin == null) {
			return StubServer.fail("gw".equals(type) ? "该公文不存在或已删除" : "该公告不存在或已删除");
		}
		if (doc != null) {
			if (!strings(doc.getJSONArray("readers")).contains(me)) {
				return StubServer.fail("您不是该公文的查阅人");
			}
			if (doc.getJSONObject("reads").has(me)) {
				return StubServer.fail("您已处理过，请勿重试");
			}
		} else if (content.isEmpty()) {
			return StubServer.fail("请输入回复内容");
		} else if ("false".equals(bulletin.optString("allowComment"))) {
			return StubServer.fail("该公告不允许评论");
		}
		JSONArray files = new JSONArray();
		for (Req.Upload up : req.uploads) {
			files.put(new JSONObject().put("attId", "").put("name", up.name).put("path", up.url).put("smallPicPath", up.url));
		}
		String time = Store.now();
		String accept = req.get("acceptuserId");
		JSONObject r = new JSONObject().put("id", store.newId("re")).put("subjectId", subject).put("type", type)
				.put("sendUserId", me).put("sendUserName", store.userName(me)).put("sendUserPic", req.user.optString("photo"))
				.put("acceptUserName", store.users.containsKey(accept) ? store.userName(accept) : "").put("content", content)
				.put("sendTime", time).put("comeFrom", req.get("comeFrom")).put("parentId", req.get("parentId"))
				.put("files", files);
		Store.arrayOf(store.replies, type + ":" + subject).put(r);
		JSONObject read = new JSONObject().put("content", content).put("sendTime", time).put("comeFrom", req.get("comeFrom"));
		if (doc != null) {
			doc.getJSONObject("reads").put(me, read);
			if (!handledBy(doc, me)) {
				doc.getJSONArray("handlers").put(me);
			}
			dropTodos(12, "taskId", subject, me);
		} else if (strings(bulletin.getJSONArray("receivers")).contains(me) && !bulletin.getJSONObject("reads").has(me)) {
			bulletin.getJSONObject("reads").put(me, read);
			dropTodos(13, "bulletinId", subject, me);
		}
		return StubServer.ok();
	}

	// ---- notices ----

	private JSONArray types() throws JSONException {
		return store.types.getJSONArray("noticeCategory");
	}

	private String typeName(String typeId) throws JSONException {
		JSONArray ts = types();
		for (int i = 0; i < ts.length(); i++) {
			if (ts.getJSONObject(i).getString("id").equals(typeId)) {
				return ts.getJSONObject(i).getString("name");
			}
		}
		return "";
	}

	/** A type 13 row of the to-do list. */
	private JSONObject bulletinRow(JSONObject b, String operate) throws JSONException {
		return new JSONObject().put("type", 13).put("bulletinId", b.getString("id"))
				.put("sendUserName", store.userName(b.getString("userId"))).put("allowComment", b.optString("allowComment"))
				.put("from", b.optString("comeFrom")).put("title", b.optString("title")).put("content", b.optString("content"))
				.put("operate", operate).put("dataTime", b.optString("sendTime"));
	}

	/** Whether the user's company has the category: one of the seed's (for every company) or one its users added. */
	private boolean ofCompany(JSONObject type, String userId) {
		return type.optString("orgId", orgOf(userId)).equals(orgOf(userId));
	}

	private JSONObject typeList(Req req) throws JSONException {
		JSONArray data = new JSONArray();
		JSONArray ts = types();
		for (int i = 0; i < ts.length(); i++) {
			if (ofCompany(ts.getJSONObject(i), req.userId())) {
				data.put(new JSONObject().put("documentBulletinTypeId", ts.getJSONObject(i).getString("id"))
						.put("name", ts.getJSONObject(i).getString("name")));
			}
		}
		return StubServer.ok(data);
	}

	private JSONObject saveType(Req req) throws JSONException {
		String name = req.get("name").trim();
		if (name.isEmpty()) {
			return StubServer.fail("请填写类别名称");
		}
		JSONArray ts = types();
		for (int i = 0; i < ts.length(); i++) {
			if (ofCompany(ts.getJSONObject(i), req.userId()) && ts.getJSONObject(i).getString("name").equals(name)) {
				return StubServer.fail("该类别已存在");
			}
		}
		ts.put(new JSONObject().put("id", store.newId("nc")).put("name", name).put("orgId", orgOf(req.userId())));
		return StubServer.ok();
	}

	/**
	 * Publishes a notice to the users of notifyJson: a new one, or (busBulletinId) the writer's
	 * notice waiting to be published, keeping the attachments attJson lists. Each receiver gets it
	 * to read on the to-do list.
	 */
	private JSONObject saveBulletin(Req req) throws JSONException {
		String me = req.userId();
		String title = req.get("bulletinTitle").trim();
		String content = req.get("bulletinContent").trim();
		if (typeName(req.get("busBulletinTypeId")).isEmpty()) {
			return StubServer.fail("请选择公告类别");
		}
		if (title.isEmpty()) {
			return StubServer.fail("请填写公告标题");
		}
		if (content.isEmpty()) {
			return StubServer.fail("请填写公告内容");
		}
		List<String> receivers = new ArrayList<String>();
		for (String id : ids(req.get("notifyJson"), "userId")) {
			if (store.users.containsKey(id)) {
				receivers.add(id);
			}
		}
		if (receivers.isEmpty()) {
			return StubServer.fail("请选择接收人");
		}
		JSONObject b = bulletins.get(req.get("busBulletinId"));
		JSONArray files = new JSONArray();
		if (b != null) {
			if (!me.equals(b.getString("userId")) || !"待发布".equals(b.getString("status"))) {
				return StubServer.fail("该公告已发布，请勿重复发布");
			}
			Set<String> kept = ids(req.get("attJson"), "attId");
			JSONArray old = b.getJSONArray("file");
			for (int i = 0; i < old.length(); i++) {
				if (kept.contains(old.getJSONObject(i).getString("attId"))) {
					files.put(old.getJSONObject(i));
				}
			}
			dropTodos(13, "bulletinId", b.getString("id"), me);
		} else {
			b = new JSONObject().put("id", store.newId("gg")).put("userId", me).put("reads", new JSONObject());
			bulletins.put(b.getString("id"), b);
		}
		for (Req.Upload up : req.uploads) {
			files.put(new JSONObject().put("attId", store.newId("att")).put("name", up.name).put("path", up.url)
					.put("smallPicPath", up.url));
		}
		b.put("typeId", req.get("busBulletinTypeId")).put("title", title).put("content", content)
				.put("allowComment", req.get("allowComment")).put("allowTop", req.get("allowTop"))
				.put("receivers", new JSONArray(receivers)).put("file", files).put("status", "已发布")
				.put("sendTime", Store.now()).put("comeFrom", req.get("comeFrom"))
				.put("longitude", req.get("longitude")).put("latitude", req.get("latitude")).put("position", req.get("position"));
		for (String r : receivers) {
			store.addTodo(r, bulletinRow(b, "待查阅"));
		}
		return StubServer.ok();
	}

	/**
	 * The writer's notice for the edit form. Its "bulletinId" is the notice's category, which the
	 * form keeps as its chosen category.
	 */
	private JSONObject bulletinForEdit(Req req) throws JSONException {
		JSONObject b = bulletins.get(req.get("bulletinId"));
		if (b == null || !req.userId().equals(b.getString("userId"))) {
			return StubServer.fail("该公告不存在或已删除");
		}
		JSONArray executor = new JSONArray();
		for (String r : strings(b.getJSONArray("receivers"))) {
			executor.put(new JSONObject().put("executorId", r).put("executorName", store.userName(r)));
		}
		JSONArray files = new JSONArray();
		JSONArray fs = b.getJSONArray("file");
		for (int i = 0; i < fs.length(); i++) {
			files.put(new JSONObject().put("id", fs.getJSONObject(i).getString("attId"))
					.put("name", fs.getJSONObject(i).getString("name")).put("path", fs.getJSONObject(i).getString("path")));
		}
		return StubServer.ok().put("data", new JSONObject().put("bulletinId", b.getString("typeId"))
				.put("bulletinTypeName", typeName(b.getString("typeId"))).put("title", b.optString("title"))
				.put("content", b.optString("content")).put("allowComment", "true".equals(b.optString("allowComment")))
				.put("allowTop", "true".equals(b.optString("allowTop"))).put("executor", executor).put("files", files));
	}

	private String bulletinStatus(JSONObject b, String userId) throws JSONException {
		if (strings(b.getJSONArray("receivers")).contains(userId)) {
			return b.getJSONObject("reads").has(userId) ? "已查阅" : "待查阅";
		}
		return b.getString("status");
	}

	/**
	 * The published notices the user sent or received (all of the company's for a user who may
	 * see everything), those put on top (allowTop) first, each part newest first, by keyword,
	 * date range, the senders' departments, the senders and the categories.
	 */
	private JSONObject bulletinList(Req req) throws JSONException {
		String me = req.userId();
		boolean all = "1".equals(req.user.optString("isLookAll"));
		Set<String> depts = ids(req.get("deptIdJson"), "deptId");
		Set<String> senders = ids(req.get("userIdJson"), "userId");
		Set<String> types = ids(req.get("typeJson"), "typeId");
		String word = req.get("searchWord").trim();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		int tops = 0;
		for (JSONObject b : bulletins.values()) {
			String writer = b.getString("userId");
			boolean visible = writer.equals(me) || strings(b.getJSONArray("receivers")).contains(me)
					|| (all && orgOf(writer).equals(orgOf(me)));
			if (!visible || !"已发布".equals(b.getString("status")) || !b.optString("title").contains(word)
					|| !inRange(b.optString("sendTime"), req.get("beginDate"), req.get("endDate"))
					|| (!depts.isEmpty() && !depts.contains(deptOf(writer)))
					|| (!senders.isEmpty() && !senders.contains(writer))
					|| (!types.isEmpty() && !types.contains(b.optString("typeId")))) {
				continue;
			}
			boolean top = "true".equals(b.optString("allowTop"));
			rows.add(top ? 0 : tops, new JSONObject().put("bulletinId", b.getString("id")).put("status", bulletinStatus(b, me))
					.put("title", b.optString("title")).put("userName", store.userName(writer)).put("from", b.optString("comeFrom"))
					.put("content", b.optString("content")).put("date", b.optString("sendTime")));
			tops += top ? 1 : 0;
		}
		return StubServer.ok(page(rows, req.get("pageNumber")));
	}

	private JSONObject bulletinDetails(Req req) throws JSONException {
		JSONObject b = bulletins.get(req.get("busBulletinId"));
		if (b == null) {
			return StubServer.fail("该公告不存在或已删除");
		}
		JSONArray replies = store.replies.get("gg:" + b.getString("id"));
		return StubServer.ok(new JSONArray().put(new JSONObject().put("busBulletinId", b.getString("id"))
				.put("bulletinTypeName", typeName(b.optString("typeId"))).put("issuerName", store.userName(b.getString("userId")))
				.put("bulletinTitle", b.optString("title")).put("bulletinContent", b.optString("content"))
				.put("sendTime", b.optString("sendTime")).put("comeFrom", b.optString("comeFrom"))
				.put("allowComment", b.optString("allowComment")).put("file", b.getJSONArray("file"))
				.put("busGwggreplymsgLists", replies == null ? new JSONArray() : replies)
				.put("readTrace", readTrace(strings(b.getJSONArray("receivers")), b.getJSONObject("reads")))));
	}

	/** A receiver marks the notice read; it leaves the receiver's to-do list. */
	private JSONObject markRead(Req req) throws JSONException {
		JSONObject b = bulletins.get(req.get("busBulletinId"));
		String me = req.userId();
		if (b == null) {
			return StubServer.fail("该公告不存在或已删除");
		}
		if (!strings(b.getJSONArray("receivers")).contains(me)) {
			return StubServer.fail("您不是该公告的接收人");
		}
		if (!b.getJSONObject("reads").has(me)) {
			b.getJSONObject("reads").put(me, new JSONObject().put("content", "").put("sendTime", Store.now())
					.put("comeFrom", "Android"));
		}
		dropTodos(13, "bulletinId", b.getString("id"), me);
		return StubServer.ok();
	}
}
