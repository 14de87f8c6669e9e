package com.prirevik.common.distancefield;

/**
 * Told of each key typed into a field and of each change of its text.
 */
public interface TextInputListener {
   void onKeyTyped(BaseTextField field, char c);

   void onTextChanged(String text);
}
