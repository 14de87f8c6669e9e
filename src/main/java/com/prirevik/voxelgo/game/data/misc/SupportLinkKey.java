/*
 * Row keys of the support-link table. SupportLinksStats stores each row's text under one of these
 * constants and returns it from getValue. Deprecated constants are still enum values, and removing
 * one would shift the ordinals of every constant after it.
 */
package com.prirevik.voxelgo.game.data.misc;

public enum SupportLinkKey
{
  TUTORIAL_EMAIL_ADDRESS, TUTORIAL_EMAIL_SUBJECT, 
  RECOVERY_EMAIL_ADDRESS, RECOVERY_EMAIL_SUBJECT, 
  PAYMENT_EMAIL_ADDRESS, PAYMENT_EMAIL_SUBJECT, 
  OTHER_EMAIL_ADDRESS, OTHER_EMAIL_SUBJECT, 
  WHATS_NEW_URL, 
  FAQ_URL, 
  FACEBOOK_HOMEPAGE_URL, 
  FACEBOOK_PAGE_ID, 
  REPORT_VIOLATION_EMAIL, 
  REPORT_VIOLATION_SUBJECT, 
  LOST_ACCOUNT_FAQ, 
  WRONG_AGE_FAQ, 
  WAR_DISABLED_FAQ, 
  @Deprecated
  VANILLA_COMMUNITY, 
  @Deprecated
  VANILLA_SHARE_IDEA, 
  WAR_GUIDE, 
  GUILD_PERKS_GUIDE, 
  DISCOURSE_AUTH_URL, 
  @Deprecated
  DISCOURSE_COMMUNITY, 
  @Deprecated
  DISCOURSE_SHARE_IDEA, 
  USE_DISCOURSE, 
  USE_VANILLA, 
  FORUM_COMMUNITY, 
  FORUM_SHARE_IDEA, 
  TERMS_OF_USE
}
