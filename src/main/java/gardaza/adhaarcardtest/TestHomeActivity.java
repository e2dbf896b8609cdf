/*
 * Lets the user pick a question module and a test length, then opens the test screen after an
 * interstitial ad. When a module is chosen, its listener loads that module's questions from the
 * QuestionList singleton and rebuilds the choices in the length spinner. The length spinner's
 * listener then stores the chosen count in totalQuestions. The Start button stays disabled while
 * the interstitial loads, and the ad listener enables it again once loading ends. A click either
 * shows the ad, whose closing calls goToNextLevel, or calls goToNextLevel at once.
 */
package gardaza.adhaarcardtest;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class TestHomeActivity extends AppCompatActivity {
    /**
     * Count sent to TestActivity; it keeps this default until the length spinner reports a
     * selection.
     */
    private int totalQuestions = 10;
    /**
     * Module sent to TestActivity and used in onPause; each module selection replaces it with the
     * spinner item's text.
     */
    private String currentModule = "all";

    public ArrayList<Question> questions;

    ProgressDialog loadingProgress = null;

    @Override
    protected void onPause() {
        super.onPause();

        // Sets the shared current list to the questions of the chosen module, so the test is drawn
        // from that module.
        QuestionList.getObject().currentQuestionList = QuestionList.getObject().getQuestions(this,currentModule);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_home);
        AdView mAdView = (AdView) findViewById(R.id.adViewTestHome);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);

        final Spinner moduleSpinner = (Spinner) findViewById(R.id.moduleSpinner);
        moduleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int pos,
                                       long id) {

                final Spinner spinner = (Spinner) findViewById(R.id.spinner);

                String module = parent.getItemAtPosition(pos).toString();
                currentModule = module;
                questions = QuestionList.getObject().getQuestions(TestHomeActivity.this,module);

                // Length choices are 10, then multiples of 25 below the module size, then the size
                // itself. For example, 60 questions give 10, 25, 50, 60. With 8 questions the size
                // check skips the fixed entries and leaves only 8.
                List<Integer> list = new ArrayList<Integer>();
                if(questions.size() > 10){
                    list.add(10);
                    for(int i = 25; i < questions.size();i = i + 25){
                        list.add(i);
                    }
                }
                list.add(questions.size());
                ArrayAdapter<Integer> dataAdapter = new ArrayAdapter<Integer>(TestHomeActivity.this, R.layout.spinner_text, list);
                dataAdapter.setDropDownViewResource(R.layout.spinner_text);
                // The length choices are rebuilt on every module change, so they always match the
                // module now selected.
                spinner.setAdapter(dataAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // The localized "all" entry comes first, then each key of m_AllQuestions in that map's
        // iteration order.
        List<String> list = new ArrayList<String>();
        list.add(getResources().getString(R.string.all));
        for (String key: QuestionList.getObject().m_AllQuestions.keySet()){
            list.add(key);
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text, list);
        dataAdapter.setDropDownViewResource(R.layout.spinner_text);
        moduleSpinner.setAdapter(dataAdapter);

        final Spinner spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Items are the Integers added to the adapters, so their text always parses as a
                // number.
                totalQuestions = Integer.parseInt(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The first length choices come from the shared currentQuestionList and always start with
        // 10. For example, 30 questions give 10, 25, 30.
        List<Integer> optionList = new ArrayList<Integer>();
        optionList.add(10);
        for(int i = 25; i < QuestionList.getObject().currentQuestionList.size();i = i + 25){
            optionList.add(i);
        }
        optionList.add(QuestionList.getObject().currentQuestionList.size());
        ArrayAdapter<Integer> optionAdapter = new ArrayAdapter<Integer>(this, R.layout.option_text, optionList);
        optionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(optionAdapter);
        btnStart = (Button) findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
            }
        });

        // btnStart must be assigned above before this, because loadInterstitial and the ad
        // callbacks change it.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }
    private Button btnStart;

    protected InterstitialAd mInterstitialAd;

    /**
     * Builds an interstitial whose listener ties it to the Start button. Any finished load,
     * successful or failed, enables the button again, and closing the shown ad moves on to the
     * test.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Restores the white "start" look that loadInterstitial replaced with red loading
                // text.
                btnStart.setEnabled(true);
                btnStart.setText(R.string.start);
                btnStart.setTextColor(Color.WHITE);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                btnStart.setEnabled(true);
                btnStart.setText(R.string.start);
                btnStart.setTextColor(Color.WHITE);
            }
            @Override
            public void onAdClosed() {
                // Fires only after a loaded ad was shown, so a test starts once per click either
                // here or in showInterstitial.
                goToNextLevel();
            }
        });
        return interstitialAd;
    }

    /**
     * If no ad is loaded, the test starts at once instead of waiting for one.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            goToNextLevel();
        }
    }
    private void loadInterstitial() {

        // Ad loading is asynchronous, so this dialog is dismissed as soon as loadAd returns. The
        // button's text and colour show the loading state instead.
        ProgressDialog loading = ProgressDialog.show(this, "", "Loading. Please wait...", true);

        // The button stays disabled and red until one of the listener's load callbacks runs.
        btnStart.setEnabled(false);

        btnStart.setTextColor(Color.RED);
        btnStart.setText(R.string.msg_loading_wait);

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        mInterstitialAd.loadAd(adRequest);

        loading.dismiss();
    }
    /**
     * Puts a new loading interstitial in place of the used one, then sends the chosen count,
     * module and a random flag to TestActivity. finish removes this screen from the back stack.
     */
    private void goToNextLevel() {
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
// Show the next level and reload the ad to prepare for the level after.
        Intent myIntent = new Intent(this, TestActivity.class);
        myIntent.putExtra("questions", totalQuestions);
        myIntent.putExtra("random", true);
        myIntent.putExtra("module", currentModule);
        this.startActivity(myIntent);
        finish();
    }
}
