/*
 * Checks Data under Robolectric: which intents load a link, and what each menu item does. It also
 * checks that About shows the version Data passes to it.
 */
package meldemex.mobile.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    /**
     * Builds the same extras a tapped notification carries.
     */
    private static Intent link(String url) {
        return new Intent().putExtra("MESSAGE", url).putExtra("FLAG", "1");
    }

    private static ShadowWebView webView(Data data) {
        return shadowOf((WebView) data.findViewById(R.id.webView));
    }

    /**
     * Inflates the real menu into a RoboMenu, selects the item, and returns the next activity Data
     * started. Reload and exit start none.
     */
    private static Intent choose(Data data, int item) {
        Menu menu = new RoboMenu(data);
        assertTrue(data.onCreateOptionsMenu(menu));
        data.onOptionsItemSelected(menu.findItem(item));
        return shadowOf(data).getNextStartedActivity();
    }

    @Test
    public void linkIsLoadedOnlyWithFlagAlsoIntoAnOpenData() {
        // No extras means FLAG is null, so nothing is loaded.
        assertNull(webView(Robolectric.buildActivity(Data.class).setup().get()).getLastLoadedUrl());

        ActivityController<Data> controller = Robolectric.buildActivity(Data.class,
                link("http://127.0.0.1:8080/page1")).setup();
        assertEquals("http://127.0.0.1:8080/page1", webView(controller.get()).getLastLoadedUrl());

        // newIntent delivers to onNewIntent on the same instance, as a notification tap does while
        // Data is open.
        controller.newIntent(link("http://127.0.0.1:8080/page2"));
        assertEquals("http://127.0.0.1:8080/page2", webView(controller.get()).getLastLoadedUrl());
    }

    @Test
    public void menuReloadsOpensSettingsAndAboutAndExits() {
        Data data = Robolectric.buildActivity(Data.class, link("http://127.0.0.1:8080/page1"))
                .setup().get();

        choose(data, R.id.reload);
        assertEquals(1, webView(data).getReloadInvocations());

        assertEquals(Settings.class.getName(),
                choose(data, R.id.setting).getComponent().getClassName());

        Intent about = choose(data, R.id.about);
        // The intent Data built is fed to About, so its VERSION extra is the package versionName,
        // which the test expects to be "1.0".
        About screen = Robolectric.buildActivity(About.class, about).setup().get();
        assertEquals("1.0", ((TextView) screen.findViewById(R.id.txtVersion)).getText().toString());

        choose(data, R.id.exit);
        assertTrue(data.isFinishing());
    }

    @Test
    public void aboutWithoutVersionShowsNothing() {
        // Without a VERSION extra the version text stays empty.
        About screen = Robolectric.buildActivity(About.class).setup().get();
        assertEquals("", ((TextView) screen.findViewById(R.id.txtVersion)).getText().toString());
    }
}
