/*
 * Shows the books of one testament in an expandable list and gives the header icons their actions:
 * open the bookmarked verse, open the highlighted verses, or search. onCreate reads the testament
 * from the launching intent and runs the book query on this activity's Realm instance. It then
 * builds ChapterExpandableList from the activity and MyApplication. goToNextActivity opens
 * VerseScreenActivity for one book, and the Realm opened in onCreate is closed in onDestroy.
 */
package com.valneren.donbosco.biblekhasi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import com.valneren.donbosco.biblekhasi.MyApplication;
import com.valneren.donbosco.biblekhasi.R;
import com.valneren.donbosco.biblekhasi.adapter.ChapterExpandableList;
import com.valneren.donbosco.biblekhasi.model.BibleVerse;
import com.valneren.donbosco.biblekhasi.util.Utility;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class ChapterScreenActivity extends Activity {
    ExpandableListView chapters_expandableView;
    private ExpandableListAdapter chapters_expandableAdapter;
    /**
     * Public so code given this activity can read the book rows; it is filled in onCreate before
     * the adapter is built.
     */
    public RealmResults<BibleVerse> results;
    Realm realm;
    /**
     * Holds the extra from the launching intent; MenuScreenActivity sends either "new" or "old".
     */
    public String testament_new_old;
    ImageView highlight, search, bookmark;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recylerViewLayoutManager;
    RecyclerView.Adapter recyclerViewAdapter;
    MyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView installs the layout, so this
        // order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.chapter_screen_activity);
        // The bookmark click listener below queries this same instance.
        realm= Realm.getDefaultInstance();
        Intent intent = getIntent();
        // getExtras() returns null for an intent with no extras, so this screen must be started
        // with the testament_new_old extra set.
        testament_new_old = intent.getExtras().getString("testament_new_old");
        // One row per distinct book name among this testament's verses, taken from the list sorted
        // by book_id. ChapterExpandableList shows these rows.
        results = realm.where(BibleVerse.class)
                .equalTo("testament_new_old", testament_new_old)
                .findAllSorted("book_id", Sort.ASCENDING)
                .distinct("book");

        application=(MyApplication)getApplication();
        chapters_expandableView= (ExpandableListView) findViewById(R.id.expandableview_widgit);
        chapters_expandableAdapter=new ChapterExpandableList(this,application);
        chapters_expandableView.setAdapter(chapters_expandableAdapter);
        // Keeps at most one group open. Expanding group 5 while 2 is open collapses 2 and records
        // 5. previousGroup starts at -1, so the first expand collapses nothing, and expanding the
        // recorded group again leaves it alone.
        chapters_expandableView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousGroup = -1;
            @Override
            public void onGroupExpand(int groupPosition) {
                if (previousGroup != -1 && groupPosition != previousGroup) {
                    chapters_expandableView.collapseGroup(previousGroup);
                }
                previousGroup = groupPosition;
            }
        });
        bookmark = (ImageView) findViewById(R.id.bookmark);
        // Captured as final so the anonymous listeners can use it as their Context.
        final Activity activity = this;
        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored bookmark is a verse id; an empty string means none is saved, so only
                // a toast is shown.
                if(Utility.getBookmarkPreferences(activity).equals("")){
                    Toast.makeText(activity,"Phi Khlem Buh Bookmark",Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intent1 = new Intent(activity, VerseScreenActivity.class);
                    // The id is looked up in this activity's Realm, and the first match supplies
                    // every extra below.
                    RealmResults<BibleVerse> results1 = realm.where(BibleVerse.class)
                            .equalTo("id", Utility.getBookmarkPreferences(activity)).findAll();
                    // Same comingFrom value and extras as the bookmark button in
                    // MenuScreenActivity, so both paths launch the verse screen identically.
                    intent1.putExtra("comingFrom", "comingFromSearchScreen");
                    intent1.putExtra("testament_new_old", results1.get(0).getTestament_new_old());
                    intent1.putExtra("book_id", results1.get(0).getBook_id());
                    intent1.putExtra("content", results1.get(0).getContent());
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent1);
                }

            }
        });

        highlight = (ImageView) findViewById(R.id.highlight);
        highlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HighlightedVersesActivity.class);
                activity.startActivity(intent);
            }
        });

        search = (ImageView) findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchActivity.class);
                // Started from the activity itself rather than through the captured reference;
                // both name the same activity.
                startActivity(intent);
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens VerseScreenActivity for one book with only book_id and testament_new_old, and no
     * comingFrom extra, unlike the bookmark path. It is public so code holding this activity can
     * call it.
     */
    public void goToNextActivity(int book_id,String testament_new_old) {
        Intent verseScreenActivity = new Intent(this, VerseScreenActivity.class);
        verseScreenActivity.putExtra("book_id", book_id);
        verseScreenActivity.putExtra("testament_new_old", testament_new_old);
        startActivity(verseScreenActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; the RealmResults in results belong to it and
        // can't be read after this.
        realm.close();
    }


}
