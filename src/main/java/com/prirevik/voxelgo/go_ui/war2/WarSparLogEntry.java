/*
 * Builds one row of the war log for a single battle. The constructor converts each attacker and
 * defender hero to unit data for ghosted portraits, sums the defenders' power, and turns every war
 * bonus other than NONE into an icon with a tooltip. These go in a summary column beside a status
 * column that shows the attacking guild's name, an outcome icon and text, a result button and the
 * battle time. A gloss-backed team icon sits at the left edge. The result button opens the
 * battle's result dialog through ShowResultClickListener.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.HeroSkillDialog;
import com.prirevik.voxelgo.go_ui.widgets.InfoImage;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.WarBattle;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.LocaleFlags;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map.Entry;

final class WarSparLogEntry extends ClickablePanel {
   private WarSparLogScreen logScreen;

   public WarSparLogEntry(WarSparLogScreen logScreen, AtlasSkin skin, int index, WarBattle battle) {
      super(skin, index, false);
      this.logScreen = logScreen;
      Table attackerTable = new Table();
      Iterator attackers = battle.attackerHeroes.iterator();

      while(attackers.hasNext()) {
         ExtendedHeroSummary hero = (ExtendedHeroSummary)attackers.next();
         // Each hero summary is converted in castle-war mode and shown with a 40 dp ghosted
         // portrait. Attackers add nothing to any total.
         UnitData unit = MessageConverter.toBattleStateFromSetup(hero, BattleMode.CASTLE_WAR);
         HeroPortrait portrait = new HeroPortrait(skin, UnitDisplayMode.GHOSTED);
         portrait.setHero(unit, BattleMode.CASTLE_WAR, true);
         attackerTable.add(portrait).size((float)UiIconPaths.scaleDp(40.0F));
      }

      Table defenderTable = new Table();
      // Only defender power is summed. For example, defenders of power 1200, 900 and 1500 give
      // 3600, which is formatted under the defending guild's name.
      int defenderPower = 0;
      Iterator defenders = battle.defenderHeroes.iterator();

      while(defenders.hasNext()) {
         ExtendedHeroSummary hero = (ExtendedHeroSummary)defenders.next();
         UnitData unit = MessageConverter.toBattleStateFromSetup(hero, BattleMode.CASTLE_WAR);
         defenderPower += unit.getPower();
         HeroPortrait portrait = new HeroPortrait(skin, UnitDisplayMode.GHOSTED);
         portrait.setHero(unit, BattleMode.CASTLE_WAR, true);
         defenderTable.add(portrait).size((float)UiIconPaths.scaleDp(40.0F));
      }

      Table bonusTable = new Table();
      Iterator bonuses = battle.warBonuses.entrySet().iterator();

      while(bonuses.hasNext()) {
         Entry bonus = (Entry)bonuses.next();
         // Entries keyed NONE get no icon. Every other entry needs a WarBuffType key and an
         // Integer value, or the casts throw ClassCastException.
         if(bonus.getKey() != WarBuffType.NONE) {
            // The tooltip gives the perk description for this buff's key and amount. The icon
            // beside it is chosen by the same buff type.
            HeroSkillDialog tooltip = new HeroSkillDialog(skin, DisplayStringUtil.guildPerkDescription(WarStats.getWarBonusKey((WarBuffType)bonus.getKey()), ((Integer)bonus.getValue()).intValue(), 2), false);
            bonusTable.add(new InfoImage(skin.getDrawable(UiIconPaths.getWarAspectIconPath((WarBuffType)bonus.getKey())), tooltip)).size((float)UiIconPaths.scaleDp(30.0F)).space((float)UiIconPaths.scaleDp(5.0F));
         }
      }

      Table guildInfoTable = new Table();
      guildInfoTable.add(WidgetFactory.headingLabelSized(battle.defenderGuild.name, 16)).left();
      guildInfoTable.row();
      guildInfoTable.add(WidgetFactory.contentLabelSized(UiResources.spriteSlot348.format(Integer.valueOf(defenderPower)), 14)).left();
      guildInfoTable.row();
      guildInfoTable.add(bonusTable).left();
      Table headerTable = new Table();
      // The header badge drawable is picked from the attacker's score, and its top alignment keeps
      // it level with the guild name.
      headerTable.add(new Image(skin.getDrawable(UiIconPaths.vipBadgePath(battle.attackerScore)))).size((float)UiIconPaths.scaleDp(30.0F)).top();
      headerTable.add(guildInfoTable).padLeft((float)UiIconPaths.scaleDp(5.0F));
      Table summaryTable = new Table();
      summaryTable.add(headerTable).left();
      summaryTable.row();
      summaryTable.add(attackerTable).expandX().left();
      summaryTable.row();
      summaryTable.add(defenderTable).expandX().left().padTop((float)UiIconPaths.scaleDp(10.0F)).padBottom((float)UiIconPaths.scaleDp(10.0F));
      Button resultButton = WidgetFactory.pillButton(skin, UiResources.uiResource377);
      // The listener receives this entry, the screen and the battle, and builds the result dialog
      // from the battle when clicked.
      resultButton.addListener(new ShowResultClickListener(this, this.logScreen, battle));
      // English keeps the resource's format pattern. Every other language replaces it below with a
      // fixed pattern in the current locale: hour, minute, AM/PM marker, day, abbreviated month.
      String timeText = UiResources.handle165.format(new Date(battle.timestamp));
      if(LocaleFlags.currentLanguage() != Language.ENGLISH) {
         Calendar calendar = Calendar.getInstance();
         // The calendar is set from the same millisecond timestamp, so both branches show the same
         // moment.
         calendar.setTimeInMillis(battle.timestamp);
         SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm aaa dd MMM", LocaleFlags.currentLocale());
         timeText = dateFormat.format(calendar.getTime());
      }

      Table statusTable = new Table();
      statusTable.defaults().space((float)UiIconPaths.scaleDp(5.0F));
      // The attacking guild's name is green only for WIN; losses and both flee outcomes colour it
      // red.
      statusTable.add(WidgetFactory.contentLabelColored(battle.attackerGuild.name, 14, battle.outcome == BattleOutcome.WIN?"green":"red"));
      statusTable.row();
      // The broken shield is the default, used for LOSS and any outcome the switch does not list.
      String outcomeIcon = "external_war/external_war/blue_shield_broken";
      switch(battle.outcome) {
      case GRACE_FLEE:
         outcomeIcon = "external_war/external_war/flee_white";
         break;
      case PENALTY_FLEE:
         outcomeIcon = "external_war/external_war/flee_red";
         break;
      case WIN:
         outcomeIcon = "external_war/external_war/blue_sword";
         break;
      default:
         break;
      }

      CharSequence outcomeText;
      // Both flee outcomes share one text. An outcome not listed gets an empty string, leaving
      // only the icon.
      switch(battle.outcome) {
      case GRACE_FLEE:
      case PENALTY_FLEE:
         outcomeText = UiResources.spriteSlot307;
         break;
      case LOSS:
         outcomeText = UiResources.spriteSlot289;
         break;
      case WIN:
         outcomeText = UiResources.spriteSlot291;
         break;
      default:
         outcomeText = "";
         break;
      }

      // The outcome text follows the same colour rule as the name above: green for WIN, red
      // otherwise.
      statusTable.add(UiIconPaths.createIconLabelRow(skin, outcomeIcon, WidgetFactory.buttonLabelColored(outcomeText, 20, battle.outcome != BattleOutcome.WIN?"red":"green"), false));
      statusTable.row();
      // The result button is fixed at 75 dp wide, and the time label goes beneath it.
      statusTable.add(resultButton).width((float)UiIconPaths.scaleDp(75.0F));
      statusTable.row();
      statusTable.add(WidgetFactory.contentLabelSized(timeText, 14));
      Stack iconStack = new Stack();
      Table iconTable = new Table();
      // The team icon sits in its own stack inside a table layered over the gloss image. expandY
      // centres it vertically as the row grows taller.
      Stack teamIconStack = new Stack();
      teamIconStack.add(new Image(skin.getDrawable("external_war/external_war/defensive_teams")));
      iconTable.add(teamIconStack).size((float)UiIconPaths.scaleDp(30.0F)).pad((float)UiIconPaths.scaleDp(2.0F)).expandY();
      iconStack.add(new Image(skin.getDrawable("external_war/external_war/war_hud_gloss")));
      iconStack.add(iconTable);
      Table rowTable = new Table();
      // The icon column fills the row's height, the summary takes the spare width, and the status
      // column stays top-aligned.
      rowTable.add(iconStack).expandY().fillY();
      rowTable.add(summaryTable).expandX().fillX().pad((float)UiIconPaths.scaleDp(5.0F));
      rowTable.add(statusTable).top().pad((float)UiIconPaths.scaleDp(5.0F));
      this.add(rowTable);
   }
}
