/*
 * A TextView that rewraps its own text by inserting line breaks wherever the next character would
 * pass the content width. Character widths are measured with the view's paint. This happens only
 * when both measure specs are exact and the view already has a size. Source lines that already fit
 * are kept whole, and setAutoSplitEnabled turns the rewrapping off.
 */
package com.lorrano.chinese.medicine.qie.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoSplitTextView extends TextView {
    private boolean autoSplitEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoSplitEnabled(boolean autoSplitEnabled){
        this.autoSplitEnabled = autoSplitEnabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The getWidth and getHeight checks mean the first measure pass, before any layout, keeps
        // the original text.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                && getWidth() > 0 && getHeight() > 0) {
                if (autoSplitEnabled) {
                    // Rerun on every qualifying measure pass; lines that already fit are copied
                    // unchanged, so text that was split once stays the same.
                    String newText = splitTextToWidth(this);
                    if (!TextUtils.isEmpty(newText)) {
                        setText(newText);
                    }
                }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private String splitTextToWidth(TextView txt) {
        String str = txt.getText().toString();
        Paint paint = txt.getPaint();
        // Available width is the view width minus horizontal padding.
        float oneLineWidth = txt.getWidth() - txt.getPaddingLeft() - txt.getPaddingRight();

        StringBuilder builder = new StringBuilder();

        // Carriage returns are removed so CRLF text splits on "\n" alone.
        String[] lines = str.replaceAll("\r", "").split("\n");
        for (String line : lines) {
            if (paint.measureText(line) <= oneLineWidth) {
                builder.append(line);
            } else {
                float textLineWidth = 0;
                for (int i = 0; i != line.length(); ++i) {
                    char ch = line.charAt(i);
                    textLineWidth += paint.measureText(String.valueOf(ch));
                    // The second test keeps a character that is wider than the whole line on its
                    // own. Without it, the --i below would retry that character forever. Example:
                    // width 20 and a character of width 30 give 30 == 30, so it is appended.
                    if (textLineWidth <= oneLineWidth
                            || textLineWidth == paint.measureText(String.valueOf(ch))) {
                        builder.append(ch);
                    } else {
                        builder.append("\n");
                        // Steps back so the loop's ++i processes the same character again as the
                        // first one on the new line.
                        --i;
                        textLineWidth = 0;
                    }
                }
            }
            builder.append("\n");
        }

        // 去掉多余的回车换行
        if (!str.endsWith("\n")) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }
}
