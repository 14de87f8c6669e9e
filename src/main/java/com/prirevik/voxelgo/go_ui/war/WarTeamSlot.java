/*
 * Panel for one war member on CoordinateDefenseScreen: portrait, name, team level, lineups set
 * against the guild's per-member cap, and summed hero power. The constructor lays out placeholder
 * labels plus either an edit-defense button with a highlight border or an EyeButton. refresh fills
 * the labels for a given member, and it must run before the eye button's panel is opened, since
 * that panel reads member.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.SupportUtils;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.objects.match.FlagImpl;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.WarMemberInfo;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.Collection;
import java.util.Map;

public final class WarTeamSlot extends ClickablePanel {
   private HeroPortrait portrait;
   /**
    * Set only by refresh; EyeButton reads it when building the defenders panel.
    */
   WarMemberInfo member;
   private Label nameLabel;
   private Label rankLabel;
   private Label lineupCountLabel;
   /**
    * EyeButton reads the parent's skin through this field.
    */
   final CoordinateDefenseScreen parent;
   private Label powerLabel;

   public WarTeamSlot(CoordinateDefenseScreen parent, AtlasSkin skin, boolean showDefenseEditButton, int slotNumber) {
      super(skin, slotNumber, false);
      this.parent = parent;
      this.portrait = new HeroPortrait(skin, UnitDisplayMode.DISABLED);
      this.nameLabel = WidgetFactory.headingLabelSized("", 15);
      this.rankLabel = WidgetFactory.contentLabelSized("", 14);
      // Placeholders until refresh runs: "--/--" for lineups and a sample power value.
      this.lineupCountLabel = WidgetFactory.contentLabelSized("--/--", 15);
      this.powerLabel = WidgetFactory.contentLabelSized(UiResources.powerFormat.format("10,000"), 14);
      Stack portraitStack = new Stack();
      portraitStack.add(this.portrait);
      Table defTeamsLabelTable = new Table();
      defTeamsLabelTable.add(new Image(skin.getDrawable("external_war/external_war/defensive_teams"))).size(UiIconPaths.scaleDp(32.0F)).padRight(UiIconPaths.scaleDp(5.0F));
      defTeamsLabelTable.add(this.lineupCountLabel);
      Table defLabelsTable = new Table();
      defLabelsTable.add(this.nameLabel).expand().top().padBottom(UiIconPaths.scaleDp(5.0F)).colspan(2).left();
      defLabelsTable.row();
      defLabelsTable.add(this.rankLabel);
      defLabelsTable.add(defTeamsLabelTable).expandX().right();
      Table editTable = new Table();
      // When showDefenseEditButton is true, the slot gets the edit button and a highlight border;
      // when false, it gets the eye button that opens the member's defenders panel.
      if (!showDefenseEditButton) {
         editTable.add(new EyeButton(this, skin)).size(UiIconPaths.scaleDp(35.0F));
      } else {
         Button editButton;
         // English uses pillButtonSized at size 14; other languages use pillButtonWidth at size 10
         // with a fixed 70dp width.
         if (DisplayStringUtil.currentLanguageCode() == Language.ENGLISH) {
            editButton = WidgetFactory.pillButtonSized(skin, UiResources.editDefenseText, 14, StandardButtonStyle.BLUE);
         } else {
            editButton = WidgetFactory.pillButtonWidth(skin, UiResources.editDefenseText, 10, StandardButtonStyle.BLUE, UiIconPaths.scaleDp(70.0F));
         }
         editButton.addListener(new DefenseEditListener(this, parent));
         // Registers the button under the WAR_EDIT_DEFENSE tutorial target name.
         editButton.setTutorialName(TutorialTarget.WAR_EDIT_DEFENSE.name());
         editTable.add(editButton);
      }
      editTable.row();
      // The minimum width comes from the placeholder text's preferred width, so shorter values
      // later don't shrink the column.
      editTable.add(this.powerLabel).minWidth(this.powerLabel.getPrefWidth());
      Table slotContentTable = new Table();
      slotContentTable.pad(UiIconPaths.scaleDp(5.0F));
      slotContentTable.add(portraitStack).size(UiIconPaths.scaleDp(55.0F));
      slotContentTable.add(defLabelsTable).expandX().left().width(UiIconPaths.widthPercent(50.0F));
      slotContentTable.add(editTable).padLeft(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(5.0F));
      this.add(slotContentTable);
      if (showDefenseEditButton) {
         Table highlightTable = WidgetFactory.highlightBorder(skin);
         this.add(highlightTable);
         // The border fills the panel and ignores touches, so clicks go to the panel beneath it.
         highlightTable.setFillParent(true);
         highlightTable.setTouchable(Touchable.disabled);
      }

   }

   public final void refresh(WarMemberInfo member) {
      this.member = member;
      // Looks up the member's heroes in the own team's slot map; the map's size is the lineup
      // count, and its values supply the power.
      Map heroes = WarStaminaUtil.mapHeroSlots(SupportUtils.game.getOwnTeam(), member.user.userId, false);
      int totalPower = 0;

      for (FlagImpl hero : (Collection<FlagImpl>) heroes.values()) {
         // Power is the sum of each hero's stage2 power; for example, heroes at 4000, 3500 and
         // 2500 give 10000, shown through formatCompact.
         totalPower += hero.getData().stage2.power;
      }

      this.portrait.applyHeroInfo(member.user.avatar);
      this.portrait.setAvatarFrame(true, member.user.avatar.borderType);
      this.nameLabel.setText(member.user.name);
      // Shown as set/cap, for example "3/5" when three slots are filled and the
      // WAR_MAX_LINEUPS_PER_MEMBER perk allows five.
      this.lineupCountLabel.setText(heroes.size() + "/" + SupportUtils.getPerkLevelValue(SupportUtils.game.getGuild(), GuildPerk.WAR_MAX_LINEUPS_PER_MEMBER, false));
      this.rankLabel.setText(UiResources.spriteSlot071 + " " + member.user.teamLevel);
      this.powerLabel.setText(UiResources.powerFormat.format(UiIconPaths.formatCompact((long) totalPower)));
   }
}
