/*
 * Holds one campaign mode's chapter page offset and its saved horizontal scroll position, kept in
 * scale.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class ScrollState {
   private CampaignScreen screen;
   int offset;
   float scale;

   ScrollState(CampaignScreen screen) {
      super();
      this.screen = screen;
      this.offset = 0;
      this.scale = 0.0F;
   }
}
