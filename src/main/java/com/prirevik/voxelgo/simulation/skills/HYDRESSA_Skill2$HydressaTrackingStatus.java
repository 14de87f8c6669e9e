/*
 * Status holding an identity-compared list of entities. track appends without checking for
 * duplicates, and untrack removes one matching entry and reports whether it found one.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.objects.GameEntity;

class HYDRESSA_Skill2$HydressaTrackingStatus extends BaseStatus
{
  private Array<GameEntity> trackedObjects = new Array<>(5);
  
  public final void track(GameEntity entity)
  {
    this.trackedObjects.add(entity);
  }
  
  public final boolean untrack(GameEntity entity)
  {
    return this.trackedObjects.removeValue(entity, true);
  }
}
