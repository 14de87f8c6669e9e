/*
 * Shows a popup for opening a dungeon chest and animates the rewards inside it. A chest is opened
 * by the open button, by closing the dialog before it has opened, or at construction when either
 * auto flag is set. Opening stops the idle chest timelines and rolls the loot with a Random seeded
 * from the entry's expiry. showRewards then lays the icons out as a plain row or as staggered
 * flights out of the chest. The opening and collected flags shape what refreshButtons and
 * refreshRestInfo rebuild. applyRestRewards swaps in multiplied quantities and sets collected.
 * finishChest toasts guild influence, reports the room entry when needed, and hides the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.heightPercent;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.showFloatingText;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ItemRarity;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.combat.LootBundle;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntity;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * A dialog that shows a dungeon chest being opened and the rewards inside it.
 */
public class DungeonChestDialog extends PopupWindow {

    /**
     * Dungeon whose config and difficulty feed the reward roll and whose cleared state gates the
     * rest-ticket notice; finishChest passes it to the room request.
     */
    DungeonInstance dungeon;
    /**
     * Chest entry being opened; its expiry seeds the roll and its activated flag decides whether
     * finishChest sends the room request.
     */
    DungeonEntity dungeonEntry;

    /**
     * Chest jump started on the first showRewards call; if one is already set at that point, it is
     * advanced by 0.1s.
     */
    private Timeline pendingSequence;

    Image chestImage;
    Stack rewardStack;
    /**
     * Both timelines repeat forever until openChest kills them.
     */
    Timeline chestOpenSequence, chestPulseSequence;
    ParticleEffectContainer effect;
    /**
     * Guild-influence item found among the shown rewards; finishChest turns it into an influence
     * toast.
     */
    LootItemKind rewardType;
    /**
     * opening flips to true once, on the first showRewards, and then makes close() hide; collected
     * is set by applyRestRewards and removes the rest-ticket UI.
     */
    boolean opening = false, collected = false;
    private boolean pending = false;
    /**
     * Side length of each reward icon, and the unit of the centering math in showRewards.
     */
    private final float slotSize = widthPercent(15f);

    Table headerTable, rewardTable;
    private Table restInfoTable, actionTable, bottomTable;
    private Button openButton;

    /**
     * The boss title is used only when a BOSS_BATTLE entity sits at the dungeon's start cell; a
     * null dungeon gets the plain title.
     */
    public DungeonChestDialog(DungeonInstance dungeon, DungeonEntity dungeonEntry) {
        super(dungeon != null && dungeon.findEntityAt(dungeon.getStartX(), dungeon.getStartY(), DungeonObjectType.BOSS_BATTLE) != null ?
                UiResources.BOSS_CHEST_TITLE : UiResources.CHEST_TITLE);
        this.dungeon = dungeon;
        this.dungeonEntry = dungeonEntry;

        this.headerTable = new Table();
        this.rewardTable = new Table();

        Table descriptionTable = new Table();
        descriptionTable.add(WidgetFactory.contentLabelAligned(UiResources.CHEST_DESCRIPTION, 14, Align.center)).expand().center();
        // Placeholder text that showRewards clears when the loot appears.
        this.rewardTable.add(descriptionTable).height(widthPercent(15f)).width(widthPercent(70f)).padTop(scaleDp(20f)).padBottom(scaleDp(20f));

        this.restInfoTable = new Table();
        this.actionTable = new Table();
        this.openButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.OPEN_CHEST, StandardButtonStyle.GREEN);
        this.openButton.addListener(new OpenChestListener(this));
        // The tutorial system can target the button by this name; openChest fires its pressed
        // event even when the chest opens another way.
        this.openButton.setTutorialName(TutorialTarget.DUNGEON_OPEN_CHEST.name());
        this.actionTable.add(this.openButton).width(widthPercent(27f));

        LocalizedText title = UiResources.AUTO_OPEN_CHESTS;

