/*
 * Walks one practice session on the four-question Documents module. Each tap on an option is
 * judged at once in the tip line, Next moves on, and an unanswered question asks for confirmation
 * first. Both a recreated screen and a freshly opened session offer to resume at the saved
 * question.
 */
package gardaza.adhaarcardtest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Test
    public void practiceChecksEachAnswerAtOnceAndResumes() {
        Activity home = Screens.home().get();
        Activity practiceHome = Screens.open(home, R.id.btnPractice, PracticeHomePage.class).get();
        Screens.select(practiceHome, R.id.moduleSpinner, "Documents");
        ActivityController<PracticeActivity> controller = Screens.open(practiceHome, R.id.btnStart, PracticeActivity.class);
        Activity practice = controller.get();
        assertEquals("Practice (1/4)", Screens.text(practice, R.id.winTitle));
        assertEquals("1) What does a proof of address document show?", Screens.text(practice, R.id.question));

        TextView tip = (TextView) practice.findViewById(R.id.answerTip);
        // Option 1 is right for the first Documents question, so the tip turns green; the later
        // tap on option 2 is judged again on the same question.
        Screens.click(practice, R.id.option_1);
        assertEquals("Right answer!", tip.getText().toString());
        assertEquals(Color.rgb(0, 102, 51), tip.getCurrentTextColor());
        Screens.click(practice, R.id.option_2);
        assertEquals("Wrong answer", tip.getText().toString());
        assertEquals(Color.rgb(255, 0, 0), tip.getCurrentTextColor());

        // The first question has an answer, so Next moves straight on.
        Screens.click(practice, R.id.btnNext);
        assertEquals("Practice (2/4)", Screens.text(practice, R.id.winTitle));
        Screens.click(practice, R.id.btnNext);
        // The second question has no answer, so Next only opens a dialog and the title stays put
        // until it is confirmed.
        assertEquals("Practice (2/4)", Screens.text(practice, R.id.winTitle));
        Screens.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Practice (3/4)", Screens.text(practice, R.id.winTitle));
        // Recreating, as on a rotation, brings up a resume prompt; confirming it keeps question 3.
        practice = controller.recreate().get();
        Screens.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Practice (3/4)", Screens.text(practice, R.id.winTitle));

        // The bar takes a zero-based index, so 3 opens question 4 of 4.
        Screens.goTo(practice, 3);
        assertEquals("Practice (4/4)", Screens.text(practice, R.id.winTitle));
        controller.pause().stop().destroy();

        // After the screen is destroyed, a new session on the same module offers to resume at
        // question 4.
        practice = Screens.open(home, R.id.btnPractice, PracticeHomePage.class).get();
        Screens.select(practice, R.id.moduleSpinner, "Documents");
        practice = Screens.open(practice, R.id.btnStart, PracticeActivity.class).get();
        Screens.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Practice (4/4)", Screens.text(practice, R.id.winTitle));
    }
}
