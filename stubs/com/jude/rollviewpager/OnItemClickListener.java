// Replacement for RollViewPager's OnItemClickListener (com.jude.rollviewpager), not served.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    /** position is the real item index (0 .. getRealCount()-1). */
    void onItemClick(int position);
}
