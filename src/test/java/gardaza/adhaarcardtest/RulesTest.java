/*
 * Checks the rules the screens depend on, apart from any user flow. It sets the shared
 * QuestionList directly to test which question counts the test setup screen offers for each
 * module, round-trips a study position through SharedPreferences, checks the merged "All" list,
 * and checks how the result screen computes and colours a score.
 */
package gardaza.adhaarcardtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Makes count fresh Question objects; the count test uses only how many there are.
     */
    private static ArrayList<Question> questions(int count) {
        ArrayList<Question> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new Question(4));
        }
        return list;
    }

    @Test
    public void testCountOptionsFollowTheModuleSize() {
        HashMap<String, ArrayList<Question>> bank = new HashMap<>();
        bank.put("Sixty", questions(60));
        bank.put("Ten", questions(10));
        bank.put("Eight", questions(8));
        // The modules hold 60, 10 and 8 questions, and the current list gets 78, the three modules
        // together.
        QuestionList.getObject().setQuestions(bank);
        QuestionList.getObject().setCurrentQuestions(questions(78));
        Activity testHome = Robolectric.buildActivity(TestHomeActivity.class).setup().get();

        String[] modules = {"All", "Sixty", "Ten", "Eight"};
        // The lists agree with offering each of 10, 25, 50 and 75 that is below the module size,
        // then the size itself: 60 gives 10, 25, 50, 60, while a module of 10 gives only 10 and
        // one of 8 only 8.
        List<?>[] expected = {Arrays.asList(10, 25, 50, 75, 78), Arrays.asList(10, 25, 50, 60), Arrays.asList(10), Arrays.asList(8)};
        Spinner counts = (Spinner) testHome.findViewById(R.id.spinner);
        for (int m = 0; m < modules.length; m++) {
            Screens.select(testHome, R.id.moduleSpinner, modules[m]);
            List<Object> offered = new ArrayList<>();
            for (int i = 0; i < counts.getCount(); i++) {
                offered.add(counts.getItemAtPosition(i));
            }
            // The module name is the failure message, so a mismatch says which module broke.
            assertEquals(modules[m], expected[m], offered);
        }
    }

    @Test
    public void positionAndOrderAreSavedAndLoaded() {
        // Building the menu fills the bank and the current list that StudyActivity reads on
        // creation.
        Screens.home();
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class).setup().get();
        // The fields get a reordered index list and a mid-list position, so save has non-default
        // values to write.
        study.m_QuestionIndices = new ArrayList<>(Arrays.asList(3, 1, 2, 0));
        study.m_TotalQuestions = 4;
        study.m_CurrentQuestionIndex = 2;
        study.m_LastModule = "Updates";
        SharedPreferences preferences = study.getSharedPreferences("rules", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        study.save(editor);
        // commit writes synchronously, so the preferences hold the values before load reads them.
        editor.commit();

        StudyActivity other = Robolectric.buildActivity(StudyActivity.class).setup().get();
        // A separate instance reads the values back.
        other.load(preferences);
        assertEquals(Arrays.asList(3, 1, 2, 0), other.m_QuestionIndices);
        assertEquals(4, other.m_TotalQuestions);
        assertEquals(2, other.m_CurrentQuestionIndex);
        assertEquals("Updates", other.m_LastModule);
    }

    @Test
    public void allMergesEveryModuleAndAnUnknownModuleHasNoList() {
        Context context = RuntimeEnvironment.getApplication();
        QuestionList.getObject().setQuestions(QuestionLoaders.questionsFromExcel(context));
        // "All" merges the three modules: the 4 questions of Updates are part of 12 in all.
        assertEquals(12, QuestionList.getObject().getQuestions(context, "All").size());
        assertEquals(4, QuestionList.getObject().getQuestions(context, "Updates").size());
        // A name that is not a module gives null, not an empty list.
        assertNull(QuestionList.getObject().getQuestions(context, "Unknown"));
    }

    @Test
    public void halfTheScoreIsShownInGreen() {
        // The total is attempted plus skipped, 3 + 1 = 4, so a score of 2 is 50%.
        Intent result = new Intent().putExtra("score", 2).putExtra("attempted", 3).putExtra("skipped", 1)
                .putParcelableArrayListExtra("resultDetails", new ArrayList<QuestionResult>());
        Activity activity = Robolectric.buildActivity(TestResultActivity.class, result).setup().get();
        TextView percentage = (TextView) activity.findViewById(R.id.txtPercentage);
        assertEquals("Your score: 2/4 ( 50% )", percentage.getText().toString());
        // Exactly half is drawn in green; TestFlowTest shows 25% drawn in red.
        assertEquals(Color.rgb(0, 102, 51), percentage.getCurrentTextColor());
    }
}
