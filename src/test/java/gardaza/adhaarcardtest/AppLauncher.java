/*
 * Runs a smoke pass rather than a check. It asks the package manager for the launch Intent, builds
 * that activity through its full start-up with Robolectric, waits for the screen it starts next
 * and builds that too. Each screen's name and visible texts go to standard output, and the run
 * fails only if no next screen starts within about ten seconds or a screen throws.
 */
package gardaza.adhaarcardtest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the launcher would: the launch activity, then the screen that it asks for,
 * printing each screen's activity name and the texts of its visible views.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(intent);
        print(splash);
        print(start(nextStarted(splash)));
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // The class comes from the Intent's component by name, so whatever the manifest marks as
        // the launcher is started without being named here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through creation, start and resume, so its layout exists
        // before it is printed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the splash screen's delayed start of the next screen. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // Polls at most 200 times, 50 ms apart, for about 10 s in all.
        for (int waited = 0; waited < 10000; waited += 50) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
            // Runs the work queued on the main thread, so a delayed start that has come due can
            // record its Intent.
            ShadowLooper.idleMainLooper();
        }
        throw new AssertionError("no next screen was started");
    }

    static void print(Activity activity) {
        // Lets queued layout or text updates finish before the view tree is read.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // An invisible group is skipped together with all its children, even children marked
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons extend TextView, so their labels print too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
