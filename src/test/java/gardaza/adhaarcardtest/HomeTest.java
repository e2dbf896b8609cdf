/*
 * Checks the menu's start-up state, a three-module bank with all 12 questions current, and that
 * each button starts the expected screen with the expected extras.
 */
package gardaza.adhaarcardtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeLoadsTheBankAndOpensEachScreen() {
        Activity home = Screens.home().get();
        assertEquals(3, QuestionList.getObject().m_AllQuestions.size());
        assertEquals(12, QuestionList.getObject().getCurrentQuestionList().size());

        Screens.click(home, R.id.btnStudy);
        Intent study = shadowOf(home).getNextStartedActivity();
        assertEquals(StudyActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("All", study.getStringExtra("module"));

        // Screens.open also builds each started screen, so these lines fail if the practice or
        // test setup screen throws on creation.
        Screens.open(home, R.id.btnPractice, PracticeHomePage.class);
        Screens.open(home, R.id.btnTest, TestHomeActivity.class);
        Screens.click(home, R.id.btnChangeLanguage);
        Intent language = shadowOf(home).getNextStartedActivity();
        assertEquals(ChangeLanguageActivity.class.getName(), language.getComponent().getClassName());
        assertTrue(language.getBooleanExtra("restartApp", false));
    }
}
