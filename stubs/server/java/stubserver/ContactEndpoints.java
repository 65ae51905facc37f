package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's server: the endpoints of the contacts and person pickers (area O) that
 * the task and report pickers do not already answer: the department tree of a flow step's
 * receivers and the people of given departments; and the upload of a saved record's attachments
 * (area P), whose files the store keeps and serves back. People are listed with the keys
 * the pickers read (userId, userName, account, tel, deptName, station, photo, userPhoto,
 * portrait).
 */
class ContactEndpoints implements StubServer.Endpoint {

	private final Store store;

	private ContactEndpoints(Store store) {
		this.store = store;
	}

	static void register(StubServer server) {
		ContactEndpoints e = new ContactEndpoints(server.store);
		server.on("/mobile/flow/deptTree", true, e);
		server.on("/mobile/user/findUsersByDept", true, e);
		server.on("/mobile/upload/appUpload", true, e);
	}

	/** Answers a request on a path registered above, with the method that does its work. */
	@Override
	public JSONObject answer(Req req) throws JSONException {
		switch (req.path) {
		case "/mobile/flow/deptTree":
			return deptTree(req);
		case "/mobile/user/findUsersByDept":
			return usersByDepts(req);
		case "/mobile/upload/appUpload":
			return upload(req);
		default:
			throw new IllegalArgumentException("no endpoint for " + req.path);
		}
	}

	/** The user as the pickers list it. */
	private JSONObject person(JSONObject u) throws JSONException {
		JSONObject d = store.departments.get(u.optString("deptId"));
		String deptName = d == null ? "" : d.optString("name");
		return new JSONObject().put("userId", u.optString("id")).put("userName", u.optString("name"))
				.put("account", u.optString("account")).put("tel", u.optString("phone"))
				.put("deptId", u.optString("deptId")).put("deptName", deptName)
				.put("station", u.optString("station")).put("photo", u.optString("photo"))
				.put("userPhoto", u.optString("photo")).put("portrait", u.optString("photo"));
	}

	private String orgOf(JSONObject user) {
		JSONObject d = store.departments.get(user.optString("deptId"));
		return d == null ? "" : d.optString("orgId");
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

	private static Set<String> ids(String commaList) {
		Set<String> ids = new HashSet<String>();
		for (String id : commaList.split(",")) {
			if (!id.trim().isEmpty()) {
				ids.add(id.trim());
			}
		}
		return ids;
	}

	/**
	 * The receivers a flow step may be sent to, by department: roleIds lists the departments
	 * and users the step allows (none: everyone of the company).
	 * Answer: data [{deptId, deptName, user: [person]}], departments without receivers left out.
	 */
	private JSONObject deptTree(Req req) throws JSONException {
		Set<String> allowed = ids(req.get("roleIds"));
		String org = orgOf(req.user);
		JSONArray data = new JSONArray();
		for (JSONObject d : store.departments.values()) {
			if (!org.equals(d.optString("orgId"))) {
				continue;
			}
			boolean wholeDept = allowed.isEmpty() || allowed.contains(d.optString("id"));
			JSONArray users = new JSONArray();
			for (JSONObject u : members(d.optString("id"))) {
				if (wholeDept || allowed.contains(u.optString("id"))) {
					users.put(person(u));
				}
			}
			if (users.length() > 0) {
				data.put(new JSONObject().put("deptId", d.optString("id")).put("deptName", d.optString("name"))
						.put("user", users));
			}
		}
		return StubServer.ok(data);
	}

	/**
	 * The people of the departments in deptIds (comma separated).
	 * Answer: data [{deptId, deptName, users: [person]}].
	 */
	private JSONObject usersByDepts(Req req) throws JSONException {
		JSONArray data = new JSONArray();
		for (String deptId : ids(req.get("deptIds"))) {
			JSONObject d = store.departments.get(deptId);
			if (d == null) {
				continue;
			}
			JSONArray users = new JSONArray();
			for (JSONObject u : members(deptId)) {
				users.put(person(u));
			}
			data.put(new JSONObject().put("deptId", deptId).put("deptName", d.optString("name")).put("users", users));
		}
		return StubServer.ok(data);
	}

	/**
	 * The attachments of a saved record (dataId), one file a part. The store has kept each file;
	 * the answer lists where it is served: data [{attId, name, path, smallPicPath}].
	 */
	private JSONObject upload(Req req) throws JSONException {
		if (req.uploads.isEmpty()) {
			return StubServer.fail("没有上传的文件");
		}
		JSONArray files = new JSONArray();
		for (Req.Upload up : req.uploads) {
			files.put(new JSONObject().put("attId", store.newId("a")).put("name", up.name).put("path", up.url)
					.put("smallPicPath", up.url).put("dataId", req.get("dataId")));
		}
		JSONArray kept = Store.arrayOf(store.uploadsByData, req.get("dataId"));
		for (int i = 0; i < files.length(); i++) {
			kept.put(files.get(i));
		}
		return StubServer.ok(files);
	}
}
