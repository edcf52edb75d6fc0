/*
 * Caches drinks grouped by category id and fills that cache from a REST service, either one
 * category per loadData call or all at once through setListDrinks. Lookups such as getAllDrinks
 * and getDrinkById flatten the map, drop drinks flagged deleted and sort by name. addNewItem and
 * editItem keep the per-category lists current after local changes. loadData needs setTokenInfo to
 * have been called first.
 */
package com.dratatia.singlescreen.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.util.ConfigUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DrinkModel {
    private Map<Long, List<Drink>> drinks;
    private AuthTokenInfo tokenInfo;

    public DrinkModel() {
        this.drinks = new HashMap<>();
    }

    /**
     * Returns the cached list itself, not a copy, or null for a category that was never loaded or
     * added.
     */
    public List<Drink> getDrinksByCategoryId(Long id) {
        return this.getDrinks().get(id);
    }

    public AuthTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(AuthTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public void loadData(Long categoryId) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/drinks/category/" + categoryId + "?access_token=" + this.getTokenInfo().getAccess_token();
        String response = ConfigUtil.makeGETRequest(url);

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        List<Drink> tmp = gson.fromJson(response, new TypeToken<List<Drink>>() {
        }.getType());

        List<Drink> drinks ;
        // Only a non-null parse replaces this category's entry; on null the previously cached list
        // for the category is kept, unlike DrinkCategoryModel, which clears its cache first.
        if (tmp != null) {
            drinks = new ArrayList<>();
            for (int i = 0; i < tmp.size(); i++) {
                Drink drink = tmp.get(i);
                drinks.add(drink);
                System.out.println(drink.toString());
            }
            this.drinks.put(categoryId, drinks);
        } else {
            System.out.println("No Drink exist----------");
        }
    }

    public Map<Long, List<Drink>> getDrinks() {
        return drinks;
    }

    /**
     * Builds a fresh flat list from every category, keeps drinks whose deleted flag is false, and
     * sorts them by name ignoring case.
     */
    public List<Drink> getAllDrinks(){
        List<Drink> drinksResponse = new ArrayList<>();
        for (Long key: this.drinks.keySet()) {
            drinksResponse.addAll(this.drinks.get(key));
        }
        List<Drink> drinksN = new ArrayList<>();
        for (Drink drink : drinksResponse) {
                if(!drink.getDeleted()){
                    drinksN.add(drink);
                }
        }
        Collections.sort(drinksN, new Comparator<Drink>() {
            public int compare(Drink obj1, Drink obj2) {
                return obj1.getName().compareToIgnoreCase(obj2.getName());
            }
        });
        return drinksN;
    }

    public void addNewItem(Drink drink){
        List<Drink> drinksN ;
        if(!this.drinks.containsKey(drink.getCategoryId())){
            drinksN = new ArrayList<>();
        }else{
            drinksN = this.drinks.get(drink.getCategoryId());
        }
        drinksN.add(drink);
        this.drinks.put(drink.getCategoryId(),drinksN);
    }

    public boolean isCheckExistDrink(Drink drink)
    {
        boolean isCheckExistDrink = false;
        for (Drink drinkCheck : this.getAllDrinks()) {
            // Compares ids by long value, so two distinct Long objects holding the same number
            // count as a match; only non-deleted drinks are searched.
            if(drinkCheck.getId().longValue() == drink.getId().longValue()){
                isCheckExistDrink = true;
                break;
            }
        }
        return isCheckExistDrink;
    }

    /**
     * Removes the drink from its category's list and appends it again, so an edited drink moves to
     * the end of that list; the removal relies on Drink's equals to find the old entry.
     */
    public void editItem(Drink drink){
        this.deleteItem(drink);
        this.addNewItem(drink);
    }

    private void deleteItem(Drink drink){
        List<Drink> drinksN = this.drinks.get(drink.getCategoryId());
        drinksN.remove(drink);
        this.drinks.put(drink.getCategoryId(),drinksN);
    }

    public Drink getDrinkById(Long id){
        Drink drinkResponse = null;
        for (Drink drink : this.getAllDrinks()) {
            if(id != null && Objects.equals(id, drink.getId())){
                drinkResponse = drink;
                break;
            }
        }
        return drinkResponse;
    }

    /**
     * Copies the drink by turning it into JSON and parsing it back with the same date format, so
     * edits to the clone's serialised fields leave the source untouched.
     */
    public Drink cloneItem(Drink drinkSource){
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        return  gson.fromJson(gson.toJson(drinkSource), Drink.class);
    }

    /**
     * Rebuilds the map from scratch, grouping drinks by category id in the order given; a null
     * list leaves the map empty.
     */
    public void setListDrinks(List<Drink> drinkList){
        this.drinks.clear();
        if(drinkList != null)
        {
            Drink drink;
            List<Drink> drinksN;
            for (int i = 0; i < drinkList.size(); i++) {
                drink = drinkList.get(i);
                if(this.drinks.containsKey(drink.getCategoryId())){
                    drinksN = this.drinks.get(drink.getCategoryId());
                    drinksN.add(drink);
                    this.drinks.put(drink.getCategoryId(),drinksN);
                }else{
                    drinksN = new ArrayList<>();
                    drinksN.add(drink);
                    this.drinks.put(drink.getCategoryId(),drinksN);
                }
            }
        }
    }
}
