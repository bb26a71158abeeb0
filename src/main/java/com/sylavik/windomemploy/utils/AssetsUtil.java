/*
 * Reads the asset division.txt once, during class initialization, as a JSON array of top-level
 * entries and looks up nested arrays by code. Each top-level entry holds a states array and each
 * state holds a cities array, matched on the entry's code field. getCities goes through getStates,
 * so both return null when a code has no match or JSON access fails.
 */
package com.sylavik.windomemploy.utils;

import com.sylavik.windomemploy.app.CustomApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

public class AssetsUtil {

    private static JSONArray division;

    static {
        try {
            // This runs on first use of the class, so CustomApplication must already hold its
            // context by then.
            division = new JSONArray(readFileAsStr());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String readFileAsStr() {
        try {
            InputStream is = CustomApplication.getInstance().getContext().getAssets().open("division.txt");
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            bos.close();
            is.close();
            // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
            return bos.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static JSONArray getProvince(){
        return division;
    }

    public static JSONArray getStates(String provinceCode) {
        try {
            for (int i = 0; i < division.length(); i++) {
                // optString with an empty default keeps entries that lack a code from throwing;
                // the first matching entry wins.
                if (division.getJSONObject(i).optString("code", "").equals(provinceCode)) {
                    return division.getJSONObject(i).getJSONArray("states");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JSONArray getCities(String provinceCode,String stateCode) {
        try {
            JSONArray states = getStates(provinceCode);
            if (states == null) {
                return null;
            }
            for (int i = 0; i < states.length(); i++) {
                if (states.getJSONObject(i).optString("code", "").equals(stateCode)) {
                    return states.getJSONObject(i).getJSONArray("cities");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
