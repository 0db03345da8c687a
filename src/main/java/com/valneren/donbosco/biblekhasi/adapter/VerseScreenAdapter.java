/*
 * Shows a chapter's verses in a RecyclerView and runs actions on the verses the reader has marked.
 * Each DataObject row is bound by its type: a chapter header, the opening header, or a verse whose
 * text carries its highlight and bookmark state. Clicks go to the registered MyClickListener,
 * which can flip selection through set_isSelected. copy, share, bookmark, highlightText and cancel
 * then walk the whole list, act on each row whose is_selectable flag is set, clear that flag and
 * redraw all rows. highlightText also saves the change to the stored BibleVerse through the
 * adapter's Realm, which is closed on detach, so highlighting must happen while the adapter is
 * attached.
 */
package com.valneren.donbosco.biblekhasi.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valneren.donbosco.biblekhasi.MyApplication;
import com.valneren.donbosco.biblekhasi.R;
import com.valneren.donbosco.biblekhasi.model.BibleVerse;
import com.valneren.donbosco.biblekhasi.model.DataObject;
import com.valneren.donbosco.biblekhasi.util.Utility;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VerseScreenAdapter extends RecyclerView.Adapter<VerseScreenAdapter.ViewHolder>{
    /**
     * Static, so all adapters share one tracker, and each constructor call replaces it with the
     * application's default tracker. copy, share and highlightText send one event per selected
     * verse; a chapter name "Name", lynnong number 3 and verse 16 give the action "Name 3:16".
     */
    private static Tracker mTracker;
    /**
     * Opened when the adapter is built, so highlightText writes through the Realm instance of the
     * thread that created the adapter. Closed when the adapter leaves its RecyclerView.
     */
    Realm realm=Realm.getDefaultInstance();
    /**
     * Receives the adapter position and the clicked row view. It must be set through
     * setOnItemClickListener before any row is clicked, since ViewHolder.onClick calls it without
     * a check.
     */
    public static interface MyClickListener
    {
        public void onItemClick(int position , View v);
    }
    public MyClickListener myClickListener;
    /**
     * Loaded from assets in the constructor. Each ViewHolder reads cardo_regular when it is built,
     * and FIRST_HEADER rows use cardo_italic in bold.
     */
    Typeface cardo_regular,cardo_italic;
    HashMap<String,Integer> chapters_map;
    Context context;
    List<DataObject> dataObjects;
    public List<Map.Entry<String, Integer>> list = new ArrayList<>();
    /**
     * Holds every view a row can show. One layout serves all row types, and onBindViewHolder hides
     * the parts a type does not use.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView verse_textView;
        public TextView verse_no_textView;
        public TextView lynnong_no;
        public TextView chap_name;
        public TextView first_header;
        public TextView first_lynnong;
        public ImageView underline;
        public ImageView bookmark_img;

        public RelativeLayout real;
        public ViewHolder(View itemView) {
            super(itemView);
            verse_textView=(TextView)itemView.findViewById(R.id.recyclerview_verse_items);
            verse_textView.setTypeface(cardo_regular);
            verse_textView.setTag("verse_items");
            verse_no_textView=(TextView)itemView.findViewById(R.id.recyclerview_verse_no);
            verse_no_textView.setTypeface(cardo_regular);
            lynnong_no=(TextView)itemView.findViewById(R.id.lynnong_no);
            lynnong_no.setTypeface(cardo_regular);
            chap_name=(TextView)itemView.findViewById(R.id.chap_name);
            chap_name.setTypeface(cardo_regular);
            first_header=(TextView)itemView.findViewById(R.id.first_header_name);
            first_header.setTypeface(cardo_regular);
            first_lynnong=(TextView)itemView.findViewById(R.id.first_lynnong_no);
            first_lynnong.setTypeface(cardo_regular);
            underline=(ImageView)itemView.findViewById(R.id.underline);
            itemView.setOnClickListener(this);
            bookmark_img=(ImageView)itemView.findViewById(R.id.boomark_img);
        }

        @Override
        public void onClick(View v) {
            myClickListener.onItemClick(getPosition(),v);
        }

    }
    /**
     * Keep only the most recently created row; onCreateViewHolder returns it at once.
     */
    View view;
    ViewHolder viewHolder;
    RealmResults<BibleVerse> results;
    MyApplication application;
    /**
     * Keeps dataObjects by reference, so getDataObjects and the selection methods read and change
     * the same list the caller passed in.
     */
    public VerseScreenAdapter(Context context, List<DataObject> dataObjects, int total_chaps, MyApplication application)
    {
        this.context=context;
        cardo_regular=Typeface.createFromAsset(context.getAssets(),context.getResources().getString(R.string.cardo_regular));
        cardo_italic=Typeface.createFromAsset(context.getAssets(),context.getResources().getString(R.string.cardo_italic));
        this.dataObjects=dataObjects;
        this.application=application;
        mTracker = application.getDefaultTracker();
    }
    public void setOnItemClickListener(MyClickListener clickListener)
    {
        this.myClickListener=clickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view= LayoutInflater.from(context).inflate(R.layout.recyclerview_verse_items,parent,false);
        viewHolder=new ViewHolder(view);
        return viewHolder;
    }
    ViewHolder holder2;
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if( dataObjects.get(position).getType() == DataObject.HEADER) {
            holder.lynnong_no.setText(""+dataObjects.get(position).getLynnong_no());
            holder.lynnong_no.setVisibility(View.VISIBLE);

            holder.chap_name.setText("" + dataObjects.get(position).getChap_name());
            holder.chap_name.setVisibility(View.GONE);
            holder.verse_textView.setVisibility(View.GONE);
            holder.verse_no_textView.setVisibility(View.GONE);
            holder.first_header.setVisibility(View.GONE);
            holder.first_lynnong.setVisibility(View.GONE);
            holder.underline.setVisibility(View.VISIBLE);
            holder.bookmark_img.setVisibility(View.INVISIBLE);
        }
        else if (dataObjects.get(position).getType() == DataObject.VERSE) {
            holder.lynnong_no.setVisibility(View.GONE);
            holder.chap_name.setVisibility(View.GONE);
            holder.underline.setVisibility(View.GONE);
            // Only one bookmark id is stored, so at most the verse whose id matches it shows the
            // icon. INVISIBLE rather than GONE still reserves the icon's space.
            if(dataObjects.get(position).getId().equals(Utility.getBookmarkPreferences(context)))
            {
               holder.bookmark_img.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.bookmark_img.setVisibility(View.INVISIBLE);
            }
            // A highlighted verse that is currently selected is drawn with the "unhighlight" color
            if(dataObjects.get(position).getIs_higlighed() && dataObjects.get(position).getIs_selectable())
            {
                // The span covers the whole text, from 0 to its length.
                SpannableString str=new SpannableString(dataObjects.get(position).getContent());
                str.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.unhighlight)), 0, str.length(), 0);
                holder.verse_textView.setText(str);
            }
            else if(dataObjects.get(position).getIs_higlighed())
            {
                SpannableString str=new SpannableString(dataObjects.get(position).getContent());
                str.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.highlight)), 0, str.length(), 0);
                holder.verse_textView.setText(str);
            }

            else {
                // Setting plain text drops any span that a recycled holder kept from a highlighted
                // verse.
                holder.verse_textView.setText(dataObjects.get(position).getContent());
            }
            holder.verse_no_textView.setText("" + dataObjects.get(position).getVerseNo());
            holder.verse_textView.setVisibility(View.VISIBLE);
            holder.verse_no_textView.setVisibility(View.VISIBLE);
            holder.first_header.setVisibility(View.GONE);
            holder.first_lynnong.setVisibility(View.GONE);
        }
        else if (dataObjects.get(position).getType() == DataObject.FIRST_HEADER) {
            holder.first_header.setText(dataObjects.get(position).getChap_name());
            holder.first_header.setTypeface(cardo_italic, Typeface.BOLD);
            holder.first_header.setVisibility(View.VISIBLE);
            // first_lynnong gets its text but stays INVISIBLE, so it still takes up its space in
            // the layout.
            holder.first_lynnong.setText("LYNNONG " + dataObjects.get(position).getLynnong_no());
            holder.first_lynnong.setVisibility(View.INVISIBLE);
            holder.lynnong_no.setVisibility(View.GONE);
            holder.chap_name.setVisibility(View.GONE);
            holder.verse_textView.setVisibility(View.GONE);
            holder.verse_no_textView.setVisibility(View.GONE);
            holder.underline.setVisibility(View.GONE);
            holder.bookmark_img.setVisibility(View.INVISIBLE);
        }
        // Runs for every row type. A selected highlighted verse therefore shows the select
        // background around text spanned with the unhighlight color.
        holder.verse_textView.setBackgroundColor(dataObjects.get(position).getIs_selectable() ?
                    context.getResources().getColor(R.color.select) : context.getResources().getColor(R.color.transparent));
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        realm.close();
    }

    /**
     * Position indexes dataObjects directly.
     */
    public boolean get_isSelected(int position) {
        return dataObjects.get(position).getIs_selectable();
    }
    void scrollToPosition(int position)
    {

    }
    /**
     * Only changes the flag; the row is redrawn only when a notify call follows.
     */
    public void set_isSelected(int position, boolean value) {
        dataObjects.get(position).setIs_selectable(value);
    }

    /**
     * Returns at the first selected row, and returns false for an empty list.
     */
    public boolean is_anyItemSelected() {
        boolean value=false;
        for(DataObject d: dataObjects)
        {
            if(d.getIs_selectable()){
                value=true;
                break;
            }
            else
            {
                value=false;
            }
        }
        return value;
    }
    /**
     * Counts every selected row and returns true for zero or one, so an empty selection also
     * counts as single.
     */
    public boolean is_SingleItemSelected() {
        int i=0;
        for(DataObject d: dataObjects)
        {
            if(d.getIs_selectable()){
              i++;
            }

        }
        return i<2;
    }
    @Override
    public int getItemCount() {
        return dataObjects.size();
    }

    public List<DataObject> getDataObjects() {
        return dataObjects;
    }


    /**
     * Joins the content of each selected verse in list order, each followed by a newline; two
     * verses "A" and "B" give "A\nB\n". If nothing is selected, the clipboard still gets set, to
     * an empty string.
     */
    public void copy() {
        String str = "";
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int i = 0; i < dataObjects.size(); i++) {
            DataObject db = dataObjects.get(i);
            if (db.getIs_selectable()) {
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Copy")
                        .setAction(db.getChap_name()+" "+db.getLynnong_no()+":"+db.getVerseNo())
                        .build());
                str += db.getContent() + "\n";
                db.setIs_selectable(false);
            }
        }
        cm.setText(str);
        // The loop cleared every selected flag, so a full redraw is needed to remove the select
        // backgrounds.
        notifyDataSetChanged();
        Toast.makeText(context,"Lah Copy",Toast.LENGTH_SHORT).show();
    }
    /**
     * str is replaced, not appended to, for each selected row. With several selected, only the
     * last one in list order is returned, as the verse in curly quotes followed by a line such as
     * "~Name 3:16". An event is still sent and the flag cleared for each row. Returns an empty
     * string when nothing is selected.
     */
    public String share() {
        String str ="";
        for (int i = 0; i < dataObjects.size(); i++) {
            DataObject db = dataObjects.get(i);
            if (db.getIs_selectable()) {
                str = "\u201c" + db.getContent() + "\u201d" + "\n~" + db.getChap_name() + " " + db.getLynnong_no() + ":" + db.getVerseNo();
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Share")
                        .setAction(db.getChap_name()+" "+db.getLynnong_no()+":"+db.getVerseNo())
                        .build());
                db.setIs_selectable(false);
            }
        }
        notifyDataSetChanged();
        return str;
    }
    /**
     * A selected verse that is not the bookmark becomes the bookmark, and a selected current
     * bookmark is cleared by storing an empty id. The stored id is reread for each row, so with
     * several selected the result depends on order: selecting unbookmarked A and B stores A, then
     * B, leaving B.
     */
    public void bookmark() {

        for (int i = 0; i < dataObjects.size(); i++) {
            DataObject db = dataObjects.get(i);
            if (db.getIs_selectable() && !db.getId().equals(Utility.getBookmarkPreferences(context))) {
                db.setIs_selectable(false);
                Utility.setVerseBookmark(context,db.getId());
            }
            else if(db.getIs_selectable() && db.getId().equals(Utility.getBookmarkPreferences(context))){
                db.setIs_selectable(false);
                Utility.setVerseBookmark(context,"");
            }
        }
        notifyDataSetChanged();
        Toast.makeText(context,"Bookmark",Toast.LENGTH_SHORT).show();
    }
    /**
     * Toggles each selected verse's in-memory flag, then copies the new value to the stored
     * BibleVerse with the same id, using one Realm transaction per verse. The date is stamped
     * whether the verse is highlighted or unhighlighted.
     */
    public void highlightText() {
        for (DataObject db : dataObjects) {
            if (db.getIs_selectable()) {
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Highlight")
                        .setAction(db.getChap_name()+" "+db.getLynnong_no()+":"+db.getVerseNo())
                        .build());
                db.setIs_highlighted(!db.getIs_higlighed());
                realm.beginTransaction();
                BibleVerse ob=realm.where(BibleVerse.class).equalTo("id",db.getId()).findFirst();
                ob.setIs_highlighed(db.getIs_higlighed());
                // Gives a four-digit year, then month and day, joined by hyphens.
                String date=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                ob.setDate_highlighted(date);
                realm.copyToRealmOrUpdate(ob);
                realm.commitTransaction();
                db.setIs_selectable(false);
            }
        }
        notifyDataSetChanged();
        Toast.makeText(context,"Highlight",Toast.LENGTH_SHORT).show();
    }
    /**
     * Clears every selection and changes nothing else.
     */
    public void cancel() {
        for (DataObject db : dataObjects) {
            if (db.getIs_selectable()) {
                db.setIs_selectable(false);
            }

        }
        notifyDataSetChanged();
        Toast.makeText(context,"Cancel",Toast.LENGTH_SHORT).show();
    }

}
