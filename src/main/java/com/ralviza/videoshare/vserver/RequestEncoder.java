/*
 * Builds a query string in one buffer, URL-encoding each name and value in the charset from
 * Constants.
 */
package com.ralviza.videoshare.vserver;

import com.ralviza.videoshare.vserver.constants.Constants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Collects request parameters as a URL-encoded query string.
 */
public class RequestEncoder {
	private StringBuffer parameters = new StringBuffer();

	public void addParameter(String name, Object value) throws UnsupportedEncodingException {
		// The separator goes only between pairs, so the first pair has none in front of it.
		if (parameters.length() > 0)
			parameters.append(Constants.PARM_SEPARATOR);
		// String.valueOf turns a null value into the text "null" before it is encoded.
		parameters.append(URLEncoder.encode(name, Constants.URL_ENCODING_CHARSET)).append(Constants.PARM_ASSIGNMENT)
			.append(URLEncoder.encode(String.valueOf(value), Constants.URL_ENCODING_CHARSET));
	}
}
