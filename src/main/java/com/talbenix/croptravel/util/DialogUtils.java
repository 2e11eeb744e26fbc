package com.talbenix.croptravel.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.talbenix.croptravel.R;

/**
 * Helpers that build a dialog or toast and show it at once. The dialogs need a context that can
 * host a window, such as an Activity; the toasts work with any context.
 */
public class DialogUtils {

	/**
	 * 显示时间选择框
	 * 
	 * @param context
	 *            上下文对象
	 * @param hourOfDay
	 *            小时
	 * @param minute
	 *            分钟
	 * @param callBack
	 *            回调函数
	 * @return 返回dialog
	 */
	public static Dialog showTimePickerDialog(Context context, int hourOfDay,
			int minute, TimePickerDialog.OnTimeSetListener callBack) {
		Dialog dialog = null;
		// true selects the 24-hour picker. hourOfDay is expected in 0 to 23 and minute in 0 to 59.
		dialog = new TimePickerDialog(context, callBack, hourOfDay, minute, true);
		dialog.show();
		return dialog;
	}

	/**
	 * 显示提示信息
	 * 
	 * @param context
	 *            上下文对象
	 * @param resId
	 *            资源文件id
	 */
	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示OK对话框
	 * 
	 * @param context
	 *            上下文对象
	 * @param titleResId
	 *            标题资源文件id
	 * @param msgResId
	 *            资源文件id
	 */
	public static void showAlertDialog(Context context, int titleResId,
			int msgResId) {
		Dialog dialog = null;
		dialog = new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(titleResId)
				.setPositiveButton(android.R.string.ok, null)
				.setMessage(msgResId).create();
		dialog.show();
	}

	/**
	 * 显示对话框
	 * 
	 * @param context
	 *            上下文对象
	 * @param titleResId
	 *            标题资源对
	 * @param msgResId
	 *            信息资源文件ID
	 * @param positive
	 *            确定资源文件ID
	 * @param okListener
	 *            确定回调函数
	 */
	public static void showConfirmDialog(Context context, int titleResId,
			int msgResId, int positive, DialogInterface.OnClickListener okListener) {
		String title = "";
		// A resource id of 0 is never valid, so 0 here means "no title" and leaves "".
		if (titleResId != 0) {
			title = context.getResources().getString(titleResId);
		}
		String msg = "";
		if (msgResId != 0) {
			msg = context.getResources().getString(msgResId);
		}
		// Not cancelable, so the back key and outside touches do nothing. Pressing the button runs
		// okListener and then closes the dialog.
		Dialog dialog = new AlertDialog.Builder(context).setTitle(title)
				.setPositiveButton(positive, okListener).setMessage(msg)
				.setCancelable(false).create();
		dialog.show();
	}
	
	/**
	 * 显示对话框
	 * @param context		上下文对象
	 * @param titleResId	标题资源文件ID
	 * @param msgResId		信息资源文件ID
	 * @param positive		确定资源文件ID
	 * @param okListener	确定回调函数
	 */
	public static void showTwoButtonDialog(Context context, int titleResId, int msgResId, int positive, DialogInterface.OnClickListener okListener, int negative, DialogInterface.OnClickListener cancelListenter) {
		
		// The same 0 rule applies to both the title and the message.
		String title = "", msg = "";
		if (titleResId != 0) {
			title = context.getResources().getString(titleResId);
		}
		if (msgResId != 0) {
			msg = context.getResources().getString(msgResId);
		}
		
		Dialog dialog = new AlertDialog.Builder(context).setTitle(title)
				.setPositiveButton(positive, okListener)
				.setNegativeButton(negative, cancelListenter)
				.setMessage(msg).setCancelable(false).create();
		dialog.show();
	}

	/**
	 * 显示对话框
	 * 
	 * @param context
	 *            上下文对象
	 * @param titleResId
	 *            标题资源文件id
	 * @param msgResId
	 *            信息资源对id
	 * @param okClickListener
	 *            确定回调函数
	 * @param cancelClickListener
	 *            取消回调函数
	 */
	public static void showYesNoDialog(Context context, int titleResId,
			int msgResId, android.content.DialogInterface.OnClickListener okClickListener,
			android.content.DialogInterface.OnClickListener cancelClickListener) {
		Dialog dialog = null;
		// Unlike the other builders this one is cancelable, so back can dismiss it without calling
		// either listener.
		dialog = new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(titleResId)
				.setPositiveButton(R.string.dialog_ok, okClickListener)
				.setNegativeButton(R.string.dialog_cancel, cancelClickListener)
				.setMessage(msgResId).setCancelable(true).create();
		dialog.show();
	}
	
