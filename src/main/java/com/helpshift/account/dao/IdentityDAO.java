package com.helpshift.account.dao;

/**
 * The platform's store of user identities (Platform.getIdentityDAO).
 */
public interface IdentityDAO {
}
