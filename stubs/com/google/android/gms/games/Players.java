/*
 * Stand-in for the Google Play Games players API (Play Games services are not rebuilt here).
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Players {
    Player getCurrentPlayer(GoogleApiClient apiClient);
}
