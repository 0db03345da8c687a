/*
 * Tests verse selection and the verse screen's action bar on Ïoannis chapter 1, which is opened
 * fresh through the menu and the chapter screen before each test. tap, press and verseText work on
 * rows of the verse list by adapter position, with row 0 as the chapter header. stored reads a
 * verse back from the default Realm by its id, so each action is checked both on screen and in the
 * data. The bar's translationY shows whether it is raised: -65 while any verse is selected, 0 when
 * none is.
 */
package com.valneren.donbosco.biblekhasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.valneren.donbosco.biblekhasi.activity.VerseScreenActivity;
import com.valneren.donbosco.biblekhasi.adapter.VerseScreenAdapter;
import com.valneren.donbosco.biblekhasi.model.BibleVerse;
import com.valneren.donbosco.biblekhasi.model.DataObject;
import com.valneren.donbosco.biblekhasi.util.BaseApplication;
import com.valneren.donbosco.biblekhasi.util.Utility;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Selecting verses and the action bar's highlight, copy, share, bookmark and cancel. */
@RunWith(RobolectricTestRunner.class)
public class VerseScreenTest {
    /**
     * Set again by openIoannisChapterOne before every test.
     */
    VerseScreenActivity verses;
    RecyclerView list;

    /** Ïoannis chapter 1: row 0 is its header, rows 1 to 3 its verses. */
    @Before
    public void openIoannisChapterOne() {
        verses = ChapterScreenTest.openChapter(R.id.new_testament_btn, 0, 0);
        list = verses.findViewById(R.id.recyclerview_widgit);
    }

    void tap(int row) {
        // The rows are already laid out because the screen was idled after it started.
        TestApp.click(list.findViewHolderForAdapterPosition(row).itemView);
    }

    void press(int buttonId) {
        TestApp.click(verses.findViewById(buttonId));
    }

