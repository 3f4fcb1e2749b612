/*
 * Sorts CustomerUser objects by their sort-letter strings.
 */
package com.bj8264.alvetor.android.utils;

import com.bj8264.alvetor.android.models.customer.CustomerUser;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CustomerUser> {

    // users whose sort letter is "#" go last
    @Override
    public int compare(CustomerUser user1, CustomerUser user2) {
    	
        if (user1.getSortLetters().equals("#") && user2.getSortLetters().equals("#")) {
            return 0;
        } else if (user2.getSortLetters().equals("#")) {
            return -1;
        } else if (user1.getSortLetters().equals("#")) {
            return 1;
        } else {
            // Other strings compare by String.compareTo, which is case-sensitive and goes by
            // UTF-16 code units; a null sort letter throws NullPointerException in the checks
            // above.
            return user1.getSortLetters().compareTo(user2.getSortLetters());
        }
    }
}
