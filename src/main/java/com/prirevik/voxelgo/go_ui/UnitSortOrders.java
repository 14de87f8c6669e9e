/*
 * Collects the game's shared comparators as static constants, so screens can sort units, heroes,
 * items, mail, events, guild rows, friends and other rows with one instance each. The static block
 * assigns most of these fields after the field initializers written above it. comparatorFor maps a
 * SortOption to a unit comparator, and categoryOrder ranks item categories for
 * ItemOrderComparator. Most nested comparators test one property and pass ties to byDefault. The
 * collection, crypt index and crypt score orders are the exceptions and settle ties on their own.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.combat.ByLevelComparator;
import com.prirevik.voxelgo.game.data.SortOption;
import com.prirevik.voxelgo.game.data.quests.RewardComparator;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.MailMessage;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.match.FlagImpl;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.network.messages.BasicUserInfo;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PlayerRow;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Comparator;
import java.util.Map;

/**
 * The class is abstract and has only static members, so its comparators are reached through the
 * class name and shared by every caller.
 */
public abstract class UnitSortOrders {
    /**
     * Reads the current user's stone counts on every comparison.
     */
    public static final Comparator<UnitData> byPowerRatio = new ByPowerRatioComparator();
    /**
     * This is the fallback that comparatorFor returns for unlisted options. Most nested
     * comparators below also use it as their tie-break.
     */
    public static final Comparator<UnitData> byDefault;
    public static final Comparator<Hero> byAttack;
    public static final Comparator<SlotEntry> byEntryValue;
    public static final Comparator<LootItemKind> byPacketOrder;
    /**
     * Orders system mail first, then GLOBAL mail, then by newest sent time.
     */
    public static final Comparator<MailMessage> byRecentTime;
    /**
     * Puts started events before pending ones, then orders by lower card sort index, then by
     * earlier player start time.
     */
    public static final Comparator<SpecialEvent<EventType>> byEventRank;
    /**
     * Orders by the ordinal of each unit type's class info, lowest first.
     */
    public static final Comparator<UnitType> byUnitClass;
    /**
     * ExpiryComparator also uses this to order rows whose lastActive is -1. It reads the field at
     * compare time, not when it is built.
     */
    public static final Comparator<PlayerGuildRow> byMemberTeamLevel;
    public static final Comparator<Friend> byElementAffinity;
    public static final Comparator<Friend> byElementAffinityName;
    public static final Comparator<Friend> byNameIgnoreCase;
    public static final Comparator<UnitData> byPower;
    public static final Comparator<UnitData> byLevel;
    public static final Comparator<UnitData> byCategory;
    public static final Comparator<UnitData> bySortKey;
    public static final Comparator<UnitData> byRarity;
    public static final Comparator<UnitData> byStars;
    public static final Comparator<UnitData> byName;
    public static final Comparator<UnitData> byRole;
    public static final Comparator<Hero> byDefense;
    public static final Comparator<UnitData> byFlag;
    public static final Comparator<UnitData> byGrade;
    public static final Comparator<UnitData> byHealth;
    public static final Comparator<Hero> byNameOnly;
    public static final Comparator<UnitData> byRangeOrder;
    /**
     * Orders crypt members by enemy power defeated, highest first.
     */
    public static final Comparator<CryptMemberSummary> byCryptMemberOrder;
    public static final Comparator<Hero> byTeamPower;
    /**
     * Compares (unit, mode) entries by the unit's maximum stat in that mode, then by byDefault on
     * the units alone.
     */
    public static final Comparator<Map.Entry<UnitData, BattleMode>> byMapEntry;
    public static final Comparator<Hero> bySpeed;
    /**
     * These five fields hold the nested comparators defined below. Each one breaks ties with
     * byDefault, except byCollection, which breaks rarity ties by name.
     */
    public static final Comparator<UnitData> byDisplay;
    public static final Comparator<UnitData> bySelection;
    public static final Comparator<UnitData> byLineup;
    public static final Comparator<UnitData> byRoster;
    public static final Comparator<UnitData> byCollection;
    public static final Comparator<Friend> byPendingName;
    public static final Comparator<Friend> byPendingDate;
    public static final Comparator<Friend> byPendingExpiry;
    public static final Comparator<PlayerRow> byPlayerRowName;
    public static final Comparator<BasicUserInfo> byUserInfo;
    public static final Comparator<FlagImpl> byHeroEntry;
    public static final Comparator<PlayerGuildRow> byGuildMemberName = new GuildMemberNameComparator();
    public static final Comparator<PlayerGuildRow> byGuildMemberFavorite = new GuildMemberAffinityComparator();
    public static final Comparator<Friend> friendsByActivity = new PendingNameDateComparator();
    /**
     * The user's hero sort preference is looked up on every comparison through comparatorFor, so
     * it never holds a fixed order.
     */
    public static final Comparator<UnitData> byCurrentSort;
    /** The ASPECT sort of SortOption. */
    public static final Comparator<UnitData> bySmValue = new UnitAspectComparator();
    /** The FAVORITE sort of SortOption. */
    public static final Comparator<UnitData> bySmTimeout;
    /** The ASCENSION sort of SortOption. */
    public static final Comparator<UnitData> bySmHealth;
    /** The GEAR sort of SortOption. */
    public static final Comparator<UnitData> byAckValue;
    /** Heroes the magic damage challenge accepts first, then by team power. */
    public static final Comparator<Hero> MAGIC_DAMAGE = new ChallengeEligibleFirstComparator(BattleMode.CHALLENGES_MAGIC_DAMAGE);
    /** Heroes the physical damage challenge accepts first, then by team power. */
    public static final Comparator<Hero> PHYSICAL_DAMAGE = new ChallengeEligibleFirstComparator(BattleMode.CHALLENGES_PHYSICAL_DAMAGE);

