/*
 * Builds the detail view for one special event and rebuilds it on each populate call. populate
 * clears the table and picks a layout from the event's id and components. The layouts are a
 * schedule of upcoming resets for id -1, a list of tier quests for id -2, a tiered reward ladder
 * for purchase-rule events with ladder rewards or a ladder offer, and a default card for all other
 * events. Every builder reads the current user through SupportUtils.game and compares times with
 * TimeUtil.serverNow. Drawables come from the screen skin, and button clicks go to listener
 * objects that receive this panel and the event.
 */
package com.prirevik.voxelgo.go_ui.events;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rule.DiamondBundle;
import com.prirevik.common.specialevent.rule.EventCardDisplay;
import com.prirevik.common.specialevent.rule.LadderDealOffer;
import com.prirevik.common.specialevent.rule.PurchaseRule;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.PremiumPassHelper;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.data.arena.ArenaConstantKey;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.misc.MerchantStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.data.quests.QuestType;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.specialevent.GiftPurchaseEvent;
import com.prirevik.voxelgo.game.specialevent.PremiumPassEntry;
import com.prirevik.voxelgo.game.specialevent.factories.PurchaseEventFactory;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.EventsPanel;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroPreview;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.purchase.Purchaser;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

import app.SupportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

/**
 * A Table whose children are replaced by populate. The private builders are only reached through
 * populate, and populate clears the old children first, so one panel can be reused as the selected
 * event changes.
 */
public final class EventPanel extends Table {
    /**
     * Skin that every drawable lookup in this class uses. It is also passed into the widgets and
     * listeners created here.
     */
    AtlasSkin screen;
    SpecialEventView model;

    public EventPanel(AtlasSkin screen, SpecialEventView model) {
        this.screen = screen;
        this.model = model;
    }

