/*
 * Background thread that records a crash: it has CrashHandler write its fixed log file, then
 * appends the message and top-level stack frames to a new crash-<millis>.log file in the same
 * directory.
 */
package com.lanrilin.news.coin;

import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

class CrashLogWriterThread extends Thread {
	final CrashHandler handler;
	final Throwable throwable;
	final String message;
	final StackTraceElement[] stackTrace;

	CrashLogWriterThread(CrashHandler handler, Throwable throwable, String message, StackTraceElement[] stackTrace) {
		super();
		this.handler = handler;
		this.throwable = throwable;
		this.message = message;
		this.stackTrace = stackTrace;
	}

	@Override
	public void run() {
		// Looper.prepare gives this thread a Looper; loop at the end does not return unless that
		// looper is quit, so the thread runs until the process is killed.
		Looper.prepare();
		handler.writeCrashLog(throwable);
		String fn = "crash-" + System.currentTimeMillis() + ".log";
		File loc = new File(StoragePaths.crashLogDir, fn);
		if (!loc.getParentFile().isDirectory()) {
			loc.getParentFile().mkdirs();
		}
		try {
			FileOutputStream fos = new FileOutputStream(loc,true);
			if (message != null)
				fos.write((message + "\n").getBytes());
			if (stackTrace != null) {
				for (int i = 0; i < stackTrace.length; i++) {
					String line = stackTrace[i].toString() + "\n";
					fos.write(line.getBytes());
				}
			}
			fos.flush();
			fos.close();
		} catch (Exception e) {
			System.out.println("devlog e=" + e.getMessage());
		}
		Looper.loop();
	}
}
