/*
 * Presses the menu buttons that lead away from reading and checks what each one starts.
 * pressOnMenu starts a fresh menu for every press and returns the intent it sent, or null when the
 * press started nothing, which the bookmark test relies on. Bookmarks are made on the verse screen
 * and read back with Utility.getBookmarkPreferences. The credit, Lamphrang and Jingsngewnguh tests
 * check the target, the data and the tracker event of each intent.
 */
package com.valneren.donbosco.biblekhasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.valneren.donbosco.biblekhasi.activity.CreditActivity;
import com.valneren.donbosco.biblekhasi.activity.LamphrangActivity;
import com.valneren.donbosco.biblekhasi.activity.MenuScreenActivity;
import com.valneren.donbosco.biblekhasi.activity.ThanksActivity;
import com.valneren.donbosco.biblekhasi.activity.VerseScreenActivity;
import com.valneren.donbosco.biblekhasi.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The bookmark, credits, Lamphrang and Jingsngewnguh buttons. */
@RunWith(RobolectricTestRunner.class)
public class MenuTargetsTest {

    static Intent pressOnMenu(int buttonId) {
        MenuScreenActivity menu = TestApp.start(MenuScreenActivity.class, new Intent());
        TestApp.click(menu.findViewById(buttonId));
        // getNextStartedActivity returns null when no activity was started since the last call.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void bookmarkButtonsSayWhenNothingIsBookmarked() {
        assertNull(pressOnMenu(R.id.bookmark_btn));
        // With no bookmark saved, nothing opens and a toast is shown instead.
        assertEquals("Phi Khlem Buh Bookmark", ShadowToast.getTextOfLatestToast());
        Activity chapters = ChapterScreenTest.openTestament(R.id.old_testament_btn);
        // Clearing the toast record makes the next check see a toast raised by the chapter screen,
        // not the menu's earlier one.
        ShadowToast.reset();
        TestApp.click(chapters.findViewById(R.id.bookmark));
        assertNull(shadowOf(chapters).getNextStartedActivity());
        assertEquals("Phi Khlem Buh Bookmark", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A short screen lets the verse list scroll, so the row it opens at can be read.
     */
    @Test
    @Config(qualifiers = "h200dp")
    public void bookmarkButtonsOpenTheVerseScreenAtTheBookmark() {
        VerseScreenActivity verses = ChapterScreenTest.openChapter(R.id.new_testament_btn, 0, 1);
        // With chapter 2's header at row 4, row 7 is its third verse, saved as 43-2-3.
        TestApp.click(((RecyclerView) verses.findViewById(R.id.recyclerview_widgit))
                .findViewHolderForAdapterPosition(7).itemView);
        TestApp.click(verses.findViewById(R.id.bookmark_button));
        assertEquals("43-2-3", Utility.getBookmarkPreferences(verses));

        // Opened from the menu's bookmark button, the verse list starts at the bookmarked verse's
        // row.
        verses = TestApp.start(VerseScreenActivity.class, pressOnMenu(R.id.bookmark_btn));
        assertEquals(7, ChapterScreenTest.firstRowShown(verses));
        Activity chapters = ChapterScreenTest.openTestament(R.id.old_testament_btn);
        // The old testament screen's bookmark button reaches the same row, though the bookmark is
        // in the new testament.
        TestApp.click(chapters.findViewById(R.id.bookmark));
        verses = TestApp.start(VerseScreenActivity.class, shadowOf(chapters).getNextStartedActivity());
        assertEquals(7, ChapterScreenTest.firstRowShown(verses));
    }

    @Test
    public void eachCreditOpensItsPage() {
        CreditActivity credits = TestApp.start(CreditActivity.class, pressOnMenu(R.id.credits_btn));
        // ids, pages and events are parallel arrays: the button at index i must send pages[i] and
        // log events[i].
        int[] ids = {R.id.fb_bosco, R.id.youtube_bosco, R.id.fb_michael, R.id.instagram_michael, R.id.fb_aibor, R.id.instagram_aibor};
        String[] pages = {"https://facebook.example/studio-one", "https://video.example/channel/studio-one",
                "https://facebook.example/person-a", "https://photos.example/person-a",
                "https://facebook.example/person-b", "https://photos.example/person-b"};
        String[] events = {"action=Studio One, category=Social Media, label=facebook", "action=Studio One, category=Social Media, label=youtube",
                "action=Person A, category=Social Media, label=facebook", "action=Person A, category=Social Media, label=instagram",
                "action=Person B, category=Social Media, label=facebook", "action=Person B, category=Social Media, label=instagram"};
        for (int i = 0; i < ids.length; i++) {
            TestApp.click(credits.findViewById(ids[i]));
            Intent page = shadowOf(credits).getNextStartedActivity();
            // Each credit opens its page as a view intent on that page's address.
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(pages[i], page.getDataString());
            assertTrue(events[i], TestApp.logged("Tracker", events[i]));
        }
    }

    @Test
    public void lamphrangButtonOpensItsScreen() {
        Intent sent = pressOnMenu(R.id.lamphrang_btn);
        assertEquals(LamphrangActivity.class.getName(), sent.getComponent().getClassName());
        assertTrue(TestApp.logged("Tracker", "category=Lamphrang"));
        // Starting the activity checks that it can be created from the intent the menu sent.
        TestApp.start(LamphrangActivity.class, sent);
    }

    @Test
    public void jingsngewnguhButtonOpensTheThanksScreen() {
        Intent sent = pressOnMenu(R.id.jingsngewnguh_btn);
        assertEquals(ThanksActivity.class.getName(), sent.getComponent().getClassName());
        assertTrue(TestApp.logged("Tracker", "category=Jingsngewnguh"));
        TestApp.start(ThanksActivity.class, sent);
    }
}
