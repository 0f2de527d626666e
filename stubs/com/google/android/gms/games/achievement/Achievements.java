/*
 * Stand-in for the Google Play Games achievements API (Play Games services are not rebuilt here).
 */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Achievements {
    Intent getAchievementsIntent(GoogleApiClient apiClient);

    void unlock(GoogleApiClient apiClient, String id);
}
