/*
 * Charm debuff that slows the charmed unit and runs its effects through tasks posted to the owner,
 * both on add and on removal. The full constructor records the charmer and picks the charmer's
 * ready skill, or else its generic skill. It also turns intensity into a movement-speed reduction.
 * copyTo gives a clone the same charmer, skill, intensity and strength.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsActive;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsSkills;

public class CharmBuff extends StatReductionBuff implements IAddAwareBuff, ICharmedBuff, IDebuff, IOtherBuffAddAwareBuff, IRemoveAwareBuff,
    IPreventsActive, IPreventsSkills {

    protected GameEntity source;

    /** The charmer's skill that cast the charm: the skill it is casting, else its basic attack. */
    protected SkillInstance skill;

    private float intensity;
    /**
     * Holds the minimum duration given to the constructor and is read back through getStrength.
     */
    protected float strength;
    private ObjectFloatMap<ItemStat> stats = new ObjectFloatMap<>();

    public CharmBuff() {}

    public CharmBuff(float minDuration, float intensity, GameEntity charmer) {
        this.source = charmer;
        // A charmer that is not a battle unit leaves skill null.
        if (charmer instanceof BattleUnit) {
            BattleUnit unit = (BattleUnit) charmer;
            this.skill = unit.findReadySkill() != null ? unit.findReadySkill() : unit.getGenericSkill();
        }
        this.intensity = intensity;
        this.strength = minDuration;
        // An intensity of 0.3 stores 0.7 as the movement-speed reduction, and an intensity of 1
        // stores 0.
        this.stats.put(ItemStat.MOVEMENT_SPEED_MODIFIER, 1.0f - intensity);
        setStatReductions(this.stats);
    }

    @Override
    public final void copyTo(LabeledBuff target) {
        super.copyTo(target);
        CharmBuff charm = (CharmBuff) target;
        charm.strength = strength;
        charm.source = source;
        charm.skill = skill;
        charm.intensity = intensity;
    }

    @Override
    public final void onAdded(GameEntity parent, GameEntity source) {
        // The charm effect runs later as a task on the owner's runnable queue.
        parent.getOwner().postRunnable(new CharmEffectTask(this, parent, source));
    }

    public final float getStrength() {
        return strength;
    }

    public final GameEntity getCharmer() {
        return this.source;
    }

    @Override
    public final void onRemove(GameEntity parent) {
        // Removal posts a matching task for the same parent.
        parent.getOwner().postRunnable(new CharmRemovalTask(this, parent));
    }
}