    static {
        // The nested comparators read byDefault only inside compare, so the assignment order in
        // this block does not matter to them, as long as no comparison runs before class
        // initialisation ends.
        byCurrentSort = new CurrentSortComparator();
        byDefault = new UnitFullComparator();
        bySmTimeout = new FlagComparator();
        byAttack = new UnitRoleDamageFirstComparator();
        new OwnedComparator();
        byAckValue = new EquipmentComparator();
        byEntryValue = new EntryOrderComparator();
        byPacketOrder = new ItemSortComparator();
        new ItemOrderComparator();
        byRecentTime = new MailOrderComparator();
        byEventRank = new EventOrderComparator();
        new RewardOrderComparator();
        new UnitActiveComparator();
        byUnitClass = new UnitClassComparator();
        new ExpiryComparator();
        new WarMemberValueComparator();
        new WarLineupValueComparator();
        new MemberValueComparator();
        byMemberTeamLevel = new MemberTeamLevelComparator();
        new MemberRankComparator();
        new BattleUnitOrderComparator();
        new StatusComparator();
        byElementAffinity = new ElementAffinityComparator();
        byElementAffinityName = new ElementAffinityNameComparator();
        byNameIgnoreCase = new NameIgnoreCaseComparator();
        bySmHealth = new ProgressComparator();
        // comparatorFor hands out byPower, byLevel, byStars, byRarity, byRole and byName for their
        // matching options, so changing any of these assignments changes the user-selectable
        // sorts.
        byPower = new UnitLevelComparator();
        byLevel = new UnitStarComparator();
        byCategory = new UnitPositionComparator();
        bySortKey = new SortKeyComparator();
        byRarity = new RarityRankComparator();
        byStars = new LevelDescComparator();
        byName = new NameComparator();
        byRole = new UnitTypeComparator();
        byDefense = new ChallengeFinesseFirstComparator();
        byFlag = new UnitCategoryComparator();
        byGrade = new UnitStarNameComparator();
        byHealth = new BoostedUnitFirstComparator();
        // byNameOnly holds a level comparison (game.combat's ByLevelComparator), not a name comparison.
        byNameOnly = new ByLevelComparator();
        byRangeOrder = new FeaturedUnitFirstComparator();
        new RewardComparator();
        byCryptMemberOrder = new IndexComparator();
        byTeamPower = new UnitRoleTankFirstComparator();
        byMapEntry = new EntryValueComparator();
        bySpeed = new ChallengeFinesseFirstAltComparator();
        byDisplay = new UnitDisplayComparator();
        bySelection = new UnitSelectionComparator();
        byLineup = new UnitLineupComparator();
        byRoster = new UnitRosterComparator();
        byCollection = new UnitCollectionComparator();
        byPendingName = new PendingNameComparator();
        byPendingDate = new PendingDateComparator();
        byPendingExpiry = new PendingExpiryComparator();
        byPlayerRowName = new PlayerRowNameComparator();
        new RankComparator();
        byUserInfo = new TextNameComparator();
        new ScoreComparator();
        byHeroEntry = new HealthDescendingComparator();
        new RecentFirstComparator();
    }

