/*
 * Holds one token reply's values. AuthClient.parseResponse writes them straight into the
 * package-private fields, and callers read them back through the getters. getAuthority creates the
 * permission set lazily. clear empties everything but keeps the query address unless asked to drop
 * it.
 */
package com.quadetec.android.quadetec.data.client;

public class AuthInfo {

	final AuthClient client;
	String serviceIp;
	int servicePort;
	String queryIp;
	int queryPort;
	String token;
	String tokenExpiredTime;
	String systemTime;
	AuthPermissions authority;
	String serviceDueDate;
	String check;
	String quota;
	boolean hasAccount;

	/**
	 * check, serviceDueDate and authority start null here; clear later sets the first two to empty
	 * strings.
	 */
	public AuthInfo(AuthClient client) {
		this.client 				= client;
		this.serviceIp 			= "";
		this.queryIp 			= "";
		this.token 				= "";
		this.tokenExpiredTime 	= "";
		this.systemTime 			= "";
		this.quota 				= "";
		this.hasAccount 			= false;
	}

	public String getServiceIp() {
		return this.serviceIp;
	}

	public int getServicePort() {
		return this.servicePort;
	}

	public String getQueryIp() {
		return this.queryIp;
	}

	public int getQueryPort() {
		return this.queryPort;
	}

	public String getToken() {
		return this.token;
	}
	
	public String getTokenExpiredTime() {
		return this.tokenExpiredTime;
	}

	public String getSystemTime() {
		return this.systemTime;
	}

	/** The reply's check element: the account may be logged in on several devices. */
	public boolean isMultiLogin() {
		// Null-safe: "1" or "true" in any case counts, and anything else, including null, is
		// false.
		return "1".equals(this.check) || "true".equalsIgnoreCase(this.check);
	}

	public boolean hasAccount() {
		return this.hasAccount;
	}
	
	public AuthPermissions getAuthority() {
		// Creates an all-false set on demand, so callers of this getter get an object even after
		// clear or a reply without an authority element.
		if (this.authority == null) {
			this.authority = new AuthPermissions(this.client);
		}
		return this.authority;
	}

	public void reset() {
		this.clear(false);
	}

	/**
	 * With false, which reset passes, the query IP and port survive.
	 */
	public void clear(boolean clearQuery) {
		this.serviceIp = "";
		this.servicePort = 0;
		if (clearQuery) {
			this.queryIp = "";
			this.queryPort = 0;
		}
		this.token = "";
		this.tokenExpiredTime = "";
		this.systemTime = "";
		this.authority = null;
		this.quota = "";
		this.check = "";
		this.serviceDueDate = "";
		this.hasAccount = false;
	}
}
