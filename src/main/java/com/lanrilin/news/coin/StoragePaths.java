/*
 * Shared paths for crash logs and ebooks; the directories are fixed from rootDir once, at class
 * initialization.
 */
package com.lanrilin.news.coin;

public class StoragePaths {
	public static String rootDir = "";
	public static String ebookDir = rootDir + "ebook/";
	public static String crashLogDir = rootDir + "crashlog/";
	public static String crashFileName = "crash_file_upload.log";
}
