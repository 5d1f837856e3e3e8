/*
 * Builds a screen whose behind-view is a FrameLayout holding SlidingListFragment, titled by the
 * resource its subclass passes in.
 */
package com.talvebex.railways.Slidemenu;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.talvebex.railways.R;

/**
 * Puts SlidingListFragment into the sliding menu of the screen that extends it.
 */
public class BaseActivity extends SlidingFragmentActivity {
	private int mTitleRes;

	public BaseActivity(int titleRes) {
		mTitleRes = titleRes;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(mTitleRes);
		FrameLayout menu = new FrameLayout(this);
		// The id must be set before the replace below, which finds its container by menu_frame.
		menu.setId(R.id.menu_frame);
		setBehindContentView(menu);
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new SlidingListFragment()).commit();
	}
}
