/*
 * Tests the splash screen from start to leaving. It covers the first start, where a language is
 * chosen and its data stored, and later starts, which skip the choice and open the lessons after
 * ten seconds of looper time. It also covers leaving with back, which must cancel that delayed
 * start, and network failures that show a banner and retry. The private failLanguageData helper
 * leaves the app after a failed language download, with the network restored and the dialog record
 * cleared, for the two tests that follow it.
 */
package com.Garbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.DataBase.SqliteHelper;
import com.Garbemex.SpeakRussian.MainActivity;
import com.Garbemex.SpeakRussian.R;
import com.Garbemex.UiDialogs.LanguageDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SplashTest extends AppTestBase {

    @Test
    public void firstStartStoresTheChosenLanguageAndATapOpensTheLessons() throws Exception {
        Activity splash = chooseLanguage("Russian");

        TextView msg = (TextView) splash.findViewById(R.id.splashTab_msg_textview);
        assertEquals("Нажмите, чтобы начать", msg.getText().toString());
        DataManager data = new DataManager(splash);
        // Russian is stored as language id 1; the native phrases, English phrases and layout texts
        // are all stored with it.
        assertEquals(1, data.getNativeLanguage().getLang_ID());
        assertEquals("Приветствия", data.getNativelang().get(0).getCategory_name());
        assertEquals("Hello", data.getEnglishLang().get(0).getCat_data().get(0).getLang_Text());
        assertEquals("Уроки", data.getLayoutText().getTabLession());

        splash.findViewById(R.id.splashscreen_tab_button).performClick();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default passed is true, so false here proves the extra was set to false.
        assertFalse(main.getBooleanExtra("setting", true));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartShowsTheSplashMessageAndOpensTheLessonsAfterTenSeconds() throws Exception {
        chooseLanguage("Urdu");
        // Clears the record of shown dialogs so that only those from the second launch are
        // checked.
        ShadowDialog.reset();

        Activity splash = launch();
        TextView msg = (TextView) splash.findViewById(R.id.splashTab_msg_textview);
        waitFor(() -> msg.getVisibility() == View.VISIBLE);
        assertEquals("سیکھنا شروع کرنے کے لیے ٹیپ کریں", msg.getText().toString());
        // A language is already stored, so a later start must not ask for one again.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof LanguageDialog);
        }

        // Runs every post due within ten seconds of looper time, which must include the delayed
        // start of the lessons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashWithBackOpensNoLessonsLater() throws Exception {
        Activity splash = chooseLanguage("Russian");
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        // Destroyed before time passes: a start posted earlier must not fire once the splash is
        // gone.
        destroy(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aFailedRequestShowsTheErrorBannerAndRetryAsksAgain() throws Exception {
        ConnectivityManager connectivity = connectivity();
        // Kept so the connection can be restored before retrying.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Activity splash = launch();
        View banner = splash.findViewById(R.id.splash_neterror_container);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        splash.findViewById(R.id.splash_retry_btn).performClick();
        // The banner is checked right after the click, with no wait, so it must be hidden at once.
        assertEquals(View.GONE, banner.getVisibility());
        // A successful retry fetches the language list again, in id order.
        assertEquals("Russian\nEnglish\nUrdu\n", rows(languageList()));
    }

    /** Taps Russian in the language dialog while offline: the all-data request fails. */
    private static void failLanguageData(Activity splash) {
        ConnectivityManager connectivity = connectivity();
        // Saved so the network can be handed back once the failure has shown.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapRow(languageList(), "Russian");
        View banner = splash.findViewById(R.id.splash_neterror_container);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        // Restored so later requests in the caller succeed.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Callers then see only dialogs shown after the failure.
        ShadowDialog.reset();
    }

    @Test
    public void afterAFailedLanguageLoadRetryAsksForTheLanguageAgainAndStoresEachAppOnce() throws Exception {
        Activity splash = launch();
        SqliteHelper db = new SqliteHelper(splash);
        // The three promoted apps must be stored before the failure, so the count after the retry
        // shows whether any app was stored twice.
        waitFor(() -> db.getPromotedAppsData().size() == 3);
        failLanguageData(splash);

        splash.findViewById(R.id.splash_retry_btn).performClick();
        assertEquals("Нажмите, чтобы начать", pickLanguage(splash, "Russian").getText().toString());
        assertEquals("Приветствия", new DataManager(splash).getNativelang().get(0).getCategory_name());
        // Waits until no progress dialog is still showing, so every load has ended before the apps
        // are counted.
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
        assertEquals(3, db.getPromotedAppsData().size());
    }

    @Test
    public void afterAFailedLanguageLoadTheNextStartAsksForTheLanguage() throws Exception {
        failLanguageData(launch());
        // A second launch after the failed load must offer the language list again rather than go
        // on with no data.
        launch();
        assertEquals("Russian\nEnglish\nUrdu\n", rows(languageList()));
    }
}
