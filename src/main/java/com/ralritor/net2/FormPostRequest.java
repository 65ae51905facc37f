/*
 * Volley POST request that sends the given map as form parameters and parses the response body as
 * a JSON object. parseNetworkResponse builds the JSONObject first; Volley later passes it to
 * deliverResponse, which forwards it to the listener.
 */
package com.ralritor.net2;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FormPostRequest extends Request{
	
	private Response.Listener listener;
	private Map params;

	public FormPostRequest(String url, Response.Listener listener,
			Response.ErrorListener errorListener, Map params) {
		super(com.android.volley.Request.Method.POST, url, errorListener);
		this.listener = listener;
		this.params = params;
	}
	
	protected void notifyListener(JSONObject response){
		listener.onResponse(response);
	}

	@Override
	protected void deliverResponse(Object response) {
		notifyListener((JSONObject) response);
	}

	@Override
	protected Map getParams() {
		return params;
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		// The charset comes from the response headers via HttpHeaderParser; an unsupported charset
		// or a body that is not a JSON object becomes a ParseError, which Volley routes to the
		// error listener instead.
		Response<JSONObject> responses = null;

        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // parseCacheHeaders attaches cache metadata from the response headers, so Volley can
            // cache this parsed result.
            responses = Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            responses = Response.error(new ParseError(e));
        } catch (JSONException je) {
            responses = Response.error(new ParseError(je));
        }
        return responses;
	}
	
	

}
