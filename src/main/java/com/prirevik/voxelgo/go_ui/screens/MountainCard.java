/*
 * Builds one page of the mountain selection screen for a single mode. The page holds a background
 * and hero preview, title and subtitle, and reward icons with drop counts. It also has climb, mega
 * raid and reset buttons, and a line showing either remaining attempts or a cooldown countdown.
 * Everything is computed once in the constructor from the user, the screen's player and the
 * primary event config, so the widgets do not update by themselves. Instead, act watches the
 * mode's cooldown and asks the owning screen to rebuild its cards when it runs out. The button
 * listeners read this card's screen, playerData and mountainType fields.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.data.mountain.MountainStats;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.objects.ObjectFilter;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroPreview;
import com.prirevik.voxelgo.go_ui.widgets.RewardCountTable;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.util.UserPreference;

import java.util.EnumSet;
import app.SupportUtils;

/**
 * Shows the mountain info like title, hero model, rewards, and challenge button
 */
public final class MountainCard extends Stack {

    /**
     * Owning screen; listeners reach its player and playerData through this field, and act calls
     * its refreshContent.
     */
    final MountainSelectScreen screen;


    /**
     * Event config captured at construction and passed to the availability, chance and reward
     * queries; ClimbListener reads it as well.
     */
    EventBonusManager playerData;

