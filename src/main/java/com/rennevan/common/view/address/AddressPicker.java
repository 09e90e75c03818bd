/*
 * Three-column province, city and region chooser built from one inflated layout whose wheels all
 * receive the same styling attributes. Names come from the shared AddressRepository, which loads
 * on a background thread. The picker fills its wheels on first measure and again, via post, when
 * the repository reports data, so whichever happens later sees loaded data. Settling a wheel
 * refills the wheels to its right with their first entries, then reports all three selected texts
 * to the registered listener. The setProvince, setCity and setRegion calls store defaults and
 * defer the wheel updates to the UI thread queue.
 */
package com.rennevan.common.view.address;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.common.ui.WheelView;
import com.rennevan.common.R;

import java.util.List;

/**
 * Address picker backed by the city.json asset.
 */

public class AddressPicker extends LinearLayout {
    /**
     * Kept so listener callbacks and posted runnables can reach the repository singleton.
     */
    private Context context;
    private WheelView provinceWheel, cityWheel, regionWheel;
    // currentAddress = province + city + region
    private String currentAddress;

    /**
     * Styling defaults; applyAttributes overwrites each one set in XML and then copies them all
     * onto the three wheels. Defaults are used as raw pixel values, since getDimension returns a
     * given default unchanged.
     */
    private int lineColor = Color.BLACK;
    private float lineHeight = 2;
    private float normalTextSize = 14;
    private float selectedTextSize = 22;
    private int unitHeight = 50;
    private int itemNumber = 7;
    private int normalTextColor = Color.BLACK;
    private int selectedTextColor = Color.RED;
    private float maskHeight = 48;

    // default select
    private String province = "";
    /**
     * Read each time the wheels are refilled, so a stored default also applies to later refills;
     * the getters below return wheel text instead.
     */
    private String city = "";
    private String region = "";

    /**
     * Optional; every onSelectEnd checks it for null before calling it.
     */
    private OnAddressPickListener listener;

    /**
     * Receives the three wheels' selected texts after a wheel settles, once any cascaded refills
     * for that wheel are done.
     */
    public interface OnAddressPickListener {
        void onAddressPicked(String provice, String city, String region);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public AddressPicker(Context context) {
        this(context, null);
    }

    public AddressPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The wheels must be found before applyAttributes styles them. If data is already loaded, the
     * repository callback fires inside loadAddressData, but it only posts, so the refill runs
     * after construction.
     */
    public AddressPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_window_address, this);
        provinceWheel = (WheelView) findViewById(R.id.wh_province);
        cityWheel = (WheelView) findViewById(R.id.wh_city);
        regionWheel = (WheelView) findViewById(R.id.wh_region);

