/*
 * Plain holder with one mutable public field, which the adapter and screens read directly.
 */
package tai.mengzhu.circle.entity;

/**
 * A wallpaper; img is the path of its image.
 */
public class BiZhiModel {

    public String img;

    public BiZhiModel(String img) {
        this.img = img;
    }
}
