/*
 * Checks where the splash screen leads: to the language screen while the first-run flag is set,
 * and to the menu once it is cleared.
 */
package gardaza.adhaarcardtest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensLanguagePageOnFirstRunThenHomePage() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(ChangeLanguageActivity.class.getName(), AppLauncher.nextStarted(splash).getComponent().getClassName());

        // Clearing the flag, as a confirmed language change does, makes the next splash open the
        // menu.
        ApplicationSettings.setFirstTime(splash, false);
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(HomePageActivity.class.getName(), AppLauncher.nextStarted(splash).getComponent().getClassName());
    }
}
