/*
 * Sends live-room messages within the app: sendMessage puts a type and text on an Intent with the
 * shared action and posts it through LocalBroadcastManager, so only receivers registered there for
 * this action get it.
 */
package com.pridelio.mall.event;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 *  直播间消息发布出口
 */
public class LiveMessagePublisher {

    public static final String action = "send_message";
    public static final String MESSAGE_TYPE_KEY = "message_type_key";
    public static final String MESSAGE_CONTENT_KEY = "message_content_key";
    public static final String MESSAGE_TYPE_DAN_MU = "dan_mu_message";
    public static final String MESSAGE_TYPE_TEXT = "text_message";

    /**
     * Sends a local broadcast carrying the message type and content.
     * @param context
     * @param messageType
     * @param message
     */
    public static void sendMessage(Context context, String messageType, String message){
        Intent intent = new Intent(action);
        // Receivers read both values back by these key constants; the type is not checked against
        // the two MESSAGE_TYPE constants.
        intent.putExtra(MESSAGE_TYPE_KEY, messageType);
        intent.putExtra(MESSAGE_CONTENT_KEY, message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
