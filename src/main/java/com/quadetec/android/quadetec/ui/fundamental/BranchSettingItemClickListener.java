/*
 * Handles taps on items in the branch setting list by building a short toast with the activity's
 * application context; the tapped position and id are not read.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class BranchSettingItemClickListener implements AdapterView.OnItemClickListener {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int i,
						long id) {
					
					Toast.makeText(activity.getApplicationContext(), "item_choose_listener", Toast.LENGTH_SHORT);
				}

				/**
				 * Source of the application Context passed to Toast.makeText.
				 */
				@SuppressWarnings("hiding")
				final BranchSettingActivity activity;

				/**
				 * Instantiates a new BranchSettingItemClickListener.
				 */
				BranchSettingItemClickListener(BranchSettingActivity activity) {
					this.activity = activity;
				}
			}
