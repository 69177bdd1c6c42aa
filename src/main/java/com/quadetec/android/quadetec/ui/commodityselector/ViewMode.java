package com.quadetec.android.quadetec.ui.commodityselector;

/**
 * How the add-to-portfolio screen finds commodities: by browsing sectors or by searching.
 */
enum ViewMode {
	SECTOR, SEARCH
}
