/*
 * Callbacks that a dungeon screen implements to hear about dungeon activity. These are: messages
 * tied to an entity view and a perk, rewards with their room effect and hero, battle outcomes,
 * formation simulation results, floor changes, and start and finish notifications.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.simulation.formation.Formation;

public interface DungeonEventListener {
  void onDungeonMessage(DungeonEntityView view, PerkType perk, Object data);

  void onRewardReceived(DungeonEntityView view, RoomEffectType effect, Hero unit);

  void onBattleFinished(CombatEffectType effect, boolean won, Object data);

  void onSimulationResult(Formation formation);

  void onFloorChanged(int floor);

  void onStart();

  void onFinish();
}
