/*
 * Feeds the chapter screen's expandable list from data its ChapterScreenActivity already holds:
 * the testament and the book rows are copied once, at construction. Each group view shows a book's
 * name and its chapter count. Each group has a single child, a new RecyclerView grid whose
 * ChapterNosGroup adapter gets that book's chapter count, book id and the testament. Because the
 * rows are copied only in the constructor, the activity must have filled them before this adapter
 * is created.
 */
package com.valneren.donbosco.biblekhasi.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valneren.donbosco.biblekhasi.MyApplication;
import com.valneren.donbosco.biblekhasi.R;
import com.valneren.donbosco.biblekhasi.activity.ChapterScreenActivity;
import com.valneren.donbosco.biblekhasi.model.BibleVerse;

import io.realm.RealmResults;

/**
 * Books of the activity's testament, in book_id order. Each book opens to one child: a grid of its
 * chapter numbers, which opens the verse screen.
 */
public class ChapterExpandableList extends BaseExpandableListAdapter {
    /**
     * Read only as the context for inflating views and building each grid.
     */
    Activity activity;
    MyApplication application;
    String testament_new_old;
    RealmResults<BibleVerse> books;

    /**
     * The activity must be a ChapterScreenActivity or both casts throw ClassCastException; its
     * testament_new_old and results are read only here, so they must be set before the adapter is
     * built.
     */
    public ChapterExpandableList(Activity activity, MyApplication application) {
        this.activity = activity;
        this.application = application;
        testament_new_old = ((ChapterScreenActivity) activity).testament_new_old;
        books = ((ChapterScreenActivity) activity).results;
    }

    @Override
    public int getGroupCount() {
        return books.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A book's whole chapter grid is one child row, so childPosition is always 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return books.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child stands for the same book as its group; getChildView builds the grid for it.
        return books.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are bare positions and hasStableIds returns false, so an id does not follow a book
        // if the rows change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled group view is reused as is; both text views are set on every call, so no
            // earlier book's text is left on it.
            convertView = LayoutInflater.from(activity).inflate(R.layout.recyclerview_chapters_items, parent, false);
        }
        BibleVerse book = books.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.recyclerview_chapter_item)).setText(book.getBook());
        ((TextView) convertView.findViewById(R.id.recyclerview_chapter_nos)).setText(book.getTotal_no_chaps() + " Lynnong");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BibleVerse book = books.get(groupPosition);
        RecyclerView grid = new RecyclerView(activity);
        // Five numbers per row: a book of 12 chapters gives rows of 5, 5 and 2.
        grid.setLayoutManager(new GridLayoutManager(activity, 5));
        // The grid starts the verse screen from the activity, so it is handed the activity.
        grid.setAdapter(new ChapterNosGroup(activity, book.getTotal_no_chaps(), book.getBook_id(), testament_new_old, application));
        return grid;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
