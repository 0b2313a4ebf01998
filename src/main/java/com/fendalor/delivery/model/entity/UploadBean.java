/*
 * Carries an integer distributionId with price, goods, shop and take-side strings, and can travel
 * as an Android Parcel or through Java serialization. Writing to and reading from the Parcel share
 * one field order, and that order differs from the declaration order because price comes after
 * goodsInfo.
 */
package com.fendalor.delivery.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UploadBean implements Parcelable, Serializable {

    private int distributionId;
    /**
     * Kept as a String, so nothing here parses or rounds the price; whatever text is set comes
     * back unchanged.
     */
    private String price;

    private String goodsInfo;
    private String shopAddress;
    private String shopName;
    private String takeAddress;
    private String takeName;
    private String takePhone;


    public int getDistributionId() {
        return distributionId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDistributionId(int distributionId) {
        this.distributionId = distributionId;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTakeAddress() {
        return takeAddress;
    }

    public void setTakeAddress(String takeAddress) {
        this.takeAddress = takeAddress;
    }

    public String getTakeName() {
        return takeName;
    }

    public void setTakeName(String takeName) {
        this.takeName = takeName;
    }

    public String getTakePhone() {
        return takePhone;
    }

    public void setTakePhone(String takePhone) {
        this.takePhone = takePhone;
    }




    @Override
    public int describeContents() {
        // Zero tells the framework that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first, then the seven strings with price after goodsInfo; the Parcel
        // constructor below must mirror this order, not the declaration order.
        dest.writeInt(this.distributionId);
        dest.writeString(this.goodsInfo);
        dest.writeString(this.price);
        dest.writeString(this.shopAddress);
        dest.writeString(this.shopName);
        dest.writeString(this.takeAddress);
        dest.writeString(this.takeName);
        dest.writeString(this.takePhone);
    }

    public UploadBean() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them; a mismatch would not fail
     * but would silently shift strings into the wrong fields.
     */
    protected UploadBean(Parcel in) {
        this.distributionId = in.readInt();
        this.goodsInfo = in.readString();
        this.price = in.readString();
        this.shopAddress = in.readString();
        this.shopName = in.readString();
        this.takeAddress = in.readString();
        this.takeName = in.readString();
        this.takePhone = in.readString();
    }

    public static final Creator<UploadBean> CREATOR = new Creator<UploadBean>() {
        @Override
        public UploadBean createFromParcel(Parcel source) {
            return new UploadBean(source);
        }

        @Override
        public UploadBean[] newArray(int size) {
            return new UploadBean[size];
        }
    };
}
