/*
 * Shows study questions one at a time with the answer hidden until asked for, and refreshes a
 * banner ad on each navigation. onCreate reads the saved position and last module from the private
 * "StudyActivity" preferences and calls the inherited init. It then displays question 0, and
 * offers a dialog that restores progress through load when a position above zero was saved for the
 * same module. loadQuestion overrides the base hook to fill the title counter, question text,
 * numbered option rows and the hidden answer views. onPause hands progress to the inherited save,
 * and openGoToDialog jumps to any question chosen on a seek bar.
 */
package gardaza.adhaarcardtest;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class StudyActivity extends CommonActivity {


    /**
     * Name of the private preferences file; onCreate reads it and onPause writes it, so both must
     * use this one name. TestActivity uses a different file, so study and test progress never
     * share keys.
     */
    final String PREFERENCE_FILE_NAME = "StudyActivity";

    AlertDialog.Builder builder;
    GestureDetector gestureDetector;

    boolean isLoaded = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_study);


        // Opened once so the same preferences object is passed to init and later captured by the
        // resume dialog's load call.
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        // The saved position, read under the key CURRENT_QUESTION with 0 when absent; a 0 here
        // alone suppresses the resume prompt below.
        int currentQuestion = sharedPref.getInt("CURRENT_QUESTION", 0);

        // The first banner request is made before any question is shown; Next, Prev and the go-to
        // dialog each request a fresh one.
        loadAd();

        init(savedInstanceState,sharedPref);
        // The label is set once; loadQuestion only toggles this button's visibility for each
        // question.
        Button myButton = (Button) findViewById(R.id.btnShowAnswer);
        myButton.setText(R.string.msg_showanswer);

        // Read on every creation: a screen recreated after a rotation keeps its intent.
        String thisModule = "";
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            thisModule = extras.getString("module");
        }

        // The module recorded by an earlier session, compared with this intent's module to decide
        // whether resuming makes sense.
        m_LastModule = sharedPref.getString("LAST_MODULE", "");

        // Question 0 is shown unconditionally so the screen is filled while the dialog is pending;
        // declining the dialog leaves it there.
        m_CurrentQuestionIndex = 0;
        loadQuestionByNumber(m_CurrentQuestionIndex);

        // Example: saved position 7 with LAST_MODULE "A", reopened with module "A", prompts;
        // reopened with "B", it starts fresh and records "B".
        if( currentQuestion > 0 && thisModule.equals(m_LastModule))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.study); //set alertdialog title
            builder.setMessage(R.string.msg_do_want_to_continue_body); //set alertdialog message

            // A final copy is needed because thisModule is reassigned above, and the anonymous
            // listeners can only capture final or effectively final locals.
            final String finalThisModule = thisModule;
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    //if user pressed "yes", restore the saved progress
                    try {

                        load(sharedPref);
                        // Clamps a restored position past the end of the index list, e.g. 50 with
                        // 40 indices becomes 39, so the get below stays in range.
                        if(m_CurrentQuestionIndex >= m_QuestionIndices.size()) {
                            m_CurrentQuestionIndex = m_QuestionIndices.size() - 1;
                        }
                        loadQuestionByIndex(m_QuestionIndices.get(m_CurrentQuestionIndex));

                        // Both buttons record this module in m_LastModule, so the current module
                        // is kept whichever answer is chosen.
                        m_LastModule = finalThisModule;
                    }
                    catch( Exception ex ) { ex.printStackTrace(); }
                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    //if user select "No", just cancel this dialog and continue with app
                    m_LastModule = finalThisModule;

                }
            });

            builder.create();
            builder.show();
        }
        else
        {
            m_LastModule = thisModule;
        }

        // The Next listener itself never changes m_CurrentQuestionIndex; it only calls the
        // inherited showAdd and then refreshes the banner.
        final Button btnNext = (Button)findViewById(R.id.btnNext);
        btnNext.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAdd();
                        loadAd();
                    }
                }
        );

        final Button btnPrev = (Button)findViewById(R.id.btnPrev);
        btnPrev.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        prevQuestion();
                        loadAd();
                    }
                }
        );

    }

    /**
     * Saving here keeps progress whenever the screen leaves the foreground, not only on exit;
     * commit writes synchronously before the method returns.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        save(editor);
        editor.commit();
    }

    /**
     * Takes a View, the signature Android requires for a click handler named in a layout. Seek bar
     * positions are zero-based while the text field shows them one-based: position 0 reads 1, and
     * with 40 questions the bar runs 0 to 39, reading 40 at the end.
     */
    public void openGoToDialog(View v)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        View mView = getLayoutInflater().inflate(R.layout.dialog_goto, null);
        alertDialog.setView(mView);
        final AlertDialog dialog = alertDialog.create();

        final SeekBar seekBar = (SeekBar) mView.findViewById(R.id.seekBar);
        seekBar.setMax(m_TotalQuestions - 1);

        final Button myBtnGoTo = (Button) mView.findViewById(R.id.btnGoToDialog);

        final EditText txtQuestion = (EditText) mView.findViewById(R.id.txtQuestion);


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Mirrors the last reported position; the Go button reads seekBar.getProgress()
            // directly instead.
            int progress = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                progress = progressValue;
                txtQuestion.setText(String.valueOf(progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Setting the progress after the listener is attached makes onProgressChanged fill the
        // text field; the next line covers index 0, where the progress does not change and no
        // callback fires.
        seekBar.setProgress(m_CurrentQuestionIndex);
        txtQuestion.setText(String.valueOf(m_CurrentQuestionIndex + 1));

        myBtnGoTo.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Only the seek bar position picks the target; text typed into the field is never
                // read.
                loadQuestionByNumber(seekBar.getProgress());
                loadAd();
                dialog.dismiss();
            }


        });
        dialog.show();

    }



    /**
     * Resets the answer area for every question: both answer views are hidden and the show-answer
     * button is visible again, so a revealed answer never carries over.
     */
    @Override
    protected void loadQuestion(Question question) {
        final TextView txtQuestion = (TextView) findViewById(R.id.question);
        final TextView txtWinTitle = (TextView) findViewById(R.id.winTitle);
        final TextView answer = (TextView) findViewById(R.id.answer);
        final TextView actualAnswer = (TextView) findViewById(R.id.actualAnswer);

        final Button btnShowAnswer = (Button) findViewById(R.id.btnShowAnswer);
        btnShowAnswer.setTextSize(15);

        TextView txtModuleName = (TextView) findViewById(R.id.questionModule);
        txtModuleName.setText(question.getModule());

        btnShowAnswer.setVisibility(View.VISIBLE);
        answer.setVisibility(View.GONE);
        actualAnswer.setVisibility(View.GONE);

        // Each load installs a fresh listener that captures this question's views, replacing the
        // previous one.
        btnShowAnswer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                answer.setVisibility(View.VISIBLE);
                actualAnswer.setVisibility(View.VISIBLE);
                btnShowAnswer.setVisibility(View.GONE);

            }
        });

        // Example: index 4 of 40 questions gives the study title followed by "(5/40)".
        txtWinTitle.setText(getResources().getString(R.string.study) + " (" +  String.valueOf(m_CurrentQuestionIndex + 1) +"/" + String.valueOf(m_TotalQuestions) + ")" );
        String questionStr = question.getQuestion();

        txtQuestion.setText(questionStr);

        LinearLayout layout = (LinearLayout) findViewById(R.id.layoutOptions);

        // Rows from the previous question are cleared first; without this they would pile up under
        // each new question.
        layout.removeAllViews();

        // At most four options are tried. Blank or whitespace-only options get no row, and an
        // exception, such as an index past the question's options, is logged and ends the loop.
        for(int i=0; i < 4; i++) {
            try {
                String option = question.getAnswerOption(i);
                option = option.trim();
                if( option.isEmpty() == false)
                {
                    // The row shows the untrimmed option; trimming only serves the emptiness test.
                    // Numbers follow the option's position, so a blank second option leaves rows
                    // 1), 3), 4).
                    option = String.valueOf(i+1) + ")  " + question.getAnswerOption(i);
                    TextView txtView = createTextView(option);
                    layout.addView(txtView);
                }
                Log.d("Option",option);
            } catch (Exception ex) {
                Log.e("LOG", ex.getMessage());
                break;
            }
        }

        String exactAnswer = "";

        try {
            // Answer keys are one-based while options are zero-based: key 3 reads option index 2.
            // If the lookup throws, the exact answer stays empty.
            exactAnswer = question.getAnswerOption(question.getAnswerKey() - 1);
        } catch (Exception ex) {
            Log.e("LOG", ex.getMessage());
        }

        String answerStr = getResources().getString(R.string.answer) + " " + getResources().getString(R.string.option)+ " = " + String.valueOf(question.getAnswerKey());

        answer.setText(answerStr);
        actualAnswer.setText(exactAnswer);
    }

    /**
     * Builds and sends a new banner request through the Google Mobile Ads library on each call.
     */
    void loadAd()
    {
        AdView mAdView = (AdView) findViewById(R.id.adViewStudy);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);
    }




    /**
     * Inflated with no parent, so the root layout parameters of option_text are dropped and the
     * ones built below apply instead. The margins are in pixels, not density-independent units.
     */
    TextView createTextView(String title)
    {
        Context context = getApplicationContext();
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView view = (TextView)li.inflate(R.layout.option_text, null);

        view.setText(title);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        lparams.topMargin = 10;
        lparams.leftMargin = 15;
        lparams.rightMargin = 10;
        view.setLayoutParams(lparams);

        return view;
    }


}
