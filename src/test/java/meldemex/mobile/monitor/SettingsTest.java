/*
 * Checks that Settings stores both switches when OK is pressed and shows them again when it is
 * reopened, and that Cancel and Back both close it.
 */
package meldemex.mobile.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static Settings open() {
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    private static Switch sound(Settings settings) {
        return (Switch) settings.findViewById(R.id.switchSound);
    }

    private static Switch vibrate(Settings settings) {
        return (Switch) settings.findViewById(R.id.switchVibrate);
    }

    /**
     * Each save must raise the confirmation dialog with this exact message, so a changed string
     * fails every save.
     */
    private static void save(Settings settings) {
        settings.findViewById(R.id.btnOK).performClick();
        assertEquals("Bạn đã thay đổi cấu hình thành công.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void firstSaveAndLaterChangeAreSeenOnReopen() {
        Settings settings = open();
        // With nothing saved yet, both switches default to on.
        assertTrue(sound(settings).isChecked());
        assertTrue(vibrate(settings).isChecked());
        sound(settings).setChecked(false);
        save(settings);

        // A new Settings instance reads the stored values, which proves they were saved rather
        // than held in the old views.
        settings = open();
        assertFalse(sound(settings).isChecked());
        assertTrue(vibrate(settings).isChecked());
        sound(settings).setChecked(true);
        vibrate(settings).setChecked(false);
        save(settings);

        settings = open();
        assertTrue(sound(settings).isChecked());
        assertFalse(vibrate(settings).isChecked());
    }

    @Test
    public void cancelAndBackClose() {
        Settings settings = open();
        settings.findViewById(R.id.btnCancel).performClick();
        assertTrue(settings.isFinishing());

        settings = open();
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }
}
