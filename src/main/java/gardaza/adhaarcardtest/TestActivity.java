/*
 * Runs a multiple-choice test over a count of questions given by the intent. It tallies correct,
 * attempted and skipped answers, and opens TestResultActivity once every question has been
 * answered or skipped. init clears the counters and result rows, trims the inherited index list to
 * the requested count and shows the current question. onCreate then offers to resume when a saved
 * position above zero belongs to the same module, restoring counters and rows from the private
 * "TestActivity" preferences. Next either records a confirmed skip or scores the selected option
 * through validateQuestion, and both paths end in gotoResultPage. onPause writes the counters and
 * each result row under indexed keys so a resume can rebuild them.
 */
package gardaza.adhaarcardtest;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class TestActivity extends CommonActivity {

    /**
     * Read in onCreate to decide whether to offer a resume; gotoResultPage writes 0 under it when
     * a test ends.
     */
    final String CURRENT_QUESTION = "CURRENT_QUESTION";

    final String SCORE = "SCORE";
    final String ATTEMPTED = "ATTEMPTED";
    final String SKIPPED = "SKIPPED";
    final String DETAILS = "DETAILS";
    final String MODULE = "MODULE";
    final String RESULTS_SIZE = "RESULTS_SIZE";
    /**
     * The three RESULT_ keys get the row index appended, e.g. RESULT_QUESTION0, RESULT_STATUS0,
     * RESULT_ANSWER0 for the first row, and RESULTS_SIZE says how many rows to read back.
     */
    final String RESULT_QUESTION = "RESULT_QUESTION";
    final String RESULT_STATUS = "RESULT_STATUS";
    final String RESULT_ANSWER = "RESULT_ANSWER";
    /**
     * A file separate from StudyActivity's, so the shared CURRENT_QUESTION key does not collide
     * between the two screens.
     */
    final String PREFERENCE_FILE_NAME = "TestActivity";
    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // The inherited save writes to the same editor first, so its values and the test counters
        // below are committed together in one write.
        save(editor);


        editor.putInt(SCORE, m_Score);
        editor.putInt(ATTEMPTED, m_TotalQuestionsAttempted);
        editor.putInt(SKIPPED, m_QuestionSkipped);
        editor.putString(DETAILS, details);
        editor.putString(MODULE, m_CurrentModule);
        // Each row of the result screen so far, so that a resumed test still lists them.
        editor.putInt(RESULTS_SIZE, resultsDetails.size());
        // Rows left from a longer earlier test are not removed, but RESULTS_SIZE limits what the
        // resume loop reads, so those stale keys are ignored.
        for (int i = 0; i < resultsDetails.size(); i++)
        {
            editor.putString(RESULT_QUESTION + String.valueOf(i), resultsDetails.get(i).getQuestionTxt());
            editor.putInt(RESULT_STATUS + String.valueOf(i), resultsDetails.get(i).getStatus());
            editor.putString(RESULT_ANSWER + String.valueOf(i), resultsDetails.get(i).getCorrectAnswer());
        }

        editor.commit();
    }

    @Override
    protected void init(Bundle savedInstanceState,SharedPreferences sharedPref)
    {
        // The base init runs first so the inherited index list exists before it is trimmed below.
        super.init(savedInstanceState,sharedPref);


        // Counters and result rows start empty on every init. Accepting the resume dialog later
        // overwrites them with the saved values.
        resultsDetails = new ArrayList<QuestionResult>();
        m_Score = 0;
        m_TotalQuestionsAttempted = 0;
        m_QuestionSkipped = 0;

        // Read on every creation: a screen recreated after a rotation keeps its intent.
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            // Without extras, m_TotalQuestions and m_CurrentModule keep their inherited or field
            // values.
            m_TotalQuestions = extras.getInt("questions");
            m_CurrentModule = extras.getString("module");
        }
        Log.d("Log", String.valueOf(m_TotalQuestions));
        // Keeps only the first m_TotalQuestions indices, e.g. 20 out of 100; subList throws if the
        // count exceeds the list size, and it returns a view over the original list.
        m_QuestionIndices = m_QuestionIndices.subList(0, m_TotalQuestions);




        loadQuestionByNumber(m_CurrentQuestionIndex);


    }

    /**
     * One-based number of the option last clicked, set by the radio listeners in loadQuestion; it
     * is 1 until the first click.
     */
    protected int m_SelectedAnswer = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        loadAd();

        View rootView = findViewById(R.id.rootView);
        rootView.setBackgroundColor(Color.WHITE);
        // Without extras, the module defaults to the "all" string resource. A screen recreated
        // after a rotation keeps its intent, so the extras are read on every creation.
        String thisModule = getResources().getString(R.string.all);

        Bundle extras = getIntent().getExtras();
        if (extras != null){
            thisModule = extras.getString("module");
        }


        final SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);


        // Both values are read before init so they reflect the previous session, whatever init
        // does.
        int currentQuestion = sharedPref.getInt(CURRENT_QUESTION, 0);
        String lastModule = sharedPref.getString(MODULE, "");

        init(savedInstanceState,sharedPref);

        // A saved position at or past the trimmed list, e.g. 25 when this test has only 20
        // questions, is treated as no saved progress.
        if (currentQuestion > 0) {
            if (currentQuestion >= m_QuestionIndices.size()) {
                currentQuestion = 0;
            }
        }

        // Example: saved position 6 with module "A", reopened with "A", prompts; reopened with
        // "B", or with position 0, the fresh state from init stands.
        if( (currentQuestion > 0) && lastModule.equals(thisModule))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.test); //set alertdialog title
            builder.setMessage(R.string.msg_do_want_to_continue_body); //set alertdialog message

            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    //if user pressed "yes", restore the saved progress
                    load(sharedPref);
                    // Counters and result rows are restored after load() so they replace the zeros
                    // and the empty list set in init().
                    m_CurrentModule = lastModule;
                    m_Score = sharedPref.getInt(SCORE, 0);
                    m_TotalQuestionsAttempted = sharedPref.getInt(ATTEMPTED, 0);
                    m_QuestionSkipped = sharedPref.getInt(SKIPPED, 0);
                    details = sharedPref.getString(DETAILS, "");
                    // Rows are appended to the empty list created in init; a missing status
                    // defaults to -1, the same marker addDetails uses for a skip.
                    int resultsSize = sharedPref.getInt(RESULTS_SIZE, 0);
                    for (int i = 0; i < resultsSize; i++)
                    {
                        resultsDetails.add(new QuestionResult(sharedPref.getString(RESULT_QUESTION + String.valueOf(i), ""),
                                sharedPref.getInt(RESULT_STATUS + String.valueOf(i), -1), sharedPref.getString(RESULT_ANSWER + String.valueOf(i), "")));
                    }

                    // Shows the question at the position restored by load, replacing the one shown
                    // by init.
                    loadQuestionByIndex(m_QuestionIndices.get(m_CurrentQuestionIndex));
                }
            });
            // Declining keeps the zeroed counters and empty result list from init.
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    //if user select "No", just cancel this dialog and continue with app
                }
            });

            builder.create();
            builder.show();
        }


        final Button btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadAd();
                        // Only whether some button is checked matters here; which option counts
                        // comes from m_SelectedAnswer.
                        boolean checked = isChecked();

                        if (!checked) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(TestActivity.this);
                            builder.setTitle(R.string.msg_skip_question_title); //set alertdialog title
                            builder.setMessage(R.string.msg_skip_question_body); //set alertdialog message
                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    //if user pressed "yes", the question is recorded as skipped
                                    try {
                                        // -1 records the row as skipped; a failure here is printed
                                        // and the skip still counts below.
                                        addDetails(m_CurrentQuestionIndex, -1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    showAdd();
                                    resetRadioButtons();

                                    // Must be counted before gotoResultPage, which compares
                                    // attempted plus skipped with the total.
                                    m_QuestionSkipped++;
                                    loadQuestionByNumber(m_CurrentQuestionIndex);
                                    gotoResultPage();
                                }
                            });
                            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    //if user select "No", just cancel this dialog and continue with app
                                }
                            });

                            builder.create();
                            builder.show();
                        } else {
                            try {
                                validateQuestion();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );

    }

    /**
     * The attempt counter rises whether or not the answer is right. Example: key 2 with selection
     * 2 adds a status 1 row and one point; selection 3 adds a status 0 row and no point.
     */
    void validateQuestion() throws Exception
    {
        int questionIndex = m_QuestionIndices.get(m_CurrentQuestionIndex);
        Question question = QuestionList.getObject().currentQuestionList.get(questionIndex);

        m_TotalQuestionsAttempted++;

        addDetails(m_CurrentQuestionIndex, m_SelectedAnswer);
        if (question.getAnswerKey() == m_SelectedAnswer)
        {
            m_Score++;
        }

        showAdd();
        resetRadioButtons();
        Log.d("Log",String.valueOf(m_Score));
        gotoResultPage();

    }

    /**
     * Acts only when attempted plus skipped equals m_TotalQuestions, e.g. 15 answered and 5
     * skipped out of 20; otherwise it returns and the test goes on. On completion it stores
     * position 0 so the next launch offers no resume, passes the counters and rows to
     * TestResultActivity and finishes this screen.
     */
    void gotoResultPage()
    {
        if((m_TotalQuestionsAttempted + m_QuestionSkipped) == m_TotalQuestions)
        {
            // Reset the saved progress.
            final SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            m_CurrentQuestionIndex = 0;
            editor.putInt(CURRENT_QUESTION, m_CurrentQuestionIndex);
            editor.commit();


            Intent myIntent = new Intent(this, TestResultActivity.class);
            myIntent.putExtra("score",m_Score);
            myIntent.putExtra("attempted", m_TotalQuestionsAttempted);
            myIntent.putExtra("skipped", m_QuestionSkipped);
            myIntent.putExtra("details", details);

            myIntent.putExtra("resultDetails", resultsDetails);

            startActivity(myIntent);

            finish();
        }
    }

    /**
     * Casts every child of the options group to RadioButton, so that group must hold only radio
     * buttons; the loop stops at the first checked one.
     */
    boolean isChecked()
    {
        boolean selected = false;
        RadioGroup layout = (RadioGroup) findViewById(R.id.options);
        int total = layout.getChildCount();
        for(int i=0; i < total; i++) {
            RadioButton view = (RadioButton) layout.getChildAt(i);
            if (view.isChecked()) {
                selected = true;
                break;
            }
        }

        return selected;
    }

    void resetRadioButtons()
    {
        ((RadioGroup)findViewById(R.id.options)).clearCheck();

    }

    /**
     * One row per answered or skipped question, in answer order; status 1 is correct, 0 wrong, -1
     * skipped.
     */
    ArrayList<QuestionResult> resultsDetails;
    protected int m_Score = 0;
    protected int m_TotalQuestionsAttempted = 0;
    protected int m_QuestionSkipped = 0;
    protected String details = "";


    protected String m_CurrentModule;

    /**
     * questionNumber is a position in this test, so it is mapped through m_QuestionIndices to the
     * full question list. The correct option text is stored in each row, whatever the outcome.
     */
    void addDetails(int questionNumber, int selectedAnswerOption) throws Exception
    {
        int questionIndex = m_QuestionIndices.get(questionNumber);
        Question question = QuestionList.getObject().currentQuestionList.get(questionIndex);
        String sExactAnswer = question.getAnswerOption(question.getAnswerKey() - 1);

        if(selectedAnswerOption == -1)
        {
            resultsDetails.add(new QuestionResult(question.getQuestion(),-1, sExactAnswer));
        }
        else if (selectedAnswerOption==question.getAnswerKey())
        {
            resultsDetails.add(new QuestionResult(question.getQuestion(),1,sExactAnswer));
        }
        else
        {
            resultsDetails.add(new QuestionResult(question.getQuestion(),0, sExactAnswer));
        }
    }
    /**
     * Same banner request as the study screen, sent to this layout's ad view on creation and on
     * each Next.
     */
    void loadAd()
    {
        AdView mAdView = (AdView) findViewById(R.id.adViewTest);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void loadQuestion(Question question)
    {
        final TextView textView = (TextView) findViewById(R.id.question);
        final TextView txtWinTitle  = (TextView) findViewById(R.id.winTitle);


        // Example: index 4 gives the question text prefixed with "5) ".
        String questionStr = String.valueOf(m_CurrentQuestionIndex + 1)+")"+ " " +  question.getQuestion();
        textView.setText(questionStr);
        txtWinTitle.setText(getResources().getString(R.string.test) + " (" + String.valueOf(m_CurrentQuestionIndex + 1) +"/" + String.valueOf(m_TotalQuestions) + ")" );


        TextView txtModuleName = (TextView) findViewById(R.id.questionModule);

        txtModuleName.setText(question.getModule());

        // Set options.
        RadioGroup layout = (RadioGroup) findViewById(R.id.options);

        int total = layout.getChildCount();
        for(int i=0; i < total; i++) {
            RadioButton view = (RadioButton) layout.getChildAt(i);
            // setSelected sets the view's selected state, not its check, so no option counts as
            // chosen until the user clicks one.
            if(i==0)
            {
                view.setSelected(true);
            }

            view.setTextColor(Color.rgb(102, 102, 102));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The option number is the suffix of the button's resource name.
                    m_SelectedAnswer = Integer.parseInt(getResources().getResourceEntryName(v.getId()).split("_")[1]);
                }
            });

            Log.d("Log", String.valueOf(view.getId()));

            try {
                String str = question.getAnswerOption(i);
                // Empty options are hidden and others shown again, so a button hidden for an
                // earlier question reappears; its text is still set either way.
                if(str.length()==0)
                {
                    view.setVisibility(View.GONE);
                }
                else
                {
                    view.setVisibility(View.VISIBLE);
                }

                String option = String.valueOf(i+1)+") " + question.getAnswerOption(i)+".";
                view.setText(option);
            } catch (Exception e1) {
                Log.e("LOG", e1.getMessage());
            }
        }
    }
}
