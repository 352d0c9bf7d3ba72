/*
 * Drives the path a push takes. It broadcasts the push as GCM does and takes the service intent
 * that GcmBroadcastReceiver started. It runs that intent through GcmIntentService, then reads back
 * the posted notification and the intent its tap would send. One test saves Settings first, to
 * check that the stored switches turn off sound and vibration.
 */
package meldemex.mobile.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    private final Application application = RuntimeEnvironment.getApplication();

    // Broadcasts a GCM push as the GCM service does and returns the intent the receiver started.
    private Intent broadcast(Intent push) {
        // The RECEIVE action plus the package name as category is what lets the app's GCM receiver
        // match the broadcast.
        application.sendBroadcast(push.setAction("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(application.getPackageName()));
        // Broadcasts are delivered on the main looper, so it must be idled before the receiver has
        // run and started the service.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(application).getNextStartedService();
    }

    // Runs the started intent through GcmIntentService and returns the notification it posted.
    private Notification handle(Intent started) {
        int id = GcmIntentService.NOTIFICATION_ID;
        // onHandleIntent is called directly on the created service, so the notification is posted
        // synchronously before it is read back.
        Robolectric.buildService(GcmIntentService.class, started).create().get()
                .onHandleIntent(started);
        NotificationManager manager = (NotificationManager) application
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Each push is read back under the same NOTIFICATION_ID right after it is posted, so each
        // call returns what that push produced.
        return shadowOf(manager).getNotification(id);
    }

    private Notification push(String message) {
        return handle(broadcast(new Intent().putExtra("message", message)));
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static Intent tap(Notification notification) {
        // The saved intent is what Android would send when the notification is tapped.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushedMessageIsNotifiedAndItsTapShowsTheLink() {
        Intent started = broadcast(new Intent().putExtra("message",
                "Server web01 down---  http://127.0.0.1:8080/page1"));
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());

        Notification notification = handle(started);
        assertEquals("Cloud Monitor",
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Server web01 down", text(notification));
        assertNotNull(notification.sound);
        assertNotNull(notification.vibrate);

        Intent tap = tap(notification);
        assertEquals(Data.class.getName(), tap.getComponent().getClassName());
        assertEquals("1", tap.getStringExtra("FLAG"));
        // The tap intent alone is enough for Data to load the link, because it carries FLAG "1".
        Data data = Robolectric.buildActivity(Data.class, tap).setup().get();
        assertEquals("http://127.0.0.1:8080/page1",
                shadowOf((WebView) data.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void everyMessageKeepsItsOwnNotificationAndLink() {
        Notification first = push("web01 down---http://127.0.0.1:8080/web01");
        Notification second = push("web02 down---http://127.0.0.1:8080/web02");

        assertEquals("web01 down", text(first));
        assertEquals("web02 down", text(second));
        assertEquals("http://127.0.0.1:8080/web01", tap(first).getStringExtra("MESSAGE"));
        assertEquals("http://127.0.0.1:8080/web02", tap(second).getStringExtra("MESSAGE"));
    }

    @Test
    public void notificationWakesTheScreenWithoutKeepingItsWakeLock() {
        push("web01 down---http://127.0.0.1:8080/web01");

        assertNotNull(ShadowPowerManager.getLatestWakeLock());
        // A wake lock was created to wake the screen, and it has been released again by the time
        // the service returns.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void messageWithoutSeparatorIsAllTextAndNoLink() {
        Notification notification = push("Disk full on db01");

        assertEquals("Disk full on db01", text(notification));
        // With no "---", the whole message becomes the text and the link is an empty string.
        assertEquals("", tap(notification).getStringExtra("MESSAGE"));
    }

    @Test
    public void soundAndVibrationOffWhenSettingsStoredFalse() {
        // Both switches start checked, so one click each turns them off, and OK stores that before
        // the push is handled.
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.switchSound).performClick();
        settings.findViewById(R.id.switchVibrate).performClick();
        settings.findViewById(R.id.btnOK).performClick();

        Notification notification = push("web01 down---http://127.0.0.1:8080/web01");
        assertNull(notification.sound);
        assertNull(notification.vibrate);
    }

    @Test
    public void sendErrorAndDeletedMessagesPostTheirOwnText() {
        // The message_type extra is what GoogleCloudMessaging.getMessageType reads, so a send
        // error and deleted messages are handled as their own kinds, not as regular messages.
        assertTrue(text(handle(broadcast(new Intent().putExtra("message_type", "send_error"))))
                .startsWith("Send error: "));
        assertTrue(text(handle(broadcast(new Intent().putExtra("message_type", "deleted_messages"))))
                .startsWith("Deleted messages on server: "));
    }
}
