/*
 * Channeled skill that, on each tick, strikes one random valid unit from its targets. Because it
 * is registered as a hit listener on its own channel damage source, it also gives each struck unit
 * a number of debuffs drawn at random from eight status types. Invalid targets are dropped from
 * the list as they are met, and the channel ends once none are left. refreshChained fills the pool
 * and, with a chained skill, sets the damage and the number of debuffs per hit; onHit relies on
 * that setup.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.buff.UntargetableBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.StatusEffectType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.ChannelingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DefenselessDebuff;
import com.prirevik.voxelgo.simulation.targeting.ConeFilter;

import java.util.Iterator;

public class RandomDebuffSkill extends ChannelingSkill implements HitListener {
    /**
     * Stays 1 without a chained skill; otherwise it is the chained skill's Y stat, truncated, and
     * a value of 0 or less applies no debuff.
     */
    private int buffCount = 1;
    private int randomIndex = -1;
    /**
     * Each refreshChained call appends the same eight types again, which leaves every type's draw
     * chance at one in eight.
     */
    private Array<StatusEffectType> buffPool = new Array<>();

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.addFilter(ConeFilter.ofAngle(60.0f).setInUse(false));
        // Casting without a target is allowed; an empty list then ends the channel on its first
        // tick.
        this.primaryProfile.setRequiresTarget(false);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        this.channelDamageSource.addListener(this);
        this.buffPool.add(StatusEffectType.STUN);
        this.buffPool.add(StatusEffectType.SLOW);
        this.buffPool.add(StatusEffectType.CHARM);
        this.buffPool.add(StatusEffectType.CURSE);
        this.buffPool.add(StatusEffectType.BLIND);
        this.buffPool.add(StatusEffectType.FATIGUED);
        this.buffPool.add(StatusEffectType.SILENCE);
        this.buffPool.add(StatusEffectType.DEFENSELESS);
        if (this.chainedSkill != null) {
            this.channelDamageSource.setDamage(SkillStats.getStatX(this.chainedSkill));
            this.buffCount = (int) SkillStats.getStatY(this.chainedSkill);
        }
    }

    @Override
    protected final void onChannelTick() {
        // The random index is drawn once per tick; the removals below either keep it in place or
        // wrap it to 0.
        this.randomIndex = this.targets.size > 0 ? this.owner.getOwner().getRandom().nextInt(this.targets.size) : 0;
        BattleUnit battleUnit = null;
        // Drop dead or untargetable units until a valid one is found
        while (this.targets.size > 0 && battleUnit == null) {
            battleUnit = this.targets.get(this.randomIndex);
            if (battleUnit == null || battleUnit.getHealth() <= 0.0f || battleUnit.hasBuffOfType(UntargetableBuff.class)) {
                this.targets.removeIndex(this.randomIndex);
                // A removal shifts later units down, so the same index moves to the next unit; for
                // example, with A, B, C and index 1, a dead B leaves A, C and picks C, while a
                // dead C at index 2 wraps to A.
                if (this.randomIndex >= this.targets.size) {
                    this.randomIndex = 0;
                }
                battleUnit = null;
            }
        }
        if (battleUnit == null) {
            endChanneling();
            return;
        }
        // The owner is sent after the unit before the unit is damaged.
        AiDispatcher.chase(this.owner, battleUnit);
        CombatHelper.doDamage(this.owner, this.channelDamageSource, battleUnit);
        EventBus.send(EffectFactory.createTargetConfig(battleUnit, ParticleEffect2.jinn_skill1_enemies_impact, 2.0f));
    }

    @Override
    protected final String getLoopAnimation() {
        return "skill1_loop";
    }

    @Override
    protected final String getStartAnimation() {
        return "skill1_start";
    }

    @Override
    protected final String getEndAnimation() {
        return "skill1_end";
    }

    @Override
    public final void onHit(GameEntity gameEntity, GameEntity gameEntity2, AttackContext attackContext) {
        Array<StatusEffectType> array = this.buffPool;
        Array array2 = new Array();
        if (this.buffPool.size > 0) {
            // Draws are with replacement, so three draws can give STUN, STUN, SLOW, and each entry
            // adds its own buff.
            for (int i = 0; i < this.buffCount && !array.isEmpty(); i++) {
                array2.add(array.get(this.owner.getOwner().getRandom().nextInt(array.size)));
            }
            Iterator it = array2.iterator();
            while (it.hasNext()) {
                // Every buff lasts getPowerCost and is credited to the owner; a type without a
                // case here adds nothing.
                switch ((StatusEffectType) it.next()) {
                    case BLIND:
                        gameEntity2.addBuff(new BlindBuff().setDuration(getPowerCost()), this.owner);
                        break;
                    case CHARM:
                        // The charm uses the owner's hit radius and names the owner as its source.
                        gameEntity2.addBuff(new CharmBuff(this.owner.getHitRadius(), 1.0f, this.owner).setDuration(getPowerCost()), this.owner);
                        break;
                    case CURSE:
                        gameEntity2.addBuff(new Cursed().setDuration(getPowerCost()), this.owner);
                        break;
                    case DEFENSELESS:
                        gameEntity2.addBuff(new DefenselessDebuff().setDuration(getPowerCost()), this.owner);
                        break;
                    case FATIGUED:
                        // FATIGUED is applied as an EnergyBlockedBuff.
                        gameEntity2.addBuff(new EnergyBlockedBuff().setDuration(getPowerCost()), this.owner);
                        break;
                    case SILENCE:
                        gameEntity2.addBuff(new SilenceDebuff().setDuration(getPowerCost()), this.owner);
                        break;
                    case SLOW:
                        gameEntity2.addBuff(new Slow().setDuration(getPowerCost()), this.owner);
                        break;
                    case STUN:
                        gameEntity2.addBuff(new SimpleStunBuff().setDuration(getPowerCost()), this.owner);
                        break;
                }
            }
        }
    }
}
