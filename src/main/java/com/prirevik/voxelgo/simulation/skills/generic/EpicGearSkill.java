/*
 * Describes a skill granted through equipment: it reports a tier, which stat it affects and by how
 * much, and its source, and can apply itself to a battle unit.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.SkillSource;

/** Interface for skills that are given to heroes based on equipment */
public interface EpicGearSkill {
    int getTier();
    EpicGearStatType getStatType(); 
    float getStatValue();
    SkillSource getSource();
    void applyTo(BattleUnit u);
    
    /**
     * Stats an equipment skill can affect; threat has separate reduced and increased entries
     * rather than one signed value.
     */
    public enum EpicGearStatType { 
        ATTACK_SPEED,
        ENERGY_REGEN,
        MAX_HP,
        ATTACK_DAMAGE, 
        BONUS_ASPECT_DAMAGE,
        BONUS_ASPECT_DEFENSE, 
        REDUCED_THREAT_GENERATED, 
        INCREASED_THREAT_GENERATED, 
        ; 
    }
}
