/*
 * Debuff that scales movement and attack speed by multipliers set in the constructor, each equal
 * to one minus the slow fraction, and hands that map to the stat-reduction base. Slows of exactly
 * the same class merge using MAX, while slows of other classes stack independently. The attack
 * speed multiplier is the value used to compare slows.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class Slow extends StatReductionBuff implements IComparativeValueBuff {

    private ObjectFloatMap<ItemStat> statMultipliers = new ObjectFloatMap<ItemStat>();

    @Override
    public float getComparativeValue() {
        // Falls back to -999 when there is no attack speed entry; both constructors store one.
        return statMultipliers.get(ItemStat.ATTACK_SPEED_MODIFIER, -999);
    }

    @Override
    protected boolean isSameBuff(LabeledBuff newBuff, GameEntity target) {
        // Requires an exact class match, so a SuperSlow and a Slow are treated as different buffs.
        return newBuff instanceof Slow && newBuff.getClass() == getClass();
    }

    @Override
    protected int getStackRule(LabeledBuff newBuff, GameEntity target) {
        if (newBuff.getClass() == getClass()) {
            return BuffResult2.MERGE;
        } else {
            return BuffResult2.INDEPENDENT;
        }
    }

    @Override
    protected final int getStackAction(LabeledBuff newBuff, GameEntity target) {
        return BuffKind.MAX;
    }

    /**
     * @param movementSlow - percentage of movement speed to remove as an example, 40% slow would be 0.40f
     * @param attackSlow - percentage of attack speed to remove as an example, 40% slow would be 0.40f
     */
    public Slow(float movementSlow, float attackSlow) {
        // Stores the fraction kept: a 0.40 slow stores 0.60, and the attack entry works the same
        // way.
        statMultipliers.put(ItemStat.MOVEMENT_SPEED_MODIFIER, 1.0f - movementSlow);
        statMultipliers.put(ItemStat.ATTACK_SPEED_MODIFIER, 1.0f - attackSlow);

        setStatReductions(statMultipliers);
    }

    public Slow() {
        // Default fractions come from CombatConstants.
        this(CombatConstants.getSlowMovement(), CombatConstants.getSlowAttack());
    }

    @Override
    public final Class<? extends IComparativeValueBuff> getComparativeValueType() {
        return Slow.class;
    }
}
