/*
 * A plain mutable holder for one emergency request's six text fields, written through setters and
 * read through getters, with no checks and no state shared with any other class.
 */
package com.galletor.galletor.model;

/**
 * The last emergency request received: name, phone, blood type (donor), city, district (address) and note.
 */
public class EmergencyContact {

    /**
     * Every field starts as null and stays null until its setter runs; values are kept exactly as
     * given, so empty or malformed text passes through unchanged.
     */
    private String name;
    private String phone;
    private String donor;
    private String city;
    private String district;
    private String note;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDonor() {
        return donor;
    }

    public void setDonor(String donor) {
        this.donor = donor;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
