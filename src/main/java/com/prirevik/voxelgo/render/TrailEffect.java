/*
 * Line trail that follows a moving position using pooled points, newest last. setPosition skips
 * repeated positions, drops a last point that sits too close to the one before it, and fills long
 * jumps with evenly spaced points. It then appends the new point through addPoint. addPoint caps
 * the point count and trims the trail to the data's maximum length. update ages points, removes
 * those whose life runs out and marks the line dirty. Event listeners are registered per owner and
 * all unregistered in unload.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.data.display.TrailDisplayData;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.objects.GameEntity;

public final class TrailEffect extends LineRenderer {
   private TrailDisplayData trailData;
   private Vector3 tempDelta = new Vector3();
   private Vector3 tempVector = new Vector3();
   /**
    * Optional per-update hook, called with this trail and dt after the base update.
    */
   private Tickable listener;
   private GameEntity owner;
   /**
    * Every listener registered through registerListener, kept so unload can unregister each one.
    */
   private Array<EventListener2<?>> listeners = new Array<>();

   public TrailEffect(WorldRenderer renderer, TrailDisplayData trailData, GameEntity owner) {
      super(renderer, trailData);
      this.trailData = trailData;
      this.owner = owner;
      // A null owner is allowed: width keeps its default and registerListener does nothing.
      if(owner != null) {
         this.setWidthScale(owner.getScale().y);
      }

   }

   @Override
   public final void setPosition(float x, float y, float z) {
      // An exact repeat of the last position returns early, so no point is added and
      // super.setPosition is not called.
      if(this.points.size > 1) {
         TrailPoint last = this.points.get(this.points.size - 1);
         if(last.position.x == x && last.position.y == y && last.position.z == z) {
            return;
         }

         // Drop the last point if it sits too close to the one before it
         TrailPoint beforeLast = this.points.get(this.points.size - 2);
         // Squared distances are compared to avoid a square root. After this removal at least one
         // point remains, so newLast exists.
         if(last.position.dst2(beforeLast.position) < this.trailData.minVertDist * this.trailData.minVertDist) {
            TrailPoint point = this.points.removeIndex(this.points.size - 1);
            this.pointPool.free(point);
         }

         // Fill long gaps with evenly spaced intermediate points
         TrailPoint newLast = this.points.get(this.points.size - 1);
         this.tempDelta.set(x, y, z).sub(newLast.position);
         float newLen = this.tempDelta.len();
         if(newLen > this.trailData.minVertDist) {
            this.tempDelta.scl(1.0F / newLen);
            // Example: minVertDist 0.5 and a gap of 1.6 gives count 3. That adds points at 0.5 and
            // 1.0 along the gap, and addPoint then adds the end point at 1.6.
            int count = MathUtils.floor(newLen / this.trailData.minVertDist);

            for(int i = 0; i < count - 1; ++i) {
               this.tempVector.set(this.tempDelta);
               this.tempVector.scl(this.trailData.minVertDist * (float)(i + 1));
               this.tempVector.add(newLast.position);
               // These in-between points are added straight to the list, so the vertex cap and
               // length trim only run in the addPoint call that follows. Each one starts with the
               // full maxLife.
               this.points.add(this.pointPool.obtain().set(this.tempVector.x, this.tempVector.y, this.tempVector.z, this.trailData.maxLife));
            }
         }

         this.addPoint(x, y, z);
      } else if(this.points.size == 1) {
         TrailPoint point = this.points.get(0);
         if(point.position.x == x && point.position.y == y && point.position.z == z) {
            return;
         }

         this.addPoint(x, y, z);
      } else {
         this.addPoint(x, y, z);
      }

      // The base position is updated only after the new point has been stored.
      super.setPosition(x, y, z);
   }

   @Override
   public final void update(float dt, float opacity) {
      super.update(dt, opacity);
      if(this.listener != null) {
         // The hook runs after the base update and before points are aged, so it sees this frame's
         // points before expiry.
         this.listener.apply(this, dt);
      }

      // A life of -1 means the point never expires
      for(int i = this.points.size - 1; i >= 0; --i) {
         TrailPoint point = this.points.get(i);
         if((double)point.lifeLeft != -1.0D) {
            point.lifeLeft -= dt;
            // Example: with maxLife 0.3 and dt 0.016, a point lasts 19 updates, since 0.3 − 19 ×
            // 0.016 ≤ 0.
            if(point.lifeLeft <= 0.0F) {
               this.points.removeIndex(i);
               this.pointPool.free(point);
            }
         }
      }

      // The line is marked dirty on every update, even when no point was removed.
      this.dirty = true;
   }

   public final void setListener(Tickable listener) {
      this.listener = listener;
   }

   @Override
   protected final void recomputeLength() {
      this.totalLength = 0.0F;

      // Walk from the newest point back and cut off everything past the maximum length
      for(int i = this.points.size - 1; i > 0; --i) {
         TrailPoint point = this.points.get(i);
         TrailPoint nextPoint = this.points.get(i - 1);
         this.totalLength += point.position.dst(nextPoint.position);
         if(this.totalLength > this.trailData.maxLength) {
            // The segment to nextPoint goes with the points cut off below.
            this.totalLength -= point.position.dst(nextPoint.position);
            // Removes every point below index i, top down, so the lower indices stay valid. After
            // this i is negative and the outer loop ends.
            while(true) {
               --i;
               if(i < 0) {
                  break;
               }

               TrailPoint removed = this.points.removeIndex(i);
               this.pointPool.free(removed);
            }
         }
      }

   }

   @Override
   public final void addPoint(float x, float y, float z) {
      this.points.add(this.pointPool.obtain().set(x, y, z, this.trailData.maxLife));

      // Keeps at most maxVerts / 2 points by dropping the oldest first. Example: maxVerts 64, or
      // 65 with integer division, keeps 32 points.
      while(this.points.size > this.displayData.maxVerts / 2) {
         TrailPoint point = this.points.removeIndex(0);
         this.pointPool.free(point);
      }

      // Length is trimmed after the count cap, so both limits hold when addPoint returns.
      this.recomputeLength();
   }

   protected final <E extends PooledEvent> void registerListener(Class<E> eventClass, EventListener2<E> listener) {
      if(this.owner != null) {
         // Listeners are tracked only when they were registered, so unload never unregisters one
         // that was never added.
         EventBus.registerForOwner(eventClass, this.owner, listener);
         this.listeners.add(listener);
      }

   }

   @Override
   public final void unload(VoxelAssetManager assets) {
      super.unload(assets);
      // Cleared after unregistering, so a second unload finds no listeners to remove again.
      if(this.owner != null) {
         int i = 0;

         for(int size = this.listeners.size; i < size; ++i) {
            EventBus.unregister(this.owner, this.listeners.get(i));
         }

         this.listeners.clear();
      }

   }
}
