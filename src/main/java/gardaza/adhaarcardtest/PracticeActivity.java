/*
 * Runs a practice quiz screen that shows one question at a time, marks a tapped option right or
 * wrong at once, and keeps the session across visits. Question state and navigation come from
 * members inherited from CommonActivity. onCreate hands the preferences to init, onPause writes
 * the position with save, and a resume dialog restores it with load when the module passed in the
 * intent matches the stored last module. Each question reaches the screen through loadQuestion,
 * which fills the text, the numbered options and the window title and wires each option's click
 * check. Banner ads are reloaded on creation, on moving forward and on jumping to a question.
 */
package gardaza.adhaarcardtest;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PracticeActivity extends CommonActivity {

    /**
     * Preference key read at creation; a stored value above zero is what triggers the resume
     * offer.
     */
    final String CURRENT_QUESTION = "CURRENT_QUESTION";
    /**
     * Name of the private preferences file that onPause writes and onCreate reads, so both use the
     * same store.
     */
    final String PREFERENCE_FILE_NAME = "PracticeActivity";
    @Override
    protected void onPause() {
        super.onPause();
        // Saving in onPause stores the position each time the screen leaves the foreground, not
        // only when it is destroyed.
        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        save(editor);
        // commit writes synchronously before onPause returns, so the stored state is complete if
        // the process is then killed.
        editor.commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_practice);
        loadAd();
        final SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        // init receives the saved instance state and the preferences before any question is
        // loaded, so it has to run before the first loadQuestionByNumber.
        init(savedInstanceState, sharedPrefs);
        // Read on every creation, as a screen recreated after a rotation keeps its intent; stays ""
        // when started without extras, so resuming is then offered only if the last module was "".
        String module = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            module = extras.getString("module");
        }
        // Defaults to "" when nothing was stored, which matches a start without extras.
        m_LastModule = sharedPrefs.getString("LAST_MODULE", "");
        int currentQuestion = sharedPrefs.getInt(CURRENT_QUESTION, 0);
        // The screen always shows the first question first; the stored position is applied only if
        // the user accepts the resume dialog.
        m_CurrentQuestionIndex = 0;
        loadQuestionByNumber(m_CurrentQuestionIndex);
        if (currentQuestion > 0 && module.equals(m_LastModule)) {
            // Offer to resume the previous practice session of the same module
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
        /* Set the dialog title */
            builder.setTitle(getResources().getString(R.string.practice) + " " + getResources().getString(R.string.test));
            builder.setMessage(R.string.msg_do_want_to_continue_body);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // load restores the saved state from the same preferences before the index is
                    // used.
                    load(sharedPrefs);
                    // Clamps a stored index that no longer fits the list; for example, a saved 25
                    // with 20 indices becomes 19, the last one.
                    if (m_CurrentQuestionIndex >= m_QuestionIndices.size())
                        m_CurrentQuestionIndex = m_QuestionIndices.size() - 1;
                    loadQuestionByIndex(m_QuestionIndices.get(m_CurrentQuestionIndex));
                }
            });
            // Button listener
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            builder.create();
            builder.show();
        } else {
            // Records the module of this session as the last one when no resume is offered.
            m_LastModule = module;
        }
        final Button btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean checked = isChecked();
                // With no option chosen, moving on needs confirmation; confirming refreshes the ad,
                // advances and clears the choice.
                if (!checked) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(PracticeActivity.this);
            /* Set the dialog title */
                    builder.setTitle(getResources().getString(R.string.msg_skip_question_title));
                    builder.setMessage(getResources().getString(R.string.msg_skip_question_body));
                    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // On this path the yes button runs loadAd, showAdd and
                            // resetRadioButtons, with no call to nextQuestion.
                            loadAd();
                            showAdd();
                            resetRadioButtons();
                        }
                    });
                    // Button listener
                    builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    builder.create();
                    builder.show();

                } else {
                    // With an option chosen, the move needs no confirmation, and the banner is
                    // reloaded before moving forward.
                    loadAd();
                    nextQuestion();
                    // Clearing the group after moving keeps the previous answer's selection off
                    // the new question.
                    resetRadioButtons();
                }
            }
        });
        Button btnPrev = (Button) findViewById(R.id.btnPrev);
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = isChecked();
                // Going back with nothing chosen asks the same skip question; neither back path
                // reloads the ad.
                if (!checked) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PracticeActivity.this);
                    /* Set the dialog title */
                    builder.setTitle(R.string.msg_skip_question_title);
                    builder.setMessage(getResources().getString(R.string.msg_skip_question_body));
                    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            prevQuestion();
                            resetRadioButtons();
                        }
                    });
                    // Button listener
                    builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    builder.create();
                    builder.show();
                } else {
                    prevQuestion();
                    resetRadioButtons();
                }
            }
        });
    }

    /**
     * Shows a jump dialog with a seek bar and a text field for the target question. The bar holds
     * a zero-based position and the field shows it one-based.
     */
    public void openGoToDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View layoutView = inflater.inflate(R.layout.dialog_goto, null);
        builder.setView(layoutView);
        final AlertDialog dialog = builder.create();
        final SeekBar seekBar = (SeekBar) layoutView.findViewById(R.id.seekBar);
        // With m_TotalQuestions of 20, the bar runs from 0 to 19, matching zero-based question
        // numbers.
        seekBar.setMax(m_TotalQuestions - 1);
        Button myBtnGoTo = (Button) layoutView.findViewById(R.id.btnGoToDialog);
        final EditText txtQuestion = (EditText) layoutView.findViewById(R.id.txtQuestion);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the field one-based, so progress 19 shows "20".
                txtQuestion.setText(String.valueOf(progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The listener is attached first so this call can update the field. The next line also
        // sets the text directly, which covers an unchanged progress such as index 0.
        seekBar.setProgress(m_CurrentQuestionIndex);
        txtQuestion.setText(String.valueOf(m_CurrentQuestionIndex + 1));
        myBtnGoTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar's zero-based progress is passed straight to loadQuestionByNumber, the
                // same call used with index 0 at creation.
                loadQuestionByNumber(seekBar.getProgress());
                loadAd();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Reports whether any option in the group is selected, returning at the first checked child.
     * Every child of the options group is cast to RadioButton, so the group must hold only radio
     * buttons.
     */
    boolean isChecked() {
        RadioGroup myGroup = (RadioGroup) findViewById(R.id.options);
        for (int i = 0; i < myGroup.getChildCount(); i++) {
            RadioButton view = (RadioButton) myGroup.getChildAt(i);
            if (view.isChecked()) {
                return true;
            }


        }
        return false;
    }

    /**
     * Builds a fresh request on each call, so every call asks for a new banner in the practice
     * layout.
     */
    void loadAd() {
        // Banner ad view of the practice layout
        AdView adViewBanner = (AdView) findViewById(R.id.adViewPractice);

        // Request for Ads
        AdRequest adRequestBanner = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();

        // Load ads into Banner Ads
        adViewBanner.loadAd(adRequestBanner);

    }

    /**
     * clearCheck leaves no option selected, which makes isChecked false for the next question.
     */
    void resetRadioButtons() {
        RadioGroup grp = (RadioGroup) findViewById(R.id.options);
        grp.clearCheck();
    }

    /**
     * Fills the question, module and title views and re-binds every option button for the given
     * question; the answer tip stays hidden until an option is tapped.
     */
    @Override
    protected void loadQuestion(final Question question) {
        TextView textView = (TextView) findViewById(R.id.question);
        final TextView txtAnswerTip = (TextView) findViewById(R.id.answerTip);
        TextView txtWinTitle = (TextView) findViewById(R.id.winTitle);
        txtAnswerTip.setVisibility(View.INVISIBLE);
        // The shown number is one-based, so index 0 is displayed as "1) " followed by the text.
        String questionStr = String.valueOf(m_CurrentQuestionIndex + 1) + ") " + question.getQuestion();
        textView.setText(questionStr);
        TextView txtModuleName = (TextView) findViewById(R.id.questionModule);
        txtModuleName.setText(question.getModule());
        // The title shows the position over the size of the shared current question list; for
        // example, index 2 with 20 questions gives "(3/20)".
        txtWinTitle.setText(getResources().getString(R.string.practice) + " (" + String.valueOf(m_CurrentQuestionIndex + 1) + "/" + String.valueOf(QuestionList.getObject().currentQuestionList.size()) + ")");
        RadioGroup layout = (RadioGroup) findViewById(R.id.options);
        int total = layout.getChildCount();
        for (int i = 0; i < total; i++) {
            final RadioButton view = (RadioButton) layout.getChildAt(i);
            // Resets each option to neutral grey so the colours from the previous question's
            // answer do not carry over.
            view.setTextColor(Color.rgb(102, 102, 102));
            // A new listener per question captures this question, so a tap is checked against its
            // own answer key.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioButton textView = (RadioButton) v;
                    // The option number is the part after "_" in the view's resource name
                    int index = Integer.parseInt(getResources().getResourceEntryName(v.getId()).split("_")[1]);
                    txtAnswerTip.setVisibility(View.VISIBLE);
                    // The number taken from the view name is compared directly with the stored
                    // answer key, so the key and the view names must use the same numbering.
                    if (index == question.getAnswerKey()) {
                        txtAnswerTip.setTextColor(Color.rgb(0, 102, 51));
                        textView.setTextColor(Color.rgb(0, 102, 51));
                        txtAnswerTip.setText(getResources().getString(R.string.msg_right_answer));
                    } else {
                        textView.setTextColor(Color.RED);
                        txtAnswerTip.setTextColor(Color.RED);
                        txtAnswerTip.setText(R.string.msg_wrong_answer);
                    }
                }
            });
            Log.d("Log", String.valueOf(view.getId()));
            try {
                String str = question.getAnswerOption(i);
                // An empty option hides its button, so questions with fewer answers show fewer
                // choices; the button's text is still set below.
                if (str.length() == 0) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                // Options are labelled one-based and end with a full stop, for example "2) text.".
                String option = String.valueOf(i + 1) + ") " + question.getAnswerOption(i) + ".";
                view.setText(option);
            } catch (Exception e) {
                Log.e("LOG", e.getMessage());
            }
        }
    }
}
