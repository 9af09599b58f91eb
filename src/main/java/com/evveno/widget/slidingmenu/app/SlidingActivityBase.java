/*
 * Operations an activity offers to drive a SlidingMenu: setting the view behind the content from a
 * view or a resource id, getting the menu, and switching between the content, the menu and the
 * secondary menu.
 */
package com.evveno.widget.slidingmenu.app;

import android.view.View;
import android.view.ViewGroup;

import com.evveno.widget.slidingmenu.SlidingMenu;

public interface SlidingActivityBase {
	public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);
	public void setBehindContentView(View view);
	public void setBehindContentView(int resId);
	public SlidingMenu getSlidingMenu();
	public void toggle();
	public void showContent();
	public void showMenu();
	public void showSecondaryMenu();
	public void setSlidingActionBarEnabled(boolean b);
}
