/*
 * Timed stealth status: while present it marks the unit unattackable and skill-preventing and
 * amplifies its movement speed.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.IUnattackable;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;

public class SneakySkill$SneakyBuff extends SimpleDurationBuff implements IBuff, IStatAmplificationBuff, IUnattackable, IPreventsSkills {

    private SneakySkill owner;
    private final ObjectFloatMap<ItemStat> statModifiers = new ObjectFloatMap<>();

    public SneakySkill$SneakyBuff(SneakySkill sneakySkill) {
        this.owner = sneakySkill;
        // Example: stat X 1.4 gives a 0.4 movement modifier; any stat X of 1 or less gives 0.
        this.statModifiers.put(ItemStat.MOVEMENT_SPEED_MODIFIER, Math.max(0f, SkillStats.getStatX(this.owner) - 1f));
        // The duration equals the skill's power cost, read once here at construction.
        this.setDuration(this.owner.getPowerCost());
    }

    @Override
    public final ObjectFloatMap<ItemStat> getAmplifiedStats() {
        return this.statModifiers;
    }
}
