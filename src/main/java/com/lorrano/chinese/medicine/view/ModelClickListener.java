/*
 * A callback that receives the 6 to 9 region code of a tapped quadrant or button.
 */
package com.lorrano.chinese.medicine.view;

public interface ModelClickListener{

    void onModelClick(int regioStyle);

}