        applyAttributes(context, attrs);
        loadAddressData();
        setupListeners();
    }

    private void setupListeners() {
        // Province change: fetch that province's cities, which also registers their districts in
        // the repository, then reset the city wheel to its first city and the region wheel to that
        // city's first district. If the province has no cities, the city and region wheels keep
        // their previous contents.
        provinceWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelectEnd(int index, String text) {
                List<String> cities = AddressRepository.getInstance(context).getCityNames(text);
                if (cities.size() > 0) {
                    cityWheel.setData(cities);
                    cityWheel.setDefault(0);
                    // This lookup finds districts only because getCityNames just stored them for
                    // these cities.
                    List<String> regions = AddressRepository.getInstance(context).getDistrictNames(cities.get(0).toString());
                    if (regions.size() > 0) {
                        regionWheel.setData(regions);
                        regionWheel.setDefault(0);
                    } else {
                        regionWheel.clearData();
                    }
                }
                if (listener != null) {
                    listener.onAddressPicked(provinceWheel.getSelectedText(),
                            cityWheel.getSelectedText(),
                            regionWheel.getSelectedText());
                }
            }

            @Override
            public void onSelecting(int index, String text) {

            }
        });

        // City change: refill regions for the newly settled city; a city without districts leaves
        // the region wheel cleared.
        cityWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelectEnd(int index, String text) {
                List<String> regions = AddressRepository.getInstance(context).getDistrictNames(text);
                if (regions.size() > 0) {
                    regionWheel.setData(regions);
                    regionWheel.setDefault(0);
                } else {
                    regionWheel.clearData();
                }

                if (listener != null) {
                    listener.onAddressPicked(provinceWheel.getSelectedText(),
                            cityWheel.getSelectedText(),
                            regionWheel.getSelectedText());
                }
            }

            @Override
            public void onSelecting(int index, String text) {

            }
        });

        // A region change needs no refill, only the callback.
        regionWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelectEnd(int index, String text) {
                if (listener != null) {
                    listener.onAddressPicked(provinceWheel.getSelectedText(),
                            cityWheel.getSelectedText(),
                            regionWheel.getSelectedText());
                }
            }

            @Override
            public void onSelecting(int index, String text) {

            }
        });
    }

    /**
     * @return current picked address. Example: 广东广州天河
     */
    public String getCurrentAddress() {
        // Rebuilt from the wheels on each call and joined with no separator.
        currentAddress = provinceWheel.getSelectedText() + cityWheel.getSelectedText() + regionWheel.getSelectedText();
        return currentAddress;
    }

    private void loadAddressData() {
        // The repository calls onLoaded on its loader thread while holding its lock, or at once on
        // this thread if data is already there.
        AddressRepository.getInstance(context).addListener(new AddressRepository.OnDataLoadedListener() {
            @Override
            public void onLoaded(List<Province> provinces) {
                // Posting moves the wheel refill onto the UI thread and out of the repository
                // lock.
                post(new Runnable() {
                    @Override
                    public void run() {
                        populateWheels();
                    }
                });
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // fill the wheels once the view has first been measured
        if (oldw == 0 && oldh == 0) {
            // If data is not loaded yet, no cities are found and the refill stops early; the
            // loaded callback refills again later.
            populateWheels();
        }
    }

    private void populateWheels() {
        // getProvinceNames builds the province-to-cities map on its first call with data, so it
        // must run before getCityNames.
        provinceWheel.setData(AddressRepository.getInstance(context).getProvinceNames());
        provinceWheel.setDefault(province);

        List<String> cities = AddressRepository.getInstance(context).getCityNames(provinceWheel.getSelectedText());
        // An empty city list, as before loading finishes, leaves the city and region wheels
        // untouched.
        if (cities.size() <= 0)
            return;
        cityWheel.setData(cities);
        cityWheel.setDefault(city);
        List<String> regions = AddressRepository.getInstance(context).getDistrictNames(cityWheel.getSelectedText());
        if (regions.size() > 0) {
            regionWheel.setData(regions);
            regionWheel.setDefault(region);
        } else {
            regionWheel.clearData();
        }
    }

    /**
     * Pulls styling from the AddressPicker styleable; absent attributes keep the field defaults.
     * The TypedArray is recycled before the wheels are touched, so every value must be read first.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AddressPicker);
        // Dimensions come back in pixels, and unitHeight is truncated to int, so 50.7px becomes
        // 50.
        this.unitHeight = (int) array.getDimension(R.styleable.AddressPicker_aUnitHeight, unitHeight);
        this.itemNumber = array.getInt(R.styleable.AddressPicker_aItemNumber, itemNumber);
        this.normalTextSize = array.getDimension(R.styleable.AddressPicker_aNormalTextSize, normalTextSize);
        this.selectedTextSize = array.getDimension(R.styleable.AddressPicker_aSelectedTextSize, selectedTextSize);
        this.normalTextColor = array.getColor(R.styleable.AddressPicker_aNormalTextColor, normalTextColor);
        this.selectedTextColor = array.getColor(R.styleable.AddressPicker_aSelectedTextColor, selectedTextColor);
        this.lineColor = array.getColor(R.styleable.AddressPicker_aLineColor, lineColor);
        this.lineHeight = array.getDimension(R.styleable.AddressPicker_aLineHeight, lineHeight);
        this.maskHeight = array.getDimension(R.styleable.AddressPicker_aMaskHeight, maskHeight);
        array.recycle();

        // All three wheels get identical values so rows and divider lines align across columns.
        provinceWheel.setUnitHeight(unitHeight);
        provinceWheel.setItemNumber(itemNumber);
        provinceWheel.setNormalColor(normalTextColor);
        provinceWheel.setNormalFont(normalTextSize);
        provinceWheel.setSelectedColor(selectedTextColor);
        provinceWheel.setSelectedFont(selectedTextSize);
        provinceWheel.setLineColor(lineColor);
        provinceWheel.setLineHeight(lineHeight);
        provinceWheel.setMaskHeight(maskHeight);

        cityWheel.setUnitHeight(unitHeight);
        cityWheel.setItemNumber(itemNumber);
        cityWheel.setNormalColor(normalTextColor);
        cityWheel.setNormalFont(normalTextSize);
        cityWheel.setSelectedColor(selectedTextColor);
        cityWheel.setSelectedFont(selectedTextSize);
        cityWheel.setLineColor(lineColor);
        cityWheel.setLineHeight(lineHeight);
        cityWheel.setMaskHeight(maskHeight);

        regionWheel.setUnitHeight(unitHeight);
        regionWheel.setItemNumber(itemNumber);
        regionWheel.setNormalColor(normalTextColor);
        regionWheel.setNormalFont(normalTextSize);
        regionWheel.setSelectedColor(selectedTextColor);
        regionWheel.setSelectedFont(selectedTextSize);
        regionWheel.setLineColor(lineColor);
        regionWheel.setLineHeight(lineHeight);
        regionWheel.setMaskHeight(maskHeight);
    }

    /**
     * Stores the province default and queues a full refill. The runnable reads the city and region
     * fields when it runs, so calling setProvince, setCity and setRegion back to back applies all
     * three defaults in this first runnable; the later two then reapply theirs.
     */
    public void setProvince(String province) {
        this.province = province;
        post(new Runnable() {
            @Override
            public void run() {
                // Same cascade as populateWheels, so a new province reloads its cities before the
                // city default is applied.
                provinceWheel.setData(AddressRepository.getInstance(context).getProvinceNames());
                provinceWheel.setDefault(province);

                List<String> cities = AddressRepository.getInstance(context).getCityNames(provinceWheel.getSelectedText());
                if (cities.size() <= 0)
                    return;
                cityWheel.setData(cities);
                cityWheel.setDefault(city);
                List<String> regions = AddressRepository.getInstance(context).getDistrictNames(cityWheel.getSelectedText());
                if (regions.size() > 0) {
                    regionWheel.setData(regions);
                    regionWheel.setDefault(region);
                } else {
                    regionWheel.clearData();
                }
            }
        });
    }

    /**
     * Does not reload the city list, so only the cities currently on the wheel are candidates.
     */
    public void setCity(String city) {
        this.city = city;
        post(new Runnable() {
            @Override
            public void run() {
                cityWheel.setDefault(city);
                // Uses the wheel's selected text rather than the argument, so regions match the
                // city the wheel actually shows.
                List<String> regions = AddressRepository.getInstance(context).getDistrictNames(cityWheel.getSelectedText());
                if (regions.size() > 0) {
                    regionWheel.setData(regions);
                    regionWheel.setDefault(region);
                } else {
                    regionWheel.clearData();
                }
            }
        });
    }

    /**
     * Only repositions the region wheel; nothing cascades.
     */
    public void setRegion(String region) {
        this.region = region;
        post(new Runnable() {
            @Override
            public void run() {
                regionWheel.setDefault(region);
            }
        });
    }

    /**
     * These read live wheel selections, not the stored defaults.
     */
    public String getRegion() {
        return regionWheel.getSelectedText();
    }

    public String getCity() {
        return cityWheel.getSelectedText();
    }

    public String getProvice() {
        return provinceWheel.getSelectedText();
    }
}
