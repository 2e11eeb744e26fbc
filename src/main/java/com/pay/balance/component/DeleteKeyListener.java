package com.pay.balance.component;

import android.view.View;

class DeleteKeyListener implements android.view.View.OnClickListener {

	final NaKeyBoardView owner;

	/**
	 * Instantiates a new DeleteKeyListener.
	 *
	 * @param parent the parent
	 */
	DeleteKeyListener(NaKeyBoardView parent) {

		owner=parent;
	}
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		//去掉inputText的最后一个字符
		if(owner.inputText.length()>1){//长度大于1的时候
			// Drops the last character. Input of one character or none becomes empty, so pressing
			// delete on empty input leaves it empty.
			owner.inputText=owner.inputText.substring(0, owner.inputText.length()-1);//去掉最后一个字符
		}else{
			owner.inputText="";
		}
		// Rewrites the field from inputText and puts the cursor at the end.
		owner.editText.setText(owner.inputText);
		owner.editText.setSelection(owner.inputText.length());
	}
	
}// end of DeleteKeyListener
