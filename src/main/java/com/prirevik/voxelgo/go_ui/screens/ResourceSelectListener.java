/*
 * Change handler on a resource selector button. When its button becomes the checked one, it makes
 * that resource the edited one and rebuilds the step grid.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class ResourceSelectListener extends ChangeListener {
   private DebugGiveResourceScreen owner;
   private WrappedTextButton button;
   private ResourceType resource;

   ResourceSelectListener(DebugGiveResourceScreen owner, WrappedTextButton button, ResourceType resource) {
      this.owner = owner;
      this.button = button;
      this.resource = resource;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      // Change events fire on both checking and unchecking, so only the newly checked button's
      // handler switches the resource and refreshes.
      if(this.button.isChecked()) {
         this.owner.resource = this.resource;
         this.owner.refresh();
      }

   }
}
