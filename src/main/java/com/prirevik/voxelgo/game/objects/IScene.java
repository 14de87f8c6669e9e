/*
 * Contract for a battle scene that owns units, components, triggers and teams. It keeps separate
 * lists of active, pending and removed entities, exposes a shared Random and scene flags, and
 * reports its turn count and end state.
 */
package com.prirevik.voxelgo.game.objects;

import com.badlogic.gdx.utils.Array;

import java.util.Random;

public interface IScene {
	
	/**
	 * Passed as the cause argument of removeEntity.
	 */
	enum RemoveReason {
		REMOVE,
		DEATH,
		TAGOUT
	}
	
	EntityFactory<SceneObject> getObjects();
	
	void addEntity(BattleUnit entity);
	void addComponent(GameEntity component);
	void addTrigger(BattleListener trigger);
	void addUnit(SceneObject unit);
	void postTask(Runnable task);
	
	boolean hasFlag(SceneFlag param);
	/**
	 * @param entity the entity to remove
	 * @param cause The cause of the removal.
	 */
	public boolean removeEntity(BattleUnit entity, boolean sendDiff, RemoveReason cause);
	boolean addTeam(SizedObject team);
	
	Array<BattleUnit> getEntities();
	
	/**
	 * Unlike removeEntity, this takes no diff flag or cause and returns nothing.
	 */
	void queueRemoval(BattleUnit e);
	
	boolean containsUnit(SceneObject obj);
	
	Array<BattleUnit> getActiveEntities();
	Array<? extends SceneObject> getUnits();
	Array<? extends SizedObject> getTeams();
	Array<? extends GameEntity> getComponents();
	Array<BattleUnit> getPendingEntities();
	Array<BattleUnit> getRemovedEntities();
	
	Random getRandom();
	
	boolean isDay();
	boolean isFrozen();
	boolean isWorldSkewed();
	int getTurnCount();
	
	boolean isFinished();
	boolean isOver();
	
	GameEntity getRoot();
}
