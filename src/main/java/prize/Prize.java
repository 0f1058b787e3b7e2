/*
 * Mutable holder for one wheel sector, filled through either the five-argument constructor or the
 * setters. The default constructor leaves name, icon, introduction and textColor null, and color
 * and weight zero.
 */
package prize;

import android.graphics.Bitmap;

/**
 * One sector of the wheel of fortune: its label and label colour, sector colour, weight (share
 * of the wheel and of the draw), icon and introduction text.
 */
public class Prize {

    private String name;
    /**
     * A colour packed into an int, unlike textColor, which is kept as a string.
     */
    private int color;
    /**
     * Relative rather than a percentage: sectors weighted 1, 1 and 2 take a quarter, a quarter and
     * a half.
     */
    private int weight;
    private Bitmap icon;
    private String introduction;
    /**
     * The constructor does not set it, so it stays null until setTextColor is called.
     */
    private String textColor;

    public Prize() {
    }

    public Prize(String name, int color, int weight, Bitmap icon, String introduction) {
        this.name = name;
        this.color = color;
        this.weight = weight;
        this.icon = icon;
        this.introduction = introduction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
