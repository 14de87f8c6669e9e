/*
 * Base for difficulty-mode stats. A subclass supplies the mode's display and rule values, plus a
 * createState that turns player, star level and index into roll context, and hands in a lineup
 * table and a drop table through setTables. rollEnvironment and rollDropList both roll the lineup
 * table while locked on it. The first uses the shared random, and the second uses a seed fixed for
 * a given day and index.
 */
package com.prirevik.voxelgo.game.data;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.voxelgo.game.combat.DropHelper;
import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.condition.GameContext;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public abstract class DifficultyModeStats<C extends GameContext> {
    private VGODropTableStats<C> lineupTable;
    private VGODropTableStats<C> dropTable;

    /**
     * Must be called, as the subclass constructor does, before any roll. While lineupTable is
     * still null, the synchronized blocks throw NullPointerException.
     */
    protected final void setTables(VGODropTableStats<C> lineupTable,
                                   VGODropTableStats<C> dropTable) {
        this.lineupTable = lineupTable;
        this.dropTable = dropTable;
    }

    public final VGODropTableStats<C> getDropTable() {
        return this.dropTable;
    }

    public final VGODropTableStats<C> getLineupTable() {
        return this.lineupTable;
    }

    public final BattleMapType rollEnvironment(Player player,
                                               ModeDifficulty starLevel) {
        C state = createState(player, starLevel, 0);
        Random random = RandomUtil.getSharedRandom();
        List choices;
        // Rolls on one table are serialized through its monitor, which rollDropList also uses.
        synchronized (this.lineupTable) {
            choices = this.lineupTable.getTable().roll("ENVIRONMENT", state, random);
        }

        // An empty roll gives DEFAULT. Otherwise the first choice's value goes to
        // AdNetwork.tryValueOf with DEFAULT as the fallback.
        return !choices.isEmpty() ? AdNetwork.tryValueOf(BattleMapType.class,
                ((Choice) choices.get(0)).getValue(), BattleMapType.DEFAULT) :
        BattleMapType.DEFAULT;
    }

    public final Formation rollDrops(Player player, ModeDifficulty starLevel, int index) {
        // The choices from rollDropList are handed to DropHelper.buildDrops together with 0,
        // RarityTier.WHITE and 1.
        return DropHelper.buildDrops(this.rollDropList(player, starLevel, index), 0,
                RarityTier.WHITE, 1);
    }

    private List<Choice> rollDropList(Player player, ModeDifficulty starLevel,
                                      int index) {
        C state = createState(player, starLevel, index);
        // The seed only changes once per day, so rolls stay the same within a day
        long day = TimeUtil.serverNow() / TimeUnit.DAYS.toMillis(1L);
        // Example: day 19000 and index 2 give seed (19000*31 + 2)*47 = 27,683,094. The same day
        // and index seed the same random sequence, while a different index shifts the seed.
        Random random = new Random((day * 31L + index) * 47L);
        synchronized (this.lineupTable) {
            return this.lineupTable.getTable().rollAll(state, random);
        }
    }

    public abstract int getCapacity(int level);

    public abstract int getBonus(ModeDifficulty starLevel);

    public abstract long getVipBonus(Player player);

    protected abstract C createState(Player player, ModeDifficulty starLevel,
                                     int index);

    public abstract BattleMode getKey();

    public abstract RewardSource<C> createBattle(Player player,
                                                 ModeDifficulty starLevel,
                                                 EventBonusManager bonus);

    public abstract String getDescription();

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract ResourceType getCurrencyType();

    public abstract LineupType getRequirement();

    public abstract AttackType getReward();

    public abstract BonusType getAvailability();

    public abstract IntSet getLevelSet();
}
