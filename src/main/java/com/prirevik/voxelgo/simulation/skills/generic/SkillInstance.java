package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LongArray;
import com.prirevik.common.logging.Logs;
import com.prirevik.voxelgo.DebugUtil;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.buff.IOnMovedIntoBounds;
import com.prirevik.voxelgo.game.buff.IPosessed;
import com.prirevik.voxelgo.game.buff.ISkillActivationAwareBuff;
import com.prirevik.voxelgo.game.buff.ISkillCompletionAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.RelativeThreatTargetOverride;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SteadfastBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SkillEventType;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.objects.ObjectManager;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.HeroBattleData;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.DamageSource;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation2.PoolableSelector;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation2.TargetGroup;
import com.prirevik.voxelgo.simulation2.TargetQuery;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.SkillTargetingCallbacks;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsActive;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsSkills;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;
import com.prirevik.voxelgo.simulation.targeting.TargeterUtils;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;
import com.prirevik.voxelgo.simulation.targeting.TeamFilter;
import com.prirevik.voxelgo.util.FeatureFlags;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.util.SoundFilters;

import java.util.Comparator;

import org.apache.commons.logging.Log;

public abstract class SkillInstance
{
    /**
     * Shared logger for all skill instances.
     */
    public static final Log LOG = Logs.forCaller();

    /** Base skill level, set in init(). */
    private int level;

    /** Level the skill is currently active at. */
    protected int activeLevel;

    /** All targets are stored in this array of units. Target units are as follow:
     * 
     * 'target' - Default single target, used for basic attack primarily.
     * 'targets' - Collection of targets. */
    public final Array<BattleUnit> targets = new Array<BattleUnit>();
    public BattleUnit target;

    /** Cooldowns for this skill - tick down to 0 before this skill can be activated again. */
    public long cooldown;

    /** Skill linked to this one through the owner's legendary gear. */
    public SkillInstance chainedSkill;

    /** The unit using this skill. */
    public BattleUnit owner;

    /** Reference to the ObjectManager containing the owner. */
    public ObjectManager ownerLists;
    
    /** The AbilityType skill type. */
    public AbilityType skill;
    
    /**
     * Targeting query used for the normal cast; disabled by clearPrimaryTargeting() during init(),
     * so a subclass must re-enable it to get targets.
     */
    protected TargetQuery primaryProfile = new TargetQuery();

    /**
     * Alternate query, used only by a BasicAttackSkill with targetingConfigured set while some
     * ally is hurt and enemies can be targeted (see getActiveProfile()).
     */
    protected TargetQuery secondaryProfile = new TargetQuery();
    
    /**
     * When true (the default), the skill counts as ready to be cast automatically.
     */
    protected boolean alwaysCastable = true;

    /**
     * Incremented once per successful activate().
     */
    protected int castCount = 0;
    /**
     * Incremented once per finishActivation(), so after a cast ends it matches castCount unless a
     * cast is still running.
     */
    private int completedCount = 0;
    
    /**
     * Pending finish will be set to true if attempting to finish a skill activation while the owner's manager is busy, and so forced to wait until it is free to finish it.
     */
    protected boolean finishPending = false;
    
    /** See isCasting(). */
    protected boolean casting = false;
    
    /** For active skills only, whether the interrupt buff was applied to this skill. */
    private boolean interrupted = false;

    /**
     * Reset to -1 each time a cast begins.
     */
    private long activateTime = -1;

    /** Set when the owner takes this skill from its skill queue (markQueuedUsed); cleared when a cast begins. */
    private boolean queuedUse = false;
    
    /** See queueEffect. */
    private LongArray pendingBuffIds = new LongArray();
    
    /** Active buffs added by the skill. */
    private Array<LabeledBuff> activeBuffs = new Array<LabeledBuff>();
    
    /**
     * Buff added to the owner for the length of a cast when applySteadfast is set; removed and
     * nulled in finishActivation().
     */
    private LabeledBuff steadfastBuff = null;
    
    /**
     * When false, activate() adds no SteadfastBuff to the owner.
     */
    protected boolean applySteadfast = true;
    
    // Finishes the activation once the owner's manager is free
    private Runnable deferredFinish = new Runnable()
    {
        // Clears finishPending before finishing, so a later finishOrDefer() call can schedule
        // again.
        @Override
        public void run()
        {
            finishPending = false;
            if (!casting)
            {
                return;
            }
            // Passes the interrupted flag, which finishActivation() then resets to false.
            finishActivation(interrupted);
        }
    };
    
    /**
     * The comparators below are built once per instance, each bound to this skill; the field names
     * do not always match the class assigned to them.
     */
    public Comparator<BattleUnit> threatOrder;
    public Comparator<BattleUnit> distanceOrder;
    protected Comparator<BattleUnit> lowestHealthOrder;
    protected Comparator<BattleUnit> nearestOrder;
    protected Comparator<BattleUnit> farthestOrder;
    protected Comparator<BattleUnit> healthOrder;
    public Comparator<BattleUnit> highestHealthOrder;
    protected Comparator<BattleUnit> rangeOrder;
    public Comparator<BattleUnit> reverseThreatOrder;
    
    public SkillInstance()
    {
        // threatOrder is the ordering getPrimaryTarget() uses to pick the first of several
        // targets.
        threatOrder = new DistanceComparator(this);
        distanceOrder = new TargetDistanceComparator(this);
        healthOrder = new StatComparator(this);
        nearestOrder = new AttackSpeedComparator(this);
        farthestOrder = TargeterUtils.reversed(threatOrder);
        lowestHealthOrder = new EnergyRegenComparator(this);
        highestHealthOrder = SortOrders.highestHealth.getComparator();
        rangeOrder = new RangeComparator(this);
        reverseThreatOrder = new HealthDeficitComparator(this);
    }

