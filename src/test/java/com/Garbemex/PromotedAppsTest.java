/*
 * After the first language pick, a background fetch stores three promoted apps in the SQLite
 * helper. The test waits for them, then checks the store and social intents from the splash
 * buttons and the lessons drop-down. Last comes the exit dialog, whose downloaded picture opens a
 * promoted app's store page and whose More button opens the same search.
 */
package com.Garbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.Garbemex.DataBase.SqliteHelper;
import com.Garbemex.SpeakRussian.MainActivity;
import com.Garbemex.SpeakRussian.R;

import org.junit.Test;

public class PromotedAppsTest extends AppTestBase {

    @Test
    public void promotedAppsAreStoredAndTheirLinksOpenFromSplashMenuAndExitDialog() throws Exception {
        Activity splash = chooseLanguage("Russian");
        SqliteHelper db = new SqliteHelper(splash);
        // The rows arrive asynchronously, so the count is polled; index 1 is the second stored
        // app.
        waitFor(() -> db.getPromotedAppsData().size() == 3);
        assertEquals("Phrase Book German", db.getPromotedAppsData().get(1).getApp_name());

        // The same search link is expected from the splash, the menu and the exit dialog.
        String moreApps = "market://search?q=\"Example Phrase Books\"";
        splash.findViewById(R.id.splash_moreapps_btn).performClick();
        assertEquals(moreApps, started(splash));
        splash.findViewById(R.id.splash_facebook_btn).performClick();
        assertEquals("https://www.facebook.com/sample.page", started(splash));
        splash.findViewById(R.id.splash_rateus_btn).performClick();
        assertEquals("market://details?id=com.Garbemex.SpeakRussian", started(splash));

        splash.findViewById(R.id.splashscreen_tab_button).performClick();
        MainActivity main = (MainActivity) next(splash);
        main.findViewById(R.id.More_tab).performClick();
        main.findViewById(R.id.dropdown_moreapp_btn).performClick();
        assertEquals(moreApps, started(main));

        // The picture arrives in the background; until it has, No closes the dialog to try again.
        Dialog[] shown = new Dialog[1];
        // The array lets the lambda keep the last dialog between passes; each pass closes it,
        // opens a new one with Back and checks its bitmap.
        waitFor(() -> {
            if (shown[0] != null) {
                shown[0].findViewById(R.id.ExitDialog_return_btn).performClick();
            }
            back(main);
            shown[0] = dialog(Dialog.class);
            ImageView picture = (ImageView) shown[0].findViewById(R.id.img_downloaded);
            return ((BitmapDrawable) picture.getDrawable()).getBitmap() != null;
        });
        Dialog exit = shown[0];
        exit.findViewById(R.id.img_downloaded).performClick();
        // Only the prefix is checked, so any promoted app's page satisfies it.
        assertTrue(started(main).startsWith("market://details?id=com.example.phrasebook."));
        assertEquals("Другие приложения", text(exit, R.id.More_apps));
        exit.findViewById(R.id.More_apps).performClick();
        assertEquals(moreApps, started(main));
    }
}
