/*
 * Click handler for the forward arrow: steps the view to the next section and ignores clicks when
 * the last section is already shown.
 */
package com.prirevik.voxelgo.go_ui.g;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class NextPageClickListener extends VisibleClickListener {
   private HowToPlayView view;
   private HowToPlayPage page;

   NextPageClickListener(HowToPlayView view, HowToPlayPage page) {
      this.view = view;
      this.page = page;
   }

   @Override
   public final void onClick(InputEvent event) {
      // With 4 sections and currentPage 3, 4 < 4 fails and nothing happens.
      if(this.view.currentPage + 1 < this.page.getSections().size()) {
         this.view.showPage(this.view.currentPage + 1);
      }

   }
}
