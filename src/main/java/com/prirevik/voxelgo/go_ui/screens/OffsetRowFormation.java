/*
 * Lays one side's units out in rows along x, each row holding a count from the constructor's line
 * sizes, with the last size repeating for any further rows. Every unit is first turned to face the
 * other side, then placed by its index: its row sets x, and its place in the row sets y, either as
 * a run shifted by the enemy offset or, when that offset is zero, as a fan that alternates around
 * the centre. The spacing settings are static, so every instance shares them.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.PlayArea;

final class OffsetRowFormation extends FormationBase {

   private static TuningParameter xSpacing = new TuningParameter(0.4F, "dX", new Float[]{Float.valueOf(0.25F), Float.valueOf(0.4F), Float.valueOf(0.55F)});
   private static TuningParameter firstYSpacing = new TuningParameter(0.325F, "dY (first)", new Float[]{Float.valueOf(0.275F), Float.valueOf(0.325F), Float.valueOf(0.45F)});
   private static TuningParameter ySpacing = new TuningParameter(0.325F, "dY", new Float[]{Float.valueOf(0.275F), Float.valueOf(0.325F), Float.valueOf(0.45F)});
   private static TuningParameter enemyOffset;
   private static TuningParameter nudgeX;
   private static TuningParameter nudgeY;
   /**
    * Row sizes in order; must hold at least one entry, because lineSizeAt reads the last one for
    * rows past the end.
    */
   private IntArray lineSizes;

   static {
      enemyOffset = new TuningParameter(-0.125F, "Enemy Offset", new Float[]{Float.valueOf(-0.25F), Float.valueOf(-0.2F), Float.valueOf(-0.125F), Float.valueOf(0.0F), Float.valueOf(0.125F), Float.valueOf(0.2F), Float.valueOf(0.25F)});
      nudgeX = new TuningParameter(0.4F, "Nudge X", new Float[]{Float.valueOf(0.0F), Float.valueOf(0.4F), Float.valueOf(0.66F)});
      nudgeY = new TuningParameter(0.2F, "Nudge Y", new Float[]{Float.valueOf(0.0F), Float.valueOf(0.2F), Float.valueOf(0.33F)});
   }

   public OffsetRowFormation(String name, int... lineSizes) {
      super(name);
      // With no sizes, lineSizeAt would read index -1, so an empty list is rejected here.
      if(lineSizes.length == 0) {
         throw new IllegalArgumentException();
      } else {
         this.lineSizes = new IntArray(lineSizes);
         this.setParams(new TuningParameter[]{firstYSpacing, ySpacing, enemyOffset, nudgeY, xSpacing, nudgeX});
      }
   }

   private int lineSizeAt(int index) {
      // Rows past the given sizes reuse the last size, e.g. sizes {3, 2} give rows of 3, 2, 2, 2
      // and so on.
      return index < this.lineSizes.size?this.lineSizes.get(index):this.lineSizes.get(this.lineSizes.size - 1);
   }

   @Override
   public final boolean layout(Array<BattleUnit> units, boolean enemy) {
      BattleUnit unit;
      for(int i = 0; i < units.size; ++i) {
         unit = units.get(i);
         if(unit != null) {
            unit.getRotation().set(Vector3.Y, enemy?90.0F:270.0F);
         }
      }

      // lineEnd is the index one past the current row; when i reaches it, the next row starts at
      // i. Null slots still take up an index, so they leave gaps.
      int lineEnd = this.lineSizeAt(0);
      int line = 0;
      int lineStart = 0;

      for(int i = 0; i < units.size; ++i) {
         unit = units.get(i);
         if(i == lineEnd) {
            lineEnd += this.lineSizeAt(++line);
            lineStart = i;
         }

         if(unit != null) {
            int lineIndex = i - lineStart;
            // The last row may be short: with sizes {3} and 5 units, row 1 starts at 3 and counts
            // min(3, 2) = 2, so it is centred on its real size.
            int lineCount = Math.min(this.lineSizeAt(line), units.size - lineStart);
            float spreadX = PlayArea.bounds.height * (line == 0?firstYSpacing:ySpacing).getValue();
            // The sign flips for the enemy, so with the default -0.125 the player centre is
            // -0.0625 of the area height and the enemy centre +0.0625.
            float midX = PlayArea.bounds.height * (enemy?-enemyOffset.getValue():enemyOffset.getValue()) * 0.5F;
            // Rows step back from x = 300 by lineWidth, and each unit further along a row steps
            // back a little more; defaults give 160 per row and 64 per unit, so row 1, index 2
            // sits at 300 + 160 + 128 = 588.
            float x = 300.0F + (float)line * lineWidth() + lineWidth() * nudgeX.getValue() * (float)lineIndex;
            float y;
            boolean positive;
            int half;
            // A nonzero offset gives a run centred on midX; a negative one runs the indices the
            // other way, e.g. 3 units at spread s give midX + s, midX, midX - s.
            if(midX < 0.0F) {
               y = midX - ((float)lineIndex * spreadX - (float)(lineCount - 1) * spreadX * 0.5F);
            } else if(midX > 0.0F) {
               y = midX + ((float)lineIndex * spreadX - (float)(lineCount - 1) * spreadX * 0.5F);
            } else if((lineCount & 1) == 1) {
               // odd count: first unit in the middle, the rest alternate to either side
               if(lineIndex > 0) {
                  // Index 1 goes to +s, index 2 to -s, index 3 to +2s, index 4 to -2s.
                  positive = ((lineIndex + 1) & 1) == 0;
                  half = (lineIndex + 1) >> 1;
                  y = midX + (float)((positive?1:-1) * half) * spreadX;
               } else {
                  y = midX;
               }
            } else {
               // With an even count no unit sits at the centre: index 0 goes to +0.5s, 1 to -0.5s,
               // 2 to +1.5s, 3 to -1.5s.
               positive = (lineIndex & 1) == 0;
               half = lineIndex >> 1;
               y = midX + (float)(positive?1:-1) * ((float)half * spreadX + 0.5F * spreadX);
            }

            // small per-type offset so units don't line up exactly
            y += spreadX * nudgeY.getValue() * ((unit.getUnitInfo().getUnitType().ordinal() % 13 - 6.5F) / 13.0F);
            // Enemy x is mirrored, so the two sides face each other across x = 0.
            unit.setPositionXZ(enemy?-x:x, y);
         }
      }

      return true;
   }

   private static float lineWidth() {
      return xSpacing.getValue() * 400.0F;
   }
}
