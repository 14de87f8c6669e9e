/*
 * Holds the flight state of a GameEntity that ObjectManager handles as a projectile through
 * addProjectile and its projectile factory. That state is an attack variant, a trajectory, a
 * target entity, an Attacker, a collision listener, a speed, a facing, a second position, an
 * ObjectConfig, and alive, flagged, enabled and lobbed flags. While a ProjectileMovement is in the
 * entity's action list, getPosition reports that movement's position. getLevel reads the level
 * from the target when it is a BattleUnit, and from the owner otherwise.
 */
package com.prirevik.voxelgo.game.objects;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation2.CollisionListener;
import com.prirevik.voxelgo.simulation2.ProjectileMovement;
import com.prirevik.voxelgo.simulation2.ProjectileTrajectory;
import com.prirevik.voxelgo.simulation2.SimulationTask;

public class SceneObject extends GameEntity
{

    private AttackVariant                    kind;
    private ProjectileTrajectory             motion;

    /**
     * Written by setTarget and read by getParent and getLevel; it is null until setTarget is
     * called.
     */
    private GameEntity                       parent;
    private Attacker                         simulation;
    private CollisionListener                link;
    private float                            speed2;

    /**
     * Both vectors are allocated once and overwritten in place by their setters, so the getters
     * hand out the live instances. A caller that keeps one sees later changes and must copy it to
     * hold a value.
     */
    private Vector3                          facing     = new Vector3 ();
    private Vector3                          position2           = new Vector3 ();
    private ObjectConfig                     stanceData;
    private LootItemKind                       phaseType;

    private EffectAtlas                   effect     = null;
    /**
     * Starts true, and only setAlive changes it.
     */
    private boolean                          alive      = true;

    /**
     * Starts false and changes only through setFlagged, while enabled starts true.
     */
    private boolean                          flagged    = false;
    private boolean                          enabled    = true;

    /** Flight pitch in degrees that ProjectileMovement sets each tick, spin included. */
    private float                            pitch;

    /** Whether the object was thrown in a high arc rather than shot straight. */
    private boolean                          lobbed     = false;

    /**
     * The manager goes to GameEntity, and every other field keeps its default until it is set.
     */
    public SceneObject (ObjectManager mgr)
    {
        super (mgr);
    }

    public final AttackVariant getKind ()
    {
        return this.kind;
    }

    public final ProjectileTrajectory getMotion ()
    {
        return this.motion;
    }

    @Override
    public String toString ()
    {
        // Prints the kind and then the entity id: a kind whose string is K with id 12 gives "K[ID:
        // 12]", and a null kind prints "null".
        return String.format ("%s[ID: %d]", this.kind, this.entityId);
    }

    public final void setKind (AttackVariant kind)
    {
        this.kind = kind;
    }

    public final void setAlive (boolean state)
    {
        this.alive = state;
    }

    public final boolean isAlive ()
    {
        return this.alive;
    }

    public final void setMotion (ProjectileTrajectory motion)
    {
        this.motion = motion;
    }

    public final void setTarget (GameEntity target)
    {
        this.parent = target;
    }

    public final GameEntity getParent ()
    {
        return this.parent;
    }

    public final void setLink (CollisionListener link)
    {
        this.link = link;
    }

    public final CollisionListener getLink ()
    {
        return this.link;
    }

    /**
     * The value goes into speed2, which getSpeed returns.
     */
    public final void setSpeed2 (float speed)
    {
        this.speed2 = speed;
    }

    public final float getSpeed ()
    {
        return this.speed2;
    }

    public final void setSimulation (Attacker motion)
    {
        this.simulation = motion;
    }

    public final Attacker getSimulation ()
    {
        return this.simulation;
    }

    public final void setPosition2 (Vector3 src)
    {
        // Copies the components of src, so later changes to src do not move this object.
        this.position2.set (src);
    }

    public final Vector3 getPosition2 ()
    {
        return this.position2;
    }

    public final boolean isFlagged ()
    {
        return this.flagged;
    }

    public final void setFlagged (boolean state)
    {
        this.flagged = state;
    }

    public final void setFacing (Vector3 facing)
    {
        // Copies the components, so the caller's vector stays independent of this object.
        this.facing.set (facing);
    }

    public final Vector3 getFacing ()
    {
        return this.facing;
    }

    public final void setPhaseType (LootItemKind phaseType)
    {
        this.phaseType = phaseType;
    }

    public final void setStanceData (ObjectConfig stanceData)
    {
        this.stanceData = stanceData;
    }

    public final ObjectConfig getStanceData ()
    {
        return this.stanceData;
    }

    /**
     * The first ProjectileMovement found in the action list supplies the position; with none
     * running, the position that setPosition stores is returned.
     */
    @Override
    public final Vector3 getPosition ()
    {
        // a running projectile movement supplies the live position
        if (this.actions.size > 0)
        {
            // The scan runs in list order and stops at the first ProjectileMovement, so when two
            // are running the earlier one wins. n is read once, so tasks added during the scan are
            // not visited.
            for (int i = 0, n = this.actions.size; i < n; ++i)
            {
                SimulationTask task = this.actions.get (i);
                if (task instanceof ProjectileMovement)
                {
                    return ( (ProjectileMovement) task).getPosition ();
                }
            }
        }
        return super.getPosition ();
    }

    /**
     * The level the object acts at: its caster's unit level when the caster (the parent) is a
     * battle unit, else the level of the battle that holds it.
     */
    public final int getLevel ()
    {
        if (this.parent instanceof BattleUnit)
        {
            // Reads the level from the caster's unit info: a caster at level 30 makes the object
            // act at 30, whatever the battle's level.
            return ( (BattleUnit) this.parent).getUnitInfo ().getLevel ();
        }
        // This also covers a null target, since instanceof is false for null.
        return getOwner ().getLevel ();
    }

    public final void setLobbed (boolean lobbed)
    {
        this.lobbed = lobbed;
    }

    public final boolean isLobbed ()
    {
        return this.lobbed;
    }

    public final void setPitch (float pitch)
    {
        this.pitch = pitch;
    }

    public final void setEnabled (boolean enabled)
    {
        this.enabled = enabled;
    }

    public final boolean isEnabled ()
    {
        return this.enabled;
    }

    @Override
    public final float getHeightOffset ()
    {
        // Fixed at 0 for every scene object, and final, so no subclass can change it.
        return 0.0f;
    }
}
