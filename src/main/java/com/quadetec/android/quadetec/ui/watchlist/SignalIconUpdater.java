/*
 * Shows or hides the divergence, cross and bias icons on a Q98_ActionPlan_V2 screen from the
 * static alertFlags map, using the screen's commodityKey. The map value is a colon-separated
 * string of flags, where "1" means on. Each icon shows one of two drawables, or is hidden when
 * neither of its flags is set. The activity's shortOrLong flag decides which drawable wins when
 * both flags are "1". It changes views, so it runs on the UI thread.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

import com.quadetec.android.resources.DrawableResources;

class SignalIconUpdater implements Runnable {
	final Q98_ActionPlan_V2 activity;

	SignalIconUpdater(Q98_ActionPlan_V2 actionPlan) {this.activity = actionPlan;}

	public void run() {
		// When the map is null nothing is changed, and the icons keep their last state.
		if(Q98_ActionPlan_V2.alertFlags != null) {
			// Holds the map's lock while reading, so code that updates alertFlags under the same
			// lock can't change the entry mid-read.
			synchronized(Q98_ActionPlan_V2.alertFlags) {
				if(Q98_ActionPlan_V2.alertFlags != null) {
					if(Q98_ActionPlan_V2.alertFlags.containsKey(activity.commodityKey)) {
						// Fields 0 and 1 select divergenct_long and divergence_short, 2 and 3
						// select gold_cross and death_cross, and 5 and 4 select bias_long and
						// bias_short. A string with too few fields throws
						// ArrayIndexOutOfBoundsException when a missing index is read.
						String[] signal_array = ((String)Q98_ActionPlan_V2.alertFlags.get(activity.commodityKey)).split(":");
						// When shortOrLong is true, fields 0, 2 and 5 are tested first; when
						// false, fields 1, 3 and 4 are. For "1:1:0:0:0:0", true shows
						// divergenct_long and false shows divergence_short.
						if(activity.shortOrLong) {
							if(signal_array[0].equals("1")) {
								activity.divergenceIcon.setVisibility(View.VISIBLE);
								activity.divergenceIcon.setImageResource(DrawableResources.divergenct_long);
							} else if(signal_array[1].equals("1")) {
								activity.divergenceIcon.setVisibility(View.VISIBLE);
								activity.divergenceIcon.setImageResource(DrawableResources.divergence_short);
							} else {
								activity.divergenceIcon.setVisibility(View.INVISIBLE);
							}
							
							if(signal_array[2].equals("1")) {
								activity.crossIcon.setVisibility(View.VISIBLE);
								activity.crossIcon.setImageResource(DrawableResources.gold_cross);
							} else if(signal_array[3].equals("1")) {
								activity.crossIcon.setVisibility(View.VISIBLE);
								activity.crossIcon.setImageResource(DrawableResources.death_cross);
							} else {
								activity.crossIcon.setVisibility(View.INVISIBLE);
							}
							
							if(signal_array[5].equals("1")) {
								activity.biasIcon.setVisibility(View.VISIBLE);
								activity.biasIcon.setImageResource(DrawableResources.bias_long);
							} else if(signal_array[4].equals("1")) {
								activity.biasIcon.setVisibility(View.VISIBLE);
								activity.biasIcon.setImageResource(DrawableResources.bias_short);
							} else {
								activity.biasIcon.setVisibility(View.INVISIBLE);
							}
						} else {
							if(signal_array[1].equals("1")) {
								activity.divergenceIcon.setVisibility(View.VISIBLE);
								activity.divergenceIcon.setImageResource(DrawableResources.divergence_short);
							} else if(signal_array[0].equals("1")) {
								activity.divergenceIcon.setVisibility(View.VISIBLE);
								activity.divergenceIcon.setImageResource(DrawableResources.divergenct_long);
							} else {
								activity.divergenceIcon.setVisibility(View.INVISIBLE);
							}
							
							if(signal_array[3].equals("1")) {
								activity.crossIcon.setVisibility(View.VISIBLE);
								activity.crossIcon.setImageResource(DrawableResources.death_cross);
							} else if(signal_array[2].equals("1")) {
								activity.crossIcon.setVisibility(View.VISIBLE);
								activity.crossIcon.setImageResource(DrawableResources.gold_cross);
							} else {
								activity.crossIcon.setVisibility(View.INVISIBLE);
							}
							
							if(signal_array[4].equals("1")) {
								activity.biasIcon.setVisibility(View.VISIBLE);
								activity.biasIcon.setImageResource(DrawableResources.bias_short);
							} else if(signal_array[5].equals("1")) {
								activity.biasIcon.setVisibility(View.VISIBLE);
								activity.biasIcon.setImageResource(DrawableResources.bias_long);
							} else {
								activity.biasIcon.setVisibility(View.INVISIBLE);
							}
						}
					} else {
						// With no entry for this commodity, all three icons are hidden.
						activity.divergenceIcon.setVisibility(View.INVISIBLE);
						activity.crossIcon.setVisibility(View.INVISIBLE);
						activity.biasIcon.setVisibility(View.INVISIBLE);
					}
				} else {
					activity.divergenceIcon.setVisibility(View.INVISIBLE);
					activity.crossIcon.setVisibility(View.INVISIBLE);
					activity.biasIcon.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
}
