/*
 * Runs one combat unit: it wraps a UnitData record, caches stats rebuilt from base values and
 * buffs, holds skill instances kept in comparator order plus a queue of skill types to cast, and
 * overrides GameEntity hooks for ticking, death, resurrection, energy, threat and health.
 * recalculateStats is the hub. setUnitInfo and the level, star and skill-level overrides call it
 * after refreshing the UnitData, clearState and retain call it directly, and getStat then serves
 * the cached values. Threat, health, energy and death changes are applied to the unit and then
 * passed at most one hop to nextUnit. onTick counts down timeRemaining and updates every skill
 * unless a freeze or pause buff holds the unit.
 */
package com.prirevik.voxelgo.game.objects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.ObjectFloatMap.Entry;
import com.prirevik.voxelgo.DebugUtil;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.debug.DebugFlag;
import com.prirevik.voxelgo.debug.DebugFlags;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.buff.DeathShield;
import com.prirevik.voxelgo.game.buff.IComparativeValueBuff;
import com.prirevik.voxelgo.game.buff.ILockedEnergy;
import com.prirevik.voxelgo.game.buff.ILockedThreat;
import com.prirevik.voxelgo.game.buff.IMaxHPStatBuff;
import com.prirevik.voxelgo.game.buff.IModifyThreat;
import com.prirevik.voxelgo.game.buff.IPaused;
import com.prirevik.voxelgo.game.buff.IPreventDeath;
import com.prirevik.voxelgo.game.buff.IScaleModifyingStatus;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.IStatReductionBuff;
import com.prirevik.voxelgo.game.buff.IStatSettingBuff;
import com.prirevik.voxelgo.game.buff.IStatSubtractionBuff;
import com.prirevik.voxelgo.game.buff.IUninteruptableStatus;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.StatModifyingBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.ScalingType;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.pathfinding2.UnitMovementListener;
import com.prirevik.voxelgo.simulation.pathfinding.TileNode;
import com.prirevik.voxelgo.simulation.pathfinding.TilePath;
import com.prirevik.voxelgo.simulation.skills.LionKnightSkill2$LionKnightFairFight;
import com.prirevik.voxelgo.simulation.skills.NoobHeroSkill1$NoobReflectBuff;
import com.prirevik.voxelgo.simulation.skills.common.ResurrectSkill;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.Comparator;

/**
 * Unit in battle
 */
public class BattleUnit extends GameEntity {

    /**
     * Orders the skills array each time addSkill adds a skill, so onTick updates skills and the
     * find methods scan them in this order.
     */
    private static final Comparator<SkillInstance> SKILL_COMPARATOR = new SkillPriorityComparator();

    // Wrapper around all the Unit information
    UnitData unitInfo = new UnitData();

    /**
     * Set through setOwner and returned by both getOwnerUnit and getLinkedUnit; null until set.
     */
    private BattleUnit ownerUnit;

    // logical cache
    private ObjectFloatMap<ItemStat> statValues = new ObjectFloatMap<>();
    /**
     * Power rank from UnitStats.getPowerWithStats over the clamped stat map, written at the end of
     * every recalculateStats.
     */
    private int            computedRank       = -1;

    // index of unit spawn
    private int spawnIndex;

    /**
     * Besides setSummonCount, handleDeath overwrites this on every unit it walks through.
     */
    private int summonCount;

    // time remaining, counted down each tick
    private long timeRemaining;

    // skills
    private Array<SkillInstance> skills = new Array<>();
    /**
     * FIFO of skill types to cast. pollQueuedSkill reads the head, and queueSkillReplacing appends
     * to it, drops its head or clears it.
     */
    private Array<AbilityType>   queuedSkills = new Array<>();

    // Effects
    private Array<RewardDrop> effects = new Array<>();

    /**
     * Emptied by clearState and handed out live by getStatusEffects.
     */
    private TilePath<TileNode> statusEffects = new TilePath<>();

    private Array<IScaleModifyingStatus> scaleModifiers = new Array<>();

    // Next linked unit; threat, energy, health and death changes are passed on to it
    private BattleUnit nextUnit = null;

    // Targeting info
    private boolean        retargetable = true;
    /**
     * Cleared by clearState; the immortal copy built in canResurrect gets AiDispatcher.NOOP.
     */
    private UnitMovementListener currentAi = null;
    // The task the unit is running in place of its own actions (a walk, a teleport)
    private SimulationTask<?> currentAction = null;

    // Whether the unit has acted
    private boolean hasActed;

    // Modifier applied to movement speed
    private float speedScale = 1.0f;

    // Flag for if unit should be AI controlled
    private boolean aiEnabled = true;

    // Linked units
    private BattleUnit partner = null;

    // Unit size config
    public float unitScale = 1.0f;
    /**
     * Reused vector: setFacingDirection and setVelocity copy into it, and getFacingDirection
     * returns it live, so callers must not keep and mutate it.
     */
    private Vector3 facingDirection = new Vector3();

    // Whether this is an elite unit
    private boolean elite = false;

    /**
     * When above zero, getEntityKey returns it in place of the entity id.
     */
    private long      lifeOverride;
    /**
     * Only set and read through its accessors here.
     */
    private boolean markedForRemoval;

    /**
     * Counts towards isBusy only while CombatHelper.canReviveAttackers() is true.
     */
    private boolean hasPendingAction;

    // Where the formation placed the unit
    private Vector3 homePosition = new Vector3();

    // Whether another unit's skill has moved this one
    private boolean moved;

    /**
     * Resets per-battle state for reuse. clearSkills runs before recalculateStats, so casting
     * skills are finished and untargeted while they are still present, and the stats are then
     * rebuilt with no skills left to refresh. statValues is not emptied here; recalculateStats
     * overwrites its combat stats.
     */
    @Override
    public final void clearState() {
        // Runs the base reset first, so the buffs recalculateStats gathers come from the state
        // that reset leaves.
        super.clearState();
        statusEffects.clear();
        currentAi = null;
        currentAction = null;
        hasActed = false;
        partner = null;
        moved = false;
        timeRemaining = 0;
        queuedSkills.clear();
        effects.clear();
        clearSkills();
        recalculateStats();
    }

    /**
     * Builds a unit with no ObjectManager owner, as canResurrect does for the immortal copy before
     * adding it through owner.addEntity.
     */
    public BattleUnit() {
        this(null);
    }

