/*
 * Plain mutable holder with public float fields and no methods; all five start at zero until set.
 */
package com.lorrano.chinese.medicine.qie.view;

/**
 * One point of the pulse waveform: its place in the waveform view and the mean red, green and
 * blue of the preview frame it comes from.
 */
public class WavePoint {
    public float x;
    public float y;
    public float red;
    public float green;
    public float blue;
}