        Table autoOpenTable = new Table();
        // The initial check state mirrors the account flag.
        boolean autoOpen = SupportUtils.game.getUser().hasAccountFlag(AccountFlag.AUTO_OPEN_DUNGEON_CHEST);
        Button autoOpenCheckbox = new Button(null, this.skin.getDrawable("external_dungeon/external_dungeon/white_check"), this.skin.getDrawable("external_dungeon/external_dungeon/white_check"));
        // Touches are disabled on the checkbox so a tap falls through to the whole row, whose
        // listener is handed this checkbox.
        autoOpenCheckbox.setTouchable(Touchable.disabled);
        autoOpenCheckbox.setChecked(autoOpen);
        float zero = scaleDp(0f);
        Table border = new Table();
        border.add(new Image(this.skin.getDrawable(StandardButtonStyle.BLUE.upTexturePath))).pad(zero, -zero, -zero, zero);
        Stack checkStack = new Stack();
        checkStack.add(border);
        checkStack.add(autoOpenCheckbox);
        DistanceFieldLabel checkboxLabel = WidgetFactory.contentLabelSized(title, 12);
        Table checkboxTable = new Table();
        checkboxTable.add(checkStack).size(scaleDp(20f)).padLeft(scaleDp(5f));
        checkboxTable.add(checkboxLabel).expandY().padTop(zero).padLeft(scaleDp(5f));
        checkboxTable.setTouchable(Touchable.enabled);
        checkboxTable.addListener(new ChestToggleListener(this, autoOpenCheckbox));
        autoOpenTable.add(checkboxTable).left().expandX();

