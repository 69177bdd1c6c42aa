/*
 * Decodes one 8-bit field into a sort order: 0 gives TIMESTAMP, 1 gives TITLE, and any other code
 * gives null, on which NewsUpdateHandler's equals call throws.
 */
package com.quadetec.android.quadetec.data.news;

import com.quadetec.android.quadetec.data.format.BaseBitReader;

public enum NewsSortOrder {
	TIMESTAMP, TITLE;

	static NewsSortOrder read(BaseBitReader reader) {
		NewsSortOrder tmp = null;

		switch (reader.readBits(8)) {
		case 0:
			tmp = NewsSortOrder.TIMESTAMP;
			break;
		case 1:
			tmp = NewsSortOrder.TITLE;
		}

		return tmp;
	}
}
