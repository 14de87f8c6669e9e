/*
 * Shared static holder of a ParamMap of string parameters, reached through instance.
 */
package com.fyber.core;

import java.util.Map;

public final class RequestParams {
	public static RequestParams instance = new RequestParams();

	public Map<String, String> params = new ParamMap();
}
