/*
 * Builds the card for one challenge type. rebuild clears the stack and layers a backdrop image,
 * taken from a challenge session's environment data, under a table. That table holds the title, a
 * description or lock reason, an icon, an enter button and a mega raid button. HONOR is unlocked
 * only when the user owns a hero of at least RED rarity and has the HONOR_CHALLENGES_1 feature; a
 * locked card gets a desaturated backdrop and a gray enter button. rebuild stores the primary
 * event config in ownTeam, which hasUnlockedChallenges and ChallengeStartListener read. The enter
 * button routes through ChooserTapListener and the mega raid button through
 * ChallengeStartListener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayData;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayDataUtil;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import app.SupportUtils;

/* Card for one challenge type, with its entry button and the mega raid button. */
public final class ChallengeChooser extends Stack {
    /**
     * Skin that supplies every drawable and widget style built in rebuild.
     */
    private AtlasSkin context;
    /**
     * Replaced on each rebuild; its enabled look depends on the raid check in rebuild.
     */
    private Button megaRaidButton;
    /**
     * Replaced on each rebuild; blue when the card is unlocked, gray when locked.
     */
    private WrappedTextButton actionButton;
    /**
     * Package-visible so ChallengeStartListener can pass the same event config to the raid check
     * and dialog; it stays null until rebuild has run.
     */
    EventBonusManager ownTeam;

    /**
     * Builds no children; rebuild must be called before the card shows anything.
     */
    public ChallengeChooser(AtlasSkin atlasSkin) {
        this.context = atlasSkin;
    }

