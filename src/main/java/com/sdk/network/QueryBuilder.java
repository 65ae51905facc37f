/*
 * Builds a URL-encoded query string from name-value pairs.
 */
package com.sdk.network;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class QueryBuilder {

	/**
	 * String.valueOf turns null into the text "null" before encoding; the platform-default encode
	 * is used only if UTF-8 is reported unsupported.
	 */
	private static String urlEncode(Object param) {
		String encodedParam ;
		try {
			encodedParam = URLEncoder.encode(String.valueOf(param), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			encodedParam = URLEncoder.encode(String.valueOf(param));
		}
		return encodedParam;
	}

	/**
	 * 构建url参数字符串
	 */
	public static String buildQuery(ArrayList<NameValuePair> params,
			String charset) {
		// the charset is checked but not used; names and values are always encoded as UTF-8
		TextUtils.isEmpty(charset);
		StringBuilder queryStringBuilder = new StringBuilder();
		for (NameValuePair param : params) {
			// The separator goes before every pair but the first; e.g. (a,1) and (b,x y) give
			// a=1&b=x+y, since URLEncoder writes a space as +, and an empty list gives an empty
			// string.
			if (queryStringBuilder.length() > 0) {
				queryStringBuilder.append('&');
			}
			String name = param.getName();
			String value = param.getValue();
			queryStringBuilder.append(urlEncode(name));
			queryStringBuilder.append("=");
			queryStringBuilder.append(urlEncode(value));
		}
		return queryStringBuilder.toString();
	};
}
