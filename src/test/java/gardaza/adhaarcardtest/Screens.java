/*
 * Wraps Robolectric so tests can tap, choose and confirm as a user would. Every action ends by
 * running the main looper's queue, so effects posted by click, selection or dialog handlers are
 * visible when the call returns. next and open turn the Intent a screen started into a set-up
 * activity of the expected type.
 */
package gardaza.adhaarcardtest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** Test helpers that tap through the screens as a user would. */
class Screens {

    /**
     * Building the menu also loads the question bank and makes every question current, which most
     * tests need first.
     */
    static ActivityController<HomePageActivity> home() {
        return Robolectric.buildActivity(HomePageActivity.class).setup();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click queued before the test checks the screen.
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity that the given one asked for, checking that it is of the given type. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started Intent is passed on, so its extras reach the new screen.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static <T extends Activity> ActivityController<T> open(Activity from, int buttonId, Class<T> type) {
        click(from, buttonId);
        return next(from, type);
    }

    static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the "Go to" button, moves the dialog's bar to the zero-based index and confirms. */
    static void goTo(Activity activity, int questionIndex) {
        ArrayList<View> found = new ArrayList<>();
        // The button is found by its text, the "Go to" string of the current locale, and the first
        // match is tapped.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.go_to), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(questionIndex);
        dialog.findViewById(R.id.btnGoToDialog).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void select(Activity activity, int spinnerId, Object item) {
        Spinner spinner = (Spinner) activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Compares with equals, so the item must match the adapter's type, such as a String
            // module or an Integer count; with no match the selection stays as it was, and with
            // several matches the last one wins.
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
