/*
 * Wraps one JSON object response and reads or writes its code, attach_text and result fields
 * through the keys in KEY. The string constructor keeps the raw text and parses it; a null or
 * unparseable string leaves an empty object. Each getter that reads a field catches JSONException,
 * prints it and returns false or null instead of throwing.
 */
package com.fendalor.delivery.presenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetMessage  {
    public interface KEY {
        String KEY_SUCCESS = "code";
        String ATTACH_TEXT_KEY = "attach_text";
        String RESPONSE_DATA_KEY = "result";
        String KEY_STATE="MyState";
    }


    public interface VALUE {
        String RESULT_SUCCESS = "Success";
        boolean RESULT_FAILURE = false;
    }

    private String json;
    private JSONObject jsonObject=new JSONObject();

    public NetMessage(String json) {
        if (null == json){
            return;
        }
        try {
            this.json=json;
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public NetMessage(){
        jsonObject = new JSONObject();
    }
    /**
     * On a parse failure json is already replaced, but jsonObject keeps its previous content.
     */
    public void setJson(String json){
        try {
            this.json=json;
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void setCode(int code){
        try {
            jsonObject.put(KEY.KEY_SUCCESS,code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void setMsg(String msg){
        try {
            jsonObject.put(KEY.ATTACH_TEXT_KEY,msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void setData(String data){
        try {
            // data is stored as a string value, so getData returns exactly this text.
            jsonObject.put(KEY.RESPONSE_DATA_KEY,data);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean getSuccess(){
        boolean success = false ;
        try {
            // Success means the code field reads as integer 0; a missing or non-numeric code gives
            // false, for example {"code":0} is true and {"code":1} false.
            success = 0 == jsonObject.getInt(
                    KEY.KEY_SUCCESS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success;
    }

    public String getMsg() {
        String message = null;
        try {
            message = jsonObject.getString(KEY.ATTACH_TEXT_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    public String getData(){
        String data = null ;
        try {
            // getString turns a nested object or array into its JSON text, so callers parse the
            // result again.
            data = jsonObject.getString(KEY.RESPONSE_DATA_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public String getJson() {
        if (null == jsonObject) {
            return null;
        }
        return jsonObject.toString();
    }

    public String getJsonList() {
        if (null == json) {
            return null;
        }
        String list = null;
        try {
            // Reparses the original raw text as a top-level array; the setters never touch json,
            // so their changes are not reflected here.
            JSONArray jsonArray = new JSONArray(json);
            list = jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
    public String getData(String key){
        // The has check lets a missing key return null without printing a stack trace.
        if (jsonObject.has(key)){
            try {
                return jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
