// Plain stand-in for the Facebook Graph API (the service cannot be reached here): a "me" request
// answers, on the main looper, the fields asked for that the stand-in's identity has: the user id
// and token for business of the access token, and a name from the device (maker and model).
// Without an access token the answer has no object.
package com.facebook;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me(), new GraphResponse());
            }
        });
    }

    private JSONObject me() {
        if (accessToken == null) return null;
        JSONObject me = new JSONObject();
        String fields = parameters.getString("fields", "id");
        try {
            for (String field : fields.split(",")) {
                if ("id".equals(field)) me.put(field, accessToken.getUserId());
                if ("first_name".equals(field)) me.put(field, Build.MANUFACTURER);
                if ("last_name".equals(field)) me.put(field, Build.MODEL);
                if ("token_for_business".equals(field)) {
                    me.put(field, UUID.nameUUIDFromBytes(("business:" + accessToken.getUserId()).getBytes()).toString());
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return me;
    }
}
