/*
 * Steps the hero detail screen through its hero list as a ring: onOpen moves to the next hero and
 * onClose to the previous one, searching the list on each call.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.List;

final class HeroPagerListener implements StateListener {
  private HeroDetailScreen screen;

  HeroPagerListener(HeroDetailScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void onOpen() {
    int index = 0;

    // Looks up the current hero by identity; if it is absent, index stays 0, and with duplicates
    // the last match wins.
    for(int i = 0; i < this.screen.heroList.size(); ++i) {
      if(this.screen.heroList.get(i) == this.screen.hero) {
        index = i;
      }
    }

    // Wraps around: with three heroes and the current one at index 2, the next one shown is index
    // 0, and onClose at index 0 shows index 2.
    if(index == this.screen.heroList.size() - 1) {
      HeroDetailScreen target = this.screen;
      target.showHero(target.heroList.get(0), this.screen.heroList);
    } else {
      HeroDetailScreen target = this.screen;
      List<UnitData> list = target.heroList;
      index++;
      target.showHero(list.get(index), this.screen.heroList);
    }

  }

  @Override
  public final void onClose() {
    int index = 0;

    for(int i = 0; i < this.screen.heroList.size(); ++i) {
      if(this.screen.heroList.get(i) == this.screen.hero) {
        index = i;
      }
    }

    if(index == 0) {
      HeroDetailScreen target = this.screen;
      target.showHero(target.heroList.get(this.screen.heroList.size() - 1), this.screen.heroList);
    } else {
      HeroDetailScreen target = this.screen;
      List<UnitData> list = target.heroList;
      index--;
      target.showHero(list.get(index), this.screen.heroList);
    }

  }
}
