/*
 * Database helper for conversation storage that only passes its context and config to
 * BaseDatabaseHelper.
 */
package com.helpshift.storage.conversation;

import android.content.Context;

import com.helpshift.storage.base.BaseDatabaseHelper;
import com.helpshift.storage.base.StorageConfig;

public final class ConversationDatabaseHelper extends BaseDatabaseHelper {
    
    public ConversationDatabaseHelper(Context context, StorageConfig config) {
        super(context, config);
    }
}
