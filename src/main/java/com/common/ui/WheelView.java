/*
 * Draws a list of strings as a picker wheel and turns vertical drags into a selection. All
 * position state is one float, offset. onTouchEvent changes and clamps it, snaps it to a whole row
 * on release and reports that row to the listener, and onDraw places every row relative to it. The
 * setters store a value and then either redraw or, for the two that change the height, ask for a
 * new layout.
 */
package com.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel. The rows of setData scroll past a fixed centre row between two lines, and
 * the row that rests there when the finger lifts is the selection. All sizes are in pixels.
 */
public class WheelView extends View {
    /**
     * Always a private copy, so later changes to the caller's list never show here.
     */
    private List<String> data = new ArrayList<String>();
    /**
     * Scroll distance in pixels; row i sits on the centre row when offset is i * unitHeight.
     */
    private float offset = 0;
    /**
     * Finger y at the last event; each move adds the difference to offset.
     */
    private float lastY;

    private int lineColor = 0xff000000;
    private float lineHeight = 2;
    private float normalFont = 14;
    private float selectedFont = 22;
    /**
     * Row height in pixels; rows are spaced by this value, and the selection is offset divided by
     * it.
     */
    private int unitHeight = 50;
    /**
     * Rows shown when the layout does not fix the height.
     */
    private int itemNumber = 7;
    private int normalColor = 0xff000000;
    private int selectedColor = 0xffff0000;
    /**
     * Height of each of the two white fades; 0 or less draws none.
     */
    private float maskHeight = 48;
    private boolean isEnable = true;

    private Paint paint;
    private Paint maskPaint;
    private OnSelectListener onSelectListener;

    /**
     * onSelecting reports the row under the centre while the finger moves; onSelectEnd reports the
     * row the wheel settles on. setData and setDefault report nothing.
     */
    public interface OnSelectListener {
        void onSelectEnd(int id, String text);

