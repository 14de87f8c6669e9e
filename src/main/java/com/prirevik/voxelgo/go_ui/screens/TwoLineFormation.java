/*
 * Lays one side's units out in two sections: units whose profile is FRONT go in rows nearer x = 0,
 * all others in rows behind them. Each section fills rows of a tuned size, stepping back by the
 * same-section gap for each new row, with a larger gap between the sections; placeUnit then turns
 * a row position and a unit's place in its row into world x and y. All settings are static, so
 * every instance shares each change.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.network.messages.BattleSide;

final class TwoLineFormation extends FormationBase {

   private static TuningParameter frontHeroesPerLine = new TuningParameter(4.0F, "Front heroes per line", new Float[]{Float.valueOf(2.0F), Float.valueOf(3.0F), Float.valueOf(4.0F), Float.valueOf(5.0F)});
   private static TuningParameter backHeroesPerLine = new TuningParameter(4.0F, "Back heroes per line", new Float[]{Float.valueOf(2.0F), Float.valueOf(3.0F), Float.valueOf(4.0F), Float.valueOf(5.0F)});
   private static TuningParameter frontLineHeight;
   private static TuningParameter backLineHeight;
   private static TuningParameter sectionSeparation;
   private static TuningParameter sameSectionSeparation;
   private static TuningParameter teamOffset;
   private static TuningParameter minUnitSpacing;
   private static TuningParameter nudgeX;
   private static TuningParameter nudgeY;

   static {
      frontLineHeight = new TuningParameter(0.3F, "Front line height", new Float[]{Float.valueOf(0.3F), Float.valueOf(0.4F), Float.valueOf(0.5F), Float.valueOf(0.6F), Float.valueOf(0.7F)});
      backLineHeight = new TuningParameter(0.45F, "Back line height", new Float[]{Float.valueOf(0.3F), Float.valueOf(0.4F), Float.valueOf(0.5F), Float.valueOf(0.6F), Float.valueOf(0.7F)});
      sectionSeparation = new TuningParameter(0.5F, "Line separation (between sections)", new Float[]{Float.valueOf(0.3F), Float.valueOf(0.4F), Float.valueOf(0.5F), Float.valueOf(0.6F)});
      sameSectionSeparation = new TuningParameter(0.3F, "Line separation (same section)", new Float[]{Float.valueOf(0.15F), Float.valueOf(0.2F), Float.valueOf(0.25F), Float.valueOf(0.3F), Float.valueOf(0.35F), Float.valueOf(0.4F)});
      teamOffset = new TuningParameter(-0.125F, "Team Offset", new Float[]{Float.valueOf(-0.25F), Float.valueOf(-0.2F), Float.valueOf(-0.125F), Float.valueOf(0.0F), Float.valueOf(0.125F), Float.valueOf(0.2F), Float.valueOf(0.25F)});
      minUnitSpacing = new TuningParameter(0.25F, "Min unit spacing within line", new Float[]{Float.valueOf(0.2F), Float.valueOf(0.25F), Float.valueOf(0.3F), Float.valueOf(0.35F)});
      nudgeX = new TuningParameter(0.2F, "Nudge X ", new Float[]{Float.valueOf(0.0F), Float.valueOf(0.2F), Float.valueOf(0.4F), Float.valueOf(0.66F)});
      nudgeY = new TuningParameter(0.2F, "Nudge Y", new Float[]{Float.valueOf(0.0F), Float.valueOf(0.2F), Float.valueOf(0.33F)});
   }

   public TwoLineFormation(String name) {
      super(name);
      this.setParams(new TuningParameter[]{frontHeroesPerLine, backHeroesPerLine, frontLineHeight, backLineHeight, sectionSeparation, sameSectionSeparation, teamOffset, minUnitSpacing, nudgeX, nudgeY});
   }

   private static int clampPerLine(TuningParameter heroesPerLine, int start, int count) {
      // Size of the row starting at start: the tuned count, or fewer for the last row; e.g. 4 per
      // line and 6 units give rows of 4 and then min(4, 2) = 2. The float setting is cut to an
      // int.
      return Math.min((int)heroesPerLine.getValue(), count - start);
   }

   @Override
   public final boolean layout(Array<BattleUnit> units, boolean enemy) {
      // Null units are dropped here, so row indices count only present units.
      Array<BattleUnit> frontUnits = new Array();
      Array<BattleUnit> backUnits = new Array();

      BattleUnit unit;
      for(int i = 0; i < units.size; ++i) {
         unit = units.get(i);
         if(unit != null) {
            unit.getRotation().set(Vector3.Y, enemy?90.0F:270.0F);
            if(unit.getUnitProfile() == BattleSide.FRONT) {
               frontUnits.add(unit);
            } else {
               backUnits.add(unit);
            }
         }
      }

      // Row positions are in units of 400 world x; the first row at 0.75 lands at x = 300.
      int lineEnd = (int)frontHeroesPerLine.getValue();
      float linePos = 0.75F;
      int lineStart = 0;

      int i;
      for(i = 0; i < frontUnits.size; ++i) {
         unit = frontUnits.get(i);
         // When i reaches lineEnd, a new row starts one same-section gap further back.
         if(i == lineEnd) {
            linePos += sameSectionSeparation.getValue();
            lineStart = lineEnd;
            lineEnd += (int)frontHeroesPerLine.getValue();
         }

         this.placeUnit(unit, linePos, true, i - lineStart, clampPerLine(frontHeroesPerLine, lineStart, frontUnits.size), enemy);
      }

      lineEnd = (int)backHeroesPerLine.getValue();
      // The back section starts one section gap behind the last front row; with no front units it
      // starts at 0.75 + 0.5 = 1.25, or x = 500 with the defaults.
      linePos += sectionSeparation.getValue();
      lineStart = 0;

      for(i = 0; i < backUnits.size; ++i) {
         unit = backUnits.get(i);
         if(i == lineEnd) {
            linePos += sameSectionSeparation.getValue();
            lineStart = lineEnd;
            lineEnd += (int)backHeroesPerLine.getValue();
         }

         this.placeUnit(unit, linePos, false, i - lineStart, clampPerLine(backHeroesPerLine, lineStart, backUnits.size), enemy);
      }

      return true;
   }

   private static float lineOffset(int index) {
      // Units later in a row step back by the same-section gap times Nudge X; defaults give 0.3 *
      // 0.2 = 0.06, which is 24 world units per index after the scaling by 400.
      return sameSectionSeparation.getValue() * nudgeX.getValue() * (float)index;
   }

   private static float lineSpacing(boolean front, int count) {
      // A lone unit gets zero spacing, so both its spread and its nudge vanish and it sits exactly
      // at the team offset.
      if(count == 1) {
         return 0.0F;
      } else {
         TuningParameter lineHeight = front?frontLineHeight:backLineHeight;
         // The row spreads its line height over count - 1 gaps but never goes below the minimum
         // spacing; e.g. front height 0.3 with 4 units gives 0.1, raised to 0.25 of the area
         // height, while 2 units give 0.3.
         return PlayArea.bounds.height * Math.max(minUnitSpacing.getValue(), lineHeight.getValue() / (float)Math.max(1, count - 1));
      }
   }

   private static float teamOffsetFor(boolean enemy) {
      // Mirrored for the enemy: with the default -0.125 the player centre is -0.0625 of the height
      // and the enemy centre +0.0625.
      return PlayArea.bounds.height * (enemy?-teamOffset.getValue():teamOffset.getValue()) * 0.5F;
   }

   // small per-type offset so units don't line up exactly
   private static float nudgeFor(BattleUnit unit, float spacing) {
      // ordinal % 13 minus 6.5, divided by 13, gives a factor from -0.5 to about 0.42, scaled by
      // spacing and the Nudge Y setting.
      float nudgeY = (float)(unit.getUnitInfo().getUnitType().ordinal() % 13) - 6.5F;
      nudgeY /= 13.0F;
      return spacing * TwoLineFormation.nudgeY.getValue() * nudgeY;
   }

   private void placeUnit(BattleUnit unit, float xPos, boolean front, int unitIndex, int unitCount, boolean enemy) {
      float spacing = lineSpacing(front, unitCount);
      float lineOffset = lineOffset(unitIndex);
      float teamOffset = teamOffsetFor(enemy);
      float y;
      float centerOffset;
      // A nonzero offset gives a run centred on it; a negative one reverses the order, e.g. 3
      // units at spacing s give offset + s, offset, offset - s.
      if(teamOffset < 0.0F) {
         y = teamOffset - ((float)unitIndex * spacing - (float)(unitCount - 1) * spacing * 0.5F);
      } else if(teamOffset > 0.0F) {
         y = teamOffset + ((float)unitIndex * spacing - (float)(unitCount - 1) * spacing * 0.5F);
      } else if((unitCount & 1) == 1) {
         // odd count: first unit in the middle, the rest alternate to either side
         if(unitIndex > 0) {
            int next = unitIndex + 1;
            // Index 1 goes to +s, index 2 to -s, index 3 to +2s.
            centerOffset = ((next & 1) == 0?1:-1) * (next >> 1) * spacing;
            y = teamOffset + centerOffset;
         } else {
            y = teamOffset;
         }
      } else {
         // With an even count no unit sits at the centre: index 0 goes to +0.5s, 1 to -0.5s, 2 to
         // +1.5s.
         centerOffset = ((unitIndex & 1) == 0?1:-1) * ((unitIndex >> 1) * spacing + 0.5F * spacing);
         y = teamOffset + centerOffset;
      }

      y += nudgeFor(unit, spacing);
      // E.g. the first row at 0.75 with unit index 1 gives (0.75 + 0.06) * 400 = 324; enemies then
      // use -324.
      float x = (xPos + lineOffset) * 400.0F;
      unit.setPositionXZ(enemy?-x:x, y);
   }
}
