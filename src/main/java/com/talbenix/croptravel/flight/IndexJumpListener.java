/*
 * Scrolls the travellers list to the section whose index letter was tapped on the BladeView, using
 * the activity's sectionPositions map; letters with no entry are ignored.
 */
package com.talbenix.croptravel.flight;

import com.talbenix.croptravel.view.BladeView;

class IndexJumpListener implements BladeView.OnItemClickListener {

    final PassengerListActivity activity;

    IndexJumpListener(PassengerListActivity activity){
       this.activity = activity;
    }
    @Override
    public void onItemClick(String s) {
        if (this.activity.sectionPositions.get(s) != null) {
            this.activity.travellersListView.setSelection(this.activity.sectionPositions.get(s));
        }
    }
}
