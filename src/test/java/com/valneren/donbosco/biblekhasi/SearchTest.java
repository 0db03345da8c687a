/*
 * Exercises the search screen with references and with words. search types a query and presses the
 * screen's search button, then rows reads each result as its reference and text. A reference is
 * shown as the book name, the chapter, a colon with spaces around it, and the verse. The tests
 * check how loosely references are read, that words match whatever their case, that the keyboard's
 * search action also runs a search, and the notice shown when nothing matches.
 */
package com.valneren.donbosco.biblekhasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.valneren.donbosco.biblekhasi.activity.ChapterScreenActivity;
import com.valneren.donbosco.biblekhasi.activity.SearchActivity;
import com.valneren.donbosco.biblekhasi.activity.VerseScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A reference or words typed into the search screen, and the verse screen opened at a result. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static SearchActivity openSearch() {
        return TestApp.start(SearchActivity.class, MenuTargetsTest.pressOnMenu(R.id.search_btn));
    }

    /** Types the query, presses the search button, and returns each result row as "reference | text". */
    static List<String> search(SearchActivity search, String query) {
        ((EditText) search.findViewById(R.id.edit_text_view)).setText(query);
        // search_btn here is the search screen's own button, found among this activity's views.
        TestApp.click(search.findViewById(R.id.search_btn));
        return rows(search);
    }

    static List<String> rows(SearchActivity search) {
        RecyclerView list = search.findViewById(R.id.recyclerview_widgit);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
            // each test keeps its results few enough to fit the screen.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.search_chap_name_item)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.search_verse_item)).getText());
        }
        return rows;
    }

    /**
     * At 100dp the verse list is short, so the row the verse screen opens at shows in its scroll
     * position.
     */
    @Test
    @Config(qualifiers = "h100dp")
    public void aReferenceFindsItsVerseWhichOpensTheVerseScreen() {
        SearchActivity search = openSearch();
        // The lower-case query still finds the book written with a capital Ï.
        assertEquals("[Ïoannis 3 : 1 | The baker opened his shop early each morning.]", search(search, "ïoannis 3:1").toString());
        TestApp.click(((RecyclerView) search.findViewById(R.id.recyclerview_widgit)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.search_verse_item));
        VerseScreenActivity verses = TestApp.start(VerseScreenActivity.class, shadowOf(search).getNextStartedActivity());
        // The headers of chapters 1 to 3 and six verses come before verse 3:1.
        assertEquals(9, ChapterScreenTest.firstRowShown(verses));
    }

    @Test
    public void theSearchActionOfTheKeyboardSearchesToo() {
        ChapterScreenActivity chapters = ChapterScreenTest.openTestament(R.id.old_testament_btn);
        // The chapter screen's search button also leads to this screen.
        TestApp.click(chapters.findViewById(R.id.search));
        SearchActivity search = TestApp.start(SearchActivity.class, shadowOf(chapters).getNextStartedActivity());
        EditText text = search.findViewById(R.id.edit_text_view);
        text.setText("jenesis 1:3");
        // The editor action alone, with no button press, runs the search; idle then lets the
        // results lay out.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.idle();
        assertEquals("[Jenesis 1 : 3 | She baked fresh bread before the sun rose.]", rows(search).toString());
    }

    @Test
    public void referencesAreReadAsBookChapterAndVerse() {
        SearchActivity search = openSearch();
        // The book name may be typed without the diaeresis.
        assertEquals("[Ïoannis 3 : 2 | Snow covered the distant peaks in winter.]", search(search, "ioannis 3:2").toString());
        // The spaces may be left out, and the leading number stays part of the book name.
        assertEquals("[1 Ïoannis 2 : 3 | We shared oranges under the shade of trees.]", search(search, "1ioannis2:3").toString());
        // A full stop also works as the separator between chapter and verse.
        assertEquals("[Jenesis 2 : 1 | The children played quietly near the tall trees.]", search(search, "Jenesis 2.1").toString());
        assertEquals(2, search(search, "ioannis 2:3").size());
    }

    @Test
    public void wordsFindTheVersesThatHoldThemOrSayNothingMatched() {
        SearchActivity search = openSearch();
        // LAMP in capitals finds both verses that hold lamp, with Jenesis listed before Ïoannis.
        assertEquals("[Jenesis 2 : 2 | He lit the lamp when evening came., Ïoannis 2 : 3 | A lamp glowed in the window all night.]",
                search(search, "LAMP").toString());
        TextView notice = search.findViewById(R.id.notify_search);
        assertEquals(View.GONE, notice.getVisibility());
        // The tracker logs the query as typed, capitals kept.
        assertTrue(TestApp.logged("Tracker", "action=found, category=Search, label=LAMP"));

        assertEquals(0, search(search, "zebra").size());
        assertEquals(View.VISIBLE, notice.getVisibility());
        // The notice repeats the query in curly quotes on a line of its own.
        assertEquals("Ym don ki dkhot ba iahap bad \n\u201czebra\u201d", notice.getText().toString());
        // Ïoannis has three chapters, so a reference to chapter 4 finds nothing.
        assertEquals(0, search(search, "ioannis 4:1").size());
    }
}
