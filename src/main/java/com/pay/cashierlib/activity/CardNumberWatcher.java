/*
 * Regroups a card number field into blocks of four digits separated by spaces as the user types,
 * keeping the cursor after the digit just entered. beforeTextChanged counts the spaces in the old
 * text. onTextChanged copies the new text and decides whether to reformat. afterTextChanged strips
 * and reinserts the spaces, writes the text back and moves the cursor.
 */
package com.pay.cashierlib.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 信用卡号格式化
 */
class CardNumberWatcher implements TextWatcher{
	private final EditText editText;
	final CaInputBankInfoActivity ref;
	int lengthBefore;
	int lengthAfter;
	/**
	 * Guards re-entry: setText in afterTextChanged fires all three callbacks again while this is
	 * still true, so the nested onTextChanged clears it and the nested pass does not reformat
	 * again.
	 */
	boolean reformatPending;
	int cursorPosition;
	private StringBuffer digitBuffer;
	private char[] digitChars;
	/**
	 * Number of spaces in the text before the change, compared with the new count to shift the
	 * cursor.
	 */
	int spaceCount;

	CardNumberWatcher(CaInputBankInfoActivity activity, EditText editText) {
		ref = activity;
		this.editText = editText;
		this.lengthBefore = 0;
		this.lengthAfter = 0;
		this.reformatPending = false;
		this.cursorPosition = 0;
		digitBuffer = new StringBuffer();
		this.spaceCount = 0;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (this.reformatPending) {
			// 获取光标位置
			cursorPosition = this.editText.getSelectionEnd();

			// 去掉空格
			for (int i = 0; i < digitBuffer.length(); i++) {
				if (digitBuffer.charAt(i) == ' ') {
					digitBuffer.deleteCharAt(i);
					i--;
				}
			}
			
			// 重新设置空格
			int newCount = 0;
			for (int i=0; i<digitBuffer.length(); i++) {
				// Inserting at 4, 9, 14 and 19 of the growing buffer gives groups of four:
				// 1234567890123456 becomes 1234 5678 9012 3456 with three spaces, and index 19 is
				// reached only past 16 digits.
				if (i == 4 || i == 9 || i == 14 || i == 19) {
					digitBuffer.insert(i, ' ');
					newCount += 1;
				}
			}

			// 由于输入了新字符，需要修正光标位置
			if (newCount > spaceCount) {
				cursorPosition += (newCount - spaceCount);
			}

			digitChars = new char[digitBuffer.length()];
			digitBuffer.getChars(0, digitBuffer.length(), digitChars, 0);
			String newString = digitBuffer.toString();

			// The cursor is clamped to the new text so setSelection always gets a valid position.
			if (cursorPosition > newString.length()) {
				cursorPosition = newString.length();
			} else if (cursorPosition < 0) {
				cursorPosition = 0;
			}
			editText.setText(newString);
			Selection.setSelection(editText.getText(), cursorPosition);
			reformatPending = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		lengthBefore = s.length();

		if (digitBuffer.length() > 0) {
			digitBuffer.delete(0, digitBuffer.length());
		}
		spaceCount = 0;

		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ') {
				spaceCount += 1;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lengthAfter = s.length();
		digitBuffer.append(s.toString());
		// A reformat is requested only when the length changed and the new text has more than 3
		// characters, since no space is needed before the fifth digit.
		if ((lengthAfter != lengthBefore) && (lengthAfter > 3)
				&& !this.reformatPending) {
			reformatPending = true;
		} else {
			reformatPending = false;
		}
	}
}
