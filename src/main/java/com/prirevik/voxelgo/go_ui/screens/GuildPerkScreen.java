/*
 * Builds the guild perk list under a category chosen through PerkTabSource, which writes the
 * category field and calls refreshContent. refreshContent filters every GuildPerk value and sorts
 * the result with AllPerksComparator for ALL or PerkOrderComparator otherwise. It then adds one
 * GuildPerkRow for each perk the guild's level has unlocked. The four group arrays are the shared
 * state: the comparators read them through compareInGroup, and refreshContent uses them to insert
 * section headings in ALL mode and to skip perks outside the chosen group. Hiding the screen calls
 * the optional ChangeListener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import app.SupportUtils;

/** UI Screen to display the guild perks available at the guild's current level, filterable by category. */
public final class GuildPerkScreen extends HeaderScrollScreen {

    /**
     * Order inside each group array does not affect sorting, because perks in the same group are
     * compared by label. Membership does matter, and it is checked with a linear indexOf on every
     * comparison.
     */
    GuildPerk[] generalPerks = new GuildPerk[] {
        GuildPerk.GUILD_LEVEL, GuildPerk.MAX_SIZE, GuildPerk.MAX_CRYPT_DIFFICULTY, GuildPerk.IMPROVED_GOLD_CHEST, GuildPerk.MERCHANT_DISCOUNT,
        GuildPerk.TRADE_SHIP_DISCOUNT, GuildPerk.DRAGON_SHOP_DISCOUNT, GuildPerk.BONUS_CAMPAIGN_XP, GuildPerk.FORTRESS_VICTORY_BONUS, GuildPerk.PORTAL_LORDS_AUTO_REFRESH,
        GuildPerk.PORTAL_LORDS_EASY_SLOTS, GuildPerk.REDUCED_MERCENARY_TIMER, GuildPerk.IMPROVED_GUILD_CHECKIN, GuildPerk.INCREASED_RAID_TICKETS, GuildPerk.GUILD_SHOP,
        GuildPerk.CAMPAIGN_PURPLE_DROP_RATE, GuildPerk.EPIC_GEAR_SHOP_SLOTS, GuildPerk.NO_RAID_TICKET_COST, GuildPerk.IMPROVED_EMBERSHARD_REWARD
    };

    GuildPerk[] dungeonPerks = new GuildPerk[] {
        GuildPerk.DUNGEON_EXTRA_TORCHES, GuildPerk.DUNGEON_TRAP_DISARM_BONUS, GuildPerk.BONUS_BLACKSMITH_CHARGES, GuildPerk.DUNGEON_TRAINING,
        GuildPerk.ENDLESS_DUNGEON_SIGHT, GuildPerk.BOSS_DUNGEON_SIGHT, GuildPerk.EPIC_DUNGEON_SIGHT, GuildPerk.ENDLESS_TORCH_SIZE, GuildPerk.BOSS_TORCH_SIZE,
        GuildPerk.EPIC_TORCH_SIZE
    };

