/*
 * Game-entity event exposing a public libGDX Array of battle units.
 */
package com.prirevik.voxelgo.game.effects;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class ItemListState extends EntityEvent<GameEntity> {
    public Array<BattleUnit> items;
}
