package com.quadetec.android.quadetec.data.equationscreener;

/**
 * Holds one sn's row counts per datetype, as built by TrackStore.buildSummaries, plus whether sn
 * is below 100; owner is stored but never read here.
 */
public class TrackSummary {
	final TrackStore owner;
	boolean under100;
	int sn;
	/**
	 * The array is kept by reference, and index k holds the count for datetype k.
	 */
	int[] typeCounts;
	
	public TrackSummary(TrackStore owner) {
		this.owner = owner;
	}
	public int getSn() {
		return sn;
	}
	public void setSn(int sn) {
		this.sn = sn;
	}
	public int[] getTypeCounts() {
		return typeCounts;
	}
	public void setTypeCounts(int[] typeCounts) {
		this.typeCounts = typeCounts;
	}
	public boolean isUnder100() {
		return under100;
	}
	public void setUnder100(boolean under100) {
		this.under100 = under100;
	}
}
