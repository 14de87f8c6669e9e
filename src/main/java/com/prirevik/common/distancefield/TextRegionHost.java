/*
 * Operations a text widget offers for reading and editing its text, moving the cursor and tracking
 * tagged regions keyed by a target object; DistanceFieldTextField implements all of them.
 */
package com.prirevik.common.distancefield;

public interface TextRegionHost {
   CharSequence subSequence2(int start, int end);

   void setCursorPosition(int position);

   void replaceText(int start, int end, CharSequence source, int sourceStart, int sourceEnd);

   void removeRegion(Object target);

   void addRegion(Object target, int start, int end, int line);

   <T> T[] getRegionsIn(int start, int end, Class<T> type);

   char charAt2(int index);

   int getRegionStart(Object target);

   int getTextLength();

   int getRegionEnd(Object target);

   int getRegionLine(Object target);

   void clearRegions();

   void clearAll();

   int getCursorPosition();
}
