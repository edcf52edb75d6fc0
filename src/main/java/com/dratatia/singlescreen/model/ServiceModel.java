/*
 * Keeps an in-memory cache of services grouped by category id, and loads or pushes services
 * through the REST API using the access token held in tokenInfo. loadData fetches one category's
 * list over GET and stores it under that id. pushServiceLocalToServer sends one service with PUT
 * and returns the server's reply without touching the cache. The save, add, edit and delete
 * methods change the cached lists in place, and the read methods return new lists of services
 * whose deleted flag is false, sorted by name or by display order. tokenInfo must be set before
 * either network method runs, since both read its access token to build the URL.
 */
package com.dratatia.singlescreen.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.HTTPMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ServiceModel {

    private AuthTokenInfo tokenInfo;
    /**
     * Cache keyed by category id. A category with no entry reads as an empty list in the getters,
     * but deleteServiceInCaching requires the entry to exist.
     */
    private Map<Long, List<com.dratatia.singlescreen.model.Service>> services = new HashMap<>();

    /**
     * Returns a new list, so sorting or trimming it leaves the cached list untouched.
     */
    public List<com.dratatia.singlescreen.model.Service> getServicesByCategoryId(Long categoryId) {
        List<com.dratatia.singlescreen.model.Service> list = services.get(categoryId);
        if (list == null) {
            list = new ArrayList<>();
        }
        List<com.dratatia.singlescreen.model.Service> listRs = new ArrayList<>();
        for (com.dratatia.singlescreen.model.Service s : list) {
            // A null deleted flag fails the first test, so such services are dropped along with
            // deleted ones rather than treated as live.
            if (s.getDeleted() != null && !s.getDeleted()) {
                listRs.add(s);
            }
        }
        Collections.sort(listRs, new Comparator<com.dratatia.singlescreen.model.Service>() {
            @Override
            public int compare(com.dratatia.singlescreen.model.Service o1, com.dratatia.singlescreen.model.Service o2) {
                // Compares names ignoring case, so "apple" and "Apple" are equal and the stable
                // Collections.sort keeps their cached order; a null name throws here.
                return (o1.getName().compareToIgnoreCase(o2.getName()));
            }
        });
        return listRs;
    }

    public AuthTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(AuthTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    /**
     * Returns the live map itself, so callers that change it change the cache.
     */
    public Map<Long, List<com.dratatia.singlescreen.model.Service>>  getServices() {
        return services;
    }

    public void setServices(Map<Long, List<com.dratatia.singlescreen.model.Service>>  services) {
        this.services = services;
    }

    /**
     * Merges each service through saveNewServiceToCaching, so a service whose id is already cached
     * and live replaces that copy instead of being added twice; unlike setListServices, other
     * categories are kept.
     */
    public void setServices(List<com.dratatia.singlescreen.model.Service> listService) {
        for (com.dratatia.singlescreen.model.Service service : listService){
            this.saveNewServiceToCaching(service);
        }
    }

    public void loadData(Long categoryId) {
        // The access token goes into the query string, so tokenInfo must be non-null here.
        String url = ConfigUtil.REST_SERVICE_URI + "/api/services/category/" + categoryId + "?access_token=" + tokenInfo.getAccess_token();
        String jsonService = ConfigUtil.makeGETRequest(url);
        // The pattern reads a year-month-day date, a literal T, a time with milliseconds and a
        // numeric zone offset; pushServiceLocalToServer uses the same pattern, so both directions
        // agree.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();
        List<com.dratatia.singlescreen.model.Service> listService = gson.fromJson(jsonService, new TypeToken<List<com.dratatia.singlescreen.model.Service>>(){}.getType());
        // Gson yields null for an empty or null body, and in that case the cached list for this
        // category is left as it was.
        if (listService != null) {
            List<com.dratatia.singlescreen.model.Service> listServiceInCatecory = new ArrayList<>();
            for (int i = 0; i < listService.size(); i++) {
                listServiceInCatecory.add(listService.get(i));
                System.out.println(listService.get(i).toString());
            }

            // Replaces the whole cached list for the category, so services cached earlier under
            // this id are dropped.
            this.services.put(categoryId, listServiceInCatecory);
        }else{
            System.out.println("No Service exist----------");
        }
    }

    /**
     * Flattens every category's list, then keeps only services whose deleted flag is false and
     * sorts them by name. Deleted services are therefore invisible to the id lookups in
     * saveNewServiceToCaching, isCheckExistService and editService.
     */
    public List<com.dratatia.singlescreen.model.Service> getAllService() {
        List<com.dratatia.singlescreen.model.Service> listAllService = new ArrayList<>();
        for (Long key : services.keySet()) {
            listAllService.addAll(services.get(key));
        }
        List<com.dratatia.singlescreen.model.Service> listRS = new ArrayList<>();
        for (com.dratatia.singlescreen.model.Service s : listAllService) {
            if (s.getDeleted() != null && !s.getDeleted()) {
                listRS.add(s);
            }
        }
        Collections.sort(listRS, new Comparator<com.dratatia.singlescreen.model.Service>() {
            @Override
            public int compare(com.dratatia.singlescreen.model.Service o1, com.dratatia.singlescreen.model.Service o2) {
                return (o1.getName().compareToIgnoreCase(o2.getName()));
            }
        });
        return listRS;
    }

    /**
     * Upserts by id: if a live service with the same id is cached, the copy with that id in the
     * new service's category is removed, and then the new service is appended at the end.
     */
    public void saveNewServiceToCaching(com.dratatia.singlescreen.model.Service newService) {
        boolean isEdit = false;
        List<com.dratatia.singlescreen.model.Service> allService = getAllService();
        List<com.dratatia.singlescreen.model.Service> listInCatecory;
        for (com.dratatia.singlescreen.model.Service s : allService) {
            if (Objects.equals(s.getId(), newService.getId())) {
                isEdit = true;
                break;
            }
        }
        if (isEdit) {
            // Only the new service's category is searched for the old copy, so a copy with the
            // same id under a different category stays cached.
            listInCatecory = services.get(newService.getCategoryId());
            if (listInCatecory == null) {
                listInCatecory = new ArrayList<>();
            }
            // drop the cached copy with the same id before adding the new one
            Service deleteService = null;
            for (int i = 0; i < listInCatecory.size(); i++) {
                if (Objects.equals(listInCatecory.get(i).getId(), newService.getId())) {
                    deleteService = listInCatecory.get(i);
                    break;
                }
            }
            // When no match is found, deleteService stays null, and List.remove(null) removes
            // nothing unless the list holds a null element.
            listInCatecory.remove(deleteService);
        } else {
            listInCatecory = services.get(newService.getCategoryId());
            if (listInCatecory == null) {
                listInCatecory = new ArrayList<>();
            }
        }

        listInCatecory.add(newService);
        // Putting the list back stores a freshly created list; for an existing list it re-stores
        // the same reference.
        services.put(newService.getCategoryId(), listInCatecory);
    }

    /**
     * Removes the service by equals from its category's list; the category must already have an
     * entry in the map.
     */
    public void deleteServiceInCaching(com.dratatia.singlescreen.model.Service service) {
        List<com.dratatia.singlescreen.model.Service> listInCatecory;
        listInCatecory = services.get(service.getCategoryId());
        listInCatecory.remove(service);
        services.put(service.getCategoryId(), listInCatecory);
    }

    /**
     * Sends the service as JSON with PUT and parses the response body back into a Service; the
     * cache is not updated here.
     */
    public com.dratatia.singlescreen.model.Service pushServiceLocalToServer(com.dratatia.singlescreen.model.Service service) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/services?access_token=" + tokenInfo.getAccess_token();
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();
        String jsonService = ConfigUtil.makeRequestWithJSONData(url, gson.toJson(service), HTTPMethod.PUT);
        return gson.fromJson(jsonService, com.dratatia.singlescreen.model.Service.class);
    }

    /**
     * Appends without checking ids, so calling it with a cached id leaves two entries;
     * saveNewServiceToCaching is the id-aware path.
     */
    public void addNewService(com.dratatia.singlescreen.model.Service newService) {
        List<com.dratatia.singlescreen.model.Service> listInCatecory;
        if (!services.containsKey(newService.getCategoryId())) {
            listInCatecory = new ArrayList<>();
            listInCatecory.add(newService);
            services.put(newService.getCategoryId(), listInCatecory);
        } else {
            listInCatecory = services.get(newService.getCategoryId());
            listInCatecory.add(newService);
            services.put(newService.getCategoryId(), listInCatecory);
        }

    }

    /**
     * True when a live cached service has the same id. Ids are compared with Objects.equals, so
     * two null ids also match.
     */
    public boolean isCheckExistService(com.dratatia.singlescreen.model.Service newService) {
        List<com.dratatia.singlescreen.model.Service> listServiceInMap = getAllService();
        for (com.dratatia.singlescreen.model.Service s : listServiceInMap) {
            if (Objects.equals(s.getId(), newService.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the fields onto the first live cached service with the same id, changing that object
     * in place. The object stays in its current list, so a changed category id leaves it under its
     * old key. Does nothing when no live match exists.
     */
    public void editService(com.dratatia.singlescreen.model.Service newService) {
        List<com.dratatia.singlescreen.model.Service> allService = getAllService();
        for (com.dratatia.singlescreen.model.Service s : allService) {
            if (Objects.equals(s.getId(), newService.getId())) {
                s.setName(newService.getName());
                s.setDescription(newService.getDescription());
                s.setNumberOfTurn(newService.getNumberOfTurn());
                s.setSalePrice(newService.getSalePrice());
                s.setPlusAmount(newService.isPlusAmount());
                s.setOriginalPrice(newService.getOriginalPrice());
                s.setComboServiceId(newService.getComboServiceId());
                s.setAdditionalService(newService.isAdditionalService());
                s.setImageUrl(newService.getImageUrl());
                s.setVideoUrl(newService.getVideoUrl());
                s.setDeduction(newService.getDeduction());
                s.setMetaId(newService.getMetaId());
                s.setCreatedBy(newService.getCreatedBy());
                s.setLastModifiedBy(newService.getLastModifiedBy());
                s.setLastModifiedDate(newService.getLastModifiedDate());
                s.setCategoryId(newService.getCategoryId());
                s.setCategoryName(newService.getCategoryName());
                s.setPosId(newService.getPosId());
                s.setPosName(newService.getPosName());
                s.setDeleted(newService.getDeleted());
                s.setQuantity(newService.getQuantity());
                s.setSync(newService.getSync());
                return;
            }
        }

        return;

    }

    /**
     * Rebuilds the cache from a flat list, grouping by category id in list order. The map is
     * cleared first, so a null argument leaves the cache empty.
     */
    public void setListServices(List<com.dratatia.singlescreen.model.Service> listServiceLoaded) {
        services.clear();
        if (listServiceLoaded != null){
            for(int i = 0;i < listServiceLoaded.size();i++){
                com.dratatia.singlescreen.model.Service tmp = listServiceLoaded.get(i);
                if (services.containsKey(tmp.getCategoryId())){
                    List<com.dratatia.singlescreen.model.Service> tmpListService = services.get(tmp.getCategoryId());
                    tmpListService.add(tmp);
                    services.put(tmp.getCategoryId(), tmpListService);
                }else{
                    List<com.dratatia.singlescreen.model.Service> tmpListService = new ArrayList<>();
                    tmpListService.add(tmp);
                    services.put(tmp.getCategoryId(), tmpListService);
                }
            }
        }
    }

    /**
     * Sorts the services of a category for the main screen: services with a display order
     * take their position, the rest fill the gaps in name order.
     */
    public List<com.dratatia.singlescreen.model.Service> getServicesByCategoryIdForMainScreen(Long categoryId) {

        List<Service> list = services.get(categoryId);
        if (list == null) {
            list = new ArrayList<>();
        }
        List<com.dratatia.singlescreen.model.Service> listRs = new ArrayList<>();
        for (com.dratatia.singlescreen.model.Service s : list) {
            if (s.getDeleted() != null && !s.getDeleted()) {
                listRs.add(s);
            }
        }
        List<com.dratatia.singlescreen.model.Service> listASC = new ArrayList<>();
        List<com.dratatia.singlescreen.model.Service> listTmpNULL = new ArrayList<>();
        for (com.dratatia.singlescreen.model.Service s : listRs) {
            // Services with an order take fixed positions; services without one only fill the
            // positions nobody claims.
            if (s.getDisplayOrder() != null) {
                listASC.add(s);
            } else if (s.getDisplayOrder() == null) {
                listTmpNULL.add(s);
            }
        }

        Collections.sort(listASC, (o1, o2) -> o1.getDisplayOrder().compareTo(o2.getDisplayOrder()));

        Collections.sort(listTmpNULL, (o1, o2) -> (o1.getName().compareToIgnoreCase(o2.getName())));

        List<com.dratatia.singlescreen.model.Service> listServices = new ArrayList<>();
        // Positions run from 1 to the number of live services. Example: live A (order 2), B and C
        // (no order) give position 1 to B, 2 to A and 3 to C.
        for (int i = 1; i <= listRs.size(); i++) {
            boolean isCheck = false;
            for (Service ser : listASC) {
                // Integer == int unboxes, so this compares by value. A service whose order is
                // below 1 or above the live count never matches, and when two share an order only
                // the first is placed.
                if (ser.getDisplayOrder() != null && ser.getDisplayOrder() == i) {
                    listServices.add(ser);
                    isCheck = true;
                    break;
                }
            }
            if (isCheck == false && listTmpNULL != null && !listTmpNULL.isEmpty()) {
                listServices.add(listTmpNULL.get(0));
                // subList returns a view past the head, so each step drops the service just placed
                // without copying.
                listTmpNULL = listTmpNULL.subList(1, listTmpNULL.size());
            }
        }
        return listServices;
    }
}