    public BattleUnit(ObjectManager owner) {
        super(owner);
    }

    /**
     * Clears the current actions and then queues every skill type UnitStats lists for the unit
     * type in list order, without clearing the queue first. An unowned type removes the oldest
     * queued entry instead, through queueSkillReplacing.
     */
    public final void refreshSkills() {
        actions.clear();
        // A unit under the fair-fight effect keeps its actions cleared and gets nothing queued.
        if (LionKnightSkill2$LionKnightFairFight.hasFairFight(this)) {
            return;
        }

        Array<AbilityType> skills = UnitStats.getSkills(this.unitInfo.getUnitType());
        if (null != skills) {
            for (AbilityType skill : skills) {
                queueSkillReplacing(skill, false);
            }
        }
    }

    @Override
    public String toString() {
        // Level is read with getLevelScaled(false), and HP is the current health rounded to whole
        // numbers.
        return String.format("%s[ID: %d, Lvl: %d, HP:%.0f]", unitInfo.getUnitType(), this.entityId, unitInfo.getLevelScaled(false), getHealth());
    }

    public final UnitData getUnitInfo() {
        return this.unitInfo;
    }

    /**
     * Set the backing UnitData
     */
    public final void setUnitInfo(UnitData newInfo, ScalingType scaling) {
        // Keeps the passed object itself, so later setLevel, setStars and setUpgradeLevel calls
        // change the caller's UnitData too.
        this.unitInfo = newInfo;
        // NPC types are forced elite here; a non-NPC type leaves elite as it was and does not
        // reset it to false.
        if (UnitStats.isNpc(newInfo.getUnitType())) {
            this.elite = true;
        }

        // Do an initial recalculation of stats
        unitInfo.recalculate();
        // unitInfo.recalculate must come first, because recalculateStats takes its base values
        // from unitInfo.getStat.
        this.recalculateStats();

        // load scale
        unitScale = newInfo.getSpeedMultiplier() * DisplayDataUtil.getUnitScale(newInfo.getUnitType(), scaling);
        // Goes through the override below, so hitRadius is updated too; for example a multiplier
        // of 1.2 and a display scale of 0.5 give a scale of 0.6.
        setScaleUniform(unitScale);
    }

    @Override
    public final void setScale(Vector3 scale) {
        super.setScale(scale);
        // Hit radius follows the larger horizontal axis and ignores y; for example x 1, z 2 and a
        // bounding radius of 0.5 give 1.0.
        this.hitRadius = Math.max(scale.x, scale.z) * DisplayDataUtil.getBoundingRadius(unitInfo.getUnitType());
    }

    @Override
    public final void setScaleUniform(float scale) {
        super.setScaleUniform(scale);
        this.hitRadius = scale * DisplayDataUtil.getBoundingRadius(unitInfo.getUnitType());
    }

    @Override
    public final void setScaleXYZ(float x, float y, float z) {
        super.setScaleXYZ(x, y, z);
        this.hitRadius = Math.max(x, z) * DisplayDataUtil.getBoundingRadius(unitInfo.getUnitType());
    }

    /**
     * A healthOverride of zero or less counts as unset, so the cached MAX_HP stat is returned
     * instead.
     */
    @Override
    public final float getMaxHP() {
        // If max HP has been manually changed, return that
        return healthOverride > 0f ? healthOverride :
            // Otherwise return the stat
                getStat(ItemStat.MAX_HP);
    }

    /**
     * Base max HP: the base override setBaseMaxHPOverride stores (getUndebuffedMaxHP), else the stat;
     * getMaxHP's override (a max HP debuff) is not in it.
     */
    public final float getBaseMaxHP() {
        // Unlike getMaxHP, a baseMaxHPOverride of exactly zero is used as is, since
        // getUndebuffedMaxHP tests for >= 0.
        return getUndebuffedMaxHP();
    }

    public final BattleSide getUnitProfile() {
        return UnitStats.getClassInfo(unitInfo.getUnitType());
    }

    public final HeroRole getUnitMeta() {
        return UnitStats.getPassive(unitInfo.getUnitType());
    }

    /**
     * Returns the cached value when there is one. Otherwise the unit's raw base stat is cached and
     * returned without any buffs. Stats outside ItemStat.COMBAT_STATS stay at that first-read
     * value, because recalculateStats only rewrites the combat stats.
     */
    public final float getStat(ItemStat stat) {
        // Check if value is cached
        if (statValues.containsKey(stat)) {
            return statValues.get(stat, 0);
        }

        // Start with unit base stat
        float value = unitInfo.getStat(stat);

        statValues.put(stat, value);
        return value;
    }

    public final boolean isSpecialEnemy() {
        return UnitStats.isSpecialEnemy(unitInfo.getUnitType());
    }

    /**
     * Gathers the unit's buffs of the given class into a pooled array, compares
     * getComparativeValue across those that implement IComparativeValueBuff, and frees the array
     * before returning. With no matching buff, the starting infinity is returned.
     */
    private float findBuffValue(Class<? extends IComparativeValueBuff> buffClass, boolean findMax) {
        Array<LabeledBuff> buffs = GdxPools.obtainArray();
        collectBuffsOfType(buffClass, buffs);
        float currentValue = findMax ? Float.POSITIVE_INFINITY : Float.NEGATIVE_INFINITY;
        for (int i = 0; i < buffs.size; i++) {
            LabeledBuff buff = buffs.get(i);
            if (buff instanceof IComparativeValueBuff) {
                IComparativeValueBuff valueBuff = (IComparativeValueBuff)buff;
                float value = valueBuff.getComparativeValue();
                if (findMax ? value < currentValue : value > currentValue) {
                    currentValue = value;
                }
            }
        }
        GdxPools.freeArray(buffs);
        return currentValue;
    }