    /**
     * Returns the comparator for the given sort option.
     */
    public static Comparator<UnitData> comparatorFor(SortOption sort) {
        // A null option makes the enum switch throw NullPointerException. Any option without a
        // case below, including one added to SortOption later, falls through to byDefault.
        switch (sort) {
            case LEVEL:
                return byLevel;
            case RARITY:
                return byRarity;
            case POWER:
                return byPower;
            case STARS:
                return byStars;
            case ROLE:
                return byRole;
            case NAME:
                return byName;
            default:
                return byDefault;
        }
    }

    /**
     * Returns a rank where lower sorts earlier. Paired categories share a rank, so they mix and
     * are then split by rarity. Every unlisted category gets 20 and lands after all listed ones.
     * For example, SHARD is 5 and REEL is 6, so shards come first. A null category throws
     * NullPointerException.
     */
    static int categoryOrder(ItemCategory cat) {
        switch (cat) {
            case MISC:
                return 0;
            case TRASH:
                return 1;
            case GUILD_TROPHY:
            case GUILD_TROPHY_USE:
                return 2;
            case STONE:
                return 3;
            case GEAR:
                return 4;
            case SHARD:
            case EPIC_GEAR_SHARD:
                return 5;
            case REEL:
                return 6;
            default:
                return 20;
        }
    }

    /**
     * The GEAR sort: higher gear tier first, then the default order.
     */
    static final class EquipmentComparator implements Comparator {
        @Override
        public final int compare(Object arg0, Object arg1) {
            UnitData ud1 = (UnitData)arg0;
            UnitData ud2 = (UnitData)arg1;
            // Swapping the arguments to Integer.compare puts the higher tier first. For example,
            // tiers 5 and 3 return -1.
            if (ud1.getTier() != ud2.getTier()) return Integer.compare(ud2.getTier(), ud1.getTier());
            return UnitSortOrders.byDefault.compare(ud1, ud2);
        }
    }

    /**
     * Owned units (a positive count) first, then the default order.
     */
    static final class OwnedComparator implements Comparator {
        @Override
        public final int compare(Object arg0, Object arg1) {
            UnitData ud1 = (UnitData)arg0;
            UnitData ud2 = (UnitData)arg1;
            // A unit counts as owned when FilterSet.positiveCount accepts it.
            boolean owned1 = FilterSet.positiveCount.accepts(ud1);
            boolean owned2 = FilterSet.positiveCount.accepts(ud2);
            // Only an owned/unowned pair returns here. The owned unit gets -1 and leads.
            if (owned1 != owned2) return owned1 ? -1 : 1;
            return UnitSortOrders.byDefault.compare(ud1, ud2);
        }
    }

    /**
     * Awake units first, dormant ones after, each part in the default order.
     */
    static final class StatusComparator implements Comparator {
        @Override
        public final int compare(Object arg0, Object arg1) {
            UnitData ud1 = (UnitData)arg0;
            UnitData ud2 = (UnitData)arg1;
            // A dormant unit returns 1 against an awake one, so it moves after.
            if (ud1.isDormant() != ud2.isDormant()) return ud1.isDormant() ? 1 : -1;
            return UnitSortOrders.byDefault.compare(ud1, ud2);
        }
    }

    /**
     * Units by their unit type's order, then the default order.
     */
    static final class SortKeyComparator implements Comparator {
        @Override
        public final int compare(Object arg0, Object arg1) {
            UnitData ud1 = (UnitData)arg0;
            UnitData ud2 = (UnitData)arg1;
            // Ordinals are non-negative and small, so the subtraction cannot overflow. The lower
            // unit type ordinal sorts first.
            if (ud1.getUnitType() != ud2.getUnitType()) return ud1.getUnitType().ordinal() - ud2.getUnitType().ordinal();
            return UnitSortOrders.byDefault.compare(ud1, ud2);
        }
    }

    /**
     * Units by display name, ignoring case, then the default order.
     */
    static final class UnitDisplayComparator implements Comparator {
        @Override
        public final int compare(Object arg0, Object arg1) {
            UnitData ud1 = (UnitData)arg0;
            UnitData ud2 = (UnitData)arg1;
            int byName = ud1.getDisplayName().compareToIgnoreCase(ud2.getDisplayName());
            // Names that match apart from case fall through to byDefault instead of comparing
            // equal.
            if (byName != 0) return byName;
            return UnitSortOrders.byDefault.compare(ud1, ud2);
        }
    }

