/*
 * Shows a flat list of DataObject entries where each row is either a date header or a highlighted
 * verse. It uses one shared layout whose views are shown or hidden by the entry's type at bind
 * time. A header shows its date as text built by getDates. A verse row shows a "book
 * chapter:verse" reference above the verse text. Tapping the reference or the text calls
 * goToVerse, which opens VerseScreenActivity for that entry. A tap elsewhere on the row goes to
 * the MyClickListener set through setOnItemClickListener.
 */
package com.valneren.donbosco.biblekhasi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valneren.donbosco.biblekhasi.R;
import com.valneren.donbosco.biblekhasi.activity.VerseScreenActivity;
import com.valneren.donbosco.biblekhasi.model.DataObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows highlighted verses grouped under date headers. Entries of type DATE_HIGHLIGHTED are date
 * headers and VERSE are verses.
 */
public class HighlightedVerseAdapter extends RecyclerView.Adapter<HighlightedVerseAdapter.ViewHolder> {
    Context context;
    View view;
    ViewHolder viewHolder;
    HashMap<String, Integer> chapters_map;
    public List<Map.Entry<String, Integer>> list = new ArrayList<>();
    Typeface cardo_regular, cardo_italic;
    /**
     * The constructor stores the caller's list by reference, and getItemCount and every bind read
     * it directly.
     */
    ArrayList<DataObject> dataObjects;
    public HighlightedVerseAdapter.MyClickListener myClickListener;



    public HighlightedVerseAdapter(Context context, ArrayList<DataObject> dataObjects){
        this.context = context;
        cardo_regular = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.cardo_regular));
        cardo_italic = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.cardo_italic));

       this.dataObjects = dataObjects;
    }



    public void setOnItemClickListener(HighlightedVerseAdapter.MyClickListener myClickListener) {
        this.myClickListener = myClickListener;

    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView verse, verse_complete_no, DateHighlighted;
        public ImageView bullet;


        /**
         * Typefaces are set once per holder, and the header gets cardo_regular with a bold style
         * through the second argument.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            DateHighlighted = (TextView) itemView.findViewById(R.id.highlighted_date);


            DateHighlighted.setTypeface(cardo_regular,Typeface.BOLD);


            verse_complete_no = (TextView) itemView.findViewById(R.id.highlighted_verse_no_chap_no);
            verse_complete_no.setTypeface(cardo_italic);

            verse = (TextView) itemView.findViewById(R.id.highlighted_verse_text);
            verse.setTypeface(cardo_regular);

            bullet = (ImageView) itemView.findViewById(R.id.bullet);



            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // getPosition() gives the row's position at the time of the tap.
            // setOnItemClickListener must have been called first, or myClickListener is null and
            // this call throws.
            myClickListener.onItemClick(getPosition(), v);
        }
    }



    @Override
    public HighlightedVerseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view

        view = LayoutInflater.from(context)
                .inflate(R.layout.recyclerview_highlighted_items, parent, false);
        viewHolder = new HighlightedVerseAdapter.ViewHolder(view);
        return viewHolder;
    }

    /**
     * Expects a string of the form year-month-day separated by "-", with at least three parts, or
     * indexing date[1] or date[2] throws. For example, parts year, "07" and day become "day July
     * year". A month outside "01" to "12" leaves the month name empty.
     */
    public String getDates(DataObject dataObject){
        String[] date = dataObject.getDateHighlighted().split("-");
        String year = date[0];
        String month = "";

        switch(date[1]){
            case "01":month = "January";break;
            case "02":month = "February";break;
            case "03":month = "March";break;
            case "04":month = "April";break;
            case "05":month = "May";break;
            case "06":month = "June";break;
            case "07":month = "July";break;
            case "08":month = "August";break;
            case "09":month = "September";break;
            case "10":month = "October";break;
            case "11":month = "November";break;
            case "12":month = "December";break;
        }

        String day = date[2];
        return day + " " + month + " "+year;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Entries are read by position, so the list must not change between notifying the adapter
        // and binding.
        DataObject dataObject = dataObjects.get(position);
        // Only these two types change the views. Holders are recycled between both kinds, so each
        // branch sets every visibility it depends on.
        if (dataObjects.get(position).getType() == DataObject.DATE_HIGHLIGHTED) {
            holder.DateHighlighted.setVisibility(View.VISIBLE);
            holder.DateHighlighted.setText(getDates(dataObject));

            holder.verse.setVisibility(View.GONE);
            holder.verse_complete_no.setVisibility(View.GONE);
            // The bullet is shown only on header rows, and the verse branch hides it again when
            // the holder is reused.
            holder.bullet.setVisibility(View.VISIBLE);

        }
        else if (dataObjects.get(position).getType() == DataObject.VERSE) {
            holder.bullet.setVisibility(View.GONE);

            holder.verse.setVisibility(View.VISIBLE);


            holder.verse_complete_no.setVisibility(View.VISIBLE);

            // A chapter name "X", lynnong 3 and verse 16 give "X 3:16", with no spaces around the
            // colon.
            holder.verse_complete_no.setText(dataObject.getChap_name() + " " + dataObject.getLynnong_no() + ":" + dataObject.getVerseNo());

        holder.DateHighlighted.setVisibility(View.GONE);
        String verse = dataObjects.get(position).getContent();
        holder.verse.setText(verse);


        }
        // The empty listener makes the header text consume its own taps, so tapping the date does
        // not reach the row's MyClickListener.
        holder.DateHighlighted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }

        });






        // Listeners are replaced at every bind, so the captured position always matches the
        // current entry. Because this child handles the tap, the row-level listener is not
        // triggered by it.
        holder.verse_complete_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               goToVerse(position);
            }

        });

        holder.verse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToVerse(position);


            }

        });
    }

    /**
     * Passes the entry's testament, book id and verse content rather than a chapter number, under
     * the same "comingFromSearchScreen" tag that SearchVerseAdapter sends.
     */
    public void goToVerse(int position){

        Intent i = new Intent(context, VerseScreenActivity.class);
        i.putExtra("comingFrom", "comingFromSearchScreen");
        i.putExtra("testament_new_old", dataObjects.get(position).getTestament_new_old());
        i.putExtra("book_id", dataObjects.get(position).getBook_id());
        i.putExtra("content", dataObjects.get(position).getContent());

        // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the stored context is not an
        // Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(i);

    }



    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Counts header and verse entries together, since both are rows.
        return dataObjects.size();
    }

    void scrollToPosition(int position) {

    }


}
