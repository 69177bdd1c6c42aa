/*
 * Hides the server and APN labels together with their input views. It then resets
 * accountClickCount to 0, so a later reveal needs exactly ten fresh increments, and clears
 * showServerFields.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.view.View;

import com.quadetec.android.resources.ResourceIds2;

class HideHiddenOptionsRunnable implements Runnable {
   final HideHiddenOptionsListener owner;

   HideHiddenOptionsRunnable(HideHiddenOptionsListener owner) {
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
         fields[i].setVisibility(View.GONE);
         labels[i].setVisibility(View.GONE);
      }

      this.owner.connection.accountClickCount = 0;
      // With the flag false, HideHiddenOptionsListener ignores long presses until the fields are
      // shown again.
      SettingConnection.showServerFields = false;
   }
}
