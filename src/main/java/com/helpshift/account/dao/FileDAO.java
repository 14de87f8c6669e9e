package com.helpshift.account.dao;

/**
 * The platform's store of the files the SDK keeps (Platform.getFileDAO).
 */
public interface FileDAO {
}
