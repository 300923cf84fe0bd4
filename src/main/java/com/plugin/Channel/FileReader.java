/*
 * Reads a whole asset file into one UTF-8 string. All callers share one instance, and each
 * Instance call replaces its context, so reads use the context passed last.
 */
package com.plugin.Channel;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class FileReader {
	static FileReader _instance = null;
	private Context context;

	public static FileReader Instance(Context context) {
		if (_instance == null) {
			_instance = new FileReader();
		}
		_instance.context = context;
		return _instance;
	}

	public String getFromAssets(String name) {
		try (InputStream in = context.getAssets().open(name)) {
			// The delimiter "\\A" matches only at the start of input, so next() returns the entire
			// stream as one token; an empty asset makes next() throw NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} catch (IOException e) {
			// A missing or unreadable asset ends up as an unchecked exception, not an IOException.
			throw new RuntimeException(e);
		}
	}
}
