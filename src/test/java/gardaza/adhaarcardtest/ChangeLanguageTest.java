/*
 * Drives the language screen through a change to Hindi for both the app and the questions, and
 * checks where it leads. From a first run it opens the menu with Hindi labels and the Hindi
 * question bank. When opened from the menu with "restartApp", it instead starts the splash screen
 * in a new task.
 */
package gardaza.adhaarcardtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageTest {

    /**
     * Shared steps: checks what each spinner starts on, picks Hindi in both, confirms the dialog,
     * then checks that both settings are "hi", the first-run flag is cleared and the screen is
     * finishing.
     */
    private static Activity chooseHindiAndConfirm(Intent intent, String openApp, String openQuestions) {
        // Recreated as on a rotation: the screen still does what its intent asked.
        Activity activity = Robolectric.buildActivity(ChangeLanguageActivity.class, intent).setup().recreate().get();
        assertEquals(openApp, ((Spinner) activity.findViewById(R.id.langaugeSpinner)).getSelectedItem());
        assertEquals(openQuestions, ((Spinner) activity.findViewById(R.id.quesLangSpinner)).getSelectedItem());
        Screens.select(activity, R.id.langaugeSpinner, "Hindi");
        Screens.select(activity, R.id.quesLangSpinner, "Hindi");
        Screens.click(activity, R.id.btnChange);
        Screens.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("hi", ApplicationSettings.getAppLanguage(activity));
        assertEquals("hi", ApplicationSettings.getQuesLanguage(activity));
        assertFalse(ApplicationSettings.isFirstTime(activity));
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void changeFromFirstRunOpensHomePageInHindi() {
        // With no Intent, as on a first run, both spinners start on English.
        Activity home = Screens.next(chooseHindiAndConfirm(null, "English", "English"), HomePageActivity.class).get();
        assertEquals("अध्ययन", Screens.text(home, R.id.btnStudy));
        // This option must come from the Hindi sheet, which shows the bank was reloaded in the new
        // question language.
        assertEquals("पासपोर्ट", QuestionList.getObject().getQuestions(home, "दस्तावेज़").get(1).getOptions()[1]);
    }

    @Test
    public void changeFromHomePageRelaunchesTheApp() {
        // With the app language already Hindi, the app spinner must start on Hindi while the
        // question spinner stays on English.
        ApplicationSettings.setAppLanguage(RuntimeEnvironment.getApplication(), "hi");
        Intent next = shadowOf(chooseHindiAndConfirm(new Intent().putExtra("restartApp", true), "Hindi", "English")).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        // The splash screen is started to relaunch the app, so it must open in a new task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
