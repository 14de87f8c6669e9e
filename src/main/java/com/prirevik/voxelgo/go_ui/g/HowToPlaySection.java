/*
 * Holds one section of how-to-play content: a title, an optional icon path, one tip card and an
 * ordered list of bullet cards. Fields start with placeholder text, a null icon and an empty
 * bullet list, and setters replace them.
 */
package com.prirevik.voxelgo.go_ui.g;

import java.util.ArrayList;
import java.util.List;

public final class HowToPlaySection {
   private String title = "About";
   private String icon = null;
   private HowToPlayCard tip = new HowToPlayCard("Did you know?", "Tip Info text", (String)null);
   private List<HowToPlayCard> bullets = new ArrayList();

   public final String getTitle() {
      return this.title;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final String getIcon() {
      return this.icon;
   }

   public final void setIcon(String icon) {
      this.icon = icon;
   }

   public final void setTip(HowToPlayCard tip) {
      this.tip = tip;
   }

   public final HowToPlayCard getTip() {
      return this.tip;
   }

   public final List<HowToPlayCard> getBullets() {
      // Live list; the loader adds bullets to it directly.
      return this.bullets;
   }
}
