package com.quadetec.android.quadetec.ui.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Plain field bag for one InfoMsg. Every field is package-visible and starts null, since nothing
 * in this class assigns the view fields. Names are positional letters, so check where each is
 * assigned before reusing one.
 */
class InfoMsgViews {
    final InfoMsg infoMsg;

    InfoMsgViews(InfoMsg msg) {
        infoMsg = msg;
    }
    
    FontFitTextView fitTextA;
    FontFitTextView fitTextB;
    FontFitTextView fitTextC;
    FontFitTextView fitTextD;
    FontFitTextView fitTextE;
    FontFitTextView fitTextF;
    FontFitTextView fitTextG;
    FontFitTextView fitTextH;
    FontFitTextView fitTextI;
    FontFitTextView fitTextJ;
    FontFitTextView fitTextK;
    FontFitTextView fitTextL;
    FontFitTextView fitTextM;
    FontFitTextView fitTextN;
    FontFitTextView fitTextO;
    FontFitTextView fitTextP;
    FontFitTextView fitTextQ;
    FontFitTextView fitTextR;
    FontFitTextView fitTextS;
    ImageView imageU;
    ImageView imageV;
    ImageView imageW;
    ImageView imageX;
    ImageView imageY;
    ImageView imageZ;
    /**
     * The only ListView in the set.
     */
    ListView listView;
    FontFitTextView fitTextLowA;
    ImageView imageAa;
    ImageView imageAb;
    ImageView imageAc;
    ImageView imageAd;
    LinearLayout layoutAe;
    LinearLayout layoutAf;
    LinearLayout layoutAg;
    LinearLayout layoutAh;
    LinearLayout layoutAi;
    LinearLayout layoutAj;
    LinearLayout layoutAk;
    LinearLayout layoutAl;
    LinearLayout layoutAm;
    LinearLayout layoutAn;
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
    TextView labelLowU;
    TextView labelLowV;
    TextView labelLowW;
    TextView labelLowX;
    TextView labelLowY;
    FontFitTextView fitTextLowZ;
    View firstRow;
    View secondRow;
    View thirdRow;
    View fourthRow;
    View fifthRow;
    View sixthRow;
    View seventhRow;
    View eighthRow;
}
