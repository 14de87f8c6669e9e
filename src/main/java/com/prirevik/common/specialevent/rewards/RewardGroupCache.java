/*
 * Holds one RewardGroup's resolved rewards with the level and timestamp they match.
 */
package com.prirevik.common.specialevent.rewards;

import com.google.ads.mediation.customevent.ContentValue;

import java.util.List;

final class RewardGroupCache<D extends ContentValue> {
    int level;
    long timestamp;
    List<D> rewards;
}
