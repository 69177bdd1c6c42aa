/*
 * Handler that starts the plan's alert thread on message code 0 and ignores every other code.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.os.Handler;
import android.os.Message;

class ActionPlanHandler extends Handler
{
	final Q98_ActionPlan plan;

	ActionPlanHandler(Q98_ActionPlan q98_actionplan)
	{    
		plan = q98_actionplan;
	}

	@Override
	public void handleMessage(Message message)
	{ 
		switch(message.what)
		{  
		case 0:
			plan.startAlertThread();
			return;
		}
	}
}
