package com.quadetec.android.quadetec.data.client;

/**
 * The consultancy licence (code 31) of the ConsultancyVIP/1 push (ExpiryResponseHandler): its
 * operation, code, packed expiry date, flag and status. The status is NEVER until a push arrives.
 */
public class License {
	private int operation;
	private int code;
	private int expireDate;
	private boolean flag;
	private ExpiryStatus status = ExpiryStatus.NEVER;

	void setOperation(int operation) {
		this.operation = operation;
	}

	void setCode(int code) {
		this.code = code;
	}

	void setExpireDate(int expireDate) {
		this.expireDate = expireDate;
	}

	void setFlag(boolean flag) {
		this.flag = flag;
	}

	void setStatus(ExpiryStatus status) {
		this.status = status;
	}

	public ExpiryStatus getStatus() {
		return status;
	}
}
