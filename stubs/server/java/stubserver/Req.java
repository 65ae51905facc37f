package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;

/**
 * Stand-in for the app's server: one request as an endpoint sees it. Form fields come from the
 * query string and from the body, either url-encoded (Volley's FormPostRequest), multipart
 * (loopj uploads) or a JSON object; each uploaded file is kept in the store and listed with its
 * address.
 */
class Req {

	/** A file part of a multipart body, already kept in the store. */
	static class Upload {
		final String field;
		final String name;
		final String url;
		final int size;

		Upload(String field, String name, String url, int size) {
			this.field = field;
			this.name = name;
			this.url = url;
			this.size = size;
		}
	}

	final String path;
	final Map<String, String> params = new LinkedHashMap<String, String>();
	final List<Upload> uploads = new ArrayList<Upload>();
	/** the user the request's token belongs to; null on endpoints open without login */
	JSONObject user;

	Req(HttpExchange ex, Store store) throws IOException {
		// a path that starts with "//" reaches the server as an authority; the server reads repeated slashes as one
		path = ("/" + (ex.getRequestURI().getAuthority() == null ? "" : ex.getRequestURI().getAuthority())
				+ ex.getRequestURI().getPath()).replaceAll("/+", "/");
		parseForm(ex.getRequestURI().getRawQuery());
		byte[] body = readAll(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().startsWith("multipart/")) {
			parseMultipart(body, boundary(type), store);
		} else if (type != null && type.toLowerCase().startsWith("application/json")) {
			parseJson(new String(body, StandardCharsets.UTF_8));
		} else if (body.length > 0) {
			parseForm(new String(body, StandardCharsets.ISO_8859_1));
		}
	}

	/** The field's value, "" when it was not sent. */
	String get(String name) {
		String v = params.get(name);
		return v == null ? "" : v;
	}

	String userId() {
		return user.optString("id");
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	private void parseForm(String text) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
					URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/** A JSON object body (Volley's JsonObjectRequest): each member is a field, as text. */
	private void parseJson(String text) {
		if (text.isEmpty()) {
			return;
		}
		try {
			JSONObject o = new JSONObject(text);
			for (java.util.Iterator<String> it = o.keys(); it.hasNext();) {
				String name = it.next();
				params.put(name, o.optString(name));
			}
		} catch (org.json.JSONException e) {
			throw new IllegalArgumentException("body is not a JSON object: " + e.getMessage());
		}
	}

	private static String boundary(String contentType) {
		for (String part : contentType.split(";")) {
			part = part.trim();
			if (part.startsWith("boundary=")) {
				String b = part.substring("boundary=".length());
				return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
			}
		}
		throw new IllegalArgumentException("multipart body without boundary");
	}

	private void parseMultipart(byte[] body, String boundary, Store store) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			// "--" after the delimiter closes the body
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2; // CRLF
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int dataStart = headEnd + 4;
			int dataEnd = next - 2; // the CRLF before the delimiter
			byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
			String field = headerParam(head, "name");
			String fileName = headerParam(head, "filename");
			if (fileName != null) {
				String url = store.saveFile(fileName, data);
				uploads.add(new Upload(field, fileName, url, data.length));
			} else if (field != null) {
				params.put(field, new String(data, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String headerParam(String head, String name) {
		String key = name + "=\"";
		int i = -1;
		for (int from = 0; (from = head.indexOf(key, from)) >= 0; from++) {
			// "name=" must not match the tail of "filename="
			if (from == 0 || head.charAt(from - 1) == ' ' || head.charAt(from - 1) == ';') {
				i = from;
				break;
			}
		}
		if (i < 0) {
			return null;
		}
		// a value may hold quotes itself (the app names dataset parts by JSON): it ends at the quote
		// that ends the parameter
		int s = i + key.length();
		int end = s;
		while (end < head.length() && !(head.charAt(end) == '"'
				&& (end + 1 == head.length() || head.charAt(end + 1) == ';' || head.charAt(end + 1) == '\r'))) {
			end++;
		}
		return head.substring(s, end);
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
