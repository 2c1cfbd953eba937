/*
 * Drives the settings screen in Robolectric. Each test opens the lessons, reaches settings through
 * the More tab, changes one thing and checks where the change shows up. The language test follows
 * the result back into the lessons list. The offline test checks that a failed change is rolled
 * back, and the font test checks that the size is stored and later used.
 */
package com.Garbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.Setting;
import com.Garbemex.SpeakRussian.MainActivity;
import com.Garbemex.SpeakRussian.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class SettingsTest extends AppTestBase {

    /**
     * Opens settings the way a user does: the More tab first, then its Settings entry. The
     * activity handed back is whatever the base class's next reports.
     */
    static Activity settings(MainActivity main) throws Exception {
        main.findViewById(R.id.More_tab).performClick();
        main.findViewById(R.id.dropdown_Settings_btn).performClick();
        return next(main);
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void choosingAnotherLanguageReloadsAndRelabelsAndBackRefreshesTheLessons() throws Exception {
        MainActivity main = lessons("Russian");
        Activity settings = settings(main);
        // The native language is still Russian here, so the title is in Russian.
        assertEquals("Настройки текста", label(settings, R.id.ui_TextSettingTitle));
        Spinner languages = (Spinner) settings.findViewById(R.id.language_spinner);
        assertEquals("Russian", languages.getSelectedItem());

        // The spinner's second entry. The wait below expects it to end as language id 3, whose
        // labels are English.
        languages.setSelection(1);
        // A separate DataManager on the same context is polled, so the test waits on what was
        // saved rather than on the spinner's state.
        DataManager data = new DataManager(settings);
        // The reload does not finish at once, so labels are read only after the id has moved from
        // 1 to 3.
        waitFor(() -> data.getNativeLanguage().getLang_ID() == 3);
        assertEquals("Text settings", label(settings, R.id.ui_TextSettingTitle));
        assertEquals("Hello! How are you?", label(settings, R.id.font_sample_text));
        assertEquals("Settings", label(settings, R.id.More_tab_textview));
        assertEquals("Like us", label(settings, R.id.dropdown_like_usTextview));

        back(settings);
        assertTrue(settings.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself. The test takes
        // the request main made for settings and hands main the result code and intent that
        // settings set.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(request.intent, shadowOf(settings).getResultCode(),
                shadowOf(settings).getResultIntent());
        // After the result arrives, the lesson headings must be reloaded in the new language.
        waitFor(() -> rows((ListView) main.findViewById(R.id.heading_listview)).equals("Greetings\nTravel\nFood\n"));
    }

    @Test
    public void offlineALanguageChangeKeepsTheOldLanguage() throws Exception {
        Activity settings = settings(lessons("Russian"));
        // With no active network info the app sees no connection for the rest of this test.
        shadowOf(connectivity()).setActiveNetworkInfo(null);

        Spinner languages = (Spinner) settings.findViewById(R.id.language_spinner);
        languages.setSelection(2);
        // The spinner is expected to fall back to its old entry instead of keeping the third one.
        waitFor(() -> "Russian".equals(languages.getSelectedItem()));
        assertEquals("Нет подключения к сети", toast());
        // Id 1 is Russian, the language stored before the failed change.
        assertEquals(1, new DataManager(settings).getNativeLanguage().getLang_ID());
    }

    @Test
    public void theFontSizeIsSavedAndUsedAndTheStoredBrightnessApplied() throws Exception {
        MainActivity main = lessons("Russian");
        // Stored before settings opens, so the screen must start from these values. A brightness
        // of 80 becomes 80 / 100 = 0.8 on the window.
        new DataManager(main).storeSetting(new Setting(18, 80, true));
        Activity settings = settings(main);
        assertEquals(0.8f, settings.getWindow().getAttributes().screenBrightness, 0.001f);

        SeekBar font = (SeekBar) settings.findViewById(R.id.setting_font_seekbar);
        // The seekbar shows the size minus 16: 18 gives 2, and progress 14 gives 30 below.
        assertEquals(2, font.getProgress());
        // setProgress alone reports no touch tracking, so the listener is called by hand around
        // it, as a finger drag would call it.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(font).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(font);
        font.setProgress(14);
        drag.onStopTrackingTouch(font);
        assertEquals("30", label(settings, R.id.font_size_textview));
        back(settings);
        // The stored size is read only after settings has gone back and paused.
        pause(settings);
        assertEquals(30, new DataManager(main).getSetting().getFontsize());

        // The extra is false, as the splash sends it, so this start takes the same path as a
        // normal start.
        Activity lessons = start(new Intent(main, MainActivity.class).putExtra("setting", false));
        ListView headings = (ListView) lessons.findViewById(R.id.heading_listview);
        // Building row 0 afresh makes the adapter apply the current stored font size.
        TextView row = (TextView) headings.getAdapter().getView(0, null, headings)
                .findViewById(R.id.headinglist_nameview);
        assertEquals(30f, row.getTextSize(), 0.01f);
    }
}
