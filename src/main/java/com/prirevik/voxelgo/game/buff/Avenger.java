/*
 * Heal over time that stacks with itself and also carries a flat attack-damage bonus. When another
 * Avenger arrives, onOtherBuffAdd folds it into this one: stacks add up, the damage bonus adds up,
 * and the builder's fixed heal value is rescaled to the new stack count. In that case the method
 * returns true and does not call the base.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

/** Same as SimpleHealOverTime except it can stack with itself and it is unclearable. */
public class Avenger extends SimpleHealOverTime implements IBuffDebugInfo, IStatAdditionBuff, IUnclearableBuff {

    private int stacks = 1;
    private SkillBuilder skillBuilder;
    private ObjectFloatMap<ItemStat> stats = new ObjectFloatMap<>();

    @Override
    public final String getDebugInfo() {
        // Shows the stack count and the amount of one attack built at call time.
        return "Heal: " + stacks + " stack (" + attacker.createAttack().getAmount() + "hp)";
    }

    @Override
    public final boolean onOtherBuffAdd(GameEntity parent, GameEntity source, LabeledBuff buff) {
        if (buff instanceof Avenger) {
            // can stack
            float newValue = this.stats.get(ItemStat.ATTACK_DAMAGE, 0.0f) + ((Avenger) buff).stats.get(ItemStat.ATTACK_DAMAGE, 0.0f);
            this.stats.put(ItemStat.ATTACK_DAMAGE, newValue);
            this.skillBuilder.setFixedValue(
                    this.skillBuilder.getFixedValue() * (stacks + ((Avenger) buff).stacks) / stacks);
            // Must run after the rescale, because the rescale divides by the old stack count.
            stacks += ((Avenger) buff).stacks;
            parent.release();
            return true;
        }
        return super.onOtherBuffAdd(parent, source, buff);
    }

    public final Avenger setSkillBuilder(SkillBuilder builder) {
        // The same builder serves as the heal attacker and as the value that stacking rescales, so
        // it must be set before a second Avenger arrives.
        this.skillBuilder = builder;
        super.setAttacker(builder);
        return this;
    }

    @Override
    public final ObjectFloatMap<ItemStat> getAdditiveStats() {
        return this.stats;
    }

    public final Avenger setAttackDamage(float value) {
        this.stats.put(ItemStat.ATTACK_DAMAGE, value);
        return this;
    }

    @Override
    public final void copyTo(LabeledBuff target) {
        super.copyTo(target);
        Avenger avenger = (Avenger) target;
        avenger.stacks = this.stacks;
        // putAll copies the entries into the target's own map instead of sharing this map.
        avenger.stats.putAll(this.stats);
    }
}
