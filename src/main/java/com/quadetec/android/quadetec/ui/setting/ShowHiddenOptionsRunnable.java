/*
 * Shows the server and APN labels together with their input views. It then resets
 * passwordClickCount to 0, so hiding them again needs ten fresh decrements, and sets
 * showServerFields.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.view.View;

import com.quadetec.android.resources.ResourceIds2;

class ShowHiddenOptionsRunnable implements Runnable {
   final ShowHiddenOptionsListener owner;

   ShowHiddenOptionsRunnable(ShowHiddenOptionsListener owner) {
      this.owner = owner;
   }

   public void run() {
      View[] labels = new View[]{
         this.owner.connection.findViewById(ResourceIds2.connection_server),
         this.owner.connection.findViewById(ResourceIds2.connection_apn)
      };
      View[] fields = new View[]{
         this.owner.connection.findViewById(ResourceIds2.e_connection_server),
         this.owner.connection.findViewById(ResourceIds2.spinner_connection_apn)
      };

      // Labels and fields are paired by index and the loop bound comes from fields, so both arrays
      // must keep the same length and order.
      for (int i = 0; i < fields.length; i++) {
         fields[i].setVisibility(View.VISIBLE);
         labels[i].setVisibility(View.VISIBLE);
      }

      this.owner.connection.passwordClickCount = 0;
      // With the flag true, HideHiddenOptionsListener can act. For example, ten decrement taps
      // after this take passwordClickCount from 0 to -10, and a long press then hides the views
      // again.
      SettingConnection.showServerFields = true;
   }
}
