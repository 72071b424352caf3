/*
 * Listener contract with two callbacks: one takes no arguments and one carries an int position.
 */
package com.dalrolor.guide.guide_lib.interfaces;

public interface CallBack {
    void callSlidingLast();

    void callSlidingPosition(int position);
}
