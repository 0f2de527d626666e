/*
 * Accepts broadcasts sent to it and ignores them, since onReceive has no body.
 */
package com.melvetia.twibibleofflineaudio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallShortcutReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
  }
}
