/*
 * A Cursed buff that also keeps the ExiledEmpressSkill2 that applied it, so it still counts for
 * hasBuffOfType(Cursed.class) checks.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Cursed;

public class ExiledEmpressSkill2$EmpressSkill2Curse extends Cursed {
        
        private ExiledEmpressSkill2 skill;
        
        public ExiledEmpressSkill2$EmpressSkill2Curse(ExiledEmpressSkill2 skill) {
            super();
            this.skill = skill;
        }
 
    }
