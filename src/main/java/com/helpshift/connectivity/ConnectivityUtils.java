/*
 * Holds no members; the notifier creates one and keeps it.
 */
package com.helpshift.connectivity;

public final class ConnectivityUtils {
}
