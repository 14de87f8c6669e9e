/*
 * Text field for the spar screens that passes its text to the screen's filter after every change,
 * so the filter follows each edit.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.prirevik.common.distancefield.DistanceFieldShader;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import aurelienribon.tweenengine.TweenManager;

public final class SparNameField extends DistanceFieldTextField {
   private HeaderScrollScreen screen;

   public SparNameField(HeaderScrollScreen screen, String text, TextFieldStyle style, TweenManager timer, DistanceFieldShader shader) {
      super(text, style, timer, shader);
      this.screen = screen;
   }

   @Override
   protected final void onTextChanged() {
      super.onTextChanged();
      // The whole current text goes to applyFilter on each change, not just the characters typed.
      this.screen.applyFilter(this.text);
   }
}
