/*
 * Android Parcelable creator for eq_paser.resultitem: createFromParcel hands the Parcel to the
 * resultitem constructor through parseParcel, and newArray allocates a resultitem array of the
 * requested size through newArrayOf.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import android.os.Parcel;
import android.os.Parcelable;

class EqResultItemCreator implements Parcelable.Creator {

		public eq_paser.resultitem parseParcel(Parcel in) {
			return new eq_paser.resultitem(in);
		}

		public eq_paser.resultitem[] newArrayOf(int size) {
			return new eq_paser.resultitem[size];
		}

		@Override
		public Object createFromParcel(Parcel in) {
			return parseParcel(in);
		}

		@Override
		public Object[] newArray(int size) {
			return newArrayOf(size);
		}
	}
