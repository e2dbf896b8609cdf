/*
 * Acts as the app's main menu. On each creation it fills the shared QuestionList with the
 * module-keyed bank read for the saved question language, makes the merged "All" list current, and
 * wires four buttons to the study, practice, test and language screens. A "url" extra is opened in
 * a viewer both when the screen is created and when a running instance receives a new Intent,
 * which is the path a notification tap takes.
 */
package gardaza.adhaarcardtest;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Main menu: loads the question bank of the saved question language and opens the study, practice,
 * test and language screens; a "url" extra from a notification is opened in a viewer.
 */
public class HomePageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        // The bank is reloaded on every creation, so the menu picks up a question language changed
        // since the last start.
        QuestionList.getObject().setQuestions(QuestionLoaders.questionsFromExcel(this));
        showAllQuestions();

        findViewById(R.id.btnStudy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Practice and the test screen may have narrowed the current list to one module.
                showAllQuestions();
                Intent intent = new Intent(HomePageActivity.this, StudyActivity.class);
                // StudyActivity receives the "All" label of the current locale, which HomeTest
                // reads as "All" in English.
                intent.putExtra("module", getResources().getString(R.string.all));
                startActivity(intent);
            }
        });
        findViewById(R.id.btnPractice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomePageActivity.this, PracticeHomePage.class));
            }
        });
        findViewById(R.id.btnTest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomePageActivity.this, TestHomeActivity.class));
            }
        });
        findViewById(R.id.btnChangeLanguage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomePageActivity.this, ChangeLanguageActivity.class);
                // Marks the language screen as opened from the menu; ChangeLanguageTest shows it
                // then starts the splash screen in a new task once a change is confirmed.
                intent.putExtra("restartApp", true);
                startActivity(intent);
            }
        });

        // The launching Intent may come from a notification tap carrying the link to show.
        openUrl(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent does not replace getIntent(), so the new Intent is passed in directly.
        openUrl(intent);
    }

    /**
     * Replaces the current list with every module merged; RulesTest shows "All" gives 12 questions
     * for the three-module bank.
     */
    void showAllQuestions() {
        QuestionList questionList = QuestionList.getObject();
        questionList.setCurrentQuestions(questionList.getQuestions(this, getResources().getString(R.string.all)));
    }

    void openUrl(Intent intent) {
        String url = intent.getStringExtra("url");
        // Without the extra nothing is opened, so a normal launch shows just the menu.
        if (url != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
