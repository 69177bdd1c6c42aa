package com.quadetec.android.quadetec.data.net;

/**
 * The HTTP methods HttpRequestTask sends.
 */
public enum HttpMethod {
    GET, POST
}
