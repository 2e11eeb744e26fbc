/*
 * Orders OrderBaseInfoParam objects by createTime, newest first, for sorting a raw list.
 */
package com.talbenix.croptravel.util;

import com.talbenix.croptravel.model.param.OrderBaseInfoParam;

import java.util.Comparator;
import java.util.Date;

public class OrderCreateTimeComparator implements Comparator {
	@Override
	public int compare(Object obj1, Object obj2) {
		OrderBaseInfoParam ob1= (OrderBaseInfoParam) obj1;
		OrderBaseInfoParam ob2= (OrderBaseInfoParam) obj2;
		return compareCreateTime(ob1,ob2);
	}

	/**
	 * @param b1	需要比较的对象一
	 * @param b2	需要比较的对象二
	 * @return
	 */
	public int compareCreateTime(OrderBaseInfoParam b1,OrderBaseInfoParam b2){

		try {
			// A null createTime on either side, or a time that fails to parse, gives 0, so such
			// orders compare as equal. An earlier d1 returns 1, which places it after d2.
			if (b1.createTime != null && b2.createTime != null) {
				Date d1 = DateUtil.parse(b1.createTime,"yyyy-MM-dd HH:mm");
				Date d2 = DateUtil.parse(b2.createTime,"yyyy-MM-dd HH:mm");
				if(d1.before(d2)){
					return 1;
				}else if(d1.after(d2)){
					return -1;
				}

        }
        }catch (Exception e){
            e.printStackTrace();
        }

		return 0;
	}
}
