/*
 * Lists every highlighted verse, newest highlight date first, with a header row before each date's
 * group. onCreate first copies each highlighted BibleVerse into a DataObject of type VERSE. It
 * then reads the distinct highlight dates and inserts a DATE_HIGHLIGHTED object in front of the
 * first verse of each run of that date. The mixed list goes to HighlightedVerseAdapter, and the
 * empty-state text and image are hidden only when at least one verse is highlighted.
 */
package com.valneren.donbosco.biblekhasi.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valneren.donbosco.biblekhasi.R;
import com.valneren.donbosco.biblekhasi.adapter.HighlightedVerseAdapter;
import com.valneren.donbosco.biblekhasi.model.BibleVerse;
import com.valneren.donbosco.biblekhasi.model.DataObject;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class HighlightedVersesActivity extends Activity {
    Realm realm;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recylerViewLayoutManager;
    RecyclerView.Adapter recyclerViewAdapter;
    ArrayList<DataObject> dataObjects;
    TextView notify_highlight;
    ImageView notify_highlight_img;
    ImageView highlight_line_img;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.highlightedverses_activity);
        realm= Realm.getDefaultInstance();

        dataObjects=new ArrayList<>();
        // Sorted by date_highligted descending; the header pass below relies on verses with equal
        // dates sitting next to each other, which this sort gives.
        RealmResults<BibleVerse> results = realm.where(BibleVerse.class)
                .equalTo("is_highlighed", true)
                .findAllSorted("date_highligted", Sort.DESCENDING);
        for (int i=0; i < results.size(); i++){
            BibleVerse verse=results.get(i);
            DataObject dobj = new DataObject();
            dobj.setLynnong_no(verse.getChapter());
            dobj.setContent(verse.getContent());
            dobj.setVerseNo(verse.getVerse());
            dobj.setId(verse.getId());
            // Re-reads the verse by its id and copies its highlight flag; findFirst takes the
            // first verse with that id.
            BibleVerse ob = realm.where(BibleVerse.class)
                    .equalTo("id", dobj.getId())
                    .findFirst();
            Log.d("getid",""+ob.getId());
            dobj.setIs_highlighted(ob.getIs_highlighed());
            // Rows on this screen are shown but not selectable.
            dobj.setIs_selectable(false);
            // The adapter receives verse rows and date headers in one list.
            dobj.setType(DataObject.VERSE);
            dobj.setChap_name(verse.getBook());
            dobj.setDateHighlighted(verse.getDate_highligted());
            dobj.setTestament_new_old(verse.getTestament_new_old());
            dobj.setBook_id(verse.getBook_id());
            dataObjects.add( dobj );
        }

        int i,j;
        // Same filter and order, reduced to one row per date, so dates holds each highlight date
        // once, newest first.
        RealmResults<BibleVerse> dates_realm = realm.where(BibleVerse.class)
                .equalTo("is_highlighed", true)
                .findAllSorted("date_highligted", Sort.DESCENDING)
                .distinct("date_highligted");
        int size =dataObjects.size();
        int date_index=0;
        List<String> dates = new ArrayList<String>();
        for (BibleVerse verse:dates_realm){
            dates.add(verse.getDate_highligted());
        }
        // Insert a date header before the first verse of each highlight date
        boolean flag_isonce=false;
        // Example: verses dated [d1, d1, d2], dates [d1, d2]. For d1, i=0 matches with the flag
        // false, so header H1 goes in at 0, giving [H1, v, v, v2] with size 4. At i=1 and i=2 the
        // rows match but the flag is true, and i=3 differs and resets the flag. For d2, i=0 (H1)
        // differs, and at i=3 a header is inserted, giving [H1, v, v, H2, v2].
        for (j=0;j<dates.size();j++) {

            for (i = 0; i < size; i++) {
                DataObject dobj = dataObjects.get(i);
                Log.d("datesssssssssssssss",""+date_index);

                if ( dobj.getDateHighlighted().equals(dates.get(j))){

                    if (!flag_isonce){
                        DataObject dob = new DataObject();
                        dob.setType(DataObject.DATE_HIGHLIGHTED);
                        dob.setDateHighlighted(dates.get(j));
                        // Inserting at i shifts the matched verse to i+1, and the header carries
                        // the same date, so only the flag stops a second header for this run. Size
                        // is refreshed so the loop still reaches the shifted tail.
                        dataObjects.add(i, dob);
                        size=dataObjects.size();
                        flag_isonce=true;
                    }

                }
                else{
                    // Any row with another date, headers included, ends the current run, so the
                    // next matching row starts a new one.
                    flag_isonce=false;
                }

            }
        }
        notify_highlight=(TextView)findViewById(R.id.notify_highlight);
        // The font file path is read from a string resource and loaded from assets.
        notify_highlight.setTypeface(Typeface.createFromAsset(getAssets(),getResources().getString(R.string.cardo_regular)));
        notify_highlight_img=(ImageView)findViewById(R.id.notify_highlight_img);
        highlight_line_img=(ImageView)findViewById(R.id.highlight_line);
        // Checks the query result rather than dataObjects; with no highlights both are empty and
        // the layout's own visibility for these views stays.
        if ( results.size() != 0){
            notify_highlight.setVisibility(View.GONE);
            highlight_line_img.setVisibility(View.VISIBLE);
            notify_highlight_img.setVisibility(View.GONE);
        }

        recyclerView=(RecyclerView) findViewById(R.id.recyclerview_widgit);
        recylerViewLayoutManager=new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(recylerViewLayoutManager);
        recyclerViewAdapter=new HighlightedVerseAdapter(getApplicationContext(),dataObjects);
        recyclerView.setAdapter(recyclerViewAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        ((HighlightedVerseAdapter)recyclerViewAdapter).setOnItemClickListener(new HighlightedVerseAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate, after all queries here have been copied into
        // DataObjects.
        realm.close();
    }
}
