package com.fendalor.delivery.model.entity;

/**
 * The rider's profile from /distributionUser/getInfo. gender is "1" for male and "0" for female,
 * as GenderDialog reports it; headImg is the object key of the avatar.
 */
public class PersonalInfo {
    private String name;
    private String phone;
    private String gender;
    private String age;
    private String headImg;
    private double balance;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getHeadImg() {
        return headImg;
    }

    public double getBalance() {
        return balance;
    }
}
