/*
 * Screen for choosing the app language and the question language from two spinners that share one
 * adapter of display names, each opening on the saved code; a banner ad is loaded on creation.
 * Continue stores the checkbox state and leaves through onBackPressed, which always opens
 * HomePageActivity. Change asks for confirmation, then saves both codes and the checkbox and
 * clears the first-time flag. Depending on the restartApp extra, it then either restarts the app
 * from its launch intent or applies the new locale in place and opens HomePageActivity.
 */
package gardaza.adhaarcardtest;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;

public class ChangeLanguageActivity extends AppCompatActivity {

    /**
     * Taken from the "restartApp" extra, and false when the extra is absent. It picks the Continue
     * label, the dialog text and how the chosen language is applied.
     */
    boolean restartApp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);

        AdView mAdView = (AdView) findViewById(R.id.adViewLanguage);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);

        // Read on every creation: a screen recreated after a rotation keeps its intent.
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            restartApp = extras.getBoolean("restartApp",false);
        }

        final Spinner languageSpinner = (Spinner)findViewById(R.id.langaugeSpinner);
        final Spinner quesLangSpinner = (Spinner)findViewById(R.id.quesLangSpinner);
        // Display names and their codes come from this one Languages instance, so every name shown
        // in the spinners maps back to a code.
        final Languages languages = new Languages(this);

        final ArrayList<String> languagesList = languages.getLanguagesCanBeSet();
        final CheckBox checkBox = (CheckBox) findViewById(R.id.checkBoxDontShowAgain);
        // The checkbox shows the stored show_language_change_page value, and both buttons write
        // its current state back to that key.
        checkBox.setChecked(ApplicationSettings.isLanguageShowPageVisible(ChangeLanguageActivity.this));


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_text,languagesList);
        adapter.setDropDownViewResource(R.layout.spinner_text);
        languageSpinner.setAdapter(adapter);
        // Both spinners share one adapter, so a given position means the same language in either.
        quesLangSpinner.setAdapter(adapter);
        String currentAppLang = ApplicationSettings.getAppLanguage(this);
        String currentQuesLang = ApplicationSettings.getQuesLanguage(this);


        // Each spinner opens on the position whose code is the saved one.
        for(int i=0;i < languagesList.size();i++)
        {
            String current = languages.languagesMap.get(languagesList.get(i));
            if(currentAppLang.equals(current))
            {
                languageSpinner.setSelection(i);
            }


            if(currentQuesLang.equals(current))
            {
                quesLangSpinner.setSelection(i);
            }
        }


        Button btnContinue = (Button)findViewById(R.id.btnContinue);
        // When the screen is opened with restartApp, Continue is relabelled with R.string.prev;
        // its action stays the same.
        if(restartApp)
            btnContinue.setText(R.string.prev);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ApplicationSettings.changeLanguageShowPage(ChangeLanguageActivity.this, checkBox.isChecked());




                // Leaves through the overridden onBackPressed rather than just finishing, so the
                // user lands on HomePageActivity.
                onBackPressed();
            }
        });

        Button btnChange = (Button)findViewById(R.id.btnChange);
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A position indexes languagesList, the list behind the adapter, so the name found
                // there converts to its code; for example, the name for R.string.hindi gives "hi".
                final String languageKey = languages.getLanguageKey(languagesList.get(languageSpinner.getSelectedItemPosition()));
                final String quesLangKey = languages.getLanguageKey(languagesList.get(quesLangSpinner.getSelectedItemPosition()));


                // Nothing is saved until the user confirms; choosing No only dismisses the dialog
                // and leaves the screen as it was.
                if(restartApp) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(ChangeLanguageActivity.this);

                    builder.setTitle(R.string.msg_change_language_title);
                    builder.setMessage(R.string.msg_change_language_body);
                    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {

                            ApplicationSettings.setAppLanguage(ChangeLanguageActivity.this, languageKey);
                            ApplicationSettings.setQuesLanguage(ChangeLanguageActivity.this,quesLangKey);
                            ApplicationSettings.changeLanguageShowPage(ChangeLanguageActivity.this, checkBox.isChecked());
                            // This branch does not change the locale itself; it relaunches the
                            // app's launcher activity with CLEAR_TOP and NEW_TASK once the
                            // settings are saved.
                            Intent i = getBaseContext().getPackageManager()
                                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            startActivity(i);
                            // The first-time flag is cleared only after a language choice has been
                            // confirmed.
                            ApplicationSettings.setFirstTime(ChangeLanguageActivity.this,false);
                            finish();

                        }


                    });
                    builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.dismiss();
                        }
                    });

                    AlertDialog dialog = builder.create();

                    dialog.show();
                }
                else
                {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(ChangeLanguageActivity.this);

                    builder.setTitle(R.string.msg_change_language_title);
                    builder.setMessage(R.string.msg_change_language_body_withrestart);
                    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {

                            ApplicationSettings.setAppLanguage(ChangeLanguageActivity.this, languageKey);
                            ApplicationSettings.setQuesLanguage(ChangeLanguageActivity.this,quesLangKey);
                            ApplicationSettings.changeLanguageShowPage(ChangeLanguageActivity.this, checkBox.isChecked());

                            // A locale built from the bare code, such as "hi", becomes the default
                            // and is pushed into the base context's resources. Activities created
                            // afterwards, such as the HomePageActivity started next, then load
                            // strings for that language.
                            Locale locale = new Locale(languageKey);

                            Locale.setDefault(locale);
                            Configuration config = new Configuration();
                            config.locale = locale;
                            getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
                            Intent intent = new Intent(ChangeLanguageActivity.this,HomePageActivity.class);
                            startActivity(intent);
                            ApplicationSettings.setFirstTime(ChangeLanguageActivity.this,false);
                            finish();

                        }


                    });
                    builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.dismiss();
                        }
                    });

                    AlertDialog dialog = builder.create();

                    dialog.show();

                }
            }
        });
    }

    /**
     * Repeats the banner request made in onCreate, against the same view.
     */
    public void loadAd() {

        AdView mAdView = (AdView) findViewById(R.id.adViewLanguage);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomePageActivity.class);
        startActivity(intent);
        finish();
    }
}
