/*
 * Holds the app's chart and quote colours as public static ints and int arrays, plus helpers that
 * pick a colour for a price move or a flag. colorForChange holds the core rule: it compares a new
 * price with a base within a small tolerance and returns upColor, downColor or blue.
 * colorForPrices adds a white case in front of it, colorForDelta forwards to it, and
 * colorForFlagged chooses between up, down and the flag colours. No field is final, so a
 * reassignment is seen by later reads but not by values already copied from it.
 */
package com.quadetec.android.quadetec.ui.util;

import android.graphics.Color;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;

/**
 * Static colour table for charts and quotes. Every field that asks Quadetec.isUsMarket() is
 * resolved once, when the class loads, so a later change of market does not recolour anything. In
 * the US market "up" is green and "down" is red; in other markets the two are swapped.
 */
public class ChartColors {
	/**
	 * Reassigning zeroColor at run time does not reach unChangedColor, which copied its value
	 * during class load, nor colorForChange, which returns Color.BLUE directly.
	 */
	public static int zeroColor =             Color.BLUE;
	/**
	 * Each market-dependent field calls Quadetec.isUsMarket() on its own, so a pair such as
	 * upColor and downColor stays mirrored only if that call gives the same answer throughout
	 * class initialisation.
	 */
	public static int upColor =               Quadetec.isUsMarket() ? Color.rgb(8, 146, 43)   : Color.RED;
	public static int downColor =             Quadetec.isUsMarket() ? Color.RED               : Color.rgb(8, 146, 43);
	public static int altUpColor =            Quadetec.isUsMarket() ? Color.rgb(169, 208, 107) : Color.rgb(236, 122, 161);
	public static int altDownColor =          Quadetec.isUsMarket() ? Color.rgb(236, 122, 161) : Color.rgb(169, 208, 107);
	public static int grayColor =             Color.rgb(220, 220, 220);
	public static int purpleColor =           Color.rgb(131, 18, 138);
	public static int navyColor =             Color.rgb(0, 57, 151);
	public static int steelBlueColor =        Color.rgb(0, 138, 184);
	public static int skyBlueColor =          Color.rgb(0, 169, 225);
	
	public static int upLimitColor =          Quadetec.isUsMarket() ? Color.rgb(0, 160, 2)     : Color.rgb(230, 0, 18);
	public static int upSubColor =            Quadetec.isUsMarket() ? Color.rgb(0, 221, 0)     : Color.rgb(198, 51, 0);
	public static int downLimitColor =        Quadetec.isUsMarket() ? Color.rgb(180, 0, 5)     : Color.rgb(8, 146, 43);
	/**
	 * Copies the int held by zeroColor at load time; it is not an alias.
	 */
	public static int unChangedColor =        zeroColor;
	
	public static int downAltLimitColor =     Quadetec.isUsMarket() ? Color.rgb(230, 0, 18)     : Color.rgb(0, 160, 2);
	public static int downAltSubColor =       Quadetec.isUsMarket() ? Color.rgb(198, 51, 0)     : Color.rgb(0, 221, 0);
	public static int upAltBackgroundColor =  Quadetec.isUsMarket() ? Color.rgb(255, 255, 255)  : Color.rgb(205, 255, 206);
	public static int upBackgroundColor =     Quadetec.isUsMarket() ? Color.rgb(205, 255, 206)  : Color.rgb(255, 255, 255);
	public static int lavenderColor =         Color.rgb(204, 204, 255);
	public static int blueColor =             Color.rgb(0, 0, 204);
	
	public static int brownColor =            Color.rgb(187, 106, 1);
	public static int orangeColor =           Color.rgb(253, 143, 0);
	public static int yellowColor =           Color.rgb(255, 222, 0);
	public static int blackColor =            Color.BLACK;
	/**
	 * 0 is the int value of Color.TRANSPARENT, with alpha and all three colour channels at zero.
	 */
	public static int noColor =               0;
	
	public static int darkBrown =             Color.parseColor("#793504");
	public static int linkBlueColor =         Color.parseColor("#008ab8");
	/**
	 * Color.parseColor reads an eight-digit string as alpha followed by red, green and blue, and
	 * gives the six-digit strings full alpha.
	 */
	public static int pale_yellow_color =     Color.parseColor("#FFffe9a9");
	public static int purple_dark_color =     Color.parseColor("#7f0f83");
	public static int pink_light_color =      Color.parseColor("#FF99CC");
	public static int mint_color =            Color.parseColor("#CCFFCC");
	public static int sky_light_color =       Color.parseColor("#99CCFF");
	public static int gray_medium_color =     Color.parseColor("#969696");
	
