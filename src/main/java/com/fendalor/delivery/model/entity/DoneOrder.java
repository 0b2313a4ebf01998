/*
 * Holds one finished delivery: its fee, its completion time, the shop and the customer address,
 * all read through getters. Its nested beans share names with DSDOrder's but lack coordinates.
 * Like the outer class, they are not Serializable, so a DoneOrder cannot go into an Intent as a
 * Serializable extra.
 */
package com.fendalor.delivery.model.entity;

/**
 * A delivered order of /order/distributionComplete. completeTime is "yyyy-MM-dd HH:mm:ss".
 */
public class DoneOrder {
    private double distributionFee;
    /**
     * Pass it through MyTimeUtils.getDate for display; text that does not parse comes back
     * unchanged.
     */
    private String completeTime;
    private ShopBean shop;
    private AddressBean address;

    public double getDistributionFee() {
        return distributionFee;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public ShopBean getShop() {
        return shop;
    }

    public AddressBean getAddress() {
        return address;
    }

    public static class ShopBean {
        private String shopName;
        private String address;
        private String phone;

        public String getShopName() {
            return shopName;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }
    }

    public static class AddressBean {
        private String address;
        private String phone;

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }
    }
}
