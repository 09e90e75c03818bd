/*
 * Helpers for choosing a camera size from a list of supported sizes, plus membership tests on
 * lists. Both size selectors sort the caller's list in place, in ascending order of one dimension.
 * They then walk the sorted list to the first entry that meets the bound, and fall back to the
 * largest entry when none does.
 */
package com.rennevan.camera.detect;

import android.hardware.Camera;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSizes {

    /**
     * Returns defaultSize for a null or empty list; otherwise it returns the narrowest size whose
     * width is at least minWidth. Example: for widths 320, 640 and 1280, minWidth 640 gives 640,
     * while minWidth 2000 leaves id at 3, so the last, 1280-wide size is returned.
     */
    public static Camera.Size selectSizeByWidth(List<Camera.Size> sizes, int minWidth, Camera.Size defaultSize) {
        Camera.Size size;
        if (sizes == null || sizes.isEmpty()) {
            size = defaultSize;
        } else {
            Collections.sort(sizes, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareWidth((Camera.Size) o1, (Camera.Size) o2);
                }

                public int compareWidth(Camera.Size size1, Camera.Size size2) {
                    if (size1.width == size2.width)
                        return 0;
                    else if (size1.width > size2.width)
                        return 1;
                    else
                        return -1;
                }
            });
            int id = 0;

            for (Camera.Size sizel : sizes) {
                Log.e("size", " size.width is " + sizel.width + " sizel.heigh is " + sizel.height);
                if (sizel.width >= minWidth) break;
                id++;
            }
            if (id == sizes.size()) {
                size = sizes.get(id - 1);
            } else {
                size = sizes.get(id);
            }
        }
        return size;
    }

    /**
     * Unlike selectSizeByWidth, the bound here is strict and there is no null or empty fallback,
     * so the list must hold at least one size. Example: for heights 240, 480 and 720, minHeight
     * 480 gives 720; with minHeight 720 no entry passes, so the last one, 720, is returned.
     */
    public static Camera.Size selectSizeByHeight(List<Camera.Size> sizes, int minHeight) {
        Collections.sort(sizes, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareHeight((Camera.Size) o1, (Camera.Size) o2);
            }

            public int compareHeight(Camera.Size size1, Camera.Size size2) {
                if (size1.height == size2.height)
                    return 0;
                else if (size1.height > size2.height)
                    return 1;
                else
                    return -1;
            }
        });

        int id = 0;
        for (Camera.Size size : sizes) {
            if (size.height > minHeight) break;
            id++;
        }

        Camera.Size retSize;
        if (id == sizes.size()) {
            retSize = sizes.get(id - 1);
        } else {
            retSize = sizes.get(id);
        }

        return retSize;
    }

    public static boolean containsString(List<String> data, String item) {
        for (int i = 0; i < data.size(); i++) {
            if (item.equals(data.get(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsInt(List<Integer> data, int item) {
        for (int i = 0; i < data.size(); i++) {
            // data.get(i) is unboxed, so values are compared numerically rather than by Integer
            // identity.
            if (item == data.get(i)) {
                return true;
            }
        }
        return false;
    }

}
