/*
 * Passenger record with JSON mappings for identity, ID document, contact, seat, ticket, passenger
 * type, pinyin, change time and insurance. Integer constants give the ID document codes that
 * idType holds and the operation codes that dataType holds. Two string constants, "0" and "1",
 * mark adults and children in pType. Static helpers turn an ID type code or a passenger type into
 * a string resource ID for display, and fall back to a default for unknown values. Two passengers
 * are equal when name, ID type, ID number and passenger type match, ignoring case in the strings.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.R;

import java.io.Serializable;

public class Passenger implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 证件相关值 */
    public static final int ID_TYPE_CARD = 1;// 身份证
    public static final int ID_TYPE_POSSORT = 2;// 护照
    public static final int ID_TYPE_OFFICERS = 3;// 军官证
    public static final int ID_TYPE_SOLDOERS = 4;// 士兵证
    public static final int ID_TYPE_TAIWAN = 5;// 台胞证
    /**
     * Code 7 is a birth date used as the ID document type.
     */
    public static final int ID_TYPE_BIRTHDAY = 7;// 出生日期
    public static final int ID_TYPE_STUDENT = 8;// 国际学生证
    public static final int ID_HK_MACAO = 9;// 港澳通行证
    /**
     * Code 6 is declared out of order, after 9. getIdTypeResId shows the same "other" text for it
     * as for any code it does not list.
     */
    public static final int ID_TYPE_OTHER = 6;// 其他

    /** 数据操作类型 */
    public static final int DATA_TYPE_DELETE = 1;
    /**
     * Same values as the DataType note on dataType: 1 delete, 2 other, 3 add, 4 modify.
     */
    public static final int DATA_TYPE_OTHER = 2;
    public static final int DATA_TYPE_ADD = 3;
    public static final int DATA_TYPE_MODIF = 4;

    /**
     * 旅客唯一ID
     */
    @JSONField(name = "KeyID")
    public String keyId;

    /**
     * 姓名
     */
    @JSONField(name = "Name")
    public String name;

    /**
     * 证件号码
     */
    @JSONField(name = "IdNo")
    public String idNumber;
    /**
     * 电话号码
     */
    @JSONField(name = "Mobile")
    public String mobile;
    /**
     * 座位号
     */
    @JSONField(name = "SeatNo")
    public String seatNo;
    /**
     * 手机号码
     */
    @JSONField(name = "PhoneNo")
    public String phoneNo;

    /**
     * 车票号码
     */
    @JSONField(name = "TicketNo")
    public String ticketNum;

    @JSONField(name = "HenchMan")
    public String henchMan;

    // 请注意成人与儿童都是字符串的"0"与"1"标识的
    /** 成人 */
    public static final String USER_TYPE_ADULT = "0";
    /** 儿童 */
    public static final String USER_TYPE_CHILD = "1";

    /**
     * 乘客类型
     */
    @JSONField(name = "PType")
    public String pType;

    /**
     * 列车车箱号
     */
    @JSONField(name = "TrainBox")
    public String trainBoxNo;

    /**
     * 证件类型
     */
    @JSONField(name = "IdType")
    public int idType;

    /**
     * DataType 1、删除 2、其他 3、新增 4、修改
     */
    @JSONField(name = "DataType")
    public int dataType;
    /**
     * 出生日期
     */
    @JSONField(name = "Birth")
    public String birth;
    /**
     * 性别
     */
    @JSONField(name = "Gender")
    public int gender;
    /**
     * 乘客顺序号
     */
    @JSONField(name = "PassengerIndex")
    public int index;

    /**
     * 全拼音
     */
    @JSONField(name = "Qpy")
    public String qpy;
    /**
     * 简拼音
     */
    @JSONField(name = "Jpy")
    public String jpy;
    /**
     * 修改时间
     */
    @JSONField(name = "ModifyTime")
    public String modifyTime;

    /**
     * 保险
     */
    @JSONField(name = "Insurance")
    public Insurance Insurance;
    /**
     * 保险状态
     */
    @JSONField(name = "InsuranceStatus")
    public int InsuranceStatus;
    /**
     * 保险份数
     */
    public int InsurNum;

    /**
     * No annotation, so fastjson uses the field's own name when it reads or writes it.
     */
    public boolean selected;

    /** 去重时标出的重复项（PassengerUtils.removeSortedDuplicates），不随 JSON 发出 */
    @JSONField(serialize = false)
    public boolean isRemoved;

    /** 第一次插入数据库的时间 */
    public String insertTime;

    /**
     * Maps each listed ID code to its label resource. For example, 2 returns the passport string,
     * while 6 or an unlisted code such as 0 drops through to the fallback below.
     */
    public static int getIdTypeResId(int id) {

        switch (id) {
        case ID_TYPE_CARD:
            return R.string.book_passenger_id_card;
        case ID_TYPE_POSSORT:
            return R.string.book_passenger_id_passport;
        case ID_TYPE_OFFICERS:
            return R.string.book_passenger_id_officers;
        case ID_TYPE_SOLDOERS:
            return R.string.book_passenger_id_soldiers;
        case ID_TYPE_TAIWAN:
            return R.string.book_passenger_id_taiwan;
        case ID_HK_MACAO:
            return R.string.book_passenger_id_hk_mac;
        case ID_TYPE_BIRTHDAY:
            return R.string.book_passenger_id_birthday;
        case ID_TYPE_STUDENT:
            return R.string.book_passenger_id_student;
        default:
            break;
        }

        // 其它类型均用其它固定文本表示方式处理
        return R.string.book_passenger_id_other;
    }

    /**
     * Gives the adult label for "0", the child label for "1" and the adult label for any other
     * text. type must not be null, because equals is called on it first.
     */
    public static int getPTypeResId(String type) {

        if (type.equals(Passenger.USER_TYPE_ADULT) || type == Passenger.USER_TYPE_ADULT) {
            return R.string.adult;
        } else if (type.equals(Passenger.USER_TYPE_CHILD) || type == Passenger.USER_TYPE_CHILD) {
            return R.string.child;
        } else {
            return R.string.adult;
        }

    }

    /**
     * 按姓名、证件类型、证件号码和乘客类型比较
     */
    @Override
    public boolean equals(Object obj) {
        // Any object that is not a Passenger, including null, is unequal. This object's name,
        // idNumber and pType must be non-null, because equalsIgnoreCase is called on them. A null
        // on the other side only gives false.
        if (obj instanceof Passenger) {
            Passenger p = (Passenger) obj;
            // Example: name "abc", type 1, number "x9", pType "0" equals "ABC", 1, "X9", "0". A
            // different idType alone makes the two unequal, and the checks stop at the first
            // mismatch.
            return name.equalsIgnoreCase(p.name) && (idType == p.idType) && idNumber.equalsIgnoreCase(p.idNumber)
                    && pType.equalsIgnoreCase(p.pType);
        }
        return false;
    }
}