    public final boolean isCasting() {
        return casting;
    }

    /**
     * Subclasses do their own setup in onInit().
     */
    protected void init(final BattleUnit owner, final AbilityType skill, int activeLevel) {
        // The owner must already belong to an ObjectManager, since getOwner() is cached here as
        // ownerLists.
        this.owner = owner;
        this.skill = skill;
        level = activeLevel;
        this.ownerLists = owner.getOwner();

        // The initial cooldown drops by setReductionMs only when the owner's cooldown reduction
        // buff matches this skill's rarity for the unit. For example, 5000 ms with a 1000 ms
        // reduction starts at 4000 ms.
        cooldown = SkillStats.getDelay(skill);
        CosmeticCooldownReduction$CooldownReductionBuff cdrBuff = this.owner.getBuffOfType(CosmeticCooldownReduction$CooldownReductionBuff.class);
        if (cdrBuff != null && cdrBuff.rarity == SkillStats.getRarityForSkill(skill, this.owner.getUnitInfo()))
        {
            cooldown -= cdrBuff.setReductionMs;
        }

        // activeLevel is only valid after this call, so onInit() can read it.
        refreshLevel();
        onInit();

        // Runs after onInit(), so targeting a subclass turns on in onInit() ends up disabled here;
        // pooled selector filters are then released as not in use.
        clearPrimaryTargeting();
        for (TargetFilter filter : primaryProfile.getFilters())
        {
            if (filter instanceof PoolableSelector)
            {
                ((PoolableSelector)filter).setInUse(false);
            }
        }
    }
    
    /**
     * Get an array containing the enemies of this skill's owner.
     */
    protected final Array<BattleUnit> getEnemies()
    {
        Array<BattleUnit> enemies = null;
        // Any team value other than 2 counts as team one here, so team one's enemies are team two.
        if (this.owner.getTeam() == 2)
        {
            enemies = this.owner.getOwner().getUnits();
        }
        else
        {
            enemies = this.owner.getOwner().getOtherUnits();
        }
        return enemies;
    }
    
    /**
     * Get an array containing the owner's allies.
     */
    protected final Array<BattleUnit> getAllies()
    {
        Array<BattleUnit> allies = null;

        // Any team value other than 1 counts as team two here, the reverse test of getEnemies().
        if (this.owner.getTeam() == 1)
        {
            allies = this.owner.getOwner().getUnits();
        }
        else
        {
            allies = this.owner.getOwner().getOtherUnits();
        }

        return allies;
    }
    
    /**
    * Queues an action on this skill's owner and sets it as modifying
    * the current skill.
    * @param action - action to be applied. This uses the action's timestamp
    * to reference it, so it should be unique.
    */
    protected void queueEffect(SimulationTask<?> action)
    {
        // The recyclable flag is passed on so the owner knows whether it may free the action.
        boolean free = action.isRecyclable();
        
        this.owner.addAction(action, free);
        
        // The timestamp is the only handle kept, so update() and flushPendingBuffs() find the
        // action by id; two actions with the same timestamp cannot be told apart.
        this.pendingBuffIds.add(action.getTimestamp());
    }

    /**
    * Queues an action on this skill's owner and sets it as modifying
    * the current skill.
    * @param action - action to be applied. This uses the action's timestamp
    * to reference it, so it should be unique.
    */
    public final void applyEffect(SimulationTask<?> action) {
        boolean free = action.isRecyclable();
        // Same as queueEffect() but goes through the owner's queued-action path.
        this.owner.addQueuedAction(action, free);
        
        this.pendingBuffIds.add(action.getTimestamp());
    }
    
    /**
     * Get an array containing the owner's allies.
     */
    protected final Array<BattleUnit> getNearbyUnits() {
        // The obtained array is not kept; the returned array comes from TargetSelector.
        GdxPools.obtainArray();
        return TargetSelector.findOwnSide(this.owner);
    }

    /**
     * Get an array containing the owner's enemies.
     */
    protected final Array<BattleUnit> getEnemiesAround() {
        GdxPools.obtainArray();
        return TargetSelector.findEnemies(this.owner);
    }

    /**
     * Get an array containing the owner's enemies within the given range.
     */
    protected final Array<BattleUnit> getUnitsInRange(float range) {

        GdxPools.obtainArray();
        BattleUnit owner = this.owner;
        return TargetSelector.findEnemies(owner, RangeCondition.ofObject(owner, range));
    }

    /**
     * Returns the unit which owns this skill.
     */
    public final BattleUnit getOwnerUnit() {
        return this.owner;
    }

    /**
     * Returns the skill id for this instance.
     */
    public final AbilityType getSkill() {
        return this.skill;
    }

    /**
     * @return true if the other instance is of the same skill id as this one (null never is).
     */
    public final boolean isSameSkill(SkillInstance other) {
        return other != null && other.skill == this.skill;
    }

    /**
     * Returns the current level.
     * This is the level the skill is active at.
     */
    public final int getActiveLevel() {
        return this.activeLevel;
    }

    /**
     * Returns the base level set in init().
     */
    public final int getLevel() {
        return this.level;
    }

    /**
     * Replaces the base level that init() set; refreshLevel() makes it the active level.
     */
    public final void setLevel(int level) {
        this.level = level;
    }

    /**
     * Refreshes the level of this skill based on the value set in init().
     */
    public final void refreshLevel() {
        this.activeLevel = level;
    }

    /**
     * Full cooldown after a cast. A matching-rarity cooldown reduction buff subtracts
     * collectionReductionMs, a separate amount from the one init() uses.
     */
    public long getCooldownDuration() {
        long duration = SkillStats.getChargeTime(skill);
        CosmeticCooldownReduction$CooldownReductionBuff cdrBuff = this.owner.getBuffOfType(CosmeticCooldownReduction$CooldownReductionBuff.class);
        if (cdrBuff != null && cdrBuff.rarity == SkillStats.getRarityForSkill(skill, this.owner.getUnitInfo())) {
            duration -= cdrBuff.collectionReductionMs;
        }
        return duration;
    }
    
