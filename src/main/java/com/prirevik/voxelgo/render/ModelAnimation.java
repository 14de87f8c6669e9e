/*
 * A named animation holding a list of node animations.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.utils.Array;

public final class ModelAnimation {
    Array<NodeAnimation> nodes = new Array();
    String name;
}
