package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Stand-in for the app's server: the endpoints of the user's own centre and of the company admin
 * screens (area R): profile, head photo, password, drafts, the message centre, push marks,
 * feedback, the download QR code, and the company's departments and staff.
 */
class CentreEndpoints implements StubServer.Endpoint {

	/** rows a page of the message centre */
	private static final int PAGE_SIZE = 10;

	private final Store store;
	/** feedback sent from the app, each with its writer and time */
	private final List<JSONObject> opinions = new ArrayList<JSONObject>();
	/** address of the QR code image of the package, made on first request */
	private String qrCodeUrl;

	private CentreEndpoints(Store store) {
		this.store = store;
	}

	static void register(StubServer server) {
		CentreEndpoints e = new CentreEndpoints(server.store);
		server.on("/mobile/person/getUserData", true, e);
		// the app uploads the head photo with the user id only, no token
		server.on("/mobile/upload/headUpload", false, e);
		server.on("/mobile/person/updateUserData", true, e);
		server.on("/mobile/person/updateUserPassWord", true, e);
		server.on("/mobile/person/getDraftList", true, e);
		server.on("/mobile/person/deleteDraft", true, e);
		server.on("/mobile/person/getNewsList", true, e);
		server.on("/mobile/person/newsReadSet", true, e);
		server.on("/mobile/pushMark/setBusPushMark", true, e);
		server.on("/mobile/person/saveBusSoftopinion", true, e);
		server.on("/mobile/download/downloadCode", true, e);
		server.on("/mobile/dept/findOrgAndDeptByUser", true, e);
		server.on("/mobile/org/updateOrg", true, e);
		server.on("/mobile/dept/addDept", true, e);
		server.on("/mobile/dept/getDeptById", true, e);
		server.on("/mobile/dept/findDeptAndUser", true, e);
		server.on("/mobile/dept/updateDept", true, e);
		server.on("/mobile/dept/deleteDept", true, e);
		server.on("/mobile/user/deleteUser", true, e);
		server.on("/mobile/user/addUser", true, e);
		server.on("/mobile/user/getUserById", true, e);
		server.on("/mobile/user/updateUser", true, e);
	}

	/** Answers a request on a path registered above, with the method that does its work. */
	@Override
	public JSONObject answer(Req req) throws JSONException {
		switch (req.path) {
		case "/mobile/person/getUserData":
			return userData(req);
		case "/mobile/upload/headUpload":
			return headUpload(req);
		case "/mobile/person/updateUserData":
			return updateUserData(req);
		case "/mobile/person/updateUserPassWord":
			return updatePassword(req);
		case "/mobile/person/getDraftList":
			return draftList(req);
		case "/mobile/person/deleteDraft":
			return deleteDraft(req);
		case "/mobile/person/getNewsList":
			return newsList(req);
		case "/mobile/person/newsReadSet":
			return newsReadSet(req);
		case "/mobile/pushMark/setBusPushMark":
			return setPushMark(req);
		case "/mobile/person/saveBusSoftopinion":
			return saveOpinion(req);
		case "/mobile/download/downloadCode":
			return downloadCode(req);
		case "/mobile/dept/findOrgAndDeptByUser":
			return orgAndDepts(req);
		case "/mobile/org/updateOrg":
			return updateOrg(req);
		case "/mobile/dept/addDept":
			return addDept(req);
		case "/mobile/dept/getDeptById":
			return deptById(req);
		case "/mobile/dept/findDeptAndUser":
			return deptAndUsers(req);
		case "/mobile/dept/updateDept":
			return updateDept(req);
		case "/mobile/dept/deleteDept":
			return deleteDept(req);
		case "/mobile/user/deleteUser":
			return deleteUser(req);
		case "/mobile/user/addUser":
			return addUser(req);
		case "/mobile/user/getUserById":
			return userById(req);
		case "/mobile/user/updateUser":
			return updateUser(req);
		default:
			throw new IllegalArgumentException("no endpoint for " + req.path);
		}
	}

