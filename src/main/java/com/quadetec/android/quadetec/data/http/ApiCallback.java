package com.quadetec.android.quadetec.data.http;

/** Receives the body of an ApiRequest's reply (on the request's worker thread). */
public interface ApiCallback {
	void onResponse(String body);
}
