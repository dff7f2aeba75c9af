/*
 * Handles SMS broadcasts. It returns early unless AlertManager is initialized, the provider's
 * alert config is enabled, the SMS assistant is enabled, canShowSmsAssistant returns false and the
 * intent has extras. A valid SmsItem built from the intent goes to MessageManager, through postSms
 * while the keyguard is locked and postSmsSilently otherwise, and the notification ad config is
 * then told an SMS arrived.
 */
package com.calbefen.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.alert.AlertManager;
import app.alert.SmsAssistantUtils;
import app.alert.model.MessageManager;
import app.alert.model.SmsItem;
import f.o.app.AppContext;
import app.util.device.ViewUtils;

/**
 * 短信消息接收广播
 */
public class SmsMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Checked first, because every later step goes through AlertManager.getInstance().
        if (!AlertManager.isInitialized()) {
            return;
        }

        if (!AlertManager.getInstance().getProvider().getAlertConfig().isEnabled()){
            return;
        }

        if (!SmsAssistantUtils.isSmsAssistantEnabled()) {
            return;
        }

        if (SmsAssistantUtils.canShowSmsAssistant()) {
            return;
        }

        if(intent.getExtras() == null){
            return;
        }

        SmsItem smsMessage = new SmsItem(intent);
        if(smsMessage.isInvalid()){
            return;
        }

        if (ViewUtils.isKeyguardLocked(AppContext.getApplication(), false)) {
            MessageManager.getInstance().postSms(smsMessage);
        } else {
            MessageManager.getInstance().postSmsSilently(smsMessage);
        }

        AlertManager.getInstance().getProvider().getNotificationAdConfig().onMessageReceived("SMS");
    }


}
