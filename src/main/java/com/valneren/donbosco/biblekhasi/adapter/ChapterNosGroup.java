/*
 * Lists chapter numbers 1 to no_of_chapters for one book as RecyclerView rows. Each bound row gets
 * a click listener that first sends an analytics event through the shared Tracker, filed under
 * "New Test" or "Old Test" by testament. It then opens VerseScreenActivity for the tapped chapter.
 * Book id, testament and chapter count come from the constructor and are the same for every row.
 */
package com.valneren.donbosco.biblekhasi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valneren.donbosco.biblekhasi.MyApplication;
import com.valneren.donbosco.biblekhasi.R;
import com.valneren.donbosco.biblekhasi.activity.VerseScreenActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class ChapterNosGroup extends RecyclerView.Adapter<ChapterNosGroup.ViewHolder>{

    private Context context;
    private int no_of_chapters;
    int book_id, chap_no;
    String testament_new_old;
    Typeface cardo_regular;
    MyApplication application;
    /**
     * Static, so it is shared by every instance, and each constructor call replaces it with the
     * tracker from the application it was given.
     */
    private static Tracker mTracker;


    public ChapterNosGroup(Context context, int no_of_chapters, int book_id, String testament_new_old, MyApplication application){

        this.context = context;
        this.no_of_chapters = no_of_chapters;
        this.book_id= book_id;
        this.testament_new_old = testament_new_old;
        this.application = application;
        mTracker = application.getDefaultTracker();


        // The font asset path is read from a string resource, and the typeface is loaded once per
        // adapter rather than once per row.
        cardo_regular = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.cardo_regular));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView chapter_no;

        public ViewHolder (View itemView) {
            super(itemView);


            chapter_no = (TextView) itemView.findViewById(R.id.text_group_chapter_nos);



        }
    }


    @Override
    public ChapterNosGroup.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent ViewGroup, unlike the other adapters, which pass the parent with
        // attachToRoot false.
        View v = inflater.inflate(R.layout.expandalble_group_chapter_nos,null, false);

        ViewHolder viewHolder = new ViewHolder(v);

        viewHolder.chapter_no = (TextView)v.findViewById(R.id.text_group_chapter_nos);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The typeface is applied at every bind, because this holder class is static and cannot
        // reach the adapter's cardo_regular field.
        final TextView chapter_no = holder.chapter_no;
        chapter_no.setTypeface(cardo_regular);


            // Positions are zero-based while chapters start at 1, so position 0 shows "1" and
            // position 4 shows "5".
            chapter_no.setText(String.valueOf(position + 1));


        // A new listener replaces the old one at every bind, so a recycled holder always captures
        // the position it was most recently bound to.
        chapter_no.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view){
              // Only the exact string "new" is filed under "New Test"; every other value, "old"
              // included, goes under "Old Test". testament_new_old must be non-null here or equals
              // throws.
              if (testament_new_old.equals("new")){
              mTracker.send(new HitBuilders.EventBuilder()
                      .setCategory("New Test")
                      .setAction("book id :" + book_id)
                      .setLabel("chap no: " + (position + 1))
                      .build());
            }
            else {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Old Test")
                        .setAction("book id :" + book_id)
                        .setLabel("chap no: " + (position + 1))
                        .build());
            }


              Intent i = new Intent(context, VerseScreenActivity.class);
              i.putExtra("comingFrom","comingFromChapterScreen");
              i.putExtra("book_id",book_id);
              i.putExtra("testament_new_old",testament_new_old);
              // Sent 1-based, the same number the row displays.
              i.putExtra("chap_no",position+1);
              i.putExtra("no_of_chapters",no_of_chapters);


              context.startActivity(i);
          }
      });


    }



    @Override
    public int getItemCount() {

        // One row per chapter; zero chapters gives an empty list.
        return no_of_chapters;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
