/*
 * Platform hooks for the in-game support service: signing a user in, FAQ and knowledge-base
 * screens, tickets, and a red-dot check answered through RedDotCallback.
 */
package com.prirevik.voxelgo;

import java.util.List;
import java.util.Map;

public interface SupportBridge {
   void checkRedDot(RedDotCallback callback);

   void loginUser(String userId, String userName);

   void setZendeskUser(String userId);

   void showFAQ(boolean showContactButton, List<String> tags, Map<String, String> metadata);

   void showKnowledgebase();

   void showZendeskMyTickets();

   void showZendeskTicketCreation(String subject, String body);
}
