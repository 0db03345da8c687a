/*
 * Searches Bible verses stored in Realm and shows the matches in a RecyclerView. The search button
 * and the keyboard's search action both call doMySearch. It parses the text into a book name,
 * chapter and verse, and runs an exact reference query. When that finds nothing, it falls back to
 * a case-insensitive content search. doMySearch leaves its matches in the shared results field, so
 * each caller must run it before building the SearchVerseAdapter from that field. Every search
 * also sends a found or not-found analytics event labelled with the raw query.
 */
package com.valneren.donbosco.biblekhasi.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valneren.donbosco.biblekhasi.MyApplication;
import com.valneren.donbosco.biblekhasi.R;
import com.valneren.donbosco.biblekhasi.adapter.SearchVerseAdapter;
import com.valneren.donbosco.biblekhasi.model.BibleVerse;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class SearchActivity extends Activity {

    EditText editText;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recylerViewLayoutManager;
    RecyclerView.Adapter recyclerViewAdapter;
    /**
     * Holds the latest matches from doMySearch, which both listeners read right after the call;
     * every search replaces it.
     */
    RealmResults<BibleVerse> results;
    ImageView search_btn;
    Realm realm;
    TextView notify_txt;
    ImageView notify_img;
    /**
     * The query as typed, before lowercasing, used in the not-found message and the analytics
     * labels.
     */
    String q;
    Typeface cardo_regular;
    MyApplication application;
    /**
     * Static, so it is shared across instances and reassigned by every onCreate.
     */
    private static Tracker mTracker;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.search_activity);

        // All verse queries go through this instance until onDestroy closes it, and results stay
        // tied to it.
        realm = Realm.getDefaultInstance();
        cardo_regular = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.cardo_regular));

        //GOOGLE ANALYTICS TRACKING
        application = (MyApplication) getApplication();
        mTracker = application.getDefaultTracker();

        //NOTIFY IMG AND TEXT
        notify_img = (ImageView) findViewById(R.id.notify_search_img);
        notify_txt = (TextView) findViewById(R.id.notify_search_text);
        notify_txt.setTypeface(cardo_regular);

        editText = (EditText) findViewById(R.id.edit_text_view);

        search_btn = (ImageView) findViewById(R.id.search_btn);

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search must come first: the adapter below is built from the results field
                // that this call fills.
                doMySearch(editText.getText().toString());

                // Each click installs a new layout manager and adapter rather than updating the
                // previous adapter.
                recyclerView = (RecyclerView) findViewById(R.id.recyclerview_widgit);
                recylerViewLayoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(recylerViewLayoutManager);

                recyclerViewAdapter = new SearchVerseAdapter(getApplicationContext(), results);
                recyclerView.setAdapter(recyclerViewAdapter);
                ((SearchVerseAdapter) recyclerViewAdapter).setOnItemClickListener(new SearchVerseAdapter.MyClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                    }
                });
            }
        });

        editText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is consumed; returning false for other actions leaves
                // them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doMySearch(v.getText().toString());

                    recyclerView = (RecyclerView) findViewById(R.id.recyclerview_widgit);
                    recylerViewLayoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(recylerViewLayoutManager);

                    recyclerViewAdapter = new SearchVerseAdapter(getApplicationContext(), results);
                    recyclerView.setAdapter(recyclerViewAdapter);
                    ((SearchVerseAdapter) recyclerViewAdapter).setOnItemClickListener(new SearchVerseAdapter.MyClickListener() {
                        @Override
                        public void onItemClick(int position, View v) {
                        }
                    });
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Parses a reference in one pass. Example "1 john 3:16": the leading digit becomes "1 " in the
     * book name, and later spaces are dropped. The letters build "1 john", digits before the colon
     * give chapter "3", and digits after it give verse "16".
     */
    public void doMySearch(String query) {
        notify_txt.setVisibility(View.GONE);
        notify_img.setVisibility(View.GONE);
        String book_chapter, chap_no, verse_no;
        chap_no = verse_no = book_chapter = "";
        boolean chap_no_completed = false;


        q = query;
        query = query.toLowerCase();
        for (int i = 0; i < query.length(); i++) {
            // Any of these four separators switches all later digits from chapter to verse, with
            // no way back.
            if (query.charAt(i) == ':' || query.charAt(i) == '.' || query.charAt(i) == ';' || query.charAt(i) == ',') {
                chap_no_completed = true;
            }
            // After the first character, non-letters never join the book name: digits go to
            // chapter or verse and anything else is skipped. So "a3b" still yields book "ab" with
            // chapter "3".
            if (i != 0 && !Character.isLetter(query.charAt(i))) {
                if (Character.isDigit(query.charAt(i))) {
                    if (!chap_no_completed)
                        chap_no += Character.getNumericValue(query.charAt(i));
                    else
                        verse_no += Character.getNumericValue(query.charAt(i));
                }
            } else {
                // Only the first character can put a digit into the book name, and a space follows
                // it, so "1john" also becomes "1 john".
                if (Character.isDigit(query.charAt(i)))
                    book_chapter = book_chapter + query.charAt(i) + " ";
                else
                    book_chapter += query.charAt(i);
            }
        }
        // The first "i" in the book name is replaced with "Ï", and it is not necessarily the one
        // inside "ioa".
        if (book_chapter.contains("ioa"))
            book_chapter = book_chapter.replaceFirst("i", "\u00cf");
        // A missing chapter or verse is matched as 0. A digit run beyond int range matches no
        // verse, so the content search below runs.
        try {
            // The book matches as a case-insensitive substring, so a short name can hit several
            // books that share the same chapter and verse.
            results = realm.where(BibleVerse.class).contains("book", book_chapter, Case.INSENSITIVE)
                    .equalTo("chapter", chap_no.equals("") ? 0 : Integer.parseInt(chap_no))
                    .equalTo("verse", verse_no.equals("") ? 0 : Integer.parseInt(verse_no)).findAll();
        } catch (NumberFormatException e) {
            results = null;
        }

        if (results == null || results.size() == 0) {
            // Searches verse text for the whole lowercased query, sorted by chapter; this also
            // handles plain word searches that parse into no real reference.
            results = realm.where(BibleVerse.class).contains("content", query, Case.INSENSITIVE).findAllSorted("chapter", Sort.ASCENDING);
        }

        TextView notify_search = (TextView) findViewById(R.id.notify_search);

        // results cannot be null here, because the fallback above replaces a null value.
        if (results.size() == 0) {
            notify_search.setVisibility(View.VISIBLE);
            notify_search.setText("Ym don ki dkhot ba iahap bad \n\u201c" + q + "\u201d");
            notify_search.setTypeface(cardo_regular);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Search").setAction("not found").setLabel(q).build());
        } else {
            notify_search.setVisibility(View.GONE);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Search").setAction("found").setLabel(q).build());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the Realm invalidates results, so no query may run after this.
        realm.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
