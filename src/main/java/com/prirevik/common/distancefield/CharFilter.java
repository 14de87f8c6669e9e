package com.prirevik.common.distancefield;

/**
 * Decides which typed characters a field takes.
 */
public interface CharFilter {
   boolean accept(char c);
}
