/*
 * Builds the alert list in one SAX pass. startDocument starts a fresh list, each alert element
 * adds one entry, and endDocument publishes the list. A parse that stops early leaves
 * AlertStore.alerts as it was.
 */
package com.quadetec.android.quadetec.data.feed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads alert.xml: one element <alert symbol="..." title="..." count="..."/> per alert, into
 * AlertStore.alerts (replaced once the document ends).
 */
class AlertXmlHandler extends DefaultHandler {
	private List<AlertEntry> entries;

	@Override
	public void startDocument() {
		entries = new ArrayList<AlertEntry>();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// A parser that is not namespace-aware leaves localName empty, so the qualified name is
		// used then.
		String name = localName.length() > 0 ? localName : qName;
		if (!"alert".equals(name))
			return;
		AlertEntry entry = new AlertEntry();
		entry.symbol = attributes.getValue("symbol");
		entry.title = attributes.getValue("title");
		String count = attributes.getValue("count");
		// A missing count gives 0; a non-numeric one throws NumberFormatException and ends the
		// parse.
		entry.count = count == null ? 0 : Integer.parseInt(count.trim());
		entries.add(entry);
	}

	@Override
	public void endDocument() {
		AlertStore.alerts = entries;
	}
}
