/*
 * Parses a JSON string into an object of the given class with Gson.
 */
package com.plugin.Channel;

import com.google.gson.Gson;

public class JsonTool {
	public static <T> T fromJson(String json, Class<T> type) {
		return new Gson().fromJson(json, type);
	}
}