    /**
     * Recomputes and caches all the current stat values.
     */
    public final void recalculateStats() {
        // The PerfStats pause/elapsed pair brackets the whole rebuild.
        PerfStats.markPause();

        // Read before the base values are rewritten, so this is the max HP from the previous
        // rebuild, which the health adjustment at the end compares against.
        float originalMaxHP = getStat(ItemStat.MAX_HP);
        getMaxHP();

        // Start from the unit's base stats
        for (ItemStat battleStat : ItemStat.COMBAT_STATS) {
            // Every combat stat is reset to its unbuffed base before buffs are layered on, so no
            // buff is counted twice across rebuilds.
            statValues.put(battleStat, unitInfo.getStat(battleStat));
        }

        // With the base stats figured out, we still need to add stats from the buffs on top of them

        // First scrape together all the buffs we care about
        Array<LabeledBuff> statBuffs = GdxPools.obtainArray();

        // Pull in all stat-modifying buffs
        ObjectFloatMap<ItemStat> additiveStats = GdxPools.obtainFloatMap();
        // Flat bonuses are summed per stat over all addition buffs.
        Array<IStatAdditionBuff> addBuffs = this.collectBuffsOfType(IStatAdditionBuff.class, statBuffs);
        for (IStatAdditionBuff addBuff : addBuffs) {
            // Buffs that are also comparative are left out of this pass and of the subtraction,
            // amplification, reduction and setting passes; only the comparative pass below looks
            // at them.
            if (addBuff instanceof IComparativeValueBuff) {
                // Wait until we have the mins/maxes first
                continue;
            }
            ObjectFloatMap<ItemStat> addMods = addBuff.getAdditiveStats();
            for (Entry<ItemStat> addEntry : addMods.entries()) {
                ItemStat stat = addEntry.key;
                float amount = addEntry.value;
                float current = additiveStats.get(stat, 0);
                // The amount is summed in before the MAX_HP check, so a max HP buff whose
                // isMaxHpModified is false still counts; it only skips its applyMaxHp call.
                additiveStats.put(stat, current + amount);

                // The continue below only moves to the next stat entry of the same buff.
                if (stat == ItemStat.MAX_HP) {
                    if (addBuff instanceof IMaxHPStatBuff && !((IMaxHPStatBuff)addBuff).isMaxHpModified()) {
                        continue;
                    }
                    if (addBuff instanceof IMaxHPStatBuff) {
                        ((IMaxHPStatBuff)addBuff).applyMaxHp();
                    }
                }
            }
        }

        // Flat penalties are summed per stat, like the additions, and subtracted from the base in
        // the formula below.
        ObjectFloatMap<ItemStat> subtractStats = GdxPools.obtainFloatMap();
        Array<IStatSubtractionBuff> subBuffs = this.collectBuffsOfType(IStatSubtractionBuff.class, statBuffs);
        for (IStatSubtractionBuff subBuff : subBuffs) {
            if (subBuff instanceof IComparativeValueBuff) {
                // Wait until we have the mins/maxes first
                continue;
            }
            ObjectFloatMap<ItemStat> subMods = subBuff.getSubtractedStats();
            // A subtraction buff with no map is reported on stderr and skipped, not treated as an
            // error.
            if (subMods == null) {
                System.err.println("Warning: no modifications set for buff: " + subBuff.getLabel());
                continue;
            }
            for (Entry<ItemStat> subEntry : subMods.entries()) {
                ItemStat stat = subEntry.key;
                float amount = subEntry.value;
                float current = subtractStats.get(stat, 0);
                subtractStats.put(stat, current + amount);

                if (stat == ItemStat.MAX_HP) {
                    if (subBuff instanceof IMaxHPStatBuff && !((IMaxHPStatBuff)subBuff).isMaxHpModified()) {
                        continue;
                    }
                    if (subBuff instanceof IMaxHPStatBuff) {
                        ((IMaxHPStatBuff)subBuff).applyMaxHp();
                    }
                }
            }
        }

        // Amplifications are summed into a multiplier
        ObjectFloatMap<ItemStat> amplifyStats = GdxPools.obtainFloatMap();
        Array<IStatAmplificationBuff> ampBuffs = this.collectBuffsOfType(IStatAmplificationBuff.class, statBuffs);
        for (IStatAmplificationBuff ampBuff : ampBuffs) {
            if (ampBuff instanceof IComparativeValueBuff) {
                // Wait until we have the mins/maxes first
                continue;
            }
            ObjectFloatMap<ItemStat> ampMods = ampBuff.getAmplifiedStats();
            if (ampMods == null) {
                System.err.println("Warning: no modifications set for buff: " + ampBuff.getLabel());
                continue;
            }
            for (Entry<ItemStat> ampEntry : ampMods.entries()) {
                ItemStat stat = ampEntry.key;
                float amount = ampEntry.value;
                float current = amplifyStats.get(stat, 0);
                amplifyStats.put(stat, current + amount);

                if (stat == ItemStat.MAX_HP) {
                    if (ampBuff instanceof IMaxHPStatBuff && !((IMaxHPStatBuff)ampBuff).isMaxHpModified()) {
                        continue;
                    }
                    if (ampBuff instanceof IMaxHPStatBuff) {
                        ((IMaxHPStatBuff)ampBuff).applyMaxHp();
                    }
                }
            }
        }

        // Reductions are summed and subtracted from the multiplier
        ObjectFloatMap<ItemStat> reduceStats = GdxPools.obtainFloatMap();
        Array<IStatReductionBuff> redBuffs = this.collectBuffsOfType(IStatReductionBuff.class, statBuffs);
        for (IStatReductionBuff redBuff : redBuffs) {
            if (redBuff instanceof IComparativeValueBuff) {
                // Wait until we have the mins/maxes first
                continue;
            }
            ObjectFloatMap<ItemStat> redMods = redBuff.getReducedStats();
            if (redMods == null) {
                System.err.println("Warning: no modifications set for buff: " + redBuff.getLabel());
                continue;
            }
            for (Entry<ItemStat> redEntry : redMods.entries()) {
                ItemStat stat = redEntry.key;
                float amount = redEntry.value;
                float current = reduceStats.get(stat, 0);
                reduceStats.put(stat, current + amount);

                if (stat == ItemStat.MAX_HP) {
                    if (redBuff instanceof IMaxHPStatBuff && !((IMaxHPStatBuff)redBuff).isMaxHpModified()) {
                        continue;
                    }
                    if (redBuff instanceof IMaxHPStatBuff) {
                        ((IMaxHPStatBuff)redBuff).applyMaxHp();
                    }
                }
            }
        }

        // Fixed values; when two buffs set the same stat, the one collected later wins.
        ObjectFloatMap<ItemStat> setStats = GdxPools.obtainFloatMap();
        Array<IStatSettingBuff> setBuffs = this.collectBuffsOfType(IStatSettingBuff.class, statBuffs);
        for (IStatSettingBuff setBuff : setBuffs) {
            if (setBuff instanceof IComparativeValueBuff) {
                // Wait until we have the mins/maxes first
                continue;
            }
            ObjectFloatMap<ItemStat> setMods = setBuff.getSetStats();
            if (setMods == null) {
                System.err.println("Warning: no modifications set for buff: " + setBuff.getLabel());
                continue;
            }
            for (Entry<ItemStat> setEntry : setMods.entries()) {
                setStats.put(setEntry.key, setEntry.value);
            }
        }

        // Special case for comparative value stats
        ObjectFloatMap<ItemStat> comparativeBuffs = new ObjectFloatMap<>();
        Array<IComparativeValueBuff> compBuffs = this.collectBuffsOfType(IComparativeValueBuff.class, statBuffs);
        for (int i = 0; i < compBuffs.size; i++) {
            LabeledBuff compLabeledBuff = compBuffs.get(i);
            for (ItemStat stat : ItemStat.COMBAT_STATS) {
                if (!(compLabeledBuff instanceof IComparativeValueBuff) || !(compLabeledBuff instanceof StatModifyingBuff)) {
                    continue;
                }
                IComparativeValueBuff compBuff = (IComparativeValueBuff)compLabeledBuff;
                ObjectFloatMap<ItemStat> modBuffs = ((StatModifyingBuff)compLabeledBuff).getStatModifiers();
                if (!modBuffs.containsKey(stat)) {
                    continue;
                }
                float value = findBuffValue(compBuff.getComparativeValueType(), false);
                comparativeBuffs.put(stat, value);
            }
        }
        GdxPools.freeArray(statBuffs);

        // Apply all the modifications to the base stats
        for (ItemStat stat : ItemStat.COMBAT_STATS) {
            // Combines everything: (base + additive - subtractive) * (1 + multiplicative -
            // reductive). For example base 100, +20, -10, amplify 0.5 and reduce 0.2 give 110 *
            // 1.3 = 143.
            float base = statValues.get(stat, 0f);
            float additive = additiveStats.get(stat, 0f);
            float subtractive = subtractStats.get(stat, 0f);
            float reductive = reduceStats.get(stat, 0f);
            float multiplicative = amplifyStats.get(stat, 0f);

            // Boosted units get their damage and HP multipliers applied
            if (this.unitInfo.isBoosted()) {
                switch (stat) {
                    case ATTACK_DAMAGE:
                        float damageBoost = this.unitInfo.getDamageMultiplier() - 1;
                        if (damageBoost < 0) {
                            reductive -= damageBoost; // we subtract the reductive value, so subtracting a negative is adding
                        } else {
                            multiplicative += damageBoost;
                        }
                        break;
                    case MAX_HP:
                        float defenseBoost = this.unitInfo.getDefenseMultiplier() - 1;
                        if (defenseBoost < 0) {
                            reductive -= defenseBoost;
                        } else {
                            multiplicative += defenseBoost;
                        }
                        break;
                    default:
                        break;
                }
            }

            float result = (base + additive - subtractive) * (1 + multiplicative - reductive);

            // A set value overrides the formula entirely. Failing that, a comparative value v
            // gives 1 - v, so 0.25 gives 0.75.
            if (setStats.containsKey(stat)) {
                result = setStats.get(stat, 0f);
            } else if (comparativeBuffs.containsKey(stat)) {
                result = 1 - comparativeBuffs.get(stat, 0f);
            }

            // Clamp to min and max and store result
            float floor = UnitStats.getMinValue(stat);
            float ceil = UnitStats.getMaxValue(stat);
            result = Math.max(Math.min(result, ceil), floor);

            ItemStat hpStat = ItemStat.MAX_HP;

            statValues.put(stat, result);
        }

        GdxPools.freeFloatMap(additiveStats);
        GdxPools.freeFloatMap(subtractStats);
        GdxPools.freeFloatMap(reduceStats);
        GdxPools.freeFloatMap(amplifyStats);
        GdxPools.freeFloatMap(setStats);

        // Reset the skill levels
        for (int i = 0; i < skills.size; i++) {
            skills.get(i).refreshLevel();
        }

        // Keep the current health in line with a changed max HP
        float maxHp = getStat(ItemStat.MAX_HP);
        float changeInMaxHP = maxHp - originalMaxHP;
        if (changeInMaxHP != 0) {
            // Health is raised by the gain only when the unit was within 1 of its old max. For
            // example, max 1000 to 1200 with health 1000 passes 1200, while health 700 is left
            // alone. A drop only clamps health to the new max.
            if (changeInMaxHP > 0 && Math.abs(health - originalMaxHP) < 1) {
                changeHealth(health + changeInMaxHP);
            } else if (changeInMaxHP < 0) {
                changeHealth(Math.min(health, maxHp));
            }
        }

        // Ranks from the clamped stat map just built.
        computedRank = UnitStats.getPowerWithStats(unitInfo, statValues);

        PerfStats.elapsedNanos();
    }

