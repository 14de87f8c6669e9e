/*
 * Stand-in for Firebase's FirebaseInstanceId, which no registry here serves. Only the members the
 * game calls, under the short names its calls use. With no Firebase here the token is an instance
 * id made on this machine, the same for the life of the process; no push service delivers to it.
 */
package com.google.firebase.iid;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    /** getInstance */
    public static FirebaseInstanceId a() {
        return INSTANCE;
    }

    /** getToken */
    public String d() {
        return token;
    }
}
