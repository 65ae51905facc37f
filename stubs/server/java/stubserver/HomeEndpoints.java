package stubserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's server: the endpoints of the home screen (area B): the user's to-do
 * list, the "notify me" list and its read marks, and the draft and message counts of the badge.
 * The rows themselves are put in the store by the endpoints that create work for a user.
 */
class HomeEndpoints implements StubServer.Endpoint {

	/** rows a page of the notify history */
	private static final int PAGE_SIZE = 10;

	private final Store store;
	/** user id -> the rows the user's last page 1 handed out as new, which the app shows above the history */
	private final Map<String, Set<Store.Entry>> shownNew = new HashMap<String, Set<Store.Entry>>();

	private HomeEndpoints(Store store) {
		this.store = store;
	}

	static void register(StubServer server) {
		HomeEndpoints e = new HomeEndpoints(server.store);
		server.on("/mobile/myExecute/getMyExecuteData", true, e);
		server.on("/mobile/myNotify/getMyNotifyData", true, e);
		server.on("/mobile/myNotify/setMyNotifyRead", true, e);
		server.on("/mobile/person/getDraftAndNewsNumber", true, e);
	}

	/** Answers a request on a path registered above, with the method that does its work. */
	@Override
	public JSONObject answer(Req req) throws JSONException {
		switch (req.path) {
		case "/mobile/myExecute/getMyExecuteData":
			return myExecuteData(req);
		case "/mobile/myNotify/getMyNotifyData":
			return myNotifyData(req);
		case "/mobile/myNotify/setMyNotifyRead":
			return setMyNotifyRead(req);
		case "/mobile/person/getDraftAndNewsNumber":
			return draftAndNewsNumber(req);
		default:
			throw new IllegalArgumentException("no endpoint for " + req.path);
		}
	}

	private int unreadNotifies(String userId) {
		int n = 0;
		for (Store.Entry en : store.notifies) {
			if (en.userId.equals(userId) && !en.read) {
				n++;
			}
		}
		return n;
	}

	/** What the user must act on, newest first. */
	private JSONObject myExecuteData(Req req) throws JSONException {
		store.reports.remindLeaders();
		JSONArray data = new JSONArray();
		for (Store.Entry en : store.todos) {
			if (en.userId.equals(req.userId())) {
				data.put(en.item);
			}
		}
		return StubServer.ok(data).put("excuteNumber", data.length())
				.put("notifyNumber", unreadNotifies(req.userId()));
	}

	/**
	 * Page 1: the unread notifies; page 2 on: the ones already read, PAGE_SIZE a page, less those
	 * the last page 1 handed out (the app lists the history below them).
	 */
	private JSONObject myNotifyData(Req req) throws JSONException {
		int page;
		try {
			page = Math.max(1, Integer.parseInt(req.get("currentPage")));
		} catch (NumberFormatException e) {
			page = 1;
		}
		JSONArray data = new JSONArray();
		int skip = (page - 2) * PAGE_SIZE;
		if (page == 1 || !shownNew.containsKey(req.userId())) {
			shownNew.put(req.userId(), new HashSet<Store.Entry>());
		}
		Set<Store.Entry> shown = shownNew.get(req.userId());
		for (Store.Entry en : store.notifies) {
			if (!en.userId.equals(req.userId()) || en.read != (page > 1) || shown.contains(en)) {
				continue;
			}
			if (page > 1 && (skip-- > 0 || data.length() >= PAGE_SIZE)) {
				continue;
			}
			data.put(en.item);
			if (page == 1) {
				shown.add(en);
			}
		}
		return StubServer.ok(data).put("notifyNumber", unreadNotifies(req.userId()));
	}

	/**
	 * Marks notifies read, given as [{type, taskId}]; type 5 is keyed by recordId, and types 6
	 * and 7 (reminders, no id) mark every row of their type.
	 */
	private JSONObject setMyNotifyRead(Req req) throws JSONException {
		JSONArray marks = new JSONArray(req.get("taskIdJson").isEmpty() ? "[]" : req.get("taskIdJson"));
		for (int i = 0; i < marks.length(); i++) {
			JSONObject m = marks.getJSONObject(i);
			String type = m.optString("type");
			String id = m.optString("taskId");
			for (Store.Entry en : store.notifies) {
				if (!en.userId.equals(req.userId()) || !type.equals(en.item.optString("type"))) {
					continue;
				}
				String key = "5".equals(type) ? "recordId" : "taskId";
				if ("6".equals(type) || "7".equals(type) || id.equals(en.item.optString(key))) {
					en.read = true;
				}
			}
		}
		return StubServer.ok();
	}

	private JSONObject draftAndNewsNumber(Req req) throws JSONException {
		int drafts = 0;
		for (JSONObject d : store.drafts) {
			if (req.userId().equals(d.optString("userId"))) {
				drafts++;
			}
		}
		int news = 0;
		for (JSONObject n : store.news) {
			if (req.userId().equals(n.optString("userId")) && !n.optBoolean("read")) {
				news++;
			}
		}
		return StubServer.ok(new JSONArray().put(new JSONObject().put("draft", drafts).put("news", news)));
	}
}
