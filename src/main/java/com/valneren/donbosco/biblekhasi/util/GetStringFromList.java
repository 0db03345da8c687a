/*
 * Tallies, per book name, how many verse rows of one testament exist: it queries the default
 * Realm, counts into a map, and closes the Realm before returning the map.
 */
package com.valneren.donbosco.biblekhasi.util;

import com.valneren.donbosco.biblekhasi.model.BibleVerse;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.HashMap;

public class GetStringFromList {


    public static HashMap<String,Integer> getChaptersCount(String testament_new_old){


        RealmResults<BibleVerse> testamentList;
        Realm realm=Realm.getDefaultInstance();
        HashMap<String,Integer> bookTotalChapterMap = new HashMap<String,Integer>();


        // The book_id sort does not order the result, because HashMap keeps no order.
        testamentList=realm.where(BibleVerse.class) .equalTo("testament_new_old",testament_new_old).findAllSorted("book_id", Sort.ASCENDING);


        for (BibleVerse bibleVerse:testamentList){
            String book=bibleVerse.getBook();
            // For example, three rows for book "A" leave A mapped to 1, then 2, then 3.
            if(bookTotalChapterMap.containsKey(book))
            {
                int chapterCount=bookTotalChapterMap.get(book);
                bookTotalChapterMap.put(book,chapterCount+1);
            }
            else {

                bookTotalChapterMap.put(book,1);
            }

        }
        // The counting loop must finish before this point, because managed results can't be read
        // once the Realm is closed.
        realm.close();

        return  bookTotalChapterMap;
    }
}
