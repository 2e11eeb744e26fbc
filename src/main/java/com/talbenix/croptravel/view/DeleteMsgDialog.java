/*
 * A dialog with no title that shows the delete-message layout and closes on a touch outside its
 * window. Callers attach the delete action through setOnClickListener. That view only exists after
 * onCreate has set the content, so call setOnClickListener after show().
 */
package com.talbenix.croptravel.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.talbenix.croptravel.R;

/**
 * @Description 消息删除确认Dialog
 */
public class DeleteMsgDialog extends Dialog {
    
    public DeleteMsgDialog(Context context) {
        super(context);
    }

    public DeleteMsgDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public DeleteMsgDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_delete_msg);
    }
    
    public void setOnClickListener(View.OnClickListener listener){
    	findViewById(R.id.tv_delete).setOnClickListener(listener);
    }
}
