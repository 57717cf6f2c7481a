/*
 * Declares only the parser callback that turns a raw answer body into a result object.
 */
package com.lanrilin.news.net.response;

public class ResponseHandler {

	/**
	 * Turns the answer body into the object handed to HttpClient.HttpCallback.onSuccess. Called
	 * on the request's background thread.
	 */
	public interface ResponseParser {
		Object parse(String content);
	}
}
