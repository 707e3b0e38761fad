/*
 * A call factory backed by one Volley request queue. setContext must run before newCall, because
 * until then queue is null and each VolleyCall is built with that null queue. The queue is created
 * only on the first setContext, using an HTTPS stack whose TLS context has default key and trust
 * managers. Later calls build a new SSLContext but keep the first queue.
 */
package com.lorvimex.tianyu.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class TYHttpClient implements Call.Factory {
	private static TYHttpClient instance;
	private RequestQueue queue;

	public TYHttpClient() {
	}

	public static TYHttpClient getInstance() {
		if (instance == null) {
			synchronized (TYHttpClient.class) {
				instance = new TYHttpClient();
			}
		}
		return instance;
	}


 public RequestQueue getQueue(){
	 return queue;
 }

	public boolean hasCreateQueue(){
		return queue!=null;
	}

	@Override
	public Call newCall(Request request) {

		return new VolleyCall(queue,request);
	}

	public void setContext(Context context) throws KeyManagementException, NoSuchAlgorithmException {
		SSLContext sc = SSLContext.getInstance("TLS");
		// null trust managers: the platform's default certificate checks apply
		sc.init(null, null, null);
		if (queue == null) {
			queue = Volley.newRequestQueue(context, new HurlStack(null, sc.getSocketFactory()));
		}
	}


}