	  public static int greenLightColor =       Color.rgb(124, 245, 67);
	  public static int greenColor =            Color.rgb(36, 208, 34);
	  public static int greenDarkColor =        Color.rgb(1, 149, 51);
	  public static int greenDeepColor =        Color.rgb(0, 88, 40);
	  public static int redBrightColor =        Color.rgb(251, 38, 38);
	  public static int redColor =              Color.rgb(212, 12, 8);
	  public static int redDarkColor =          Color.rgb(155, 4, 2);
	  public static int redDeepColor =          Color.rgb(117, 4, 1);
	  public static int cyanColor =             Color.rgb(1, 215, 254);
	  public static int azureColor =            Color.rgb(1, 165, 255);
	  public static int cobaltColor =           Color.rgb(4, 97, 247);
	  public static int indigoColor =           Color.rgb(20, 3, 182);
	  public static int deepIndigoColor =       Color.rgb(20, 3, 182);
	  public static int plumColor =             Color.rgb(80, 1, 83);
	  public static int violetColor =           Color.rgb(137, 2, 142);
	  public static int orchidColor =           Color.rgb(215, 41, 252);
	  public static int brownLightColor =       Color.rgb(187, 106, 1);
	  public static int orangeAltColor =        Color.rgb(253, 143, 0);
	  public static int yellowAltColor =        Color.rgb(255, 222, 0);
	  public static int amberColor =            Color.rgb(254, 180, 0);
	  public static int slateColor =            Color.rgb(68, 83, 110);
	  public static int steelColor =            Color.rgb(99, 120, 158);
	  public static int periwinkleColor =       Color.rgb(145, 165, 222);
	  public static int lightSteelColor =       Color.rgb(122, 142, 190);
	  public static int maroonColor =           Color.rgb(80, 2, 2);
	  public static int brickColor =            Color.rgb(124, 21, 21);
	  public static int brickRedColor =         Color.rgb(128, 42, 42);
	  public static int terracottaColor =       Color.rgb(177, 100, 62);
	  public static int tealDarkColor =         Color.rgb(1, 68, 53);
	  public static int tealColor =             Color.rgb(1, 106, 82);
	  public static int tealLightColor =        Color.rgb(72, 163, 143);
	  public static int burntOrangeColor =      Color.rgb(153, 84, 0);
	  public static int darkOrangeColor =       Color.rgb(255, 140, 0);
	  public static int peachColor =            Color.rgb(255, 197, 127);
	  public static int deepTealColor =         Color.rgb(22, 124, 118);
	  public static int seaGreenColor =         Color.rgb(32, 178, 170);
	  public static int paleTealColor =         Color.rgb(165, 224, 221);
	  public static int rosewoodColor =         Color.rgb(143, 64, 64);
	  public static int indianRedColor =        Color.rgb(205, 92, 92);
	  public static int pinkColor =             Color.rgb(230, 173, 173);
	  public static int slateBlueColor =        Color.rgb(70, 106, 165);
	  public static int cornflowerColor =       Color.rgb(100, 152, 237);
	  public static int paleBlueColor =         Color.rgb(177, 202, 246);
	  public static int royalBlueColor =        Color.rgb(60, 150, 240);
	  public static int chocolateColor =        Color.rgb(224, 100, 16);
	  
	  /**
	   * Palettes copy the colour fields above at class load, so reassigning greenDeepColor later
	   * leaves upPalette unchanged. Java rejects reading a later static field by simple name in an
	   * initializer, so the palettes must stay below the colours they use. The arrays themselves
	   * are shared and mutable, so writing to an element changes it for every reader.
	   */
	  public static int[] upPalette =           Quadetec.isUsMarket() ? new int[] {greenDeepColor, greenLightColor, greenDeepColor}
	                                                                   : new int[] {redDeepColor, redBrightColor, redDeepColor};
	  public static int[] downPalette =         Quadetec.isUsMarket() ? new int[] {redDeepColor, redBrightColor, redDeepColor}
	                                                                   : new int[] {greenDeepColor, greenLightColor, greenDeepColor};
	  public static int[] indigoPalette =       new int[] {indigoColor, cyanColor, indigoColor};
	  /**
	   * Every five-stop palette is symmetric: its first entry equals its last and its second
	   * equals its fourth, as the three-stop ones above repeat their first entry at the end.
	   */
	  public static int[] brownPalette =        new int[] {brownColor, orangeColor, yellowColor, orangeColor, brownColor};
	  public static int[] plumPalette =         new int[] {plumColor, violetColor, orchidColor, violetColor, plumColor};
	  public static int[] amberPalette =        new int[] {brownLightColor, orangeAltColor, yellowAltColor, orangeAltColor, brownLightColor};
	  public static int[] slatePalette =        new int[] {slateColor, steelColor, periwinkleColor, steelColor, slateColor};
	  public static int[] maroonPalette =       new int[] {maroonColor, brickColor, terracottaColor, brickColor, maroonColor};
	  public static int[] terracottaPalette =   new int[] {tealDarkColor, tealColor, tealLightColor, tealColor, tealDarkColor};
	  public static int[] burntOrangePalette =  new int[] {burntOrangeColor, darkOrangeColor, peachColor, darkOrangeColor, burntOrangeColor};
	  public static int[] deepTealPalette =     new int[] {deepTealColor, seaGreenColor, paleTealColor, seaGreenColor, deepTealColor};
	  public static int[] rosewoodPalette =     new int[] {rosewoodColor, indianRedColor, pinkColor, indianRedColor, rosewoodColor};
	  public static int[] slateBluePalette =    new int[] {slateBlueColor, cornflowerColor, paleBlueColor, cornflowerColor, slateBlueColor};
	  
