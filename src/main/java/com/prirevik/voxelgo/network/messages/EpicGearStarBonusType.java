/*
 * Lists four star bonus kinds; getCachedValues returns one array built at class load, so repeated
 * calls skip the copy values() makes.
 */
package com.prirevik.voxelgo.network.messages;

public enum EpicGearStarBonusType
{
    DEFAULT, ATTACK_BONUS, HEALTH_BONUS, ASPECT_BONUS;

    private static EpicGearStarBonusType[] cachedValues = values();

    public static EpicGearStarBonusType[] getCachedValues()
    {
        return cachedValues;
    }
}
