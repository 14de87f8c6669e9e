/*
 * Builds a HowToPlayPage for one feature from two localized string tables. A data table holds card
 * counts, bullet order and icon keys, and a text table holds titles, texts and button labels. Each
 * card becomes a section with a tip card and bullet cards. Icon keys are turned into path
 * constants by reflection over the nested UI classes, giving null when no path fits.
 */
package com.prirevik.voxelgo.go_ui.g;

import com.prirevik.common.ErrorHandler;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.download.AssetUpdater;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.go_ui.resources.UI;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.lang.reflect.Field;

public abstract class HowToPlayLoader {
   public static HowToPlayPage load(FeatureType feature) {
      HowToPlayPage page = new HowToPlayPage();
      page.setFeature(feature);

      // Cards are numbered from 1 to FEATURE_CARD_COUNT inclusive, and a count of 0, the default,
      // gives a page with no sections. The count is re-read on each pass and must parse as an
      // integer.
      for(int cardIndex = 1; cardIndex <= Integer.parseInt(getDataString(feature.name() + "_CARD_COUNT", "0")); ++cardIndex) {
         // For feature F and card 2 the prefix is "F_CARD_2_", so the tip title is read from the
         // key "F_CARD_2_TIP_TITLE".
         String prefix = feature.name() + "_CARD_" + cardIndex + "_";
         HowToPlaySection section = new HowToPlaySection();
         section.setTitle(getString(prefix + "TITLE"));
         HowToPlayCard tip = new HowToPlayCard(getString(prefix + "TIP_TITLE"), getString(prefix + "TIP_TEXT"), (String)null);
         String destination = getString(prefix + "TIP_DESTINATION");
         tip.setButtonText(getString(prefix + "TIP_BUTTON_TEXT"));

         try {
            // valueOf throws for any name that is not a SupportLinkKey constant, including the
            // empty string that getString returns for a missing key, so such a tip keeps a null
            // destination.
            tip.setDestination(SupportLinkKey.valueOf(destination));
         } catch (IllegalArgumentException e) {
            // an unknown destination leaves the tip without a link
         }

         section.setTip(tip);
         String iconKey = "";

         try {
            // A missing icon key yields "", which resolveIcon turns into null, leaving the section
            // without an icon.
            iconKey = getDataString(prefix + "ICON", "");
         } catch (IllegalArgumentException e) {
            ErrorHandler.report(e);
         }

         section.setIcon(resolveIcon(iconKey));
         // The key equals prefix + "BULLET_ORDER", and bullets are built in the listed order. An
         // empty value still splits into one empty id, giving one bullet read from keys such as
         // "F_CARD_2_BULLET__TITLE".
         String[] bulletIds = getDataString(feature.name() + "_CARD_" + cardIndex + "_BULLET_ORDER", "").split(",");

         for(int i = 0; i < bulletIds.length; ++i) {
            String bulletId = bulletIds[i];
            // Bullet id "a" on card 2 reads F_CARD_2_BULLET_a_TITLE and F_CARD_2_BULLET_a_TEXT
            // from the text table and F_CARD_2_BULLET_a_ICON from the data table.
            HowToPlayCard bullet = new HowToPlayCard(getString(prefix + "BULLET_" + bulletId + "_TITLE"), getString(prefix + "BULLET_" + bulletId + "_TEXT"), resolveIcon(getDataString(prefix + "BULLET_" + bulletId + "_ICON", "")));
            section.getBullets().add(bullet);
         }

         page.getSections().add(section);
      }

      return page;
   }

   // Maps an icon key such as "x.group.NAME" to the path constant NAME in the nested UI class named "group".
   private static String resolveIcon(String iconKey) {
      if(iconKey != null && !iconKey.isEmpty()) {
         // Dots become dashes before splitting, so "x.icons.STAR" gives [x, icons, STAR]. Only
         // parts 1 and 2 are used, and fewer than three parts means no icon.
         String[] parts = iconKey.replace(".", "-").split("-");
         if(parts.length < 3) {
            return null;
         } else {
            try {
               // The group tables stand as the top-level classes UI$group, so the group is found
               // by its name; UI declares no nested classes.
               Class[] groups = { Class.forName(UI.class.getName() + "$" + parts[1]) };

               for(int i = 0; i < groups.length; ++i) {
                  Class group = groups[i];
                  String path = findIconPath((Class)group, parts[1], parts[2]);
                  if(path != null) {
                     return path;
                  }
               }
            } catch (Exception e) {
               // A missing group class or any other failure is printed, and the method falls
               // through to return null.
               e.printStackTrace();
            }

            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Returns the String value of the public field fieldName in group, or null, if the class-name
    * part after "$", lowercased, equals groupName. resolveIcon loads the class by groupName as
    * given, so only all-lowercase group names pass both steps: "icons" can resolve, "Icons"
    * cannot.
    */
   private static String findIconPath(Class group, String groupName, String fieldName) {
      if(!group.getName().contains("$")) {
         return null;
      } else if(group.getName().indexOf("$") >= group.getName().length()) {
         return null;
      } else if(!group.getName().substring(group.getName().indexOf("$") + 1).toLowerCase().equals(groupName)) {
         return null;
      } else {
         Field[] fields = group.getFields();

         // Fields with other names are skipped, and a matching field whose value is not a String
         // lets the scan go on to return null.
         for(int i = 0; i < fields.length; ++i) {
            Field field = fields[i];
            if(!field.getName().equals(fieldName)) {
               continue;
            }

            try {
               Object value = field.get((Object)null);
               if(value instanceof String) {
                  // Paths containing "external" are dropped while AssetUpdater reports the
                  // UI_DYNAMIC category missing, so the caller gets no icon instead.
                  if(((String)value).contains("external") && AssetUpdater.isCategoryMissing(LoadPhase.UI_DYNAMIC)) {
                     return null;
                  }

                  return (String)value;
               }
            } catch (IllegalArgumentException e) {
               return null;
            } catch (IllegalAccessException e) {
               return null;
            }
         }

         return null;
      }
   }

   private static String getDataString(String key, String defaultValue) {
      // Data keys are looked up in "strings.how_to_play_data" for the current locale, falling back
      // to defaultValue.
      return DisplayStringUtil.resolveString("strings.how_to_play_data", key, DisplayStringUtil.getLocale(), defaultValue);
   }

   private static String getString(String key) {
      // Display text is looked up in "strings.how_to_play"; a missing key gives an empty string,
      // not null.
      return DisplayStringUtil.resolveString("strings.how_to_play", key, DisplayStringUtil.getLocale(), "");
   }
}
