package com.prirevik.voxelgo;

/**
 * Kind of build the client was produced as, and the kind of run it is started for
 * ({@link GameConfig#logLevel}): the standard game, the server stages it is tested against, and the
 * tools and special runs that skip parts of the client.
 */
public enum BuildType {
    DEVELOPER, RELEASE, BETA,
    /** The game as players run it. */
    STANDARD,
    /** Runs against the server stages before release. */
    LOCAL, TEST, QA, ALPHA, STAGING, PRODUCTION,
    /** Content tools, the combat simulator and the sandbox. */
    TOOLS, SIMULATOR, SANDBOX,
    /** Runs without rendering: on a server or headless. */
    SERVER, HEADLESS,
    /** Renders without the alpha atlases, or without the group icons. */
    NO_ALPHA_ATLAS, NO_GROUP_ICONS,
    /** A battle replay, and the runs kept to one log level: the battle panel's logs are not read. */
    REPLAY, INFO, WARNING, ERROR
}
