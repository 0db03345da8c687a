/*
 * Main menu: records a screen view, then wires eight image buttons. Most of them open another
 * screen, while the bookmark button looks up the saved verse and opens it. The testament buttons
 * start ChapterScreenActivity with a "new" or "old" extra, which that screen requires. One Realm
 * instance is opened in onCreate for the bookmark lookup and closed in onDestroy. Some taps also
 * send analytics events that set only a category.
 */
package com.valneren.donbosco.biblekhasi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.valneren.donbosco.biblekhasi.MyApplication;
import com.valneren.donbosco.biblekhasi.R;
import com.valneren.donbosco.biblekhasi.model.BibleVerse;
import com.valneren.donbosco.biblekhasi.util.Utility;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmResults;

public class MenuScreenActivity extends AppCompatActivity {
    ImageView new_testament_btn,old_testament_btn,search_btn,bookmark_btn,credits_btn,lamphrang_btn,
            jingsngewnguh_btn,highlighted_text_btn;
    Realm realm;
    GestureDetectorCompat gestureDetector;
    MyApplication application;
    /**
     * Static and shared by every instance; reassigned on each onCreate and read by the click
     * handlers.
     */
    private static Tracker mTracker;
    private GestureDetectorCompat gestureDetectorCompat = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Crashlytics is started through Fabric in onCreate, ahead of the layout and the database
        // work that follows.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.menu_screen2_activity);
        application=(MyApplication)getApplication();
        mTracker = application.getDefaultTracker();
        // The screen name is set on the tracker before the view hit is built, so the hit carries
        // it; it also stays on the tracker for later hits.
        mTracker.setScreenName("Menu Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Held open for the bookmark handler's query and closed in onDestroy.
        realm= Realm.getDefaultInstance();
        final Activity activity = this;
        new_testament_btn=(ImageView)findViewById(R.id.new_testament_btn);
        new_testament_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a category is set, with no action or label, so the two testament buttons
                // are told apart by category alone.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("New Test")
                        .build());

                Intent intent = new Intent(activity, ChapterScreenActivity.class);
                // The value must match the testament_new_old field stored on BibleVerse, since
                // ChapterScreenActivity filters its book query on it with equalTo.
                intent.putExtra("testament_new_old","new");
                startActivity(intent);
            }
        });
        old_testament_btn=(ImageView)findViewById(R.id.old_testament_btn);
        old_testament_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Old Test")
                        .build());
                Intent intent = new Intent(activity, ChapterScreenActivity.class);
                intent.putExtra("testament_new_old","old");
                startActivity(intent);
            }
        });

        // Search, bookmark and highlighted-verse taps send no analytics event, unlike the other
        // buttons.
        search_btn=(ImageView)findViewById(R.id.search_btn);
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchActivity.class);
                startActivity(intent);
            }
        });

        bookmark_btn=(ImageView)findViewById(R.id.bookmark_btn);
        bookmark_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty stored id means nothing is bookmarked, so only a toast is shown.
                // Otherwise the id is looked up, and the first matching verse supplies testament,
                // book id and content.
                if(Utility.getBookmarkPreferences(activity).equals("")){
                    Toast.makeText(activity,"Phi Khlem Buh Bookmark",Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intent1 = new Intent(activity, VerseScreenActivity.class);
                    RealmResults<BibleVerse> results1 = realm.where(BibleVerse.class)
                            .equalTo("id", Utility.getBookmarkPreferences(activity)).findAll();
                    // Uses the same comingFrom value and extras as ChapterScreenActivity's
                    // bookmark button, so both paths open the verse screen alike.
                    intent1.putExtra("comingFrom","comingFromSearchScreen");
                    intent1.putExtra("testament_new_old",results1.get(0).getTestament_new_old());
                    intent1.putExtra("book_id",results1.get(0).getBook_id());
                    intent1.putExtra("content",results1.get(0).getContent());
                    // FLAG_ACTIVITY_NEW_TASK is added here as in ChapterScreenActivity's bookmark
                    // path, keeping the two launches identical.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent1);
                }

            }
        });
        highlighted_text_btn=(ImageView)findViewById(R.id.highlighted_activity_btn);
        highlighted_text_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, HighlightedVersesActivity.class);
                activity.startActivity(intent);
            }
        });
        credits_btn=(ImageView)findViewById(R.id.credits_btn);
        credits_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category-only event, like the other analytics-tracked buttons on this screen.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Credits")
                        .build());
                Intent intent = new Intent(activity, CreditActivity.class);
                activity.startActivity(intent);
            }
        });
        lamphrang_btn=(ImageView)findViewById(R.id.lamphrang_btn);
        lamphrang_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Lamphrang")
                        .build());
                // LamphrangActivity and ThanksActivity are opened with no extras.
                Intent intent = new Intent(activity, LamphrangActivity.class);
                activity.startActivity(intent);
            }
        });
        jingsngewnguh_btn=(ImageView)findViewById(R.id.jingsngewnguh_btn);
        jingsngewnguh_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Jingsngewnguh")
                        .build());
                Intent intent = new Intent(activity, ThanksActivity.class);
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Same navigation as search_btn's handler, but without the captured reference; it is public so
     * code holding this activity can call it.
     */
    public void search(){
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm from onCreate; the bookmark handler's query needs it open.
        realm.close();
    }


}
