/*
 * A mutable row of ten string fields, each with a plain getter and setter and nothing else. No
 * field is parsed, converted or checked, so counts, points and dates are only text and any
 * ordering or arithmetic on them is left to the code that reads the row.
 */
package com.galletor.galletor.model;

/**
 * A leader-board row.
 */
public class Leader {

    private String id;
    private String name;
    private String bloodType;
    private String city;
    private String lastDonation;
    /**
     * Numeric values such as the donation count stay strings; "12" is returned exactly as it was
     * set, and nothing rejects a non-number or an empty value.
     */
    private String donationsNo;
    private String level;
    private String leader;
    private String phone;
    /**
     * Points are text as well, so comparing two rows by this field compares characters, not
     * amounts.
     */
    private String points;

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

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLastDonation() {
        return lastDonation;
    }

    public void setLastDonation(String lastDonation) {
        this.lastDonation = lastDonation;
    }

    public String getDonationsNo() {
        return donationsNo;
    }

    public void setDonationsNo(String donationsNo) {
        this.donationsNo = donationsNo;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
