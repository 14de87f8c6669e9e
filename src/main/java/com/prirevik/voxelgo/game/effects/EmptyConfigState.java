/*
 * Battle-unit event that adds no fields or behavior to EntityEvent.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.BattleUnit;

public class EmptyConfigState extends EntityEvent<BattleUnit> {

}
