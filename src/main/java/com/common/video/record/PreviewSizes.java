/*
 * Picks a camera preview size by width alone. It sorts the list ascending by width in place, so
 * the caller's list order changes, and returns the first size wider than the target. A null or
 * empty list returns the given default.
 */
package com.common.video.record;

import android.hardware.Camera.Size;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择合适的预览大小
 *
 */
public class PreviewSizes {
    public static Size selectPreviewSize(List<Size> previewSizeList, int width, Size defaultSize) {
        if (previewSizeList == null || previewSizeList.isEmpty()) {
            return defaultSize;
        } else {
            Collections.sort(previewSizeList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareWidth((Size) o1, (Size) o2);
                }
                public int compareWidth(Size lhs, Size rhs) {
                    if (lhs.width == rhs.width) {
                        return 0;
                    } else if (lhs.width > rhs.width) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            });
            // Example: with widths 640, 1280 and 1920 and a target of 1280, the loop stops at
            // index 2 and returns 1920, since an equal width does not count. A target of 2000 runs
            // past the end, and the step below falls back to the last, widest size.
            int pos = 0;
            for (Size size : previewSizeList) {
                if (size.width > width) {
                    break;
                }
                pos++;
            }

            // 取近似大于等于给定分辨率的那张，没有就拿最大那张
            if (pos == previewSizeList.size()) {
                pos--;
            }
            return previewSizeList.get(pos);
        }
    }
}
