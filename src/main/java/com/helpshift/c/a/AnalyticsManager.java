/*
 * Buffers analytics events in memory and sends them in batches to the "/events/" endpoint,
 * together with device, app and conversation parameters. recordEvent and its two wrappers only add
 * to the buffer under the instance lock. flushEvents takes the whole buffer and sends it as one
 * encoded payload. When a send fails with a retriable error, the payload is stored under a random
 * id and a delayed sync is requested. The sync manager later calls sync, which resends each stored
 * payload and removes it from storage once it is sent or rejected as non-retriable.
 */
package com.helpshift.c.a;

import com.helpshift.common.core.network.Network;
import com.helpshift.sync.executor.TaskExecutor;
import com.helpshift.errors.HelpshiftException;
import com.helpshift.platform.NotificationType;
import com.helpshift.platform.DataSerializer;
import com.helpshift.platform.Platform;
import com.helpshift.sync.ReportingSource;
import com.helpshift.sync.SyncHandler;
import com.helpshift.util.b_2;
import com.helpshift.views.c_2;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.combat.WelcomeWeek;
import app.SupportUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class AnalyticsManager implements SyncHandler {
   private final TaskExecutor taskExecutor;
   private final DataSerializer serializer;
   /**
    * Stays null until the first recordEvent, so getEvents and clearEvents both check for null.
    */
   private List<b_2> events;
   private final Platform platform;
   private com.helpshift.platform.KeyValueStore settings;
   private final com.helpshift.conversation.storage.AnalyticsEventStorage eventStore;
   /**
    * Formats epoch milliseconds as seconds with three decimals, for example 1700000000123 ms
    * becomes "1700000000.123". The US symbols keep the separator a dot whatever the default locale
    * is.
    */
   private static final DecimalFormat secondsFormat = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));

   public AnalyticsManager(TaskExecutor taskExecutor, Platform platform) {
      this.taskExecutor = taskExecutor;
      this.platform = platform;
      this.serializer = platform.getDataSerializer();
      this.eventStore = platform.getAnalyticsEventStorage();
      this.settings = platform.getKeyValueStore();
      // Registers this instance so the sync manager later calls sync to resend stored payloads.
      this.taskExecutor.o().registerHandler(ReportingSource.ANALYTICS, this);
   }

   /**
    * Stamps each event with a random UUID and the current time, then only buffers it. Nothing is
    * sent until flushEvents is called. The arguments may be null, as dispatchEvents passes.
    */
   public synchronized void recordEvent(com.helpshift.c.b_2 type, Map<String, Object> arguments) {
      String timeStamp = secondsFormat.format((double)System.currentTimeMillis() / 1000.0D);
      String eventId = UUID.randomUUID().toString();
      b_2 event = new b_2(eventId, type, arguments, timeStamp);
      if(this.events == null) {
         this.events = new ArrayList<>();
      }

      this.events.add(event);
   }

   /**
    * Puts the single id into a new map under the key "id".
    */
   public synchronized void recordEventWithId(com.helpshift.c.b_2 type, String id) {
      Map<String, Object> arguments = new HashMap<>();
      arguments.put("id", id);
      this.recordEvent(type, arguments);
   }

   /**
    * Records an event of this type with no arguments, and sends nothing by itself.
    */
   public synchronized void dispatchEvents(com.helpshift.c.b_2 type) {
      this.recordEvent(type, (Map)null);
   }

   /**
    * Takes a copy and clears the buffer as one step, then sends; events recorded afterwards stay
    * buffered for the next flush.
    */
   public void flushEvents(com.helpshift.account.model.ConversationInfo conversationInfo) {
      List<b_2> events;
      synchronized(this) {
         events = this.getEvents();
         this.clearEvents();
      }
      // Sending happens outside the lock, so a slow network call does not block threads that are
      // recording events.
      this.sendEvents(events, conversationInfo);
   }

   // Resends event payloads that were stored after an earlier failed attempt.
   @Override
   public void sync(ReportingSource eventType) {
      // Other reporting sources are ignored.
      if(eventType == ReportingSource.ANALYTICS) {
         Map<String, HashMap<String, String>> metrics = this.eventStore.getUnsentAnalytics();
         // A null or empty map of stored payloads means there is nothing to resend.
         if(metrics != null && metrics.size() > 0) {
            // One client chain is reused for every stored payload in this pass.
            Network eventClient = this.createEventClient();
            Iterator<String> iterator = metrics.keySet().iterator();

            while(iterator.hasNext()) {
               String id = iterator.next();

               try {
                  WelcomeWeek request = new WelcomeWeek(metrics.get(id));
                  eventClient.execute(request);
                  // An entry is removed only after execute returns without throwing.
                  this.eventStore.removeAnalyticsEvent(id);
               } catch (HelpshiftException exception) {
                  // A retriable error ends the loop and leaves this entry, and any not yet
                  // reached, in storage for a later sync. A non-retriable error drops the entry
                  // and moves on to the next one.
                  if(exception.errorType != com.helpshift.errors.ApiErrorType.NON_RETRIABLE) {
                     throw exception;
                  }

                  this.eventStore.removeAnalyticsEvent(id);
               }
            }

         }
      }
   }

   private void sendEvents(List<b_2> events, com.helpshift.account.model.ConversationInfo conversationInfo) {
      // The whole batch is encoded as one string and sent under the key "e" in a single request.
      if(!SupportUtils.isListEmpty(events)) {
         String encodedEvents = this.serializer.encodeList(events);
         HashMap<String, String> eventPayload = this.buildPayload(encodedEvents, conversationInfo);

         try {
            WelcomeWeek request = new WelcomeWeek(eventPayload);
            Network eventClient = this.createEventClient();
            eventClient.execute(request);
         } catch (HelpshiftException exception) {
            // Retriable failures keep the payload so it can be sent again later.
            if(exception.errorType != com.helpshift.errors.ApiErrorType.NON_RETRIABLE) {
               // Each failed payload gets a fresh random key, so several failures are stored side
               // by side.
               String id = UUID.randomUUID().toString();
               this.eventStore.storeUnsentAnalyticsData(id, eventPayload);
               // Passes the error's code along with the delayed sync request.
               this.taskExecutor.o().requestSyncDelayed(ReportingSource.ANALYTICS, exception.getErrorCode());
               // The payload is stored before the exception reaches the caller. Non-retriable
               // errors are not rethrown, and their payload is not stored.
               throw exception;
            }
         }

      }
   }

   /**
    * Builds a new client chain on each call: an h client for the "/events/" path, wrapped in c_2,
    * wrapped in EnumParser.
    */
   private Network createEventClient() {
      com.helpshift.i.c.b.h client = new com.helpshift.i.c.b.h("/events/", this.taskExecutor, this.platform);
      c_2 interceptor = new c_2(client);
      return new EnumParser(interceptor);
   }

   /**
    * The keys pv, rv, cc and dln are added only when their value is not blank, meaning not null,
    * empty or whitespace. All other keys are always put, even if their value is null.
    */
   private HashMap<String, String> buildPayload(String eventsString, com.helpshift.account.model.ConversationInfo conversationInfo) {
      HashMap<String, String> params = SupportUtils.buildBaseParams(conversationInfo);
      String eventId = this.getEventId(conversationInfo);
      params.put("id", eventId);
      params.put("e", eventsString);
      NotificationType sessionStore = this.platform.getNotificationType();
      params.put("v", sessionStore.getSdkVersion());
      params.put("os", sessionStore.getOsVersion());
      params.put("av", sessionStore.getAppVersion());
      params.put("dm", sessionStore.getDeviceModel());
      params.put("s", this.settings.getString("sdkType"));
      String pluginVersion = this.settings.getString("pluginVersion");
      String runtimeVersion = this.settings.getString("runtimeVersion");
      if(!org.apache.commons.lang.StringUtils.isBlank(pluginVersion)) {
         params.put("pv", pluginVersion);
      }

      if(!org.apache.commons.lang.StringUtils.isBlank(runtimeVersion)) {
         params.put("rv", runtimeVersion);
      }

      params.put("rs", sessionStore.getRs());
      String countryCode = sessionStore.getCountryCode();
      if(!org.apache.commons.lang.StringUtils.isBlank(countryCode)) {
         params.put("cc", countryCode);
      }

      params.put("ln", sessionStore.getLanguage());
      String deviceLocale = this.taskExecutor.m().e();
      if(!org.apache.commons.lang.StringUtils.isBlank(deviceLocale)) {
         params.put("dln", deviceLocale);
      }

      params.put("and_id", sessionStore.getAndroidId());
      return params;
   }

   /**
    * Uses the id from a_2 unless it is blank, and otherwise falls back to conversationInfo.e().
    */
   private String getEventId(com.helpshift.account.model.ConversationInfo conversationInfo) {
      String conversationId = (new com.helpshift.util.a_2(this.platform)).a(conversationInfo);
      return org.apache.commons.lang.StringUtils.isBlank(conversationId)?conversationInfo.e():conversationId;
   }

   /**
    * Clears the list in place rather than setting it to null.
    */
   private synchronized void clearEvents() {
      if(this.events != null) {
         this.events.clear();
      }

   }

   /**
    * Returns a copy, so callers cannot change the buffer. If nothing was ever recorded, the result
    * is an empty list.
    */
   public synchronized List<b_2> getEvents() {
      ArrayList<b_2> list = new ArrayList<>();
      if(this.events != null) {
         list.addAll(this.events);
      }

      return list;
   }

   /**
    * Sends a single APP_START event at once without touching the buffer. It is skipped when
    * "disableAppLaunchEvent" is true, which defaults to false. A retriable failure is stored and
    * rethrown by sendEvents.
    */
   public void sendAppLaunchEvent(com.helpshift.account.model.ConversationInfo conversationInfo) {
      boolean disabled = this.settings.getBoolean("disableAppLaunchEvent", Boolean.FALSE);
      if(!disabled) {
         String eventId = UUID.randomUUID().toString();
         String timeStamp = secondsFormat.format((double)System.currentTimeMillis() / 1000.0D);
         b_2 event = new b_2(eventId, com.helpshift.c.b_2.APP_START, null, timeStamp);
         this.sendEvents(Collections.singletonList(event), conversationInfo);
      }

   }
}
