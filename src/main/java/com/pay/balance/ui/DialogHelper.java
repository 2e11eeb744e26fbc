package com.pay.balance.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {

	/**
	 * 弹出自定义的提示框
	 * @param context			The context.
	 * @param title				The title.
	 * @param message			The message.
	 * @param positiveButton	The positive button title
	 * @param negativeButton	The negative button title
	 * @param positiveLisetner	The positive listener
	 * @param negativeListener	The negative listener
	 */
	public static void showConfirmDialog(Context context, String title,
										String message, String positiveButton, 
										String negativeButton,
										DialogInterface.OnClickListener positiveLisetner,
										DialogInterface.OnClickListener negativeListener) {
		// Builds and shows the dialog in one chain and returns nothing, so the caller cannot
		// dismiss it directly. A button given a null listener still closes the dialog when tapped.
		new AlertDialog.Builder(context) 
		.setTitle(title)    
		.setMessage(message)  
		.setPositiveButton(positiveButton, positiveLisetner)  
		.setNegativeButton(negativeButton, negativeListener) 
		.create().show();  
	}
}
