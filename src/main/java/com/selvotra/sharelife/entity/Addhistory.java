/*
 * A plain holder of a name, a city, a latitude and a longitude, all as text.
 */
package com.selvotra.sharelife.entity;

/**
 * One entry of the address search history kept on the phone (gen/AddhistoryDaoUtils).
 */
public class Addhistory {
    private String name;
    private String city;
    /**
     * Coordinates are Strings, stored and read back through text columns that allow NULL, so
     * expect null and parse them before using them as numbers.
     */
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
