/*
 * Wraps the REST calls for order details: create by POST, and delete or list by order id. Each
 * call builds its URL from ConfigUtil.REST_SERVICE_URI and the access token held in tokenInfo, so
 * setTokenInfo must run first or the call throws NullPointerException. JSON goes both ways through
 * Gson with one fixed date pattern.
 */
package com.dratatia.singlescreen.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.HTTPMethod;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailModel {

    private AuthTokenInfo tokenInfo;

    public AuthTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(AuthTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }
    /**
     * create OrderDetail
     */
    public OrderDetail createOrderDetail(OrderDetail orderDetail){
        // The token travels as an access_token query parameter rather than a header.
        final String uri = ConfigUtil.REST_SERVICE_URI + "/api/order-details?access_token=" + tokenInfo.getAccess_token();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String jsonObject = gson.toJson(orderDetail);
        String responseJson=ConfigUtil.makeRequestWithJSONData(uri,jsonObject, HTTPMethod.POST);
        // Gson returns null for a null or empty response body, so callers may receive null here.
        return gson.fromJson(responseJson, OrderDetail.class);

    }

    /**
     * delete OrderDetail
     */
    public boolean deleteOrderDetailByOrderId(Long orderId){
        String uri = ConfigUtil.REST_SERVICE_URI + "/api/order-details/order/" + orderId + "?access_token=" + tokenInfo.getAccess_token();
        // The response is discarded and no network check is made, so true comes back unless the
        // helper throws.
        ConfigUtil.makeRequestWithJSONData(uri,"",HTTPMethod.DELETE);
        System.out.println("deleteOrderDetailByOrderId-> data");
        return true;
    }
    /**
     * get order details lists
     */
    public List<OrderDetail> getOrderDetailsByOrder(Long orderId){
        // When offline, returns a fresh empty list without any request, so callers cannot tell
        // offline from an order with no details.
        if (!ConfigUtil.NETWORK_STATUS_ONLINE){
            return new ArrayList<>();
        }
        String url = ConfigUtil.REST_SERVICE_URI + "/api/order-details/order/" + orderId + "?access_token=" + tokenInfo.getAccess_token();
        String jsonObject = ConfigUtil.makeGETRequest(url);
        List<OrderDetail> orderDetails = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()
                .fromJson(jsonObject, new TypeToken<List<OrderDetail>>(){}.getType());
        // A null parse result becomes an empty list, so this method never returns null.
        if (orderDetails != null) {
            return orderDetails;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * get order details lists
     */
    public List<OrderDetail> getOrderDetailsByOrderSync(Long orderId){
        // Same as getOrderDetailsByOrder except the request goes through
        // ConfigUtil.makeGETRequestSync.
        if (!ConfigUtil.NETWORK_STATUS_ONLINE){
            return new ArrayList<>();
        }
        String url = ConfigUtil.REST_SERVICE_URI + "/api/order-details/order/" + orderId + "?access_token=" + tokenInfo.getAccess_token();
        String jsonObject = ConfigUtil.makeGETRequestSync(url);
        List<OrderDetail> orderDetails = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()
            .fromJson(jsonObject, new TypeToken<List<OrderDetail>>(){}.getType());
        if (orderDetails != null) {
            return orderDetails;
        } else {
            return new ArrayList<>();
        }
    }

}
