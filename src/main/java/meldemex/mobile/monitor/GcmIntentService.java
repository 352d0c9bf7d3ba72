package meldemex.mobile.monitor;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 * {@code GcmBroadcastReceiver} (a {@code WakefulBroadcastReceiver}) holds a
 * partial wake lock for this service while the service does its work. When the
 * service is finished, it calls {@code completeWakefulIntent()} to release the
 * wake lock.
 */
public class GcmIntentService extends IntentService {

    /**
     * Used as the log tag for every message this service logs.
     */
    public static final String TAG = "Monitor ";
    public static int NOTIFICATION_ID = 1;

    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;

    Context context;

    private MonitorDataBase monitorDataBase;
    private String monitorSound = "true", monitorVibrate = "true";

    public String link;
    public String body;

    public GcmIntentService() {
        super("GcmIntentService");

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        String msg = intent.getStringExtra("message");
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // A message with no extras posts nothing, but the wake lock is still released below.
        if (!extras.isEmpty()) { // has effect of unparcelling Bundle
            /**
             * Filter messages based on message type; any message types not
             * handled here are ignored.
             **/

            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                sendNotification("Send error: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                sendNotification("Deleted messages on server: "
                        + extras.toString());
                // If it's a regular GCM message, do some work.
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // This loop represents the service doing some work.
                for (int i = 0; i < 5; i++) {
                    Log.i(TAG, "Working... " + (i + 1) + "/5 @ "
                            + SystemClock.elapsedRealtime());
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                }
                Log.i(TAG, "Completed work @ " + SystemClock.elapsedRealtime());

                // Post notification of received message.
                sendNotification(msg);
                Log.i(TAG, "Received: " + extras.toString());
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
        // Bumped after each intent so every message posts its own notification instead of
        // replacing the previous one. It is static, so it restarts at 1 in a new process.
        NOTIFICATION_ID++;
    }

    // Put the message into a notification and post it.
    private void sendNotification(String msg) {

        // Waits 1000 ms, then vibrates for 1000 ms; the zero entries add no further pulses.
        long vibrate[] = {1000, 1000, 0, 0, 0};
        Uri alarmSound = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The message text and the link are separated by "---"
        Pattern p = Pattern.compile("--- *");
        // Only the first "---" splits the text, and any spaces after it are dropped. For example
        // "Server down---  page1" gives body "Server down" and link "page1". Without a separator
        // the link is empty.
        Matcher m = p.matcher(msg);
        if (m.find()) {
            body = msg.substring(0, m.start());
            link = msg.substring(m.end());
        } else {
            body =  msg;
            link = "";
        }

        // The stored settings are read again for every message, so changes made in Settings apply
        // to the next notification.
        monitorDataBase = new MonitorDataBase(this);

        try {
            monitorDataBase.open();
            Cursor cursor = monitorDataBase.getStatus();
            // Only the last row's values are kept. With no rows, the fields keep their current
            // values, which start as "true".
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
                    .moveToNext()) {
                monitorSound = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MonitorDataBase.MONITOR_SOUND));
                monitorVibrate = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MonitorDataBase.MONITOR_VIBRATE));
            }
            cursor.close();

        } catch (SQLException e) {
            e.printStackTrace();
            monitorDataBase.close();
        }
        monitorDataBase.close();

        // Only the text "false", in any case, turns sound or vibration off. Any other stored value
        // leaves it on.
        if (monitorSound.equalsIgnoreCase("false")) {
            // A null sound and a null vibrate pattern make the notification silent and still.
            alarmSound = null;
        }
        if (monitorVibrate.equalsIgnoreCase("false")) {
            vibrate = null;
        }

        mNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent myintent = new Intent(this, Data.class);
        myintent.putExtra("MESSAGE", link);
        myintent.putExtra("FLAG", "1");

        myintent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // The notification's id as request code gives each notification a PendingIntent of its
        // own, so tapping an older notification opens its own link.
        PendingIntent contentIntent = PendingIntent.getActivity(this, NOTIFICATION_ID,
                myintent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                this)
                .setSmallIcon(R.drawable.ic_stat_gcm)
                .setContentTitle("Cloud Monitor")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setContentText(body).setAutoCancel(true).setSound(alarmSound)
                .setVibrate(vibrate);

        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        Log.i("Start", "notification");

        // get the power service for wake the system
        final PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);

        // get the wake lock for bright the screen
        final PowerManager.WakeLock wl = pm.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "example");

        // wake the system and screen, then release the lock so the screen turns off after its
        // usual timeout
        wl.acquire();
        wl.release();

    }
}
