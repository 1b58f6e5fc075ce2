/*
 * Holds one album of device pictures: its name, its cover path, its Photo objects, and a list of
 * path strings. Both lists start empty rather than null. setPhotos swaps in the caller's list,
 * while photoPaths is reached only through its getter and is changed in place.
 */
package com.ixmedor.app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An album of pictures on the device.
 */
public class PhotoDirectory {
    private String name;
    private String coverPath;
    private List<Photo> photos = new ArrayList<>();
    private List<String> photoPaths = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public List<String> getPhotoPaths() {
        return photoPaths;
    }
}
