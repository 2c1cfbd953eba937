/*
 * Checks the top bar and drop-down across lessons, settings and search. More and the Menu key
 * toggle the drop-down. Its Like and Rate items start view intents, read through started. Settings
 * and Search start their activities, which mark themselves in their own bar, and Search's Lessons
 * tab asks for the main screen.
 */
package com.Garbemex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.Garbemex.SpeakRussian.MainActivity;
import com.Garbemex.SpeakRussian.R;
import com.Garbemex.SpeakRussian.SearchActivity;
import com.Garbemex.SpeakRussian.SettingActivity;

import org.junit.Test;

public class MenuTest extends AppTestBase {

    static String label(Activity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        // Hidden captions become "-", so three labels read "Уроки - -" when only the lessons
        // caption shows.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    @Test
    public void tabsMarkTheScreenAndMoreOrMenuTogglesTheDropDown() throws Exception {
        MainActivity main = lessons("Russian");
        assertEquals("Уроки - -", label(main, R.id.lesson_tab_textview) + " "
                + label(main, R.id.favorite_tab_textview) + " " + label(main, R.id.More_tab_textview));
        View menu = main.findViewById(R.id.dropdown_frag_fram);
        assertEquals(View.GONE, menu.getVisibility());
        main.findViewById(R.id.More_tab).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("Нравится|Оценить|Другие приложения|Настройки|Поиск", texts(menu));
        // The Menu key after More hides the drop-down again, which shows it toggles.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(View.GONE, menu.getVisibility());

        // started consumes each recorded intent, so each check sees only the click just before it.
        main.findViewById(R.id.dropdown_Like_us_btn).performClick();
        assertEquals("https://www.facebook.com/examplepage", started(main));
        main.findViewById(R.id.dropdown_Rate_us_btn).performClick();
        assertEquals("market://details?id=com.Garbemex.SpeakRussian", started(main));

        main.findViewById(R.id.dropdown_Settings_btn).performClick();
        Activity settings = next(main);
        assertEquals(SettingActivity.class, settings.getClass());
        // The settings screen shows its own name in the More slot and hides the lessons caption.
        assertEquals("Настройки", label(settings, R.id.More_tab_textview));
        assertEquals("-", label(settings, R.id.lesson_tab_textview));

        main.findViewById(R.id.dropdown_search_btn).performClick();
        Activity search = next(main);
        assertEquals(SearchActivity.class, search.getClass());
        assertEquals("Поиск", label(search, R.id.More_tab_textview));
        // Search keeps its own drop-down, and its Lessons tab requests MainActivity by class name.
        search.findViewById(R.id.More_tab).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.dropdown_frag_fram).getVisibility());
        search.findViewById(R.id.Lesson_tab).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
