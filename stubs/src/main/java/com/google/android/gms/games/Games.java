/*
 * Stand-in for Google Play services' Games (play-services-games), which no registry here serves. Only the members
 * the game calls. There are no Play services on this machine: achievements unlocked are only kept in memory, and the achievements screen is the intent the Play Games app would answer.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class Games {
    public static final Achievements Achievements = new Achievements();

    private Games() {
    }

    public static final class Achievements {
        private final Set<String> unlocked = new CopyOnWriteArraySet<>();

        Achievements() {
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }

        public void unlock(GoogleApiClient client, String id) {
            unlocked.add(id);
        }

        public Set<String> getUnlocked() {
            return unlocked;
        }
    }
}
