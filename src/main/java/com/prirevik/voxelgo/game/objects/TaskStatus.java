/*
 * Task states as plain enum constants, with no transitions defined here.
 */
package com.prirevik.voxelgo.game.objects;

public enum TaskStatus {
    DEFAULT, ACTIVE, COMPLETE, FAILED, PENDING
}
