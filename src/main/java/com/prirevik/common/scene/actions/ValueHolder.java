package com.prirevik.common.scene.actions;

/**
 * An actor that shows a whole number which an action can read and change.
 */
public interface ValueHolder {
   int getValue();

   void setValue(int value);
}
