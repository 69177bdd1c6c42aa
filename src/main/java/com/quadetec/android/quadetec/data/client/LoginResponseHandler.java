/*
 * Decodes the server's reply to a login with a BitReader and turns it into Client state and
 * follow-up actions. The first byte is the status: 1 reads the session flag, the message, a
 * timestamp, the client version and a semicolon-separated option list, then marks the client
 * ready, reloads the app, sends the market and securities requests and ends with either the login
 * dismissal or the version check. Status 2 maps a reason byte to a localized message, shows it
 * with any server text and reports an error through Client.notifyError. Client.skipNext makes the
 * handler drop exactly one reply.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.q98.StringResources;
import android.content.Intent;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecLifecycle;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.stock.Market;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.setting.AirUpdatedActivity;
import com.quadetec.android.resources.StringIds;

import java.io.UnsupportedEncodingException;

class LoginResponseHandler
  implements ResponseCallback
{
  @Override
  public void onResponse(Packet response)
  {
    // The flag is cleared before returning, so only this one reply is dropped and the next one is
    // parsed.
    if (Client.skipNext)
    {
      Client.skipNext = false;
      return;
    }
    // The reader is bounded at length * 8 bits, and fields are read strictly in wire order, so
    // adding or removing any read shifts every field after it.
    BitReader reader = new BitReader(response.data, response.length * 8);
    int loginStatus = reader.readBits(8);
    // Only status 1 reads the success layout; every other status falls through, clears
    // extraInformation, and only 2 reads further.
    if (loginStatus == 1)
    {
      // The four header bytes and the 16 bits read after them only move the reader past those
      // fields.
      byte[] header = new byte[4];
      for (int i = 0; i < 4; i++) {
        header[i] = ((byte)reader.readBits(8));
      }
      try
      {
        new String(header, "UTF8");
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
      reader.readBits(16);
      // Only a session byte of exactly 1 sets sessionValid; any other value clears it.
      if (reader.readBits(8) == 1) {
        Client.sessionValid = true;
      } else {
        Client.sessionValid = false;
      }
      // A 16-bit length prefix followed by that many bytes; a length of 5 consumes 40 more bits. A
      // failed decode leaves an empty message.
      int length = reader.readBits(16);
      byte[] message = new byte[length];
      for (int j = 0; j < length; j++) {
        message[j] = ((byte)reader.readBits(8));
      }
      String loginMessage;
      try
      {
        loginMessage = new String(message, "UTF8");
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
        loginMessage = "";
      }
      Client.extraInformation = loginMessage;
      int timeStamp = reader.readBits(32);
      reader.skipBits(8);
      Client.clientVersion = reader.readUtf8(reader.readBits(16));
      // The alignment call sits between the version string and the option list, so the option
      // list's 16-bit length is read from the position BitReader aligns to.
      reader.readAlignment();
      String groupIdList = reader.readUtf8(reader.readBits(16));
      // Reset before the scan, so the value from an earlier login never carries over when the
      // option is absent.
      Client.closeExpire = false;
      // With "today_open_market=1,2;is_close_expire=1", todayOpenMarket becomes ["1", "2"] and
      // closeExpire becomes true.
      for (String entry : groupIdList.split(";"))
      {
        if (entry.contains("today_open_market")) {
          Client.todayOpenMarket = entry.split("=", -1)[1].split(",");
        }
        if (entry.contains("is_close_expire=1")) {
          Client.closeExpire = true;
        }
      }
      Client.ready = true;
      Client.connected = true;
      Client.loaded = true;
      Client.setServiceAvailable(true);
      Log.d("ss", "extraInformation = " + groupIdList);
      Quadetec.resetAndReload();
      if (!Quadetec.isWebPaymentProduct()) {
        Market.requestMarketList();
      }
      if ((Quadetec.isTaiwanMarket()) && (Quadetec.hasVendor())) {
        RequestSender.sendRequestDefault(new SecuritiesQuery(), null);
      }
      // An empty version string skips both the dismissal and the version check. When closeExpire
      // and shouldCheckToday hold, DismissLoginTask runs on the UI thread and checkVersion is
      // skipped.
      if (Client.clientVersion.length() > 0)
      {
        if ((Client.closeExpire) && (Quadetec.shouldCheckToday()))
        {
          ParentActivity.getCurrentActivity().runOnUiThread(new DismissLoginTask(this));
          return;
        }
        QuadetecLifecycle.checkVersion(Quadetec.getAppContext(), timeStamp);
      }
      return;
    }
    Client.extraInformation = "";
    if (loginStatus == 2)
    {
      String loginErrorMessage = "";
      // An unknown reason leaves the message empty, so only the generic login-failure text is
      // shown. Reason 10 also opens AirUpdatedActivity as a new task, disconnects and finishes the
      // active screen, yet the failure text is still shown and the rest of the packet is read.
      switch (reader.readBits(8))
      {
      case 1:
        loginErrorMessage = Quadetec.getAppContext().getString(StringResources.LoginErrMsg_PasswordError);
        break;
      case 2:
        loginErrorMessage = Quadetec.getAppContext().getString(StringResources.LoginErrMsg_AccError);
        break;
      case 3:
        loginErrorMessage = Quadetec.getAppContext().getString(StringResources.LoginErrMsg_NoSuchIMEI);
        break;
      case 4:
        loginErrorMessage = Quadetec.getAppContext().getString(StringResources.LoginErrMsg_ServiceExpired);
        break;
      case 5:
        loginErrorMessage = Quadetec.getAppContext().getString(StringResources.LoginErrMsg_ServiceNotAvailableMustRedirect);
        break;
      case 6:
        loginErrorMessage = Quadetec.getAppContext().getString(StringResources.LoginErrMsg_ServiceUnavailableCurrently);
        break;
      case 7:
        loginErrorMessage = Quadetec.getAppContext().getString(StringResources.LoginErrMsg_UnrecognizedMessage);
        break;
      case 8:
        loginErrorMessage = Quadetec.getAppContext().getString(StringResources.LoginErrMsg_MiscellaneousError);
        break;
      case 9:
        loginErrorMessage = Quadetec.getAppContext().getString(StringResources.LoginErrMsg_OTAVersionError);
        break;
      case 10:
        loginErrorMessage = Quadetec.getAppContext().getString(StringResources.LoginErrMsg_Version_Not_Support);
        Quadetec.getAppContext().startActivity(new Intent(Quadetec.getAppContext(), AirUpdatedActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Client.disconnect();
        Quadetec.getActiveActivity().finish();
        break;
      default:
        break;
      }
      Quadetec.showLoginFailure(Quadetec.getAppContext().getString(StringIds.loginFail) + loginErrorMessage);
      int length = reader.readBits(16);
      byte[] message = new byte[length];
      for (int i = 0; i < length; i++) {
        message[i] = ((byte)reader.readBits(8));
      }
      String serverMessage;
      try
      {
        serverMessage = new String(message, "UTF8");
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
        serverMessage = "";
      }
      // The server's own text is shown as a second failure notice only when it is not empty.
      if (serverMessage.compareTo("") != 0) {
        Quadetec.showLoginFailure(serverMessage);
      }
      Client.notifyError("", -1);
      return;
    }
  }
}
