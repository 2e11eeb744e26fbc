/*
 * Reformats a card-number field into groups of four digits separated by spaces as the user types.
 * beforeTextChanged empties the shared buffer and counts the spaces in the old text. onTextChanged
 * appends the new text to the buffer and decides whether formatting is due. afterTextChanged then
 * strips the spaces, reinserts them and writes the result back. The formatting flag links the
 * three callbacks: while the nested setText runs it is still true, so onTextChanged clears it and
 * the nested afterTextChanged does nothing.
 */
package com.talbenix.croptravel.flight;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

//-------------自定义银行卡号编辑框-----------
	//银行卡输入框
	class BankCardNumberWatcher implements TextWatcher {
		/** 前一次输入卡号长度 */
		int previousLength;
		/** 当前输入卡号长度 */
		int currentLength;
		/** 是否要对卡号进行格式化 */
		boolean formatting;
		/** 光标位置 */
		int cursorPosition;
		/** 输入存储缓冲区 */
		private StringBuffer buffer; 
		/** 字符数组 */
		private char[] chars; 
		/** 变化前文本中的空格个数 */
		int spaceCount;
		
		private final EditText editText;
		
		final AddBankCardActivity activity;
		
		BankCardNumberWatcher(AddBankCardActivity activity, EditText editText){
			this.activity = activity;
			this.editText = editText;
			previousLength = 0;
			currentLength = 0;
			formatting = false;
			cursorPosition = 0;
			buffer = new StringBuffer();
			spaceCount = 0;
		}

		@Override
		public void afterTextChanged(Editable arg0) {
			if (formatting) {
				cursorPosition = editText.getSelectionEnd();  
				// Only digits before the cursor are counted, so the cursor can be put back after
				// the same digit once spaces have moved.
				int digitsBeforeCursor = 0;
				for (int k = 0; k < cursorPosition && k < buffer.length(); k++) {
					if (buffer.charAt(k) != ' ') {
						digitsBeforeCursor++;
					}
				}
				// 去掉空格
				int i = 0;
				while (i < buffer.length()) {
					if (buffer.charAt(i) == ' ') {
						buffer.deleteCharAt(i);
						continue;
					}
					i++;
				}
				// 格式化添加空格
				int newSpaceCount = 0;
				for (int j = 0; j < buffer.length(); j++) {

					// Each insert shifts the later digits, so checking 4, 9, 14 and 19 yields
					// groups of four; for example, 12345678 becomes "1234 5678".
					if ((j == 4) || (j == 9) || (j == 14) || (j == 19)) {
						buffer.insert(j, ' ');
						newSpaceCount++;
					}

				}
				// 如果空格数大于之前的空格数说明光标在中间插入，光标放回原来那几位数字之后
				if (newSpaceCount > spaceCount) {
					// The walk skips spaces until it has passed as many digits as before; for
					// example, 5 digits in "1234 5678" leaves the cursor at index 6, just after
					// the 5.
					cursorPosition = 0;
					int seen = 0;
					while (cursorPosition < buffer.length() && seen < digitsBeforeCursor) {
						if (buffer.charAt(cursorPosition) != ' ') {
							seen++;
						}
						cursorPosition++;
					}
				}
				chars = new char[buffer.length()];
				buffer.getChars(0, buffer.length(), chars, 0);
				String str = buffer.toString();
				// The cursor is clamped to the new text length so setSelection gets a valid index.
				if (cursorPosition > str.length()) {
					cursorPosition = str.length();
				} else if (cursorPosition < 0) {
					cursorPosition = 0;
				}
				editText.setText(str);
				Editable etabe = editText.getText();
				Selection.setSelection(etabe, cursorPosition);
				formatting = false;

			}
		}
		@Override
		public void beforeTextChanged(CharSequence text, int start, int end,
				int count) {
			previousLength = text.length();
			// The buffer is cleared here because onTextChanged appends the whole text rather than
			// the changed part.
			if (buffer.length() > 0) {
				buffer.delete(0, buffer.length());
			}
			spaceCount = 0;
			for (int i = 0; i < text.length(); i++) {
				if (text.charAt(i) == ' ') {
					spaceCount++;
				}
			}
		}

		@Override
		public void onTextChanged(CharSequence text, int start, int before,
				int count) {
			currentLength = text.length();
			buffer.append(text.toString());
			if (currentLength != previousLength && currentLength > 3 && !formatting) {
				formatting = true;
			} else {
				formatting = false;
			}
		}

	}
	//---银行卡号编辑框 E
