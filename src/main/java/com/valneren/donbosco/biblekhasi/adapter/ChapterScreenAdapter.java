package com.valneren.donbosco.biblekhasi.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valneren.donbosco.biblekhasi.R;
import com.valneren.donbosco.biblekhasi.model.BibleVerse;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists books, one row per entry in results. The label shows the book name and a fixed count text.
 */
public class ChapterScreenAdapter extends RecyclerView.Adapter<ChapterScreenAdapter.ViewHolder> {
    Context context;
    View view;
    ViewHolder viewHolder;
    HashMap<String, Integer> chapters_map;
    public List<Map.Entry<String, Integer>> list = new ArrayList<>();
    Typeface cardo_regular, cardo_italic;
    RealmResults<BibleVerse> results;
    public MyClickListener myClickListener;


    /**
     * Keeps the caller's results as given, so the caller decides which books appear and in what
     * order.
     */
    public ChapterScreenAdapter(Context context, RealmResults<BibleVerse> results){
         this.context = context;
        cardo_regular = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.cardo_regular));
        cardo_italic = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.cardo_italic));

        this.results = results;
    }

    /**
     * This constructor loads no typefaces, so the holders apply a null typeface and rows keep the
     * default font.
     */
    public ChapterScreenAdapter(Context context){
        this.context = context;

        // The results are tied to this Realm instance and the calling thread, so the adapter must
        // be used on that thread.
        Realm realm = Realm.getDefaultInstance();

        // New Testament verses sorted by book_id, reduced to one entry per distinct book value.
        this.results = realm.where(BibleVerse.class).equalTo("testament_new_old","new").findAllSorted("book_id",Sort.ASCENDING).distinct("book");

    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView chapters_textView, chapters_no_textView;

        public ViewHolder(View itemView) {
            super(itemView);
            chapters_textView = (TextView) itemView.findViewById(R.id.recyclerview_chapter_item);
            itemView.setOnClickListener(this);
            chapters_textView.setTypeface(cardo_regular);

            chapters_no_textView = (TextView) itemView.findViewById(R.id.recyclerview_chapter_nos);
            itemView.setOnClickListener(this);
            chapters_no_textView.setTypeface(cardo_italic);

        }

        @Override
        public void onClick(View v) {
            // The listener must be set before a row is tapped, because this call has no null
            // check.
            myClickListener.onItemClick(getPosition(), v);
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;

    }



     @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view

         view = LayoutInflater.from(context)
                .inflate(R.layout.recyclerview_chapters_items, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ChapterScreenAdapter.ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
       holder.chapters_textView.setText(results.get(position).getBook());
       // Every row shows the same count text, whatever the book.
       holder.chapters_no_textView.setText("27 Lynnong");

    }



    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // One row per result entry. Empty results give an empty list.
        return results.size();
    }
    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }



}
