/*
 * Orders user infos alphabetically by name, ignoring case, so "alex" and "Alex" compare equal.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.BasicUserInfo;

import java.util.Comparator;

final class TextNameComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      BasicUserInfo left = (BasicUserInfo)o1;
      BasicUserInfo right = (BasicUserInfo)o2;
      return left.name.compareToIgnoreCase(right.name);
   }
}
