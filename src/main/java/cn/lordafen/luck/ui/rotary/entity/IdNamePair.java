/*
 * Mutable pair of a nullable Long id and a String name, created empty for use with the setters or
 * filled through the two-argument constructor.
 */
package cn.lordafen.luck.ui.rotary.entity;

public class IdNamePair {

    private Long id;
    private String name;

    public IdNamePair() {
    }

    public IdNamePair(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