    public final long getCooldownRemaining() { return cooldown; }
    public final void resetCooldown() { cooldown = getCooldownDuration(); }
    /**
     * Also resets the owner's displayed time remaining to 0.
     */
    public final void zeroCooldown() {
        this.cooldown = 0;
        this.owner.setTimeRemaining(this.cooldown);
    }

    /**
     * Removes the given unit from this skill's target list.
     * The skill may do other things to avoid illegal targets.
     * @param target - unit to remove.
     */
    public final void onTargetRemoved(GameEntity target) {
        // Subclasses that forbid targeting keep their targets even when a unit leaves.
        if (!isTargetingAllowed()) return;

        // onTargetsChanged() runs before each change, so it still sees the old target. It can run
        // twice when the unit is both the single target and in the list.
        if (this.target == target) {
            this.onTargetsChanged();
            this.target = null;
        }
        if (((Array) this.targets).contains(target, true)) {
            this.onTargetsChanged();
            ((Array) this.targets).removeValue(target, true);
        }
    }

    /**
     * Removes all targets from this skill.
     * The skill may do other things to avoid illegal targets.
     */
    public final void clearTargets() {
        // onTargetsChanged() fires before the clear, even if there were no targets.
        if (!isTargetingAllowed()) return;

        this.onTargetsChanged();
        this.target = null;
        this.targets.clear();
    }

    /**
     * Called when the skill is taken from its unit: clears its targets. Skills that registered
     * listeners of their own drop them here as well.
     */
    public void clearTargeting() {
        clearTargets();
    }
    
    /**
     * Returns true if this skill may be cast automatically; possessed owners always may.
     */
    public final boolean isAutoCastAllowed() {
        return alwaysCastable || this.owner.hasBuffOfType(IPosessed.class);
    }
    
    public void setAlwaysCastable(boolean flag) { alwaysCastable = flag; }
    
    /**
     * Returns whether the skill can be cast now, requiring the owner to be able to act.
     */
    public boolean tryActivate(boolean requireInRange) {
        return canCast(requireInRange, true, false);
    }
    
    public boolean onSilenced(ItemRarity silenceRarity) {
        // Only white or blue rarity silences count, and only while the owner carries a
        // SilenceDebuff. A match restarts the full cooldown.
        boolean silenceMatch = (silenceRarity == ItemRarity.RARITY_WHITE || silenceRarity == ItemRarity.RARITY_BLUE)
                             && this.owner.hasBuffOfType(SilenceDebuff.class);
        if (silenceMatch)
        {
            cooldown = getCooldownDuration();
        }
        return silenceMatch;
    }

    /**
     * Returns true if the skill can currently be cast.
     */
    public boolean canCast(boolean requireInRange, boolean requireCanAct, boolean ignoreBlockers)
    {
        // if paused dont cast
        if (this.owner.getOwner().isPaused()) return false;

        // If the skill is already casting, do not try to cast again
        if (this.casting) return false;

        //Do not cast if dead
        if (owner.getHealth() <= 0) return false;

        // If the skill is not allowed, do not try to cast.
        if (!isSkillAvailable()) return false;

        // If the skill is on cooldown, do not cast.
        if (this.cooldown > 0) return false;

        // When required, the unit needs to be able to act.
        if (requireCanAct && this.isAutoCastAllowed() && !canActOn()) return false;

        // If the unit is not in bounds, do not cast.
        if (!AiDispatcher.isInArena(owner.getPosition()))
        {
            return false;
        }
        
        // Bound-entry callbacks run as a side effect of each cast check that reaches this point,
        // not only when the unit moves.
        if (owner.hasBuffOfType(IOnMovedIntoBounds.class))
        {
            Array<IOnMovedIntoBounds> debuffs = GdxPools.obtainArray();
            owner.collectBuffsOfType(IOnMovedIntoBounds.class, debuffs);
            for (int i = 0; i < debuffs.size; ++i)
            {
                debuffs.get(i).onMovedIntoBounds();
            }
            GdxPools.freeArray(debuffs);
        }

        // Only check for blockers if we have to
        if (!ignoreBlockers)
        {
            if (this.owner.hasBuffOfType(IPreventsSkills.class)) return false;
            // Only active skills are blocked by IPreventsActive; IPreventsSkills blocks all.
            if (SkillStats.isActiveSkill(this.skill) && this.owner.hasBuffOfType(IPreventsActive.class))
            {
                return false;
            }
        }

        // A silenced skill restarts its cooldown instead of casting
        if (onSilenced(SkillStats.getRarityForSkill(skill, owner.getUnitInfo()))) {
            return false;
        }
        
        // Targets are refreshed before the range test. With the primary profile disabled, target
        // presence and range are not checked.
        updateTarget(true);
        if (this.primaryProfile.isEnabled())
        {
            if (!this.retargetIfNeeded(false)) return false;
            if (requireInRange && !this.isTargetInRange(false)) return false;
        }
        
        return true;
    }
    
    /**
     * The health test compares current health with getMaxHP(), so any wounded ally gives false. An
     * empty ally list gives true.
     */
    protected final boolean allEnemiesInBoundsFullHealth() {
        Array<BattleUnit> enemies = TargetSelector.findEnemiesInBounds(this.owner);

        for (int i = 0; i < enemies.size; i++) {
            if (enemies.get(i).getHealth() < enemies.get(i).getMaxHP()) {
                return false;
            }
        }

        return true;
    }

