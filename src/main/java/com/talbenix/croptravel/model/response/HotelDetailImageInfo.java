/*
 * Describes one hotel picture and lets it move both through fastjson and through Android Parcels.
 * writeToParcel writes the six strings in a fixed order, and CREATOR reads them back in that same
 * order. A field added later must go into both places at the same position.
 */
package com.talbenix.croptravel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 酒店图片信息
 */
public class HotelDetailImageInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    @JSONField(name = "HotelID")
    public String hotelId;
    @JSONField(name = "ImageLocation")
    public String imageUrl;
    @JSONField(name = "ImageType")
    public String imageType;      //图片类型，汉子描述
    @JSONField(name = "IsDefault")
    public String isDefault;      //是否默认图片

    @JSONField(name = "RoomID")
    public String roomId;               //暂时无用
    @JSONField(name = "WaterMark")
    public String waterMark;           //暂时无用


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: hotelId, imageUrl, imageType, isDefault, roomId,
        // waterMark. createFromParcel reads the strings back in exactly this sequence.
        dest.writeString(hotelId);
        dest.writeString(imageUrl);
        dest.writeString(imageType);
        dest.writeString(isDefault);
        dest.writeString(roomId);
        dest.writeString(waterMark);
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<HotelDetailImageInfo> CREATOR
            = new Parcelable.Creator<HotelDetailImageInfo>() {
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

        // Returns an array of the requested size filled with nulls, used when a Parcel holds an
        // array of these objects.
        public HotelDetailImageInfo[] newArray(int size) {
            return new HotelDetailImageInfo[size];
        }
    };

}
