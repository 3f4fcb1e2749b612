package com.bj8264.alvetor.android.listener;

/**
 * Receives an action taken on an item of a screen, e.g. a supplement added to a feed or a reply
 * deleted. act says which action; obj carries what it concerns (the new object, or a position).
 */
public interface ItemActionListener {
    void onItemAction(Object obj, int act);
}