    /**
     * Units that can be picked (not locked) first, then the default order.
     */
    static final class UnitSelectionComparator implements Comparator {
        @Override
        public final int compare(Object arg0, Object arg1) {
            UnitData ud1 = (UnitData)arg0;
            UnitData ud2 = (UnitData)arg1;
            // A locked unit returns 1 against an unlocked one and goes after it.
            if (ud1.isLocked() != ud2.isLocked()) return ud1.isLocked() ? 1 : -1;
            return UnitSortOrders.byDefault.compare(ud1, ud2);
        }
    }

    /**
     * Units by power, highest first, then the default order.
     */
    static final class UnitLineupComparator implements Comparator {
        @Override
        public final int compare(Object arg0, Object arg1) {
            UnitData ud1 = (UnitData)arg0;
            UnitData ud2 = (UnitData)arg1;
            // Reversed arguments give highest power first. For example, powers 1200 and 900 return
            // -1.
            if (ud1.getPower() != ud2.getPower()) return Integer.compare(ud2.getPower(), ud1.getPower());
            return UnitSortOrders.byDefault.compare(ud1, ud2);
        }
    }

    /**
     * Own units first, mercenaries after, each part in the default order.
     */
    static final class UnitRosterComparator implements Comparator {
        @Override
        public final int compare(Object arg0, Object arg1) {
            UnitData ud1 = (UnitData)arg0;
            UnitData ud2 = (UnitData)arg1;
            // A mercenary returns 1 against a non-mercenary and goes after it.
            if (ud1.isMercenary() != ud2.isMercenary()) return ud1.isMercenary() ? 1 : -1;
            return UnitSortOrders.byDefault.compare(ud1, ud2);
        }
    }

    /**
     * Units by rarity, highest first, then by display name ignoring case.
     */
    static final class UnitCollectionComparator implements Comparator {
        @Override
        public final int compare(Object arg0, Object arg1) {
            UnitData ud1 = (UnitData)arg0;
            UnitData ud2 = (UnitData)arg1;
            // The higher rarity ordinal sorts first. Units of the same rarity and the same name,
            // ignoring case, return 0.
            if (ud1.getRarity() != ud2.getRarity()) return ud2.getRarity().ordinal() - ud1.getRarity().ordinal();
            return ud1.getDisplayName().compareToIgnoreCase(ud2.getDisplayName());
        }
    }

    /**
     * Crypt members in rank order: most enemy power defeated first (the value each member's row
     * shows beside its rank).
     */
    static final class IndexComparator implements Comparator {
        @Override
        public final int compare(Object arg0, Object arg1) {
            CryptMemberSummary left = (CryptMemberSummary)arg0;
            CryptMemberSummary right = (CryptMemberSummary)arg1;
            // Reversed arguments put the larger enemyPowerDefeated first. Equal values return 0.
            return Integer.compare(right.enemyPowerDefeated, left.enemyPowerDefeated);
        }
    }

    /**
     * Crypt members by score, highest first.
     */
    static final class ScoreComparator implements Comparator {
        @Override
        public final int compare(Object arg0, Object arg1) {
            CryptMemberSummary left = (CryptMemberSummary)arg0;
            CryptMemberSummary right = (CryptMemberSummary)arg1;
            // Reversed arguments put the larger score first. Equal scores return 0.
            return Integer.compare(right.score, left.score);
        }
    }

    /**
     * (unit, mode) entries by the unit's energy in that mode, highest first as byPower orders
     * power, then in the default order.
     */
    static final class EntryValueComparator implements Comparator<Map.Entry<UnitData, BattleMode>> {
        @Override
        public final int compare(Map.Entry<UnitData, BattleMode> left, Map.Entry<UnitData, BattleMode> right) {
            // The maximum stat is read for each entry's own mode, so the same unit can rank
            // differently in two entries.
            final int leftEnergy = left.getKey().getStatMax(left.getValue());
            final int rightEnergy = right.getKey().getStatMax(right.getValue());
            if (leftEnergy != rightEnergy) {
                return Integer.compare(rightEnergy, leftEnergy);
            }
            // Ties compare only the units, and the mode takes no part.
            return byDefault.compare(left.getKey(), right.getKey());
        }
    }
}
