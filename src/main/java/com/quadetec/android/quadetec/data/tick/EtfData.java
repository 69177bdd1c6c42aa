/*
 * Holds the single ETF value set by EtfParser and CorrectionParser.
 */
package com.quadetec.android.quadetec.data.tick;

public class EtfData {

    float value;
}
