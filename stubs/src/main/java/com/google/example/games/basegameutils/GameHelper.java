/*
 * Stand-in for GameHelper of Google's BaseGameUtils (the Play Games sample helper), which no
 * registry here serves. Only the members the game calls. There are no Play services on this
 * machine, so the client never connects: every sign-in attempt ends in onSignInFailed.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public final class GameHelper {
    /** Told how each sign-in attempt ends. */
    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final Activity activity;
    private final int requestedClients;
    private final GoogleApiClient apiClient = new GoogleApiClient() {
        @Override
        public boolean isConnected() {
            return false;
        }
    };
    private GameHelperListener listener;
    private boolean connectOnStart = true;
    private boolean connecting;

    public GameHelper(Activity activity, int clientsToUse) {
        this.activity = activity;
        this.requestedClients = clientsToUse;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public boolean isSignedIn() {
        return apiClient.isConnected();
    }

    public void setConnectOnStart(boolean connectOnStart) {
        this.connectOnStart = connectOnStart;
    }

    public void onStart(Activity activity) {
        if (connectOnStart) {
            connect();
        }
    }

    public void onStop() {
        connecting = false;
    }

    public void beginUserInitiatedSignIn() {
        connect();
    }

    public void signOut() {
        connecting = false;
    }

    public void disconnect() {
        connecting = false;
    }

    /** A result for a sign-in in progress ends it; without Play services it ends failed. */
    public void onActivityResult(int requestCode, int responseCode) {
        if (connecting) {
            connecting = false;
            notifyFailed();
        }
    }

    private void connect() {
        connecting = true;
        // The connection fails at once: there is no Play services app to connect to.
        connecting = false;
        notifyFailed();
    }

    private void notifyFailed() {
        if (listener != null) {
            listener.onSignInFailed();
        }
    }
}
