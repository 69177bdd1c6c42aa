/*
 * Handles the server's login reply. It decodes a status code and three length-prefixed UTF-8
 * strings, and records flags from the semicolon-separated third string into Client's shared static
 * state. A non-200 status leads to a reconnect, a retry notice or a disconnect, depending on the
 * code. A 200 marks the client ready and connected, then starts a version check or restart and the
 * important-message broadcast. It also sends the product-dependent follow-up requests for the
 * market list, divergence download control and securities.
 */
package com.quadetec.android.quadetec.data.client;

import android.content.Intent;

import com.quadetec.android.q98.StringResources;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecLifecycle;
import com.quadetec.android.quadetec.FeatureToggle;
import com.quadetec.android.quadetec.data.tips.DivergenceTipsManager;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.stock.Market;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.ImportantMessageReceiver;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class DeadlineResponseHandler
  implements ResponseCallback
{
  @Override
  public void onResponse(Packet response)
  {
    // Client.skipNext drops exactly one response and clears itself, so the next reply is processed
    // normally.
    if (Client.skipNext)
    {
      Client.skipNext = false;
      return;
    }
    BitReader offset = new BitReader(response.data, response.length * 8);
    int statusCode = offset.readBits(16);
    // Each string follows its own 16-bit length field, in the order error or notice text, client
    // version, option list.
    String errorMessage = offset.readUtf8(offset.readBits(16));
    Client.clientVersion = offset.readUtf8(offset.readBits(16));
    String otaMessage = offset.readUtf8(offset.readBits(16));
    Client.closeExpire = false;
    // Options are separated by ';'. For example, "today_open_market=TW,US" sets todayOpenMarket to
    // {TW, US}. Any entry containing "is_close_expire=1" sets closeExpire, which is reset just
    // above so an earlier reply cannot leave it on.
    String[] otaMessages = otaMessage.split(";");
    for (String otaMsg : otaMessages)
    {
      if (otaMsg.contains("today_open_market")) {
        Client.todayOpenMarket = otaMsg.split("=", -1)[1].split(",");
      }
      if (otaMsg.contains("is_close_expire=1")) {
        Client.closeExpire = true;
      }
    }
    if (statusCode != 200)
    {
      // Any failure first issues a blank error notification with code -1; the branches below may
      // follow it with a more specific one.
      Client.notifyError("", -1);
      // Codes 400/401 clear needsLogin before reconnecting and 505 clears it before disconnecting;
      // any other code leaves it as it was.
      if ((statusCode == 400) || (statusCode == 401))
      {
        Client.needsLogin = false;
        Client.reconnect();
      } else {
        if ((statusCode == 500) || (statusCode == 503))
        {
          Client.notifyError(Client.getRetryMessage(), statusCode);
        } else {
          if (statusCode == 505)
          {
            ToastUtil.show(Quadetec.getAppContext(), StringResources.LoginErrMsg_Version_Not_Support);
            Client.needsLogin = false;
            Client.disconnect();
          }
        }
      }
      // On failure the first string is the server's explanation and is appended to the localized
      // login-failure text; on success the same field becomes the important message.
      if (errorMessage.length() > 0) {
        Quadetec.showLoginFailure(Quadetec.getAppContext().getString(StringIds.loginFail) + errorMessage);
      }
      return;
    }
    Client.extraInformation = (Quadetec.getAppContext().getString(StringIds.deadline_title) + " " + Client.getDeadline());
    Client.importantMessage = errorMessage;
    Client.ready = true;
    Client.connected = true;
    Client.loaded = true;
    Client.setServiceAvailable(true);
    PreferenceStore.getInstance(Quadetec.getAppContext()).setLoginRequired(false);
    Quadetec.resetAndReload();
    // A version check runs only when the server sent a client version. If the service closes on
    // expiry, a deadline exists and today's check is due, a restart is posted to the UI thread
    // instead.
    if (Client.clientVersion.length() > 0) {
      if ((Client.closeExpire) && (!Client.getDeadline().equals("")) && (Quadetec.shouldCheckToday())) {
        ParentActivity.getCurrentActivity().runOnUiThread(new RestartTask(this));
      } else {
        QuadetecLifecycle.checkVersion(Quadetec.getAppContext(), 0);
      }
    }
    // Near the end of the service the message takes the daily expiry notice's place.
    if ((Client.importantMessage.length() > 0) && (!Client.closeExpire)) {
      Quadetec.getAppContext().sendBroadcast(new Intent(Quadetec.getAppContext(), ImportantMessageReceiver.class));
    }
    // Market list unless the product uses web payment; download control only for isLpcbSource with
    // divergence enabled; securities only for Taiwan with a vendor.
    if (!Quadetec.isWebPaymentProduct()) {
      Market.requestMarketList();
    }
    if ((Quadetec.isLpcbSource()) && (Quadetec.getDivergenceFeature() == FeatureToggle.ENABLE)) {
      DivergenceTipsManager.requestDownloadControl();
    }
    if ((Quadetec.isTaiwanMarket()) && (Quadetec.hasVendor())) {
      RequestSender.sendRequestDefault(new SecuritiesQuery(), null);
    }
  }
}
