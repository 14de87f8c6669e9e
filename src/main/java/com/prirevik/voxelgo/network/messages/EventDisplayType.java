package com.prirevik.voxelgo.network.messages;

import com.google.ads.mediation.customevent.ContentValue;

/**
 * How a special event's card is shown; a special event takes it as its action target. Callers name
 * only DEFAULT.
 */
public enum EventDisplayType implements ContentValue {
   DEFAULT
}
