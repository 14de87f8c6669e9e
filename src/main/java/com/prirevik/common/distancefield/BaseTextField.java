package com.prirevik.common.distancefield;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

/**
 * The text field that the distance field fields build on: libGDX's TextField with a lock shared by
 * drawing and text updates, a TextInputListener told of typed keys and text changes, and drawing
 * hooks that are handed the text to draw.
 */
public class BaseTextField extends TextField {
   /**
    * Held while drawing and while the text or cursor changes. One for all fields: TextField's
    * constructor sets the text, and DistanceFieldTextField's setText takes the lock to move the
    * cursor, before an instance field of this class would be set.
    */
   protected static final Object lock = new Object();
   protected final TweenManager tweenManager;
   protected TextInputListener textListener;
   private float messageMaxWidth;
   /** The hint as given, so a localized hint is drawn in the language of the moment. */
   private CharSequence messageSource;

   public BaseTextField(String text, TextFieldStyle style, TweenManager tweenManager) {
      super(text, style);
      this.tweenManager = tweenManager;
      super.setTextFieldListener(new TextFieldListener() {
         public void keyTyped(TextField field, char c) {
            if(BaseTextField.this.textListener != null) {
               BaseTextField.this.textListener.onKeyTyped(BaseTextField.this, c);
            }
         }
      });
      // Change events come from the user's edits, not from setText.
      this.addListener(new ChangeListener() {
         public void changed(ChangeEvent event, Actor actor) {
            if(actor == BaseTextField.this) {
               BaseTextField.this.onTextChanged();
            }
         }
      });
   }

   /**
    * The hint shown while the field is empty.
    */
   public void setMessageText(CharSequence text) {
      this.messageSource = text;
      super.setMessageText(text == null?null:text.toString());
   }

   public void setMessageText(String text) {
      this.setMessageText((CharSequence)text);
   }

   public void setTextInputListener(TextInputListener listener) {
      this.textListener = listener;
   }

   /**
    * Called after the user changed the text; tells the listener the new text.
    */
   protected void onTextChanged() {
      if(this.textListener != null) {
         this.textListener.onTextChanged(this.getText());
      }
   }

   /**
    * Only digits can be typed while on.
    */
   /**
    * Draws the text with a copy of the style's font at the given size; as the asset manager's sized
    * fonts, the copy is the font's file at scale size / 20.
    */
   public void setFontSize(float size) {
      TextFieldStyle style = new TextFieldStyle(this.getStyle());
      BitmapFont font = style.font;
      style.font = new BitmapFont(new BitmapFont.BitmapFontData(font.getData().fontFile, font.getData().flipped), font.getRegions(), font.usesIntegerPositions());
      style.font.getData().setScale(size / 20.0F);
      style.font.getData().markupEnabled = font.getData().markupEnabled;
      this.setStyle(style);
   }

   public void setNumericOnly(boolean numericOnly) {
      this.setTextFieldFilter(numericOnly?new TextFieldFilter.DigitsOnlyFilter():null);
   }

   protected void drawText(Batch batch, BitmapFont font, float x, float y) {
      this.drawText(batch, this.displayText, font, x, y);
   }

   protected void drawText(Batch batch, CharSequence text, BitmapFont font, float x, float y) {
      font.draw(batch, text, x, y, this.visibleTextStart, this.visibleTextEnd, 0.0F, Align.left, false);
   }

   protected void drawMessageText(Batch batch, BitmapFont font, float x, float y, float maxWidth) {
      this.messageMaxWidth = maxWidth;
      this.drawMessageText(batch, this.messageSource != null?this.messageSource:this.getMessageText(), font, x, y);
   }

   protected void drawMessageText(Batch batch, CharSequence text, BitmapFont font, float x, float y) {
      font.draw(batch, text, x, y, 0, text.length(), this.messageMaxWidth, this.getAlignment(), false, "...");
   }
}