        void onSelecting(int id, String text);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.WheelView);
        // getDimension gives pixels, and the row height is cut to a whole number of them.
        unitHeight = (int) a.getDimension(ResourceIds.Styleable.WheelView_unitHeight, unitHeight);
        itemNumber = a.getInt(ResourceIds.Styleable.WheelView_itemNumber, itemNumber);
        normalFont = a.getDimension(ResourceIds.Styleable.WheelView_normalTextSize, normalFont);
        selectedFont = a.getDimension(ResourceIds.Styleable.WheelView_selectedTextSize, selectedFont);
        normalColor = a.getColor(ResourceIds.Styleable.WheelView_normalTextColor, normalColor);
        selectedColor = a.getColor(ResourceIds.Styleable.WheelView_selectedTextColor, selectedColor);
        lineColor = a.getColor(ResourceIds.Styleable.WheelView_WVlineColor, lineColor);
        lineHeight = a.getDimension(ResourceIds.Styleable.WheelView_WVlineHeight, lineHeight);
        maskHeight = a.getDimension(ResourceIds.Styleable.WheelView_maskHeight, maskHeight);
        isEnable = a.getBoolean(ResourceIds.Styleable.WheelView_isEnable, isEnable);
        // Recycled at once, since every value is already copied into a field.
        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        maskPaint = new Paint();
    }

    /**
     * The list is copied, so clearData never empties the caller's list. The wheel goes back to the
     * first row.
     */
    public void setData(List<String> data) {
        this.data = new ArrayList<String>(data);
        offset = 0;
        invalidate();
    }

    public void clearData() {
        // Clears the private copy only.
        data.clear();
        offset = 0;
        invalidate();
    }

    /**
     * An index outside the list leaves the wheel where it is.
     */
    public void setDefault(int index) {
        if (index < 0 || index >= data.size()) {
            return;
        }
        // Example: index 3 with rows of 50 puts offset at 150, so row 3 sits on the centre row.
        offset = index * unitHeight;
        invalidate();
    }

    /**
     * Text that is not in the list leaves the wheel where it is.
     */
    public void setDefault(String text) {
        // indexOf gives -1 for missing text, which the range check then rejects.
        setDefault(data.indexOf(text));
    }

    /**
     * Empty text when the wheel has no rows.
     */
    public String getSelectedText() {
        if (data.isEmpty()) {
            return "";
        }
        return data.get(getSelected());
    }

    private int getSelected() {
        // Nearest row to the centre: offset 130 with rows of 50 gives 2.6, which rounds to 3.
        return Math.round(offset / unitHeight);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setUnitHeight(int unitHeight) {
        this.unitHeight = unitHeight;
        // A new row height changes the measured height, so this needs a new layout rather than
        // only a redraw.
        requestLayout();
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
        requestLayout();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        invalidate();
    }

    public void setNormalFont(float normalFont) {
        this.normalFont = normalFont;
        invalidate();
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        invalidate();
    }

    public void setSelectedFont(float selectedFont) {
        this.selectedFont = selectedFont;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setMaskHeight(float maskHeight) {
        this.maskHeight = maskHeight;
        invalidate();
    }

    /**
     * Unless the layout fixes it, the height shows itemNumber rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // resolveSize keeps the wanted unitHeight times itemNumber unless the parent fixes the
        // size or caps it lower; with the defaults that is 50 × 7 = 350.
        int height = resolveSize(unitHeight * itemNumber, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float centerY = height / 2f;

        for (int i = 0; i < data.size(); i++) {
            // Row i sits i rows below the centre, moved up by offset. Example: height 350, rows of
            // 50, offset 100: row 2 lands at 175, the centre.
            float y = centerY + i * unitHeight - offset;
            // Rows more than one row beyond either edge are not drawn.
            if (y < -unitHeight || y > height + unitHeight) {
                continue;
            }
            // Highlighted while less than half a row from the centre, the same halfway point at
            // which getSelected rounds, so during a drag the style moves along with the selection.
            boolean selected = Math.abs(y - centerY) < unitHeight / 2f;
            paint.setColor(selected ? selectedColor : normalColor);
            paint.setTextSize(selected ? selectedFont : normalFont);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the text is centred on y.
            canvas.drawText(data.get(i), width / 2f, y - (metrics.ascent + metrics.descent) / 2, paint);
        }

        // The two lines frame the centre row.
        paint.setColor(lineColor);
        float top = centerY - unitHeight / 2f;
        float bottom = centerY + unitHeight / 2f;
        canvas.drawRect(0, top, width, top + lineHeight, paint);
        canvas.drawRect(0, bottom - lineHeight, width, bottom, paint);

        // White fades over the top and bottom rows.
        if (maskHeight > 0) {
            // The top fade runs from opaque white at the edge down to clear; the bottom one is its
            // mirror image.
            maskPaint.setShader(new LinearGradient(0, 0, 0, maskHeight, 0xffffffff, 0x00ffffff, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, width, maskHeight, maskPaint);
            maskPaint.setShader(new LinearGradient(0, height - maskHeight, 0, height, 0x00ffffff, 0xffffffff, Shader.TileMode.CLAMP));
            canvas.drawRect(0, height - maskHeight, width, height, maskPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel still consumes every event, so the parent's own touch handling
        // never gets them.
        if (!isEnable || data.isEmpty()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up lowers y, which raises offset and brings later rows to the centre.
                offset += lastY - event.getY();
                lastY = event.getY();
                // Clamped between the first and last row: with 5 rows of 50, offset stays between
                // 0 and 200.
                offset = Math.max(0, Math.min(offset, (data.size() - 1) * unitHeight));
                invalidate();
                if (onSelectListener != null) {
                    onSelectListener.onSelecting(getSelected(), getSelectedText());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the row nearest the centre.
                offset = getSelected() * unitHeight;
                // Example: offset 130 with rows of 50 becomes 150, row 3, before the redraw and
                // the report.
                invalidate();
                if (onSelectListener != null) {
                    onSelectListener.onSelectEnd(getSelected(), getSelectedText());
                }
                break;
        }
        // Returning true for the down event keeps the rest of the gesture coming to this view.
        return true;
    }
}
