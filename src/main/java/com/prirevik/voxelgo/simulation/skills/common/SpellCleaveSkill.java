/*
 * When initialised, attaches a SpellCleaveBuff that points back at this skill to the owner and
 * builds cleaveStat, the attacker that applyCleave deals splash damage with. isActive is a
 * separate check on item rarity.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * A spell skill that grants damage cleaving
 */
public class SpellCleaveSkill extends TimedSkill {

    /**
     * Stays null until onInit runs, so cleave damage can only be dealt after initialisation.
     */
    public Attacker cleaveStat;

    @Override
    protected final void onInit() {
        SpellCleaveSkill$SpellCleaveBuff buff = new SpellCleaveSkill$SpellCleaveBuff();
        buff.setSkill(this);
        owner.addBuff(buff, owner);
        cleaveStat = SkillBuilder.create(this, DamageType.PRIMARY).setNotChainable(false);
    }

    /**
     * Example: NONE gives false, and every other rarity gives true.
     */
    public static boolean isActive(ItemRarity rarity) {
        switch (rarity) {
            case NONE:
                return false;
            default:
                return true;
        }
    }
}
