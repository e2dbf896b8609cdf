/*
 * Checks both loaders against the bundled question files. The spreadsheet loader reads the sheet
 * of the saved question language and groups rows by module name, with answer keys counting options
 * from 1 and a missing option read as an empty string. The CSV loader gives 12 questions as one
 * flat list.
 */
package gardaza.adhaarcardtest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class QuestionLoadersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void excelSheetOfQuestionLanguageIsGroupedByModule() {
        HashMap<String, ArrayList<Question>> english = QuestionLoaders.questionsFromExcel(context);
        assertEquals(3, english.size());
        ArrayList<Question> documents = english.get("Documents");
        assertEquals(4, documents.size());
        Question passport = documents.get(1);
        assertEquals("Which of these is a proof of identity?", passport.getQuestion());
        assertEquals("Documents", passport.getModule());
        // The key counts from 1: 2 points at "A passport", which is options[1].
        assertEquals(2, passport.getAnswerKey());
        // The empty last entry shows that a row with only three options still yields four slots.
        assertArrayEquals(new String[] {"A library card", "A passport", "A shopping bill", ""}, passport.getOptions());
        assertEquals(4, english.get("Updates").get(3).getAnswerKey());

        // Changing the question language changes which sheet is read, and the module names then
        // come in Hindi too.
        ApplicationSettings.setQuesLanguage(context, "hi");
        HashMap<String, ArrayList<Question>> hindi = QuestionLoaders.questionsFromExcel(context);
        assertEquals(3, hindi.size());
        assertEquals("पासपोर्ट", hindi.get("दस्तावेज़").get(1).getOptions()[1]);
        assertEquals(2, hindi.get("दस्तावेज़").get(1).getAnswerKey());
    }

    @Test
    public void csvGivesEveryQuestionWithItsAnswer() {
        ArrayList<Question> questions = QuestionLoaders.questions(context);
        assertEquals(12, questions.size());
        assertEquals("What is the minimum age for enrolment?", questions.get(0).getQuestion());
        // Index 5 of the flat list holds the same options as the second Documents question.
        assertArrayEquals(new String[] {"A library card", "A passport", "A shopping bill", ""}, questions.get(5).getOptions());
        assertEquals(4, questions.get(11).getAnswerKey());
    }
}
