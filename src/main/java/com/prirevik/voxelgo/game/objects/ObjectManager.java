/*
 * The container for a battle's objects. It holds units split into all, active, inactive, dead and
 * other lists, plus entities, projectiles and missiles, and it takes BattleListener callbacks. It
 * also exposes a shared Random, the tick count, paused, finished, ending and done-or-forced
 * checks, a postRunnable hook and an isUpdating flag. The spawn index methods give units in play
 * one index and units leaving play a newer one.
 */
package com.prirevik.voxelgo.game.objects;

import com.badlogic.gdx.utils.Array;

import java.util.Random;

public interface ObjectManager
{
    void addUnit (BattleUnit unit);

    void addEntity (GameEntity unit);





    Array<BattleUnit> getAllUnits ();

    Array<BattleUnit> getActiveUnits ();

    Array<BattleUnit> getEntities ();



    Array<BattleUnit> getUnits ();

    Array<BattleUnit> getDeadUnits ();

    Random getRandom ();

    boolean isPaused ();

    boolean isFinished ();


    int getTickCount ();

    boolean isEmpty ();

    boolean hasPendingChanges ();

    boolean isRegistered (SizedObject obj);

    /**
     * The placement check takes, besides the unit, a flag for recording the result and an int
     * debug id.
     */
    boolean canPlaceUnit (BattleUnit unit, boolean recordResult, int debugId);

    boolean hasFlag (ObjectFlag flag);

    void addListener (BattleListener registerStaticBattleListeners);

    GameEntity getFirstEntity ();

    /**
     * This form takes only the unit. removeUnit below also takes a final-removal flag and an int
     * phase type, which is a plain int like the PhaseType constants.
     */
    boolean removeUnitWithEvent (BattleUnit unit);

    void removeListener(BattleListener listener);
    int getLevel();
    boolean removeUnit(BattleUnit unit, boolean isFinalRemoval, int phaseType);
    Array<BattleUnit> getOtherUnits();
    Array<BattleUnit> getInactiveUnits();
    Array<BattleUnit> getInactiveOthers();
    /**
     * The factory creates SceneObject instances, the same type that addProjectile and
     * removeProjectile take.
     */
    EntityFactory<SceneObject> getProjectileFactory();
    void addProjectile(SceneObject projectile);
    /**
     * removeProjectile takes a SceneObject and removeMissile a SizedObject, and each returns a
     * boolean.
     */
    boolean removeProjectile(SceneObject projectile);
    boolean removeMissile(SizedObject missile);
    Array<? extends SceneObject> getProjectiles();
    Array<? extends GameEntity> getAllObjects();
    boolean hasCollided();
    boolean isCastingFrozen();
    void postRunnable(Runnable r);
    boolean isUpdating();
    Array<? extends SizedObject> getMissiles();
    /**
     * isFinished, isDoneOrForced and isEnding are three separate end-state checks.
     */
    boolean isDoneOrForced();
    void restoreUnit(BattleUnit unit);
    GameEntity getRootObject();
    /** The spawn index of the units in play. */
    int getCurrentSpawnIndex();
    /** A new spawn index, past the current one, for a unit leaving play. */
    int getSpawnIndex();
    /** True once the battle's last round has ended. */
    boolean isEnding();
}
