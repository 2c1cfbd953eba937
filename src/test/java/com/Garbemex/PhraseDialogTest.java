/*
 * Exercises the phrase dialog for the first greeting: its texts, playing audio, stepping to the
 * next and previous phrase with toasts at both ends, sharing, starring and unstarring, and the
 * offline play message. Icon state is read from the drawable resource each background was created
 * from, so playing or starred is checked without pixels.
 */
package com.Garbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.SpeakRussian.MainActivity;
import com.Garbemex.SpeakRussian.R;
import com.Garbemex.UiDialogs.DetailDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class PhraseDialogTest extends AppTestBase {

    /** Opens the lessons in Russian and the phrase dialog of the first greeting. */
    static DetailDialog firstGreeting(MainActivity main) {
        // Needs a lessons screen already open in Russian; it taps the category and phrase by their
        // Russian text.
        ListView headings = (ListView) main.findViewById(R.id.heading_listview);
        tapRow(headings, "Приветствия");
        tapRow(LessonsTest.phrases(main), "Привет");
        return dialog(DetailDialog.class);
    }

    static int icon(DetailDialog dialog, int id) {
        return shadowOf(dialog.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void phraseDialogShowsStepsPlaysSharesStarsAndCloses() throws Exception {
        MainActivity main = lessons("Russian");
        DetailDialog dialog = firstGreeting(main);
        assertEquals("Привет", text(dialog, R.id.detail_dailog_title));
        assertEquals("Hello", text(dialog, R.id.detail_dialog_eng_trans));
        assertEquals("heh-LOH", text(dialog, R.id.detail_dialog_tranlatration));

        String audio = "http://127.0.0.1:18472/audio/hello.wav";
        // Registers a one-second duration for that source with ShadowMediaPlayer so the player can
        // prepare it at once; the pause icon then shows that playback began.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
        dialog.findViewById(R.id.detail_dialog_play_btn).performClick();
        waitFor(() -> icon(dialog, R.id.detail_dialog_play_icon) == R.drawable.dialog_pause_btn);

        dialog.findViewById(R.id.detail_dialog_next_btn).performClick();
        assertEquals("Доброе утро", text(dialog, R.id.detail_dailog_title));
        assertEquals("Good morning", text(dialog, R.id.detail_dialog_eng_trans));
        dialog.findViewById(R.id.detail_dialog_prv_btn).performClick();
        assertEquals("Привет", text(dialog, R.id.detail_dailog_title));

        dialog.findViewById(R.id.detail_dialog_share_btn).performClick();
        // Sharing starts a chooser, so the actual share intent is the EXTRA_INTENT it carries.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Привет\nTranslation: Hello"));

        dialog.findViewById(R.id.detail_dialog_fav_btn).performClick();
        // A new DataManager reads the stored favourites, which shows the star writes through to
        // storage.
        assertEquals("Привет", new DataManager(main).getFavList().get(0).getnLang_text());
        assertEquals(R.drawable.dialog_unfav_btn, icon(dialog, R.id.detial_dialog_fav_icon));

        dialog.findViewById(R.id.detail_dialog_cross_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nextAndPreviousStopAtBothEndsWithTheirMessages() throws Exception {
        DetailDialog dialog = firstGreeting(lessons("Russian"));
        // Previous on the first phrase keeps it and toasts instead.
        dialog.findViewById(R.id.detail_dialog_prv_btn).performClick();
        assertEquals("Привет", text(dialog, R.id.detail_dailog_title));
        assertEquals("Это первая фраза", toast());

        // Five taps from the first of five phrases: four move to the last and the fifth stays and
        // toasts.
        for (int i = 0; i < 5; i++) {
            dialog.findViewById(R.id.detail_dialog_next_btn).performClick();
        }
        assertEquals("Спасибо", text(dialog, R.id.detail_dailog_title));
        assertEquals("Это последняя фраза", toast());
    }

    @Test
    public void theStarAddsThenRemovesTheFavourite() throws Exception {
        MainActivity main = lessons("Russian");
        DetailDialog dialog = firstGreeting(main);
        View star = dialog.findViewById(R.id.detail_dialog_fav_btn);
        star.performClick();
        assertEquals("Добавлено в избранное", toast());
        // The second tap undoes the first: the toast changes, the icon returns to dialog_fav_btn
        // and storage is empty.
        star.performClick();
        assertEquals("Удалено из избранного", toast());
        assertEquals(R.drawable.dialog_fav_btn, icon(dialog, R.id.detial_dialog_fav_icon));
        assertTrue(new DataManager(main).getFavList().isEmpty());
    }

    @Test
    public void playingOfflineShowsAMessage() throws Exception {
        DetailDialog dialog = firstGreeting(lessons("Russian"));
        // With no active network the app sees no connection.
        shadowOf(connectivity()).setActiveNetworkInfo(null);

        dialog.findViewById(R.id.detail_dialog_play_btn).performClick();
        // Moves the main looper's clock three seconds so delayed work from the play attempt runs
        // before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(toast().startsWith("Internet connection was not found"));
        // The icon stays on play, since playback never began.
        assertEquals(R.drawable.dialog_play_btn, icon(dialog, R.id.detail_dialog_play_icon));
    }
}
