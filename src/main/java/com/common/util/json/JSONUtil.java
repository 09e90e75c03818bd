/*
 * Copies values between a JSONObject and an object's fields by reflection, matching each JSON key
 * to a field name. getJson reads int, long, boolean, String, JSONArray and JSONObject fields from
 * the JSON, and setJson writes those types plus float fields back. Fields of other types are
 * skipped, and only fields declared on the given class are visited, not inherited ones.
 */
package com.common.util.json;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json util
 * just support base json paramters.
 */
public class JSONUtil {

    /**
     * Type names as returned by Class.getName(): primitives appear as their keyword, reference
     * types as fully qualified names.
     */
    public static final String INT = "int";
    public static final String LONG = "long";
    public static final String FLOAT = "float";
    public static final String BOOLEAN = "boolean";
    public static final String STRING = "java.lang.String";
    public static final String JSONOBECT = "org.json.JSONObject";
    public static final String JSONARRAY = "org.json.JSONArray";

    /**
     * read JSONObject into Object
     * @param cl
     * @param res
     * @param json
     */
    public static void getJson(Class<?> cl,Object res,JSONObject json){
        // cl should be the class of res or one of its superclasses, since each field found here is
        // read or set on res.
        Field[] fs = cl.getDeclaredFields();
        if(fs == null){
            return ;
        }
        for(Field f :fs){
            // Lets private fields be read and written.
            f.setAccessible(true);
            String type = f.getType().getName();
            String fname = f.getName();
            if(null == fname){
                continue;
            }
            // A missing key or a value of the wrong kind throws JSONException, which is printed;
            // that field keeps its old value and the loop moves on to the next field.
            try {
                if(type.equals(INT)){
                    f.setInt(res, json.getInt(fname));
                }else if(type.equals(LONG)){
                    f.setLong(res, json.getLong(fname));
                }else if(type.equals(BOOLEAN)){
                    f.setBoolean(res, json.getBoolean(fname));
                }else if(type.equals(STRING)){
                    f.set(res, json.getString(fname));
                }else if(type.equals(JSONARRAY)){
                    f.set(res, json.getJSONArray(fname));
                }else if(type.equals(JSONOBECT)){
                    f.set(res, json.getJSONObject(fname));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }catch (IllegalAccessException ex){
            }
        }
    }

    /**
     * write object to json object
     * @param cl
     * @param res
     * @param json
     */
    public static void setJson(Class<?> cl,Object res,JSONObject json){
        Field[] fs = cl.getDeclaredFields();
        if(fs == null){
            return ;
        }
        for(Field f :fs){
            f.setAccessible(true);
            String type = f.getType().getName();
            String fname = f.getName();
            if(null == fname){
                continue;
            }
            try {
                // Primitive fields come back boxed from f.get, so the others are unboxed before
                // put, while an int goes in as an Integer.
                if(type.equals(INT)){
                    json.put(fname, f.get(res));
                }else if(type.equals(LONG)){
                    json.put(fname, ((Long)f.get(res)).longValue());
                }else if(type.equals(FLOAT)){
                    json.put(fname, ((Float)f.get(res)).floatValue());
                }else if(type.equals(BOOLEAN)){
                    json.put(fname, ((Boolean)f.get(res)).booleanValue());
                }else if(type.equals(STRING)){
                    // A null String, JSONArray or JSONObject field is skipped, so no key is
                    // written for it rather than a JSON null.
                    String obj = (String)f.get(res);
                    if(obj == null){
                        continue ;
                    }
                    json.put(fname, obj);
                }else if(type.equals(JSONARRAY)){
                    JSONArray obj = (JSONArray)f.get(res);
                    if(obj == null){
                        continue ;
                    }
                    json.put(fname, obj);
                }else if(type.equals(JSONOBECT)){
                    JSONObject obj = (JSONObject)f.get(res);
                    if(obj == null){
                        continue ;
                    }
                    json.put(fname, obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }catch (IllegalAccessException ex){

            }
        }
    }
}
