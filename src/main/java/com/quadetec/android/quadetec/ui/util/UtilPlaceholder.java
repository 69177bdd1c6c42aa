package com.quadetec.android.quadetec.ui.util;

/**
 * Declares no fields or methods.
 */
public class UtilPlaceholder {
}
