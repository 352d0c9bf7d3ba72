/*
 * Stand-in for Google Play services' GCM client, which no registry here serves. It holds only what
 * GcmIntentService calls: the message type of a pushed intent, read from its "message_type" extra.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

    public static GoogleCloudMessaging getInstance(Context context) {
        // Returns a new object on every call, unlike Play services, which keeps one shared
        // instance.
        return new GoogleCloudMessaging();
    }

    // A pushed message without a "message_type" extra is a regular message.
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? MESSAGE_TYPE_MESSAGE : type;
    }
}
