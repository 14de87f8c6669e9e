package com.prirevik.common.specialevent.rewards;

import com.google.ads.mediation.customevent.d_2;

import java.util.List;

/**
 * Holds the resolved rewards together with the helpshift count and stats count they were resolved
 * for.
 */
final class RewardGroupCache<D extends d_2> {
    int level;
    long timestamp;
    List<D> rewards;
}
