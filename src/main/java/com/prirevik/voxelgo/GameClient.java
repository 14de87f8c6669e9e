package com.prirevik.voxelgo;

/**
 * The game: the application listener that the hub holds as its {@code game} field.
 */
public class GameClient {
}
