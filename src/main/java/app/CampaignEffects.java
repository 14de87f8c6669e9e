package app;

/**
 * The campaigns module the support platform hands out through {@code Platform.getCampaignEffects()}.
 * This client ships without one: its Android platform answers null, and no caller reads a member.
 */
public interface CampaignEffects {
}
