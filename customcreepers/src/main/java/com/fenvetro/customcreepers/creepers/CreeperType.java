/*
 * Four custom creeper kinds, each with a display name and a default chat color code that
 * ChatColor.getByChar turns into a color when no mob name is configured.
 */
package com.fenvetro.customcreepers.creepers;

public enum CreeperType {

    LUCKY("Lucky", 'e'),
    TACTICAL("Tactical", '9'),
    GIGANTIC("Gigantic", 'b'),
    POWERED("Powered", 'c');

    private String name;
    private char defaultColor;

    CreeperType(String name, char defaultColor) {
        this.name = name;
        this.defaultColor = defaultColor;
    }

    public String getName() {
        return name;
    }

    public char getDefaultColor() {
        return defaultColor;
    }

}
