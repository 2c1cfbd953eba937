/*
 * Checks the app's storage layer. One test stores lists of categories and phrases, favourites and
 * settings through SessionManager and reads every field back by position. The other feeds
 * DataManager's parsers JSON that lacks a needed key or does not parse, and expects null. It also
 * checks that an audio file name comes back as a full address on the local content server.
 */
package com.Garbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppManager.SessionManager;
import com.Garbemex.AppObjects.CategoryData;
import com.Garbemex.AppObjects.FavoriteObj;
import com.Garbemex.AppObjects.LanguageData;
import com.Garbemex.AppObjects.Setting;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StorageTest extends AppTestBase {

    @Test
    public void storedListsReadBackWhole() {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager session = new SessionManager(context);
        ArrayList<LanguageData> categories = new ArrayList<LanguageData>();
        // 12 categories of 12 phrases: index pairs such as (1, 11) and (11, 1) must stay apart.
        for (int i = 0; i < 12; i++) {
            LanguageData category = new LanguageData();
            // All categories share language id 1; only names, ids, texts and audio tell them
            // apart.
            category.setLang_ID(1);
            category.setCategory_name("c" + i);
            ArrayList<CategoryData> phrases = new ArrayList<CategoryData>();
            for (int x = 0; x < 12; x++) {
                CategoryData phrase = new CategoryData();
                // Category 11, phrase 1 gets id 111, and its text is "t11-1", unlike "t1-11" for
                // category 1, phrase 11.
                phrase.setData_ID(10 * i + x);
                phrase.setLang_Text("t" + i + "-" + x);
                phrase.setLang_audio("a" + i + "-" + x);
                phrases.add(phrase);
            }
            category.setCat_data(phrases);
            categories.add(category);
        }
        session.storeLanguageDataList(categories);
        // The English list holds only the first 11 categories, so reading back 11 against 12 shows
        // the two lists are stored apart. It is a new list, not a subList view.
        session.storeEnglishLang(new ArrayList<LanguageData>(categories.subList(0, 11)));
        ArrayList<FavoriteObj> favourites = new ArrayList<FavoriteObj>();
        favourites.add(new FavoriteObj("Russian", "Привет", "Hello", "heh-LOH", "hello.wav", true));
        // One favourite with the flag true and one with false, so both values must survive.
        favourites.add(new FavoriteObj("Russian", "Спасибо", "Thank you", "THANK yoo", "thank_you.wav", false));
        session.storeFavoritelist(favourites);

        session.storesetting(new Setting(20, 50, false));

        assertReadBack(12, session.getLanguageDataList());
        assertReadBack(11, session.getEnglishLangList());
        assertEquals("Спасибо", session.getFavoriteList().get(1).getnLang_text());
        assertEquals("thank_you.wav", session.getFavoriteList().get(1).getEng_audiolink());
        assertTrue(session.getFavoriteList().get(0).isFav());
        assertFalse(session.getFavoriteList().get(1).isFav());
        assertFalse(session.getSettings().isAutoplay());
    }

    /**
     * Checks the count, then every category's name and all 12 of its phrases in order, using the
     * same formulas that built them.
     */
    private static void assertReadBack(int categories, ArrayList<LanguageData> stored) {
        assertEquals(categories, stored.size());
        for (int i = 0; i < categories; i++) {
            assertEquals("c" + i, stored.get(i).getCategory_name());
            assertEquals(12, stored.get(i).getCat_data().size());
            for (int x = 0; x < 12; x++) {
                CategoryData phrase = stored.get(i).getCat_data().get(x);
                assertEquals(10 * i + x, phrase.getData_ID());
                assertEquals("t" + i + "-" + x, phrase.getLang_Text());
                assertEquals("a" + i + "-" + x, phrase.getLang_audio());
            }
        }
    }

    @Test
    public void parsersGiveNullOnAMissingKeyOrBadJson() {
        DataManager data = new DataManager(RuntimeEnvironment.getApplication());
        // The entry lacks a key the parser needs, so the whole list is null rather than partly
        // filled.
        assertNull(data.getLanguageList("[{\"L_Id\":1,\"Language\":\"Russian\",\"LangUpdate\":1}]"));
        assertNull(data.getLanguageList("not json"));
        // Differs from the entry checked last in this test only by the missing LangAudio, so that
        // key is required.
        assertNull(data.getSubHeadingList("[{\"L_Id\":1,\"C_Id\":1,\"Cate_Update\":1,\"Category\":\"c\","
                + "\"Data\":[{\"D_Id\":1,\"LangText\":\"t\",\"LangTrans\":\"r\"}]}]"));
        assertNull(data.getSubHeadingList("{"));
        // A layout object with only splash_text lacks keys the parser needs.
        assertNull(data.getUitextFromJson("{\"splash_text\":\"s\"}"));
        // The bare file name a.wav comes back as the content server's /audio/ address on port
        // 18472.
        assertEquals("http://127.0.0.1:18472/audio/a.wav", data.getSubHeadingList("[{\"L_Id\":1,\"C_Id\":1,"
                + "\"Cate_Update\":1,\"Category\":\"c\",\"Data\":[{\"D_Id\":1,\"LangText\":\"t\","
                + "\"LangTrans\":\"r\",\"LangAudio\":\"a.wav\"}]}]").get(0).getCat_data().get(0).getLang_audio());
    }
}
