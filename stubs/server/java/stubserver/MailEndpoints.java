package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's server: the mailboxes of the mail screens (area N, MailUrls). Every user
 * has the internal account (mailServerId "inner", the user's e-mail address) and may bind outside
 * accounts. A mail sent on the internal account is delivered as an unread copy to each internal
 * recipient's inbox; a mail to outside addresses is only kept as sent. Each copy carries its own
 * folder (status inbox / send / draft / trash), read and favourite flags.
 */
class MailEndpoints implements StubServer.Endpoint {

	/** rows a page of a folder */
	private static final int PAGE_SIZE = 10;

	private final Store store;
	/** user id -> the outside accounts the user bound */
	private final Map<String, List<JSONObject>> accounts = new HashMap<String, List<JSONObject>>();
	/** every mailbox's copies, each with the "ownerId" of its mailbox, oldest first */
	private final List<JSONObject> mails = new ArrayList<JSONObject>();

	private MailEndpoints(Store store) {
		this.store = store;
	}

	static void register(StubServer server) {
		MailEndpoints e = new MailEndpoints(server.store);
		server.on("/mobile/mailServer/findMailList", true, e);
		server.on("/mobile/mailServer/accreditLogin", true, e);
		server.on("/mobile/mailServer/deleteAccunt", true, e);
		server.on("/mobile/mail/findAccountDetails", true, e);
		server.on("/mobile/mail/findMailList", true, e);
		server.on("/mobile/mail/view", true, e);
		server.on("/mobile/mail/setRead", true, e);
		server.on("/mobile/mail/setFavorite", true, e);
		server.on("/mobile/mail/moveTo", true, e);
		server.on("/mobile/mail/del", true, e);
		server.on("/mobile/mail/saveMail", true, e);
		server.on("/mobile/user/findEmailUsers", true, e);
	}

	/** Answers a request on a path registered above, with the method that does its work. */
	@Override
	public JSONObject answer(Req req) throws JSONException {
		switch (req.path) {
		case "/mobile/mailServer/findMailList":
			return mailHome(req);
		case "/mobile/mailServer/accreditLogin":
			return bindAccount(req);
		case "/mobile/mailServer/deleteAccunt":
			return unbindAccount(req);
		case "/mobile/mail/findAccountDetails":
			return accountDetails(req);
		case "/mobile/mail/findMailList":
			return folder(req);
		case "/mobile/mail/view":
			return view(req);
		case "/mobile/mail/setRead":
			return setFlag(req, "isRead");
		case "/mobile/mail/setFavorite":
			return setFlag(req, "isFavorite");
		case "/mobile/mail/moveTo":
			return moveTo(req);
		case "/mobile/mail/del":
			return delete(req);
		case "/mobile/mail/saveMail":
			return saveMail(req);
		case "/mobile/user/findEmailUsers":
			return emailUsers(req);
		default:
			throw new IllegalArgumentException("no endpoint for " + req.path);
		}
	}

	private JSONObject innerAccount(JSONObject user) throws JSONException {
		return new JSONObject().put("mailServerId", "inner").put("type", "inner")
				.put("account", user.optString("email"));
	}

	/** The internal account first, then the bound ones. */
	private JSONArray accountsOf(JSONObject user) throws JSONException {
		JSONArray list = new JSONArray().put(innerAccount(user));
		for (JSONObject a : accounts.getOrDefault(user.optString("id"), new ArrayList<JSONObject>())) {
			list.put(new JSONObject().put("mailServerId", a.getString("mailServerId"))
					.put("type", a.getString("type")).put("account", a.getString("account")));
		}
		return list;
	}

	private List<JSONObject> box(String userId, String mailServerId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject m : mails) {
			if (m.optString("ownerId").equals(userId)
					&& (mailServerId.isEmpty() || "all".equals(mailServerId) || m.optString("mailServerId").equals(mailServerId))) {
				list.add(m);
			}
		}
		return list;
	}

	private static boolean inFolder(JSONObject m, String status) {
		if ("favorite".equals(status)) {
			return m.optInt("isFavorite") == 1 && !"trash".equals(m.optString("status"));
		}
		return m.optString("status").equals(status);
	}

	private int unread(String userId, String mailServerId) {
		int n = 0;
		for (JSONObject m : box(userId, mailServerId)) {
			if (inFolder(m, "inbox") && m.optInt("isRead") == 0) {
				n++;
			}
		}
		return n;
	}

	/** The mail home: the inboxes (all, internal, each bound account) and the accounts. */
	private JSONObject mailHome(Req req) throws JSONException {
		JSONArray accountList = accountsOf(req.user);
		JSONArray inboxs = new JSONArray();
		inboxs.put(new JSONObject().put("title", "全部收件箱").put("mailServerId", "all").put("type", "all")
				.put("status", "inbox").put("count", unread(req.userId(), "all") + ""));
		for (int i = 0; i < accountList.length(); i++) {
			JSONObject a = accountList.getJSONObject(i);
			String id = a.getString("mailServerId");
			inboxs.put(new JSONObject().put("title", "inner".equals(id) ? "内部邮箱" : a.getString("account"))
					.put("mailServerId", id).put("type", a.getString("type")).put("status", "inbox")
					.put("count", unread(req.userId(), id) + ""));
		}
		return StubServer.ok().put("data", new JSONObject().put("inboxs", inboxs).put("accounts", accountList));
	}

	/** Binds an outside account (mark = the provider; pop/smtp only for a custom server). */
	private JSONObject bindAccount(Req req) throws JSONException {
		String account = req.get("account").trim();
		if (!account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return StubServer.fail("邮箱地址格式不正确");
		}
		if (req.get("password").isEmpty()) {
			return StubServer.fail("请填写邮箱密码");
		}
		List<JSONObject> mine = accounts.get(req.userId());
		if (mine == null) {
			mine = new ArrayList<JSONObject>();
			accounts.put(req.userId(), mine);
		}
		for (JSONObject a : mine) {
			if (a.getString("account").equalsIgnoreCase(account)) {
				return StubServer.fail("该邮箱已绑定");
			}
		}
		if (account.equalsIgnoreCase(req.user.optString("email"))) {
			return StubServer.fail("该邮箱已绑定");
		}
		String type = req.get("mark").isEmpty() ? "other" : req.get("mark");
		mine.add(new JSONObject().put("mailServerId", store.newId("ms")).put("type", type).put("account", account)
				.put("pop", req.get("pop")).put("popPort", req.get("popPort"))
				.put("smtp", req.get("smtp")).put("smtpPort", req.get("smtpPort")));
		return StubServer.ok().put("message", "绑定成功");
	}

	/** Unbinds an outside account and drops its mails; the internal one stays. */
	private JSONObject unbindAccount(Req req) throws JSONException {
		String id = req.get("mailServerId");
		if ("inner".equals(id)) {
			return StubServer.fail("内部邮箱不能删除");
		}
		List<JSONObject> mine = accounts.getOrDefault(req.userId(), new ArrayList<JSONObject>());
		for (Iterator<JSONObject> it = mine.iterator(); it.hasNext();) {
			if (it.next().getString("mailServerId").equals(id)) {
				it.remove();
				mails.removeAll(box(req.userId(), id));
				return StubServer.ok().put("message", "删除成功");
			}
		}
		return StubServer.fail("邮箱不存在");
	}

	/** Mails a folder of the account holds: unread ones for the inbox, all for the others. */
	private JSONObject accountDetails(Req req) throws JSONException {
		String id = req.get("mailServerId");
		List<JSONObject> mine = box(req.userId(), id);
		JSONObject counts = new JSONObject().put("inbox", unread(req.userId(), id) + "");
		for (String f : new String[] { "send", "favorite", "draft", "trash" }) {
			int n = 0;
			for (JSONObject m : mine) {
				if (inFolder(m, f)) {
					n++;
				}
			}
			counts.put(f, n + "");
		}
		return StubServer.ok().put("data", counts);
	}

	private static String senderName(JSONObject m) {
		JSONObject from = m.optJSONObject("fromUser");
		if (from == null) {
			return "";
		}
		return from.optString("name").isEmpty() ? from.optString("email") : from.optString("name");
	}

	/** A page (pageNumber from 0) of a folder, newest first, filtered by the search word. */
	private JSONObject folder(Req req) throws JSONException {
		String status = req.get("status");
		String word = req.get("searchWord").trim();
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject m : box(req.userId(), req.get("mailServerId"))) {
			if (!inFolder(m, status)) {
				continue;
			}
			if (!word.isEmpty() && !m.optString("title").contains(word) && !m.optString("content").contains(word)
					&& !senderName(m).contains(word)) {
				continue;
			}
			found.add(0, m);
		}
		int page;
		try {
			page = Math.max(0, Integer.parseInt(req.get("pageNumber")));
		} catch (NumberFormatException e) {
			page = 0;
		}
		JSONArray value = new JSONArray();
		for (int i = page * PAGE_SIZE; i < found.size() && i < (page + 1) * PAGE_SIZE; i++) {
			JSONObject m = found.get(i);
			value.put(new JSONObject().put("mailId", m.getString("mailId")).put("isRead", m.optInt("isRead") + "")
					.put("isFavorite", m.optInt("isFavorite") + "").put("sendUserName", senderName(m))
					.put("title", m.optString("title")).put("content", m.optString("content"))
					.put("sendDate", m.optString("sendDate")));
		}
		return new JSONObject().put("success", true).put("pageTotal", found.size()).put("value", value.toString());
	}

	private JSONObject mine(Req req, String id) {
		for (JSONObject m : mails) {
			if (m.optString("mailId").equals(id) && m.optString("ownerId").equals(req.userId())) {
				return m;
			}
		}
		return null;
	}

	private JSONObject view(Req req) throws JSONException {
		JSONObject m = mine(req, req.get("id"));
		if (m == null) {
			return StubServer.fail("邮件不存在");
		}
		// reading a mail marks it read
		m.put("isRead", 1);
		JSONObject data = new JSONObject(m.toString());
		data.put("id", m.getString("mailId")).put("subject", m.optString("title")).put("email", data.getJSONObject("fromUser").optString("email"));
		data.remove("ownerId");
		return StubServer.ok().put("data", data);
	}

	/** isRead / isFavorite: 0 or 1, on one mail or on a comma-separated list. */
	private JSONObject setFlag(Req req, String flag) throws JSONException {
		String v = req.get(flag);
		if (!"0".equals(v) && !"1".equals(v)) {
			return StubServer.fail("参数错误");
		}
		for (String id : req.get("id").split(",")) {
			JSONObject m = mine(req, id);
			if (m == null) {
				return StubServer.fail("邮件不存在");
			}
			m.put(flag, Integer.parseInt(v));
		}
		return new JSONObject().put("success", true).put("message", "操作成功").put("info", "操作成功");
	}

	private JSONObject moveTo(Req req) throws JSONException {
		String status = req.get("status");
		if (!status.matches("inbox|send|draft|trash")) {
			return StubServer.fail("参数错误");
		}
		JSONObject m = mine(req, req.get("id"));
		if (m == null) {
			return StubServer.fail("邮件不存在");
		}
		m.put("status", status);
		return StubServer.ok().put("message", "操作成功");
	}

	/** A mail outside the trash goes to the trash; one in the trash is removed. */
	private JSONObject delete(Req req) throws JSONException {
		for (String id : req.get("id").split(",")) {
			JSONObject m = mine(req, id);
			if (m == null) {
				continue;
			}
			if ("trash".equals(m.optString("status"))) {
				mails.remove(m);
			} else {
				m.put("status", "trash");
			}
		}
		return new JSONObject().put("success", true).put("message", "删除成功").put("info", "删除成功");
	}

	/**
	 * Recipients as the app sends them: a JSON array of {id, name, account} for internal mail, or
	 * "name<address>;..." for outside mail.
	 */
	private JSONArray people(String sent) throws JSONException {
		JSONArray list = new JSONArray();
		sent = sent.trim();
		if (sent.startsWith("[")) {
			JSONArray arr = new JSONArray(sent);
			for (int i = 0; i < arr.length(); i++) {
				JSONObject p = arr.getJSONObject(i);
				JSONObject u = store.users.get(p.optString("id"));
				String account = p.optString("account");
				if (u == null && !account.isEmpty()) {
					for (JSONObject x : store.users.values()) {
						if (account.equalsIgnoreCase(x.optString("email"))) {
							u = x;
						}
					}
				}
				list.put(u == null
						? new JSONObject().put("id", "").put("name", p.optString("name")).put("email", account).put("account", account)
						: new JSONObject().put("id", u.getString("id")).put("name", u.optString("name"))
								.put("email", u.optString("email")).put("account", u.optString("email")));
			}
		} else if (!sent.isEmpty()) {
			for (String one : sent.split(";")) {
				int lt = one.indexOf('<');
				String address = lt >= 0 ? one.substring(lt + 1, one.lastIndexOf('>')) : one;
				list.put(new JSONObject().put("id", "").put("name", lt > 0 ? one.substring(0, lt) : "")
						.put("email", address).put("account", address));
			}
		}
		return list;
	}

	/**
	 * Saves a mail (status "draft") or sends it (status "send"). A mailId names the draft it
	 * replaces, whose files it keeps but those attJson lists ([{attId}], taken out). Internal mail
	 * reaches each internal recipient's inbox, unread.
	 */
	private JSONObject saveMail(Req req) throws JSONException {
		String status = req.get("status");
		if (!"send".equals(status) && !"draft".equals(status)) {
			return StubServer.fail("参数错误");
		}
		JSONArray to = people(req.get("toUsers"));
		JSONArray cc = people(req.get("copyToUsers"));
		if ("send".equals(status) && to.length() == 0) {
			return StubServer.fail("请选择收件人");
		}
		String serverId = req.get("mailServerId").isEmpty() ? "inner" : req.get("mailServerId");
		boolean inner = "inner".equals(serverId);
		if (inner && "send".equals(status)) {
			for (JSONArray list : new JSONArray[] { to, cc }) {
				for (int i = 0; i < list.length(); i++) {
					if (list.getJSONObject(i).optString("id").isEmpty()) {
						return StubServer.fail("此邮箱地址不存在于内部邮箱，请核查");
					}
				}
			}
		}
		JSONObject old = req.get("mailId").isEmpty() ? null : mine(req, req.get("mailId"));
		JSONArray files = new JSONArray();
		if (old != null) {
			String dropped = req.get("attJson");
			for (int i = 0; i < old.getJSONArray("file").length(); i++) {
				JSONObject f = old.getJSONArray("file").getJSONObject(i);
				if (!dropped.contains("\"" + f.getString("attId") + "\"")) {
					files.put(f);
				}
			}
			mails.remove(old);
		}
		for (Req.Upload up : req.uploads) {
			files.put(new JSONObject().put("attId", store.newId("att")).put("name", up.name).put("path", up.url)
					.put("smallPicPath", up.url).put("size", up.size + ""));
		}
		JSONObject from = new JSONObject().put("id", req.userId()).put("name", req.user.optString("name"))
				.put("email", req.user.optString("email")).put("account", req.user.optString("email"));
		if (!inner) {
			for (JSONObject a : accounts.getOrDefault(req.userId(), new ArrayList<JSONObject>())) {
				if (a.getString("mailServerId").equals(serverId)) {
					from.put("email", a.getString("account")).put("account", a.getString("account"));
				}
			}
		}
		JSONObject mail = new JSONObject().put("mailServerId", serverId).put("type", inner ? "inner" : req.get("type"))
				.put("title", req.get("title")).put("content", req.get("content")).put("sendDate", Store.now())
				.put("fromUser", from).put("toUsers", to).put("copyToUsers", cc).put("file", files);
		JSONObject own = new JSONObject(mail.toString()).put("mailId", store.newId("mail")).put("ownerId", req.userId())
				.put("status", status).put("isRead", 1).put("isFavorite", 0);
		mails.add(own);
		if ("send".equals(status) && inner) {
			for (JSONArray list : new JSONArray[] { to, cc }) {
				for (int i = 0; i < list.length(); i++) {
					mails.add(new JSONObject(mail.toString()).put("mailId", store.newId("mail"))
							.put("ownerId", list.getJSONObject(i).getString("id")).put("status", "inbox")
							.put("isRead", 0).put("isFavorite", 0));
				}
			}
		}
		return StubServer.ok().put("message", "send".equals(status) ? "发送成功" : "保存成功");
	}

	/** The company's users with an address, by department: [{deptId, deptName, user: [...]}]. */
	private JSONObject emailUsers(Req req) throws JSONException {
		JSONArray groups = new JSONArray();
		for (JSONObject d : store.departments.values()) {
			if (!d.optString("orgId").equals(store.orgOf(req.userId()))) {
				continue;
			}
			JSONArray us = new JSONArray();
			for (JSONObject u : store.users.values()) {
				if (u.optString("deptId").equals(d.optString("id")) && !u.optString("email").isEmpty()) {
					us.put(new JSONObject().put("userId", u.getString("id")).put("userName", u.optString("name"))
							.put("email", u.optString("email")));
				}
			}
			groups.put(new JSONObject().put("deptId", d.optString("id")).put("deptName", d.optString("name")).put("user", us));
		}
		return StubServer.ok(groups).put("value", groups.toString());
	}
}
