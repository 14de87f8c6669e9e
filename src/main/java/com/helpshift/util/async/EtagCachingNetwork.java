/*
 * Wraps another Network so requests carry the stored ETag and successful responses refresh it.
 * Before delegating, a stored etag under cacheKey goes into the request's extra data as
 * If-None-Match. Afterwards, a 2xx status read from the response id and an ETag entry in its items
 * replace the stored value.
 */
package com.helpshift.util.async;

import com.helpshift.common.core.network.Network;
import com.helpshift.platform.Platform;
import com.helpshift.common.platform.storage.EtagStore;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.game.combat.WelcomeWeek;
import com.prirevik.voxelgo.go_ui.ItemGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EtagCachingNetwork implements Network {
   private final Network delegate;
   private final EtagStore etagStore;
   private final String cacheKey;

   public static TaskExecutor getExecutor() {
      return ExecutorHolder.executor;
   }

   public EtagCachingNetwork(Network delegate, Platform platform, String cacheKey) {
      this.delegate = delegate;
      this.etagStore = platform.getProfileStore();
      this.cacheKey = cacheKey;
   }

   @Override
   public ItemGroup execute(WelcomeWeek request) {
      String etag = this.etagStore.getEtag(this.cacheKey);
      if (etag != null) {
         Map<String, String> requestMap = request.getExtraData();
         // Missing extra data gets a fresh map so the header can still be attached.
         if (requestMap == null) {
            requestMap = new HashMap<>();
         }

         requestMap.put("If-None-Match", etag);
         request.setExtraData(requestMap);
      }

      ItemGroup response = this.delegate.execute(request);
      int status = response.id;
      // Only 200 to 299 refresh the etag; a 304 leaves the stored value as it was, as does a 200
      // without an ETag entry.
      if (status >= 200 && status < 300) {
         String newEtag = findHeaderValue(response.items, "ETag");
         if (newEtag != null) {
            this.etagStore.putEtag(this.cacheKey, newEtag);
         }
      }

      return response;
   }

   /**
    * The first entry whose refreshKey equals name exactly supplies its displayName; no match gives
    * null.
    */
   private static String findHeaderValue(List<MerchantManager> headers, String name) {
      for (MerchantManager header : headers) {
         if (header.refreshKey != null && header.refreshKey.equals(name)) {
            return header.displayName;
         }
      }

      return null;
   }

}
