/*
 * Carries one order as read from the server. It has only getters, so its fields can be filled from
 * outside only by reflection, as a JSON mapper does. Readers must branch on getDoType first,
 * because the fields that belong to the other type keep their defaults: null for strings and
 * objects, 0 for numbers. All nested beans are Serializable like the outer class, so a whole
 * order, goods included, can go into an Intent extra.
 */
package com.fendalor.delivery.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An open or running order. doType 1 carries its own start and end places, phones and orderPrice
 * (payNum is its number); doType 2 has a shop, a customer address, goods and distributionFee
 * (orderNum is its number). sendTime is "yyyy-MM-dd HH:mm:ss".
 */
public class DSDOrder implements Serializable {
    private int id;
    /**
     * Only 1 and 2 are given meaning, so any other value fits neither set of fields.
     */
    private int doType;
    private String orderNum;
    private String payNum;
    private double orderPrice;
    private double distributionFee;
    /**
     * Kept as text. MyTimeUtils.getDate turns it into a short label, and getYYMMDDHHMMSSLByString
     * turns it into milliseconds, returning 0 when it does not parse.
     */
    private String sendTime;
    private String startAddress;
    private String startPhone;
    /**
     * A missing coordinate reads as 0.0, which cannot be told apart from a real zero.
     */
    private double startLatitude;
    private double startLongitude;
    private String endAddress;
    private String endPhone;
    private double endLatitude;
    private double endLongitude;
    /**
     * shop, address and goodsList are null when the reply omits them, as it does for an order that
     * carries its own start and end places.
     */
    private ShopBean shop;
    private AddressBean address;
    /**
     * May be null or empty, so a loop over it needs a null check.
     */
    private List<GoodsListBean> goodsList;

    public int getId() {
        return id;
    }

    public int getDoType() {
        return doType;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPayNum() {
        return payNum;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public double getDistributionFee() {
        return distributionFee;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getStartPhone() {
        return startPhone;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getEndPhone() {
        return endPhone;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public ShopBean getShop() {
        return shop;
    }

    public AddressBean getAddress() {
        return address;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Unlike the same-named classes in DoneOrder, this shop type carries coordinates. The two are
     * separate types and cannot be swapped.
     */
    public static class ShopBean implements Serializable {
        private String shopName;
        private String address;
        private String phone;
        private double latitude;
        private double longitude;

        public String getShopName() {
            return shopName;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    /**
     * The customer's side of a shop order: its address, its phone and the point to deliver to.
     */
    public static class AddressBean implements Serializable {
        private String address;
        private String phone;
        private double latitude;
        private double longitude;

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    /**
     * One line of the order's goods: name, count and unit price.
     */
    public static class GoodsListBean implements Serializable {
        private String goodsName;
        private int num;
        /**
         * Unit price, so a line with num 3 and price 2.5 comes to 7.5.
         */
        private double price;

        public String getGoodsName() {
            return goodsName;
        }

        public int getNum() {
            return num;
        }

        public double getPrice() {
            return price;
        }
    }
}
