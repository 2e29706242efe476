/*
 * Holds a province as a name plus a list of CityBean entries. The JSON keys "name" and "city" map
 * onto these fields, and the name doubles as the display text that NamedModel requires.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import unnamed.NamedModel;

@JsonObject
public class ProvinceModelBean implements NamedModel {

    @JsonField(name = "name")
    private String name;

    /**
     * Filled from the JSON key "city", not "cities"; null when that key is absent or does not hold
     * an array.
     */
    @JsonField(name = "city")
    private List<CityBean> cities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCities() {
        return cities;
    }

    public void setCities(List<CityBean> cities) {
        this.cities = cities;
    }

    /**
     * Returns the raw name, which may be null.
     */
    @Override
    public String getDisplayName() {
        return name;
    }

    /**
     * Nested entry with its own name and, under the same "city" key, a list of plain strings.
     */
    @JsonObject
    public static class CityBean {

        @JsonField(name = "name")
        private String name;

        @JsonField(name = "city")
        private List<String> cities;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getCities() {
            return cities;
        }

        public void setCities(List<String> cities) {
            this.cities = cities;
        }
    }
}