    /**
     * Each call drops the previous children and rebuilds from the current user state, so calling
     * it again after an unlock or roster change refreshes the card.
     */
    public final void rebuild(ChallengeType challengeType) {
        clearChildren();
        add(WidgetFactory.padded(WidgetFactory.sunkenPanel(this.context), UiIconPaths.scaleDp(10.0f)));
        setTouchable(Touchable.enabled);
        // Read before the checks below, because hasUnlockedChallenges and getRaidBlockReason both
        // take this config.
        ownTeam = EventSchedules.getPrimaryConfig();
        clearChildren();

        boolean hasRedTier = false;

        // Stops at the first hero of RED rarity or higher; an empty roster leaves hasRedTier
        // false.
        for (Hero hero : SupportUtils.game.getUser().getUnits()) {
            if (HeroProgression.isAtLeastRarity(hero, RarityTier.RED)) {
                hasRedTier = true;
                break;
            }
        }

        // Only HONOR can clear this flag. For example, HONOR with a RED hero but without the
        // HONOR_CHALLENGES_1 feature gives false, while ASPECT always stays true here.
        boolean isUnlocked = true;
        if (challengeType == ChallengeType.HONOR && (!hasRedTier || !UnlockableStats.isUnlocked(UnlockFeature.HONOR_CHALLENGES_1, SupportUtils.game.getUser()))) {
            isUnlocked = false;
        }

        Stack stack = new Stack();

        /* create background and add image */
        EnvironmentDisplayData myData = null;
        // ASPECT takes its backdrop from a FINESSE session and every other type from a FOCUS
        // session, both at ModeDifficulty.ONE.
        if (challengeType == ChallengeType.ASPECT) {
            myData =
                    EnvironmentDisplayDataUtil.getEnvironmentData(GameModes.createSession(SupportUtils.game.getUser(), BattleMode.CHALLENGES_FINESSE, ModeDifficulty.ONE));
        } else {
            myData =
                    EnvironmentDisplayDataUtil.getEnvironmentData(GameModes.createSession(SupportUtils.game.getUser(), BattleMode.CHALLENGES_FOCUS, ModeDifficulty.ONE));
        }
        TintedImage myImg = null;
        // With no atlas path no backdrop is made, and the stack added below stays empty.
        if (myData.atlasRegion.getAtlasPath() != null) {
            // The display assets are requested before the atlas is fetched from the asset manager
            // on the next line.
            SupportUtils.game.getAssetManager().loadDisplay(myData, ModeConstants.FIRST);
            AtlasRegion region = SupportUtils.game.getAssetManager().get(myData.atlasRegion.getAtlasPath(), TextureAtlas.class).findRegion(myData.atlasRegion.getRegionName());
            TextureRegionDrawable drawable = new TextureRegionDrawable(region);
            // The name joins the atlas path and the region name with a colon.
            drawable.setName(myData.atlasRegion.getAtlasPath() + ":" + myData.atlasRegion.getRegionName());
            myImg = new TintedImage(drawable, Scaling.stretch);
            myImg.setTinted(true);
        }
        // apply it if we have created it correctly
        if (myImg != null) {
            // The backdrop is grayed out exactly when the card is locked.
            myImg.setDesaturated(!isUnlocked);
            stack.add(myImg);
        }
        // Added before the content table, so the Stack draws the table on top of the backdrop.
        add(stack);

        Table table = new Table();
        CharSequence trialName = "";
        // Both enum values are covered; any other value would leave the title empty.
        switch (challengeType) {
            case ASPECT:
                trialName = UiResources.aspectTrialsTitle;
                break;
            case HONOR:
                trialName = UiResources.honorTrialsTitle;
                break;
        }

        DistanceFieldLabel headerName = WidgetFactory.headingLabelAligned(trialName, 22, 1);

        DistanceFieldLabel description;
        // Lock reasons are checked in order, so a player who lacks both a RED hero and the feature
        // sees only the red-hero message.
        if (challengeType == ChallengeType.HONOR && !hasRedTier) {
            description = WidgetFactory.headingLabelColoredAligned(UiResources.honorTrialsNeedsRedHero, 16, "red", 1);
        } else if (challengeType == ChallengeType.HONOR &&
                !UnlockableStats.isUnlocked(UnlockFeature.HONOR_CHALLENGES_1, SupportUtils.game.getUser())) {
            // Formats the unlock message from the feature name and its level requirement, shown in
            // red.
            description = WidgetFactory.headingLabelColoredAligned(
                    UiResources.featureUnlocksAtLevel.format(
                            UiResources.honorTrialsFeature,
                            UnlockableStats.getRequirement(UnlockFeature.HONOR_CHALLENGES_1)
                    ).toString(),
                    16, "red", 1
            );
        } else {
            CharSequence trialDescription = "";
            switch (challengeType) {
                case ASPECT:
                    trialDescription = UiResources.aspectTrialsDescription;
                    break;
                case HONOR:
                    trialDescription = UiResources.honorTrialsDescription;
                    break;
            }
            description = WidgetFactory.headingLabelColoredAligned(trialDescription, 16, "white", 1);
        }

        TintedImage challengeIcon;
        // Any type other than HONOR, ASPECT included, uses the aspect_trials icon.
        if (challengeType == ChallengeType.HONOR) {
            challengeIcon = new TintedImage(this.context.getDrawable("common/common/honor_trials"), Scaling.fit);
        } else if (challengeType == ChallengeType.ASPECT) {
            challengeIcon = new TintedImage(this.context.getDrawable("common/common/aspect_trials"), Scaling.fit);
        } else {
            challengeIcon = new TintedImage(this.context.getDrawable("common/common/aspect_trials"), Scaling.fit);
        }

        // An unlocked card gets a blue 16-size button, with a red dot when any challenge of its
        // type is available. A locked card gets a gray 14-size button, which still receives the
        // tap listener below.
        if (isUnlocked) {
            this.actionButton = WidgetFactory.pillButtonSized(this.context, UiResources.enterButton, 16, StandardButtonStyle.BLUE);
            if (hasUnlockedChallenges(challengeType)) {
                WidgetFactory.redDotOverlay(this.context, this.actionButton);
            }
        } else {
            this.actionButton = WidgetFactory.pillButtonSized(this.context, UiResources.enterButton.toString(), 14, StandardButtonStyle.GRAY);
        }

        boolean has22Levels;
        // True only when the card is unlocked and the raid check returns no error;
        // ChallengeStartListener repeats the same check on tap.
        if (isUnlocked && GameModes.getRaidBlockReason(SupportUtils.game.getUser(), ChallengesStats.allTypes, LootItemKind.MEGA_RAID, this.ownTeam) == null) {
            has22Levels = true;
        } else {
            has22Levels = false;
        }

        this.megaRaidButton = WidgetFactory.pillButtonSized(this.context, UiResources.megaRaidButton, 16, has22Levels ? StandardButtonStyle.BLUE : StandardButtonStyle.GRAY);
        // Visibility follows the ENABLE_MEGA_RAID user value, parsed as a flag.
        this.megaRaidButton.setVisible(
                StringParser.parseFlag(UserValueStats.getString(UserValueKey.ENABLE_MEGA_RAID))
        );

        boolean isLocked;
        // isLocked only drives the icon's desaturation. For HONOR it compares the content's
        // maximum rarity with RED rather than checking the user's heroes.
        if (challengeType == ChallengeType.ASPECT) {
            if (UnlockableStats.isUnlocked(UnlockFeature.CHALLENGES_1, SupportUtils.game.getUser())) {
                isLocked = false;
            } else {
                isLocked = true;
            }
        } else if (challengeType == ChallengeType.HONOR) {
            if (ContentHelper.getContentStats().getMaxRarity().compareTo(RarityTier.RED) >= 0) {
                isLocked = false;
            } else {
                isLocked = true;
            }
        } else {
            isLocked = false;
        }

        if (isLocked) {
            challengeIcon.setDesaturated(true);
        } else {
            challengeIcon.setDesaturated(false);
        }

        // Attached whether or not the card is locked.
        this.actionButton.addListener(new ChooserTapListener(this, challengeType));

        if (this.megaRaidButton != null) {
            this.megaRaidButton.addListener(new ChallengeStartListener(this));
        }

        Stack iconStack = new Stack();
        iconStack.add(challengeIcon);

        Table labelTable = new Table();
        labelTable.add(headerName).expandX().fillX().top().padTop(UiIconPaths.scaleDp(3.0f));
        labelTable.row();
        labelTable.add(description).expandX().fillX().padLeft(UiIconPaths.scaleDp(10.0f)).padRight(UiIconPaths.scaleDp(10.0f));

        Table labelTable2 = new Table();
        labelTable2.add(this.actionButton).minWidth(UiIconPaths.widthPercent(35.0f));
        labelTable2.row();
        labelTable2.add(this.megaRaidButton).minWidth(UiIconPaths.widthPercent(35.0f)).padTop(UiIconPaths.scaleDp(20.0f));

        Table table2 = new Table();
        table2.add(labelTable).expandX().fillX();

        table.add(table2).expandX().fillX().top().padTop(UiIconPaths.scaleDp(5.0f));
        table.row();
        // The icon cell is a square 35% of the screen width.
        table.add(iconStack).size(UiIconPaths.widthPercent(35.0f)).expand();
        table.row();
        // Bottom padding equals the button column's own preferred height, which lifts the buttons
        // off the card's lower edge.
        table.add(labelTable2).expand().padBottom(labelTable2.getPrefHeight());
        add(table);
    }

    /**
     * ASPECT scans statTypes and HONOR scans damageTypes, returning true at the first available
     * mode. An empty list, or any other type, gives false.
     */
    private boolean hasUnlockedChallenges(ChallengeType challengeType) {
        if (challengeType == ChallengeType.ASPECT) {
            for (BattleMode battleMode : ChallengesStats.statTypes) {
                if (UiIconPaths.isChallengeAvailable(battleMode, this.ownTeam)) {
                    return true;
                }
            }
            return false;
        }
        if (challengeType == ChallengeType.HONOR) {
            for (BattleMode battleMode : ChallengesStats.damageTypes) {
                if (UiIconPaths.isChallengeAvailable(battleMode, this.ownTeam)) {
                    return true;
                }
            }
        }
        return false;
    }
}
