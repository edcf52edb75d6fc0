/*
 * Wraps the customer-drinks REST endpoints. Each method builds a URL from
 * ConfigUtil.REST_SERVICE_URI with the access token as a query parameter and sends it through a
 * ConfigUtil request helper. JSON is converted both ways with Gson using one shared date pattern.
 * setTokenInfo must be called before any request is built, since each URL reads
 * tokenInfo.getAccess_token(). The customerDrinks list acts as a local cache: getAllCustomerDrinks
 * replaces its contents and createCustomerDrink appends to it, while update and delete leave it as
 * is.
 */
package com.dratatia.singlescreen.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.HTTPMethod;

import java.util.ArrayList;
import java.util.List;

public class CustomerDrinkModel{
    /**
     * Null until setTokenInfo is called; dereferencing it while building a URL then throws a
     * NullPointerException.
     */
    private AuthTokenInfo tokenInfo;

	/**
	 * Created empty in the constructor and handed out by reference from getCustomerDrinks, so
	 * callers see later refreshes and appends in the same list object.
	 */
	private List<CustomerDrink> customerDrinks;

    public CustomerDrinkModel(){
    	customerDrinks = new ArrayList<CustomerDrink>();
    }

    public  List<CustomerDrink> getCustomerDrinks(){
        return customerDrinks;
    }

    public AuthTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(AuthTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }


	/**
	 * Asks only for page 0 with size 100, so at most the first 100 records arrive in one call. On
	 * a non-null parse the cache is cleared and then refilled. When Gson yields null, as it does
	 * for an empty response, the old contents are kept.
	 */
	public void getAllCustomerDrinks(){
         String  url = ConfigUtil.REST_SERVICE_URI+"/api/customer-drinks?page=0&size=100&access_token="+
               tokenInfo.getAccess_token();
          String result = ConfigUtil.makeGETRequest(url);
          // Date fields are read and written with milliseconds after the seconds and a numeric
          // zone offset, such as +0700; every method here uses this same pattern.
          Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();
          List<CustomerDrink> objs = gson.fromJson(result,new TypeToken<List<CustomerDrink>>(){}.getType());
          if(objs != null){
             customerDrinks.clear();
             customerDrinks.addAll(objs);
          } else {
               System.out.println("No customerDrinkis existed ----------");
          }
	}

   /**
    * POSTs the serialized drink, then adds the object parsed from the server's reply, not the
    * argument, to the cache and returns it.
    */
   public CustomerDrink createCustomerDrink(CustomerDrink customerDrink){
     String  url = ConfigUtil.REST_SERVICE_URI+"/api/customer-drinks?access_token="+
          tokenInfo.getAccess_token();

       Gson gson = new GsonBuilder()
               .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
               .create();
       String data = gson.toJson(customerDrink);
       String result = ConfigUtil.makeRequestWithJSONData(url, data, HTTPMethod.POST);
       CustomerDrink cus = gson.fromJson(result, CustomerDrink.class);
       this.customerDrinks.add(cus);
       return cus;
   }

  /**
   * Sends a PUT to the collection URL with no id in the path, so the JSON body identifies the
   * record. The cache is not updated; call getAllCustomerDrinks to see the change there.
   */
  public CustomerDrink updateCustomerDrink(CustomerDrink customerDrink){
    System.out.println("UPDATE CustomerDrink");
    System.out.println(customerDrink.toString());
	String url = ConfigUtil.REST_SERVICE_URI+"/api/customer-drinks?access_token="+tokenInfo.getAccess_token();
    Gson gson = new GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
         .create();

    String data = gson.toJson(customerDrink);
    String result = ConfigUtil.makeRequestWithJSONData(url, data, HTTPMethod.PUT);
    return gson.fromJson(result, CustomerDrink.class);
  }

	/**
	 * Returns true once the DELETE call returns; the response text is not read and the cache is
	 * not changed.
	 */
	public boolean deleteCustomerDrinkById(Long id){
		String url = ConfigUtil.REST_SERVICE_URI+"/api/customer-drinks/"+id+"?access_token="+tokenInfo.getAccess_token();
        ConfigUtil.makeRequestWithJSONData(url, "", HTTPMethod.DELETE);
		return true;
	}

    public CustomerDrink getCustomerDrinkById(Long id){
        String  url = ConfigUtil.REST_SERVICE_URI+"/api/customer-drinks/"+id+"?access_token="+
                tokenInfo.getAccess_token();
        String result = ConfigUtil.makeGETRequest(url);
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();
        return gson.fromJson(result,new TypeToken<CustomerDrink>(){}.getType());
    }

    /**
     * Deletes by order id through the /order/ path, with the same return rule as
     * deleteCustomerDrinkById.
     */
    public boolean deleteCustomerDrinkByOrderId(Long oId){
        String url = ConfigUtil.REST_SERVICE_URI+"/api/customer-drinks/order/"+oId+"?access_token="+tokenInfo.getAccess_token();
        ConfigUtil.makeRequestWithJSONData(url, "", HTTPMethod.DELETE);
        System.out.println("deleteCustomerDrinkByOrderId-> data = ");
        return true;
    }

    /**
     * Returns an empty list with no request when ConfigUtil.NETWORK_STATUS_ONLINE is false, and
     * also when Gson yields null. Callers therefore get a list rather than null. The cache is not
     * touched.
     */
    public List<CustomerDrink> getCustomerDrinksByOrder(Long oId){
        List<CustomerDrink> objs = new ArrayList<>();
        if (!ConfigUtil.NETWORK_STATUS_ONLINE){
            return objs;
        }
        String  url = ConfigUtil.REST_SERVICE_URI+"/api/customer-drinks/order/"+oId+"?access_token="+
                tokenInfo.getAccess_token();
        String result = ConfigUtil.makeGETRequest(url);
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();
        objs = gson.fromJson(result,new TypeToken<List<CustomerDrink>>(){}.getType());
        if(objs != null){
            return objs;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Same as getCustomerDrinksByOrder, except that the GET goes through
     * ConfigUtil.makeGETRequestSync.
     */
    public List<CustomerDrink> getCustomerDrinksByOrderSync(Long oId){
        List<CustomerDrink> objs = new ArrayList<>();
        if (!ConfigUtil.NETWORK_STATUS_ONLINE){
            return objs;
        }
        String  url = ConfigUtil.REST_SERVICE_URI+"/api/customer-drinks/order/"+oId+"?access_token="+
                tokenInfo.getAccess_token();
        String result = ConfigUtil.makeGETRequestSync(url);
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();
        objs = gson.fromJson(result,new TypeToken<List<CustomerDrink>>(){}.getType());
        if(objs != null){
            return objs;
        } else {
            return new ArrayList<>();
        }
    }
}
