package com.quadetec.android.quadetec;

import com.quadetec.android.q98.Q98StringIds;
import com.quadetec.android.quadetec.data.format.SessionNavigator;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.StringIds;

import java.util.IllegalFormatException;

/**
 * Non-cancelable notice showing Client.importantMessage under the app name. Client.allowContinue
 * decides between two buttons and one.
 */
class ImportantMessageDialog implements Runnable {

    @Override
    public void run() {
        if (Client.allowContinue) {
            // importantMessage is itself the format pattern, the date its only argument; a
            // message that is no valid pattern is shown as it came.
            new CustomDialogBuilder(ParentActivity.getCurrentActivity())
                    .setTitleText(Quadetec.getAppName(Quadetec.getAppContext()) + " " +
                            Quadetec.getActiveActivity().getString(Q98StringIds.important_message))
                    .setMessageText(
                            formatMessage())
                    .setPositiveButton(Quadetec.getActiveActivity().getString(Q98StringIds.exit), new ImportantMessageExitListener(this))
                    .setNegativeButton(Quadetec.getActiveActivity().getString(StringIds.continue_contract), new ImportantMessageContinueListener(this))
                    .setCancelable(false).show();

        } else {
            // Without allowContinue only the exit-labelled button is offered, and there is no path
            // to login.
            new CustomDialogBuilder(ParentActivity.getCurrentActivity())
                    .setTitleText(Quadetec.getAppName(Quadetec.getAppContext()) + " " +
                            Quadetec.getActiveActivity().getString(Q98StringIds.important_message))
                    .setMessageText(
                            formatMessage())
                    .setPositiveButton(Quadetec.getActiveActivity().getString(Q98StringIds.exit), new ImportantMessageOkListener(this))
                    .setCancelable(false).show();
        }
    }

    private static String formatMessage() {
        try {
            return String.format(Client.importantMessage,
                    new SessionNavigator().getFormattedDate());
        } catch (IllegalFormatException e) {
            return Client.importantMessage;
        }
    }
}
