/*
 * The support-link table's only column, VALUE, which holds each row's text.
 */
package com.prirevik.voxelgo.game.data.misc;

enum SupportLinkColumn
{
  VALUE(0);
  
  private SupportLinkColumn(int column) {}
}
