/*
 * Stand-in for Google Play services' Games (play-services-games), which no registry here serves. Only the members
 * the game calls. There are no Play services on this machine: achievements unlocked are only written to the log, and the achievements screen is the intent the Play Games app would answer.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class Games {
    public static final Achievements Achievements = new Achievements();

    private Games() {
    }

    public static final class Achievements {
        private static final Log LOG = LogFactory.getLog(Achievements.class);

        Achievements() {
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }

        public void unlock(GoogleApiClient client, String id) {
            LOG.info("achievement " + id + " unlocked (not sent: no Play services)");
        }
    }
}
