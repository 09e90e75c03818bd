/*
 * A single-line text input row built entirely in code inside a RelativeLayout, configured from the
 * CustomLoad styled attributes. The constructor reads inputStyle and creates the right-hand view
 * first, then the optional left image, then the edit text, which is anchored between them by the
 * ids 1000 (right view) and 1001 (left image). TEXT, PASSOWRD and PHONE get an inflated close
 * frame; CHECK gets a text button; NUMBER gets neither. The layout is its own TextWatcher and
 * click listener, so typing shows or hides the close frame and clicks clear the text or toggle
 * password visibility, both driven by inputStyle.
 */
package com.common.ui.load;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.ui.CustomTextView.AutoFitEditText;
import com.common.ui.CustomTextView.AutoFitTextView;
import com.common.ui.ResourceIds;

/**
 * Registered as the edit text's TextWatcher and as the right view's click listener, so all
 * reactions go through afterTextChanged and onClick, which branch on inputStyle.
 */
public class LoadInputLayout extends RelativeLayout implements TextWatcher, View.OnClickListener {

    /**
     * Values matched against the integer inputStyle attribute; any other value falls into the
     * default branches and behaves like NUMBER, with no right view and no click action.
     */
    public static final int TEXT = 0;
    public static final int PASSOWRD = 1;
    public static final int CHECK = 2;
    public static final int NUMBER = 3;
    public static final int PHONE = 4;

    /**
     * Fixed once in the constructor; updateInputType, afterTextChanged and onClick all branch on
     * it afterwards.
     */
    private int inputStyle = TEXT;

    /**
     * Non-null only for TEXT, PASSOWRD and PHONE; rightButton is non-null only for CHECK, so at
     * most one of the two exists and the public setters null-check both.
     */
    private View closeFrame;

    private boolean passwordShown = false;

    protected AutoFitEditText editText;
    protected AutoFitTextView rightButton;

    private Drawable buttonDrawable;

    /**
     * Both are in pixels, read from dimension resources in the attribute constructor.
     */
    private int margin;
    private int defaultBtnSize;

    /**
     * Builds no children, so editText stays null here and only getInputText guards against that.
     */
    public LoadInputLayout(Context context) {
        super(context);
    }

