/*
 * Checks the highlights screen against Realm data written in two ways: through the verse screen's
 * highlight button, and directly by highlight, which marks verses by id under a chosen date. rows
 * flattens the screen's list and tells a date header from a verse row by whether the date view is
 * visible. The tests cover the empty state, reaching the screen from the chapter screen, opening a
 * verse from it, and how several dates are grouped and ordered.
 */
package com.valneren.donbosco.biblekhasi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valneren.donbosco.biblekhasi.activity.ChapterScreenActivity;
import com.valneren.donbosco.biblekhasi.activity.HighlightedVersesActivity;
import com.valneren.donbosco.biblekhasi.activity.VerseScreenActivity;
import com.valneren.donbosco.biblekhasi.model.BibleVerse;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Highlighted verses under their dates, newest first, and the verse screen opened at one. */
@RunWith(RobolectricTestRunner.class)
public class HighlightedVersesTest {

    /**
     * All ids are written in one transaction, with the date as year-month-day text, the form the
     * verse screen stores; an id not in the database makes findFirst return null and the setter
     * throw.
     */
    static void highlight(String date, String... ids) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (String id : ids) {
            BibleVerse verse = realm.where(BibleVerse.class).equalTo("id", id).findFirst();
            verse.setIs_highlighed(true);
            verse.setDate_highlighted(date);
        }
        realm.commitTransaction();
    }

    /** Each row as shown: a date header, or "reference | text". */
    static List<String> rows(HighlightedVersesActivity highlighted) {
        RecyclerView list = highlighted.findViewById(R.id.recyclerview_widgit);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
            // screen must be tall enough to show every row.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView date = row.findViewById(R.id.highlighted_date);
            rows.add(date.getVisibility() == View.VISIBLE ? date.getText().toString()
                    : ((TextView) row.findViewById(R.id.highlighted_verse_no_chap_no)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.highlighted_verse_text)).getText());
        }
        return rows;
    }

    @Test
    public void noHighlightsShowsTheEmptyState() {
        HighlightedVersesActivity highlighted = TestApp.start(HighlightedVersesActivity.class,
                MenuTargetsTest.pressOnMenu(R.id.highlighted_activity_btn));
        // With nothing highlighted, the notice and its image are shown and the list is empty.
        assertEquals(View.VISIBLE, highlighted.findViewById(R.id.notify_highlight).getVisibility());
        assertEquals(View.VISIBLE, highlighted.findViewById(R.id.notify_highlight_img).getVisibility());
        assertEquals(0, rows(highlighted).size());
    }

    @Test
    public void aVerseHighlightedOnTheVerseScreenIsListedAndOpensThere() {
        VerseScreenActivity verses = ChapterScreenTest.openChapter(R.id.old_testament_btn, 1, 0);
        // Row 0 is the header of Eksodos chapter 1, so row 3 is verse 1:3.
        TestApp.click(((RecyclerView) verses.findViewById(R.id.recyclerview_widgit)).findViewHolderForAdapterPosition(3).itemView);
        TestApp.click(verses.findViewById(R.id.highlight_button));
        // Written after the button press and under an older date, so this verse lands under a
        // second header below today's.
        highlight("2020-03-07", "43-1-1");

        ChapterScreenActivity chapters = ChapterScreenTest.openTestament(R.id.new_testament_btn);
        TestApp.click(chapters.findViewById(R.id.highlight));
        HighlightedVersesActivity highlighted = TestApp.start(HighlightedVersesActivity.class,
                shadowOf(chapters).getNextStartedActivity());
        assertEquals(View.GONE, highlighted.findViewById(R.id.notify_highlight).getVisibility());
        List<String> rows = rows(highlighted);
        // Row 0 is today's header, which changes from day to day, so the checks start at row 1.
        assertEquals("Eksodos 1:3 | They walked together along the narrow mountain path.", rows.get(1));
        // The header shows the stored year-month-day text as day, month name and year.
        assertEquals("[07 March 2020, Ïoannis 1:1 | The fisherman pulled his net from the lake.]",
                rows.subList(2, 4).toString());

        RecyclerView list = highlighted.findViewById(R.id.recyclerview_widgit);
        // Tapping the verse text in row 3 opens the verse screen at that verse's book.
        TestApp.click(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.highlighted_verse_text));
        VerseScreenActivity opened = TestApp.start(VerseScreenActivity.class, shadowOf(highlighted).getNextStartedActivity());
        assertEquals("Ïoannis", ((TextView) opened.findViewById(R.id.text_drop_chap)).getText().toString());
    }

    /**
     * At 1500dp all eight rows lay out at once, so rows() can read each of them.
     */
    @Test
    @Config(qualifiers = "h1500dp")
    public void versesAreGroupedUnderTheirDatesNewestFirst() {
        highlight("2025-12-25", "1-1-1");
        // Ïoannis is written before Eksodos in this call, yet Eksodos is listed first under the
        // date, so the listing does not keep write order.
        highlight("2026-03-07", "43-1-1", "2-1-2");
        // The same date written in a separate call joins the earlier verse under one header.
        highlight("2025-12-25", "62-2-3");
        highlight("2026-01-10", "1-3-3");
        HighlightedVersesActivity highlighted = TestApp.start(HighlightedVersesActivity.class,
                MenuTargetsTest.pressOnMenu(R.id.highlighted_activity_btn));
        List<String> dates = new ArrayList<>();
        for (String row : rows(highlighted)) {
            // Headers are put in brackets to tell them apart from references in the joined list.
            dates.add(row.contains(" | ") ? row.substring(0, row.indexOf(" | ")) : "[" + row + "]");
        }
        // Newest date first: three dates give three headers over five verses.
        assertEquals("[[07 March 2026], Eksodos 1:2, Ïoannis 1:1, [10 January 2026], Jenesis 3:3, "
                + "[25 December 2025], Jenesis 1:1, 1 Ïoannis 2:3]", dates.toString());
    }
}
