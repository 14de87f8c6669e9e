/*
 * Click handler for the back arrow: steps the view to the previous section and ignores clicks
 * while the first section is shown.
 */
package com.prirevik.voxelgo.go_ui.g;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PrevPageClickListener extends VisibleClickListener {
   private HowToPlayView view;

   PrevPageClickListener(HowToPlayView view) {
      this.view = view;
   }

   @Override
   public final void onClick(InputEvent event) {
      if(this.view.currentPage > 0) {
         this.view.showPage(this.view.currentPage - 1);
      }

   }
}
