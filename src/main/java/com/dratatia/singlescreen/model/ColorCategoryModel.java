/*
 * Keeps a local list of color categories for one point of sale in step with a REST service. Every
 * request URL carries the access token from tokenInfo, so setTokenInfo must be called before any
 * request method. loadData replaces the list from a GET; create, update and delete send the
 * category as JSON, parse the server's reply with the same date format, and apply that reply, not
 * the argument, to the local list. Callers read the list through getColorCategories.
 */
package com.dratatia.singlescreen.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.HTTPMethod;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ColorCategoryModel {
    private AuthTokenInfo tokenInfo;
    /**
     * The same list object is kept for the model's lifetime: loadData clears and refills it rather
     * than replacing it, so a reference taken from the getter stays current.
     */
    private List<ColorCategory> colorCategories = new ArrayList<>();

    public List<ColorCategory> getColorCategories() {
        return colorCategories;
    }

    public AuthTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(AuthTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public void loadData(Long posId) {
        // The token is read here, so a null tokenInfo throws before any request is sent.
        String url = ConfigUtil.REST_SERVICE_URI + "/api/color-categories/pos/" + posId + "?access_token=" + tokenInfo.getAccess_token();
        String rt = ConfigUtil.makeRequestWithJSONData(url, "", HTTPMethod.GET);

        Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .create();

        // An empty or "null" reply body parses to a null list, which takes the else branch below
        // and leaves the cache empty.
        List<ColorCategory> listModel = gson.fromJson(rt, new TypeToken<List<ColorCategory>>() {
        }.getType());

        // Clearing only after the request and parse succeed means a thrown exception above keeps
        // the previous contents.
        colorCategories.clear();

        if (listModel != null) {
            for (int i = 0; i < listModel.size(); i++) {
                colorCategories.add(listModel.get(i));
                System.out.println(listModel.get(i).toString());
            }
        } else {
            System.out.println("No ColorCategory exist----------");
        }
    }

    public ColorCategory createCategory(ColorCategory category) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/color-categories?access_token=" + tokenInfo.getAccess_token();

        Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .create();

        String rt = gson.toJson(category);
        String res = ConfigUtil.makeRequestWithJSONData(url, rt, HTTPMethod.POST);

        // The returned object comes from the reply, so server-assigned fields such as id are
        // present; it is appended with no duplicate check.
        ColorCategory resItem = gson.fromJson(res, ColorCategory.class);
        this.addNewItem(resItem);
        return resItem;
    }

    public ColorCategory updateCategory(ColorCategory category) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/color-categories?access_token=" + tokenInfo.getAccess_token();

        Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .create();

        String rt = gson.toJson(category);
        String res = ConfigUtil.makeRequestWithJSONData(url, rt, HTTPMethod.PUT);

        // The reply updates the cached item that has the same id, in place.
        ColorCategory resItem = gson.fromJson(res, ColorCategory.class);
        this.editItem(resItem);
        return resItem;
    }

    public boolean deleteCategory(ColorCategory category) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/color-categories?access_token=" + tokenInfo.getAccess_token();

        Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .create();

        String rt = gson.toJson(category);
        String res = ConfigUtil.makeRequestWithJSONData(url, rt, HTTPMethod.PUT);

        ColorCategory resItem = gson.fromJson(res, ColorCategory.class);
        // Removes the cached item whose id equals the id in the server's reply; the method returns
        // true whenever no exception is thrown.
        this.deleteItem(resItem.getId());
        return true;
    }

    public void addNewItem(ColorCategory category) {
        colorCategories.add(category);
    }

    /**
     * Copies only name, description, status and the last-modified fields onto the existing object,
     * keeping that object's identity for anyone holding it. Other fields are not copied, and an id
     * with no match changes nothing.
     */
    public void editItem(ColorCategory category) {
        for (ColorCategory item : colorCategories) {
            if (Objects.equals(item.getId(), category.getId())) {
                item.setName(category.getName());
                item.setDescription(category.getDescription());
                item.setStatus(category.getStatus());
                item.setLastModifiedBy(category.getLastModifiedBy());
                item.setLastModifiedDate(category.getLastModifiedDate());
                break;
            }
        }
    }

    /**
     * Only the first item with a matching id is found, then removed; a null itemId matches an item
     * whose id is also null.
     */
    private void deleteItem(Long itemId) {
        Iterator<ColorCategory> itr = colorCategories.iterator();
        ColorCategory item = null;
        while(itr.hasNext()) {
            ColorCategory current = itr.next();
            if (Objects.equals(current.getId(), itemId)) {
                item = current;
                break;
            }
        }

        if (item != null) {
            colorCategories.remove(item);
        }
    }
}
