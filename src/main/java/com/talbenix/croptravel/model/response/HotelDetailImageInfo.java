package com.talbenix.croptravel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.a.a.a.b_2;

/**
 * 酒店图片信息
 */
public class HotelDetailImageInfo implements Parcelable {

    @b_2(b="HotelID")
    public String hotelId;
    @b_2(b="ImageLocation")
    public String imageUrl;
    @b_2(b="ImageType")
    public String imageType;      //图片类型，汉子描述
    @b_2(b="IsDefault")
    public String isDefault;      //是否默认图片

    @b_2(b="RoomID")
    public String roomId;               //暂时无用
    @b_2(b="WaterMark")
    public String waterMark;           //暂时无用


    /**
     * No file descriptors are written, so no content flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six strings in a fixed order. createFromParcel must read them back in exactly this
     * order. Adding a field means inserting it at the same position in both methods, or every
     * later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hotelId);
        dest.writeString(imageUrl);
        dest.writeString(imageType);
        dest.writeString(isDefault);
        dest.writeString(roomId);
        dest.writeString(waterMark);
    }

    public static final Parcelable.Creator<HotelDetailImageInfo> CREATOR
            = new Parcelable.Creator<HotelDetailImageInfo>() {
        // Reads the strings in the order writeToParcel wrote them.
        public HotelDetailImageInfo createFromParcel(Parcel in) {
            HotelDetailImageInfo info = new HotelDetailImageInfo();
            info.hotelId = in.readString();
            info.imageUrl = in.readString();
            info.imageType = in.readString();
            info.isDefault = in.readString();
            info.roomId = in.readString();
            info.waterMark = in.readString();
            return info;
        }

        // Returns an array of nulls of the requested size.
        public HotelDetailImageInfo[] newArray(int size) {
            return new HotelDetailImageInfo[size];
        }
    };

}
