/*
 * Logging facade whose five level methods all have empty bodies, so each call discards its tag and
 * messages.
 */
package com.example.ersanli.utils;

public class LogUtils {
	public static void v(String tag, String... msg) {
	}

	public static void d(String tag, String... msg) {
	}

	public static void i(String tag, String... msg) {
	}

	public static void w(String tag, String... msg) {
	}

	public static void e(String tag, String... msg) {
	}
}
