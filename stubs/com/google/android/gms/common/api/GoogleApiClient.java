/*
 * connect() marks the client connected at once, while the real client connects asynchronously and
 * reports back through callbacks.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Play Games client (the sign-in service is not reached): it connects at once, and
 * keeps what is submitted through it in memory, the best score per leaderboard id and the steps
 * per achievement id.
 */
public class GoogleApiClient {
    public final Map<String, Long> leaderboardScores = new HashMap<String, Long>();
    public final Map<String, Integer> achievementSteps = new HashMap<String, Integer>();
    private boolean connected;

    private GoogleApiClient() {
    }

    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
