/*
 * Mutable settings for drawing one damage number: font size, font name and crit flag.
 */
package com.prirevik.voxelgo.hud;

public final class DamageInfo {
   public boolean crit;
   public int fontSize;
   public String fontName;

   public DamageInfo(int fontSize, String fontName, boolean crit) {
      this.fontSize = fontSize;
      this.fontName = fontName;
      this.crit = crit;
   }
}
