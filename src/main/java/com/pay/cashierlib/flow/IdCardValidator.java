package com.pay.cashierlib.flow;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 身份证校验
 */
public final class IdCardValidator {
	//checkCertiCode
	//0--校验成功
	//1--位数不对
	//2--生日格式不对
	//3--校验位不对
	//4--其它错误
	//5--字符异常
	public static int validateCertiCode(String data) {
		// Result codes follow the table above. Null or a length other than 15 or 18 clears bOK and
		// ends as 1 after the try block.
		int iResult=0;
		boolean bOK=true;
	    try {
	    	if(data==null){
	    		bOK=false;
	    	}else{
		        if ((data.length() != 15) && (data.length() != 18)) {
		        	bOK=false;
		        }else{
		        	if(data.length()==15){
		        		if(!isNumeric(data)){
		        			Log.d("checkCertiCode", "5--字符异常");
		        			iResult=5;
		        			return iResult;
		        		}
		        		// A 15-digit number carries a two-digit year at positions 6-7, taken as
		        		// 19xx. For example, "800229" at positions 6-11 becomes "1980-02-29". The
		        		// dashes only separate the parts that the substring calls read back.
		        		String birth = "19" + data.substring(6, 8) + "-" + data.substring(8, 10) + "-" + data.substring(10, 12);
				         if (!isValidDate(birth.substring(0,4),birth.substring(5,7),birth.substring(8,10))) {
				        	 Log.d("checkCertiCode", "2--生日格式不对");
				        	 iResult=2;
				        	 return iResult;
				         }
		        	}
		        	if(data.length()==18){
		        		// The 18th character may be X (see isValidChecksum), so only the first 17
		        		// must be digits.
		        		if(!isNumeric(data.substring(0,17))){
		        			Log.d("checkCertiCode", "5--字符异常");
		        			iResult=5;
		        			return iResult;
		        		}
		        		String birth = data.substring(6, 10) + "-" + data.substring(10, 12) + "-" + data.substring(12, 14);
				         if (!isValidDate(birth.substring(0,4),birth.substring(5,7),birth.substring(8,10))) {
				        	 Log.d("checkCertiCode", "2--生日格式不对");
				        	 iResult=2;
				        	 return iResult;
				         }else{
				        	 // Only 18-character numbers get the check-digit test. A 15-digit
				        	 // number passes once its date is valid.
				        	 if(!isValidChecksum(data)){
				        		 Log.d("checkCertiCode", "3--校验位不对");
				        		 iResult=3;
				        		 return iResult;
				        	 }
				         }
		        	}
		        }
	    	}
	    }catch(Exception ex){
	    	Log.d("checkCertiCode", "3--校验位不对");
	    	iResult=4;
	    	return iResult;
	    }
	    if (bOK) {
	    	Log.d("checkCertiCode", "0--校验成功");
	    	iResult=0;

	    }else{
	    	Log.d("checkCertiCode", "1--位数不对");
	    	iResult=1;
	    }

	    return iResult;
    }
	/**
	 * 判断yyyyMMdd的格式是否为日期
	 */
	private static boolean isValidDate(String year, String month, String day) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		try {
			// Non-lenient parsing rejects dates such as 19800230 instead of rolling them into
			// March.
			formatter.setLenient(false);
			formatter.parse(year + month + day);
		} catch (ParseException e) {
			return false;
		}
		return true;
	}
	/**
	 * 判断身份证最后一位校验位是否正确
	 */
	private static boolean isValidChecksum(String idNumber) {
		if (idNumber == null || "".equals(idNumber)) {
			return false;
		}
		// Each character is multiplied by its weight and the products are summed. The check
		// character has weight 1, and X counts as 10. The number is valid only when the sum mod 11
		// is 1.
		int[] wi = new int[] { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1 };
		int nTemp = 0;
		int nSum = 0;
		if (idNumber.length() != 18) {
			return false;
		}
		for (int i = 0; i < 18; i++) {
			int nVal = idNumber.charAt(i);
			if (nVal == 'x' || nVal == 'X') {
				nVal = 10;
			} else {
				if ((nVal > '9') || (nVal < '0'))
					return false;
				nVal = (byte) (nVal - '0');
			}
			nSum += nVal * wi[i];
		}

		nTemp = nSum % 11;

		return (nTemp == 1);
	}

	/**
	 * 判断字符串是否是数字.
	 */
	private static boolean isNumeric(String str) {
		try {
			// Seventeen or eighteen digits fit in a long, so only a non-digit makes this throw and
			// return false.
			Long.parseLong(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
