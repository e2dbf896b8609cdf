/*
 * Base for question screens that keep a position into a list of question indices rather than into
 * the questions directly. init fills the indices 0..n-1 from QuestionList's current list and
 * shuffles them on a fresh start when the intent asks for "random". nextQuestion, prevQuestion and
 * loadQuestionByNumber move the position, map it through the index list and hand the question to
 * the subclass's loadQuestion. save and load keep the position, count, index list and last module
 * in SharedPreferences.
 */
package gardaza.adhaarcardtest;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class CommonActivity extends AppCompatActivity {

    protected final String CURRENT_QUESTION_INDEX = "CURRENT_QUESTION";
    protected final String LAST_MODULE = "LAST_MODULE";
    final String INDEX = "INDEX";
    final String INDEX_SIZE = "INDEX_SIZE";
    final String TOTAL = "TOTAL";

    private Date ad_Time = null;


    protected int m_CurrentQuestionIndex = 0;
    protected int m_TotalQuestions = 0;
    /**
     * Entry i holds the question-list index shown at step i; for example, [2,0,1] shows question 2
     * first.
     */
    List<Integer> m_QuestionIndices = null;

    protected String currentModule = "";
    protected String m_LastModule = "";
    protected boolean updateQuestions = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    /**
     * Only advances to the next question; no ad is involved here.
     */
    public void showAdd()
    {

        nextQuestion();
    }

    public void displayAdd()
    {
    }

    void save(SharedPreferences.Editor editor)
    {
        editor.putInt(CURRENT_QUESTION_INDEX, m_CurrentQuestionIndex);
        editor.putInt(TOTAL, m_TotalQuestions);
        editor.putInt(INDEX_SIZE, m_QuestionIndices.size());
        // Indices go under the keys INDEX0, INDEX1 and so on, one per question, so load can read
        // them back using the same count.
        for (int i = 0; i < m_TotalQuestions; i++)
        {
            editor.putInt(INDEX + String.valueOf(i), m_QuestionIndices.get(i));
        }


        editor.putString(LAST_MODULE, m_LastModule);

    }

    void load(SharedPreferences sharedPreferences)
    {
        m_CurrentQuestionIndex = sharedPreferences.getInt(CURRENT_QUESTION_INDEX, 0);
        m_TotalQuestions = sharedPreferences.getInt(TOTAL, 0);
        // When no module is stored, the localized R.string.all text is used.
        m_LastModule = sharedPreferences.getString(LAST_MODULE, getResources().getString(R.string.all));


        // With a stored total of zero, the index list is left untouched.
        if (m_TotalQuestions > 0)
        {
            m_QuestionIndices = new ArrayList<Integer>();
            for (int i = 0; i < m_TotalQuestions; i++)
            {
                m_QuestionIndices.add(sharedPreferences.getInt(INDEX + String.valueOf(i), 0));
            }
        }
    }


    protected  void init(Bundle savedInstanceState,SharedPreferences sharedPreferences)
    {

        if (QuestionList.getObject() != null) {
            m_TotalQuestions = QuestionList.getObject().currentQuestionList.size();
            m_QuestionIndices = new ArrayList<Integer>();
            for (int i = 0; i < m_TotalQuestions; i++) {
                m_QuestionIndices.add(i);
            }
        }


        // Shuffling happens only on a fresh creation, not when the activity is recreated from a
        // saved state.
        if (savedInstanceState == null)
        {
            Bundle extras = getIntent().getExtras();
            if (extras != null)
            {
                boolean shuffle = extras.getBoolean("random");

                if (shuffle)
                {
                    Collections.shuffle(m_QuestionIndices);
                }
            }
        }


    }





    protected  void loadQuestionByIndex(int index)
    {

        if (m_TotalQuestions > m_CurrentQuestionIndex)
        {


            loadQuestion(QuestionList.getObject().currentQuestionList.get(index));
        }

    }

    void loadQuestionByNumber(int index)
    {

        // A number outside the range is ignored, and the current position stays as it was.
        if(index >= 0 && index < m_TotalQuestions) {
            m_CurrentQuestionIndex = index;


            // The position is translated through the index list; for example, position 1 of
            // [2,0,1] loads question 0.
            loadQuestionByIndex(m_QuestionIndices.get(m_CurrentQuestionIndex));

        }

    }

    protected abstract void loadQuestion(Question question);

    /**
     * Stops at the last question rather than wrapping; with zero questions the index becomes -1
     * and no question is loaded.
     */
    void nextQuestion()
    {
        m_CurrentQuestionIndex++;

        if (m_CurrentQuestionIndex >= m_TotalQuestions)
        {
            m_CurrentQuestionIndex = m_TotalQuestions - 1;
        }


        loadQuestionByNumber(m_CurrentQuestionIndex);


    }



    /**
     * Clamps at the first question. With zero questions, position 0 is rejected by
     * loadQuestionByNumber and nothing loads.
     */
    void prevQuestion()
    {
        m_CurrentQuestionIndex--;

        if(m_CurrentQuestionIndex < 0)
        {
            m_CurrentQuestionIndex = 0;
        }


        loadQuestionByNumber(m_CurrentQuestionIndex);


    }


}
