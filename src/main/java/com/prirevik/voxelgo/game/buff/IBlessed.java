/*
 * An empty marker combining IBuff and ITransferrable that tags one buff category.
 */
package com.prirevik.voxelgo.game.buff;

public interface IBlessed extends IBuff, ITransferrable {

}
