/*
 * Keeps an in-memory list of one POS's techs in step with a REST service. loadData refills the
 * list from the service, and updateTech and deleteTechById send a change and then patch the list,
 * so later lookups see it without reloading. The filter methods build new lists from the cached
 * one, leaving out the tech whose nickname is RANDOM (ignoring case), and the sorted ones order by
 * nickname ignoring case. tokenInfo must be set before any network call.
 */
package com.dratatia.singlescreen.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.enumuration.UserStatus;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.HTTPMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class TechModel {
    /**
     * Shared cache read by every lookup; setTechs replaces it by reference, not by copying.
     */
    private List<Tech> techs;
    private AuthTokenInfo tokenInfo ;
    public TechModel() {
        techs = new ArrayList<Tech>();
    }
    /**
     * The service's reply, marked synced, is copied field by field into the cached tech with the
     * same id and then returned. If no cached tech has that id, the cache is unchanged.
     */
    public Tech updateTech(Tech model){
        String uri = ConfigUtil.REST_SERVICE_URI + "/api/teches?access_token=" + tokenInfo.getAccess_token();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String json = gson.toJson(model);
        System.out.println(ConfigUtil.REST_SERVICE_URI + "/api/teches" + "\n" + "UPDATE TECH: "+ model.getId());
        String response =  ConfigUtil.makeRequestWithJSONData(uri, json, HTTPMethod.PUT);
        model = gson.fromJson(response, Tech.class);
        model.setSync(true);
        editItem(model);//cache new Tech to reuse
        return model;
    }
    public boolean deleteTechById(Long id){
        String uri = ConfigUtil.REST_SERVICE_URI + "/api/teches/"+id+"?access_token=" + tokenInfo.getAccess_token();
        // The response is not inspected: the cached entry is removed and true returned whatever
        // the service answers.
        ConfigUtil.makeRequestWithJSONData(uri, "", HTTPMethod.DELETE);
        deleteItem(id);
        return true;
    }
    public void loadData(Long posId){
        // The cache is cleared before the request, so an empty or unparseable response leaves it
        // empty.
        techs.clear();
        String uri = ConfigUtil.REST_SERVICE_URI + "/api/teches/pos/"+posId+"?access_token=" + tokenInfo.getAccess_token();
        String json =  ConfigUtil.makeGETRequest(uri);
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        List<Tech> loadedTechs = gson.fromJson(json, new TypeToken<List<Tech>>() {}.getType());
        if(loadedTechs != null) {
            for (int i = 0; i < loadedTechs.size(); i++) {
                // Each loaded tech is stamped with the requested posId, and the object returned by
                // setPosId is what gets cached.
                Tech model = loadedTechs.get(i).setPosId(posId);
                techs.add(model);
                Log.d("DRATATIA", "Tech id=" + model.getId());
            }
        }else {
            System.out.println("No Tech exist----------");
        }
    }

    public void setTechs(List<Tech> techs) {
        this.techs = techs;
    }
    /**
     * Returns the placeholder tech nicknamed RANDOM, or a new empty Tech when there is none, so
     * callers never receive null.
     */
    public Tech getRandomTech(){
        for (Tech tech : techs) {
            if(tech.getNickName().equalsIgnoreCase("RANDOM")){
                return tech;
            }
        }
        return new Tech();
    }
    public List<Tech> getActivatedTechsAndStaffs(){
        List<Tech> lstTechs = new ArrayList<>();
        for (Tech tech : techs) {
            // Status is matched by constant name, so only techs whose status is named ACTIVATED
            // pass.
            if(tech.getUserStatus().name().equals(UserStatus.ACTIVATED.name()) && !tech.getNickName().equalsIgnoreCase("RANDOM")){
                lstTechs.add(tech);
            }
        }
        Collections.sort(lstTechs, new Comparator<Tech>() {
            @Override
            public int compare(Tech lhs, Tech rhs) {
                return lhs.getNickName().compareToIgnoreCase(rhs.getNickName());
            }
        });
        return lstTechs;
    }
    public List<Tech> getAvailableTechsAndStaffs(){
        List<Tech> lstTechs = new ArrayList<>();
        for (Tech tech : techs) {
            // A tech is dropped only when salonStaff is true and displayStaff is false; a null in
            // either counts as shown. For example, salonStaff true with displayStaff null is kept.
            if(!(tech.getSalonStaff() != null && tech.getSalonStaff() == true && tech.getDisplayStaff() != null && tech.getDisplayStaff() == false))
                if(tech.getUserStatus().name().equals(UserStatus.ACTIVATED.name()) && !tech.getNickName().equalsIgnoreCase("RANDOM"))
                {
                    lstTechs.add(tech);
                }
        }
        Collections.sort(lstTechs, new Comparator<Tech>() {
            @Override
            public int compare(Tech lhs, Tech rhs) {
                return lhs.getNickName().compareToIgnoreCase(rhs.getNickName());
            }
        });
        return lstTechs;
    }
    public List<Tech> getTechsActivated(){
        List<Tech> lstTechs = new ArrayList<>();
        for (Tech tech : techs) {
            if(tech.getUserStatus().name().equals(UserStatus.ACTIVATED.name()) && !tech.getNickName().equalsIgnoreCase("RANDOM"))
            {
                lstTechs.add(tech);
            }
        }
        Collections.sort(lstTechs, new Comparator<Tech>() {
            @Override
            public int compare(Tech lhs, Tech rhs) {
                return lhs.getNickName().compareToIgnoreCase(rhs.getNickName());
            }
        });
        return lstTechs;
    }
    /**
     * Keeps cache order and every status; only the RANDOM tech is removed.
     */
    public List<Tech> getAllExcludedRandomTech(){
        List<Tech> lstTechs = new ArrayList<>();
        for (Tech tech : techs) {
            if(!tech.getNickName().equalsIgnoreCase("RANDOM")) {
                lstTechs.add(tech);
            }
        }
        return lstTechs;
    }
    public AuthTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(AuthTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }
    /*****Follows code to reuse Tech from cache*********/
    public void saveNewTechToCaching(Tech item){
        boolean contain = false;
        for (Iterator<Tech> it = techs.iterator(); it.hasNext(); ) {
            Tech model = it.next();
            if (Objects.equals(model.getId(), item.getId())) {
                contain = true;
                break;
            }
        }
        if(!contain)
            techs.add(item);
        else
            editItem(item);
    }
    /**
     * Appends with no id check, so duplicates can occur; the lookups then return the first match.
     */
    public void addItem(Tech item){
        techs.add(item);
    }
    /**
     * Copies fields onto the existing object, so anyone holding that reference sees the change.
     * Only the first tech with the id is updated, and id and posId keep their cached values.
     */
    public void editItem(Tech newTech){
        for (Iterator<Tech> it = techs.iterator(); it.hasNext(); ) {
            Tech tech = it.next();
            if (!Objects.equals(tech.getId(), newTech.getId())) {
                continue;
            }
            tech.setFirstName(newTech.getFirstName());
            tech.setMiddleName(newTech.getMiddleName());
            tech.setLastName(newTech.getLastName());
            tech.setNickName(newTech.getNickName());
            tech.setUserStatus(newTech.getUserStatus());
            tech.setPersonalAddress(newTech.getPersonalAddress());
            tech.setCity(newTech.getCity());
            tech.setState(newTech.getState());
            tech.setZipCode(newTech.getZipCode());
            tech.setMobilePhone(newTech.getMobilePhone());
            tech.setHomePhone(newTech.getHomePhone());
            tech.setEmail(newTech.getEmail());
            tech.setSocialSecurity(newTech.getSocialSecurity());
            tech.setDriverLicenseNo(newTech.getDriverLicenseNo());
            tech.setDriverLicenseExpDate(newTech.getDriverLicenseExpDate());
            tech.setDriverLicenseState(newTech.getDriverLicenseState());
            tech.setLicenseNo(newTech.getLicenseNo());
            tech.setLicenseExp(newTech.getLicenseExp());
            tech.setLicenseType(newTech.getLicenseType());
            tech.setAlternateColor(newTech.isAlternateColor());
            tech.setAlternateColorPink(newTech.isAlternateColorPink());
            tech.setBirthday(newTech.getBirthday());
            tech.setCommissionRate(newTech.getCommissionRate());
            tech.setTipReduction(newTech.getTipReduction());
            tech.setTipCheckPayoutRatio(newTech.getTipCheckPayoutRatio());
            tech.setCkCaRatio(newTech.getCkCaRatio());
            tech.setPayAtCounter(newTech.isPayAtCounter());
            tech.setRemarks(newTech.getRemarks());
            tech.setCoverage(newTech.getCoverage());
            tech.setCoverageAmount(newTech.getCoverageAmount());
            tech.setCoverageDate(newTech.getCoverageDate());
            tech.setCoverageWeekNumber(newTech.getCoverageWeekNumber());
            tech.setSalonStaff(newTech.getSalonStaff());
            tech.setDisplayStaff(newTech.getDisplayStaff());
            tech.setMsrId(newTech.getMsrId());
            tech.setEmpId(newTech.getEmpId());
            tech.setSync(newTech.getSync());
            break;
        }
    }
    /**
     * The match is found first and removed after the loop, so the list is not changed while its
     * iterator is in use.
     */
    private  void deleteItem(Long id){
        Tech currentTech = null;
        for (Iterator<Tech> it = techs.iterator(); it.hasNext(); ) {
            Tech tech = it.next();
            if (Objects.equals(tech.getId(), id)) {
                currentTech = tech;
                break;
            }
        }
        if(currentTech != null) {
            techs.remove(currentTech);
        }
    }
    public Tech findTechByIdInCache(Long techId) {
        for (Tech item: techs) {
            if(Objects.equals(item.getId(), techId))
                return item;
        }
        return null;
    }
    /**
     * Exact, case-sensitive match, unlike the RANDOM checks; a null argument matches a tech whose
     * nickname is null.
     */
    public Tech findTechByNick(String nickName) {
        for (Tech item: techs) {
            if(Objects.equals(item.getNickName(), nickName))
                return item;
        }
        return null;
    }
}
