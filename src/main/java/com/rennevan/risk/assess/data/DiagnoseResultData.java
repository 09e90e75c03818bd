/*
 * Holds four diagnosis request ids and an add source, and is itself a JSONObject. One constructor
 * starts from the field defaults; the other parses a JSON string and passes the result, this
 * instance and its class to JSONUtil.getJson. Both constructors end by setting addSrc from
 * TcmHelper.resolveAddSrc. setData passes this instance to JSONUtil.setJson as both the field
 * holder and the JSONObject argument.
 */
package com.rennevan.risk.assess.data;

import android.content.Context;

import com.common.util.json.JSONUtil;
import com.rennevan.common.TcmHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DiagnoseResultData extends JSONObject
{
    public int reqTongueId = -1;
    public int reqSoundId = -1;
    public int reqQuestionId = -1;
    public int reqPulseId = -1;
    public String addSrc = "APP-USER";

    public DiagnoseResultData(Context context)
    {
        addSrc = TcmHelper.resolveAddSrc(context);
    }

    public DiagnoseResultData(Context context, String data)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(data);

            JSONUtil.getJson(this.getClass(), this, jsonObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // This runs after the try block, so addSrc ends up holding the context-resolved value
        // whatever the parse did. A malformed string leaves the four ids at -1.
        addSrc = TcmHelper.resolveAddSrc(context);
    }

    public void setData()
    {
        JSONUtil.setJson(this.getClass(), this, this);
    }
}
