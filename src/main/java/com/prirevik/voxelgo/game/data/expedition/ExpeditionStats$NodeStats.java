/*
 * Holds per-node settings parsed from the expedition node table, indexed by node id, which
 * ExpeditionStats uses as the round. Each node has a gold formula, an item count and a battle
 * environment. onSizes allocates before applyValue fills the cells, and getEnvironment and
 * getNodeGold read them.
 */
package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import org.pelritra.math.Expression;

public class ExpeditionStats$NodeStats extends VGOGeneralStats<Integer, NodeField> {
   /**
    * Gold is kept as an unevaluated formula because its value depends on the player's level at the
    * time getNodeGold is called.
    */
   protected Expression[] goldAmounts;
   protected BattleMapType[] environments;
   private int[] itemCounts;

   public ExpeditionStats$NodeStats() {
      super(TypeParser.INTEGER_PARSER, new EnumKeyMap(NodeField.class));
      this.loadWithDefaultSource("expeditionNodes.tab");
   }

   @Override
   protected final void onSizes(int maxObjectId, int numFields) {
      this.itemCounts = new int[maxObjectId];
      this.goldAmounts = new Expression[maxObjectId];
      this.environments = new BattleMapType[maxObjectId];
   }

   @Override
   protected final void applyValue(Integer obj, NodeField fieldName, String fieldValue) {
      switch(fieldName) {
      case GOLD:
         // The expression text is stored as is and is only evaluated later, after the level
         // variable is bound.
         this.goldAmounts[obj.intValue()] = new Expression(fieldValue);
         break;
      case NUM_ITEMS:
         // 1 is passed to parseIntOr as the fallback count for this cell.
         this.itemCounts[obj.intValue()] = StringParser.parseIntOr(fieldValue, 1);
         break;
      case ENVIRONMENT:
         // Enum valueOf throws IllegalArgumentException for any name that is not a BattleMapType
         // constant.
         this.environments[obj.intValue()] = BattleMapType.valueOf(fieldValue);
      }

   }
}
