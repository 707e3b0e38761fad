/*
 * Adapts one Request to Volley. enqueue checks the request and its URL, builds a
 * String2JsonObjectRequest with this object as both listeners, and adds it to the queue with
 * caching off. Volley then calls onResponse or onErrorResponse, which pass the stored Callback
 * either the JSON text or a failure with code 0. cancel cancels the Volley request and clears the
 * callback, so a reply that arrives afterwards reaches nobody.
 */
package com.lorvimex.tianyu.http;

import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import org.json.JSONObject;

class VolleyCall implements  ErrorListener, Listener<JSONObject>,Call {
	private Callback callback;
	String2JsonObjectRequest request;
	private RequestQueue requestQueue;
	private com.lorvimex.tianyu.http.Request originalRequest;
	public VolleyCall(RequestQueue requestQueue, com.lorvimex.tianyu.http.Request request) {
		this.originalRequest = request;
		this.requestQueue = requestQueue;
	}

	public void deliverSuccess(JSONObject data) {
		if(callback!=null)callback.success(data.toString());
	}


	@Override
	public void cancel() {
		if(request!=null&&!request.isCanceled()){
			request.cancel();
		}
		callback = null;
	}

	@Override
	public void enqueue(Callback callback) {
		// Both early failures report code 0 and return before the callback is stored.
		if(originalRequest ==null){
			callback.fail(0,new Exception("this request is null"));
			return;
		}
		if(TextUtils.isEmpty(originalRequest.url)){
			callback.fail(0,new Exception("url of the request is null"));
			return;
		}
		// Any method other than exactly "GET" is sent as POST.
		boolean isPost =!"GET".equals(originalRequest.method);
      this.callback = callback;
		request =new String2JsonObjectRequest(isPost?com.android.volley.Request.Method.POST:com.android.volley.Request.Method.GET,originalRequest.url,originalRequest.params, this, this);
		// Turning caching off means every call goes to the network instead of being answered from
		// Volley's cache.
		request.setShouldCache(false);
		requestQueue.add(request);

	}

	@Override
	@Deprecated
	public Response execute() {
		return null;
	}

	@Override
	public boolean isCanceled() {
		return request!=null&&request.isCanceled();
	}

	@Override
	public boolean isExecuted() {
		// Counts as executed only once Volley has delivered a response, not as soon as enqueue has
		// run.
		return request!=null&&request.hasHadResponseDelivered();
	}


	@Override
	public void onErrorResponse(VolleyError error) {
     if(callback!=null)callback.fail(0,error);
	}

	@Override
	public void onResponse(JSONObject response) {
		deliverSuccess(response);
	}

	@Override
	public com.lorvimex.tianyu.http.Request request() {
		return originalRequest;
	}

}
