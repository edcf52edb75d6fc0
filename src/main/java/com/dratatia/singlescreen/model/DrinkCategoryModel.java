/*
 * Keeps a local cache of drink categories for one point-of-sale id and keeps it in step with a
 * REST service. loadData replaces the cache from a GET call. createCategory, updateCategory and
 * deleteCategory send the category as JSON, then apply the server's returned copy to the cache
 * through addNewItem, editItem or deleteItem. Every network method reads the access token from
 * tokenInfo, so setTokenInfo must be called first. Readers get filtered, name-sorted copies of the
 * cache rather than the cached list itself.
 */
package com.dratatia.singlescreen.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.HTTPMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class DrinkCategoryModel {
    /**
     * Holds every loaded category, including ones flagged deleted; the two list getters filter on
     * the way out.
     */
    private List<DrinkCategory> drinkCategorys;
    private AuthTokenInfo tokenInfo;

    public DrinkCategoryModel() {
        this.drinkCategorys = new ArrayList<DrinkCategory>();
    }

    /**
     * Returns a new list of the categories whose deleted flag is false, sorted by name ignoring
     * case; null or empty names compare as the empty string, so they sort first. The list is new
     * but its elements are the cached objects, so changing an element changes the cache.
     */
    public List<DrinkCategory> getDrinkCategorys() {
        List<DrinkCategory> list = new ArrayList<>();
        for (DrinkCategory category : drinkCategorys) {
            if (!category.getDeleted()) {
                list.add(category);
            }
        }

        Collections.sort(list, new Comparator<DrinkCategory>() {
            public int compare(DrinkCategory obj1, DrinkCategory obj2) {
                String name1 = !TextUtils.isEmpty(obj1.getName()) ? obj1.getName() : "";
                String name2 = !TextUtils.isEmpty(obj2.getName()) ? obj2.getName() : "";
                return name1.compareToIgnoreCase(name2);
            }
        });
        return list;
    }
    /**
     * Stricter than getDrinkCategorys: a category is kept only if deleted is explicitly false and
     * status is explicitly true, so a null in either flag leaves it out.
     */
    public List<DrinkCategory> getDrinkCategoriesActive() {
        List<DrinkCategory> list = new ArrayList<>();
        for (DrinkCategory category : drinkCategorys) {
            if (category.getDeleted() != null && !category.getDeleted()) {
                if(category.getStatus() != null && category.getStatus()){
                    list.add(category);
                }
            }
        }

        Collections.sort(list, new Comparator<DrinkCategory>() {
            public int compare(DrinkCategory obj1, DrinkCategory obj2) {
                String name1 = !TextUtils.isEmpty(obj1.getName()) ? obj1.getName() : "";
                String name2 = !TextUtils.isEmpty(obj2.getName()) ? obj2.getName() : "";
                return name1.compareToIgnoreCase(name2);
            }
        });
        return list;
    }

    public AuthTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(AuthTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public void loadData(Long posId) {
        // The access token travels in the query string; with tokenInfo unset this line fails
        // before any request is made.
        String url = ConfigUtil.REST_SERVICE_URI + "/api/drink-categories/pos/" + posId + "?access_token=" + this.getTokenInfo().getAccess_token();
        String response = ConfigUtil.makeGETRequest(url);

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        List<DrinkCategory> tmp = gson.fromJson(response, new TypeToken<List<DrinkCategory>>() {
        }.getType());

        DrinkCategory category ;
        // Cleared before the null check, so when Gson yields null (for example for an empty
        // response) the cache ends up empty rather than keeping the previous load.
        this.drinkCategorys.clear();
        if (tmp != null) {
            for (int i = 0; i < tmp.size(); i++) {
                category  = tmp.get(i);
                this.drinkCategorys.add(category);
                System.out.println(category.toString());
            }
        } else {
            System.out.println("No DrinkCategory exist----------");
        }
    }

    public DrinkCategory createCategory(DrinkCategory category){
        String url = ConfigUtil.REST_SERVICE_URI + "/api/drink-categories?access_token=" + this.getTokenInfo().getAccess_token();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String requestJsonData = gson.toJson(category);
        String returnData = ConfigUtil.makeRequestWithJSONData(url,requestJsonData, HTTPMethod.POST);
        DrinkCategory categoryCreate = gson.fromJson(returnData, DrinkCategory.class);
        // The existence check walks getDrinkCategorys, which skips deleted entries, so only a
        // non-deleted cached category with the same id stops the returned copy from being added.
        if(!this.isCheckExistDrinkCategory(categoryCreate)){
            this.addNewItem(categoryCreate);
        }
        return categoryCreate;
    }

    public DrinkCategory updateCategory(DrinkCategory category){
        String url = ConfigUtil.REST_SERVICE_URI + "/api/drink-categories?access_token=" + this.getTokenInfo().getAccess_token();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String requestJsonData = gson.toJson(category);
        String returnData = ConfigUtil.makeRequestWithJSONData(url,requestJsonData, HTTPMethod.PUT);
        DrinkCategory categoryCreate = gson.fromJson(returnData, DrinkCategory.class);
        // Copies the server's returned values onto the cached entry with the same id; if no entry
        // matches, the cache stays as it was and nothing is added.
        this.editItem(categoryCreate);
        return categoryCreate;
    }

    public boolean deleteCategory(DrinkCategory category){
        String url = ConfigUtil.REST_SERVICE_URI + "/api/drink-categories?access_token=" + this.getTokenInfo().getAccess_token();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String requestJsonData = gson.toJson(category);
        // Sends the same PUT request as updateCategory; the difference is local, where the cached
        // entry with the returned id is removed instead of updated, and the method then returns
        // the constant true regardless of the reply.
        String returnData = ConfigUtil.makeRequestWithJSONData(url,requestJsonData, HTTPMethod.PUT);
        DrinkCategory categoryCreate = gson.fromJson(returnData, DrinkCategory.class);
        this.deleteItem(categoryCreate.getId());
        return true;
    }

    public void addNewItem(DrinkCategory drinkCategory){
        this.drinkCategorys.add(drinkCategory);
    }

    /**
     * Updates in place the first cached category whose id equals the given one, keeping the same
     * object so references held elsewhere see the new values; id is not copied because it is the
     * match key.
     */
    public void editItem(DrinkCategory category){
        for (DrinkCategory drinkCategory : this.drinkCategorys) {
            if(Objects.equals(drinkCategory.getId(), category.getId())){
                drinkCategory.setName(category.getName());
                drinkCategory.setDescription(category.getDescription());
                drinkCategory.setStatus(category.getStatus());
                drinkCategory.setLastModifiedBy(category.getLastModifiedBy());
                drinkCategory.setLastModifiedDate(category.getLastModifiedDate());
                drinkCategory.setDeleted(category.getDeleted());
                drinkCategory.setMetaId(category.getMetaId());
                drinkCategory.setCreatedDate(category.getCreatedDate());
                drinkCategory.setCreatedBy(category.getCreatedBy());
                drinkCategory.setPosId(category.getPosId());
                break;
            }
        }
    }

    /**
     * Finds the match first and removes it after the loop, because removing from an ArrayList
     * inside a for-each would throw ConcurrentModificationException; only the first entry with
     * that id is removed.
     */
    private void deleteItem(Long id){
        DrinkCategory drinkCategoryDelete = null;
        for (DrinkCategory drinkCategory : this.drinkCategorys) {
            if(Objects.equals(drinkCategory.getId(), id)){
                drinkCategoryDelete = drinkCategory;
                break;
            }
        }
        if(drinkCategoryDelete != null){
            this.drinkCategorys.remove(drinkCategoryDelete);
        }
    }

    public boolean isCheckExistDrinkCategory(DrinkCategory category)
    {
        boolean isCheckExistDrinkCategory = false;
        for (DrinkCategory drinkCategory : this.getDrinkCategorys()) {
            if(Objects.equals(drinkCategory.getId(), category.getId())){
                isCheckExistDrinkCategory = true;
                break;
            }
        }
        return isCheckExistDrinkCategory;
    }

    /**
     * Clears the current list before replacing it, so a list handed in by an earlier call to this
     * method is emptied for its caller too; the new list is kept without copying, so later changes
     * by the caller show up here.
     */
    public void setDrinkCategories(List<DrinkCategory> drinkCategories) {
        this.drinkCategorys.clear();
        this.drinkCategorys = drinkCategories;
    }

}
