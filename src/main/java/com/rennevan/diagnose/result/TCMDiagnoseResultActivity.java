/*
 * Sends one request per screen. onCreate binds a DiagnoseResultAdapter to resultItems, creates the
 * wait dialog and the handler, then sends the four ids taken from the intent. The response
 * listener only turns the reply into a handler message, and the handler does all the view work: it
 * closes the wait dialog, fills resultItems through showResult and addItems, and shows the result
 * layout. initHandler must run before requestDiagnose, because the listener reads the handler
 * field.
 */
package com.rennevan.diagnose.result;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.network.TCMPostRequest;
import com.rennevan.diagnose.result.adapter.DiagnoseResultAdapter;
import com.rennevan.diagnose.result.data.TCMDiagnoseListItemData;
import com.rennevan.diagnose.result.data.TCMDiagnoseResultData;
import com.rennevan.diagnose.result.data.TCMDiagnoseResultItemData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 四诊诊断结果: sends the chosen record ids (extras wangId, tingId, wenId, qieId; -1 = none) for a
 * diagnosis and lists what comes back. A finished diagnosis reports result code 200, on which the
 * caller reloads its records.
 */
public class TCMDiagnoseResultActivity extends TCMCommonActivity {

    private Handler handler;
    private View resultLayout;
    private DiagnoseResultAdapter adapter;
    /**
     * Handed to the adapter in onCreate. After that it is only cleared and refilled in place,
     * never reassigned, and the adapter is notified after each refill.
     */
    private List<TCMDiagnoseListItemData> resultItems = new ArrayList<TCMDiagnoseListItemData>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(this).inflate(AppResources.LayoutRes.act_tcm_diagnose_result, null);
        setContentView(contentView);
        myTitleOperator = new TitleOperator(this, contentView);
        myTitleOperator.setTitleText(getString(AppResources.StringRes.tcmDiagnoseResult));

        resultLayout = findViewById(AppResources.IdRes.liResult);
        ListView resultList = (ListView) findViewById(AppResources.IdRes.listResult);
        adapter = new DiagnoseResultAdapter(this, resultItems);
        resultList.setAdapter(adapter);

        tcmWaitDialog = new CommonDialog(this);
        initHandler();

        Intent intent = getIntent();
        // A missing extra defaults to -1, and that value goes into the request body unchanged.
        requestDiagnose(intent.getIntExtra("wangId", -1), intent.getIntExtra("tingId", -1),
                intent.getIntExtra("wenId", -1), intent.getIntExtra("qieId", -1));
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                tcmWaitDialog.closeDialog();
                // Only 200 carries a result. -100 shows the network-load toast, and every other
                // what value is passed to doErrorMsg with the whole message.
                switch (msg.what) {
                    case 200:
                        showResult((TCMDiagnoseResultData) msg.obj);
                        setResult(200);
                        break;
                    case -100:
                        CommonUtil.showToast(TCMDiagnoseResultActivity.this,
                                getString(AppResources.StringRes.tcmNetworkLoadError));
                        break;
                    default:
                        doErrorMsg(TCMDiagnoseResultActivity.this, msg);
                        break;
                }
            }
        };
    }

    /**
     * POST diagnosis/fourDiagnoses; the response data is the diagnosis record.
     */
    private void requestDiagnose(int tongueId, int soundId, int questionId, int qieId) {
        JSONObject body = new JSONObject();
        try {
            body.put("reqTongueId", tongueId);
            body.put("reqSoundId", soundId);
            body.put("reqQuestionId", questionId);
            body.put("reqQieId", qieId);
            body.put("addSrc", TcmHelper.resolveAddSrc(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult result) {
                // Code 0 is the only success. Any other code, and every onError, goes through
                // dispatchResponseWithCode, which is given the handler to report to.
                if (result.getCode() == 0) {
                    String data = result.getString("data");
                    LogUtil.e(" diagnose result is " + data);
                    try {
                        Message msg = handler.obtainMessage();
                        msg.what = 200;
                        // The data field is a JSON string that is parsed again here.
                        // TCMDiagnoseResultData is built before the message is sent, so the
                        // handler only receives a finished object.
                        msg.obj = new TCMDiagnoseResultData(new JSONObject(data));
                        handler.sendMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    NetworkUtil.dispatchResponseWithCode(TCMDiagnoseResultActivity.this, handler, result);
                }
            }

            @Override
            public void onError(JsonResult result) {
                NetworkUtil.dispatchResponseWithCode(TCMDiagnoseResultActivity.this, handler, result);
            }
        };
        // Opened before the request starts; the handler closes it whenever it handles a message.
        tcmWaitDialog.showDialog();
        String url = ApiUrl.getBaseUrl() + "diagnosis/fourDiagnoses?timeout=30000";
        new TCMPostRequest(this, url, body.toString(), listener).startAsync();
    }

    /**
     * One row per entry of each part's result (辨证, 胃寒胃火, 舌象), e.g. "舌色：淡红".
     */
    private void showResult(TCMDiagnoseResultData resultData) {
        // Clearing first makes a second result replace the rows instead of adding to them. Rows
        // keep the order bianzheng, weihanWeihuo, tongue.
        resultItems.clear();
        addItems(resultData.bianzheng);
        addItems(resultData.weihanWeihuo);
        addItems(resultData.tongue);
        adapter.notifyDataSetChanged();
        resultLayout.setVisibility(View.VISIBLE);
    }

    private void addItems(TCMDiagnoseResultItemData itemData) {
        // A missing part, missing content or the literal text "null" adds no row, so an absent
        // part leaves no gap in the list.
        if (itemData == null || itemData.rspContent == null || itemData.rspContent.equals("null")) {
            return;
        }
        try {
            // Each key becomes one row made of the key, a full-width colon and the value. For
            // example, content {"a":"x","b":"y"} gives the rows "a：x" and "b：y".
            JSONObject content = new JSONObject(itemData.rspContent);
            Iterator<String> keys = content.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                TCMDiagnoseListItemData item = new TCMDiagnoseListItemData();
                item.mResult = key + "：" + content.getString(key);
                resultItems.add(item);
            }
        } catch (JSONException e) {
            // Plain text content is shown as it is.
            TCMDiagnoseListItemData item = new TCMDiagnoseListItemData();
            item.mResult = itemData.rspContent;
            resultItems.add(item);
        }
    }
}
