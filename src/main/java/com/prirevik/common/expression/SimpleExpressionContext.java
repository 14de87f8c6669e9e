/*
 * Holds named double variables for expression evaluation in parallel arrays, searched linearly
 * with exact or case-insensitive matching. put overwrites a matching name or appends a new one,
 * growing the arrays when they are full; lookupVariable yields 0.0 for an unknown name. obtain
 * reuses one instance per thread and empties it through reset, so a second obtain on the same
 * thread discards what the first caller stored.
 */
package com.prirevik.common.expression;

import java.util.Random;

public final class SimpleExpressionContext extends ThreadState implements ExpressionContext {
   private static final ThreadLocal<SimpleExpressionContext> pool = new ExpressionContextLocal();
   /**
    * Entries end at the first null key; slots after it may keep stale names and values from before
    * a reset, but no method reads past that null.
    */
   private String[] keys;
   private double[] values;
   private boolean caseSensitive;
   private boolean reserved;
   private Random random;

   public SimpleExpressionContext() {
      this.keys = new String[8];
      this.values = new double[8];
      this.caseSensitive = true;
      this.reserved = false;
   }

   public static SimpleExpressionContext obtain(boolean caseSensitive) {
      SimpleExpressionContext item = (SimpleExpressionContext)pool.get();
      item.reset(true);
      return item;
   }

   public final void reset(boolean caseSensitive) {
      // Nulling only the first key empties the list in constant time, because every scan stops at
      // the first null.
      this.keys[0] = null;
      this.caseSensitive = caseSensitive;
      this.reserved = false;
      this.random = null;
   }

   @Override
   public final Random getRandom() {
      return this.random;
   }

   public final void setRandom(Random random) {
      this.random = random;
   }

   /**
    * Each name is stored once under the current case rule. A null id throws NullPointerException
    * as soon as it is compared with a stored key.
    */
   public final void put(String id, double value) {
      // The key list is terminated by the first null entry.
      if (!this.caseSensitive) {
         int cap = this.keys.length;

         for(int i = 0; i < cap; ++i) {
            String[] localKeys = this.keys;
            String key = localKeys[i];
            if (key == null) {
               localKeys[i] = id;
               this.values[i] = value;
               // The terminator is written only when a slot remains; a full array is ended by its
               // length instead.
               if (i < cap - 1) {
                  localKeys[i + 1] = null;
               }
               return;
            }

            if (id.equalsIgnoreCase(key)) {
               this.values[i] = value;
               return;
            }
         }
      } else {
         int cap = this.keys.length;

         for(int i = 0; i < cap; ++i) {
            String[] localKeys = this.keys;
            String key = localKeys[i];
            if (key == null) {
               localKeys[i] = id;
               this.values[i] = value;
               if (i < cap - 1) {
                  localKeys[i + 1] = null;
               }
               return;
            }

            if (id.equals(key)) {
               this.values[i] = value;
               return;
            }
         }
      }

      // No free slot left: grow both arrays.
      String[] localKeys = this.keys;
      int cap = localKeys.length;
      // For example 8 slots become 14; the + 2 leaves room for the new entry at index cap and its
      // null terminator at cap + 1.
      int newCap = cap * 3 / 2 + 2;
      String[] newKeys = new String[newCap];
      System.arraycopy(localKeys, 0, newKeys, 0, cap);
      double[] newValues = new double[newCap];
      System.arraycopy(this.values, 0, newValues, 0, cap);
      newKeys[cap] = id;
      newKeys[cap + 1] = null;
      newValues[cap] = value;
      this.keys = newKeys;
      this.values = newValues;
   }

   /**
    * Returns 0.0 for a name that is not stored, whether the scan reaches the terminator or runs to
    * the end of a full array.
    */
   @Override
   public final double lookupVariable(String variable) {
      if (this.caseSensitive) {
         String[] localKeys = this.keys;
         int cap = localKeys.length;

         for(int i = 0; i < cap; ++i) {
            String key = localKeys[i];
            if (variable.equals(key)) {
               return this.values[i];
            }

            if (key == null) {
               return 0.0D;
            }
         }
      } else {
         String[] localKeys = this.keys;
         int cap = localKeys.length;

         for(int i = 0; i < cap; ++i) {
            String key = localKeys[i];
            if (variable.equalsIgnoreCase(key)) {
               return this.values[i];
            }

            if (key == null) {
               return 0.0D;
            }
         }
      }

      return 0.0D;
   }

   /**
    * For example, case-sensitive with a = 1 gives [SimpleExpressionContext cs nothrow a:1.0].
    */
   @Override
   public final String toString() {
      StringBuilder result = new StringBuilder();
      result.append("[SimpleExpressionContext");
      result.append(this.caseSensitive ? " cs" : " ci");
      result.append(" nothrow");
      double[] localValues = this.values;
      String[] localKeys = this.keys;
      int cap = localKeys.length;

      for(int i = 0; i < cap; ++i) {
         String key;
         if ((key = localKeys[i]) == null) {
            break;
         }

         result.append(' ');
         result.append(key);
         result.append(':');
         result.append(localValues[i]);
      }

      result.append(']');
      return result.toString();
   }
}
