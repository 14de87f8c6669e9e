package com.prirevik.voxelgo.network.messages;

import com.google.ads.mediation.customevent.d_2;

/**
 * How a special event's card is shown; a special event takes it as its action target. Callers name
 * only DEFAULT.
 */
public enum EventDisplayType implements d_2 {
   DEFAULT
}
