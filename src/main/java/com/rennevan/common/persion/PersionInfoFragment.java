/*
 * Shows the signed-in user's profile rows, fills them from a GET to the user URL, and lets the
 * user edit nickname, sex, height, weight, blood type, avatar, phone and verification. Network
 * callbacks do not update views; they post Messages to handler. dispatchMessage switches on
 * message.what: 300 is a loaded profile, -1000 and -1001 are errors, 1004 is a new avatar, and any
 * other value is a field type handled by applyField. A row click goes through openEditor to the
 * name dialog or the shared picker dialog, whose confirm calls submitChange to PATCH the details
 * URL, and avatars are uploaded first and their returned URL PATCHed. On success
 * handleChangeResult writes the value into the loaded JSON held in info and caches it, so info
 * must be loaded before a change succeeds.
 */
package com.rennevan.common.persion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.net.request.BaseRequest;
import com.common.ui.photo.PhotoSelectDialog;
import com.common.util.BitmapUtil;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.common.util.data.SharedPreferencesCtrl;
import com.common.util.system.SystemPermission;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.data.TCMPersionInfoData;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.dialog.TCMPhotoDialog;
import com.rennevan.common.network.TCMGetRequest;
import com.rennevan.common.network.TCMImageRequest;
import com.rennevan.common.network.TCMPatchRequest;
import com.rennevan.common.view.TCMCircleImageView;
import com.rennevan.common.webfragment.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class PersionInfoFragment extends BaseFragment implements OnClickListener,
        PhotoSelectDialog.OnFinishClickListener {
    protected TCMCircleImageView photoView;
    protected TCMPersionInfoItem nameItem;
    protected TCMPersionInfoItem sexItem;
    protected TCMPersionInfoItem heightItem;
    protected TCMPersionInfoItem weightItem;
    protected TCMPersionInfoItem authItem;
    protected TCMPersionInfoItem photoItem;
    protected TCMPersionInfoItem phoneItem;
    /**
     * Parsed from the loaded profile in case 300 of dispatchMessage and null until then, so a
     * verification click before loading sends no id or verified extra.
     */
    protected TCMPersionInfoData personData;

    protected CommonDialog progressDialog;

    /**
     * Created in initHandler. Every network callback reports through it, and handleMessage
     * forwards each message to dispatchMessage.
     */
    protected Handler handler;

    /**
     * Sent as the token extra when the verification screen is opened.
     */
    private String token = "";

    /**
     * Shown and offered for editing until the loaded profile replaces them. openEditor passes them
     * to the picker as text, so a weight of 65 becomes "65.0".
     */
    public int height = 168;
    public float weight = 65;
    /**
     * Decode size of the avatar. onCreateView overwrites it with the tcmHeadImgSize dimension and
     * copies it into imageHeight, so the head image is square.
     */
    private int imageWidth = 100;
    private int imageHeight = 100;

    protected String bloodType = "";

    private String changePicTip = "";

    private String waitingText = "";

    /**
     * Values 1 and 2 are the ones showSex names. A loaded 0 is turned into 1.
     */
    protected int sex = 1;

    private int requestType = 0; // 0:none 1:name 2:sex 3:height 5:weight 6:blood type 200:avatar

    private int defaultSize = 100;

    protected NameEditDialog nameDialog;
    private TCMPhotoDialog photoDialog;
    /**
     * Filled from the profile's "avater" key and replaced by the URL an upload returns. The type
     * 200 change sends this field, not the value passed in.
     */
    private String avatarUrl;
    private SexSelectDialog sexDialog;
    protected String userUrl = "";
    /**
     * The whole loaded profile JSON. Each change is written into it, and the entire object is
     * cached again. It is null until case 300 runs.
     */
    private JSONObject info;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // inflateView and findView are overridable, so a subclass can supply another layout that
        // uses the same ids.
        rootView = inflateView(inflater);

        photoView = (TCMCircleImageView) findView(ResourceIds.IdRes.imgPersionPhoto);
        photoItem = (TCMPersionInfoItem) findView(ResourceIds.IdRes.stPersionPhoto);
        phoneItem = (TCMPersionInfoItem) findView(ResourceIds.IdRes.stPhone);
        nameItem = (TCMPersionInfoItem) findView(ResourceIds.IdRes.stUserName);
        sexItem = (TCMPersionInfoItem) findView(ResourceIds.IdRes.stSex);
        heightItem = (TCMPersionInfoItem) findView(ResourceIds.IdRes.stHeight);
        weightItem = (TCMPersionInfoItem) findView(ResourceIds.IdRes.stWeight);
        authItem = (TCMPersionInfoItem) findView(ResourceIds.IdRes.stAuth);

        photoItem.setOnClickListener(this);
        phoneItem.setOnClickListener(this);
        nameItem.setOnClickListener(this);
        sexItem.setOnClickListener(this);
        heightItem.setOnClickListener(this);
        authItem.setOnClickListener(this);
        weightItem.setOnClickListener(this);
        findView(ResourceIds.IdRes.stBlood).setOnClickListener(this);

        phoneItem.showArray(true);

        // handler must exist before startLoading because the fetch callbacks post to it, and
        // progressDialog must exist because startLoading shows it. initExtra runs first so a
        // subclass can prepare before the request starts.
        initHandler();
        initExtra();
        progressDialog = new CommonDialog(getActivity());

        startLoading();

        CommonUtil.getDimenResId(getContext(), "margin");

        // These are read only after this method returns: posted messages are handled on this
        // thread's looper, and the strings are used from later clicks or uploads.
        imageWidth = getResources().getDimensionPixelSize(ResourceIds.DimenRes.tcmHeadImgSize);
        imageHeight = imageWidth;

        changePicTip = getResources().getString(ResourceIds.StringRes.tcmChangePic);
        waitingText = getResources().getString(ResourceIds.StringRes.waiting);

        return rootView;
    }

    /**
     * Also stores the URL in userUrl as a side effect.
     */
    protected String getUserUrl() {
        userUrl = ApiUrl.getBaseUrl() + "accounts/users/me";
        return userUrl;
    }

    /**
     * Target of every profile change PATCH, while getUserUrl gives the GET target.
     */
    protected String getDetailsUrl() {
        return ApiUrl.getBaseUrl() + "accounts/users/me/details";
    }

    protected View inflateView(LayoutInflater inflater) {
        return inflater.inflate(ResourceIds.LayoutRes.frame_tcm_persion_info, null);
    }

    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Builds a one-key JSON body and PATCHes it. Every listed type goes through putValueByType
     * alike, and an unlisted type sends an empty object. For example, sendChange(3, "170") sends
     * {"height":"170"}, with the value as a string.
     */
    protected void sendChange(int type, String value) {
        JSONObject data = new JSONObject();

        // Set before the request starts so handleChangeResult knows which field the response
        // belongs to. A second change sent before the first answers overwrites it.
        requestType = type;

        switch (type) {
            case 1:
                putValueByType(type, value, data);
                break;
            case 2:
                putValueByType(type, value, data);
                break;
            case 3:
                putValueByType(type, value, data);
                break;
            case 5:
                putValueByType(type, value, data);
                break;
            case 6:
                putValueByType(type, value, data);
                break;
            case 200:
                putValueByType(type, value, data);
                break;
        }

        sendChangeRequest(data);
    }

    /**
     * Runs from the PATCH callback when code is 0. For the avatar it stores avatarUrl into info
     * and posts 1004. Otherwise it reads the value back from the dialog that made the edit: the
     * name dialog for type 1, the picker for any other type. It then posts that dialog's style as
     * what and the value as obj. For example, a height edit to 170 posts what 3 with "170", and
     * applyField then shows "170cm".
     */
    protected void handleChangeResult(JsonResult result) {
        Message message;
        if (requestType == 200) {
            putValueByType(requestType, avatarUrl, info);
            handler.sendEmptyMessage(1004);
        } else {
            message = handler.obtainMessage();
            if (requestType == 1) {
                putValueByType(requestType, nameDialog.getNameValue(), info);
                message.what = nameDialog.getStyle();
                message.obj = nameDialog.getNameValue();
            } else {
                putValueByType(requestType, sexDialog.getSexValue(), info);
                message.what = sexDialog.getStyle();
                message.obj = sexDialog.getSexValue();
            }

            handler.sendMessage(message);
        }

        // The cached copy is replaced by the whole updated profile, not only the changed key.
        cacheUserInfo(info.toString());
    }

    /**
     * Both a non-zero code and a transport error end as message -1001 carrying the server's
     * message text. That message closes the progress dialog and is shown as a toast.
     */
    protected void sendChangeRequest(JSONObject data) {
        ResponseListener responseListener = new ResponseListener() {

            @Override
            public void onSuccess(JsonResult result) {
                LogUtil.e(" changeInfo getMessCode success response is "
                        + result.getJson().toString());
                int code = result.getCode();
                if (code == 0) {
                    handleChangeResult(result);
                } else {
                    Message message = PersionInfoFragment.this.handler.obtainMessage();
                    message.what = -1001;
                    message.obj = result.getString("message");
                    PersionInfoFragment.this.handler.sendMessage(message);
                }
            }

            @Override
            public void onError(JsonResult result) {
                Message message = PersionInfoFragment.this.handler.obtainMessage();
                message.what = -1001;
                String errorMsg = result.getString("message");
                LogUtil.e(" person info changeInfo error is " + errorMsg);
                message.obj = errorMsg;
                PersionInfoFragment.this.handler.sendMessage(message);
            }
        };

        String url = getDetailsUrl();
        LogUtil.e(" getChangeInfoUrl is " + url);

        // Overridable, so a subclass can swap the request class while keeping these callbacks.
        BaseRequest request = createPatchRequest(url, data.toString(), responseListener);
        request.startAsync();
    }

    protected BaseRequest createPatchRequest(String url, String json, ResponseListener listener) {
        return new TCMPatchRequest(getActivity(), url, json, listener);
    }

    /**
     * Overridable entry point used by both dialogs and by the avatar upload.
     */
    protected void submitChange(int type, String value) {
        sendChange(type, value);
    }

    /**
     * Maps a field type to its JSON key. A JSONException is printed and the key is left out. Type
     * 200 ignores value and writes avatarUrl under the same "avater" key that is read from the
     * loaded profile.
     */
    private void putValueByType(int type, String value, JSONObject data) {
        switch (type) {
            case 1:
                try {
                    data.put("nickName", value);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case 2:
                try {
                    data.put("sex", value);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case 3:
                try {
                    data.put("height", value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    data.put("weight", value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    data.put("bloodType", value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 200:
                try {
                    data.put("avater", avatarUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Overwrites the single "api_user_myinfo" entry of the "tcmLogin" preferences with the given
     * JSON text.
     */
    private void cacheUserInfo(String json) {
        SharedPreferencesCtrl ctrl = new SharedPreferencesCtrl(getContext().getApplicationContext(), "tcmLogin");
        ctrl.put("api_user_myinfo", json);
    }

    /**
     * The progress dialog opened here is closed by message 300 or -1000 from fetchPersionInfo.
     */
    protected void startLoading() {
        progressDialog.showDialog();
        fetchPersionInfo();
    }

    protected void fetchPersionInfo() {
        LogUtil.e(" start getPersionInfo ");
        ResponseListener listener = new ResponseListener() {

            @Override
            public void onSuccess(JsonResult result) {
                LogUtil.e(" getMessCode success response is " + result.getJson().toString());
                int code = result.getCode();
                if (code == 0) {
                    // The raw data text is cached before dispatchMessage parses it, so it is
                    // stored even if that parsing fails.
                    String json = result.getString("data");
                    cacheUserInfo(json);
                    Message message = PersionInfoFragment.this.handler.obtainMessage();
                    message.what = 300;
                    message.obj = json;
                    PersionInfoFragment.this.handler.sendMessage(message);
                } else {
                    Message message = PersionInfoFragment.this.handler.obtainMessage();
                    message.what = -1000;
                    message.obj = result.getString("message");
                    PersionInfoFragment.this.handler.sendMessage(message);
                }
            }

            @Override
            public void onError(JsonResult result) {
                Message message = PersionInfoFragment.this.handler.obtainMessage();
                message.what = -1000;
                message.obj = result.getString("message");
                PersionInfoFragment.this.handler.sendMessage(message);
            }
        };

        String url = getUserUrl();
        LogUtil.e(" start getPersionInfo url is " + url);
        TCMGetRequest request = new TCMGetRequest(getActivity(), url, listener);
        request.startAsync();
    }

    /**
     * Creates the picker dialog once and reuses it for sex, height, weight and blood type, with
     * its mode set to the field type. The listener is set before the first show so onCreate can
     * attach it. An empty value sends nothing and leaves the dialog open. Otherwise the dialog
     * closes, the waiting message shows, and the value is submitted with the mode as its type.
     */
    protected void initSexDialog() {
        if (sexDialog == null) {
            sexDialog = new SexSelectDialog(getActivity());
            sexDialog.setClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String result = sexDialog.getSexValue();
                    Log.e("sex", "resut is " + result + " getStyle() is " + sexDialog.getStyle());
                    if (result.length() != 0) {
                        sexDialog.closeDialog();
                        showWaiting();
                        submitChange(sexDialog.getStyle(), result);
                    }

                    // Sex is shown at once, before the server answers. Other fields wait for
                    // handleChangeResult.
                    if (sexDialog.getStyle() == 2) {
                        int sex = Integer.parseInt(result);
                        showSex(sex);
                    }
                }
            });
        }
    }

    /**
     * Creates the name dialog once. On confirm a non-empty name is shown in the row at once, then
     * submitted with the dialog's style, which openEditor set to 1. An empty name does nothing.
     */
    protected void initNameDialog() {
        if (nameDialog == null) {
            nameDialog = new NameEditDialog(getActivity());
            nameDialog.setClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String result = nameDialog.getNameValue();
                    Log.e("name", " name result is " + result);
                    if (result.length() != 0) {
                        nameItem.setRightText(result);
                        nameDialog.closeDialog();
                        showWaiting();
                        submitChange(nameDialog.getStyle(), result);
                    }
                }
            });
        }
    }

    /**
     * The same progress dialog is used for every request. uploadPhoto sets its own message on it.
     */
    protected void showWaiting() {
        progressDialog.setMessage(waitingText);
        progressDialog.showDialog();
    }

    /**
     * Shows a confirmed change in its row, parsing numeric types first. For example, type 5 with
     * "65.5" sets weight to 65.5 and shows "65.5KG". Type 6 goes to onBloodTypeSet, and other
     * types do nothing.
     */
    private void applyField(int type, String content) {
        switch (type) {
            case 1:
                nameItem.setRightText(content);
                break;
            case 2:
                sex = Integer.parseInt(content);
                showSex(sex);
                break;
            case 3:
                height = Integer.parseInt(content);
                heightItem.setRightText(height + "cm");
                break;
            case 5:
                weight = Float.parseFloat(content);
                weightItem.setRightText(content + "KG");
                break;
            case 6:
                onBloodTypeSet(content);
            default:
                break;
        }
    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates it, here
     * the one running onCreateView, so dispatchMessage runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                PersionInfoFragment.this.dispatchMessage(message);
            }
        };
    }

    /**
     * Every branch closes the progress dialog. -1000 comes from loading and -1001 from a change or
     * upload, and both show their message text as a toast.
     */
    protected void dispatchMessage(Message message) {
        String messInfo = "";
        switch (message.what) {
            case -1000:
            case -1001:
                progressDialog.closeDialog();
                messInfo = (String) message.obj;
                CommonUtil.showToast(getActivity(), messInfo);
                break;
            case 300:
                // user info loaded
                progressDialog.closeDialog();
                messInfo = (String) message.obj;
                try {
                    JSONObject json = new JSONObject(messInfo);
                    personData = new TCMPersionInfoData(json);
                    info = json;

                    // getString, getBoolean and getInt throw when a key is absent. That jumps to
                    // the catch and leaves the remaining rows as they were.
                    avatarUrl = json.getString("avater");
                    LogUtil.e(" mImageUrl is " + avatarUrl);
                    photoView.setFirst(false);
                    // Loaded under the "getPersionHeadPhoto" tag so that onPause, onResume and
                    // onDestroy can pause, resume and cancel it.
                    BitmapUtil.getImageBitmapByUrl(getActivity(), avatarUrl, ResourceIds.DrawableRes.tcm_person_img_head, imageWidth,
                            imageHeight, photoView, "getPersionHeadPhoto");

                    boolean authed = json.getBoolean("verified");
                    if (authed) {
                        showAuthed();
                    }

                    String mobile = json.getString("mobile");
                    phoneItem.setRightText(mobile);

                    String name = json.getString("nickName");

                    // getString returns a JSON null as the text "null", so that case is shown as
                    // an empty name.
                    if (name == null || name.equals("null")) {
                        name = "";
                    }
                    nameItem.setRightText(name);

                    // A stored 0 is shown with the label for 1 rather than the not-set text.
                    sex = json.getInt("sex");
                    if (sex == 0) {
                        sex = 1;
                    }
                    showSex(sex);

                    // When the value is JSON null, height and weight keep their defaults and their
                    // rows are left unchanged.
                    String heightValue = json.getString("height");
                    if (heightValue != null && !heightValue.equals("null")) {
                        height = Integer.parseInt(heightValue);
                        heightItem.setRightText(height + "cm");
                    }

                    String weightValue = json.getString("weight");
                    if (weightValue != null && !weightValue.equals("null")) {
                        weight = Float.parseFloat(weightValue);
                        weightItem.setRightText(weight + "KG");
                    }

                    // Blood type is taken from the parsed personData rather than from the raw
                    // JSON.
                    bloodType = personData.bloodType;
                    onBloodTypeSet(bloodType);

                    // Called only after every row above has been filled without an exception.
                    onInfoLoaded(personData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1004:
                // avatar changed, reload the head image
                Bitmap oldBitmap = photoView.getDrawingCache();
                photoView.setImageBitmap(null);
                if (oldBitmap != null) {
                    oldBitmap.recycle();
                }
                TcmHelper.loadImage(getActivity(), avatarUrl, ResourceIds.DrawableRes.tcm_person_img_head, imageWidth, imageHeight, photoView);
                progressDialog.closeDialog();
                break;
            // Any other what is a field type posted by handleChangeResult: 1, 2, 3, 5 or 6.
            default:
                progressDialog.closeDialog();
                applyField(message.what, (String) message.obj);
                break;
        }
    }

    /**
     * Shows the blood type row; a JSON null reads as "null" and leaves it empty. It is also reached
     * from applyField for type 6.
     */
    protected void onBloodTypeSet(String type) {
        if (!"null".equals(type)) {
            bloodType = type;
            ((TCMPersionInfoItem) findView(ResourceIds.IdRes.stBlood)).setRightText(type);
        }
    }

    /**
     * Empty hook, run in onCreateView before the profile is requested.
     */
    protected void initExtra() {

    }

    /**
     * Empty hook that receives the parsed profile after a successful load.
     */
    protected void onInfoLoaded(TCMPersionInfoData data) {

    }

    /**
     * 0 shows the not-set text, 1 the man string and 2 the woman string. Any other value leaves
     * the row empty.
     */
    protected void showSex(int sex) {
        String value = "";
        LogUtil.e(" set sex is " + sex);
        switch (sex) {
            case 0:
                value = getString(ResourceIds.StringRes.tcmNoSet);
                break;
            case 1:
                value = getString(CommonUtil.getStringResId(getContext(), "man"));
                break;
            case 2:
                value = getString(CommonUtil.getStringResId(getContext(), "woman"));
                break;
        }

        sexItem.setRightText(value);
    }

    /**
     * The name, sex, height, weight and blood rows open an editor with their current value. The
     * photo, phone and verification rows open a dialog or another screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ResourceIds.IdRes.stPersionPhoto) {
            // Created once with cropping on. This fragment is its finish listener, so finishClick
            // uploads the chosen file.
            if (photoDialog == null) {
                photoDialog = new TCMPhotoDialog(getActivity());
                photoDialog.setIsCrop(true);
                photoDialog.setFinishListener(this);
            }
            photoDialog.showDialog();
            photoDialog.setImgUrl(avatarUrl);
        } else if (id == ResourceIds.IdRes.stPhone) {
            String mobile = phoneItem.getRightText();

            // Opens the phone change screen inside this app's package with the current number. Its
            // result is handled under request code 5101.
            Intent intent = new Intent("com.lorrano.chinese.medicine.changeLoginInfo");
            Bundle bundle = new Bundle();
            bundle.putString("mobile", mobile);
            intent.putExtras(bundle);
            intent.setPackage(getContext().getPackageName());

            getActivity().startActivityForResult(intent, 5101);
        } else if (id == ResourceIds.IdRes.stUserName) {
            String name = nameItem.getRightText();
            openEditor(1, name);
        } else if (id == ResourceIds.IdRes.stSex) {
            openEditor(2, sex + "");
        } else if (id == ResourceIds.IdRes.stHeight) {
            openEditor(3, height + "");
        } else if (id == ResourceIds.IdRes.stAuth) {
            // The verified and userId extras are added only after the profile has loaded.
            Intent intent = new Intent("com.lorrano.chinese.medicine.realNameAuth");
            if (personData != null) {
                intent.putExtra("verified", personData.verified);
                intent.putExtra("userId", personData.id);
            }

            intent.setPackage(getContext().getPackageName());
            intent.putExtra("token", token);
            getActivity().startActivityForResult(intent, 5100);
        } else if (id == ResourceIds.IdRes.stWeight) {
            openEditor(5, weight + "");
        } else if (id == ResourceIds.IdRes.stBlood) {
            // bloodType is empty until the profile loads.
            openEditor(6, bloodType);
        }
    }

    /**
     * Type 1 opens the name dialog, and every other type opens the picker with its mode equal to
     * the type. Each dialog is shown before its setters run, because they use a panel built in the
     * dialog's onCreate.
     */
    private void openEditor(int type, String value) {
        if (type == 1) {
            initNameDialog();
            nameDialog.showDialog();
            nameDialog.setStyle(type);
            nameDialog.setNameValue(value);
        } else {
            initSexDialog();
            sexDialog.showDialog();

            sexDialog.setSexValue(value);
            sexDialog.setStyle(type);
        }
    }

    /**
     * 5001, 5002 and 5003 are photo results. Their path is either handed back to photoDialog
     * through takePhotoFinish, or the dialog is closed and the path uploaded. 5100 and 5101 come
     * from the verification and phone screens opened in onClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.e("img", " requestCode is " + requestCode
                + " resultCode is " + resultCode);
        switch (requestCode) {
            case 5001:
                if (resultCode == 5003 && null != data) {
                    String path = data.getStringExtra("extra_result_items");
                    if (photoDialog != null) {
                        photoDialog.setImgFilePath(path);
                        photoDialog.takePhotoFinish();
                    }
                } else if (resultCode == 1004) {
                    if (data != null) {
                        String path = data.getStringExtra("extra_result_items");
                        if (photoDialog != null) {
                            photoDialog.closeDialog();
                        }

                        uploadPhoto(path);
                    }
                }
                break;
            case 5002:
                if (resultCode == Activity.RESULT_OK && photoDialog != null) {
                    // The path comes from the dialog itself, not from the result intent.
                    String path = photoDialog.getTakePicPath();
                    photoDialog.setImgFilePath(path);
                    photoDialog.takePhotoFinish();
                }
                break;
            case 5003:
                if (data != null && 5003 == resultCode) {
                    String path = data.getStringExtra("extra_result_items");
                    if (photoDialog != null) {
                        photoDialog.closeDialog();
                    }

                    uploadPhoto(path);
                }
                break;
            case 5100:
                // Only result code 0 that carries data is handled here.
                if (resultCode == 0) {
                    if (data != null) {
                        boolean verified = data.getBooleanExtra("verified", false);
                        if (verified) {
                            showAuthed();
                            // The flag is written into info and cached on a separate thread. The
                            // row was already updated by showAuthed above.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        info.put("verified", true);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    cacheUserInfo(info.toString());
                                }
                            }.start();
                        }
                    }
                }
                break;
            case 5101:
                if (resultCode == 0) {
                    if (data != null) {
                        // The new number is shown, stored in info and cached.
                        String mobile = data.getStringExtra("mobile");
                        phoneItem.setRightText(mobile);
                        try {
                            info.put("mobile", mobile);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        cacheUserInfo(info.toString());
                    }
                }
                break;
        }
    }

    /**
     * Shows the authSuccess text in the verification row and turns its showArray off.
     */
    private void showAuthed() {
        authItem.setRightText(getResources().getString(
                ResourceIds.StringRes.authSuccess));
        authItem.showArray(false);
    }

    /**
     * Called by the photo dialog when the user finishes. It uploads the file path the dialog
     * holds.
     */
    @Override
    public void finishClick() {
        String path = photoDialog.getImgFilePath();
        LogUtil.e(" finishClick is path " + path);
        uploadPhoto(path);
    }

    /**
     * Uploads the image to the temporary upload URL. On code 0, submitChange(200) PATCHes the
     * returned url into the profile, and handleChangeResult then posts 1004 to reload the head
     * image. A non-zero code posts -1001, and a transport error goes through
     * NetworkUtil.dispatchResponse to the same handler.
     */
    private void uploadPhoto(String path) {
        progressDialog.setMessage(changePicTip);
        progressDialog.showDialog();
        ResponseListener responseListener = new ResponseListener() {

            @Override
            public void onSuccess(JsonResult result) {
                LogUtil.e(" uploadFile is success is "
                        + result.getJson().toString());
                int code = result.getCode();
                if (code == 0) {
                    String resultObj = result.getString("data");
                    JSONObject json;
                    try {
                        json = new JSONObject(resultObj);
                        // avatarUrl is set before the PATCH, so putValueByType and the 1004 reload
                        // both use the new URL.
                        avatarUrl = json.getString("url");
                        submitChange(200, avatarUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Message message = handler.obtainMessage();
                    message.what = -1001;
                    message.obj = result.getString("message");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(JsonResult result) {
                NetworkUtil.dispatchResponse(handler, result);
                LogUtil.e(" uploadFile is error is "
                        + result.getJson().toString());
            }
        };

        String url = ApiUrl.getBaseUrl() + "files/upload/tmps?sub=avater";
        LogUtil.e(" uploadFile url is " + url);

        TCMImageRequest request = new TCMImageRequest(getActivity(), url, path, responseListener);
        request.startAsync();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are forwarded to photoDialog, which exists only once the photo row
        // has been clicked.
        if (requestCode == SystemPermission.PERMISSION_CODE) {
            photoDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the tagged head-image load started in dispatchMessage. onPause and onResume
        // pause and resume the same tag.
        BitmapUtil.imageLoadCancelTag(getContext(), "getPersionHeadPhoto");
    }

    @Override
    public void onPause() {
        super.onPause();
        BitmapUtil.imageLoadPauseTag(getContext(), "getPersionHeadPhoto");
    }

    @Override
    public void onResume() {
        super.onResume();
        BitmapUtil.imageLoadResumeTag(getContext(), "getPersionHeadPhoto");
    }

}
