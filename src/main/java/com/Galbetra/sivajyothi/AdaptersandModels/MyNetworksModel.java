/*
 * Holds a network's display name, short code and drawable resource id, set by the constructor and
 * exposed only through getters.
 */
package com.Galbetra.sivajyothi.AdaptersandModels;

public class MyNetworksModel {
    String name, code;
    int image;

    public MyNetworksModel(String name, String code, int image) {
        this.name = name;
        this.code = code;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getImage() {
        return image;
    }
}
