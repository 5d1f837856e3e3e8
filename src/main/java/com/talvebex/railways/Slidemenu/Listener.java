/*
 * Callback the menu fragment uses to tell its host activity which entry was picked.
 */
package com.talvebex.railways.Slidemenu;

public interface Listener {
	void getResponse(String FragmentCategory, int togglestatus);
}
