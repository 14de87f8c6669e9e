/*
 * Single-constant enum whose only key, VALUE, is built with index zero.
 */
package com.prirevik.voxelgo.game.data.unit.skill;

enum SkillValueSlot {
    VALUE(0);
    
    SkillValueSlot(int i) {
    }
}