    public final boolean canHitTarget() { return isTargetInRange(true); }
    protected final boolean isTargetInRange(boolean updateTarget) {
        if (updateTarget) { updateTarget(false); }
        BattleUnit target = getPrimaryTarget();

        // Strict less-than: a target exactly at getRange() is out of range. A null target counts
        // as out of range.
        return target != null && AiDispatcher.distance(owner, target) < getRange();
    }

    /**
     * Returns whether this skill is possible to cast, regardless of target availability.
     */
    public boolean isSkillAvailable() {
        // Fails only when energy plus push distance is negative. getPushDistance() is at least
        // -100, so energy of 100 or more always passes.
        final float powerRemaining = owner.getEnergy() + getPushDistance();
        if (powerRemaining < 0) {
            return false;
        }
        
        return true;
    }
    
    public final void startCooldown() {
        // Auto attacks scale their cooldown by 1 / stride factor. For example, 1000 ms with a
        // stride factor of 2 gives 500 ms. A stride factor of 0 gives an infinite multiplier.
        final float baseAttackSpeed = 1 / this.owner.getStrideFactor();

        if (SkillStats.getSkillType(this.skill) == SkillCategory.AUTO_ATTACK) {
            cooldown = (long)(getCooldownDuration() * baseAttackSpeed);
        } else {
            cooldown = getCooldownDuration();
        }
        owner.setTimeRemaining(cooldown);
        if (shouldApplyAreaEffect()) {
            applyAreaEffect();
        }
        if (shouldApplyScaled()) {
            applyEffectsScaled(1.0f);
        }
    }
    
    /**
     * Activates the skill, checking tryActivate() first unless told to skip it.
     */
    public boolean activate(boolean ignoreListenCheck) {

        // Passing true skips every canCast() check; update() does this after calling tryActivate()
        // itself.
        if (!ignoreListenCheck && !tryActivate(true)) return false;
        
        // Check if the skill should be rejected
        Array<ISkillActivationAwareBuff> activationAwareBuffs = owner.getBuffsOfType(ISkillActivationAwareBuff.class);

        // Any activation-aware buff can veto the cast. The pooled array is freed on both the veto
        // and the normal path.
        for (ISkillActivationAwareBuff buff : activationAwareBuffs) {
            if (buff.onSkillActivation(owner, this)) {
                GdxPools.freeArray(activationAwareBuffs);
                return false;
            }
        }

        GdxPools.freeArray(activationAwareBuffs);
        
        if (primaryProfile.isReady())
        {
            moveTowardTarget();
        }
        // Nothing below runs unless the subclass accepts the cast, so rejected casts start no
        // cooldown.
        boolean valid = checkCastConditions();
        if (valid)
        {
            beginCast();
            activateTime = -1;
            queuedUse = false;

            DebugUtil.recordCast();
            
            if (applySteadfast)
            {
                // A new SteadfastBuff per cast, removed in finishActivation().
                steadfastBuff = new SteadfastBuff().setDuration(SkillStats.getSteadfastDuration());
                owner.addBuff(steadfastBuff, owner);
            }
            
            // Same cooldown rule as startCooldown(), repeated here so a cast does not also need
            // that call.
            final float baseAttackSpeed = 1f / this.owner.getStrideFactor();
            if (SkillStats.getSkillType(this.skill) == SkillCategory.AUTO_ATTACK) {
                cooldown = (long)(getCooldownDuration() * baseAttackSpeed);
            } else {
                cooldown = getCooldownDuration();
            }
            owner.setTimeRemaining(cooldown);
            
            if (shouldApplyAreaEffect()) {
                applyAreaEffect();
            }
            if (shouldApplyScaled()) {
                applyEffectsScaled(1.0f);
            }

            // The STARTED event goes out after cooldown and effects are set; update() sends ENDED.
            EventBus.send(EffectFactory.createSkillEvent(owner, this, SkillEventType.STARTED));
            castCount++;
        }
        return valid;
    }
    
    /**
     * Clears the queue of pending buffs (see queueEffect) on the owner.
     */
    public final void flushPendingBuffs()
    {
        // Removes each queued action from the owner by id, then drops the ids, so no pending
        // actions remain tied to the cast.
        for (int i = 0; i < pendingBuffIds.size; ++i)
        {
            owner.removeActionById(pendingBuffIds.get(i), true);
        }
        pendingBuffIds.clear();
    }
    
    /**
     * Finishes this skill if it is casting.
     * Automatically defers finishing if the owner's manager is busy.
     */
    public final void finishOrDefer()
    {
        if (this.casting)
        {
            // Set before running, so a finish that has to wait stays marked as pending until
            // deferredFinish runs.
            this.finishPending = true;
            this.interrupted = true;
            // When the manager is busy, finishing waits so it does not change state during the
            // manager's own pass.
            if (this.owner.getOwner().isUpdating())
            {
                this.owner.getOwner().postRunnable(this.deferredFinish);
            }
            else
            {
                this.deferredFinish.run();
            }
        }
    }
    
