/*
 * Declares an empty package-private class with no members.
 */
package com.prirevik.voxelgo.simulation2;

class EnumSwitchMaps {

   }
