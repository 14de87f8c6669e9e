/*
 * Reads time_reliable_memory.tab into one TimeWindowConfig per DefaultEnum row. In afterParse it
 * then builds a TimeWindowThreadLocal for each config that was read and stores it under the same
 * key.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.DefaultEnum;

import java.util.EnumMap;
import java.util.Map;

public class TimeReliableMemoryStats extends VGOGeneralStats {


   private static final TimeReliableMemoryStats INSTANCE = new TimeReliableMemoryStats();
   private Map<DefaultEnum, TimeWindowConfig> memories;
   private Map<DefaultEnum, ThreadLocal<TimeWindow>> threadLocals;


   protected final void onSizes(int rows, int columns) {
      this.memories = new EnumMap(DefaultEnum.class);
      this.threadLocals = new EnumMap(DefaultEnum.class);
   }

   protected final void applyValue(Object row, Object column, String cell) {
      DefaultEnum key = (DefaultEnum)row;
      StatPhase type = (StatPhase)column;
      // The config is created by the first cell of a row and shared by the rest of that row's
      // cells, so the columns can arrive in any order.
      TimeWindowConfig config = this.memories.get(key);
      if(config == null) {
         config = new TimeWindowConfig();
         this.memories.put(key, config);
      }

      // The columns map to fields as follows: INITIAL_VALUE to rate, MIN_VALUE to offset,
      // MAX_VALUE to cap, PRE_UPDATE to startTime, ROLL to endTime and POST_UPDATE to timeZone.
      // The three numeric fields fall back to 0 on a cell that does not parse.
      switch(type) {
      case INITIAL_VALUE:
         config.rate = StringParser.parseFloatOr(cell, 0.0F);
         break;
      case MIN_VALUE:
         config.offset = StringParser.parseFloatOr(cell, 0.0F);
         break;
      case MAX_VALUE:
         config.cap = StringParser.parseFloatOr(cell, 0.0F);
         break;
      case PRE_UPDATE:
         config.startTime = cell;
         break;
      case ROLL:
         config.endTime = cell;
         break;
      case POST_UPDATE:
         config.timeZone = cell;
      }

   }

   public static TimeReliableMemoryStats getInstance() {
      return INSTANCE;
   }

   private TimeReliableMemoryStats() {
      super(new EnumKeyMap(DefaultEnum.class), new EnumKeyMap(StatPhase.class));
      this.loadWithDefaultSource("time_reliable_memory.tab");
   }

   // one thread-local per configured memory
   protected final void afterParse() {
      // Keys come from memories, so a row that produced no cells has no config and gets no
      // thread-local.
      for (DefaultEnum key : this.memories.keySet()) {
         TimeWindowConfig config = this.memories.get(key);
         TimeWindowThreadLocal tmpl = new TimeWindowThreadLocal(this, config);
         this.threadLocals.put(key, tmpl);
      }

   }


}
