/*
 * Drives a one-item-at-a-time editing screen for basic profile fields: login name, sex, height and
 * weight, plus an auth section. The constructor finds each item's view and loads the title
 * strings. select(mode) hides the previous editor, builds a new editor bound to that mode's view,
 * shows it and retitles the title bar. The panel-level getValue and setValue forward to whichever
 * editor select last made current, so select must run before them. The title bar's exit goes to
 * onExit, an empty hook.
 */
package com.rennevan.common.persion;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.common.ui.CommonTitlePage;
import com.common.util.CommonUtil;
import com.common.util.Helper;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.setting.TCMSettingItem;
import com.rennevan.common.view.TCMLoadInputLayout;

/**
 * 基本信息的设置面板
 */

public class PersonInfoPanel{

    /**
     * initTitleBar must run before the final setTitle call, because titleBar is null until then;
     * the title starts as the user name label even though no mode is selected yet.
     */
    public PersonInfoPanel(View view, Activity activity) {
        rootView = view;
        this.activity = activity;
        initTitleBar();
        sexItem = view.findViewById(ResourceIds.ViewIds.liSex);
        heightItem = rootView.findViewById(ResourceIds.ViewIds.reHeight);
        authStub = rootView.findViewById(ResourceIds.ViewIds.stubAuth);
        loginItem = rootView.findViewById(ResourceIds.ViewIds.liLoginItem);
        weightItem = rootView.findViewById(ResourceIds.ViewIds.reWeight);
        firstItem = loginItem;

        userNameLabel = this.activity.getString(ResourceIds.StringRes.tcmSetUserName);
        sexLabel = this.activity.getString(ResourceIds.StringRes.tcmSetSex);
        heightLabel = this.activity.getString(ResourceIds.StringRes.tcmSetHeight);
        weightLabel = this.activity.getString(ResourceIds.StringRes.tcmSetWeight);

        inputRightName = activity.getResources().getString(ResourceIds.StringRes.tcmInputRightName);
        inputRightName1 = activity.getResources().getString(ResourceIds.StringRes.tcmInputRightName1);

        titleBar.setTitle(userNameLabel);

    }


    private String inputRightName;

    private String inputRightName1;

    /**
     * 显示某项
     */
    public void select(int mode) {
        // Choosing the mode already shown returns early, so the existing editor is not rebuilt.
        if (selectedMode == mode)
            return;
        if (currentEditor != null) {
            currentEditor.hide();
        }
        // Mode 4 has no editor, so leaving it means hiding the auth stub, its only visible part.
        if (selectedMode == 4) {
            authStub.setVisibility(View.GONE);
        }
        selectedMode = mode;
        // For a mode outside 1-5, selectedMode is still stored, the old editor stays hidden and
        // currentEditor keeps pointing at it.
        switch (selectedMode) {
            case 1: // login name
                // A new editor is built on each entry into a mode, so its loaded flag starts false
                // and its widgets are looked up again from the same item view.
                nameEditor = new NameEditor(activity, loginItem);
                nameEditor.show();
                currentEditor = nameEditor;
                titleBar.setTitle(userNameLabel);
                break;
            case 2: // sex
                sexEditor = new SexEditor(activity, sexItem);
                sexEditor.show();
                currentEditor = sexEditor;
                titleBar.setTitle(sexLabel);
                break;
            case 3: // height
                heightEditor = new HeightEditor(activity, heightItem);
                heightEditor.show();
                currentEditor = heightEditor;
                titleBar.setTitle(heightLabel);

                break;
            case 4: // auth
                // This case sets no editor and no title, so currentEditor still refers to the last
                // editor shown (now hidden), or null if none was, and the panel's getValue and
                // setValue reach that editor.
                authStub.setVisibility(View.VISIBLE);
                break;
            case 5: // weight
                weightEditor = new WeightEditor(activity, weightItem);
                weightEditor.show();
                currentEditor = weightEditor;
                titleBar.setTitle(weightLabel);
                break;
        }
    }

    public int getSelectedMode() {
        return selectedMode;
    }

