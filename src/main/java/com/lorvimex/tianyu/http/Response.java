/*
 * Holds a request together with its response body as text. The byte-array factory decodes with the
 * platform's default charset, not with one taken from headers.
 */
package com.lorvimex.tianyu.http;

import java.nio.charset.Charset;

public  class Response {
	Request request;
	String content;
	public static Response create(Request request, byte[] bytes){
		Response response = new Response();
		response.request = request;
		response.content =new String(bytes, Charset.defaultCharset());
		return response;
	}

	public static Response create(Request request, String content){
		Response response = new Response();
		response.request = request;
		response.content =content;
		return response;
	}
}
