/*
 * Shows an event's contest tasks as a scrolling list, each with an icon, its description and a
 * small grid of points and completion counts. The constructor captures the event and the rule's
 * task list, and refreshContent rebuilds the whole panel from them on every call. Per-task
 * counters come from the user's contest score, looked up by event id and task index. The icon is
 * picked from the task's objective type and its task data strings. A running event value row
 * appears at the top only when some task has a daily cap.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rewards.ContestTask;
import com.prirevik.common.specialevent.rule.ContestRule;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.objects.ObjectState;
import com.prirevik.voxelgo.game.specialevent.EventObjectiveType;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitImage;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.List;

/**
 * Extends HeaderScrollScreen by naming its info feature and filling the inherited overlayTable;
 * skin, player and overlayTable are inherited, not declared here.
 */
public final class ContestPointsScreen extends HeaderScrollScreen {

    /**
     * Task list taken from the contest rule at construction; each refresh walks it in order, so
     * list order is display order.
     */
    private List<ContestTask<EventObjectiveType>> entries;
    /**
     * Event whose id keys both the player's object state and the user's contest score lookups.
     */
    private SpecialEvent<EventType>               eventSource;

    public ContestPointsScreen(SpecialEvent<EventType> source,
            ContestRule<EventObjectiveType, RewardDrop, LootItemKind, ResourceType, UnitType> rules) {
        // Passes the screen key and the contests title to the base screen.
        super("RankingsScreen", UiResources.contestsTitle);
        this.eventSource = source;
        this.entries = rules.getTasks();
    }

    @Override
    protected final FeatureType getInfoData() {
        return FeatureType.CONTESTS;
    }

    @Override
    public final void buildUi() {
        super.buildUi();
    }

    @Override
    public final void refreshContent() {

        // The flag becomes true as soon as any task has a positive daily cap and stays true; it
        // only decides whether the total row is shown.
        boolean isScrolling = false;
        for (ContestTask<EventObjectiveType> task : this.entries) {
            if (task.getMaxDailyTimes() > 0) {
                isScrolling = true;
            }
        }

        // Clearing first makes refresh idempotent; without it each call would append another full
        // panel below the old one.
        this.overlayTable.clear();

        Stack stack = WidgetFactory.sunkenPanel(this.skin);
        Table rankingTable = new Table();

        // getOrCreate means a player with no state for this event still gets an object, so
        // calculateEventValue always receives a state.
        ObjectState state = this.player.getOrCreateObjectState(this.eventSource.getId());
        // The value is computed once for the current server time and shown with two decimals in
        // green beside the current rank text.
        CountdownLabel valueLabel = WidgetFactory.counterLabel(
                EventRewards.calculateEventValue(this.eventSource, state, com.prirevik.voxelgo.util.TimeUtil.serverNow()),
                LabelStyleType.Content, 12, "green");
        valueLabel.setDecimalPlaces(2);
        Table totalTable = new Table();
        totalTable.add(WidgetFactory.contentLabelColored(UiResources.currentRankText, 12, "green"));
        totalTable.add(valueLabel).padLeft(UiIconPaths.scaleDp(5));

        Table emptyTable = new Table();
        emptyTable.add(WidgetFactory.headingLabelAligned(UiResources.noEntriesText, 16, Align.center)).width(UiIconPaths.widthPercent(90));

        if (isScrolling) {
            rankingTable.add(totalTable).padTop(UiIconPaths.scaleDp(10));
            rankingTable.row();
        }
        // The "no entries" heading is added only when there are no entries.
        if (this.entries.isEmpty()) {
            rankingTable.add(emptyTable).padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(7));
            rankingTable.row();
        }

