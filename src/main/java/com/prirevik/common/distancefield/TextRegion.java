package com.prirevik.common.distancefield;

/**
 * One region of a field's text, kept for its target object: a start and end index and a line.
 */
public final class TextRegion {
   private final TextRegionHost host;
   private final Object target;
   private final int start;
   private final int end;
   private final int line;

   public TextRegion(TextRegionHost host, Object target, int start, int end, int line) {
      this.host = host;
      this.target = target;
      this.start = start;
      this.end = end;
      this.line = line;
   }

   public final Object getTarget() {
      return this.target;
   }

   public final int getStart() {
      return this.start;
   }

   public final int getEnd() {
      return this.end;
   }

   public final int getLine() {
      return this.line;
   }
}
