/*
 * Delivers a finished result for a key to every listener queued in the DownloadManager registry
 * for that key. If the flag is set and the Config caches results, it first records the value's
 * string in the registry cache. After notifying, it removes both the result and progress listeners
 * for that key, so each registered callback is called at most once.
 */
package com.helpshift.d.a.a;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class CallbackDispatcher implements com.helpshift.d.a.a.a.d_2 {
   private com.helpshift.download.core.manager.DownloadManager registry;
   private Config config;

   public CallbackDispatcher(com.helpshift.download.core.manager.DownloadManager registry, Config config) {
      this.registry = registry;
      this.config = config;
   }

   @Override
   public final void a(boolean enabled, String key, Object value) {
      // value.toString() throws if value is null while enabled and caching are both set.
      if(enabled && this.config.cachesResult()) {
         this.registry.cache.put(key, value.toString());
      }

      // When no queue exists for the key, no one is notified and no listener entries are removed.
      ConcurrentLinkedQueue<com.helpshift.d.a.a.a.d_2> listenerQueue = this.registry.resultListeners.get(key);
      if(listenerQueue != null) {
         Iterator<com.helpshift.d.a.a.a.d_2> iterator = listenerQueue.iterator();

         while(iterator.hasNext()) {
            com.helpshift.d.a.a.a.d_2 callback = iterator.next();
            if(callback != null) {
               callback.a(enabled, key, value);
            }
         }

         // The removal happens after the loop, so every callback present while iterating is called
         // first.
         this.registry.resultListeners.remove(key);
         this.registry.progressListeners.remove(key);
      }

   }
}
