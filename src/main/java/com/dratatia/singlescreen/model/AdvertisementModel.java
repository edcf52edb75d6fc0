/*
 * Fetches the company-level advertisements from the REST service, authenticating with the held
 * token. setTokenInfo must be called before getAdvertisementByLevel, or reading the access token
 * throws NullPointerException.
 */
package com.dratatia.singlescreen.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.enumuration.AdvertisementLevel;
import com.dratatia.singlescreen.util.ConfigUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AdvertisementModel {

    private AuthTokenInfo tokenInfo;

    public AuthTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(AuthTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    /**
     * The token travels as an access_token query parameter. A null or empty response gives an
     * empty list, and otherwise Gson parses dates with a millisecond pattern and numeric zone
     * offset.
     */
    public List<Advertisement> getAdvertisementByLevel() {
        String serviceUrl = ConfigUtil.REST_SERVICE_URI + "/api/advertisements/level/" + AdvertisementLevel.COMPANY;
        String apiUri = serviceUrl + "?access_token=" + tokenInfo.getAccess_token();
        String json = ConfigUtil.makeGETRequest(apiUri);
        List<Advertisement> ads = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            Type listType = new TypeToken<List<Advertisement>>(){}.getType();
            ads = gson.fromJson(json, listType);
        }
        return ads;
    }
}
