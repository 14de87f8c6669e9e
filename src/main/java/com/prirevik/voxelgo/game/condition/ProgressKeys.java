/*
 * Builds the keyed conditions over MinionLineupKey by registering the TeamLevel, PowerLevel and
 * Node value sets.
 */
package com.prirevik.voxelgo.game.condition;

public final class ProgressKeys extends RewardPredicates<MinionLineupKey> {
   public ProgressKeys() {
      this((Class)null);
   }

   /**
    * The no-argument constructor path ends here with the single path entry ROOT.
    */
   private ProgressKeys(Class<? extends Enum<?>> enumClass) {
      this((Class)null, new String[]{"ROOT"});
   }

   public ProgressKeys(String... path) {
      this((Class)null, (String[])path);
   }

   /**
    * Every public constructor funnels here, so each instance registers the same three names.
    */
   private ProgressKeys(Class<? extends Enum<?>> enumClass, String... path) {
      super(enumClass, path);
      this.register("TeamLevel", new TeamLevelValues(this));
      this.register("PowerLevel", new PowerLevelValues(this));
      this.register("Node", new NodeValues(this));
   }
}
