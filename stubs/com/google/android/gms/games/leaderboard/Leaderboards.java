/*
 * Stand-in for the Google Play Games leaderboards API (Play Games services are not rebuilt here).
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Leaderboards {
    Intent getAllLeaderboardsIntent(GoogleApiClient apiClient);

    void submitScore(GoogleApiClient apiClient, String leaderboardId, long score);
}
