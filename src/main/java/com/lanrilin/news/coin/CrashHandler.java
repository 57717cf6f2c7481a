/*
 * Installs itself as the process-wide uncaught exception handler; on a crash it starts a
 * CrashLogWriterThread, waits three seconds so that thread can write, then kills the process.
 * writeCrashLog renders the stack trace into a fixed file name under StoragePaths.crashLogDir when
 * external storage is mounted.
 */
package com.lanrilin.news.coin;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Handler that was installed before init; it is used only when a null throwable reaches
	 * uncaughtException.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	private static CrashHandler instance;
	private boolean installed = false;

	private CrashHandler() {
	}

	final String writeCrashLog(Throwable exception) {
		final StringBuffer sb = new StringBuffer();
		final StringWriter result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		exception.printStackTrace(printWriter);

		Throwable cause = exception.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		final String stacktraceAsString = result.toString();
		sb.append(stacktraceAsString);
		try {
			String fileName = StoragePaths.crashFileName;
			String path = "";
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				path = StoragePaths.crashLogDir;
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// Opened without append, so each crash replaces the previous content of this file.
				FileOutputStream fos = new FileOutputStream(path + fileName);
				fos.write(sb.toString().getBytes());
				fos.close();
			}
			return fileName;
		} catch (Exception e) {
			Log.e("TAG", "an error occured while writing file...", e);
		}
		return null;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// logCrashAsync fails only for a null throwable; every real crash skips the previous
		// handler and ends with the sleep and kill below.
		if (!logCrashAsync(ex)) {
			if (null != defaultHandler) {
				defaultHandler.uncaughtException(thread, ex);
				return;
			}
		}
		try {
			Thread.sleep(3 * 1000);
		} catch (InterruptedException e) {
		}
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(10);
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		// The guard keeps a second call from capturing this handler as defaultHandler, which would
		// make delegation call itself.
		if (installed) {
			return;
		}
		installed = true;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	private boolean logCrashAsync(Throwable ex) {
		if (null == ex)
			return false;
		StackTraceElement[] stackTraceElements = ex.getStackTrace();
		String message = ex.getMessage();
		CrashLogWriterThread crashWriter = new CrashLogWriterThread(this, ex, message, stackTraceElements);
		crashWriter.start();
		return true;
	}
}
