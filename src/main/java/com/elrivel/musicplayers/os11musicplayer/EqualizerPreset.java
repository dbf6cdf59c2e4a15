/*
 * Holds one equalizer preset: six integer band levels, a short name, a display name and an integer
 * id. It is filled either all at once through the full constructor or field by field through
 * setters after the empty constructor. The id has only a getter, so only the full constructor or
 * code in this package, through the package-visible field, can set it.
 */
package com.elrivel.musicplayers.os11musicplayer;

public class EqualizerPreset {

    private String name, fullName;
    int one, two, three, four, five, six, id;

    public EqualizerPreset(){
    }

    /**
     * Argument order matches the EqualizerDatabase column order: name, bands one to six, fullName,
     * then id.
     */
    public EqualizerPreset(String name, int one, int two, int three, int four, int five, int six, String fullName, int id){

        this.name = name;
        this.one = one;
        this.two = two;
        this.three = three;
        this.four = four;
        this.five = five;
        this.six = six;
        this.fullName = fullName;
        this.id = id;

    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String full_name) {
        this.fullName = full_name;
    }

    public int getOne() {
        return one;
    }

    public void setOne(int one) {
        this.one = one;
    }

    public int getTwo() {
        return two;
    }

    public void setTwo(int two) {
        this.two = two;
    }

    public int getThree() {
        return three;
    }

    public void setThree(int three) {
        this.three = three;
    }

    public int getFour() {
        return four;
    }

    public void setFour(int four) {
        this.four = four;
    }

    public int getFive() {
        return five;
    }

    public void setFive(int five) {
        this.five = five;
    }

    public int getSix() {
        return six;
    }

    public void setSix(int six) {
        this.six = six;
    }
}
