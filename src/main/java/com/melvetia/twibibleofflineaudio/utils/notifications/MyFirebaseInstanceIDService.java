/*
 * Each refreshed instance ID token is saved in the app's default shared preferences under the key
 * "firebase token", replacing any earlier token.
 */
package com.melvetia.twibibleofflineaudio.utils.notifications;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor prefsEditor = preferences.edit();
        // apply writes the new value to memory at once and to disk in the background, so this
        // callback does not block.
        prefsEditor.putString("firebase token", refreshedToken).apply();
    }
}
