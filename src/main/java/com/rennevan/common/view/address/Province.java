/*
 * Parses one province object from the address JSON into a name and its cities, each city holding
 * its districts. Keys are short: p and c for a province, n and a for a city, s for a district. The
 * c and a values are read as text and parsed again as arrays. Parse errors are printed and
 * swallowed, so an entry can be left partly filled, for example with a name but fewer cities.
 */
package com.rennevan.common.view.address;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entity
 *
 */

public class Province {
    public String name;
    /**
     * Filled in document order by the constructor and returned by reference; the repository stores
     * this same list.
     */
    ArrayList<City> cities = new ArrayList<>();

    public String getName() {
        return name;
    }

    public Province(JSONObject value) {
        try {
            name = value.getString("p");
            String countries = value.getString("c");
            JSONArray itm = new JSONArray(countries);
            for (int i = 0; i < itm.length(); i++) {
                JSONObject object = itm.getJSONObject(i);
                City city = new City(object);
                cities.add(city);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner, not static, so each City is tied to an enclosing Province instance.
     */
    public class City {
        public String name;
        private ArrayList<District> districts = new ArrayList<>();

        public String getName() {
            return name;
        }

        public City(JSONObject object) {
            try {
                name = object.getString("n");
                String areas = object.getString("a");
                // An empty a value means a city with no districts.
                if (areas != null && areas.length() > 0) {
                    JSONArray itm = new JSONArray(areas);
                    for (int j = 0; j < itm.length(); j++) {
                        JSONObject o = itm.getJSONObject(j);
                        districts.add(new District(o));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public ArrayList<District> getDistricts() {
            return districts;
        }
    }

    public class District {
        public String name;

        public String getName() {
            return name;
        }

        /**
         * Leaves name null when s is missing.
         */
        public District(JSONObject o) {
            try {
                name = o.getString("s");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public ArrayList<City> getCities() {
        return cities;
    }
}
