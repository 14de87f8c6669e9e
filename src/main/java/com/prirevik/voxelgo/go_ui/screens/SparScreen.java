/*
 * Hero chooser for a spar fight against a given list of heroes, where the same list supplies both
 * the player's pickable units and the opponent's formation. createTeamPanel builds a
 * SparFormationPanel and keeps it. onChooserReady later needs that panel's extraIds when it
 * launches a SparAttackBattle with the player's team config, the opponent formation and the screen
 * class to return to.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SparScreen extends HeroChooser {
   private List<HeroData> heroes;
   private SparFormationPanel formationPanel;
   private Class<? extends BaseScreen> returnScreenClass;
   private String screenName;
   private GuildEntry guildEntry;

   public SparScreen(List<HeroData> heroes, GuildEntry guildEntry, Class<? extends BaseScreen> returnScreenClass, String screenName) {
      // The title, the SPAR mode and the SPAR_ATTACK lineup are fixed for every spar screen; only
      // the heroes, guild entry, return target and name vary.
      super("Spar", BattleMode.SPAR, LineupType.SPAR_ATTACK, null);
      this.heroes = heroes;
      this.returnScreenClass = returnScreenClass;
      this.screenName = screenName;
      this.guildEntry = guildEntry;
   }

   @Override
   protected final FormationTable createTeamPanel() {
      this.formationPanel = new SparFormationPanel(this, this.formation, this.guildEntry);
      return this.formationPanel;
   }

   @Override
   protected final void onChooserReady() {
      // This relies on createTeamPanel having already run, because formationPanel stays null until
      // it does.
      SparAttackBattle battle = new SparAttackBattle(this.buildTeamConfig(), this.buildOpponentFormation(), this.returnScreenClass, this.formationPanel.extraIds);
      this.uiManager.showScreen(battle);
   }

   // Front-line units take the slots from 0, all others the slots after the front row.
   private Formation buildOpponentFormation() {
      Formation formation = new Formation();
      formation.layout = Formation.DEFAULT_LAYOUT;
      // backSlot starts where the front row ends. With a front size of 3, front units fill slots 0
      // to 2 and the rest go to 3, 4 and onward in list order.
      int backSlot = FormationUtil.getFrontSize(formation.layout);
      int frontSlot = 0;
      Iterator<HeroData> iterator = this.heroes.iterator();

      while(iterator.hasNext()) {
         HeroData hero = iterator.next();
         UnitData unit = MessageConverter.toBattleUnitData(hero);
         // DEFAULT-type heroes are skipped and take no slot.
         if (unit.getUnitType() != UnitType.DEFAULT) {
            // Only FRONT units that fit the front row go there; every other unit goes to the back
            // slots, with no check against the layout's size.
            if (UnitStats.getClassInfo(unit.getUnitType()) == BattleSide.FRONT && frontSlot < FormationUtil.getFrontSize(formation.layout)) {
               formation.units.put(frontSlot, unit);
               frontSlot++;
            } else {
               formation.units.put(backSlot, unit);
               backSlot++;
            }
         }
      }

      return formation;
   }

   @Override
   protected final List<UnitData> getHeroOptions(int wave) {
      // Only waves up to 1 get options; any later wave gets null instead of a list.
      if (wave > 1) {
         return null;
      } else {
         List<UnitData> units = new ArrayList<>();
         Iterator<HeroData> iterator = this.heroes.iterator();

         while(iterator.hasNext()) {
            HeroData hero = iterator.next();
            units.add(MessageConverter.toBattleUnitData(hero));
         }

         return units;
      }
   }

   @Override
   protected final CharSequence getTitle() {
      return UiResources.sparTitle;
   }

   @Override
   public final String getScreenName() {
      return this.screenName;
   }
}
