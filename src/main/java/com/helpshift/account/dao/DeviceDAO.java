package com.helpshift.account.dao;

/**
 * The platform's store of the device's own records (Platform.getDeviceDAO).
 */
public interface DeviceDAO {
}
