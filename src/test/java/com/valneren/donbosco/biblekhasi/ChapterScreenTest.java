/*
 * Drives the chapter screen through the menu, as a user would, and checks what it lists and where
 * the verse screen opens. openTestament and openChapter are used by the other test classes too:
 * each presses a button or a chapter number, takes the intent Robolectric recorded for the next
 * activity, and starts that activity from it. firstRowShown reads how far the verse list is
 * scrolled, which is how the tests check where the verse screen opened.
 */
package com.valneren.donbosco.biblekhasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valneren.donbosco.biblekhasi.activity.ChapterScreenActivity;
import com.valneren.donbosco.biblekhasi.activity.MenuScreenActivity;
import com.valneren.donbosco.biblekhasi.activity.VerseScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A testament's books, a book's chapter grid, and the verse screen at the chapter tapped. */
@RunWith(RobolectricTestRunner.class)
public class ChapterScreenTest {

    static ChapterScreenActivity openTestament(int buttonId) {
        MenuScreenActivity menu = TestApp.start(MenuScreenActivity.class, new Intent());
        TestApp.click(menu.findViewById(buttonId));
        // Robolectric records a started activity instead of running it, so the test starts the
        // next screen itself once the intent's target has been checked.
        Intent sent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ChapterScreenActivity.class.getName(), sent.getComponent().getClassName());
        return TestApp.start(ChapterScreenActivity.class, sent);
    }

    static String group(ExpandableListView list, int position) {
        // convertView is null, so a new group view is inflated on each call and its text always
        // belongs to the position asked for.
        return ((TextView) list.getExpandableListAdapter().getGroupView(position, false, null, list)
                .findViewById(R.id.recyclerview_chapter_item)).getText().toString();
    }

    @Test
    public void eachTestamentListsItsBooksInBookOrder() {
        ExpandableListView books = openTestament(R.id.new_testament_btn).findViewById(R.id.expandableview_widgit);
        // The new testament holds two books in the test database.
        assertEquals(2, books.getExpandableListAdapter().getGroupCount());
        assertEquals("Ïoannis", group(books, 0));
        assertEquals("1 Ïoannis", group(books, 1));

        books = openTestament(R.id.old_testament_btn).findViewById(R.id.expandableview_widgit);
        assertEquals("Jenesis", group(books, 0));
        assertEquals("Eksodos", group(books, 1));
        // Opening the old testament leaves a tracker event with the Old Test category in the log.
        assertTrue(TestApp.logged("Tracker", "category=Old Test"));
    }

    @Test
    public void oneBookOpensAtATimeToItsChapterNumbers() {
        ExpandableListView books = openTestament(R.id.new_testament_btn).findViewById(R.id.expandableview_widgit);
        books.expandGroup(1);
        books.expandGroup(0);
        // Expanding book 0 collapsed book 1, so only one book stays open.
        assertFalse(books.isGroupExpanded(1));
        RecyclerView grid = (RecyclerView) books.getExpandableListAdapter().getChildView(0, 0, true, null, books);
        // The first new testament book has three chapters, so its grid holds three numbers.
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    /** From the menu's testament button, opens a book and taps a chapter number (both counted from 0). */
    static VerseScreenActivity openChapter(int testamentButton, int book, int chapter) {
        ChapterScreenActivity chapters = openTestament(testamentButton);
        ExpandableListView books = chapters.findViewById(R.id.expandableview_widgit);
        books.expandGroup(book);
        // idle lays out the newly expanded grid so that its view holders exist.
        TestApp.idle();
        // The list's children are the visible rows, groups 0 to book and then the grid under group
        // book, so the grid sits at index book + 1 while the list is unscrolled; for book 1,
        // groups 0 and 1 take indices 0 and 1 and the grid takes index 2.
        RecyclerView grid = (RecyclerView) books.getChildAt(book + 1);
        TextView number = grid.findViewHolderForAdapterPosition(chapter).itemView.findViewById(R.id.text_group_chapter_nos);
        // Positions count from 0 and labels from 1, so position 1 must show 2.
        assertEquals(String.valueOf(chapter + 1), number.getText().toString());
        TestApp.click(number);
        return TestApp.start(VerseScreenActivity.class, shadowOf(chapters).getNextStartedActivity());
    }

    static int firstRowShown(VerseScreenActivity verses) {
        RecyclerView list = verses.findViewById(R.id.recyclerview_widgit);
        // The topmost row of the verse list, counting a row that is only partly visible.
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * A 200dp tall screen makes the verse list shorter than its rows, so it can scroll and the
     * first row shown tells where it opened.
     */
    @Test
    @Config(qualifiers = "h200dp")
    public void tappingAChapterOpensTheVerseScreenThere() {
        VerseScreenActivity verses = openChapter(R.id.new_testament_btn, 0, 1);
        assertTrue(TestApp.logged("Tracker", "category=New Test"));
        assertEquals("Ïoannis", ((TextView) verses.findViewById(R.id.text_drop_chap)).getText().toString());
        // Chapter 1's header (with the book name) and its three verses come before chapter 2's header.
        assertEquals(4, firstRowShown(verses));

        TestApp.click(verses.findViewById(R.id.chapter_btn));
        // The chapter button slides the drop-down to a translationY of 55; it holds one entry per
        // chapter of the book.
        assertEquals(55f, verses.findViewById(R.id.recyclerview_chapters_drop_layout).getTranslationY(), 0.1f);
        RecyclerView drop = verses.findViewById(R.id.recyclerview_chapters);
        assertEquals(3, drop.getAdapter().getItemCount());
        // Entry 2 is chapter 3, so the verse list scrolls to that chapter's header.
        TestApp.click(drop.findViewHolderForAdapterPosition(2).itemView);
        // Chapter 3's header is row 8, scrolled to 130 pixels below the top.
        assertEquals(130, ((RecyclerView) verses.findViewById(R.id.recyclerview_widgit)).getLayoutManager()
                .findViewByPosition(8).getTop());
    }
}
