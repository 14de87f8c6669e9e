package com.prirevik.voxelgo.platform;

import com.prirevik.voxelgo.network.messages.AuthProvider;

import java.util.EnumMap;
import java.util.Map;

/**
 * The social services that the platform offers, one per provider; a provider the platform lacks
 * answers null.
 */
public final class SocialServiceRegistry implements SocialProviders {
    private final Map<AuthProvider, SocialService> services = new EnumMap<AuthProvider, SocialService>(AuthProvider.class);

    /**
     * Registers a service under the provider it reports; a later one for the same provider replaces it.
     */
    public void register(SocialService service) {
        services.put(service.getAuthType(), service);
    }

    @Override
    public SocialService getGooglePlus() {
        return services.get(AuthProvider.GOOGLE_PLUS);
    }

    @Override
    public SocialService getFacebook() {
        return services.get(AuthProvider.FACEBOOK);
    }

    @Override
    public SocialService getGameCenter() {
        return services.get(AuthProvider.GAME_CENTER);
    }

    @Override
    public SocialService getGoogleSignIn() {
        return services.get(AuthProvider.GOOGLE_SIGN_IN);
    }

    @Override
    public SocialService getAppleSignIn() {
        return services.get(AuthProvider.APPLE_SIGN_IN);
    }

    @Override
    public SocialService getGameCircle() {
        return services.get(AuthProvider.GAME_CIRCLE);
    }
}
