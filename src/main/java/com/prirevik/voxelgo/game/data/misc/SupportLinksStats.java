/*
 * Holds the support-link table's text in a static EnumMap keyed by SupportLinkKey, filled when the
 * single instance is built during class initialization. The constructor calls
 * loadWithDefaultSource, whose hooks reset the map in onSizes and store each row's VALUE cell
 * through applyValue. getValue then reads the map statically.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;

import java.util.EnumMap;
import java.util.Map;

public final class SupportLinksStats extends VGOGeneralStats {
  private static Map<SupportLinkKey, String> values;
  
  @Override
  protected final void applyValue(Object row, Object col, String value)
  {
    SupportLinkKey key = (SupportLinkKey)row;
    SupportLinkColumn column = (SupportLinkColumn)col;
    switch (column)
    {

      case VALUE: 
        values.put(key, value); 
        break;
    }
  }
  
  /**
   * This initializer runs after values is declared, so the constructor's loadWithDefaultSource can fill it.
   */
  private static SupportLinksStats instance = new SupportLinksStats();
  
  public static SupportLinksStats getInstance()
  {
    return instance;
  }
  
  protected SupportLinksStats()
  {
    super(new EnumKeyMap<>(SupportLinkKey.class), new EnumKeyMap<>(SupportLinkColumn.class));
    loadWithDefaultSource("supportlinks.tab");
  }
  
  public static String getValue(SupportLinkKey key) {
    // Returns null for any key that has no row in the table.
    return values.get(key);
  }
  
  @Override
  protected final void onSizes(int rows, int cols)
  {
    // Replaces the shared map, so rows from an earlier load do not survive.
    values = new EnumMap<>(SupportLinkKey.class);
  }
}
