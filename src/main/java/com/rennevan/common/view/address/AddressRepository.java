/*
 * Process-wide cache of the province, city and district tree parsed from the city.json asset.
 * Construction starts a thread that reads and parses the file, then, under the instance lock,
 * publishes the provinces and notifies each registered listener. Lookups are lazy and ordered:
 * getProvinceNames fills the province-to-cities map, and getCityNames fills the city-to-districts
 * map for the cities it returns. District names are therefore available only for cities whose
 * province was queried first.
 */
package com.rennevan.common.view.address;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Basic Repository pattern to hold & cache required data for view.
 */

public class AddressRepository {
    /**
     * Name caches filled on demand from provinces; the maps are keyed by plain name, so a city
     * name seen again replaces the earlier entry.
     */
    private CopyOnWriteArrayList<String> provinceNames = new CopyOnWriteArrayList<>();
    private ConcurrentHashMap<String, ArrayList<Province.City>> citiesByProvince = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, ArrayList<Province.District>> districtsByCity = new ConcurrentHashMap<>();

    public interface OnDataLoadedListener {
        void onLoaded(List<Province> provinces);
    }

    /**
     * Registered listeners, iterated once by the loader thread when it publishes.
     */
    public List<OnDataLoadedListener> listeners = new ArrayList<>();

    /**
     * Shares its lock with the loader's publish step, so a listener is either in the list before
     * publishing or sees loaded data here. It then hears of loading once either way, provided at
     * least one province was parsed. When added after loading, onLoaded runs on the caller's
     * thread.
     */
    public synchronized void addListener(OnDataLoadedListener listener) {
        listeners.add(listener);
        if (provinces.size() > 0) {
            listener.onLoaded(provinces);
        }
    }

    private CopyOnWriteArrayList<Province> provinces = new CopyOnWriteArrayList<>();

    /**
     * Returns at once; reading and parsing happen on a new thread.
     */
    private AddressRepository(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Province> temp = new ArrayList<>();
                if (provinces.size() <= 0) {
                    // An unreadable asset yields an empty string, which fails to parse and leaves
                    // temp empty; listeners are still notified, with an empty list.
                    String raw = readAsset(context, "city.json");
                    try {
                        JSONArray itm = new JSONArray(raw);
                        for (int i = 0; i < itm.length(); i++) {
                            JSONObject value = itm.getJSONObject(i);
                            Province province = new Province(value);
                            temp.add(province);
                        }
                    } catch (JSONException e) {
                        // A parse error part-way keeps the provinces built before it.
                        e.printStackTrace();
                    }
                }
                // Publish and notify under the instance lock so addListener cannot interleave;
                // listeners run on this background thread.
                synchronized (AddressRepository.this) {
                    provinces.addAll(temp);
                    for (OnDataLoadedListener l : listeners) {
                        l.onLoaded(provinces);
                    }
                }
            }
        }).start();
    }

    /**
     * Joins lines with their line breaks dropped, decoding with the platform default charset; on
     * an IOException it returns whatever was read so far.
     */
    private String readAsset(Context context, String name) {
        StringBuilder sb = new StringBuilder();
        try {
            InputStream is = context.getAssets().open(name);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String str;
            while ((str = reader.readLine()) != null) {
                sb.append(str);
            }
            is.close();
        } catch (IOException e) {
        }
        return sb.toString();
    }

    private static AddressRepository instance;

    /**
     * Only the first caller's context is used; later calls return the same instance whatever
     * context they pass.
     */
    public static AddressRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (AddressRepository.class) {
                if (instance == null)
                    instance = new AddressRepository(context);
            }
        }
        return instance;
    }

    public synchronized List<String> getProvinceNames() {
        // Builds only once provinces has data; an earlier call returns an empty list and leaves
        // the cache empty, so a later call retries.
        if (provinceNames.size() <= 0) {
            for (int i = 0; i < provinces.size(); i++) {
                provinceNames.add(provinces.get(i).getName());
                citiesByProvince.put(provinces.get(i).getName(), provinces.get(i).getCities());
            }
        }
        return provinceNames;
    }

    /**
     * Returns an empty list until getProvinceNames has filled the map. As a side effect, stores
     * each returned city's districts for getDistrictNames.
     */
    public synchronized ArrayList<String> getCityNames(String provinceName) {
        ArrayList<Province.City> cities = new ArrayList<>();
        if (citiesByProvince.size() > 0) {
            cities.addAll(citiesByProvince.get(provinceName));
        }
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            result.add(cities.get(i).getName());
            if (cities.get(i).getDistricts() != null)
                districtsByCity.put(cities.get(i).getName(), cities.get(i).getDistricts());
        }
        return result;
    }

    public synchronized ArrayList<String> getDistrictNames(String cityName) {
        ArrayList<Province.District> districts = new ArrayList<>();
        // An unknown or not-yet-registered city gives an empty list.
        if (districtsByCity.size() > 0 && districtsByCity.get(cityName) != null) {
            districts.addAll(districtsByCity.get(cityName));
        }
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < districts.size(); i++) {
            result.add(districts.get(i).getName());
        }
        return result;
    }
}