    public LoadInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CustomLoad);
        defaultBtnSize = (int) context.getResources().getDimension(ResourceIds.DimenRes.load_btn_default_size);
        margin = (int) context.getResources().getDimension(ResourceIds.DimenRes.margin);
        inputStyle = a.getInt(ResourceIds.Styleable.CustomLoad_inputStyle, TEXT);
        // The right-hand view is added before the edit text because the edit text's LEFT_OF rule
        // refers to its id 1000.
        if (inputStyle == TEXT || inputStyle == PASSOWRD || inputStyle == PHONE) {
            initCloseButton(context, a);
        } else if (inputStyle == CHECK) {
            initRightButton(context, a);
        }
        boolean showLeftImg = a.getBoolean(ResourceIds.Styleable.CustomLoad_showLeftImg, true);
        if (showLeftImg) {
            initLeftImage(context, a);
        }
        // The edit text is created and added last, after the views its layout rules point at.
        initEditText(context, a);
        Log.e("hit", " inputStyle is " + inputStyle);
        addView(editText);
        // Runs after the edit text exists; for TEXT and PHONE it hides the close frame because the
        // field starts empty.
        updateInputType();
        // Recycled only after every init helper has finished reading from the same TypedArray.
        a.recycle();
    }

    public void setEditText(String text){
        editText.setText(text);
    }

    protected void initEditText(Context context, TypedArray a) {
        editText = new AutoFitEditText(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (inputStyle != NUMBER) {
            // NUMBER creates no view with id 1000, so the edit text is not bounded on the right.
            layoutParams.addRule(RelativeLayout.LEFT_OF, 1000);
        }
        layoutParams.addRule(RelativeLayout.RIGHT_OF, 1001);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        String hint = a.getString(ResourceIds.Styleable.CustomLoad_hintText);
        // The fallback 15 is taken as raw pixels, because getDimension returns the default
        // unconverted.
        int inputTextSize = (int)a.getDimension(ResourceIds.Styleable.CustomLoad_inputTextSize, 15);
        Log.e("hit", " hint is " + hint);
        if (hint != null) {
            editText.setHint(hint);
        }
        int colorId = a.getColor(ResourceIds.Styleable.CustomLoad_inputHintTextColor, 0xffdbdbdb);
        // Clearing the background removes the edit text's default underline so the row supplies
        // its own look.
        editText.setBackgroundDrawable(null);
        editText.setSingleLine(true);
        // 此处注意要先设置textSize, 否则实际使用的textSize有问题
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize);
        // Minimum and maximum are both set to the size just applied, so the range allowed is that
        // one size.
        editText.setMaxTextSize((int) editText.getTextSize());
        editText.setMinTextSize((int) editText.getTextSize());
        editText.setHintTextColor(colorId);
        editText.setLayoutParams(layoutParams);
        editText.addTextChangedListener(this);
    }

    private void initLeftImage(Context context, TypedArray a) {
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Id 1001 is the anchor for the edit text's RIGHT_OF rule.
        imageView.setId(1001);

        imgLayoutParams.setMargins(0, 0, margin, 0);
        imgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        imgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        Drawable leftImgDrawable = a.getDrawable(ResourceIds.Styleable.CustomLoad_leftDrawable);
        if (leftImgDrawable != null) {
            imageView.setImageDrawable(leftImgDrawable);
        }
        imageView.setLayoutParams(imgLayoutParams);
        addView(imageView);
    }

    private void initCloseButton(Context context, TypedArray a) {
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.lib_close, this, true);
        closeFrame = findViewById(ResourceIds.IdRes.frClose);
        // The cast holds because the layout was inflated with this RelativeLayout as parent.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) closeFrame.getLayoutParams();
        // Renumbered to 1000 for the edit text's LEFT_OF rule; afterwards the frame can no longer
        // be found by frClose, but imgClose inside it still can.
        closeFrame.setId(1000);

        // Overwrites the value read in the constructor with a second resource; initRightButton
        // never runs in the same instance, so only the close frame uses this size.
        defaultBtnSize = (int) context.getResources().getDimension(ResourceIds.DimenRes.load_btn_default_size1);
        int width = (int) a.getDimension(ResourceIds.Styleable.CustomLoad_btnWidth, defaultBtnSize);
        int height = (int) a.getDimension(ResourceIds.Styleable.CustomLoad_btnHeight, defaultBtnSize);
        // A dimension of 0 keeps whatever size the inflated layout file already gave the frame.
        if (height != 0) {
            layoutParams.height = height;
        }
        if (width != 0) {
            layoutParams.width = width;
        }
        closeFrame.setOnClickListener(this);

        ImageView closeImage = (ImageView) findViewById(ResourceIds.IdRes.imgClose);
        buttonDrawable = a.getDrawable(ResourceIds.Styleable.CustomLoad_btnDrawable);
        if (buttonDrawable != null) {
            closeImage.setBackgroundDrawable(buttonDrawable);
        }
    }

    private void initRightButton(Context context, TypedArray a) {
        rightButton = new AutoFitTextView(context);
        rightButton.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Shares id 1000 with the close frame; only one of them is ever created.
        rightButton.setId(1000);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        buttonDrawable = a.getDrawable(ResourceIds.Styleable.CustomLoad_btnDrawable);
        int textColorId = a.getColor(ResourceIds.Styleable.CustomLoad_btnTextColor, Color.BLACK);
        rightButton.setTextColor(textColorId);
        // The default background is dropped even when no btnDrawable is given.
        rightButton.setBackgroundDrawable(null);
        if (buttonDrawable != null) {
            rightButton.setBackgroundDrawable(buttonDrawable);
        }

        int width = (int) a.getDimension(ResourceIds.Styleable.CustomLoad_btnWidth, defaultBtnSize);
        int height = (int) a.getDimension(ResourceIds.Styleable.CustomLoad_btnHeight, defaultBtnSize);
        if (height != 0) {
            layoutParams.height = height;
        }
        if (width != 0) {
            layoutParams.width = width;
        }
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        /* 文本大小自适应 */
        int textSize = (int) a.getDimension(ResourceIds.Styleable.CustomLoad_btnTextSize, 15);
        rightButton.setMaxTextSize(textSize);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        rightButton.setLayoutParams(layoutParams);
        rightButton.setPadding(margin, 0, margin, 0);
        String text = a.getString(ResourceIds.Styleable.CustomLoad_btnText);
        Log.e("hit", " text is " + text + " btnHeight is " + height + " btnWidth is " + width);
        if (text != null) {
            rightButton.setText(text);
        }
        addView(rightButton);
        rightButton.setOnClickListener(this);
    }

    public void setBtnRightBk(int id){
    	if(rightButton != null){
    		rightButton.setBackgroundResource(id);
    	}
    }

    public void setBtnRightTextColor(int color){
    	if(rightButton != null){
    		rightButton.setTextColor(color);
    	}
    }

    /**
     * Called once from the constructor; CHECK uses the phone keyboard like PHONE but leaves its
     * button visible.
     */
    private void updateInputType() {
        switch (inputStyle) {
            case TEXT:
                editText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                setRighShow(false);
                break;

            case CHECK:
                editText.setInputType(EditorInfo.TYPE_CLASS_PHONE);
                break;

            // The close frame stays visible for passwords, since it acts as the show/hide toggle
            // rather than a clear button.
            case PASSOWRD:
                editText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                break;

            case NUMBER:
                editText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                break;
            case PHONE:
                editText.setInputType(EditorInfo.TYPE_CLASS_PHONE);
                setRighShow(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: typing "a" gives length 1 and shows the close frame; deleting it gives length 0
        // and hides it again.
        if (inputStyle == TEXT || inputStyle==PHONE) {
            if (s.length() > 0) {
                setRighShow(true);
            } else {
                setRighShow(false);
            }
        }
    }

    public void clearInputText() {
        // setText fires afterTextChanged, so for TEXT and PHONE the close frame hides itself after
        // clearing.
        editText.setText("");
    }

    @Override
    public void onClick(View v) {
        // CHECK and NUMBER do nothing here; a CHECK button needs a listener set through
        // setBtnRightClickListener.
        switch (inputStyle) {
            case TEXT:
                clearInputText();
                break;

            case PASSOWRD:
                setPasswordShow();
                break;
            case PHONE:
                clearInputText();
                break;
            default:
                break;
        }
    }

    public void setRightBk(int resBk){
        // findViewById returns null when no close frame was inflated (CHECK, NUMBER), which is why
        // the lookup is checked.
        Drawable drawable = getResources().getDrawable(resBk);
        ImageView closeImage = (ImageView) findViewById(ResourceIds.IdRes.imgClose);
        if (closeImage != null) {
            closeImage.setBackgroundDrawable(drawable);
        }
    }

    public boolean isShowPassword() {
        return passwordShown;
    }

    /**
     * Each call flips the state: hidden becomes VISIBLE_PASSWORD and shown goes back to PASSWORD,
     * replacing the whole input type each time.
     */
    public void setPasswordShow() {
        if (!passwordShown) {
            passwordShown = true;
            editText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordShown = false;
            editText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    public String getInputText() {
        // Guards the one-argument constructor, where no edit text is created, by returning an
        // empty string.
        if (editText != null) {
            return editText.getText().toString();
        }
        return "";
    }

    /**
     * Replaces this layout as the listener, so the built-in clear and password toggle in onClick
     * stop running for that view.
     */
    public void setBtnRightClickListener(View.OnClickListener l){
        if(rightButton != null){
            rightButton.setOnClickListener(l);
        }
        if(closeFrame != null){
            closeFrame.setOnClickListener(l);
        }
    }

    /**
     * Both views are null for NUMBER, making this a no-op there.
     */
    private void setRighShow(boolean isShow) {
        if (rightButton != null) {
            if (isShow) {
                rightButton.setVisibility(View.VISIBLE);
            } else {
                rightButton.setVisibility(View.GONE);
            }
        }

        if (closeFrame != null) {
            if (isShow) {
                closeFrame.setVisibility(View.VISIBLE);
            } else {
                closeFrame.setVisibility(View.GONE);
            }
        }
    }

    public void setBtnRightText(String text){
        if(rightButton != null){
            rightButton.setText(text);
        }
    }

    /**
     * Applies to whichever right-hand view exists; the edit text itself is unaffected.
     */
    public void setBtnRightEnable(boolean enable){
        if(rightButton != null){
            rightButton.setEnabled(enable);
        }
        if(closeFrame != null){
            closeFrame.setEnabled(enable);
        }
    }
}
