package com.Garbemex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;

import com.Garbemex.DataBase.SqliteHelper;
import com.Garbemex.SpeakRussian.MainActivity;
import com.Garbemex.SpeakRussian.R;

import org.junit.Test;

public class PromotedAppsTest extends AppTestBase {

    @Test
    public void promotedAppsAreStoredAndTheirLinksOpenFromSplashMenuAndExitDialog() throws Exception {
        Activity splash = chooseLanguage("Russian");
        SqliteHelper db = new SqliteHelper(splash);
        waitFor(() -> db.getPromotedAppsData().size() == 3);
        assertEquals("Phrase Book German", db.getPromotedAppsData().get(1).getApp_name());

        String moreApps = "market://search?q=\\Example Phrase Books\\";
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

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = dialog(Dialog.class);
        assertEquals("Другие приложения", text(exit, R.id.More_apps));
        exit.findViewById(R.id.More_apps).performClick();
        assertEquals(moreApps, started(main));
    }
}
