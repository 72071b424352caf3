/*
 * Holds nine string fields for one person's record, among them name, phones, user id, domicile
 * text and picture, plant scale, social relations and contribution degree, as a serializable bean
 * with one getter and one setter per field.
 */
package com.calnezo.management.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be written with Java object serialization, because
 * every field is a String.
 */
public class AmentAllBean implements Serializable {

    /**
     * Each field starts as the empty string, so a getter returns "" rather than null until a
     * setter runs. A setter stores whatever it is given, including null.
     */
    private  String adhesiveProperty ="";
    private  String domicileDescribe ="";
    private  String domicilePicture ="";
    private  String name ="";
    private  String phones ="";
    private  String plantScale ="";
    private  String socialRelations ="";
    private  String userId ="";

    /**
     * Shares the same empty-string default as the fields above.
     */
    private String contributionDegree="";

    public String getAdhesiveProperty() {
        return adhesiveProperty;
    }

    public void setAdhesiveProperty(String adhesiveProperty) {
        this.adhesiveProperty = adhesiveProperty;
    }

    public String getDomicileDescribe() {
        return domicileDescribe;
    }

    public void setDomicileDescribe(String domicileDescribe) {
        this.domicileDescribe = domicileDescribe;
    }

    public String getDomicilePicture() {
        return domicilePicture;
    }

    public void setDomicilePicture(String domicilePicture) {
        this.domicilePicture = domicilePicture;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhones() {
        return phones;
    }

    public void setPhones(String phones) {
        this.phones = phones;
    }

    public String getPlantScale() {
        return plantScale;
    }

    public void setPlantScale(String plantScale) {
        this.plantScale = plantScale;
    }

    public String getSocialRelations() {
        return socialRelations;
    }

    public void setSocialRelations(String socialRelations) {
        this.socialRelations = socialRelations;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContributionDegree() {
        return contributionDegree;
    }

    public void setContributionDegree(String contributionDegree) {
        this.contributionDegree = contributionDegree;
    }
}
