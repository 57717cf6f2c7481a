/*
 * Prints a throwable's stack trace while enabled is true. The static block fills methodNames with
 * the names of this class's own declared methods.
 */
package com.lanrilin.news.util;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class DebugLog {
	private static boolean enabled = true;
	private static ArrayList<String> methodNames = new ArrayList<String>();

	static {
		Method[] declaredMethods = DebugLog.class.getDeclaredMethods();

		for (Method method : declaredMethods) {
			methodNames.add(method.getName());
		}
	}


	public static void printError(final Throwable throwable) {
		if (!enabled) {
			return;
		}

		throwable.printStackTrace();
	}
}
