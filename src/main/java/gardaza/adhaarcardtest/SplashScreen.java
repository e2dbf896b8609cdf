/*
 * Shows a splash layout for about one second, then applies the saved app language and opens either
 * the language chooser or the home page. A background thread does the wait and the switch, and the
 * splash finishes even when the wait is interrupted.
 */
package gardaza.adhaarcardtest;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.Locale;

public class SplashScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    // Sleeping on a separate thread keeps the main thread free to draw the splash
                    // layout.
                    sleep(1000);  //Delay of 1 second
                    String currentLanguage = ApplicationSettings.getAppLanguage(SplashScreen.this);
                    // Setting both the default locale and the resource configuration makes later
                    // string lookups use the saved language.
                    Locale locale = new Locale(currentLanguage);
                    Locale.setDefault(locale);
                    Configuration config = new Configuration();
                    config.locale = locale;
                    getBaseContext().getResources().updateConfiguration(config,
                            getBaseContext().getResources().getDisplayMetrics());
                    boolean firstTime = ApplicationSettings.isFirstTime(SplashScreen.this);
                    boolean showLangPage = ApplicationSettings.isLanguageShowPageVisible(SplashScreen.this);
                    // The language page opens on first run or when its visibility setting is on;
                    // otherwise the home page opens.
                    if (showLangPage || firstTime) {
                        Intent i = new Intent(SplashScreen.this,
                                ChangeLanguageActivity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(SplashScreen.this,
                                HomePageActivity.class);
                        startActivity(i);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // On interruption no next screen starts, but the finally block still closes
                    // the splash.
                    return;
                } finally {
                    // finish runs on every path out of run, so pressing back on the next screen
                    // does not return to the splash.
                    finish();
                }
            }
        };
        splashThread.start();
    }
}
