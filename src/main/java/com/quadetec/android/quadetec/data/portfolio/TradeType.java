package com.quadetec.android.quadetec.data.portfolio;

/**
 * The type of a trade.
 */
public enum TradeType
{
    /**
     * The export writes the constant name, for example "Buy", so renaming a constant changes
     * exported text.
     */
    Buy,
    Sell,
    Short,
    Cover,
	Cash;
    
}
