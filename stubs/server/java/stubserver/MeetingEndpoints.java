package stubserver;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the sign-up token service of the mobile meeting (the apps grid's last item; the
 * app's client is com.sdk.network.TokenRequester, pointed here by the setting "token.host"). It
 * signs a phone up once, keeps the user id it got, and hands out a new token on each call.
 */
class MeetingEndpoints implements StubServer.Endpoint {

	private final Store store;

	private MeetingEndpoints(Store store) {
		this.store = store;
	}

	static void register(StubServer server) {
		MeetingEndpoints e = new MeetingEndpoints(server.store);
		server.on("/signup/token", false, e);
	}

	/** Answers a request on a path registered above, with the method that does its work. */
	@Override
	public JSONObject answer(Req req) throws JSONException {
		switch (req.path) {
		case "/signup/token":
			return signupToken(req);
		default:
			throw new IllegalArgumentException("no endpoint for " + req.path);
		}
	}

	/**
	 * The body is {appid, phone, nickname, avatar, company, time, sign}. A missing appid, phone or
	 * sign is answered with {errorcode, message}, the form the app reads as a failure.
	 */
	private JSONObject signupToken(Req req) throws JSONException {
		String appId = req.get("appid");
		String phone = req.get("phone");
		if (appId.isEmpty() || phone.isEmpty() || req.get("sign").isEmpty()) {
			return new JSONObject().put("errorcode", 40001).put("message", "参数不完整");
		}
		String userId = store.meetingUsers.get(phone);
		if (userId == null) {
			userId = store.newId("mu");
			store.meetingUsers.put(phone, userId);
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		return new JSONObject().put("appid", appId).put("token", token).put("userId", userId);
	}
}
