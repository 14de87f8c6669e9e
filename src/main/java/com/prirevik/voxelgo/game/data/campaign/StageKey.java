package com.prirevik.voxelgo.game.data.campaign;

/**
 * Row key of a campaign level table: the chapter and the stage within it, parsed by
 * LevelKeyParser from text such as "3-7".
 */
final class StageKey {

  final int chapter;
  final int stage;

  StageKey(int chapter, int stage) {
    this.chapter = chapter;
    this.stage = stage;
  }

  @Override
  public final boolean equals(Object object) {
    if (!(object instanceof StageKey)) {
      return false;
    }
    StageKey other = (StageKey) object;
    return this.chapter == other.chapter && this.stage == other.stage;
  }

  @Override
  public final int hashCode() {
    return 31 * this.chapter + this.stage;
  }

  @Override
  public final String toString() {
    return this.chapter + "-" + this.stage;
  }
}