	private static JSONObject done(String message) throws JSONException {
		return StubServer.ok().put("message", message);
	}

	private String orgOf(JSONObject user) {
		JSONObject d = store.departments.get(user.optString("deptId"));
		return d == null ? "" : d.optString("orgId");
	}

	private String nameOf(String userId) {
		JSONObject u = store.users.get(userId);
		return u == null ? "" : u.optString("name");
	}

	/** The real users of a department. */
	private List<JSONObject> members(String deptId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject u : store.users.values()) {
			if (deptId.equals(u.optString("deptId")) && !"true".equals(u.optString("demo"))) {
				list.add(u);
			}
		}
		return list;
	}

	/** The departments of a company under a parent ("" for all of them), by their order. */
	private List<JSONObject> departments(String orgId, String parentId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject d : store.departments.values()) {
			if (orgId.equals(d.optString("orgId")) && (parentId == null || parentId.equals(d.optString("parentId")))) {
				list.add(d);
			}
		}
		list.sort(new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Integer.compare(order(a), order(b));
			}
		});
		return list;
	}

	private static int order(JSONObject d) {
		try {
			return Integer.parseInt(d.optString("odr").trim());
		} catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}

	/** A department as the company's list and the child list read it. */
	private JSONObject deptRow(JSONObject d) throws JSONException {
		return new JSONObject().put("deptId", d.optString("id")).put("deptName", d.optString("name"))
				.put("users", String.valueOf(members(d.optString("id")).size()));
	}

	/** The department of the request, when it belongs to the user's company. */
	private JSONObject ownDept(Req req) {
		JSONObject d = store.departments.get(req.get("deptId"));
		return d != null && d.optString("orgId").equals(orgOf(req.user)) ? d : null;
	}

	/** A user of the request's company, named by subUserId. */
	private JSONObject ownUser(Req req) {
		JSONObject u = store.users.get(req.get("subUserId"));
		return u != null && orgOf(u).equals(orgOf(req.user)) ? u : null;
	}

	private JSONObject userData(Req req) throws JSONException {
		JSONObject u = req.user;
		JSONObject d = store.departments.get(u.optString("deptId"));
		JSONObject data = new JSONObject().put("photo", u.optString("photo")).put("name", u.optString("name"))
				.put("phone", u.optString("phone")).put("email", u.optString("email")).put("sex", u.optString("sex"))
				.put("birth", u.optString("birth")).put("deptId", u.optString("deptId"))
				.put("deptName", d == null ? "" : d.optString("name")).put("station", u.optString("station"))
				.put("upuserId", u.optString("upuserId")).put("upuserName", nameOf(u.optString("upuserId")));
		return StubServer.ok(new JSONArray().put(data));
	}

	/** Keeps the uploaded photo as the user's head photo; standId is its address. */
	private JSONObject headUpload(Req req) throws JSONException {
		JSONObject u = store.users.get(req.get("userId"));
		if (u == null) {
			return StubServer.fail("用户不存在");
		}
		if (req.uploads.isEmpty()) {
			return StubServer.fail("请选择头像");
		}
		String url = req.uploads.get(0).url;
		u.put("photo", url);
		return done("上传成功").put("standId", url);
	}

	/**
	 * Changes the fields that were sent with a value; an empty field keeps what the user had. The
	 * user is the one userId names, when of the same company (a member's superior set from the
	 * department screen), else the user of the token.
	 */
	private JSONObject updateUserData(Req req) throws JSONException {
		JSONObject named = store.users.get(req.get("userId"));
		JSONObject u = named != null && orgOf(named).equals(orgOf(req.user)) ? named : req.user;
		String phone = req.get("phone").trim();
		if (!phone.isEmpty() && !phone.equals(u.optString("phone"))) {
			JSONObject other = store.userByAccount(phone);
			if (other != null && other != u) {
				return StubServer.fail("该手机号码已被使用");
			}
		}
		if (!req.get("deptId").isEmpty() && !store.departments.containsKey(req.get("deptId"))) {
			return StubServer.fail("部门不存在");
		}
		if (!req.get("upuserId").isEmpty() && !store.users.containsKey(req.get("upuserId"))) {
			return StubServer.fail("上级不存在");
		}
		if (!phone.isEmpty() && u.optString("account").equals(u.optString("phone"))) {
			u.put("account", phone);
		}
		for (String field : new String[] { "name", "phone", "email", "sex", "birth", "deptId", "station", "upuserId" }) {
			String value = req.get(field).trim();
			if (!value.isEmpty()) {
				u.put(field, value);
			}
		}
		return done("修改成功");
	}

	private JSONObject updatePassword(Req req) throws JSONException {
		String oldPwd = StartEndpoints.decryptPassword(req.get("oldPwd"));
		String newPwd = StartEndpoints.decryptPassword(req.get("newPwd"));
		if (oldPwd == null || !oldPwd.equals(req.user.optString("password"))) {
			return StubServer.fail("原密码错误");
		}
		if (newPwd == null || newPwd.length() < 6 || newPwd.length() > 20) {
			return StubServer.fail("新密码长度必须是6~20位字符");
		}
		req.user.put("password", newPwd);
		return done("修改成功");
	}

	/** The user's drafts, newest first. */
	private JSONObject draftList(Req req) throws JSONException {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject d : store.drafts) {
			if (req.userId().equals(d.optString("userId"))) {
				mine.add(d);
			}
		}
		mine.sort(Store.NEWEST_FIRST);
		JSONArray data = new JSONArray();
		for (JSONObject d : mine) {
			JSONObject row = new JSONObject().put("id", d.optString("id")).put("type", d.optString("type"))
					.put("date", d.optString("date")).put("resume", d.optString("resume"));
			if (d.has("reportType")) {
				row.put("reportType", d.opt("reportType"));
			}
			data.put(row);
		}
		return StubServer.ok(data);
	}

	/** Deletes one of the user's drafts, whatever its kind (the app always sends type 1). */
	private JSONObject deleteDraft(Req req) throws JSONException {
		for (JSONObject d : store.drafts) {
			if (req.get("objectId").equals(d.optString("id")) && req.userId().equals(d.optString("userId"))) {
				store.drafts.remove(d);
				return done("删除成功");
			}
		}
		return StubServer.fail("草稿不存在");
	}

	/** The user's messages, newest first, PAGE_SIZE a page. */
	private JSONObject newsList(Req req) throws JSONException {
		int page;
		try {
			page = Math.max(1, Integer.parseInt(req.get("currentPage")));
		} catch (NumberFormatException e) {
			page = 1;
		}
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject n : store.news) {
			if (req.userId().equals(n.optString("userId"))) {
				mine.add(n);
			}
		}
		mine.sort(Store.NEWEST_FIRST);
		JSONArray data = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i < mine.size() && i < page * PAGE_SIZE; i++) {
			JSONObject n = mine.get(i);
			JSONObject row = new JSONObject();
			for (String key : new String[] { "type", "objectId", "replyId", "operate", "flowId", "photo",
					"sendUserName", "date", "resume", "objectTitle", "objectResume" }) {
				row.put(key, n.optString(key));
			}
			row.put("reportType", n.optInt("reportType")).put("read", n.optBoolean("read"));
			data.put(row);
		}
		return StubServer.ok(data);
	}

	/**
	 * A reply (kind "task", "report" or "advice") goes to the message centre of the user it is
	 * addressed to, as type 1, 2 or 3. The item's title and summary are the task's, the suggestion's,
	 * or those of the item's row on the users' lists (list type 4 a report, 5 a suggestion).
	 */
	static void addNews(Store store, String kind, String objectId, String to, JSONObject reply, JSONObject task)
			throws JSONException {
		addNews(store, kind, objectId, to, reply, task, "回复");
	}

	/** As a reply, a reviewer's comment (operate "点评") reaches the message centre of the item's sender. */
	static void addNews(Store store, String kind, String objectId, String to, JSONObject reply, JSONObject task,
			String operate) throws JSONException {
		if (!store.users.containsKey(to) || to.equals(reply.getString("re_sendUserId"))) {
			return;
		}
		int type = "task".equals(kind) ? 1 : "report".equals(kind) ? 2 : 3;
		// a suggestion's own title and content, as its to-do row has them, once that row is closed
		JSONObject advice = "advice".equals(kind) ? store.reports.advices.get(objectId) : null;
		JSONObject item = task != null ? task : advice == null ? new JSONObject()
				: new JSONObject().put("title", "建议").put("content", advice.getString("content"));
		List<Store.Entry> rows = new ArrayList<Store.Entry>(store.todos);
		rows.addAll(store.notifies);
		for (Store.Entry e : rows) {
			if (task == null && objectId.equals(e.item.optString("taskId")) && e.item.optInt("type") == type + 2) {
				item = e.item;
			}
		}
		store.news.add(0, new JSONObject().put("userId", to).put("type", String.valueOf(type)).put("objectId", objectId)
				.put("replyId", reply.getString("re_id")).put("operate", operate).put("flowId", "")
				.put("photo", reply.optString("re_sendUserPho")).put("sendUserName", reply.getString("re_sendUserName"))
				.put("date", reply.getString("re_sendtime")).put("resume", reply.getString("re_detail"))
				.put("objectTitle", item.optString("title")).put("objectResume", item.optString("content"))
				.put("reportType", item.optInt("reportType")).put("read", false));
	}

	/** Marks the message of the reply read (type 1). */
	private JSONObject newsReadSet(Req req) throws JSONException {
		for (JSONObject n : store.news) {
			if (req.userId().equals(n.optString("userId")) && req.get("replyId").equals(n.optString("replyId"))) {
				n.put("read", true);
			}
		}
		return done("设置成功");
	}

	/** Keeps the user's push marks: whether pushes carry no content, and the alert style. */
	private JSONObject setPushMark(Req req) throws JSONException {
		req.user.put("contentIsNull", req.get("contentIsNull")).put("styleId", req.get("styleId"));
		return done("设置成功");
	}

	private JSONObject saveOpinion(Req req) throws JSONException {
		String content = req.get("content").trim();
		if (content.isEmpty()) {
			return StubServer.fail("请填写您想反馈的意见或建议");
		}
		opinions.add(new JSONObject().put("userId", req.userId()).put("content", content).put("time", Store.now()));
		return done("反馈成功");
	}

	/** The QR code image of the offered package's address. */
	private JSONObject downloadCode(Req req) throws JSONException {
		if (qrCodeUrl == null) {
			String apkName = store.version.optString("apkName");
			String apkUrl = null;
			for (Map.Entry<String, Store.StoredFile> f : store.files.entrySet()) {
				if (f.getValue().name.equals(apkName)) {
					String path = f.getKey();
					int slash = path.lastIndexOf('/');
					apkUrl = store.baseUrl + path.substring(0, slash + 1)
							+ java.net.URLEncoder.encode(apkName, StandardCharsets.UTF_8).replace("+", "%20");
				}
			}
			if (apkUrl == null) {
				return StubServer.fail("安装包不存在");
			}
			qrCodeUrl = store.saveFile("download.png", qrPng(apkUrl, 300));
		}
		return StubServer.ok().put("data", new JSONObject().put("path", qrCodeUrl));
	}

	private static byte[] qrPng(String content, int size) {
		try {
			BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
			BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < m.getWidth(); x++) {
				for (int y = 0; y < m.getHeight(); y++) {
					img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		} catch (WriterException | IOException e) {
			throw new IllegalStateException("the QR code was not made", e);
		}
	}

	/** The user's company and all its departments, by their order. */
	private JSONObject orgAndDepts(Req req) throws JSONException {
		String orgId = orgOf(req.user);
		JSONObject company = store.companies.get(orgId);
		if (company == null) {
			return StubServer.fail("未找到所在公司");
		}
		JSONArray depts = new JSONArray();
		for (JSONObject d : departments(orgId, null)) {
			depts.put(deptRow(d));
		}
		return StubServer.ok(new JSONArray().put(new JSONObject().put("orgId", orgId)
				.put("orgName", company.optString("name")).put("depts", depts)));
	}

	private JSONObject updateOrg(Req req) throws JSONException {
		JSONObject company = store.companies.get(req.get("orgId"));
		if (company == null || !req.get("orgId").equals(orgOf(req.user))) {
			return StubServer.fail("公司不存在");
		}
		if (req.get("name").trim().isEmpty()) {
			return StubServer.fail("请输入公司名称");
		}
		company.put("name", req.get("name").trim());
		return done("修改成功");
	}

	/** A new department of the user's company, under parentId ("" for a top one). */
	private JSONObject addDept(Req req) throws JSONException {
		String orgId = orgOf(req.user);
		String name = req.get("deptName").trim();
		if (name.isEmpty()) {
			return StubServer.fail("请输入部门名称");
		}
		String parentId = req.get("parentId");
		if (!parentId.isEmpty() && (store.departments.get(parentId) == null
				|| !orgId.equals(store.departments.get(parentId).optString("orgId")))) {
			return StubServer.fail("上级部门不存在");
		}
		JSONObject d = new JSONObject().put("id", store.newId("dept")).put("name", name).put("parentId", parentId)
				.put("orgId", orgId).put("leaderId", "").put("odr", req.get("odr").trim());
		store.departments.put(d.getString("id"), d);
		return done("添加成功");
	}

	private JSONObject deptById(Req req) throws JSONException {
		JSONObject d = ownDept(req);
		if (d == null) {
			return StubServer.fail("部门不存在");
		}
		return StubServer.ok(new JSONArray().put(new JSONObject().put("deptId", d.optString("id"))
				.put("deptName", d.optString("name")).put("odr", d.optString("odr"))
				.put("parentId", d.optString("parentId"))));
	}

	/** A department with its child departments and its members. */
	private JSONObject deptAndUsers(Req req) throws JSONException {
		JSONObject d = ownDept(req);
		if (d == null) {
			return StubServer.fail("部门不存在");
		}
		JSONArray children = new JSONArray();
		for (JSONObject c : departments(d.optString("orgId"), d.optString("id"))) {
			children.put(deptRow(c));
		}
		JSONArray users = new JSONArray();
		for (JSONObject u : members(d.optString("id"))) {
			users.put(new JSONObject().put("userId", u.optString("id")).put("userName", u.optString("name"))
					.put("photo", u.optString("photo")));
		}
		return StubServer.ok(new JSONArray().put(new JSONObject().put("deptId", d.optString("id"))
				.put("deptName", d.optString("name")).put("childDept", children).put("users", users)));
	}

	private JSONObject updateDept(Req req) throws JSONException {
		JSONObject d = ownDept(req);
		if (d == null) {
			return StubServer.fail("部门不存在");
		}
		if (req.get("deptName").trim().isEmpty()) {
			return StubServer.fail("请输入部门名称");
		}
		d.put("name", req.get("deptName").trim()).put("odr", req.get("odr").trim());
		return done("修改成功");
	}

	/** Deletes an empty department: one with child departments or staff stays. */
	private JSONObject deleteDept(Req req) throws JSONException {
		JSONObject d = ownDept(req);
		if (d == null) {
			return StubServer.fail("部门不存在");
		}
		String id = d.optString("id");
		if (!departments(d.optString("orgId"), id).isEmpty()) {
			return StubServer.fail("该部门下还有子部门，不能删除");
		}
		for (JSONObject u : store.users.values()) {
			if (id.equals(u.optString("deptId"))) {
				return StubServer.fail("该部门下还有员工，不能删除");
			}
		}
		store.departments.remove(id);
		return done("删除成功");
	}

	/** Removes a staff member: the account stops working, and it no longer leads or reports to anyone. */
	private JSONObject deleteUser(Req req) throws JSONException {
		JSONObject u = ownUser(req);
		if (u == null) {
			return StubServer.fail("员工不存在");
		}
		String id = u.optString("id");
		if (id.equals(req.userId())) {
			return StubServer.fail("不能删除自己");
		}
		store.users.remove(id);
		store.tokens.values().remove(id);
		for (JSONObject d : store.departments.values()) {
			if (id.equals(d.optString("leaderId"))) {
				d.put("leaderId", "");
			}
		}
		for (JSONObject other : store.users.values()) {
			if (id.equals(other.optString("upuserId"))) {
				other.put("upuserId", "");
			}
		}
		return done("删除成功");
	}

	/** A new staff member of a department; the phone is the account. */
	private JSONObject addUser(Req req) throws JSONException {
		JSONObject d = ownDept(req);
		if (d == null) {
			return StubServer.fail("部门不存在");
		}
		String name = req.get("name").trim();
		String phone = req.get("tel").trim();
		String password = StartEndpoints.decryptPassword(req.get("password"));
		if (name.isEmpty()) {
			return StubServer.fail("请输入员工姓名");
		}
		if (!phone.matches("1\\d{10}")) {
			return StubServer.fail("请输入正确的手机号码");
		}
		if (store.userByAccount(phone) != null) {
			return StubServer.fail("该手机号码已被使用");
		}
		if (password == null || password.length() < 6 || password.length() > 20) {
			return StubServer.fail("密码长度必须是6~20位字符");
		}
		String mgr = req.get("mgrId");
		if (!mgr.isEmpty() && !store.users.containsKey(mgr)) {
			return StubServer.fail("上级不存在");
		}
		JSONObject u = new JSONObject().put("id", store.newId("u")).put("account", phone).put("phone", phone)
				.put("password", password).put("name", name).put("sex", req.get("sex").equals("null") ? "" : req.get("sex"))
				.put("email", "").put("deptId", d.optString("id")).put("upuserId", mgr).put("isLookAll", "0")
				.put("coStandard", "0").put("modifyUp", "0").put("notControl", "false").put("serialNumber", "")
				.put("joined", Store.now());
		store.users.put(u.getString("id"), u);
		return done("添加成功");
	}

	private JSONObject userById(Req req) throws JSONException {
		JSONObject u = ownUser(req);
		if (u == null) {
			return StubServer.fail("员工不存在");
		}
		return StubServer.ok(new JSONArray().put(new JSONObject().put("userId", u.optString("id"))
				.put("name", u.optString("name")).put("sex", u.optString("sex")).put("tel", u.optString("phone"))
				.put("deptId", u.optString("deptId"))));
	}

	/** Changes a staff member's name, sex, phone and, when one was typed, password. */
	private JSONObject updateUser(Req req) throws JSONException {
		JSONObject u = ownUser(req);
		if (u == null) {
			return StubServer.fail("员工不存在");
		}
		String name = req.get("name").trim();
		String phone = req.get("tel").trim();
		String sent = req.get("password");
		String password = sent.isEmpty() || "null".equals(sent) ? "" : StartEndpoints.decryptPassword(sent);
		if (name.isEmpty()) {
			return StubServer.fail("请输入员工姓名");
		}
		if (!phone.matches("1\\d{10}")) {
			return StubServer.fail("请输入正确的手机号码");
		}
		JSONObject other = store.userByAccount(phone);
		if (other != null && other != u) {
			return StubServer.fail("该手机号码已被使用");
		}
		if (password == null || (!password.isEmpty() && (password.length() < 6 || password.length() > 20))) {
			return StubServer.fail("密码长度必须是6~20位字符");
		}
		if (u.optString("account").equals(u.optString("phone"))) {
			u.put("account", phone);
		}
		u.put("name", name).put("phone", phone);
		if (!req.get("sex").isEmpty() && !req.get("sex").equals("null")) {
			u.put("sex", req.get("sex"));
		}
		if (!password.isEmpty()) {
			u.put("password", password);
		}
		return done("修改成功");
	}
}
