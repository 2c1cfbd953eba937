/*
 * Drives the lessons screen. On a phone, the heading list leads to a ViewPager whose current page
 * fragment holds the phrases. On a large screen both lists stand together and there is no pager.
 * Back goes from phrases to headings, then to the exit dialog. Urdu gets right-to-left rows and
 * menu placement, and with native graphics the dialog buttons are drawn and must show their whole
 * text on one line.
 */
package com.Garbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.SpeakRussian.MainActivity;
import com.Garbemex.SpeakRussian.R;
import com.Garbemex.UiDialogs.DetailDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

public class LessonsTest extends AppTestBase {

    /** The phrase list of the pager's current page. */
    static ListView phrases(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.vpPager);
        // The page fragment's view appears later, so this waits until page gives a list.
        waitFor(() -> page(pager) != null);
        return page(pager);
    }

    private static ListView page(ViewPager pager) {
        // Asks the adapter for the fragment at the current position; null is returned while its
        // view is not created, so waitFor keeps polling.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        View view = page.getView();
        return view == null ? null : (ListView) view.findViewById(R.id.sub_heading_listview);
    }

    @Test
    public void lessonsListCategoriesShowPhrasesAndBackLeadsToTheExitDialog() throws Exception {
        MainActivity main = lessons("Russian");
        ListView headings = (ListView) main.findViewById(R.id.heading_listview);
        assertEquals("Приветствия\nПутешествия\nЕда\n", rows(headings));
        // The rows are laid out on screen, below the top bar and above the (empty) ad banner.
        waitFor(() -> headings.getChildCount() == 3);
        // The third row's bottom within the list height means all three rows fit without
        // scrolling.
        assertTrue(headings.getChildAt(2).getBottom() <= headings.getHeight());

        // Greetings holds more phrases than there are categories.
        tapRow(headings, "Приветствия");
        assertEquals(View.VISIBLE, main.findViewById(R.id.vpPager).getVisibility());
        assertEquals("Привет\nДоброе утро\nДобрый вечер\nДо свидания\nСпасибо\n", rows(phrases(main)));

        // The first Back hides the pager and shows the headings container again.
        back(main);
        assertEquals(View.GONE, main.findViewById(R.id.vpPager).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainFragment_Container).getVisibility());

        // The second Back opens the exit dialog, whose Return button closes it and leaves the
        // activity running.
        back(main);
        Dialog exit = dialog(Dialog.class);
        assertEquals("Выход", ((TextView) exit.findViewById(R.id.title)).getText().toString());
        assertEquals("Да", ((TextView) exit.findViewById(R.id.ExitDialog_Exit_btn)).getText().toString());
        exit.findViewById(R.id.ExitDialog_return_btn).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        back(main);
        // A third Back reopens the dialog, and Yes finishes the activity.
        dialog(Dialog.class).findViewById(R.id.ExitDialog_Exit_btn).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    @Config(qualifiers = "large")
    public void onALargeScreenBothListsStandSideBySideAndATapUpdatesThePhrases() throws Exception {
        MainActivity main = lessons("English");
        // The large layout has no pager, so the lookup returns null.
        assertNull(main.findViewById(R.id.vpPager));
        ListView headings = (ListView) main.findViewById(R.id.heading_listview);
        ListView phrases = (ListView) main.findViewById(R.id.sub_heading_listview);
        // The first category's phrases already show without any tap.
        assertEquals("Hello\nGood morning\nGood evening\nGoodbye\nThank you\n", rows(phrases));

        tapRow(headings, "Food");
        assertEquals("Water, please\nThe menu, please\nThe bill, please\n", rows(phrases));

        // Turned, the screen keeps the tapped category's phrases.
        main = (MainActivity) turn(main);
        assertEquals("Water, please\nThe menu, please\nThe bill, please\n",
                rows((ListView) main.findViewById(R.id.sub_heading_listview)));
    }

    @Test
    public void languageSixUsesTheRightToLeftLayouts() throws Exception {
        MainActivity main = lessons("Urdu");
        // The top bar reads More, Favourites, Lessons, and the drop-down opens below More.
        View more = main.findViewById(R.id.More_tab);
        more.performClick();
        View menu = main.findViewById(R.id.dropdown_frag_fram);
        waitFor(() -> menu.getWidth() > 0);
        int[] tab = new int[2];
        int[] drop = new int[2];
        more.getLocationOnScreen(tab);
        menu.getLocationOnScreen(drop);
        // x at 0 for both means More is leftmost and the drop-down starts at the left edge.
        assertEquals(0, tab[0]);
        assertEquals(0, drop[0]);

        ListView headings = (ListView) main.findViewById(R.id.heading_listview);
        LinearLayout row = (LinearLayout) headings.getAdapter().getView(0, null, headings);
        // The mask keeps only the horizontal part, so RIGHT still matches when a vertical flag is
        // set.
        assertEquals(Gravity.RIGHT, row.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        tapRow(headings, "سلام دعا");
        ListView phrases = phrases(main);
        // Position 4 is the fifth phrase, which checks a row beyond the first.
        LinearLayout phrase = (LinearLayout) phrases.getAdapter().getView(4, null, phrases);
        assertEquals(Gravity.RIGHT, phrase.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    /** Draws the dialog and checks that each button shows its whole text on one line. */
    private static void assertButtonsShowTheirWords(Dialog dialog, int... buttons) {
        View window = dialog.getWindow().getDecorView();
        // Drawing the whole window into a bitmap of its size renders the buttons as on screen
        // before their layouts are read.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        for (int id : buttons) {
            TextView button = (TextView) dialog.findViewById(id);
            Layout text = button.getLayout();
            String shown = button.getText() + " in " + button.getWidth() + " px";
            assertEquals(shown, 1, text.getLineCount());
            assertEquals(shown, 0, text.getEllipsisCount(0));
            // One line, no ellipsis, and a width within the padded space: a 200 px button with 16
            // px total padding on each side allows a line of at most 168 px.
            assertTrue(shown, text.getLineWidth(0) <= button.getWidth() - button.getTotalPaddingLeft()
                    - button.getTotalPaddingRight());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneThePhraseAndExitDialogButtonsShowTheirWords() throws Exception {
        MainActivity main = lessons("Russian");
        DetailDialog phrase = PhraseDialogTest.firstGreeting(main);
        // Waits for the window to have a width, so sizes are not read before layout.
        waitFor(() -> phrase.getWindow().getDecorView().getWidth() > 0);
        assertButtonsShowTheirWords(phrase, R.id.detail_dialog_share_btn, R.id.detail_dialog_prv_btn,
                R.id.detail_dialog_next_btn, R.id.detail_dialog_cross_btn);
        phrase.findViewById(R.id.detail_dialog_cross_btn).performClick();

        back(main);
        // After the dialog closes, the first Back leaves the phrases and the second opens the exit
        // dialog.
        back(main);
        Dialog exit = dialog(Dialog.class);
        waitFor(() -> exit.getWindow().getDecorView().getWidth() > 0);
        assertButtonsShowTheirWords(exit, R.id.ExitDialog_Exit_btn, R.id.ExitDialog_return_btn, R.id.More_apps);
    }
}
