/*
 * Moves one projectile scene object each simulation tick, either in a straight line at constant
 * velocity or along a gravity arc, and ends its flight on impact, on arrival or on leaving the
 * play area. launch picks the mode and builds the task through SimulationFactory. update then
 * refreshes the aim point from a live target, tests the last step's ray against the target's
 * widened bounds, advances the position and turns the model along its velocity. endFlight notifies
 * the projectile's link, posts an effect event, detaches the projectile from its owner and
 * finishes the task.
 */
package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.game.data.unit.ProjectileStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * The projectile being moved is the inherited target. targetEntity is what it is fired at and may
 * be null, in which case the projectile flies to the fixed aimPoint.
 */
public class ProjectileMovement extends SimulationTask<SceneObject> {
   protected float speed;
   protected float range;
   protected GameEntity targetEntity;
   /**
    * Zero selects straight-line motion in update. Any other value is the downward acceleration per
    * second taken off velocity.y in arc mode.
    */
   protected float gravity;
   /**
    * Flight budget in arc mode. It counts down by elapsed time and may go negative, and its
    * negation is passed to finish.
    */
   protected long remainingMillis;
   protected float launchHeight;
   private float spinAngle;
   /**
    * Degrees per second added to spinAngle, which offsets the pitch in arc mode.
    */
   private float spinRate;
   protected Vector3 aimPoint = new Vector3();
   /**
    * In units per second; every step scales it by elapsed seconds.
    */
   protected Vector3 velocity = new Vector3();
   /**
    * Movement of the latest step, and also the direction of the collision ray, so the test at the
    * start of update checks the previous step's path.
    */
   private Vector3 stepOffset = new Vector3();
   private Vector3 tempVector = new Vector3();
   /**
    * The projectile's live position while this movement runs (SceneObject.getPosition hands it
    * out); taken from the projectile when the movement is made, and written back when it ends.
    */
   final Vector3 position = new Vector3();
   private Vector2 tempVector2D = new Vector2();
   private float size = 2.0F;
   private boolean triggered;
   private float distanceTravelled = 0.0F;
   /**
    * Shared counter that gives each started movement a new instanceId.
    */
   private static int nextId = 1;
   private int instanceId;
   private Ray ray = new Ray();
   private BoundingBox targetBounds = new BoundingBox();

   public ProjectileMovement() {
      super(null);
   }

   public static ProjectileMovement launch(SceneObject obj, GameEntity target, Vector3 aimPoint) {
      AttackVariant attackVariant = obj.getKind();
      // The projectile info holds the launch angle (width), speed (height) and whether gravity
      // arcs it (repeat).
      if (obj.getStanceData() != null && obj.getStanceData().repeat) {
         float dx = aimPoint.x - obj.getPosition().x;
         float dz = aimPoint.z - obj.getPosition().z;
         float dy = aimPoint.y - obj.getPosition().y;
         // Only the horizontal distance is used; dy is handled by the choice of gravity.
         float dist = (float)Math.sqrt((double)(dx * dx + dz * dz));
         float angle = obj.getStanceData().width;
         double velocityMagnitude = (double)obj.getStanceData().height;
         float velocity = (float)(velocityMagnitude * Math.cos((double)angle));
         float verticalLaunch = (float)(velocityMagnitude * Math.sin((double)angle));
         float xLaunch = dx * velocity / dist;
         float zLaunch = dz * velocity / dist;
         if (velocity != 0.0F && dist != 0.0F) {
            // Gravity chosen so the arc lands on the aim point after the horizontal flight time
            float velocityTime = dist / velocity;
            float verticalOffset = verticalLaunch * dist / velocity - dy;
            // Solves dy = vv*t - g*t*t/2 for g, with t = dist/vh. Example: width 0.7854 rad and
            // height 10 give vh = vv ≈ 7.071; with dist 20 and dy 0, t ≈ 2.83 s, verticalOffset =
            // 20 and g = 20 * 100 / 400 = 5.
            float acceleration = verticalOffset * (2.0F * velocity * velocity) / (dist * dist);
            ProjectileMovement pm = SimulationFactory.createProjectileByVector(obj, xLaunch, verticalLaunch, zLaunch, acceleration, velocityTime, aimPoint);
            pm.spinRate = ProjectileStats.getLaunchHeight(attackVariant);
            pm.targetEntity = target;
            faceTowards(obj, aimPoint);
            return pm;
         }
      }

      // Reached when there is no arc stance, or when the horizontal speed or distance is zero.
      ProjectileMovement pm = SimulationFactory.createProjectile(obj, aimPoint);
      pm.targetEntity = target;
      return pm;
   }

