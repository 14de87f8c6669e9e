/*
 * Attack buff subtype with no added members, giving OwlBearSkill1's bonus a class of its own.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Attack;

public class OwlBearSkill1$OwlBearAttackBuff extends Attack {}
