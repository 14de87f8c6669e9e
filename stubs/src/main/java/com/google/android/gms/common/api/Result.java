/*
 * Stand-in for Google Play services' Result (play-services-base), which no registry here serves. Only the members
 * the game calls. There are no Play services on this machine: every result carries its Status.
 */
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
