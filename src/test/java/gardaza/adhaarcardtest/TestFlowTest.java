/*
 * Plays full tests on four Updates questions and checks scoring, the result screen and resuming.
 * Questions appear in the order of the activity's m_QuestionIndices, which the helper reads to
 * find the right option. An unanswered Next asks for confirmation and counts the question as
 * skipped. The result screen lists one row per question and shows the right answer on every row
 * not answered correctly, and back from it returns to the test setup screen.
 */
package gardaza.adhaarcardtest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TestFlowTest {

    /**
     * Set by each test before startTest, which taps from this menu.
     */
    private Activity home;

    /** Opens a test of four questions on the Updates module, the home screen pausing as on a device. */
    private ActivityController<TestActivity> startTest() {
        ActivityController<TestHomeActivity> testHome = Screens.open(home, R.id.btnTest, TestHomeActivity.class);
        Screens.select(testHome.get(), R.id.moduleSpinner, "Updates");
        // The count spinner holds Integer items, so the autoboxed 4 matches with equals.
        Screens.select(testHome.get(), R.id.spinner, 4);
        Screens.click(testHome.get(), R.id.btnStart);
        testHome.pause();
        return Screens.next(testHome.get(), TestActivity.class);
    }

    /** Taps the right option of the question on screen, or a wrong one. */
    private static void answer(TestActivity test, boolean right) {
        assertEquals("Updates", Screens.text(test, R.id.questionModule));
        // The screen shows questions in the order of m_QuestionIndices, so the current position is
        // mapped through it to an index in the list.
        Question question = QuestionList.getObject().getCurrentQuestionList().get(test.m_QuestionIndices.get(test.m_CurrentQuestionIndex));
        int key = question.getAnswerKey();
        // A wrong choice is option 2 when the key is 1 and option 1 otherwise; for example, key 3
        // gives option 1.
        int option = right ? key : (key == 1 ? 2 : 1);
        // Option views are looked up by the name "option_" plus the number, since the number is
        // chosen at run time.
        Screens.click(test, test.getResources().getIdentifier("option_" + option, "id", test.getPackageName()));
        // Next after an answer moves on without a dialog.
        Screens.click(test, R.id.btnNext);
    }

    @Test
    public void testScoresAnswersAndShowsTheResult() {
        home = Screens.home().get();
        TestActivity test = startTest().get();
        assertEquals("Test (1/4)", Screens.text(test, R.id.winTitle));
        answer(test, true);
        answer(test, false);
        // No option is chosen for question 3, so Next opens a confirmation, and confirming skips
        // the question.
        Screens.click(test, R.id.btnNext);
        Screens.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Test (4/4)", Screens.text(test, R.id.winTitle));
        answer(test, false);

        // Finishing question 4 starts the result screen; recreate checks that the results are
        // rebuilt from the same Intent.
        ActivityController<TestResultActivity> controller = Screens.next(test, TestResultActivity.class);
        Activity result = controller.recreate().get();
        assertEquals("1", Screens.text(result, R.id.txtCorrect));
        assertEquals("1", Screens.text(result, R.id.txtSkipped));
        // The total counts skipped questions too: 1 right, 2 wrong and 1 skipped give 4.
        assertEquals("4", Screens.text(result, R.id.txtTotal));
        TextView percentage = (TextView) result.findViewById(R.id.txtPercentage);
        assertEquals("Your score: 1/4 ( 25% )", percentage.getText().toString());
        // 25% is under half and is drawn in red, against green for 50% in RulesTest.
        assertEquals(Color.rgb(255, 0, 0), percentage.getCurrentTextColor());

        LinearLayout rows = (LinearLayout) result.findViewById(R.id.txtDetails);
        assertEquals(4, rows.getChildCount());
        String[] statuses = {"Your answer is correct", "Your answer is wrong", "Question skipped", "Your answer is wrong"};
        for (int i = 0; i < 4; i++) {
            View row = rows.getChildAt(i);
            assertEquals(statuses[i], ((TextView) row.findViewById(R.id.qestionStatus)).getText().toString());
            View correctAnswer = row.findViewById(R.id.correctAnswer);
            // The right answer is hidden only on the row answered correctly.
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, correctAnswer.getVisibility());
        }
        result.onBackPressed();
        // Back from the results starts the test setup screen.
        Screens.next(result, TestHomeActivity.class);
    }

    @Test
    public void unfinishedTestIsOfferedForResuming() {
        home = Screens.home().get();
        ActivityController<TestActivity> controller = startTest();
        answer(controller.get(), true);
        // Recreating mid-test brings up a resume prompt; confirming it keeps question 2.
        controller.recreate();
        Screens.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Test (2/4)", Screens.text(controller.get(), R.id.winTitle));
        answer(controller.get(), false);
        // After the screen is destroyed, starting the same test again offers to resume.
        controller.pause().stop().destroy();

        TestActivity test = startTest().get();
        Screens.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Test (3/4)", Screens.text(test, R.id.winTitle));
        // The right answer given before the resume is still scored.
        assertEquals(1, test.m_Score);
        answer(test, true);
        answer(test, true);
        Activity result = Screens.next(test, TestResultActivity.class).get();
        assertEquals("3", Screens.text(result, R.id.txtCorrect));
        // Rows for the answers given before and after the resume are both listed, four in all.
        assertEquals(4, ((LinearLayout) result.findViewById(R.id.txtDetails)).getChildCount());
    }
}
