package com.valneren.donbosco.biblekhasi.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valneren.donbosco.biblekhasi.R;

/**
 * Lists chapter numbers 1 to chapters, one row per chapter. Tapping a row is passed to the click
 * listener.
 */
public class ChapterDropAdapter extends RecyclerView.Adapter<ChapterDropAdapter.ViewHolder>{

    ViewHolder viewHolder;
    Context context;
    View view;
    public ChapterDropAdapter.MyClickListener myClickListener;
    Typeface cardo_regular;
    int chapters;

    public ChapterDropAdapter(Context context, int chapters){
        this.context = context;
        this.chapters = chapters;
        // The typeface is loaded once here and shared by every row the holders create.
        cardo_regular = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.cardo_regular));

    }


    /**
     * Must be set before any row is tapped, because ViewHolder.onClick calls the listener without
     * a null check.
     */
    public void setOnItemClickListener(ChapterDropAdapter.MyClickListener myClickListener) {
        this.myClickListener = myClickListener;

    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView chap_no;


        public ViewHolder(View itemView) {
            super(itemView);

            chap_no = (TextView) itemView.findViewById(R.id.text_group_chapter_nos);
            chap_no.setTypeface(cardo_regular);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            myClickListener.onItemClick(getPosition(), v);
        }
    }



    @Override
    public ChapterDropAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view

        view = LayoutInflater.from(context)
                .inflate(R.layout.expandalble_group_chapter_nos, parent, false);
        viewHolder = new ChapterDropAdapter.ViewHolder(view);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ChapterDropAdapter.ViewHolder holder, final int position) {
        // Positions start at 0 and chapters start at 1, so position 4 shows "5".
        holder.chap_no.setText(String.valueOf(position+1));


    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The row count comes only from the chapter number given to the constructor, and zero
        // gives an empty list.
        return chapters;
    }

    void scrollToPosition(int position) {

    }

    public void goToVerse(int pos) {

    }
}
