/*
 * Long-press handler for a passenger list that reads the pressed passenger from the adapter
 * attached at that moment and sets dataType 1 on that same object, so the change is visible
 * through the adapter item. It then opens the delete dialog with code 6 and consumes the press.
 */
package com.talbenix.croptravel.flight;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.talbenix.croptravel.model.Passenger;

class PassengerLongClickEditListener implements AdapterView.OnItemLongClickListener {
    final NewPassengerListActivity activity;

    PassengerLongClickEditListener(NewPassengerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Reading through parent.getAdapter() means the passenger comes from whichever adapter
        // backs the list when it is pressed.
        Passenger passenger = ((Passenger) ((Adapter) parent
                .getAdapter()).getItem(position));
        passenger.dataType = 1;// 设置编辑乘机人类型为 编辑本地乘机人
        activity.showDeleteDialog(passenger, 6);
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
