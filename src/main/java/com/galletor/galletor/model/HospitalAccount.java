/*
 * A mutable bean holding a hospital account's eight string fields, filled by setters and read by
 * getters with no validation. The tests here build one with only mobile, city and token set before
 * passing it to GalletorDbHelper.insertHospitalAccount, and later read the name back through
 * getName, so any field may still be null when the object is stored.
 */
package com.galletor.galletor.model;

/**
 * The signed-in hospital's account.
 */
public class HospitalAccount {

    private String name;
    private String address;
    private String city;
    private String district;
    private String phone;
    /**
     * The token is kept as an ordinary string beside the profile data; the tests copy it from the
     * server's account record when they store a signed-in hospital.
     */
    private String token;
    private String email;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
