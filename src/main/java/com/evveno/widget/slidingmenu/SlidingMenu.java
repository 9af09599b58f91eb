package com.evveno.widget.slidingmenu;

/**
 * The sliding menu named by SlidingActivityBase; no screen of the app uses one yet.
 */
public class SlidingMenu {
}
