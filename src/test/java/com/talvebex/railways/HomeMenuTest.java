/*
 * Drives the home screen's drawer: the left icon opens it, and the header shows the signed-in
 * employee. Six menu rows carry a label and an icon each, and tapping a row swaps content_frame
 * and closes the drawer while the title stays.
 */
package com.talvebex.railways;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.talvebex.railways.Common.SettingsActivity;
import com.talvebex.railways.Fragements.BasicInfoFragment;
import com.talvebex.railways.Fragements.PfBalanceDetailsFragment;
import com.talvebex.railways.Slidemenu.HomeActivity;

import org.junit.Test;

public class HomeMenuTest extends AppTestCase {

    @Test
    public void menuShowsTheEmployeeAndSwapsTheScreen() {
        HomeActivity home = home();
        assertEquals("DARPAN", text(home, R.id.tv_action_left_label));
        // The first screen loaded at start is the basic info one.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof BasicInfoFragment);

        // The drawer is reached as the parent of menu_frame.
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.menu_frame).getParent();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        click(home, R.id.iv_action_left_icon);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("Ravi Kumar", text(home, R.id.name_TV));
        assertEquals("Senior Section Engineer", text(home, R.id.position_TV));
        ListView menu = (ListView) home.findViewById(R.id.slidemenu_LV);
        assertEquals(6, menu.getAdapter().getCount());
        // The row is built fresh from the adapter, so its label and icon come from getView alone.
        View entry = row(menu, 2);
        assertEquals("PF Balanced Details", text(entry, R.id.menu_TV));
        // getCreatedFromResId compares the drawable's source resource, not its pixels.
        assertEquals(R.drawable.ic_cards, shadowOf(((ImageView) entry.findViewById(R.id.menu_IM)).getDrawable()).getCreatedFromResId());

        assertTrue(open(home, 2) instanceof PfBalanceDetailsFragment);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("DARPAN", text(home, R.id.tv_action_left_label));

        // Tapped after the swap, the settings icon still opens SettingsActivity.
        click(home, R.id.settings_IM);
        started(home, SettingsActivity.class);
    }
}
