package com.quadetec.android.q98.cipher;

import android.icu.text.Transliterator;

/**
 * Converts Chinese text between the simplified script (CHINA_FORM) and the traditional script
 * (DEFAULT_FORM), through the platform's ICU transliterators.
 */
class TextConverter {
	static final int DEFAULT_FORM = 0;
	static final int CHINA_FORM = 1;

	private Transliterator toTraditional;
	private Transliterator toSimplified;

	String convert(String text, int from, int to) {
		if (text == null || from == to) {
			return text;
		}
		if (to == DEFAULT_FORM) {
			if (toTraditional == null) {
				toTraditional = Transliterator.getInstance("Hans-Hant");
			}
			return toTraditional.transliterate(text);
		}
		if (toSimplified == null) {
			toSimplified = Transliterator.getInstance("Hant-Hans");
		}
		return toSimplified.transliterate(text);
	}
}
