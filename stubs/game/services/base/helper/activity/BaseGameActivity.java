/*
 * Stand-in for the Google Play Games sign-in helper activity (Play Games services are not rebuilt
 * here): the player is never signed in, and a sign-in attempt fails at once.
 */
package game.services.base.helper.activity;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends FragmentActivity {
    private final GoogleApiClient apiClient = new GoogleApiClient();

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public boolean isSignedIn() {
        return false;
    }

    public void beginSignIn() {
        onSignInFailed();
    }

    public void signOut() {
    }

    public void showAlert(String message) {
        new AlertDialog.Builder(this).setMessage(message)
                .setNeutralButton(android.R.string.ok, null).create().show();
    }
}
