/*
 * Shows the detail of one spar battle in a dialog. The constructor stacks three parts in the top
 * table. First comes a sunken panel with the attacking guild's name over portraits from
 * defenseHeroes. Next is an outcome line with an icon, a score text and a badge picked from the
 * attacker's score. Last is a sunken panel with the defending guild's name, its war bonus icons
 * and two portrait rows, attackerHeroes above defenderHeroes.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.HeroSkillDialog;
import com.prirevik.voxelgo.go_ui.widgets.InfoImage;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.WarBattle;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.Iterator;
import java.util.Map.Entry;

public final class WarSparResultDialog extends BaseDialog {
   public WarSparResultDialog(WarBattle battle) {
      super(UiResources.spriteSlot027);
      Stack attackerPanel = WidgetFactory.sunkenPanel(this.skin);
      Table defenseTable = new Table();
      Iterator defenseHeroes = battle.defenseHeroes.iterator();

      while(defenseHeroes.hasNext()) {
         ExtendedHeroSummary hero = (ExtendedHeroSummary)defenseHeroes.next();
         HeroPortrait portrait = new HeroPortrait(this.skin, UnitDisplayMode.GHOSTED);
         // Each hero is converted in castle-war mode and drawn as a 45 dp ghosted portrait.
         portrait.setHero(MessageConverter.toBattleStateFromSetup(hero, BattleMode.CASTLE_WAR), BattleMode.CASTLE_WAR, false);
         defenseTable.add(portrait).size((float)UiIconPaths.scaleDp(45.0F));
      }

      Table attackerContent = new Table();
      attackerContent.add(WidgetFactory.headingLabelSized(battle.attackerGuild.name, 16));
      attackerContent.row();
      attackerContent.add(defenseTable).padBottom((float)UiIconPaths.scaleDp(15.0F)).padTop((float)UiIconPaths.scaleDp(5.0F));
      attackerPanel.add(attackerContent);
      Stack defenderPanel = WidgetFactory.sunkenPanel(this.skin);
      Table bonusTable = new Table();

      // This iterator variable is reassigned to the defender heroes further down, after the bonus
      // and attacker loops finish.
      Iterator iterator = battle.warBonuses.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry bonus = (Entry)iterator.next();
         // Bonus entries keyed NONE are skipped and get no icon.
         if(bonus.getKey() != WarBuffType.NONE) {
            // The bonus amount is formatted into the buff's text with 2 as the final
            // argument. The casts fail if an entry's key or value has another type.
            HeroSkillDialog tooltip = new HeroSkillDialog(this.skin, DisplayStringUtil.guildPerkDescription(WarStats.getWarBonusKey((WarBuffType)bonus.getKey()), ((Integer)bonus.getValue()).intValue(), 2), false);
            bonusTable.add(new InfoImage(this.skin.getDrawable(UiIconPaths.getWarAspectIconPath((WarBuffType)bonus.getKey())), tooltip)).size((float)UiIconPaths.scaleDp(30.0F)).space((float)UiIconPaths.scaleDp(5.0F));
         }
      }

      // Attacker portraits fill the first row. After row(), the defender portraits form a second
      // row with 10 dp padding above and below.
      Table heroTable = new Table();
      Iterator attackerHeroes = battle.attackerHeroes.iterator();

      while(attackerHeroes.hasNext()) {
         ExtendedHeroSummary hero = (ExtendedHeroSummary)attackerHeroes.next();
         HeroPortrait portrait = new HeroPortrait(this.skin, UnitDisplayMode.GHOSTED);
         portrait.setHero(MessageConverter.toBattleStateFromSetup(hero, BattleMode.CASTLE_WAR), BattleMode.CASTLE_WAR, false);
         heroTable.add(portrait).size((float)UiIconPaths.scaleDp(45.0F));
      }

      heroTable.row();
      // Reusing the same variable means this loop must come after the bonus loop has finished with
      // it.
      iterator = battle.defenderHeroes.iterator();

      while(iterator.hasNext()) {
         ExtendedHeroSummary hero = (ExtendedHeroSummary)iterator.next();
         HeroPortrait portrait = new HeroPortrait(this.skin, UnitDisplayMode.GHOSTED);
         portrait.setHero(MessageConverter.toBattleStateFromSetup(hero, BattleMode.CASTLE_WAR), BattleMode.CASTLE_WAR, false);
         heroTable.add(portrait).size((float)UiIconPaths.scaleDp(45.0F)).padTop((float)UiIconPaths.scaleDp(10.0F)).padBottom((float)UiIconPaths.scaleDp(10.0F));
      }

      Table defenderContent = new Table();
      defenderContent.add(WidgetFactory.headingLabelSized(battle.defenderGuild.name, 16));
      defenderContent.row();
      defenderContent.add(bonusTable);
      defenderContent.row();
      defenderContent.add(heroTable);
      defenderPanel.add(defenderContent);
      Table outcomeTable = new Table();
      // Only WIN gets the sword; LOSS, both flees and any other outcome get the broken shield.
      outcomeTable.add(new Image(this.skin.getDrawable(battle.outcome == BattleOutcome.WIN?"external_war/external_war/blue_sword":"external_war/external_war/blue_shield_broken"))).size((float)UiIconPaths.scaleDp(30.0F));
      // The attacker score is formatted with two decimals requested and placed into either the win
      // text or the loss text. The same score picks the badge on the right.
      outcomeTable.add(WidgetFactory.headingLabelSized(battle.outcome == BattleOutcome.WIN?UiResources.spriteSlot280.format(UiIconPaths.formatDecimals(battle.attackerScore, 2)):UiResources.spriteSlot268.format(UiIconPaths.formatDecimals(battle.attackerScore, 2)), 14));
      outcomeTable.add(new Image(this.skin.getDrawable(UiIconPaths.vipBadgePath(battle.attackerScore)))).size((float)UiIconPaths.scaleDp(30.0F));
      // The outcome line sits between the two panels, and space(10) keeps it 10 dp (scaled) from
      // each.
      this.topTable.add(attackerPanel);
      this.topTable.row();
      this.topTable.add(outcomeTable).space((float)UiIconPaths.scaleDp(10.0F));
      this.topTable.row();
      this.topTable.add(defenderPanel);
   }
}