   @Override
   public final void start() {
      super.start();
      this.instanceId = nextId++;
   }

   private boolean isOutOfBounds() {
      // Compares the squared distance from the origin, so the limit is a radius of about 632
      // units; dropping below y = 0 also counts as out of bounds.
      if (this.target.getPosition().len2() > 400000.0F) {
         return true;
      } else {
         return this.target.getPosition().y < 0.0F;
      }
   }

   public final void trigger(boolean collideOnMiss) {
      this.triggered = true;
   }

   @Override
   public final void update(long elapsedTimeMillis) {
      // Unless the projectile is flagged, aimPoint follows the target entity's default node each
      // tick, so a moving target is chased.
      if (this.targetEntity != null && !this.target.isFlagged()) {
         ProjectileSpawner.placeAtDefaultNode(this.targetEntity, this.target.getKind(), this.aimPoint);
      }

      // A hit ends the flight with collideOnMiss false, so endFlight does not test again. The
      // return also skips the model update and the reorientation.
      if (this.collidesWithTarget()) {
         if (this.target.isActive()) {
            this.endFlight(false);
         }

         return;
      } else {
         if (this.gravity == 0.0F) {
            this.tempVector.set(this.aimPoint).sub(this.target.getPosition());
            float currentDistAway = this.tempVector.len();
            float elapsedSeconds = (float)elapsedTimeMillis / 1000.0F;
            float distanceToMove = this.speed * elapsedSeconds;
            this.stepOffset.set(this.velocity).scl(elapsedSeconds);
            // The overshoot test uses speed while the step uses velocity. Ending once the next
            // step would pass the aim point keeps the projectile from flying beyond it.
            if (distanceToMove > currentDistAway || this.isOutOfBounds()) {
               if (this.target.isActive()) {
                  this.endFlight(this.target.isFlagged());
               }
            } else {
               this.target.setPitch(0.0F);
               this.target.getPosition().add(this.stepOffset);
               this.distanceTravelled += distanceToMove;
               if (this.target.getLink() != null) {
                  this.target.getLink().onUpdate(this.target, distanceToMove);
               }
            }
         } else {
            Vector3 pos = this.target.getPosition();
            // Only the horizontal part counts as distance travelled; the vertical part is added to
            // the position separately.
            this.stepOffset.set(this.velocity.x * (float)elapsedTimeMillis / 1000.0F, 0.0F, this.velocity.z * (float)elapsedTimeMillis / 1000.0F);
            float lengthMoved = this.stepOffset.len();
            this.distanceTravelled += lengthMoved;
            pos.add(this.stepOffset.x, this.velocity.y * (float)elapsedTimeMillis / 1000.0F, this.stepOffset.z);
            float velocityXZ = (float)Math.sqrt((double)(this.velocity.x * this.velocity.x + this.velocity.z * this.velocity.z));
            float angle = (float)Math.atan2((double)this.velocity.y, (double)velocityXZ);
            this.spinAngle += this.spinRate * (float)elapsedTimeMillis / 1000.0F;
            // 57.295776 converts radians to degrees. The climb angle is negated and the
            // accumulated spin is added.
            float shiftedAngle = -angle * 57.295776F + this.spinAngle;
            this.target.setPitch(shiftedAngle);
            // Velocity changes after the position step, so each step moves with the velocity from
            // the start of the tick.
            this.velocity.y -= this.gravity * (float)elapsedTimeMillis / 1000.0F;
            this.remainingMillis -= (long)elapsedTimeMillis;
            if (this.remainingMillis <= 0L) {
               if (this.target.isActive()) {
                  this.endFlight(this.target.isFlagged());
               }
            } else if (this.tempVector.set(this.aimPoint).dst2(this.target.getPosition()) < this.range * this.range || this.isOutOfBounds()) {
               if (this.target.isActive()) {
                  this.endFlight(this.target.isFlagged());
               }
            } else if (this.target.getLink() != null) {
               this.target.getLink().onUpdate(this.target, lengthMoved);
            }
         }
      }

      if (this.target.getModel() != null) {
         this.target.getModel().update((float)elapsedTimeMillis / 1000.0F);
      }

      // Aligns the model's forward axis with the direction of velocity, using world Y as the up
      // reference.
      this.tempVector.set(this.velocity).nor();
      computeRotation(this.target.getRotation(), this.tempVector, Vector3.Y);
   }

