/*
 * Stand-in for the Google Play Games entry points (Play Games services are not rebuilt here):
 * the client never connects, so every call fails as it does on an unconnected client.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
    private Games() {
    }

    static IllegalStateException notConnected() {
        return new IllegalStateException("GoogleApiClient is not connected");
    }

    public static final Players Players = new Players() {
        @Override
        public Player getCurrentPlayer(GoogleApiClient apiClient) {
            throw notConnected();
        }
    };

    public static final Achievements Achievements = new Achievements() {
        @Override
        public Intent getAchievementsIntent(GoogleApiClient apiClient) {
            throw notConnected();
        }

        @Override
        public void unlock(GoogleApiClient apiClient, String id) {
            throw notConnected();
        }
    };

    public static final Leaderboards Leaderboards = new Leaderboards() {
        @Override
        public Intent getAllLeaderboardsIntent(GoogleApiClient apiClient) {
            throw notConnected();
        }

        @Override
        public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
            throw notConnected();
        }
    };
}
