/*
 * Concrete difficulty-mode stats for one BattleMode. It stores the mode's display and config
 * values, builds its lineup and drop tables at construction, and answers most of the abstract
 * queries of DifficultyModeStats with fixed values. Battles come from createBattleSession as
 * DifficultyModeBattle instances that may be lost. Roll state is a GameContext tagged with this
 * mode's key.
 */
package com.prirevik.voxelgo.game.data;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.condition.GameContext;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.ResourceType;

public class BasicDifficultyModeStats extends DifficultyModeStats<GameContext> {
    /**
     * Levels 1 through 7, filled once in the static block and returned to every instance by
     * getLevelSet.
     */
    private static IntSet levelSet;
    public final BattleMode key;
    private String title;
    private String subtitle;
    private LineupType requirement;
    private AttackType reward;
    private BonusType availability;
    private BonusType vipConfig;
    private BonusType extraConfig;

    @Override
    public RewardSource createBattle(Player player, ModeDifficulty starLevel,
                                     EventBonusManager bonus) {
        return createBattleSession(player, starLevel, bonus);
    }

    public BasicDifficultyModeStats(BattleMode key, String title,
                                    String subtitle,
                                    LineupType requirement,
                                    AttackType reward,
                                    BonusType availability,
                                    BonusType vipConfig,
                                    BonusType extraConfig,
                                    String lineupName, String dropName,
                                    Class<?> dropClass) {
        super();
        // key has to be assigned before setTables, because the drop table's constructor calls
        // getKey() on this half-built object to decide on the EPIC_SHARD key.
        this.key = key;
        this.title = title;
        this.subtitle = subtitle;
        this.requirement = requirement;
        this.reward = reward;
        this.availability = availability;
        this.vipConfig = vipConfig;
        this.extraConfig = extraConfig;
        // Both tables receive this object and dropClass. setTables must run before any roll in
        // DifficultyModeStats, since those rolls lock on the lineup table.
        this.setTables(new BasicDifficultyModeStats$BasicDifficultyModeLineupStats(lineupName, this,
                dropClass), new BasicDifficultyModeStats$BasicDifficultyModeDropStats(dropName, this,
                dropClass));
    }

    @Override
    public final BattleMode getKey() {
        return this.key;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public final ResourceType getCurrencyType() {
        // The currency type is DIAMONDS for every basic mode.
        return ResourceType.DIAMONDS;
    }

    @Override
    public final LineupType getRequirement() {
        return this.requirement;
    }

    @Override
    public final AttackType getReward() {
        return this.reward;
    }

    @Override
    public final long getVipBonus(Player player) {
        // Looks up the VIPStats value for the player's VIP level under this mode's vipConfig.
        return VIPStats.getValue(player.getVipLevel(), this.vipConfig);
    }

    @Override
    public final BonusType getAvailability() {
        return this.availability;
    }

    @Override
    public IntSet getLevelSet() {
        return levelSet;
    }

    @Override
    public int getCapacity(int level) {
        // Fixed at 100 whatever level is asked.
        return 100;
    }

    @Override
    public int getBonus(ModeDifficulty starLevel) {
        // Basic modes give no star-level bonus.
        return 0;
    }

    @Override
    public String getDescription() {
        // No description; callers receive null.
        return null;
    }

    public DifficultyModeBattle createBattleSession(Player player,
                                                    ModeDifficulty starLevel,
                                                    EventBonusManager bonus) {
        // canLose is passed as true; createBattle just forwards here.
        return new DifficultyModeBattle(this, player, starLevel, true, bonus);
    }

    @Override
    protected final GameContext createState(Player player,
                                            ModeDifficulty starLevel,
                                            int index) {
        // index is passed through unchanged. rollEnvironment calls this with 0, and rollDropList
        // calls it with its caller's index.
        return new GameContext(player, this.key, starLevel, index);
    }

    static {
        int[] arr = {1, 2, 3, 4, 5, 6, 7};
        IntSet set = new IntSet();

        for (int i = 0; i < arr.length; i++) {
            set.add(arr[i]);
        }

        levelSet = set;
    }
}
