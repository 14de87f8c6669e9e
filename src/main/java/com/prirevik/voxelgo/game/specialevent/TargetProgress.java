package com.prirevik.voxelgo.game.specialevent;

/**
 * Minimum and maximum bounds an event targets its players by, filled through
 * {@link TargetAttribute}. Day based bounds are held in milliseconds.
 */
final class TargetProgress {

    int minSpendAmount;
    int maxSpendAmount;

    long minDaysSinceSpend;
    long maxDaysSinceSpend;

    int minPurchaseCount;
    int maxPurchaseCount;

    int minTeamLevel;
    int maxTeamLevel;

    long minUserAge;
    long maxUserAge;
}
