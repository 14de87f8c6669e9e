package com.prirevik.voxelgo.game.combat;

/**
 * Unlock status codes of a campaign level, as CampaignManager works them out; only UNLOCKED lets
 * the level be played, the others say why it is blocked.
 */
final class LevelStatus {
    static final int UNLOCKED = 0;
    static final int LOCKED = 1;
    static final int ELITE_LOCKED = 2;
    static final int ELITE_NEEDS_BASIC = 3;
    static final int PREREQUISITE_INCOMPLETE = 4;

    private LevelStatus() {
    }
}
