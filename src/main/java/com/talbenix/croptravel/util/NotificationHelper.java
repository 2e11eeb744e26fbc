/*
 * Posts status-bar notifications and updates the tab badge count. showMessageNotification takes
 * each message's notification id from a static counter and stores that id in the message before
 * passing the message to the target activity. showNotification always uses id 0, so each call
 * replaces the notification posted before it. Sound and vibration on message notifications are
 * rate-limited through the shared lastAlertTime.
 */
package com.talbenix.croptravel.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.talbenix.croptravel.model.BaseMsg;
import com.talbenix.croptravel.view.BadgeView;
import com.talbenix.croptravel.view.TabLayoutActivity;
import com.talbenix.croptravel.R;

import java.util.UUID;

/**
 * @ClassName: NotificationHelper
 * @Description: 通知类
 */
public class NotificationHelper {

    // 通知ID标示
    public static int notificationId = 1;

    /**
     * Starts at class-load time, so a message notification posted within 5 seconds of the class
     * loading gets lights only.
     */
    public static long lastAlertTime = System.currentTimeMillis();

    public static void updateBadge(Context context, int count) {
        BadgeView badgeView = TabLayoutActivity.badgeView;
        // A count of 0 or less, or a missing badge view, leaves the badge as it was rather than
        // hiding it.
        if (badgeView != null && count > 0) {
            badgeView.setText(count + "");
            badgeView.setBadgePosition(2);
            if (count >= 1) {
                badgeView.show();
            } else {
                badgeView.hide();
            }
        }
    }


    /**
     * 显示消息通知
     *
     * @param context
     * @param result
     */
    public static void showMessageNotification(Context context,
                                               BaseMsg result, Class<?> cls) {
        // If any argument is null, the method returns without posting anything.
        if (context == null || result == null || cls == null) {
            return;
        }
        // 获取NotificationManager实例
        NotificationManager notifyManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // 实例化Notification
        android.app.Notification notification = new android.app.Notification();
        // 设置图标
        notification.icon = R.drawable.ic_launcher;
        // 设置状态栏文本
        notification.tickerText = result.msgDesc;
        // 设置默认通知效果
        notification.defaults = android.app.Notification.DEFAULT_LIGHTS;
        notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;
        // 设置通知时间
        notification.when = System.currentTimeMillis();
        // 距上次提醒超过5秒才响铃和振动
        if (System.currentTimeMillis() - lastAlertTime > 5000) {
            // 设置Notification行为
            notification.defaults |= android.app.Notification.DEFAULT_SOUND;
            // Reached only when more than 5000 ms have passed since the last alert. A message 3000
            // ms after it gets lights only and leaves lastAlertTime as it is; a message 6000 ms
            // after it also sounds and vibrates, and resets lastAlertTime to now.
            notification.defaults |= android.app.Notification.DEFAULT_VIBRATE;
            lastAlertTime = System.currentTimeMillis();
        }
        // The same value is used below as the notification id, so the activity that receives the
        // message can tell which notification it came from.
        result.id = notificationId;
        Intent intent = new Intent(context, cls);

        intent.putExtra("notifyResult", result);
        // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does not
        // overwrite the extras of earlier notifications that target the same activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context
                        .getApplicationContext(),
                UUID.randomUUID().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(
                context.getApplicationContext(), result.title,
                result.msgDesc, pendingIntent);
        notifyManager.notify(notificationId, notification);
        // Incremented after notify, so the next message gets a new id and does not replace this
        // notification.
        notificationId++;
    }

    public static void showNotification(Context context, String title, String msgDesc, PendingIntent pendingIntent) {

        NotificationManager notifyManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = msgDesc;
        notification.defaults = Notification.DEFAULT_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.when = System.currentTimeMillis();
        notification.setLatestEventInfo(context, title, msgDesc, pendingIntent);
        // The fixed id 0 means a new call replaces any notification this method posted before.
        notifyManager.notify(0, notification);
    }

}
