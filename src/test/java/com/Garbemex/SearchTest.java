/*
 * Covers the search screen opened from the lessons drop-down. Keys typed one at a time refresh a
 * result list whose rows show the lower-case category and the phrase. A tapped result opens the
 * phrase dialog, which steps to neighbouring phrases and stars and shares as in the lessons. A
 * one-letter query lists nothing, and a query with no match shows one row that opens nothing.
 */
package com.Garbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.SpeakRussian.R;
import com.Garbemex.UiDialogs.DetailDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SearchTest extends AppTestBase {

    /** Opens search from the lessons' drop-down menu. */
    static Activity search() throws Exception {
        Activity main = lessons("Russian");
        main.findViewById(R.id.More_tab).performClick();
        main.findViewById(R.id.dropdown_search_btn).performClick();
        return next(main);
    }

    /** Types the text one key at a time. */
    static void type(Activity search, String text) {
        EditText input = (EditText) search.findViewById(R.id.search_inputview);
        for (char key : text.toCharArray()) {
            // Each append fires the text watchers once per key, as typing would, rather than once
            // for the whole text.
            input.getText().append(key);
        }
    }

    @Test
    public void typedPhrasesAreListedUnderTheirCategoryAndOpenTheDialog() throws Exception {
        Activity search = search();
        ListView results = (ListView) search.findViewById(R.id.search_listview);
        type(search, "до");
        // "до" matches three greetings whatever their case, and each row begins with the
        // lower-case category before the "|".
        assertEquals("приветствия|Доброе утро\nприветствия|Добрый вечер\nприветствия|До свидания\n", rows(results));
        // Adding "б" makes "доб", which drops До свидания.
        type(search, "б");
        assertEquals("приветствия|Доброе утро\nприветствия|Добрый вечер\n", rows(results));

        tapRow(results, "Доброе утро");
        DetailDialog dialog = dialog(DetailDialog.class);
        assertEquals("Good morning", text(dialog, R.id.detail_dialog_eng_trans));
        dialog.findViewById(R.id.detail_dialog_next_btn).performClick();
        assertEquals("Добрый вечер", text(dialog, R.id.detail_dailog_title));
        dialog.findViewById(R.id.detail_dialog_prv_btn).performClick();
        assertEquals("Доброе утро", text(dialog, R.id.detail_dailog_title));

        dialog.findViewById(R.id.detail_dialog_fav_btn).performClick();
        // Starring from search stores the phrase like starring from the lessons.
        assertEquals("Доброе утро", new DataManager(search).getFavList().get(0).getnLang_text());
        dialog.findViewById(R.id.detail_dialog_share_btn).performClick();
        Intent share = shadowOf(search).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Доброе утро\nTranslation: Good morning"));

        // A capital in the query finds the phrase as written.
        ((EditText) search.findViewById(R.id.search_inputview)).setText("");
        // After the field is cleared, "Пр" matches only Привет.
        type(search, "Пр");
        assertEquals("приветствия|Привет\n", rows(results));
    }

    @Test
    public void oneCharacterListsNothingAndNoMatchGivesTheNoResultRow() throws Exception {
        Activity search = search();
        ListView results = (ListView) search.findViewById(R.id.search_listview);
        type(search, "д");
        // A single letter gives no rows at all.
        assertEquals("", rows(results));

        type(search, "ж");
        // "дж" matches nothing and yields one row whose first text is empty, hence the leading
        // "|".
        assertEquals("|Ничего не найдено\n", rows(results));
        // Clearing the dialog record first lets the null check prove that tapping the row opened
        // no dialog.
        ShadowDialog.reset();
        tapRow(results, "Ничего не найдено");
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