    TextView verseText(int row) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.recyclerview_verse_items);
    }

    int color(int colorId) {
        return verses.getResources().getColor(colorId);
    }

    static BibleVerse stored(String id) {
        return Realm.getDefaultInstance().where(BibleVerse.class).equalTo("id", id).findFirst();
    }

    float barTranslation() {
        return verses.findViewById(R.id.bar_layout).getTranslationY();
    }

    @Test
    public void selectingVersesRaisesTheBarUntilNoneIsLeft() {
        tap(1);
        assertEquals(color(R.color.select), ((ColorDrawable) verseText(1).getBackground()).getColor());
        // Any selected verse raises the bar to -65.
        assertEquals(-65f, barTranslation(), 0.1f);
        tap(2);
        // Tapping a selected verse again deselects it; with row 2 still selected the bar stays up.
        tap(1);
        assertEquals(color(R.color.transparent), ((ColorDrawable) verseText(1).getBackground()).getColor());
        assertEquals(-65f, barTranslation(), 0.1f);
        tap(2);
        // Deselecting the last verse lowers the bar back to 0.
        assertEquals(0f, barTranslation(), 0.1f);
    }

    @Test
    public void tappingAHeaderSelectsNothing() {
        // Row 0 is the chapter header, which a tap does not select.
        tap(0);
        assertFalse(((VerseScreenAdapter) list.getAdapter()).is_anyItemSelected());
        assertEquals(0f, barTranslation(), 0.1f);
    }

    @Test
    public void highlightFlipsEachSelectedVerseAndKeepsItAfterARestart() {
        tap(1);
        tap(3);
        press(R.id.highlight_button);
        // The date pattern and locale match the stored date, so the check holds on any day.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        for (String id : new String[] {"43-1-1", "43-1-3"}) {
            assertTrue(stored(id).getIs_highlighed());
            assertEquals(today, stored(id).getDate_highligted());
        }
        // Only the selected verses change; 43-1-2 lies between them and stays plain.
        assertFalse(stored("43-1-2").getIs_highlighed());
        Spanned text = (Spanned) verseText(1).getText();
        // On screen the highlight is a BackgroundColorSpan over the verse text, not the row's
        // background.
        assertEquals(color(R.color.highlight), text.getSpans(0, text.length(), BackgroundColorSpan.class)[0].getBackgroundColor());
        // Pressing highlight also lowers the bar.
        assertEquals(0f, barTranslation(), 0.1f);

        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        // Running onCreate again sets the default Realm up anew, and the highlight is still read
        // back from the database.
        assertTrue(stored("43-1-1").getIs_highlighed());

        tap(1);
        // Highlight flips each selected verse: 43-1-1 turns off, while 43-1-3, not selected this
        // time, keeps its highlight.
        press(R.id.highlight_button);
        assertFalse(stored("43-1-1").getIs_highlighed());
        assertTrue(stored("43-1-3").getIs_highlighed());
    }

    @Test
    public void copyPutsTheSelectedVersesOnTheClipboardOnePerLine() {
        tap(1);
        tap(2);
        press(R.id.copy_button);
        ClipboardManager clipboard = (ClipboardManager) verses.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each verse is followed by a newline, the last one included.
        assertEquals("The fisherman pulled his net from the lake.\nWarm tea waited on the kitchen table.\n",
                clipboard.getText().toString());
        assertEquals("Lah Copy", ShadowToast.getTextOfLatestToast());
        // Copying also ends the selection.
        assertFalse(((VerseScreenAdapter) list.getAdapter()).is_anyItemSelected());
    }

    @Test
    public void shareSendsOneVerseWithItsReference() {
        tap(2);
        press(R.id.share_button);
        Intent chooser = shadowOf(verses).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the verse in curly quotes, then a line with ~, the book name and
        // chapter:verse.
        assertEquals("\u201cWarm tea waited on the kitchen table.\u201d\n~Ïoannis 1:2", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareRefusesTwoVerses() {
        tap(1);
        tap(2);
        press(R.id.share_button);
        // With two verses selected nothing starts and a toast is shown, while the selection and
        // the raised bar are kept.
        assertNull(shadowOf(verses).getNextStartedActivity());
        assertEquals("Lah Ban Share Tang Iwei I Dkhot", ShadowToast.getTextOfLatestToast());
        assertEquals(-65f, barTranslation(), 0.1f);
    }

    @Test
    public void bookmarkStoresTheVerseAndTheSameVerseClearsIt() {
        tap(2);
        press(R.id.bookmark_button);
        // The bookmark is saved as the verse id, in book-chapter-verse form.
        assertEquals("43-1-2", Utility.getBookmarkPreferences(verses));
        View mark = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.boomark_img);
        // The bookmarked row shows the bookmark image.
        assertEquals(View.VISIBLE, mark.getVisibility());

        tap(3);
        press(R.id.bookmark_button);
        // A second bookmark replaces the first, so only one is kept.
        assertEquals("43-1-3", Utility.getBookmarkPreferences(verses));

        // This tap selects row 3 again only because the bookmark press cleared the selection;
        // otherwise it would deselect it.
        tap(3);
        press(R.id.bookmark_button);
        // Bookmarking the verse that is already bookmarked clears the saved bookmark.
        assertEquals("", Utility.getBookmarkPreferences(verses));
    }

    @Test
    public void cancelClearsTheSelectionOnly() {
        tap(1);
        tap(2);
        press(R.id.cancel_button);
        assertFalse(((VerseScreenAdapter) list.getAdapter()).is_anyItemSelected());
        assertEquals(0f, barTranslation(), 0.1f);
        assertFalse(stored("43-1-1").getIs_highlighed());
        assertEquals("", Utility.getBookmarkPreferences(verses));
        // The verse text is left as it was, with no highlight applied.
        assertEquals("The fisherman pulled his net from the lake.", verseText(1).getText().toString());
    }

    @Test
    public void eachChapterGetsAHeaderRowBeforeItsFirstVerse() {
        StringBuilder rows = new StringBuilder();
        for (DataObject row : ((VerseScreenAdapter) list.getAdapter()).getDataObjects()) {
            // Each row is written as its type, chapter number and verse number.
            rows.append(row.getType()).append(row.getLynnong_no()).append(row.getVerseNo()).append(' ');
        }
        // A header has type 1 and verse 0, so 110 opens chapter 1; a verse has type 0, so 011 is
        // verse 1:1. Three chapters of three verses give twelve rows.
        assertEquals("110 011 012 013 220 021 022 023 230 031 032 033 ", rows.toString());
    }

    @Test
    public void leavingTheVerseScreenClosesTheRealmInstancesItOpened() {
        // Counts the Realm instances open on this configuration across all threads before a second
        // verse screen is created and destroyed.
        int open = Realm.getGlobalInstanceCount(BaseApplication.baseApplication.realmConfiguration);
        // setup creates, starts and resumes the screen; destroy must then close every Realm
        // instance it opened, leaving the count as it was.
        Robolectric.buildActivity(VerseScreenActivity.class, verses.getIntent()).setup().destroy();
        assertEquals(open, Realm.getGlobalInstanceCount(BaseApplication.baseApplication.realmConfiguration));
    }
}
