/*
 * Lets the user pick a question module and then starts the practice screen, showing an
 * interstitial ad in between when one is ready. The spinner lists an entry for all modules,
 * followed by each module key in the shared QuestionList, and each selection stores that module's
 * questions as the current list. The start button stays disabled while an interstitial loads and
 * is enabled when it loads or fails. Pressing it shows the ad, or goes on at once if none is
 * loaded. Moving on requests a fresh ad, opens PracticeActivity with the chosen module as the
 * "module" extra and closes this screen.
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

public class PracticeHomePage extends AppCompatActivity {
    private Button btnStart;
    /**
     * Replaced with a new instance each time the practice screen is opened.
     */
    protected InterstitialAd mInterstitialAd;
    public ArrayList<Question> questions;
    private int totalQuestions = 10;

    /**
     * Sent as the "module" extra; it stays "" until the spinner reports a selection.
     */
    private String currentModule = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_home_page);
        final Spinner mySpinner = (Spinner) findViewById(R.id.moduleSpinner);
        // Banner ad view of the practice home layout
        AdView adViewBanner = (AdView) findViewById(R.id.adViewPracticeHome);

        // Request for Ads
        AdRequest adRequestBanner = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();

        // Load ads into Banner Ads
        adViewBanner.loadAd(adRequestBanner);
        mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item text is a module name, or the localized "all" entry that QuestionList
                // turns into every question.
                String module = parent.getItemAtPosition(position).toString();
                currentModule = module;
                // The current list is set on each selection, so the last selection before pressing
                // start decides which questions the practice screen uses.
                questions = QuestionList.getObject().getQuestions(PracticeHomePage.this, module);
                QuestionList.getObject().setCurrentQuestions(questions);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        List<String> list = new ArrayList<String>();
        list.add(getResources().getString(R.string.all));
        // Requires QuestionList to have received its question map before this screen opens, since
        // keySet is read here. The key order follows the HashMap and is not fixed.
        for (String key: QuestionList.getObject().m_AllQuestions.keySet()) {
            list.add(key);
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text, list);
            dataAdapter.setDropDownViewResource(R.layout.spinner_text);
            mySpinner.setAdapter(dataAdapter);

        btnStart = (Button) findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting is routed through the ad, so the practice screen opens either now or
                // after the ad closes.
                showInterstitial();
            }
        });
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }
    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise go straight to the practice screen.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            goToNextLevel();
        }
    }
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The button is enabled the same way whether the ad loaded or failed, so a failed
                // load does not keep the user from starting.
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
                // Closing a shown ad is how the ad path reaches the practice screen.
                goToNextLevel();
            }
        });
        return interstitialAd;
    }
    private void loadInterstitial() {
                // The progress dialog is dismissed right after the request starts, since the load
                // runs asynchronously.
                final ProgressDialog loading =  ProgressDialog.show(this,"","Loading. Please wait...",true);
        // Disabling the button until the listener fires keeps a press from arriving before the ad
        // has had a chance to load.
        btnStart.setEnabled(false);
        btnStart.setTextColor(Color.RED);
        btnStart.setText(R.string.msg_loading_wait);
                // Request a new ad
                                AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
                                mInterstitialAd.loadAd(adRequest);
                      loading.dismiss();
    }
    private void goToNextLevel() {
        // Reload the ad and open the practice screen for the selected module.
                    mInterstitialAd = newInterstitialAd();
                    loadInterstitial();
                    Intent myIntent = new Intent(PracticeHomePage.this,PracticeActivity.class);
                    myIntent.putExtra("module", currentModule);
                    startActivity(myIntent);
                    // finish removes this screen from the back stack, so pressing back on the
                    // practice screen does not return here.
                    finish();
    }
}
