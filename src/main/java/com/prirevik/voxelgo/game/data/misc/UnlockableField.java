/*
 * The only field key read from the unlockables table: TEAM_LEVEL_REQ.
 */
package com.prirevik.voxelgo.game.data.misc;

enum UnlockableField {
	TEAM_LEVEL_REQ
}
