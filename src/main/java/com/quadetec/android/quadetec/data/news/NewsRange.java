/*
 * Decodes one 8-bit field into a news range: 0 gives TODAY, 1 gives INTERVAL, and any other code
 * gives null.
 */
package com.quadetec.android.quadetec.data.news;

import com.quadetec.android.quadetec.data.format.BaseBitReader;

public enum NewsRange {
	TODAY, INTERVAL;

	static NewsRange read(BaseBitReader reader) {
		NewsRange tmp = null;

		switch (reader.readBits(8)) {
		case 0:
			tmp = NewsRange.TODAY;
			break;
		case 1:
			tmp = NewsRange.INTERVAL;
		}

		return tmp;
	}
}
