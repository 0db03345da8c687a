/*
 * Shows the credits screen, where each of six image buttons records an analytics event and then
 * hands a web address to whatever app handles ACTION_VIEW. Every handler builds its event the same
 * way: category "Social Media", an action naming whose profile it is, and a label naming the
 * network. The tracker is fetched from MyApplication in onCreate before any listener is attached,
 * so the handlers depend on that order.
 */
package com.valneren.donbosco.biblekhasi.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valneren.donbosco.biblekhasi.MyApplication;
import com.valneren.donbosco.biblekhasi.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class CreditActivity extends Activity{
    /**
     * Static, so it is shared by every instance and reassigned on each onCreate; the handlers read
     * it at click time.
     */
    private static Tracker mTracker;
    MyApplication application;
    ImageView aibor_fb,michael_fb,bosco_fb,aibor_insta,michael_insta,bosco_youtube;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView adds content, so these calls
        // stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_credit_screen);
        application=(MyApplication)getApplication();
        // Set before the first listener is attached, so every handler below uses the tracker
        // fetched here.
        mTracker = application.getDefaultTracker();

        bosco_fb=(ImageView)findViewById(R.id.fb_bosco);
        bosco_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is built and sent before the view intent starts; the action and label
                // pair is what tells these six clicks apart in analytics.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Social Media")
                        .setAction("Studio One")
                        .setLabel("facebook")
                        .build());
                String url = "https://facebook.example/studio-one";
                // ACTION_VIEW with an https Uri lets the system choose a browser or another app
                // that handles that address.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        bosco_youtube=(ImageView)findViewById(R.id.youtube_bosco);
        bosco_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares its action with the button above and differs only in its label, so only
                // the label separates these two clicks.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Social Media")
                        .setAction("Studio One")
                        .setLabel("youtube")
                        .build());
                String url = "https://video.example/channel/studio-one";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        // The remaining four handlers repeat this pattern for two more profiles, two buttons each;
        // a change to the event fields has to be made in all six.
        michael_fb=(ImageView)findViewById(R.id.fb_michael);
        michael_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Social Media")
                        .setAction("Person A")
                        .setLabel("facebook")
                        .build());
                String url = "https://facebook.example/person-a";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        michael_insta=(ImageView)findViewById(R.id.instagram_michael);
        michael_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same action as the previous button; the label is the only field that
                // distinguishes this click.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Social Media")
                        .setAction("Person A")
                        .setLabel("instagram")
                        .build());
                String url = "https://photos.example/person-a";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        aibor_fb=(ImageView)findViewById(R.id.fb_aibor);
        aibor_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same shape again, with a third action value shared with the button after it.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Social Media")
                        .setAction("Person B")
                        .setLabel("facebook")
                        .build());
                String url = "https://facebook.example/person-b";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        aibor_insta=(ImageView)findViewById(R.id.instagram_aibor);
        aibor_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the label differs from the previous handler's event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Social Media")
                        .setAction("Person B")
                        .setLabel("instagram")
                        .build());
                String url = "https://photos.example/person-b";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
    }
}