   // Builds an orientation whose forward axis follows rotatedVector, using originalVector as the up reference
   public static void computeRotation(Quaternion quaternionOut, Vector3 rotatedVector, Vector3 originalVector) {
      Vector3 zHat = GdxPools.obtainVector3().set(rotatedVector);
      Vector3 origZVec = GdxPools.obtainVector3().set(originalVector);
      zHat.nor();
      origZVec.nor();
      Vector3 rightVec = GdxPools.obtainVector3();
      // After this block, origZVec holds normalize(zHat x up) x zHat, which is the part of the up
      // reference orthogonal to forward. upVec then holds origZVec x zHat, the third axis.
      rightVec.set(zHat).crs(origZVec);
      rightVec.nor();
      rightVec.crs(zHat);
      origZVec.set(rightVec);
      GdxPools.freeVector3(rightVec);
      Vector3 upVec = GdxPools.obtainVector3();
      upVec.set(origZVec);
      upVec.crs(zHat);
      // Trace conversion for a rotation matrix whose columns are upVec, origZVec and zHat: w =
      // sqrt(1 + trace) / 2, and each of x, y and z is a difference of off-diagonal entries over
      // 4w.
      quaternionOut.w = (float)(Math.sqrt((double)(upVec.x + 1.0F + origZVec.y + zHat.z)) * 0.5);
      float w4 = 1.0F / (quaternionOut.w * 4.0F);
      quaternionOut.x = (origZVec.z - zHat.y) * w4;
      quaternionOut.y = (zHat.x - upVec.z) * w4;
      quaternionOut.z = (upVec.y - origZVec.x) * w4;
      GdxPools.freeVector3(upVec);
      GdxPools.freeVector3(zHat);
      GdxPools.freeVector3(origZVec);
   }

