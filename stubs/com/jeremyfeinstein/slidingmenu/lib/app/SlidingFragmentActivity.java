/*
 * Stand-in for the SlidingMenu library's SlidingFragmentActivity, which no registry here serves.
 * It holds only the members the app calls. The sliding itself is the support library's
 * DrawerLayout: the content view and the menu view become its two children.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

public class SlidingFragmentActivity extends FragmentActivity {
    private DrawerLayout drawer;
    private View behind;

    /** The menu; it must be set before the content view. */
    public void setBehindContentView(View view) {
        behind = view;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        drawer = new DrawerLayout(this);
        drawer.addView(view, new DrawerLayout.LayoutParams(match, match));
        drawer.addView(behind, new DrawerLayout.LayoutParams(match, match, GravityCompat.START));
        super.setContentView(drawer);
    }

    /**
     * Whether the window's action bar slides with the content. Nothing to do here: the drawer holds
     * the content view, and the app's screens with a menu draw their bar in their own layout.
     */
    public void setSlidingActionBarEnabled(boolean enabled) {
    }

    /** Opens the menu when it is closed, closes it when it is open. */
    public void toggle() {
        // Both calls pass false, so the menu jumps open or shut with no slide, whereas the
        // library's toggle() animates the slide.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START, false);
        } else {
            drawer.openDrawer(GravityCompat.START, false);
        }
    }
}
