/*
 * Displays BibleVerse search results from a RealmResults, one verse per row. Each row shows a
 * "book chapter : verse" reference above the verse text. Tapping either text view calls goToVerse,
 * which opens VerseScreenActivity with that verse's testament, book id and content. A tap
 * elsewhere on the row goes to the MyClickListener. Every bind and goToVerse call reads the
 * results directly by position, so the adapter keeps no copy of its own.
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

import com.valneren.donbosco.biblekhasi.R;
import com.valneren.donbosco.biblekhasi.activity.VerseScreenActivity;
import com.valneren.donbosco.biblekhasi.model.BibleVerse;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchVerseAdapter extends RecyclerView.Adapter<SearchVerseAdapter.ViewHolder> {
    Context context;
    View view;
    ViewHolder viewHolder;
    HashMap<String, Integer> chapters_map;
    public List<Map.Entry<String, Integer>> list = new ArrayList<>();
    Typeface cardo_regular, italic;
    RealmResults<BibleVerse> results;



    /**
     * results must be non-null, since getItemCount calls size() on it. Both font asset paths come
     * from string resources.
     */
    public SearchVerseAdapter(Context context, RealmResults<BibleVerse> results){
        this.context = context;
        cardo_regular = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.cardo_regular));
        italic = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.cardo_italic));


        this.results = results;
    }



    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;

    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView chap_name, verse;

        public ViewHolder(View itemView) {
            super(itemView);
            chap_name = (TextView) itemView.findViewById(R.id.search_chap_name_item);
            // Both text views use cardo_regular; the italic typeface loaded in the constructor is
            // not applied to any view.
            chap_name.setTypeface(cardo_regular);

            verse = (TextView) itemView.findViewById(R.id.search_verse_item);
            verse.setTypeface(cardo_regular);



            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // Reports the row position at tap time. setOnItemClickListener must be called before
            // any tap, or this throws on the null listener.
            myClickListener.onItemClick(getPosition(), v);
        }
    }



    @Override
    public SearchVerseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view

        view = LayoutInflater.from(context)
                .inflate(R.layout.search_verse_items, parent, false);
        viewHolder = new SearchVerseAdapter.ViewHolder(view);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        String chap_name = results.get(position).getBook();
        // Chapter and verse are ints, so string concatenation below turns them into decimal text.
        int lynnong_no = results.get(position).getChapter();
        int verse_no = results.get(position).getVerse();

        String verse = results.get(position).getContent();
        holder.verse.setText(verse);

        // Book "X", chapter 3 and verse 16 show as "X 3 : 16", with spaces around the colon.
        holder.chap_name.setText(chap_name + " "  + lynnong_no + " : " + verse_no);



        // Setting a listener on each child makes it take its own taps, so taps on the verse or
        // reference text never reach MyClickListener.
        holder.verse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               goToVerse(position);


            }

        });

        holder.chap_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goToVerse(position);


            }

        });

    }

   /**
    * Looks up the entry again by position at tap time, then tags the launch with
    * "comingFromSearchScreen" along with the verse's testament, book id and content.
    */
   public void goToVerse(int position){

        Intent i = new Intent(context, VerseScreenActivity.class);
        i.putExtra("comingFrom", "comingFromSearchScreen");
        i.putExtra("testament_new_old", results.get(position).getTestament_new_old());
        i.putExtra("book_id", results.get(position).getBook_id());
        i.putExtra("content", results.get(position).getContent());

        // Needed so the activity can start when the context is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

    }


    @Override
    public int getItemCount() {
        // One row per matching verse; an empty result gives an empty list.
        return results.size();
    }

    void scrollToPosition(int position) {

    }
    /**
     * Declared after the methods but is an ordinary instance field; it stays null until
     * setOnItemClickListener is called.
     */
    public MyClickListener myClickListener;
}