    /**
     * Dispatch order matters. The -1 and -2 id checks run before the component checks, so those
     * two ids never reach the ladder or default layouts. Both ladder cases require a non-null
     * PurchaseRule. An event with a ladder offer but no rule falls through to the default panel.
     */
    public final void populate(SpecialEvent<EventType> event) {
        // Removes the cells from any earlier populate call, so the new layout is not appended
        // below the old one.
        clearChildren();
        PurchaseRule rule = event.getComponent(PurchaseRule.class);
        LadderDealOffer ladderOffer = event.getComponent(LadderDealOffer.class);
        // Reset schedule. Each upcoming reset time gets its own row showing a status cell, the
        // clock time and the names of everything that resets at that time.
        if (event.getId() == -1L) {
            PlayerData data = SupportUtils.game.getUser();
            Stack titleStack = new Stack();
            // RGBA 0.8, 0.8, 0, 0.4 gives this header a translucent tint behind the jewel-framed
            // title.
            titleStack.add(WidgetFactory.whiteSquareRgba(screen, 0.80F, 0.80F, 0.0F, 0.4F));

            EventCardDisplay eventCardDisplay = event.getComponent(EventCardDisplay.class);
            DistanceFieldLabel title = WidgetFactory.titleLabelAligned(eventCardDisplay.getTitle(), 18, Align.center);

            Table titleTable = new Table();
            titleTable.add(new Image(screen.getDrawable("common/common/red_jewel"))).size(UiIconPaths.scaleDp(20)).padLeft(UiIconPaths.scaleDp(5)).padRight(
                    UiIconPaths.scaleDp(5));
            titleTable.add(title).expandX().fillX().pad(UiIconPaths.scaleDp(5));
            titleTable.add(new Image(screen.getDrawable("common/common/red_jewel"))).size(UiIconPaths.scaleDp(20)).padLeft(UiIconPaths.scaleDp(5)).padRight(
                    UiIconPaths.scaleDp(5));

            titleStack.add(titleTable);
            add(titleStack).width(EventsPanel.COLUMN_WIDTH);
            row();
            defaults().padLeft(UiIconPaths.scaleDp(5));
            defaults().padRight(UiIconPaths.scaleDp(5));

            Table table = new Table();
            table.defaults().padBottom(UiIconPaths.scaleDp(10));

            PlayerData user = SupportUtils.game.getUser();


            // Both maps are keyed by the formatted clock string, so different resets that format
            // to the same time share one row. Example: if the daily reset and a merchant refresh
            // both format to the same time, that key's list holds two labels, and times keeps the
            // millisecond value written last.
            Map<String, List<LocalizedText>> icons = new HashMap<>();
            Map<String, Long> times = new HashMap<>();
            // Five hours converted to milliseconds is 18,000,000. That offset is handed to
            // nextPlayerReset to find the player's next daily reset.
            long resetMs = TimeUtil.nextPlayerReset(user, TimeUnit.MILLISECONDS.convert(5L, TimeUnit.HOURS));
            String resetString = TimeUtil.getShortClientTimeString(user, resetMs);

            // Get-or-create step, repeated for every source below. It lets several resets pile
            // their labels under one time key instead of overwriting each other.
            List<LocalizedText> dailyList = icons.get(resetString);
            if (dailyList == null) {
                dailyList = new LinkedList<LocalizedText>();
                icons.put(resetString, dailyList);
            }

            dailyList.add(UiResources.dailyResetLabel);
            times.put(resetString, resetMs);

            // Adds one free-stamina label for each configured stamina time, using the same merging
            // by formatted time as the daily reset.
            for (Long resetHour : QuestManager.getFreeStaminaTimes()) {
                // resetHour is passed straight through without the hours-to-ms conversion used for
                // the daily reset above, so these values must already be in the unit
                // nextPlayerReset expects.
                resetMs = TimeUtil.nextPlayerReset(user, resetHour);
                resetString = TimeUtil.getShortClientTimeString(user, resetMs);

                List<LocalizedText> staminaList = icons.get(resetString);
                if (staminaList == null) {
                    staminaList = new LinkedList<LocalizedText>();
                    icons.put(resetString, staminaList);
                }

                staminaList.add(UiResources.freeStaminaLabel);
                times.put(resetString, resetMs);
            }

            // Merchant refresh times for the NORMAL merchant are handled exactly like the stamina
            // times: each is passed to nextPlayerReset as it is.
            for (Long resetHour : MerchantStats.getRefreshTimes(MerchantType.NORMAL)) {
                resetMs = TimeUtil.nextPlayerReset(user, resetHour);
                resetString = TimeUtil.getShortClientTimeString(user, resetMs);

                List<LocalizedText> merchantList = icons.get(resetString);
                if (merchantList == null) {
                    merchantList = new LinkedList<LocalizedText>();
                    icons.put(resetString, merchantList);
                }

                merchantList.add(UiResources.merchantRefreshLabel);
                times.put(resetString, resetMs);
            }

            // The arena reward time uses nextDailyReset rather than nextPlayerReset. Its hour
            // constant is converted to milliseconds first, so a constant of 20 becomes 72,000,000
            // ms.
            resetMs = TimeUtil.nextDailyReset(TimeUnit.MILLISECONDS.convert(ArenaStats.getConstant(ArenaConstantKey.DAILY_REWARD_HOUR,
                    ArenaType.BATTLE_ARENA), TimeUnit.HOURS));
            resetString = TimeUtil.getShortClientTimeString(user, resetMs);

            List<LocalizedText> arenaList = icons.get(resetString);
            if (arenaList == null) {
                arenaList = new LinkedList<LocalizedText>();
                icons.put(resetString, arenaList);
            }
            arenaList.add(UiResources.arenaRewardLabel);
            times.put(resetString, resetMs);

            // Entries arrive from getEntriesSortedByValue ordered by their millisecond values. The
            // LinkedHashMap keeps that insertion order, so the rows below are laid out in that
            // sorted order.
            Map<Long, String> typeMap = new LinkedHashMap<>();
            List<Map.Entry<String, Long>> sorted = AdNetwork.getEntriesSortedByValue(times, true);

            for (Map.Entry<String, Long> s : sorted) {
                // Joining with newlines turns all labels for one time into a single multi-line
                // text for that row.
                typeMap.put(s.getValue(), StringUtils.join(icons.get(s.getKey()), "\n"));
            }

            // Only the first row that has not yet expired gets the "Next" badge and a live
            // countdown. Later rows get an empty status cell.
            boolean nextHighlighted = false;
            for (Map.Entry<Long, String> s : typeMap.entrySet()) {
                long time = s.getKey();
                // The key is re-formatted here with the user fetched at the top of the branch, so
                // the row shows the same clock string as the map key.
                Label timeLabel = WidgetFactory.buttonLabelColored(TimeUtil.getShortClientTimeString(data, time) + ":", 18, "white");
                Label iconLabel = WidgetFactory.contentLabelAligned(s.getValue(), 14, Align.left);
                // A time before server now has already passed this cycle. Its row is faded to 60%
                // alpha and marked with a checkmark.
                boolean expired = time < TimeUtil.serverNow() ? true : false;
                if (expired) {
                    timeLabel.getColor().a = 0.6F;
                    iconLabel.getColor().a = 0.6F;
                }
                // Every row adds exactly three cells: status, time and labels. The empty cell
                // added in the last branch keeps the time and label columns aligned.
                table.row();

                if (expired) {
                    Image image = new Image(screen.getDrawable("common/common/icon_checkmark"));
                    table.add(image).size(UiIconPaths.scaleDp(25));
                }
                else if (!nextHighlighted) {
                    CountdownLabel counter = WidgetFactory.counterLabel(time, LabelStyleType.Button, 10, "white");
                    counter.setDecimalPlaces(2);

                    Image image = new Image(screen.getDrawable("base/fightpit/new_reserved"), Scaling.fit);
                    DistanceFieldLabel nextLabel = WidgetFactory.buttonLabelColored("Next", 12, "white");
                    Table imgTable = new Table();
                    imgTable.add(nextLabel).expand().padLeft(UiIconPaths.scaleDp(3)).padRight(UiIconPaths.scaleDp(3));

                    Stack imgStack = new Stack();
                    imgStack.add(image);
                    imgStack.add(imgTable);

                    Table imgCountTable = new Table();
                    imgCountTable.add(imgStack);
                    imgCountTable.row();
                    // The negative top padding pulls the countdown 7 dp up, tight under the badge
                    // image.
                    imgCountTable.add(counter).padTop(UiIconPaths.scaleDp(-7));
                    table.add(imgCountTable).top();

                    nextHighlighted = true;
                }
                else {
                    table.add();
                }

                table.add(timeLabel).top().right();
                table.add(iconLabel).expandX().fillX().padLeft(UiIconPaths.scaleDp(5)).top();
            }
            // The schedule fills the width and sits at the top. Its 10 dp row spacing comes from
            // the defaults set on the inner table.
            add(table).expand().top().fillX().padTop(UiIconPaths.scaleDp(15));
        }
        else if (event.getId() == -2L) {
            buildTierPanel(event);
        }
        else if (rule != null && rule.isLadderRewards()) {
            buildRewardPanel(event);
        }
        else if (rule != null && ladderOffer != null) {
            buildRewardPanel(event);
        }
        else {
            buildDefaultPanel(event);
        }
    }

