/*
 * Carries the text a list dialog row shows; the name is set once in the constructor and only read
 * back afterwards.
 */
package cn.rallera.cplibrary.util.dialog;

/**
 * 列表Dialog的条目，显示getName()
 */
public class ListItem {

    private String name;

    public ListItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