	  public static int heatColor1 =            Color.rgb(240, 131, 0); //Red
	  public static int heatColor2 =            Color.rgb(237, 95, 5);
	  public static int heatColor3 =            Color.rgb(235, 64, 9);
	  public static int heatColor4 =            Color.rgb(233, 33, 13);
	  public static int heatColor5 =            Color.rgb(230, 0, 18);
	  
	  public static int coolColor1 =            Color.rgb(143, 195, 31); //Green
	  public static int coolColor2 =            Color.rgb(103, 183, 41);
	  public static int coolColor3 =            Color.rgb(69, 173, 50);
	  public static int coolColor4 =            Color.rgb(33, 162, 59);
	  public static int coolColor5 =            Color.rgb(0, 153, 68);
	  
	  /**
	   * heatPalette takes the cool colours in the US market and the heat colours elsewhere,
	   * following the same up/down swap as upColor, and coolPalette takes the other set in both
	   * cases.
	   */
	  public static int[] heatPalette = Quadetec.isUsMarket() ? new int[] {coolColor1, coolColor2, coolColor3, coolColor4, coolColor5}
	                                                           : new int[] {heatColor1, heatColor2, heatColor3, heatColor4, heatColor5};
	  public static int[] coolPalette = Quadetec.isUsMarket() ? new int[] {heatColor1, heatColor2, heatColor3, heatColor4, heatColor5}
	                                                           : new int[] {coolColor1, coolColor2, coolColor3, coolColor4, coolColor5};
	
	/**
	 * A zero or NaN new price returns blue before any comparison, whatever the base. A NaN base
	 * also ends in blue, because both the greater-than and the less-than test against NaN are
	 * false.
	 */
	public static int colorForChange(float base, float newPrice) {
		if (newPrice==0 || Float.isNaN(newPrice))
			return Color.BLUE;  
		// Example: base 10.0 and newPrice 10.000003 differ by about 3e-6, under 0.000005, so
		// newPrice snaps to base and the result is blue, while 10.00001 stays above and gives
		// upColor. The tolerance is absolute, so at large prices, where adjacent floats are
		// further apart, any two distinct values exceed it.
		if (Math.abs(newPrice-base) < 0.000005) //floating point number has error, if in the range, set color to flat color
			newPrice = base;
		if (newPrice > base)
			return upColor;
		else if (newPrice < base)
			return downColor;
		else
			return Color.BLUE;
	}
	
	/**
	 * Uses exact float equality, without the tolerance of colorForChange. A new price equal to
	 * close or previous is white even when it differs from base: for example base 12.0, close 12.5
	 * and newPrice 12.5 give white rather than upColor.
	 */
	public static int colorForPrices(float base, float close, float previous, float newPrice) {
		if (newPrice==close || newPrice==previous)
			return Color.WHITE;
		else
			return colorForChange(base, newPrice);
	}
	
	public static int colorForDelta(float base, float close, float previous, float newPrice) {
		return ChartColors.colorForChange(base, newPrice);
	}
	
	/**
	 * The flag alone picks the result: true gives transparent and false the pale yellow.
	 */
	public static int colorForFlag(float base, float newPrice, boolean value) {
		if (value)
			return Color.TRANSPARENT;
		else
			return pale_yellow_color;
	}
	
	/**
	 * When close and previous are both zero, the flag decides as in colorForFlag and newPrice is
	 * not looked at. Otherwise close is tested first, so when close equals previous and newPrice
	 * matches both, the result is upColor. Example: close 0, previous 5 and newPrice 0 take the
	 * second branch, because only one value is zero, and return upColor.
	 */
	public static int colorForFlagged(float base, float close, float previous, float newPrice, boolean value) {
		if (close==0 && previous==0)
			if (!value)
				return pale_yellow_color;
			else
				return Color.TRANSPARENT;
		else {
			if (newPrice==close)
				return upColor;
			else if (newPrice==previous)
				return downColor;
			else
				return colorForFlag(base, newPrice, value);
		}
	}
	
	/**
	 * Zero, including -0.0, gives blue and a positive change gives upColor. Every other value
	 * falls to downColor, NaN included, because NaN fails both earlier tests.
	 */
	public static void setChangeTextColor(double change, TextView view) {
		if (change == 0)
			view.setTextColor(Color.BLUE);
		else if (change > 0)
			view.setTextColor(upColor);
		else
			view.setTextColor(downColor);
	}
	
	/**
	 * Applies the same three-way rule as setChangeTextColor to a FontFitTextView.
	 */
	public static void setChangeTextColorFit(double change, FontFitTextView view) {
		if (change == 0)
			view.setTextColor(Color.BLUE);
		else if (change > 0)
			view.setTextColor(upColor);
		else
			view.setTextColor(downColor);
	}
}