    /**
     * Lists consecutive tier quests, each with a checkbox, its required points, its diamond reward
     * and a collect button. Below the title and event image, the list sits in a vertical
     * ScrollPane.
     */
    private void buildTierPanel(SpecialEvent<EventType> event) {
        Stack titleStack = new Stack();
        titleStack.add(WidgetFactory.whiteSquareRgba(screen, 0.0F, 0.0F, 0.0F, 0.4F));

        EventCardDisplay eventCardDisplay = event.getComponent(EventCardDisplay.class);
        DistanceFieldLabel title = WidgetFactory.titleLabelAligned(eventCardDisplay.getTitle(), 22, Align.center);

        Table titleTable = new Table();
        titleTable.add(title).expandX().fillX().padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));

        titleStack.add(titleTable);

        Image eventImage = new Image(screen.getDrawable(getIconPath(event)), Scaling.fit);

        // build list
        Table questTable = new Table();
        PlayerData user = SupportUtils.game.getUser();
        // Quest ids are walked upward from 800 for as long as each one has type TL_TIER. The loop
        // stops at the first id of any other type, and if 800 is not TL_TIER the list is empty.
        for (int questId = 800; QuestStats.getQuestType(questId) == QuestType.TL_TIER; questId++) {
            int diamondReward = 0;
            // The point threshold shown in the row is the requirement's maximum progress for this
            // user.
            int requiredPoints = QuestStats.getCompleteRequirement(questId).getMaxProgress(user);
            ResourceType desiredType = ResourceType.DIAMONDS;

            // Only DIAMONDS drops are counted, and their quantities are summed. For example, drops
            // of 50 and 25 diamonds plus some gold show 75.
            for (RewardDrop reward : QuestStats.getRewards(questId, user, null)) {
                if (reward.resourceType == desiredType) {
                    diamondReward += reward.quantity;
                }
            }

            // A quest counts as complete once it has been completed at least once. Collecting is
            // offered only when it is not complete and QuestManager reports it claimable.
            int playerCompleted = user.getQuestCompletions(questId);
            boolean complete = playerCompleted > 0;
            boolean canCollect = !complete && QuestManager.isQuestClaimable(questId, user);
            Table outlineTable = new Table();
            // The checkmark sits on top of the checkbox image. Its visibility reflects completion,
            // and the same Image instance is handed to the row's listener.
            final Image checkmarkIcon = new Image(screen.getDrawable("common/common/icon_checkmark"));
            Stack checkboxStack = new Stack();
            checkboxStack.add(new Image(screen.getDrawable("base/panels/panel_checkbox")));
            checkboxStack.add(checkmarkIcon);

            if (complete) {
                checkmarkIcon.setVisible(true);
            }
            else {
                checkmarkIcon.setVisible(false);
            }

            outlineTable.add(checkboxStack).size(UiIconPaths.scaleDp(30));

            Table rewardTable = new Table();
            rewardTable.add(WidgetFactory.contentLabelSized(UiResources.requiredPointsFormat.format(requiredPoints), 14)).colspan(2);
            rewardTable.row();
            rewardTable.add(WidgetFactory.contentLabelSized(UiIconPaths.formatCompact(diamondReward), 14));
            rewardTable.add(new Image(screen.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS)))).size(UiIconPaths.scaleDp(20));

            // collect button
            final Button button = WidgetFactory.pillButtonStyled(screen, UiResources.collectButtonText, canCollect ? StandardButtonStyle.BLUE : StandardButtonStyle.GRAY);
            button.getStyle().disabled = screen.getDrawable(StandardButtonStyle.GRAY.upTexturePath);

            final boolean collectable = canCollect;
            final int qId = questId;
            // The listener receives this row's quest id, its collectable flag, the button, the
            // checkmark and the summed diamond amount, all fixed at the time the row is built.
            button.addListener(new DiamondRewardClick(this, collectable, button, qId, checkmarkIcon, diamondReward));

            outlineTable.add(rewardTable).expandX();
            outlineTable.add(button);
            questTable.add(outlineTable).expandX().fillX().padLeft(UiIconPaths.scaleDp(15)).padRight(UiIconPaths.scaleDp(15));
            questTable.row();
            // A 1 dp-high stretched divider follows every quest row, including the last one.
            questTable.add(new Image(screen.getDrawable("common/common/divider_horiz"), Scaling.stretch)).height(UiIconPaths.scaleDp(1f)).width(UiIconPaths.widthPercent(
                    70f)).space(UiIconPaths.scaleDp(3f));
            questTable.row();
        }

        add(titleStack).width(EventsPanel.COLUMN_WIDTH);
        row();
        // The new padding defaults affect only cells added after this call, which means the image
        // and the scroll pane, not the title.
        defaults().padLeft(UiIconPaths.scaleDp(30)).padRight(UiIconPaths.scaleDp(30));
        row();
        add(eventImage).size(UiIconPaths.widthPercent(40f));
        row();
        add(new ScrollPane(questTable)).expand().fill();
    }

    /**
     * Reward ladder. It shows a status countdown, progress through the tiers and one block per
     * tier. Claimed tiers show a checkmark, unclaimed tiers show their reward icons and a purchase
     * button. A details button is added at the bottom when the event has a description.
     */
    private void buildRewardPanel(SpecialEvent<EventType> event) {
        Stack titleStack = new Stack();
        titleStack.add(WidgetFactory.whiteSquareRgba(screen, 0.0F, 1.0F, 0.0F, 0.4F));

        EventCardDisplay eventCardDisplay = event.getComponent(EventCardDisplay.class);
        DistanceFieldLabel title = WidgetFactory.titleLabelAligned(eventCardDisplay.getTitle(), 22, Align.center);

        Table titleTable = new Table();
        titleTable.add(title).expandX().fillX().padLeft(UiIconPaths.scaleDp(5)).padTop(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(5));

        titleStack.add(titleTable);

        Stack timeStack = new Stack();
        // The counter is created with a zero end time. The branch chain below sets its running
        // state, colour, prefix and target time.
        CountdownLabel counter = WidgetFactory.counterLabel(0L, LabelStyleType.Button, 16, "white");
        long startTime = EventSchedules.getPlayerStartTime(event);
        long endTime = EventSchedules.getPlayerEndTime(event);
        long rawTime = EventSchedules.getStartTimeRaw(event);

        long currentTime = TimeUtil.serverNow();
        long timeLeft = endTime - currentTime;

        // countoff records whether the countdown should be placed in the layout. Only the
        // long-running branch leaves it false, and that branch also hides the stack.
        boolean countoff = false;
        // Order of checks: already ended, not yet started, user-age timed, far-off end, then a
        // normal countdown to the end time.
        if (currentTime > endTime) {
            counter.setRunning(false);
            counter.setColor(Colors.get("white"));
            counter.setPrefix("");
            counter.setText(UiResources.eventEndedText);
            countoff = true;
        }
        else if (currentTime < startTime) {
            counter.setRunning(true);
            counter.setColor(Colors.get("red"));
            counter.setPrefix(UiResources.startsInPrefix.toString() + " ");
            counter.setDecimalPlaces(2);
            counter.setEndTime(startTime);
            countoff = true;
        }
        else if (rawTime > 0) {
            // rawTime is the user-age target's maximum age, so the counter ends at the account's
            // creation time (getStartTime, from which UserAgeTarget counts age) plus that age.
            long timeOffset = currentTime - SupportUtils.game.getUser().getStartTime();
            long activationTime = rawTime - timeOffset;

            counter.setRunning(true);
            counter.setColor(Colors.get("green"));
            counter.setPrefix(UiResources.endsInPrefix.toString() + " ");
            counter.setDecimalPlaces(2);
            counter.setEndTime(currentTime + activationTime);
            countoff = true;
        }
        else if (timeLeft >= TimeUnit.DAYS.toMillis(60)) {
            counter.setRunning(false);
            timeStack.setVisible(false);
        }
        else {
            counter.setRunning(true);
            counter.setColor(Colors.get("green"));
            counter.setPrefix(UiResources.endsInPrefix.toString() + " ");
            counter.setDecimalPlaces(2);
            counter.setEndTime(endTime);
            countoff = true;
        }
        Table rewardTable = new Table();

        add(titleStack).width(EventsPanel.COLUMN_WIDTH);
        row();

        Table table = new Table();
        table.add(counter).expand().pad(UiIconPaths.scaleDp(3));
        timeStack.add(table);
        if (countoff) {
            rewardTable.add(timeStack).padRight(UiIconPaths.scaleDp(5));
        }
        // Get rewards for each tier so we can display them.
        List<List<RewardDrop>> eventRewards = groupRewards(event);
        // The current tier decides what is claimable.
        int currentTier = SupportUtils.game.getUser().getRewardCount(event.getId());

        rewardTable.row();
        // The progress line formats the claimed count against the total number of tiers, including
        // any empty tiers that are skipped below.
        rewardTable.add(WidgetFactory.buttonLabelColoredAligned(UiResources.tierProgressFormat.format(currentTier, eventRewards.size()), 16,
                "rarity_purple", Align.center)).growX();
        rewardTable.row();
        rewardTable.add(WidgetFactory.buttonLabelColoredAligned(UiResources.rewardLadderInfo, 16,
                "white", Align.center)).growX();

        Table scrollTable = new Table();
        scrollTable.add(rewardTable).expandX().fillX().padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(10));

        // iterate through reward for each tier.
        for (int iter = 0; iter < eventRewards.size(); iter++) {
            List<RewardDrop> rewards = eventRewards.get(iter);
            // An empty tier produces no block and no divider.
            if (rewards.isEmpty()) {
                continue;
            }

            Table rewardList = new Table();

            // if not achieved, build reward icons
            if (iter >= currentTier) {
                // Build icons for each reward at this tier.
                for (RewardDrop drop : rewards) {
                    //Icon for drop
                    Table container = new Table();
                    ItemIcon2 itemIcon = new ItemIcon2(screen, drop);
                    itemIcon.enableTooltip(true);
                    itemIcon.activate(true);
                    // The highlight is set only when the tier index is below the current tier.
                    if (iter < currentTier) {
                        itemIcon.setHighlighted(true);
                    }
                    // Add glow
                    Image glow = new Image(screen.getDrawable("common/common/glow_reward"));
                    // The glow is visible only on the current tier, the next one that can be
                    // bought.
                    glow.setVisible(iter == currentTier);

                    Table glowTable = new Table();
                    // Negative padding lets the glow spread past the 55 dp icon: 35 dp for item
                    // drops and 15 dp for resource drops.
                    int padAmount = drop.itemType != LootItemKind.RESOURCE ? -35 : -15;
                    glowTable.add(glow).expand().fill().pad(UiIconPaths.scaleDp(padAmount));
                    // Add item to container
                    Stack rewardStack = new Stack();
                    rewardStack.add(glowTable);
                    rewardStack.add(itemIcon);
                    container.add(rewardStack).size(UiIconPaths.scaleDp(55));
                    rewardList.add(container).space(UiIconPaths.scaleDp(15));
                    // Each icon is wrapped in one container, so the child count equals the number
                    // of icons. The row breaks after every third icon.
                    if (rewardList.getChildren().size % 3 == 0) {
                        rewardList.row();
                    }
                }
            }
            else {
                rewardList.add(new Image(screen.getDrawable("common/common/icon_checkmark"))).size(UiIconPaths.scaleDp(40));
            }

            Table rewardTier = new Table();
            // achieved tiers only show their label, the others get a purchase button
            if (iter < currentTier) {
                rewardTier.add(WidgetFactory.headingLabelColored(UiResources.tierClaimedFormat.format(DisplayStringUtil.ordinalSuffix(iter + 1)),
                        16, "green")).padTop(UiIconPaths.scaleDp(5));
            }
            else {
                Table valueContainer = new Table();
                // The default label comes from the event's button text and action. It is replaced
                // below when the ladder gives this rung a positive cost.
                String buttonText = getPurchaseLabel(event);
                LadderDealOffer offer = event.getComponent(LadderDealOffer.class);

                if (offer != null) {
                    // A positive rung cost sets the button text from the product resolver. For the
                    // current tier only, it also rewrites the event display's action to a
                    // direct-purchase key for that cost. getPurchaseLabel and later readers of
                    // this event see that rewritten action.
                    final int cost = offer.getRungCost(iter);
                    if (cost > 0) {
                        buttonText = PurchaseEventFactory.productResolver.formatIndex(cost);

                        EventCardDisplay display = event.getComponent(EventCardDisplay.class);
                        if (iter == currentTier) {
                            display.setAction(PurchaseEventFactory.productResolver.formatKey("prirevik-vgo:direct_purchase", cost));
                        }
                    }
                }

                final Button button = WidgetFactory.pillButtonSized(screen, buttonText, 16,
                        (iter > currentTier ? StandardButtonStyle.GRAY : StandardButtonStyle.GREEN));
                final int quest = iter;
                // The listener receives both the tier index and the current tier, so it can
                // compare them when the button is clicked.
                button.addListener(new BuyIfMatchClickListener(this, quest, currentTier, event));

                Label timeLabel = WidgetFactory.headingLabelSized(DisplayStringUtil.ordinalSuffix(quest + 1), 16);

                // The negative bottom padding of a third of the label's height overlaps the
                // ordinal label onto the button. toFront then draws the label above the button.
                valueContainer.add(timeLabel).padBottom(-timeLabel.getHeight() / 3);
                valueContainer.row();
                valueContainer.add(button);
                timeLabel.toFront();
                rewardTier.add(valueContainer);
            }
            Table purchaseTable = new Table();
            // The first tier block gets 5 dp of top padding and every later block gets 10 dp.
            purchaseTable.padTop(UiIconPaths.scaleDp(iter == 0 ? 5 : 10));
            purchaseTable.add(rewardList);
            purchaseTable.row();
            purchaseTable.add(rewardTier).padTop(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(10));

            Stack combineStack = new Stack();
            combineStack.add(purchaseTable);

            scrollTable.row();
            scrollTable.add(combineStack).growX();
            scrollTable.row();
            // Dividers go only between tier blocks, never after the last index.
            if (iter < eventRewards.size() - 1) {
                scrollTable.add(WidgetFactory.fillDivider(screen)).growX().padLeft(UiIconPaths.scaleDp(15)).padRight(UiIconPaths.scaleDp(15));
                scrollTable.row();
            }
        }

        // An empty 20 dp cell leaves room after the last tier when the list is scrolled to the
        // end.
        scrollTable.add().height(UiIconPaths.scaleDp(20));

        ScrollPane scroller = new ScrollPane(scrollTable);
        // Scrolling is vertical only, and overscroll bounce is allowed only vertically.
        scroller.setScrollingDisabled(true, false);
        scroller.setOverscroll(false, true);
        row();
        add(scroller).grow();
        row();
        Table addTable = new Table();
        // The details button sits in its own table pushed to the bottom by expandY. The table is
        // added even when it stays empty.
        add(addTable).expandY().bottom();
        if (!getDescription(event).isEmpty()) {

            Button preveiwButton = WidgetFactory.pillButtonSized(screen, UiResources.detailsButtonText, 14, StandardButtonStyle.BLUE);
            preveiwButton.addListener(new PreviewChangeListener(this, event));
            addTable.add(preveiwButton);
        }
    }

    /**
     * Builds one reward list per tier. With a ladder offer, each rung index from 0 up to the
     * rule's max reward times gives one list of rung rewards. populate only reaches the reward
     * panel with a non-null PurchaseRule, which this branch relies on.
     */
    private static List<List<RewardDrop>> groupRewards(SpecialEvent<EventType> event) {
        LadderDealOffer ladderOffer = event.getComponent(LadderDealOffer.class);
        PurchaseRule purchaseRule = event.getComponent(PurchaseRule.class);

        if (ladderOffer != null) {
            List<List<RewardDrop>> groups = new ArrayList<>();
            for (int iter = 0; iter < purchaseRule.getMaxRewardTimes(); iter++) {
                groups.add(ladderOffer.getRungRewards(iter));
            }
            return groups;
        }
        else {
            // Without a ladder offer, each filtered event reward becomes its own one-item tier.
            // Three filtered drops give three tiers of one drop each.
            List<List<RewardDrop>> groups = new ArrayList<>();
            for (RewardDrop drop : EventSchedules.getEventRewardsFiltered(event, SupportUtils.game.getUser(), false)) {
                List<RewardDrop> group = new ArrayList<>();
                group.add(drop);
                groups.add(group);
            }

            return groups;
        }
    }

    /**
     * Default card. It shows a title, a preview (hero, game-mode icon or event image), the
     * summary, any daily reward icons, pass previews for premium passes, a countdown and the buy,
     * gift and details buttons.
     */
    private void buildDefaultPanel(SpecialEvent<EventType> event) {
        Stack titleStack = new Stack();
        titleStack.add(WidgetFactory.whiteSquareRgba(screen, 0.0F, 1.0F, 0.0F, 0.4F));

        EventCardDisplay eventCardDisplay = event.getComponent(EventCardDisplay.class);
        DistanceFieldLabel title = WidgetFactory.titleLabelAligned(eventCardDisplay.getTitle(), 22, Align.center);

        Table titleTable = new Table();
        titleTable.add(title).expandX().fillX().pad(UiIconPaths.scaleDp(5));

        titleStack.add(titleTable);
        add(titleStack).width(EventsPanel.COLUMN_WIDTH);
        row();
        defaults().padLeft(UiIconPaths.scaleDp(5f));
        defaults().padRight(UiIconPaths.scaleDp(5f));

        // The unit type is resolved from the display for this user's raw team level. A non-null,
        // non-DEFAULT unit shows a hero preview and takes precedence over the other preview kinds.
        UnitType unitType = (UnitType)eventCardDisplay.getUnitType(SupportUtils.game.getUser(), SupportUtils.game.getUser().getTeamLevelRaw());
        WidgetGroup preview = null;
        if (unitType != null && unitType != UnitType.DEFAULT) {
            HeroPreview heroPreview = new HeroPreview(screen, unitType);
            Table heroTable = new Table();
            heroTable.add(heroPreview).expand().fill().size(UiIconPaths.widthPercent(30));
            preview = heroTable;
        }
        else if (event.getKind() == EventType.INCREASED_CHANCES) {
            Table icons = new Table();
            // The icon comes from the first active key of the primary config, so at least one key
            // must be active for this branch.
            BattleMode mode = (BattleMode) EventSchedules.getPrimaryConfig().getActiveKeys().toArray()[0];
            String iconPath;
            // The two mountain modes share one icon, as do the five challenge modes. Any mode not
            // listed falls back to an open silver chest.
            switch (mode) {
                case BATTLE_ARENA: {
                    iconPath = "base/mainscreen/arena";
                    break;
                }
                case EXPEDITION: {
                    iconPath = "base/mainscreen/expedition";
                    break;
                }
                case ROYAL_TOURNAMENT: {
                    iconPath = "base/mainscreen/RoyalTournament";
                    break;
                }
                case MOUNTAIN_SUMMIT:
                case MOUNTAIN_CAVES: {
                    iconPath = "base/mainscreen/mountain";
                    break;
                }
                case CHALLENGES_FURY:
                case CHALLENGES_FOCUS:
                case CHALLENGES_FINESSE:
                case CHALLENGES_MAGIC_DAMAGE:
                case CHALLENGES_PHYSICAL_DAMAGE: {
                    iconPath = "base/mainscreen/challenges";
                    break;
                }
                default: {
                    iconPath = "common/common/chest_silver_open";
                }
            }
            Drawable drawable2 = screen.getDrawable(iconPath);
            icons.add(new Image(drawable2)).size(UiIconPaths.scaleDp(150.0f));
            Table plusTable = new Table();
            Drawable plus = screen.getDrawable("common/common/plus_sign");
            // fillParent makes the plus table cover the 150 dp icon. The 75 dp bottom and left
            // padding shift the 30 dp plus sign toward the icon's upper right.
            plusTable.add(new Image(plus)).size(UiIconPaths.scaleDp(30.0f)).padBottom(UiIconPaths.scaleDp(75.0f)).padLeft(UiIconPaths.scaleDp(75.0f));
            plusTable.setFillParent(true);
            Stack iconStack = new Stack();
            iconStack.add(icons);
            iconStack.add(plusTable);
            preview = iconStack;
        }
        else {
            Table eventTable = new Table();
            preview = eventTable;
            eventTable.add(new Image(screen.getDrawable(getIconPath(event)), Scaling.fit)).size(UiIconPaths.widthPercent(30));
        }

        CountdownLabel counter = WidgetFactory.counterLabel(0L, LabelStyleType.Button, 16, "white");
        Table summaryTable = new Table();
        summaryTable.setDebug(false);
        // The summary is cut to 300 characters by StringUtils.abbreviate, which ends a cut text
        // with an ellipsis.
        summaryTable.add(WidgetFactory.contentLabelAligned(StringUtils.abbreviate(eventCardDisplay.getSummary().toString(), 300), 14, Align.center)).expandX().fillX();
        List<RewardDrop> dailyRewards = EventSchedules.getEventRewards(event, SupportUtils.game.getUser());
        Table dailyRewardsTable = new Table();
        float thumbnailSize = UiIconPaths.scaleDp(40);
        if (!dailyRewards.isEmpty()) {
            Stack cont2 = new Stack();
            Table dailyRewardsList = new Table();
            cont2.add(WidgetFactory.whiteSquareRgba(screen, 0.0F, 0.0F, 0.0F, 0.75F));
            cont2.add(dailyRewardsList);
            dailyRewardsTable.add(WidgetFactory.contentLabelSized(UiResources.dailyRewardsHeading, 12)).colspan(3);
            dailyRewardsTable.row();
            dailyRewardsTable.add(cont2);
            Table container = new Table();
            // Icons are grouped three to a row. A full container is flushed before the next icon
            // is added, and the final, possibly partial, container is added after the loop. Seven
            // rewards give rows of 3, 3 and 1.
            for (int iter = 0; iter < dailyRewards.size(); iter++) {
                if (container.getChildren().size == 3) {
                    dailyRewardsList.add(container).expandX().padBottom(UiIconPaths.scaleDp(2));
                    dailyRewardsList.row();
                    container = new Table();
                }
                ItemIcon2 itemIcon = new ItemIcon2(screen, dailyRewards.get(iter));
                itemIcon.enableTooltip(true);
                container.add(itemIcon).size(thumbnailSize).padRight(UiIconPaths.scaleDp(5));
            }
            dailyRewardsList.add(container).expandX().padTop(UiIconPaths.scaleDp(2));
        }
        // For premium passes, the first reward of each level from 1 to passLimit is previewed.
        // Levels with no rewards add nothing, and a new row starts whenever the icon count is a
        // multiple of 7.
        if (event.getKind() == EventType.PREMIUM_PASS) {
            PremiumPassEntry premiumPass = event.getComponent(PremiumPassEntry.class);

            Table passPreview = new Table();
            for (int iter = 1; iter <= PremiumPassHelper.passLimit; iter++) {

                List<RewardDrop> reqs = premiumPass.getRewards(SupportUtils.game.getUser(), iter);
                if (!reqs.isEmpty()) {
                    RewardDrop rd = reqs.get(0);
                    passPreview.add(new ItemIcon2(screen, rd)).size(UiIconPaths.heightPercent(7));
                }
                if (passPreview.getChildren().size % 7 == 0) {
                    passPreview.row();
                }
            }
            summaryTable.row();
            summaryTable.add(passPreview).padTop(UiIconPaths.scaleDp(10));
        }
        Table imageContainer = new Table();
        imageContainer.add(preview);
        // The daily rewards column is attached only when it received its heading and list, that
        // is, when the reward list was not empty.
        if (dailyRewardsTable.getChildren().size > 0) {
            imageContainer.add(dailyRewardsTable).expandX().fillX().padTop(UiIconPaths.scaleDp(10));
        }
        Table buttonTable = new Table();
        // Diamond bundles show a currency buy button once the player's start time has passed. The
        // button is blue when the user holds at least the cost in that currency, and gray
        // otherwise.
        if (event.getKind() == EventType.DIAMOND_BUNDLE) {
            if (TimeUtil.serverNow() >= EventSchedules.getPlayerStartTime(event)) {
                DiamondBundle data = event.getComponent(DiamondBundle.class);
                int checkPrice = data.getCost();
                Button cost = WidgetFactory.resourceRewardButton(screen, UiResources.buyButtonText, (ResourceType) data.getCurrency(),
                        checkPrice, SupportUtils.game.getUser().getResource((ResourceType) data.getCurrency()) >= checkPrice ? StandardButtonStyle.BLUE : StandardButtonStyle.GRAY);
                cost.addListener(new PurchaseChangeListener(this, event));
                buttonTable.add(cost).minWidth(UiIconPaths.widthPercent(30)).colspan(2);
            }
            // The gift button is green when the GIFTING feature is unlocked. It is placed only
            // when the event has a GiftPurchaseEvent that allows gifting.
            Button gift = WidgetFactory.iconButtonSized(screen, UiIconPaths.scaleDp(35), "common/common/gift_box", UiIconPaths.scaleDp(1), UnlockableStats.isUnlocked(UnlockFeature.GIFTING, SupportUtils.game.getUser()) ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
            gift.addListener(new ClaimClickListener(this, event));
            GiftPurchaseEvent giftPurchase = event.getComponent(GiftPurchaseEvent.class);
            if (giftPurchase != null && giftPurchase.getAllowGifting()) {
                buttonTable.add(gift);
            }
            // This branch checks the display's details directly. The other branch uses
            // getDescription, which also handles a missing display.
            if (!eventCardDisplay.getDetails().toString().isEmpty()) {
                Button preveiwButton = WidgetFactory.pillButtonSized(screen, UiResources.detailsButtonText, 14, StandardButtonStyle.BLUE);
                preveiwButton.addListener(new ShowInfoChangeListener(this, event));
                buttonTable.add(preveiwButton);
            }
        }
        else {
            // Other events show a buy button only when the purchase label is non-empty and the
            // player's start time has passed.
            if (!getPurchaseLabel(event).isEmpty() && TimeUtil.serverNow() >= EventSchedules.getPlayerStartTime(event)) {
                final Button buyButton = WidgetFactory.pillButtonStyled(screen, getPurchaseLabel(event), StandardButtonStyle.BLUE);
                buyButton.addListener(new BuyChangeListener(this, event));
                buttonTable.add(buyButton).minWidth(UiIconPaths.widthPercent(30)).colspan(2);
            }
            Button gift = WidgetFactory.iconButtonSized(screen, UiIconPaths.scaleDp(35), "common/common/gift_box", UiIconPaths.scaleDp(1), UnlockableStats.isUnlocked(UnlockFeature.GIFTING, SupportUtils.game.getUser()) ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
            gift.addListener(new ClaimInputListener(this, event));
            GiftPurchaseEvent giftPurchase = event.getComponent(GiftPurchaseEvent.class);
            if (giftPurchase != null && giftPurchase.getAllowGifting()) {
                buttonTable.add(gift);
            }
            if (!getDescription(event).isEmpty()) {
                Button preveiwButton = WidgetFactory.pillButtonSized(screen, UiResources.detailsButtonText, 14, StandardButtonStyle.BLUE);
                preveiwButton.addListener(new ShowDetailChangeListener(this, event));
                buttonTable.add(preveiwButton);
            }
        }
        // Layout order is preview row, summary, countdown pushed to the bottom by expand, then
        // buttons.
        add(imageContainer).expandX().fillX().padTop(UiIconPaths.scaleDp(5));
        row();
        add(summaryTable).expandX().top().fillX().padTop(UiIconPaths.scaleDp(10));
        row();
        add(counter).expand().bottom().padBottom(UiIconPaths.scaleDp(2));
        row();
        add(buttonTable).padTop(UiIconPaths.scaleDp(2));

        // Same order of checks as the reward panel. Here, events flagged as ending soon switch to
        // a red "ending soon" prefix, and far-off events blank the counter text instead of hiding
        // it.
        long startTime = EventSchedules.getPlayerStartTime(event);
        long endTime = EventSchedules.getPlayerEndTime(event);
        long rawTime = EventSchedules.getStartTimeRaw(event);

        long currentTime = TimeUtil.serverNow();
        long timeLeft = endTime - currentTime;

        if (currentTime > endTime) {
            counter.setRunning(false);
            counter.setColor(Colors.get("white"));
            counter.setPrefix("");
            counter.setText(UiResources.eventEndedText);
        }
        else if (currentTime < startTime) {
            counter.setRunning(true);
            counter.setColor(Colors.get("red"));
            counter.setPrefix(UiResources.startsInPrefix + " ");
            counter.setEndTime(startTime);
            counter.setDecimalPlaces(2);
        }
        else if (rawTime > 0) {
            // Worked example: with a raw time of 7 days and an account that started 2 days ago,
            // the offset is 2 days, the activation time is 5 days, and the counter ends 5 days
            // from now.
            long timeOffset = currentTime - SupportUtils.game.getUser().getStartTime();
            long activationTime = rawTime - timeOffset;

            counter.setRunning(true);
            if (EventSchedules.isEndingSoon(event)) {
                counter.setColor(Colors.get("red"));
                counter.setPrefix(UiResources.endingSoonPrefix.toString() + " ");
            }
            else {
                counter.setColor(Colors.get("green"));
                counter.setPrefix(UiResources.endsInPrefix.toString() + " ");
            }
            counter.setDecimalPlaces(2);
            counter.setEndTime(currentTime + activationTime);
        }
        else if (timeLeft >= TimeUnit.DAYS.toMillis(60)) {
            counter.setRunning(false);
            counter.setText("");
        }
        else {
            counter.setRunning(true);
            counter.setColor(Colors.get("green"));
            if (EventSchedules.isEndingSoon(event)) {
                counter.setColor(Colors.get("red"));
                counter.setPrefix(UiResources.endingSoonPrefix.toString() + " ");
            }
            else {
                counter.setColor(Colors.get("green"));
                counter.setPrefix(UiResources.endsInPrefix.toString() + " ");
            }
            counter.setDecimalPlaces(2);
            counter.setEndTime(endTime);
        }
    }

    /**
     * Resolves which skin drawable to show for the event. Names containing "external" need the
     * external events atlas to load quietly and the skin to hold that region. Other names only
     * need the region in the skin. The double-drops image is the fallback.
     */
    private String getIconPath(SpecialEvent<EventType> event) {
        EventCardDisplay display = event.getComponent(EventCardDisplay.class);
        String iconPath = null;
        if (display.getImage().isEmpty()) {
            iconPath = "base/events/event_double_drops";
        }
        else if (display.getImage().contains("external")) {
            if (UiIconPaths.ensureUiLoadedQuiet("ui/external_events.atlas") && this.screen.hasResourceOfType(display.getImage(), TextureRegion.class)) {
                iconPath = display.getImage();
            }
            else {
                iconPath = "base/events/event_double_drops";
            }
        }
        else if (this.screen.has(display.getImage(), TextureRegion.class)) {
            iconPath = display.getImage();
        }

        // Reached when a non-empty, non-external image name is not in the skin. Those events fall
        // back to the default image too.
        if (iconPath == null) {
            return "base/events/event_double_drops";
        }

        return iconPath;
    }

    /**
     * Builds the buy button text. If the action starts with the direct-purchase product prefix and
     * a purchaser exists, the part after the first slash is looked up as a product id and its cost
     * is formatted into the button text. Otherwise the plain button text is shortened to 20
     * characters.
     */
    public static String getPurchaseLabel(SpecialEvent<EventType> event) {
        EventCardDisplay display = event.getComponent(EventCardDisplay.class);

        String productKey = "prirevik-vgo:" + ScreenId.DIRECT_PURCHASE.getKey();
        if (display.getAction().startsWith(productKey)) {
            Purchaser purchaser = SupportUtils.game.getPurchaser();
            if (purchaser != null) {
                // Example: an action ending in "/pack1" splits so that actionRef[1] is "pack1". An
                // action with no slash falls through to the plain text.
                String[] actionRef = display.getAction().split("/");
                if (actionRef.length > 1) {
                    String cost = purchaser.getProductCost(actionRef[1]);
                    return UiResources.purchaseButtonFormat.format(display.getButton().toString(), cost);
                }
            }
        }

        return StringUtils.abbreviate(display.getButton().toString(), 20);
    }

    /**
     * Returns the display's details text, or empty when the event has no EventCardDisplay. Callers
     * use emptiness to decide whether to add a details button.
     */
    private static String getDescription(SpecialEvent<EventType> event) {
        EventCardDisplay display = event.getComponent(EventCardDisplay.class);
        if (display == null) {
            return "";
        }
        return display.getDetails().toString();
    }
}