    GuildPerk[] warPerks = new GuildPerk[] {
        GuildPerk.WAR_STAMINA_GENERATION_INTERVAL, GuildPerk.WAR_STARTING_STAMINA, GuildPerk.WAR_MAX_LINEUPS_PER_MEMBER,
        GuildPerk.WAR_MAX_DONATED_STAMINA, GuildPerk.WAR_MAX_LINEUPS_KEEP, GuildPerk.WAR_MAX_LINEUPS_TIER_1_TOP,
        GuildPerk.WAR_MAX_LINEUPS_TIER_1_MIDDLE, GuildPerk.WAR_MAX_LINEUPS_TIER_1_BOTTOM, GuildPerk.WAR_MAX_LINEUPS_TIER_2_TOP,
        GuildPerk.WAR_MAX_LINEUPS_TIER_2_BOTTOM, GuildPerk.WAR_MAX_LINEUPS_TIER_3_TOP, GuildPerk.WAR_MAX_LINEUPS_TIER_3_BOTTOM,
        GuildPerk.WAR_MAX_LINEUPS_MAGE_TOP, GuildPerk.WAR_MAX_LINEUPS_MAGE_MIDDLE, GuildPerk.WAR_MAX_LINEUPS_MAGE_BOTTOM,
        GuildPerk.WAR_BONUS_MITIGATION_FINESSE, GuildPerk.WAR_BONUS_MITIGATION_FURY, GuildPerk.WAR_BONUS_MITIGATION_FOCUS,
        GuildPerk.WAR_BONUS_SUPPRESSION_STAMINA, GuildPerk.WAR_BONUS_SUPPRESSION_HP, GuildPerk.WAR_BONUS_SUPPRESSION_ENERGY,
        GuildPerk.WAR_BONUS_FORTIFICATION_ENERGY, GuildPerk.WAR_BONUS_FORTIFICATION_DAMAGE, GuildPerk.WAR_BONUS_FORTIFICATION_REGEN,
        GuildPerk.WAR_ATTACK_TOKEN_BONUS, GuildPerk.WAR_DEFENSE_TOKEN_BONUS, GuildPerk.WAR_MIDDLE_TOWER_BONUS, GuildPerk.MIDDLE_MAGE_TOWER_LEVEL,
        GuildPerk.TOP_MAGE_TOWER_LEVEL, GuildPerk.BOTTOM_MAGE_TOWER_LEVEL, GuildPerk.TOP_TIER_1_TOWER_LEVEL, GuildPerk.BOTTOM_TIER_1_TOWER_LEVEL,
        GuildPerk.MIDDLE_TIER_1_TOWER_LEVEL, GuildPerk.TOP_TIER_2_TOWER_LEVEL, GuildPerk.BOTTOM_TIER_2_TOWER_LEVEL, GuildPerk.TOP_TIER_3_TOWER_LEVEL,
        GuildPerk.BOTTOM_TIER_3_TOWER_LEVEL, GuildPerk.KEEP_TOWER_LEVEL
    };

    GuildPerk[] timedPerks = new GuildPerk[] {
        GuildPerk.TIMED_GUILD_PERK_A, GuildPerk.TIMED_GUILD_PERK_B, GuildPerk.TIMED_GUILD_PERK_C, GuildPerk.TIMED_GUILD_PERK_D,
        GuildPerk.TIMED_GUILD_PERK_E, GuildPerk.TIMED_GUILD_PERK_F, GuildPerk.TIMED_GUILD_PERK_G, GuildPerk.TIMED_GUILD_PERK_H,
        GuildPerk.TIMED_GUILD_PERK_I, GuildPerk.TIMED_GUILD_PERK_J, GuildPerk.TIMED_GUILD_PERK_K, GuildPerk.TIMED_GUILD_PERK_L,
        GuildPerk.TIMED_GUILD_PERK_M, GuildPerk.TIMED_GUILD_PERK_N, GuildPerk.TIMED_GUILD_PERK_O, GuildPerk.TIMED_GUILD_PERK_P,
        GuildPerk.TIMED_GUILD_PERK_Q, GuildPerk.TIMED_GUILD_PERK_R, GuildPerk.TIMED_GUILD_PERK_S
    };

    /**
     * Both comparators are built during field initialisation, so PerkOrderComparator reads the
     * user and guild from SupportUtils.game when the screen is constructed.
     */
    private Comparator<GuildPerk> categoryComparator = new PerkOrderComparator(this);

    private Comparator<GuildPerk> allComparator = new AllPerksComparator(this);

    /**
     * Written by PerkTabSource.setText; ALL makes refreshContent sort by group and add section
     * headings.
     */
    PerkCategory category = PerkCategory.ALL;

    /**
     * Null when the screen is built with the no-argument constructor, in which case hide skips the
     * callback.
     */
    private ChangeListener changeListener;

    public GuildPerkScreen() {
        super("GuildPerkScreen", UiResources.guildPerksTitle);
    }

    public GuildPerkScreen(ChangeListener l) {
        super("GuildPerkScreen", UiResources.guildPerksTitle);
        this.changeListener = l;
    }

    /**
     * Compares the string forms of the display labels with String.compareTo, so the order is
     * case-sensitive and follows UTF-16 code units.
     */
    static int compareByLabel(GuildPerk a, GuildPerk b) {
        return UiIconPaths.getPerkLabel(a).toString().compareTo(UiIconPaths.getPerkLabel(b).toString());
    }

