/*
 * Shows the outcome of a finished test from the intent extras: score, skipped count, total, a
 * coloured percentage line and one inflated row per question result. Each QuestionResult's status
 * selects how its row looks, where -1 is skipped, 0 is wrong and 1 is correct. Pressing back opens
 * a new TestHomeActivity and finishes this screen.
 */
package gardaza.adhaarcardtest;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class TestResultActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // Back leads to a fresh test setup instead of the screen that opened this one.
        Intent myIntent = new Intent(this, TestHomeActivity.class);
        this.startActivity(myIntent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);
        AdView mAdView = (AdView) findViewById(R.id.adViewTestResult);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);
        // The views are filled on every creation: a screen recreated after a rotation keeps its
        // intent and its extras.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // Bundle.getInt returns 0 for a key that is absent.
            int score = extras.getInt("score");
            int attempted = extras.getInt("attempted");
            int skipped = extras.getInt("skipped");
            String details = extras.getString("details");
            ArrayList<QuestionResult> detailsArray = extras.getParcelableArrayList("resultDetails");

            TextView txtCorrect = (TextView) findViewById(R.id.txtCorrect);
            txtCorrect.setText(String.valueOf(score));

            TextView skippedText = (TextView) findViewById(R.id.txtSkipped);
            skippedText.setText(String.valueOf(skipped));

            TextView txtTotal = (TextView) findViewById(R.id.txtTotal);
            // The total shown is attempted plus skipped; the percentage below divides by the same
            // sum.
            txtTotal.setText(String.valueOf(attempted + skipped));

            TextView txtPercentage = (TextView) findViewById(R.id.txtPercentage);
            // The float cast keeps the fraction. For example, a score of 7 out of 10 gives 70.0,
            // shown green. A score of 4 gives 40.0, shown red. Exactly 50 counts as green.
            float percentage = ((float)score/(attempted+skipped)) * 100;
            if(percentage < 50){
                txtPercentage.setTextColor(Color.RED);
            }
            else{
                txtPercentage.setTextColor(Color.rgb(0, 102, 51));
            }
            // With a score of 7 out of 10 this reads as the score message followed by "7/10 ( 70%
            // )", with the percentage rounded by Math.round.
            txtPercentage.setText(getResources().getString(R.string.msg_yourscore) + " " + String.valueOf(score) + "/" + String.valueOf(attempted + skipped) + " ( " + String.valueOf(Math.round(percentage)) + "% )");


            LinearLayout detailsContainer = (LinearLayout) findViewById(R.id.txtDetails);
            // One row is added for each resultDetails entry, numbered from 1 by its position in
            // the list.
            for(int cnt = 0; cnt < detailsArray.size();cnt++){
                QuestionResult result = detailsArray.get(cnt);

                // The row is inflated without a parent and attached by addView at the end of the
                // loop.
                LinearLayout resultdetails = (LinearLayout) getLayoutInflater().inflate(R.layout.result_details, null);

                TextView txtquestion = (TextView) resultdetails.findViewById(R.id.questionTxt);
                TextView txtStatus = (TextView) resultdetails.findViewById(R.id.qestionStatus);
                TextView txtCorrectAnswer = (TextView) resultdetails.findViewById(R.id.correctAnswer);
                TextView txtQuestionNum = (TextView) resultdetails.findViewById(R.id.question_num);
                txtQuestionNum.setText(getResources().getString(R.string.question) + ". " + String.valueOf(cnt + 1));
                txtquestion.setText(result.getQuestionTxt());

                // Skipped rows show a blue status and the correct answer. A status other than -1,
                // 0 or 1 leaves the row with only its number and question text.
                if(result.getStatus() == -1){
                    txtCorrectAnswer.setVisibility(View.VISIBLE);
                    txtStatus.setText(R.string.quesion_is_skipped);
                    txtStatus.setTextColor(Color.BLUE);

                    String correctAnswerTxt = getResources().getString(R.string.correct_answer) + ": ";
                    SpannableString correctAns = new SpannableString(correctAnswerTxt + result.getCorrectAnswer());
                    // The bold italic span ends at the label's length, so only the label is styled
                    // and the answer text stays plain.
                    correctAns.setSpan(new StyleSpan(android.graphics.Typeface.BOLD_ITALIC), 0, correctAnswerTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    txtCorrectAnswer.setText(correctAns);
                }
                else if(result.getStatus() == 0){
                    // Wrong rows show the correct answer the same way as skipped rows, but the
                    // status keeps the layout's text colour.
                    txtCorrectAnswer.setVisibility(View.VISIBLE);

                    txtStatus.setText(R.string.answer_is_wrong);

                    String correctAnswerTxt = getResources().getString(R.string.correct_answer) + ": ";
                    SpannableString correctAns = new SpannableString(correctAnswerTxt + result.getCorrectAnswer());
                    correctAns.setSpan(new StyleSpan(android.graphics.Typeface.BOLD_ITALIC), 0, correctAnswerTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    txtCorrectAnswer.setText(correctAns);
                }
                else if(result.getStatus() == 1){
                    // GONE hides the answer line of correct rows and takes away its space as well.
                    txtCorrectAnswer.setVisibility(View.GONE);

                    txtStatus.setTextColor(getResources().getColor(R.color.greenColor));
                    txtStatus.setText(R.string.answer_is_correct);
                }
                detailsContainer.addView(resultdetails);
            }
        }

    }
}
