package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.List;

/**
 * The catalogue of a station, loaded at login: service and drink categories, services and
 * drinks.
 */
public class DataInputMetaDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Getters return these lists as stored, not copies, so changes to a returned list show in this
     * object. Any list may be null.
     */
    private List<ServiceCategory> serviceCategorys;
    private List<DrinkCategory> drinkCategorys;
    private List<Service> services;
    private List<Drink> drinks;

    public List<ServiceCategory> getServiceCategorys() {
        return serviceCategorys;
    }

    public List<DrinkCategory> getDrinkCategorys() {
        return drinkCategorys;
    }

    public List<Service> getServices() {
        return services;
    }

    public List<Drink> getDrinks() {
        return drinks;
    }
}
