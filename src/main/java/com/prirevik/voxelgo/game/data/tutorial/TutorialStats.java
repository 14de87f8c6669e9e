/*
 * Loads tutorial settings from two tables. The first is a constants table, whose parsed object its
 * loader stores in a static field. The second is a units table, whose rows are stored under a key
 * built from phase, side and position. getUnitEntry rebuilds that key to find a parsed entry, and
 * getAllStats exposes both loaders as one read-only list. Both loaders are created while the class
 * initializes.
 */
package com.prirevik.voxelgo.game.data.tutorial;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.ColumnIndex;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.RowGeneralStats;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.voxelgo.game.data.StatsManager;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TutorialStats {
    
    /**
     * Has no default value, so getConstants returns null until the loader has delivered a parsed
     * object.
     */
    static TutorialConstants constants;
    
    private static VGOConstantStats<TutorialConstants> constantStats = new TutorialConstantsLoader("tutorial_constants.tab", TutorialConstants.class);
    
    private static final TutorialUnitStats unitStats = new TutorialUnitStats();
    
    public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        return TutorialStats.allStats;
    }
    
    /**
     * Declared after constantStats and unitStats because static fields initialize in textual
     * order; placed above them, the list would capture two nulls.
     */
    private static final List<? extends GeneralStats<?, ?>> allStats = Collections.unmodifiableList(Arrays.<GeneralStats<?, ?>>asList(constantStats, unitStats));
    
    public static TutorialUnitEntry getUnitEntry(int phase, TutorialSide side, int index) {
        // Returns null when no row had this phase, side and index, because ObjectMap.get gives
        // null for absent keys.
        return unitStats.entries.get(new TutorialUnitKey(phase, side, index));
    }

    public static TutorialConstants getConstants() {
        return constants;
    }

    public static class TutorialConstants {
        
        public int ACHIEVEMENTS_CHAPTER = 0;
        public int ACHIEVEMENTS_LEVEL = 6;
        public int ACHIEVEMENTS_FORCE_CHAPTER = 0;
        public int ACHIEVEMENTS_FORCE_LEVEL = 18;
        
        public UnitType LEVEL_UP_SKILL_HERO = UnitType.MOTHER_NATURE;
        
        public int WELCOME_WEEK_DAYS = 7;
    }

    static class TutorialUnitStats extends RowGeneralStats {
        
        ObjectMap<TutorialUnitKey, TutorialUnitEntry> entries = new ObjectMap<>();
        
        private TutorialUnitStats() {
            super(TypeParser.STRING_PARSER, new EnumKeyMap<TutorialUnitColumn>(TutorialUnitColumn.class));
            // Loading runs inside the constructor; the entries map is already set here because
            // field initializers run as soon as super() returns.
            this.loadFromSource("tutorial_units.tab", StatsManager.getSource());
        }
        
        @Override
        protected final void fillRow(Object rawRow, ColumnIndex lookup) {
            // Phase, position, stars and level go through Integer.parseInt and side through
            // valueOf, so a blank or misspelt cell throws rather than defaulting. Unit and rarity
            // instead receive the fallback passed as tryValueOf's last argument.
            int phase = Integer.parseInt(lookup.lookup(TutorialUnitColumn.PHASE));
            TutorialSide side = TutorialSide.valueOf(lookup.lookup(TutorialUnitColumn.SIDE));
            int position = Integer.parseInt(lookup.lookup(TutorialUnitColumn.POSITION));
            TutorialUnitKey key = new TutorialUnitKey(phase, side, position);
            
            TutorialUnitEntry entry = new TutorialUnitEntry();
            entry.unit = AdNetwork.tryValueOf(UnitType.class, lookup.lookup(TutorialUnitColumn.UNIT), UnitType.NPC_SLAPPY_MINION);
            entry.stars = Integer.parseInt(lookup.lookup(TutorialUnitColumn.STARS));
            entry.rarity = AdNetwork.tryValueOf(RarityTier.class, lookup.lookup(TutorialUnitColumn.RARITY), RarityTier.WHITE);
            entry.level = Integer.parseInt(lookup.lookup(TutorialUnitColumn.LEVEL));
            entry.maxHp = Float.parseFloat(lookup.lookup(TutorialUnitColumn.MAX_HP));
            entry.attackPower = Float.parseFloat(lookup.lookup(TutorialUnitColumn.ATTACK_POWER));
            entry.boss = Boolean.parseBoolean(lookup.lookup(TutorialUnitColumn.BOSS));
            // A second row with the same phase, side and position replaces the earlier entry.
            entries.put(key, entry);
            
        }
    }
    
}
