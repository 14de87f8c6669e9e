/*
 * Orders heroes strongest first: higher rarity ordinal, then higher level, then more stars.
 * Ascending unit type ordinal is the final tie-break, so distinct types never compare equal.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.voxelgo.game.objects.Hero;

import java.util.Comparator;

final class UnitComparator implements Comparator {
   private TeamConditions owner;

   UnitComparator(TeamConditions owner) {
      this.owner = owner;
   }

   @Override
   public final int compare(Object first, Object second) {
      Hero firstHero = (Hero)first;
      Hero secondHero = (Hero)second;
      // The subtraction is reversed (second minus first) to sort in descending order: for rarities
      // 3 and 1 it gives -2, so the first hero comes first.
      if(firstHero.getRarity().ordinal() != secondHero.getRarity().ordinal()) {
         return secondHero.getRarity().ordinal() - firstHero.getRarity().ordinal();
      } else if(firstHero.getLevel() != secondHero.getLevel()) {
         return secondHero.getLevel() - firstHero.getLevel();
      } else {
         return firstHero.getStars() != secondHero.getStars()?secondHero.getStars() - firstHero.getStars():Integer.compare(firstHero.getUnitType().ordinal(), secondHero.getUnitType().ordinal());
      }
   }
}
