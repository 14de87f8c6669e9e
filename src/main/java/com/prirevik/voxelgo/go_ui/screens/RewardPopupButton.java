/*
 * A blue "show teams" button that acts as an InfoAnchor for a floating popup listing the attacking
 * and defending heroes of a crypt log entry, with each side's total power. update() must store the
 * entry and its result row before the popup asks for its position or content. getAnchorPosition
 * reads anchorActor and createInfoWidget reads rewardData, and either one being null ends in a
 * NullPointerException. The popup is centred on this button horizontally but takes its height from
 * the row.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.InfoAnchor;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CryptLogData;
import com.prirevik.voxelgo.network.messages.HeroSummary;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class RewardPopupButton extends Button implements InfoAnchor {
   private CryptScreen screen;
   CryptResultRow anchorActor;
   CryptLogData rewardData;

   public RewardPopupButton(CryptScreen screen) {
      this.screen = screen;
      // A fresh ButtonStyle whose up and down drawables come from the skin paths of
      // StandardButtonStyle.BLUE, so both the pressed and unpressed looks are blue.
      ButtonStyle style = new ButtonStyle();
      style.up = screen.skin.getDrawable(StandardButtonStyle.BLUE.upTexturePath);
      style.down = screen.skin.getDrawable(StandardButtonStyle.BLUE.downTexturePath);
      this.setStyle(style);
      // White size-12 label with 5 dp of padding on each side, which sets the button's width
      // around the text.
      this.add(WidgetFactory.buttonLabelColored(UiResources.SHOW_TEAMS, 12, "white")).padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
   }

   /**
    * Sets the log entry the popup lists and the row it is anchored to; the popup built next reads
    * both.
    */
   final void update(CryptLogData rewardData, CryptResultRow anchorActor) {
      this.rewardData = rewardData;
      this.anchorActor = anchorActor;
   }

   @Override
   public final boolean isFloating() {
      return true;
   }

   @Override
   public final Vector2 getAnchorPosition() {
      // The popup x is this button's stage centre x; the y comes from the
      // row, raised by 15 dp.
      Vector2 anchor = this.anchorActor.localToStageCoordinates(new Vector2());
      Vector2 origin = this.localToStageCoordinates(new Vector2());
      anchor.x = origin.x + this.getWidth() / 2.0F;
      anchor.y += UiIconPaths.scaleDp(15.0F);
      return anchor;
   }

   @Override
   public final boolean isSelectable() {
      return false;
   }

   @Override
   public final InfoWidget createInfoWidget() {
      // The popup is an InfoWidget on the screen's skin; its content table receives one Table
      // holding the heading, power and portrait rows.
      InfoWidget info = new InfoWidget(this.screen.skin, true, true);
      Table content = new Table();
      Table defenderTable = new Table();
      Table attackerTable = new Table();
      // Both power totals come straight from the log entry and are shown through formatInt and
      // POWER_FORMAT; they are not summed from the heroes listed below.
      int defenderPower = this.rewardData.defenderPower;
      int attackerPower = this.rewardData.attackerPower;
      DistanceFieldLabel defendersLabel = WidgetFactory.headingLabelSized(UiResources.DEFENDERS_HEADER, 14);
      DistanceFieldLabel attackersLabel = WidgetFactory.headingLabelSized(UiResources.ATTACKERS_HEADER, 14);

      // Defender entries wrap a HeroSummary in .summary and also carry energy and health; each
      // entry is copied into a new UnitData so that HeroPortrait can draw it.
      for (int i = 0; i < this.rewardData.defenders.size(); i++) {
         HeroSummary hero = this.rewardData.defenders.get(i).summary;
         HeroPortrait portrait = new HeroPortrait(this.screen.skin, UnitDisplayMode.HERO_MODE);
         UnitData unitData = new UnitData();
         unitData.setUnitType(hero.unitType);
         unitData.setLevel(hero.level);
         unitData.setExperience(hero.experience);
         unitData.setRarity(hero.rarity);
         unitData.setTier(hero.tier);
         unitData.setStars(hero.stars);
         unitData.setFaction(hero.faction);
         // Only defenders get these two calls: energy is stored as the CRYPT max stat and health
         // as the CRYPT min stat, while attackers get neither.
         unitData.setStatMax(BattleMode.CRYPT, this.rewardData.defenders.get(i).energy);
         unitData.setStatMin(BattleMode.CRYPT, this.rewardData.defenders.get(i).health);
         portrait.setHero(unitData, BattleMode.CRYPT, true);
         // Each portrait is a 35 dp square, and the -1 dp padding lets neighbours overlap
         // slightly, with 5 dp kept below. row() is never called on this table, so all portraits
         // sit in a single row.
         defenderTable.add(portrait).size(UiIconPaths.scaleDp(35.0F)).pad(UiIconPaths.scaleDp(-1.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
      }

      // Attackers are plain HeroSummary items, unlike the wrapped defender entries.
      for (int i = 0; i < this.rewardData.attackers.size(); i++) {
         HeroSummary hero = this.rewardData.attackers.get(i);
         HeroPortrait portrait = new HeroPortrait(this.screen.skin, UnitDisplayMode.HERO_MODE);
         UnitData unitData = new UnitData();
         unitData.setUnitType(hero.unitType);
         unitData.setLevel(hero.level);
         unitData.setExperience(hero.experience);
         unitData.setRarity(hero.rarity);
         unitData.setTier(hero.tier);
         unitData.setStars(hero.stars);
         unitData.setFaction(hero.faction);
         portrait.setHero(unitData, BattleMode.CRYPT, true);
         attackerTable.add(portrait).size(UiIconPaths.scaleDp(35.0F)).pad(UiIconPaths.scaleDp(-1.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
      }

      // Attackers are laid out first even though defenders were built first: the label and power
      // value share one row, and the portrait table spans both columns underneath.
      content.add(attackersLabel).padLeft(UiIconPaths.scaleDp(5.0F));
      content.add(WidgetFactory.contentLabelSized(UiResources.POWER_FORMAT.format(DisplayStringUtil.formatInt(attackerPower)), 14))
         .expandX()
         .left()
         .padLeft(UiIconPaths.scaleDp(5.0F));
      content.row();
      content.add(attackerTable).colspan(2).padRight(UiIconPaths.scaleDp(5.0F)).padLeft(UiIconPaths.scaleDp(5.0F)).expandX().left();
      content.row();
      // The defenders label has no left padding, while its power label gets 5 dp of extra top
      // padding to separate it from the attacker portraits above.
      content.add(defendersLabel);
      content.add(WidgetFactory.contentLabelSized(UiResources.POWER_FORMAT.format(DisplayStringUtil.formatInt(defenderPower)), 14)).expandX().left().padLeft(UiIconPaths.scaleDp(5.0F)).padTop(UiIconPaths.scaleDp(5.0F));
      content.row();
      content.add(defenderTable).colspan(2).padRight(UiIconPaths.scaleDp(5.0F)).padLeft(UiIconPaths.scaleDp(5.0F)).expandX().left();
      info.getContentTable().add(content);
      return info;
   }
}
