/*
 * Caches a point of sale's colors from a REST service, grouped in a map from category id to that
 * category's colors. The access token in tokenInfo must be set before loadData. Add, edit and
 * delete work only on the local map and send no requests. getAllColors and getColorsByCategoryId
 * read the grouped data back.
 */
package com.dratatia.singlescreen.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.HTTPMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorModel {

    private AuthTokenInfo tokenInfo;
    /**
     * Keys are category ids as reported on each color; HashMap allows a null key, so colors with
     * no category id group under null.
     */
    private Map<Long, List<Color>> colors = new HashMap<>();

    public AuthTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(AuthTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    /**
     * Like the category loader, this clears the map once the reply is parsed, so calling it again
     * replaces the colors.
     */
    public void loadData(Long posId) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/colors/pos/" + posId + "?access_token=" + tokenInfo.getAccess_token();
        System.out.println("color link = " + url);
        String rt = ConfigUtil.makeRequestWithJSONData(url, "", HTTPMethod.GET);

        Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .create();

        List<Color> listModel = gson.fromJson(rt, new TypeToken<List<Color>>() {
        }.getType());

        this.colors.clear();

        // Groups in reply order: colors a, b, c with category ids 1, 1, 2 give {1: [a, b], 2:
        // [c]}.
        if (listModel != null) {
            for (int i = 0; i < listModel.size(); i++) {
                Color color = listModel.get(i);
                if (this.colors.containsKey(color.getCategoryId())) {
                    List<Color> categoryColors = this.colors.get(color.getCategoryId());
                    categoryColors.add(color);
                    this.colors.put(color.getCategoryId(), categoryColors);
                } else {
                    List<Color> categoryColors = new ArrayList<>();
                    categoryColors.add(color);
                    this.colors.put(color.getCategoryId(), categoryColors);
                }
                System.out.println(color.toString());
            }
        } else {
            System.out.println("No colors existed ----------");
        }
    }

    /**
     * Builds a new list on each call; categories come in HashMap iteration order, which is not the
     * reply order, while colors within a category keep their list order.
     */
    public List<Color> getAllColors() {
        List<Color> allColors = new ArrayList<>();
        for (List<Color> tempColors : colors.values()) {
            allColors.addAll(tempColors);
        }
        return allColors;
    }

    /**
     * Returns the stored list itself, so changes to it change the cache; an unknown id returns
     * null, not an empty list.
     */
    public List<Color> getColorsByCategoryId(Long id) {
        return colors.get(id);
    }

    public Map<Long, List<Color>> getColors() {
        return colors;
    }

    public void setColors(Map<Long, List<Color>> colors) {
        this.colors = colors;
    }

    /**
     * The first color of a category creates that category's list; later colors append to the
     * existing one.
     */
    public void addNewItem(Color color) {
        List<Color> cats;
        if (!this.colors.containsKey(color.getCategoryId())) {
            cats = new ArrayList<>();
        } else {
            cats = this.colors.get(color.getCategoryId());
        }
        cats.add(color);
        this.colors.put(color.getCategoryId(), cats);
    }

    /**
     * Remove then re-add, so the color goes to the end of its category's list. It is removed from
     * whichever category holds it, so a color moved to another category leaves its old one.
     */
    public void editItem(Color color) {
        this.deleteItem(color);
        this.addNewItem(color);
    }

    /**
     * Removal uses Color.equals, in every category's list.
     */
    private void deleteItem(Color color) {
        for (List<Color> cats : this.colors.values()) {
            cats.remove(color);
        }
    }
}