        Table contentTable = new Table();
        // Each task yields a divider followed by a block holding the icon and description on one
        // row and the stats grid on the next.
        for (ContestTask<EventObjectiveType> entry : this.entries) {
            boolean useLimit = entry.getMaxDailyTimes() > 0;
            Table contentLeftTable = new Table();
            DistanceFieldLabel bottomLabel = WidgetFactory.headingLabelAligned(DisplayStringUtil.contestTaskText(entry), 16, Align.left);
            Table dividerTable = new Table();
            dividerTable.add(WidgetFactory.horizontalDivider(this.skin)).expand().bottom().fillX();
            dividerTable.setRound(false);

            Table contentRightTable = new Table();

            DistanceFieldLabel rankLabel = WidgetFactory.contentLabelSized(UiResources.rankHeaderText, 11);
            // The header text itself tells whether the task is daily capped; only the capped
            // header is centered.
            Label limitLabel = WidgetFactory.contentLabelSized(useLimit ? UiResources.dailyLimitedHeader : UiResources.dailyUnlimitedHeader, 11);

            if (useLimit) {
                limitLabel.setAlignment(Align.center);
            }

            DistanceFieldLabel scoreLabel = WidgetFactory.contentLabelSized(UiResources.scoreHeader, 11);

            // This header is added only for capped tasks, giving capped tasks four grid columns
            // and uncapped ones three.
            Label rewardsLabel = WidgetFactory.contentLabelSized(UiResources.limitHeader, 11);
            rewardsLabel.setAlignment(Align.center);

            // Both counters are read from the same contest score object by task index, one as a
            // timed property and one as a long property.
            long score =
                    SupportUtils.game.getUser().getContestScore(this.eventSource.getId()).getTimedProperty(entry.getTaskIndex());
            long numfersRunToday = SupportUtils.game.getUser().getContestScore(this.eventSource.getId())
                    .getLongProperty(entry.getTaskIndex());

            // Example with 50 points per completion, a score of 3, 1 run today, a daily cap of 5
            // and no overall cap: texts become 50, 1 of 5, 3 of "--" and 150.
            String scoreFormat = UiResources.scoreFormat.format(UiIconPaths.formatCompact((long) entry.getPointsEarned()));
            // A cap of zero or less prints "--" instead of a number, both here and for the overall
            // cap below.
            String limitFormat = UiResources.rewardFormat.format(UiIconPaths.formatCompact(numfersRunToday),
                    (entry.getMaxDailyTimes() > 0 ? UiIconPaths.formatCompact((long) entry.getMaxDailyTimes()) : "--"), "green");
            String rewardsFormat = UiResources.rewardFormat.format(UiIconPaths.formatCompact(score),
                    (entry.getMaxTimes() > 0 ? UiIconPaths.formatCompact((long) entry.getMaxTimes()) : "--"), "green");
            // The product is cast to long before compact formatting, so any fractional part is
            // dropped.
            String totalFormat = UiResources.scoreFormat.format(UiIconPaths.formatCompact((long) (entry.getPointsEarned() * score)));

            DistanceFieldLabel scoreFormatLabel = WidgetFactory.contentLabelSized(scoreFormat, 12);
            DistanceFieldLabel limitFormatLabel = WidgetFactory.contentLabelSized(limitFormat, 12);
            DistanceFieldLabel rewardsFormatLabel = WidgetFactory.contentLabelSized(rewardsFormat, 12);
            DistanceFieldLabel totalFormatLabel = WidgetFactory.contentLabelSized(totalFormat, 12);

            // uniformX gives every column the same width and bottom alignment lines up headers of
            // different heights.
            contentRightTable.defaults().uniformX().bottom();
            contentRightTable.add(rankLabel).expandX();
            if (useLimit) {
                contentRightTable.add(rewardsLabel).expandX();
            }
            contentRightTable.add(limitLabel).expandX();
            contentRightTable.add(scoreLabel).expandX();
            contentRightTable.row();
            // The value row mirrors the header row: the extra cell is added only under useLimit,
            // so each value sits under the header added in the same position.
            contentRightTable.add(scoreFormatLabel);
            if (useLimit) {
                contentRightTable.add(limitFormatLabel);
            }
            contentRightTable.add(rewardsFormatLabel);
            contentRightTable.add(totalFormatLabel);

            // Each branch below either sets imageStack to a unit portrait or replaces
            // imageDrawable; a branch that does neither leaves an empty Image.
            Image imageDrawable = new Image();
            Stack imageStack = null;

            switch (entry.getType()) {
            case ENEMY_DEFEATED:
                // An unparsable task data string yields DEFAULT, and then no portrait is made and
                // the empty image remains.
                UnitType type = AdNetwork.tryValueOf(UnitType.class, entry.getTaskData(), UnitType.DEFAULT);
                if (type != UnitType.DEFAULT) {
                    imageStack = new UnitImage(this.skin, type).setScaling(Scaling.fit);
                }
                break;
            case ITEM_EARN_SHARD:
            case RARITY_EARN_SHARD:
            case RARITY_EARN_FULL_ITEM:
            case RARITY_CRAFTED:
            case RARITY_GEAR_EQUIP:
            case ITEM_EARN_FULL_ITEM:
            case ITEM_CRAFTED:
            case ITEM_GEAR_EQUIP:
            case ITEM_BURN:
                // Keywords are tested on the lowercased display text in order, so a text
                // containing both "scrap" and "scroll" gets the scrap icon.
                if (DisplayStringUtil.contestTaskText(entry).toLowerCase().contains("scrap")) {
                    imageDrawable = new Image(this.skin.getDrawable("base/gear_state/item_scroll_scrap"), Scaling.fit);
                } else if (DisplayStringUtil.contestTaskText(entry).toLowerCase().contains("scroll")) {
                    imageDrawable = new Image(this.skin.getDrawable("base/gear_state/item_scroll"), Scaling.fit);
                } else if (DisplayStringUtil.contestTaskText(entry).toLowerCase().contains("fragment")) {
                    imageDrawable = new Image(this.skin.getDrawable("base/gear_state/item_frament"), Scaling.fit);
                } else {
                    imageDrawable = new Image(this.skin.getDrawable("common/common/icon_items"), Scaling.fit);
                }
                break;
            case DUNGEON_BOSS_BATTLE_WON:
            case DUNGEON_DISARMED_TRAP:
            case DUNGEON_FLOORS_EXITED:
            case DUNGEON_LOOT_FOUND:
            case DUNGEON_RESET:
            case DUNGEON_USED_CHEST:
            case DUNGEON_USED_SHRINE:
            case DUNGEON_USED_WELL:
                imageDrawable = new Image(this.skin.getDrawable("base/quests/icon_quest_dungeon_torch"), Scaling.fit);
                break;
            case BATTLE_WON:
            case BATTLE_HEROES_LEFT:
            case BATTLE_WON_WITH_HERO_ASPECT:
            case BATTLE_WON_WITH_HERO_ROLE:
            case BATTLE_POWER_DEFEATED:
            case BATTLE_POWER_DEFEATED_ABOVE_OWN:

                // Reuses the type variable declared in the ENEMY_DEFEATED case; switch cases share
                // one scope.
                type = parseHeroType(entry);
                BattleMode mode = BattleMode.DEFAULT;
                String modePartial;

                // The outer case list admits only the six battle types, so one of the first two
                // branches always sets modePartial.
                switch (entry.getType()) {
                case BATTLE_WON_WITH_HERO_ROLE:
                case BATTLE_WON_WITH_HERO_ASPECT:
                case BATTLE_HEROES_LEFT:
                    modePartial = entry.getTaskData();
                    break;
                case BATTLE_POWER_DEFEATED_ABOVE_OWN:
                case BATTLE_POWER_DEFEATED:
                case BATTLE_WON:
                    modePartial = entry.getTaskData2();
                    break;
                default:
                    modePartial = null;
                }

                // For "word rest" only "word" is tried as a mode; for "word " with nothing after
                // the space, the whole string including the space is tried.
                if (!modePartial.isEmpty()) {
                    int firstSpace = modePartial.indexOf(' ');
                    if (firstSpace != -1 && modePartial.length() > firstSpace + 1) {
                        // The mode is the first word
                        mode = AdNetwork.tryValueOf(BattleMode.class, modePartial.substring(0, firstSpace), BattleMode.DEFAULT);
                    } else {
                        // No separator, so the whole string is tried as the mode
                        mode = AdNetwork.tryValueOf(BattleMode.class, modePartial, BattleMode.DEFAULT);
                    }
                }

                // Ability and role are both parsed from the same task data string, each falling
                // back to its own default when it does not match.
                AbilityType abil = AdNetwork.tryValueOf(AbilityType.class, entry.getTaskData(), AbilityType.DEFAULT);
                HeroRole role = AdNetwork.tryValueOf(HeroRole.class, entry.getTaskData(), HeroRole.NONE);

                // Priority is unit portrait, then ability icon, then hero role icon, then the
                // attacks icon; both outcomes of the mode test use the same attacks drawable.
                if (type != UnitType.DEFAULT) {
                    imageStack = new UnitImage(this.skin, type).setScaling(Scaling.fit);
                } else {
                    imageDrawable = abil != AbilityType.DEFAULT
                            ? new Image(this.skin.getDrawable(UiIconPaths.getSkillPath(this.skin, abil)), Scaling.fit)
                            : role != HeroRole.NONE
                                    ? new Image(this.skin.getDrawable(UiIconPaths.getHeroRoleIconPath(role)), Scaling.fit)
                                    : mode == BattleMode.DEFAULT
                                            ? new Image(this.skin.getDrawable("external_war/external_war/attacks"), Scaling.fit)
                                            : new Image(this.skin.getDrawable("external_war/external_war/attacks"), Scaling.fit);
                }
                break;
            case HERO_PROMOTED:
            case HERO_EVOLVED:
            case HERO_SKILLS_LEVELED:
            case HERO_LEVELS_GAINED:
                // Hero tasks always show a portrait, substituting the paladin when the task data
                // names no unit.
                type = parseHeroType(entry);
                if (type == UnitType.DEFAULT) {
                    // Fall back to a generic paladin
                    type = UnitType.PALADIN;
                }
                imageStack = new UnitImage(this.skin, type).setScaling(Scaling.fit);
                break;
            case RESOURCE_BURN:
            case RESOURCE_EARN:
                // An unknown resource name parses to ResourceType.DEFAULT, and that value is what
                // the currency icon lookup receives.
                imageDrawable = new Image(this.skin.getDrawable(
                        UiIconPaths.getCurrencyIcon(AdNetwork.tryValueOf(ResourceType.class, entry.getTaskData(), ResourceType.DEFAULT))),
                        Scaling.fit);
                break;
            case EXPEDITION_FINISHED:
                imageDrawable = new Image(this.skin.getDrawable("common/common/icon_expedition"), Scaling.fit);
                break;
            // Objective types not listed keep the empty Image from before the switch.
            default:
                break;
            }

            // Wrapping the plain image in a Stack lets both paths share one cell sized to 40
            // scaled dp.
            if (imageStack == null) {
                imageStack = new Stack();
                imageStack.add(imageDrawable);
            }
            contentLeftTable.add(imageStack).size(UiIconPaths.scaleDp(40)).left().pad(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(1));
            contentLeftTable.add(bottomLabel).padLeft(UiIconPaths.scaleDp(7)).left().expandX().fillX();
            contentLeftTable.row();
            // The stats grid spans both columns of the icon and description row so it takes the
            // full entry width.
            contentLeftTable.add(contentRightTable).colspan(2).expandX().fillX();

            // The divider comes before each entry, so the first entry is also separated from the
            // rows above it.
            contentTable.add(dividerTable).padTop(UiIconPaths.scaleDp(10));
            contentTable.row();
            contentTable.add(contentLeftTable).expandX().fillX();
            contentTable.row();
        }

        // Entries are pinned to the top of their cell rather than centered vertically.
        rankingTable.add(contentTable).padBottom(UiIconPaths.scaleDp(7)).top();
        // An empty cell in the same row expands and fills vertically, letting the panel take the
        // full height while entries stay at the top.
        rankingTable.add().expandY().fillY();

        stack.add(rankingTable);

        // The sunken panel stretches vertically within the overlay with small top and bottom
        // padding.
        this.overlayTable.add(stack).padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(5)).fillY().expandY();
    }

    /**
     * Reads the task data as a unit type name, returning UnitType.DEFAULT when it does not match;
     * callers test for that default.
     */
    private static UnitType parseHeroType(ContestTask<EventObjectiveType> entry) {
        return AdNetwork.tryValueOf(UnitType.class, entry.getTaskData(), UnitType.DEFAULT);
    }
}
