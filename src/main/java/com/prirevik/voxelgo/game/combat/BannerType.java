package com.prirevik.voxelgo.game.combat;

/**
 * Crypt result banners. The crypt screens pass a banner as an int code (NONE for none); a code
 * indexes the constants 1-based (values()[code - 1]), which CryptBattles.getStatusValue reads to
 * pick the count a banner shows: none for the defeat and victory banners, the banner progress'
 * bonus count for the skull banner and a single one for the gold skull.
 */
public enum BannerType {
    /** DEFEAT */
    FORTRESS,
    /** SKULL */
    RAID,
    /** VICTORY */
    CRYPT,
    /** GOLD_SKULL */
    PERFECT;

    /** No banner is waiting to be shown. */
    public static final int NONE = 0;
    /** The crypt ended without every entry cleared. */
    public static final int DEFEAT = 1;
    /** Skulls won in one crypt battle. */
    public static final int SKULL = 2;
    /** The crypt ended with every entry cleared. */
    public static final int VICTORY = 3;
    /** The gold skull of a perfect crypt battle. */
    public static final int GOLD_SKULL = 4;
    /** Results shown after the crypt reset: the defeat banner. */
    public static final int EXPIRED = DEFEAT;
    /** Results with every entry cleared: the victory banner. */
    public static final int ALL_CLEARED = VICTORY;
    /** A perfect victory earns the gold skull. */
    public static final int PERFECT_VICTORY = GOLD_SKULL;
}
