/*
 * Selects TYPED or DIY modules; its ordinal is sent to other screens and to loadModules.
 */
package com.quadetec.android.quadetec.ui.trend;

public enum TrendDisplayMode
{
	TYPED, DIY
}
