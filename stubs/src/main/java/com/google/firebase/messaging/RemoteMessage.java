/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage, which no registry here serves. Only the
 * members the game uses: a push message's data payload.
 */
package com.google.firebase.messaging;

import java.util.Map;

/** None is ever handed out here (no push service): the type only carries what the game reads. */
public interface RemoteMessage {
    Map<String, String> getData();
}
