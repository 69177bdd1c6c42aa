package com.quadetec.android.quadetec.data.format;

/**
 * The packet families, with the code each has in byte 1 of a frame. Packet.msgType holds the
 * ordinal, which never goes on the wire.
 */
public enum PacketType {
	Command(1), bCommand(2), Securities(3), bSecurities(4), TA(5), bTA(6), RT(7), bRT(8), News(9),
	KPI(10), EOD(11), EqForMonth(12), EqForCoin(13), CN_TABLE(14), ProtocolBuffer(15),
	BROKER_BRANCH(16), STATEMENT_QUERY(17), ConsultancyVIP(18), CASH_FLOW_STATEMENT_US(19);

	private final int code;

	PacketType(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/** The type of a wire code, or null for a code that no type has. */
	public static PacketType fromValue(int code) {
		for (PacketType type : values())
			if (type.code == code)
				return type;
		return null;
	}
}
