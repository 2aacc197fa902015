// Stand-in for com.viethoa.RecyclerViewFastScroller (the RecyclerViewFastScroller library by viethoa, not served
// here). The app uses only its BubbleTextGetter interface, which its list adapters implement to name the letter a
// fast-scroll bubble shows for a position; no layout places the scroller itself.
package com.viethoa;

public class RecyclerViewFastScroller {

    /** Gives the text of the bubble shown next to the scroller handle for the item at a position. */
    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }

    private RecyclerViewFastScroller() {
    }
}
