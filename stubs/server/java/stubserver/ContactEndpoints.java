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
 * the task pickers do not already answer: the department tree of a flow step's receivers, a
 * leader's subordinates, and the people of given departments. People are listed with the keys
 * the pickers read (userId, userName, account, tel, deptName, station, photo, userPhoto,
 * portrait).
 */
class ContactEndpoints {

	private final Store store;

	private ContactEndpoints(Store store) {
		this.store = store;
	}

	static void register(StubServer server) {
		ContactEndpoints e = new ContactEndpoints(server.store);
		server.on("/mobile/flow/deptTree", true, e::deptTree);
		server.on("/mobile/busRecentCustom/getRecentSubordinate", true, e::recentSubordinates);
		server.on("/mobile/user/getSubordinate", true, e::subordinates);
		server.on("/mobile/user/findUsersByDept", true, e::usersByDepts);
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

	/** The departments the user leads; with below, every department under them as well. */
	private Set<String> ledDepartments(String userId, boolean below) {
		Set<String> led = new HashSet<String>();
		for (JSONObject d : store.departments.values()) {
			if (userId.equals(d.optString("leaderId"))) {
				led.add(d.optString("id"));
			}
		}
		boolean grew = below;
		while (grew) {
			grew = false;
			for (JSONObject d : store.departments.values()) {
				if (led.contains(d.optString("parentId")) && led.add(d.optString("id"))) {
					grew = true;
				}
			}
		}
		return led;
	}

	/** The people of the given departments whose name holds the key, the user left out. */
	private JSONObject subordinatesOf(Req req, Set<String> depts, String key) throws JSONException {
		JSONArray data = new JSONArray();
		for (String deptId : depts) {
			for (JSONObject u : members(deptId)) {
				if (!u.optString("id").equals(req.userId()) && u.optString("name").contains(key)) {
					data.put(person(u));
				}
			}
		}
		return StubServer.ok(data).put("result", "1").put("msg", "").put("listPerson", data);
	}

	/** The direct subordinates: the members of the departments the user leads. */
	private JSONObject recentSubordinates(Req req) throws JSONException {
		return subordinatesOf(req, ledDepartments(req.userId(), false), "");
	}

	/** All subordinates, down the department tree, whose name holds userName. */
	private JSONObject subordinates(Req req) throws JSONException {
		return subordinatesOf(req, ledDepartments(req.userId(), true), req.get("userName").trim());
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
}
