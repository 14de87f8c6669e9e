package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.common.enums.KeyConverter;

final class LevelKeyParser implements KeyConverter {

  @Override
  public final Class<StageId> getKeyType() {
    return StageId.class;
  }

  @Override
  public final Object parseKey(String value) {
    String[] levelKeyStr = value.split("-");
    int chapterNum = Integer.parseInt(levelKeyStr[0]);
    int levelNum = Integer.parseInt(levelKeyStr[1]);
    return new StageId(chapterNum, levelNum);
  }

}
