/*
 * Dialog button handler that opens CandlestickAllEditerActivty. It puts the activity's id into a
 * bundle under the key "Id", starts the editor from the activity's context, and then cancels the
 * dialog.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

class StartEditorListener implements android.content.DialogInterface.OnClickListener {
    final CandlestickToolsActivity activity;

    StartEditorListener(CandlestickToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("Id", activity.id);
        android.content.Intent intent = new android.content.Intent();
        intent.putExtras(bundle);
        intent.setClass(activity.context, com.quadetec.android.quadetec.ui.Candlestick.CandlestickAllEditerActivty.class);
        activity.context.startActivity(intent);
        dialog.cancel();
    }
}