	/**
	 * 显示对话框
	 * @param context		上下文对象
	 * @param titleResId	标题资源文件ID
	 * @param msg			信息内容
	 * @param positive		确定资源文件ID
	 * @param okListener	确定回调函数
	 */
	public static void showMessageTwoButtonDialog(Context context, int titleResId, String msg, int positive, DialogInterface.OnClickListener okListener, int negative, DialogInterface.OnClickListener cancelListenter) {
		String title = "";
		if (titleResId != 0) {
			title = context.getResources().getString(titleResId);
		}
		Dialog dialog = new AlertDialog.Builder(context).setTitle(title)
				.setPositiveButton(positive, okListener)
				.setNegativeButton(negative, cancelListenter)
				.setMessage(msg).setCancelable(false).create();
		dialog.show();
	}
	
	/**
	 * 显示提示信息
	 * @param context			上下文对象
	 * @param message			提示信息内容
	 */
	public static void showToastMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 提供单选按钮对话框
	 * @param context			上下文对象	
	 * @param title				提示信息
	 * @param defalutSelectIndex	默认选中项
	 * @param items				item数组
	 * @param onMultiChoiceClickListener	单选点击事件
	 */
	public static void showSingleChoiceDialog(Context context, String title, int defalutSelectIndex,  String[] items, DialogInterface.OnClickListener onMultiChoiceClickListener) {
		// The light-theme wrapper styles the list the same whatever the caller's theme is. An
		// index of -1 starts with nothing checked. Clicking an item does not close the dialog, so
		// the listener must dismiss it.
		ContextThemeWrapper ctw = new ContextThemeWrapper(context,android.R.style.Theme_Light);
		AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
        builder.setTitle(title);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ctw, android.R.layout.simple_list_item_single_choice, items);
        builder.setSingleChoiceItems(arrayAdapter, defalutSelectIndex, onMultiChoiceClickListener);

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * 显示dialog
	 * @param context
	 * @param title
	 * @param view
	 * @param onClickListener
	 */
	public static void showViewDialog(Context context, String title, View view, DialogInterface.OnClickListener onClickListener) {
		new AlertDialog.Builder(context)
		.setTitle(title)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setView(view)
		.setPositiveButton("确定", onClickListener)
		.create().show();
	}
	
	/**
	 * 显示dialog
	 * @param context
	 * @param title
	 * @param message
	 * @param okText
	 * @param cancelText
	 * @param okClickListener
	 * @param cancelClickListener
	 */
	public static void showMessageDialog(Context context, String title,
			String message, String okText, String cancelText,
			DialogInterface.OnClickListener okClickListener, DialogInterface.OnClickListener cancelClickListener) {
			new AlertDialog.Builder(context)
			.setTitle(title).setMessage(message)
			.setPositiveButton(okText, okClickListener)
			.setNegativeButton(cancelText, cancelClickListener).create().show();
	}
	
	/**
	 * 显示OK对话框
	 * 
	 * @param context
	 *            上下文对象
	 * @param titleResId
	 *            标题资源文件id
	 * @param msgResId
	 *            资源文件id
	 */
	public static void showDismissDialog(Context context, int titleResId, int msgResId) {
		Dialog dialog = null;
		// The dialog is not cancelable, so the button, which only dismisses, is the only way to
		// close it.
		dialog = new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(titleResId)
				.setPositiveButton("确定", new DismissClickListener())
				.setMessage(msgResId).setCancelable(false).create();
		dialog.show();
	}
	
	/**
	 * 显示不可取消的对话框
	 * 
	 * @param context
	 *            上下文对象
	 * @param titleResId
	 *            标题资源对
	 * @param msgResId
	 *            信息资源文件ID
	 * @param positive
	 *            确定资源文件ID
	 * @param okListener
	 *            确定回调函数
	 */
	public static void showNonCancelableDialog(Context context, int titleResId, int msgResId, int positive, DialogInterface.OnClickListener okListener) {
		String title = "";
		if (titleResId != 0) {
			title = context.getResources().getString(titleResId);
		}
		
		// The title allows 0, but the message id goes straight to setMessage and must be a real
		// resource.
		Dialog dialog = new AlertDialog.Builder(context).setTitle(title)
				.setPositiveButton(positive, okListener).setMessage(msgResId)
				.setCancelable(false).create();
		dialog.show();
	}
}
