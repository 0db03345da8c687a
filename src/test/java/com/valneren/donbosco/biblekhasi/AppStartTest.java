/*
 * Starts the app as a launcher would and checks the menu it opens. The launch intent comes from
 * the package manager, so the test fails if the manifest's launcher entry stops naming
 * MenuScreenActivity. describe flattens the menu's view tree into indented lines, which are
 * printed and then searched for each button's id and label. Along the way the application class,
 * the number of verses in the default Realm and two start-up log lines are checked.
 */
package com.valneren.donbosco.biblekhasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valneren.donbosco.biblekhasi.activity.MenuScreenActivity;
import com.valneren.donbosco.biblekhasi.model.BibleVerse;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The app's start and the README's start command: starts the launcher activity and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheMenu() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MenuScreenActivity.class.getName(), launch.getComponent().getClassName());
        MenuScreenActivity menu = Robolectric.buildActivity(MenuScreenActivity.class, launch).setup().get();

        List<String> shown = new ArrayList<>();
        // Starting at the decor view takes in the whole window, not only the content layout.
        describe(menu.getWindow().getDecorView(), "", shown);
        for (String line : shown) {
            System.out.println(line);
        }

        assertTrue(menu.getApplication() instanceof MyApplication);
        // The default Realm set up by MyApplication must hold 27 BibleVerse rows.
        assertEquals(27, Realm.getDefaultInstance().where(BibleVerse.class).findAll().size());
        assertTrue(TestApp.logged("Fabric", "started Crashlytics"));
        assertTrue(TestApp.logged("Tracker", "screen=Menu Screen, type=screenview"));
        String screen = String.join("\n", shown);
        // Each entry is a whole "id: label" fragment, so a button with the right label but another
        // id fails.
        for (String button : new String[] {"new_testament_btn: New Testament", "old_testament_btn: Old Testament",
                "search_btn: Search", "bookmark_btn: Bookmark", "highlighted_activity_btn: Highlights",
                "credits_btn: Credits", "lamphrang_btn: Lamphrang", "jingsngewnguh_btn: Jingsngewnguh"}) {
            assertTrue(button, screen.contains(button));
        }
    }

    /** One line per visible view that has an id or a text: "id: text" (an image's text is its description). */
    static void describe(View view, String indent, List<String> out) {
        // Returning here also skips the whole subtree of a hidden or gone view, so nothing inside
        // it is listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews and give their label; images and other views fall back to their
        // content description, which may be null.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
        // && binds tighter than ||: a view is listed when it has an id, or when its text is
        // non-empty; a view with neither is left out, but its children are still visited.
        if (!id.isEmpty() || text != null && text.length() > 0) {
            out.add(indent + id + (text == null ? "" : text));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces, so a grandchild of the decor view is indented by
                // four.
                describe(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
