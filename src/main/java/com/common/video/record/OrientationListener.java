/*
 * Turns three-axis sensor readings into one of three rotation values, 0, 90 or 180, which callers
 * read through getOrientation. Each event computes the tilt angle in the screen plane and buckets
 * it. Readings that are too flat, or that land exactly on a bucket edge, keep the last value,
 * which starts at 0.
 */
package com.common.video.record;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class OrientationListener implements SensorEventListener {


    private int orientation;

    /**
     * 获取手机方向
     */
    public int getOrientation() {
        return orientation;
    }

    @Override
    public void onSensorChanged(SensorEvent mSensorEvent) {


        int ori = -1;
        float[] values = mSensorEvent.values;

        float x = -values[0];
        float y = -values[1];
        float z = -values[2];
        float magnitude = x * x + y * y;

        // The angle is only used when 4·(x²+y²) ≥ z², meaning the in-plane part is at least half
        // of z. Otherwise ori stays -1.
        if (magnitude * 4 >= z * z) {
            float oneEightyOverPi = 57.29577957855f;
            float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
            // Example: values (9.8, 0, 0) give x=-9.8 and y=0, so the angle is 180 and ori is -90.
            // Normalised, that is 270, so orientation becomes 0.
            ori = 90 - Math.round(angle);

            while (ori >= 360) {
                ori -= 360;
            }
            while (ori < 0) {
                ori += 360;
            }

        }

        // The edges 45, 135, 225, 315 and 0, as well as -1, match no branch and keep the previous
        // value. Both 135–225 and 315–45 map to 90.
        if (ori > 45 && ori < 135)
            this.orientation = 180;
        else if (ori > 135 && ori < 225)
            this.orientation = 90;
        else if (ori > 225 && ori < 315)
            this.orientation = 0;
        else if ((ori > 315 && ori < 360) || (ori > 0 && ori < 45))
            this.orientation = 90;

    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
