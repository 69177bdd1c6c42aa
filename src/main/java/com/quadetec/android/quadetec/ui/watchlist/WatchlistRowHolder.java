/*
 * Keeps the views of one watchlist row together with numbers recorded for it, so a recycled row
 * can be rebound without searching its views again. It holds the ActionPlanHost that created it,
 * and the constructor sets every number to a start value.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.SecondFloorButton;

class WatchlistRowHolder {
    LinearLayout layoutA;
    LinearLayout layoutB;
    LinearLayout layoutC;
    LinearLayout layoutD;
    SecondFloorButton secondFloorButtonE;
    TextView textViewF;
    TextView textViewG;
    LinearLayout layoutH;
    LinearLayout layoutI;
    TextView textViewJ;
    TextView textViewK;
    LinearLayout layoutL;
    LinearLayout layoutM;
    FrameLayout frameN;
    FrameLayout frameO;
    ImageView imageP;
    ImageView imageQ;
    ImageView imageR;
    ImageView imageS;
    ImageView imageT;
    ImageView imageU;
    RelativeLayout rowRoot;
    FontFitTextView fitTextB;
    FontFitTextView fitTextC;
    LinearLayout sectionD;
    LinearLayout sectionE;
    FontFitTextView fitTextF;
    FontFitTextView fitTextG;
    FontFitTextView fitTextH;
    FontFitTextView fitTextI;
    FontFitTextView fitTextJ;
    FontFitTextView fitTextK;
    FontFitTextView fitTextL;
    FontFitTextView fitTextM;
    LinearLayout sectionN;
    LinearLayout sectionO;
    FontFitTextView fitTextP;
    ImageButton imageButtonQ;
    SecondFloorButton buttonR;
    SecondFloorButton buttonS;
    LinearLayout sectionT;
    LinearLayout sectionU;
    LinearLayout sectionV;
    LinearLayout sectionW;
    LinearLayout sectionX;
    LinearLayout sectionY;
    LinearLayout sectionZ;
    final ActionPlanHost owner;

    /**
     * Starts at -999.0, and the int values below start at -999, so a first comparison with any
     * other value sees a change.
     */
    double lastPrice;
    int firstValue;
    int secondValue;
    int thirdValue;
    int fourthValue;
    int fifthValue;
    int sixthValue;
    /**
     * Starts at -1, a value no list position can equal.
     */
    int selectedIndex;

    /**
     * Only the host is required; every view field stays null until the row's views are assigned.
     */
    WatchlistRowHolder(ActionPlanHost host) {
        owner = host;
        lastPrice = -999.0;
        firstValue = -999;
        secondValue = -999;
        thirdValue = -999;
        fourthValue = -999;
        fifthValue = -999;
        sixthValue = -999;
        selectedIndex = -1;
    }
}
