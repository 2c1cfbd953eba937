/*
 * Shared Robolectric harness. Before each test it starts the content server on the stubs data
 * folder. Activities are started through ActivityControllers, which are kept by activity so that
 * later pause, destroy and turn calls reach the controller that built each screen. waitFor
 * repeatedly idles the main looper so answers posted from the app's threads get delivered; dialog,
 * languageList and pickLanguage build on it. lessons chains the rest: chooseLanguage (launch, then
 * pickLanguage), a tap on the splash button, then next.
 */
package com.Garbemex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.SpeakRussian.MainActivity;
import com.Garbemex.SpeakRussian.R;
import com.Garbemex.UiDialogs.LanguageDialog;

import contentserver.ContentServer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the content server stand-in and drives the app as a user would: Android's part (starting
 * activities from the intents the app sends) is done here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Keyed by activity instance: start and turn add entries, destroy and turn remove them. pause,
     * destroy or turn on an activity not started here gets null from the map and throws.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    @Before
    public void startContentServer() throws Exception {
        // Runs before every test, so each test finds the server answering from that folder.
        ContentServer.start(new File("stubs/contentserver/data"));
    }

    /** Runs the main thread's queued work until the condition holds, as the app's threads answer. */
    public static void waitFor(BooleanSupplier condition) {
        // Deadline of 15 s of wall time. Each pass idles, checks, then sleeps 20 ms, so a
        // condition that holds after the first idle returns at once and one that never holds ends
        // in fail.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    public static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Starts the manifest's launcher activity from the launcher intent. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) throws Exception {
        // Needs an explicit component; asSubclass throws ClassCastException if the named class is
        // not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup runs create, start, resume and visible, so the returned screen is laid out and
        // accepts clicks.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** Android's part when the user leaves a screen: it is paused. */
    public static void pause(Activity activity) {
        CONTROLLERS.get(activity).pause();
    }

    /** Android's part once a screen has finished: it is destroyed. */
    public static void destroy(Activity activity) {
        // remove both forgets and returns the controller, so a screen is torn down once; a second
        // destroy finds no entry and throws.
        CONTROLLERS.remove(activity).pause().stop().destroy();
    }

    /** Android's part when the device turns: the activity is made anew from its saved state. */
    public static Activity turn(Activity activity) {
        // recreate yields a new instance and the map is rekeyed to it, so callers must keep using
        // the returned activity.
        ActivityController<? extends Activity> controller = CONTROLLERS.remove(activity).recreate();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** The user presses Back. */
    public static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Starts the activity that the given one asked for last. */
    public static Activity next(Activity from) throws Exception {
        // getNextStartedActivity consumes the recorded intent, so asking twice for one start gets
        // null and fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return start(intent);
    }

    /** Waits for a dialog of the given kind to show and returns the latest one. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        waitFor(() -> shown(type) != null);
        return shown(type);
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        // Looks through every dialog shown so far, and a later match overwrites an earlier one.
        // The result is the last shown that is still showing, or null. With Dialog.class,
        // subclasses match too.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                found = type.cast(dialog);
            }
        }
        return found;
    }

    /** Taps the row whose text contains the given text. */
    public static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built fresh from the adapter, so matching also covers rows that are not on
            // screen; the first row whose joined texts contain the text gets the click, with its
            // position and id.
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        fail("no row " + text);
    }

    /** All the texts a view shows, joined by '|'. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Separators go between children only, so an empty first child still adds one: an
                // empty text beside "Ничего не найдено" gives "|Ничего не найдено". Views that are
                // neither text nor groups give "".
                all.append(i > 0 ? "|" : "").append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The rows of a list as they show, one texts() each, joined by newlines. */
    public static String rows(ListView list) {
        StringBuilder all = new StringBuilder();
        // A list with no adapter gives "" instead of throwing; every row ends in a newline, so
        // three rows read "a\nb\nc\n".
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            all.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return all.toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The Intent data of the activity the given one started last. */
    public static String started(Activity from) {
        // Consumes the intent like next. String.valueOf turns missing data into "null", but with
        // no intent at all getData throws.
        return String.valueOf(shadowOf(from).getNextStartedActivity().getData());
    }

    /** The text of the last toast the app showed through its own toast layout. */
    public static String toast() {
        // Reads the toaster_text view, so only toasts built from the app's own layout can be read.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toaster_text))
                .getText().toString();
    }

    /** First start: launches the app, picks the language in the dialog and waits for the splash text. */
    public static Activity chooseLanguage(String language) throws Exception {
        Activity splash = launch();
        pickLanguage(splash, language);
        return splash;
    }

    /** The list of the splash's language dialog, once it shows. */
    public static ListView languageList() {
        return (ListView) dialog(LanguageDialog.class).findViewById(R.id.lang_dialog_listView);
    }

    /** Taps the language in the splash's language dialog and returns the splash text once it shows. */
    public static TextView pickLanguage(Activity splash, String language) {
        tapRow(languageList(), language);
        // The message view becoming visible is taken as the sign that the pick was handled.
        TextView msg = (TextView) splash.findViewById(R.id.splashTab_msg_textview);
        waitFor(() -> msg.getVisibility() == View.VISIBLE);
        return msg;
    }

    /** First start in the given language, then a tap on the splash: the lessons screen. */
    public static MainActivity lessons(String language) throws Exception {
        Activity splash = chooseLanguage(language);
        // The button starts the lessons screen by intent; the cast fails if another activity was
        // started.
        splash.findViewById(R.id.splashscreen_tab_button).performClick();
        return (MainActivity) next(splash);
    }
}
