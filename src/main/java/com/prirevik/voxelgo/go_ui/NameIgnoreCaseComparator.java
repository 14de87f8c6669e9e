/*
 * Orders friends alphabetically by the other user's name, ignoring case, so "Zed" and "zed"
 * compare equal.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.Friend;

import java.util.Comparator;

final class NameIgnoreCaseComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      Friend left = (Friend)o1;
      Friend right = (Friend)o2;
      return left.otherUserInfo.name.compareToIgnoreCase(right.otherUserInfo.name);
   }
}
