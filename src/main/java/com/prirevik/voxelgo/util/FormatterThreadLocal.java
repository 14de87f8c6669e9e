/*
 * Gives each thread its own SkillTextFormatter2, created on its first get.
 */
package com.prirevik.voxelgo.util;

final class FormatterThreadLocal extends ThreadLocal {
   @Override
   protected final Object initialValue() {
      return new SkillTextFormatter2();
   }
}
