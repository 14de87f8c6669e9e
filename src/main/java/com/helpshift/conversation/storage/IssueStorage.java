package com.helpshift.conversation.storage;

import com.helpshift.k.model.ResponseKey;
import com.helpshift.k.model.TimedKey;
import support.push.notification.model.PushNotificationCount;

/**
 * Per-issue data kept on the device: the issue's fields (title, status, draft, avatar, preview,
 * archive and visibility flags, last change) and its push notification count.
 */
public interface IssueStorage {
    void saveIssueData(long issueId, TimedKey conversationKeyTuple);
    TimedKey getIssueData(long issueId);
    void setTitle(long issueId, String title);
    String getTitle(long issueId);
    void setSubtitle(long localIssueId, String subtitle);
    String getLocale(long issueId);
    void setLocale(long issueId, String locale);
    void setStatus(long issueId, ResponseKey status);
    ResponseKey getStatus(long issueId);
    void setDraftText(long issueId, String draftText);
    String getAvatarUrl(long issueId);
    void setAvatarUrl(long issueId, String avatarUrl);
    String getPreviewText(long issueId);
    String getAuthorName(long issueId);
    boolean isArchived(long issueId);
    void setArchived(long issueId, boolean isArchived);
    PushNotificationCount getPushNotificationCount(String issueId);
    void setPushNotificationCount(String issueId, PushNotificationCount pushNotificationCount);
    void deleteRecord(long localIssueId);
    void setVisible(long localIssueId, boolean visible);
    boolean isVisible(long localIssueId);
    void setLastModified(long localIssueId, long lastModifiedTime);
    Long getLastModified(long localIssueId);
    void clearIssueData(long localIssueId);
    /** Whether the user's conversation history still has more to fetch from the server. */
    boolean isSyncNeeded(Long userId);
    /** Keeps whether the last history fetch for the user said more is left on the server. */
    void updateHasMore(Long userId, boolean hasMore);
}