        this.contentTable.add(this.headerTable);
        this.contentTable.row();
        this.contentTable.add(this.rewardTable).width(widthPercent(70f)).height(widthPercent(20f)).center();
        this.contentTable.row();
        this.contentTable.add(this.restInfoTable).width(widthPercent(70f)).center();
        this.contentTable.row();
        this.contentTable.add(this.actionTable).padBottom(scaleDp(15f)).padTop(scaleDp(15f));
        this.bottomTable = new Table();
        this.contentTable.row();
        this.contentTable.add(bottomTable);
        // The toggle row is added only from endless depth 3; below that the flags are still
        // honored by isAutoOpen.
        int level = DungeonHelper.getEndlessDepth(SupportUtils.game.getUser());
        if (level >= 3) {
            this.contentTable.row();
            this.contentTable.add(autoOpenTable).left().padBottom(scaleDp(10f));
        }
        SupportUtils.game.getSoundManager().playRandomVariant("dungeon_chest_fall");
        // Opening straight from the constructor relies on createHeaderOverlay having already created the
        // pulse and open timelines, since openChest kills both.
        if (isAutoOpen()) {
            openChest();
        }
    }

    /**
     * True for either flag, so auto-complete also implies auto-open; both the constructor and
     * showRewards read it.
     */
    private static boolean isAutoOpen() {
        return SupportUtils.game.getUser().hasAccountFlag(AccountFlag.AUTO_OPEN_DUNGEON_CHEST) ||
                SupportUtils.game.getUser().hasAccountFlag(AccountFlag.DUNGEON_AUTO_COMPLETE_CHESTS);
    }

    /**
     * Checks only the auto-complete flag; refreshButtons uses it to skip the buttons entirely.
     */
    private static boolean isAutoCompleteChests() { return SupportUtils.game.getUser().hasAccountFlag(AccountFlag.DUNGEON_AUTO_COMPLETE_CHESTS); }

    /**
     * Single open path for the button, close() and auto-open. The idle tweens on chestImage are
     * killed before the reward jump tweens the same image.
     */
    final void openChest() {
        this.chestPulseSequence.kill();
        this.chestOpenSequence.kill();
        SupportUtils.game.getSoundManager().playRandomVariant("dungeon_chest");
        grantRewards(this.dungeon, this.dungeonEntry);
        // Fired on every open, so a tutorial waiting on this button advances even on auto-open or
        // close().
        TutorialEvent.fireButtonPressed(this.openButton);
    }

    @Override
    protected final Table createHeaderOverlay() {
        // The closed chest sits first in rewardStack; showRewards later stacks the rarity effect
        // over it.
        this.chestImage = new Image(this.skin.getDrawable("external_dungeon/external_dungeon/Chest_Closed"));
        this.rewardStack = new Stack();
        ScaledDrawableImage glow = new ScaledDrawableImage(this, this.skin.getDrawable("common/common/glow_reward"), Scaling.fit);
        // The glow tween repeats forever (-1) on the dialog's shared tweenManager.
        Tween glowRotate = (Tween) Tween.to(glow, 2, 2.0f).target(0.8f).repeat(-1, 0f);
        this.tweenManager.add(glowRotate);
        this.rewardStack.add(this.chestImage);
        Stack chestStack = new Stack();
        chestStack.add(this.rewardStack);
        Table chestTable = new Table();
        chestTable.add(chestStack);
        Stack snapStack = new Stack();
        snapStack.add(chestTable);
        Table alignTable = new Table();
        alignTable.add(snapStack);
        chestTable.setTouchable(Touchable.enabled);
        // No tap listener is attached while the CHEST_TAP tutorial is active.
        if (!TutorialManager.isActive(ActionType.CHEST_TAP)) {
            chestTable.addListener(new DungeonTouchListener(this));
        }
        Table glowedTable = new BoundedTable(this, alignTable);
        glowedTable.addActor(alignTable);

        // The origin is set from the image's size as it stands at this point.
        this.chestImage.setOrigin(this.chestImage.getWidth() / 5f, this.chestImage.getHeight() / 5f);
        // Steps of 0.15s, 0.15s and 0.4s give a 0.7s cycle that repeats with no pause.
        Timeline pulseSequence = (Timeline) Timeline.createSequence()
                .push(Tween.to(this.chestImage, 1, 0.15f).target(4f).ease(Quad.OUT))
                .push(Tween.to(this.chestImage, 1, 0.15f).target(-2f).ease(Quad.OUT))
                .push(Tween.to(this.chestImage, 1, 0.4f).target(0f).ease(Quad.OUT))
                .repeat(-1, 0f);
        this.tweenManager.add(pulseSequence);
        this.chestPulseSequence = pulseSequence;
        // Both targets are computed now from the current y, so they stay fixed at 15dp above that
        // y and back. After a 0.8s start delay, each 0.15s + ~0.115s cycle is followed by a 3s
        // pause.
        Timeline sequence = (Timeline) ((Timeline) Timeline.createSequence()
                .push(Tween.to(this.chestImage, 5, 0.15f).target(this.chestImage.getY() + scaleDp(15f)).ease(Quad.OUT))
                .push(Tween.to(this.chestImage, 5, 0.11538462f).target(this.chestImage.getY()).ease(Quad.OUT))
                .repeat(-1, 3f))
                .delay(0.8f);
        this.tweenManager.add(sequence);
        this.chestOpenSequence = sequence;
        return glowedTable;
    }

    // Rolls the chest rewards and shows them; in STAGING without a dungeon entry, shows fixed sample rewards
    void grantRewards(DungeonInstance dungeon, DungeonEntityView entry) {
        // The roll runs when both dungeon and entry exist or whenever the mode is not SECOND; only
        // SECOND with a missing dungeon or entry gets the sample bundle.
        if ((dungeon != null && entry != null) || GameConfig.DEFAULT_MODE != PhaseConstants.SECOND) {
            try {
                // Seeding with the entry's expiry makes the random sequence the same every time
                // this entry is rolled.
                Random r = new Random(entry.getExpiry());
                LootBundle bundle = DungeonStats.rollRewards(dungeon.getConfig(), dungeon.getDifficulty(),
                        SupportUtils.game.getUser(), dungeon, entry, r, new HashMap(), true, false);
                showRewards(bundle);
            } catch (ClientErrorException e) {
                SupportUtils.game.getScreenManager().getTopScreen().showError(e);
            }
        } else {
            // A sample bundle of three fixed items at NORMAL rarity goes through the same display
            // path.
            List<RewardDrop> rewards = new ArrayList();
            RewardDrop test1 = new RewardDrop();
            test1.itemType = EnumParser.lookup(LootItemKind.class, "EYE_OF_THE_KEEN");
            test1.quantity = 3;
            rewards.add(test1);
            RewardDrop test2 = new RewardDrop();
            test2.itemType = EnumParser.lookup(LootItemKind.class, "ALTHEYAS_BLESSING");
            test2.quantity = 1;
            rewards.add(test2);
            RewardDrop test3 = new RewardDrop();
            test3.itemType = EnumParser.lookup(LootItemKind.class, "ARCANE_CODEX");
            test3.quantity = 1;
            rewards.add(test3);
            LootBundle fake = new LootBundle();
            fake.items = rewards;
            fake.rarity = ItemRarity.NORMAL;
            showRewards(fake);
        }
    }

    final void refreshButtons() {
        // The row is rebuilt from scratch on each call, so a change to collected shows up after
        // calling again.
        this.actionTable.clearChildren();
        // If auto completing chests, show no buttons and run the completion callback after a delay.
        if (isAutoCompleteChests()) {
            // RefreshCallback2 runs after 1s on the tweenManager, and no button is added in this
            // mode.
            Tween tween = (Tween) Tween.call(new RefreshCallback2(this)).delay(1.0f);
            this.tweenManager.add(tween);
            return;
        }

        Button doneButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.CHEST_DONE, StandardButtonStyle.GREEN);
        doneButton.addListener(new RefreshClickListener(this));
        this.actionTable.add(doneButton).width(widthPercent(27f));

        boolean hasTickets = SupportUtils.game.getUser().getResource(ResourceType.DUNGEON_REST) > 0L;
        // The rest button is offered only while tickets remain and rest rewards are not yet
        // applied.
        if (hasTickets && !this.collected) {
            Button button = WidgetFactory.pillButtonStyled(this.skin, (CharSequence) UiResources.USE_REST_TICKET.format(1), StandardButtonStyle.BLUE);
            button.addListener(new OpenDialogListener(this, true));
            Stack stack = WidgetFactory.buttonWithOverlay(button, UiResources.REST_BUTTON_BADGE.toString(), 12);
            // The stack is built either way but is added only once the DUNGEON_ENDLESS tutorial is
            // complete.
            if (TutorialManager.isTypeComplete(SupportUtils.game.getUser(), TutorialType.DUNGEON_ENDLESS)) {
                this.actionTable.add(stack).width(widthPercent(27f)).padRight(scaleDp(5f));
            }
        }

    }

    @SuppressWarnings("unchecked")
    private void showRewards(LootBundle rewards) {
        if (!this.opening) {
            this.opening = true;
            if (this.pendingSequence != null) {
                this.pendingSequence.update(0.1f);
            }
            // The callback is queued on the tweenManager, so it runs on a later manager update
            // rather than inside this call.
            Timeline sequence = Timeline.createSequence().push(
                    Tween.call(new ChestRevealCallback(this))
            );
            tweenManager.add(sequence);
            showFloatingText(UiIconPaths.chestRarityText(rewards.rarity), new Vector2(widthPercent(25f), heightPercent(70f)), 24, "yellow" , 0f);

            ParticleEffectContainer effect = new ParticleEffectContainer(UiIconPaths.chestTapEffect(rewards.rarity), false);
            rewardStack.add(effect);
            // The parallel jump is a relative 20dp tween of 0.1s that repeats once, plus an
            // instant tween to 0.
            Timeline pendingSequence = Timeline.createSequence().beginParallel()
                    .push(((Tween) Tween.to(chestImage, 5, 0.1f).repeat(1, 0f)).targetRelative(scaleDp(20f)))
                    .push(Tween.to(chestImage, 1, 0.0f).target(0.0f).ease(Quad.OUT))
                    .end();
            tweenManager.add(pendingSequence);
            this.pendingSequence = pendingSequence;
        }
        refreshRestInfo();
        rewardTable.toFront();
        rewardTable.clearChildren();

        // Only positive quantities are counted; both layout loops skip the same drops, so the
        // count matches the icons placed.
        int numItems = 0;
        for (RewardDrop item : rewards.items) {
            if (item.quantity <= 0) {
                continue;
            }
            numItems++;
        }

        // If we're auto opening, just display the items in a grid. No animations. Keep that shit crispy.
        if (isAutoOpen()) {
            for (RewardDrop item : rewards.items) {
                if (item.quantity <= 0) {
                    continue;
                }
                ItemIcon2 toolTipIcon = new ItemIcon2(this.skin, item);
                // If several guild-influence drops are present, the last one in list order wins.
                if (item.itemType == LootItemKind.GUILD_INFLUENCE_SMALL || item.itemType == LootItemKind.GUILD_INFLUENCE_MEDIUM ||
                        item.itemType == LootItemKind.GUILD_INFLUENCE_LARGE || item.itemType == LootItemKind.GUILD_INFLUENCE_HUGE) {
                    rewardType = item.itemType;
                }
                toolTipIcon.setSize(slotSize, slotSize);
                toolTipIcon.setTransform(true);
                toolTipIcon.setOrigin(Align.center);
                toolTipIcon.enableTooltip(true);
                // These icons are added as table cells, so the table lays them out in one row.
                this.rewardTable.add(toolTipIcon);
            }
        } else {
            // Position the rewards so they are in the center of the reward desc table
            boolean even = numItems % 2 == 0;
            // The pitch is slotSize plus 5dp and W is rewardTable's current width. For 3 items,
            // startX = W/2 - s/2 - (s+5dp), which centers the middle icon on W/2. For 2 items,
            // (2-1)/2 is 0 in integer division, so startX = W/2 - s - 2.5dp and the second icon
            // lands at W/2 + 2.5dp. For 4 items, startX = W/2 - 2s - 7.5dp.
            float startX = (rewardTable.getWidth() / 2f) - (slotSize / 2f);
            if (even) {
                startX -= (((slotSize / 2f) + (slotSize + scaleDp(5f))* ((numItems - 1) / 2)));
                // Need to account for item padding
                startX -= scaleDp(2.5f);
            } else {
                startX -= ((slotSize + scaleDp(5f)) * (numItems / 2));
            }

            float delayTime = 0f;
            // Reset so that only a guild-influence drop from this bundle can set it.
            rewardType = null;
            for (RewardDrop item : rewards.items) {
                if (item.quantity <= 0) {
                    continue;
                }
                ItemIcon2 toolTipIcon = new ItemIcon2(this.skin, item);
                if (item.itemType == LootItemKind.GUILD_INFLUENCE_SMALL || item.itemType == LootItemKind.GUILD_INFLUENCE_MEDIUM ||
                        item.itemType == LootItemKind.GUILD_INFLUENCE_LARGE || item.itemType == LootItemKind.GUILD_INFLUENCE_HUGE) {
                    rewardType = item.itemType;
                }
                // Get the chest image as a starting point
                Vector2 chestStageCoords = this.chestImage.localToStageCoordinates(new Vector2());
                Vector2 desiredPos = this.rewardTable.stageToLocalCoordinates(chestStageCoords);
                desiredPos.y += chestImage.getHeight() / 3f;
                desiredPos.x += slotSize / 2f;
                // finalPos.x advances one pitch per shown icon; y 0 is rewardTable's bottom edge.
                Vector2 finalPos = new Vector2(startX, 0f);
                startX += (slotSize + scaleDp(5f));
                toolTipIcon.setPosition(desiredPos.x, desiredPos.y);
                toolTipIcon.setSize(slotSize, slotSize);
                toolTipIcon.setOrigin(Align.center);
                toolTipIcon.setTransform(true);
                toolTipIcon.setScale(0);
                toolTipIcon.enableTooltip(true);
                // Added with addActor rather than as a cell, so table layout does not override the
                // tweened position.
                this.rewardTable.addActor(toolTipIcon);

                // The raise target reads getX/getY just after setPosition above. Each timeline's
                // delay grows by 0.5s per icon: the first starts at once and the third after 1s.
                Timeline jumpSequence = (Timeline) Timeline.createSequence().beginParallel()
                        .push(Tween.to(toolTipIcon, 2, 0.5f).target(1f).ease(Quad.OUT))
                        .push(Tween.to(toolTipIcon, 8, 0.5f).target(toolTipIcon.getX(), toolTipIcon.getY() + (this.chestImage.getHeight() / 2f)).ease(Quad.OUT))
                        .end()
                        .beginSequence()
                        .push(Tween.to(toolTipIcon, 2, 0.5f).target(1f).ease(Quad.OUT))
                        .push(Tween.to(toolTipIcon, 8, 0.5f).target(finalPos.x, finalPos.y).ease(Quad.OUT))
                        .end()
                        .delay(delayTime);
                this.tweenManager.add(jumpSequence);
                // The sound plays immediately for each icon, not on its staggered delay.
                SupportUtils.game.getSoundManager().playRandomVariant("ui_chest_item_1");
                delayTime += 0.5f;
                // finalPos was already copied into the tween target as floats.
                GdxPools.freeVector2(finalPos);
            }
        }
        // The done and rest buttons replace the open button.
        refreshButtons();
    }

    /**
     * The header appears only when tickets are owned, and the count always. bottomTable gets a
     * notice when tickets exist and the dungeon is cleared or the evoker is active.
     */
    final void refreshRestInfo() {
        // Only shown once the endless dungeon tutorial is complete
        if (!TutorialManager.isTypeComplete(SupportUtils.game.getUser(), TutorialType.DUNGEON_ENDLESS)) {
            return;
        }
        this.restInfoTable.clearChildren();
        // Do not show anything here once the rest rewards were applied
        if (this.collected) {
            return;
        }

        DistanceFieldLabel restTicketHeader = WidgetFactory.contentLabelSized(UiResources.REST_TICKETS_HEADER, 11);
        DistanceFieldLabel restTicketInfo = WidgetFactory.contentLabelSized(UiResources.REST_TICKETS_OWNED.format(SupportUtils.game.getUser().getResource(ResourceType.DUNGEON_REST)), 12);

        boolean hasTickets = SupportUtils.game.getUser().getResource(ResourceType.DUNGEON_REST) > 0L;
        if (hasTickets) {
            this.restInfoTable.add(restTicketHeader).padTop(scaleDp(5f)).padBottom(scaleDp(5f));
            this.restInfoTable.row();
        }
        this.restInfoTable.add(restTicketInfo);
        EventBonusManager secondaryEventConfig = EventSchedules.getSecondaryConfig();
        // The evoker counts as active while its remaining-time value is later than the server's
        // current time.
        boolean evokerUnlocked = (ItemUsage.getRemainingItemTime(SupportUtils.game.getUser(), LootItemKind.DUNGEON_EVOKER, secondaryEventConfig) > TimeUtil.serverNow());
        if (hasTickets && (this.dungeon.isCleared() || evokerUnlocked)) {
            this.bottomTable.add(WidgetFactory.contentLabelAligned(UiResources.REST_TICKETS_NOTICE, 10, Align.center)).width(widthPercent(70f)).expand().padTop(scaleDp(-8f)).padBottom(scaleDp(8f));
        }
    }

    @Override
    public final void close() {
        // Closing before the chest has opened rolls and shows the rewards instead of hiding; after
        // that, closing hides.
        if (!this.opening) {
            openChest();
        } else {
            hide();
        }
    }

    // Shows the guild influence earned from the chest and completes the dungeon entry if it is not complete yet
    final void finishChest() {
        if (this.rewardType != null) {
            List<RewardDrop> influence = new ArrayList<>();
            RewardDrop drop = new RewardDrop();
            drop.resourceType = ResourceType.GUILD_INFLUENCE;
            // Once rest rewards are applied, influence is multiplied by the rest amount; for
            // example, influence 10 with an amount of 3 shows 30.
            drop.quantity = GuildPerkStats.getTrophyInfluence(this.rewardType);
            if (this.collected) {
                drop.quantity = GuildPerkStats.getTrophyInfluence(this.rewardType) * DungeonHelper.getRestRewardAmount(SupportUtils.game.getUser());
            }
            influence.add(drop);
            UiIconPaths.showRewardToast(SupportUtils.game.getStage(), influence);
        }
        // The room request is sent only when the entry is not yet activated, and hide follows
        // right after the call.
        if (!this.dungeonEntry.isActivated()) {
            ServerRequests.enterDungeonRoom(this.dungeon, this.dungeonEntry, false, null);
        }
        hide();
    }

    // Replaces the shown quantities with the multiplied rest rewards and plays the celebration effects
    @SuppressWarnings("unchecked")
    final void applyRestRewards(int multiplier, Object result) {
        // result must be a LootBundle, or the cast throws.
        ArrayList<RewardDrop> results = (ArrayList) ((LootBundle) result).items;
        this.headerTable.clearChildren();
        // The label appears only for multipliers above 2; a 2x shows just the per-icon text.
        if (multiplier > 2) {
            DistanceFieldLabel multiplierLabel = WidgetFactory.contentLabelColored(UiResources.REWARD_MULTIPLIER.format(Integer.valueOf(multiplier)), 18, "yellow");
            this.headerTable.add(multiplierLabel).padTop(scaleDp(10f)).padBottom(scaleDp(-6f));
        }
        // Grid cells and free-floating icons are both children of rewardTable, so either layout is
        // updated here.
        for (Actor actor : this.rewardTable.getChildren()) {
            if (actor instanceof ItemIcon2) {
                ItemIcon2 icon = (ItemIcon2) actor;
                RewardDrop shown = icon.getReward();
                LootItemKind itemType = shown.itemType;
                ResourceType resourceType = shown.resourceType;
                int quantity = -1;
                // A drop matches by item kind when its resource is DEFAULT, or by resource when
                // its item is DEFAULT. The first match wins; with no match the quantity stays -1.
                for (RewardDrop drop : results) {
                    if (drop.itemType == itemType && drop.resourceType == ResourceType.DEFAULT) {
                        quantity = drop.quantity;
                        break;
                    }
                    if (drop.resourceType == resourceType && drop.itemType == LootItemKind.DEFAULT) {
                        quantity = drop.quantity;
                        break;
                    }
                }
                shown.quantity = quantity;
                icon.setRewardData(shown);
                Tween bounce = (Tween) Tween.to(actor, 9, 0.1f).target(-1.0f).repeat(1, 0f);
                this.tweenManager.add(bounce);
                // The text is placed at the icon's stage origin, and the icon width is passed
                // along.
                showFloatingText("x" + multiplier,
                        new Vector2(actor.localToStageCoordinates(new Vector2(0f, 0f)).x,
                        actor.localToStageCoordinates(new Vector2(0f, 0f)).y), 24, "yellow", actor.getWidth());
            }
        }
        // The confetti fills rewardTable and is brought in front of the icons.
        ParticleEffectContainer confetti = new ParticleEffectContainer(EffectAtlas.royaltournament_confetti);
        confetti.setScale(1.5f);
        Table confettiTable = new Table();
        confettiTable.setFillParent(true);
        confettiTable.add(confetti).expand().top();
        this.rewardTable.addActor(confettiTable);
        confettiTable.toFront();
        // collected is set before both refreshes, so they drop the rest button and the rest info.
        this.collected = true;
        refreshButtons();
        refreshRestInfo();
    }

    /**
     * Path of the opened chest drawable, the counterpart of the closed image set in
     * createHeaderOverlay.
     */
    String getOpenChestDrawable() {
        return "external_dungeon/external_dungeon/Chest_Open";
    }

    @Override
    protected final boolean attachNamedActors() { return false; }
}