    public MountainCard(MountainSelectScreen mountainScreen, BattleMode mode) {
        this.screen = mountainScreen;
        // mountainType is declared further down but must be set here, since ResetListener and act
        // read it.
        this.mountainType = mode;
        playerData = EventSchedules.getPrimaryConfig();

        final AtlasSkin skin = this.screen.skin;
        DistanceFieldLabel title;
        DistanceFieldLabel huntID;
        Table selections;
        Label huntsRemaining;
        Button climbButton;

        final Table cardContent = new Table();

        TintedImage mountainBG = MountainSelectScreen.createBackground(mode);
        HeroPreview heroPreview = new HeroPreview(skin, MountainSelectScreen.getHeroClass(mode), 30f, false);
        heroPreview.fitCameraVertically(0f);

        // Being locked desaturates the background, moves the hero camera and highlights each
        // reward view.
        boolean locked = !GameModes.isAvailable(mode, screen.player, playerData);

        mountainBG.setDesaturated(locked);
        heroPreview.updateCameraPosition(locked);

        title = WidgetFactory.headingLabelSized(MountainSelectScreen.getMountainTitle(mode), 24);
        CharSequence subtitle;
        // Only the two mountain modes have subtitles; any other mode gets an empty heading.
        switch (mode) {
            case MOUNTAIN_CAVES:
                subtitle = UiResources.mountainCavesSubtitle;
                break;
            case MOUNTAIN_SUMMIT:
                subtitle = UiResources.mountainSummitSubtitle;
                break;
            default:
                subtitle = "";
        }
        huntID = WidgetFactory.headingLabel(subtitle);
        // Gray style when the mode is unavailable, when no chances remain, or while the cooldown
        // is running; the climb listener rejects the same cases.
        boolean disableHuntLevelUpButtons = !GameModes.isAvailable(mode, screen.player, playerData)
                || (DailyLimits.getRemainingChances(SupportUtils.game.getUser(), GameModes.getPlayCounterKey(mode), playerData) <= 0
                && DailyLimits.getDailyUsesLeft(screen.player, GameModes.getPlayCounterKey(mode), playerData) >= 0)
                || SupportUtils.game.getUser().getCurrency(GameModes.getCooldownKey(mode)) > TimeUtil.serverNow();
        // The text depends only on availability, while the color also reflects chances and
        // cooldown. So an available mode with no attempts left shows the climb text on a gray
        // button.
        climbButton = WidgetFactory.pillButtonStyled(skin, GameModes.isAvailable(mode, screen.player, playerData) ? UiResources.climbButtonText : UiResources.lockedButtonText, disableHuntLevelUpButtons ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE);
        climbButton.addListener(new ClimbListener(this, screen, mode));

        selections = new Table();
        // The rewards listed depend on the difficulty stored in user preferences for this mode.
        ModeDifficulty difficulty = UserPreference.getChallengeDifficulty(mode);
        for(ObjectFilter filter : GameModes.getRewardObjects(SupportUtils.game.getUser(), mode, difficulty, playerData)) {
            RewardCountTable image = new RewardCountTable(skin, filter);
            // Only filters restricted to a single target, team or mode type get a setDropCount
            // call; other filters keep whatever count the view starts with.
            if(filter.isTargetTypeOnly()) {
                image.getRewardView().setDropCount(screen.playerData.getDungeonDropCount(mode, filter.targetType));
            } else if(filter.isTeamTypeOnly()) {
                image.getRewardView().setDropCount(screen.playerData.getDungeonDropCount(mode, filter.teamType));
            } else if(filter.isModeTypeOnly()) {
                image.getRewardView().setDropCount(screen.playerData.computeEmberShardCount(mode, filter.modeType));
            }
            image.getRewardView().setCountVisible(true);
            image.getRewardView().setHighlighted(locked);

            // Each icon is 13% of screen width tall and 10% wide; the negative bottom pad of 2%
            // pulls the following row up.
            selections.add(image).height(UiIconPaths.widthPercent(13f)).width(UiIconPaths.widthPercent(
                    10f)).padRight(UiIconPaths.scaleDp(2.5f)).padLeft(UiIconPaths.scaleDp(2.5f)).padBottom(UiIconPaths.widthPercent(-2));
            // The summit's hero XP reward gets its name as a separate label
            if (mode == BattleMode.MOUNTAIN_SUMMIT && filter.teamType == ResourceType.HERO_XP) {
                DistanceFieldLabel label = WidgetFactory.headingLabel(DisplayStringUtil.resourceName(ResourceType.HERO_XP));
                selections.add(label).padLeft(UiIconPaths.scaleDp(5));
                // The separate heading replaces the icon's own label, so the name is not shown
                // twice.
                image.removeLabel();
            }
        }

        // Check remaining chances
        int huntChances = DailyLimits.getRemainingChances(SupportUtils.game.getUser(), GameModes.getPlayCounterKey(mode), playerData);
        // Negative chance counts display as 0, and the cooldown choice below then treats the mode
        // as out of chances.
        huntChances = Math.max(0, huntChances);
        int dailyHuntUsesLeft = DailyLimits.getDailyUsesLeft(SupportUtils.game.getUser(), GameModes.getPlayCounterKey(mode), playerData);
        CharSequence remainingText = UiResources.remainingAttemptsFormat.format("white", huntChances, dailyHuntUsesLeft);
        huntsRemaining = WidgetFactory.headingLabelColored(remainingText, 16, "white");
        // A daily-uses value of -1 blanks the attempts text. The label still exists, so it can
        // fill the slot below.
        if (dailyHuntUsesLeft == -1) {
            huntsRemaining.setText("");
        }

        // End of the mode's cooldown on the server clock, stored as a user currency under the
        // mode's cooldown key.
        long cooldownTimeEnd = SupportUtils.game.getUser().getCurrency(GameModes.getCooldownKey(mode));


        // Counts down toward the same end time the climb check compares against.
        CountdownLabel challengeCooldown = WidgetFactory.counterLabel(cooldownTimeEnd, LabelStyleType.Content, 14, "green");

        // Mega Raid button.
        boolean megaEnabled = GameModes.getRaidBlockReason(SupportUtils.game.getUser(), MountainStats.modeTypes, LootItemKind.mountainResetItem, screen.playerData) == null;
        Button megaRaidButton = WidgetFactory.pillButtonSized(skin, UiResources.megaRaidButtonText, 16, megaEnabled ?  StandardButtonStyle.BLUE :  StandardButtonStyle.GRAY);
        // The button is visible only when the ENABLE_MEGA_RAID user value parses as a true flag.
        // When hidden it is left out of the row and the climb button stands alone.
        boolean debugMode = StringParser.parseFlag(UserValueStats.getString(UserValueKey.ENABLE_MEGA_RAID));
        megaRaidButton.setVisible(debugMode);
        if (megaRaidButton != null) {
            megaRaidButton.addListener(new MegaRaidListener(this, this.screen));
        }

        Table bottomTable = new Table();
        Table buttonTable = new Table();
        if (megaRaidButton.isVisible()) {
            buttonTable.add(megaRaidButton).width(UiIconPaths.widthPercent(40f)).padRight(UiIconPaths.scaleDp(10));
        }
        float width = 40f;
        buttonTable.add(climbButton).width(UiIconPaths.widthPercent(width));

        bottomTable.add(buttonTable);
        bottomTable.row();
        // The attempts line, the event-bonus line and the reset button appear only for available
        // modes; a locked card ends at the button row.
        if (GameModes.isAvailable(mode, this.screen.player, playerData)) {
            Table remainingCountTable = new Table();
            EventBonusManager event = EventSchedules.getPrimaryConfig();
            // A plus-sign icon precedes the attempts line when the primary event lists this mode
            // among its active keys.
            if (event.getActiveKeys().contains(mode)) {
                remainingCountTable.add(new Image(skin.getDrawable("common/common/plus_sign"), Scaling.fit)).size(UiIconPaths.scaleDp(20)).padRight(UiIconPaths.scaleDp(3));
            }
            // The countdown replaces the attempts text only while the cooldown runs and chances
            // are above zero. E.g. with end 500 and now 400, two chances show the countdown, while
            // zero chances show the attempts text.
            remainingCountTable.add((cooldownTimeEnd > TimeUtil.serverNow() && huntChances != 0) ? challengeCooldown : huntsRemaining);

            bottomTable.add(remainingCountTable).padTop(UiIconPaths.scaleDp(5f));
            if (EventSchedules.getPrimaryConfig().getActiveKeys().contains(mode)) {
                bottomTable.row();
                bottomTable.add(WidgetFactory.headingLabelColored(UiResources.eventBonusActive, 14, "yellow"));
            }

            bottomTable.row();

            // Blue only when the user holds at least one mountain reset item and this mode has
            // something to reset; ResetListener repeats both checks on click.
            boolean canReset = SupportUtils.game.getUser().getItemCount(LootItemKind.mountainResetItem) > 0 && ItemUsage.hasResettableChallenges(SupportUtils.game.getUser(), EnumSet.of(mountainType));

            UiIconPaths.scaleDp(30f);
            UiIconPaths.scaleDp(8f);
            Button resetButton = WidgetFactory.playerButton(skin, LootItemKind.mountainResetItem, UiResources.resetButtonText.toString(), canReset ? StandardButtonStyle.BLUE : StandardButtonStyle.GRAY);
            resetButton.addListener(new ResetListener(this));
            bottomTable.add(resetButton).expandX().minWidth(UiIconPaths.scaleDp(100f)).right().padRight(UiIconPaths.scaleDp(10));
        }
        // Rows from top to bottom: title, subtitle, hero preview, rewards, then the button and
        // attempts area, which expands to take the remaining height.
        cardContent.add(title).expandX().padTop(UiIconPaths.scaleDp(10));
        cardContent.row();
        cardContent.add(huntID).expandX();
        cardContent.row();
        cardContent.add(heroPreview).width(UiIconPaths.widthPercent(60)).height(UiIconPaths.heightPercent(40)).padTop(UiIconPaths.scaleDp(30));
        cardContent.row();
        cardContent.add(selections).expandX().padTop(UiIconPaths.scaleDp(20));
        cardContent.row();
        cardContent.add(bottomTable).expand().fillX().top().padTop(UiIconPaths.scaleDp(20));

        // Stack children draw in the order added, so the background sits behind the content and
        // the bevel frame on top.
        this.add(mountainBG);
        this.add(cardContent);
        this.add(WidgetFactory.bevelFrame(this.screen.skin));
    }

    BattleMode mountainType;
    /**
     * Remaining cooldown seen on the previous frame; starting at -1 keeps the first frame from
     * triggering a refresh.
     */
    private long lastRemaining = -1;

    @Override
    public final void act(float delta) {
        super.act(delta);

        // Time left on the mode's cooldown in server-clock units; it goes to zero or below once
        // the cooldown has passed.
        long remaining = SupportUtils.game.getUser().getCurrency(GameModes.getCooldownKey(mountainType)) - TimeUtil.serverNow();
        // Refresh fires only on the frame the value crosses from positive to zero or below. E.g.
        // 16 followed by -3 triggers once, and later frames see lastRemaining at or below zero and
        // skip. A card built with no cooldown running never triggers.
        if (remaining <= 0 && lastRemaining > 0) {
            screen.refreshContent();
        }
        lastRemaining = remaining;
    }

}
