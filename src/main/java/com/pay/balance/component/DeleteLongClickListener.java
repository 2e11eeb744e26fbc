package com.pay.balance.component;

import android.view.View;

class DeleteLongClickListener implements View.OnLongClickListener {

	final NaKeyBoardView owner;

	/**
	 * Instantiates a new delete long click listener.
	 *
	 * @param parent the parent
	 */
	DeleteLongClickListener(NaKeyBoardView parent) {

		owner = parent;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnLongClickListener#onLongClick(android.view.View)
	 */
	@Override
	public boolean onLongClick(View v) {
		// A long press on delete clears all input. The cursor is not moved, because the field
		// becomes empty.
		owner.inputText="";
		owner.editText.setText(owner.inputText);//只把输入框里面的内容置空,所以直接就可以把edittext里面的内容置空
		return true;// 执行完onLongClick执行的代码后不执行onClick函数
	}
	
}// end of DeleteLongClickListener
