/*
 * Submissions only fill the client's maps, and the screen intents carry a local action; the real
 * Play Games API talks to its service.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Play Games' leaderboards and achievements: submissions go to the client's memory, and
 * the screens are intents with a plain action of this stand-in.
 */
public final class Games {
    private Games() {
    }

    public static final class Leaderboards {
        public static final String ACTION_SHOW = "stand-in.games.SHOW_LEADERBOARDS";

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            client.leaderboardScores.merge(leaderboardId, score, Math::max);
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW);
        }
    }

    public static final class Achievements {
        public static final String ACTION_SHOW = "stand-in.games.SHOW_ACHIEVEMENTS";

        public static void increment(GoogleApiClient client, String achievementId, int numSteps) {
            client.achievementSteps.merge(achievementId, numSteps, Integer::sum);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW);
        }
    }
}
