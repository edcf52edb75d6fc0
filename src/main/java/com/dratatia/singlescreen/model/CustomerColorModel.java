/*
 * Acts as a REST client for customer colours and keeps an in-memory list of the colours it has
 * loaded or created. Every call builds a URL from ConfigUtil.REST_SERVICE_URI and the access token
 * held in tokenInfo, so setTokenInfo must come before any request. getAllCustomerColors replaces
 * the cached list and createCustomerColor appends to it. The update and delete calls only send
 * requests and leave the cache as it is.
 */
package com.dratatia.singlescreen.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.HTTPMethod;

import java.util.ArrayList;
import java.util.List;

public class CustomerColorModel {

    private AuthTokenInfo tokenInfo;
    /**
     * Refilled in place rather than replaced, so a list obtained from getCustomerColors stays
     * current after a later refresh.
     */
    private List<CustomerColor> customerColors = new ArrayList<CustomerColor>();


    public List<CustomerColor> getCustomerColors() {
        return customerColors;
    }

    public AuthTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(AuthTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public void getAllCustomerColors() {
        // Requests only page 0 with size 100, so at most 100 colours reach the cache per refresh.
        String url = ConfigUtil.REST_SERVICE_URI + "/api/customer-colors?page=0&size=100&access_token=" + tokenInfo.getAccess_token();
        String data = ConfigUtil.makeGETRequest(url);


        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

        List<CustomerColor> customerColors = gson.fromJson(data, new TypeToken<List<CustomerColor>>() {
        }.getType());
        // When parsing yields null, the previous cache contents are kept and a message is printed
        // instead.
        if (customerColors != null) {
            this.customerColors.clear();
            this.customerColors.addAll(customerColors);
        } else {
            System.out.println("No customerColoris existed ----------");
        }

    }

    public CustomerColor createCustomerColor(CustomerColor customerColor) {
        String url =  ConfigUtil.REST_SERVICE_URI + "/api/customer-colors?access_token=" + tokenInfo.getAccess_token();
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        // The colour is sent as a JSON body in a POST, using the same date pattern that is used to
        // parse the reply.
        String data = ConfigUtil.makeRequestWithJSONData(url, gson.toJson(customerColor), HTTPMethod.POST);

        CustomerColor res = gson.fromJson(data, CustomerColor.class);
        // The parsed reply is appended as is, even if null, and no duplicate check is made against
        // earlier entries.
        this.customerColors.add(res);

        return res;

    }

    public CustomerColor updateCustomerColor(CustomerColor customerColor) {
        System.out.println("UPDATE CustomerColor");
        System.out.println(customerColor.toString());
        // The URL carries no id, so the record to update is identified only by the JSON body sent
        // with the PUT.
        String url = ConfigUtil.REST_SERVICE_URI + "/api/customer-colors?access_token=" + tokenInfo.getAccess_token();
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String data = ConfigUtil.makeRequestWithJSONData(url, gson.toJson(customerColor), HTTPMethod.PUT);

        return gson.fromJson(data, CustomerColor.class);

    }


    public boolean deleteCustomerColorById(Long id) {
        String deleteCustomerColorById_url = ConfigUtil.REST_SERVICE_URI + "/api/customer-colors/" + id
                + "?access_token=" + tokenInfo.getAccess_token();
        // The response body is discarded.
        ConfigUtil.makeRequestWithJSONData(deleteCustomerColorById_url, "", HTTPMethod.DELETE);

        // The result is true in every case; it does not reflect what the server returned.
        return true;
    }

    public CustomerColor getCustomerColorById(Long id) {
        String getCustomerColorById_url = ConfigUtil.REST_SERVICE_URI + "/api/customer-colors/" + id
                + "?access_token=" + tokenInfo.getAccess_token();
        String data = ConfigUtil.makeGETRequest(getCustomerColorById_url);
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        return gson.fromJson(data, new TypeToken<CustomerColor>() {
        }.getType());
    }

    public boolean deleteCustomerColorByOrderId(Long orderId) {
        // Uses the same order path as getCustomerColorsByOrder, but sends DELETE instead of GET.
        String deleteCustomerColorByOrderId_url =  ConfigUtil.REST_SERVICE_URI + "/api/customer-colors/order/"+orderId+"?access_token=" + tokenInfo.getAccess_token();
        String data = ConfigUtil.makeRequestWithJSONData(deleteCustomerColorByOrderId_url, "", HTTPMethod.DELETE);
        System.out.println("deleteCustomerColorByOrderId-> data = " + data);
        return true;
    }

    public List<CustomerColor> getCustomerColorsByOrder(Long orderId) {
        String getCustomerColorsByOrderUrl =  ConfigUtil.REST_SERVICE_URI + "/api/customer-colors/order/"+orderId+"?access_token=" + tokenInfo.getAccess_token();
        String data = ConfigUtil.makeGETRequest(getCustomerColorsByOrderUrl);
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        List<CustomerColor> res = gson.fromJson(data, new TypeToken<List<CustomerColor>>() {
        }.getType());
        // A null parse result becomes a new empty list, so callers never receive null.
        if (res != null) {
            return res;
        } else {
            return new ArrayList<>();
        }
    }
}
