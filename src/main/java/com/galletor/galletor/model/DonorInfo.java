/*
 * Holds a donor's points, level, donation count and leader value as strings, with no conversion or
 * checks, so callers must parse them when they need numbers.
 */
package com.galletor.galletor.model;

/**
 * The signed-in donor's points, level, number of donations and leader rank.
 */
public class DonorInfo {

    private String points;
    private String level;
    private String numDonation;
    private String leader;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNumDonation() {
        return numDonation;
    }

    public void setNumDonation(String numDonation) {
        this.numDonation = numDonation;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }
}