   /**
    * Reports a hit only if the ray from the current position along stepOffset meets the target's
    * model bounds, widened by range on every side, no farther away than one step length. On a hit
    * the projectile is snapped to aimPoint.
    */
   private boolean collidesWithTarget() {
      if (this.target != null && this.targetEntity != null && this.targetEntity.getModel() != null) {
         // When the ray hits, the intersection point overwrites the node position written here.
         ProjectileSpawner.placeAtDefaultNode(this.targetEntity, this.target.getKind(), this.tempVector);
         BoundingBox simBoundingBox = this.targetEntity.getModel().getBounds();
         Vector3 minCorner = GdxPools.obtainVector3().set(this.targetEntity.getPosition()).add(simBoundingBox.min).sub(this.range);
         Vector3 maxCorner = GdxPools.obtainVector3().set(this.targetEntity.getPosition()).add(simBoundingBox.max).add(this.range);
         this.targetBounds.set(minCorner, maxCorner);
         GdxPools.freeVector3(minCorner);
         GdxPools.freeVector3(maxCorner);
         this.ray.set(this.target.getPosition(), this.stepOffset);
         if (Intersector.intersectRayBoundsFast(this.ray, this.targetBounds) && Intersector.intersectRayBounds(this.ray, this.targetBounds, this.tempVector)) {
            float len2 = Vector3.len2(
               this.tempVector.x - this.target.getPosition().x, this.tempVector.y - this.target.getPosition().y, this.tempVector.z - this.target.getPosition().z
            );
            // Compares squared lengths, so a hit beyond this step's travel is ignored until a
            // later tick.
            if (len2 <= this.stepOffset.len2()) {
               this.target.setPosition(this.aimPoint);
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   /**
    * With a target entity and collideOnMiss set, the hit is tested again; otherwise the link is
    * asked to collide. A target whose health is 0 or less gets no collision call, but the event,
    * the removal and finish still happen.
    */
   private void endFlight(boolean collideOnMiss) {
      if (this.target.getLink() != null) {
         boolean doCollide;
         if (this.targetEntity != null && collideOnMiss) {
            doCollide = this.collidesWithTarget();
         } else {
            doCollide = true;
         }

         if (this.targetEntity == null && this.triggered) {
            doCollide = true;
         }

         if (doCollide) {
            if (this.targetEntity != null) {
               if (this.targetEntity.getHealth() > 0.0F) {
                  this.target.getLink().canCollide(this.target, this.target.getParent(), this.targetEntity, this.target.getPosition());
               }
            } else {
               this.target.getLink().canCollide(this.target, this.target.getParent(), this.targetEntity, this.target.getPosition());
            }
         }
      }

      EventBus.send(EffectFactory.createEvent(this.target, this.targetEntity));
      // The effect event is built before the projectile's position is set from position.
      this.target.setPosition(this.position);
      this.target.getOwner().removeProjectile(this.target);
      // finish receives the overrun: a remainingMillis of -30 passes 30.
      this.finish(-this.remainingMillis);
   }

   public final Vector3 getPosition() {
      return this.position;
   }

   public final Vector3 getTargetPosition() {
      // A live target is followed by its current position; without one, the fixed aimPoint is
      // returned.
      return this.targetEntity != null ? this.targetEntity.getPosition() : this.aimPoint;
   }

   @Override
   public final void clearState() {
      // Resets the per-flight values so the object can fly again. aimPoint is obtained from
      // GdxPools only if it has been nulled.
      if (this.aimPoint == null) {
         this.aimPoint = GdxPools.obtainVector3();
      }

      this.aimPoint.set(0.0F, 0.0F, 0.0F);
      this.targetEntity = null;
      this.gravity = 0.0F;
      this.launchHeight = 0.0F;
      this.remainingMillis = 0L;
      this.spinAngle = 0.0F;
      this.spinRate = 0.0F;
      this.speed = 0.0F;
      this.range = 0.0F;
      this.tempVector2D.setZero();
      this.distanceTravelled = 0.0F;
      this.tempVector.setZero();
      this.velocity.setZero();
      this.stepOffset.setZero();
      this.position.setZero();
      this.instanceId = 0;
      this.size = 2.0F;
   }

   @Override
   public final void free() {
      super.free();
   }

   public final void setSize(float size) {
      this.size = size;
   }

   /**
    * Takes the angle in degrees (0 to 360, from Vector2.angle) of the XY difference from obj to
    * position, and passes it to setSpeed.
    */
   public static void faceTowards(GameEntity obj, Vector3 position) {
      Vector2 v = GdxPools.obtainVector2();
      v.set(position.x, position.y).sub(obj.getPosition().x, obj.getPosition().y);
      float currentSpeed = v.angle();
      obj.setSpeed(currentSpeed);
      GdxPools.freeVector2(v);
   }
}
