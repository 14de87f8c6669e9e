/*
 * Parses dynamicskillstats.tab into six maps of formula expressions keyed by AbilityType, one map
 * per TuningStat column. onSizes creates the empty maps, then applyValue compiles each non-blank
 * cell into an Expression and stores it under the row's ability. SkillStats later fills in each
 * expression's named variables and evaluates it on demand. The two report hooks silence warnings
 * for comment rows and for abilities that are not expected to have a row.
 */
package com.prirevik.voxelgo.game.data.unit.skill;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.AbilityType;

import java.util.EnumMap;

public class SkillStats$SkillDynamicStats extends VGOGeneralStats {
   /**
    * Each map holds at most one expression per ability; an ability absent from a map makes the
    * matching SkillStats reader return its default.
    */
   public EnumMap<AbilityType, org.pelritra.math.Expression> statXs;
   public EnumMap<AbilityType, org.pelritra.math.Expression> statYs;
   public EnumMap<AbilityType, org.pelritra.math.Expression> statZs;
   public EnumMap<AbilityType, org.pelritra.math.Expression> statWs;
   public EnumMap<AbilityType, org.pelritra.math.Expression> tickIntervals;
   public EnumMap<AbilityType, org.pelritra.math.Expression> effectDurations;

   @Override
   protected final void applyValue(Object rowKey, Object colKey, String value) {
      AbilityType skill = (AbilityType)rowKey;
      TuningStat column = (TuningStat)colKey;
      // Blank cells add no entry, so the ability keeps the reader's default for that column.
      if (!value.isEmpty()) {
         org.pelritra.math.Expression expr;
         // Columns other than the six handled here are ignored.
         switch(column) {
         case STAT_X:
            expr = new org.pelritra.math.Expression(value);
            this.statXs.put(skill, expr);
            break;
         case STAT_Y:
            expr = new org.pelritra.math.Expression(value);
            this.statYs.put(skill, expr);
            break;
         case STAT_Z:
            expr = new org.pelritra.math.Expression(value);
            this.statZs.put(skill, expr);
            break;
         case STAT_W:
            expr = new org.pelritra.math.Expression(value);
            this.statWs.put(skill, expr);
            break;
         case TICK_INTERVAL:
            expr = new org.pelritra.math.Expression(value);
            this.tickIntervals.put(skill, expr);
            break;
         case EFFECT_DURATION:
            expr = new org.pelritra.math.Expression(value);
            this.effectDurations.put(skill, expr);
         default:
         }
      }

   }

   @Override
   protected final void reportUnknownRow(String fileName, String rowString) {
      // Rows starting with '#' are comments
      if (!rowString.startsWith("#")) {
         super.reportUnknownRow(fileName, rowString);
      }

   }

   @Override
   protected final void reportMissingRow(String fileName, Object rowKey) {
      // Filters the missing-row warning down to abilities that are expected to have tuning
      // formulas.
      AbilityType skill = (AbilityType)rowKey;
      // Skills that are not expected to have a row in the table
      if (skill != AbilityType.TWIN_TRACKERS_0 && skill != AbilityType.TWIN_TRACKERS_1) {
         // Any ability whose enum name starts with NUMBER_ is skipped.
         if (!skill.name().startsWith("NUMBER_")) {
            if (skill != AbilityType.DEFAULT && !skill.name().startsWith("NPC")) {
               // BOSS abilities are exempt only when their name also ends in 1; e.g. a BOSS name
               // ending in 2 is still reported.
               if (!skill.name().startsWith("BOSS") || !skill.name().endsWith("1")) {
                  // DEEPER_CUTS and BASIC_ATTACK are exempt as well; every other missing ability
                  // goes to the base reporter.
                  if (skill != AbilityType.DEEPER_CUTS) {
                     if (skill != AbilityType.BASIC_ATTACK) {
                        super.reportMissingRow(fileName, skill);
                     }
                  }
               }
            }
         }
      }
   }

   protected SkillStats$SkillDynamicStats() {
      super(new EnumKeyMap(AbilityType.class), new EnumKeyMap(TuningStat.class));
      loadWithDefaultSource("dynamicskillstats.tab");
   }

   @Override
   protected final void onSizes(int numRows, int numColumns) {
      // Each call replaces all six maps with empty ones.
      this.statXs = new EnumMap(AbilityType.class);
      this.statYs = new EnumMap(AbilityType.class);
      this.statZs = new EnumMap(AbilityType.class);
      this.statWs = new EnumMap(AbilityType.class);
      this.tickIntervals = new EnumMap(AbilityType.class);
      this.effectDurations = new EnumMap(AbilityType.class);
   }
}
