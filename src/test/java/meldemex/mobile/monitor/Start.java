/*
 * main runs JUnit on this class, so the Robolectric runner supplies the Android environment. The
 * single test asks the package manager for the launch intent, loads the named activity class, and
 * builds it with that intent through its lifecycle before printing.
 */
package meldemex.mobile.monitor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, in Robolectric: opens the launcher activity that the package
 * manager names for the app and prints which activity opened and its title.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        JUnitCore.main(Start.class.getName());
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the activity the manifest marks as launcher.
        Intent launch = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by name and cast to Activity, and the launch intent is passed in so
        // the activity sees what a real launch would give it.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
                launch).setup().get();
        System.out.println("Opened " + activity.getClass().getName() + ", title: "
                + activity.getTitle());
    }
}
