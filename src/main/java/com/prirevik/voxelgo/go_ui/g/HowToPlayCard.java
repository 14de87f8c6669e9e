/*
 * Plain holder for one how-to-play card: a title and text, an optional icon path, and button text
 * with an optional support link destination. Title, text and icon are set by the constructor.
 * Button text and destination start as an empty string and null and are set afterwards.
 */
package com.prirevik.voxelgo.go_ui.g;

import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;

public final class HowToPlayCard {
   private String title = "";
   private String text = "";
   private String buttonText = "";
   /**
    * null means the card has no link; the view then shows the tip text instead of a link button.
    */
   private SupportLinkKey destination = null;
   private String icon = null;

   public HowToPlayCard(String title, String text, String icon) {
      this.title = title;
      this.text = text;
      this.icon = icon;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getText() {
      return this.text;
   }

   public final String getButtonText() {
      return this.buttonText;
   }

   public final void setButtonText(String buttonText) {
      this.buttonText = buttonText;
   }

   public final SupportLinkKey getDestination() {
      return this.destination;
   }

   public final void setDestination(SupportLinkKey destination) {
      this.destination = destination;
   }

   public final String getIcon() {
      return this.icon;
   }
}
