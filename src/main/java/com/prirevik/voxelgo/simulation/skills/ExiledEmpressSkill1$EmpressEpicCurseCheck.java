/*
 * A SkillStatus tied to ExiledEmpressSkill1 with no members of its own, so it acts only through
 * inherited behaviour.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SkillStatus;

public class ExiledEmpressSkill1$EmpressEpicCurseCheck extends SkillStatus<ExiledEmpressSkill1> {
        
        
    }
