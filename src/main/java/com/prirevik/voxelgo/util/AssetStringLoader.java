/*
 * Resolves a localized string by reading properties files named after the bundle and the locale,
 * trying the most specific locale first and then widening step by step. localize normalizes the
 * bundle name and calls lookup for each candidate locale, once with the primary flag set and once
 * without. lookup builds the file name and checks a static cache shared by all instances, calling
 * readStrings only on a cache miss. readStrings parses key=value lines into a map, and that map is
 * cached even when it is empty, so each file name and flag pair is opened at most once. If no file
 * holds the key, the caller's default is returned.
 */
package com.prirevik.voxelgo.util;

import com.prirevik.common.i18n.LocalizationListener;
import com.prirevik.common.i18n.LocalizerHook;
import com.prirevik.voxelgo.GameClient;
import app.SupportUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class AssetStringLoader implements LocalizerHook {
   /**
    * Returned for a missing file and then cached under that file's key, so the same shared empty
    * map can sit under many keys.
    */
   private static final Map<String, String> EMPTY_MAP = new HashMap<>(0);
   /**
    * Keyed by file name, with "0" appended when the file was read as primary, and mapping to that
    * file's parsed strings.
    */
   private static final Map<String, Map<String, String>> CACHE = new HashMap<>();
   private final InputStreamProvider streamProvider = null;

   public AssetStringLoader() {
      this(null);
   }

   private AssetStringLoader(InputStreamProvider provider) {
   }

   @Override
   public final String localize(String bundle, String key, Locale locale, String defaultValue, LocalizationListener listener) {
      if (SupportUtils.game != null) {
         GameClient game = SupportUtils.game;
      }

      // Normalize bundle path
      String path = bundle;
      // Strips the 8-character prefix, so "strings.menu" becomes "menu".
      if (bundle.startsWith("strings.")) {
         path = bundle.substring(8, bundle.length());
      }

      // Rewrite tutorial.* to tutorial/*
      if (path.startsWith("tutorial")) {
         // Every "tutorial." becomes "tutorial/", so "tutorial.intro" reads from "tutorial/intro".
         path = path.replace("tutorial.", "tutorial/");
      }

      // 1) Full attempts (language, country, variant)
      {
         // Each candidate tries the primary source first and falls back to the non-primary one.
         String v = this.lookup(path, key,
            locale.getLanguage(), locale.getCountry(), locale.getVariant(), true);
         if (v != null) return v;

         v = this.lookup(path, key,
            locale.getLanguage(), locale.getCountry(), locale.getVariant(), false);
         if (v != null) return v;
      }

      // 2) Drop country → (language, variant)
      if (!locale.getCountry().isEmpty()) {
         String v = this.lookup(path, key,
            locale.getLanguage(), null, locale.getVariant(), true);
         if (v != null) return v;

         v = this.lookup(path, key,
            locale.getLanguage(), null, locale.getVariant(), false);
         if (v != null) return v;
      }

      // 3) Drop language and country → (variant)
      if (!locale.getVariant().isEmpty() && (!locale.getCountry().isEmpty() || !locale.getLanguage().isEmpty())) {
         String v = this.lookup(path, key,
            null, null, locale.getVariant(), true);
         if (v != null) return v;

         v = this.lookup(path, key,
            null, null, locale.getVariant(), false);
         if (v != null) return v;
      }

      // 4) Drop variant → (language, country)
      if (!locale.getVariant().isEmpty()) {
         String v = this.lookup(path, key,
            locale.getLanguage(), locale.getCountry(), null, true);
         if (v != null) return v;

         v = this.lookup(path, key,
            locale.getLanguage(), locale.getCountry(), null, false);
         if (v != null) return v;
      }

      // 5) Language only → (language)
      if (!locale.getVariant().isEmpty() || !locale.getCountry().isEmpty()) {
         String v = this.lookup(path, key,
            locale.getLanguage(), null, null, true);
         if (v != null) return v;

         v = this.lookup(path, key,
            locale.getLanguage(), null, null, false);
         if (v != null) return v;
      }

      // 6) Missing key notification for the requested locale
      if (listener != null) {
         // Fires after every locale-specific file has missed, even if the base bundle then
         // supplies the key, and it reports the original bundle name rather than the normalized
         // path.
         listener.onMissingKey(bundle, key, locale);
      }

      // 7) Base bundle without any locale suffix
      {
         String v = this.lookup(path, key, null, null, null, true);
         if (v != null) return v;

         v = this.lookup(path, key, null, null, null, false);
         if (v != null) return v;
      }

      // Can be null if the caller passed null.
      return defaultValue;
   }

   private String lookup(String path, String key, String language, String country, String variant, boolean primary) {
      StringBuilder builder = new StringBuilder();
      builder.append(path);
      // Builds path_language-country_variant.properties, skipping null or empty parts, so path
      // "menu" with language "de" and country "AT" gives "menu_de-AT.properties".
      if (language != null && !language.isEmpty()) {
         language = language.replace("han", "Han");
         builder.append('_');
         builder.append(language);
      }

      if (country != null && !country.isEmpty()) {
         builder.append('-');
         builder.append(country);
      }

      if (variant != null && !variant.isEmpty()) {
         builder.append('_');
         builder.append(variant);
      }

      builder.append(".properties");
      String cacheKey = builder.toString();
      // Appending "0" keeps the primary and non-primary reads of one file in separate cache
      // entries, for example "menu_de-AT.properties0" and "menu_de-AT.properties".
      cacheKey = applyVariant(cacheKey, primary);
      Map<String, String> strings = CACHE.get(cacheKey);
      if (strings != null) {
         return strings.get(key);
      } else {
         // The stream is opened by the plain file name, without the cache suffix.
         strings = this.readStrings(builder.toString(), primary);
         CACHE.put(cacheKey, strings);
         return strings.get(key);
      }
   }

   private static String applyVariant(String cacheKey, boolean primary) {
      return primary ? cacheKey + "0" : cacheKey;
   }

   private Map<String, String> readStrings(String fileName, boolean primary) {
      InputStream stream = this.streamProvider != null ? this.streamProvider.openStream() : StringAssetLoader.openStringStream(fileName, primary);
      if (stream == null) {
         return EMPTY_MAP;
      } else {
         HashMap strings = new HashMap();

         try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charset.forName("UTF-8")));
            Throwable primaryError = null;

            try {
               String line;
               while((line = reader.readLine()) != null) {
                  // Lines are not trimmed, so " #x" counts as data and "a = b" stores key "a "
                  // with value " b"; a blank line splits to one empty part and is skipped.
                  if (!line.startsWith("#")) {
                     // Only the first '=' separates key from value; any later '=' stays in the
                     // value.
                     String[] parts = line.split("=", 2);
                     if (parts.length != 0) {
                        // "key=" and "key" both yield an empty value.
                        if (parts.length == 1 && !parts[0].isEmpty()) {
                           strings.put(parts[0], "");
                        } else if (parts.length == 2) {
                           // Only the literal two characters backslash and n become a newline; any
                           // later line with the same key overwrites the earlier one.
                           String value = parts[1].replace("\\n", "\n");
                           strings.put(parts[0], value);
                        }
                     }
                  }
               }
            } catch (Throwable error) {
               primaryError = error;
               throw error;
            } finally {
               if (reader != null) {
                  // If reading has already failed, a failure while closing is attached as
                  // suppressed, so the reading error is the one that propagates.
                  if (primaryError != null) {
                     try {
                        reader.close();
                     } catch (Throwable closeError) {
                        primaryError.addSuppressed(closeError);
                     }
                  } else {
                     reader.close();
                  }
               }
            }
         } catch (IOException e) {
            // After an IO error the partly filled map is still returned and cached, while other
            // throwables reach the caller.
            System.out.println("[AssetStringLoader] " + "AssetStringLoader: Text file IO error: ");
            e.printStackTrace();
         }

         return strings;
      }
   }
}
