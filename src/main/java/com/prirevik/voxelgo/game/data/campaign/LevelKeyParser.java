/*
 * Parses a StageKey written as chapter and level joined by a dash: for example, "3-12" gives
 * chapter 3 and level 12.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.common.parse.TypeParser;

final class LevelKeyParser implements TypeParser {

  @Override
  public final Class<StageKey> getType() {
    return StageKey.class;
  }

  @Override
  public final Object parse(String value) {
    // Text without a dash throws ArrayIndexOutOfBoundsException, and non-digits throw
    // NumberFormatException. Anything after a second dash is ignored.
    String[] levelKeyStr = value.split("-");
    int chapterNum = Integer.parseInt(levelKeyStr[0]);
    int levelNum = Integer.parseInt(levelKeyStr[1]);
    return new StageKey(chapterNum, levelNum);
  }

}