    /**
     * -1 means nothing is selected, so the first select call with any of 1-5 passes the early
     * return.
     */
    protected int selectedMode = -1;

    protected PersonTitleBar titleBar;

    protected View rootView;
    protected View firstItem;
    protected Activity activity;

    protected final String userNameLabel;
    protected final String sexLabel;
    protected final String heightLabel;
    protected final String weightLabel;

    protected View sexItem;
    protected View heightItem;
    protected View weightItem;
    protected View authStub;
    private View loginItem;

    protected void initTitleBar() {
        titleBar = new PersonTitleBar(activity, rootView);
    }

    /**
     * The right-hand button is made visible with the text of the string resource named "finish",
     * looked up by name; the exit callback goes to the panel's onExit.
     */
    protected class PersonTitleBar extends CommonTitlePage {


        public PersonTitleBar(Activity activity, View view) {
            super(activity, view);
            setExitListener();
            mCommonTitle.setRightVisible(true);
            int id = CommonUtil.getStringResId(activity, "finish");
            mCommonTitle.setRightText(activity.getString(id));
        }


        public void setTitle(String currentTitle) {
            mCommonTitle.setTitle(currentTitle);
        }


        @Override
        public void exit() {
            onExit();
        }
    }

    /**
     * Left empty here, so exiting from the title bar does nothing unless a subclass overrides it.
     */
    protected void onExit() {

    }

    /**
     * show makes the item view visible and then calls load; hide only hides it. The base load,
     * getValue and setValue do nothing or return "", so each subclass overrides the ones it needs.
     */
    class ItemEditor {
        protected boolean loaded = false;
        protected View view;
        protected Activity activity;

        public ItemEditor(Activity activity, View view) {
            this.activity = activity;
            this.view = view;
        }

        public void show() {
            view.setVisibility(View.VISIBLE);
            load();
        }

        public void hide() {
            view.setVisibility(View.GONE);
        }

        /**
         * The base load never sets loaded; subclasses that look up widgets set it themselves so
         * that a repeat show does not repeat the lookup.
         */
        public void load() {
            if (loaded == true) {
                return;
            }

        }

        public String getValue() {
            return "";
        }

        public void setValue(String value) {

        }
    }

    protected ItemEditor currentEditor;

    protected ItemEditor nameEditor;


    class NameEditor extends ItemEditor {

        TCMLoadInputLayout nameInput;

        public NameEditor(Activity activity, View view) {
            super(activity, view);
            // The name input is found in the constructor rather than in load, so setValue works
            // even before show.
            nameInput = (TCMLoadInputLayout) view.findViewById(ResourceIds.ViewIds.liUserName);
        }


        /**
         * The toast only informs the user; an empty string is still returned, so callers have to
         * check for it themselves.
         */
        public String getValue() {
            String value = nameInput.getInputText();
            if (value.length() == 0) {
                int id = CommonUtil.getStringResId(PersonInfoPanel.this.activity, "userNameNoNull");
                CommonUtil.showToast(PersonInfoPanel.this.activity, PersonInfoPanel.this.activity.getString(id));
            }
            Log.e("name", " name is " + value);
            Helper.checkNickName(value);
            return value;
        }

        public void setValue(String value) {
            nameInput.setEditText(value);
        }
    }

    protected ItemEditor sexEditor;

    /**
     * Sex is kept as an int, 1 for man and 2 for woman. Tapping a row marks it with
     * showArray(true) and clears the other row.
     */
    class SexEditor extends ItemEditor implements View.OnClickListener {

        private TCMSettingItem manItem;
        private TCMSettingItem womanItem;

        // 1 = man, 2 = woman
        private int sex = 1;

        public SexEditor(Activity activity, View view) {
            super(activity, view);
        }

