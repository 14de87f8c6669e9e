/*
 * Holds the ordered sections of one how-to-play page and the feature it belongs to; the feature
 * stays DEFAULT until setFeature is called.
 */
package com.prirevik.voxelgo.go_ui.g;

import com.prirevik.voxelgo.network.messages.FeatureType;

import java.util.ArrayList;
import java.util.List;

public final class HowToPlayPage {
   private List<HowToPlaySection> sections = new ArrayList();
   private int currentIndex = 0;
   private FeatureType feature;

   public HowToPlayPage() {
      this.feature = FeatureType.DEFAULT;
   }

   public final List<HowToPlaySection> getSections() {
      // Returns the live list, which the loader fills by adding to it directly.
      return this.sections;
   }

   public final void setFeature(FeatureType feature) {
      this.feature = feature;
   }

   public final FeatureType getFeature() {
      return this.feature;
   }
}
