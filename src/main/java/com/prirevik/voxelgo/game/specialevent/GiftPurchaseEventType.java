/*
 * Names MailType as the enum class for the gift purchase event's meta types, alongside MailExtra
 * and MailParam as type arguments.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.common.specialevent.game.MetaTypeSource;
import com.prirevik.voxelgo.network.messages.MailExtra;
import com.prirevik.voxelgo.network.messages.MailParam;
import com.prirevik.voxelgo.network.messages.MailType;

public final class GiftPurchaseEventType implements MetaTypeSource<MailExtra, MailType, MailParam> {
    @Override
    public final Class<MailType> getEnumClass() {
        return MailType.class;
    }
}
