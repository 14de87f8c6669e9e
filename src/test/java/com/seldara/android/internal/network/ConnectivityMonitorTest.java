package com.seldara.android.internal.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

/**
 * The offer wall SDK's watch on the connection: its listeners hear only real changes, each once
 * however often it was added, and the watch runs from the first listener to the last.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityMonitorTest {

    private static final class Heard implements ConnectivityListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onConnected() {
            events.add("connected");
        }

        @Override
        public void onDisconnected() {
            events.add("disconnected");
        }
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void listenersHearOnlyChangesWhileTheyAreAdded() {
        final ShadowConnectivityManager network =
                shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE));
        final NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        network.setActiveNetworkInfo(wifi);

        final ConnectivityMonitor monitor = ConnectivityMonitor.getInstance(context());
        final Heard first = new Heard();
        final Heard second = new Heard();
        monitor.addListener(first);
        monitor.addListener(first);
        monitor.addListener(second);

        broadcast();
        assertEquals("still connected is no change", Collections.emptyList(), first.events);

        network.setActiveNetworkInfo(null);
        broadcast();
        broadcast();
        assertEquals(Collections.singletonList("disconnected"), first.events);
        assertEquals(Collections.singletonList("disconnected"), second.events);

        monitor.removeListener(first);
        network.setActiveNetworkInfo(wifi);
        broadcast();
        assertEquals(1, first.events.size());
        assertEquals(Arrays.asList("disconnected", "connected"), second.events);

        monitor.removeListener(second);
        network.setActiveNetworkInfo(null);
        broadcast();
        assertEquals(2, second.events.size());
        assertEquals("the watch stops with the last listener", 0, shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).size());
    }

    @SuppressWarnings("deprecation")
    private static void broadcast() {
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
