/*
 * Lets a dialog owner be asked to show the condition dialog for a given id.
 */
package com.quadetec.android.quadetec.ui.trend;

public abstract interface ConditionDialogHost {
    public abstract void showConditionDialog(int id);
}
