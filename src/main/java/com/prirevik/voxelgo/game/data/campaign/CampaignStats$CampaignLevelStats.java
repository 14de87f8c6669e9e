/*
 * Parses one campaign level table, basic or elite, into per-chapter lookup maps and answers
 * per-stage questions about enemies, formations, loot, stamina, experience and battle maps. Each
 * row is keyed by chapter and stage. applyValue stores every cell in that chapter's DropTableIndex
 * under the stage number, creating the index on first use. onSizes empties the maps before a load,
 * and afterParse clears the shared item-source cache in CampaignStats. Every getter falls back to
 * a fixed default when a chapter or stage has no value. The mode given at construction doubles
 * stamina costs in elite mode and makes primary loot include the stage's stone and shard.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CampaignStats$CampaignLevelStats
extends VGOGeneralStats {
    /**
     * Turns a row key into the StageKey (chapter, stage) that applyValue casts its first argument
     * to.
     */
    private static final TypeParser<StageKey> columnFactory = new LevelKeyParser();

    /**
     * Chapter number to that chapter's per-stage maps; filled by applyValue and emptied by onSizes
     * before each load.
     */
    private IntMap<DropTableIndex> levels = new IntMap<>();
    /**
     * CAMPAIGN_ELITE here doubles getStaminaCost and makes fillPrimaryLoot append stone and shard
     * drops.
     */
    private BattleMode campaignType;
    /**
     * Highest stage index seen in any chapter of this table, not a chapter count;
     * CampaignStats.getMaxLevelCount reads it.
     */
    int maxLevel = 0;

    /**
     * Stores one cell. The row key must be a StageKey and the column a StageProperty. Integer
     * columns go through Integer.parseInt, and formation and rarity columns through Enum.valueOf,
     * so a malformed cell throws; an unknown environment name instead falls back to
     * BattleMapType.DEFAULT.
     */
    @Override
    protected final void applyValue(Object levelKey, Object property, String s) {
        StageKey indices = (StageKey) levelKey;
        StageProperty stageProperty = (StageProperty) property;
        // A chapter's entry is created on the first cell seen for that chapter.
        DropTableIndex entry = levels.get(indices.chapter);
        if (entry == null) {
            entry = new DropTableIndex();
            levels.put(indices.chapter, entry);
        }
        switch (stageProperty) {
            case ENVIRONMENT:
                entry.extraById.put(indices.stage, AdNetwork.tryValueOf(BattleMapType.class, s, BattleMapType.DEFAULT));
                break;
            case EXP_REWARD:
                entry.chanceDById.put(indices.stage, Integer.parseInt(s));
                break;
            case IS_MAJOR:
                // Only the exact string "1" marks a major stage; any other value leaves the stage
                // unmarked.
                if (s.equals("1")) {
                    entry.seenIds.add(indices.stage);
                }
                break;
            case PRIMARY_LOOT:
                entry.guaranteedItems.put(indices.stage, parseItemList(s));
                break;
            case SECONDARY_LOOT:
                entry.bonusItems.put(indices.stage, parseItemList(s));
                break;
            case ENEMY_FORMATION_ONE:
                entry.itemsAById.put(indices.stage, Enum.valueOf(RowLayout.class, s));
                break;
            case ENEMY_FORMATION_THREE:
                entry.itemsCById.put(indices.stage, Enum.valueOf(RowLayout.class, s));
                break;
            case ENEMY_FORMATION_TWO:
                entry.itemsBById.put(indices.stage, Enum.valueOf(RowLayout.class, s));
                break;
            // ENEMY_LEVEL_TWO is kept in chanceAById and ENEMY_LEVEL_THREE in amountBById, and
            // getEnemyLevel reads them back for enemy indices 1 and 2.
            case ENEMY_LEVEL_ONE:
                entry.amountAById.put(indices.stage, Integer.parseInt(s));
                break;
            case ENEMY_LEVEL_THREE:
                entry.amountBById.put(indices.stage, Integer.parseInt(s));
                break;
            case ENEMY_LEVEL_TWO:
                entry.chanceAById.put(indices.stage, Integer.parseInt(s));
                break;
            case ENEMY_STARS:
                entry.chanceById.put(indices.stage, Integer.parseInt(s));
                break;
            case ENEMY_RARITY:
                entry.rarityById.put(indices.stage, RarityTier.valueOf(s));
                break;
            case LOSS_STAMINA_COST:
                entry.amountDById.put(indices.stage, Integer.parseInt(s));
                break;
            case STAGE_ONE:
                entry.levelsByItemA.put(indices.stage, parseEnemyList(s));
                break;
            case STAGE_THREE:
                entry.levelsByItemC.put(indices.stage, parseEnemyList(s));
                break;
            case STAGE_TWO:
                entry.levelsByItemB.put(indices.stage, parseEnemyList(s));
                break;
            case STAMINA_COST:
                entry.amountCById.put(indices.stage, Integer.parseInt(s));
                break;
            default:
                // Reached only for a StageProperty constant not listed above. With assertions
                // enabled it throws; otherwise the cell is dropped after the warning.
                CampaignStats.log.warn("Unknown column in CampaignLevelStats: " + stageProperty);
                assert false;
        }
        // Track the highest stage index per chapter and overall.
        entry.count = Math.max(entry.count, indices.stage);
        maxLevel = Math.max(maxLevel, indices.stage);
    }

    /**
     * Loads the table at once. The load happens here, after super returns, because Java runs the
     * initializers of levels and maxLevel only then; data parsed inside the superclass constructor
     * would be replaced by a fresh map and a zero maxLevel. campaignType is set first so it is in
     * place during the load.
     */
    protected CampaignStats$CampaignLevelStats(String path, BattleMode battleMode) {
        super(columnFactory, new EnumKeyMap<>(StageProperty.class));
        this.campaignType = battleMode;
        loadWithDefaultSource(path);
    }

    /**
     * Without this, getItemSources and isItemObtainableAt would keep answering from a map built
     * from the old table until the max chapter changed.
     */
    @Override
    protected final void afterParse() {
        super.afterParse();
        // Level data changed, so invalidate the item source cache.
        CampaignStats.stoneSourceCache.set(null);
    }

    /**
     * Returns the number of stages for a given chapter.
     */
    public final int getStageCount(int level) {
        DropTableIndex indices = levels.get(level);
        if (indices == null) {
            return 0;
        } else {
            // count holds the highest stage index, so a chapter with stages 0 through 9 returns
            // 10.
            return indices.count + 1;
        }
    }

    public final int getNumLevels() {
        // levels.size counts chapters that have data, capped by the content's max chapter; 12
        // chapters in the table with a max chapter of 10 gives 10.
        return Math.min(levels.size, ContentHelper.getContentStats().getMaxChapter());
    }

    /**
     * enemyIndex 0, 1 and 2 select the first, second and third enemy group; a missing chapter,
     * stage or any other index gives level 1.
     */
    public final int getEnemyLevel(int level, int stage, int enemyIndex) {
        DropTableIndex indices = levels.get(level);
        if (indices == null) {
            return 1;
        } else {
            switch (enemyIndex) {
                case 0:
                    return indices.amountAById.get(stage, 1);
                case 1:
                    return indices.chanceAById.get(stage, 1);
                case 2:
                    return indices.amountBById.get(stage, 1);
                default:
                    return 1;
            }
        }
    }

    public final int getEnemyStars(int level, int stage) {
        DropTableIndex indices = levels.get(level);
        if (indices == null) {
            return 1;
        } else {
            return indices.chanceById.get(stage, 1);
        }
    }

    public final RarityTier getEnemyRarity(int level, int stage) {
        DropTableIndex indices = levels.get(level);
        if (indices == null) {
            return RarityTier.WHITE;
        } else {
            return indices.rarityById.get(stage, RarityTier.WHITE);
        }
    }

    /**
     * formationIndex 0 to 2 read the ENEMY_FORMATION_ONE, TWO and THREE columns; anything missing
     * yields Formation.DEFAULT_LAYOUT.
     */
    public final RowLayout getEnemyFormation(int level, int stage, int formationIndex) {
        RowLayout defaultFormation = Formation.DEFAULT_LAYOUT;
        DropTableIndex indices = levels.get(level);
        if (indices == null) {
            return defaultFormation;
        } else {
            switch (formationIndex) {
                case 0:
                    return indices.itemsAById.get(stage, defaultFormation);
                case 1:
                    return indices.itemsBById.get(stage, defaultFormation);
                case 2:
                    return indices.itemsCById.get(stage, defaultFormation);
                default:
                    return defaultFormation;
            }
        }
    }

    /**
     * Returns the stored list itself rather than a copy, so callers must not change it; missing
     * data gives an immutable empty list.
     */
    public final List<RewardEntry> getStageEnemies(int level, int stage, int enemyIndex) {
        DropTableIndex indices = levels.get(level);
        if (indices == null) {
            return Collections.emptyList();
        } else {
            ArrayList<RewardEntry> levels;
            switch (enemyIndex) {
                case 0:
                    levels = indices.levelsByItemA.get(stage);
                    break;
                case 1:
                    levels = indices.levelsByItemB.get(stage);
                    break;
                case 2:
                    levels = indices.levelsByItemC.get(stage);
                    break;
                default:
                    return Collections.emptyList();
            }
            return levels == null ? Collections.<RewardEntry>emptyList() : levels;
        }
    }

    /**
     * Starts from a cost picked out of ALT_STAMINA_COSTS by how far the chapter is from the newest
     * one, caps it with the stage's STAMINA_COST column and doubles it in elite mode.
     */
    public final int getStaminaCost(int level, int stage) {
        int configMulti = this.campaignType == BattleMode.CAMPAIGN_ELITE ? 2 : 1;
        int levelStaminaKey;

        // Holds the content's max chapter; a higher value picks a later start offset into the cost
        // list below.
        int playerLevel = ContentHelper.getContentStats().getMaxChapter();
        if (playerLevel < 8) {
            levelStaminaKey = 5;
        } else if (playerLevel < 10) {
            levelStaminaKey = 4;
        } else if (playerLevel < 16) {
            levelStaminaKey = 3;
        } else if (playerLevel < 21) {
            levelStaminaKey = 2;
        } else if (playerLevel < 28) {
            levelStaminaKey = 1;
        } else {
            levelStaminaKey = 0;
        }
        String[] stamina = CampaignStats.constants.ALT_STAMINA_COSTS.split(",");
        int[] staminaCosts = new int[stamina.length];
        for (int i = 0; i < stamina.length; i++) {
            // Shifts the list left by levelStaminaKey and pads with the last entry: with the
            // default "14,12,10,8,6" and key 3 this gives [8,6,6,6,6], and key 0 leaves the list
            // as it is.
            staminaCosts[i] = Integer.parseInt(stamina[Math.min(levelStaminaKey + i, stamina.length - 1)]);
        }
        // Index by distance from the newest chapter: with max chapter 12, chapter 11 uses index 0
        // and chapter 10 index 1, and distances past the end use the last cost. Callers must pass
        // a chapter below the max chapter, or the index is negative and the array access throws.
        int configStaminaValue = playerLevel - 1 - level;
        if (configStaminaValue >= staminaCosts.length) {
            configStaminaValue = staminaCosts[staminaCosts.length - 1];
        } else {
            configStaminaValue = staminaCosts[configStaminaValue];
        }

        DropTableIndex indices = levels.get(level);
        // The stage's own STAMINA_COST can only lower the cost: a config cost of 8 and a column
        // value of 6 give 6, or 12 in elite mode.
        return Math.min(configStaminaValue, indices != null ? indices.amountCById.get(stage, configStaminaValue) : configStaminaValue)
                * configMulti;
    }

    public final int getLossStaminaCost(int level, int stage) {
        DropTableIndex indices = levels.get(level);
        if (indices == null) {
            return 0;
        } else {
            return indices.amountDById.get(stage, 0);
        }
    }

    /**
     * EXP_REWARD cells are stored in chanceDById; a missing chapter or stage gives 0.
     */
    public final int getExpReward(int level, int stage) {
        DropTableIndex indices = levels.get(level);
        if (indices == null) {
            return 0;
        } else {
            return indices.chanceDById.get(stage, 0);
        }
    }

    /**
     * Fills the given array with primary loot.
     */
    public final void fillPrimaryLoot(int level, int stage, Array<LootItemKind> out) {
        // Cleared first so a caller can reuse one array across calls, as buildItemSourceMap does.
        out.clear();

        DropTableIndex indices = levels.get(level);
        if (indices == null) {
            return;
        }

        List<LootItemKind> rewards = indices.guaranteedItems.get(stage);
        if (rewards == null) {
            return;
        }

        int numRewards = rewards.size();
        // Reserves one slot beyond the table's items for the elite stone; a shard, when added, may
        // grow the array further.
        out.ensureCapacity(numRewards + 1);
        for (int i = 0; i < numRewards; i++) {
            out.add(rewards.get(i));
        }

        // Elite stages also drop the stage's stone, and the unit's shard when the unit is available.
        if (this.campaignType == BattleMode.CAMPAIGN_ELITE) {

            LootItemKind stone = ContentHelper.getContentStats().getEliteNodeItem(level, stage);
            if (stone != null) {
                out.add(stone);
                UnitType unit = ItemStats.getUnitForItem(stone);
                
                // The shard goes in only when the stone's unit is available in the current
                // content.
                if (ContentHelper.getContentStats().isHeroAvailable(unit)) {
                    out.add(UnitStats.getShardCost(unit));
                }
            }
        }
    }

    public final List<LootItemKind> getSecondaryLoot(int level, int stage) {
        DropTableIndex indices = levels.get(level);
        if (indices == null) {
            return Collections.emptyList();
        }

        // Like getStageEnemies, this returns the stored list rather than a copy.
        List<LootItemKind> rewards = indices.bonusItems.get(stage);
        return rewards == null ? Collections.<LootItemKind>emptyList() : rewards;
    }

    /**
     * seenIds holds the stages whose IS_MAJOR cell was "1".
     */
    public final boolean isMajorStage(int level, int stage) {
        DropTableIndex indices = levels.get(level);
        if (indices == null) {
            return false;
        } else {
            return indices.seenIds.contains(stage);
        }
    }

    /**
     * An unparsable environment name was stored as DEFAULT, so it looks the same here as a missing
     * entry.
     */
    public final BattleMapType getEnvironment(int level, int stage) {
        DropTableIndex indices = levels.get(level);
        if (indices == null) {
            return BattleMapType.DEFAULT;
        } else {
            BattleMapType extra = indices.extraById.get(stage);
            return extra == null ? BattleMapType.DEFAULT : extra;
        }
    }

    /**
     * Only clears the chapter maps before a reload; the sizes are not used.
     */
    @Override
    protected final void onSizes(int chapters, int maxPossibleLootPerStage) {
        this.levels.clear();
    }

    /**
     * Splits on commas and trims each name; names for which EnumParser.lookup returns null are
     * skipped rather than failing the load.
     */
    private static List<LootItemKind> parseItemList(String items) {
        List<LootItemKind> result = new ArrayList<>();
        for (String s : items.split(",")) {
            LootItemKind item = EnumParser.lookup(LootItemKind.class, s.trim().trim());
            if (item == null) {
                continue;
            }
            result.add(item);
        }
        return result;
    }

    /**
     * Parses comma-separated unit names, each of which may end in "[boss]": "X [boss], Y" gives a
     * boss entry for X and a normal entry for Y. Names that match no UnitType are dropped.
     */
    private static ArrayList<RewardEntry> parseEnemyList(String enemies) {
        ArrayList<RewardEntry> result = new ArrayList<>();
        for (String s : enemies.split(",")) {
            s = s.trim();
            boolean isBoss = false;
            if (s.endsWith("[boss]")) {
                // replace removes every occurrence of the marker, and the trim below then clears
                // the space that came before it.
                s = s.replace("[boss]", "");
                isBoss = true;
            }
            UnitType unit = (UnitType) AdNetwork.tryValueOf(UnitType.class, s.trim(), null);

            if (unit == null) {
                continue;
            }
            result.add(new RewardEntry(unit, isBoss));
        }
        return result;
    }

}
