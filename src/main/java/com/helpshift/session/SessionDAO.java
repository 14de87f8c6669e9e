package com.helpshift.session;

/**
 * The platform's store of sessions (Platform.getSessionDAO).
 */
public interface SessionDAO {
}
