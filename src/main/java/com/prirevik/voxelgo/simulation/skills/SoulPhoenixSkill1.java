/*
 * Casting skill that fires charm projectiles at the highest-priority targets and, through its
 * status buffs, turns charms into self-heals. refreshChained must run before casting, since it
 * creates charmTargets, damageCallback and the charm check. When a chained skill is present it
 * also sets up damageBuff, the counter-hit check on the phoenix and the ally bonus against charmed
 * foes.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class SoulPhoenixSkill1 extends CastingSkill {
    private SkillBuilder charmDamage;
    private Array<BattleUnit> charmTargets;
    SkillBuilder damageBuff;
    private SkillBuilder damageCallback;

    @Override
    protected final void clearPrimaryTargeting() {
        // Primary targets must be in bounds, and the closest one is picked.
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }

    @Override
    protected final String getAnimationName() {
        return "skill01";
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // The target list is reused across casts and cleared at the start of each applyEffect.
        this.charmTargets = new Array<>();
        this.damageCallback = SkillBuilder.forHitListener(new SoulPhoenixCharmEffect(this));
        // The charm check goes on the phoenix whether or not a chained skill exists, so
        // close-range charm payoffs work without it.
        this.owner.addBuff(new SoulPhoenixSkill1$SoulPhoenixCharmCheck(this).setSkill(this), this.owner);
        if (this.chainedSkill != null) {
            this.damageBuff = SkillBuilder.create(this.chainedSkill, DamageType.PRIMARY);
            this.owner.addBuff(new SoulPhoenixSkill1$SoulPhoenixEpicDamageCheck(this).setSkill(this), this.owner);
            // Every other unit on the phoenix's team gets the bonus against charmed targets
            Array allies = this.owner.getTeam() == 1 ? this.owner.getOwner().getUnits() : this.owner.getOwner().getOtherUnits();
            for (int i = 0; i < allies.size; i++) {
                if (allies.get(i) != this.owner) {
                    ((BattleUnit) allies.get(i)).addBuff(new SoulPhoenixSkill1$SoulPhoenixEpicAllyDamage(this).setSkill(this), this.owner);
                }
            }
        }
    }

    @Override
    protected final void applyEffect(String trigger) {
        this.charmTargets.clear();
        TargetSelector.collectFromQuery(this.owner, this.charmTargets, getPrimaryProfile());
        if (!this.charmTargets.isEmpty() && this.charmTargets != null) {
            // Candidates are ordered by threatOrder, so the projectile cap below goes to the front
            // of that order.
            this.charmTargets.sort(this.threatOrder);
            // The projectile count is capped by the W stat and by the list size; W of 3 with 5
            // candidates fires 3 projectiles, and with 2 candidates fires 2.
            for (int i = 0; i < SkillStats.getStatW(this) && i < this.charmTargets.size; i++) {
                ProjectileSpawner.createProjectileAtTarget(this.owner, this.charmTargets.get(i), AttackVariant.SOUL_PHOENIX_SKILL_1, this.damageCallback);
            }
        }
    }

    public final void applyCharm(BattleUnit battleUnit) {
        // The heal is max HP times X on a successful hit roll and times Y otherwise; 2000 max HP
        // with X of 0.1 heals 200.
        this.charmDamage = SkillBuilder.fixedDamage(this.owner.getMaxHP() * (rollHitChance(this.owner) ? SkillStats.getStatX(this) : SkillStats.getStatY(this)));
        CombatHelper.healFromSource(this.owner, this.owner, this.charmDamage, this);
        // Removing every CharmBuff from the unit stops the per-update check from paying out on it
        // again.
        battleUnit.removeBuffsOfType(CharmBuff.class);
    }
}