    public void update(long delta) {
        // The cooldown is clamped at 0 so large deltas never make it negative.
        this.cooldown = Math.max(this.cooldown - delta, 0);
        if (this.casting)
        {
            // Drops leading ids whose actions are done (update returns false), and stops at the
            // first action still running.
            while (this.pendingBuffIds.size > 0 && !this.owner.update(this.pendingBuffIds.get(0)))
            {
                this.pendingBuffIds.removeIndex(0);
            }
            this.onTimer(delta);
            
            // The cast ends once no queued action remains; finishPending then becomes the
            // interrupted flag.
            if (!hasPendingBuffs())
            {
                this.casting = false;
                this.finishActivation(this.finishPending);
                
                EventBus.send(EffectFactory.createSkillEvent(owner, this, SkillEventType.ENDED));
            }
            // While casting, no new activation is tried in the same update.
            return;
        }

        if (SkillStats.isActiveSkill(this.skill))
        {
            if (isAutoCastAllowed())
            {
                if (canActOn() && tryActivate(true))
                {
                    boolean units_alive = true;
                    // The cast goes ahead only if every enemy is inside the arena; one enemy
                    // outside blocks it.
                    for (BattleUnit enemy : owner.getTeam() == 1 ? owner.getOwner().getOtherUnits() : owner.getOwner().getUnits()) {
                        if (!AiDispatcher.isInArena(enemy.getPosition())) {
                            units_alive = false;
                        }
                    }

                    if (units_alive)
                    {
                        owner.removeMoveActions();
                        // The owner's current actions are cleared before the cast takes over.
                        owner.clearActions(false);
                        EventBus.send(EffectFactory.createHeroEvent(owner));
                        activate(true);
                    }
                }
            }
        }
    }
    
    /**
     * Sets flags like casting and applies buffs at the beginning of a cast.
     */
    public void beginCast()
    {
        this.casting = true;
        
        //If skill is an active, apply the CastingFreeze buff according to game setting
        if (SkillStats.isActiveSkill(this.skill))
        {
            //Remove the CastingFreeze buff from the owner
            owner.removeBuffsOfType(CastingFreeze.class);

            ObjectManager ownerManager = this.owner.getOwner();
            // Freezing other units depends on a per-side manager flag.
            if (SoundFilters.isTeamOne(this.owner))
            {
                if (ownerManager.hasFlag(ObjectFlag.ATTACKERS_ACTIVES_FREEZE))
                {
                    applyFreezeToTargets();
                }
            }
            else if (SoundFilters.isTeamTwo(this.owner))
            {
                if (ownerManager.hasFlag(ObjectFlag.DEFENDERS_ACTIVES_FREEZE))
                {
                    applyFreezeToTargets();
                }
            }
        }
    }
    