    @Override
    protected final EnumSet<ResourceType> deactivate() {
        return EnumSet.of(ResourceType.GUILD_INFLUENCE);
    }

    @Override
    protected final VisibleClickListener createHeaderListener() {
        return new PerkInputListener(this);
    }

    @Override
    protected final TextProvider getDetailData() {
        return new PerkTabSource(this);
    }

    @Override
    protected final boolean showsFrame() {
        return false;
    }

    /**
     * PerkTabSource also uses the returned objects as map keys. The trailing empty string is
     * needed because Java does not treat a switch over an enum as exhaustive.
     */
    static CharSequence categoryLabel(PerkCategory category) {
        switch (category) {
            case ALL:
                return UiResources.allLabel;
            case GENERAL:
                return UiResources.generalLabel;
            case DUNGEON:
                return UiResources.dungeonLabel;
            case WAR:
                return UiResources.warLabel;
            case TIMED:
                return UiResources.timedLabel;
        }
        return "";
    }

    @Override
    public final void buildUi() {
        super.buildUi();
    }

    @Override
    public final void refreshContent() {
        // Each refresh rebuilds the table from scratch, so calling it again after a category
        // change leaves no stale rows.
        this.overlayTable.clearChildren();
        this.scrollPane.setOverscroll(false, false);
        this.overlayTable.add();
        overlayTable.row();
        List<GuildPerk> perksFiltered = new ArrayList<>();
        for (GuildPerk perk : GuildPerk.getCachedValues()) {
            // Keep every real perk; a timed perk stays only while SupportUtils reports rewards for
            // the player, and the epic gear shop slot perk stays only when content stats enable
            // that shop.
            if (perk != GuildPerk.UNKNOWN && (!GuildPerkStats.isTimedPerk(perk) || !SupportUtils.getPerkRewards(player, perk).isEmpty())) {
                if (perk != GuildPerk.EPIC_GEAR_SHOP_SLOTS || ContentHelper.getContentStats().isEpicGearShopEnabled()) {
                    perksFiltered.add(perk);
                }
            }
        }
        // Below war version 2, every key that WarStats lists as a tower level is removed before
        // sorting.
        if (SupportUtils.game.getWarVersion() < 2) {
            perksFiltered.removeAll(WarStats.getTowerLevelKeys());
        }
        // Sorting must happen before headings are added. The heading logic below expects ALL mode
        // groups to appear contiguously in general, dungeon, war, timed order, which is the order
        // AllPerksComparator produces.
        Collections.sort(perksFiltered, category == PerkCategory.ALL ? allComparator : categoryComparator);
        int count = 0;
        this.overlayTable.add().height(UiIconPaths.scaleDp(2.0f));
        overlayTable.row();
        GuildWrapper z1 = SupportUtils.game.getGuild();
        // Category whose heading was added most recently; null means no heading has been added
        // yet.
        PerkCategory last = null;
        for (GuildPerk perk : perksFiltered) {
            if (category == PerkCategory.ALL) { // if All, add category labels
                GuildPerk[] lastGroup;
                // Look up the array for the current heading's group, so the loop can tell when a
                // perk falls outside it.
                if (last == PerkCategory.GENERAL) {
                    lastGroup = this.generalPerks;
                } else if (last == PerkCategory.DUNGEON) {
                    lastGroup = dungeonPerks;
                } else if (last == PerkCategory.WAR) {
                    lastGroup = warPerks;
                } else if (last == PerkCategory.TIMED) {
                    lastGroup = timedPerks;
                } else {
                    lastGroup = null;
                }
                // The heading advances exactly one category for each perk that falls outside the
                // current group. Example: with sorted perks [G1, G2, D1], G1 sees last null and
                // adds GENERAL, G2 is in generalPerks and adds nothing, and D1 is outside it and
                // adds DUNGEON. After TIMED no new category is chosen, so perks in no group follow
                // without a heading.
                if (lastGroup == null || Arrays.asList(lastGroup).indexOf(perk) < 0) { // we've finished the last group, or no group yet
                    PerkCategory newCategory;
                    if (last == null) { // no group yet, add label for GENERAL group
                        newCategory = PerkCategory.GENERAL;
                    } else {
                        newCategory = null;
                    }
                    if (last == PerkCategory.GENERAL) { // add DUNGEON label
                        newCategory = PerkCategory.DUNGEON;
                    } else if (last == PerkCategory.DUNGEON) { // add WAR label
                        newCategory = PerkCategory.WAR;
                    } else if (last == PerkCategory.WAR) { // add TIMED label
                        newCategory = PerkCategory.TIMED;
                    }
                    if (newCategory != null) {
                        this.overlayTable.add(WidgetFactory.contentLabel(categoryLabel(newCategory))).expandX()
                            .pad(UiIconPaths.scaleDp(10.0f));
                        this.overlayTable.row();
                        this.overlayTable.add(WidgetFactory.divider(skin)).expandX().fillX();
                        this.overlayTable.row();
                        last = newCategory;
                    }
                }
            } else if (category == PerkCategory.DUNGEON ? Arrays.asList(dungeonPerks).indexOf(perk) < 0 // is not a DUNGEON perk
                : category == PerkCategory.GENERAL ? Arrays.asList(generalPerks).indexOf(perk) < 0 // is not a GENERAL perk
                : category == PerkCategory.WAR ? Arrays.asList(warPerks).indexOf(perk) < 0 // is not a WAR perk
                : category == PerkCategory.TIMED && (Arrays.asList(timedPerks).indexOf(perk) < 0 || GuildPerkStats.isTimedPerk(perk))) {
                // is not a TIMED perk OR is a Limited-Time perk
                continue;
            }
            // Perks flagged as timed never get a row; in ALL mode they reach this point only so
            // the heading logic above can see them.
            if (GuildPerkStats.isTimedPerk(perk)) {
                continue;
            }
            // Scan upward from level 0 for the first level with a non-negative cost, without going
            // past getMaxLevel. Example: costs -1, -1, 200 give level 2; if every level is
            // negative, the index ends at getMaxLevel plus one.
            int maxLevel = 0;
            // find the first level whose cost is not negative
            while (maxLevel <= GuildPerkStats.getMaxLevel(perk) && GuildPerkStats.getCost(perk, maxLevel) < 0) {
                ++maxLevel;
            }
            // A perk is left out entirely when that level needs a higher guild level than the
            // guild has. count only counts rows actually added; it gives each row its index and
            // triggers the empty-list label below.
            boolean locked = GuildPerkStats.getRequiredGuildLevel(perk, maxLevel) > z1.getGuildLevel();
            if (!locked) {
                GuildPerkRow row = new GuildPerkRow(this, skin, perk, count);
                this.overlayTable.add(row).expandX().fillX();
                ++count;
                overlayTable.row();
            }
        }
        if (count == 0) {
            this.overlayTable.add(WidgetFactory.contentLabel(UiResources.noPerksLabel)).expandX().padTop(UiIconPaths.scaleDp(10.0f));
        }
        this.overlayTable.row();
        // A final cell that expands vertically takes up the remaining height, keeping the rows at
        // the top.
        this.overlayTable.add().expandY().minHeight(UiIconPaths.scaleDp(10.0f));
    }

    @Override
    public final void hide() {
        // The listener receives null for both of its arguments, so it must not rely on them.
        super.hide();
        if (changeListener != null) {
            changeListener.changed(null, null);
        }
    }

    @Override
    protected final FeatureType getInfoData() {
        return FeatureType.GUILD_PERKS;
    }

    /**
     * Gives group members priority over non-members. If both perks are in the group they compare
     * by label; only perk1 in it gives -1; only perk2 gives 1; neither gives 0, so the caller can
     * try the next group. Example: a general perk against a war perk, with the general group,
     * returns -1.
     */
    static int compareInGroup(GuildPerkScreen screen, GuildPerk perk1, GuildPerk perk2, GuildPerk[] group) {
        int group1 = Arrays.asList(group).indexOf(perk1);
        int group2 = Arrays.asList(group).indexOf(perk2);
        if (group1 >= 0) {
            if (group2 >= 0) { // both are in the group, compare by label
                return compareByLabel(perk1, perk2);
            } else { // only the left one is in the group
                return -1;
            }
        } else if (group2 >= 0) {
            return 1;
        } else {
            return 0;
        }
    }

}
