/*
 * Walks the favourites flow. With nothing saved, the tab only toasts that the list is empty and
 * starts no screen. After the first greeting is starred, the tab opens a list holding that phrase.
 * Unstarring it from that list's dialog toasts the empty message again and finishes the screen.
 */
package com.Garbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.Garbemex.SpeakRussian.MainActivity;
import com.Garbemex.SpeakRussian.R;
import com.Garbemex.UiDialogs.DetailDialog;

import org.junit.Test;

public class FavoritesTest extends AppTestBase {

    @Test
    public void favouritesListSavedPhrasesAndAnEmptiedListClosesTheScreen() throws Exception {
        MainActivity main = lessons("Russian");
        main.findViewById(R.id.favroite_tab).performClick();
        assertEquals("Список избранного пуст", toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        DetailDialog phrase = PhraseDialogTest.firstGreeting(main);
        phrase.findViewById(R.id.detail_dialog_fav_btn).performClick();
        phrase.findViewById(R.id.detail_dialog_cross_btn).performClick();
        main.findViewById(R.id.favroite_tab).performClick();
        // The second tap does start a screen; next runs the intent that was recorded.
        Activity favourites = next(main);
        ListView list = (ListView) favourites.findViewById(R.id.fav_list);
        assertEquals("Привет\n", rows(list));

        tapRow(list, "Привет");
        DetailDialog dialog = dialog(DetailDialog.class);
        assertEquals("Hello", text(dialog, R.id.detail_dialog_eng_trans));
        // Removing the last favourite is what finishes the screen, as the isFinishing check shows.
        dialog.findViewById(R.id.detail_dialog_fav_btn).performClick();
        assertEquals("Список избранного пуст", toast());
        assertTrue(favourites.isFinishing());
    }
}