    /**
     * Applies the CastingFreeze buff for the duration of the skill to all
     * relevant units.
     */
    private void applyFreezeToTargets()
    {  
        long buffDuration = getBuffDuration();
        // A skill with no positive buff duration freezes nothing.
        if (buffDuration <= 0)
        {
            return;
        }
        // Loops run backwards, matching the other loops over the manager's lists.
        for (int i = this.owner.getOwner().getUnits().size - 1; i >= 0; --i)
        {
            BattleUnit unit = this.owner.getOwner().getUnits().get(i);
            
            //The owner already had the buff removed
            if (unit == this.owner) continue;
            
            if (unit.getTeam() == this.owner.getTeam())
            {
                //Do not incapacitate allies who are casting a skill
                SkillInstance unitSkill = unit.findFirstSkillOfType();
                // Because && binds before ||, this skips any casting ally, plus summon-linked
                // allies whose skill is a SkillTargetingCallbacks.
                if (unitSkill != null && unitSkill.casting
                        || (this.owner.getOwnerUnit() == unit || unit.getOwnerUnit() == this.owner)
                        && unitSkill instanceof SkillTargetingCallbacks)
                {
                    continue;
                }

                // A warp mage does not freeze its own shadow summon.
                if (unit.getOwnerUnit() == this.owner)
                {
                    switch (this.owner.getUnitType())
                    {
                        case WARP_MAGE:
                            if (unit.getUnitType() == UnitType.SPECIAL_WARP_MAGE_SHADOW)
                            {
                                continue;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            unit.addBuff(new CastingFreeze().setDuration(buffDuration), this.owner);
        }
        for (int i = this.owner.getOwner().getOtherUnits().size - 1; i >= 0; --i)
        {
            BattleUnit unit = this.owner.getOwner().getOtherUnits().get(i);
            
            //The owner already had the buff removed
            if (unit == this.owner) continue;
            
            if (unit.getTeam() == this.owner.getTeam())
            {
                //Do not incapacitate allies who are casting a skill
                SkillInstance unitSkill = unit.findFirstSkillOfType();
                // The team-two loop only skips casting allies, not summon-linked ones.
                if (unitSkill != null && unitSkill.casting)
                {
                    continue;
                }
            }
            unit.addBuff(new CastingFreeze().setDuration(buffDuration), this.owner);
        }
        
        for (int i = this.owner.getOwner().getProjectiles().size - 1; i >= 0; --i)
        {
            SceneObject object = (SceneObject)this.owner.getOwner().getProjectiles().get(i);
            if (object == null || object.getSimulation() == null)
            {
                continue;
            }
            
            SkillInstance activeSkill = object.getSimulation().getSkill();
            
            // A projectile with no active skill is always frozen; one with a skill is frozen only
            // if that skill's owner is already frozen.
            if (activeSkill == null)
            {
                object.addBuff(new CastingFreeze().setDuration(buffDuration), this.owner);
                continue;
            }
           
            if (activeSkill != null && activeSkill.owner.hasBuffOfType(CastingFreeze.class))
            {
                object.addBuff(new CastingFreeze().setDuration(buffDuration), this.owner);
            }
        }
        // All entities and sized objects are frozen, with no exemptions.
        for (int i = this.owner.getOwner().getEntities().size - 1; i >= 0; --i)
        {
            this.owner.getOwner().getEntities().get(i).addBuff(new CastingFreeze().setDuration(buffDuration), this.owner);
        }
        for (int i = this.owner.getOwner().getMissiles().size - 1; i >= 0; --i)
        {
            this.owner.getOwner().getMissiles().get(i).addBuff(new CastingFreeze().setDuration(buffDuration), this.owner);
        }
    }

    /**
     * A skill that binds its own class to its ability in the SkillRegistry once its chained skill
     * is set up (see setupChainedSkill).
     */
    public interface RegisteredSkill {
        AbilityType getSkill();
    }

    /**
     * Marks the skill as taken from its owner's skill queue, until its next cast begins.
     */
    public final void markQueuedUsed() {
        queuedUse = true;
    }

    /**
     * Looks up the skill linked through the owner's legendary gear.
     */
    public void setupChainedSkill()
    {
        BattleUnit owner = this.owner;
        // The chained skill is the owner's skill at legendary gear rarity, and may be null.
        chainedSkill = owner.findSkill(SkillStats.getSkillByRarity(owner.getUnitInfo().getUnitType(), ItemRarity.LEGENDARY_GEAR));
        if (this instanceof RegisteredSkill)
        {
            // Only subclasses that implement RegisteredSkill are registered.
            SkillRegistry.register((RegisteredSkill) this);
        }
        onChainActivated();
    }

    public void onChainActivated() {
        if (this.chainedSkill != null) {
            refreshChained();
        }
    }

    public void resetTargets() {
        target = null;
        targets.clear();
    }
    
    protected boolean hasPendingBuffs()
    {
        // Drops finished leading ids and returns true at the first action still running.
        while (this.pendingBuffIds.size > 0)
        {
            long buffId = this.pendingBuffIds.get(0);
            if (this.owner.update(buffId))
            {
                return true;
            }
            else
            {
                this.pendingBuffIds.removeIndex(0);
            }
        }
        return false;
    }

    protected void clearPrimaryTargeting() {
        primaryProfile.setEnabled(false);
    }
    
    /**
     * Marks this unit as needing a new target.
     * @return true if a valid target was found.
     */
    public final boolean retarget() {
        return retargetIfNeeded(true);
    }

    /**
     * With ignoreTimer false the target is not refreshed, so the current target is checked as it
     * stands.
     */
    private boolean retargetIfNeeded(boolean ignoreTimer)
    {
        if (ignoreTimer)
        {
            updateTarget(true);
        }
        return hasTarget();
    }
    
    /**
     * @return true if we currently have an unambiguous target in mind.
     */
    public final boolean hasTarget()
    {
        // A picker profile needs one living target; a picker-less profile needs a non-empty target
        // list.
        if (getActiveProfile().isEnabled())
        {
            if (getActiveProfile().getPicker() != null)
            {
                return target != null && target.getHealth() > 0;
            }
            else
            {
                return targets.size > 0;
            }
        }

        return false;
    }

    private TargetQuery getActiveProfile()
    {
        // Recomputed on every call, so a change in ally health can switch profiles between calls.
        return this instanceof BasicAttackSkill && ((BasicAttackSkill) this).targetingConfigured
                && !allEnemiesInBoundsFullHealth() && TargetSelector.hasOtherOwnSideUnits(owner)
            ? this.secondaryProfile : this.primaryProfile;
    }

    protected boolean updateTarget(boolean ignoreTimer) {
        if (getActiveProfile().isEnabled())
        {
            if (getActiveProfile().getFilters().size > 0)
            {
                // A picker-less profile fills targets and leaves target alone; a picker profile
                // clears target first and leaves targets alone.
                if (getActiveProfile().getPicker() == null)
                {
                    targets.clear();
                    TargetSelector.collectFromQuery(this.owner, targets, getActiveProfile());
                }
                else
                {
                    target = null;

                    // For front or back pickers, a threat override buff that points at a unit
                    // replaces the query result.
                    if (TargetingPresets.isFrontOrBack(getActiveProfile().getPicker()))
                    {
                        RelativeThreatTargetOverride threatOverride = owner.getBuffOfType(RelativeThreatTargetOverride.class);
                        if (threatOverride != null && threatOverride.getThreatTarget() instanceof BattleUnit)
                        {
                            target = (BattleUnit)threatOverride.getThreatTarget();
                        }
                    }

                    if (target == null)
                    {
                        target = TargetSelector.selectWithQuery(this.owner, getActiveProfile());
                    }
                }

                // Movement only happens on timed refreshes (ignoreTimer false) of a ready profile.
                if (!ignoreTimer && getActiveProfile().isReady()) {
                    moveTowardTarget();
                }
            }
            else
            {
                System.err.println("Error: targeting profile not set correctly");
            }
        }
        
        return hasTarget();
    }

    protected final void moveTowardTarget() {
        // Order of precedence: a fixed origin, then a single other target, then self, then the
        // target list.
        if (primaryProfile.getOrigin() != null)
        {
            AiDispatcher.moveInDirection(owner,
                primaryProfile.getOrigin().x - owner.getPosition().x,
                primaryProfile.getOrigin().z - owner.getPosition().z);
        }
        else if (target != null && target != owner) {
            AiDispatcher.chase(owner, target);
        }
        else if (target == owner)
        {
            AiDispatcher.moveForward((GameEntity) owner);
        }
        else if (targets.size > 0)
        {
            // Flagged profiles face the average of all targets instead of chasing the first one.
            if (primaryProfile.isFlagged())
            {
                AiDispatcher.faceAverageOf(owner, targets);
            }
            else
            {
                AiDispatcher.chase(owner, targets.first());
            }
        }
    }

    /**
     * @return the current primary target.
     */
    public final BattleUnit getTarget()
    {
        return target;
    }
    
    /**
     * @return the first target by threat order, or the single target.
     */
    public final BattleUnit getPrimaryTarget() {
        if (targets.size > 0)
        {
            // Sorts the shared targets list in place, which changes its order for other callers.
            targets.sort(threatOrder);
            if (!(targets.first() instanceof BattleUnit))
            {
                FeatureFlags.warmUp();
            }
            return targets.first();
        }

        return target;
    }

    /**
     * @return primary targeting profile for this skill
     */
    public final TargetQuery getPrimaryProfile()
    {
        return primaryProfile;
    }
    
    /**
     * Calculates a chance to use a skill based on its base probability and the decay factor.
     */
    public final boolean rollChance(int baseChance) {
        float chance = SkillStats.getDecayFactor(activeLevel, baseChance);

        float hitRoll = owner.getOwner().getRandom().nextFloat();
        // Succeeds when the roll is below the decayed chance, so a chance of 1 or more always hits
        // and 0 or less never does.
        return hitRoll < chance;
    }
    
    /**
     * Rolls whether this skill hits the given target. Non-unit targets are always hit.
     */
    public final boolean rollHitChance(GameEntity target) {
        if (!(target instanceof BattleUnit)) {
            return true;
        }

        BattleUnit unitTarget = (BattleUnit)target;
        float chance = SkillStats.getDecayMultiplier(owner.getUnitInfo().getUnitType(), skill, activeLevel, unitTarget);

        float hitRoll = owner.getOwner().getRandom().nextFloat();
        return hitRoll < chance;
    }

    public final float getHitChance(GameEntity target) {
        return target instanceof BattleUnit
                ? SkillStats.getDecayMultiplier(owner.getUnitInfo().getUnitType(), skill, activeLevel, (BattleUnit)target)
                : 1;    // Always hit objects
    }

    // SHORTCUT METHODS -- SKILL STATS //
    
    /**
     * Returns the skill element what should be applied to the effect profile and used in general damage calculation.
     */
    public final AttackVariant getSkillElement() {
        return SkillStats.getTargetType(this.skill);
    }
    
    /**
     * Returns the range of the skill.
     */
    public float getRange() { return SkillStats.getRange(this.skill); }
    public float getMinRange() { return SkillStats.getMinRange(this.skill); }
    
    public float getThreshold() { return SkillStats.getThreshold(this.skill); }

    /**
     * Returns how long a cast of this skill takes, in milliseconds.
     */
    public long getCastTime() { return SkillStats.getCastTime(this.skill); }
    
    /**
     * Returns the duration of the buff for this skill.
     */
    public long getBuffDuration() { return SkillStats.getCooldown(this.skill); }

    /**
     * Returns how long this skill's effects last, in milliseconds, for the owner's unit.
     */
    public long getEffectDuration() {
        return (long) SkillStats.getEffectDuration(this.skill, this.owner.getUnitInfo(), null);
    }

    /**
     * Returns the time between this skill's periodic ticks, in milliseconds, for the owner's unit.
     */
    public int getTickInterval() {
        return SkillStats.getTickInterval(this.skill, this.owner.getUnitInfo(), null);
    }

    /**
     * Never less than -100.
     */
    public float getPushDistance() { return Math.max(-100f, SkillStats.getBaseValue(this.skill)); }
    
    /**
     * Returns the effect profile for the skill.
     */
    public final DamageType getEffectProfile() {
        return SkillStats.getEffectRule(this.skill);
    }
    
    /**
     * Returns the skill's damage type as the type of the damage sources it builds; a skill with
     * no damage type gives NONE.
     */
    public final DamageSource.DamageSourceType getDamageSourceType() {
        final DamageType damageType = getEffectProfile();
        if (damageType == null) {
            return DamageSource.DamageSourceType.NONE;
        }
        switch (damageType) {
            case PHYSICAL:
                return DamageSource.DamageSourceType.PHYSICAL;
            case MAGICAL:
                return DamageSource.DamageSourceType.MAGICAL;
            case TRUE:
                return DamageSource.DamageSourceType.TRUE;
            default:
                return DamageSource.DamageSourceType.NONE;
        }
    }
    
    /**
     * @return the tick interval from this skill's tuning row, in milliseconds, 1000 when not set.
     */
    public final int getMaxHits() {
        int maxHits = SkillStats.getTickInterval(skill, this.owner.getUnitInfo(), null);
        // Zero or negative falls back to 1000.
        return maxHits <= 0 ? 1000 : maxHits;
    }
    
    /**
     * Any fraction is dropped by the cast to long.
     */
    public final long getPowerCost() { return (long)SkillStats.getEffectDuration(skill, this.owner.getUnitInfo(), null); }

    protected void finishActivation(boolean interrupted) {
        
        if (steadfastBuff != null)
        {
            owner.removeBuff(steadfastBuff);
            steadfastBuff = null;
        }

        //After a skill has been interrupted it is no longer casting
        this.casting = false;
        // Reset so the next cast starts uninterrupted; the buffs get the value passed in, not this
        // field.
        this.interrupted = false;
        completedCount++;
        
        Array<ISkillCompletionAwareBuff> completionAwareBuffs = owner.getBuffsOfType(ISkillCompletionAwareBuff.class);
        for (ISkillCompletionAwareBuff buff : completionAwareBuffs) {
            buff.onSkillCompletion(this, interrupted);
        }

        GdxPools.freeArray(completionAwareBuffs);
    }

    public final boolean isActivelyCasting() {
        return casting;
    }

    public final void applyAreaEffect() {
        float pushDistance = getPushDistance();

        // The owner's energy changes by the skill's energy amount (the same value canCast checks
        // against), with no text shown.
        CombatHelper.tryAddEnergy(this.owner, this.owner, pushDistance, true, true, false, this);
    }

    /**
     * Applies this skill's threat values to each of its target groups.
     */
    protected final void applyScaledEffects() {
        applyEffectsScaled(1.0f);
    }

    protected final void applyEffectsScaled(float scale) {
        TargetGroup[] targetGroups = SkillStats.getEffects(skill);
        float[] effectAmounts = SkillStats.getValues(skill);
        if ((targetGroups == null) || (effectAmounts == null)) {
            return;
        }

        // Only pairs present in both arrays are used; extra entries in the longer array are
        // ignored, as are zero amounts.
        int numEffects = Math.min(targetGroups.length, effectAmounts.length);
        for (int i = 0; i < numEffects; ++i) {
            final float amount = effectAmounts[i];
            if (amount != 0) {
                applyEffectGroup(targetGroups[i], amount * scale);
            }
        }
    }

    private void applyEffectGroup(TargetGroup targetGroup, float amount) {
        Array<BattleUnit> targetGroupArray = null;
        switch (targetGroup)
        {
            case TARGETS:
                // The single target and every unit in the list are each adjusted, so a unit in
                // both gets the amount twice.
                if (this.target != null) {
                    this.target.setThreat(this.target.getThreat() + amount);
                }
                if (this.targets.size > 0) {
                    addToUnits(amount, this.targets);
                }
                break;
            case ALLIES:
                targetGroupArray = TargetSelector.findOwnSide(this.owner, TargetPredicates.notSelf);
                addToUnits(amount, targetGroupArray);
                break;
            case SELF:
                this.owner.setThreat(this.owner.getThreat() + amount);
                break;
            case ENEMIES:
                targetGroupArray = TargetSelector.findEnemies(this.owner);
                addToUnits(amount, targetGroupArray);
                break;
        }

        // targetGroupArray stays null for TARGETS and SELF, so freeArray receives null there.
        TargetSelector.freeArray(targetGroupArray);
    }

    private static void addToUnits(float amount, Array<BattleUnit> targetGroupArray) {
        for (int u = 0; u < targetGroupArray.size; ++u) {
            targetGroupArray.get(u).setThreat(targetGroupArray.get(u).getThreat() + amount);
        }
    }

    /**
     * Makes the units found around the given entity clear what they hold from it.
     */
    public final void applyToEntity(final GameEntity projectile)
    {
        // When the entity is a unit, its ready skills are refreshed before others clear what they
        // hold from it.
        if (projectile instanceof BattleUnit)
        {
            ((BattleUnit)projectile).updateReadySkills();
        }

        final Array<BattleUnit> teamVictims = TargetSelector.findAllUnits(projectile, TargetPredicates.notSelf, TeamFilter.sameTeamAs(owner));
        for (int i = 0; i < teamVictims.size; i++)
        {
           teamVictims.get(i).applyEffectToSkills(projectile);
        }

        TargetSelector.freeArray(teamVictims);

        final Array<BattleUnit> reverseTeamUnits = TargetSelector.findEnemiesInBounds(projectile, TeamFilter.sameTeamAs(owner));
        for (int i = 0; i < reverseTeamUnits.size; i++)
        {
            reverseTeamUnits.get(i).applyEffectToSkills(projectile);
        }

        TargetSelector.freeArray(reverseTeamUnits);
    }
    
    /**
     * Finds a spawn position at the given x coordinate, trying the caster's z first
     * and then up to two random z values inside the play area.
     * @param caster - object or unit casting the spawn
     * @param spawnBuffer - radius that must be free of other units
     */
    public static Vector3 findSpawnPosition(final BattleUnit caster, final float spawnRadius, final float spawnBuffer, boolean lowY) {
        // The returned vector comes from a pool; the caller owns it and should free it.
        final Vector3 goal = GdxPools.obtainVector3().set(spawnRadius, 0, 0);
        // Up to three tries: the caster's z first, then two random z values in the play area. If
        // all fail, the last position is returned even though it is occupied.
        for (int i = 0; i < 3; i++)
        {
            if (i == 0)
            {
                goal.z = caster.getPosition().z;
            }
            else
            {
                goal.z = caster.getOwner().getRandom().nextFloat() * PlayArea.bounds.height;
                goal.z += PlayArea.bounds.y;
            }

            if (!TargetSelector.hasMatchingUnits(caster, TargetPredicates.notSelf, RangeCondition.ofPoint(goal, spawnBuffer)))
            {
                break;
            }
        }
        return goal;
    }
    
    /**
     * Returns the skill chained to this one, if any.
     */
    public final SkillInstance getChainedSkill()
    {
        return chainedSkill;
    }
    
    /**
     * The clip's length in seconds divided by the owner's stride factor. A duration of 2.0 with
     * stride factor 2 gives 1.0. The flag is not read.
     */
    public final float getClipDuration(String animation, boolean flag) {
        return AnimationPlayer.durationOf(this.owner, animation) / this.owner.getStrideFactor();
    }

    public static float percentToFraction(float percent) {
        // For example, 25 becomes 0.25.
        return percent * 0.01f;
    }

    public void onBegin() {
        // Empty callback for convenience
    }

    public void onSkillMessage(HeroBattleData data) { }

    public void onLinked(SkillInstance instance)
    {
        // empty callback
    }

    protected void onObject(final Object object) { }

    public void onTargetHit(BattleUnit target) { }

    /** Called when the target or target list is about to change. */
    protected void onTargetsChanged() { }

    protected boolean isTargetingAllowed() { return true; }

    /**
     * @return true if the skill's cast conditions pass and it should be activated.
     */
    protected abstract boolean checkCastConditions();

    /**
     * @return true if the skill's scaled effects are applied during activate()
     */
    protected boolean shouldApplyScaled() { return true; }

    protected void onTargetsChangedHook() { }

    /** 
     * Called every update while the skill is casting.
     * @param delta
     */
    protected void onTimer(long delta) { }

    /** Runs when the skill is reset (SkillResetRunnable), before the interrupted finish. */
    protected void onReset() { }

    public void onSkillEvent(HeroBattleData data) { }

    /**
     * Returns true if the skill can execute on a target. Defaults to true.
     */
    public boolean canActOn() { return true; }

    public void refreshChained() { }

    public boolean isFinishPending() { return false; }

    protected abstract void onInit();

    /**
     * @return true if the area effect is applied during activate()
     */
    protected boolean shouldApplyAreaEffect() { return true; }
}
