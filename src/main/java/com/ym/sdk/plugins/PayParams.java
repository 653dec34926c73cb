/*
 * Lazy singleton that reads the whole payparams.json asset once, through the Application in
 * ZENLAVIO.mainappref, and answers name and price lookups by pay id.
 */
package com.ym.sdk.plugins;

import com.ym.sdk.ZENLAVIO;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * 计费点，读自 assets/payparams.json：{"计费点": {"name": 商品名, "price": 价格(分)}}
 */
public class PayParams {
    private static PayParams instance;
    private JSONObject params;

    private PayParams() {
        try (InputStream in = ZENLAVIO.mainappref.getAssets().open("payparams.json")) {
            // The \A delimiter makes next() return the whole stream as one token. A missing or
            // empty file fails here as IllegalStateException, which leaves instance null, so the
            // next getInstance tries again.
            params = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            throw new IllegalStateException("payparams.json", e);
        }
    }

    public static PayParams getInstance() {
        if (instance == null) {
            instance = new PayParams();
        }
        return instance;
    }

    public String getProductName(String id) {
        return get(id, "name");
    }

    /** 价格，单位分 */
    public String getLCCode(String id) {
        return get(id, "price");
    }

    private String get(String id, String key) {
        try {
            // An unknown id or a missing key turns into IllegalArgumentException naming the id.
            return params.getJSONObject(id).getString(key);
        } catch (JSONException e) {
            throw new IllegalArgumentException("pay id " + id, e);
        }
    }
}