    /**
     * The rank computed from the unit's clamped stats at the last stat recalculation; -1 until
     * the first one.
     */
    public final int getComputedRank() {
        return computedRank;
    }

    /**
     * True exactly when the team number is 1.
     */
    public final boolean isInactive() {
        return getTeam() == 1;
    }

    @Override
    public final void onDeath() {
        super.onDeath();
        // The detached zero-delay action makes isBusy report true while it sits in the unit's
        // actions.
        addAction(SimulationFactory.createDelayEffect(this, 0L).markDetached(true));

        // report death
        getOwner().postRunnable(new DeathFinisher(this));
    }

    @Override
    protected final boolean getTimestamp() {
        // The first check wins. An IPreventDeath buff is told through onPreventDeath and true is
        // returned. Failing that, true comes only if the RAMPAGE skill activates with true;
        // otherwise false.
        IPreventDeath shieldBuff = getBuffOfType(IPreventDeath.class);
        if (shieldBuff != null) {
            shieldBuff.onPreventDeath(this);
            return true;
        } else {
            SkillInstance rampage = findSkill(AbilityType.RAMPAGE);
            if (rampage != null && rampage.activate(true)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean canResurrect() {
        // Tried in order: RESURRECT, then the IMMORTAL copy (which does not return), then a
        // DeathShield, then the base class. The victory animation plays even when RESURRECT fails
        // to activate.
        SkillInstance revive = findSkill(AbilityType.RESURRECT);
        if (revive != null) {
            AnimationState.playVictory(this);
            if (revive.activate(false)) {
                triggerDeathSkills();
                return true;
            }
        }

        SkillInstance immortal = findSkill(AbilityType.IMMORTAL);
        // The copy is only built for team 1. It gets the same id, shares this unit's UnitData
        // object, takes SkillStats.getStatX as health, starts with zero energy, is invisible and
        // runs the NOOP AI.
        if (immortal != null && getTeam() == 1) {

            // build an immortal copy
            BattleUnit dupe = new BattleUnit();
            UnitData dupeData = this.unitInfo;
            dupe.setId(this.getEntityId());
            dupe.setUnitInfo(dupeData, ScalingType.COMBAT);
            float immortalHealth = SkillStats.getStatX(immortal);
            dupe.changeHealth(immortalHealth);
            dupe.setEnergy(0);
            dupe.setTeam(this.getTeam());
            dupe.setVisible(false);
            dupe.setCurrentAi(AiDispatcher.NOOP);
            dupe.setModel(getModel());
            owner.addEntity(dupe);
        }

        DeathShield shield = getBuffOfType(DeathShield.class);
        if (shield != null) {
            // revive them directly to full hp
            ResurrectSkill.resurrect(this, getMaxHP());
            removeBuff(shield);
            triggerDeathSkills();
            return true;
        }

        return super.canResurrect();
    }

    /**
     * Handle the processing necessary for any auto-skill which triggers on death.
     */
    private void triggerDeathSkills() {
        // Each of these two skill types is activated with false if the unit owns it; a failed
        // activation is ignored.
        SkillInstance selfRevive = findSkill(AbilityType.UNSTABLE);
        if (selfRevive != null) {
            selfRevive.activate(false);
        }

        SkillInstance zeroMk2 = findSkill(AbilityType.AUTOMA_TOM_GEAR_1);
        if (zeroMk2 != null) {
            zeroMk2.activate(false);
        }
    }

    /**
     * Adds a skill to the unit and keeps the skills sorted.
     *
     * @param skill {@link SkillInstance}
     */
    public final void addSkill(SkillInstance skill) {
        // Re-sorts the whole array on every add, so the order is settled before the next tick.
        skills.add(skill);
        skills.sort(SKILL_COMPARATOR);
    }

    /**
     * Time remaining until skill is off cooldown.
     */
    public final float getSkillCooldownLeft(ItemRarity rarity) {
        // Returns infinity when the unit has no skill for that rarity, so a missing skill reads as
        // never ready.
        SkillInstance skill = findSkill(SkillStats.getSkillByRarity(unitInfo.getUnitType(), rarity));
        if (skill == null) {
            return Float.POSITIVE_INFINITY;
        }
        return skill.getCooldownRemaining();
    }

    /**
     * Full cooldown for skill.
     */
    public final float getSkillCooldownTotal(ItemRarity rarity) {
        // Returns infinity for a missing skill, matching getSkillCooldownLeft.
        SkillInstance skill = findSkill(SkillStats.getSkillByRarity(unitInfo.getUnitType(), rarity));
        if (skill == null) {
            return Float.POSITIVE_INFINITY;
        }
        return skill.getCooldownDuration();
    }

    /**
     * Gets the skill of the blue rarity tier.
     */
    public final SkillInstance getRarityBlueSkill() {
        return findSkill(SkillStats.getSkillByRarity(this.unitInfo.getUnitType(), ItemRarity.RARITY_BLUE));
    }

    /**
     * Scans every skill and keeps the last BasicAttackSkill in comparator order; null when there
     * is none.
     */
    public final SkillInstance getGenericSkill() {
        SkillInstance result = null;
        for (int i = 0; i < skills.size; i++) {
            if (skills.get(i) instanceof BasicAttackSkill) {
                result = skills.get(i);
            }
        }
        return result;
    }

    /**
     * Looks for a skill of the specified type.
     */
    public final SkillInstance findSkill(AbilityType type) {
        // Returns the first match in comparator order; null when the type is not owned.
        for (int i = 0; i < skills.size; i++) {
            if (skills.get(i).getSkill() == type) {
                return skills.get(i);
            }
        }
        return null;
    }

    /**
     * @return the last active skill that is casting, or null
     */
    public final SkillInstance findReadySkill() {
        // Keeps overwriting, so the last casting active skill in comparator order is returned.
        SkillInstance result = null;
        for (int i = 0; i < skills.size; i++) {
            if (skills.get(i).isCasting() && SkillStats.isActiveSkill(skills.get(i).getSkill())) {
                result = skills.get(i);
            }
        }
        return result;
    }

    /**
     * @return the first active skill
     */
    public final SkillInstance findFirstSkillOfType() {
        for (int i = 0; i < skills.size; i++) {
            SkillInstance skill = skills.get(i);
            if (SkillStats.isActiveSkill(skill.getSkill())) {
                return skill;
            }
        }
        return null;
    }

    /**
     * Returns a new array of active skills in comparator order; the caller owns it and it is not
     * pooled.
     */
    public final Array<SkillInstance> getSkillsOfType() {
        Array<SkillInstance> skills = new Array<>();
        for (int i = 0; i < this.skills.size; i++) {
            SkillInstance skill = this.skills.get(i);
            if (!SkillStats.isActiveSkill(skill.getSkill())) {
                continue;
            }
            skills.add(skill);
        }
        return skills;
    }

    /**
     * The live array: changing it bypasses the sorting addSkill keeps.
     */
    public final Array<SkillInstance> getSkills() {
        return skills;
    }

    /**
     * Returns the skill for the head type after markQueuedUsed, leaving that type in queuedSkills.
     * A head type the unit no longer owns is removed, and null is returned for that call.
     */
    public final SkillInstance pollQueuedSkill() {
        if (queuedSkills.size > 0) {
            SkillInstance skill = this.findSkill(queuedSkills.first());
            // A queued skill the unit no longer has is dropped
            if (skill != null) {
                skill.markQueuedUsed();
                return skill;
            } else {
                queuedSkills.removeIndex(0);
            }
        }
        return null;
    }

    public final void queueSkill(AbilityType type) {
        queueSkillReplacing(type, false);
    }

    public final void queueSkillReplacing(AbilityType type, boolean overflow) {
        // A null or unowned type adds nothing but drops the oldest queued entry, if there is one.
        if (type == null || findSkill(type) == null) {
            if (queuedSkills.size > 0) {
                queuedSkills.removeIndex(0);
            }
            return;
        }

        // With overflow, the queue is emptied so this type becomes the only entry; without it,
        // duplicates can pile up.
        if (overflow) {
            queuedSkills.clear();
        }

        queuedSkills.add(type);
    }

    /**
     * Finishes casting skills, clears their targeting and removes all skills.
     */
    public final void clearSkills() {
        // reset ready skill
        updateReadySkills();
        for (SkillInstance skill : skills) {
            skill.clearTargeting();
        }
        skills.clear();
    }

    /**
     * Adds an effect to the unit.
     */
    public final void addEffect(RewardDrop effect) {
        effects.add(effect);
    }

    public final Iterable<RewardDrop> getEffects() {
        return effects;
    }

    public final boolean hasEffects() {
        return effects.size > 0;
    }

    @Override
    protected final void onTick(long elapsedMillis, boolean enabled) {
        // The base tick always runs, even when the unit is frozen or paused below.
        super.onTick(elapsedMillis, enabled);
        if (enabled) {
            // Freeze in place if a buff says so for a casting skill
            if (hasBuffOfType(CastingFreeze.class)) {
                return;
            }

            // Pause in place if a buff that should pause the timer is present
            if (hasBuffOfType(IPaused.class)) {
                return;
            }

            // Count down the remaining time
            timeRemaining -= elapsedMillis;
            // Floored at zero: 300 ms left with 500 ms elapsed gives 0, not -200.
            timeRemaining = Math.max(timeRemaining, 0);

            // Update all skills, they'll now be sorted in updating order
            for (int i = 0; i < skills.size; i++) {
                SkillInstance skill = skills.get(i);
                DebugUtil.checkpoint();
                skill.update(elapsedMillis);
            }
        }
    }

    /**
     * Rebuilds the stats and clears the dirty flag, so the next read sees fresh values.
     */
    @Override
    protected final void retain() {
        recalculateStats();
        this.dirty = false;
    }

    /**
     * Finishes up all casting skills.
     */
    public final void updateReadySkills() {
        // Finishes or defers only the skills still casting; the others are left as they are.
        for (int i = 0; i < skills.size; i++) {
            SkillInstance skill = skills.get(i);
            if (skill.isCasting()) {
                skill.finishOrDefer();
            }
        }
    }

    public final void setTimeRemaining(long timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public final long getTimeRemaining() {
        return timeRemaining;
    }

    @Override
    public final float getUndebuffedMaxHP() {
        // Zero counts as a valid override here, unlike getMaxHP's healthOverride.
        if (baseMaxHPOverride >= 0) {
            return baseMaxHPOverride;
        }
        return getStat(ItemStat.MAX_HP);
    }

    /**
     * Product of base speed, the movement modifier, SPEED and speedScale, floored at 0.1. For
     * example 2 * 1 * 1.5 * 0.5 gives 1.5, and a product near zero still moves at 0.1.
     */
    public final float getMovementSpeed() {
        float movSpeed = getStat(ItemStat.MOVEMENT_SPEED_MODIFIER) * getStat(ItemStat.SPEED);
        return Math.max(0.1f, CombatConstants.getBaseMoveSpeed() * movSpeed * speedScale);
    }

    @Override
    public final float getStrideFactor() {
        // Animation stride is floored at 0.1 in the same way.
        return Math.max(0.1f, CombatConstants.getBaseAnimateSpeed() * getStat(ItemStat.ATTACK_SPEED_MODIFIER) * getStat(ItemStat.SPEED));
    }

    public final boolean isAiEnabled() {
        return aiEnabled;
    }

    /** Under manual control, as on a scripted walk, the unit's AI is switched off. */
    public final void setManualControl(boolean manual) {
        this.aiEnabled = !manual;
    }

    // setEnergy is GameEntity's: it reaches applyEnergyChange below and returns the change made.
    @Override
    protected final float applyEnergyChange(float diff, boolean chain) {
        // With a locked-energy buff nothing changes, 0 is returned and the linked unit is not told
        // either.
        if (hasBuffOfType(ILockedEnergy.class)) {
            return 0f;
        }
        float previous = energy;
        // The value passed is treated as the new energy, clamped to between 0 and the larger of
        // the current energy and 100. For example 150 with current 80 gives 100, while 150 with
        // current 120 gives 120.
        float result = Math.max(0, Math.min(diff, Math.max(previous, 100)));
        this.energy = result;
        diff = result - previous;
        // An energy event is sent only for an active unit whose energy actually changed.
        if (active && diff != 0) {
            EventBus.send(EffectFactory.energyEvent(this, diff));
        }
        if (chain && nextUnit != null) {
            // The linked unit receives the same resulting value, not the difference, and with
            // chain false, so the change travels one hop only.
            nextUnit.applyEnergyChange(result, false);
        }
        return diff;
    }

    public final void initSwitchMap() {
        // Every unit type falls through to default, so no setup runs.
        switch (this.unitInfo.getUnitType()) {
            default:
                // no init needed
                break;
        }
    }

    public final boolean isRetargetable() {
        return retargetable;
    }

    /** Whether other units may target this one; a revive takes the unit out of targeting. */
    public final void setTargetable(boolean targetable) {
        this.retargetable = targetable;
    }

    public final BattleUnit getOwnerUnit() {
        return ownerUnit;
    }

    public final void setOwner(BattleUnit owner) {
        this.ownerUnit = owner;
    }

    @Override
    protected final void decayThreatCooldown(long elapsedMillis, boolean changed) {
        super.decayThreatCooldown(elapsedMillis, changed);

        // Regeneration and decay run only when this tick's change flag is false and the owner is
        // not paused. The two debug flags can turn either off only in the LOW default mode.
        if (!changed && !getOwner().isPaused()) {
            boolean manaEnabled = true;
            boolean threatDecayEnabled = true;
            if (GameConfig.DEFAULT_MODE == PhaseConstants.LOW) {
                manaEnabled = !DebugFlags.flags.get(DebugFlag.DISABLE_MANA_REGEN);
                threatDecayEnabled = !DebugFlags.flags.get(DebugFlag.DISABLE_THREAT_DECAY);
            }
            if (manaEnabled) {
                // Per-second rate scaled to the elapsed time: 5 per second over 200 ms adds 1.
                float energyRegen = getStat(ItemStat.ENERGY_REGEN_PER_SEC) * elapsedMillis / 1000f;
                CombatHelper.tryAddEnergy(this, this, energyRegen);
            }
            if (threatDecayEnabled) {
                // Decay rate moves from the min to the max rate as threat goes from 0 to 100; at
                // threat 50 it is halfway. The lowered threat is passed as the new value,
                // silently, to this unit and its linked unit.
                float threatDecayRate = MathUtils.lerp(CombatConstants.getMinThreatDecayRate(), CombatConstants.getMaxThreatDecayRate(), this.getThreat() / 100f);
                float threatDrain = threatDecayRate * elapsedMillis / 1000f;
                propagateThreat(this.getThreat() - threatDrain, true, true);
            }
        }
    }

    /** The AI that moves this unit in place of the one picked for its unit type; null for none. */
    public final UnitMovementListener getCurrentAi() {
        return currentAi;
    }

    public final void setCurrentAi(UnitMovementListener ai) {
        this.currentAi = ai;
    }

    public final SimulationTask<?> getCurrentAction() {
        return currentAction;
    }

    /** Makes the task the unit's current action and starts running it with the unit's actions. */
    public final void setCurrentAction(SimulationTask<?> action) {
        // Also added to the unit's actions, so assigning a task starts it as well as recording it.
        this.currentAction = action;
        addAction(action);
    }

    public final void resetHasActed(boolean canAct) {
        this.hasActed = false;
    }

    public final void recalculateSkillData() {
        for (int i = 0; i < skills.size; i++) {
            // Clears targets on every skill, keeping the skills themselves.
            skills.get(i).clearTargets();
        }
    }

    public final void applyEffectToSkills(GameEntity entity) {
        for (int i = 0; i < skills.size; i++) {
            // Tells every skill that the given entity is gone, so none keeps it as a target.
            skills.get(i).onTargetRemoved(entity);
        }
    }

    public final TilePath<TileNode> getStatusEffects() {
        return statusEffects;
    }

    public final void setPartner(BattleUnit battleUnit) {
        this.partner = battleUnit;
    }

    /** The unit this one is linked to as its twin (its owner unit); null for a unit with none. */
    public final BattleUnit getLinkedUnit() {
        return ownerUnit;
    }

    public final boolean isBusy() {
        // Busy means a detached task is running or queued. The zero-delay action onDeath adds is
        // detached, so a dying unit reads as busy.
        for (int i = 0; i < actions.size; i++) {
            SimulationTask task = (SimulationTask) actions.get(i);
            if (task.isDetached()) {
                return true;
            }
        }

        for (int i = 0; i < queuedActions.size; i++) {
            SimulationTask task = (SimulationTask) queuedActions.get(i);
            if (task.isDetached()) {
                return true;
            }
        }

        return CombatHelper.canReviveAttackers() && hasPendingAction;
    }

    @Override
    public final String getHitLocationType() {
        // A NOOB_HERO under the reflect buff reports its helmet as the hit location.
        if (unitInfo.getUnitType() == UnitType.NOOB_HERO && hasBuffOfType(NoobHeroSkill1$NoobReflectBuff.class)) {
            return "Helmet";
        }
        return "HitLocation";
    }

    public final void setHasPendingAction(boolean hasPendingAction) {
        this.hasPendingAction = hasPendingAction;
    }

    @Override
    public final boolean clearActions(boolean forced) {
        // An uninterruptable buff may refuse, and then nothing is cleared and casting skills are
        // left running.
        IUninteruptableStatus uninterruptable = getBuffOfType(IUninteruptableStatus.class);
        if (uninterruptable != null && !uninterruptable.onSimActionAdd(this, true, forced)) {
            return false;
        }

        // Casting skills are finished or deferred before the base class drops the actions.
        updateReadySkills();

        return super.clearActions(forced);
    }

    @Override
    protected final void applyThreat(float diff, boolean silent) {
        // Goes through the chain walk, so lock and modifier buffs and the linked unit are all
        // handled.
        propagateThreat(diff, silent, true);
    }

    /**
     * commit is the new threat value, compared against the previous one. The walk covers this unit
     * and then at most its nextUnit, because first stops it after the second. A threat lock on
     * either unit ends the whole walk, and so does a modifier returning a negative value.
     */
    private void propagateThreat(float commit, boolean silent, boolean first) {
        BattleUnit target = this;
        do {
            if (target.hasBuffOfType(ILockedThreat.class)) {
                return;
            }
            float previous = target.threat;
            Array<IModifyThreat> modifiers = target.getBuffsOfType(IModifyThreat.class);
            for (int i = 0; i < modifiers.size; i++) {
                // Modifiers run in buff order, each on the previous one's output, told whether
                // threat is rising.
                commit = modifiers.get(i).modifyThreat(commit, previous, commit > previous);
                if (commit < 0) {
                    GdxPools.freeArray(modifiers);
                    return;
                }
            }
            GdxPools.freeArray(modifiers);
            target.superApplyThreat(commit, silent);
            if (!silent) {
                // Fire a lead-changed event when this change moves the lead in threat
                Array<BattleUnit> opposing = TargetSelector.findOwnSide(target, TargetPredicates.notSelf);
                BattleUnit maxUnit = null;
                float maxThreat = 0;
                for (int i = 0; i < opposing.size; i++) {
                    BattleUnit test = opposing.get(i);
                    if (test.getThreat() > maxThreat) {
                        maxThreat = test.getThreat();
                        maxUnit = test;
                    }
                }
                TargetSelector.freeArray(opposing);
                // Two lead changes are signalled. This unit takes the lead when, for example, the
                // others' best is 40, previous is 30 and commit is 50. The best other unit takes
                // it back when previous is 60, commit 30 and the best 40.
                if (commit > maxThreat && maxThreat >= previous) {
                    EventBus.send(EffectFactory.createPlainState(target));
                    // On team 2, every entity of the owner is also told the id of the new leader.
                    if (target.getTeam() == 2) {
                        for (BattleUnit unit : target.owner.getEntities()) {
                            EventBus.send(EffectFactory.createTimestampState(unit, target.getEntityId()));
                        }
                    }
                } else if (maxUnit != null && previous > maxThreat && maxThreat >= commit) {
                    EventBus.send(EffectFactory.createPlainState(maxUnit));
                    if (target.getTeam() == 2) {
                        for (BattleUnit unit : target.owner.getEntities()) {
                            EventBus.send(EffectFactory.createTimestampState(unit, maxUnit.getEntityId()));
                        }
                    }
                }
            }
            if (!first) {
                break;
            }
            // propagate the effects to the next linked unit
            first = false;
            // Only the first unit's nextUnit is visited; the linked unit's own nextUnit is not
            // followed.
            target = target.nextUnit;
        } while (target != null);
    }

    public final UnitType getUnitType() {
        return unitInfo.getUnitType();
    }

    /**
     * A unit's buffs sit at its flying height above its base, the height DeathFinisher drops it
     * from.
     */
    @Override
    public final float getHeightOffset() {
        return DisplayDataUtil.getFlyingHeight(getUnitType());
    }

    public final void setElite(boolean elite) {
        this.elite = elite;
    }

    public final boolean isElite() {
        return elite;
    }

    public final void setFacingDirection(Vector3 origin2enemy) {
        // Copies the vector, so the caller's vector can be reused afterwards.
        facingDirection.set(origin2enemy);
    }

    public final Vector3 getFacingDirection() {
        return facingDirection;
    }

    @Override
    public final void setVelocity(Vector3 velocity) {
        super.setVelocity(velocity);
        // Moving turns the unit to face its direction of travel.
        facingDirection.set(velocity);
    }

    /**
     * Sets the unit index of this spawn.
     */
    public final void setSpawnIndex(int index) {
        this.spawnIndex = index;
    }

    public final int getSpawnIndex() {
        return spawnIndex;
    }

    public final void setSummonCount(int c) {
        this.summonCount = c;
    }

    public final int getSummonCount() {
        return summonCount;
    }

    @Override
    public final long getEntityKey() {
        // A positive lifeOverride replaces the entity id as the key; zero or a negative value
        // falls back to the id.
        return lifeOverride > 0 ? lifeOverride : getEntityId();
    }

    public final void setLifeOverride(long id) {
        this.lifeOverride = id;
    }

    public final void setNextUnit(BattleUnit immortalUnit) {
        this.nextUnit = immortalUnit;
    }

    @Override
    protected final void applyHealthChange(float commit, String extraData, boolean sound, boolean first) {
        BattleUnit reviveTarget = this;
        do {
            reviveTarget.superApplyHealthChange(commit, extraData, sound, first);
            if (!first) {
                break;
            }
            first = false;
            sound = false;
            reviveTarget = reviveTarget.nextUnit;
        } while (reviveTarget != null);
    }

    public final void setMarkedForRemoval(boolean markedForRemoval) {
        this.markedForRemoval = markedForRemoval;
    }

    public final boolean isMarkedForRemoval() {
        return markedForRemoval;
    }

    public final BattleUnit getNextUnit() {
        return this.nextUnit;
    }

    @Override
    protected final void handleDeath(boolean first, boolean last) {
        BattleUnit reviveTarget = this;
        do {
            reviveTarget.superHandleDeath(first, last);
            reviveTarget.summonCount = PhaseType.STATE_ACTIVE;
            if (!last) {
                break;
            }
            last = false;
            reviveTarget = reviveTarget.nextUnit;
        } while (reviveTarget != null);
    }

    public final boolean isAlive() {
        // Alive only while health is above zero; zero exactly counts as dead.
        return getHealth() > 0;
    }

    /**
     * Sets the unit's level in place of its own and rebuilds its stats, so the maximum health
     * includes it.
     */
    public final void setLevelOverride(int level) {
        // UnitData must recalculate before the stats are rebuilt, so the new level reaches the
        // base values recalculateStats reads.
        unitInfo.setLevel(level);
        unitInfo.recalculate();
        recalculateStats();
    }

    /**
     * Sets every skill (upgrade) level of the unit to the given level and rebuilds its stats.
     */
    public final void setSkillLevelOverride(int level) {
        // Every rarity tier gets the same upgrade level.
        for (ItemRarity type : ItemRarity.getValues()) {
            unitInfo.setUpgradeLevel(type, level);
        }
        unitInfo.recalculate();
        recalculateStats();
    }

    /**
     * Sets the unit's stars in place of its own and rebuilds its stats.
     */
    public final void setStarOverride(int stars) {
        unitInfo.setStars(stars);
        unitInfo.recalculate();
        recalculateStats();
    }

    /**
     * A frozen unit stands still: its AI is switched off and its current actions are dropped.
     */
    public final void setFrozen(boolean frozen) {
        // Unfreezing only turns the AI back on; the dropped actions are not restored. Even when
        // forced, an uninterruptable buff can refuse the clear.
        setManualControl(frozen);
        if (frozen) {
            clearActions(true);
        }
    }

    /** A unit can rebound while it is alive and may be targeted. */
    public final boolean canRebound() {
        return isAlive() && retargetable;
    }

    public final int getAscension() {
        return unitInfo.getAscension();
    }

    /** The unit's facing, in degrees around the Y axis. */
    public final float getFacingAngle() {
        return getRotation().getAngleAround(Vector3.Y);
    }

    /**
     * The number of debuffs on the unit; damage that scales with the hits a target has taken
     * counts these.
     */
    public final int getMaxHits() {
        // Counts every buff of the debuff type, stacks included.
        Array<com.prirevik.voxelgo.game.buff.IDebuff> debuffs = getBuffsOfType(com.prirevik.voxelgo.game.buff.IDebuff.class);
        int count = debuffs.size;
        // The array comes from the pool and goes back to it once counted.
        GdxPools.freeArray(debuffs);
        return count;
    }

    /** The unit's size scale, which scaled damage against it is multiplied by. */
    public final float getScalingValue() {
        // Returns unitScale as set by setUnitInfo; later setScale calls do not update it.
        return unitScale;
    }

    /** Marks the unit as moved by another unit's skill. */
    public final void markMoved() {
        this.moved = true;
    }

    public final boolean wasMoved() {
        return moved;
    }

    /** Keeps a copy of the position the formation placed the unit at. */
    public final void setHomePosition(Vector3 position) {
        // Copies the vector, so the caller may reuse it.
        homePosition.set(position);
    }

    public final Vector3 getHomePosition() {
        return homePosition;
    }

    // Base implementations, invoked on whichever unit of the linked chain they are called on
    private void superApplyThreat(float diff, boolean silent) {
        super.applyThreat(diff, silent);
    }

    private void superApplyHealthChange(float commit, String extraData, boolean sound, boolean first) {
        super.applyHealthChange(commit, extraData, sound, first);
    }

    private void superHandleDeath(boolean first, boolean last) {
        super.handleDeath(first, last);
    }
}
