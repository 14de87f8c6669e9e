/*
 * Both tests drive a monitor against Robolectric's shadow ConnectivityManager, with a Heard
 * listener that records each event as a string, so the order and number of reports can be compared
 * as a list. The Nougat test swaps capabilities on the active network and calls the monitor's
 * callback methods directly. The legacy test changes the active network info and sends the
 * connectivity broadcast, idling the main looper so the receiver runs. Each test stops twice, then
 * checks that later changes add no events.
 */
package com.helpshift.connectivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;

/**
 * How the support SDK hears that the device went on or off line: on newer devices through the
 * default network's callback (a network without internet counts as offline, and starting while
 * offline says so at once), on older ones through the connectivity broadcast; after stopping,
 * nothing more is heard.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityMonitorTest {

    /** Writes down what it hears. */
    private static final class Heard implements ConnectivityListener {
        /**
         * Appended to by the monitor's callbacks; the tests compare the whole list, so both order
         * and repeats matter.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onOnline() {
            events.add("online");
        }

        @Override
        public void onOffline() {
            events.add("offline");
        }
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static ConnectivityManager manager() {
        return (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void defaultNetworkCallbackReportsChangesUntilStopped() {
        final ShadowConnectivityManager shadow = shadowOf(manager());
        final Network network = manager().getActiveNetwork();
        // A freshly made capabilities object has no internet capability, and the monitor treats
        // that network as offline.
        final NetworkCapabilities noInternet = ShadowNetworkCapabilities.newInstance();
        shadow.setNetworkCapabilities(network, noInternet);

        final NougatConnectivityMonitor monitor = new NougatConnectivityMonitor(context());
        // getState is read from the current capabilities even before monitoring starts.
        assertEquals(3, monitor.getState());
        final Heard heard = new Heard();
        monitor.startMonitoring(heard);
        assertEquals(Collections.singletonList("offline"), heard.events);
        // The monitor registers itself as the network callback, which is why it appears in the
        // shadow's list and why the test can call onAvailable and onLost on it directly.
        assertTrue(shadow.getNetworkCallbacks().contains(monitor));

        final NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadow.setNetworkCapabilities(network, internet);
        // The state follows the swapped capabilities at once, before any callback has run.
        assertEquals(2, monitor.getState());
        // Each direct call adds exactly one event, online and then offline.
        monitor.onAvailable(network);
        monitor.onLost(network);
        assertEquals(Arrays.asList("offline", "online", "offline"), heard.events);

        monitor.stopMonitoring();
        // A second stop must not throw, even though the callback is already unregistered.
        monitor.stopMonitoring();
        assertTrue(shadow.getNetworkCallbacks().isEmpty());
        // A callback still invoked after stopping adds no event, so the monitor itself ignores
        // callbacks once stopped.
        monitor.onAvailable(network);
        assertEquals(3, heard.events.size());

        final Heard online = new Heard();
        // A new monitor started while the network has internet reports nothing at start, unlike
        // the offline start above.
        new NougatConnectivityMonitor(context()).startMonitoring(online);
        assertTrue("starting online waits for the callback", online.events.isEmpty());
    }

    @Test
    public void connectivityBroadcastReportsTheCurrentConnectionUntilStopped() {
        final ShadowConnectivityManager shadow = shadowOf(manager());
        final LegacyConnectivityMonitor monitor = new LegacyConnectivityMonitor(context());
        final Heard heard = new Heard();
        monitor.startMonitoring(heard);

        // A connected Wi-Fi network info makes the next broadcast report online.
        shadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        broadcast();
        // A null active network info counts as offline: getState reads 3 and the next broadcast
        // reports offline.
        shadow.setActiveNetworkInfo(null);
        assertEquals(3, monitor.getState());
        broadcast();
        assertEquals(Arrays.asList("online", "offline"), heard.events);

        monitor.stopMonitoring();
        monitor.stopMonitoring();
        // After stopping, the broadcast reaches no receiver of this monitor, so the count stays at
        // 2.
        broadcast();
        assertEquals(2, heard.events.size());
    }

    @SuppressWarnings("deprecation")
    private static void broadcast() {
        // sendBroadcast only queues delivery; idling the main looper runs the registered receiver
        // before the test looks at the events.
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
