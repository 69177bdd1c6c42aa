/*
 * The two request methods; name() becomes the HTTP verb sent.
 */
package com.quadetec.android.quadetec.data.http;

public enum HttpMethod {
	GET, POST
}
