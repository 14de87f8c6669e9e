/*
 * Loads sight_stats.tab into parallel arrays that pair ascending speed thresholds with a sight
 * value each. The arrays fill row by row in the order the table is read.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

public class SightStats extends VGOGeneralStats {

   private int rowCount;
   private float[] speeds;
   private float[] sightValues;

   // the table is loaded when the class is initialized
   static {
      new SightStats();
   }

   protected final void onSizes(int rows, int columns) {
      // Resetting the fill count lets a reload write again from index 0.
      this.rowCount = 0;
      this.speeds = new float[rows];
      this.sightValues = new float[rows];
   }

   protected final void applyValue(Object row, Object column, String cell) {
      Integer speed = (Integer)row;
      SightKind type = (SightKind)column;
      switch(type) {
      case SIGHT:
         if(this.rowCount >= this.speeds.length) {
            throw new AssertionError("Too many rows!");
         }

         // Rows must arrive in strictly rising speed order so the arrays stay sorted; a repeated
         // or lower speed stops loading with an AssertionError. Only SIGHT cells advance rowCount.
         if(this.rowCount > 0 && this.speeds[this.rowCount - 1] >= speed.intValue()) {
            throw new AssertionError("Speed must be greater than previous row!");
         }

         this.speeds[this.rowCount] = speed.intValue();
         this.sightValues[this.rowCount] = StringParser.parseFloatOr(cell, 0.0F);
         ++this.rowCount;
         return;
      default:
      }
   }

   protected SightStats() {
      super(TypeParser.INTEGER_PARSER, new EnumKeyMap(SightKind.class));
      this.loadWithDefaultSource("sight_stats.tab");
   }
}
