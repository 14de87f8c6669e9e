package com.prirevik.voxelgo.game.combat;

/**
 * The campaign regions by id. Ids are 1-based: chapter c (counted from 0, as in
 * CampaignStats.getCampaignType) is region c + 1, the id CampaignNode.getNodeTexture switches on.
 */
public final class CampaignRegions {
    /**
     * One region for each campaign chapter, 0 to 49.
     */
    public static final int COUNT = 50;

    private static final int[] ALL = new int[COUNT];
    static {
        for (int i = 0; i < COUNT; i++) {
            ALL[i] = i + 1;
        }
    }

    private CampaignRegions() {
    }

    /**
     * Region ids indexed by chapter. A copy is returned, so callers can't change the table.
     */
    public static int[] getAll() {
        return ALL.clone();
    }
}
