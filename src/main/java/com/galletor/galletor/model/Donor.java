/*
 * Holds a donor's profile as plain strings, with no checks in the setters, so every value keeps
 * the text form it was given. EditDonorFragment reads several of these coded strings back into its
 * form, so the codes noted on the fields below decide what it shows.
 */
package com.galletor.galletor.model;

/**
 * A donor: a row of the donors list or the signed-in donor's account.
 */
public class Donor {

    private String id;
    private String name;
    private String birthDate;
    /**
     * EditDonorFragment treats "m" as male and any other value as female.
     */
    private String gender;
    private String mobile;
    private String address;
    /**
     * A 1-based position in the city list after one entry is dropped, matched as text by
     * EditDonorFragment.
     */
    private String city;
    private String bloodType;
    /**
     * "1" checks the everyone option in EditDonorFragment, and any other value checks the private
     * option.
     */
    private String showInfo;
    /**
     * "0" checks the No option in EditDonorFragment, and any other value checks Yes.
     */
    private String bloodTypeDonate;
    private String token;
    /**
     * May hold the text "null", which EditDonorFragment shows as an empty field; phone is handled
     * the same way.
     */
    private String email;
    private String phone;
    /**
     * "1" and "2" select the AM and PM options, and any other value selects every time.
     */
    private String availabilityTime;
    /**
     * "0" means No; any other value is the last donation date, shown in the donation date field.
     */
    private String donated;
    private String active;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public String getBloodTypeDonate() {
        return bloodTypeDonate;
    }

    public void setBloodTypeDonate(String bloodTypeDonate) {
        this.bloodTypeDonate = bloodTypeDonate;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvailabilityTime() {
        return availabilityTime;
    }

    public void setAvailabilityTime(String availabilityTime) {
        this.availabilityTime = availabilityTime;
    }

    public String getDonated() {
        return donated;
    }

    public void setDonated(String donated) {
        this.donated = donated;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }
}
