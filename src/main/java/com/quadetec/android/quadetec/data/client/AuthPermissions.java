/*
 * Feature flags from the token reply. AuthClient.parseResponse sets them field by field, and
 * callers read them through getters that add build checks on top. Eight getters return the server
 * flag only when the owning client reports that login is required, and return true otherwise.
 * isPortRelateKline and isPressSupport instead force true for some products while connected, and
 * isKchartEnabled consults its flag only for web payment products.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.PreferenceStore;

public class AuthPermissions {

	final AuthClient client;
	boolean inSession;
	boolean eodNewTarget;
	boolean eodCheckAll;
	boolean strategyAlert;
	boolean portRelateKline;
	boolean journalRelateKline;
	boolean pressSupport;
	/**
	 * 1 until an adv_on element or the stored preference says otherwise; see getAdvType.
	 */
	int advOn;
	boolean diyPattern;
	boolean kchart;
	boolean typicalPatterns;
	boolean actionPlan;
	boolean positions;
	boolean performanceDiary;

	public AuthPermissions(AuthClient client) {
		this.client 					= client;
		this.inSession 					= false;
		this.eodNewTarget 				= false;
		this.eodCheckAll 				= false;
		this.strategyAlert 				= false;
		this.portRelateKline 			= false;
		this.journalRelateKline			= false;
		this.pressSupport 				= false;
		this.advOn 						= 1;
		this.diyPattern 				= false;
		this.kchart 					= false;
		this.typicalPatterns 			= false;
		this.actionPlan 				= false;
		this.positions 					= false;
		this.performanceDiary 			= false;
	}

	public boolean isEodNewTargetEnabled() {
		return this.client.isLoginRequired() ? this.eodNewTarget : true;
	}

	public boolean isEodCheckAllEnabled() {
		return this.client.isLoginRequired() ? this.eodCheckAll : true;
	}

	public boolean isStrategyAlertEnabled() {
		return this.client.isLoginRequired() ? this.strategyAlert : true;
	}
	
	public boolean isPortRelateKline() {
		// Q98S, Q98A and Quadetec products are always enabled while connected. Otherwise the
		// server flag decides.
		return ((Quadetec.isQ98S() || Quadetec.isQ98A() || Quadetec.isQuadetecProduct()) && Client.isConnected())
				? true : portRelateKline;
	}
	
	public boolean isPressSupport() {
		return ((Quadetec.isQ98S() || Quadetec.isQ98A() || Quadetec.isQuadetecProduct()) && Client.isConnected())
				? true : pressSupport;
	}

	/**
	 * Reloads advOn from PreferenceStore whenever the client can supply an activity, so the stored
	 * value, which parseResponse writes for adv_on, overrides this object's field.
	 */
	public AuthNoticeType getAdvType() {
		if (this.client.getActivity() != null)
			advOn		= PreferenceStore.getInstance(client.getActivity()).getAdvOn();
		return advOn == 1 ? AuthNoticeType.ADS
						  : advOn == 2 ? AuthNoticeType.MSG
								  		: AuthNoticeType.NONE;
	}
	
	public boolean isDiyPatternEnabled() {
		return this.client.isLoginRequired() ? this.diyPattern : true;
	}
	
	public boolean isKchartEnabled() {
		return Quadetec.isWebPaymentProduct() ? this.kchart : true;
	}
	
	public boolean isTypicalPatternsEnabled() {
		return this.client.isLoginRequired() ? this.typicalPatterns : true;
	}

	public boolean isActionPlanEnabled() {
		return this.client.isLoginRequired() ? this.actionPlan : true;
	}

	public boolean isPositionsEnabled() {
		return this.client.isLoginRequired() ? this.positions : true;
	}

	public boolean isPerformanceDiaryEnabled() {
		return this.client.isLoginRequired() ? this.performanceDiary : true;
	}
}