        @Override
        public void load() {
            if (loaded == true) {
                return;
            }
            // The flag is set before the lookups, so each editor instance attaches its click
            // listeners only once.
            loaded = true;

            manItem = (TCMSettingItem) view.findViewById(ResourceIds.ViewIds.stMan);
            womanItem = (TCMSettingItem) view.findViewById(ResourceIds.ViewIds.stWoman);
            womanItem.setOnClickListener(this);
            manItem.setOnClickListener(this);
            womanItem.showArray(false);
            manItem.showArray(false);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ResourceIds.ViewIds.stMan) {
                sex = 1;
                womanItem.showArray(false);
                manItem.showArray(true);
            } else if (ResourceIds.ViewIds.stWoman == id) {
                sex = 2;
                womanItem.showArray(true);
                manItem.showArray(false);
            }
        }

        /**
         * manItem and womanItem are null until load has run, so this needs show first. parseInt
         * throws NumberFormatException on empty or non-numeric text. Any number other than 1 or 2,
         * such as "0", clears both marks and is stored as it is.
         */
        @Override
        public void setValue(String value) {
            sex = Integer.parseInt(value);
            if (sex == 1) {
                manItem.showArray(true);
                womanItem.showArray(false);
            } else if (sex == 2) {
                manItem.showArray(false);
                womanItem.showArray(true);
            } else {
                manItem.showArray(false);
                womanItem.showArray(false);
            }
        }

        /**
         * Only 0 counts as "not chosen" and gives a toast and "". Since sex starts at 1, 0 comes
         * only from setValue("0"); another number such as 3 is returned as "3".
         */
        @Override
        public String getValue() {
            if (sex == 0) {
                CommonUtil.showToast(PersonInfoPanel.this.activity, PersonInfoPanel.this.activity.getString(ResourceIds.StringRes.tcmSelectSex));
                return "";
            } else {
                return "" + sex;
            }
        }
    }


    protected ItemEditor heightEditor;

    class HeightEditor extends ItemEditor {
        protected EditText heightInput;

        public HeightEditor(Activity activity, View view) {
            super(activity, view);
        }

        @Override
        public void load() {
            if (loaded == true) {
                return;
            }
            loaded = true;
            heightInput = (EditText) view.findViewById(ResourceIds.ViewIds.etHeight);
        }

        /**
         * heightInput is only found in load, so this needs show to have run first.
         */
        @Override
        public void setValue(String value) {
            heightInput.setText(value);
        }

        /**
         * Like the name editor, an empty input shows a toast but "" is still returned.
         */
        @Override
        public String getValue() {
            String value = heightInput.getText().toString();
            if (value.length() == 0) {
                int id = CommonUtil.getStringResId(PersonInfoPanel.this.activity, "inputHeight");
                CommonUtil.showToast(PersonInfoPanel.this.activity, PersonInfoPanel.this.activity.getString(id));
            }
            return value;
        }
    }

    protected ItemEditor weightEditor;

    class WeightEditor extends ItemEditor {
        protected EditText weightInput;

        public WeightEditor(Activity activity, View view) {
            super(activity, view);
        }

        @Override
        public void load() {
            if (loaded == true)
                return;
            loaded = true;
            weightInput = (EditText) view.findViewById(ResourceIds.ViewIds.etWeight);
        }

        /**
         * weightInput is only found in load, so show must come first.
         */
        @Override
        public void setValue(String value) {
            weightInput.setText(value);
        }

        @Override
        public String getValue() {
            // The message is read by resource id here, while height looks its message up by name.
            String data = weightInput.getText().toString();
            if (data.length() == 0) {
                String message = PersonInfoPanel.this.activity.getResources().getString(ResourceIds.StringRes.tcmInputWeight);
                CommonUtil.showToast(PersonInfoPanel.this.activity, message);
            }
            return data;
        }
    }

    /**
     * Throws NullPointerException if no select call has yet created an editor.
     */
    public String getValue() {
        return currentEditor.getValue();
    }

    /**
     * The caller handles the "finish" button and can read the edited value through getValue.
     */
    public void setRightClickListener(View.OnClickListener onClickListener) {
        titleBar.getCommonTitle().setRightClickListener(onClickListener);
    }

    public void setValue(String value) {
        currentEditor.setValue(value);
    }
}
