/*
 * Holds references to the views of one InfoMsg display so they can be reached by field instead of
 * looked up each time. Only infoMsg is set here, in the constructor; every view field starts null
 * and nothing in this class assigns it, so code that reads a field depends on it having been
 * filled first.
 */
package com.quadetec.android.quadetec.ui.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

class InfoMsgViews {
    /**
     * Owning message view, fixed at construction.
     */
    final InfoMsg infoMsg;

    InfoMsgViews(InfoMsg msg) {
        infoMsg = msg;
    }
    
    /**
     * The upper text fields run A through S with no gaps; the lower ones further down run A
     * through T, plus a separate Z.
     */
    FontFitTextView fitTextUpA;
    FontFitTextView fitTextUpB;
    FontFitTextView fitTextUpC;
    FontFitTextView fitTextUpD;
    FontFitTextView fitTextUpE;
    FontFitTextView fitTextUpF;
    FontFitTextView fitTextUpG;
    FontFitTextView fitTextUpH;
    FontFitTextView fitTextUpI;
    FontFitTextView fitTextUpJ;
    FontFitTextView fitTextUpK;
    FontFitTextView fitTextUpL;
    FontFitTextView fitTextUpM;
    FontFitTextView fitTextUpN;
    FontFitTextView fitTextUpO;
    FontFitTextView fitTextUpP;
    FontFitTextView fitTextUpQ;
    FontFitTextView fitTextUpR;
    FontFitTextView fitTextUpS;
    ImageView symbol01;
    ImageView symbol02;
    ImageView symbol03;
    ImageView symbol04;
    ImageView symbol05;
    ImageView symbol11;
    ListView listView;
    FontFitTextView fitTextLowA;
    ImageView symbol12;
    ImageView symbol13;
    ImageView symbol14;
    ImageView symbol15;
    /**
     * Bid and ask layouts come in pairs: an unnumbered pair, then pairs 1 to 4, each bid declared
     * before its ask.
     */
    LinearLayout dealTipBid;
    LinearLayout dealTipAsk;
    LinearLayout dealTipBid1;
    LinearLayout dealTipAsk1;
    LinearLayout dealTipBid2;
    LinearLayout dealTipAsk2;
    LinearLayout dealTipBid3;
    LinearLayout dealTipAsk3;
    LinearLayout dealTipBid4;
    LinearLayout dealTipAsk4;
    FontFitTextView fitTextLowB;
    FontFitTextView fitTextLowC;
    FontFitTextView fitTextLowD;
    FontFitTextView fitTextLowE;
    FontFitTextView fitTextLowF;
    FontFitTextView fitTextLowG;
    FontFitTextView fitTextLowH;
    FontFitTextView fitTextLowI;
    FontFitTextView fitTextLowJ;
    FontFitTextView fitTextLowK;
    FontFitTextView fitTextLowL;
    FontFitTextView fitTextLowM;
    FontFitTextView fitTextLowN;
    FontFitTextView fitTextLowO;
    FontFitTextView fitTextLowP;
    FontFitTextView fitTextLowQ;
    FontFitTextView fitTextLowR;
    FontFitTextView fitTextLowS;
    FontFitTextView fitTextLowT;
    TextView bid3;
    TextView ask3;
    TextView text5;
    TextView text6;
    TextView dealClose;
    FontFitTextView fitTextLowZ;
    /**
     * Row containers, named in order from first to eighth.
     */
    View firstRow;
    View secondRow;
    View thirdRow;
    View fourthRow;
    View fifthRow;
    View sixthRow;
    View seventhRow;
    View eighthRow;
}
