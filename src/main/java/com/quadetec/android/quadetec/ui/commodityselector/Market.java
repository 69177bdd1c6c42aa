package com.quadetec.android.quadetec.ui.commodityselector;

/**
 * The market whose sectors the add-to-portfolio screen browses.
 */
enum Market {
	tw, ch, us
}
