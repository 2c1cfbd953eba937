/*
 * Launches the app's first activity, prints the rows of the language dialog it opens, and taps and
 * prints the splash text only when the language property is set. The last assertion only needs a
 * non-empty list.
 */
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.Garbemex.AppTestBase;

import org.junit.Test;

/**
 * Not a test: the README's start command. It starts the app's launcher activity under Robolectric,
 * with the content server stand-in, and prints what the first screen shows. With
 * -Dlanguage=NAME it taps that language as a user would and prints the splash text.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity splash = launch();
        ListView languages = languageList();
        System.out.println("First screen: Select your Native Language\n" + rows(languages));
        String language = System.getProperty("language");
        // An unset or empty property skips the tap and leaves the dialog open.
        if (language != null && !language.isEmpty()) {
            System.out.println("Splash: " + pickLanguage(splash, language).getText());
        }
        assertTrue(languages.getCount() > 0);
    }
}
