/*
 * Shows every verse of one Bible book in a scrolling list, opened either from a chapter list or
 * from a search result as named by the intent extra "comingFrom". onCreate reads the intent, then
 * one of two builder methods queries Realm for the book's verses, wraps each in a DataObject,
 * inserts chapter header rows, attaches a VerseScreenAdapter and scrolls to the requested chapter
 * or to the matching verse text. The fields those builders set (book_id, testament_new_old,
 * chap_name, recyclerView) are read later in onCreate, so the builder has to run before the rest
 * of the setup. Click listeners for verse selection and the chapter strip are attached in
 * onResume, and an action bar slides out while any verse is selected, tracked by
 * is_animation_start. The Realm instance opened in onCreate is closed in onDestroy.
 */
package com.valneren.donbosco.biblekhasi.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valneren.donbosco.biblekhasi.MyApplication;
import com.valneren.donbosco.biblekhasi.R;
import com.valneren.donbosco.biblekhasi.adapter.ChapterDropAdapter;
import com.valneren.donbosco.biblekhasi.adapter.VerseScreenAdapter;
import com.valneren.donbosco.biblekhasi.model.BibleVerse;
import com.valneren.donbosco.biblekhasi.model.DataObject;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class VerseScreenActivity extends Activity {
	GestureDetectorCompat gestureDetectorCompat;
	private static Tracker mTracker;
	RelativeLayout layout;
	/**
	 * Half the display density, set in onCreate; every translation on this screen is multiplied by
	 * it, so 200 units at a density of 3.0 move a view 300 pixels.
	 */
	float density;
	List<DataObject> dataObjects;
	ImageView cancel_btn, highlight_btn, copy_btn, bookmark_btn, share_btn,chapter_btn;
	RelativeLayout bar_layout,chapter_name_drop,top_Button_layout;
	RecyclerView recyclerView;
	RecyclerView.LayoutManager recylerViewLayoutManager;
	RecyclerView.Adapter recyclerViewAdapter;
	Typeface cardo_regular;
	MyApplication application;
	Activity activity;
	LinearLayout chapter_drop_layout;
	String testament_new_old;
	int chap_no,no_of_chapters,book_id;
	String chap_name;
	RealmResults<BibleVerse> results;
	Realm realm;
	/**
	 * True while the action bar is slid out; listeners check it so animateButtons and
	 * retractButtons run only when the state actually changes.
	 */
	boolean is_animation_start;
	/**
	 * Animation length in milliseconds for the chapter strip views; the action bar animations use
	 * 400 instead.
	 */
	final long DURATION = 300;
	final int DELTA_X = -150;
	/**
	 * True while the chapter button has pulled the strip and the chapter name card down; scrolling
	 * and item selection clear it when they move those views back.
	 */
	Boolean is_drop_down=false;
	RecyclerView recyclerView_chapters;
	/**
	 * Set when scrolling up lowers the chapter button, cleared when scrolling down raises it
	 * again.
	 */
	private boolean is_top_buttons_down =false;
	RecyclerView.LayoutManager recylerViewLayoutManager_chapters;
	RecyclerView.Adapter recyclerViewAdapter_chapters;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, otherwise Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.verse_screen_activity);

		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		density = metrics.density/2;
		//Typeface
		cardo_regular = Typeface.createFromAsset(getAssets(), this.getResources().getString(R.string.cardo_regular));

		dataObjects = new ArrayList<DataObject>();
		realm = Realm.getDefaultInstance();

		activity = this;

		// Selects which builder fills the list; the builder also sets book_id, testament_new_old
		// and chap_name for the code below.
		String comingFrom = getIntent().getExtras().getString("comingFrom");

		application = (MyApplication) getApplication();
		mTracker = application.getDefaultTracker();

		if (comingFrom.equals("comingFromChapterScreen")) {
			comingFromChapterScreen();
			
		} else if (comingFrom.equals("comingFromSearchScreen")) {
			comingFromSearchScreen();
		}

		// The chapter count is read from the first verse found for this book and handed to the
		// horizontal chapter strip's adapter.
		BibleVerse ob = realm.where(BibleVerse.class)
				.equalTo("testament_new_old", testament_new_old)
				.equalTo("book_id", book_id).findFirst();

		no_of_chapters = ob.getTotal_no_chaps();
		recyclerView_chapters = (RecyclerView) findViewById(R.id.recyclerview_chapters);
        recyclerView_chapters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewAdapter_chapters = new ChapterDropAdapter(getApplicationContext(),no_of_chapters);
        recyclerView_chapters.setAdapter(recyclerViewAdapter_chapters);

		cancel_btn = (ImageView) findViewById(R.id.cancel_button);
		highlight_btn = (ImageView) findViewById(R.id.highlight_button);
		copy_btn = (ImageView) findViewById(R.id.copy_button);
		bookmark_btn = (ImageView) findViewById(R.id.bookmark_button);
        share_btn = (ImageView) findViewById(R.id.share_button);
		
		//Cancel btn
		cancel_btn.setOnClickListener(new View.OnClickListener() {
						@Override
			public void onClick(View view) {
				((VerseScreenAdapter)recyclerViewAdapter).cancel();
				if(is_animation_start==true){
					retractButtons();
					is_animation_start=false;
				}
			}
		});

		//Highlight btn
		highlight_btn.setOnClickListener(new View.OnClickListener() {
						@Override
			public void onClick(View view) {
				((VerseScreenAdapter)recyclerViewAdapter).highlightText();
				if(is_animation_start==true){
					retractButtons();
					is_animation_start=false;
				}
			}
		});

		//Bookmark btn
		bookmark_btn.setOnClickListener(new View.OnClickListener() {
						@Override
			public void onClick(View view) {
				((VerseScreenAdapter)recyclerViewAdapter).bookmark();
				if(is_animation_start==true){
					retractButtons();
					is_animation_start=false;
				}
			}
		});

		//Copy to clipboard btn
		copy_btn.setOnClickListener(new View.OnClickListener() {
						@Override
			public void onClick(View view) {
				((VerseScreenAdapter)recyclerViewAdapter).copy();
				if(is_animation_start==true){
					retractButtons();
					is_animation_start=false;
				}

			}
		});

		//Share btn
		share_btn.setOnClickListener(new View.OnClickListener() {
						@Override
			public void onClick(View view) {
                // Sharing goes ahead only when the adapter reports a single selection; otherwise a
                // toast is shown and the action bar stays out.
                if (((VerseScreenAdapter)recyclerViewAdapter).is_SingleItemSelected()) {

                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, ((VerseScreenAdapter)recyclerViewAdapter).share());
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                    // The chooser lets the user pick the receiving app on each share.
                    startActivity(Intent.createChooser(shareIntent, "Share Kane Ka Dkhot Lyngba"));

					if(is_animation_start==true){
						retractButtons();
						is_animation_start=false;
					}
                } else {
                    Toast.makeText(activity, "Lah Ban Share Tang Iwei I Dkhot", Toast.LENGTH_SHORT).show();
                }
			}
		});

		bar_layout = (RelativeLayout) findViewById(R.id.bar_layout);
		layout = (RelativeLayout) findViewById(R.id.relative_layout);
		chapter_drop_layout = (LinearLayout) findViewById(R.id.recyclerview_chapters_drop_layout);
		top_Button_layout =(RelativeLayout) findViewById(R.id.top_buttons_layout);
		chapter_name_drop =(RelativeLayout) findViewById(R.id.card_view_drop_chap);

		TextView text_drop_chap = (TextView)findViewById(R.id.text_drop_chap);
		text_drop_chap.setText(chap_name);
		text_drop_chap.setTypeface(cardo_regular);

		chapter_btn = (ImageView) findViewById(R.id.chapter_btn);

		chapter_btn.setOnClickListener(new View.OnClickListener() {
						@Override
			public void onClick(View view) {
				// The first tap moves the strip down 110 units, the name card 200 and the button
				// 350; the second tap returns strip and card to 0 and leaves the button at 250.
				if (is_drop_down == false) {
					chapter_drop_layout.animate().translationY(110* density).setDuration(DURATION);
					chapter_btn.animate().translationY(350*density).setDuration(DURATION);
					chapter_name_drop.animate().translationY(200* density).setDuration(DURATION);
					is_drop_down = true;
				}
				else
				{
					chapter_drop_layout.animate().translationY(0* density).setDuration(DURATION);
					chapter_btn.animate().translationY(250*density).setDuration(DURATION);
					chapter_name_drop.animate().translationY(0* density).setDuration(DURATION);
					is_drop_down = false;


				}
			}
		});
 // When content moves up (dy > 0) and the button is lowered, all three chapter views return to 0
 // and both flags clear; when it moves down (dy < 0) only the button drops to 250. The flags keep
 // each animation from restarting on every scroll frame.
 recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
	 @Override
	 public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		 super.onScrollStateChanged(recyclerView, newState);

	 }
	 @Override
	 public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


		 if (dy > 0) {
			 if (is_top_buttons_down == true) {

				 chapter_drop_layout.animate().translationY(0* density).setDuration(DURATION);
				 chapter_name_drop.animate().translationY(0* density).setDuration(DURATION);
				 chapter_btn.animate().translationY(0 * density).setDuration(DURATION);
				 is_top_buttons_down = false;
				 is_drop_down = false;

			 }


		 } else if ((dy < 0)) {
			 if (is_top_buttons_down == false) {
				 chapter_btn.animate().translationY(250 * density).setDuration(DURATION);
				 is_top_buttons_down = true;
			 }
		 }

	 }
 });

		//Tracker
		mTracker.setScreenName( "Verse Screen : " + chap_name );
		// The screen view is reported under a name that includes the book name taken from the last
		// verse read by the builder.
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

	}

	//Create list of objects if coming from ChapterScreen
	public void comingFromChapterScreen(){
		chap_no = getIntent().getExtras().getInt("chap_no");
		book_id = getIntent().getExtras().getInt("book_id");
		testament_new_old = getIntent().getExtras().getString(
				"testament_new_old");

		// Loads every verse of this book in this testament, sorted by chapter in ascending order.
		results = realm
				.where(BibleVerse.class)
				.equalTo("testament_new_old", testament_new_old)
				.equalTo("book_id", book_id)
				.findAllSorted("chapter", Sort.ASCENDING);

		for (int i = 0; i < results.size(); i++) {
			BibleVerse bv = results.get(i);
			DataObject dobj = new DataObject();

			dobj.setLynnong_no(bv.getChapter());
			dobj.setContent(bv.getContent());
			dobj.setVerseNo(bv.getVerse());
			dobj.setId(bv.getId());

			// Re-reads the same row by id to copy its highlight flag onto the list item.
			BibleVerse ob = realm.where(BibleVerse.class)
					.equalTo("id", dobj.getId()).findFirst();

			dobj.setIs_highlighted(ob.getIs_highlighed());
			dobj.setIs_selectable(false);
			dobj.setType(DataObject.VERSE);

			dobj.setChap_name(bv.getBook());

			// chap_name and no_of_chapters are overwritten on every pass, so they end up holding
			// the last verse's book name and chapter count.
			chap_name = bv.getBook();
			no_of_chapters = bv.getTotal_no_chaps();
			dataObjects.add(dobj);

		}


		// This pass inserts a header row in front of verse 1 of each chapter. Chapter 1 gets
		// FIRST_HEADER and later chapters get HEADER. Resetting i makes the scan start again after
		// each insertion. Example: [1:1, 1:2, 2:1] becomes [H1, 1:1, 1:2, H2, 2:1]. Chapters are
		// matched strictly in sequence, so if a chapter has no verse 1, no later chapter gets a
		// header.
		int chap_no2=1;
		for(int i=0;i<dataObjects.size();i++){

			DataObject dobj = dataObjects.get(i);
			if(dobj.getLynnong_no()==chap_no2 && dobj.getVerseNo()==1){
				DataObject dob = new DataObject();
				if(dobj.getLynnong_no()==1){
					dob.setType(DataObject.FIRST_HEADER);
				}else{
					dob.setType(DataObject.HEADER);
				}
				dob.setLynnong_no(chap_no2);
				dataObjects.add(i,dob);
				chap_no2++;
				dob.setChap_name(chap_name);
				i=0;
			}

		}

		recyclerView = (RecyclerView) findViewById(R.id.recyclerview_widgit);
		recylerViewLayoutManager = new LinearLayoutManager(getApplicationContext());
		recyclerView.setLayoutManager(recylerViewLayoutManager);
		// The adapter gets this same list, so the header rows inserted above count as positions in
		// it.
		recyclerViewAdapter = new VerseScreenAdapter(getApplicationContext(), dataObjects, no_of_chapters, application);
		recyclerView.setAdapter(recyclerViewAdapter);
		int index=0;
		// Finds the first row of the requested chapter; headers carry their chapter number, so
		// this is the header when one was inserted. Example: for chap_no 2 in [H1, 1:1, 1:2, H2,
		// 2:1] the index is 3, and with no match it stays 0.
		for(int i=0;i<dataObjects.size();i++){
			if(chap_no == dataObjects.get(i).getLynnong_no()){
				index=i;
				break;
			}
		}

		recyclerView.scrollToPosition(index);

	}

	//Create list of objects if coming from search
	public void comingFromSearchScreen(){
		book_id = getIntent().getExtras().getInt("book_id");
		testament_new_old = getIntent().getExtras().getString(
				"testament_new_old");
		// The search result is identified by its verse text, not by its id.
		String content= getIntent().getExtras().getString("content");

		results = realm
				.where(BibleVerse.class)
				.equalTo("testament_new_old", testament_new_old)
				.equalTo("book_id", book_id)
				.findAllSorted("chapter", Sort.ASCENDING);


		for (int i = 0; i < results.size(); i++) {
			BibleVerse bv = results.get(i);
			DataObject dobj = new DataObject();

			dobj.setLynnong_no(bv.getChapter());
			dobj.setContent(bv.getContent());
			dobj.setVerseNo(bv.getVerse());
			dobj.setId(bv.getId());

			BibleVerse ob = realm.where(BibleVerse.class)
					.equalTo("id", dobj.getId()).findFirst();

			dobj.setIs_highlighted(ob.getIs_highlighed());
			dobj.setIs_selectable(false);
			dobj.setType(DataObject.VERSE);
			dobj.setChap_name(bv.getBook());

			chap_name = bv.getBook();
			no_of_chapters = bv.getTotal_no_chaps();
			dataObjects.add(dobj);


		}

		// Same header pass as in comingFromChapterScreen; this local chap_no shadows the field, so
		// the field keeps its default of 0 on this path.
		int chap_no=1;
		for(int i=0;i<dataObjects.size();i++){

			DataObject dobj = dataObjects.get(i);
			if(dobj.getLynnong_no()==chap_no && dobj.getVerseNo()==1){
				DataObject dob = new DataObject();
				if(dobj.getLynnong_no()==1){
					dob.setType(DataObject.FIRST_HEADER);
				}else{
					dob.setType(DataObject.HEADER);
				}
				dob.setLynnong_no(chap_no);
				dataObjects.add(i,dob);
				chap_no++;
				dob.setChap_name(chap_name);
				i=0;
			}

		}

		recyclerView = (RecyclerView) findViewById(R.id.recyclerview_widgit);
		recylerViewLayoutManager = new LinearLayoutManager(getApplicationContext());
		recyclerView.setLayoutManager(recylerViewLayoutManager);
		recyclerViewAdapter = new VerseScreenAdapter(getApplicationContext(), dataObjects, no_of_chapters, application);
		recyclerView.setAdapter(recyclerViewAdapter);

		int index=0;
		// Scrolls to the first row whose text equals the searched content exactly; if the same
		// text appears twice the first occurrence wins, and with no match position 0 is used.
		for(int i=0;i<dataObjects.size();i++){
			if(content.equals(dataObjects.get(i).getContent())){
				index=i;
				break;
			}
		}

		recyclerView.scrollToPosition(index);
	}


	@Override
	protected void onResume() {
		super.onResume();

//Implement item selection functionality
try {
	((VerseScreenAdapter)recyclerViewAdapter).setOnItemClickListener(new VerseScreenAdapter.MyClickListener() {
		@Override
		public void onItemClick(int position, View v) {
			// Only verse rows toggle selection. Clicks on header rows do nothing.
			if (((VerseScreenAdapter) recyclerViewAdapter).getDataObjects().get(position).getType() == DataObject.VERSE) {
				((VerseScreenAdapter) recyclerViewAdapter).set_isSelected(position, !((VerseScreenAdapter) recyclerViewAdapter).get_isSelected(position));
				((VerseScreenAdapter) recyclerViewAdapter).notifyDataSetChanged();

				// The first selection slides the action bar out and brings the chapter button to
				// 0, closing the strip if it was open; clearing the last selection slides the bar
				// back. Selecting further verses while the bar is out changes neither.
				if (((VerseScreenAdapter) recyclerViewAdapter).is_anyItemSelected() == true && is_animation_start == false)
				{
					is_animation_start = true;
					animateButtons();
					if (is_drop_down == true) {

						chapter_drop_layout.animate().translationY(0* density).setDuration(DURATION);
						chapter_btn.animate().translationY(0 * density).setDuration(DURATION);
						chapter_name_drop.animate().translationY(0* density).setDuration(DURATION);
						is_drop_down = false;
					}
					else
					{
						chapter_btn.animate().translationY(0 * density).setDuration(DURATION);
					}

				} else
				{
					if (((VerseScreenAdapter) recyclerViewAdapter).is_anyItemSelected() == false && is_animation_start == true)
					{
						is_animation_start = false;
						retractButtons();
					}
				}
		}
		}
	});



	((ChapterDropAdapter)recyclerViewAdapter_chapters).setOnItemClickListener(new ChapterDropAdapter.MyClickListener() {
		@Override
		public void onItemClick(int position, View v) {
			// Strip positions are zero-based and chapters one-based, so tapping position 4 jumps
			// to chapter 5, placing its header row 130 pixels from the top of the list.
			int chap_no_drop = position+1;
			int index=0;
			for(int i=0;i<dataObjects.size();i++){
				if(chap_no_drop == dataObjects.get(i).getLynnong_no()){
					index=i;
					break;
				}
			}
			((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 130);


		}
	});
}
catch(Error e){
}
	}

	public static void main(String args) {
		String s= "text";
		int i = s.length();
		char c=s.charAt(8);
	}


	//Animating buttons
	public void animateButtons() {
		// Moves the bar up 130 units, which is 195 pixels at a density of 3.0, over 400 ms.
		bar_layout.animate().translationY(-130*density).setDuration(400);
	}

	//Retracting buttons
	public void retractButtons() {
		// Returns the bar to its laid-out position.
		bar_layout.animate().translationY(0*density).setDuration(400);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching the adapter lets it close its own Realm instance.
		recyclerView.setAdapter(null);
		// Releases the default Realm instance taken in onCreate.
		realm.close();
	}

}
