/*
 * Names the three kinds of war node: normal, keep and mage.
 */
package com.prirevik.voxelgo.network.messages;

public enum WarNodeType
{

  NORMAL,

  KEEP,

  MAGE;

  static
  {
    values();
  }

}
