/*
 * Walks the study screen over all 12 questions. It shows the answer on request and hides it on
 * moving on, keeps Prev and Next within the list, lays out no row for an empty option, and after a
 * recreation or a new session offers to resume at the saved question. A second test shows an empty
 * list opens without error and leaves the title blank.
 */
package gardaza.adhaarcardtest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    @Test
    public void studyShowsAnswersMovesAndResumes() {
        Activity home = Screens.home().get();
        // The list is read before Study opens; the study button makes the list of all questions
        // current, which is what this list already holds.
        ArrayList<Question> all = QuestionList.getObject().getCurrentQuestionList();
        ActivityController<StudyActivity> controller = Screens.open(home, R.id.btnStudy, StudyActivity.class);
        Activity study = controller.get();
        assertEquals("Study (1/12)", Screens.text(study, R.id.winTitle));
        assertEquals(all.get(0).getQuestion(), Screens.text(study, R.id.question));

        Screens.click(study, R.id.btnPrev);
        // Prev on the first question stays there.
        assertEquals("Study (1/12)", Screens.text(study, R.id.winTitle));
        Screens.click(study, R.id.btnShowAnswer);
        int key = all.get(0).getAnswerKey();
        // The key counts options from 1, so the answer text is options[key - 1].
        assertEquals("Answer Option = " + key, Screens.text(study, R.id.answer));
        assertEquals(all.get(0).getOptions()[key - 1], Screens.text(study, R.id.actualAnswer));
        Screens.click(study, R.id.btnNext);
        assertEquals("Study (2/12)", Screens.text(study, R.id.winTitle));
        // Moving on hides the answer again.
        assertEquals(View.GONE, study.findViewById(R.id.answer).getVisibility());
        study = controller.recreate().get();
        // Confirming the resume prompt keeps question 2.
        Screens.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Study (2/12)", Screens.text(study, R.id.winTitle));

        int passport = 0;
        // Finds the first question whose fourth option is empty; the loop needs at least one such
        // question in the list.
        while (!all.get(passport).getOptions()[3].isEmpty()) {
            passport++;
        }
        Screens.goTo(study, passport);
        assertEquals("Study (" + (passport + 1) + "/12)", Screens.text(study, R.id.winTitle));
        // Empty options get no row, so only three options are laid out.
        assertEquals(3, ((LinearLayout) study.findViewById(R.id.layoutOptions)).getChildCount());

        Screens.goTo(study, 11);
        Screens.click(study, R.id.btnNext);
        // Next on the last question leaves it there.
        assertEquals("Study (12/12)", Screens.text(study, R.id.winTitle));
        controller.pause().stop().destroy();

        study = Screens.open(home, R.id.btnStudy, StudyActivity.class).get();
        // A new session starts at question 1 and then offers to resume at the saved one.
        assertEquals("Study (1/12)", Screens.text(study, R.id.winTitle));
        Screens.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Study (12/12)", Screens.text(study, R.id.winTitle));
        assertEquals(all.get(11).getQuestion(), Screens.text(study, R.id.question));
    }

    @Test
    public void aListWithNoQuestionsOpensAndStaysPut() {
        Screens.home();
        QuestionList.getObject().setCurrentQuestions(new ArrayList<Question>());
        Activity study = Robolectric.buildActivity(StudyActivity.class).setup().get();
        Screens.click(study, R.id.btnNext);
        Screens.click(study, R.id.btnPrev);
        // With no questions the title is never filled, and neither button throws.
        assertEquals("", Screens.text(study, R.id.winTitle));
    }
}
