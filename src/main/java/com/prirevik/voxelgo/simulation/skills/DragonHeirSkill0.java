/*
 * Runs a basic attack that switches between ranged projectile hits and direct melee hits, chosen
 * by the melee flag of a DragonHeirMeleeStatus that onInit adds to the unit only when a
 * DRAGON_HEIR_2 skill is found. That status runs tryFlyStrike on each interval tick and on onIdle.
 * Each run marks newly found enemies with paired sworn-enemy and link statuses, then picks the
 * first linked enemy without IUnattackable and sets melee mode. On the run that leaves melee with
 * no live link left, it flies the unit back toward a return point under a DragonHeirFlyEthereal
 * status. applyEffect, getAnimationName and getRange all read the same flag, so they change
 * together. With a chained skill, onInit also builds a ranged mana vamp, a melee life steal and a
 * damage-over-time listener for projectiles.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.buff.AttackSpeedBuff;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.Ethereal;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IDebuffBlockingStatus;
import com.prirevik.voxelgo.game.buff.IHaste;
import com.prirevik.voxelgo.game.buff.IHideBuffIcon;
import com.prirevik.voxelgo.game.buff.IImmobilized;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.buff.IOnIdle;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.ISteadfast;
import com.prirevik.voxelgo.game.buff.ITransferrable;
import com.prirevik.voxelgo.game.buff.IUnattackable;
import com.prirevik.voxelgo.game.buff.IUninteruptableStatus;
import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.RelativeThreatTargetOverride;
import com.prirevik.voxelgo.game.buff.SimpleDOT;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.BuffCopyEffect;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SimMarker;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.red.ClassWarlockSkill;
import com.prirevik.voxelgo.simulation.skills.red.ClassWarlockSkill$ClassWarlockSkillMonitor;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.util.GdxPools;

public class DragonHeirSkill0 extends BasicAttackSkill {

    /**
     * Set in onInit from the owner's DRAGON_HEIR_2 skill; when it is null no melee status is
     * created, so the attack stays ranged.
     */
    SkillInstance heirSkill;
    /**
     * Built only when chainedSkill exists; setMeleeMode adds this single instance when leaving
     * melee and removes it when entering.
     */
    LabeledBuff manaVampBuff;
    /**
     * Built only when chainedSkill exists; setMeleeMode adds this single instance when entering
     * melee and removes it when leaving.
     */
    LabeledBuff lifeStealBuff;
    // Spawn position
    TargetFilter spawnPoint = TargetPredicates.none;
    /**
     * Wraps a SimpleDOT built in onInit, with its interval from chainedSkill.getMaxHits and its
     * duration from getPowerCost; applyEffect attaches this same instance to damageSource on every
     * ranged hit.
     */
    private BuffCopyEffect damageOverTime;
    // Squared distance beyond which she flies back
    float rangeSquared = 0.0f;

    /**
     * Null until onInit finds heirSkill; applyEffect, getAnimationName and getRange treat null as
     * ranged mode.
     */
    private DragonHeirMeleeStatus meleeStatus;

    /**
     * Added to an enemy by tryFlyStrike together with a link status on the heir, and each points
     * to the other through setLink and enemyStatus. matches rejects units that carry it, so an
     * enemy already sworn is not linked again.
     */
    static class DragonHeirSwornEnemyStatus extends BaseStatus implements ITransferrable {

        private DragonHeirSwornEnemyLinkStatus link;

        private DragonHeirSkill0 skill;

        private DragonHeirSwornEnemyStatus(DragonHeirSkill0 skill) {
            this.skill = skill;
        }

        @Override
        public void onTransfer(BuffTarget newTarget) {
        }

        public void setLink(DragonHeirSwornEnemyLinkStatus link) {
            this.link = link;
        }
    }

    /**
     * Kept on the heir, one per sworn enemy. enemyStatus leads back to the enemy, and tryFlyStrike
     * drops the link once that enemy is dead or matched by isOnOwnSide.
     */
    static class DragonHeirSwornEnemyLinkStatus extends BaseStatus {

        /**
         * Set right after construction in tryFlyStrike, before the link is added; the stale-link
         * loop reads enemyStatus.getOwner() with no null check.
         */
        public DragonHeirSwornEnemyStatus enemyStatus;
        private DragonHeirSkill0 skill;

        private DragonHeirSwornEnemyLinkStatus(DragonHeirSkill0 skill) {
            this.skill = skill;
        }

    }

    /**
     * Put on the heir for the length of the fly-back; tryFlyStrike returns at once while the heir
     * carries it, so no second fly-back can start mid-flight.
     */
    public static class DragonHeirFlyEthereal extends Ethereal implements IDebuffBlockingStatus, IHideBuffIcon, ISteadfast, IUnattackable, IUninteruptableStatus {

        @Override
        public boolean onSimActionAdd(GameEntity self, boolean canFriendly, boolean canEnemy) {
            // When canEnemy is true the action is accepted; otherwise it is accepted only when
            // self is this status's owner. canFriendly is not read.
            if (canEnemy){
                return true;
            }
            else {
                return self == this.getOwner();
            }
        }

        @Override
        public boolean onSimActionAddSource(SimulationTask<?> task, GameEntity target, boolean revealed) {
            // Delegates to the target check with the entity passed through and revealed forced to
            // true, so an action involving the owner itself is always accepted.
            return onSimActionAddTarget(task, target, true);
        }

        @Override
        public boolean onSimActionAddTarget(SimulationTask<?> task, GameEntity source, boolean revealed) {
            // Order matters: the owner's revealed actions pass before the SimMarker test, so only
            // SimMarker tasks from other entities, or unrevealed ones, are refused, and any other
            // task is accepted.
            if(revealed && source == this.getOwner()){
                return true;
            }

            if(task instanceof SimMarker){
                return false;
            }

            return true;
        }
    }

    public static class DragonHeirMeleeSpeedBuff extends AttackSpeedBuff implements IHaste, ISoloStatus {

        private DragonHeirSkill0 skill;

        public DragonHeirMeleeSpeedBuff(DragonHeirSkill0 skill) {
            super();
            this.skill = skill;
            // The movement modifier is the haste constant minus one, e.g. a constant of 1.3 stores
            // 0.3; setMeleeMode sets the attack speed from heir stat Z after construction.
            this.stats.put(ItemStat.MOVEMENT_SPEED_MODIFIER, CombatConstants.getHasteMovement() - 1f);
            this.setStatAmplifications(this.stats);
        }

    }

    /**
     * Mana vamp for the ranged mode; onHit reads the chained skill's stat Z on every hit rather
     * than storing it.
     */
    static class DragonHeirEpicManaVamp extends SkillStatus<SkillInstance> implements IBuff, IOnHitAwareBuff {

        private DragonHeirSkill0 owner;

        private DragonHeirEpicManaVamp(DragonHeirSkill0 owner) {
            this.owner = owner;
        }

        @Override
        public void onHit(GameEntity attacker, GameEntity target, AttackContext hitContext) {
            final float retainedEnergyPct = SkillStats.getStatZ(owner.chainedSkill);
            if (retainedEnergyPct > 0) {
                // Drains the target first and then credits the attacker with the same amount, e.g.
                // stat Z 10 removes 10 energy from the target and adds 10 to the attacker; the
                // return values are ignored. A stat Z of zero or below skips both calls.
                CombatHelper.tryAddEnergy(attacker, target, -retainedEnergyPct, false, false, false, owner.chainedSkill);
                CombatHelper.tryAddEnergy(attacker, attacker, retainedEnergyPct, false, false, false, owner.chainedSkill);
            }
        }

    }

    /**
     * Life steal for the melee mode; its rate is chained stat W, read on each call instead of
     * being fixed at construction.
     */
    static class DragonHeirEpicLifeSteal extends LifeStealSkill$LifeStealBuff {

        private DragonHeirSkill0 owner;

        private DragonHeirEpicLifeSteal(DragonHeirSkill0 owner) {
            this.owner = owner;
        }

        @Override
        public float getLifeStealRate(GameEntity attacker) {
            return SkillStats.getStatW(owner.chainedSkill);
        }

    }

    /**
     * Interval status that owns the melee flag; onInit gives it a 1000 ms interval and a duration
     * of -1. It is also the TargetFilter that tryFlyStrike passes to findEnemiesInBounds.
     */
    public static class DragonHeirMeleeStatus extends SimpleIntervalBuff implements IOnIdle, ISoloStatus, LabeledBuff, TargetFilter {

        final DragonHeirSkill0 owner;
        /**
         * Only setMeleeMode writes this; tryFlyStrike, applyEffect, getAnimationName and getRange
         * read it.
         */
        boolean melee = false;

        public DragonHeirMeleeStatus(DragonHeirSkill0 skill) {
            super();
            this.owner = skill;
        }

        @Override
        public boolean onIdle() {
            // Returns true only when a fly-back has just been queued.
            return this.tryFlyStrike();
        }

        @Override
        protected void onTick(GameEntity self) {
            this.tryFlyStrike();
        }

        private boolean tryFlyStrike() {
            // Captured before setMeleeMode runs below and overwrites melee; a fly-back can start
            // only if the heir was in melee when this run began.
            final boolean heirMovedLastFrame = this.melee;
            if(owner.owner.hasBuffOfType(DragonHeirFlyEthereal.class) || owner.owner.hasBuffOfType(WaterElementalSkill2$WaterElementalStasisDebuff.class)){
                // Dragon Heir cannot flystrike while ethereal or in stasis
                return false;
            }

            // Enemies inside the spawnPoint bounds that pass matches, that is, not untargetable,
            // not unattackable and not yet sworn.
            Array<BattleUnit> swornEnemies = TargetSelector.findEnemiesInBounds(owner.owner, owner.spawnPoint, this);
            // Sort by threat
            swornEnemies.sort(owner.threatOrder);
            for (int i = 0; i < swornEnemies.size; i++) {
                BattleUnit enemy = swornEnemies.get(i);
                // Each new enemy gets a fresh status and the heir gets a matching link; both are
                // added with the heir as source.
                DragonHeirSwornEnemyStatus status = new DragonHeirSwornEnemyStatus(owner);
                DragonHeirSwornEnemyLinkStatus link = new DragonHeirSwornEnemyLinkStatus(owner);
                status.setLink(link);
                link.enemyStatus = status;

                enemy.addBuff(status, this.owner.owner);
                this.owner.owner.addBuff(link, this.owner.owner);
            }


            // Holds every link on the heir, including those just added; stale entries are removed
            // from it as the loop goes, and the array goes back to the pool afterward.
            Array<DragonHeirSwornEnemyLinkStatus> swornEnemiesStatuses = this.owner.owner.getBuffsOfType(DragonHeirSwornEnemyLinkStatus.class);
            DragonHeirSwornEnemyLinkStatus targetEnemyLink = null;

            if(swornEnemiesStatuses == null){
                LOG.warn("NO SWORN ENEMIES");
            }
            boolean foundEthereeal = false;
            // The first link whose enemy lacks IUnattackable becomes the target and ends the loop.
            // foundEthereeal ends up true whenever at least one live link was seen, attackable or
            // not.
            for (int i = 0; i < swornEnemiesStatuses.size; ++i) {
                // Drop links to dead enemies and to units matched by isOnOwnSide
                if(swornEnemiesStatuses.get(i).enemyStatus.getOwner().getHealth() <= 0 || TargetSelector.isOnOwnSide(owner.owner, swornEnemiesStatuses.get(i).enemyStatus.getOwner())){
                    DragonHeirSwornEnemyLinkStatus staleLink = swornEnemiesStatuses.removeIndex(i);
                    this.owner.owner.removeBuff(staleLink);
                    // removeIndex shifts later links down by one, so i steps back; e.g. dropping
                    // index 2 of 4 moves the old index 3 into slot 2, which is checked next.
                    --i;
                    continue;
                }

                if (swornEnemiesStatuses.get(i).enemyStatus.getOwner().hasBuffOfType(IUnattackable.class)) {
                    // unattackable units are not chosen as target
                    foundEthereeal = true;
                } else if (targetEnemyLink == null) {
                    targetEnemyLink = swornEnemiesStatuses.get(i);
                    foundEthereeal = true;
                    break;
                }
            }
            // Only the pooled array is released here; targetEnemyLink is a buff reference and
            // stays valid.
            GdxPools.freeArray(swornEnemiesStatuses);
            // When immobilized, melee mode depends only on whether the chosen enemy is already
            // within heirSkill range; no threat override is added and no fly-back starts.
            if(this.owner.owner.hasBuffOfType(IImmobilized.class)){
                if(targetEnemyLink != null && AiDispatcher.distance(this.owner.owner, targetEnemyLink.enemyStatus.getOwner()) <= owner.heirSkill.getRange()){
                    setMeleeMode(true);
                }
                else {
                    setMeleeMode(false);
                }
                return false;
            } else if (targetEnemyLink != null) {
                setMeleeMode(true);

                // Steer targeting toward the sworn enemy
                owner.owner.addBuff(new RelativeThreatTargetOverride()
                        .setThreatTarget(targetEnemyLink.enemyStatus.getOwner()).setDuration(getIntervalMillis() << 1), owner.owner);
                return false;
            }
            else {
                // No attackable sworn enemy: leave melee mode
                owner.owner.removeBuffsOfType(RelativeThreatTargetOverride.class);
                setMeleeMode(false);
                // The fly-back runs only on the run that leaves melee, and only when no live sworn
                // link remained, unattackable ones included.
                if(heirMovedLastFrame && !foundEthereeal){
                    // The return x is 0.001 inside the right edge of the play area for an active
                    // unit and 0.001 inside the left edge for an inactive one, the mirror of the
                    // spawn side chosen in onInit.
                    final float xCoord = PlayArea.bounds.x + (!owner.owner.isInactive() ? PlayArea.bounds.width - 0.001f : 0.001f);
                    Vector3 retPoint = findSpawnPosition(owner.owner, xCoord, owner.heirSkill.getMinRange(), true);
                    // Squared distance is compared with rangeSquared, e.g. a min range of 3 gives
                    // 9, so a heir 2 units from the point (dst2 4) does not fly.
                    if (retPoint.dst2(owner.owner.getPosition()) > owner.rangeSquared) {
                        // Fly back to the return point while ethereal
                        float flightTime = AnimationPlayer.durationOf(this.owner.owner, "fly") / CombatConstants.getBaseAnimateSpeed() / 2.0f;
                        // Pending queued actions are dropped before the fly-back actions are
                        // added.
                        owner.owner.clearQueuedActions(true);
                        // A short 50 ms move in the direction of the return point; the tween below
                        // carries the position itself.
                        AiDispatcher.moveInDirection(owner.owner, retPoint.x - owner.owner.getPosition().x, retPoint.z - owner.owner.getPosition().z).setDuration(50L);
                        SimpleDurationBuff etherial = new DragonHeirFlyEthereal().setDuration((long)(flightTime * 1000));
                        owner.owner.addBuff(etherial, this.owner.owner);
                        // In the parallel timeline, the DragonHeirMeleeEndHit callback waits
                        // flightTime while the position tween eases over the same flightTime, so
                        // both finish together.
                        aurelienribon.tweenengine.Timeline actionBuilder = aurelienribon.tweenengine.Timeline.createParallel();
                        actionBuilder.push(aurelienribon.tweenengine.Tween.call(new DragonHeirMeleeEndHit(this)).delay(flightTime));
                        actionBuilder.push(aurelienribon.tweenengine.Tween.to(owner.owner.getPosition(), 7, flightTime).target(retPoint.x, retPoint.y, retPoint.z).ease(aurelienribon.tweenengine.TweenEquations.easeInOutQuad));
                        DelayedEffectTask holdEtherial = SimulationFactory.createTimedEvent(this.owner.owner, actionBuilder);

                        owner.owner.addAction(SimulationFactory.createStringFlagEffect(this.owner.owner, "fly", 1, false).setSpeed(2.0F));
                        owner.owner.addQueuedAction(holdEtherial);
                        GdxPools.freeVector3(retPoint);
                        return true;
                    }
                }
                return false;
            }
        }

        /**
         * Applies the mode's buffs on every call, not only when the mode changes; only the warlock
         * notification is limited to the switch from ranged to melee. Entering melee adds the
         * speed buff, with attack speed from heir stat Z, and the epic life steal, then removes
         * mana vamp; leaving does the reverse.
         */
        private void setMeleeMode(boolean startMelee){
            if(startMelee){
                // notify the warlock monitor when entering melee
                if (!melee) {
                    this.notifyMonitor();
                }
                owner.owner.addBuff(new DragonHeirMeleeSpeedBuff(this.owner).setAttackSpeedModifier(
                        SkillStats.getStatZ(this.owner.heirSkill)
                ), owner.owner);
                // Epic life steal applies only in melee.
                if(owner.chainedSkill != null &&  owner.lifeStealBuff != null && !this.owner.owner.hasBuffOfType(DragonHeirEpicLifeSteal.class)){
                    owner.owner.addBuff(owner.lifeStealBuff, owner.owner);
                }
                // Epic mana vamp applies only at range.
                owner.owner.removeBuff(owner.manaVampBuff);
            }
            else {
                if(owner.chainedSkill != null && owner.manaVampBuff != null && !this.owner.owner.hasBuffOfType(DragonHeirEpicManaVamp.class)){
                    owner.owner.addBuff(owner.manaVampBuff, owner.owner);
                }
                owner.owner.removeBuffsOfType(DragonHeirMeleeSpeedBuff.class);
                owner.owner.removeBuff(owner.lifeStealBuff);
            }
            // Stored last, so the !melee test above still sees the previous mode.
            this.melee = startMelee;
        }


        @Override
        public boolean matches(GameEntity source, BattleUnit target) {
            return !target.hasBuffOfType(IUntargetable.class) && !target.hasBuffOfType(IUnattackable.class) &&
                    !target.hasBuffOfType(DragonHeirSwornEnemyStatus.class);
        }

        private void notifyMonitor () {
            // Passes this skill to the monitor's applyDamage when the heir has a warlock monitor;
            // without one, nothing happens.
            ClassWarlockSkill$ClassWarlockSkillMonitor monitor = owner.owner.getBuffOfType(ClassWarlockSkill$ClassWarlockSkillMonitor.class);
            if (monitor != null) {
                monitor.applyDamage(owner);
            }
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        this.heirSkill = this.owner.findSkill(AbilityType.DRAGON_HEIR_2); // Stat X melee damage, stat Y spawn distance
        if (this.heirSkill != null) {
            // The heir skill's getMinRange is reused as the return distance. It is squared here
            // to match the dst2 comparison in tryFlyStrike.
            this.rangeSquared = this.heirSkill.getMinRange() * this.heirSkill.getMinRange();
            meleeStatus = new DragonHeirMeleeStatus(this);
            meleeStatus.setIntervalAndTickMode(1000, true).setDuration(-1);
            this.owner.addBuff(meleeStatus, this.owner);
            // Spawn x is spawnDist in from the left edge for an inactive unit and from the right
            // edge otherwise; e.g. stat Y 2 gives 400, so x is bounds.x + 400 or bounds.x + width
            // - 400.
            float spawnDist = SkillStats.getStatY(this.heirSkill) * 200f;
            float xPosition = owner.isInactive() ? PlayArea.bounds.x + spawnDist : PlayArea.bounds.x + (PlayArea.bounds.width - spawnDist);
            spawnPoint = new DragonHeirTargetFilter(this, xPosition);
        }

        // Without a chained skill, all three epic fields stay null.
        if(this.chainedSkill != null){
            // Epic skill buffs, applied depending on attack mode
            this.manaVampBuff = new DragonHeirEpicManaVamp(this).setSkill(chainedSkill);
            this.lifeStealBuff = new DragonHeirEpicLifeSteal(this).setSkill(chainedSkill);
            // damage scaled by the epic skill
            SkillBuilder bns = SkillBuilder.create(chainedSkill, DamageType.PRIMARY);
            // DoT attached to ranged attacks
            damageOverTime = new BuffCopyEffect(new SimpleDOT()
                    .setDamageSource(bns) // apply damage using the skill definition
                    .setInterval(chainedSkill.getMaxHits())
                    .setDuration(chainedSkill.getPowerCost())
                    );
        }
    }

    @Override
    protected void applyEffect(String tag) {
        // The shared damage source is cleared before each hit, so leftover effects from the last
        // attack do not carry over.
        this.damageSource.clearListeners();
        // The melee branch deals heir stat X plus chained stat X straight to the target, e.g. 100
        // + 40 = 140, with no projectile and no damage over time.
        if (this.heirSkill != null && this.meleeStatus != null && this.meleeStatus.melee) {
            // In melee mode, deal the melee damage directly
            float landingDmg = SkillStats.getStatX(this.heirSkill);
            if (this.chainedSkill != null) {
                landingDmg += SkillStats.getStatX(this.chainedSkill);
            }

            // The melee hit gets its own source, so the ranged hits keep the attack damage.
            CombatHelper.doDamage(this.owner, SkillBuilder.forSkill(this).setDamage(landingDmg), this.target);
        } else {
            // Try to have the chained skill apply damage over time
            if(this.chainedSkill != null){
                // The same BuffCopyEffect instance rides every ranged projectile.
                this.damageSource.addListener(damageOverTime);
            }
            // Launch the projectile
            ProjectileSpawner.launchProjectile(this.owner, null,
                    this.projectileEffect,
                    this.getSkillElement(),
                    this.target,
                    this.getLaunchOffset(),
                    this.damageSource);
        }
    }

    @Override
    protected String getAnimationName() {
        if(meleeStatus != null && meleeStatus.melee){
            return "melee_attack";
        }
        return "ranged_attack";

    }

    @Override
    public float getRange() {
        // Both values come from this.skill, whereas tryFlyStrike measures melee reach with
        // heirSkill.getRange.
        if(meleeStatus != null && meleeStatus.melee){
            return SkillStats.getThreshold(this.skill);
        }
        return SkillStats.getRange(this.skill);
    }
}
