/*
 * Wraps the customer REST endpoints in the same pattern as CustomerDrinkModel: a URL with the
 * access token appended, a ConfigUtil request helper, and Gson with a fixed date pattern for JSON
 * in both directions. setTokenInfo must run first because each request method reads tokenInfo. The
 * customers list is a local cache filled by getAllCustomers and appended to by createCustomer; the
 * lookups return separate objects and leave it alone. Some lookups replace a missing result with a
 * placeholder: an NA customer when offline, or an empty Customer when a search or phone lookup
 * finds nothing.
 */
package com.dratatia.singlescreen.model;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.HTTPMethod;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CustomerModel {

    private AuthTokenInfo tokenInfo;

	private List<Customer> customers;

    public CustomerModel(){
    	customers = new ArrayList<Customer>();
    }

    public  List<Customer> getCustomers(){
        return customers;
    }

    public AuthTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(AuthTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }


	/**
	 * Reads only page 0 with size 100. A null parse leaves the cache unchanged; otherwise the
	 * cache is cleared and refilled.
	 */
	public void getAllCustomers(){
	    String  url = ConfigUtil.REST_SERVICE_URI+"/api/customers?page=0&size=100&access_token="+
	            tokenInfo.getAccess_token();
        String result = ConfigUtil.makeGETRequest(url);
	    Gson gson = new GsonBuilder()
                  .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                  .create();
        List<Customer> objs = gson.fromJson(result,new TypeToken<List<Customer>>(){}.getType());
        if(objs != null){
           customers.clear();
           customers.addAll(objs);
        } else {
             System.out.println("No customeris existed ----------");
        }
	}

 /**
  * The cached entry is the object parsed from the server's reply, not the argument passed in.
  */
 public Customer createCustomer(Customer customer){
   String  url = ConfigUtil.REST_SERVICE_URI+"/api/customers?access_token="+
        tokenInfo.getAccess_token();

     Gson gson = new GsonBuilder()
             .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
             .create();
     String data = gson.toJson(customer);
     String result = ConfigUtil.makeRequestWithJSONData(url, data, HTTPMethod.POST);
     Customer cus = gson.fromJson(result, Customer.class);
     this.customers.add(cus);
     return cus;
 }

   /**
    * PUT goes to the collection URL without an id in the path, so the body identifies the record;
    * the cache is not updated.
    */
   public Customer updateCustomer(Customer customer){
     System.out.println("UPDATE Customer");
     System.out.println(customer.toString());
	 String url = ConfigUtil.REST_SERVICE_URI+"/api/customers?access_token="+tokenInfo.getAccess_token();
     Gson gson = new GsonBuilder()
         .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
          .create();

     String data = gson.toJson(customer);
     String result = ConfigUtil.makeRequestWithJSONData(url, data, HTTPMethod.PUT);
     return gson.fromJson(result, Customer.class);
   }

	/**
	 * Returns true whenever the request call returns, without reading the response.
	 */
	public boolean deleteCustomerById(Long id){
		String url = ConfigUtil.REST_SERVICE_URI+"/api/customers/"+id+"?access_token="+tokenInfo.getAccess_token();
        ConfigUtil.makeRequestWithJSONData(url, "", HTTPMethod.DELETE);
		return true;
	}



    /**
     * When offline it makes no request and returns a local placeholder from getNACustomer, so
     * callers still get a non-null Customer carrying the requested id.
     */
    public Customer getCustomerById(Long id){
        if (!ConfigUtil.NETWORK_STATUS_ONLINE){
            return getNACustomer(id);
        }
        String  url = ConfigUtil.REST_SERVICE_URI+"/api/customers/"+id+"?access_token="+
                tokenInfo.getAccess_token();
        String result = ConfigUtil.makeGETRequest(url);
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();
        return gson.fromJson(result,new TypeToken<Customer>(){}.getType());
    }

    /**
     * Only id and first name are set; for id 42 the first name becomes NA42, and other fields keep
     * whatever Customer's constructor gives them.
     */
    public Customer getNACustomer(Long idCus){
        Customer c = new Customer();
        c.setId(idCus);
        c.setFirstName("NA" + idCus);
        return c;
    }

public Customer searchByPhoneNumber(String phoneNumber){
    // The parameter name is sent as keywork, and the phone number goes into the URL encoded.
    String  url = ConfigUtil.REST_SERVICE_URI+"/api/customers/search?page=0&size=10&keywork="+Uri.encode(phoneNumber)+
						"&access_token="+
						tokenInfo.getAccess_token();



	     Gson gson = new GsonBuilder()
             .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
             .create();
	     // The POST carries an empty body, so the search term travels only in the query string,
	     // and the reply is parsed as a single Customer object.
	     String data = "";
	     String result = ConfigUtil.makeRequestWithJSONData(url, data, HTTPMethod.POST);
	     Customer cus = gson.fromJson(result, Customer.class);
         // A null parse, as from an empty reply, becomes a new empty Customer, so callers need not
         // check for null.
         if (cus == null){
             cus=new Customer();
         }
	     return cus ;
  }

    /**
     * idStore and phoneNumber are placed in the path as given, with no encoding.
     */
    public Customer getCustomerByPhone(String phoneNumber,Long idStore) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/customers/getbyphone/" + idStore + "/" + phoneNumber + "?access_token=" +
                tokenInfo.getAccess_token();
        String result = ConfigUtil.makeGETRequest(url);
        // log the request without the access token
        System.out.println(ConfigUtil.REST_SERVICE_URI + "/api/customers/getbyphone/" + idStore + "/" + phoneNumber);

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();
        Customer cus = gson.fromJson(result, new TypeToken<Customer>() {
        }.getType());
        // Accepts the result only if it has a positive id. A null reply, a null id or an id of 0
        // all yield a new empty Customer; for example, a reply with id 0 counts as not found.
        if (cus != null && cus.getId() != null && cus.getId() > 0) {
            return cus;
        } else {
            return new Customer();
        }
    }


	/**
	 * Sends the email as a form parameter named email rather than in the URL. Returns the parsed
	 * Customer, which is null when Gson yields null.
	 */
	public Customer findCustomerByEmail(String email){
        System.out.println("findCustomerByEmail -> "+email);
        String url = ConfigUtil.REST_SERVICE_URI+"/api/customers/getbyemail?access_token="+tokenInfo.getAccess_token();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
      	params.add(new BasicNameValuePair("email", email));
      		String result = ConfigUtil.makePOSTRequest(url, params, HTTPMethod.POST);
        Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .create();
		return gson.fromJson(result, new TypeToken<Customer>(){}.getType());
	}

    /**
     * Returns the parsed list directly, so it is null when Gson yields null. The raw reply is also
     * logged at verbose level under a fixed tag.
     */
    public List<Customer> getAllCustomerByPos(Long posId){
        String  url = ConfigUtil.REST_SERVICE_URI+"/api/customers/forpos/"+posId+"?access_token="+
                tokenInfo.getAccess_token();
        String result = ConfigUtil.makeGETRequest(url);
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();
        List<Customer> objs = gson.fromJson(result,new TypeToken<List<Customer>>(){}.getType());
        Log.v("LLDTECK","all cust="+result);
        return objs;
    }
}
